/*
 * Builds the CreateQueue action from a queue context string and runs it with handlers that do
 * nothing, so the class is usable without a subclass.
 */
package org.teleal.cling.support.playqueue.callback;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Service;

/**
 * Creates (or overwrites) a queue on the device from its XML context.
 */
public class CreateQueue extends ActionCallback {

	public CreateQueue(ActionInvocation invocation, ControlPoint controlPoint) {
		super(invocation, controlPoint);
	}

	public CreateQueue(ActionInvocation invocation) {
		super(invocation);
	}

	/**
	 * The service has to declare CreateQueue, since the action is looked up by that name.
	 */
	public CreateQueue(Service service, String QueueContext) {
		this(new ActionInvocation(service.getAction("CreateQueue")));
		getActionInvocation().setInput("QueueContext", QueueContext);
	}

	@Override
	public void success(ActionInvocation invocation) {
	}

	@Override
	public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
	}

}
