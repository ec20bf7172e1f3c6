package org.brivavik.xslgen;

import java.util.Iterator;

import org.brivavik.jdom.XMLOutputter;
import org.jdom.Document;
import org.jdom.Element;

/**
 * Cette classe représente une classe Java. Elle offre une intreface facile à manier
 * pour générer le code Java (via XSLT et JDOM).
 */
public class JavaClass extends JavaElement
{

	public final static String ENCODING = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\" ?>\n";

	private ISourceFileWriter sourceFileWriter;

	/** Field m_class */
	private String m_class;

	/** Field m_package */
	private String m_package;

	/** Field m_superclass */
	private String m_superclass;

	/** Field m_imports */
	private java.util.List m_imports;

	/** Field m_interfaces */
	private java.util.List m_interfaces;

	/** Field m_attributes */
	private java.util.List m_attributes;

	/** Field m_methods */
	private java.util.List m_methods;

	/**
	 * Method getInterfaces
	 *
	 * @return
	 */
	public java.util.List getInterfaces()
	{

		if (m_interfaces == null)
		{

			m_interfaces = new java.util.ArrayList();
		}

		return m_interfaces;
	}

	/**
	 * Method getMethods
	 *
	 * @return
	 */
	public java.util.List getMethods()
	{

		if (m_methods == null)
		{

			m_methods = new java.util.ArrayList();
		}

		return m_methods;
	}

	/**
	 * Method getPackage
	 *
	 * @return
	 */
	public String getPackage()
	{

		// Null becomes an empty string so the package element always has text.
		if (m_package == null)
		{
			return "";
		}

		return m_package;
	}

	/**
	 * Method getSuperclass
	 *
	 * @return
	 */
	public String getSuperclass()
	{
		return m_superclass;
	}

	/**
	 * Method addInterfaces
	 *
	 * @param m_interface
	 */
	public void addInterfaces(String m_interface)
	{

		if (m_interfaces == null)
		{
			m_interfaces = new java.util.ArrayList();
		}

		// Stores the simple name and records the qualified one as an import.
		m_interfaces.add(clean(m_interface));
	}

	/**
	 * Method addMethods
	 *
	 * @param m_method
	 */
	protected void addMethods(JavaMethod m_method)
	{

		if (m_methods == null)
		{
			m_methods = new java.util.ArrayList();
		}

		m_methods.add(m_method);
	}

	/**
	 * Method setPackage
	 *
	 * @param m_package
	 */
	public void setPackage(String m_package)
	{
		this.m_package = m_package;
	}

	/**
	 * Method addproperties. Ajout d'une propriété à la classe. (set/get + attribut)
	 *
	 * @param m_propertie
	 */
	protected void addProperties(JavaProperty m_propertie)
	{

		if (m_attributes == null)
			m_attributes = new java.util.ArrayList();

		// Adds a private field plus a getter and setter, which register themselves through the
		// JavaMethod constructor. Example: name city of type String gives getCity() and
		// setCity(String city). An empty name makes charAt(0) throw.
		m_propertie.setModifier("private");

		addAttributes(m_propertie);

		m_propertie.setComment(m_propertie.getName() + " property");

		// getter
		{
			JavaMethod getter = new JavaMethod(this, m_propertie.getType(), "get" +
											   Character.toUpperCase(m_propertie.getName().charAt(0)) +
											   m_propertie.getName().substring(1));

			getter.setComment("Returns the " + m_propertie.getName() + ".\n @return " +
							  m_propertie.getType());
			getter.setBody("return " + m_propertie.getName() + ";");
		}

		// setter
		{
			JavaMethod setter = new JavaMethod(this, "set" + Character.toUpperCase(m_propertie.getName().charAt(0)) +
											   m_propertie.getName().substring(1));

			setter.setComment("Set the " + m_propertie.getName() + ".\n @param " + m_propertie.getName() +
							  " The " + m_propertie.getName() + " to set");
			// The type is cleaned again inside addParameter; an already simple name comes back
			// unchanged.
			setter.addParameter(clean(m_propertie.getType()), m_propertie.getName());
			setter.setBody("this." + m_propertie.getName() + " = " + m_propertie.getName() + ";");
		}
	}

	/**
	 * Method setSuperclass
	 *
	 * @param m_superclass
	 */
	public void setSuperclass(String m_superclass)
	{
		this.m_superclass = clean(m_superclass);
	}

	/**
	 * Method clean. Simplifie le nom du type en enlevant le package et en ajoutant celui-ci en import.
	 *
	 * @param type
	 *
	 * @return
	 */
	protected String clean(String type)
	{

		// Examples: java.util.List gives List and imports java.util.List; java.lang.String gives
		// String with no import; int has no dot, so the second substring throws and int is
		// returned unchanged with no import; null is returned as null. Imports are appended
		// without checking for duplicates.
		try
		{

			String _class = type.substring(type.lastIndexOf(".") + 1);
			String _package = type.substring(0, type.lastIndexOf("."));

			if (!"java.lang".equals(_package))
			{
				addImports(type);
			}

			return _class;
		}
		catch (Exception ex)
		{
			return type;
		}
	}

	/**
	 * Method cleanPackage
	 *
	 * @param type
	 *
	 * @return
	 */
	private String cleanPackage(String type)
	{

		// a.b.Foo gives the name Foo and sets the package to a.b; with no dot the name is
		// unchanged and the package is left alone.
		try
		{

			String _class = type.substring(type.lastIndexOf(".") + 1);
			String _package = type.substring(0, type.lastIndexOf("."));

			setPackage(_package);

			return _class;
		}
		catch (Exception ex)
		{
			return type;
		}
	}

	/**
	 * Method getAttributes
	 *
	 * @return
	 */
	public java.util.List getAttributes()
	{

		if (m_attributes == null)
		{
			m_attributes = new java.util.ArrayList();
		}

		return m_attributes;
	}

	/**
	 * Method addAttributes
	 *
	 * @param m_attribute
	 */
	protected void addAttributes(JavaAttribute m_attribute)
	{

		if (m_attributes == null)
		{
			m_attributes = new java.util.ArrayList();
		}

		m_attributes.add(m_attribute);
	}

	/**
	 * Method getImports
	 *
	 * @return
	 */
	public java.util.List getImports()
	{

		if (m_imports == null)
		{
			m_imports = new java.util.ArrayList();
		}

		return m_imports;
	}

	/**
	 * Method addImports
	 *
	 * @param m_import
	 */
	public void addImports(String m_import)
	{

		if (m_imports == null)
		{
			m_imports = new java.util.ArrayList();
		}

		m_imports.add(m_import);
	}

	/**
	 * Method toDocument
	 *
	 * @return
	 */
	public Document toDocument()
	{
		return new Document(toElement());
	}

	/**
	 * Method toElement
	 *
	 * @return
	 */
	public Element toElement()
	{

		Element javaClass = new Element("bean");

		// Only fills an empty comment, so an explicit comment wins and the provider's class
		// comment, with its date, is kept after the first call.
		setCommentFromProvider(getCommentProvider().getClassComment(this));

		addCommon(javaClass);

		Element _package = new Element("package");                             // Package
		_package.addContent(getPackage());
		javaClass.addContent(_package);

		Element imports = new Element("import");                               // Imports

		for (Iterator i = getImports().iterator(); i.hasNext();)
		{

			Element _import = new Element("name");
			_import.addContent((String) i.next());
			imports.addContent(_import);
		}

		javaClass.addContent(imports);

		Element name = new Element("name");                                    // Nom
		name.addContent(getName());
		javaClass.addContent(name);

		Element _extends = new Element("extends");                             // Extends
		_extends.addContent(getSuperclass());
		javaClass.addContent(_extends);

		Element implementsE = new Element("implements");                       // Implements

		for (java.util.Iterator i = getInterfaces().iterator();i.hasNext();)
		{

			Element implement = new Element("name");
			implement.addContent((String) i.next());
			implementsE.addContent(implement);
		}

		javaClass.addContent(implementsE);

		// Attributes come before methods, each in insertion order.
		for (java.util.Iterator i = getAttributes().iterator();i.hasNext();)
		{

			JavaAttribute attribute = (JavaAttribute) i.next();
			javaClass.addContent(attribute.toElement());
		}

		for (java.util.Iterator i = getMethods().iterator();i.hasNext();)
		{

			JavaMethod method = (JavaMethod) i.next();
			javaClass.addContent(method.toElement());
		}

		addExtraInfo(javaClass);

		return javaClass;
	}

	/**
	 * Method toXml
	 *
	 * @return
	 *
	 * @throws java.io.IOException
	 */
	public String toXml()
		throws java.io.IOException
	{

		XMLOutputter outputter = new XMLOutputter();
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();

		outputter.setIndent(true);                                             // Formatage de la sortie
		outputter.setIndentSize(4);
		outputter.setNewlines(true);
		outputter.setLineSeparator("\n");
		outputter.setTextNormalize(true);
		outputter.output(toDocument(), out);                                   // Générationd u flux

		// ByteArrayOutputStream.toString decodes with the platform default charset.
		return out.toString();
	}

	/**
	 * Method getName
	 *
	 * @return
	 */
	public String getName()
	{
		return m_class;
	}

	/**
	 * Method setName
	 *
	 * @param m_class
	 */
	public void setName(String m_class)
	{
		// Calling setPackage after this overrides the package taken from a qualified name.
		this.m_class = cleanPackage(m_class);
	}

	/**
	 * Method getCommentProvider
	 *
	 * @return
	 */
	public ICommentProvider getCommentProvider()
	{
		return commentProvider;
	}

	/**
	 * Method setCommentProvider
	 *
	 * @param commentProvider
	 */
	public void setCommentProvider(ICommentProvider commentProvider)
	{
		// Attributes and methods read the provider from this parent, not their own field, so set
		// it before toElement or toXml.
		this.commentProvider = commentProvider;
	}

	/**
	 * Method invalidateMethod
	 *
	 * @param method
	 */
	public void invalidateMethod(JavaMethod method)
	{
		// Appends to the existing body: for method save with an empty body it adds a throw of
		// UnsupportedOperationException naming save(...). Calling it twice appends two throws.
		method.setBody(method.getBody() +
					   "\nthrow new UnsupportedOperationException(\"Generated method '" +
					   method.getName() + "(...)' not implemented.\");");
	}

	/**
	 * Method write
	 *
	 * @param transform
	 *
	 * @throws Exception
	 */
	public void write(XsltTransform transform)
		throws Exception
	{

		// Fails before any output is attempted when no writer was set.
		if (sourceFileWriter == null)
		{
			throw new IllegalStateException("SourceFileWriter cannot be null.");
		}

		sourceFileWriter.write(this, transform);
	}

	/**
	 * Method getSourceFileWriter
	 *
	 * @return
	 */
	public ISourceFileWriter getSourceFileWriter()
	{
		return sourceFileWriter;
	}

	/**
	 * Method setSourceFileWriter
	 *
	 * @param sourceFileWriter
	 */
	public void setSourceFileWriter(ISourceFileWriter sourceFileWriter)
	{
		this.sourceFileWriter = sourceFileWriter;
	}
}
