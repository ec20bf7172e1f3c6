/*
 * Holds constant tables for the struts-config and web-app document types, indexed by the version
 * numbers that JDomStruts takes: 0 and 1 for Struts, 2 and 3 for web apps. JDomStruts reads the
 * identifiers from DTD_IDS to build each new document's doctype.
 */
package org.brivavik.jdom;

/**
 * Holds the DTD locations and identifiers for Struts and web app documents.
 */
public class Resources {


    /**
     * Each bundled DTD resource path appears twice in a row, one pair per version, in the same 0
     * to 3 order as the rows of DTD_IDS.
     */
    public final static String[] DTDS = {
        "/org/brivavik/jdom/struts-config_1_0.dtd",
        "/org/brivavik/jdom/struts-config_1_0.dtd",
        "/org/brivavik/jdom/struts-config_1_1.dtd",
        "/org/brivavik/jdom/struts-config_1_1.dtd",
        "/org/brivavik/jdom/web-app_2_2.dtd",
        "/org/brivavik/jdom/web-app_2_2.dtd",
        "/org/brivavik/jdom/web-app_2_3.dtd",
        "/org/brivavik/jdom/web-app_2_3.dtd",
	    };

    /**
     * The row index is the version number. Columns 0 and 1, the public and system identifiers, go
     * to the DocType constructor, and column 2 is a version label. A version outside 0 to 3 throws
     * ArrayIndexOutOfBoundsException.
     */
    public final static String[][] DTD_IDS = {

        /* 0 struts config */
        {"-//Apache Software Foundation//DTD Struts Configuration 1.0//EN",
            "http://jakarta.apache.org/struts/dtds/struts-config_1_0.dtd",
            "1.0"},

        /* 1 struts config */
        {"-//Apache Software Foundation//DTD Struts Configuration 1.1//EN",
            "http://jakarta.apache.org/struts/dtds/struts-config_1_1.dtd",
            "1.1"},

        /* 2 web app */
        {"-//Sun Microsystems, Inc.//DTD Web Application 2.2//EN",
            "http://java.sun.com/j2ee/dtds/web-app_2_2.dtd",
            "2.2"},

        /* 3 web app */
        {"-//Sun Microsystems, Inc.//DTD Web Application 2.3//EN",
            "http://java.sun.com/j2ee/dtds/web-app_2_3.dtd",
            "2.3"},

    };


}
