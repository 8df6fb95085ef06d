/*
 * Asks the device's BrowseQueue action for the Pandora queue and hands the QueueContext answer to
 * the subclass through received(); failure is left to the subclass.
 */
package org.teleal.cling.support.playqueue.callback.browsequeue;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;

/**
 * Browses the Pandora queue.
 */
public abstract class BrowseQueuePandora extends ActionCallback {

	public BrowseQueuePandora(ActionInvocation invocation, ControlPoint controlPoint) {
		super(invocation, controlPoint);
	}

	public BrowseQueuePandora(ActionInvocation invocation) {
		super(invocation);
	}

	/**
	 * this(...) must come first in Java, so QueueName can only be set once the chained constructor
	 * has stored the invocation.
	 */
	public BrowseQueuePandora(Service service) {
		this(new ActionInvocation(service.getAction("BrowseQueue")));
		getActionInvocation().setInput("QueueName", "Pandora");
	}

	/**
	 * Hands the queue name and the QueueContext output to received().
	 */
	@Override
	public void success(ActionInvocation invocation) {
		Object context = invocation.getOutput("QueueContext") == null ? null : invocation.getOutput("QueueContext").getValue();
		// The queue name passed on is this fixed literal, not a value taken from the answer.
		received("Pandora", context);
	}

	public abstract void received(String queueName, Object obj);

}
