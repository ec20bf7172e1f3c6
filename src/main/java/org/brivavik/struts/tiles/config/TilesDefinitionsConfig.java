package org.brivavik.struts.tiles.config;

import java.util.HashMap;

/**
 * Root holder of tiles definitions, keyed by definition name.
 */
public class TilesDefinitionsConfig {

    /**
     * The "configured" flag for these definitions.  Once it is set to <code>true</code>,
     * no further change to the configuration is allowed.
     */
    protected boolean configured = false;

    private String name;

    /**
     * The set of DefinitionConfig elements, keyed by definition name.
     */
    protected HashMap definitions = new HashMap();

    public void addDefinitionConfig(DefinitionConfig config) {

        if (configured) {
            throw new IllegalStateException("Configuration is frozen");
        }
        // The name must be set before adding; a definition with the same name replaces the earlier
        // one.
        definitions.put(config.getName(), config);
    }

    public void removeDefinitionConfig(DefinitionConfig config) {

        if (configured) {
            throw new IllegalStateException("Configuration is frozen");
        }
        // Removes whichever definition has this name, even if it is a different object.
        definitions.remove(config.getName());

    }

    public DefinitionConfig findDefinitionConfig(String name) {
        return ((DefinitionConfig) definitions.get(name));
    }

    public DefinitionConfig[] findDefinitionConfigs() {

        DefinitionConfig results[] = new DefinitionConfig[definitions.size()];
        return ((DefinitionConfig[]) definitions.values().toArray(results));

    }


    /**
     * Freeze these definitions and each contained definition.
     */
    public void freeze() {

        // Sets the flag first so no definition can be added while each contained definition and
        // its children are being frozen.
        this.configured = true;
        DefinitionConfig dconfig[] = findDefinitionConfigs();
        for (int i = 0; i < dconfig.length; i++)
            dconfig[i].freeze();

    }


}
