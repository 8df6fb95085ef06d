/*
 * Builds the AppendTracksInQueue action with one QueueContext argument and runs it as a callback
 * that ignores both reply and failure.
 */
package org.teleal.cling.support.playqueue.callback;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Service;

/**
 * Appends the tracks of QueueContext to the device queue.
 */
public class AppendTracksInQueue extends ActionCallback {

	public AppendTracksInQueue(ActionInvocation invocation, ControlPoint controlPoint) {
		super(invocation, controlPoint);
	}

	public AppendTracksInQueue(ActionInvocation invocation) {
		super(invocation);
	}

	/**
	 * The action is looked up by name in the service's description, so the service has to be one
	 * that declares it; the context string goes out unchanged.
	 */
	public AppendTracksInQueue(Service service, String QueueContext) {
		this(new ActionInvocation(service.getAction("AppendTracksInQueue")));
		getActionInvocation().setInput("QueueContext", QueueContext);
	}

	@Override
	public void success(ActionInvocation invocation) {
	}

	@Override
	public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
	}

}
