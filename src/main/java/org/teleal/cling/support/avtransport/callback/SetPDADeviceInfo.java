package org.teleal.cling.support.avtransport.callback;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;

/**
 * Sends the client configuration to a device through the SetPDAClientCfg action.
 * <ul>
 * <li> <strong>InstanceID</strong>: identifies the instance of the service </li>
 * </ul>
 */
public abstract class SetPDADeviceInfo extends ActionCallback {

	protected SetPDADeviceInfo(ActionInvocation invocation, ControlPoint controlPoint) {
		super(invocation, controlPoint);
	}

	protected SetPDADeviceInfo(ActionInvocation invocation) {
		super(invocation);
	}

	/**
	 * The endPoint value is sent as the "hostId" argument, and instance 0 is used.
	 */
	public SetPDADeviceInfo(Service service, String clientId, String endPoint, String certificateCrt, String privateKey,String zentalia_account_info) {
		this(service, new UnsignedIntegerFourBytes(0), clientId, endPoint, certificateCrt, privateKey,zentalia_account_info);
	}

	public SetPDADeviceInfo(Service service, UnsignedIntegerFourBytes instanceId, String clientId, String hostId, String certificateCrt, String privateKey,String zentalia_account_info) {
		// The action invoked is "SetPDAClientCfg", not one named after this class.
		super(new ActionInvocation(service.getAction("SetPDAClientCfg")));

		// Argument names must match the device's action arguments exactly, including
		// "zentalia_account_info". Certificate and key strings are passed through as given.
		getActionInvocation().setInput("InstanceID", instanceId);
		getActionInvocation().setInput("clientId", clientId);
		getActionInvocation().setInput("hostId", hostId);
		getActionInvocation().setInput("certificateCrt", certificateCrt);
		getActionInvocation().setInput("privateKey", privateKey);
		getActionInvocation().setInput("zentalia_account_info",zentalia_account_info);
	}

	/**
	 * Does nothing on success; subclasses handle the remaining outcomes.
	 */
	@Override
	public void success(ActionInvocation invocation) {
	}
}
