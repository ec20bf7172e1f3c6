package org.brivavik.xslgen;

import org.jdom.Element;

/**
 * Classe JavaAttribute
 */
public class JavaAttribute
	extends JavaElement
{

	/** Field parent */
	protected JavaClass parent;

	/** Field m_type */
	private String m_type;

	/** Field m_name */
	private String m_name;

	/** Field m_initializer */
	private String m_initializer;

	/**
	 * Constructor JavaAttribute
	 */
	protected JavaAttribute()
	{
	}

	/**
	 * Constructor JavaAttribute
	 *
	 * @param parent
	 */
	public JavaAttribute(JavaClass parent)
	{

		// The attribute registers itself in its parent here, so every construction adds one more
		// entry to the parent's attributes.
		if (parent == null)
		{

			throw new IllegalArgumentException("parent cannot be null.");
		}

		this.parent = parent;

		parent.addAttributes(this);
	}

	/**
	 * Method getInitializer
	 *
	 * @return
	 */
	public String getInitializer()
	{
		return m_initializer;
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
	 * Method getType
	 *
	 * @return
	 */
	public String getType()
	{
		return m_type;
	}

	/**
	 * Method setInitializer
	 *
	 * @param m_initializer
	 */
	public void setInitializer(String m_initializer)
	{
		this.m_initializer = m_initializer;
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
	 * Method setType
	 *
	 * @param m_type
	 */
	protected void setType(String m_type)
	{
		// Requires a parent; a qualified type such as java.util.Date is stored as Date and
		// imported into the parent.
		this.m_type = parent.clean(m_type);
	}

	/**
	 * Method toElement
	 *
	 * @return
	 */
	public Element toElement()
	{

		Element attribute = new Element("attribute");

    // Only fills an empty comment; the default provider returns null for attributes, so the
    // comment element then holds a newline.
    setCommentFromProvider(parent.getCommentProvider().getAttributeComment(this));

		addCommon(attribute);

		Element type = new Element("type");
		type.addContent(getType());

		attribute.addContent(type);

		Element name = new Element("name");
		name.addContent(getName());

		attribute.addContent(name);

		if (getInitializer() != null)
		{

			Element initializer = new Element("initializer");
			initializer.addContent(getInitializer());

			attribute.addContent(initializer);
		}

		addExtraInfo(attribute);

		return attribute;
	}
}
