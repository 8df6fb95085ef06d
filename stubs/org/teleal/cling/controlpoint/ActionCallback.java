/*
 * Stand-in for Cling 1.x org.teleal.cling.controlpoint.ActionCallback (library not served): runs
 * the SOAP action with jUPnP and reports the result on the Cling types.
 */
package org.teleal.cling.controlpoint;

import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.message.UpnpResponse;

public abstract class ActionCallback implements Runnable {

    protected final ActionInvocation actionInvocation;
    protected ControlPoint controlPoint;

    protected ActionCallback(ActionInvocation actionInvocation, ControlPoint controlPoint) {
        this.actionInvocation = actionInvocation;
        this.controlPoint = controlPoint;
    }

    protected ActionCallback(ActionInvocation actionInvocation) {
        this(actionInvocation, null);
    }

    public ActionInvocation getActionInvocation() {
        return actionInvocation;
    }

    public synchronized ControlPoint getControlPoint() {
        return controlPoint;
    }

    public synchronized ActionCallback setControlPoint(ControlPoint controlPoint) {
        this.controlPoint = controlPoint;
        return this;
    }

    @Override
    public void run() {
        ControlPoint cp = getControlPoint();
        new org.jupnp.controlpoint.ActionCallback(actionInvocation.getDelegate(), cp == null ? null : cp.getDelegate()) {
            @Override
            public void success(org.jupnp.model.action.ActionInvocation invocation) {
                ActionCallback.this.success(ActionCallback.this.actionInvocation);
            }

            @Override
            public void failure(org.jupnp.model.action.ActionInvocation invocation,
                                org.jupnp.model.message.UpnpResponse operation, String defaultMsg) {
                ActionCallback.this.failure(ActionCallback.this.actionInvocation, operation == null ? null : new UpnpResponse(operation), defaultMsg);
            }
        }.run();
    }

    public abstract void success(ActionInvocation invocation);

    public abstract void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg);
}
