/*
 * Describes one method of a generated JavaClass (return type, name, parameters, thrown types and
 * body text) and serializes it as a JDOM method element. Construction registers the method with
 * its parent class at once. Every type passed in goes through the parent's clean, which shortens
 * qualified names and records them as the parent's imports.
 */
package org.brivavik.xslgen;

import org.jdom.Element;

/**
 * Ceci est une classe de description de méthode.
 */
public class JavaMethod
	extends JavaElement
{

	/** Field parent */
	private JavaClass parent;

	/** Field m_name */
	private String m_name;

	/** Field m_parameters */
	private java.util.List m_parameters;

	/** Field m_exceptions */
	private java.util.List m_exceptions;

	/** Field m_return */
	private String m_return = "void";

	/** Field m_body */
	private String m_body;

	/**
	 * Constructor JavaMethod
	 *
	 * @param parent
	 * @param name
	 */
	public JavaMethod(JavaClass parent, String name)
	{

		// The checks come before registration, so a rejected argument leaves the parent's method
		// list unchanged.
		if (parent == null)
		{
			throw new IllegalArgumentException("parent cannot be null.");
		}
		else if (name == null)
		{
			throw new IllegalArgumentException("name cannot be null.");
		}

		this.parent = parent;

		parent.addMethods(this);

		// "void" holds no dot, so clean returns it unchanged and adds no import.
		setReturn("void");
		setName(name);
	}

	/**
	 * Constructor JavaMethod
	 *
	 * @param parent
	 * @param returnType
	 * @param name
	 */
	public JavaMethod(JavaClass parent, String returnType, String name)
	{

		if (parent == null)
		{
			throw new IllegalArgumentException("parent cannot be null.");
		}
		else if (returnType == null)
		{
			throw new IllegalArgumentException("returnType cannot be null.");
		}
		else if (name == null)
		{
			throw new IllegalArgumentException("name cannot be null.");
		}

		this.parent = parent;

		parent.addMethods(this);

		// A qualified type is shortened: "java.util.Date" becomes "Date" and is added to the
		// parent's imports, while "java.lang.String" becomes "String" with no import.
		setReturn(returnType);
		setName(name);
	}

	/**
	 * Method getBody
	 *
	 * @return
	 */
	public String getBody()
	{
		// A null body is reported as empty text, so JavaClass.invalidateMethod appends to empty
		// text rather than to "null".
		return (m_body == null) ? ""
								: m_body;
	}

	/**
	 * Method getExceptions
	 *
	 * @return
	 */
	public java.util.List getExceptions()
	{

		if (m_exceptions == null)
		{
			m_exceptions = new java.util.ArrayList();
		}

		return m_exceptions;
	}

	/**
	 * Method getName
	 *
	 * @return
	 */
	public String getName()
	{
		return m_name;
	}

	/**
	 * Method getParameters
	 *
	 * @return
	 */
	public java.util.List getParameters()
	{

		if (m_parameters == null)
		{
			m_parameters = new java.util.ArrayList();
		}

		return m_parameters;
	}

	/**
	 * Method getReturn
	 *
	 * @return
	 */
	public String getReturn()
	{
		return m_return;
	}

	/**
	 * Method setBody
	 *
	 * @param m_body
	 */
	public void setBody(String m_body)
	{
		this.m_body = m_body;
	}

	/**
	 * Method addExceptions
	 *
	 * @param m_exceptions
	 */
	public void addExceptions(String m_exceptions)
	{

		if (this.m_exceptions == null)
		{
			this.m_exceptions = new java.util.ArrayList();
		}

		// Each call adds an import for a qualified type without checking for an existing entry, so
		// repeated types give repeated imports.
		this.m_exceptions.add(parent.clean(m_exceptions));
	}

	/**
	 * Method setName
	 *
	 * @param m_name
	 */
	protected void setName(String m_name)
	{
		this.m_name = m_name;
	}

	/**
	 * Method addParameter
	 *
	 * @param m_parameterType
	 */
	public void addParameter(String m_parameterType)
	{

		String p = parent.clean(m_parameterType);

		// The name is the shortened type with its first letter lowered, so "java.util.Date" gives
		// "Date date". An empty type string throws StringIndexOutOfBoundsException at charAt.
		addParameter(p, Character.toLowerCase(p.charAt(0)) + p.substring(1));
	}

	/**
	 * Method addParameter
	 *
	 * @param m_parameterType
	 * @param m_parameterName
	 */
	public void addParameter(String m_parameterType, String m_parameterName)
	{

		if (m_parameters == null)
		{
			m_parameters = new java.util.ArrayList();
		}

		// Stored as one "Type name" string, which the default comment provider prints after
		// @param.
		m_parameters.add(parent.clean(m_parameterType) + " " + m_parameterName);
	}

	/**
	 * Method setReturn
	 *
	 * @param m_return
	 */
	protected void setReturn(String m_return)
	{
		this.m_return = parent.clean(m_return);
	}

	/**
	 * Method toElement
	 *
	 * @return
	 */
	public Element toElement()
	{

		Element method = new Element("method");

		// The comment comes from the parent's provider, not this element's own, and is used only
		// when no comment was set.
		setCommentFromProvider(parent.getCommentProvider().getMethodComment(this));

		addCommon(method);

		Element returnE = new Element("return");
		returnE.addContent(getReturn());

		method.addContent(returnE);

		Element name = new Element("name");
		name.addContent(getName());

		method.addContent(name);

		Element parameters = new Element("parameters");

		for (java.util.Iterator i = getParameters().iterator();i.hasNext();)
		{

			Element parameter = new Element("name");
			parameter.addContent((String) i.next());
			parameters.addContent(parameter);
		}

		method.addContent(parameters);

		Element exceptions = new Element("throws");

		for (java.util.Iterator i = getExceptions().iterator();i.hasNext();)
		{

			Element exception = new Element("name");
			exception.addContent((String) i.next());
			exceptions.addContent(exception);
		}

		method.addContent(exceptions);

		Element body = new Element("body");
		body.addContent(getBody());

		method.addContent(body);

		addExtraInfo(method);

		return method;
	}
}
