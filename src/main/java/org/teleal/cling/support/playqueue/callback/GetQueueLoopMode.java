/*
 * Sends GetQueueLoopMode with no arguments; a subclass implements success and failure and reads
 * the mode from the reply.
 */
package org.teleal.cling.support.playqueue.callback;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;

/**
 * Reads the loop mode of the play queue (output LoopMode).
 */
public abstract class GetQueueLoopMode extends ActionCallback {

	public GetQueueLoopMode(ActionInvocation invocation, ControlPoint controlPoint) {
		super(invocation, controlPoint);
	}

	public GetQueueLoopMode(ActionInvocation invocation) {
		super(invocation);
	}

	/**
	 * No input is set, so the invocation carries only the action looked up on the service.
	 */
	public GetQueueLoopMode(Service service) {
		this(new ActionInvocation(service.getAction("GetQueueLoopMode")));
	}

}
