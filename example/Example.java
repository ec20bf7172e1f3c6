import java.io.FileInputStream;

import org.apache.struts.config.ForwardConfig;
import org.brivavik.jdom.JDomStruts;
import org.brivavik.struts.config.ActionMapping;
import org.brivavik.struts.config.ApplicationConfig;
import org.brivavik.struts.config.BrivaVikConfigLoader;
import org.brivavik.xslgen.JavaClass;
import org.brivavik.xslgen.JavaMethod;
import org.brivavik.xslgen.JavaProperty;
import org.brivavik.xslgen.XsltTransform;
import org.jdom.Document;

/**
 * Loads example/struts-config.xml, adds a form bean and an action to it, and prints the Java
 * source of a small class.
 */
public class Example
{
    public static void main(String[] args) throws Exception
    {
        String path = "example/struts-config.xml";
        ApplicationConfig config = BrivaVikConfigLoader.retriveApplicationConfig(1, "", path,
            new FileInputStream(path));

        org.apache.struts.config.ActionConfig[] actions = config.findActionConfigs();
        for (int i = 0; i < actions.length; i++)
        {
            ActionMapping action = (ActionMapping) actions[i];
            System.out.println("action " + action.getPath() + " -> " + action.getType());
            ForwardConfig[] forwards = action.findForwardConfigs();
            for (int j = 0; j < forwards.length; j++)
            {
                System.out.println("    forward " + forwards[j]);
            }
        }
        org.apache.struts.config.FormBeanConfig[] forms = config.findFormBeanConfigs();
        for (int i = 0; i < forms.length; i++)
        {
            System.out.println("form-bean " + forms[i].getName() + " -> " + forms[i].getType());
        }

        Document document = config.getStrutsconfigDocument();
        JDomStruts.getFormBean(document, "searchForm", "example.SearchForm");
        JDomStruts.getAction(document, "searchForm", "example.SearchAction", "/search.jsp",
            "/search", "request", "true", null, null, null, null);
        JDomStruts.getForward(document, "found", "/found.jsp", false, "/search");
        System.out.println();
        System.out.println(JDomStruts.printDocument(document, 1, false));

        JavaClass javaClass = new JavaClass();
        javaClass.setName("example.SearchForm");
        javaClass.setSuperclass("org.apache.struts.action.ActionForm");
        new JavaProperty(javaClass, "java.lang.String", "query");
        JavaMethod reset = new JavaMethod(javaClass, "reset");
        reset.setBody("query = null;");
        XsltTransform transform = new XsltTransform(XsltTransform.class.getResourceAsStream("bean.xsl"));
        System.out.println(transform.transform(javaClass.toDocument()));
    }
}
