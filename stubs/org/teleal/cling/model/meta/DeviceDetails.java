/*
 * Stand-in for Cling 1.x org.teleal.cling.model.meta.DeviceDetails (library not served): a view of
 * jUPnP's device details.
 */
package org.teleal.cling.model.meta;

public class DeviceDetails {

    private final org.jupnp.model.meta.DeviceDetails details;

    public DeviceDetails(org.jupnp.model.meta.DeviceDetails details) {
        this.details = details;
    }

    public String getFriendlyName() {
        return details.getFriendlyName();
    }
}
