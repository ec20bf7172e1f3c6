/*
 * Writes generated source either from a JavaClass model or from a finished JDOM document, in both
 * cases through an XsltTransform.
 */
package org.brivavik.xslgen;

import org.jdom.Document;

/**
 * Interface ISourceFileWriter
 */
public interface ISourceFileWriter
{

	public void write(JavaClass javaClass, XsltTransform transform)
		throws Exception;

	public void write(Document document, XsltTransform transform)
		throws Exception;


  /**
	 * Method setResourcePath
	 *
	 * @param resourcePathDefault
	 */
	public void setResourcePath(String resourcePathDefault);

}
