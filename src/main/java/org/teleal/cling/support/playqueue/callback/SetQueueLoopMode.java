/*
 * Sends SetQueueLoopMode with one number; success and failure are left to a subclass.
 */
package org.teleal.cling.support.playqueue.callback;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;

/**
 * Sets the loop mode of the play queue.
 */
public abstract class SetQueueLoopMode extends ActionCallback {

	public SetQueueLoopMode(ActionInvocation invocation, ControlPoint controlPoint) {
		super(invocation, controlPoint);
	}

	public SetQueueLoopMode(ActionInvocation invocation) {
		super(invocation);
	}

	public SetQueueLoopMode(Service service, int LoopMode) {
		this(new ActionInvocation(service.getAction("SetQueueLoopMode")));
		// The int becomes an unsigned four-byte value, so a negative mode does not fit; which
		// numbers are accepted is up to the device.
		getActionInvocation().setInput("LoopMode", new UnsignedIntegerFourBytes(LoopMode));
	}

}
