package org.brivavik.struts.config;

/**
 * Thrown when a value can't be changed. Keyed on value.
 */
public class ApplicationConfigException extends Exception
{
    public static final int EXIST = 0;
    
    /**
     * codeException is not stored. Only the message carries the key, built from getStrutsKeyName()
     * and getStrutsKeyValue().
     */
    public ApplicationConfigException( int codeException, ConfigWriter config )
    {
        super( "Element keyed '"+
            config.getStrutsKeyName()+"="+config.getStrutsKeyValue()+
            "' already exist.");
    }
}
