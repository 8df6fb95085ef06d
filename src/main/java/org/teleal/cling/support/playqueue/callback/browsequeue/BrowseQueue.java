/*
 * Browses any queue by name and passes the name and the reply's QueueContext to received(); a
 * subclass implements received and the failure handler.
 */
package org.teleal.cling.support.playqueue.callback.browsequeue;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;

/**
 * Browses the named queue; received() gets its QueueContext.
 */
public abstract class BrowseQueue extends ActionCallback {

	public BrowseQueue(ActionInvocation invocation, ControlPoint controlPoint) {
		super(invocation, controlPoint);
	}

	public BrowseQueue(ActionInvocation invocation) {
		super(invocation);
	}

	public BrowseQueue(Service service, String QueueName) {
		this(new ActionInvocation(service.getAction("BrowseQueue")));
		getActionInvocation().setInput("QueueName", QueueName);
	}

	/**
	 * Hands the queue name and the QueueContext output to received().
	 */
	@Override
	public void success(ActionInvocation invocation) {
		// Without a QueueContext output, the object is null.
		Object context = invocation.getOutput("QueueContext") == null ? null : invocation.getOutput("QueueContext").getValue();
		// The name is read back from the invocation's own input, so received gets what the
		// constructor sent: BrowseQueue(service, "CurrentQueue") yields received("CurrentQueue",
		// context).
		received(invocation.getInput("QueueName").getValue().toString(), context);
	}

	public abstract void received(String queueName, Object obj);

}
