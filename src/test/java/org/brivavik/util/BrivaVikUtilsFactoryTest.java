/*
 * Tests the static BrivaVikUtilsFactory. The caller registers its own IFileUtils, IJavaUtils and
 * IProjectUtils classes, then calls init, after which the static facades FileUtils, JavaUtils and
 * ProjectUtils answer through objects of those classes. Before init a facade throws
 * IllegalArgumentException, and after init a setter throws it too, so registration has to come
 * first and only once. The three nested classes are stubs with easily predicted answers.
 */
package org.brivavik.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class BrivaVikUtilsFactoryTest
{
    public static class Files implements IFileUtils
    {
        public String getSrcPath(Object selected)
        {
            // For example "p" gives "p/src".
            return selected + "/src";
        }

        public boolean classExist(Object project, String className)
        {
            // Only names starting with "java." count as existing, so "java.util.List" is true.
            return className.startsWith("java.");
        }

        public boolean fileExist(Object project, Object file)
        {
            return false;
        }
    }

    public static class Java implements IJavaUtils
    {
        public boolean validateMethodName(String text)
        {
            // The validators read charAt(0), so an empty string would throw
            // StringIndexOutOfBoundsException; the test passes only non-empty names.
            return Character.isJavaIdentifierStart(text.charAt(0));
        }

        public boolean validateJavaTypeName(String text)
        {
            return Character.isUpperCase(text.charAt(0));
        }

        public boolean validatePackageName(String text)
        {
            // "Org.x" differs from its lower-case form, so it is rejected.
            return text.equals(text.toLowerCase());
        }

        public boolean validateFieldName(String text)
        {
            return Character.isLowerCase(text.charAt(0));
        }
    }

    public static class Project implements IProjectUtils
    {
        /**
         * One map serves all projects; keys are joined as project + "/" + key, for example "p/k".
         */
        private Map properties = new HashMap();

        public String getPersistentProperty(Object project, Object key)
        {
            return (String) properties.get(project + "/" + key);
        }

        public void setPersistentProperty(Object project, Object key, String value)
        {
            properties.put(project + "/" + key, value);
        }
    }

    @Test
    public void facadesServeTheCallersUtilitiesOnceInitialized() throws Exception
    {
        // The factory is static, so the whole life cycle is one test.
        try
        {
            // No classes are registered yet, so the facade must refuse.
            FileUtils.getSrcPath("p");
            fail("facade served before init");
        }
        catch (IllegalArgumentException e)
        {
        }

        BrivaVikUtilsFactory.setFileUtilsClass(Files.class);
        BrivaVikUtilsFactory.setJavaUtilsClass(Java.class);
        BrivaVikUtilsFactory.setProjectUtilsClass(Project.class);
        BrivaVikUtilsFactory.init();

        assertEquals("p/src", FileUtils.getSrcPath("p"));
        assertTrue(FileUtils.classExist("p", "java.util.List"));
        assertFalse(FileUtils.fileExist("p", "f"));
        assertTrue(JavaUtils.validateJavaTypeName("Person"));
        assertFalse(JavaUtils.validatePackageName("Org.x"));
        assertTrue(JavaUtils.validateFieldName("name"));
        assertTrue(JavaUtils.validateMethodName("run"));
        ProjectUtils.setPersistentProperty("p", "k", "v");
        assertEquals("v", ProjectUtils.getPersistentProperty("p", "k"));

        try
        {
            // A setter after init must refuse rather than swap the utilities being served.
            BrivaVikUtilsFactory.setFileUtilsClass(Files.class);
            fail("setter accepted after init");
        }
        catch (IllegalArgumentException e)
        {
        }
    }
}
