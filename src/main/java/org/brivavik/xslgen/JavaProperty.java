package org.brivavik.xslgen;

/**
 * Classe JavaProperty: a private field that its class gives a getter and a setter.
 */
public class JavaProperty
	extends JavaAttribute
{

	/**
	 * Constructor JavaProperty
	 *
	 * @param parent
	 * @param type
	 * @param name
	 */
	public JavaProperty(JavaClass parent, String type, String name)
	{

		// The class adds the field itself in addProperties, so the registering constructor of
		// JavaAttribute is not used.
		this.parent = parent;

		setType(type);
		setName(name);

		parent.addProperties(this);
	}
}
