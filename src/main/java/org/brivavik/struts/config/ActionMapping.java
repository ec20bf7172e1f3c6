package org.brivavik.struts.config;

import java.util.ArrayList;

/**
 * A specialized version of the <code>ActionConfig</code> class that
 * adds convenience lookup methods for finding forward mappings in the
 * scope of this ActionMapping, or a default set of global forward
 * mappings.
 */
public class ActionMapping extends ActionConfig
{

    // --------------------------------------------------------- Public Methods

    /**
     * Finds the exception config for the type or one of its superclasses,
     * first locally, then globally. Returns null if none found.
     */
    public ExceptionConfig findException(Class type) 
    {
        // Walks from the type up to Object, checking local before global at each level. A global
        // config for the exact type therefore wins over a local one for a superclass. type must
        // not be null.
        ExceptionConfig config = null;
        do
        {
            String name = type.getName();
            config = (ExceptionConfig) findExceptionConfig(name);
            if (config != null)
            {
                return config;
            }

            // getApplicationConfig() must be set, or this throws NullPointerException.
            config = (ExceptionConfig) getApplicationConfig()
                .findExceptionConfig(name);
            if (config != null)
            {
                return config;
            }

            type=type.getSuperclass();
        }
        while (type != null);
        
        return null;
    }

    /**
     * Finds and returns local ActionForward config, or the global one if none found.
     */
    public ActionForward findForward(String name)
    {
        ForwardConfig config = (ForwardConfig) findForwardConfig(name);
        
        if (config == null)
        {
            config = (ForwardConfig) getApplicationConfig().findForwardConfig(name);
        }      
 
        // Returns null when neither scope has the name. A stored config that is not an
        // ActionForward throws ClassCastException.
        return ((ActionForward) config);
    }

    /**
     * Return the keys for all forward.
     */
    public String[] findForwards()
    {
        // Names come in the order findForwardConfigs() returns them.
        ArrayList results = new ArrayList();
        org.apache.struts.config.ForwardConfig[] fcs = findForwardConfigs();
        for (int i=0;i<fcs.length;++i)
        {
            results.add(fcs[i].getName());
        }
            
        return (String[]) results.toArray(new String[results.size()]);
    }
}
