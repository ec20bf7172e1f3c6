/*
 * Keeps one shared instance of each of three utility interfaces in static state. Callers first
 * register an implementation class through the three setters, then call init, which builds each
 * one with its no-argument constructor; from then on the getters return those instances. Setters
 * work only before init, and getters only after it has completed.
 */
package org.brivavik.util;

/**
 * Class BrivaVikUtilsFactory
 *
 */
public class BrivaVikUtilsFactory
{

	static private Class fileUtilsClass;
	static private Class javaUtilsClass;
	static private Class projectUtilsClass;

	static private IFileUtils fileUtils;
	static private IJavaUtils javaUtils;
	static private IProjectUtils projectUtils;

	static private boolean frozen = false;
	static private boolean init = false;

	static public void init()
		throws IllegalAccessException, InstantiationException
	{
		synchronized (BrivaVikUtilsFactory.class)
		{
			// Set before anything is built: if a newInstance call below throws, frozen stays true
			// while init stays false, so later setters and getters both throw.
			frozen = true;

			// All three classes must be set first; a null one ends in a NullPointerException here.
			fileUtils = (IFileUtils) fileUtilsClass.newInstance();
			javaUtils = (IJavaUtils) javaUtilsClass.newInstance();
			projectUtils = (IProjectUtils) projectUtilsClass.newInstance();

			init = true;
		}
	}

	static public void setFileUtilsClass(Class fileUtilsClass)
	{
		if (frozen)
			throw new IllegalArgumentException("Configuration is frozen.");

		BrivaVikUtilsFactory.fileUtilsClass = fileUtilsClass;
	}

	static public void setJavaUtilsClass(Class javaUtilsClass)
	{
		if (frozen)
			throw new IllegalArgumentException("Configuration is frozen.");

		BrivaVikUtilsFactory.javaUtilsClass = javaUtilsClass;
	}

	static public void setProjectUtilsClass(Class projectUtilsClass)
	{
		if (frozen)
			throw new IllegalArgumentException("Configuration is frozen.");

		BrivaVikUtilsFactory.projectUtilsClass = projectUtilsClass;
	}

	static public IFileUtils getFileUtils()
	{
		if (!init)
			throw new IllegalArgumentException("Factory not initialized.");

		return fileUtils;
	}

	static public IJavaUtils getJavaUtils()
	{
		if (!init)
			throw new IllegalArgumentException("Factory not initialized.");

		return javaUtils;
	}

	static public IProjectUtils getProjectUtils()
	{
		if (!init)
			throw new IllegalArgumentException("Factory not initialized.");

		return projectUtils;
	}
}
