package org.brivavik.struts.config;

import java.util.HashMap;
import java.util.Map;

import org.jdom.Element;

/**
 * 此类是Struts配置信息formbean子标签form-property的Bean，实现了ConfigWriter接口。
 * 
 * <p>
 * 实现了以XML格式输出配置信息的方法，实现了获取子标签的方法。
 * 
 * @see BrivaVikConfigLoader
 */
public class FormPropertyConfig extends org.apache.struts.config.FormPropertyConfig
		implements ConfigWriter {

	/**
	 * 和<code>org.apache.struts.config.FormPropertyConfig</code>一样，
	 * 通过此实例可以获取FormPropertyConfig的默认配置信息。
	 * 
	 * @see org.apache.struts.config.FormPropertyConfig
	 */
	protected static final FormPropertyConfig defaultConfig = new FormPropertyConfig();
	/**
	 * Shared counter for every instance of this class. Each constructor takes its current value as
	 * the id and then increments it.
	 */
	private static int ID;

	private String id;

	/**
	 * Default html input type. toString renders it, e.g. <html:text/>.
	 */
	private String input = "text";

	// 设置是否有错
	private boolean error;

	public void setError(boolean error) {
		this.error = error;
	}

	public boolean isError() {
		return error;
	}

	/**
	 * 返回对象实例的id.
	 * 
	 * @return 对象实例的id
	 */
	public String getId() {
		return id;
	}

	/**
	 * Handy method that sets up this FormPropertyConfig instance.
	 * <p>
	 * Each instance has a unique id.
	 */
	public FormPropertyConfig() {
		super();
		// For example, a counter of 7 yields the id "7" and leaves 8 for the next instance.
		id = ID++ + "";
	}
	
	
    // ------------------------------------------------------- Properties

    /**
     * The set of SetPropertyConfig instances for this form property.
     * 给formProperty表单项设置附加参数
     */
	protected Map setproperties = new HashMap();

    /**
     * Finds and returns the SetPropertyConfig configuration of the
     * specified name.
     *
     * @param name the name of the SetPropertyConfig to be returned
     * @return the corresponding configuration
     *  object or null if the SetPropertyConfig does not exist.
     */
    public SetPropertyConfig findSetPropertyConfig(String name) {

        // Returns null when no set-property has that name.
        return ((SetPropertyConfig)setproperties.get(name));

    }

    /**
     * Returns the list of SetPropertyConfig instances for
     * this FormPropertyConfig.
     */
    public SetPropertyConfig[] findSetPropertyConfigs() {

    	SetPropertyConfig[] results = new SetPropertyConfig[setproperties.size()];
        // HashMap iteration order, not insertion order. An empty map gives a zero-length array.
        return ((SetPropertyConfig[]) setproperties.values().toArray(results));

    }

    /**
     * 标准化输入的property的type值
     * <p>将常用的简写类型名补全为完整的类名。
     * 
     * @param type 输入的property的type
     */
	public void setType(String type) {
		// Only these exact, case-sensitive short names are expanded. For example, "Integer"
		// becomes "java.lang.Integer" and "BigDecimal" becomes "java.math.BigDecimal". Anything
		// else, including null, "int" or an already full name, is passed on unchanged.
		if (type != null && "String".equals(type)) {
			type = "java.lang." + type;
		}
		// After one match the value carries a package prefix, so no later check can match it
		// again.
		if (type != null && "Boolean".equals(type)) {
			type = "java.lang." + type;
		}
		if (type != null && "Integer".equals(type)) {
			type = "java.lang." + type;
		}
		if (type != null && "Double".equals(type)) {
			type = "java.lang." + type;
		}
		if (type != null && "BigInteger".equals(type)) {
			type = "java.math." + type;
		}
		if (type != null && "BigDecimal".equals(type)) {
			type = "java.math." + type;
		}
		if (type != null && "Date".equals(type)) {
			type = "java.util." + type;
		}
		// The base class receives the expanded name, so getType() then returns it rather than the
		// short form.
		super.setType(type);
	}

    /**
     * Remove a set property configuration instance from this
     * collection.
     *
     * @param config The set property configuration to remove
     *
     */
    public void removeSetPropertyConfig(SetPropertyConfig config) {

        // configured comes from the Struts base class. A frozen config refuses removal.
        if (configured) {
            throw new IllegalStateException("Configuration is frozen");
        }
        // Looked up by current property name. An entry renamed without changeSetProperyName stays
        // under its old key.
        setproperties.remove(config.getProperty());

    }

    /**
     * Add a new set property configuration instance to this
     * collection.
     *
     * @param config The new set property configuration
     *
     */
    public void addSetPropertyConfig(SetPropertyConfig config) {
        // 将本对象设为其父对象
        config.setParent(this);
        // The parent was already set above, so even a rejected add has changed it.
        if (configured) {
            throw new IllegalStateException("Configuration is frozen");
        }
        // A second set-property with the same name replaces the earlier one.
        setproperties.put(config.getProperty(), config);
    }
    

    // ----------------------------------------------------- Public Methods


	private Object parent;

    /**
     * 返回对象实例的父对象。
     * 
     * @return 对象实例的父对象
     */
    public Object getParent()
    {
    	return parent;
    }
	/**
	 * 设置对象实例的父对象
	 * 
	 * @param parent 该对象实例的父对象
	 */
    public void setParent(Object parent)
    {
    	this.parent = parent;
    }
    
	/**
	 * 实现ConfigWriter的方法。
	 * 
	 * <p>
	 * 产生一个标签名为"form-property"的元素，其下带有属性和子标签。通常调用
	 * updateElement(int version, Element formProperty)方法生成元素。
	 * 先生成如下所示的:
	 * 
	 * <pre>
	 *                  &lt;form-property&gt;
	 *                  &lt;/form-property&gt;
	 * </pre>
	 * 
	 * 然后由updateElement(int version, Element formProperty) 方法添加属性和子标签。
	 * 输出xml的具体过程可参看相应的方法，如果需要改进xml数据的输出请覆盖相应的方法。
	 * 
	 * @see #updateElement(int version, Element formProperty)
	 * @param version
	 *            struts的版本
	 * @return 返回生成的标签"form-property"
	 */
	public Element toElement(int version) {
		Element formProperty = new Element("form-property");
		updateElement(version, formProperty);
		return formProperty;
	}

	/**
	 * 向这个"form-property"元素中添加属性和子标签。所要添加的属性由getXXX()方法获取值，
	 * 有默认值的属性连同默认配置的值一起交给ApplicationConfig.updateAttribute()。
	 * set-property子标签由ApplicationConfig.update()添加到这个"form-property"元素中。
	 * 
	 * @param version
	 *            struts的版本
	 * @param formProperty
	 *            将添加属性的"form-property"元素
	 */
	public void updateElement(int version, Element formProperty) {
		// 添加属性
		ApplicationConfig.updateAttribute(formProperty, "name", getName());
		// name and type have no default. initial is compared against the default instance's value.
		ApplicationConfig.updateAttribute(formProperty, "type", getType());
		ApplicationConfig.updateAttribute(formProperty, "initial", getInitial(),
				defaultConfig.getInitial());
		// 添加set-property子标签
		ApplicationConfig.update(version, formProperty, this
				.findSetPropertyConfigs(), null, "set-property");
	}
	
	/**
	 * 返回默认配置实例的name属性值（struts用此属性来表明唯一的对象）。
	 * 
	 * @see #getStrutsKeyValue()
	 * @return 返回default时对象实例key属性值
	 */
	public String getStrutsKeyDefaultValue() {
		return defaultConfig.getStrutsKeyValue();
	}

	/**
	 * 返回对象实例的name属性值（struts用此属性值来表明唯一的对象）。
	 * 
	 * @see #getStrutsKeyName()
	 * @return 对象实例key属性值
	 */
	public String getStrutsKeyValue() {
		return getName();
	}

	/**
	 * 返回对象实例的key属性名称（struts用此属性名来表明唯一的对象）。
	 * 
	 * @see #getStrutsKeyValue()
	 * @return 对象实例key属性名称
	 */
	public String getStrutsKeyName() {
		return "name";
	}
	
	/**
	 * 按旧的id取出set-property，并以其当前的属性名重新登记。
	 * 
	 * @param oldPropertyId
	 *            旧的属性名
	 * @return 改名后的set-property
	 * @throws ApplicationConfigException
	 *             新的属性名已存在时
	 */
	public SetPropertyConfig changeSetProperyName(String oldPropertyId)
		throws ApplicationConfigException {

		// oldPropertyId must be a registered key. Otherwise property is null and the name lookup
		// below throws NullPointerException.
		SetPropertyConfig property = (SetPropertyConfig) setproperties
				.get(oldPropertyId);

		// 新的属性名已被占用
		if (this.findSetPropertyConfig(property.getProperty()) != null) {
			// An unchanged name finds this same object under its own key and lands here, so call
			// only after a real rename.
			throw new ApplicationConfigException(ApplicationConfigException.EXIST, property);
		}
		// 去掉旧的属性
		setproperties.remove(oldPropertyId);
		// 放入新的属性
		setproperties.put(property.getProperty(), property);
		return property;
	}

	/*
	 * 表单项所用的html输入标签类型，默认为"text"
	 */
	public String getInput() {
		// Holds whatever setInput last stored; it is "text" until then.
		return input;
	}

	public void setInput(String input) {
		this.input = input;
	}

	/**
	 * 返回此属性的名字，类型及值的字符串
	 * 
	 * @return 此属性的名字，类型及值的字符串
	 */
	public String toString() {
		StringBuffer strBuf = new StringBuffer();
		// For example, name "age", type "java.lang.Integer", initial "0" and input "text" give
		// "age - [java.lang.Integer age=0] <html:text/>".
		strBuf.append(getName()).append(" - ").append("[").append(getType())
				.append(" ").append(getName()).append("=").append(getInitial())
				.append("]").append(" <html:").append(getInput()).append("/>");
		return strBuf.toString();
	}
}
