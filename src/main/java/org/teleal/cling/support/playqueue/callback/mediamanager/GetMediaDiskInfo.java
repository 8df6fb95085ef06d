/*
 * Asks a UPnP service to run its "GetMediaDiskInfo" action through the control-point callback
 * mechanism. Every constructor only builds or forwards an ActionInvocation, and success and
 * failure are empty, so a caller that needs the reply must override them.
 */
package org.teleal.cling.support.playqueue.callback.mediamanager;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;

public class GetMediaDiskInfo extends ActionCallback {

	/**
	 * Action name looked up on the service to build the invocation.
	 */
	public final static String GetMediaDiskInfoFun = "GetMediaDiskInfo";

	public final static String Result = "Result";

	public GetMediaDiskInfo(Service service) {
		// Defaults the instance id to 0 and delegates to the two-argument constructor.
		this(new UnsignedIntegerFourBytes(0), service);
	}

	public GetMediaDiskInfo(UnsignedIntegerFourBytes instanceId, Service service) {
		super(new ActionInvocation(service.getAction(GetMediaDiskInfoFun)));
	}

	public GetMediaDiskInfo(ActionInvocation actionInvocation) {
		super(actionInvocation);
	}

	public GetMediaDiskInfo(ActionInvocation actionInvocation, ControlPoint controlPoint) {
		super(actionInvocation, controlPoint);
	}

	@Override
	public void success(ActionInvocation invocation) {

	}

	@Override
	public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {

	}

}
