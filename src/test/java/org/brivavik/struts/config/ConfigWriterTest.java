/*
 * Tests the write side of the model. toElement(version) turns a config into a JDOM element.
 * ApplicationConfig.update writes an array of configs under a parent element. A printed document
 * is loaded again to prove round trips. Version 1 output carries attributes and children that
 * version 0 output drops, and children come out ordered set-property, exception, forward whatever
 * order they were added in. Both a fresh document from createStrutsConfigDocument and the document
 * kept by a loaded model are written.
 */
package org.brivavik.struts.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.brivavik.jdom.JDomStrutsTest.names;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.Iterator;

import org.brivavik.jdom.JDomStruts;
import org.jdom.Document;
import org.jdom.Element;
import org.junit.Test;

public class ConfigWriterTest
{
    /**
     * Shared with ChangeNameTest; builds a set-property with both its name and value set.
     */
    static SetPropertyConfig property(String property, String value)
    {
        SetPropertyConfig config = new SetPropertyConfig();
        config.setProperty(property);
        config.setValue(value);
        return config;
    }

    static ApplicationConfig reload(Document document, int version) throws Exception
    {
        // The printed text becomes bytes in the platform default charset, then goes through the
        // same loader path as a file.
        String text = JDomStruts.printDocument(document, version, false);
        return BrivaVikConfigLoader.retriveApplicationConfig(version, "", "printed",
            new ByteArrayInputStream(text.getBytes()));
    }

    @Test
    public void writesNewElementsWithTheVersionsParts()
    {
        ActionConfig action = new ActionConfig();
        action.setPath("/save");
        action.setType("org.example.SaveAction");
        // No scope attribute is expected for "session", the value updateAttribute treats as a
        // default in updateAndOrderRules.
        action.setScope("session");
        action.setRoles("admin");
        // Only false is expected in the output; true is the default that updateAttribute drops
        // below.
        action.setValidate(false);
        ForwardConfig forward = new ForwardConfig();
        forward.setName("ok");
        forward.setPath("/ok.jsp");
        forward.setContextRelative(true);
        action.addForwardConfig(forward);
        ExceptionConfig exception = new ExceptionConfig();
        exception.setType("java.io.IOException");
        exception.setKey("io");
        action.addExceptionConfig(exception);
        action.addSetPropertyConfig(property("mode", "fast"));

        // Version 1 keeps roles and the exception child, and the set-property added last is
        // written first.
        Element v1 = action.toElement(1);
        assertNull(v1.getAttribute("scope"));
        assertEquals("false", v1.getAttributeValue("validate"));
        assertEquals("admin", v1.getAttributeValue("roles"));
        assertEquals(Arrays.asList(new String[] {"set-property", "exception", "forward"}), names(v1));
        assertEquals("true", v1.getChild("forward").getAttributeValue("contextRelative"));
        assertNull(v1.getChild("exception").getAttribute("scope"));

        // Version 0 drops roles, the exception child and the forward's contextRelative attribute.
        Element v0 = action.toElement(0);
        assertNull(v0.getAttribute("roles"));
        assertEquals(Arrays.asList(new String[] {"set-property", "forward"}), names(v0));
        assertNull(v0.getChild("forward").getAttribute("contextRelative"));

        FormBeanConfig form = new FormBeanConfig();
        form.setName("f");
        form.setType("org.apache.struts.action.DynaActionForm");
        form.setDynamic(true);
        FormPropertyConfig age = new FormPropertyConfig();
        age.setName("age");
        // The short type "Integer" is expected to be written as "java.lang.Integer".
        age.setType("Integer");
        age.addSetPropertyConfig(property("size", "3"));
        form.addFormPropertyConfig(age);
        form.addSetPropertyConfig(property("p", "v"));

        Element f1 = form.toElement(1);
        assertEquals("true", f1.getAttributeValue("dynamic"));
        assertEquals(Arrays.asList(new String[] {"set-property", "form-property"}), names(f1));
        assertEquals("java.lang.Integer", f1.getChild("form-property").getAttributeValue("type"));
        // No initial value was set, so the attribute is left out rather than written empty.
        assertNull(f1.getChild("form-property").getAttribute("initial"));
        assertEquals("3", f1.getChild("form-property").getChild("set-property").getAttributeValue("value"));
        // Version 0 writes neither the dynamic attribute nor form-property children, but keeps
        // set-property.
        Element f0 = form.toElement(0);
        assertNull(f0.getAttribute("dynamic"));
        assertEquals(Arrays.asList(new String[] {"set-property"}), names(f0));
    }

    @Test
    public void writesEverySectionIntoANewDocumentThatLoadsAgain() throws Exception
    {
        ApplicationConfig apc = BrivaVikConfigLoaderTest.load(1, "/struts-config-1.1.xml");
        // The fresh document is expected to hold the section wrappers already, since they are
        // fetched with getChild and used as parents.
        Document document = JDomStruts.createStrutsConfigDocument(1);
        Element root = document.getRootElement();

        // Sections with a wrapper get it as parent. Controller, message-resources and plug-in are
        // written straight under the root.
        ApplicationConfig.update(1, root.getChild("data-sources"), apc.findDataSourceConfigs(), null, "data-source");
        ApplicationConfig.update(1, root.getChild("form-beans"), apc.findFormBeanConfigs(), null, "form-bean");
        ApplicationConfig.update(1, root.getChild("global-exceptions"), apc.findExceptionConfigs(), null, "exception");
        ApplicationConfig.update(1, root.getChild("global-forwards"), apc.findForwardConfigs(), null, "forward");
        ApplicationConfig.update(1, root.getChild("action-mappings"), apc.findActionConfigs(), null, "action");
        // The single controller is wrapped in a one-element array to fit the same update call.
        ApplicationConfig.update(1, root, new Object[] {apc.getControllerConfig()}, null, "controller");
        ApplicationConfig.update(1, root, apc.findMessageResourcesConfigs(), null, "message-resources");
        ApplicationConfig.update(1, root, apc.findPlugInConfigs(), null, "plug-in");

        Element controller = root.getChild("controller");
        assertEquals("2", controller.getAttributeValue("debug"));
        // debug 2 is written while bufferSize is expected to be absent.
        assertNull(controller.getAttribute("bufferSize"));
        for (Iterator i = root.getChildren("message-resources").iterator(); i.hasNext();)
        {
            Element resources = (Element) i.next();
            // Only the resources keyed "other" should carry null="false"; every other one leaves
            // the attribute out.
            assertEquals("other".equals(resources.getAttributeValue("key")) ? "false" : null,
                resources.getAttributeValue("null"));
        }

        // Reloading the printed document checks one value from each section written above.
        ApplicationConfig again = reload(document, 1);
        assertEquals("jdbc:test", ((DataSourceConfig) again.findDataSourceConfig("db")).findSetPropertyConfig("url").getValue());
        assertEquals("3", again.findFormBeanConfig("dynaForm").findFormPropertyConfig("age").getInitial());
        assertEquals("/io.jsp", again.findExceptionConfig("java.io.IOException").getPath());
        assertEquals("/home.jsp", again.findForwardConfig("home").getPath());
        assertEquals("/login.jsp", again.findActionConfig("/login").getInput());
        assertEquals("org.example.Processor", again.getControllerConfig().getProcessorClass());
        assertEquals("app.Other", again.findMessageResourcesConfig("other").getParameter());
        assertEquals("/WEB-INF/x.xml", ((PlugInConfig) again.findPlugInConfigs()[0]).findSetPropertyConfig("file").getValue());
    }

    @Test
    public void writesALoadedActionBackIntoTheKeptDocument() throws Exception
    {
        ApplicationConfig apc = BrivaVikConfigLoaderTest.load(1, "/struts-config-1.1.xml");
        // Changes are made to a loaded action, whose success forward and "old" set-property come
        // from the file.
        ActionMapping login = (ActionMapping) apc.findActionConfig("/login");
        ActionForward failure = new ActionForward("/failure.jsp");
        failure.setName("failure");
        login.addForwardConfig(failure);
        login.addSetPropertyConfig(property("added", "yes"));
        // The removed set-property must also disappear from the element once update runs.
        login.removeSetPropertyConfig(login.findSetPropertyConfig("old"));
        login.setInput("/other.jsp");

        Element mappings = apc.getStrutsconfigDocument().getRootElement().getChild("action-mappings");
        // Updating inside the kept document rewrites the login action. The untouched success
        // forward is expected to survive the reload.
        ApplicationConfig.update(1, mappings, apc.findActionConfigs(), null, "action");

        ActionMapping again = (ActionMapping) reload(apc.getStrutsconfigDocument(), 1).findActionConfig("/login");
        assertEquals("/failure.jsp", again.findForward("failure").getPath());
        assertEquals("/welcome.jsp", again.findForward("success").getPath());
        assertEquals("yes", again.findSetPropertyConfig("added").getValue());
        assertNull(again.findSetPropertyConfig("old"));
        assertEquals("/other.jsp", again.getInput());
    }

    @Test
    public void updateAndOrderRules()
    {
        Element element = new Element("action");
        element.setAttribute("scope", "request");
        // A value equal to the given default removes the attribute, and a null value removes it
        // too. For example, debug 3 against default 0 is written as "3", while validate true
        // against default true is removed.
        ApplicationConfig.updateAttribute(element, "scope", "session", "session");
        ApplicationConfig.updateAttribute(element, "name", null);
        ApplicationConfig.updateAttribute(element, "validate", true, true);
        ApplicationConfig.updateAttribute(element, "debug", 3, 0);
        assertNull(element.getAttribute("scope"));
        assertNull(element.getAttribute("validate"));
        assertEquals("3", element.getAttributeValue("debug"));

        element.addContent(new Element("forward").setAttribute("name", "a"));
        element.addContent(new Element("set-property").setAttribute("property", "p"));
        element.addContent(new Element("forward").setAttribute("name", "b"));
        element.addContent(new Element("exception"));
        // order groups children by kind but keeps same-named ones in their relative order, so
        // forward "a" stays ahead of "b".
        ApplicationConfig.order(element);
        assertEquals(Arrays.asList(new String[] {"set-property", "exception", "forward", "forward"}), names(element));
        assertEquals("a", element.getChild("forward").getAttributeValue("name"));

        // A null array leaves the children; an empty one removes them.
        ApplicationConfig.update(1, element, null, null, "set-property");
        assertEquals(1, element.getChildren("set-property").size());
        ApplicationConfig.update(1, element, new Object[0], null, "set-property");
        assertEquals(0, element.getChildren("set-property").size());
    }
}
