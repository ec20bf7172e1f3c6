package org.brivavik.struts.config;

/**
 * <p>A Java class that represents the configuration information for a single
 * <code>&lt;set-property&gt;</code> configuration element in a Struts
 * application configuration file.</p>
 */
public class SetPropertyConfig implements ConfigWriter{
    
    /**
     * Shared instance whose property supplies getStrutsKeyDefaultValue.
     */
    protected static final SetPropertyConfig defaultConfig = new SetPropertyConfig();
    private static int ID;
    /**
     * Decimal text of this class's own counter, taken at construction.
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

    public String getId() {
        return id;
    }
    
    private Object parent;
    
    public Object getParent() {
        return parent;
    }
    
    /**
     * Set the configuration object that holds this set property.
     * @param parent The parent object.
     */
    public void setParent(Object parent) {
        this.parent = parent;
    }
    
    public SetPropertyConfig findSetPropertyConfig(String name) {
        return (null);
    }


    /**
     * A set property holds no nested set properties; always returns null.
     */
    public SetPropertyConfig[] findSetPropertyConfigs() {

        // Returns null, not an empty array, so callers must check for null before iterating.
        return null;
    }


    /**
     * A set property holds no nested set properties, so removing and adding do nothing.
     */
    public void removeSetPropertyConfig(SetPropertyConfig msetproperty) {
    }


    public void addSetPropertyConfig(SetPropertyConfig msetproperty) {
    }

    private String property;
    private String value;

    public String toString() {

        // String.valueOf and append both write "null" for a missing value; property foo with value
        // bar gives: foo = "bar".
        StringBuffer results = new StringBuffer(String.valueOf(property));
        results.append(" = \"");
        results.append(value);
        results.append("\"");
        return (results.toString());

    }
    
    public org.jdom.Element toElement(int version) {
        org.jdom.Element el = new org.jdom.Element("set-property");
        updateElement(version, el);
        return el;
    }

    public void updateElement(int version, org.jdom.Element el) {
        ApplicationConfig.updateAttribute(el, "property", this.getProperty());
        ApplicationConfig.updateAttribute(el, "value", this.getValue());
    }

    public String getStrutsKeyDefaultValue() {
        return defaultConfig.getStrutsKeyValue();
    }

    /**
     * The property name identifies this element and is the key its holder files it under.
     */
    public String getStrutsKeyValue() {
        return this.getProperty();
    }

    public String getStrutsKeyName() {
        return "property";
    }


    /**
     * Return the property name.
     */
    public String getProperty() {
        return this.property;
    }

    /**
     * Return the property value.
     */
    public String getValue() {
        return this.value;
    }

    /**
     * Set the property name.
     *
     * @param property The property name.
     */
    public void setProperty(String property) {
        this.property = property;
    }

    /**
     * Set the property value.
     *
     * @param value The property value.
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Nothing to rekey here; always returns null.
     */
    public SetPropertyConfig changeSetProperyName(String propertyId) {
        return null;
    }



}
