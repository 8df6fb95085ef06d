/*
 * Stand-in for Cling 1.x org.teleal.cling.model.state.StateVariableValue (library not served): an
 * evented value of jUPnP's.
 */
package org.teleal.cling.model.state;

@SuppressWarnings("rawtypes")
public class StateVariableValue {

    private final org.jupnp.model.state.StateVariableValue value;

    public StateVariableValue(org.jupnp.model.state.StateVariableValue value) {
        this.value = value;
    }

    public Object getValue() {
        return value.getValue();
    }

    @Override
    public String toString() {
        return value.toString();
    }
}
