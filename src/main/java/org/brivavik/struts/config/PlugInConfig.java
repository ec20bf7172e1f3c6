package org.brivavik.struts.config;

import java.util.HashMap;

/**
 * <p>A Java class that represents the configuration information for a single
 * <code>&lt;plug-in&gt;</code> configuration element in a Struts
 * application configuration file.</p>
 */
public class PlugInConfig extends org.apache.struts.config.PlugInConfig implements ConfigWriter{
    
    protected static final PlugInConfig defaultConfig = new PlugInConfig();
    private static int ID;
    /**
     * Takes the class-wide counter as decimal text at construction, separate from the counter in
     * the other config classes.
     */
    private String id = ID++ + "";

    /**
     * Set the error property for this configuration item.
     *
     * @param error   The new value of the error property
     */
    public void setError(boolean error) {
        this.error = error;
    }

    /**
     * Return the value of the error property for this configuration item.
     */
    public boolean isError()
    {
        return error;
    }

    private boolean error;
    
    /**
     * The set of SetPropertyConfig elements describing the JavaBean properties
     * to be configured on this configuration bean.
     */
    protected HashMap setproperties = new HashMap();


    /**
     * Return the set property with the specified property name, if any;
     * otherwise return <code>null</code>.
     */
    public SetPropertyConfig findSetPropertyConfig(String name) {
        return ((SetPropertyConfig) setproperties.get(name));
    }


    /**
     * Return the set properties of this configuration.
     *
     * @return the set properties of this configuration.
     */
    public SetPropertyConfig[] findSetPropertyConfigs() {

        // Order follows HashMap iteration, not insertion order; an empty map gives a zero-length
        // array.
        SetPropertyConfig results[] = new SetPropertyConfig[setproperties.size()];
        return ((SetPropertyConfig[]) setproperties.values().toArray(results));

    }


    /**
     * Remove any set property with the specified property name.
     */
    public void removeSetPropertyConfig(SetPropertyConfig setproperty) {

        if (configured) {
            throw new IllegalStateException("Configuration is frozen");
        }
        // Removal goes by property name, so it drops whichever entry holds that name, even if it
        // is not this object.
        setproperties.remove(setproperty.getProperty());

    }


    /**
     * Add a new set property configuration under this property name, replacing
     * any previously added set property with the same property name.
     *
     * @param setproperty The set property configuration to be added
     *
     * @exception IllegalStateException if the configuration is frozen
     */
    public void addSetPropertyConfig(SetPropertyConfig setproperty) {

        // The parent is set before the frozen check, so a rejected add still points the set
        // property here.
        setproperty.setParent(this);
        if (configured) {
            throw new IllegalStateException("Configuration is frozen");
        }
        setproperties.put(setproperty.getProperty(), setproperty);

    }

    public String getId() {
    	return this.id;
    }

    public String toString() {
        StringBuffer results = new StringBuffer("com.cross.brivavik.struts.config.");
         results.append(super.toString());
         return results.toString();
    }

    public org.jdom.Element toElement(int version) {
        org.jdom.Element el = new org.jdom.Element("plug-in");
        updateElement(version, el);
        return el;
    }
    
    public void updateElement(int version, org.jdom.Element el) {
        // className is both the written attribute and the key value below.
        ApplicationConfig.updateAttribute(el, "className", this.getClassName());
        ApplicationConfig.update(version, el, this.findSetPropertyConfigs(), null, "set-property");
    }

    public String getStrutsKeyDefaultValue() {
        return defaultConfig.getStrutsKeyValue();
    }

    public String getStrutsKeyValue() {
        return this.getClassName();
    }

    public String getStrutsKeyName() {
        return "className";
    }

    /**
     * propertyId is the old key and must be present. If the new name is already a key, including
     * an unchanged name, ApplicationConfigException is thrown before the map changes.
     */
    public SetPropertyConfig changeSetProperyName(String propertyId) throws ApplicationConfigException {
        SetPropertyConfig prop = (SetPropertyConfig)this.setproperties.get(propertyId);
        if (this.findSetPropertyConfig(prop.getProperty()) != null)
            throw new ApplicationConfigException(ApplicationConfigException.EXIST, prop);

        this.setproperties.remove(propertyId);
        this.setproperties.put(prop.getProperty(), prop);
        return prop;
    }

}
