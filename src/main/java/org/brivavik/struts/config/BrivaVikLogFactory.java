package org.brivavik.struts.config;

import org.apache.commons.logging.impl.LogFactoryImpl;

/**
 * The commons-logging <code>LogFactory</code> that <code>BrivaVikConfigLoader</code> names
 * through the <code>org.apache.commons.logging.LogFactory</code> system property.
 */
public class BrivaVikLogFactory extends LogFactoryImpl
{
}
