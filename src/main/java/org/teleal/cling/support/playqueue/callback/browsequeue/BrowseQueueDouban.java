/*
 * Browses the queue fixed as Douban and passes that name with the reply's QueueContext to
 * received(); a subclass implements received and the failure handler.
 */
package org.teleal.cling.support.playqueue.callback.browsequeue;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;

/**
 * Browses the Douban queue.
 */
public abstract class BrowseQueueDouban extends ActionCallback {

	public BrowseQueueDouban(ActionInvocation invocation, ControlPoint controlPoint) {
		super(invocation, controlPoint);
	}

	public BrowseQueueDouban(ActionInvocation invocation) {
		super(invocation);
	}

	public BrowseQueueDouban(Service service) {
		this(new ActionInvocation(service.getAction("BrowseQueue")));
		// The queue name is fixed, so each instance built from a service browses the same queue.
		getActionInvocation().setInput("QueueName", "Douban");
	}

	/**
	 * Hands the queue name and the QueueContext output to received().
	 */
	@Override
	public void success(ActionInvocation invocation) {
		// A missing QueueContext output becomes null for received.
		Object context = invocation.getOutput("QueueContext") == null ? null : invocation.getOutput("QueueContext").getValue();
		received("Douban", context);
	}

	public abstract void received(String queueName, Object obj);

}
