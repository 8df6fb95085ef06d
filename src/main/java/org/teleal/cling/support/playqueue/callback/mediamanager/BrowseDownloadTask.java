/*
 * Sends one BrowseDownloadTask request for a task name and page. Success and failure are
 * overridden with empty bodies, so the answer and any error are dropped unless a subclass
 * overrides them.
 */
package org.teleal.cling.support.playqueue.callback.mediamanager;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;

/**
 * Lists the download tasks of the device page by page.
 */
public class BrowseDownloadTask extends ActionCallback {

	public BrowseDownloadTask(ActionInvocation invocation, ControlPoint controlPoint) {
		super(invocation, controlPoint);
	}

	public BrowseDownloadTask(ActionInvocation invocation) {
		super(invocation);
	}

	public BrowseDownloadTask(Service service, String TaskName, int PerPage, int Page) {
		this(new ActionInvocation(service.getAction("BrowseDownloadTask")));
		getActionInvocation().setInput("TaskName", TaskName);
		// PerPage and Page go out as unsigned four-byte values, so a negative one is rejected
		// while the request is built.
		getActionInvocation().setInput("PerPage", new UnsignedIntegerFourBytes(PerPage));
		getActionInvocation().setInput("Page", new UnsignedIntegerFourBytes(Page));
	}

	@Override
	public void success(ActionInvocation invocation) {
	}

	@Override
	public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
	}

}
