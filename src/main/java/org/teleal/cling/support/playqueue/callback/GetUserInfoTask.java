/*
 * Builds the GetUserInfo action call in three input variants: account source alone, account source
 * with a version string, or account source with a refresh-token flag. Subclasses of this abstract
 * callback handle the reply.
 */
package org.teleal.cling.support.playqueue.callback;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;

public abstract class GetUserInfoTask extends ActionCallback {

	public GetUserInfoTask(ActionInvocation invocation, ControlPoint controlPoint) {
		super(invocation, controlPoint);
	}

	public GetUserInfoTask(ActionInvocation invocation) {
		super(invocation);
	}

	public GetUserInfoTask(Service service, String AccountSource) {

		this(new ActionInvocation(service.getAction("GetUserInfo")));
		getActionInvocation().setInput("AccountSource", AccountSource);
	}

	/**
	 * Calls the same action as the two-argument form, with Version added as a second input.
	 */
	public GetUserInfoTask(Service service, String AccountSource, String Version) {

		this(new ActionInvocation(service.getAction("GetUserInfo")));
		getActionInvocation().setInput("AccountSource", AccountSource);
		getActionInvocation().setInput("Version", Version);
	}

	// 设置刷新Token
	public GetUserInfoTask(Service service, String AccountSource, boolean RefreshToken) {
		this(new ActionInvocation(service.getAction("GetUserInfo")));
		getActionInvocation().setInput("AccountSource", AccountSource);
		// RefreshToken is sent as the string "1" only when the flag is true. When it is false, the
		// input is left unset rather than sent as "0".
		if (RefreshToken) {
			getActionInvocation().setInput("RefreshToken", "1");
		}
	}

}
