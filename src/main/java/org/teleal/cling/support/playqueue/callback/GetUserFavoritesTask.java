/*
 * Builds a GetUserFavorites action call and copies its three string inputs (account source, media
 * type and filter) into the invocation. This abstract callback leaves reply handling to
 * subclasses.
 */
package org.teleal.cling.support.playqueue.callback;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;

public abstract class GetUserFavoritesTask extends ActionCallback {

	/**
	 * These two constructors take a prepared invocation, optionally bound to a control point, and
	 * set no inputs.
	 */
	public GetUserFavoritesTask(ActionInvocation invocation, ControlPoint controlPoint) {
		super(invocation, controlPoint);
	}
	
	public GetUserFavoritesTask(ActionInvocation invocation) {
		super(invocation);
	}

	public GetUserFavoritesTask(Service service, String AccountSource, String MediaType, String Filter) {

		this(new ActionInvocation(service.getAction("GetUserFavorites")));
		getActionInvocation().setInput("AccountSource", AccountSource);
		getActionInvocation().setInput("MediaType", MediaType);
		getActionInvocation().setInput("Filter", Filter);
	}

}
