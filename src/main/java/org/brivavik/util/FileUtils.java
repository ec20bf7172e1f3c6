package org.brivavik.util;

/**
 * Class FileUtils
 */
public class FileUtils
{

	/**
	 * Static shortcut to the factory's IFileUtils; every method here throws until
	 * BrivaVikUtilsFactory.init has run.
	 */
	static public String getSrcPath(Object selected)
	{
		return BrivaVikUtilsFactory.getFileUtils().getSrcPath(selected);
	}

	static public boolean classExist(Object project, String className)
	{
		return BrivaVikUtilsFactory.getFileUtils().classExist(project, className);
	}

	static public boolean fileExist(Object project, Object file)
	{
		return BrivaVikUtilsFactory.getFileUtils().fileExist(project, file);
	}




}
