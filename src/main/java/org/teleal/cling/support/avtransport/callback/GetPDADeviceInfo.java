/*
 * Builds an invocation of the device's GetPDADeviceInfo action with an InstanceID input, to be run
 * as a Cling action callback. The Service-only constructor sets the instance to 0. success does
 * nothing, so a subclass that needs the reply must override it. The class is abstract, so callers
 * always supply a subclass.
 */
package org.teleal.cling.support.avtransport.callback;

import java.util.logging.Logger;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;

/**
 * Invokes the GetPDADeviceInfo action.
 * <ul>
 * <li> <strong>InstanceID</strong>: identifies the instance of the service </li>
 * </ul>
 */
public abstract class GetPDADeviceInfo extends ActionCallback {

    private static Logger log = Logger.getLogger(GetPDADeviceInfo.class.getName());

    protected GetPDADeviceInfo(ActionInvocation invocation, ControlPoint controlPoint) {
        super(invocation, controlPoint);
    }

    protected GetPDADeviceInfo(ActionInvocation invocation) {
        super(invocation);
    }

    public GetPDADeviceInfo(Service service) {
        this(new UnsignedIntegerFourBytes(0), service);
    }

    public GetPDADeviceInfo(UnsignedIntegerFourBytes instanceId, Service service) {
        // The action name must match the name in the service's description.
        super(new ActionInvocation(service.getAction("GetPDADeviceInfo")));

        getActionInvocation().setInput("InstanceID", instanceId);
    }

    @Override
    public void success(ActionInvocation invocation) {
    }
}
