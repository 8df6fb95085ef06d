/*
 * Stand-in for Cling 1.x org.teleal.cling.model.meta.DeviceIdentity (library not served): a view of
 * jUPnP's identity. For a remote device toString() carries "UDN: …, Descriptor: <description URL>".
 */
package org.teleal.cling.model.meta;

import org.jupnp.model.types.UDN;

public class DeviceIdentity {

    private final org.jupnp.model.meta.DeviceIdentity identity;

    public DeviceIdentity(org.jupnp.model.meta.DeviceIdentity identity) {
        this.identity = identity;
    }

    public UDN getUdn() {
        return identity.getUdn();
    }

    @Override
    public String toString() {
        return identity.toString();
    }
}
