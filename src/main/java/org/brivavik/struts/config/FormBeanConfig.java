package org.brivavik.struts.config;

import java.util.HashMap;

import org.jdom.Element;

/**
 * 此类是Struts配置信息formbean的，实现了ConfigWriter接口。
 * 
 * <p>
 * 实现了以XML格式输出配置信息的方法，实现了获取子标签的方法。
 * 
 * @see BrivaVikConfigLoader
 */
public class FormBeanConfig extends org.apache.struts.config.FormBeanConfig
		implements ConfigWriter {

	/**
	 * 和<code>org.apache.struts.config.FormBeanConfig</code>一样，
	 * 通过此实例可以获取FormBeanConfig的默认配置信息。
	 * 
	 * @see org.apache.struts.config.FormBeanConfig
	 */
	protected static final FormBeanConfig defaultConfig = new FormBeanConfig();
	/**
	 * Shared counter for every instance of this class. Each constructor takes its current value as
	 * the id and then increments it.
	 */
	private static int ID;

	private String id;

	// 设置是否有错
	private boolean error;

	public void setError(boolean error) {
		this.error = error;
	}

	public boolean isError() {
		return error;
	}

	/**
	 * Handy method that sets up this FormBeanConfig instance.
	 * <p>
	 * Each instance has a unique id.
	 */
	public FormBeanConfig() {
		super();
		// For example, a counter of 2 yields the id "2" and leaves 3 for the next instance.
		id = ID++ + "";
	}

	/**
	 * Replaces the inherited formProperties map with a new empty one. Unlike the add and remove
	 * methods, this does not check configured.
	 */
	public void removeFormPropertyConfigs() {
		formProperties = new HashMap();
	}

	/**
	 * 返回对象实例的id.
	 * 
	 * @return 对象实例的id
	 */
	public String getId() {
		return id;
	}

    // ------------------------------------------------------- Properties

    /**
     * The set of SetPropertyConfig instances for this form bean.
     * 给formbean设置附加参数
     */
    protected HashMap setproperties = new HashMap();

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
     * Returns the collection of SetPropertyConfig instances for
     * this FormBeanConfig.
     */
    public SetPropertyConfig[] findSetPropertyConfigs() {

    	SetPropertyConfig[] results = new SetPropertyConfig[setproperties.size()];
        // HashMap iteration order, not insertion order. An empty map gives a zero-length array.
        return ((SetPropertyConfig[]) setproperties.values().toArray(results));

    }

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
     * Adds a SetPropertyConfig instance for this FormBeanConfig.
     *
     * @param setPropertyConfig The SetPropertyConfig instance to be added
     */
    public void addSetPropertyConfig(SetPropertyConfig setPropertyConfig) {
        // 将本对象设为其父对象
        setPropertyConfig.setParent(this);
        // The parent was already set above, so even a rejected add has changed it.
        if (configured) {
            throw new IllegalStateException("Configuration is frozen");
        }
        // A second set-property with the same name replaces the earlier one.
        setproperties.put(setPropertyConfig.getProperty(), setPropertyConfig);
    }
    

    // ----------------------------------------------------- Public Methods

    /**
     * Add a new form property configuration instance to this
     * collection, after setting this form bean as its parent.
     *
     * @param config The new form property configuration
     */
    public void addFormPropertyConfig(FormPropertyConfig config) {
    	// 将本对象设为其父对象
    	config.setParent(this);
    	// The parent is set before the base class stores the config, so if the base class refuses
    	// it, the parent has already been changed.
    	super.addFormPropertyConfig(config);
    }


	/**
	 * 实现ConfigWriter的方法。
	 * 
	 * <p>
	 * 产生一个标签名为"form-bean"的元素，其下带有属性和子标签。通常调用
	 * updateElement(int version, Element formBean)方法生成元素。
	 * 先生成如下所示的:
	 * 
	 * <pre>
	 *                  &lt;form-bean&gt;
	 *                  &lt;/form-bean&gt;
	 * </pre>
	 * 
	 * 然后由updateElement(int version, Element formBean) 方法添加属性和子标签。
	 * 输出xml的具体过程可参看相应的方法，如果需要改进xml数据的输出请覆盖相应的方法。
	 * 
	 * @see #updateElement(int version, Element formBean)
	 * @param version
	 *            struts的版本
	 * @return 返回生成的标签"form-bean"
	 */
	public Element toElement(int version) {
		Element formBean = new Element("form-bean");
		updateElement(version, formBean);
		// Runs after updateElement so that the ordering covers every attribute and child just
		// added.
		ApplicationConfig.order(formBean);
		return formBean;
	}

	/**
	 * 向这个"form-bean"元素中添加属性和子标签。所要添加的属性由getXXX()方法获取值，
	 * 有默认值的属性连同默认配置的值一起交给ApplicationConfig.updateAttribute()。
	 * 子标签由findXXXConfigs()方法获取，此方法返回的是实现了ConfigWriter接口的对象数组，
	 * 由ApplicationConfig.update()将其添加到这个"form-bean"元素中。
	 * 
	 * @param version
	 *            struts的版本
	 * @param formBean
	 *            将添加属性的"form-bean"元素
	 */
	public void updateElement(int version, Element formBean) {
		// 添加属性
		if (version == 1) {
			// Version 1 is treated as Struts 1.1 here. The dynamic attribute and the form-property
			// children are written only for it; any other version gets neither.
			ApplicationConfig.updateAttribute(formBean, "dynamic", getDynamic(),
					defaultConfig.getDynamic());
		}
		ApplicationConfig.updateAttribute(formBean, "name", getName());
		// name and type are always passed on, with no default to compare against.
		ApplicationConfig.updateAttribute(formBean, "type", getType());
		// 添加set-property子标签
		ApplicationConfig.update(version, formBean, this
				.findSetPropertyConfigs(), null, "set-property");
		// 仅struts 1.1可用
		if (version == 1) {
			// 添加form-property子标签
			ApplicationConfig.update(version, formBean, this
					.findFormPropertyConfigs(), null, "form-property");
		}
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
		// name is the identifying attribute, matching getStrutsKeyName.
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
	
	/**
	 * 按旧的id取出form-property，并以其当前的名称重新登记。
	 * 
	 * @param oldPropertyId
	 *            旧的名称
	 * @return 改名后的form-property
	 * @throws org.brivavik.struts.config.ApplicationConfigException
	 *             新的名称已存在时
	 */
	public FormPropertyConfig changeFormPropertyName(String oldPropertyId)
			throws ApplicationConfigException {

		// Same precondition as for set-property: an unregistered oldPropertyId gives null and then
		// NullPointerException. The inherited formProperties map is edited directly, without the
		// configured check.
		FormPropertyConfig property = (FormPropertyConfig) formProperties
				.get(oldPropertyId);

		// 新的名称已被占用
		if (this.findFormPropertyConfig(property.getName()) != null) {
			// Reached also when the name did not change, because the object is still found under
			// its own key.
			throw new ApplicationConfigException(ApplicationConfigException.EXIST, property);
		}
		// 去掉旧的属性
		formProperties.remove(oldPropertyId);
		// 放入新的属性
		formProperties.put(property.getName(), property);
		return property;
	}
}
