/*
 * Tests JavaClass, a model of a class to generate, built from properties and methods and described
 * as JDOM for stylesheets. The person helper builds the sample class used here and by
 * XsltTransformTest. The tests expect type names shortened to simple names with their packages
 * collected as imports. They also expect a property to add a field with getter and setter, and
 * comments to come from an explicit text or else from a comment provider. A first comment is
 * stripped of its markers and placed before the class comment.
 */
package org.brivavik.xslgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.jdom.Element;
import org.junit.Test;

public class JavaClassTest
{
    /**
     * A class in a package with a superclass, an interface, a property, a method and an
     * invalidated method.
     */
    static JavaClass person()
    {
        JavaClass javaClass = new JavaClass();
        javaClass.setName("demo.gen.Person");
        javaClass.setSuperclass("java.util.ArrayList");
        javaClass.addInterfaces("java.lang.Runnable");
        // The constructor registers the property with the class. The tests expect it to add a
        // private field and a getter and setter as the first two methods.
        new JavaProperty(javaClass, "java.util.Date", "birth");

        JavaMethod save = new JavaMethod(javaClass, "int", "save");
        // The one-argument form derives the name from the type, so java.io.File becomes "File
        // file" in the generated signature.
        save.addParameter("java.io.File");
        save.addParameter("boolean", "append");
        save.addExceptions("java.io.IOException");
        save.setBody("return append ? 1 : 0;");

        // With no return type given, the invalidated method gets a body that throws
        // UnsupportedOperationException.
        JavaMethod run = new JavaMethod(javaClass, "run");
        javaClass.invalidateMethod(run);
        return javaClass;
    }

    static String text(Element element, String path)
    {
        // Each "/"-separated name descends one child level; a missing child gives null and a
        // NullPointerException on the next step.
        String[] names = path.split("/");
        for (int i = 0; i < names.length; i++)
        {
            element = element.getChild(names[i]);
        }
        return element.getText();
    }

    @Test
    public void describesAClassAsXml() throws Exception
    {
        JavaClass javaClass = person();
        Element bean = javaClass.toDocument().getRootElement();

        assertEquals("demo.gen", text(bean, "package"));
        assertEquals("Person", text(bean, "name"));
        assertEquals("ArrayList", text(bean, "extends"));
        assertEquals("Runnable", text(bean, "implements/name"));
        // Imports follow the order types were first cleaned: superclass, property type, parameter,
        // exception. java.lang.Runnable and primitives are not imported.
        assertEquals(Arrays.asList(new String[] {"java.util.ArrayList", "java.util.Date", "java.io.File", "java.io.IOException"}),
            javaClass.getImports());

        Element birth = bean.getChild("attribute");
        assertEquals("private", text(birth, "modifier"));
        assertEquals("Date", text(birth, "type"));

        List methods = bean.getChildren("method");
        // Four methods: the property's getter and setter, then save, then run.
        assertEquals(4, methods.size());
        Element getter = (Element) methods.get(0);
        assertEquals("getBirth", text(getter, "name"));
        assertEquals("return birth;", text(getter, "body"));
        // The setter's single parameter reads "Date birth".
        assertEquals("Date birth", text((Element) methods.get(1), "parameters/name"));
        Element save = (Element) methods.get(2);
        assertEquals(2, save.getChild("parameters").getChildren().size());
        assertEquals("IOException", text(save, "throws/name"));
        assertTrue(text((Element) methods.get(3), "body").indexOf(
            "throw new UnsupportedOperationException(\"Generated method 'run(...)' not implemented.\");") != -1);

        String xml = javaClass.toXml();
        assertTrue(xml, xml.indexOf("<name>Person</name>") != -1);
    }

    @Test
    public void cleanImportsAllButJavaLangAndPrimitives()
    {
        JavaClass javaClass = new JavaClass();
        // clean strips the package from every name, but records an import only for types outside
        // java.lang that are not primitives.
        assertEquals("List", javaClass.clean("java.util.List"));
        assertEquals("String", javaClass.clean("java.lang.String"));
        assertEquals("int", javaClass.clean("int"));
        assertEquals(Arrays.asList(new String[] {"java.util.List"}), javaClass.getImports());

        JavaMethod method = new JavaMethod(javaClass, "m");
        method.addParameter("java.math.BigDecimal");
        method.addParameter("String", "text");
        // A derived parameter name is the simple type name with its first letter lower-cased.
        assertEquals(Arrays.asList(new String[] {"BigDecimal bigDecimal", "String text"}), method.getParameters());
    }

    @Test
    public void commentsComeFromTheProviderUnlessSet()
    {
        JavaClass javaClass = person();
        // The provider supplies comments only where none was set, as the explicit "Saves." on save
        // shows.
        javaClass.setCommentProvider(new ICommentProvider()
        {
            public String getClassComment(JavaClass c)
            {
                return "Class " + c.getName();
            }

            public String getMethodComment(JavaMethod m)
            {
                return "Method " + m.getName() + "\nsecond line";
            }

            public String getAttributeComment(JavaAttribute a)
            {
                return "Field " + a.getName();
            }
        });
        ((JavaMethod) javaClass.getMethods().get(2)).setComment("Saves.");

        Element bean = javaClass.toElement();
        assertEquals("\n/** Class Person */ ", text(bean, "comment"));
        List methods = bean.getChildren("method");
        // The property's getter got its comment from addProperties.
        assertEquals("\n/** \n * Returns the birth.\n * @return Date\n */ ", text((Element) methods.get(0), "comment"));
        assertEquals("\n/** Saves. */ ", text((Element) methods.get(2), "comment"));
        // The provider's "\n" splits the text into separate starred lines.
        assertEquals("\n/** \n * Method run\n * second line\n */ ", text((Element) methods.get(3), "comment"));
    }

    @Test
    public void aFirstCommentIsUncommentedAndPutBeforeTheClassComment()
    {
        JavaClass javaClass = new JavaClass();
        javaClass.setName("A");
        javaClass.setFirstComment("/** First line\n * second line\n */", true);
        // Comment markers and leading stars are stripped, and the text is followed by blank lines
        // and the "A.java created by" note.
        assertTrue(javaClass.getComment(), javaClass.getComment().startsWith(" First line\n second line\n\n\n \n\nA.java created by"));
        // uncomment turns null into an empty string.
        assertEquals("", javaClass.uncomment(null));

        // A comment on one line, as getCommentCommented gives it.
        JavaClass single = new JavaClass();
        single.setName("B");
        single.setComment("Single");
        // The one-line framed text from getCommentCommented uncomments to " Single " without the
        // closing marker.
        single.setFirstComment(single.getCommentCommented(), true);
        assertTrue(single.getComment(), single.getComment().startsWith(" Single \n\n") && single.getComment().indexOf("*/") == -1);

        single.setComment("");
        // An empty comment still gets the full frame.
        assertEquals("\n/**  */ ", single.getCommentCommented());
    }
}
