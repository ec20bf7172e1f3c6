package org.brivavik.struts.config;

import java.util.HashMap;

import org.jdom.Element;

/**
 * 此类是Struts配置信息页面跳转的，实现了ConfigWriter接口。
 * 
 * <p>
 * 实现了以XML格式输出配置信息的方法，实现了获取子标签的方法。
 * 
 * @see BrivaVikConfigLoader
 */
public class ForwardConfig extends org.apache.struts.config.ForwardConfig
		implements ConfigWriter {

	/**
	 * 和<code>org.apache.struts.config.ForwardConfig</code>一样，
	 * 通过此实例可以获取ForwardConfig的默认配置信息。
	 * 
	 * @see org.apache.struts.config.ForwardConfig
	 */
	protected static final ForwardConfig defaultConfig = new ForwardConfig();
	/**
	 * Shared counter for every instance of this class. Each constructor takes its current value as
	 * the id and then increments it.
	 */
	private static int ID;
	// id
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
	 * Handy method that sets up this ForwardConfig instance.
	 * <p>
	 * Each instance has a unique id.
	 */
	public ForwardConfig() {
		super();
		// For example, a counter of 4 yields the id "4" and leaves 5 for the next instance.
		id = ID++ + "";
	}
	
    // ------------------------------------------------------- Properties

    /**
     * The set of SetPropertyConfig instances for this forward.
     * 给Forward设置附加参数
     */
    protected HashMap setproperties = new HashMap();

    /**
     * Finds and returns the SetPropertyConfig configuration of the
     * forward.
     *
     * @param name the propertie name to find.
     * @return SetPropertyConfig the corresponding configuration
     * object or null if the propertie does not exist.
     */
    public SetPropertyConfig findSetPropertyConfig(String name) {

        // Returns null when no set-property has that name.
        return ((SetPropertyConfig)setproperties.get(name));

    }

    /**
     * Returns the collection of SetPropertyConfig instances for
     * this ForwardConfig.
     */
    public SetPropertyConfig[] findSetPropertyConfigs() {

    	SetPropertyConfig[] results = new SetPropertyConfig[setproperties.size()];
        // HashMap iteration order, not insertion order. An empty map gives a zero-length array.
        return ((SetPropertyConfig[]) setproperties.values().toArray(results));

    }

    /**
     * Removes a SetPropertyConfig instance from this forward.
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
     * Adds a SetPropertyConfig instance for this ForwardConfig.
     *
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

	/**
	 * A plain reference with no type check; setParent accepts any object.
	 */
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
	 * 返回对象实例的id.
	 * 
	 * @return 对象实例的id
	 */
	public String getId() {
		return id;
	}

	/**
	 * 实现ConfigWriter的方法。
	 * 
	 * <p>
	 * 产生一个标签名为"forward"的元素，其下带有属性和子标签。通常调用
	 * updateElement(int version, Element forward)方法生成元素。
	 * 先生成如下所示的:
	 * 
	 * <pre>
	 * 		&lt;forward&gt;
	 * 		&lt;/forward&gt;
	 * </pre>
	 * 
	 * 然后由updateElement(int version, Element forward) 方法添加属性和子标签。
	 * 输出xml的具体过程可参看相应的方法，如果需要改进xml数据的输出请覆盖相应的方法。
	 * 
	 * @see #updateElement(int version, Element forward)
	 * @param version
	 *            struts的版本
	 * @return 返回生成的标签"forward"
	 */
	public Element toElement(int version) {
		Element forward = new Element("forward");
		updateElement(version, forward);
		return forward;
	}

	/**
	 * 向这个"forward"元素中添加属性和子标签。所要添加的属性由getXXX()方法获取值，
	 * 有默认值的属性连同默认配置的值一起交给ApplicationConfig.updateAttribute()。
	 * 子标签由findXXXConfigs()方法获取，此方法返回的是实现了ConfigWriter接口的对象数组，
	 * 由ApplicationConfig.update()将其添加到这个"forward"元素中。
	 * 
	 * @param version
	 *            struts的版本
	 * @param forward
	 *            将添加属性的"forward"元素
	 */
	public void updateElement(int version, Element forward) {
		// 添加属性
		ApplicationConfig.updateAttribute(forward, "name", getName());
		// name and path are always passed on with no default. redirect is compared against the
		// default instance.
		ApplicationConfig.updateAttribute(forward, "path", getPath());
		ApplicationConfig.updateAttribute(forward, "redirect",
				getRedirect(), defaultConfig.getRedirect());
		// struts=1.1才有contextRelative属性
		if (version == 1) {
			// Written only for version 1, taken here as Struts 1.1. Other versions drop
			// contextRelative even when it is set.
			ApplicationConfig.updateAttribute(forward, "contextRelative",
					this.getContextRelative(),
					defaultConfig.getContextRelative());
		}
		// 添加set-property子标签
		ApplicationConfig.update(version, forward, this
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
	 * 返回名称、路径及redirect/contextRelative标志的字符串。
	 * 
	 * @return 名称、路径及标志的字符串
	 */
	public String toString() {
		StringBuffer toString = new StringBuffer();
		// For example, name "success" and path "/main.jsp" with redirect on give "success -
		// [/main.jsp] redirect". Flags that are off add nothing.
		toString.append(getName()).append(" - ").append("[").append(getPath())
				.append("]").append(getRedirect() ? " redirect" : "").append(
						getContextRelative() ? " contextRelative" : "");
		return toString.toString();
	}
}
