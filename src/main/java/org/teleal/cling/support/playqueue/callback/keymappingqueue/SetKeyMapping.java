/*
 * Sends a KeyList to the device's SetKeyMapping action; success and failure are left to a
 * subclass.
 */
package org.teleal.cling.support.playqueue.callback.keymappingqueue;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;

/**
 * Stores the preset keys from their XML.
 */
public abstract class SetKeyMapping extends ActionCallback {

	public SetKeyMapping(ActionInvocation invocation, ControlPoint controlPoint) {
		super(invocation, controlPoint);
	}

	public SetKeyMapping(ActionInvocation invocation) {
		super(invocation);
	}

	public SetKeyMapping(Service service, String QueueContext) {
		this(new ActionInvocation(service.getAction("SetKeyMapping")));
		// The text is set exactly as given, with no checking or escaping here, so the caller
		// supplies the whole KeyList document.
		getActionInvocation().setInput("QueueContext", QueueContext);
	}

}
