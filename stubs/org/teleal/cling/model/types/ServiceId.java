/*
 * Stand-in for Cling 1.x org.teleal.cling.model.types.ServiceId (library not served): jUPnP's
 * service id ("urn:<namespace>:serviceId:<id>").
 */
package org.teleal.cling.model.types;

public class ServiceId extends org.jupnp.model.types.ServiceId {

    public ServiceId(String namespace, String id) {
        super(namespace, id);
    }

    public static ServiceId valueOf(String s) {
        org.jupnp.model.types.ServiceId id = org.jupnp.model.types.ServiceId.valueOf(s);
        return new ServiceId(id.getNamespace(), id.getId());
    }
}
