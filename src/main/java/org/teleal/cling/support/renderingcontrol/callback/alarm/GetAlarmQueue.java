/*
 * Wraps one GetAlarmQueue call; reading the AlarmContext output and handling failure fall to a
 * subclass.
 */
package org.teleal.cling.support.renderingcontrol.callback.alarm;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;

/**
 * Reads the named alarm (or TotalAlarmQueue); output AlarmContext holds its XML.
 */
public abstract class GetAlarmQueue extends ActionCallback {

	public GetAlarmQueue(ActionInvocation invocation, ControlPoint controlPoint) {
		super(invocation, controlPoint);
	}

	public GetAlarmQueue(ActionInvocation invocation) {
		super(invocation);
	}

	public GetAlarmQueue(Service service, String AlarmName) {
		this(new ActionInvocation(service.getAction("GetAlarmQueue")));
		// AlarmName is the only input set, and it is passed unchanged.
		getActionInvocation().setInput("AlarmName", AlarmName);
	}

}
