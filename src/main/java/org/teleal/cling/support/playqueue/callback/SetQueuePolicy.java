/*
 * Builds a SetQueuePolicy action call that names the queue through its single QueueName input.
 * Reply handling is left to subclasses.
 */
package org.teleal.cling.support.playqueue.callback;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;

public abstract class SetQueuePolicy extends ActionCallback{

	public SetQueuePolicy(ActionInvocation invocation,ControlPoint controlPoint) {
		super(invocation,controlPoint);
	}
	public SetQueuePolicy(ActionInvocation invocation) {
		super(invocation);
	}
	public SetQueuePolicy(Service service,String QueueName){
		this(new ActionInvocation(service.getAction("SetQueuePolicy")));
		getActionInvocation().setInput("QueueName", QueueName);
	}
	
}
