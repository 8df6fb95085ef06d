/*
 * Stand-in for Cling 1.x org.teleal.cling.model.meta.RemoteDevice (library not served): a device
 * found on the network, as jUPnP's RemoteDevice.
 */
package org.teleal.cling.model.meta;

public class RemoteDevice extends Device {

    public RemoteDevice(org.jupnp.model.meta.RemoteDevice device) {
        super(device);
    }

    @Override
    public org.jupnp.model.meta.RemoteDevice getDelegate() {
        return (org.jupnp.model.meta.RemoteDevice) device;
    }
}
