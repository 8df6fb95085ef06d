/*
 * Stand-in for Cling 1.x org.teleal.cling.model.meta.Action (library not served): a view of a jUPnP
 * action of a service description.
 */
package org.teleal.cling.model.meta;

@SuppressWarnings("rawtypes")
public class Action {

    private final org.jupnp.model.meta.Action action;

    public Action(org.jupnp.model.meta.Action action) {
        this.action = action;
    }

    public org.jupnp.model.meta.Action getDelegate() {
        return action;
    }

    @Override
    public String toString() {
        return action.toString();
    }
}
