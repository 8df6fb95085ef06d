/*
 * Stand-in for Cling 1.x org.teleal.cling.model.types.UDAServiceId (library not served): jUPnP's
 * service id in the "upnp-org" namespace.
 */
package org.teleal.cling.model.types;

public class UDAServiceId extends org.jupnp.model.types.UDAServiceId {

    public UDAServiceId(String id) {
        super(id);
    }
}
