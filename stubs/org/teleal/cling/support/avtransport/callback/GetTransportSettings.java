/*
 * Stand-in for Cling 1.x org.teleal.cling.support.avtransport.callback.GetTransportSettings (library not served):
 * invokes the AVTransport action GetTransportSettings on instance 0.
 */
package org.teleal.cling.support.avtransport.callback;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;

public abstract class GetTransportSettings extends ActionCallback {

    public GetTransportSettings(Service service) {
        super(new ActionInvocation(service.getAction("GetTransportSettings")));
        getActionInvocation().setInput("InstanceID", new UnsignedIntegerFourBytes(0));
    }

    /**
     * Drops the reply, unlike Cling, whose success passes it to abstract received(...).
     */
    @Override
    public void success(ActionInvocation invocation) {
    }
}
