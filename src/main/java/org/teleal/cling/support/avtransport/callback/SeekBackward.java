/*
 * Wraps the device's SeekBackward action as a callback that sets only the InstanceID input, using
 * 0 when built from a Service alone. The success and failure handlers are both empty, so running
 * it sends the request and ignores the outcome. Callers that need the result must subclass it and
 * override these handlers. The two invocation constructors reuse an invocation that is already
 * built.
 */
package org.teleal.cling.support.avtransport.callback;

import org.teleal.cling.controlpoint.ActionCallbackNotResponse;
import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;

/**
 * Rewind.
 * <ul>
 * <li> <strong>InstanceID</strong>:<br/> Specifies the AVTransport instance for the
 * device where the action should be applied to. </li>
 * </ul>
 */
public class SeekBackward extends ActionCallbackNotResponse {

    public SeekBackward(ActionInvocation actionInvocation, ControlPoint controlPoint) {
        super(actionInvocation, controlPoint);
    }

    public SeekBackward(ActionInvocation actionInvocation) {
        super(actionInvocation);
    }

    public SeekBackward(Service service) {
        this(new UnsignedIntegerFourBytes(0), service);
    }

    public SeekBackward(UnsignedIntegerFourBytes instanceId, Service service) {
        // The action name must match the name in the service's description.
        super(new ActionInvocation(service.getAction("SeekBackward")));
        getActionInvocation().setInput("InstanceID", instanceId);
    }

    @Override
    public void success(ActionInvocation invocation) {
    }

    @Override
    public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
    }

}
