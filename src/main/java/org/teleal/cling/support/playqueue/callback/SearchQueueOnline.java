/*
 * Builds a SearchQueueOnline action call on top of BrowseQueue, so the reply goes through the
 * handling that BrowseQueue and its subclasses provide. The inputs are a queue name, a search key
 * and a result limit.
 */
package org.teleal.cling.support.playqueue.callback;

import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;
import org.teleal.cling.support.playqueue.callback.browsequeue.BrowseQueue;

public abstract class SearchQueueOnline extends BrowseQueue {

	public SearchQueueOnline(ActionInvocation actionInvocation, ControlPoint controlPoint) {
		super(actionInvocation, controlPoint);
	}

	public SearchQueueOnline(ActionInvocation invocation) {
		super(invocation);
	}
	public SearchQueueOnline(Service service ,String QueueName,String SearchKey,int Queuelimit){
		this(new ActionInvocation(service.getAction("SearchQueueOnline")));
		getActionInvocation().setInput("QueueName", QueueName);
		getActionInvocation().setInput("SearchKey", SearchKey);
		// The int limit is wrapped in UnsignedIntegerFourBytes to match the unsigned type of the
		// action's argument.
		getActionInvocation().setInput("Queuelimit", new UnsignedIntegerFourBytes(Queuelimit));
	}
}
