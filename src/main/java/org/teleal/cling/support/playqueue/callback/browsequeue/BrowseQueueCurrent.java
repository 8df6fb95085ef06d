/*
 * Browses a queue by name, by default CurrentQueue, and passes the name and the reply's
 * QueueContext to received(); a subclass implements received and the failure handler.
 */
package org.teleal.cling.support.playqueue.callback.browsequeue;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;

/**
 * Browses the queue that plays now (CurrentQueue), or a named queue.
 */
public abstract class BrowseQueueCurrent extends ActionCallback {

	public BrowseQueueCurrent(ActionInvocation invocation, ControlPoint controlPoint) {
		super(invocation, controlPoint);
	}

	public BrowseQueueCurrent(ActionInvocation invocation) {
		super(invocation);
	}

	public BrowseQueueCurrent(Service service) {
		// Delegates with the name CurrentQueue, so received later gets that name.
		this(service, "CurrentQueue");
	}

	public BrowseQueueCurrent(Service service, String QueueName) {
		this(new ActionInvocation(service.getAction("BrowseQueue")));
		getActionInvocation().setInput("QueueName", QueueName);
	}

	/**
	 * Hands the queue name and the QueueContext output to received().
	 */
	@Override
	public void success(ActionInvocation invocation) {
		// Without a QueueContext output, the object passed on is null.
		Object context = invocation.getOutput("QueueContext") == null ? null : invocation.getOutput("QueueContext").getValue();
		// The name comes from the invocation's input, so it matches the name the constructor set.
		received(invocation.getInput("QueueName").getValue().toString(), context);
	}

	public abstract void received(String queueName, Object obj);

}
