/*
 * Stand-in for Cling 1.x org.teleal.cling.model.XMLUtil (library not served): hands on to jUPnP.
 */
package org.teleal.cling.model;

import org.w3c.dom.Document;

public class XMLUtil {

    public static String documentToString(Document document) throws Exception {
        return org.jupnp.model.XMLUtil.documentToString(document);
    }
}
