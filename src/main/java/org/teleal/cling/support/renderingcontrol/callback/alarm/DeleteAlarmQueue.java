/*
 * Calls the device's DeleteAlarmQueue action for one alarm name; the subclass handles success and
 * failure.
 */
package org.teleal.cling.support.renderingcontrol.callback.alarm;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;

/**
 * Deletes the named alarm on the device.
 */
public abstract class DeleteAlarmQueue extends ActionCallback {

	public DeleteAlarmQueue(ActionInvocation invocation, ControlPoint controlPoint) {
		super(invocation, controlPoint);
	}

	public DeleteAlarmQueue(ActionInvocation invocation) {
		super(invocation);
	}

	public DeleteAlarmQueue(Service service, String AlarmName) {
		this(new ActionInvocation(service.getAction("DeleteAlarmQueue")));
		// The name is sent as passed, with no check here that such an alarm exists.
		getActionInvocation().setInput("AlarmName", AlarmName);
	}

}
