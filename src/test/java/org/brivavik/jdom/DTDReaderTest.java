package org.brivavik.jdom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;

public class DTDReaderTest
{
    @Test
    public void givesTheHelpTextOfAnElementAndAnAttribute()
    {
        String element = DTDReader.getStrutsConfigComment("action-mappings");
        assertTrue(element, element.startsWith("The \"action-mappings\" element describes a set of ActionMapping"));
        assertTrue(element, element.indexOf("The following attributes") == -1);

        String attribute = DTDReader.getStrutsConfigComment("forward", "redirect");
        assertTrue(attribute, attribute.startsWith("Set to \"true\" if a redirect"));
        assertTrue(attribute, attribute.indexOf("[false]") != -1);
        assertTrue(attribute, attribute.indexOf("contextRelative") == -1);
    }

    @Test
    public void anEmptyLineEndsTheHelpTextOfADtdWithUnixLineEnds() throws Exception
    {
        Field dtd = DTDReader.class.getDeclaredField("dtd");
        dtd.setAccessible(true);
        String text = DTDReader.readDTD();
        dtd.set(null, text.replaceAll("\r", ""));
        try
        {
            String element = DTDReader.getStrutsConfigComment("forward");
            assertTrue(element, element.indexOf("className") == -1);
            String attribute = DTDReader.getStrutsConfigComment("forward", "name");
            assertTrue(attribute, attribute.indexOf("module-relative") == -1);
        }
        finally
        {
            dtd.set(null, text);
        }
    }

    @Test
    public void anUndeclaredElementGivesTheErrorText()
    {
        assertEquals("java.lang.StringIndexOutOfBoundsException",
            DTDReader.getStrutsConfigComment("nothing", "path").split(":")[0]);
    }
}
