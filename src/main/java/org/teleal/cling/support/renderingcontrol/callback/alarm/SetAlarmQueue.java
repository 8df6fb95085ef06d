/*
 * Sends an alarm to the device's SetAlarmQueue action; success and failure are left to a subclass.
 */
package org.teleal.cling.support.renderingcontrol.callback.alarm;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;

/**
 * Stores an alarm on the device as its XML.
 */
public abstract class SetAlarmQueue extends ActionCallback {

	public SetAlarmQueue(ActionInvocation invocation, ControlPoint controlPoint) {
		super(invocation, controlPoint);
	}

	public SetAlarmQueue(ActionInvocation invocation) {
		super(invocation);
	}

	public SetAlarmQueue(Service service, AlarmInfo AlarmContext) {
		this(new ActionInvocation(service.getAction("SetAlarmQueue")));
		// The AlarmInfo is turned into XML once, here in the constructor, so later changes to that
		// object are not sent.
		getActionInvocation().setInput("AlarmContext", AlarmInfo.convert2AlarmXml(AlarmContext));
	}

}
