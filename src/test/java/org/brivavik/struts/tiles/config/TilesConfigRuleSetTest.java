/*
 * Checks that TilesConfigRuleSet, added to a Digester, fills a TilesDefinitionsConfig from
 * tiles-defs.xml. It also checks that freeze() on that top object makes every level of the tree
 * reject changes. Parsed definitions are extended by hand with put, put-list, add, item, bean and
 * nested put-list configs, each looked up again, before the freeze.
 */
package org.brivavik.struts.tiles.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.apache.commons.digester.Digester;
import org.brivavik.struts.config.SetPropertyConfig;
import org.junit.Test;

public class TilesConfigRuleSetTest
{
    /**
     * Passes only if the change throws IllegalStateException. A change that goes through reaches
     * fail, and any other exception fails the test.
     */
    static void assertFrozen(Runnable change)
    {
        try
        {
            change.run();
            fail("frozen configuration changed");
        }
        catch (IllegalStateException e)
        {
        }
    }

    @Test
    public void parsesDefinitionsAndFreezesTheWholeTree() throws Exception
    {
        Digester digester = new Digester();
        digester.addRuleSet(new TilesConfigRuleSet());
        final TilesDefinitionsConfig definitions = new TilesDefinitionsConfig();
        // The definitions object must be pushed before parse so the rules have a root to add
        // definitions to.
        digester.push(definitions);
        digester.parse(getClass().getResourceAsStream("/tiles-defs.xml"));

        DefinitionConfig main = definitions.findDefinitionConfig("main");
        assertEquals("/layout.jsp", main.getPath());
        assertEquals("user", main.getRole());
        final DefinitionConfig home = definitions.findDefinitionConfig("home");
        // get_extends returns the name of the definition this one extends.
        assertEquals("main", home.get_extends());
        assertEquals("/home.jsp", home.getPage());

        PutConfig title = new PutConfig();
        title.setName("title");
        home.addPutConfig(title);
        final PutListConfig menu = new PutListConfig();
        menu.setName("menu");
        home.addPutListConfigs(menu);
        AddConfig add = new AddConfig();
        add.setValue("/a.jsp");
        menu.addAddConfig(add);
        ItemConfig item = new ItemConfig();
        item.setValue("Home");
        menu.addItemConfig(item);
        final BeanConfig bean = new BeanConfig();
        bean.setClasstype("org.example.MenuItem");
        menu.addBeanConfig(bean);
        final PutListConfig nested = new PutListConfig();
        nested.setName("sub");
        menu.addPutListConfigs(nested);

        assertSame(title, home.findPutConfig("title"));
        assertSame(menu, home.findPutListConfigs("menu"));
        // Add and item configs are keyed by their value, beans by their class type, lists and puts
        // by name.
        assertSame(add, menu.findAddConfig("/a.jsp"));
        assertSame(item, menu.findItemConfig("Home"));
        assertSame(bean, menu.findBeanConfig("org.example.MenuItem"));
        assertSame(nested, menu.findPutListConfigs("sub"));

        // freeze is called only on the top object; the checks below expect it to reach nested
        // lists and beans.
        definitions.freeze();

        // Frozen children also report themselves configured.
        assertTrue(title.isConfigured() && add.isConfigured() && item.isConfigured() && bean.isConfigured());
        assertFrozen(new Runnable() { public void run() { definitions.addDefinitionConfig(new DefinitionConfig()); } });
        assertFrozen(new Runnable() { public void run() { home.addPutConfig(new PutConfig()); } });
        assertFrozen(new Runnable() { public void run() { menu.addItemConfig(new ItemConfig()); } });
        // The nested list sits two levels below the definition and must still refuse changes.
        assertFrozen(new Runnable() { public void run() { nested.addAddConfig(new AddConfig()); } });
        assertFrozen(new Runnable() { public void run() { bean.addSetPropertyConfig(new SetPropertyConfig()); } });
    }
}
