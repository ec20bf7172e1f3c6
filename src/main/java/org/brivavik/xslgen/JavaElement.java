/*
 * Holds what every generated Java element shares, a comment and a modifier that defaults to
 * public, and adds them as comment and modifier children of a JDOM element. The comment is kept as
 * raw text unless flagged as already wrapped, and getCommentCommented wraps raw text as a Javadoc
 * block when it is serialized. A default comment provider builds class and method comments when
 * none was set.
 */
package org.brivavik.xslgen;

import java.util.Iterator;
import java.util.StringTokenizer;

import org.jdom.Element;

/**
 * Base class for generated Java elements, holding comment and modifier.
 */
public abstract class JavaElement
{

	public static final String INT     = "int";
	public static final String FLOAT   = "float";
	public static final String DOUBLE  = "double";

	public static final String LANG_STRING          = "java.lang.String";
	public static final String UTIL_DATE            = "java.util.Date";
	public static final String MATH_BIGDECIMAL      = "java.math.BigDecimal";
	public static final String MATH_BIGINTEGER      = "java.math.BigInteger";

	private String m_modifier = "public";

	private String m_comment;

	private boolean commented = false;

	protected ICommentProvider commentProvider = new DefaultCommentProvider();

	/**
	 * Class comments give the class name, a fixed tool notice and the current date as
	 * month-day-year; method comments list the method name, each parameter string, the return type
	 * unless void, and each thrown type; attributes get none.
	 */
	class DefaultCommentProvider
		implements ICommentProvider
	{

		public String getClassComment(JavaClass javaClass)
		{

			return "\n" + javaClass.getName() +
      ".java created by BrivaVik - XsltGen.\nhttp://generator.example\n" +
        "created on " +
				new java.text.SimpleDateFormat("MM-dd-yyyy").format(new java.util.Date()) +
				"\n";
		}

		public String getMethodComment(JavaMethod javaMethod)
		{

			StringBuffer comment = new StringBuffer("Method ").append(javaMethod.getName()).append("\n");

			for (Iterator i = javaMethod.getParameters().iterator();i.hasNext();)
			{
				comment.append("@param ").append(i.next()).append("\n");
			}

			if (!"void".equals(javaMethod.getReturn()))
			{
				comment.append("@return ").append(javaMethod.getReturn()).append("\n");
			}

			for (Iterator i = javaMethod.getExceptions().iterator();i.hasNext();)
			{
				comment.append("@throws ").append(i.next()).append("\n");
			}

			return comment.toString();
		}

		public String getAttributeComment(JavaAttribute javaAttribute)
		{
			return null;
		}
	}
	/**
	 * Method getComment
	 *
	 * @return
	 */
	public String getComment()
	{
		return m_comment;
	}

	/**
	 * Method getCommentCommented
	 *
	 * @return
	 */
	public String getCommentCommented()
	{

		if (getComment() == null)
		{
			return "\n";
		}
		else if (commented)
		{
			return m_comment;
		}

		StringBuffer commented = new StringBuffer();
		StringTokenizer tokens = new StringTokenizer(getComment(), "\n", false);

		commented.append("\n/** ");

		if (getComment().indexOf("\n") != -1)
		{

			while (tokens.hasMoreElements())
			{
				commented.append("\n * ").append(tokens.nextToken().trim());
			}

			commented.append("\n");
		}
		else if (tokens.hasMoreElements())
		{
			commented.append(tokens.nextToken());
		}

		commented.append(" */ ");

		return commented.toString();
	}

	/**
	 * Method getModifier
	 *
	 * @return
	 */
	public String getModifier()
	{
		return m_modifier;
	}

	/**
	 * Method setComment
	 *
	 * @param m_comment
	 * @param commented
	 */
	public void setComment(String m_comment, boolean commented)
	{
		this.m_comment = m_comment;
		this.commented = commented;
	}

	/**
	 * Method setFirstComment
	 *
	 * @param m_comment
	 * @param commented
	 */
	public void setFirstComment(String m_comment, boolean commented)
	{

		if (!(this instanceof JavaClass))
		{
			throw new IllegalStateException("method setFirstComment only for JavaClass instances.");
		}

		if (commented)
		{
			m_comment = uncomment(m_comment);
		}

		// The provider's class comment follows a blank line, and commented is reset so the
		// combined text is wrapped again on output.
		this.m_comment = m_comment + "\n \n" + commentProvider.getClassComment((JavaClass) this);
		this.commented = false;
	}

	protected String uncomment(String m_comment)
	{

		if (m_comment == null)
			return "";

		StringBuffer res = new StringBuffer();

		StringTokenizer lines = new StringTokenizer(m_comment, "\n");
		String line = null;

		while (lines.hasMoreElements())
		{
			line = lines.nextToken().trim();

			// a line of blanks, like an empty line, is dropped
			if (line.length() == 0)
			{
				continue;
			}

			if (line.startsWith("/**"))
			{
				line = line.substring(3);

				// a comment on one line also closes on it
				if (line.endsWith("*/"))
				{
					line = line.substring(0, line.length() - 2);
				}

				if (line.trim().length() > 0)
				{
					res.append(line).append("\n");
				}

				continue;
			}

			if (line.endsWith("*/"))
			{
				res.append(line.substring(0, line.length() - 2)).append("\n");
				continue;
			}

			// Drops the first character whatever it is, on the assumption of a leading asterisk.
			res.append(line.substring(1)).append("\n");
		}

		return res.toString();
	}

	/**
	 * Method setComment
	 *
	 * @param m_comment
	 */
	public void setComment(String m_comment)
	{
		setComment(m_comment, false);
	}

	/**
	 * Method setCommentFromProvider
	 *
	 * @param m_comment
	 */
	protected void setCommentFromProvider(String m_comment)
	{

		// Fills the comment only when none is set, so an explicit setComment wins and the first
		// provider result is kept on later serializations.
		if (this.m_comment == null)
		{
			this.m_comment = m_comment;
		}
	}

	/**
	 * Method setModifier
	 *
	 * @param m_modifier
	 */
	public void setModifier(String m_modifier)
	{
		this.m_modifier = m_modifier;
	}

	/**
	 * Method addCommon
	 *
	 * @param element
	 */
	public void addCommon(Element element)
	{

		Element comment = new Element("comment");
		comment.addContent(getCommentCommented());
		element.addContent(comment);

		Element modifier = new Element("modifier");
		modifier.addContent(getModifier());
		element.addContent(modifier);
	}

	protected void addExtraInfo(Element root) { }
}
