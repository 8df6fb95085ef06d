/*
 * Stand-in for Cling 1.x org.teleal.cling.model.meta.Device (library not served): a view of a jUPnP
 * device; equal views stand for the same device (same UDN).
 */
package org.teleal.cling.model.meta;

import org.jupnp.model.types.ServiceId;
import org.jupnp.model.types.ServiceType;
import org.teleal.cling.model.types.DeviceType;

/**
 * Each getIdentity call returns a new DeviceIdentity wrapper, and that wrapper defines no equals,
 * so two results never compare equal, unlike Cling, whose DeviceIdentity is equal by UDN.
 */
@SuppressWarnings("rawtypes")
public abstract class Device {

    protected final org.jupnp.model.meta.Device device;

    protected Device(org.jupnp.model.meta.Device device) {
        this.device = device;
    }

    public org.jupnp.model.meta.Device getDelegate() {
        return device;
    }

    public DeviceIdentity getIdentity() {
        return device.getIdentity() == null ? null : new DeviceIdentity(device.getIdentity());
    }

    public DeviceType getType() {
        org.jupnp.model.types.DeviceType type = device.getType();
        return type == null ? null : new DeviceType(type.getNamespace(), type.getType(), type.getVersion());
    }

    public DeviceDetails getDetails() {
        return device.getDetails() == null ? null : new DeviceDetails(device.getDetails());
    }

    public boolean isMediaServer() {
        return device.getType() != null && "MediaServer".equals(device.getType().getType());
    }

    public Service findService(ServiceType serviceType) {
        org.jupnp.model.meta.Service service = device.findService(serviceType);
        return service == null ? null : new Service(service);
    }

    public Service findService(ServiceId serviceId) {
        org.jupnp.model.meta.Service service = device.findService(serviceId);
        return service == null ? null : new Service(service);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Device && device.equals(((Device) o).device);
    }

    @Override
    public int hashCode() {
        return device.hashCode();
    }

    @Override
    public String toString() {
        return device.toString();
    }
}
