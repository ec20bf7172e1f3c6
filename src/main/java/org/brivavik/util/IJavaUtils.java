package org.brivavik.util;

/**
 * Interface IJavaUtils
 */
public interface IJavaUtils
{

	/**
	 * Implementations are built by BrivaVikUtilsFactory.init and need a public no-argument
	 * constructor.
	 */
	public boolean validateMethodName(String text);

	public boolean validateJavaTypeName(String text);

	public boolean validatePackageName(String text);

	public boolean validateFieldName(String text);

}
