package org.brivavik.util;

/**
 * Class JavaUtils
 */
public class JavaUtils
{

	/**
	 * Static shortcut to the factory's IJavaUtils; each call throws IllegalArgumentException until
	 * BrivaVikUtilsFactory.init has run.
	 */
	static public boolean validateMethodName(String methodName)
	{
		return BrivaVikUtilsFactory.getJavaUtils().validateMethodName(methodName);
	}

	static public boolean validateJavaTypeName(String name)
	{
		return BrivaVikUtilsFactory.getJavaUtils().validateJavaTypeName(name);
	}

	static public boolean validatePackageName(String name)
	{
		return BrivaVikUtilsFactory.getJavaUtils().validatePackageName(name);
	}

	static public boolean validateFieldName(String name)
	{
		return BrivaVikUtilsFactory.getJavaUtils().validateFieldName(name);
	}

}
