/*
 * Stand-in for Cling 1.x org.teleal.cling.model.gena.GENASubscription (library not served): a view
 * of jUPnP's subscription with the evented values.
 */
package org.teleal.cling.model.gena;

import java.util.LinkedHashMap;
import java.util.Map;

import org.teleal.cling.model.state.StateVariableValue;

@SuppressWarnings("rawtypes")
public class GENASubscription {

    private final org.jupnp.model.gena.GENASubscription subscription;

    public GENASubscription(org.jupnp.model.gena.GENASubscription subscription) {
        this.subscription = subscription;
    }

    public String getSubscriptionId() {
        return subscription.getSubscriptionId();
    }

    /** The last evented value of each state variable, by name. */
    public Map<String, StateVariableValue> getCurrentValues() {
        Map<String, StateVariableValue> values = new LinkedHashMap<>();
        Map<String, org.jupnp.model.state.StateVariableValue> current = subscription.getCurrentValues();
        if (current != null) {
            for (Map.Entry<String, org.jupnp.model.state.StateVariableValue> e : current.entrySet()) {
                values.put(e.getKey(), new StateVariableValue(e.getValue()));
            }
        }
        return values;
    }

    @Override
    public String toString() {
        return subscription.toString();
    }
}
