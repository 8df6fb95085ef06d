/*
 * Sends DeleteDownloadTask with a task id, the delete-file flag and a task context, ignoring both
 * outcome and error in its empty callback bodies.
 */
package org.teleal.cling.support.playqueue.callback.mediamanager;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;

/**
 * Deletes a download task, and its file when DeleteFile is 1.
 */
public class DeleteDownloadTask extends ActionCallback {

	public DeleteDownloadTask(ActionInvocation invocation, ControlPoint controlPoint) {
		super(invocation, controlPoint);
	}

	public DeleteDownloadTask(ActionInvocation invocation) {
		super(invocation);
	}

	public DeleteDownloadTask(Service service, String TaskID, int DeleteFile, String TaskContext) {
		this(new ActionInvocation(service.getAction("DeleteDownloadTask")));
		getActionInvocation().setInput("TaskID", TaskID);
		// DeleteFile travels as an unsigned four-byte integer, so a negative flag is rejected
		// while the request is built.
		getActionInvocation().setInput("DeleteFile", new UnsignedIntegerFourBytes(DeleteFile));
		getActionInvocation().setInput("TaskContext", TaskContext);
	}

	/**
	 * Leaves the device's answer unread; override this to act on it.
	 */
	@Override
	public void success(ActionInvocation invocation) {
	}

	@Override
	public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
	}

}
