/*
 * Checks that BrivaVikConfigLoader.retriveApplicationConfig reads a Struts config XML stream into
 * an ApplicationConfig model. Version 1 is tested with struts-config-1.1.xml and version 0 with
 * struts-config-1.0.xml. The load helper opens a class path resource and hands the loader its
 * stream and name. The first two tests walk the loaded model through its finder methods. The third
 * expects an action with no path and an unknown version 2 to be refused, and expects a normal load
 * to work again afterwards.
 */
package org.brivavik.struts.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;

import org.junit.Test;

public class BrivaVikConfigLoaderTest
{
    /**
     * Passes an empty string as the loader's second argument and the resource name as its third.
     * The leading "/" resolves the name from the class path root, not from this package.
     */
    static ApplicationConfig load(int version, String resource) throws Exception
    {
        return BrivaVikConfigLoader.retriveApplicationConfig(version, "", resource,
            BrivaVikConfigLoaderTest.class.getResourceAsStream(resource));
    }

    @Test
    public void loadsAStruts11FileIntoTheModel() throws Exception
    {
        ApplicationConfig apc = load(1, "/struts-config-1.1.xml");

        assertEquals(1, apc.getVersion());
        // The model also keeps the parsed JDOM document, so raw elements such as plug-in stay
        // reachable beside the typed configs.
        assertNotNull(apc.getStrutsconfigDocument().getRootElement().getChild("plug-in"));

        // Finders return a general config type, hence the casts; nested set-property values are
        // expected on the data source itself.
        DataSourceConfig ds = (DataSourceConfig) apc.findDataSourceConfig("db");
        assertEquals("org.example.Pool", ds.getType());
        assertEquals("jdbc:test", ds.findSetPropertyConfig("url").getValue());

        FormBeanConfig login = (FormBeanConfig) apc.findFormBeanConfig("loginForm");
        // In a version 1 load, form beans are expected as ActionFormBean objects.
        assertTrue(login instanceof ActionFormBean);
        assertEquals("on", login.findSetPropertyConfig("flag").getValue());
        FormBeanConfig dyna = (FormBeanConfig) apc.findFormBeanConfig("dynaForm");
        assertTrue(dyna.getDynamic());
        // A dynamic bean's form-property keeps its declared type and its initial value as text.
        FormPropertyConfig age = (FormPropertyConfig) dyna.findFormPropertyConfig("age");
        assertEquals("java.lang.Integer", age.getType());
        assertEquals("3", age.getInitial());

        assertEquals("error.io", apc.findExceptionConfig("java.io.IOException").getKey());
        assertEquals("/home.jsp", apc.findForwardConfig("home").getPath());

        // Actions come back as ActionMapping with their own set-property, exception and forward
        // children, each looked up by its key.
        ActionMapping login2 = (ActionMapping) apc.findActionConfig("/login");
        assertEquals("org.example.LoginAction", login2.getType());
        assertEquals("request", login2.getScope());
        assertEquals("true", login2.findSetPropertyConfig("secure").getValue());
        assertEquals("error.state", login2.findExceptionConfig("java.lang.IllegalStateException").getKey());
        assertTrue(login2.findForwardConfig("success").getRedirect());

        ControllerConfig controller = (ControllerConfig) apc.getControllerConfig();
        assertEquals("org.example.Processor", controller.getProcessorClass());
        assertEquals(2, controller.getDebug());

        // Both message-resources entries are kept, and the one keyed "other" can be found by that
        // key.
        assertEquals(2, apc.findMessageResourcesConfigs().length);
        assertEquals("app.Other", apc.findMessageResourcesConfig("other").getParameter());

        PlugInConfig plugIn = (PlugInConfig) apc.findPlugInConfigs()[0];
        assertEquals("org.example.PlugIn", plugIn.getClassName());
        assertEquals("/WEB-INF/x.xml", plugIn.findSetPropertyConfig("file").getValue());
    }

    @Test
    public void loadsAStruts10File() throws Exception
    {
        ApplicationConfig apc = load(0, "/struts-config-1.0.xml");

        assertEquals(0, apc.getVersion());
        assertEquals("org.example.SearchForm", apc.findFormBeanConfig("searchForm").getType());
        ActionMapping search = (ActionMapping) apc.findActionConfig("/search");
        // The mapping's findForward is expected to answer for "found" and for "home" alike.
        assertEquals("/found.jsp", search.findForward("found").getPath());
        assertEquals("/home.jsp", search.findForward("home").getPath());
    }

    @Test
    public void refusesAnInvalidFileAndAnUnknownVersion() throws Exception
    {
        // The document declares the 1.1 DTD but its action has no path attribute. The catch
        // accepts any exception as a refusal.
        String invalid = "<?xml version=\"1.0\"?>\n<!DOCTYPE struts-config PUBLIC"
            + " \"-//Apache Software Foundation//DTD Struts Configuration 1.1//EN\""
            + " \"http://jakarta.apache.org/struts/dtds/struts-config_1_1.dtd\">\n"
            + "<struts-config><action-mappings><action/></action-mappings></struts-config>";
        try
        {
            BrivaVikConfigLoader.retriveApplicationConfig(1, "", "invalid",
                new ByteArrayInputStream(invalid.getBytes("ISO-8859-1")));
            fail("an action without path loaded");
        }
        catch (Exception e)
        {
        }
        try
        {
            // An unsupported version must be refused with IllegalArgumentException specifically,
            // before any other failure.
            load(2, "/struts-config-1.1.xml");
            fail("version 2 loaded");
        }
        catch (IllegalArgumentException e)
        {
        }
        // The shared Digester still loads after a refusal.
        assertNotNull(load(1, "/struts-config-1.1.xml").findActionConfig("/login"));
    }
}
