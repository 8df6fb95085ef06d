/*
 * Browses the queue fixed as USBDiskQueue and passes that name and the reply's QueueContext to
 * received(); subclasses implement received and the failure handler.
 */
package org.teleal.cling.support.playqueue.callback;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;

/**
 * Browses the queue of the USB disk.
 */
public abstract class BrowseQueueUSBDisk extends ActionCallback {

	public BrowseQueueUSBDisk(ActionInvocation invocation, ControlPoint controlPoint) {
		super(invocation, controlPoint);
	}

	public BrowseQueueUSBDisk(ActionInvocation invocation) {
		super(invocation);
	}

	public BrowseQueueUSBDisk(Service service) {
		this(new ActionInvocation(service.getAction("BrowseQueue")));
		// The queue name is fixed here, so this class cannot be pointed at another queue.
		getActionInvocation().setInput("QueueName", "USBDiskQueue");
	}

	/**
	 * Hands the queue name and the QueueContext output to received().
	 */
	@Override
	public void success(ActionInvocation invocation) {
		// A missing QueueContext output yields null, so received has to accept a null object.
		Object context = invocation.getOutput("QueueContext") == null ? null : invocation.getOutput("QueueContext").getValue();
		received("USBDiskQueue", context);
	}

	public abstract void received(String queueName, Object obj);

}
