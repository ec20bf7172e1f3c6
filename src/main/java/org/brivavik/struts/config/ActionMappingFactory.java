/*
 * Digester factory that creates a new, empty ActionMapping for each matched element, without
 * reading its XML attributes.
 */
package org.brivavik.struts.config;

import org.apache.commons.digester.AbstractObjectCreationFactory;
import org.xml.sax.Attributes;

/**
 * This factory is creating ActionMapping beans
 */
final class ActionMappingFactory extends AbstractObjectCreationFactory
{
    public Object createObject(Attributes attributes)
    {
        return new ActionMapping();
    }
}
