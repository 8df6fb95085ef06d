/*
 * Sends GetQueueIndex for one queue name; the abstract class leaves success and failure to a
 * subclass, which reads the index from the invocation's outputs.
 */
package org.teleal.cling.support.playqueue.callback;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;

/**
 * Reads the current index of the named queue (output CurrentIndex).
 */
public abstract class GetQueueIndex extends ActionCallback {

	public GetQueueIndex(ActionInvocation invocation, ControlPoint controlPoint) {
		super(invocation, controlPoint);
	}

	public GetQueueIndex(ActionInvocation invocation) {
		super(invocation);
	}

	/**
	 * Only QueueName is set; the index comes back and is not sent.
	 */
	public GetQueueIndex(Service service, String QueueName) {
		this(new ActionInvocation(service.getAction("GetQueueIndex")));
		getActionInvocation().setInput("QueueName", QueueName);
	}

}
