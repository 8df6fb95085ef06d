/*
 * Wraps each play-queue UPnP action a device exposes in a static call that reports its outcome to
 * an IDlnaQueryListener. Every method follows one path: it looks up the device's play-queue
 * service and builds an anonymous subclass of the matching Cling action callback with success and
 * failure overridden. It then hands that callback to the inherited execute. Before executing, it
 * records a request against the device IP in the shared RecordRate singleton, and the callback
 * later records a matching success or failure status for the same IP. Results reach the listener
 * as the invocation's output map through SampleDlnaQueryListener.onSuccess, while a missing
 * service, a thrown exception or a device failure goes through onFailure.
 */
package com.galsaza.service.dlna.playqueue;

import com.galsaza.action.record.RecordRate;
import com.galsaza.presenter.autotrack.AutoTrackKit;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.UpnpDeviceUtil;
import com.galsaza.service.dlna.IDlnaQueryListener;
import com.galsaza.service.dlna.SampleDlnaQueryListener;

import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;
import org.teleal.cling.support.playqueue.callback.AppendTracksInQueue;
import org.teleal.cling.support.playqueue.callback.AppendTracksInQueueEx;
import org.teleal.cling.support.playqueue.callback.BackUpQueue;
import org.teleal.cling.support.playqueue.callback.BrowseQueueUSBDisk;
import org.teleal.cling.support.playqueue.callback.BrowseSpotifyList;
import org.teleal.cling.support.playqueue.callback.CreateQueue;
import org.teleal.cling.support.playqueue.callback.DeleteQueue;
import org.teleal.cling.support.playqueue.callback.GetQuality;
import org.teleal.cling.support.playqueue.callback.GetQueueIndex;
import org.teleal.cling.support.playqueue.callback.GetQueueLoopMode;
import org.teleal.cling.support.playqueue.callback.GetUserFavoritesTask;
import org.teleal.cling.support.playqueue.callback.GetUserInfoTask;
import org.teleal.cling.support.playqueue.callback.GetUserLoginTask;
import org.teleal.cling.support.playqueue.callback.GetUserLogoutTask;
import org.teleal.cling.support.playqueue.callback.PlayQueueWithIndex;
import org.teleal.cling.support.playqueue.callback.RemoveTracksInQueue;
import org.teleal.cling.support.playqueue.callback.ReplaceQueue;
import org.teleal.cling.support.playqueue.callback.SetQuality;
import org.teleal.cling.support.playqueue.callback.SetQueueLoopMode;
import org.teleal.cling.support.playqueue.callback.SetQueuePolicy;
import org.teleal.cling.support.playqueue.callback.browsequeue.BrowseQueue;

/**
 * Declares no fields of its own, so every method is independent and any state between calls lives
 * in RecordRate and in the listener passed in; the base class supplies the static execute,
 * onSuccess and onFailure used throughout.
 */
public class PlayQueueController extends SampleDlnaQueryListener {

	/**
	 * Sends QueueContext to the device exactly as given, with no parsing or validation here. Its
	 * callback calls the superclass handlers first; only this method and AppendTracksInQueueEx do
	 * so, so base-class handling runs before the statistics and the listener are updated.
	 */
	public static void AppendTracksInQueue(String QueueContext,final Device device,final IDlnaQueryListener queryListener)
    {
	        try
	        {
	            // A null service means the device offers no play-queue service. The method then
	            // reports failure and returns before RecordRate is touched, so the request counter
	            // only counts actions that are actually built and executed.
	            Service service =  DlnaServiceProvider.ServiceScanner.findPlayQueueService(device);
	            if (service == null)
	            {
	            	onFailure(new Exception( "AppendTracksInQueue Error"),queryListener);
	            	return;
	            }
	            // The request is logged here, and exactly one status is logged later by whichever
	            // of success or failure runs. If construction or execute throws instead, the catch
	            // reports the error and no status follows this request.
	            RecordRate.INSTANCE.saveUPNPEventRequest(UpnpDeviceUtil.getIP(device));
	            // The device and the listener are final parameters because the anonymous callback
	            // captures them and uses them when the outcome arrives.
	            AppendTracksInQueue actionCallback = new AppendTracksInQueue(service, QueueContext)  {
	            	
	            	@Override
	        		public void failure(ActionInvocation arg0,
	        				UpnpResponse operation, String defaultMsg) {
	            		// Lets the Cling base callback do its own failure handling before this
	            		// class records the status and tells the listener.
	            		super.failure(arg0, operation, defaultMsg);
	            		RecordRate.INSTANCE.saveUPNPEventStatus(false, UpnpDeviceUtil.getIP(device));
	            		// The first argument is the action name, which the listener receives as a
	            		// label together with the UPnP response and the default message.
	            		SampleDlnaQueryListener.onFailure("AppendTracksInQueue",operation,defaultMsg,queryListener);
	        		}

	        		@Override
					public void success(ActionInvocation arg0) {
	            		super.success(arg0);
						RecordRate.INSTANCE.saveUPNPEventStatus(true, UpnpDeviceUtil.getIP(device));
	            		// The output map holds the action's named output arguments; it is
	            		// forwarded unchanged, so any interpretation of the reply is left to the
	            		// listener.
	            		SampleDlnaQueryListener.onSuccess(arg0.getOutputMap(),queryListener);
					}
	        	};
	            
	            // The outcome is not returned here; it arrives only through the success or failure
	            // override above.
	            execute(actionCallback);
	        }
	        catch (Exception e)
	        {
	        	// Covers exceptions from the lookup, the IP lookup, callback construction or
	        	// execute, and reports them to the same listener the device outcome would reach.
	        	onFailure(e,queryListener);
	        }
    }
	
	
	/**
	 * Takes the device first, unlike AppendTracksInQueue, and passes QueueContext and qua to the
	 * action untouched. Its overrides do not call the superclass, so everything that happens on
	 * completion is visible here.
	 */
	public static void setQuality(final Device device, String QueueContext,String qua,final IDlnaQueryListener queryListener)
    {
	        try
	        {
	            Service service =  DlnaServiceProvider.ServiceScanner.findPlayQueueService(device);
	            if (service == null)
	            {
	            	onFailure(new Exception( "setQuality Error"),queryListener);
	            	return;
	            }
	            RecordRate.INSTANCE.saveUPNPEventRequest(UpnpDeviceUtil.getIP(device));
	            SetQuality actionCallback = new SetQuality(service, QueueContext,qua)  {

					@Override
					public void failure(ActionInvocation invocation,
							UpnpResponse operation, String defaultMsg) {
						// The status is written before the listener is called, so a listener that
						// reads RecordRate already sees this outcome counted.
						RecordRate.INSTANCE.saveUPNPEventStatus(false, UpnpDeviceUtil.getIP(device));
						SampleDlnaQueryListener.onFailure("setQuality",operation,defaultMsg,queryListener);
					}

					@Override
					public void success(ActionInvocation invocation) {
						RecordRate.INSTANCE.saveUPNPEventStatus(true, UpnpDeviceUtil.getIP(device));
						SampleDlnaQueryListener.onSuccess(invocation.getOutputMap(),queryListener);
					}
	        	};
	            execute(actionCallback);
	        }
	        catch (Exception e)
	        {
	        	onFailure(e,queryListener);
	        }
    }

	/**
	 * Requests the current value for QueueContext; nothing is extracted from the reply here, and
	 * the listener must read the value it needs from the output map.
	 */
	public static void getQuality(final Device device, String QueueContext,final IDlnaQueryListener listener)
    {
	        try
	        {
	            Service service =  DlnaServiceProvider.ServiceScanner.findPlayQueueService(device);
	            if (service == null)
	            {
	            	onFailure(new Exception( "getQuality Error"),listener);
	            	return;
	            }
	            RecordRate.INSTANCE.saveUPNPEventRequest(UpnpDeviceUtil.getIP(device));
	            GetQuality actionCallback = new GetQuality(service, QueueContext)  {

					@Override
					public void failure(ActionInvocation invocation,
							UpnpResponse operation, String defaultMsg) {
						RecordRate.INSTANCE.saveUPNPEventStatus(false, UpnpDeviceUtil.getIP(device));
						SampleDlnaQueryListener.onFailure("getQuality",operation,defaultMsg,listener);
					}

					@Override
					public void success(ActionInvocation invocation) {
						RecordRate.INSTANCE.saveUPNPEventStatus(true, UpnpDeviceUtil.getIP(device));
						SampleDlnaQueryListener.onSuccess(invocation.getOutputMap(),listener);
					}
	        	};
	            execute(actionCallback);
	        }
	        catch (Exception e)
	        {
	        	// This catch prints the stack trace before reporting, which setQuality's catch
	        	// does not, so the two differ only in logging.
	        	e.printStackTrace();
	        	onFailure(e,listener);
	        }
    }

	/**
	 * Convenience overload that fixes Play to 0 and forwards every other argument to the
	 * five-argument version below. For example, a call with InsertAt 1 and Pos 4 sends 1, 4, 0.
	 */
	public static void AppendTracksInQueueEx(String QueueContext,int InsertAt,int Pos,Device device,IDlnaQueryListener queryListener)
    {
		// Delegation keeps a single place that performs the lookup, statistics and callback wiring
		// for both overloads.
		AppendTracksInQueueEx( QueueContext, InsertAt, Pos, 0, device, queryListener);
    }

	
	/**
	 * InsertAt, Pos and Play are forwarded as plain ints with no range checks, so any meaning or
	 * limit for them is applied only by the action class or the device.
	 */
	public static void AppendTracksInQueueEx(String QueueContext, int InsertAt,
			int Pos, int Play, final Device device,
			final IDlnaQueryListener queryListener)
    {
	        try
	        {
	            Service service =  DlnaServiceProvider.ServiceScanner.findPlayQueueService(device);
	            if (service == null)
	            {
	            	onFailure(new Exception( "AppendTracksInQueueEx Error"),queryListener);
	            	return;
	            }
	            RecordRate.INSTANCE.saveUPNPEventRequest(UpnpDeviceUtil.getIP(device));
	            AppendTracksInQueueEx actionCallback = new AppendTracksInQueueEx(service, QueueContext,InsertAt,Pos,Play)  {
					
					@Override
					public void failure(ActionInvocation invocation,
							UpnpResponse operation, String defaultMsg) {
						// As in AppendTracksInQueue, the base handler runs first and the status
						// and listener follow.
						super.failure(invocation, operation, defaultMsg);
						RecordRate.INSTANCE.saveUPNPEventStatus(false, UpnpDeviceUtil.getIP(device));
						SampleDlnaQueryListener.onFailure("AppendTracksInQueueEx",operation,defaultMsg,queryListener);
					}
					
					@Override
					public void success(ActionInvocation invocation) {
	            		// Base success handling runs before the status is saved and the output map
	            		// goes to the listener.
	            		super.success(invocation);
						RecordRate.INSTANCE.saveUPNPEventStatus(true, UpnpDeviceUtil.getIP(device));
	            		SampleDlnaQueryListener.onSuccess(invocation.getOutputMap(),queryListener);
					}
	        	};
	            
	            execute(actionCallback);
	        }
	        catch (Exception e)
	        {
	        	onFailure(e,queryListener);
	        }
    }

	
	/**
	 * Passes QueueName unchanged; the reply fields are handed to the listener as they come.
	 */
	public static void BackUpQueue(String QueueName,final Device device,final IDlnaQueryListener queryListener)
    {
	        try
	        {
	            Service service =  DlnaServiceProvider.ServiceScanner.findPlayQueueService(device);
	            if (service == null)
	            {
	            	onFailure(new Exception( "BackUpQueue Error"),queryListener);
	            	return;
	            }
	            RecordRate.INSTANCE.saveUPNPEventRequest(UpnpDeviceUtil.getIP(device));
	            BackUpQueue actionCallback = new BackUpQueue(service, QueueName)  {
					
					@Override
					public void failure(ActionInvocation invocation,
							UpnpResponse operation, String defaultMsg) {
						RecordRate.INSTANCE.saveUPNPEventStatus(false, UpnpDeviceUtil.getIP(device));
						SampleDlnaQueryListener.onFailure("BackUpQueue",operation,defaultMsg,queryListener);
					}
					
					@Override
					public void success(ActionInvocation invocation) {
						RecordRate.INSTANCE.saveUPNPEventStatus(true, UpnpDeviceUtil.getIP(device));
						SampleDlnaQueryListener.onSuccess(invocation.getOutputMap(),queryListener);
					}
	        	};
	            
	            execute(actionCallback);
	        }
	        catch (Exception e)
	        {
	        	onFailure(e,queryListener);
	        }
    }

	
	/**
	 * Needs no argument besides the service itself; the browse result reaches the listener only
	 * through the output map in success.
	 */
	public static void BrowseQueueUSBDisk(final Device device,final IDlnaQueryListener queryListener)
    {
	        try
	        {
	            Service service =  DlnaServiceProvider.ServiceScanner.findPlayQueueService(device);
	            if (service == null)
	            {
	            	onFailure(new Exception( "BrowseQueueUSBDisk Error"),queryListener);
	            	return;
	            }
	            RecordRate.INSTANCE.saveUPNPEventRequest(UpnpDeviceUtil.getIP(device));
	            BrowseQueueUSBDisk actionCallback = new BrowseQueueUSBDisk(service)  {
					
					@Override
					public void failure(ActionInvocation invocation,
							UpnpResponse operation, String defaultMsg) {
						RecordRate.INSTANCE.saveUPNPEventStatus(false, UpnpDeviceUtil.getIP(device));
						SampleDlnaQueryListener.onFailure("BrowseQueueUSBDisk",operation,defaultMsg,queryListener);
					}
					
					@Override
					public void success(ActionInvocation invocation) {
						RecordRate.INSTANCE.saveUPNPEventStatus(true, UpnpDeviceUtil.getIP(device));
						SampleDlnaQueryListener.onSuccess(invocation.getOutputMap(),queryListener);
					}

					// The empty override discards whatever the base callback delivers through
					// received, so the output map from success is the only data the listener gets.
					@Override
					public void received(String service, Object obj) {
					}
	        	};
	            
	            execute(actionCallback);
	        }
	        catch (Exception e)
	        {
	        	onFailure(e,queryListener);
	        }
    }

	
	/**
	 * Same wiring as the other queue actions; only this method's service-null message adds the
	 * words "service null" to tell that case apart.
	 */
	public static void CreateQueue(String QueueName,final Device device,final IDlnaQueryListener queryListener)
    {
	        try
	        {
	            Service service =  DlnaServiceProvider.ServiceScanner.findPlayQueueService(device);
	            if (service == null)
	            {
	            	onFailure(new Exception( "CreateQueue Error service null"),queryListener);
	            	return;
	            }
	            RecordRate.INSTANCE.saveUPNPEventRequest(UpnpDeviceUtil.getIP(device));
	            CreateQueue actionCallback = new CreateQueue(service, QueueName)  {
					
					@Override
					public void failure(ActionInvocation invocation,
							UpnpResponse operation, String defaultMsg) {
						RecordRate.INSTANCE.saveUPNPEventStatus(false, UpnpDeviceUtil.getIP(device));
						SampleDlnaQueryListener.onFailure("CreateQueue",operation,defaultMsg,queryListener);
					}
					
					@Override
					public void success(ActionInvocation invocation) {
						RecordRate.INSTANCE.saveUPNPEventStatus(true, UpnpDeviceUtil.getIP(device));
						SampleDlnaQueryListener.onSuccess(invocation.getOutputMap(),queryListener);
					}
	        	};
	            
	            // Dispatches the create request; the listener learns whether the queue was made
	            // only from success or failure.
	            execute(actionCallback);
	        }
	        catch (Exception e)
	        {
	        	onFailure(e,queryListener);
	        }
    }

	
	/**
	 * Takes device before QueueName, the reverse of CreateQueue and DeleteQueue, so callers must
	 * keep the argument order straight when switching between them.
	 */
	public static void BrowseQueue(final Device device,String QueueName,final IDlnaQueryListener queryListener)
    {
	        try
	        {
	            Service service =  DlnaServiceProvider.ServiceScanner.findPlayQueueService(device);
	            if (service == null)
	            {
	            	onFailure(new Exception( "BrowseQueue Error"),queryListener);
	            	return;
	            }
	            RecordRate.INSTANCE.saveUPNPEventRequest(UpnpDeviceUtil.getIP(device));
	            BrowseQueue actionCallback = new BrowseQueue(service, QueueName)  {
					
					@Override
					public void failure(ActionInvocation invocation,
							UpnpResponse operation, String defaultMsg) {
						RecordRate.INSTANCE.saveUPNPEventStatus(false, UpnpDeviceUtil.getIP(device));
						SampleDlnaQueryListener.onFailure("BrowseQueue",operation,defaultMsg,queryListener);
					}
					
					@Override
					public void success(ActionInvocation invocation) {
						RecordRate.INSTANCE.saveUPNPEventStatus(true, UpnpDeviceUtil.getIP(device));
						SampleDlnaQueryListener.onSuccess(invocation.getOutputMap(),queryListener);
					}

					// Ignores the queue name and object passed to received, as BrowseQueueUSBDisk
					// does, leaving success as the only route for data.
					@Override
					public void received(String queueName, Object obj) {
					}
	        	};
	            
	            execute(actionCallback);
	        }
	        catch (Exception e)
	        {
	        	onFailure(e,queryListener);
	        }
    }

	
	/**
	 * Sends the name to delete with no check that the queue exists; a device rejection comes back
	 * through failure.
	 */
	public static void DeleteQueue(String QueueName,final Device device,final IDlnaQueryListener queryListener)
    {
	        try
	        {
	            Service service =  DlnaServiceProvider.ServiceScanner.findPlayQueueService(device);
	            if (service == null)
	            {
	            	onFailure(new Exception( "DeleteQueue Error"),queryListener);
	            	return;
	            }
	            RecordRate.INSTANCE.saveUPNPEventRequest(UpnpDeviceUtil.getIP(device));
	            DeleteQueue actionCallback = new DeleteQueue(service, QueueName)  {
					
					@Override
					public void failure(ActionInvocation invocation,
							UpnpResponse operation, String defaultMsg) {
						RecordRate.INSTANCE.saveUPNPEventStatus(false, UpnpDeviceUtil.getIP(device));
						SampleDlnaQueryListener.onFailure("DeleteQueue",operation,defaultMsg,queryListener);
					}
					
					@Override
					public void success(ActionInvocation invocation) {
						RecordRate.INSTANCE.saveUPNPEventStatus(true, UpnpDeviceUtil.getIP(device));
						SampleDlnaQueryListener.onSuccess(invocation.getOutputMap(),queryListener);
					}
	        	};
	            
	            execute(actionCallback);
	        }
	        catch (Exception e)
	        {
	        	onFailure(e,queryListener);
	        }
    }

	
	/**
	 * The index comes back in the output map and is not converted here; the listener reads it from
	 * there.
	 */
	public static void GetQueueIndex(String QueueName,final Device device,final IDlnaQueryListener queryListener)
    {
	        try
	        {
	            Service service =  DlnaServiceProvider.ServiceScanner.findPlayQueueService(device);
	            if (service == null)
	            {
	            	onFailure(new Exception( "GetQueueIndex Error"),queryListener);
	            	return;
	            }
	            RecordRate.INSTANCE.saveUPNPEventRequest(UpnpDeviceUtil.getIP(device));
	            GetQueueIndex actionCallback = new GetQueueIndex(service, QueueName)  {
					
					@Override
					public void failure(ActionInvocation invocation,
							UpnpResponse operation, String defaultMsg) {
						RecordRate.INSTANCE.saveUPNPEventStatus(false, UpnpDeviceUtil.getIP(device));
						SampleDlnaQueryListener.onFailure("GetQueueIndex",operation,defaultMsg,queryListener);
					}
					
					@Override
					public void success(ActionInvocation invocation) {
						RecordRate.INSTANCE.saveUPNPEventStatus(true, UpnpDeviceUtil.getIP(device));
						SampleDlnaQueryListener.onSuccess(invocation.getOutputMap(),queryListener);
					}
	        	};
	            
	            execute(actionCallback);
	        }
	        catch (Exception e)
	        {
	        	onFailure(e,queryListener);
	        }
    }

	
	/**
	 * Takes no input besides the service, and the current mode is read by the listener from the
	 * output map.
	 */
	public static void GetQueueLoopMode(final Device device,final IDlnaQueryListener queryListener)
    {
	        try
	        {
	            Service service =  DlnaServiceProvider.ServiceScanner.findPlayQueueService(device);
	            if (service == null)
	            {
	            	onFailure(new Exception( "GetQueueLoopMode Error"),queryListener);
	            	return;
	            }
	            RecordRate.INSTANCE.saveUPNPEventRequest(UpnpDeviceUtil.getIP(device));
	            GetQueueLoopMode actionCallback = new GetQueueLoopMode(service)  {
					
					@Override
					public void failure(ActionInvocation invocation,
							UpnpResponse operation, String defaultMsg) {
						RecordRate.INSTANCE.saveUPNPEventStatus(false, UpnpDeviceUtil.getIP(device));
						SampleDlnaQueryListener.onFailure("GetQueueLoopMode",operation,defaultMsg,queryListener);
					}
					
					@Override
					public void success(ActionInvocation invocation) {
						RecordRate.INSTANCE.saveUPNPEventStatus(true, UpnpDeviceUtil.getIP(device));
						SampleDlnaQueryListener.onSuccess(invocation.getOutputMap(),queryListener);
					}
	        	};
	            
	            execute(actionCallback);
	        }
	        catch (Exception e)
	        {
	        	onFailure(e,queryListener);
	        }
    }

	
	/**
	 * QueueName selects the queue and qi_QueueIndex the position to start from. The index is the
	 * only argument in this class that is converted before sending.
	 */
	public static void PlayQueueWithIndex(String QueueName,int qi_QueueIndex,final Device device,final IDlnaQueryListener queryListener)
    {
	        try
	        {
	            Service service =  DlnaServiceProvider.ServiceScanner.findPlayQueueService(device);
	            if (service == null)
	            {
	            	onFailure(new Exception( "PlayQueueWithIndex Error"),queryListener);
	            	return;
	            }
	            RecordRate.INSTANCE.saveUPNPEventRequest(UpnpDeviceUtil.getIP(device));
	            // The int index is wrapped in an unsigned four-byte value. Any exception from that
	            // wrapping is caught below, after the request has already been recorded.
	            PlayQueueWithIndex actionCallback = new PlayQueueWithIndex(service, QueueName,new UnsignedIntegerFourBytes(qi_QueueIndex))  {
					
					@Override
					public void failure(ActionInvocation invocation,
							UpnpResponse operation, String defaultMsg) {
						RecordRate.INSTANCE.saveUPNPEventStatus(false, UpnpDeviceUtil.getIP(device));
						SampleDlnaQueryListener.onFailure("PlayQueueWithIndex",operation,defaultMsg,queryListener);
					}
					
					@Override
					public void success(ActionInvocation invocation) {
						RecordRate.INSTANCE.saveUPNPEventStatus(true, UpnpDeviceUtil.getIP(device));
						SampleDlnaQueryListener.onSuccess(invocation.getOutputMap(),queryListener);
					}
	        	};
	            
	            execute(actionCallback);
	        }
	        catch (Exception e)
	        {
	        	onFailure(e,queryListener);
	        }
    }

	
	/**
	 * StartingIndex and Length are passed through as ints; which entries are removed for a given
	 * pair is decided by the action class and the device, not computed here.
	 */
	public static void RemoveTracksInQueue(String QueueName,int StartingIndex,int Length,final Device device,final IDlnaQueryListener queryListener)
    {
	        try
	        {
	            Service service =  DlnaServiceProvider.ServiceScanner.findPlayQueueService(device);
	            if (service == null)
	            {
	            	onFailure(new Exception( "RemoveTracksInQueue Error"),queryListener);
	            	return;
	            }
	            RecordRate.INSTANCE.saveUPNPEventRequest(UpnpDeviceUtil.getIP(device));
	            // Both counts reach the action constructor unchanged, so no clamping to the queue
	            // size happens on this side.
	            RemoveTracksInQueue actionCallback = new RemoveTracksInQueue(service, QueueName,StartingIndex,Length)  {
					
					@Override
					public void failure(ActionInvocation invocation,
							UpnpResponse operation, String defaultMsg) {
						RecordRate.INSTANCE.saveUPNPEventStatus(false, UpnpDeviceUtil.getIP(device));
						SampleDlnaQueryListener.onFailure("RemoveTracksInQueue",operation,defaultMsg,queryListener);
					}
					
					@Override
					public void success(ActionInvocation invocation) {
						RecordRate.INSTANCE.saveUPNPEventStatus(true, UpnpDeviceUtil.getIP(device));
						SampleDlnaQueryListener.onSuccess(invocation.getOutputMap(),queryListener);
					}
	        	};
	            
	            execute(actionCallback);
	        }
	        catch (Exception e)
	        {
	        	onFailure(e,queryListener);
	        }
    }

	
	/**
	 * Sends QueueContext as the replacement content; whether it is accepted is known only from
	 * success or failure.
	 */
	public static void ReplaceQueue(String QueueContext,final Device device,final IDlnaQueryListener queryListener)
    {
	        try
	        {
	            Service service =  DlnaServiceProvider.ServiceScanner.findPlayQueueService(device);
	            if (service == null)
	            {
	            	onFailure(new Exception( "ReplaceQueue Error"),queryListener);
	            	return;
	            }
	            RecordRate.INSTANCE.saveUPNPEventRequest(UpnpDeviceUtil.getIP(device));
	            ReplaceQueue actionCallback = new ReplaceQueue(service, QueueContext)  {
					
					@Override
					public void failure(ActionInvocation invocation,
							UpnpResponse operation, String defaultMsg) {
						RecordRate.INSTANCE.saveUPNPEventStatus(false, UpnpDeviceUtil.getIP(device));
						SampleDlnaQueryListener.onFailure("ReplaceQueue",operation,defaultMsg,queryListener);
					}
					
					@Override
					public void success(ActionInvocation invocation) {
						RecordRate.INSTANCE.saveUPNPEventStatus(true, UpnpDeviceUtil.getIP(device));
						SampleDlnaQueryListener.onSuccess(invocation.getOutputMap(),queryListener);
					}
	        	};
	            
	            execute(actionCallback);
	        }
	        catch (Exception e)
	        {
	        	onFailure(e,queryListener);
	        }
    }

	
	/**
	 * PlayMode is forwarded as a raw int, with no mapping from named modes here, so callers must
	 * already use the values the device expects.
	 */
	public static void SetQueueLoopMode(int PlayMode,final Device device,final IDlnaQueryListener queryListener)
    {
	        try
	        {
	            Service service =  DlnaServiceProvider.ServiceScanner.findPlayQueueService(device);
	            if (service == null)
	            {
	            	onFailure(new Exception( "SetQueueLoopMode Error"),queryListener);
	            	return;
	            }
	            RecordRate.INSTANCE.saveUPNPEventRequest(UpnpDeviceUtil.getIP(device));
	            SetQueueLoopMode actionCallback = new SetQueueLoopMode(service, PlayMode)  {
					
					@Override
					public void failure(ActionInvocation invocation,
							UpnpResponse operation, String defaultMsg) {
						RecordRate.INSTANCE.saveUPNPEventStatus(false, UpnpDeviceUtil.getIP(device));
						SampleDlnaQueryListener.onFailure("SetQueueLoopMode",operation,defaultMsg,queryListener);
					}
					
					@Override
					public void success(ActionInvocation invocation) {
						RecordRate.INSTANCE.saveUPNPEventStatus(true, UpnpDeviceUtil.getIP(device));
						SampleDlnaQueryListener.onSuccess(invocation.getOutputMap(),queryListener);
					}
	        	};
	            // Executes only after the service is found and the request is logged, the same
	            // order every method here uses.
	            execute(actionCallback);
	        }
	        catch (Exception e)
	        {
	        	onFailure(e,queryListener);
	        }
    }




	/**
	 * The only method that also reports to AutoTrackKit. It measures how long the login round trip
	 * took and sends CP, a result code, the elapsed milliseconds and the response status to the
	 * tracker.
	 */
	public static void getUserLogin(final Device device, String CP, String Username,String Password, String Proxy, String Code, final IDlnaQueryListener listener) {
		try
		{
			Service service =  DlnaServiceProvider.ServiceScanner.findPlayQueueService(device);
			if (service == null)
			{
				onFailure(new Exception( "UserLoginTask Error"),listener);
				return;
			}
			// Taken before the request is logged and executed, so the measured time covers the
			// statistics call, execute and the wait for the callback; it is final so the anonymous
			// callback can read it.
			final long startTime = System.currentTimeMillis();
			RecordRate.INSTANCE.saveUPNPEventRequest(UpnpDeviceUtil.getIP(device));
			GetUserLoginTask actionCallback = new GetUserLoginTask(service, CP, Username, Password, Code, Proxy)  {

				@Override
				public void failure(ActionInvocation arg0, UpnpResponse operation, String defaultMsg) {
					RecordRate.INSTANCE.saveUPNPEventStatus(false, UpnpDeviceUtil.getIP(device));
					SampleDlnaQueryListener.onFailure("UserLoginTask",operation,defaultMsg,listener);
					// Defaults to "500" when there is no UPnP response object; otherwise the real
					// status code is used, so a response with code 401 yields "401".
					String response = "500";
					if (operation != null){
						response = String.valueOf(operation.getStatusCode());
					}
					// Sends "-1" as the result for failure, after the listener has been told. The
					// elapsed time is the current time minus startTime, for example 1250 ms when
					// the callback runs 1.25 s after the start.
					AutoTrackKit.geInstance().userLogin(CP, "-1", System.currentTimeMillis() - startTime, response);
				}

				@Override
				public void success(ActionInvocation arg0) {
					RecordRate.INSTANCE.saveUPNPEventStatus(true, UpnpDeviceUtil.getIP(device));
					SampleDlnaQueryListener.onSuccess(arg0.getOutputMap(),listener);
					// Success is tracked with "0" and an empty response string, again after the
					// listener has been called.
					AutoTrackKit.geInstance().userLogin(CP, "0", System.currentTimeMillis() - startTime, "");
				}

			};
			execute(actionCallback);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			onFailure(e,listener);
		}
	}


	/**
	 * Sends only CP; unlike getUserLogin, it does no timing or tracking.
	 */
	public static void getUserLogout(final Device device, String CP, final IDlnaQueryListener listener) {
		try
		{
			Service service =  DlnaServiceProvider.ServiceScanner.findPlayQueueService(device);
			if (service == null)
			{
				onFailure(new Exception( "getUserLogout Error"),listener);
				return;
			}
			RecordRate.INSTANCE.saveUPNPEventRequest(UpnpDeviceUtil.getIP(device));
			// The callback has the same shape as every other action here: status first, then the
			// listener.
			GetUserLogoutTask actionCallback = new GetUserLogoutTask(service, CP)  {

				@Override
				public void failure(ActionInvocation invocation,
						UpnpResponse operation, String defaultMsg) {
					RecordRate.INSTANCE.saveUPNPEventStatus(false, UpnpDeviceUtil.getIP(device));
					SampleDlnaQueryListener.onFailure("getUserLogout",operation,defaultMsg,listener);
				}

				@Override
				public void success(ActionInvocation invocation) {
					RecordRate.INSTANCE.saveUPNPEventStatus(true, UpnpDeviceUtil.getIP(device));
					SampleDlnaQueryListener.onSuccess(invocation.getOutputMap(),listener);
				}
			};

			execute(actionCallback);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			onFailure(e,listener);
		}
	}


	/**
	 * First of three getUserInfo overloads. All three differ only in the arguments given to the
	 * GetUserInfoTask constructor, and this one passes CP alone.
	 */
	public static void getUserInfo(final Device device, String CP, final IDlnaQueryListener listener) {
		try
		{
			Service service =  DlnaServiceProvider.ServiceScanner.findPlayQueueService(device);
			if (service == null)
			{
				onFailure(new Exception( "UserLoginTask Error"),listener);
				return;
			}
			RecordRate.INSTANCE.saveUPNPEventRequest(UpnpDeviceUtil.getIP(device));
			// Overrides success before failure; the order of declaration has no effect on which
			// one runs.
			GetUserInfoTask actionCallback = new GetUserInfoTask(service, CP)  {

				@Override
				public void success(ActionInvocation invocation) {
					RecordRate.INSTANCE.saveUPNPEventStatus(true, UpnpDeviceUtil.getIP(device));
					SampleDlnaQueryListener.onSuccess(invocation.getOutputMap(),listener);
				}

				@Override
				public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
					RecordRate.INSTANCE.saveUPNPEventStatus(false, UpnpDeviceUtil.getIP(device));
					SampleDlnaQueryListener.onFailure("UserLoginTask",operation,defaultMsg,listener);
				}
			};
			execute(actionCallback);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			onFailure(e,listener);
		}
	}

	/**
	 * Same as the CP-only overload, but also passes isRefreshToken to the task constructor.
	 */
	public static void getUserInfo(final Device device, String CP, boolean isRefreshToken, final IDlnaQueryListener listener) {
		try
		{
			Service service =  DlnaServiceProvider.ServiceScanner.findPlayQueueService(device);
			if (service == null)
			{
				onFailure(new Exception( "UserLoginTask Error"),listener);
				return;
			}
			RecordRate.INSTANCE.saveUPNPEventRequest(UpnpDeviceUtil.getIP(device));
			GetUserInfoTask actionCallback = new GetUserInfoTask(service, CP, isRefreshToken)  {

				@Override
				public void success(ActionInvocation invocation) {
					RecordRate.INSTANCE.saveUPNPEventStatus(true, UpnpDeviceUtil.getIP(device));
					SampleDlnaQueryListener.onSuccess(invocation.getOutputMap(),listener);
				}

				@Override
				public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
					RecordRate.INSTANCE.saveUPNPEventStatus(false, UpnpDeviceUtil.getIP(device));
					SampleDlnaQueryListener.onFailure("UserLoginTask",operation,defaultMsg,listener);
				}
			};
			execute(actionCallback);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			onFailure(e,listener);
		}
	}

	/**
	 * Same wiring again, with a version string passed to the task instead of a boolean.
	 */
	public static void getUserInfo(final Device device, String CP, String version, final IDlnaQueryListener listener) {
		try
		{
			Service service =  DlnaServiceProvider.ServiceScanner.findPlayQueueService(device);
			if (service == null)
			{
				onFailure(new Exception( "UserLoginTask Error"),listener);
				return;
			}
			RecordRate.INSTANCE.saveUPNPEventRequest(UpnpDeviceUtil.getIP(device));
			GetUserInfoTask actionCallback = new GetUserInfoTask(service, CP, version)  {

				@Override
				public void success(ActionInvocation invocation) {
					RecordRate.INSTANCE.saveUPNPEventStatus(true, UpnpDeviceUtil.getIP(device));
					SampleDlnaQueryListener.onSuccess(invocation.getOutputMap(),listener);
				}

				@Override
				public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
					RecordRate.INSTANCE.saveUPNPEventStatus(false, UpnpDeviceUtil.getIP(device));
					SampleDlnaQueryListener.onFailure("UserLoginTask",operation,defaultMsg,listener);
				}
			};
			execute(actionCallback);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			onFailure(e,listener);
		}
	}

	/**
	 * ItemList and Filter go to the task as given, and the favorites data comes back in the output
	 * map for the listener to parse.
	 */
	public static void getUserFavorites(final Device device, String CP, String ItemList, String Filter, final IDlnaQueryListener listener) {
		try
		{
			Service service =  DlnaServiceProvider.ServiceScanner.findPlayQueueService(device);
			if (service == null)
			{
				onFailure(new Exception( "getUserFavorites Error"),listener);
				return;
			}
			RecordRate.INSTANCE.saveUPNPEventRequest(UpnpDeviceUtil.getIP(device));
			GetUserFavoritesTask actionCallback = new GetUserFavoritesTask(service, CP, ItemList, Filter)  {

				@Override
				public void success(ActionInvocation invocation) {
					RecordRate.INSTANCE.saveUPNPEventStatus(true, UpnpDeviceUtil.getIP(device));
					SampleDlnaQueryListener.onSuccess(invocation.getOutputMap(),listener);
				}

				@Override
				public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
					RecordRate.INSTANCE.saveUPNPEventStatus(false, UpnpDeviceUtil.getIP(device));
					SampleDlnaQueryListener.onFailure("getUserFavorites",operation,defaultMsg,listener);
				}
			};
			execute(actionCallback);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			onFailure(e,listener);
		}
	}

	/**
	 * Applies a policy to the queue named by QueueName; the reply fields, if any, are forwarded
	 * unchanged.
	 */
	public static void setQueuePolicy(final Device device, String QueueName, final IDlnaQueryListener listener) {
		try
		{
			Service service =  DlnaServiceProvider.ServiceScanner.findPlayQueueService(device);
			if (service == null)
			{
				onFailure(new Exception( "setQueuePolicy Error"),listener);
				return;
			}
			RecordRate.INSTANCE.saveUPNPEventRequest(UpnpDeviceUtil.getIP(device));
			SetQueuePolicy actionCallback = new SetQueuePolicy(service, QueueName)  {

				@Override
				public void success(ActionInvocation invocation) {
					RecordRate.INSTANCE.saveUPNPEventStatus(true, UpnpDeviceUtil.getIP(device));
					SampleDlnaQueryListener.onSuccess(invocation.getOutputMap(),listener);
				}

				@Override
				public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
					RecordRate.INSTANCE.saveUPNPEventStatus(false, UpnpDeviceUtil.getIP(device));
					SampleDlnaQueryListener.onFailure("setQueuePolicy",operation,defaultMsg,listener);
				}
			};
			execute(actionCallback);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			onFailure(e,listener);
		}
	}

	/**
	 * Takes no input besides the service. The list arrives only in the output map passed to the
	 * listener, because this callback does not override received.
	 */
	public static void BrowseSpotifyList(final Device device,final IDlnaQueryListener listener) {
		try
		{
			Service service =  DlnaServiceProvider.ServiceScanner.findPlayQueueService(device);
			if (service == null)
			{
				onFailure(new Exception( "BrowseSpotifyList Error"),listener);
				return;
			}
			RecordRate.INSTANCE.saveUPNPEventRequest(UpnpDeviceUtil.getIP(device));
			BrowseSpotifyList actionCallback = new BrowseSpotifyList(service)  {

				@Override
				public void success(ActionInvocation invocation) {
					RecordRate.INSTANCE.saveUPNPEventStatus(true, UpnpDeviceUtil.getIP(device));
					SampleDlnaQueryListener.onSuccess(invocation.getOutputMap(),listener);
				}

				@Override
				public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
					RecordRate.INSTANCE.saveUPNPEventStatus(false, UpnpDeviceUtil.getIP(device));
					SampleDlnaQueryListener.onFailure("BrowseSpotifyList",operation,defaultMsg,listener);
				}
			};
			// Like every method here, it returns right after execute; callers must wait for the
			// listener rather than treat the return as completion.
			execute(actionCallback);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			onFailure(e,listener);
		}
	}


}
