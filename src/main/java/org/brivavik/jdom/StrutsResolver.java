package org.brivavik.jdom;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * A entity resolver for struts files.
 */

public class StrutsResolver implements EntityResolver {

		private int version;

		public StrutsResolver(int version) {
			this.version = version;
		} //end constructor()

		/**
		 * Resolves every entity to the bundled DTD for this version.
		 */
        public InputSource resolveEntity(String publicId, String systemId) {

        		// The public and system ids are ignored. The DTD is chosen only by version, and
        		// the name is relative to this class's package.
        		String resource = null;

        		if (version == 0) {
        			resource = "struts-config_1_0.dtd";
        		}

        		if (version == 1) {
        			resource = "struts-config_1_1.dtd";
        		}

        		if (version == 2) {
        			resource = "web-app_2_2.dtd";
        		}// end if

        		if (version == 3) {
        			resource = "web-app_2_3.dtd";
        		}// end if

        		try {
		            return new InputSource(getClass().getResource(resource).openStream());
        		} catch (Exception e) {
        			// An unknown version or a missing resource gives null. Under the
        			// EntityResolver contract the parser then falls back to the declared system
        			// id.
        			return null;
        		}// end try-catch
        }

}
