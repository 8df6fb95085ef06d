/*
 * Sends ResumeDownloadTask for one task id and context, with the same inputs as PauseDownloadTask;
 * its empty callbacks ignore both answer and error.
 */
package org.teleal.cling.support.playqueue.callback.mediamanager;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Service;

/**
 * Resumes a paused download task.
 */
public class ResumeDownloadTask extends ActionCallback {

	public ResumeDownloadTask(ActionInvocation invocation, ControlPoint controlPoint) {
		super(invocation, controlPoint);
	}

	public ResumeDownloadTask(ActionInvocation invocation) {
		super(invocation);
	}

	public ResumeDownloadTask(Service service, String TaskID, String TaskContext) {
		this(new ActionInvocation(service.getAction("ResumeDownloadTask")));
		// TaskID and TaskContext are set unchanged as string inputs.
		getActionInvocation().setInput("TaskID", TaskID);
		getActionInvocation().setInput("TaskContext", TaskContext);
	}

	/**
	 * The answer is not read; override this to act on it.
	 */
	@Override
	public void success(ActionInvocation invocation) {
	}

	/**
	 * Failure is silent here as well.
	 */
	@Override
	public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
	}

}
