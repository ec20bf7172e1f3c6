package org.brivavik.struts.config;

import java.util.HashMap;

import org.jdom.Element;

/**
 * 此类是Struts配置信息数据源的，实现了ConfigWriter接口。
 * 
 * <p>
 * 实现了以XML格式输出配置信息的方法，实现了获取子标签的方法。
 * 
 * @see BrivaVikConfigLoader
 */
public class DataSourceConfig extends org.apache.struts.config.DataSourceConfig
		implements ConfigWriter {

	/**
	 * 和<code>org.apache.struts.config.DataSourceConfig</code>一样，
	 * 通过此实例可以获取DataSourceConfig的默认配置信息。
	 * 
	 * @see org.apache.struts.config.DataSourceConfig
	 */
	protected static final DataSourceConfig defaultConfig = new DataSourceConfig();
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
	 * Handy method that sets up this DataSourceConfig instance.
	 * <p>
	 * Each instance has a unique id.
	 */
	public DataSourceConfig() {
		super();
		// The id is the counter value as a decimal string. For example, a counter of 3 gives the
		// id "3" and leaves 4 for the next instance.
		id = ID++ + "";
	}

    // ------------------------------------------------------- Properties

    /**
     * The set of SetPropertyConfig instances for this data source.
     * 给数据源设置附加参数
     */
    protected HashMap setproperties = new HashMap();

    /**
     * Finds and returns the SetPropertyConfig configuration of the
     * specified name.
     *
     * @param name the propertie name to find.
     * @return SetPropertyConfig the corresponding configuration
     * object or null if the propertie does not exist.
     */
    public SetPropertyConfig findSetPropertyConfig(String name) {

        // Returns null when no set-property is registered under that name.
        return ((SetPropertyConfig)setproperties.get(name));

    }

    /**
     * Returns the collection of SetPropertyConfig instances for
     * this DataSourceConfig.
     */
    public SetPropertyConfig[] findSetPropertyConfigs() {

    	SetPropertyConfig[] results = new SetPropertyConfig[setproperties.size()];
        // The order follows HashMap iteration, not insertion order. With no entries the result is
        // a zero-length array, never null.
        return ((SetPropertyConfig[]) setproperties.values().toArray(results));

    }

    public void removeSetPropertyConfig(SetPropertyConfig config) {

        // configured is inherited from the Struts base class. Once the config is frozen, removals
        // are refused.
        if (configured) {
            throw new IllegalStateException("Configuration is frozen");
        }
        // The entry is looked up by the property's current name. A set-property renamed without
        // changeSetProperyName therefore stays under its old key.
        setproperties.remove(config.getProperty());

    }

    /**
     * Adds a SetPropertyConfig instance for this DataSourceConfig.
     *
     */
    public void addSetPropertyConfig(SetPropertyConfig setPropertyConfig) {
        // 将本对象设为其父对象
        setPropertyConfig.setParent(this);
        // setParent has already run above, so a rejected add still leaves this object as the
        // parent.
        if (configured) {
            throw new IllegalStateException("Configuration is frozen");
        }
        // Entries are keyed by property name, so a second set-property with the same name replaces
        // the first.
        setproperties.put(setPropertyConfig.getProperty(), setPropertyConfig);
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
	 * 产生一个标签名为"data-source"的元素，其下带有属性和子标签。通常调用
	 * updateElement(int version, Element datasource)方法生成元素。
	 * 先生成如下所示的:
	 * 
	 * <pre>
	 * 		&lt;data-source&gt;
	 * 		&lt;/data-source&gt;
	 * </pre>
	 * 
	 * 然后由updateElement(int version, Element datasource) 方法添加属性和子标签。
	 * 输出xml的具体过程可参看相应的方法，如果需要改进xml数据的输出请覆盖相应的方法。
	 * 
	 * @see #updateElement(int version, Element datasource)
	 * @param version
	 *            struts的版本
	 * @return 返回生成的标签"data-source"
	 */
	public Element toElement(int version) {
		Element datasource = new Element("data-source");
		updateElement(version, datasource);
		return datasource;
	}

	/**
	 * 向这个"data-source"元素中添加属性和子标签。所要添加的属性由getXXX()方法获取值，
	 * 并连同默认配置的值一起交给ApplicationConfig.updateAttribute()。
	 * 子标签由findXXXConfigs()方法获取，此方法返回的是实现了ConfigWriter接口的对象数组，
	 * 由ApplicationConfig.update()将其添加到这个"data-source"元素中。
	 * 
	 * @param version
	 *            struts的版本
	 * @param datasource
	 *            将添加属性的"data-source"元素
	 */
	public void updateElement(int version, Element datasource) {
		// 添加属性
		ApplicationConfig.updateAttribute(datasource, "key", getKey(),
				defaultConfig.getKey());
		ApplicationConfig.updateAttribute(datasource, "type", getType(),
				defaultConfig.getType());
		// 添加set-property子标签
		ApplicationConfig.update(version, datasource,
				this.findSetPropertyConfigs(), null, "set-property");
	}

	/**
	 * 返回默认配置实例的key属性值（struts用此属性来表明唯一的对象）。
	 * 
	 * @see #getStrutsKeyValue()
	 * @return 返回default时对象实例key属性值
	 */
	public String getStrutsKeyDefaultValue() {
		return defaultConfig.getStrutsKeyValue();
	}

	/**
	 * 返回对象实例的key属性值（struts用此属性值来表明唯一的对象）。
	 * 
	 * @see #getStrutsKeyName()
	 * @return 对象实例key属性值
	 */
	public String getStrutsKeyValue() {
		return getKey();
	}

	/**
	 * 返回对象实例的key属性名称（struts用此属性名来表明唯一的对象）。
	 * 
	 * @see #getStrutsKeyValue()
	 * @return 对象实例key属性名称
	 */
	public String getStrutsKeyName() {
		return "key";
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
			// An unchanged name finds this same object under its own key and lands here. Call this
			// only after the name really changed; the old key is removed before the put, so the
			// object ends under one key.
			throw new ApplicationConfigException(ApplicationConfigException.EXIST, property);
		}
		// 去掉旧的属性
		setproperties.remove(oldPropertyId);
		// 放入新的属性
		setproperties.put(property.getProperty(), property);
		return property;
	}
}
