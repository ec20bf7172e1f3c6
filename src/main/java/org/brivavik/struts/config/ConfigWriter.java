/*
 * Contract for Struts config beans that write themselves to JDOM elements, identify themselves by
 * a key name and value, carry an error flag and hold set-property children keyed by property name.
 * toElement creates an element, while updateElement fills a given one.
 */
package org.brivavik.struts.config;

import org.jdom.Element;

/**
 * Extends struts config element as bean to persist in XML
 */
public interface ConfigWriter
{
    public Element toElement(int version);
    public void updateElement(int version, Element element);

    public String getStrutsKeyValue();
    public String getStrutsKeyName();
    public String getStrutsKeyDefaultValue();
    
    public void setError(boolean val);
    public boolean isError();
      
    public SetPropertyConfig[] findSetPropertyConfigs();

    public SetPropertyConfig findSetPropertyConfig(String name);
    
    public void addSetPropertyConfig(SetPropertyConfig config);

    public void removeSetPropertyConfig(SetPropertyConfig config);

    public SetPropertyConfig changeSetProperyName( String propertyId)
        throws ApplicationConfigException;
}
