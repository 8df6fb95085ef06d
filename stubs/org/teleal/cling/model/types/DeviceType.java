/*
 * Stand-in for Cling 1.x org.teleal.cling.model.types.DeviceType (library not served): jUPnP's
 * device type ("urn:<namespace>:device:<type>:<version>").
 */
package org.teleal.cling.model.types;

public class DeviceType extends org.jupnp.model.types.DeviceType {

    public DeviceType(String namespace, String type, int version) {
        super(namespace, type, version);
    }
}
