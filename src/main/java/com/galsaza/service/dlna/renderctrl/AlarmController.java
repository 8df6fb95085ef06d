/*
 * Manages alarm queues on a device through its RenderingControl service: deleting or reading a
 * named queue, writing one from an AlarmInfo, and reading the whole set. The first three methods
 * share one pattern: find the service, record the request against the device's IP in RecordRate,
 * and hand an action callback to the inherited execute. On success the callback prints the raw
 * output map and forwards it; on failure it forwards the UPnP details. GetTotalAlarmQueue builds
 * on GetAlarmQueue and adds a wrapping listener that turns the returned AlarmContext string into
 * AlarmInfo objects.
 */
package com.galsaza.service.dlna.renderctrl;

import com.galsaza.action.record.RecordRate;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.UpnpDeviceUtil;
import com.galsaza.service.dlna.IDlnaQueryListener;
import com.galsaza.service.dlna.SampleDlnaQueryListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.renderingcontrol.callback.alarm.AlarmInfo;
import org.teleal.cling.support.renderingcontrol.callback.alarm.AlarmQueueContextUtils;
import org.teleal.cling.support.renderingcontrol.callback.alarm.DeleteAlarmQueue;
import org.teleal.cling.support.renderingcontrol.callback.alarm.GetAlarmQueue;
import org.teleal.cling.support.renderingcontrol.callback.alarm.SetAlarmQueue;

public class AlarmController extends SampleDlnaQueryListener
{
    /**
     * Removes the queue named AlarmName; the listener gets the output map as returned, without
     * interpretation.
     */
    public static void DeleteAlarmQueue(Device device,String AlarmName, final IDlnaQueryListener queryListener)
    {
        try {
        	Service service = DlnaServiceProvider.ServiceScanner.findRenderingControlService(device);
            if(service == null)
            {
                AlarmController.onFailure(new Exception("DeleteAlarmQueue Error"), queryListener);
                return;
            }
            RecordRate.INSTANCE.saveUPNPEventRequest(UpnpDeviceUtil.getIP(device));
            AlarmController.execute(new DeleteAlarmQueue(service,AlarmName) {

                @Override
                public void success(ActionInvocation invocation) {
                	// Prints the output map to standard output, then forwards it unparsed.
                	System.out.println(invocation.getOutputMap());
                	Map DataMap = invocation.getOutputMap();
                    RecordRate.INSTANCE.saveUPNPEventStatus(true, UpnpDeviceUtil.getIP(device));
                    AlarmController.onSuccess(DataMap, queryListener);
                }

                @Override
                public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                    RecordRate.INSTANCE.saveUPNPEventStatus(false, UpnpDeviceUtil.getIP(device));
                    AlarmController.onFailure("DeleteAlarmQueue", operation, defaultMsg, queryListener);
                }

            });
        } catch (Exception error) {
        	AlarmController.onFailure(error, queryListener);
        }
    }
    
    /**
     * Reads the queue named AlarmName and forwards the raw map; GetTotalAlarmQueue reads an
     * AlarmContext entry from this method's result and parses it.
     */
    public static void GetAlarmQueue(Device device,String AlarmName, final IDlnaQueryListener queryListener)
    {
        try {
        	Service service = DlnaServiceProvider.ServiceScanner.findRenderingControlService(device);
            if(service == null)
            {
                AlarmController.onFailure(new Exception("GetAlarmQueue Error"), queryListener);
                return;
            }
            RecordRate.INSTANCE.saveUPNPEventRequest(UpnpDeviceUtil.getIP(device));
            AlarmController.execute(new GetAlarmQueue(service,AlarmName) {

                @Override
                public void success(ActionInvocation invocation) {
                	System.out.println(invocation.getOutputMap());
                	Map DataMap = invocation.getOutputMap();
                    RecordRate.INSTANCE.saveUPNPEventStatus(true, UpnpDeviceUtil.getIP(device));
                    AlarmController.onSuccess(DataMap, queryListener);
                }

                @Override
                public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                    RecordRate.INSTANCE.saveUPNPEventStatus(false, UpnpDeviceUtil.getIP(device));
                    AlarmController.onFailure("GetAlarmQueue", operation, defaultMsg, queryListener);
                }

            });
        } catch (Exception error) {
        	AlarmController.onFailure(error, queryListener);
        }
    }
    
    /**
     * Sends AlarmContext as an AlarmInfo object; turning it into the action's argument is left to
     * the SetAlarmQueue action.
     */
    public static void SetAlarmQueue(Device device,AlarmInfo AlarmContext, final IDlnaQueryListener queryListener)
    {
        try {
        	Service service = DlnaServiceProvider.ServiceScanner.findRenderingControlService(device);
            if(service == null)
            {
                AlarmController.onFailure(new Exception("SetAlarmQueue Error"), queryListener);
                return;
            }
            RecordRate.INSTANCE.saveUPNPEventRequest(UpnpDeviceUtil.getIP(device));
            AlarmController.execute(new SetAlarmQueue(service,AlarmContext) {

                @Override
                public void success(ActionInvocation invocation) {
                	System.out.println(invocation.getOutputMap());
                	Map DataMap = invocation.getOutputMap();
                    RecordRate.INSTANCE.saveUPNPEventStatus(true, UpnpDeviceUtil.getIP(device));
                    AlarmController.onSuccess(DataMap, queryListener);
                }

                @Override
                public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                    RecordRate.INSTANCE.saveUPNPEventStatus(false, UpnpDeviceUtil.getIP(device));
                    AlarmController.onFailure("SetAlarmQueue", operation, defaultMsg, queryListener);
                }

            });
        } catch (Exception error) {
        	AlarmController.onFailure(error, queryListener);
        }
    }
    
    /**
     * Asks GetAlarmQueue for the queue named TotalAlarmQueue and answers queryListener through a
     * wrapping listener, so the caller gets a parsed list instead of the raw string. Failures from
     * the service lookup or the action pass through the wrapper unchanged.
     */
    public static void GetTotalAlarmQueue(Device device, final IDlnaQueryListener queryListener)
    {
    	AlarmController.GetAlarmQueue(device, "TotalAlarmQueue", new IDlnaQueryListener() {
    		
    		@Override
    		public void onSuccess(Map data) 
    		{
    			try 
    			{
    				Map outMap = data;
    				// If the output map has no AlarmContext entry, get returns null and toString
    				// throws; the catch below then reports that as a failure.
    				String AlarmContext = outMap.get("AlarmContext").toString();
    				List<AlarmInfo> alarmItems = AlarmQueueContextUtils.parse(AlarmContext);
    				Map TotalAlarmQueueMap = new HashMap();
    				// A new map is built holding only the parsed List<AlarmInfo> under the same
    				// AlarmContext key, so other entries of the output map are not passed on.
    				TotalAlarmQueueMap.put("AlarmContext", alarmItems);
    				// A null queryListener is allowed: the parse still runs and the result is only
    				// printed.
    				if(queryListener != null){
    					queryListener.onSuccess(TotalAlarmQueueMap);
    				}
    				System.out.println(TotalAlarmQueueMap);
    			} catch (Exception error) 
    			{
    				// This call resolves to the wrapper's own onFailure below, not the static
    				// AlarmController.onFailure. An exception thrown by queryListener.onSuccess is
    				// also caught here and reported to the same listener as a failure.
    				onFailure(error);
    			}
    		}
    		
    		@Override
    		public void onFailure(Throwable error) 
    		{
    			if(queryListener != null)
    			{
    				queryListener.onFailure(error);
    			}
    		}
    	});
    }
}
