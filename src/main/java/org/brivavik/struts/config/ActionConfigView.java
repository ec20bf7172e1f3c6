package org.brivavik.struts.config;

/**
 * Mimic view actions for MULTIPLE url pattern
 */
public class ActionConfigView extends org.apache.struts.config.ActionConfig
{
    /**
     * The constructor always replaces this initial instance.
     */
    protected ActionConfig source = new ActionConfig();

    /**
     * @param pattern url-pattern of struts controller (*.do or /do/*)
     * @param prefix controller prefix
     * @param source source ActionConfig instance
     */
    public ActionConfigView(String pattern, String prefix, ActionConfig source)
    {
        this.source = source;

        // Skip first '/'
        String p = source.getPath();
        // The source path must be non-empty: "" throws StringIndexOutOfBoundsException and null
        // throws NullPointerException.
        if (p.charAt(0) == '/')
        {
            p=p.substring(1);
        }

        // Any pattern other than "*.do" is treated as a path mapping under "do/".
        if (pattern.equals("*.do"))
        {
            p += (".do");
        }
        else
        {
            p = "do/"+p;
        }

        try
        {
            // Drops the leading '/'. A null or empty prefix throws, and the exception is ignored,
            // leaving it null or "".
            prefix = prefix.substring(1);
        }
        catch (Exception e)
        {
        }

        if (prefix != null && !"".equals(prefix))
        {
            p = prefix+"/"+p;
        }

        setPath(p);
    }

    public ActionConfig getSource()
    {
        return source;
    }
}
