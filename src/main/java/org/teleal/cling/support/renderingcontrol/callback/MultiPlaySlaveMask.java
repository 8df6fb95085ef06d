/*
 * Sends one MultiPlaySlaveMask request with a fixed InstanceID of 0; success and failure are left
 * to a subclass.
 */
package org.teleal.cling.support.renderingcontrol.callback;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;

/**
 * Sets the slave mask of a multiroom group.
 */
public abstract class MultiPlaySlaveMask extends ActionCallback {

	public MultiPlaySlaveMask(ActionInvocation invocation, ControlPoint controlPoint) {
		super(invocation, controlPoint);
	}

	public MultiPlaySlaveMask(ActionInvocation invocation) {
		super(invocation);
	}

	public MultiPlaySlaveMask(Service service, int SlaveMask) {
		this(new ActionInvocation(service.getAction("MultiPlaySlaveMask")));
		getActionInvocation().setInput("InstanceID", new UnsignedIntegerFourBytes(0));
		// The mask goes out as an unsigned four-byte value made from an int, so only 0 to
		// 2147483647 fit and bit 31 cannot be set this way.
		getActionInvocation().setInput("SlaveMask", new UnsignedIntegerFourBytes(SlaveMask));
	}

}
