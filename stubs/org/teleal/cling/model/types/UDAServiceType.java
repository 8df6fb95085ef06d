/*
 * Stand-in for Cling 1.x org.teleal.cling.model.types.UDAServiceType (library not served): jUPnP's
 * service type in the "schemas-upnp-org" namespace.
 */
package org.teleal.cling.model.types;

public class UDAServiceType extends org.jupnp.model.types.UDAServiceType {

    public UDAServiceType(String type) {
        super(type);
    }
}
