package org.brivavik.jdom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.junit.Test;

public class JDomStrutsTest
{
    public static List names(Element element)
    {
        List names = new ArrayList();
        for (Iterator i = element.getChildren().iterator(); i.hasNext();)
        {
            names.add(((Element) i.next()).getName());
        }
        return names;
    }

    static Document reload(Document d, int version) throws Exception
    {
        String text = JDomStruts.printDocument(d, version, false);
        return JDomStruts.loadStrutsDocument(new ByteArrayInputStream(text.getBytes()), true, version, false);
    }

    @Test
    public void editsAStrutsConfigDocument() throws Exception
    {
        Document d = JDomStruts.createStrutsConfigDocument(1);

        Element form = JDomStruts.getFormBean(d, "loginForm", "org.example.LoginForm");
        List properties = new ArrayList();
        properties.add(new Object[] {"age", "Integer", "3"});
        properties.add(new Object[] {"name", "String", " "});
        Element dyna = JDomStruts.getDynaFormBean(d, "dynaForm", "org.apache.struts.action.DynaActionForm", properties);
        Element action = JDomStruts.getAction(d, "loginForm", "org.example.LoginAction", "/login.jsp",
            "/login", "request", "true", null, null, null, null);
        JDomStruts.getForward(d, "success", "/welcome.jsp", false, "/login");
        JDomStruts.getForward(d, "home", "/home.jsp", true, null);
        assertFalse(JDomStruts.getApplicationResources(d, "app.Messages", 1));
        JDomStruts.getDatasource(d, "db", "org.example.Pool", Collections.singletonMap("url", "jdbc:test"));

        Element age = (Element) dyna.getChildren("form-property").get(0);
        assertEquals("java.lang.Integer", age.getAttributeValue("type"));
        assertEquals("3", age.getAttributeValue("initial"));
        assertNull(((Element) dyna.getChildren("form-property").get(1)).getAttribute("initial"));
        assertEquals("true", dyna.getAttributeValue("dynamic"));
        assertEquals(Arrays.asList(new String[] {"loginForm", "dynaForm"}), JDomStruts.getDeclaredFormBean(d));
        assertEquals(Arrays.asList(new String[] {"/login"}), JDomStruts.getDeclaredActionMappings(d));
        assertEquals("org.example.LoginForm", JDomStruts.getFormBeanClass(d, "loginForm"));
        assertSame(action, JDomStruts.getAction(d, "/login"));
        assertEquals("/welcome.jsp", action.getChild("forward").getAttributeValue("path"));

        Document again = reload(d, 1);
        Element root = again.getRootElement();
        assertEquals("true", root.getChild("global-forwards").getChild("forward").getAttributeValue("redirect"));
        assertEquals("app.Messages", root.getChild("message-resources").getAttributeValue("parameter"));
        assertEquals("jdbc:test", root.getChild("data-sources").getChild("data-source")
            .getChild("set-property").getAttributeValue("value"));

        // saveDocument writes what printDocument gives.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        JDomStruts.saveDocument(d, out, 1, false);
        assertEquals(JDomStruts.printDocument(d, 1, false), out.toString());
    }

    @Test
    public void getOrCreateFindsWhatIsThere()
    {
        Document d = JDomStruts.createStrutsConfigDocument(0);

        Element form = JDomStruts.getFormBean(d, "f", "A");
        assertSame(form, JDomStruts.getFormBean(d, "f", "B"));
        assertEquals("B", form.getAttributeValue("type"));

        // An action without a name stands before the one looked up.
        JDomStruts.getAction(d, null, "F", null, "/plain", null, null, null, null, null, null);
        Element action = JDomStruts.getAction(d, "f", "T", null, "/a", null, null, null, null, null, null);
        assertSame(action, JDomStruts.getAction(d, "f", null, " ", null, "session", null, null, null, null, null));
        assertEquals("T", action.getAttributeValue("type"));
        assertEquals("session", action.getAttributeValue("scope"));
        assertNull(action.getAttribute("input"));
        assertNull(JDomStruts.getAction(d, "/missing"));

        Element forward = JDomStruts.getForward(d, "home", "/a.jsp", false, null);
        assertSame(forward, JDomStruts.getForward(d, "home", "/b.jsp", true, null));
        assertEquals("/b.jsp", forward.getAttributeValue("path"));

        // Message resources are declared once, and only for Struts 1.1.
        assertFalse(JDomStruts.getApplicationResources(d, "app.Messages", 0));
        assertTrue(d.getRootElement().getChildren("message-resources").isEmpty());
        Document d1 = JDomStruts.createStrutsConfigDocument(1);
        JDomStruts.getApplicationResources(d1, "app.Messages", 1);
        assertTrue(JDomStruts.getApplicationResources(d1, "app.Messages", 1));
        assertEquals(1, d1.getRootElement().getChildren("message-resources").size());
    }

    @Test
    public void createsAndLoadsBothVersionsWithTheirSections() throws Exception
    {
        assertEquals(Arrays.asList(new String[] {"data-sources", "form-beans", "global-exceptions",
            "global-forwards", "action-mappings", "controller"}),
            names(JDomStruts.createStrutsConfigDocument(1).getRootElement()));
        assertEquals(Arrays.asList(new String[] {"data-sources", "form-beans", "global-forwards",
            "action-mappings"}), names(JDomStruts.createStrutsConfigDocument(0).getRootElement()));

        String unordered = "<struts-config><plug-in className=\"P\"/><action-mappings/>"
            + "<message-resources parameter=\"m\"/><form-beans/></struts-config>";
        Document d = JDomStruts.loadStrutsDocument(new ByteArrayInputStream(unordered.getBytes()), false, 1, false);
        assertEquals(Arrays.asList(new String[] {"data-sources", "form-beans", "global-exceptions",
            "global-forwards", "action-mappings", "controller", "message-resources", "plug-in"}),
            names(d.getRootElement()));
        assertEquals("-//Apache Software Foundation//DTD Struts Configuration 1.1//EN", d.getDocType().getPublicID());

        try
        {
            JDomStruts.loadStrutsDocument(new ByteArrayInputStream(unordered.getBytes()), true, 1, false);
            fail("a document without doctype validated");
        }
        catch (Exception e)
        {
        }
        try
        {
            JDomStruts.loadStrutsDocument(null, false, 2, false);
            fail("version 2 accepted");
        }
        catch (IllegalArgumentException e)
        {
        }
        assertEquals(names(JDomStruts.createStrutsConfigDocument(0).getRootElement()),
            names(JDomStruts.loadStrutsDocument(null, false, 0, false).getRootElement()));
    }
}
