package org.brivavik.struts.config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;

/**
 * The module configuration filled by <code>BrivaVikConfigLoader</code>, with the
 * struts-config document it was read from, and the helpers the config beans use
 * to write themselves back into that document.
 */
public class ApplicationConfig extends org.apache.struts.config.ApplicationConfig
{
    /**
     * Child element names in the order the struts-config DTD gives them.
     */
    private static final List CHILDREN_ORDER = Arrays.asList(new String[] {
        "icon", "display-name", "description",
        "set-property", "exception", "forward", "form-property" });

    /**
     * 0 for Struts 1.0, 1 for Struts 1.1.
     */
    private int version;

    private Document strutsconfigDocument;

    /**
     * @param version struts version, 0 (1.0) or 1 (1.1)
     * @param prefix module prefix
     * @param path path of the struts-config file; only the caller keeps it
     */
    public ApplicationConfig(int version, String prefix, String path)
    {
        super(prefix);
        this.version = version;
    }

    public int getVersion()
    {
        return version;
    }

    public Document getStrutsconfigDocument()
    {
        return strutsconfigDocument;
    }

    public void setStrutsconfigDocument(Document strutsconfigDocument)
    {
        this.strutsconfigDocument = strutsconfigDocument;
    }

    /**
     * Sets the attribute, or removes it when the value is null.
     */
    public static void updateAttribute(Element element, String name, String value)
    {
        if (value == null)
        {
            element.removeAttribute(name);
        }
        else
        {
            element.setAttribute(name, value);
        }
    }

    /**
     * Sets the attribute, or removes it when the value is null or the default.
     */
    public static void updateAttribute(Element element, String name, String value, String defaultValue)
    {
        updateAttribute(element, name, value == null || value.equals(defaultValue) ? null : value);
    }

    public static void updateAttribute(Element element, String name, boolean value, boolean defaultValue)
    {
        updateAttribute(element, name, value == defaultValue ? null : String.valueOf(value));
    }

    public static void updateAttribute(Element element, String name, int value, int defaultValue)
    {
        updateAttribute(element, name, value == defaultValue ? null : String.valueOf(value));
    }

    /**
     * Puts the child elements in the DTD order; children of one name keep their order.
     */
    public static void order(Element element)
    {
        List children = new ArrayList(element.getChildren());
        List ordered = new ArrayList();

        for (Iterator names = CHILDREN_ORDER.iterator(); names.hasNext();)
        {
            ordered.addAll(element.getChildren((String) names.next()));
        }

        // Names the DTD order does not hold stay after the known ones.
        for (Iterator i = children.iterator(); i.hasNext();)
        {
            Object child = i.next();
            if (!ordered.contains(child))
            {
                ordered.add(child);
            }
        }

        for (Iterator i = children.iterator(); i.hasNext();)
        {
            element.removeContent((Element) i.next());
        }

        for (Iterator i = ordered.iterator(); i.hasNext();)
        {
            element.addContent((Element) i.next());
        }
    }

    /**
     * Brings the children <code>name</code> of the parent up to date with the configs: the child
     * holding a config's key is updated and ordered, a config with no child adds a new one, and
     * children that match no config are removed. A null array changes nothing.
     *
     * @param version struts version
     * @param parent element holding the children
     * @param configs the configs, each a <code>ConfigWriter</code>
     * @param reserved every caller passes null
     * @param name element name of the children
     */
    public static void update(int version, Element parent, Object[] configs, Object reserved, String name)
    {
        if (configs == null)
        {
            return;
        }

        List children = new ArrayList(parent.getChildren(name));

        for (int i = 0; i < configs.length; i++)
        {
            ConfigWriter config = (ConfigWriter) configs[i];
            Element child = findChild(children, config.getStrutsKeyName(), config.getStrutsKeyValue());

            if (child == null)
            {
                parent.addContent(config.toElement(version));
            }
            else
            {
                config.updateElement(version, child);
                order(child);
                children.remove(child);
            }
        }

        // What is left matches no config any more.
        for (Iterator i = children.iterator(); i.hasNext();)
        {
            parent.removeContent((Element) i.next());
        }
    }

    /**
     * The first element whose attribute keyName holds the value, or the first element when
     * keyName is null.
     */
    private static Element findChild(List children, String keyName, String value)
    {
        for (Iterator i = children.iterator(); i.hasNext();)
        {
            Element child = (Element) i.next();
            if (keyName == null || (value != null && value.equals(child.getAttributeValue(keyName))))
            {
                return child;
            }
        }
        return null;
    }
}
