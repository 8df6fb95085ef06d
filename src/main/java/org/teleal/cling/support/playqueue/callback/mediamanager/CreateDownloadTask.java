/*
 * Submits a download task's XML context to the device's CreateDownloadTask action; its empty
 * success and failure bodies ignore the outcome.
 */
package org.teleal.cling.support.playqueue.callback.mediamanager;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Service;

/**
 * Creates a download task from its XML context.
 */
public class CreateDownloadTask extends ActionCallback {

	public CreateDownloadTask(ActionInvocation invocation, ControlPoint controlPoint) {
		super(invocation, controlPoint);
	}

	public CreateDownloadTask(ActionInvocation invocation) {
		super(invocation);
	}

	public CreateDownloadTask(Service service, String TaskContext) {
		this(new ActionInvocation(service.getAction("CreateDownloadTask")));
		// TaskContext goes out as passed; the action gets no other input from this class.
		getActionInvocation().setInput("TaskContext", TaskContext);
	}

	/**
	 * Any answer output is ignored unless a subclass overrides this.
	 */
	@Override
	public void success(ActionInvocation invocation) {
	}

	@Override
	public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
	}

}
