package org.brivavik.jdom;

import java.io.IOException;
import java.io.InputStream;
import java.util.StringTokenizer;

public class DTDReader
{
    private static String    dtd          = null;

    /**
     * Returns the XML comment block that describes the struts-config element specified. This is done by
     * tokenizing the XML string on "\n" characters and obtaining the first comment
     * block (everything inside "<!-- -->" tags) above the specified element declaration.
     *
     * @return The String description.
     * @param element The name of the element, such as "struts-config"
     */
    public static String getStrutsConfigComment ( String element )
    {
        try
        {
            // get all the text of the DTD. We only want the comment about
            // the element, so remove all other DTD lines like the ATTLIST and
            // ELEMENT sections
            if (dtd == null)
            {
                dtd = readDTD ( );
            }
            String comment = dtd;
            String eDec = "<!ELEMENT " + element + " ";
            int index = comment.indexOf ( eDec );
            // Cuts off the declaration and the five characters before it. If the element is not
            // declared, indexOf gives -1, so substring(0, -6) throws and the outer catch returns
            // the exception text.
            comment = comment.substring ( 0, index - 5 );
            index = comment.lastIndexOf ( "<!--" );
            comment = comment.substring ( index + 4 );

            // the comment we are looking for is the last text inside
            // comment tags
            // just before the "<!ELEMENT <<element>>" line. The comment contains
            // the text describing the element, as well as more comments about
            // attributes below.
            // in addition to the comment describing the element
            // there may be an additional comment describing the attributes. If
            // so, remove it.

            // lastIndexOf here searches backwards, as the last occurence of
            // "The following attributes..." will be where it begins.
            try
            {
                // If the phrase is absent, lastIndexOf gives -1 and substring(0, -1) throws, which
                // the catch below relies on.
                index = comment.lastIndexOf ( "The following attributes are defined:" );
                comment = comment.substring ( 0, index );
            }
            catch ( StringIndexOutOfBoundsException e )
            {
                // if it is not found, that's ok, then we don't have an
                // attribute comment
                // block to strip off.
                comment = comment.trim ( );
            }

            // the comment we are looking for will be all the text up until two
            // consecutive newlines
            StringBuffer results = new StringBuffer ( );
            boolean nl = false;
            // Because newlines come back as tokens, an empty line yields two adjacent "\n" tokens
            // and no empty token; a line holding nothing but blanks or tabs yields a blank token
            // after a newline. Either one ends the comment.
            StringTokenizer tokens = new StringTokenizer ( comment, "\n", true );
            while (tokens.hasMoreElements ( ))
            {
                String token = tokens.nextToken ( );
                if ("\n".equals ( token ))
                {
                    // an empty line: two consecutive newlines
                    if (nl)
                    {
                        break;
                    }
                    nl = true;
                    continue;
                }
                results.append ( token.trim ( ) + "\n" );
                // break if we have found two consecutive newlines
                if ("".equals ( token.trim ( ) ) && nl)
                {
                    break;
                }
                nl = false;
            }
            comment = results.toString ( );

            // now process the comment to be more usable
            comment = trimNewLines ( comment );

            return comment;
        }
        catch (Exception e)
        {
            // The exception text is returned in place of a comment, so callers get a string either
            // way.
            e.printStackTrace ( );
            return e.toString ( );
        }

    }

    /**
     * Returns the XML comment block that describes the struts-config attribute specified. This is done by
     * obtaining the string with the property name contained within it, then truncating
     * everything up to that str, then tokenizing the XML string on "\n" characters
     * and obtaining the attribute comment, as surrounded by newlines and spaces.
     *
     * @return The String description, wrapped at about 60 characters.
     * @param element The name of the element the attribute is in, such as "struts-config"
     * @param name The name of the attribute
     */
    public static String getStrutsConfigComment ( String element, String name )
    {
        String result = null;
        try
        {
            // get all the text of the DTD. We only want the comment about
            // the property, so remove all other DTD lines like the ATTLIST and
            // ELEMENT sections
            if (dtd == null)
            {
                dtd = readDTD ( );
            }
            String comment = dtd;
            String eDec = "<!ELEMENT " + element + " ";
            int index = comment.indexOf ( eDec );
            comment = comment.substring ( 0, index - 5 );
            index = comment.lastIndexOf ( "<!--" );
            comment = comment.substring ( index + 4 );

            // the comment for the desired attribute is all text after a certain
            // point, and up until 2 consecutive newline characters
            // the desired point begins where the property name occours
            // find the property name in the DTD
            index = comment.indexOf ( "    " + name + "  " );
            if (index == -1)
            {
                // the attribute is not described in the element's comment
                return "";
            }
            comment = comment.substring ( index + ("    " + name + "  ").length ( ) );

            // the comment we are looking for will be all the text up until two
            // consecutive newlines
            StringBuffer results = new StringBuffer ( );
            boolean nl = false;
            StringTokenizer tokens = new StringTokenizer ( comment, "\n", true );

            while (tokens.hasMoreElements ( ))
            {
                String token = tokens.nextToken ( );
                if ("\n".equals ( token ))
                {
                    // an empty line: two consecutive newlines
                    if (nl)
                    {
                        break;
                    }
                    nl = true;
                    continue;
                }
                results.append ( token.trim ( ) + "\n" );
                // break if we have found two consecutive newlines
                if ("".equals ( token.trim ( ) ) && nl)
                {
                    break;
                }
                nl = false;
            }
            comment = results.toString ( );

            // process further to make more readable
            comment = trimNewLines ( comment, "\n" );

            result = wrap ( comment, 60 );
        }
        catch (Exception e)
        {
            result = e.toString ( );
        }
        return result;
    }

    /**
     * Read the entire dtd into a String.
     */
    public static String readDTD ( ) throws IOException
    {
        // The name resolves relative to this class's package. A missing resource gives null, and
        // read then throws a NullPointerException that both callers catch.
        InputStream in = DTDReader.class.getResourceAsStream ( "struts-config_1_1.dtd" );
        // read the entire dtd into a String
        StringBuffer buffer = new StringBuffer ( );
        byte[] buf = new byte[1];
        while (in.read ( buf ) != -1)
        {
            // Each byte becomes one char, so only ASCII text comes through unchanged.
            buffer.append ( (char)buf[0] );
        }
        in.close ( );
        return buffer.toString ( );
    }

    /**
     * Joins the space separated words of the text again, starting a new line
     * once the current line is longer than numberChars.
     */
    private static String wrap ( String text, int numberChars )
    {
        StringBuffer buff = new StringBuffer ( );
        StringTokenizer tokens = new StringTokenizer ( text, " " );
        // position in buff where the current line starts
        int i = 0;

        while (tokens.hasMoreElements ( ))
        {
            // The count since i includes trailing spaces. The word appended once it passes
            // numberChars ends the line, so lines run longer than numberChars. i then points at
            // that word, so the next count includes it.
            if (buff.length ( ) - i > numberChars)
            {
                i = buff.length ( );
                buff.append ( tokens.nextToken ( ).trim ( ) + "\n" );
            }
            else
            {
                buff.append ( tokens.nextToken ( ).trim ( ) + " " );
            }
        }
        return buff.toString ( );
    }

    /**
     * Trims every line of the text and joins the lines with a space.
     */
    private static String trimNewLines ( String text )
    {
        return trimNewLines ( text, " " );
    }

    /**
     * Trims every non-empty line of the text and appends c after each one.
     */
    private static String trimNewLines ( String text, String c )
    {
        StringBuffer buff = new StringBuffer ( );
        // Delimiters are not returned, so empty lines vanish. c follows every line, including the
        // last.
        StringTokenizer tokens = new StringTokenizer ( text, "\n" );
        while (tokens.hasMoreElements ( ))
        {
            String token = tokens.nextToken ( );
            buff.append ( token.trim ( ) + c );
        }
        return buff.toString ( );
    }
}
