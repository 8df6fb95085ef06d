/*
 * Stand-in for Cling 1.x org.teleal.cling.support.avtransport.callback.GetMediaInfo (library not served):
 * invokes the AVTransport action GetMediaInfo on instance 0 and hands the reply as a MediaInfo.
 */
package org.teleal.cling.support.avtransport.callback;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;
import org.teleal.cling.support.model.MediaInfo;

public abstract class GetMediaInfo extends ActionCallback {

    public GetMediaInfo(Service service) {
        super(new ActionInvocation(service.getAction("GetMediaInfo")));
        getActionInvocation().setInput("InstanceID", new UnsignedIntegerFourBytes(0));
    }

    @Override
    public void success(ActionInvocation invocation) {
        received(invocation, new MediaInfo(invocation.getOutputMap()));
    }

    public abstract void received(ActionInvocation invocation, MediaInfo mediaInfo);
}
