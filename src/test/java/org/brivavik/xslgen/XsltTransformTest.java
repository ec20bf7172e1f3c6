/*
 * Tests that JavaClass.write hands the class to the ISourceFileWriter set on it. It also tests
 * that the bean.xsl stylesheet turns the class's document into Java source that the system
 * compiler accepts. A recording writer keeps the class and the transformed text instead of writing
 * a file. A class with no writer set must refuse write with IllegalStateException.
 */
package org.brivavik.xslgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;

import javax.tools.ToolProvider;

import org.jdom.Document;
import org.junit.Test;

public class XsltTransformTest
{
    /** Keeps what it is handed, as a caller's writer would write it to a file. */
    static class Writer implements ISourceFileWriter
    {
        JavaClass javaClass;
        String source;

        /**
         * Records the class, then sends its document through the second write, the path a file
         * writer would also take.
         */
        public void write(JavaClass javaClass, XsltTransform transform) throws Exception
        {
            this.javaClass = javaClass;
            write(javaClass.toDocument(), transform);
        }

        public void write(Document document, XsltTransform transform) throws Exception
        {
            source = transform.transform(document);
        }

        public void setResourcePath(String resourcePathDefault)
        {
        }
    }

    @Test
    public void writesSourceThatCompiles() throws Exception
    {
        JavaClass javaClass = JavaClassTest.person();
        Writer writer = new Writer();
        javaClass.setSourceFileWriter(writer);
        // bean.xsl is looked up relative to XsltTransform's package.
        javaClass.write(new XsltTransform(XsltTransform.class.getResourceAsStream("bean.xsl")));

        assertSame(javaClass, writer.javaClass);
        String source = writer.source;
        assertTrue(source, source.indexOf("package demo.gen;") != -1);
        assertTrue(source, source.indexOf("public class Person extends ArrayList implements Runnable") != -1);
        assertTrue(source, source.indexOf("public int save(File file, boolean append) throws IOException") != -1);

        // Deleting the temp file frees its unique name for use as a directory.
        File dir = File.createTempFile("xslgen", "");
        dir.delete();
        // The source goes under demo/gen to match its package, and -d writes the class file beside
        // it.
        new File(dir, "demo/gen").mkdirs();
        File file = new File(dir, "demo/gen/Person.java");
        FileWriter out = new FileWriter(file);
        out.write(source);
        out.close();
        ByteArrayOutputStream errors = new ByteArrayOutputStream();
        // getSystemJavaCompiler returns null when only a runtime without the compiler is present.
        // A status of 0 means the source compiled.
        int status = ToolProvider.getSystemJavaCompiler().run(null, null, errors,
            "-nowarn", "-d", dir.getPath(), file.getPath());
        // On failure the message shows the source followed by the compiler's errors.
        assertEquals(source + errors, 0, status);
        assertTrue(new File(dir, "demo/gen/Person.class").exists());
    }

    @Test
    public void refusesToWriteWithoutAWriter() throws Exception
    {
        try
        {
            // person() sets no writer, so write must throw before the null transform is used.
            JavaClassTest.person().write(null);
            fail("written without a writer");
        }
        catch (IllegalStateException e)
        {
        }
    }
}
