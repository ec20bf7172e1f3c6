package org.brivavik.xslgen;

import java.io.InputStream;
import java.io.StringWriter;

import javax.xml.transform.Templates;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.jdom.Document;
import org.jdom.transform.JDOMSource;

/**
 * Classe XsltTransform: applies one XSLT stylesheet to JDOM documents.
 */
public class XsltTransform
{

	/** Field templates */
	private Templates templates;

	/**
	 * Constructor XsltTransform
	 *
	 * @param stylesheet the XSLT stylesheet, such as the bean.xsl resource of this package
	 *
	 * @throws TransformerException
	 */
	public XsltTransform(InputStream stylesheet)
		throws TransformerException
	{
		templates = TransformerFactory.newInstance().newTemplates(new StreamSource(stylesheet));
	}

	/**
	 * Method transform
	 *
	 * @param document
	 *
	 * @return the text the stylesheet gives for the document
	 *
	 * @throws TransformerException
	 */
	public String transform(Document document)
		throws TransformerException
	{

		StringWriter out = new StringWriter();

		templates.newTransformer().transform(new JDOMSource(document), new StreamResult(out));

		return out.toString();
	}
}
