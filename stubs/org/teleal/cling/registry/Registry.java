/*
 * Stand-in for Cling 1.x org.teleal.cling.registry.Registry (library not served): the devices known
 * to jUPnP's registry, with listeners told of them on the Cling types.
 */
package org.teleal.cling.registry;

import java.util.HashMap;
import java.util.Map;

import org.jupnp.model.types.UDADeviceType;
import org.teleal.cling.model.meta.LocalDevice;
import org.teleal.cling.model.meta.RemoteDevice;

/**
 * A class over jUPnP's registry in this stub, whereas Cling's Registry is an interface implemented
 * by RegistryImpl; only the calls below exist here.
 */
public class Registry {

    private final org.jupnp.registry.Registry registry;
    private final Map<RegistryListener, org.jupnp.registry.RegistryListener> listeners = new HashMap<>();

    public Registry(org.jupnp.registry.Registry registry) {
        this.registry = registry;
    }

    public synchronized void addListener(RegistryListener listener) {
        if (listener == null || listeners.containsKey(listener)) {
            return;
        }
        org.jupnp.registry.RegistryListener adapter = new Adapter(listener);
        listeners.put(listener, adapter);
        registry.addListener(adapter);
    }

    public synchronized void removeListener(RegistryListener listener) {
        org.jupnp.registry.RegistryListener adapter = listeners.remove(listener);
        if (adapter != null) {
            registry.removeListener(adapter);
        }
    }

    public boolean removeDevice(LocalDevice device) {
        return registry.removeDevice(device.getDelegate());
    }

    public boolean removeDevice(RemoteDevice device) {
        return registry.removeDevice(device.getDelegate());
    }

    public void removeAllRemoteDevices() {
        registry.removeAllRemoteDevices();
    }

    /** Removes every media server (DMS) found on the network. */
    public void removeAllDMSDevices() {
        for (org.jupnp.model.meta.Device device : registry.getDevices(new UDADeviceType("MediaServer"))) {
            if (device instanceof org.jupnp.model.meta.RemoteDevice) {
                registry.removeDevice((org.jupnp.model.meta.RemoteDevice) device);
            }
        }
    }

    private class Adapter implements org.jupnp.registry.RegistryListener {

        private final RegistryListener listener;

        Adapter(RegistryListener listener) {
            this.listener = listener;
        }

        @Override
        public void remoteDeviceDiscoveryStarted(org.jupnp.registry.Registry r, org.jupnp.model.meta.RemoteDevice device) {
            listener.remoteDeviceDiscoveryStarted(Registry.this, new RemoteDevice(device));
        }

        @Override
        public void remoteDeviceDiscoveryFailed(org.jupnp.registry.Registry r, org.jupnp.model.meta.RemoteDevice device, Exception ex) {
            listener.remoteDeviceDiscoveryFailed(Registry.this, new RemoteDevice(device), ex);
        }

        @Override
        public void remoteDeviceAdded(org.jupnp.registry.Registry r, org.jupnp.model.meta.RemoteDevice device) {
            listener.remoteDeviceAdded(Registry.this, new RemoteDevice(device));
        }

        @Override
        public void remoteDeviceUpdated(org.jupnp.registry.Registry r, org.jupnp.model.meta.RemoteDevice device) {
            listener.remoteDeviceUpdated(Registry.this, new RemoteDevice(device));
        }

        @Override
        public void remoteDeviceRemoved(org.jupnp.registry.Registry r, org.jupnp.model.meta.RemoteDevice device) {
            listener.remoteDeviceRemoved(Registry.this, new RemoteDevice(device));
        }

        @Override
        public void localDeviceAdded(org.jupnp.registry.Registry r, org.jupnp.model.meta.LocalDevice device) {
            listener.localDeviceAdded(Registry.this, new LocalDevice(device));
        }

        @Override
        public void localDeviceRemoved(org.jupnp.registry.Registry r, org.jupnp.model.meta.LocalDevice device) {
            listener.localDeviceRemoved(Registry.this, new LocalDevice(device));
        }

        @Override
        public void beforeShutdown(org.jupnp.registry.Registry r) {
            listener.beforeShutdown(Registry.this);
        }

        @Override
        public void afterShutdown() {
            listener.afterShutdown();
        }
    }
}
