/*
 * Sends BrowseQueue with QueueName TotalQueue and forwards the QueueContext output, or null when
 * there is none, to the subclass's received(); failure stays abstract.
 */
package org.teleal.cling.support.playqueue.callback.browsequeue;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;

/**
 * Browses the list of all queues (TotalQueue).
 */
public abstract class BrowseQueueTotal extends ActionCallback {

	public BrowseQueueTotal(ActionInvocation invocation, ControlPoint controlPoint) {
		super(invocation, controlPoint);
	}

	public BrowseQueueTotal(ActionInvocation invocation) {
		super(invocation);
	}

	public BrowseQueueTotal(Service service) {
		// The chained constructor builds the invocation first, so the QueueName input can only be
		// added afterwards.
		this(new ActionInvocation(service.getAction("BrowseQueue")));
		getActionInvocation().setInput("QueueName", "TotalQueue");
	}

	/**
	 * Hands the queue name and the QueueContext output to received().
	 */
	@Override
	public void success(ActionInvocation invocation) {
		Object context = invocation.getOutput("QueueContext") == null ? null : invocation.getOutput("QueueContext").getValue();
		// The name passed on is the literal TotalQueue, not read from the answer.
		received("TotalQueue", context);
	}

	public abstract void received(String queueName, Object obj);

}
