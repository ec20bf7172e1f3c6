/*
 * Struts controller settings extended to write themselves as a controller JDOM element and to hold
 * set-property children keyed by property name. toElement creates the element and fills it through
 * updateElement, which hands each setting with the value from a fresh default instance to
 * ApplicationConfig. Unlike ActionConfig, no version check applies and the result is not
 * reordered. The controller's key value is the constant "controller" and its key name is null.
 */
package org.brivavik.struts.config;

import java.util.HashMap;

import org.jdom.Element;

/**
 * Configuration information for the Struts controller.
 *
 */
public class ControllerConfig extends org.apache.struts.config.ControllerConfig
    implements ConfigWriter
{
    /**
     * Fresh instance whose getters give the default settings compared against in updateElement.
     */
    protected static final ControllerConfig defaultConfig = new ControllerConfig();
    private boolean error;
        
    public void setError(boolean error)
    {
        this.error=error;
    }
    
    public boolean isError()
    {
        return error;
    }
    
    /**
     * Keyed by property name; a repeated name overwrites the earlier child.
     */
    protected HashMap setproperties = new HashMap();
    
    public SetPropertyConfig findSetPropertyConfig(String name)
    {
        return (SetPropertyConfig) setproperties.get(name);
    }
    
    public SetPropertyConfig[] findSetPropertyConfigs()
    {
        SetPropertyConfig[] results = new SetPropertyConfig[setproperties.size()];
        return (SetPropertyConfig[]) setproperties.values().toArray(results);
    }
    
    public void removeSetPropertyConfig(SetPropertyConfig config)
    {
        // Inherited configured flag; once the configuration is frozen, removal throws instead of
        // changing the map.
        if (configured)
        {
            throw new IllegalStateException("Configuration is frozen");
        }
        
        setproperties.remove(config.getProperty());
    }
        
    public void addSetPropertyConfig(SetPropertyConfig config)
    {
        // The parent is linked before the frozen check, so even a rejected config refers to this
        // controller.
        config.setParent(this);
        
        if (configured)
        {
            throw new IllegalStateException("Configuration is frozen");
        }
        
        setproperties.put(config.getProperty(), config);
    }
   
    public String toString()
    {
        return "com.cross.brivavik.struts.config."+super.toString();
    }
    
    public Element toElement(int version)
    {
        Element controller = new Element("controller");

        updateElement(version, controller);

        return controller;
    }

    public void updateElement(int version, Element controller)
    {
        // Each setting goes through the same updateAttribute call paired with its default;
        // set-property children are written after all attributes.
        ApplicationConfig.updateAttribute(controller, "bufferSize", getBufferSize(), defaultConfig.getBufferSize() );

        ApplicationConfig.updateAttribute(controller, "contentType", getContentType(), defaultConfig.getContentType() );

        ApplicationConfig.updateAttribute(controller, "debug", getDebug(), defaultConfig.getDebug() );

        ApplicationConfig.updateAttribute(controller, "locale", getLocale(), defaultConfig.getLocale() );

        ApplicationConfig.updateAttribute(controller, "maxFileSize", getMaxFileSize(), defaultConfig.getMaxFileSize() );

        ApplicationConfig.updateAttribute(controller, "multipartClass", getMultipartClass(), defaultConfig.getMultipartClass() );

        ApplicationConfig.updateAttribute(controller, "nocache", getNocache(), defaultConfig.getNocache() );

        ApplicationConfig.updateAttribute(controller, "processorClass", getProcessorClass(), defaultConfig.getProcessorClass() );

        ApplicationConfig.updateAttribute(controller, "tempDir", getTempDir(), defaultConfig.getTempDir() );

        ApplicationConfig.updateAttribute(controller, "forwardPattern", getForwardPattern(), defaultConfig.getForwardPattern() );

        ApplicationConfig.updateAttribute(controller, "inputForward", getInputForward(), defaultConfig.getInputForward() );

        ApplicationConfig.updateAttribute(controller, "pagePattern", getPagePattern(), defaultConfig.getPagePattern() );

        // Set property config element, children of element
        ApplicationConfig.update(version, controller, findSetPropertyConfigs(), null, "set-property");
    }
    
 
    public String getStrutsKeyDefaultValue()
    {
        // defaultConfig also answers with the constant, so both key value methods return
        // "controller".
        return defaultConfig.getStrutsKeyValue();
    }
    
    public String getStrutsKeyValue()
    {
        return "controller";
    }
    
    public String getStrutsKeyName()
    {
        return null;
    }
    
    /**
     * Re-key a element
     */
    public SetPropertyConfig changeSetProperyName( String propertyId)
        throws ApplicationConfigException
    {
        // Looks up the child by its old key; if its current property name is already a key, EXIST
        // is thrown before the map is touched, otherwise it moves under the new name.
        SetPropertyConfig property = (SetPropertyConfig) setproperties.get(propertyId);
        
        // If key exist, throw exception
        if (findSetPropertyConfig(property.getProperty()) != null)
        {
            throw new ApplicationConfigException( 
                ApplicationConfigException.EXIST, property);
        }
        
        setproperties.remove( propertyId);
        setproperties.put( property.getProperty(), property);
        
        return property;
    }
}
