/*
 * Builds the StreamGetQuality action call for a service, with the source string as its only input.
 * Handling the result is left to subclasses of this abstract callback.
 */
package org.teleal.cling.support.playqueue.callback;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;

public abstract class GetQuality extends ActionCallback{
	
	public GetQuality(ActionInvocation invocation,ControlPoint controlPoint) {
		super(invocation,controlPoint);
	}
	public GetQuality(ActionInvocation invocation) {
		super(invocation);
	}
	
	public GetQuality(Service service,String source){
		this(new ActionInvocation(service.getAction("StreamGetQuality")));
		// The delegating constructor has to create the invocation first, so the input can only be
		// set afterwards through getActionInvocation.
		getActionInvocation().setInput("source", source);
	}
	
}
