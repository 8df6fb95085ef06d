/*
 * Builds the UserLogin action call from the account source, user name, password, code and proxy
 * strings, and fills the remaining inputs with fixed values. Reply handling belongs to subclasses.
 */
package org.teleal.cling.support.playqueue.callback;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;

public abstract class GetUserLoginTask extends ActionCallback {

	public GetUserLoginTask(ActionInvocation invocation, ControlPoint controlPoint) {
		super(invocation, controlPoint);
	}

	public GetUserLoginTask(ActionInvocation invocation) {
		super(invocation);
	}

	public GetUserLoginTask(Service service, String AccountSource, String UserName, String PassWord, String Code,
			String Proxy) {

		this(new ActionInvocation(service.getAction("UserLogin")));
		getActionInvocation().setInput("AccountSource", AccountSource);
		getActionInvocation().setInput("UserName", UserName);
		getActionInvocation().setInput("PassWord", PassWord);
		getActionInvocation().setInput("Code", Code);
		getActionInvocation().setInput("Proxy", Proxy);
		// SavePass is always sent as unsigned 0 and Token as an empty string, so callers cannot
		// choose either value through this constructor.
		getActionInvocation().setInput("SavePass", new UnsignedIntegerFourBytes(0L));
		getActionInvocation().setInput("Token", "");
		getActionInvocation().setInput("Code", Code);
	}

}
