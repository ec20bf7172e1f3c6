package org.brivavik.struts.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class ActionConfigViewTest
{
    static ActionConfig action(String path)
    {
        ActionConfig action = new ActionConfig();
        action.setPath(path);
        return action;
    }

    @Test
    public void givesTheUrlUnderTheControllerMappingAndPrefix()
    {
        ActionConfig login = action("/login");
        ActionConfigView view = new ActionConfigView("*.do", "", login);
        assertEquals("login.do", view.getPath());
        assertSame(login, view.getSource());

        assertEquals("admin/do/login", new ActionConfigView("/do/*", "/admin", login).getPath());
        assertEquals("admin/users/list.do", new ActionConfigView("*.do", "/admin", action("users/list")).getPath());
        assertEquals("do/login", new ActionConfigView("/do/*", null, login).getPath());
    }
}
