/*
 * Builds a StreamSetQuality action call that sets the source and quality strings as inputs. It is
 * the setting counterpart of the StreamGetQuality request, and subclasses handle the device's
 * reply.
 */
package org.teleal.cling.support.playqueue.callback;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;

public abstract class SetQuality extends ActionCallback{
	
	public SetQuality(ActionInvocation invocation,ControlPoint controlPoint) {
		super(invocation,controlPoint);
	}
	
	public SetQuality(ActionInvocation invocation) {
		super(invocation);
	}
	
	public SetQuality(Service service,String source,String quality){
		// The inputs are set after delegation because the invocation exists only once this()
		// returns.
		this(new ActionInvocation(service.getAction("StreamSetQuality")));
		getActionInvocation().setInput("source", source);
		getActionInvocation().setInput("quality", quality);
	}
	
}
