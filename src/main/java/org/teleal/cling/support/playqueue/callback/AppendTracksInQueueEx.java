/*
 * Builds the AppendTracksInQueueEx action from a context string and three numbers, and runs it
 * with empty result and failure handlers.
 */
package org.teleal.cling.support.playqueue.callback;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;

/**
 * Inserts the tracks of QueueContext at a position; Play 1 starts them.
 */
public class AppendTracksInQueueEx extends ActionCallback {

	public AppendTracksInQueueEx(ActionInvocation invocation, ControlPoint controlPoint) {
		super(invocation, controlPoint);
	}

	public AppendTracksInQueueEx(ActionInvocation invocation) {
		super(invocation);
	}

	/**
	 * Each int becomes an unsigned four-byte value, so only non-negative numbers fit; InsertAt 0,
	 * Pos 3 and Play 1 go out as 0, 3 and 1.
	 */
	public AppendTracksInQueueEx(Service service, String QueueContext, int InsertAt, int Pos, int Play) {
		// Inputs are set on the invocation made by this(...), before a control point sends it.
		this(new ActionInvocation(service.getAction("AppendTracksInQueueEx")));
		getActionInvocation().setInput("QueueContext", QueueContext);
		getActionInvocation().setInput("InsertAt", new UnsignedIntegerFourBytes(InsertAt));
		getActionInvocation().setInput("Pos", new UnsignedIntegerFourBytes(Pos));
		getActionInvocation().setInput("Play", new UnsignedIntegerFourBytes(Play));
	}

	@Override
	public void success(ActionInvocation invocation) {
	}

	@Override
	public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
	}

}
