/*
 * Stand-in for Cling 1.x org.teleal.cling.model.meta.LocalDevice (library not served): a device
 * hosted by this UPnP stack, as jUPnP's LocalDevice.
 */
package org.teleal.cling.model.meta;

public class LocalDevice extends Device {

    public LocalDevice(org.jupnp.model.meta.LocalDevice device) {
        super(device);
    }

    @Override
    public org.jupnp.model.meta.LocalDevice getDelegate() {
        return (org.jupnp.model.meta.LocalDevice) device;
    }
}
