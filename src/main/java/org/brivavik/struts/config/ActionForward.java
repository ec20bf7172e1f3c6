package org.brivavik.struts.config;

/**
 * In the Action Framework, instances of this class represent the 
 * logical identifier and actual path related to a forward. 
 *
 */
public class ActionForward extends ForwardConfig
{

    /**
     * Construct a new instance of this class, with all properties initialized
     * to default values.
     */
    public ActionForward() {
        // No path and no redirect.
        this(null, false);
    }

    /**
     * Construct a new instance of this class with the specifed path, with all 
     * other properties initialized to default values.
     *
     * @param path Module-relative path to the resource represented by this
     *             forward
     */
    public ActionForward(String path) {
        this(path, false);
    }

    /**
     * Construct a new instance of this class with the specified path and
     * redirect flag, with other properties initialized to default values.
     *
     * @param path Module-relative path to the resource represented by this
     *             forward
     * @param redirect The redirect flag for this forward
     */
    public ActionForward(String path, boolean redirect) {
        super();
        // The name is left null, so a forward built here carries only its path and redirect flag.
        setName(null);
        setPath(path);
        setRedirect(redirect);
    }

}
