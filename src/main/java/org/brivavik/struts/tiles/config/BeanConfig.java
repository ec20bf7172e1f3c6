package org.brivavik.struts.tiles.config;

import java.util.HashMap;

import org.brivavik.struts.config.SetPropertyConfig;

/**
 * Holds a bean's class type and its set properties. A put list files it under the class type, so
 * two beans of the same class type replace each other there.
 */
public class BeanConfig {

    public String getClasstype() {
        return this.classtype;
    }

    public void setClasstype(String classtype) {
        this.classtype = classtype;
    }

    private String classtype;

    /**
     * The "configured" flag for this bean.  Once it is set to <code>true</code>,
     * no further change to the configuration is allowed.
     */
    protected boolean configured = false;

    /**
     * The set of SetPropertyConfig elements describing the JavaBean properties
     * to be configured on this bean.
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
     * Return the set properties of this bean.
     *
     * @return the set properties of this bean.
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
        // Removes whichever entry has this property name, even if it is a different object.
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

        // The parent is assigned before the frozen check, so a rejected add still leaves the set
        // property pointing at this bean.
        setproperty.setParent(this);
        if (configured) {
            throw new IllegalStateException("Configuration is frozen");
        }
        // The property name must be set before adding; a duplicate name replaces the earlier
        // entry.
        setproperties.put(setproperty.getProperty(), setproperty);

    }

    /**
     * Freeze the configuration of this bean.
     */
    public void freeze() {
        // Blocks later adds and removes here; the contained set properties have no frozen state of
        // their own.
        this.configured = true;
    }

    public boolean isConfigured()
    {
        return configured;
    }
}
