package org.brivavik.struts.config;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.FileNotFoundException;

import org.junit.Test;

public class ActionMappingTest
{
    @Test
    public void findsForwardsAndExceptionsLocallyThenGlobally() throws Exception
    {
        ApplicationConfig apc = BrivaVikConfigLoaderTest.load(1, "/struts-config-1.1.xml");
        ActionMapping login = (ActionMapping) apc.findActionConfig("/login");

        assertEquals("/welcome.jsp", login.findForward("success").getPath());
        assertEquals("/home.jsp", login.findForward("home").getPath());
        assertNull(login.findForward("missing"));
        assertArrayEquals(new String[] {"success"}, login.findForwards());

        assertEquals("error.state", login.findException(IllegalStateException.class).getKey());
        // No handler for the type itself: the global one of its superclass.
        assertEquals("error.io", login.findException(FileNotFoundException.class).getKey());
        assertNull(login.findException(RuntimeException.class));
    }

    @Test
    public void aGlobalHandlerOfTheTypeWinsOverALocalOneOfItsSuperclass()
    {
        ApplicationConfig apc = new ApplicationConfig(1, "", null);
        ActionMapping mapping = new ActionMapping();
        mapping.setPath("/a");
        apc.addActionConfig(mapping);
        ExceptionConfig local = new ExceptionConfig();
        local.setType("java.lang.Exception");
        mapping.addExceptionConfig(local);
        ExceptionConfig global = new ExceptionConfig();
        global.setType("java.io.IOException");
        apc.addExceptionConfig(global);

        assertEquals(global, mapping.findException(FileNotFoundException.class));
        assertEquals(local, mapping.findException(RuntimeException.class));
    }
}
