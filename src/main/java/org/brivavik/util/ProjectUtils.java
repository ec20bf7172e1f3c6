package org.brivavik.util;

/**
 * Class ProjectUtils
 */
public class ProjectUtils
{

	/**
	 * Delegates to the factory's IProjectUtils, throws before BrivaVikUtilsFactory.init and
	 * passes on implementation exceptions.
	 */
	static public String getPersistentProperty(Object project, Object key)
		throws Exception
	{
    return BrivaVikUtilsFactory.getProjectUtils().getPersistentProperty(project, key);
	}

	static public void setPersistentProperty(Object project, Object key, String value)
    throws Exception
	{
    BrivaVikUtilsFactory.getProjectUtils().setPersistentProperty(project, key, value);
	}

}
