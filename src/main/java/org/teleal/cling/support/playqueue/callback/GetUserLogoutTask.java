/*
 * Builds the UserLogout action call for a service, with the account source as its single input.
 * The abstract callback leaves success and failure handling to subclasses.
 */
package org.teleal.cling.support.playqueue.callback;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;

public abstract class GetUserLogoutTask extends ActionCallback {

	public GetUserLogoutTask(ActionInvocation invocation, ControlPoint controlPoint) {
		super(invocation, controlPoint);
	}
	
	public GetUserLogoutTask(ActionInvocation invocation) {
		super(invocation);
	}

	public GetUserLogoutTask(Service service, String AccountSource) {

		this(new ActionInvocation(service.getAction("UserLogout")));
		getActionInvocation().setInput("AccountSource", AccountSource);
	}

}
