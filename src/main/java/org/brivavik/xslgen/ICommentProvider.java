package org.brivavik.xslgen;

/**
 * Interface ICommentProvider
 */
public interface ICommentProvider
{

	/**
	 * Method getClassComment
	 *
	 * @param javaClass
	 *
	 * @return
	 */
	public String getClassComment(JavaClass javaClass);

	/**
	 * Method getMethodComment
	 *
	 * @param javaMethod
	 *
	 * @return
	 */
	public String getMethodComment(JavaMethod javaMethod);

  /**
	 * Method getAttributeComment
	 *
	 * @param attribute
	 *
	 * @return
	 */
	public String getAttributeComment(JavaAttribute attribute);

}
