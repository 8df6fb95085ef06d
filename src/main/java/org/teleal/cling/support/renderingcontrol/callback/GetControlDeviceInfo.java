/*
 * Calls the device's GetControlDeviceInfo action for one UDN; the subclass reads the answer and
 * handles failure.
 */
package org.teleal.cling.support.renderingcontrol.callback;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;

/**
 * Reads the renderer state of the device with the given UDN (MultiType, SlaveMask, volume, mute ...).
 */
public abstract class GetControlDeviceInfo extends ActionCallback {

	public GetControlDeviceInfo(ActionInvocation invocation, ControlPoint controlPoint) {
		super(invocation, controlPoint);
	}

	public GetControlDeviceInfo(ActionInvocation invocation) {
		super(invocation);
	}

	public GetControlDeviceInfo(Service service, String UDN) {
		this(new ActionInvocation(service.getAction("GetControlDeviceInfo")));
		// InstanceID is always 0 here, so a caller cannot pick another instance through this
		// constructor.
		getActionInvocation().setInput("InstanceID", new UnsignedIntegerFourBytes(0));
		// The UDN is sent as given, not checked for form.
		getActionInvocation().setInput("UDN", UDN);
	}

}
