package org.brivavik.struts.config;

import org.apache.commons.digester.Digester;
import org.brivavik.struts.tiles.config.TilesConfigRuleSet;

/**
 * Digester rules that build the config model from a struts-config document: the inherited rules,
 * with the action created by an <code>ActionMappingFactory</code> and the data sources.
 */
public class ConfigRuleSet extends TilesConfigRuleSet
{
    public void addRuleInstances(Digester digester)
    {
        // Before the inherited rules of the same pattern, so the action is on the stack for them.
        digester.addFactoryCreate("struts-config/action-mappings/action", new ActionMappingFactory());

        super.addRuleInstances(digester);

        digester.addObjectCreate("struts-config/data-sources/data-source", "org.brivavik.struts.config.DataSourceConfig", "className");
        digester.addSetProperties("struts-config/data-sources/data-source");
        digester.addSetNext("struts-config/data-sources/data-source","addDataSourceConfig","org.brivavik.struts.config.DataSourceConfig");

        digester.addObjectCreate("struts-config/data-sources/data-source/set-property", "org.brivavik.struts.config.SetPropertyConfig", "className");
        digester.addSetProperties("struts-config/data-sources/data-source/set-property");
        digester.addSetNext("struts-config/data-sources/data-source/set-property","addSetPropertyConfig","org.brivavik.struts.config.SetPropertyConfig");
    }
}
