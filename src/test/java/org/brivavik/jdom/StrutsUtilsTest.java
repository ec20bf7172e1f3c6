package org.brivavik.jdom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StrutsUtilsTest
{
    @Test
    public void checksInputAndBuildsTagsAndResourceLines()
    {
        assertTrue(StrutsUtils.validatePath("/login"));
        assertFalse(StrutsUtils.validatePath(""));
        assertFalse(StrutsUtils.validateConfigPath(null));
        assertTrue(StrutsUtils.validateName("loginForm"));
        assertFalse(StrutsUtils.validateName("login form"));

        assertEquals("<bean:message key=\"title\"/>", StrutsUtils.getMessageTag("title"));
        StringBuffer content = new StringBuffer();
        StrutsUtils.addComment(content, "Login");
        StrutsUtils.addMessage(content, "ok");
        StrutsUtils.addMessage(content, "title", "Welcome");
        StrutsUtils.addNewLine(content, null);
        assertEquals("\n# Login\nok=ok\ntitle=Welcome\n\n", content.toString());
    }

    @Test
    public void aJspInputIsAnAbsolutePathToAJspWithoutSpaces()
    {
        assertTrue(StrutsUtils.validateInputJspExt("/.jsp"));
        assertTrue(StrutsUtils.validateInputJspExt("/pages/login.jsp"));
        assertFalse(StrutsUtils.validateInputJspExt(null));
        assertFalse(StrutsUtils.validateInputJspExt(".jsp"));
        assertFalse(StrutsUtils.validateInputJspExt("pages/login.jsp"));
        assertFalse(StrutsUtils.validateInputJspExt("/login.html"));
        assertFalse(StrutsUtils.validateInputJspExt("/my login.jsp"));
    }
}
