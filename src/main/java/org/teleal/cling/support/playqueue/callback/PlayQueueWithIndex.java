/*
 * Sends PlayQueueWithIndex with a queue name and an index; success and failure are left to a
 * subclass.
 */
package org.teleal.cling.support.playqueue.callback;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;

/**
 * Plays the named queue from the given index.
 */
public abstract class PlayQueueWithIndex extends ActionCallback {

	public PlayQueueWithIndex(ActionInvocation invocation, ControlPoint controlPoint) {
		super(invocation, controlPoint);
	}

	public PlayQueueWithIndex(ActionInvocation invocation) {
		super(invocation);
	}

	/**
	 * Unlike the callbacks here that take an int, this one takes the index already as
	 * UnsignedIntegerFourBytes, so the caller builds the unsigned value.
	 */
	public PlayQueueWithIndex(Service service, String QueueName, UnsignedIntegerFourBytes Index) {
		this(new ActionInvocation(service.getAction("PlayQueueWithIndex")));
		getActionInvocation().setInput("QueueName", QueueName);
		getActionInvocation().setInput("Index", Index);
	}

}
