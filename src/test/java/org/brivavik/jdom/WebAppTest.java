package org.brivavik.jdom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.junit.Test;

public class WebAppTest
{
    @Test
    public void addsTheControllerAndAModule() throws Exception
    {
        Document d = JDomStruts.createWebAppDocument(3);
        Element servlet = JDomStruts.getController(d, "action", "org.apache.struts.action.ActionServlet",
            "/WEB-INF/struts-config.xml", "2", "0", "app.Messages", "*.do");
        assertSame(servlet, JDomStruts.getController(d, "action", "X", null, null, null, "/do/*"));
        assertEquals(1, d.getRootElement().getChildren("servlet-mapping").size());

        Document again = JDomStruts.loadWebAppDocument(new ByteArrayInputStream(
            JDomStruts.printDocument(d, 3, false).getBytes()), true, 3);
        Element root = again.getRootElement();
        List params = root.getChild("servlet").getChildren("init-param");
        assertEquals(4, params.size());
        assertEquals("application", ((Element) params.get(1)).getChildText("param-name"));
        assertEquals("1", root.getChild("servlet").getChildText("load-on-startup"));
        assertEquals("*.do", root.getChild("servlet-mapping").getChildText("url-pattern"));

        // The module's init-param goes after load-on-startup, where the DTD does not allow it.
        String text = JDomStruts.declareModule(again, "admin", "/WEB-INF/struts-admin.xml", "action");
        assertTrue(text, text.indexOf("<param-name>config/admin</param-name>") != -1);
        assertTrue(text, text.indexOf("<param-value>/WEB-INF/struts-admin.xml</param-value>") != -1);
    }

    @Test
    public void refusesAVersionOtherThan22Or23() throws Exception
    {
        assertEquals("-//Sun Microsystems, Inc.//DTD Web Application 2.2//EN",
            JDomStruts.loadWebAppDocument(null, false, 2).getDocType().getPublicID());
        try
        {
            JDomStruts.createWebAppDocument(1);
            fail("web-app version 1 created");
        }
        catch (IllegalArgumentException e)
        {
        }
        try
        {
            JDomStruts.loadWebAppDocument(null, false, 4);
            fail("web-app version 4 loaded");
        }
        catch (IllegalArgumentException e)
        {
        }
    }
}
