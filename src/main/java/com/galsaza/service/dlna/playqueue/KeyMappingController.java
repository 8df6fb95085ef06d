/*
 * Sends three key-mapping actions to a device's PlayQueue service: reading the key mapping,
 * writing it, and setting a preset on a numbered key. Each static method follows one pattern. It
 * looks up the service, records an outgoing request against the device's IP in RecordRate, then
 * hands an action callback to the inherited execute. That callback records a true or false status
 * for the same IP and forwards either the action's output map or the failure details to the
 * caller's IDlnaQueryListener. No state is kept between calls.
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
import org.teleal.cling.support.playqueue.callback.keymappingqueue.GetKeyMapping;
import org.teleal.cling.support.playqueue.callback.keymappingqueue.SetKeyMapping;
import org.teleal.cling.support.playqueue.callback.keymappingqueue.SetSpotifyPreset;

/**
 * KeyMapping is used to program control unit with specific content to key,
 * through the device's PlayQueue service.
 */
public class KeyMappingController extends SampleDlnaQueryListener
{
	
    /**
     * Reads the current key mapping; on success the listener gets the action's output map
     * unchanged, with no parsing here.
     */
    public static void GetKeyMapping(Device device, final IDlnaQueryListener queryListener)
    {
        try {
        	Service service = DlnaServiceProvider.ServiceScanner.findPlayQueueService(device);
            
            // When the device has no PlayQueue service, the call stops before any request is
            // recorded, so RecordRate gets neither a request nor a status for it.
            if(service == null)
            {
            	KeyMappingController.onFailure(new Exception("GetKeyMapping Error"), queryListener);
                return;
            }
            // The request is recorded before execute so that the success or failure callback below
            // can pair its status with it, both keyed by the same IP.
            RecordRate.INSTANCE.saveUPNPEventRequest(UpnpDeviceUtil.getIP(device));
            KeyMappingController.execute(new GetKeyMapping(service) {

                @Override
                public void success(ActionInvocation invocation) {
                    RecordRate.INSTANCE.saveUPNPEventStatus(true, UpnpDeviceUtil.getIP(device));
                    KeyMappingController.onSuccess(invocation.getOutputMap(), queryListener);
                }

                @Override
                public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                    RecordRate.INSTANCE.saveUPNPEventStatus(false, UpnpDeviceUtil.getIP(device));
                    // The four-argument onFailure receives the action label together with the UPnP
                    // response and default message supplied by the library.
                    KeyMappingController.onFailure("GetKeyMapping", operation, defaultMsg, queryListener);
                }

            });
        } catch (Exception error) {
        	KeyMappingController.onFailure(error, queryListener);
        }
    }
    
    /**
     * Writes keymappingContext to the device as given; the string is not checked or encoded here.
     */
    public static void SetKeyMapping(String keymappingContext, Device device, final IDlnaQueryListener queryListener)
    {
        try {
        	Service service = DlnaServiceProvider.ServiceScanner.findPlayQueueService(device);
            
            if(service == null)
            {
            	KeyMappingController.onFailure(new Exception("SetKeyMapping Error"), queryListener);
                return;
            }
            RecordRate.INSTANCE.saveUPNPEventRequest(UpnpDeviceUtil.getIP(device));
            KeyMappingController.execute(new SetKeyMapping(service, keymappingContext) {

                @Override
                public void success(ActionInvocation invocation) {
                    RecordRate.INSTANCE.saveUPNPEventStatus(true, UpnpDeviceUtil.getIP(device));
                    KeyMappingController.onSuccess(invocation.getOutputMap(), queryListener);
                }

                @Override
                public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                    RecordRate.INSTANCE.saveUPNPEventStatus(false, UpnpDeviceUtil.getIP(device));
                    KeyMappingController.onFailure("SetKeyMapping", operation, defaultMsg, queryListener);
                }

            });
        } catch (Exception error) {
        	KeyMappingController.onFailure(error, queryListener);
        }
    }


    /**
     * keyNum is passed unchanged to the preset action, so any range check is left to the action or
     * the device.
     */
    public static void setSpotifyPreset(Device device,int keyNum, final IDlnaQueryListener queryListener)
    {
        try {
        	Service service = DlnaServiceProvider.ServiceScanner.findPlayQueueService(device);
            
            if(service == null)
            {
            	KeyMappingController.onFailure(new Exception("SetSpotifyPreset Error"), queryListener);
                return;
            }
            RecordRate.INSTANCE.saveUPNPEventRequest(UpnpDeviceUtil.getIP(device));
            KeyMappingController.execute(new SetSpotifyPreset(service, keyNum) {

                @Override
                public void success(ActionInvocation invocation) {
                    RecordRate.INSTANCE.saveUPNPEventStatus(true, UpnpDeviceUtil.getIP(device));
                    KeyMappingController.onSuccess(invocation.getOutputMap(), queryListener);
                }

                @Override
                public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                    RecordRate.INSTANCE.saveUPNPEventStatus(false, UpnpDeviceUtil.getIP(device));
                    KeyMappingController.onFailure("SetSpotifyPreset Error", operation, defaultMsg, queryListener);
                }

            });
        } catch (Exception error) {
        	KeyMappingController.onFailure(error, queryListener);
        }
    }
}
