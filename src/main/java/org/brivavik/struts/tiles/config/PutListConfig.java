package org.brivavik.struts.tiles.config;

import java.util.HashMap;

/**
 * Holds one put list's entries. Adds and items are keyed by value, beans by class type and nested
 * put lists by name, so a duplicate key replaces the earlier entry.
 */
public class PutListConfig {

    /**
     * The "configured" flag for this put list.  Once it is set to <code>true</code>,
     * no further change to the configuration is allowed.
     */
    protected boolean configured = false;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private String name;

    public boolean isConfigured() {
        return configured;
    }

    /**
     * The set of AddConfig elements configured for this put list.
     */
    protected HashMap adds = new HashMap();

    /**
     * The set of ItemConfig elements configured for this put list.
     */
    protected HashMap items = new HashMap();

    /**
     * The set of BeanConfig elements configured for this put list.
     */
    protected HashMap beans = new HashMap();

    /**
     * The set of PutListConfig elements configured for this put list.
     */
    protected HashMap putLists = new HashMap();

    /**
     * Add a add properties description to this put list.
     *
     * @param config Add properties description to be added
     */
    public void addAddConfig(AddConfig config) {

        if (configured) {
            throw new IllegalStateException("Configuration is frozen");
        }
        // Two adds with the same value cannot coexist; the later one wins.
        adds.put(config.getValue(), config);
    }

    public void removeAddConfig(AddConfig config) {

        if (configured) {
            throw new IllegalStateException("Configuration is frozen");
        }
        adds.remove(config.getValue());
    }

    public AddConfig findAddConfig(String value) {
        return ((AddConfig) adds.get(value));
    }

    public AddConfig[] findAddConfigs() {
        AddConfig results[] = new AddConfig[adds.size()];
        return ((AddConfig[]) adds.values().toArray(results));
    }

    /**
     * Add a add item properties description to this put list.
     *
     * @param config Add items properties description to be added
     */
    public void addItemConfig(ItemConfig config) {

        if (configured) {
            throw new IllegalStateException("Configuration is frozen");
        }
        // Keyed by value, so items that differ only in other fields replace each other.
        items.put(config.getValue(), config);

    }

    public void removeItemConfig(ItemConfig config) {

        if (configured) {
            throw new IllegalStateException("Configuration is frozen");
        }
        items.remove(config.getValue());

    }


    public ItemConfig findItemConfig(String value) {
        return ((ItemConfig) items.get(value));
    }

    public ItemConfig[] findItemConfigs() {
        ItemConfig results[] = new ItemConfig[items.size()];
        return ((ItemConfig[]) items.values().toArray(results));
    }

    /**
     * Add a add Bean item properties description to this put list.
     *
     * @param config Add items properties description to be added
     */
    public void addBeanConfig(BeanConfig config) {

        if (configured) {
            throw new IllegalStateException("Configuration is frozen");
        }
        // The class type must be set before adding; beans of the same class type collapse to one
        // entry.
        beans.put(config.getClasstype(), config);

    }

    public void removeBeanConfig(BeanConfig config) {

        if (configured) {
            throw new IllegalStateException("Configuration is frozen");
        }
        beans.remove(config.getClasstype());

    }


    public BeanConfig findBeanConfig(String classtype) {
        return ((BeanConfig) beans.get(classtype));
    }

    public BeanConfig[] findBeanConfigs() {
        BeanConfig results[] = new BeanConfig[beans.size()];
        return ((BeanConfig[]) beans.values().toArray(results));
    }

    /**
     * Add a add put list internal description to this put list.
     *
     * @param config Add items properties description to be added
     */
    public void addPutListConfigs(PutListConfig config) {
        if (configured) {
            throw new IllegalStateException("Configuration is frozen");
        }
        // A nested put list is keyed by its name and is frozen with its parent.
        putLists.put(config.getName(), config);

    }

    public void removePutListConfigs(PutListConfig config) {

        if (configured) {
            throw new IllegalStateException("Configuration is frozen");
        }
        putLists.remove(config.getName());

    }

    public PutListConfig findPutListConfigs(String name) {
        return ((PutListConfig) putLists.get(name));
    }

    public PutListConfig[] findPutListConfigs() {
        PutListConfig results[] = new PutListConfig[putLists.size()];
        return ((PutListConfig[]) putLists.values().toArray(results));
    }

    /**
     * Freeze the configuration of this put list and its entries.
     */
    public void freeze() {
        // The flag is set first, then each kind of child is frozen. Nested put lists freeze
        // recursively, so the whole tree is frozen on return.
        this.configured = true;
        AddConfig aconfig[] = findAddConfigs();
        for (int i = 0; i < aconfig.length; i++)
            aconfig[i].freeze();

        ItemConfig iconfig[] = findItemConfigs();
        for (int i = 0; i < iconfig.length; i++)
            iconfig[i].freeze();

        BeanConfig bconfig[] = findBeanConfigs();
        for (int i = 0; i < bconfig.length; i++)
            bconfig[i].freeze();

        PutListConfig plconfig[] = findPutListConfigs();
        for (int i = 0; i < plconfig.length; i++)
            plconfig[i].freeze();
    }
}
