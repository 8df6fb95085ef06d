/*
 * Stand-in for Cling 1.x org.teleal.cling.support.renderingcontrol.callback.GetMute (library not served):
 * invokes the RenderingControl action GetMute on instance 0, Master channel, and hands its CurrentMute value.
 */
package org.teleal.cling.support.renderingcontrol.callback;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;
import org.teleal.cling.support.model.Channel;

public abstract class GetMute extends ActionCallback {

    public GetMute(Service service) {
        super(new ActionInvocation(service.getAction("GetMute")));
        getActionInvocation().setInput("InstanceID", new UnsignedIntegerFourBytes(0));
        getActionInvocation().setInput("Channel", Channel.Master.toString());
    }

    @Override
    public void success(ActionInvocation invocation) {
        received(invocation, invocation.getOutput("CurrentMute").toString());
    }

    public abstract void received(ActionInvocation invocation, String currentMute);
}
