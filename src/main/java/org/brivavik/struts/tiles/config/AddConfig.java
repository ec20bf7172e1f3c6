package org.brivavik.struts.tiles.config;

/**
 * Holds one add of a put list. A put list files it under its value,
 * so two adds of the same value replace each other there.
 */
public class AddConfig {

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    private String value;

    /**
     * The "configured" flag for this add.  Once it is set to <code>true</code>,
     * no further change to the configuration is allowed.
     */
    protected boolean configured = false;

    /**
     * Freeze the configuration of this add.
     */
    public void freeze() {
        this.configured = true;
    }

    public boolean isConfigured()
    {
        return configured;
    }
}
