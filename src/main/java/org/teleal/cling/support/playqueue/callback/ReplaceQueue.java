/*
 * Sends ReplaceQueue with one QueueContext string; the class is abstract, so a subclass supplies
 * the success and failure handlers.
 */
package org.teleal.cling.support.playqueue.callback;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;

/**
 * Replaces a queue on the device with the given XML context.
 */
public abstract class ReplaceQueue extends ActionCallback {

	public ReplaceQueue(ActionInvocation invocation, ControlPoint controlPoint) {
		super(invocation, controlPoint);
	}

	public ReplaceQueue(ActionInvocation invocation) {
		super(invocation);
	}

	/**
	 * No queue name is passed separately; only the context string goes out.
	 */
	public ReplaceQueue(Service service, String QueueContext) {
		this(new ActionInvocation(service.getAction("ReplaceQueue")));
		getActionInvocation().setInput("QueueContext", QueueContext);
	}

}
