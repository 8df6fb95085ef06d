/*
 * Sends DeleteQueue for one queue name; as an abstract class it leaves success and failure to a
 * subclass.
 */
package org.teleal.cling.support.playqueue.callback;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;

/**
 * Deletes the named queue on the device.
 */
public abstract class DeleteQueue extends ActionCallback {

	public DeleteQueue(ActionInvocation invocation, ControlPoint controlPoint) {
		super(invocation, controlPoint);
	}

	public DeleteQueue(ActionInvocation invocation) {
		super(invocation);
	}

	/**
	 * For a name such as USBDiskQueue, the argument goes out as that exact string.
	 */
	public DeleteQueue(Service service, String QueueName) {
		this(new ActionInvocation(service.getAction("DeleteQueue")));
		getActionInvocation().setInput("QueueName", QueueName);
	}

}
