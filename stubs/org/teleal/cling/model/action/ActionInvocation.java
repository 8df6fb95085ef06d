/*
 * Stand-in for Cling 1.x org.teleal.cling.model.action.ActionInvocation (library not served): the
 * input and output values of one SOAP action, kept by jUPnP's ActionInvocation.
 */
package org.teleal.cling.model.action;

import java.util.Map;

import org.jupnp.model.action.ActionArgumentValue;
import org.jupnp.model.action.ActionException;
import org.teleal.cling.model.meta.Action;

@SuppressWarnings({"rawtypes", "unchecked"})
public class ActionInvocation {

    private final org.jupnp.model.action.ActionInvocation invocation;

    public ActionInvocation(Action action) {
        this.invocation = new org.jupnp.model.action.ActionInvocation(action == null ? null : action.getDelegate());
    }

    public org.jupnp.model.action.ActionInvocation getDelegate() {
        return invocation;
    }

    /** The value is sent as its string form and read by the argument's UPnP datatype. */
    public void setInput(String argumentName, Object value) {
        invocation.setInput(argumentName, value == null ? null : value.toString());
    }

    public ActionArgumentValue getInput(String argumentName) {
        return invocation.getInput(argumentName);
    }

    public ActionArgumentValue getOutput(String argumentName) {
        return invocation.getOutput(argumentName);
    }

    /** Output values by argument name; each value's toString() is its string form. */
    public Map<String, ActionArgumentValue> getOutputMap() {
        return invocation.getOutputMap();
    }

    public ActionException getFailure() {
        return invocation.getFailure();
    }

    @Override
    public String toString() {
        return invocation.toString();
    }
}
