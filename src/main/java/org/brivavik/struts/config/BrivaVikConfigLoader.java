package org.brivavik.struts.config;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.apache.commons.digester.Digester;
import org.apache.commons.logging.Log;
import org.brivavik.BrivaVik;
import org.brivavik.jdom.JDomStruts;
import org.jdom.Document;

/**
 * 此类是读取<code>struts-config.xml</code>文件的实现类，将读到的数据填充到
 * org.brivavik.struts.config包下的配置实体类中。
 * 
 * 数据读取所依赖的规则在<code>org.brivavik.jdom.struts-config_1_0.dtd</code>或
 * <code>org.brivavik.jdom.struts-config_1_1.dtd</code>文件中， 完成struts文档的验证工作。
 * 
 * @see ConfigRuleSet
 * @see org.apache.struts.config.ConfigRuleSet
 * 
 */
public class BrivaVikConfigLoader {
	/**
	 * 读取xml文件的实体类。
	 */
	private static Digester configDigester = null;
    // 公共标识与本地DTD路径成对排列
    private static String[] registrations = {
            "-//Apache Software Foundation//DTD Struts Configuration 1.0//EN",
            "/org/brivavik/jdom/struts-config_1_0.dtd",
            "-//Apache Software Foundation//DTD Struts Configuration 1.1//EN",
            "/org/brivavik/jdom/struts-config_1_1.dtd",
            "-//Sun Microsystems, Inc.//DTD Web Application 2.2//EN",
            "/org/brivavik/jdom/web-app_2_2.dtd",
            "-//Sun Microsystems, Inc.//DTD Web Application 2.3//EN",
            "/org/brivavik/jdom/web-app_2_3.dtd"
    };
	/**
	 * 此方法功能为：读取数据，并填充实体类，维护apc应用配置信息。<br>
	 * 
	 * @param version
	 *            struts版本
	 * @param prefix
	 *            应用配置的前缀
	 * @param path
	 *            应用配置的路径
	 * @param input
	 *            struts配置文件输入流
	 * @return 返回apc应用配置信息。
	 * @throws Exception
	 *             此方法过程中，可能出现错误，抛出异常，将异常提交操作人员处理。
	 */
	public static ApplicationConfig retriveApplicationConfig(int version,
			String prefix,
			String path,
			InputStream input)
			throws Exception {
        // 使用自己的LogFactory
        System.setProperty("org.apache.commons.logging.LogFactory","org.brivavik.struts.config.BrivaVikLogFactory");
        // The system property set above is JVM-wide, so every later commons-logging LogFactory
        // lookup in this JVM picks the BrivaVik factory.
        // Loading the factory class through this class's loader fails with ClassNotFoundException
        // before any parsing starts if it cannot be found.
        BrivaVikConfigLoader.class.getClassLoader().loadClass(
                "org.brivavik.struts.config.BrivaVikLogFactory");
		ApplicationConfig apc = null;
		try {
			// 生成应用的配置信息信息实例，封装了对apc的一系列操作。
			apc = new ApplicationConfig(version, prefix, path);
			// 获取读取数据的Digester
			Digester digester = getDigesterInstance();
            // The Digester is one static instance shared by every call, so its object stack, class
            // loader and validation flag carry over between loads.
            digester.setClassLoader(BrivaVikConfigLoader.class.getClassLoader());
			
			// 设置生成apc信息的根实例
			digester.push(apc);
			// struts文件的标准生成dom
			Document struts = JDomStruts.loadStrutsDocument(input,
					true, apc.getVersion(),false);
			// Closed as soon as JDOM has read it. The finally block closes it again to cover
			// failure paths.
			input.close();
			apc.setStrutsconfigDocument(struts);
			// 生成输入流
			ByteArrayInputStream is = new ByteArrayInputStream(JDomStruts
					.printDocument(struts, apc.getVersion(),false).getBytes("UTF-8"));
			// struts文件根据实体类是否生成正确（验证xml文档的正确性）
			digester.setValidating(true);
			// The input is parsed twice. JDOM builds the stored document, which is printed back to
			// text and parsed again here by the validating Digester onto the pushed apc, in UTF-8,
			// the encoding the printed declaration names.
			digester.parse(is);
			is.close();
		} catch (Exception e) {
			// Checked and runtime exceptions pass through unchanged.
			throw e;
		} catch (Throwable t) {
			// Errors and other throwables are logged, then replaced by a plain Exception carrying
			// only their text, without the original as cause.
			BrivaVik.log(t);
			throw new Exception("Cause : " + t + " " + t.getMessage());
		} finally {
			try {
				if (input != null)
					input.close();
			} catch (IOException e) {
			}
		}

		return apc;
	}
    
	/**
	 * 此方法目的：获取<code>Digester</code>实例。
	 * <br>功能：首次调用时创建并初始化<code>Digester</code>实例，之后返回同一个实例。
	 * 
	 * @return 返回一个<code>Digester</code>实例
	 */
	protected static Digester getDigesterInstance() {
		// 如果已存在直接返回
		if (configDigester != null) {
			// Built once and reused by every later call.
			return configDigester;
		}
		// 创建新的Digester实例
		configDigester = new Digester();
        configDigester.setClassLoader(BrivaVikConfigLoader.class.getClassLoader());
		configDigester.setNamespaceAware(true);
		// 设置Digester为验证xml文档的实例。
		configDigester.setValidating(true);
		// debug is a private field that never changes, so this logger reports every level disabled
		// and writes nothing. Set it to true to see Digester output.
		configDigester.setLogger(new org.apache.commons.logging.Log() {
            private boolean debug = false;
            public boolean isDebugEnabled() {return debug;}
            public boolean isErrorEnabled() {return debug;}
            public boolean isFatalEnabled() {return debug;}
            public boolean isInfoEnabled() {return debug;}
            public boolean isTraceEnabled() {return debug;}
            public boolean isWarnEnabled() {return debug;}
            public void trace(Object o){if(debug)BrivaVik.log("trace: "+o);}
            public void trace(Object o, Throwable throwable){if(debug){BrivaVik.log("trace: "+o);BrivaVik.log(throwable);}}
            public void debug(Object o){if(debug)BrivaVik.log("debug: "+o);}
            public void debug(Object o, Throwable throwable){if(debug){BrivaVik.log("debug: "+o);BrivaVik.log(throwable);}}
            public void info(Object o){if(debug)BrivaVik.log("info: "+o);}
            public void info(Object o, Throwable throwable){if(debug){BrivaVik.log("info: "+o);BrivaVik.log(throwable);}}
            public void warn(Object o){if(debug)BrivaVik.log("warn: "+o);}
            public void warn(Object o, Throwable throwable){if(debug){BrivaVik.log("warn: "+o);BrivaVik.log(throwable);}}
            public void error(Object o){if(debug)BrivaVik.log("error: "+o);}
            public void error(Object o, Throwable throwable){if(debug){BrivaVik.log("error: "+o);BrivaVik.log(throwable);}}
            public void fatal(Object o){if(debug)BrivaVik.log("fatal: "+o);}
            public void fatal(Object o, Throwable throwable){if(debug){BrivaVik.log("fatal: "+o);BrivaVik.log(throwable);}}
		});
		// 设置读取数据实体类 规则
		configDigester.addRuleSet(new ConfigRuleSet());
		// 为各个公共标识注册本地的DTD
        for (int i = 0; i < registrations.length; i+=2) {
            // registrations holds pairs: a public identifier at an even index and its resource
            // path right after it. The array length must stay even or i + 1 runs past the end. The
            // leading slash resolves the path from the classpath root through JDomStruts.
            URL url = JDomStruts.class.getResource(registrations[i + 1]);
            // A DTD missing from the classpath is skipped without error, leaving that public
            // identifier unregistered.
            if (url != null) {
                configDigester.register(registrations[i], url.toString());
            }
        }
		return configDigester;
	}
}
