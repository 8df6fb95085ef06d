/*
 * Sends RemoveTracksInQueue with a queue name and a start and end position; a subclass supplies
 * success and failure.
 */
package org.teleal.cling.support.playqueue.callback;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;

/**
 * Removes a range of tracks from the named queue.
 */
public abstract class RemoveTracksInQueue extends ActionCallback {

	public RemoveTracksInQueue(ActionInvocation invocation, ControlPoint controlPoint) {
		super(invocation, controlPoint);
	}

	public RemoveTracksInQueue(ActionInvocation invocation) {
		super(invocation);
	}

	/**
	 * Both ends become unsigned four-byte values, so they must not be negative; RangStart 2 and
	 * RangEnd 5 go out as 2 and 5, and the device decides how the range is read.
	 */
	public RemoveTracksInQueue(Service service, String QueueName, int RangStart, int RangEnd) {
		this(new ActionInvocation(service.getAction("RemoveTracksInQueue")));
		getActionInvocation().setInput("QueueName", QueueName);
		getActionInvocation().setInput("RangStart", new UnsignedIntegerFourBytes(RangStart));
		getActionInvocation().setInput("RangEnd", new UnsignedIntegerFourBytes(RangEnd));
	}

}
