/*
 * Holds one tiles definition: the attributes of a definition element plus its puts and put lists,
 * each kept in a HashMap keyed by name. Add and remove calls throw IllegalStateException once the
 * configured flag is set, while the find methods keep working. freeze() sets that flag and passes
 * the freeze down to every put and put list held at that moment, so one call on the definition
 * locks the whole subtree.
 */
package org.brivavik.struts.tiles.config;

import java.util.HashMap;

public class DefinitionConfig {


    /**
     * The "configured" flag for this definition.  Once it is set to <code>true</code>,
     * no further change to the configuration is allowed.
     */
    protected boolean configured = false;

    /**
     * extends is a Java keyword, so the value is held under the property name _extends, and
     * TilesConfigRuleSet maps the XML extends attribute onto it.
     */
    private String _extends;
    public String getControllerClass() {
        return this.controllerClass;
    }



    public String get_extends() {
        return this._extends;
    }



    public String getControllerUrl() {
        return this.controllerUrl;
    }

    public String getName() {
        return this.name;
    }

    public String getPage() {
        return this.page;
    }

    public String getPath() {
        return this.path;
    }

    public String getRole() {
        return this.role;
    }

    public String getTemplate() {
        return this.template;
    }

    public void set_extends(String _extends) {
        this._extends = _extends;
    }

    public void setControllerClass(String controllerClass) {
        this.controllerClass = controllerClass;
    }

    public void setControllerUrl(String controllerUrl) {
        this.controllerUrl = controllerUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    private String name;
    private String path;
    private String page;
    private String template;
    private String role;

    private String controllerClass;
    private String controllerUrl;

    /**
     * The set of PutConfig elements
     */
    protected HashMap puts = new HashMap();

    /**
     * The set of PutListConfig elements
     */
    protected HashMap putLists = new HashMap();

    /**
     * The put is stored under config.getName(), so its name must be set before it is added; a
     * second put with the same name replaces the first, and a null name is a valid HashMap key.
     */
    public void addPutConfig(PutConfig config) {

        if (configured) {
            throw new IllegalStateException("Configuration is frozen");
        }
        puts.put(config.getName(), config);
    }

    /**
     * Removal goes by name, so it drops whichever put is stored under config.getName(), even if
     * that is a different object from the one passed in.
     */
    public void removePutConfig(PutConfig config) {

        if (configured) {
            throw new IllegalStateException("Configuration is frozen");
        }
        puts.remove(config.getName());

    }

    public PutConfig findPutConfig(String name) {
        return ((PutConfig) puts.get(name));
    }

    /**
     * The array is sized to the map and filled from its values, so an empty map gives a
     * zero-length array; the order is HashMap order, not the order the puts were added.
     */
    public PutConfig[] findPutConfigs() {

        PutConfig results[] = new PutConfig[puts.size()];
        return ((PutConfig[]) puts.values().toArray(results));

    }


    /**
     * Keyed by list name like the puts, so adding a second list with the same name replaces the
     * earlier one.
     */
    public void addPutListConfigs(PutListConfig config) {

        if (configured) {
            throw new IllegalStateException("Configuration is frozen");
        }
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
     * Freeze the configuration of this definition and its puts and put lists.
     */
    public void freeze() {

        // The flag is set before the children are frozen, so no put or put list can be added or
        // removed on this definition while the loops run.
        this.configured = true;
        PutConfig pconfig[] = findPutConfigs();
        for (int i = 0; i < pconfig.length; i++)
            pconfig[i].freeze();
        PutListConfig plconfig[] = findPutListConfigs();
        for (int i = 0; i < plconfig.length; i++)
            plconfig[i].freeze();

    }

}
