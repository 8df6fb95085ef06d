/*
 * Stand-in for Cling 1.x org.teleal.cling.model.meta.Service (library not served): a view of a jUPnP
 * service of a device.
 */
package org.teleal.cling.model.meta;

@SuppressWarnings("rawtypes")
public class Service {

    private final org.jupnp.model.meta.Service service;

    public Service(org.jupnp.model.meta.Service service) {
        this.service = service;
    }

    public org.jupnp.model.meta.Service getDelegate() {
        return service;
    }

    /** The action of that name in the service description, or null. */
    public Action getAction(String name) {
        org.jupnp.model.meta.Action action = service.getAction(name);
        return action == null ? null : new Action(action);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Service && service.equals(((Service) o).service);
    }

    @Override
    public int hashCode() {
        return service.hashCode();
    }

    @Override
    public String toString() {
        return service.toString();
    }
}
