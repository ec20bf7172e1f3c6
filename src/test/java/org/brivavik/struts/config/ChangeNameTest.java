/*
 * Checks how a parent config keeps its children keyed by name. Renaming a child object alone
 * leaves it under its old key. It only moves to the new key when the parent's change method is
 * called with the old key. The first test covers set-property, forward, exception and
 * form-property children. The second expects a rename onto a key already in use to throw
 * ApplicationConfigException and to leave the entry where it was.
 */
package org.brivavik.struts.config;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import org.junit.Test;

public class ChangeNameTest
{
    @Test
    public void rekeysAChildAfterItsNameChanged() throws Exception
    {
        ActionConfig action = new ActionConfig();
        SetPropertyConfig property = ConfigWriterTest.property("a", "1");
        action.addSetPropertyConfig(property);
        // After setProperty the child still sits under "a". changeSetProperyName takes that old
        // key, moves the child to "b" and returns it.
        property.setProperty("b");
        assertSame(property, action.changeSetProperyName("a"));
        assertSame(property, action.findSetPropertyConfig("b"));
        assertNull(action.findSetPropertyConfig("a"));

        ForwardConfig forward = new ForwardConfig();
        forward.setName("old");
        action.addForwardConfig(forward);
        forward.setName("new");
        action.changeForwardName("old");
        assertSame(forward, action.findForwardConfig("new"));

        ExceptionConfig exception = new ExceptionConfig();
        exception.setType("java.io.IOException");
        action.addExceptionConfig(exception);
        exception.setType("java.lang.Exception");
        // Exceptions are keyed by their type, so changing the type is the rename here.
        action.changeExceptionName("java.io.IOException");
        assertSame(exception, action.findExceptionConfig("java.lang.Exception"));

        FormBeanConfig form = new FormBeanConfig();
        FormPropertyConfig age = new FormPropertyConfig();
        age.setName("age");
        form.addFormPropertyConfig(age);
        age.setName("years");
        assertSame(age, form.changeFormPropertyName("age"));
        assertSame(age, form.findFormPropertyConfig("years"));
    }

    @Test
    public void refusesAKeyThatIsTaken() throws Exception
    {
        ActionConfig action = new ActionConfig();
        action.addSetPropertyConfig(ConfigWriterTest.property("a", "1"));
        SetPropertyConfig other = ConfigWriterTest.property("b", "2");
        action.addSetPropertyConfig(other);
        // Both children now report "a", so moving the second one would collide with the first.
        other.setProperty("a");
        try
        {
            action.changeSetProperyName("b");
            fail("set-property a taken twice");
        }
        catch (ApplicationConfigException e)
        {
        }
        // After the refusal the entry is still found under "b", even though its own property now
        // reads "a".
        assertSame(other, action.findSetPropertyConfig("b"));

        FormBeanConfig form = new FormBeanConfig();
        FormPropertyConfig first = new FormPropertyConfig();
        first.setName("first");
        form.addFormPropertyConfig(first);
        FormPropertyConfig second = new FormPropertyConfig();
        second.setName("second");
        form.addFormPropertyConfig(second);
        second.setName("first");
        try
        {
            form.changeFormPropertyName("second");
            fail("form-property first taken twice");
        }
        catch (ApplicationConfigException e)
        {
        }
        // The same rule holds for form properties: the refused move leaves "second" as the lookup
        // key.
        assertSame(second, form.findFormPropertyConfig("second"));
    }
}
