/*
 * Wraps the renderer's GetInfoEx action in a Cling callback that can run without a subclass.
 */
package org.teleal.cling.support.avtransport.callback;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;

/**
 * Reads the transport, track, volume and group state of the renderer in one call.
 */
public class GetInfoEx extends ActionCallback {

	/**
	 * Takes a ready invocation and the control point that sends it.
	 */
	public GetInfoEx(ActionInvocation invocation, ControlPoint controlPoint) {
		super(invocation, controlPoint);
	}

	public GetInfoEx(ActionInvocation invocation) {
		super(invocation);
	}

	public GetInfoEx(Service service) {
		this(new ActionInvocation(service.getAction("GetInfoEx")));
		// InstanceID 0 is the default AVTransport instance that UPnP AV renderers expose.
		getActionInvocation().setInput("InstanceID", new UnsignedIntegerFourBytes(0));
	}

	/**
	 * Empty handlers: the outputs stay on the invocation, and a failure is not acted on here.
	 */
	@Override
	public void success(ActionInvocation invocation) {
	}

	@Override
	public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
	}

}
