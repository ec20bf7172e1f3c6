package org.brivavik.struts.config;

import java.util.HashMap;

/**
 * <p>A Java class that represents the configuration information for a single
 * <code>&lt;message-resources&gt;</code> configuration element in a Struts
 * application configuration file.</p>
 */
public class MessageResourcesConfig extends org.apache.struts.config.MessageResourcesConfig implements ConfigWriter {

    /**
     * Built with no values set; updateElement passes its factory, key and null as the comparison
     * values.
     */
    protected static final MessageResourcesConfig defaultConfig = new MessageResourcesConfig();
    private static int ID;

    /**
     * Takes the class-wide counter as decimal text at construction; a counter of 3 gives id "3"
     * and leaves it at 4.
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
        // property here. configured is inherited from the Struts base class.
        setproperty.setParent(this);
        if (configured) {
            throw new IllegalStateException("Configuration is frozen");
        }
        // Keyed by property name, so the name must be set first; a later entry with the same name
        // replaces the earlier one.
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
        org.jdom.Element el = new org.jdom.Element("message-resources");
        updateElement(version, el);
        return el;
    }
    
    public void updateElement(int version, org.jdom.Element el) {
        ApplicationConfig.updateAttribute(el, "factory", this.getFactory(), defaultConfig.getFactory());
        ApplicationConfig.updateAttribute(el, "key", this.getKey(), defaultConfig.getKey());
        ApplicationConfig.updateAttribute(el, "null", this.getNull(), defaultConfig.getNull());
        // parameter is written with no default to compare against.
        ApplicationConfig.updateAttribute(el, "parameter", this.getParameter());
        ApplicationConfig.update(version, el, this.findSetPropertyConfigs(), null, "set-property");
    }

    public String getStrutsKeyDefaultValue() {
        return defaultConfig.getStrutsKeyValue();
    }

    public String getStrutsKeyValue() {
        return this.getKey();
    }
    public String getStrutsKeyName() {
        return "key";
    }

    /**
     * Rekeys a set property whose name changed after it was added. propertyId is the old key and
     * must be present, or prop is null and the next line throws. A new name already in use,
     * including an unchanged name, throws and leaves the map as it was.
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
