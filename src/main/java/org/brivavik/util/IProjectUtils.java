package org.brivavik.util;

/**
 * Interface IProjectUtils
 */
public interface IProjectUtils
{

	/**
	 * Built by BrivaVikUtilsFactory.init; any exception reaches ProjectUtils callers unchanged.
	 */
	public String getPersistentProperty(Object project, Object key)
		throws Exception;

	public void setPersistentProperty(Object project, Object key, String value)
		throws Exception;

}
