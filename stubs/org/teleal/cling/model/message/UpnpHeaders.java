/*
 * Stand-in for Cling 1.x org.teleal.cling.model.message.UpnpHeaders (library not served): jUPnP's
 * header map (keys normalised, e.g. "Usn", "Server").
 */
package org.teleal.cling.model.message;

import java.util.List;
import java.util.Map;

public class UpnpHeaders extends org.jupnp.model.message.UpnpHeaders {

    public UpnpHeaders(Map<String, List<String>> headers) {
        super(headers);
    }
}
