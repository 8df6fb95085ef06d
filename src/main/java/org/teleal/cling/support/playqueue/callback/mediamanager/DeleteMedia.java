/*
 * Asks the device's DeleteMedia action to remove stored media picked by object id, media type,
 * filter and file id; the empty callbacks ignore the result.
 */
package org.teleal.cling.support.playqueue.callback.mediamanager;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Service;

/**
 * Deletes stored media from the device.
 */
public class DeleteMedia extends ActionCallback {

	public DeleteMedia(ActionInvocation invocation, ControlPoint controlPoint) {
		super(invocation, controlPoint);
	}

	public DeleteMedia(ActionInvocation invocation) {
		super(invocation);
	}

	public DeleteMedia(Service service, String ObjectID, String MediaType, String Filter, String FileID) {
		this(new ActionInvocation(service.getAction("DeleteMedia")));
		// All four inputs are strings set exactly as given; none is converted or defaulted here.
		getActionInvocation().setInput("ObjectID", ObjectID);
		getActionInvocation().setInput("MediaType", MediaType);
		getActionInvocation().setInput("Filter", Filter);
		getActionInvocation().setInput("FileID", FileID);
	}

	@Override
	public void success(ActionInvocation invocation) {
	}

	/**
	 * A failed delete goes unreported unless a subclass overrides this.
	 */
	@Override
	public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
	}

}
