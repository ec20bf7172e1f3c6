/*
 * Struts action mapping that can also write itself back as an action JDOM element and carries
 * extra set-property children keyed by property name. Setters for string fields ignore null, so an
 * absent value never clears one already set. toElement builds a new element, fills it through
 * updateElement and then has ApplicationConfig order it. The change*Name methods re-key a child in
 * its map after its key property has been edited.
 */
package org.brivavik.struts.config;

import java.util.HashMap;

import org.jdom.Element;

/**
 * <p>
 * Extends:
 * <ul>
 *   <li>Add set-property configs </li>
 *   <li>Implements ConfigWriter </li>
 * </ul>
 * </p>
 */
public class ActionConfig
    extends org.apache.struts.config.ActionConfig implements ConfigWriter
{
    /**
     * Fresh instance whose getters supply the default values passed beside each current value in
     * updateElement.
     */
    protected static final ActionConfig defaultConfig = new ActionConfig();
    private static int ID;
    /**
     * Each instance takes the next value of the class-wide counter as a string; static
     * initialization builds defaultConfig first, so it gets "0" and later instances, subclasses
     * included, get "1", "2" and so on.
     */
    private String id = ID++ +"";
    private String modulePrefix;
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
     * Set-property children keyed by their property name; adding a second child with the same name
     * replaces the first. The order of findSetPropertyConfigs is the HashMap's iteration order.
     */
    protected HashMap setproperties = new HashMap();
    
    public SetPropertyConfig findSetPropertyConfig(String name)
    {
        return (SetPropertyConfig) setproperties.get(name);
    }
    
    public SetPropertyConfig[] findSetPropertyConfigs()
    {
        // An array of the exact size is filled in place and returned.
        SetPropertyConfig[] results = new SetPropertyConfig[setproperties.size()];
        return (SetPropertyConfig[]) setproperties.values().toArray(results);
    }
    
    public void removeSetPropertyConfig(SetPropertyConfig config)
    {
        // configured is the inherited frozen flag; once it is set, the set-property map can no
        // longer change.
        if (configured)
        {
            throw new IllegalStateException("Configuration is frozen");
        }
        
        setproperties.remove(config.getProperty());
    }
        
    public void addSetPropertyConfig(SetPropertyConfig config)
    {
        // The parent link is set before the frozen check, so a rejected config still points at
        // this action.
        config.setParent(this);
        
        if (configured)
        {
            throw new IllegalStateException("Configuration is frozen");
        }
        
        setproperties.put(config.getProperty(), config);
    }
    
    public String getId()
    {
        return id;
    }
    
    public String toString()
    {
        return "com.cross.brivavik.struts.config."+super.toString();
    }
    
    public void addExceptionConfig(ExceptionConfig config)
    {
        config.setParent(this);
        super.addExceptionConfig(config);
    }
    
    public void addForwardConfig(ForwardConfig config)
    {
        config.setParent(this);
        super.addForwardConfig(config);
    }
    
    public Element toElement(int version)
    {
        Element action = new Element("action");
        
        updateElement(version, action);
        
        // Order
        ApplicationConfig.order(action);

        return action;
    }

    /**
     * Writes each field onto the given element through ApplicationConfig, paired with
     * defaultConfig's value except path, which is passed with no default. With version 1, roles
     * and exception children are also written; any other version leaves them out.
     */
    public void updateElement(int version, Element action)
    {
        ApplicationConfig.updateAttribute(action, "attribute", getAttribute(), defaultConfig.getAttribute() );
        
        ApplicationConfig.updateAttribute(action, "forward", getForward(), defaultConfig.getForward() );
        
        ApplicationConfig.updateAttribute(action, "include", getInclude(), defaultConfig.getInclude() );

        ApplicationConfig.updateAttribute(action, "input", getInput(), defaultConfig.getInput() );

        ApplicationConfig.updateAttribute(action, "name", getName(), defaultConfig.getName() );

        ApplicationConfig.updateAttribute(action, "parameter", getParameter(), defaultConfig.getParameter() );

        ApplicationConfig.updateAttribute(action, "path", getPath() );

        ApplicationConfig.updateAttribute(action, "prefix", getPrefix(), defaultConfig.getPrefix() );

        ApplicationConfig.updateAttribute(action, "scope", getScope(), defaultConfig.getScope() );

        if ( version == 1)
        {
            ApplicationConfig.updateAttribute(action, "roles", getRoles(), defaultConfig.getRoles() );
        }

        ApplicationConfig.updateAttribute(action, "suffix", getSuffix(), defaultConfig.getSuffix() );

        ApplicationConfig.updateAttribute(action, "type", getType(), defaultConfig.getType() );

        ApplicationConfig.updateAttribute(action, "unknown", getUnknown(), defaultConfig.getUnknown() );

        ApplicationConfig.updateAttribute(action, "validate", getValidate(), defaultConfig.getValidate() );

        // Set property config element, children of element
        ApplicationConfig.update(version, action, findSetPropertyConfigs(), null, "set-property");

        // Exception config element, children of element
        if ( version == 1)
        {
            ApplicationConfig.update(version, action, findExceptionConfigs(), null, "exception");
        }

        // Forward config element, children of element
        ApplicationConfig.update(version, action, findForwardConfigs(), null, "forward");
    }
    
    public String getStrutsKeyDefaultValue()
    {
        return defaultConfig.getStrutsKeyValue();
    }
    
    public String getStrutsKeyValue()
    {
        return getPath();
    }
    
    public String getStrutsKeyName()
    {
        return "path";
    }
    
    /**
     * Re-key a element
     */
    public ForwardConfig changeForwardName( String forwardId)
    {
        // The forward is looked up under its old key and then stored under its current name, so
        // the caller must already have renamed it; the returned config is the same object.
        ForwardConfig forward = (ForwardConfig) forwards.get(forwardId);
        
        forwards.remove( forwardId);
        forwards.put( forward.getName(), forward);
        
        return forward;
    }
    
    
    /**
     * Re-key a element
     */
    public ExceptionConfig changeExceptionName( String exceptionId)
    {
        // Exceptions are keyed by type, so the old key gives way to the config's current type.
        ExceptionConfig exception = (ExceptionConfig) exceptions.get(exceptionId);
        
        exceptions.remove( exceptionId);
        exceptions.put( exception.getType(), exception);
        
        return exception;
    }
    
    /**
     * Re-key a element
     */
    public SetPropertyConfig changeSetProperyName( String propertyId)
        throws ApplicationConfigException
    {
        // If the new property name already has an entry, EXIST is thrown before the map changes,
        // so nothing moves on failure.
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
    
    public String getModulePrefix()
    {
        return modulePrefix;
    }

    public void setModulePrefix(String modulePrefix)
    {
        // MUST NOT null!!
        if (modulePrefix == null)
        {
            // A null prefix becomes the empty string, so getModulePrefix does not return null once
            // this setter has run.
            modulePrefix = "";
        }

        this.modulePrefix=modulePrefix;
    }
    
    public void setAttribute(String attribute)
    {
        // A null argument leaves the inherited value unchanged; the string setters below follow
        // the same rule.
        if(attribute == null) return;
        super.setAttribute(attribute);
    }

    public void setForward(String forward)
    {
        if(forward == null) return;
        super.setForward(forward);
    }

    public void setInclude(String include)
    {
        if(include == null) return;
        super.setInclude(include);
    }

    public void setInput(String input)
    {
        if(input == null) return;
        super.setInput(input);
    }

    public void setMultipartClass(String multipartClass)
    {
        if(multipartClass == null) return;
        super.setMultipartClass(multipartClass);
    }


    public void setName(String name)
    {
        if(name == null) return;
        super.setName(name);
    }


    public void setParameter(String parameter)
    {
        if(parameter == null) return;
        super.setParameter(parameter);
    }


    public void setPath(String path)
    {
        if(path == null) return;
        super.setPath(path);
    }

    public void setPrefix(String prefix)
    {
        if(prefix == null) return;
        super.setPrefix(prefix);
    }


    public void setRoles(String roles)
    {
        if(roles == null) return;
        super.setRoles(roles);
    }


    public void setScope(String scope)
    {
        if(scope == null) return;
        super.setScope(scope);
    }

    public void setSuffix(String suffix)
    {
        if(suffix == null) return;
        super.setSuffix(suffix);
    }

    public void setType(String type)
    {
        if(type == null) return;
        super.setType(type);
    }

    /**
     * Primitive flags cannot be null, so these just delegate.
     */
    public void setUnknown(boolean unknown)
    {
        super.setUnknown(unknown);
    }

    public void setValidate(boolean validate)
    {
        super.setValidate(validate);
    }
}
