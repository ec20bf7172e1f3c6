package org.brivavik.struts.tiles.config;

/**
 * Holds one put of a definition. A definition files it under its name,
 * so two puts of the same name replace each other there.
 */
public class PutConfig {

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private String name;

    /**
     * The "configured" flag for this put.  Once it is set to <code>true</code>,
     * no further change to the configuration is allowed.
     */
    protected boolean configured = false;

    /**
     * Freeze the configuration of this put.
     */
    public void freeze() {
        this.configured = true;
    }

    public boolean isConfigured()
    {
        return configured;
    }
}
