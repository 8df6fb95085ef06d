/*
 * Starts a download-task creation on a device's MediaManager service and reports the outcome to an
 * IDlnaQueryListener. The request and its status are recorded against the device's IP through
 * RecordRate, in the same way as the other controllers in this package.
 */
package com.galsaza.service.dlna.playqueue;

import com.galsaza.action.record.RecordRate;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.UpnpDeviceUtil;
import com.galsaza.service.dlna.IDlnaQueryListener;
import com.galsaza.service.dlna.SampleDlnaQueryListener;

import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.playqueue.callback.mediamanager.CreateDownloadTask;

public class MediaManagerController extends SampleDlnaQueryListener
{
    /**
     * Sends a CreateDownloadTask call on the device's MediaManager service, not the PlayQueue
     * service, with downloadTaskContext passed unchanged. A missing service or any exception
     * reaches queryListener as a failure.
     */
    public static void CreateDownloadTask(String downloadTaskContext, Device device, final IDlnaQueryListener queryListener)
    {
        try {
        	Service service = DlnaServiceProvider.ServiceScanner.findMediaManagerService(device);
            
            if(service == null)
            {
            	MediaManagerController.onFailure(new Exception("CreateDownloadTask Error"), queryListener);
                return;
            }
            // This is reached only once the service is found, so a missing service leaves no
            // request record.
            RecordRate.INSTANCE.saveUPNPEventRequest(UpnpDeviceUtil.getIP(device));
            MediaManagerController.execute(new CreateDownloadTask(service, downloadTaskContext) {
				
				@Override
				public void success(ActionInvocation arg0) {
					// Unlike KeyMappingController's callbacks, the library callback's own success
					// handling runs first, before the status is recorded and the output map is
					// forwarded.
					super.success(arg0);
                    RecordRate.INSTANCE.saveUPNPEventStatus(true, UpnpDeviceUtil.getIP(device));
					MediaManagerController.onSuccess(arg0.getOutputMap(), queryListener);
				}
				
				@Override
				public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
					// Likewise, the library's own failure handling runs before the false status is
					// recorded and the listener is told.
					super.failure(invocation, operation, defaultMsg);
                    RecordRate.INSTANCE.saveUPNPEventStatus(false, UpnpDeviceUtil.getIP(device));
					MediaManagerController.onFailure("CreateDownloadTask", operation, defaultMsg, queryListener);
				}
			});
        } catch (Exception error) {
        	MediaManagerController.onFailure(error, queryListener);
        }
    }
}
