/*
 * Extends the Struts action configuration with one more property, the name of the requested
 * method, which is "execute" until the setter changes it.
 */
package org.brivavik.xslgen;

/**
 * Class ActionConfig
 */
public class ActionConfig extends org.apache.struts.config.ActionConfig
{

	/**
	 * Field requestedMethod
	 */
	private String requestedMethod = "execute";

	/**
	 * Constructor ActionConfig
	 */
	public ActionConfig()
	{
	}

	public String toXml()
	{
		return null;
	}

	public String getRequestedMethod()
	{
		return requestedMethod;
	}

	public void setRequestedMethod(String requestedMethod)
	{
		this.requestedMethod = requestedMethod;
	}

}
