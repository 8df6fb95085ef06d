/*
 * Prepares a StreamServicesCapability action call carrying an InstanceID and a fixed AppVersion;
 * its success handler is empty, so the action's outputs are read only if a subclass overrides
 * success.
 */
package org.teleal.cling.support.renderingcontrol.callback;

import java.util.logging.Logger;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;

public abstract class StreamServicesCapability extends ActionCallback {

    private static Logger log = Logger.getLogger(StreamServicesCapability.class.getName());

    /**
     * Targets instance 0 when no InstanceID is given.
     */
    public StreamServicesCapability(Service service) {
        this(new UnsignedIntegerFourBytes(0), service);
    }

    public StreamServicesCapability(UnsignedIntegerFourBytes instanceId, Service service) {
        super(new ActionInvocation(service.getAction("StreamServicesCapability")));
        getActionInvocation().setInput("InstanceID", instanceId);
        // The version sent is always the literal 1.0, whatever the caller passes.
        getActionInvocation().setInput("AppVersion", "1.0");
    }

    @Override
    public void success(ActionInvocation invocation) {
    }
}
