package org.brivavik.struts.config;

/**
 * This class represents a form bean entry in a Struts
 * application configuration file.
 *
 */
public class ActionFormBean extends FormBeanConfig
{
}
