package org.brivavik.util;

/**
 * Interface IFileUtils
 */
public interface IFileUtils
{

	/**
	 * Implementations are built by BrivaVikUtilsFactory.init and need a public no-argument
	 * constructor.
	 */
	public String getSrcPath(Object selected);

	public boolean classExist(Object project, String className);

	public boolean fileExist(Object project, Object file);

}
