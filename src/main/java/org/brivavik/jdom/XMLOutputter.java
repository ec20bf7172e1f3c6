/*
 * Extends the JDOM outputter so each comment starts on a fresh, indented line and an element's
 * attributes go one per indented line once the element has at least numberAttributesForNewLine of
 * them. Both overrides find the nesting depth by walking getParent() up to null, then reuse the
 * inherited indent and printing methods.
 */
package org.brivavik.jdom;

import java.io.IOException;
import java.io.Writer;
import java.util.List;

import org.jdom.Attribute;
import org.jdom.Comment;
import org.jdom.Element;
import org.jdom.Namespace;

/**
 * Add newlines before comments and attributes
 */
public class XMLOutputter extends org.jdom.output.XMLOutputter
{
    /**
     * Compared with the attribute count. With the default 4, three attributes stay on the tag line
     * and four break onto separate lines; zero or less breaks every attribute.
     */
    protected int numberAttributesForNewLine = 4;

    protected void printComment(Comment comment, Writer out)
    throws IOException 
    {
        // Depth is the number of ancestor elements: 0 for a comment outside the root, 1 for one
        // directly inside it.
        int level = 0;
        Element e = comment.getParent();
        while (e != null)
        {
            e = e.getParent();
            ++level;
        }
        
        out.write("\n");
        indent(out, level);
        
        super.printComment(comment, out);
    }

    
    protected void printAttributes(List attributes, Element parent, Writer out,
        NamespaceStack namespaces) throws IOException 
    {
        int level = 0;
        // Counting starts at the parent itself, so the root element's attributes are indented one
        // level.
        Element e = parent;
        while (e != null)
        {
            e = e.getParent();
            ++level;
        }
        
        int size = attributes.size();
        for (int i = 0; i < attributes.size(); i++) 
        {
            Attribute attribute = (Attribute) attributes.get(i);
            Namespace ns = attribute.getNamespace();
            // An attribute's namespace not yet in scope is declared on this tag.
            if (ns != Namespace.NO_NAMESPACE && ns != Namespace.XML_NAMESPACE
                && !ns.getURI().equals(namespaces.getURI(ns.getPrefix())))
            {
                out.write(" xmlns:" + ns.getPrefix() + "=\"" + ns.getURI() + "\"");
                // Pushing puts the namespace in scope, so a later attribute with the same prefix
                // and URI skips the declaration.
                namespaces.push(ns);
            }
            if (size >= numberAttributesForNewLine)
            {
                out.write("\n");
                indent(out, level);
            }
            else
            {
                out.write(" ");
            }
            
            out.write(attribute.getQualifiedName());
            out.write("=");

            out.write("\"");
            out.write(escapeAttributeEntities(attribute.getValue()));
            out.write("\"");
        }
    }

    public int getNumberAttributesForNewLine()
    {
        return numberAttributesForNewLine;
    }
    
    public void setNumberAttributesForNewLine(int numberAttributesForNewLine)
    {
        this.numberAttributesForNewLine = numberAttributesForNewLine;
    }
}
