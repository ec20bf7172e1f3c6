package org.brivavik.jdom;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.brivavik.struts.config.FormBeanConfig;
import org.jdom.Comment;
import org.jdom.DocType;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.DefaultJDOMFactory;
import org.jdom.input.SAXBuilder;

/**
 * A brief attempt to manipulate struts configurations with JDOM.
 */
public class JDomStruts {

    /**
     * Returns the name attribute of each form-bean, in document order, or an empty list when there
     * is no form-beans element. A form-bean with no name attribute adds a null entry.
     */
    public static List getDeclaredFormBean(Document d) {

        ArrayList r = new ArrayList();

        Element root = d.getRootElement();

        Element forms = root.getChild("form-beans");

        if (forms == null) {
            return r;
        }

        Element form = null;
        List list = forms.getChildren("form-bean");
        Iterator i = list.iterator();

        while (i.hasNext()) {
            form = (Element) i.next();
            r.add(form.getAttributeValue("name"));
        }

        return r;
    }

    /**
     * Returns the path attribute of each action, in document order, or an empty list when there is
     * no action-mappings element.
     */
    public static List getDeclaredActionMappings(Document d) {

        ArrayList r = new ArrayList();

        Element root = d.getRootElement();

        Element mappings = root.getChild("action-mappings");

        if (mappings == null) {
            return r;
        }

        Element action = null;
        List list = mappings.getChildren("action");
        Iterator i = list.iterator();

        while (i.hasNext()) {
            action = (Element) i.next();
            r.add(action.getAttributeValue("path"));
        }

        return r;
    }

    /**
     * Gets the action element with the given name, creating it when it is
     * missing, and sets every non-blank attribute passed in.
     *
     * @param d    The Struts DOM Document.
     * @param name The name.
     * @param type The type.
     *
     * @return the action element.
     */
    public static Element getAction(
            Document d,
            String name,
            String type,
            String input,
            String path,
            String scope,
            String validate,
            String unknown,
            String forward,
            String include,
            String parameter) {

        // Creates action-mappings under the root when it is absent, so the returned action is
        // always attached to the document.
        Element root = d.getRootElement();
        Element mappings = root.getChild("action-mappings");

        if (mappings == null) {
            mappings = new Element("action-mappings");
            d.getRootElement().addContent(mappings);
        }

        Element action = null;

        List list = mappings.getChildren("action");

        String existingName = null;

        try {
            // The loop does not stop at a match, so when several actions share the name, the last
            // one is the one updated.
            for (Iterator i = list.iterator(); i.hasNext();) {
                Element e = (Element) i.next();
                existingName = e.getAttributeValue("name");

                if (name.equals(existingName)) {
                    action = e;
                }
            }
        } catch (Exception e) {
            // do nothing at all
        }

        // A new action gets a name attribute only when the name is not blank. It is always
        // appended after the existing actions.
        if (action == null) {
            action = new Element("action");

            if (name != null && !"".equals(name.trim())) {
                action.setAttribute("name", name);
            }

            mappings.addContent(action);
        }

        // Blank or null arguments leave any existing attribute unchanged, so a call can update
        // only some attributes.
        if (type != null && !"".equals(type.trim())) {
            action.setAttribute("type", type);
        }

        if (forward != null && !"".equals(forward.trim())) {
            action.setAttribute("forward", forward);
        }

        if (include != null && !"".equals(include.trim())) {
            action.setAttribute("include", include);
        }

        if (path != null && !"".equals(path.trim())) {
            action.setAttribute("path", path);
        }

        if (input != null && !"".equals(input.trim())) {
            action.setAttribute("input", input);
        }

        if (scope != null && !"".equals(scope.trim())) {
            action.setAttribute("scope", scope);
        }

        if (validate != null && !"".equals(validate.trim())) {
            action.setAttribute("validate", validate);
        }

        if (unknown != null && !"".equals(unknown.trim())) {
            action.setAttribute("unknown", unknown);
        }

        if (parameter != null && !"".equals(parameter.trim())) {
            action.setAttribute("parameter", parameter);
        }

        return action;
    }

    /**
     * Finds the action element with the given path.
     *
     * @param d    The Struts DOM Document.
     * @param path The action path.
     *
     * @return the action element, or null if none matches.
     */
    public static Element getAction(Document d, String path) {

        // Matches on the path attribute, not on the name. Returns the first match, or null when
        // there is no action-mappings element or no match.
        Element root = d.getRootElement();
        Element mappings = root.getChild("action-mappings");

        if (mappings == null) {
            return null;
        }

        Element action = null;

        List list = mappings.getChildren("action");

        String existingPath = null;

        try {
            for (Iterator i = list.iterator(); i.hasNext();) {
                action = (Element) i.next();
                existingPath = action.getAttribute("path").getValue();

                if (path.equals(existingPath)) {
                    return action;
                }
            }
        } catch (Exception e) {
            // do nothing at all
        }

        return null;
    }

    /**
     * Gets the element for the core (core controller) of a struts
     * application given its fully qualified class name.
     *
     * @param d      The Struts DOM Document.
     * @param name   The name.
     * @param type   The type.
     * @param config The config file definition.
     * @param debug  The debug level.
     * @param detail The detail level.
     * @param pattern The pattern.
     *
     * @return the controller.
     */
    public static Element getController(
            Document d,
            String name,
            String type,
            String config,
            String debug,
            String detail,
            String pattern) {

        // Passes a null application, so no application init-param is written.
        return getController(d, name, type, config, debug, detail, null, pattern);
    }

    /**
     * Gets the element for the core (core controller) of a struts
     * application given its fully qualified class name.
     *
     * @param d      The Struts DOM Document.
     * @param name   The name.
     * @param type   The type.
     * @param config The config file definition.
     * @param debug  The debug level.
     * @param detail The detail level.
     * @param application The application resource bundle base name.
     * @param pattern The pattern.
     *
     * @return the controller.
     */
    public static Element getController(
            Document d,
            String name,
            String type,
            String config,
            String debug,
            String detail,
            String application,
            String pattern) {

        // An existing servlet with this servlet-name is returned unchanged. Its class and
        // init-params are not updated, and no servlet-mapping is added.
        Element servletElement = null;
        Element nameElement = null;

        List servletList = d.getRootElement().getChildren("servlet");
        Iterator iterator1 = servletList.iterator();
        Iterator iterator2 = null;
        List list2 = null;

        while (iterator1.hasNext()) {

            servletElement = (Element) iterator1.next();
            list2 = servletElement.getChildren("servlet-name");
            iterator2 = list2.iterator();

            while (iterator2.hasNext()) {
                nameElement = (Element) iterator2.next();

                if (nameElement.getText().equals(name)) {
                    return servletElement;
                }

            }

        }

        // Child order follows the web-app DTD: servlet-name, servlet-class, the init-param
        // entries, then load-on-startup.
        servletElement = new Element("servlet");

        Element nome = new Element("servlet-name");
        nome.setText(name);

        servletElement.addContent(nome);

        Element classe = new Element("servlet-class");
        classe.setText(type);

        servletElement.addContent(classe);

        // Null config, debug or detail values are still written as init-params. Only application
        // is skipped when null.
        addInitParam(servletElement, "config", config);
        if (application != null) {
            addInitParam(servletElement, "application", application);
        }
        addInitParam(servletElement, "debug", debug);
        addInitParam(servletElement, "detail", detail);

        nome = new Element("load-on-startup");
        nome.setText("1");

        servletElement.addContent(nome);

        d.getRootElement().addContent(servletElement);

        // Servlet Mapping
        classe = new Element("servlet-mapping");

        nome = new Element("servlet-name");
        nome.setText(name);

        classe.addContent(nome);

        nome = new Element("url-pattern");
        nome.setText(pattern);

        classe.addContent(nome);

        d.getRootElement().addContent(classe);

        return servletElement;
    }

    /**
     * Always appends a new init-param. An existing parameter with the same name is neither
     * replaced nor detected.
     */
    public static void addInitParam(Element e, String name, String value) {
        Element element = new Element("init-param");

        Element e1 = new Element("param-name");
        e1.setText(name);

        Element e2 = new Element("param-value");
        e2.setText(value);

        element.addContent(e1);
        element.addContent(e2);

        e.addContent(element);
    }

    public static void createFormBean(Document d, FormBeanConfig form) {

        Element root = d.getRootElement();

        root.getChild("form-beans");
    }

    /**
     * Returns the type of the first form-bean with this name, or null when there is no form-beans
     * element or no match. Each form-bean scanned before the match must have a name attribute, and
     * the matching one must have a type attribute.
     */
    public static String getFormBeanClass(Document d, String name) {

        Element root = d.getRootElement();

        Element forms = root.getChild("form-beans");

        if (forms == null) {
            return null;
        }

        Element form = null;

        List list = forms.getChildren("form-bean");

        String existingName = null;

        for (Iterator i = list.iterator(); i.hasNext();) {
            form = (Element) i.next();
            existingName = form.getAttribute("name").getValue();

            if (name.equals(existingName)) {
                return form.getAttribute("type").getValue();
            }
        }

        return null;
    }

    /**
     * Gets the form bean element with the given name, creating it when it
     * is missing, and sets its type.
     *
     * @param d      The Struts DOM Document.
     * @param name   The name.
     * @param type   The type.
     *
     * @return the form bean element.
     */
    public static Element getFormBean(Document d, String name, String type) {

        // Creates form-beans under the root when it is absent. The type is overwritten on every
        // call, whether the bean is new or existing.
        Element root = d.getRootElement();
        Element forms = root.getChild("form-beans");

        if (forms == null) {
            forms = new Element("form-beans");
            d.getRootElement().addContent(forms);
        }

        Element form = null;

        List list = forms.getChildren("form-bean");

        String existingName = null;

        // There is no break, so with duplicate names the last matching form-bean wins.
        for (Iterator i = list.iterator(); i.hasNext();) {
            Element e = (Element) i.next();
            existingName = e.getAttribute("name").getValue();

            if (name.equals(existingName)) {
                form = e;
            }
        }

        if (form == null) {
            form = new Element("form-bean");

            form.setAttribute("name", name);

            forms.addContent(form);
        }

        form.setAttribute("type", type);

        return form;
    }

    /**
     * Gets the dynamic form bean element with the given name, creating it
     * when it is missing, and adds its form properties.
     *
     * @param d         The Struts DOM Document.
     * @param name      The name.
     * @param type      The type.
     * @param property  The properties and type.
     *
     * @return the form bean element.
     */
    public static Element getDynaFormBean(Document d, String name, String type, List property) {

        // Same lookup-or-create rule as getFormBean, with dynamic="true" added.
        Element root = d.getRootElement();
        Element forms = root.getChild("form-beans");

        if (forms == null) {
            forms = new Element("form-beans");
            d.getRootElement().addContent(forms);
        }

        Element form = null;

        List list = forms.getChildren("form-bean");

        String existingName = null;

        for (Iterator i = list.iterator(); i.hasNext();) {
            Element e = (Element) i.next();
            existingName = e.getAttribute("name").getValue();

            if (name.equals(existingName)) {
                form = e;
            }
        }

        if (form == null) {
            form = new Element("form-bean");

            form.setAttribute("name", name);

            forms.addContent(form);
        }

        form.setAttribute("type", type);
        form.setAttribute("dynamic", "true");

        // Each entry is an Object array: index 0 is the property name and index 1 is a simple
        // class name. The form-property elements are appended on every call, so calling again for
        // an existing bean adds them a second time.
        for (Iterator i = property.iterator(); i.hasNext();) {
            Object[] o = (Object[]) i.next();

            Element prop = new Element("form-property");

            prop.setAttribute("name", (String) o[0]);
            // Prefixes the simple name with java.lang, so "Integer" becomes "java.lang.Integer".
            // Only java.lang types can be expressed this way.
            prop.setAttribute("type", new StringBuffer("java.lang.")
                    .append((String) o[1])
                    .toString());

            if (o[2] != null && !"".equals(((String) o[2]).trim())) {
                prop.setAttribute("initial", (String) o[2]);
            }

            form.addContent(prop);
        }

        return form;
    }

    /**
     * Gets the forward element with the given name, either global or inside
     * the action with the given path, creating it when it is missing.
     *
     * @param d         The Struts DOM Document.
     * @param name      The name.
     * @param path      The forward path.
     * @param redirect  Whether the forward redirects.
     * @param action    The action path, or null for a global forward.
     *
     * @return the forward element.
     */
    public static Element getForward(
            Document d,
            String name,
            String path,
            boolean redirect,
            String action) {

        Element root = d.getRootElement();

        Element forwards = null;

        // A null action means a global forward, and global-forwards is created when it is absent.
        // Otherwise the forward is nested in the action with that path, and that action must
        // already exist, because getAction returns null for an unknown path.
        if (action == null) {
            forwards = root.getChild("global-forwards");

            if (forwards == null) {
                forwards = new Element("global-forwards");
                d.getRootElement().addContent(forwards);
            }
        } else {
            forwards = getAction(d, action);
        }

        Element forward = null;

        List list = forwards.getChildren("forward");

        String existingName = null;

        // There is no break, so with duplicate names the last matching forward is updated.
        for (Iterator i = list.iterator(); i.hasNext();) {
            Element e = (Element) i.next();
            existingName = e.getAttribute("name").getValue();

            if (name.equals(existingName)) {
                forward = e;
            }
        }

        if (forward == null) {
            forward = new Element("forward");

            forward.setAttribute("name", name);

            forwards.addContent(forward);
        }

        forward.setAttribute("path", path);
        // Stored as the text "true" or "false".
        forward.setAttribute("redirect", String.valueOf(redirect));

        return forward;
    }

    /**
     * Declares the message resources with the given parameter (Struts 1.1
     * only) unless they are already declared.
     *
     * @param d         The Struts DOM Document.
     * @param p         The message resources parameter.
     * @param version   The Struts configuration version.
     *
     * @return true if the message resources were already declared.
     */
    public static boolean getApplicationResources(
            Document d,
            String p,
            int version) {

        // Only version 1 declares message resources. For any other version nothing is added and
        // false is returned.
        boolean flag = false;
        Element message = null;

        if (version == 1) {
            List list = d.getRootElement().getChildren("message-resources");

            String existingName = null;

            // Every existing message-resources element must carry a parameter attribute. A new
            // element is appended only when no parameter equals p.
            for (Iterator i = list.iterator(); i.hasNext();) {
                message = (Element) i.next();
                existingName = message.getAttribute("parameter").getValue();

                if (existingName.equals(p)) {
                    flag = true;
                    break;
                }
            }

            if (!flag) {
                message = new Element("message-resources");

                message.setAttribute("parameter", p);

                d.getRootElement().addContent(message);
            }
        }

        return flag;
    }

    /**
     * Gets the data source element with the given key, creating it when it
     * is missing, and adds the given properties to it.
     *
     * @param d      The Struts DOM Document.
     * @param key    The data source key.
     * @param type   The type.
     * @param m      The property names and values.
     *
     * @return the data source element.
     */
    public static Element getDatasource(
            Document d,
            String key,
            String type,
            Map m) {

        // Same lookup-or-create rule as the other get methods, keyed on the key attribute. The
        // type is overwritten on every call.
        Element root = d.getRootElement();
        Element datasources = root.getChild("data-sources");

        if (datasources == null) {
            datasources = new Element("data-sources");
            d.getRootElement().addContent(datasources);
        }

        Element datasource = null;

        List datasourceList = datasources.getChildren("data-source");

        String existingKey = null;

        for (Iterator i = datasourceList.iterator(); i.hasNext();) {
            Element e = (Element) i.next();
            existingKey = e.getAttribute("key").getValue();

            if (key.equals(existingKey)) {
                datasource = e;
            }
        }

        if (datasource == null) {
            datasource = new Element("data-source");

            datasource.setAttribute("key", key);

            datasources.addContent(datasource);
        }

        datasource.setAttribute("type", type);

        // The set-property elements are appended on every call, so existing properties are never
        // replaced. Map values must be Strings. The order follows the map's key iteration order.
        for (Iterator i = m.keySet().iterator(); i.hasNext();) {
            String p = (String) i.next();

            Element property = new Element("set-property");

            property.setAttribute("property", p);
            property.setAttribute("value", (String) m.get(p));

            datasource.addContent(property);
        }

        return datasource;
    }

    /**
     * Loads a struts configuration stream, validate if needed.
     *
     * @param is Input stream.
     * @param validate true if it needs to validate, false otherwise.
     * @param version Version 0 (struts 1.0) or 1 (struts 1.1).
     *
     * @return The document.
     */
    public static Document loadStrutsDocument(
            InputStream is,
            boolean validate,
            int version,
            boolean reconstruct)
            throws Exception {

        // The version indexes Resources.DTD_IDS, so it is checked before any document is built.
        Document result = null;

        if (version < 0 || version > 1) {
            throw new IllegalArgumentException("Version must be 0 or 1");
        }

        // A null stream yields a fresh skeleton document instead of a parse.
        if (is == null) {
            result = createStrutsConfigDocument(version);
        } else {

            SAXBuilder b = new SAXBuilder();
            b.setFactory(new DefaultJDOMFactory());
            // The resolver serves the DTD bundled for this version, whatever system id the file
            // declares.
            b.setEntityResolver(new StrutsResolver(version));
            b.setValidation(validate);

            Document d = b.build(is);
            Element readRootElement = d.getRootElement();

            // The parsed document is always rebuilt in the fixed section order. Top-level elements
            // that are not in the list for this version are not carried over.
            result = reconstructDocument(version, readRootElement);

        } //end if

        // return result
        return result;

    } //end load

    /**
     * Builds a new document whose sections follow the struts-config DTD order, each preceded by a
     * banner comment. Sections are detached from readRootElement, so the source document loses
     * them.
     */
    protected static Document reconstructDocument(int version, Element readRootElement) {

        Element rootElement = new Element("struts-config");

        Document d = createEmptyStrutsConfig(version, rootElement);

        // Different versions of Struts, different tags.
        if (version == 1) {

            // Data sources.
            rootElement.addContent(
                    new Comment(
                            " ========== Data Source Configuration =============================== "));

            reconstructElement(readRootElement, rootElement, "data-sources");

            // form beans
            rootElement.addContent(
                    new Comment(
                            " ========== Form Bean Definitions ================================== "));
            reconstructElement(readRootElement, rootElement, "form-beans");

            // global exceptions
            rootElement.addContent(
                    new Comment(
                            " ========== Global Exception Definitions ============================== "));
            reconstructElement(readRootElement, rootElement, "global-exceptions");

            // global forwards
            rootElement.addContent(
                    new Comment(
                            " ========== Global Forward Definitions =============================== "));
            reconstructElement(readRootElement, rootElement, "global-forwards");

            // action mappings
            rootElement.addContent(
                    new Comment(
                            " ========== Action Mapping Definitions =============================== "));
            reconstructElement(readRootElement, rootElement, "action-mappings");

            // Controller
            rootElement.addContent(
                    new Comment(
                            " ========== Controller Configuration ================================ "));
            reconstructElement(readRootElement, rootElement, "controller");

            // Message resources
            rootElement.addContent(
                    new Comment(
                            " ========== Message Resources Definitions ============================ "));

            // message-resources and plug-in may repeat. All of them are moved, and nothing is
            // added when there are none.
            reconstructElements(readRootElement, rootElement, "message-resources");

            // Plugins
            rootElement.addContent(
                    new Comment(
                            " ========== Plug Ins Configuration ================================= "));

            reconstructElements(readRootElement, rootElement, "plug-in");

        }

        // Different versions of Struts, different tags.
        if (version == 0) {

            // Data sources.
            rootElement.addContent(
                    new Comment(
                            " ========== Data Source Configuration =============================== "));
            reconstructElement(readRootElement, rootElement, "data-sources");

            // form beans
            rootElement.addContent(
                    new Comment(
                            " ========== Form Bean Definitions ================================== "));
            reconstructElement(readRootElement, rootElement, "form-beans");

            // global forwards
            rootElement.addContent(
                    new Comment(
                            " ========== Global Forward Definitions =============================== "));
            reconstructElement(readRootElement, rootElement, "global-forwards");

            // action mappings
            rootElement.addContent(
                    new Comment(
                            " ========== Action Mapping Definitions =============================== "));
            reconstructElement(readRootElement, rootElement, "action-mappings");

        }

        return d;
    }

    /**
     * Moves the named child of readRootElement to rootElement, or adds an
     * empty element of that name when there is none.
     */
    protected static void reconstructElement(Element readRootElement, Element rootElement, String name) {
        // A missing single section becomes an empty element, so the output always contains every
        // section for its version.
        Element e = readRootElement.getChild(name);
        if (e == null) {
            e = new Element(name);
        } else {
            e.detach();
        }
        rootElement.addContent(e);
    }

    /**
     * Moves all children of readRootElement with the given name to
     * rootElement.
     */
    protected static void reconstructElements(Element readRootElement, Element rootElement, String name) {
        List elements = readRootElement.getChildren(name);
        // Copies the children first, because detaching from the live getChildren list while
        // iterating it would fail.
        Vector list = new Vector();
        for (Iterator iter = elements.iterator(); iter.hasNext();) {
            list.add(iter.next());
        }

        for (Enumeration e = list.elements(); e.hasMoreElements();) {
            Element elt = (Element) e.nextElement();
            elt.detach();
            rootElement.addContent(elt);
        }
    }

    /**
     * Loads a web app configuration stream, validate if needed.
     *
     * @param is Input stream.
     * @param validate true if it needs to validate, false otherwise.
     * @param version Version 2 (web app 2.2) or 3 (web app 2.3).
     *
     * @return The document.
     */
    public static Document loadWebAppDocument(InputStream is, boolean validate,
                                              int version) throws Exception {

        Document result = null;

        if (version < 2 || version > 3) {
            throw new IllegalArgumentException("Version must be 2 or 3");
        }

        // Web app documents are parsed as they stand and never reconstructed.
        if (is == null) {
            result = createWebAppDocument(version);
        } else {

            SAXBuilder b = new SAXBuilder();
            b.setFactory(new DefaultJDOMFactory());
            b.setEntityResolver(new StrutsResolver(version));
            b.setValidation(validate);

            result = b.build(is);

        } //end if

        // return result
        return result;

    } //end load

    public static void saveDocument(Document d, OutputStream os, int version, boolean reconstruct) throws IOException {

        // The same output settings appear in every writer method; keep them in step so saved and
        // printed text match.
        XMLOutputter out = new XMLOutputter();

        out.setIndent(true);
        out.setIndentSize(4);
        out.setNewlines(true);
        out.setLineSeparator("\n");
        out.setTextNormalize(true);

        // Versions 2 and 3 are web app documents and are written as they are. Struts documents are
        // rebuilt first only when reconstruct is set, and rebuilding empties d of the moved
        // sections.
        if (version == 2 || version == 3) {
            out.output(d, os);
        } else {
            if (reconstruct) {
                out.output(reconstructDocument(version, d.getRootElement()), os);
            } else {
                out.output(d, os);
            } // end if
        } // end if

    } //end saveDocument()

    public static String printDocument(Document d, int version, boolean reconstruct) throws IOException {

        XMLOutputter out = new XMLOutputter();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        out.setIndent(true);
        out.setIndentSize(4);
        out.setNewlines(true);
        out.setLineSeparator("\n");
        out.setTextNormalize(true);

        // Any version above 1 is treated as a web app document here.
        if (version > 1) {
            out.output(d, baos);
        } else {
            if (reconstruct) {
                out.output(reconstructDocument(version, d.getRootElement()), baos);
            } else {
                out.output(d, baos);
            } // end if
        } // end if

        // The outputter writes UTF-8, the encoding the printed declaration names.
        return baos.toString("UTF-8");

    }

    /**
     * Gets a new empty Doc for a Struts application.
     *
     * @param version Version 0 (struts 1.0) and 1 (struts 1.1).
     *
     * @return the document.
     */
    public static Document createStrutsConfigDocument(int version) {

        // The version indexes Resources.DTD_IDS for the doctype; 0 and 1 are the struts-config
        // rows.
        Element rootElement = new Element("struts-config");

        Document d = createEmptyStrutsConfig(version, rootElement);

        // Different versions of Struts, different tags.
        if (version == 1) {

            // Data sources.
            rootElement.addContent(new Element("data-sources"));

            // form beans
            rootElement.addContent(new Element("form-beans"));

            // global exceptions
            rootElement.addContent(new Element("global-exceptions"));

            // global forwards
            rootElement.addContent(new Element("global-forwards"));

            // action mappings
            rootElement.addContent(new Element("action-mappings"));

            // Controller
            rootElement.addContent(new Element("controller"));

        }

        // Different versions of Struts, different tags.
        if (version == 0) {

            // Data sources.
            rootElement.addContent(new Element("data-sources"));

            // form beans
            rootElement.addContent(new Element("form-beans"));

            // global forwards
            rootElement.addContent(new Element("global-forwards"));

            // action mappings
            rootElement.addContent(new Element("action-mappings"));

        }

        return d;
    }

    /**
     * Creates a document with the given root element and the struts-config
     * doctype of the given version.
     */
    protected static Document createEmptyStrutsConfig(int version, Element rootElement) {

        // doctype
        DocType docType = new DocType("struts-config",
                Resources.DTD_IDS[version][0],
                Resources.DTD_IDS[version][1]);

        // build the Document object
        Document d = new Document(rootElement, docType);
        return d;
    }

    /**
     * Returns only the web-app root with its doctype and no children.
     */
    public static Document createWebAppDocument(int version) {

        if (version < 2 || version > 3) {
            throw new IllegalArgumentException("Version must be 2 or 3");
        } //end if

        // root element
        Element rootElement = new Element("web-app");

        // doc type
        DocType docType = new DocType("web-app",
                Resources.DTD_IDS[version][0],
                Resources.DTD_IDS[version][1]);

        // build the Document object
        Document d = new Document(rootElement, docType);

        return d;

    }

    public static void saveDocument(Document d, PrintWriter pw, int version, boolean reconstruct) throws IOException {

        XMLOutputter out = new XMLOutputter();

        out.setIndent(true);
        out.setIndentSize(4);
        out.setNewlines(true);
        out.setLineSeparator("\n");
        out.setTextNormalize(true);

        if (version == 2 || version == 3) {
            out.output(d, pw);
        } else {
            if (reconstruct) {
                out.output(reconstructDocument(version, d.getRootElement()), pw);
            } else {
                out.output(d, pw);
            } // end if
        } // end if

    } //end saveDocument()

    public static void println(Document d) throws IOException {

        XMLOutputter out = new XMLOutputter();

        out.setIndent(true);
        out.setIndentSize(4);
        out.setNewlines(true);
        out.setLineSeparator("\n");
        out.setTextNormalize(true);

        out.output(d, System.out);

        System.out.println();

    }

    public static String declareModule(Document d, String name, String path, String servletName) throws IOException {

        Element servlet = null;

        List list = d.getRootElement().getChildren("servlet");

        Iterator i = list.iterator();

        String nome = null;

        while (i.hasNext()) {
            servlet = (Element) i.next();

            // Every servlet must have a servlet-name child, or getText fails on null.
            nome = servlet.getChild("servlet-name").getText();

            if (servletName.equals(nome)) {
                // The parameter name is "config/" plus the module name, so "admin" gives
                // "config/admin". It is added to every servlet with a matching name.
                addInitParam(servlet, new StringBuffer("config/").append(name).toString(), path);
            }
        }

        // Prints as a web app document, with version 2 and no reconstruction.
        return printDocument(d, 2, false);

    }
}
