/*
 * Builds one BrowseMedia request from object id, browse flag, media type, filter and paging. The
 * empty success and failure bodies drop the answer and any error unless a subclass overrides them.
 */
package org.teleal.cling.support.playqueue.callback.mediamanager;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;

/**
 * Lists the media stored on the device page by page.
 */
public class BrowseMedia extends ActionCallback {

	public BrowseMedia(ActionInvocation invocation, ControlPoint controlPoint) {
		super(invocation, controlPoint);
	}

	public BrowseMedia(ActionInvocation invocation) {
		super(invocation);
	}

	public BrowseMedia(Service service, String ObjectID, String BrowseFlag, String MediaType, String Filter, int PerPage, int Page) {
		this(new ActionInvocation(service.getAction("BrowseMedia")));
		// The four string inputs are set exactly as passed; this class supplies no defaults.
		getActionInvocation().setInput("ObjectID", ObjectID);
		getActionInvocation().setInput("BrowseFlag", BrowseFlag);
		getActionInvocation().setInput("MediaType", MediaType);
		getActionInvocation().setInput("Filter", Filter);
		// The paging values become unsigned four-byte integers, so PerPage and Page cannot be
		// negative.
		getActionInvocation().setInput("PerPage", new UnsignedIntegerFourBytes(PerPage));
		getActionInvocation().setInput("Page", new UnsignedIntegerFourBytes(Page));
	}

	@Override
	public void success(ActionInvocation invocation) {
	}

	/**
	 * Errors are swallowed; nothing in this class retries or reports them.
	 */
	@Override
	public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
	}

}
