package org.brivavik.jdom;

/**
 * A brief attempt to manipulate struts configurations with JDOM.
 */
public class StrutsUtils {


    /**
     * Returns true if the path is not null and not empty.
     */
	public static boolean validatePath(String path) {

		if (path == null) {
			return false;
		}

		// A string holding only spaces passes.
		if (path.length() < 1) {
			return false;
		}

		return true;
	}

    /**
    * Validates a config path the same way as any other path.
    */
   public static boolean validateConfigPath(String path) {
       return validatePath(path);
   }

    /**
    * Returns true if the name contains no space.
    */
   public static boolean validateName(String name) {
   
	   // The name must not be null. Only the space character is rejected, so tabs pass.
	   if (name.indexOf(" ") == -1) {
   		   return true;
	   }

	   return false;
   }


	public static boolean validateInputJspExt(String input) {

		if (input == null) {
			return false;
		}

		// Five is the length of "/" plus ".jsp", so "/.jsp" is the shortest input that passes.
		if (input.length() < 5) {
			return false;
		}

		if (!input.startsWith("/")) {
			return false;
		}

		if (!input.endsWith(".jsp")) {
			return false;
		}

		if (input.indexOf(' ') != -1) {
			return false;
		}

		return true;
	}

	public static String getMessageTag(String label) {
		// The label is inserted without escaping, so "title" gives <bean:message key="title"/>.
		return new StringBuffer("<bean:message key=\"").append(label).append("\"/>").toString();
	}

    public static void addNewLine(StringBuffer content, String comment) {
	if (content == null) {
	    content = new StringBuffer();
	}
	content.append('\n');
    }

    public static void addComment(StringBuffer content, String comment) {
	if (content == null) {
	    content = new StringBuffer();
	}
	// Writes a blank line, then the comment prefixed by "# ".
	content.append("\n# ").append(comment).append('\n');
    }

    public static void addMessage(StringBuffer content, String key) {
	// Uses the key as its own value, so "ok" gives the line "ok=ok".
	addMessage(content, key, key);
    }

    public static void addMessage(StringBuffer content, String key, String value) {
	if (content == null) {
	    content = new StringBuffer();
	}
	content.append(key).append("=").append(value).append('\n');
    }






}
