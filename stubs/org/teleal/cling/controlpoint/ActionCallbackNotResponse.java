/*
 * Stand-in for the vendor's org.teleal.cling.controlpoint.ActionCallbackNotResponse of its Cling 1.x
 * build (library not served): an action callback for commands whose reply carries no values.
 */
package org.teleal.cling.controlpoint;

import org.teleal.cling.model.action.ActionInvocation;

public abstract class ActionCallbackNotResponse extends ActionCallback {

    protected ActionCallbackNotResponse(ActionInvocation actionInvocation, ControlPoint controlPoint) {
        super(actionInvocation, controlPoint);
    }

    protected ActionCallbackNotResponse(ActionInvocation actionInvocation) {
        super(actionInvocation);
    }
}
