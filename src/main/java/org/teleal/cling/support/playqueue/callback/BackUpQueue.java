/*
 * Sends BackUpQueue with one QueueName argument; the class stays abstract, so a subclass supplies
 * the success and failure handlers that ActionCallback asks for.
 */
package org.teleal.cling.support.playqueue.callback;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;

/**
 * Asks the device to keep a backup of the named queue.
 */
public abstract class BackUpQueue extends ActionCallback {

	public BackUpQueue(ActionInvocation invocation, ControlPoint controlPoint) {
		super(invocation, controlPoint);
	}

	public BackUpQueue(ActionInvocation invocation) {
		super(invocation);
	}

	/**
	 * The name goes out as given, as a plain string.
	 */
	public BackUpQueue(Service service, String QueueName) {
		this(new ActionInvocation(service.getAction("BackUpQueue")));
		getActionInvocation().setInput("QueueName", QueueName);
	}

}
