/*
 * Calls the device's GetKeyMapping action; reading the answer's QueueContext and handling failure
 * are both left to a subclass.
 */
package org.teleal.cling.support.playqueue.callback.keymappingqueue;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;

/**
 * Reads the preset keys; output QueueContext holds their XML.
 */
public abstract class GetKeyMapping extends ActionCallback {

	public GetKeyMapping(ActionInvocation invocation, ControlPoint controlPoint) {
		super(invocation, controlPoint);
	}

	public GetKeyMapping(ActionInvocation invocation) {
		super(invocation);
	}

	public GetKeyMapping(Service service) {
		// No input argument is set; the action is sent as looked up.
		this(new ActionInvocation(service.getAction("GetKeyMapping")));
	}

}
