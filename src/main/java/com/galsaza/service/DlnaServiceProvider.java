/*
 * Drives one networked speaker, held in deviceItem, as a UPnP control point. Most makeDlna*
 * methods look the device up again through reloadMediaRender, call an AVTransport,
 * RenderingControl, PlayQueue, key-mapping, alarm or MediaManager action, and then either write
 * the result into deviceItem.devInfoExt or pass it to the caller's listener. execute() starts two
 * timers: a 5 s GetInfoEx poll that refreshes play state, and a 1 s tick that moves the shown
 * position and the sleep countdown between polls. makeDlnaSubscriptionAll marks the device ready
 * and opens GENA subscriptions whose events push changes as they happen. Preset and segmented-play
 * helpers chain several actions, each one started only from the previous action's success
 * callback.
 */
package com.galsaza.service;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.blankj.utilcode.util.NetworkUtils;
import com.zentalia.niosdk.presenter.UartPresenter;
import com.galsaza.action.DeviceSettingAction;
import com.galsaza.action.amazon.AmazonRequestAction;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.action.lpmslib.LPMSBaseAction;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DevSleepTimerItem;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.DlnaPlayerData;
import com.galsaza.model.MRMNotifyBean;
import com.galsaza.model.PlayQueueMessage;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.albuminfo.AlbumMetadataUpdater;
import com.galsaza.model.amazon.AmazonLoginInfo;
import com.galsaza.model.menuslide.MenuSlideInstaller;
import com.galsaza.model.rightfrag_obervable.MenuRightFragInstaller;
import com.galsaza.model.rightfrag_obervable.MessageDataItem;
import com.galsaza.service.dlna.IDlnaQueryListener;
import com.galsaza.service.dlna.avtransport.AVTransportController;
import com.galsaza.service.dlna.playqueue.KeyMappingController;
import com.galsaza.service.dlna.playqueue.PlayQueueController;
import com.galsaza.service.dlna.renderctrl.AlarmController;
import com.galsaza.service.dlna.renderctrl.RenderingController;
import com.galsaza.service.dlna.subscriptevent.SubscriptionController;
import com.galsaza.utils.BackupQueueConstants;
import com.galsaza.utils.MusicListProvider;
import com.galsaza.utils.PlayQueueXmlCreator;
import com.galsaza.utils.StringUtils;
import com.galsaza.utils.SysVolumeHelper;
import com.galsaza.utils.device.DeviceStatusManager;
import com.galsaza.utils.okhttp.IOkHttpRequestCallback;
import com.galsaza.utils.rxjava.RxBus;
import com.galsaza.utils.rxjava.RxBusEvent;
import com.galsaza.utils.rxjava.RxBusEventType;
import com.galsaza.utils.source.CurrentQueueController;
import com.galsaza.utils.source.SourceCurrentQueueItem;
import com.galsaza.utils.xml.XmlAlbumInfo;

import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.controlpoint.SubscriptionCallback;
import org.teleal.cling.model.ModelUtil;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.gena.CancelReason;
import org.teleal.cling.model.gena.GENASubscription;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.ServiceId;
import org.teleal.cling.model.types.UDAServiceId;
import org.teleal.cling.model.types.UDAServiceType;
import org.teleal.cling.protocol.UpnpUDNManager;
import org.teleal.cling.support.model.PositionInfo;
import org.teleal.cling.support.model.TransportInfo;
import org.teleal.cling.support.model.TransportState;
import org.teleal.cling.support.playqueue.callback.CreateQueue;
import org.teleal.cling.support.playqueue.callback.browsequeue.BrowseQueueCurrent;
import org.teleal.cling.support.playqueue.callback.browsequeue.BrowseQueueDouban;
import org.teleal.cling.support.playqueue.callback.browsequeue.BrowseQueuePandora;
import org.teleal.cling.support.playqueue.callback.browsequeue.BrowseQueueTotal;
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemDouban;
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemPandora;
import org.teleal.cling.support.playqueue.callback.browsequeue.total.TotalQueueController;
import org.teleal.cling.support.playqueue.callback.browsequeue.total.TotalQueueItem;
import org.teleal.cling.support.playqueue.callback.keymappingqueue.KeyItem;
import org.teleal.cling.support.playqueue.callback.keymappingqueue.KeyMappingQueueConstants;
import org.teleal.cling.support.playqueue.callback.mediamanager.BrowseDownloadTask;
import org.teleal.cling.support.playqueue.callback.mediamanager.BrowseMedia;
import org.teleal.cling.support.playqueue.callback.mediamanager.DeleteDownloadTask;
import org.teleal.cling.support.playqueue.callback.mediamanager.DeleteMedia;
import org.teleal.cling.support.playqueue.callback.mediamanager.GetMediaDiskInfo;
import org.teleal.cling.support.playqueue.callback.mediamanager.PauseDownloadTask;
import org.teleal.cling.support.playqueue.callback.mediamanager.ResumeDownloadTask;
import org.teleal.cling.support.playqueue.callback.model.ListInfoItem;
import org.teleal.cling.support.playqueue.callback.xml.IPlayQueueType;
import org.teleal.cling.support.playqueue.callback.xml.XmlUtilPlayQueue;
import org.teleal.cling.support.renderingcontrol.callback.alarm.AlarmInfo;

/**
 * Instances are stored in DlnaServiceProviderPool under the device uuid, and the paths shown here
 * reach each other through it. deviceItem.devInfoExt is the state shared by polls, subscription
 * events and the timer ticks. It is written from Timer threads and from UPnP callback threads.
 */
public class DlnaServiceProvider {

	/**
	 * Set from outside through setDispatchThread, so it can be null; stop() checks for null before
	 * closing it.
	 */
	private UartPresenter	dispatchThread;
	/**
	 * Set only by stop() and never cleared in this class. Once set, the poll task and the position
	 * tick both do nothing, but the sleep countdown in viewTimerTask still runs.
	 */
	private boolean isStop=false;
	/**
	 * Runs dlnaGetInfoExTimerTask every 5000 ms. It is created lazily in startAllTimer and
	 * cancelled and nulled by stop().
	 */
	public Timer dlnatimer;
	/**
	 * Runs viewTimerTask every 1000 ms. That task drives the local progress counter and the
	 * sleep-timer countdown between polls.
	 */
	public Timer viewtimer;
	
	public MusicListProvider musicProvider=new MusicListProvider();
	private int CurrentPlayingIndex = -1;
	/**
	 * The device this provider controls. Poll results, subscription events and the 1 s tick all
	 * write into its devInfoExt.
	 */
	DeviceItem deviceItem;
	/**
	 * Construction time in ms. InternetAccess values from polls are ignored until NET_DELAY_TIME
	 * has passed since this moment.
	 */
	private long showNetDelayTime = 0;
	/**
	 * Grace window of 9000 ms. With the poll starting at once and repeating every 5 s, the polls
	 * near 0 s and 5 s ignore the internet flag, and the poll near 10 s is the first to apply it.
	 */
	private final long NET_DELAY_TIME = 9000;

	
	
	/**
	 * Only stores the device and stamps the start time. No network work starts until execute() or
	 * a makeDlna* call. A null device is tolerated by stop() and by the poll task, which both
	 * check for it.
	 */
	public DlnaServiceProvider(DeviceItem deviceitem)
	{
		this.deviceItem=deviceitem;
		showNetDelayTime = System.currentTimeMillis();
	}


	public void stop()
	{
		// Set before the null check so the timer tasks stop even when no device was given.
		this.isStop=true;

		if (this.deviceItem == null) {
			return;
		}
		String deviceName = this.deviceItem.ssidName;

		if (this.dlnatimer != null) {
			LogsUtil.i("Device","DlnaServiceProvider:stop:deviceName="+deviceName+": GetInfoEx timer stop");
	    	this.dlnatimer.cancel();
	    	this.dlnatimer=null;
		}
		// The timers are nulled after cancel, so a later startAllTimer creates fresh Timer objects
		// instead of reusing cancelled ones.
		if(this.viewtimer!=null)
		{
			this.viewtimer.cancel();
			this.viewtimer = null;
		}
		
		// Closes the dispatch connection. The field keeps its reference afterwards.
		if (this.dispatchThread != null) {
			LogsUtil.i("Device","DlnaServiceProvider:stop:deviceName="+deviceName+": 8819 TCP disconnect");
			this.dispatchThread.close();
		}
		

	}
	

	
	/**
	 * Starts the periodic work and needs a non-null deviceItem, because the start log reads
	 * ssidName. Call it at most once per instance. The two TimerTask fields are fixed objects, and
	 * java.util.Timer throws IllegalStateException when an already-scheduled task is scheduled
	 * again, even after its timer was cancelled.
	 */
	public void execute()
	{
		
		startAllTimer();
	}


	/**
	 * Both tasks start with no delay. Fixed-rate scheduling means that after a stall, Timer runs
	 * the missed executions back to back to catch up.
	 */
	private void startAllTimer()
	{
		if (this.dlnatimer == null) {
			this.dlnatimer = new Timer();
		}
    	
    	LogsUtil.i("Device","DlnaServiceProvider:execute:deviceName="+deviceItem.ssidName+": GetInfoEx timer start");
    	
    	this.dlnatimer.scheduleAtFixedRate(dlnaGetInfoExTimerTask, 0, 5000);


    	if(viewtimer == null)
        	viewtimer = new Timer();
    	// The 1 s tick starts right after the 5 s poll. The poll is what corrects any drift in the
    	// tick's count.
    	viewtimer.scheduleAtFixedRate(viewTimerTask, 0, 1000);
			
	}
	
	/**
	 * Each 5 s run must pass a chain of gates before it polls. The gates are: not stopped, device
	 * present, tab 0 to 2 showing, app in foreground, Wi-Fi connected, device marked ready, UDN
	 * known to UpnpUDNManager, device in the main or slave list, and no upgrade running. If any
	 * gate fails, only this tick is skipped.
	 */
	TimerTask dlnaGetInfoExTimerTask = new TimerTask() {
		@Override
		public void run() {

			if (isStop) {
				return;
			}

			if (deviceItem == null) {
				return;
			}

			// Only tab indexes 0, 1 and 2 allow polling. viewTimerTask uses the same set to decide
			// whether to advance progress.
			if (ZentaliaApplication.iCurrentTabIndex != 2
					&& ZentaliaApplication.iCurrentTabIndex != 1
					&& ZentaliaApplication.iCurrentTabIndex != 0)
				return;

			// A backgrounded app stops polling. The timer keeps firing and simply returns here.
			if (!ZentaliaApplication.me.isAppOnForeground())
				return;

			if (!NetworkUtils.isWifiConnected())
				return;

			String udn = deviceItem.uuid;
			String deviceName = deviceItem.ssidName;
			// The ready flag is set to true by makeDlnaSubscriptionAll, so polling waits until
			// subscriptions have been requested for this device.
			boolean readyStatus = DeviceStatusManager.INSTANCE.getReadyStatus(udn);

			if (!readyStatus) {
				LogsUtil.d("UPnP", "DlnaServiceProvider:getInfoExTimer: deviceName=" + deviceName + ", readyStatus="
						+ readyStatus);
				return;
			}

			// A UDN that UpnpUDNManager no longer lists is not polled. This keeps GetInfoEx away
			// from a device that is not currently registered there.
			if (!UpnpUDNManager.getIntance().isExistUDN(udn)) {
				LogsUtil.d("UPnP", "DlnaServiceProvider:getInfoExTimer: deviceName=" + deviceName + ": not in UDN");
				return;
			}

			// These local names hide the field. The code below reaches the provider's own device
			// through DlnaServiceProvider.this.deviceItem.
			DeviceItem deviceItem = WAUpnpDeviceManager.me().getDeviceItemByuuid(udn);
			DeviceItem deviceItem_Slave = WASlaveListDeviceManager.me().getDeviceItemByuuid(udn);
			if (deviceItem == null && deviceItem_Slave == null) {
				return;
			}

			if (ZentaliaApplication.upgrading) {
				return;
			}

			// makeDlnaPlay and makeDlnaPause set this flag, so the first tick after either one is
			// skipped and the flag is cleared. For example, with ticks at 10, 15 and 20 s and a
			// pause at 12 s, the 15 s tick is skipped and polling resumes at 20 s.
			if (DlnaServiceProvider.this.deviceItem.bUserPlayPauseAction) {
				DlnaServiceProvider.this.deviceItem.bUserPlayPauseAction = false;
				LogsUtil.d("UPnP", "DlnaServiceProvider:continue this time");
				return;
			}

			// A device whose pendSlave is "master" is always polled. A "slave" is polled only when
			// isWifiConnectAP is false and its pendMask is "mask", a value kept up to date by
			// SlaveMask events. Any other pendSlave value is not polled here.
			if (DlnaServiceProvider.this.deviceItem.pendSlave.equals("master")) {
				makeDlnaGetInfoEx(null);
			} else if (DlnaServiceProvider.this.deviceItem.pendSlave.equals("slave")
					&& !ZentaliaApplication.me.isWifiConnectAP) {
				if (DlnaServiceProvider.this.deviceItem.pendMask.equals("mask"))
					makeDlnaGetInfoEx(null);
			}

		}
	};

	/**
	 * Each 1 s run first counts down the sleep timer. Then, for the selected device only, it adds
	 * one second to the shown play position while the device is playing, so the progress moves
	 * between 5 s polls.
	 */
	TimerTask viewTimerTask = new TimerTask() {	

		@Override
		public void run() {
			
			// Same tab set as the poll task. The position tick only runs while one of these tabs
			// is showing.
			boolean currentisUI = (ZentaliaApplication.iCurrentTabIndex == 2
					|| ZentaliaApplication.iCurrentTabIndex == 1 || ZentaliaApplication.iCurrentTabIndex == 0) ? true
							: false;

					// The countdown runs regardless of isStop or the tab. remain_time drops by 1
					// per tick while it is above 0 and stops at 0, so 3 becomes 2, 1, then 0 over
					// three ticks. updateRemainTime is called after each drop.
					if (deviceItem != null && deviceItem.sleepTimerItem != null) {
						int time = deviceItem.sleepTimerItem.getRemain_time();
						if (DlnaServiceProvider.this.deviceItem.sleepTimerItem != null && time > 0) {
							--time;
							DlnaServiceProvider.this.deviceItem.sleepTimerItem.setRemain_time(time);
							DlnaServiceProvider.this.deviceItem.sleepTimerItem.updateRemainTime();
						}
					}

					// From here on, only the device the app has selected is touched. deviceItem
					// must be non-null at this point, because its uuid is read directly.
					if (!isStop&& currentisUI
							&& deviceItem.uuid.equals(ZentaliaApplication.me.selectedUUID)) {

						if (!ZentaliaApplication.me.isAppOnForeground())
							return;
						// The tick is written into this provider's own devInfoExt. The gates below
						// read the app's CurrentDevice and its timers.
						DeviceInfoExt mDevInfoEx = DlnaServiceProvider.this.deviceItem.devInfoExt;

						DeviceItem mCurrentItem = ZentaliaApplication.me.CurrentDevice;
						
						if (mCurrentItem == null)
							return;

						if (mCurrentItem.devInfoExt == null)
							return;
						
						if (mCurrentItem.devInfoExt.mProgressDelayedTimer == null)
							return;
						
						// While the progress timer reports refreshing, no second is added. This
						// keeps the local counter from racing a pending position update.
						if (mCurrentItem.devInfoExt.mProgressDelayedTimer.isRefreshing())
						{
							return;
						}

						// Ticks only while below the track length. For a 200 s track, a tick of
						// 199 becomes 200 and then stays at 200, because 200 < 200 is false. When
						// isTuneInPlay() is true, the limit is lifted.
						if (mDevInfoEx.getDlnaTickTime() < mDevInfoEx.getDlnaTotalTime()
								|| mDevInfoEx.isTuneInPlay()) {
							// Only the exact state string "PLAYING" advances the counter. Paused,
							// stopped or transitioning states leave it unchanged.
							if (mDevInfoEx.getDlnaPlayStatus().equals("PLAYING")) {
								
								// update to UI
								long tickTime = mDevInfoEx.getDlnaTickTime();
								
								// For isTuneInPlay sources, if device_delayedTimer is not valid,
								// the new value is CurrentDevice's tick plus one, written through
								// setDlnaTickTimeByAutoNew. Otherwise it is this device's own tick
								// plus one, written through setDlnaTickTimeByAuto.
								if (mCurrentItem != null && mDevInfoEx.isTuneInPlay()) {
									if(!mCurrentItem.devInfoExt.device_delayedTimer.isValidate()){
										mDevInfoEx.setDlnaTickTimeByAutoNew(mCurrentItem.devInfoExt.getDlnaTickTime()+1);
									}else{
										tickTime = tickTime + 1;
										mDevInfoEx.setDlnaTickTimeByAuto(tickTime);
									}
								} else {
									// For all other sources, the value is this device's tick plus
									// one, again only while no progress refresh is pending.
									if (!mCurrentItem.devInfoExt.mProgressDelayedTimer.isRefreshing) {
										tickTime = tickTime + 1;
										mDevInfoEx.setDlnaTickTimeByAuto(tickTime);
									}
								}
								
							}
						} 
					}
			
		}
	};

	/**
	 * Time in ms of the most recent makeDlnaSetVolume call.
	 */
	long startSetVolume=0;

	/**
	 * PlayQueue service id used by every PlayQueue preflight check in this class. ServiceScanner
	 * builds the same id from its own literal.
	 */
	final String PlayQueueServiceID = "urn:wiimu-com:serviceId:PlayQueue";

	private void getAlexaStatus(){
		AmazonRequestAction.getUserInfo(deviceItem, "ALEXA", new AmazonRequestAction.IAmazonLoginCallback() {
			@Override
			public void onSuccess(AmazonLoginInfo item) {
				if (item.msg.equals("login")) {
					deviceItem.alexaIsLogin = true;
				} else if (item.msg.equals("not login")) {
					deviceItem.alexaIsLogin = false;
				}
			}

			@Override
			public void onFailed(int responseCode, Exception e) {

			}
		});
	}



	/**
	 * Runs a Cling action on the app's control point. When upnpservice or the callback is null, it
	 * returns silently. Neither success nor failure is then called back, so a caller's listener is
	 * never notified.
	 */
	private void executeUpnpAction(ActionCallback callback){
		if (ZentaliaApplication.me.upnpservice != null && callback!=null) {
			ZentaliaApplication.me.upnpservice.getControlPoint().execute(callback);
		}
	}

	/**
	 * Same guard for GENA subscriptions. A skipped subscription produces no failed() call, so the
	 * retry counters in the subscription methods do not advance.
	 */
	private void executeUpnpAction(SubscriptionCallback callback){
		if (ZentaliaApplication.me.upnpservice != null && callback!=null) {
			ZentaliaApplication.me.upnpservice.getControlPoint().execute(callback);
		}
	}
	
	/**
	 * The last device returned by reloadMediaRender. Most methods reassign it on every call, so it
	 * tracks the newest lookup and may be null.
	 */
	Device mediaRender;
	
	/**
	 * Looks the device up by uuid on every call instead of keeping a fixed reference, so a device
	 * that registered again is picked up. Returns null when DlnaPlayerData does not know the uuid.
	 */
	private Device reloadMediaRender(){

		mediaRender=DlnaPlayerData.me().getMediaRenderByuuid(deviceItem.uuid);
		return mediaRender;
	}
	

    /**
     * Static lookups of four services on a device. Each returns null for a null device instead of
     * throwing. AVTransport and RenderingControl are matched by UDA service type; PlayQueue and
     * MediaManager are matched by a full service id.
     */
    public static class ServiceScanner {
        public static final String MediaManagerServiceID = "urn:wiimu-com:serviceId:MediaManager";
        public static final String AVTransport = "AVTransport";
        public static final String RenderingControl = "RenderingControl";
        public static final String PlayQueue = "PlayQueue";
        public static final String MediaManager = "MediaManager";

        public static Service findAVTranportService(Device device) throws Exception {
            if (device == null){
                return null;
            }
            return device.findService(new UDAServiceType(AVTransport));
        }

        public static Service findRenderingControlService(Device device) throws Exception {
            if (device == null){
                return null;
            }
            return device.findService(new UDAServiceType(RenderingControl));
        }

        /**
         * Matched by exact service id, so only a device that advertises that id gets a result.
         * Other devices yield null from findService.
         */
        public static Service findPlayQueueService(Device device) throws Exception {
            if (device == null){
                return null;
            }
            return device.findService(ServiceId.valueOf("urn:wiimu-com:serviceId:PlayQueue"));
        }

        public static Service findMediaManagerService(Device device) throws Exception {
            if (device == null){
                return null;
            }
            return device.findService(ServiceId.valueOf(MediaManagerServiceID));
        }
    }

	/**
	 * Fire-and-forget play. A failure reaches only the log, and an exception while building the
	 * call, such as one from a null device, is swallowed. bUserPlayPauseAction is set first, so
	 * the next poll tick is skipped.
	 */
	public void makeDlnaPlay()  {

		try {
			deviceItem.bUserPlayPauseAction = true;
			// mSDKHelper is told about the action before the device is asked to act. It is told
			// even if the device call later fails.
			ZentaliaApplication.me.mSDKHelper.playbackActionEvent("play");
			long t1 = System.currentTimeMillis();
			AVTransportController.Play(reloadMediaRender(), new IDlnaQueryListener() {

				@Override
				public void onSuccess(Map datamap) {
				}

				@Override
				public void onFailure(Throwable ex) {
					LogsUtil.i("AVTransport", "DlnaServiceProvider:makeDlnaPlay:onFailure: " + ex);
				}

			});

		} catch (Exception e) {

		}

	}

	/**
	 * Unlike play and pause, stop does not set bUserPlayPauseAction, so the next poll runs as
	 * usual.
	 */
	public void makeDlnaStop() {

		try {
			ZentaliaApplication.me.mSDKHelper.playbackActionEvent("stop");
			AVTransportController.Stop(reloadMediaRender(), new IDlnaQueryListener() {

				@Override
				public void onSuccess(Map appendinfo) {
				}

				@Override
				public void onFailure(Throwable ex) {
					LogsUtil.i("AVTransport", "DlnaServiceProvider:makeDlnaStop:onFailure: " + ex);
				}

			});

		} catch (Exception e) {

		}

	}


	/**
	 * Same pattern as makeDlnaPlay. The flag makes the next poll tick skip, so that poll does not
	 * run right after the command.
	 */
	public void makeDlnaPause() {
		try {
			deviceItem.bUserPlayPauseAction = true;
			ZentaliaApplication.me.mSDKHelper.playbackActionEvent("pause");
			long t1 = System.currentTimeMillis();
			AVTransportController.Pause(reloadMediaRender(), new IDlnaQueryListener() {
				@Override
				public void onSuccess(Map appendinfo) {
				}

				@Override
				public void onFailure(Throwable ex) {
					LogsUtil.i("AVTransport", "DlnaServiceProvider:makeDlnaPause:onFailure: " + ex);

				}
			});

		} catch (Exception e) {
		}
	}


	/**
	 * Polls the full device state and copies it into deviceItem.devInfoExt. The caller's listener
	 * gets the raw map first, before any parsing, so it sees the reply even if parsing fails. Each
	 * key is read as a string with a default, then numbers are converted with Integer.parseInt. A
	 * missing numeric key stays "", throws, and the catch at the end skips every setter after the
	 * failing one.
	 */
	public void makeDlnaGetInfoEx(final IDlnaQueryListener queryListener) {
		try {
			AVTransportController.GetInfoEx(mediaRender = reloadMediaRender(), new IDlnaQueryListener() {
				@Override
				public void onSuccess(final Map map) {
					if(queryListener!=null)
						queryListener.onSuccess(map);
					
					if(deviceItem==null)
						return;

					// During a device refresh, this records that the uuid has answered a poll.
					if (ZentaliaApplication.isRefreshDevice)
						ZentaliaApplication.refreshUUIDMap.put(deviceItem.uuid, deviceItem.uuid);
					LogsUtil.d("UPnP", "DlnaServiceProvider:makeDlnaGetInfoEx: map=" + map);
					try {
						// Text defaults are "" and are stored as they are. Numeric fields that
						// default to "" cannot be parsed and end the update when they are reached.
						String playStatus = "";
						if (map.containsKey("CurrentTransportState")) {
							playStatus = map.get("CurrentTransportState").toString();
						}
						String trackDuration="";
						if (map.containsKey("TrackDuration"))
							trackDuration = map.get("TrackDuration").toString();

						String curIndex="";
						if (map.containsKey("Track"))
							curIndex = map.get("Track").toString();

						String getInfoExMetaData="";
						if (map.containsKey("TrackMetaData"))
							getInfoExMetaData = map.get("TrackMetaData").toString();


						String curURI="";
						if (map.containsKey("TrackURI"))
							curURI = map.get("TrackURI").toString();


						String relTime="";
						if (map.containsKey("RelTime"))
							relTime = map.get("RelTime").toString();


						String loopmode="";
						if (map.containsKey("LoopMode"))
							loopmode = map.get("LoopMode").toString();


						String volume="";
						if (map.containsKey("CurrentVolume"))
							volume = map.get("CurrentVolume").toString();


						String desireMute="";
						if (map.containsKey("CurrentMute"))
							desireMute = map.get("CurrentMute").toString();


						// TimeStamp defaults to "0". It is stored together with the volume when
						// upnp_version is 1000 or higher.
						String TimeStamp="0";
						if (map.containsKey("TimeStamp"))
							TimeStamp = map.get("TimeStamp").toString();


						// A missing boot id for this uuid together with SubNum below 2 makes the
						// poll subscribe again. For example, SubNum "1" calls
						// makeDlnaSubscriptionAll on the pooled provider, creating and registering
						// one if needed, and resets the stored TimeStamp to "0". SubNum "2" or
						// more, or a known boot id, skips this step.
						String uuid = UpnpUDNManager.getIntance().getBootIdByUuid(deviceItem.uuid);
						if (TextUtils.isEmpty(uuid) && map.containsKey("SubNum")) {
							// A non-numeric SubNum throws here and ends the whole update before
							// any playback field is written.
							int mSubReConnectNum = Integer.parseInt(map.get("SubNum").toString());
							if (mSubReConnectNum < 2) {
								DlnaServiceProvider dlanHelper = DlnaServiceProviderPool.me()
										.getDlanHelper(deviceItem.uuid);
								if (dlanHelper == null) {
									dlanHelper = new DlnaServiceProvider(deviceItem);
									DlnaServiceProviderPool.me().addDlnaHelper(deviceItem.uuid, dlanHelper);
								}
								dlanHelper.makeDlnaSubscriptionAll();
								deviceItem.devInfoExt.setTimeStamp("0");
							}
						}


						String channel="";
						if (map.containsKey("CurrentChannel"))
							channel = map.get("CurrentChannel").toString();


						String slavelist="";
						if (map.containsKey("SlaveList"))
							slavelist = map.get("SlaveList").toString();


						String slavelflag="";
						if (map.containsKey("SlaveFlag"))
							slavelflag = map.get("SlaveFlag").toString();

						String playtype="";
						if (map.containsKey("PlayType"))
							playtype = map.get("PlayType").toString();


						String source="";
						if (map.containsKey("TrackSource"))
							source = map.get("TrackSource").toString();


						String playmedium="";
						if (map.containsKey("PlayMedium"))
							playmedium = map.get("PlayMedium").toString();

						// InternetAccess defaults to "1" when absent. The three battery keys and
						// VerUpdateFlag default to "0".
						String _netStatus = "1";
						if (map.containsKey("InternetAccess"))
							_netStatus = map.get("InternetAccess").toString();

						String _batteryFlag = "0";
						if (map.containsKey("BatteryFlag"))
							_batteryFlag = map.get("BatteryFlag").toString();

						String _batState = "0";
						if (map.containsKey("BatteryMains"))
							_batState = map.get("BatteryMains").toString();

						String _batCount = "0";
						if (map.containsKey("BatteryPercent"))
							_batCount = map.get("BatteryPercent").toString();

						String versionFlagStr="0";
						if (map.containsKey("VerUpdateFlag"))
							versionFlagStr = map.get("VerUpdateFlag").toString();

						// Extra log line for one fixed UDN only; it does not change any state.
						if(deviceItem.uuid.equals("uuid:FF97F005-B058-ACBA-0670-D10BFF97F005")) {
							LogsUtil.i("FIRMWARE-UPDATE", "getInfoEx VerUpdateFlag:" + versionFlagStr);
						}
						// Only the exact string "1" counts as an update flag. Any other value,
						// including an absent key, stores 0.
						if(versionFlagStr.equals("1")){
							deviceItem.devInfoExt.setVerUpdateFlag(1);
						}else{
							deviceItem.devInfoExt.setVerUpdateFlag(0);
						}


						if (deviceItem != null) {
							// When an update is flagged but NewVer is empty or starts with "0",
							// the full device property set is fetched, and on success it replaces
							// devStatus. Once NewVer is filled and does not start with "0", later
							// polls no longer fetch it.
							if (versionFlagStr.equals("1") && (StringUtils.isEmpty(deviceItem.devStatus.NewVer) || deviceItem.devStatus.NewVer.startsWith("0"))) {
								DeviceSettingAction.requestDeviceProperty(deviceItem, new DeviceSettingAction.IDevicePropertyRequest() {
									@Override
									public void onSuccess(String response, DeviceProperty deviceProperty) {
										if (deviceItem != null&&deviceItem.devStatus!=null) {
											deviceItem.devStatus = deviceProperty;
										}
									}

									@Override
									public void onFailed(Throwable error) {

									}
								});
							}
							DeviceInfoExt mDevInfoEx = deviceItem.devInfoExt;
							// A non-numeric InternetAccess throws here, before any playback field
							// is written.
							Integer mDlnaInterNetaccess = Integer.parseInt(_netStatus);// 0:no
																						// internet;
																						// 1:inter
																						// online
							if (System.currentTimeMillis() - showNetDelayTime > NET_DELAY_TIME)
								deviceItem.devStatus.setInternet(mDlnaInterNetaccess);

							// playType is stored before the version check, so it is updated even
							// when upnp_version cannot be parsed.
							mDevInfoEx.playType = playtype;
							// upnp_version must parse as an integer, or the rest is skipped. Below
							// 1000, every field including channel comes from each poll, and volume
							// is stored without a timestamp. At 1000 and up, TimeStamp is stored
							// with the volume, and channel is taken only on the first parse.
							int version = Integer.parseInt(deviceItem.devStatus.upnp_version);
							if (version < 1000) {
								mDevInfoEx.setDlnaTrackSource(source);
								mDevInfoEx.setDlnaPlayMedium(playmedium);
								mDevInfoEx.setDlnaTrackURI(curURI);
								mDevInfoEx.setDlnaPlayStatus(playStatus);
								mDevInfoEx.setDlnaCurrentVolume(Integer.parseInt(volume));
								mDevInfoEx.setDlnaDesireMute(desireMute);
								LogsUtil.i("MUZO-UI", "GetInfoEx upnp_version<1000");
								mDevInfoEx.setDlnaPlayMode(Integer.parseInt(loopmode));
								// For a TrackSource containing "Prime", the polled RelTime is
								// applied only while PLAYING, so a paused or stopped position
								// keeps its local value. For every other source, RelTime is always
								// applied. fromTimeString turns "00:03:25" into 205.
								if (source.contains("Prime")) {
									if (playStatus.equals("PLAYING"))
										mDevInfoEx.setDlnaTickTime(ModelUtil.fromTimeString(relTime));
								} else
									mDevInfoEx.setDlnaTickTime(ModelUtil.fromTimeString(relTime));

								// The total comes from TrackDuration in the same h:mm:ss form. The
								// view tick uses it as its upper bound.
								mDevInfoEx.setDlnaTotalTime(ModelUtil.fromTimeString(trackDuration));
								mDevInfoEx.setDlnaCurrentPlayIndex(curIndex);
								mDevInfoEx.setDlnaSlaveList(slavelist);

								mDevInfoEx.setDlnaTrackMetaData(getInfoExMetaData);
								mDevInfoEx.setDlnaChannel(Integer.parseInt(channel));
								// setBatteryPercent takes the flag first and the percent second;
								// both must be numeric.
								mDevInfoEx.setBatteryPercent(Integer.parseInt(_batteryFlag),Integer.parseInt(_batCount));
								mDevInfoEx.setBatteryMains(Integer.parseInt(_batState));
							} else if (version >= 1000) {

								mDevInfoEx.setDlnaTrackURI(curURI);
								mDevInfoEx.setDlnaPlayMode(Integer.parseInt(loopmode));

								mDevInfoEx.setDlnaTrackSource(source);
								mDevInfoEx.setDlnaPlayMedium(playmedium);
								mDevInfoEx.setDlnaTrackURI(curURI);
								mDevInfoEx.setDlnaPlayStatus(playStatus);

								mDevInfoEx.setDlnaSlaveList(slavelist);
                                mDevInfoEx.setBatteryPercent(Integer.parseInt(_batteryFlag),Integer.parseInt(_batCount));
                                mDevInfoEx.setBatteryMains(Integer.parseInt(_batState));

								if (source.contains("Prime")) {
									if (playStatus.equals("PLAYING"))
										mDevInfoEx.setDlnaTickTime(ModelUtil.fromTimeString(relTime));
								} else
									mDevInfoEx.setDlnaTickTime(ModelUtil.fromTimeString(relTime));

								mDevInfoEx.setDlnaTotalTime(ModelUtil.fromTimeString(trackDuration));
								mDevInfoEx.setDlnaCurrentPlayIndex(curIndex);

								mDevInfoEx.setDlnaTrackMetaData(getInfoExMetaData);
								// The volume passes together with its TimeStamp, the same form
								// that RenderingControl events use for this version range.
								mDevInfoEx.setDlnaCurrentVolume(Integer.parseInt(volume), TimeStamp);
								mDevInfoEx.setDlnaDesireMute(desireMute);

								// firstLoad belongs to this instance and is cleared before the
								// parses. If one of them throws, the channel is not retried by
								// later polls.
								if (firstLoad) {
									firstLoad = false;

									mDevInfoEx.setDlnaPlayMode(Integer.parseInt(loopmode));
									mDevInfoEx.setDlnaChannel(Integer.parseInt(channel));
								}
							}

						}

					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onFailure(Throwable ex) {
					if(queryListener!=null)
						queryListener.onFailure(ex);
					
					
				}

			});

		} catch (Exception e) {
			// Exceptions thrown while starting the call, for example from a null device, reach the
			// listener as a failure.
			if (queryListener != null) {
				queryListener.onFailure(e);
			}
		}

	}

	private void updateSlaveListDeviceStatus(String jsonString) {
		try {
			JSONObject jsonObject = new JSONObject(jsonString);

			int slave_num = 0;
			if (jsonObject.has("slaves")) {
				slave_num = jsonObject.getInt("slaves");
			} else {
				return;
			}
			if (slave_num <= 0) {
				return;
			}

			if (jsonObject.has("slave_list")) {
				JSONArray jsonArray = jsonObject.getJSONArray("slave_list");
				for (int i = 0; i < slave_num; i++) {
					JSONObject slave = jsonArray.getJSONObject(i);
					if (slave.has("status") && slave.has("uuid")) {
						String uuid = slave.getString("uuid");
						String status = slave.getString("status");
						if (!StringUtils.isEmpty(status) && status.toLowerCase().equals("offline")) {
							WASlaveListDeviceManager.me().removeDeviceItemByuuid(uuid);
						}
					}
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Lighter poll that reads only TrackMetaData. It converts the metadata into an AlbumInfo,
	 * merges it into devInfoExt.albumInfo, and hands the device to WAUpnpDeviceManager. An empty
	 * or missing TrackMetaData is still passed to convert2AlbumInfo; any error is printed and
	 * ignored.
	 */
	public void primeGetInfoEx() {
		try {
			AVTransportController.GetInfoEx(mediaRender = reloadMediaRender(), new IDlnaQueryListener() {

				@Override
				public void onSuccess(Map map) {
					try {
						String getInfoExMetaData = "";
						if (map.containsKey("TrackMetaData"))
							getInfoExMetaData = map.get("TrackMetaData").toString();

						AlbumInfo album = XmlAlbumInfo.convert2AlbumInfo(getInfoExMetaData);

						DeviceItem item = deviceItem;
						item.devInfoExt.albumInfo.parse(album);
						WAUpnpDeviceManager.me().updateDeivceItem(item);
					} catch (Exception e) {
						e.printStackTrace();
					}

				}

				@Override
				public void onFailure(Throwable ex) {
					LogsUtil.i("AVTransport", "DlnaServiceProvider:primeGetInfoEx:onFailure: " + ex);

				}

			});

		} catch (Exception e) {

		}

	}

	/** PlayQueue函数接口 */
	public void makeDlnaBrowseQueue(String QueueName, final IDlnaQueryListener listener) {
		// Thin pass-through. The reply map and any failure, including one thrown before the call
		// goes out, are forwarded unchanged to listener, which may be null.
		try {
			PlayQueueController.BrowseQueue(mediaRender = reloadMediaRender(), QueueName,
					new IDlnaQueryListener() {

						@Override
						public void onSuccess(Map map) {
							if (listener != null) {
								listener.onSuccess(map);
							}

						}

						@Override
						public void onFailure(Throwable ex) {
							if (listener != null) {
								listener.onFailure(ex);
							}
						}
					});
		} catch (Exception e) {
			if (listener != null) {
				listener.onFailure(e);
			}
		}

	}

	/**
	 * On-demand poll for a screen refresh. It reads the same keys as makeDlnaGetInfoEx but applies
	 * every field on every call. It has no upnp_version branch, no special RelTime case, no SubNum
	 * resubscribe and no firstLoad gate, and volume is always stored with TimeStamp. The listener
	 * gets the raw map before parsing.
	 */
	public void refreshUIGetInfoEx(final IDlnaQueryListener queryListener) {
		try {
			AVTransportController.GetInfoEx(mediaRender = reloadMediaRender(), new IDlnaQueryListener() {

				@Override
				public void onSuccess(final Map map) {
					if (queryListener != null)
						queryListener.onSuccess(map);

					try {
						String playStatus = "";
						if (map.containsKey("CurrentTransportState")) {
							playStatus = map.get("CurrentTransportState").toString();
						}
						String trackDuration = map.containsKey("TrackDuration") ? map.get("TrackDuration").toString() : "";
						String curIndex = map.containsKey("Track") ? map.get("Track").toString() : "";
						String getInfoExMetaData = map.containsKey("TrackMetaData") ? map.get("TrackMetaData").toString() : "";
						String curURI = map.containsKey("TrackURI") ? map.get("TrackURI").toString() : "";
						String relTime = map.containsKey("RelTime") ? map.get("RelTime").toString() : "";
						String loopmode = map.containsKey("LoopMode") ? map.get("LoopMode").toString() : "";
						String volume = map.containsKey("CurrentVolume") ? map.get("CurrentVolume").toString() : "";
						String TimeStamp = map.containsKey("TimeStamp") ? map.get("TimeStamp").toString() : "0";
						String channel = map.containsKey("CurrentChannel") ? map.get("CurrentChannel").toString() : "";
						String slavelist = map.containsKey("SlaveList") ? map.get("SlaveList").toString() : "";
						String source = map.containsKey("TrackSource") ? map.get("TrackSource").toString() : "";
						String playmedium = map.containsKey("PlayMedium") ? map.get("PlayMedium").toString() : "";
						String _InternetAccess = map.containsKey("InternetAccess") ? map.get("InternetAccess").toString() : "1";
						String _batteryFlag = map.containsKey("BatteryFlag") ? map.get("BatteryFlag").toString() : "0";
						String _batState = map.containsKey("BatteryMains") ? map.get("BatteryMains").toString() : "0";
						String _batCount = map.containsKey("BatteryPercent") ? map.get("BatteryPercent").toString() : "0";
						// Only "1" sets the update flag. It is written before the deviceItem null
						// check below.
						String versionFlagStr = (map.containsKey("VerUpdateFlag")) ? map.get("VerUpdateFlag").toString() : "0";
						if (versionFlagStr.equals("1")) {
							deviceItem.devInfoExt.setVerUpdateFlag(1);
						} else {
							deviceItem.devInfoExt.setVerUpdateFlag(0);
						}

						if (deviceItem != null) {
							DeviceInfoExt mDevInfoEx = deviceItem.devInfoExt;
							Integer mDlnaInterNetaccess = Integer.parseInt(_InternetAccess);// 0:no
																							// internet;
																							// 1:inter
																							// online
							if (System.currentTimeMillis() - showNetDelayTime > NET_DELAY_TIME)
								deviceItem.devStatus.setInternet(mDlnaInterNetaccess);

							mDevInfoEx.setDlnaTrackSource(source);
							mDevInfoEx.setDlnaPlayMedium(playmedium);
							mDevInfoEx.setDlnaTrackURI(curURI);
							mDevInfoEx.setDlnaPlayStatus(playStatus);
							// Volume and loop mode are parsed before tick, total and the rest. A
							// missing CurrentVolume therefore leaves all later fields unchanged.
							mDevInfoEx.setDlnaCurrentVolume(Integer.parseInt(volume), TimeStamp);
							mDevInfoEx.setDlnaPlayMode(Integer.parseInt(loopmode));
							mDevInfoEx.setDlnaTickTime(ModelUtil.fromTimeString(relTime));
							mDevInfoEx.setDlnaTotalTime(ModelUtil.fromTimeString(trackDuration));
							mDevInfoEx.setDlnaCurrentPlayIndex(curIndex);
							mDevInfoEx.setDlnaSlaveList(slavelist);
							mDevInfoEx.setDlnaTrackMetaData(getInfoExMetaData);
							mDevInfoEx.setDlnaChannel(Integer.parseInt(channel));
							mDevInfoEx.setBatteryPercent(Integer.parseInt(_batteryFlag), Integer.parseInt(_batCount));
							mDevInfoEx.setBatteryMains(Integer.parseInt(_batState));
						}

					} catch (Exception e) {
						e.printStackTrace();
					}

				}

				@Override
				public void onFailure(Throwable ex) {
					LogsUtil.i("AVTransport", "DlnaServiceProvider:refreshUIGetInfoEx:onFailure: " + ex);
					if (queryListener != null)
						queryListener.onFailure(ex);

				}

			});
		} catch (Exception e) {
			if (queryListener != null) {
				queryListener.onFailure(e);
			}
		}
	}

	public void makeDlnaGetPositionInfo() {
		// 获取当前播放位置信息
		try {
			// Updates tick and total from GetPositionInfo, unless the skip counter set by
			// ignoreRefreshGetPosition still holds responses back.
			AVTransportController.GetPositionInfo(mediaRender = reloadMediaRender(), new IDlnaQueryListener() {

				@Override
				public void onSuccess(Map map) {

					// SkipGetPosition counts responses still to be dropped. Any value above 0
					// drops this one and decrements, so after ignoreRefreshGetPosition() sets 2,
					// the next two responses are dropped (2, 1) and the third is applied at 0.
					// The field starts at 0, so the first response after construction is
					// applied.
					if (SkipGetPosition > 0) {
						SkipGetPosition--;
						return;
					}

					// PositionInfo derives elapsed and duration seconds from the reply map.
					PositionInfo positionInfo = new PositionInfo(map);

					long current = positionInfo.getTrackElapsedSeconds();
					long finished = positionInfo.getTrackDurationSeconds();

					if (deviceItem == null)
						return;
					
					DeviceInfoExt mDevInfoEx = deviceItem.devInfoExt;
					// Equal elapsed and duration values, such as 245 of 245 at track end or 0 of 0
					// for a stream without a length, are both stored as 0.
					if (current == finished) {
						finished = current = 0;
					}

					mDevInfoEx.setDlnaTickTime(current);
					mDevInfoEx.setDlnaTotalTime(finished);

				}

				@Override
				public void onFailure(Throwable ex) {

				}

			});

		} catch (Exception e) {

		}
	}

	/**
	 * Copies only the keys present in the GetMediaInfo reply; absent keys keep their earlier
	 * values. CurrentURI and CurrentURIMetaData fill the same fields that GetInfoEx fills from
	 * TrackURI and TrackMetaData.
	 */
	public void makeDlnaMediaInfo() {
		try {
			AVTransportController.GetMediaInfo(mediaRender = reloadMediaRender(), new IDlnaQueryListener() {

				@Override
				public void onSuccess(Map map) {

					if (deviceItem == null)
						return;
					
					DeviceInfoExt mDevInfoEx = deviceItem.devInfoExt;

					if (map.containsKey("TrackSource"))
						mDevInfoEx.setDlnaTrackSource(map.get("TrackSource").toString());

					if (map.containsKey("CurrentURI")) {
						String curi = map.get("CurrentURI").toString();
						mDevInfoEx.setDlnaTrackURI(curi);
						LogsUtil.v("MUZO-UI", "CurrentTrackURI:" + curi);
					}

					if (map.containsKey("PlayMedium"))
						mDevInfoEx.setDlnaPlayMedium(map.get("PlayMedium").toString());

					if (map.containsKey("CurrentURIMetaData"))
						mDevInfoEx.setDlnaTrackMetaData(map.get("CurrentURIMetaData").toString());

				}

				@Override
				public void onFailure(Throwable ex) {

				}

			});

		} catch (Exception e) {

		}
	}

	public void makeDlnaPrevious()
	{
		try {
			ZentaliaApplication.me.mSDKHelper.playbackActionEvent("prev");
			// Once the device accepts the skip, the tick resets to 0 at once unless
			// isAlexaOrPandora() is true. In that case the position is left for the next poll or
			// event to set.
			AVTransportController.Previous(mediaRender = reloadMediaRender(), new IDlnaQueryListener() {

				@Override
				public void onSuccess(Map appendinfo) {
					// The reset shows the new track starting from 0 without waiting up to 5 s for
					// the next poll.
					if (deviceItem != null && !deviceItem.devInfoExt.isAlexaOrPandora())
						deviceItem.devInfoExt.setDlnaTickTime(0);
					getPlayStatusDelayed();
				}

				@Override
				public void onFailure(Throwable ex) {
					LogsUtil.i("AVTransport", "DlnaServiceProvider:makeDlnaPrevious:onFailure: " + ex);
				}
			});

		} catch (Exception e) {

		}

	}

	public void makeDlnaNext()
	{
		try {
			ZentaliaApplication.me.mSDKHelper.playbackActionEvent("next");
			// Same as makeDlnaPrevious in the other direction, including the rule for resetting
			// the tick.
			AVTransportController.Next(mediaRender = reloadMediaRender(), new IDlnaQueryListener() {

				@Override
				public void onSuccess(Map appendinfo) {
					if (deviceItem != null && !deviceItem.devInfoExt.isAlexaOrPandora())
						deviceItem.devInfoExt.setDlnaTickTime(0);
					getPlayStatusDelayed();
				}

				@Override
				public void onFailure(Throwable ex) {
					LogsUtil.i("AVTransport", "DlnaServiceProvider:makeDlnaNext:onFailure: " + ex);

				}

			});

		} catch (Exception e) {

		}

	}

	public void makeDlnaSeekForward()
	{
		try {
			// Sends the step command with no argument and only logs failures. The new position
			// arrives through a later poll or event.
			AVTransportController.SeekForward(mediaRender = reloadMediaRender(), new IDlnaQueryListener() {
				@Override
				public void onSuccess(Map appendinfo) {

				}

				@Override
				public void onFailure(Throwable ex) {
					LogsUtil.i("AVTransport", "DlnaServiceProvider:makeDlnaSeekForward:onFailure: " + ex);

				}
			});
		} catch (Exception e) {

		}

	}

	public void makeDlnaSeekBackward()
	{
		try {
			// Backward counterpart of makeDlnaSeekForward; results only reach the log.
			AVTransportController.BackForward(mediaRender = reloadMediaRender(), new IDlnaQueryListener() {

				@Override
				public void onSuccess(Map appendinfo) {

				}

				@Override
				public void onFailure(Throwable ex) {
					LogsUtil.i("AVTransport", "DlnaServiceProvider:makeDlnaSeekBackward:onFailure: " + ex);

				}
			});

		} catch (Exception e) {

		}

	}


	public void makeDlnaSetQueuePolicy(String playPolicy, final IDlnaQueryListener listener) {
		try {
			// Pass-through. The policy string goes to the device unchanged, and the result or any
			// startup exception is forwarded to listener.
			PlayQueueController.setQueuePolicy(mediaRender = reloadMediaRender(), playPolicy,
					new IDlnaQueryListener() {
						@Override
						public void onSuccess(Map appendinfo) {
							if (listener != null) {
								listener.onSuccess(appendinfo);
							}
						}

						@Override
						public void onFailure(Throwable ex) {
							LogsUtil.i("PlayQueue", "DlnaServiceProvider:makeDlnaSetQueuePolicy:onFailure: " + ex);
							if (listener != null) {
								listener.onFailure(ex);
							}
						}
					});

		} catch (Exception e) {
			if (listener != null) {
				listener.onFailure(e);
			}
		}

	}

	public void makeDlnaSeek(int newpos)
	{
		try {
			/**
			 * every hour 3600 second every minute 60 second
			 */
			int hour = newpos / 3600;
			// Splits seconds into HH:MM:SS for the Seek target. For example, 3725 gives hour 1,
			// minute (3725 - 3600) / 60 = 2 and second 5, so the target is "01:02:05". %02d pads
			// but does not cap, so 360000 gives "100:00:00".
			int min = (newpos - hour * 3600) / 60;
			int second = newpos - hour * 3600 - min * 60;
			String hour_text = String.format("%02d", hour);
			String min_text = String.format("%02d", min);
			String second_text = String.format("%02d", second);
			String seekTime = hour_text + ":" + min_text + ":" + second_text;
			// The local tick is not changed here. The position follows through the seek-target
			// event or the next poll.
			AVTransportController.Seek(seekTime, mediaRender = reloadMediaRender(), new IDlnaQueryListener() {
				@Override
				public void onSuccess(Map map) {
					LogsUtil.i("makeDlnaSeek success");
				}
				@Override
				public void onFailure(Throwable ex) {
					LogsUtil.i("AVTransport", "DlnaServiceProvider:makeDlnaSeek:onFailure: " + ex);
				}
			});

		} catch (Exception e) {

		}

	}

	/*
	 * get the device volume
	 */
	public void makeDlnaGetVolume()
	{
		try {
			RenderingController.GetVolume(mediaRender = reloadMediaRender(), new IDlnaQueryListener() {

				@Override
				public void onSuccess(Map map) {
					try {
						// A missing or non-numeric CurrentVolume throws here and is ignored, which
						// leaves the old volume. The value is stored without a timestamp.
						int volume = Integer.parseInt(map.get("CurrentVolume").toString());
						if (deviceItem != null)
							deviceItem.devInfoExt.setDlnaCurrentVolume(volume);
					} catch (Exception e) {

					}

				}

				@Override
				public void onFailure(Throwable ex) {
					LogsUtil.i("RenderingControl", "DlnaServiceProvider:makeDlnaGetVolume:onFailure: " + ex);

				}
			});

		} catch (Exception e) {

		}
	}

	/**
	 * set the device volume
	 *
	 * @param desiredVolume
	 */
	public void makeDlnaSetVolume(int desiredVolume)
	{
		try {
			LogsUtil.i("Volume",
					"DlnaServiceProvider:makeDlnaSetVolume:volume=" + desiredVolume + ",deviceName=" + deviceItem.Name
					+ ":" + "volumeChange");
			// Sends the absolute level and records the time. devInfoExt is not changed here;
			// makeDlnaKeyDown updates it itself, and RenderingControl Volume events also write it.
			this.startSetVolume=System.currentTimeMillis();
			long t1=System.currentTimeMillis();

			RenderingController.SetVolume(desiredVolume, mediaRender = reloadMediaRender(), new IDlnaQueryListener() {

				@Override
				public void onSuccess(Map appendinfo) {

				}

				@Override
				public void onFailure(Throwable ex) {
					LogsUtil.i("RenderingControl", "DlnaServiceProvider:makeDlnaSetVolume:onFailure: " + ex);
				}
			});

		} catch (Exception e) {

		}
	}

	/**
	 * get the mute status of the device
	 */
	public void makeDlnaGetMute()
	{
		try {
			RenderingController.GetMute(mediaRender = reloadMediaRender(), new IDlnaQueryListener() {

				@Override
				public void onSuccess(Map map) {

					// The mute value is stored as the string the device sent. makeDlnaKeyDown
					// writes "1" and "0" into the same field.
					if (map != null && map.containsKey("CurrentMute")) {
						String mute = map.get("CurrentMute").toString();
						if (deviceItem != null)
							deviceItem.devInfoExt.setDlnaDesireMute(mute);
					}

				}

				@Override
				public void onFailure(Throwable ex) {
					LogsUtil.i("RenderingControl", "DlnaServiceProvider:makeDlnaGetMute:onFailure: " + ex);
				}
			});

		} catch (Exception e) {

		}

	}

	/**
	 * set the mute status
	 *
	 * @param desireMute
	 */
	public void makeDlnaSetMute(final boolean desireMute)
	{
		// The log reads deviceItem.Name outside the try block, so deviceItem must be non-null when
		// this is called.
		LogsUtil.i("Volume", "DlnaServiceProvider:makeDlnaSetMute:deviceName=" + deviceItem.Name+":"+(desireMute ? "mute":"unmute"));
		try {
			RenderingController.SetMute(desireMute, mediaRender = reloadMediaRender(), new IDlnaQueryListener() {

				@Override
				public void onSuccess(Map appendinfo) {
					LogsUtil.i("RenderingControl", "DlnaServiceProvider:makeDlnaSetMute:onSuccess: Set Mute Success");
				}

				@Override
				public void onFailure(Throwable ex) {
					LogsUtil.i("RenderingControl", "DlnaServiceProvider:makeDlnaSetMute:onFailure: " + ex);
				}
			});

		} catch (Exception e) {

		}

	}

	/**
	 * get the current loop mode of the device
	 */
	@Deprecated
	public void makeDlnaGetMode()
	{
		try {
			AVTransportController.GetTransportSettings(mediaRender = reloadMediaRender(), new IDlnaQueryListener() {

				@Override
				public void onSuccess(Map map) {

					if (map != null && map.containsKey("PlayMode")) {
						map.get("PlayMode");
					}

				}

				@Override
				public void onFailure(Throwable ex) {
					LogsUtil.i("AVTransport", "DlnaServiceProvider:makeDlnaGetMode:onFailure: " + ex);

				}
			});

		} catch (Exception e) {

		}
	}

	/**
	 * getTransportInfo
	 */
	public void makeDlnaGetTransportInfo()
	{
		try {
			AVTransportController.GetTransportInfo(mediaRender = reloadMediaRender(), new IDlnaQueryListener() {
				@Override
				public void onSuccess(Map map) {

					// Stores only the transport state string, such as PLAYING or STOPPED. This is
					// the value the view tick compares with "PLAYING".
					TransportInfo transportInfo = new TransportInfo(map);
					TransportState transportState = transportInfo.getCurrentTransportState();
					LogsUtil.e("MUZO-UI", "transportInfo "+deviceItem.Name+"transportState:"+transportState.getValue());
					if (deviceItem != null) {
						deviceItem.devInfoExt.setDlnaPlayStatus(transportState.getValue());
					}
				}

				@Override
				public void onFailure(Throwable ex) {
					LogsUtil.i("AVTransport", "DlnaServiceProvider:GetTransportInfo:onFailure: " + ex);

				}
			});

		} catch (Exception e) {

		}

	}
	
	

	
	/**
	 * Count of consecutive failed AVTransport subscription attempts. It is reset by any received
	 * event and when the cap is reached.
	 */
	int avtransportSubscriptTime=0;
	/**
	 * Same counter for the RenderingControl subscription. It is kept separate so that one
	 * service's failures do not use up the other's retries.
	 */
	int renderingControlSubscriptTime=0;
	/**
	 * Retry cap: a chain continues while the count is at most 4. That allows one call plus four
	 * resubscribes after failures, five attempts in all. Then the counter is reset to 0 and the
	 * chain stops.
	 */
	final int MinSubscriptTime=4;
	
	

	public void makeDlnaCreateQueue(String QueueContext) {
		try {
			// The result is ignored in both directions. makeDlnaCreateQueueWithPlay reports the
			// outcome when a caller needs it.
			PlayQueueController.CreateQueue(QueueContext, mediaRender = reloadMediaRender(),
					new IDlnaQueryListener() {
						@Override
						public void onSuccess(Map map) {
						}

						@Override
						public void onFailure(Throwable ex) {
						}
					});
		} catch (Exception e) {
		}

	}

	public void makeDlnaPlayQueueWithIndex(String QueueName, int ui4_Index) {
		try {
			// Starts playback of the named queue at ui4_Index, after passing the name through
			// XmlUtilPlayQueue.getCommonStr. On success, tick and total are zeroed so the new
			// track starts from an empty bar.
			PlayQueueController.PlayQueueWithIndex(XmlUtilPlayQueue.getCommonStr(QueueName),
					ui4_Index, mediaRender = reloadMediaRender(), new IDlnaQueryListener() {
						@Override
						public void onSuccess(Map map) {
							if (deviceItem != null) {
								deviceItem.devInfoExt.setDlnaTotalTime(0);
								deviceItem.devInfoExt.setDlnaTickTime(0);
							}
							getPlayStatusDelayed();
						}

						@Override
						public void onFailure(Throwable ex) {
							LogsUtil.i("PlayQueue", "DlnaServiceProvider:PlayQueueWithIndex:onFailure: " + ex);
						}
					});
		} catch (Exception e) {
		}

	}

	public void makeDlnaCreateContextAndPlayIndex(String QueueContext, final String QueueName,
			final int ui4_Index) {

		try {
			// Play is requested only after CreateQueue succeeds, because the index refers to the
			// new queue. A failed create drops the play without any notice.
			PlayQueueController.CreateQueue(QueueContext, mediaRender = reloadMediaRender(),
					new IDlnaQueryListener() {

						@Override
						public void onSuccess(Map appendinfo) {
							makeDlnaPlayQueueWithIndex(QueueName, ui4_Index);
						}

						@Override
						public void onFailure(Throwable ex) {

						}
					});
		} catch (Exception e) {
		}

	}

	public void makeDlnaGetQueueLoopMode() {
		try {
			PlayQueueController.GetQueueLoopMode(mediaRender = reloadMediaRender(),
					new IDlnaQueryListener() {
						@Override
						public void onSuccess(Map map) {
							try {
								// A missing or non-numeric LoopMode throws here and is ignored,
								// which leaves the old mode.
								int loopmode = Integer.parseInt(map.get("LoopMode").toString());
								if (deviceItem != null)
									deviceItem.devInfoExt.setDlnaPlayMode(loopmode);
							} catch (Exception e) {
							}
						}

						@Override
						public void onFailure(Throwable ex) {
						}

					});
		} catch (Exception e) {
		}

	}

	public void makeDlnaSetQueueLoopMode(int LoopMode) {
		try {
			// Nothing is updated locally. The new mode reaches devInfoExt through the next poll,
			// which reads LoopMode every time.
			PlayQueueController.SetQueueLoopMode(LoopMode, mediaRender = reloadMediaRender(),
					new IDlnaQueryListener() {
						@Override
						public void onSuccess(Map map) {
						}

						@Override
						public void onFailure(Throwable ex) {
							LogsUtil.i("PlayQueue", "DlnaServiceProvider:SetQueueLoopMode:onFailure: " + ex);
						}

					});
		} catch (Exception e) {
		}

	}

	public void makeDlnaReplaceQueue(String QueueContext, final IDlnaQueryListener query) {
		try {

			// Pass-through with logging. Success, failure and any exception thrown while starting
			// the call all reach query when it is non-null.
			PlayQueueController.ReplaceQueue(QueueContext, mediaRender = reloadMediaRender(),
					new IDlnaQueryListener() {

						@Override
						public void onSuccess(Map map) {

							if (query != null) {
								query.onSuccess(map);
							}
						}

						@Override
						public void onFailure(Throwable ex) {
							LogsUtil.i("PlayQueue", "DlnaServiceProvider:makeDlnaReplaceQueue:onFailure: " + ex);
							if (query != null) {
								query.onFailure(ex);
							}
						}

					});
		} catch (Exception e) {
			if (query != null) {
				query.onFailure(e);
			}
		}
	}


	public void makeDlnaBrowsePandoraQueue(final IQueryPandoraQueue query) {
		// The checks run in order: the device, its PlayQueue service, then the BrowseQueue action.
		// Each miss is reported as its own failure. query must be non-null for these early
		// failures, because it is called without a check.
		mediaRender = reloadMediaRender();
		if (mediaRender == null) {
			query.onFailure(new Exception("BrowseQueue mediaRender Failed."));
			return;
		}

		Service service = mediaRender.findService(ServiceId.valueOf(PlayQueueServiceID));
		if (service == null) {
			query.onFailure(new Exception("BrowseQueue findService Failed."));
			return;
		}

		org.teleal.cling.model.meta.Action mAction = service.getAction("BrowseQueue");
		if (mAction == null) {
			query.onFailure(new Exception("BrowseQueue getAction Failed."));
			return;
		}

		// Only failure is forwarded from the action callback. The action runs only if
		// executeUpnpAction finds a control point.
		executeUpnpAction(new BrowseQueuePandora(service) {

			@Override
			public void received(String QueueName, final Object data) {
			}

			@Override
			public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
				LogsUtil.i("PlayQueue", "DlnaServiceProvider:makeDlnaBrowsePandoraQueue:onFailure: " + defaultMsg);
				if (query != null) {
					query.onFailure(new Exception(defaultMsg));
				}
			}
		});
	}


	public interface IQueryPandoraQueue {
		public void onSuccess(SourceItemPandora pandoraQueueItem);

		public void onFailure(Throwable ex);
	}


	public void makeDlnaBrowseDoubanQueue(final IQueryDoubanQueue query) {
		// Same three checks and the same non-null rule for query as the other browse method, with
		// messages naming BrowseDoubanQueue.
		mediaRender = reloadMediaRender();
		if (mediaRender == null) {
			query.onFailure(new Exception("BrowseDoubanQueue mediaRender Failed."));
			return;
		}

		Service service = mediaRender.findService(ServiceId.valueOf(PlayQueueServiceID));
		if (service == null) {
			query.onFailure(new Exception("BrowseDoubanQueue findService Failed."));
			return;
		}

		org.teleal.cling.model.meta.Action mAction = service.getAction("BrowseQueue");
		if (mAction == null) {
			query.onFailure(new Exception("BrowseDoubanQueue getAction Failed."));
			return;
		}

		executeUpnpAction(new BrowseQueueDouban(service) {

			@Override
			public void received(String QueueName, final Object data) {
			}

			@Override
			public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
				LogsUtil.i("PlayQueue", "DlnaServiceProvider:makeDlnaBrowseDoubanQueue:onFailure: " + defaultMsg);
				if (query != null) {
					query.onFailure(new Exception(defaultMsg));
				}
			}
		});
	}


	public interface IQueryDoubanQueue {
		public void onSuccess(SourceItemDouban doubanQueueItem);

		public void onFailure(Throwable ex);
		
	}


	public void makeDlnaDoubanUserRegister(String UserName, String PassWord, final IUserRegisterListener listener) {
		mediaRender = reloadMediaRender();
		if (mediaRender == null) {
			listener.onFailure(new Exception("UserRegister mediaRender Failed."));
			return;
		}

		Service service = mediaRender.findService(ServiceId.valueOf(PlayQueueServiceID));
		if (service == null) {
			listener.onFailure(new Exception("UserRegister findService Failed."));
			return;
		}

		org.teleal.cling.model.meta.Action mAction = service
				.getAction("UserRegister");
		if (mAction == null) {
			listener.onFailure(new Exception("UserRegister getAction Failed."));
			return;
		}
	}


	public void makeDlnaDoubanSetQueueRecord(String QueueID, String Action, final ISetQueueRecordListener listener) {
		mediaRender = reloadMediaRender();
		if (mediaRender == null) {
			listener.onFailure(new Exception("SetQueueRecord mediaRender Failed."));
			return;
		}

		Service service = mediaRender.findService(ServiceId.valueOf(PlayQueueServiceID));
		if (service == null) {
			listener.onFailure(new Exception("SetQueueRecord findService Failed."));
			return;
		}

		org.teleal.cling.model.meta.Action mAction = service
				.getAction("SetQueueRecord");
		if (mAction == null) {
			listener.onFailure(new Exception("SetQueueRecord getAction Failed."));
			return;
		}
	}


	public void makeDlnaDoubanSetSongsRecord(String SongID, String Action, final ISetSongsRecordListener listener) {
		mediaRender = reloadMediaRender();
		if (mediaRender == null) {
			listener.onFailure(new Exception("SetSongsRecord mediaRender Failed."));
			return;
		}

		Service service = mediaRender.findService(ServiceId.valueOf(PlayQueueServiceID));
		if (service == null) {
			listener.onFailure(new Exception("SetSongsRecord findService Failed."));
			return;
		}

		org.teleal.cling.model.meta.Action mAction = service
				.getAction("SetSongsRecord");
		if (mAction == null) {
			listener.onFailure(new Exception("SetSongsRecord getAction Failed."));
			return;
		}
	}


	public void makeDlnaDouBanGetQueueOnline(final IGetQueueOnlineListener queue) {
		// 未完成
		mediaRender = reloadMediaRender();
		if (mediaRender == null) {
			queue.onFailure(new Exception("GetQueueOnline mediaRender Failed."));
			return;
		}

		Service service = mediaRender.findService(ServiceId.valueOf(PlayQueueServiceID));
		if (service == null) {
			queue.onFailure(new Exception("GetQueueOnline findService Failed."));
			return;
		}

		org.teleal.cling.model.meta.Action mAction = service
				.getAction("GetQueueOnline");
		if (mAction == null) {
			queue.onFailure(new Exception("GetQueueOnline getAction Failed."));
			return;
		}
	}

	public void makeDlnaBrowseTotalQueue(final IQueryTotalQueue query) {
		// Same three preflight checks as the other browse methods. query must be non-null for
		// them.
		mediaRender = reloadMediaRender();
		if (mediaRender == null) {
			query.onFailure(new Exception("BrowseQueue mediaRender Failed."));
			return;
		}

		Service service = mediaRender.findService(ServiceId.valueOf(PlayQueueServiceID));
		if (service == null) {
			query.onFailure(new Exception("BrowseQueue findService Failed."));
			return;
		}

		org.teleal.cling.model.meta.Action mAction = service.getAction("BrowseQueue");
		if (mAction == null) {
			query.onFailure(new Exception("BrowseQueue getAction Failed."));
			return;
		}

		executeUpnpAction(new BrowseQueueTotal(service) {

			@Override
			public void received(String QueueName, final Object obj) {
				// The reply text is parsed by TotalQueueController into a TotalQueueItem. obj must
				// be non-null, because toString() is called on it.
				TotalQueueItem mTotalQueueItem = TotalQueueController.convert2TotalQueueItem(obj.toString());

				if (query != null) {
					query.onSuccess(mTotalQueueItem);
				}
			}

			@Override
			public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
				LogsUtil.i("PlayQueue", "DlnaServiceProvider:makeDlnaBrowseTotalQueue:onFailure: " + defaultMsg);
				if (query != null) {
					query.onFailure(new Exception(defaultMsg));
				}
			}
		});
	}

	public interface IQueryTotalQueue {
		public void onSuccess(TotalQueueItem totalQueueItem);

		public void onFailure(Throwable ex);
		
	}
	
	
	
	public void makeDlnaSearchQueueOnline(String SearchKey, int Queuelimit,
			final IQueryTotalQueue query) {
		// 未完成
		mediaRender = reloadMediaRender();
		if (mediaRender == null) {
			query.onFailure(new Exception("SearchQueueOnline mediaRender Failed."));
			return;
		}

		Service service = mediaRender.findService(ServiceId
				.valueOf(PlayQueueServiceID));
		if (service == null) {
			query.onFailure(new Exception("SearchQueueOnline findService Failed."));
			return;
		}

		org.teleal.cling.model.meta.Action mAction = service
				.getAction("SearchQueueOnline");
		if (mAction == null) {
			query.onFailure(new Exception("SearchQueueOnline getAction Failed."));
			return;
		}
	}

	

	/**
	 * browse the queue with the given name
	 */
	public void makeDlnaBrowseAnyQueueByQueuName(final String QueueName,
			final IQueryCurrentQueue query) {
		// *********************************************************************** //
		mediaRender = reloadMediaRender();
		// Same preflight rules as the other browse methods. query must be non-null for the early
		// failures.
		if (mediaRender == null) {
			query.onFailure(new Exception("BrowseQueue mediaRender Failed."));
			return;
		}

		Service service = mediaRender.findService(ServiceId.valueOf(PlayQueueServiceID));
		if (service == null) {
			query.onFailure(new Exception("BrowseQueue findService Failed."));
			return;
		}

		org.teleal.cling.model.meta.Action mAction = service
				.getAction("BrowseQueue");
		if (mAction == null) {
			query.onFailure(new Exception("BrowseQueue getAction Failed."));
			return;
		}
		// *********************************************************************** //

		executeUpnpAction(new BrowseQueueCurrent(service, QueueName) {

			@Override
			public void received(String QueueName, final Object obj) {
				// The play index is updated from LastPlayIndex only when query is non-null,
				// because both steps sit inside the same check.
				if (query != null) {
					SourceCurrentQueueItem mCurrentQueueItem = CurrentQueueController
							.convert2CurrentQueueItem(obj.toString());
					if (deviceItem != null && deviceItem.devInfoExt != null) {
						deviceItem.devInfoExt.setDlnaCurrentPlayIndex(mCurrentQueueItem.LastPlayIndex);
					}
					query.onSuccess(mCurrentQueueItem);
				}
			}

			@Override
			public void failure(ActionInvocation invocation, UpnpResponse operation,
					String error) {
				if (query != null) {
					query.onFailure(new Exception(error));
				}
			}
		});
	}

	public void makeDlnaPlayTFCardSegement(String QueueContext,
			final String QueueName, final int ui4_Index) {
		// *********************************************************************** //
		mediaRender = reloadMediaRender();
		// Silent variant: any missing piece returns without notice. The play step runs only from
		// CreateQueue's success callback.
		if (mediaRender == null) {
			return;
		}

		Service service = mediaRender
				.findService(ServiceId.valueOf(PlayQueueServiceID));
		if (service == null) {
			return;
		}

		org.teleal.cling.model.meta.Action mAction = service
				.getAction("CreateQueue");
		if (mAction == null) {
			return;
		}
		// *********************************************************************** //

		executeUpnpAction(new CreateQueue(service, QueueContext) {

			@Override
			public void failure(ActionInvocation invocation, UpnpResponse operation,
					String defaultMsg) {
				super.failure(invocation, operation, defaultMsg);
			}

			@Override
			public void success(ActionInvocation invocation) {
				// super.success runs first. makeDlnaPlayQueueWithIndex then starts a separate call
				// that looks the device up again.
				super.success(invocation);
				makeDlnaPlayQueueWithIndex(QueueName, ui4_Index);
			}

		});
	}

	public void makeDlnaBrowseSpotifyList(final IDlnaQueryListener listener) {
		try {
			PlayQueueController.BrowseSpotifyList(mediaRender = reloadMediaRender(),
					new IDlnaQueryListener() {

				@Override
				public void onSuccess(Map map) {
                    // A reply without a Result key calls neither listener method, so the caller
                    // hears nothing in that case.
                    if (listener == null) {
                        return;
                    }
                    if (map != null && map.containsKey("Result"))
                        listener.onSuccess(map);
                }

                @Override
                public void onFailure(Throwable ex) {
                    LogsUtil.i("PlayQueue", "DlnaServiceProvider:makeDlnaBrowseSpotifyList:onFailure: " + ex);
                    if (listener != null) {
                        listener.onFailure(ex);
                    }
                }
            });
        } catch (Exception e) {
            if (listener != null) {
                listener.onFailure(e);
            }
        }
    }

    public void makeDlnaBrowseCurrentQueue(final IQueryCurrentQueue query) {
        // *********************************************************************** //
        mediaRender = reloadMediaRender();
        // Same as makeDlnaBrowseAnyQueueByQueuName, except that BrowseQueueCurrent is built
        // without a queue name.
        if (mediaRender == null) {
            query.onFailure(new Exception("BrowseQueue mediaRender Failed."));
            return;
        }

        Service service = mediaRender
                .findService(ServiceId.valueOf(PlayQueueServiceID));
        if (service == null) {
            query.onFailure(new Exception("BrowseQueue findService Failed."));
            return;
        }

        org.teleal.cling.model.meta.Action mAction = service
                .getAction("BrowseQueue");
        if (mAction == null) {
            query.onFailure(new Exception("BrowseQueue getAction Failed."));
            return;
        }
        // *********************************************************************** //

        executeUpnpAction(new BrowseQueueCurrent(service) {

            @Override
            public void received(String QueueName, final Object obj) {
                if (query != null) {
                    SourceCurrentQueueItem mCurrentQueueItem = CurrentQueueController
                            .convert2CurrentQueueItem(obj.toString());
                    // LastPlayIndex from the browsed queue becomes the stored play index before
                    // the caller sees the result.
                    if (deviceItem != null&&deviceItem.devInfoExt!=null) {
                        deviceItem.devInfoExt.setDlnaCurrentPlayIndex(mCurrentQueueItem.LastPlayIndex);
                    }
                    query.onSuccess(mCurrentQueueItem);
                }
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation,
                    String error) {
                if (query != null) {
                    query.onFailure(new Exception(error));
                }
            }
        });
    }

    public void makeDlnaBrowseUSBDiskQueue(final IQueryCurrentQueue query) {
        try {
            PlayQueueController.BrowseQueueUSBDisk(mediaRender = reloadMediaRender(),
                    new IDlnaQueryListener() {
                        @Override
                        public void onSuccess(Map map) {
                            if (query != null) {
                                // Reads QueueContext from the reply and parses it the same way as
                                // the current queue. Unlike the browse above, it does not touch
                                // the play index.
                                String QueueContext = map.get("QueueContext").toString();
                                SourceCurrentQueueItem mCurrentQueueItem = CurrentQueueController
                                        .convert2CurrentQueueItem(QueueContext);
                                query.onSuccess(mCurrentQueueItem);
                            }

                        }

                        @Override
                        public void onFailure(Throwable ex) {
                            LogsUtil.i("PlayQueue", "DlnaServiceProvider:makeDlnaBrowseUSBDiskQueue:onFailure: " + ex);
                            if (query != null) {
                                query.onFailure(ex);
                            }
                        }
                    });
        } catch (Exception e) {
            if (query != null) {
                query.onFailure(e);
            }
        }

    }

    public interface IQueryCurrentQueue {
        public void onSuccess(SourceCurrentQueueItem currentQueueItem);

        public void onFailure(Throwable ex);

    }

    /**
     * Empty marker posted on EventBus after a FixVolume value is stored in
     * devStatus.volum_control.
     */
    static public class FixVolumeEvent{}

    @Deprecated
    public void makeDlnaKeyDown(int keyCode, KeyEvent event) {

        SysVolumeHelper.onKeyDown(ZentaliaApplication.me, keyCode, event, new SysVolumeHelper.IOnSysVolumeChanged() {

            @Override
            public void onVolumeUp(int currentVolume, int maxVolume) {
                // Volume up reuses the volume-down handler, because both only need the new level
                // converted to a percent.
                onVolumeDown(currentVolume, maxVolume);
            }

            @Override
            public void onVolumeMute(int currentVolume, int maxVolume) {

                if (currentVolume == 0) {
                    makeDlnaSetMute(true);
                    if (deviceItem != null) {
                        deviceItem.devInfoExt.setDlnaDesireMute("1");
                    }
                } else {
                    makeDlnaSetMute(false);
                    if (deviceItem != null) {
                        deviceItem.devInfoExt.setDlnaDesireMute("0");
                    }
                }
            }

            @Override
            public void onVolumeDown(int currentVolume, int maxVolume) {
                int value = currentVolume;
                int percent = 0;

                // For example, level 7 of max 15 gives (int)(7 × 6.667) = 46. A level at or above
                // max is pinned to 100.
                if (currentVolume >= maxVolume) {
                    percent = 100;
                } else {
                    percent = (int) (value * (100f / maxVolume));
                }
                makeDlnaSetVolume(percent);
                if (deviceItem != null) {
                    deviceItem.devInfoExt.setDlnaCurrentVolume(percent);
                }
            }
        });
    }

    public void makeDlnaAppendTracksInQueue(String mQueueContext)
    {
        try {
            // Appends to the current queue with one automatic retry on failure.
            PlayQueueController.AppendTracksInQueue(mQueueContext, mediaRender = reloadMediaRender(), new IDlnaQueryListener() {

                @Override
                public void onSuccess(Map map) {
                    retryAppendCount = 0;
                    LogsUtil.i("PlayQueue", "DlnaServiceProvider:makeDlnaAppendTracksInQueue:onSuccess: ");
                }

                @Override
                public void onFailure(Throwable ex) {
                    LogsUtil.i("PlayQueue", "DlnaServiceProvider:makeDlnaAppendTracksInQueue:onFailure: " + ex);
                    // retryAppendCount is shared by all calls. The first failure makes it 1 and
                    // retries; a second failure makes it 2 and stops. It resets only on success,
                    // so after a chain gives up, later failures are not retried until some append
                    // succeeds.
                    retryAppendCount++;
                    if (retryAppendCount <= 1) {
                        makeDlnaAppendTracksInQueue(mQueueContext);
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    public void makeDlnaGetQueueIndex(final IDlnaQueryListener listener) {
        try {
            // Always asks about "CurrentQueue", whatever queue is playing. The reply map goes to
            // listener unchanged.
            PlayQueueController.GetQueueIndex("CurrentQueue", mediaRender = reloadMediaRender(), new IDlnaQueryListener() {

                @Override
                public void onSuccess(Map map) {
                    if (listener != null) {
                        listener.onSuccess(map);
                    }
                }

                @Override
                public void onFailure(Throwable ex) {
                    LogsUtil.i("PlayQueue", "DlnaServiceProvider:makeDlnaGetQueueIndex:onFailure: " + ex);
                    if (listener != null) {
                        listener.onFailure(ex);
                    }
                }
            });
        } catch (Exception e) {
            if (listener != null) {
                listener.onFailure(e);
            }
        }
    }

    public void makeDlnaAppendTracksInQueueEx(String QueueContext, int startIndex, int direction, final IDlnaQueryListener listener) {
        // Shorthand that passes 0 as play.
        makeDlnaAppendTracksInQueueEx(QueueContext, startIndex, direction, 0, listener);
    }

    public void makeDlnaAppendTracksInQueueEx(String QueueContext, int startIndex, int direction, int play, final IDlnaQueryListener listener) {
        try {
            // Arguments pass through to PlayQueueController unchanged. listener gets the result or
            // any exception thrown while starting the call.
            PlayQueueController.AppendTracksInQueueEx(QueueContext, startIndex, direction, play, mediaRender = reloadMediaRender(), new IDlnaQueryListener() {

                @Override
                public void onSuccess(Map map) {
                    if (listener != null) {
                        listener.onSuccess(map);
                    }
                }

                @Override
                public void onFailure(Throwable ex) {
                    LogsUtil.i("PlayQueue", "DlnaServiceProvider:AppendTracksInQueueEx:onFailure: " + ex);
                    if (listener != null) {
                        listener.onFailure(ex);
                    }
                }
            });
        } catch (Exception e) {
            if (listener != null) {
                listener.onFailure(e);
            }
        }
    }

    public void makeDlnaSetQuality(String source, String quality, final IDlnaQueryListener listener) {
        try {
            // Pass-through for the source's quality setting. Its failure log uses the same tag
            // text as the append method.
            PlayQueueController.setQuality(mediaRender = reloadMediaRender(), source, quality, new IDlnaQueryListener() {

                @Override
                public void onSuccess(Map map) {
                    if (listener != null) {
                        listener.onSuccess(map);
                    }
                }

                @Override
                public void onFailure(Throwable ex) {
                    LogsUtil.i("PlayQueue", "DlnaServiceProvider:AppendTracksInQueueEx:onFailure: " + ex);
                    if (listener != null) {
                        listener.onFailure(ex);
                    }
                }
            });
        } catch (Exception e) {
            if (listener != null) {
                listener.onFailure(e);
            }
        }
    }

    public void makeDlnaGetQuality(String source, final IDlnaQueryListener listener) {
        try {
            // Reads the quality for source. The reply map is forwarded unchanged.
            PlayQueueController.getQuality(mediaRender = reloadMediaRender(), source, new IDlnaQueryListener() {

                @Override
                public void onSuccess(Map map) {
                    if (listener != null) {
                        listener.onSuccess(map);
                    }
                }

                @Override
                public void onFailure(Throwable ex) {
                    LogsUtil.i("PlayQueue", "DlnaServiceProvider:AppendTracksInQueueEx:onFailure: " + ex);
                    if (listener != null) {
                        listener.onFailure(ex);
                    }
                }
            });
        } catch (Exception e) {
            if (listener != null) {
                listener.onFailure(e);
            }
        }
    }

    public void makeDlnaRemoveTracksInQueue(int startIndex, int endIndex, final IDlnaQueryListener listener) {
        try {
            // Removes the index range from CurrentQueue; the range is sent exactly as given.
            PlayQueueController.RemoveTracksInQueue("CurrentQueue", startIndex, endIndex, mediaRender = reloadMediaRender(), new IDlnaQueryListener() {

                @Override
                public void onSuccess(Map map) {
                    if (listener != null) {
                        listener.onSuccess(map);
                    }
                }

                @Override
                public void onFailure(Throwable ex) {
                    LogsUtil.i("PlayQueue", "DlnaServiceProvider:RemoveTracksInQueue:onFailure: " + ex);
                    if (listener != null) {
                        listener.onFailure(ex);
                    }
                }
            });
        } catch (Exception e) {
            if (listener != null) {
                listener.onFailure(e);
            }
        }
    }

    public void makeDlnaPlaySegement(String playXml, final String tailXml, final String headXml, final String QueueName) {
        try {
            // Loads a queue in three parts. The play part is created first. When LPMSBaseAction
            // reports a service version below 1.2, playback at index 0 is requested explicitly.
            // Then the tail part and, after it, the head part are appended in that order.
            PlayQueueController.CreateQueue(playXml, mediaRender = reloadMediaRender(), new IDlnaQueryListener() {

                @Override
                public void onSuccess(Map appendinfo) {
                    LogsUtil.i("PlayQueue", "DlnaServiceProvider:CreateQueue:onSuccess: create Queue Success");
                    // For version 1.2 and above, no PlayQueueWithIndex is sent here.
                    if (!LPMSBaseAction.INSTANCE.isAtLeastServiceVersion("1.2")) {
                        makeDlnaPlayQueueWithIndex(QueueName, 0);
                    }
                    appendTailXml(tailXml, headXml);
                }

                @Override
                public void onFailure(Throwable ex) {
                    LogsUtil.i("PlayQueue", "DlnaServiceProvider:CreateQueue:onFailure: " + ex);
                }
            });
        } catch (Exception e) {
            LogsUtil.i("PlayQueue", "DlnaServiceProvider:CreateQueue:onFailure: " + e);
        }
    }

    private void appendTailXml(final String tailQueueContext, final String headQueueContext) {
        // An empty tail goes straight to the head. A failed tail append stops the chain, so the
        // head is not appended.
        if (TextUtils.isEmpty(tailQueueContext)) {
            appendHeadXml(headQueueContext);
            return;
        }

        try {
            // The tail is appended with start 0 and direction 1. The head step starts only from
            // this call's success.
            PlayQueueController.AppendTracksInQueueEx(tailQueueContext, 0, 1, mediaRender = reloadMediaRender(), new IDlnaQueryListener() {

                @Override
                public void onSuccess(Map appendinfo) {
                    appendHeadXml(headQueueContext);
                }

                @Override
                public void onFailure(Throwable ex) {
                    LogsUtil.i("PlayQueue", "DlnaServiceProvider:appendTailXml:onFailure: " + ex);
                }
            });
        } catch (Exception e) {
            LogsUtil.i("PlayQueue", "DlnaServiceProvider:appendTailXml:onFailure: " + e);
        }
    }

    private void appendHeadXml(String headQueueContext) {

        // Last step. The head is appended with start 0 and direction 0, and its result is only
        // logged.
        if (TextUtils.isEmpty(headQueueContext))
            return;
        try {
            PlayQueueController.AppendTracksInQueueEx(headQueueContext, 0, 0, mediaRender = reloadMediaRender(), new IDlnaQueryListener() {

                @Override
                public void onSuccess(Map appendinfo) {

                }

                @Override
                public void onFailure(Throwable ex) {
                    LogsUtil.i("PlayQueue", "DlnaServiceProvider:appendHeadXml:onFailure: " + ex);
                }
            });
        } catch (Exception e) {
            LogsUtil.i("PlayQueue", "DlnaServiceProvider:appendHeadXml:onFailure: " + e);
        }
    }

    public void makeDlnaCreateQueueWithPlay(String mQueueContext, Object... listeneries) {
        // Only the first extra argument is used, and only when it is an IDlnaQueryListener.
        // Anything else means no callbacks.
        final IDlnaQueryListener finalListener = (listeneries != null && listeneries.length > 0
                && listeneries[0] instanceof IDlnaQueryListener) ? (IDlnaQueryListener) listeneries[0] : null;

        try {
            PlayQueueController.CreateQueue(mQueueContext, mediaRender = reloadMediaRender(), new IDlnaQueryListener() {

                @Override
                public void onSuccess(Map appendinfo) {
                    LogsUtil.i("PlayQueue", "DlnaServiceProvider:makeDlnaCreateQueueWithPlay:onSuccess: create Queue Success");
                    if (finalListener != null) {
                        finalListener.onSuccess(appendinfo);
                    }
                }

                @Override
                public void onFailure(Throwable ex) {
                    LogsUtil.i("PlayQueue", "DlnaServiceProvider:makeDlnaCreateQueueWithPlay:onFailure: " + ex);
                    if (finalListener != null) {
                        finalListener.onFailure(ex);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();

            if (finalListener != null) {
                finalListener.onFailure(e);
            }
        }
    }

    public void makeDlnaPlaySegement(String QueueContext,
            final String QueueContextAppended, final String QueueName,
            final int ui4_Index) {
        try {
            // Create, then play, then append the extra part only when it is non-empty. The play
            // and append requests are sent one after the other without waiting for the play
            // result.
            PlayQueueController.CreateQueue(QueueContext, mediaRender = reloadMediaRender(),
                    new IDlnaQueryListener() {

                        @Override
                        public void onSuccess(Map appendinfo) {
                            LogsUtil.i("PlayQueue", "DlnaServiceProvider:CreateQueue:onSuccess: create Queue Success");
                            makeDlnaPlayQueueWithIndex(QueueName, ui4_Index);

                            if (!TextUtils.isEmpty(QueueContextAppended)) {
                                makeDlnaAppendTracksInQueue(QueueContextAppended);
                            }
                        }

                        @Override
                        public void onFailure(Throwable ex) {
                            LogsUtil.i("PlayQueue", "DlnaServiceProvider:CreateQueue:onFailure: " + ex);
                        }
                    });
        } catch (Exception e) {
        }
    }

    public void makeDlnaPlaySegement(String QueueContext, final String QueueContextAppended, final String QueueName,
            final int ui4_Index, final IDlnaQueryListener listener) {

        try {
            // Like the overload without a listener, but it appends QueueContextAppended even when
            // empty. It also reports create success to listener before the play and append results
            // are known.
            PlayQueueController.CreateQueue(QueueContext, mediaRender = reloadMediaRender(), new IDlnaQueryListener() {

                @Override
                public void onSuccess(Map appendinfo) {
                    makeDlnaPlayQueueWithIndex(QueueName, ui4_Index);
                    makeDlnaAppendTracksInQueue(QueueContextAppended);
                    if (listener != null) {
                        listener.onSuccess(appendinfo);
                    }
                }

                @Override
                public void onFailure(Throwable ex) {
                    LogsUtil.i("PlayQueue", "DlnaServiceProvider:CreateQueue:onFailure: " + ex);
                    if (listener != null) {
                        listener.onFailure(ex);
                    }
                }
            });
        } catch (Exception e) {
            if (listener != null) {
                listener.onFailure(e);
            }
        }
    }

    public void makeDlnaBackUpQueue(String QueueContext, final IDlnaQueryListener listener) {
        // Has no try/catch, unlike its siblings. An exception while starting the call propagates
        // to the caller instead of reaching listener.
        PlayQueueController.BackUpQueue(QueueContext, mediaRender = reloadMediaRender(), new IDlnaQueryListener() {

            @Override
            public void onSuccess(Map appendinfo) {
                if (listener != null) {
                    listener.onSuccess(appendinfo);
                }
            }

            @Override
            public void onFailure(Throwable ex) {
                LogsUtil.i("PlayQueue", "DlnaServiceProvider:BackUpQueue:onFailure: " + ex);
                if (listener != null) {
                    listener.onFailure(ex);
                }
            }
        });

    }

    public void makeDlnaDeleteQueue(String QueueName, final IDlnaQueryListener listener) {
        try {
            PlayQueueController.DeleteQueue(QueueName, mediaRender = reloadMediaRender(), new IDlnaQueryListener() {

                @Override
                public void onSuccess(Map appendinfo) {
                    if (listener != null) {
                        listener.onSuccess(appendinfo);
                    }
                }

                @Override
                public void onFailure(Throwable ex) {
                    LogsUtil.i("PlayQueue", "DlnaServiceProvider:DeleteQueue:onFailure: " + ex);
                    if (listener != null) {
                        listener.onFailure(ex);
                    }
                }
            });
        } catch (Exception e) {
            if (listener != null) {
                listener.onFailure(e);
            }

        }

    }

    private int retryAppendCount = 0;

    public void makeDlnaPresetQueueWithMusics(final ListInfoItem item, final List<KeyItem> keyItems, final int key,
            final IDlnaQueryListener listener) {
        // The context comes from the radio builder or the alternative builder, depending on
        // item.Source. For any other source it stays "", and the backup is still sent with that
        // empty context. The key mapping is written only after the backup succeeds.
        String setBackContext = "";
        if (item.Source.equals("iHeartRadio") || item.Source.equals("newTuneIn") || item.Source.equals("Deezer")) {
            setBackContext = BackupQueueConstants.getBackupQueueContextForRadio(item);
        } else if (item.Source.equals("Rhapsody") || item.Source.equals("AldiLife")) {
            setBackContext = BackupQueueConstants.getBackupQueueContextRhapsody(item, null);
        }
        Log.d("IHEART_NEW", "setBackContext=" + setBackContext);
        makeDlnaBackUpQueue(setBackContext, new IDlnaQueryListener() {

            @Override
            public void onSuccess(Map appendinfo) {
                makeDlnaSetKeyMapping(keyItems, listener);
            }

            @Override
            public void onFailure(Throwable ex) {
                if (listener != null) {
                    listener.onFailure(ex);
                }
            }
        });
    }

    public void makeDlnaPresetQueueWithMusics(final ListInfoItem item, final List<AlbumInfo> previewInfo, final List<KeyItem> keyItems,
            final int key, final IDlnaQueryListener listener) {
        // Saves a preset from a browsed list. A null item or a null getDelQueueName() returns
        // without any callback. A blank name backs up at once. A non-blank name is deleted first,
        // and the backup runs only after the delete succeeds. The key mapping is written only
        // after the backup succeeds.
        if (item == null) {
            return;
        }

        String del = item.getDelQueueName();
        if (del == null) {
            return;
        }
        if (del.trim().length() <= 0) {
            // The source string picks the backup builder through a chain of equals tests read top
            // to bottom. The first match wins, and any source not listed falls through to
            // getTTPODBackupQueueContext.
            final String setBackContext = (item.Source.equals("Tidal") || item.Source.equals("Deezer"))
                    ? BackupQueueConstants.getTidalBackupQueueContext(item, previewInfo)
                    : item.Source.equals("newTuneIn") ? BackupQueueConstants.getBackupQueueContextForRadio(item)
                            : item.Source.equals("MyFavouriteQueue") || item.Source.equals(IPlayQueueType.ExtTTPodSearch)
                                    || item.Source.equals("WiimuCustomList") || item.Source.equals("iHeartRadio")
                                    || item.Source.equals("RecentlyQueue") ? BackupQueueConstants
                                            .getOtherCustomBackupQueueContext(item, previewInfo)
                                            : item.Source.equals("Qingtingfm")
                                                    ? BackupQueueConstants.getBackupQueueContextForQingting(item,
                                                            previewInfo)
                                                    : item.Source.equals("CalmRadio")
                                                            ? BackupQueueConstants.getCalmRadioBackupQueueContext(item)
                                                            : item.Source.equals("Zentalia Radio")
                                                                    ? BackupQueueConstants
                                                                            .createXml4LinplayRadioBackupQueue(item)
                                                                    : item.Source.equals("USBDiskQueue")
                                                                            || item.Source.equals("UPnPServer")
                                                                                    ? BackupQueueConstants
                                                                                            .getUSBDiskBackupQueueContext(
                                                                                                    item, previewInfo)
                                                                                    : item.Source.equals("Qobuz")
                                                                                            ? BackupQueueConstants
                                                                                                    .getQobuzQueueContext(
                                                                                                            item,
                                                                                                            previewInfo)
                                                                                            : BackupQueueConstants
                                                                                                    .getTTPODBackupQueueContext(
                                                                                                            item,
                                                                                                            previewInfo);
            makeDlnaBackUpQueue(setBackContext, new IDlnaQueryListener() {
                @Override
                public void onSuccess(Map appendinfo) {
                    makeDlnaSetKeyMapping(keyItems, listener);
                }

                @Override
                public void onFailure(Throwable ex) {
                    ex.printStackTrace();
                    if (listener != null) {
                        listener.onFailure(ex);
                    }
                }
            });
        } else {
            makeDlnaDeleteQueue(del, new IDlnaQueryListener() {

                @Override
                public void onSuccess(Map appendinfo) {
                    // Same selection chain as the blank-name branch, built only after the delete
                    // has succeeded.
                    final String setBackContext = (item.Source.equals("Tidal") || item.Source.equals("Deezer"))
                            ? BackupQueueConstants.getTidalBackupQueueContext(item, previewInfo)
                            : item.Source.equals("newTuneIn") ? BackupQueueConstants.getBackupQueueContextForRadio(item)
                                    : item.Source.equals("MyFavouriteQueue")
                                            || item.Source.equals(IPlayQueueType.ExtTTPodSearch)
                                            || item.Source.equals("WiimuCustomList") || item.Source.equals("iHeartRadio")
                                            || item.Source.equals("RecentlyQueue") ? BackupQueueConstants
                                                    .getOtherCustomBackupQueueContext(item, previewInfo)
                                                    : item.Source.equals("Qingtingfm")
                                                            ? BackupQueueConstants
                                                                    .getBackupQueueContextForQingting(item, previewInfo)
                                                            : item.Source.equals("CalmRadio")
                                                                    ? BackupQueueConstants
                                                                            .getCalmRadioBackupQueueContext(item)
                                                                    : item.Source.equals("Zentalia Radio")
                                                                            ? BackupQueueConstants
                                                                                    .createXml4LinplayRadioBackupQueue(
                                                                                            item)
                                                                            : item.Source.equals("USBDiskQueue")
                                                                                    || item.Source.equals("UPnPServer")
                                                                                            ? BackupQueueConstants
                                                                                                    .getUSBDiskBackupQueueContext(
                                                                                                            item,
                                                                                                            previewInfo)
                                                                                            : item.Source
                                                                                                    .equals("Qobuz")
                                                                                                            ? BackupQueueConstants
                                                                                                                    .getQobuzQueueContext(
                                                                                                                            item,
                                                                                                                            previewInfo)
                                                                                                            : BackupQueueConstants
                                                                                                                    .getTTPODBackupQueueContext(
                                                                                                                            item,
                                                                                                                            previewInfo);
                    makeDlnaBackUpQueue(setBackContext, new IDlnaQueryListener() {
                        @Override
                        public void onSuccess(Map appendinfo) {
                            makeDlnaSetKeyMapping(keyItems, listener);
                        }

                        @Override
                        public void onFailure(Throwable ex) {
                            ex.printStackTrace();
                            if (listener != null) {
                                listener.onFailure(ex);
                            }
                        }
                    });
                }

                @Override
                public void onFailure(Throwable ex) {
                    LogsUtil.i("PlayQueue", "DlnaServiceProvider:makeDlnaPresetQueueWithMusics:onFailure: " + ex);
                    if (listener != null) {
                        listener.onFailure(ex);
                    }
                }
            });
        }
    }

    public void makeDlnaPresetQueueWithMusics(final ListInfoItem item, String QueueContext, final List<KeyItem> keyItems,
            final int key, final IDlnaQueryListener listener) {
        // Same delete, backup, key-mapping sequence, but it uses the caller-built QueueContext
        // instead of choosing a builder by source.
        Log.e("PresetMusics", "queueContext = " + QueueContext);
        if (item == null) {
            return;
        }

        String del = item.getDelQueueName();
        if (del == null) {
            return;
        }
        if (del.trim().length() <= 0) {
            final String setBackContext = QueueContext;
            makeDlnaBackUpQueue(setBackContext, new IDlnaQueryListener() {
                @Override
                public void onSuccess(Map appendinfo) {
                    makeDlnaSetKeyMapping(keyItems, listener);
                }

                @Override
                public void onFailure(Throwable ex) {
                    LogsUtil.i("PlayQueue", "DlnaServiceProvider:makeDlnaPresetQueueWithMusics:onFailure: " + ex);
                    ex.printStackTrace();
                    if (listener != null) {
                        listener.onFailure(ex);
                    }
                }
            });
        } else {
            makeDlnaDeleteQueue(del, new IDlnaQueryListener() {

                @Override
                public void onSuccess(Map appendinfo) {
                    final String setBackContext = QueueContext;
                    makeDlnaBackUpQueue(setBackContext, new IDlnaQueryListener() {
                        @Override
                        public void onSuccess(Map appendinfo) {
                            makeDlnaSetKeyMapping(keyItems, listener);
                        }

                        @Override
                        public void onFailure(Throwable ex) {
                            LogsUtil.i("PlayQueue", "DlnaServiceProvider:makeDlnaPresetQueueWithMusics:onFailure: " + ex);
                            ex.printStackTrace();
                            if (listener != null) {
                                listener.onFailure(ex);
                            }
                        }
                    });
                }

                @Override
                public void onFailure(Throwable ex) {
                    ex.printStackTrace();
                    if (listener != null) {
                        listener.onFailure(ex);
                    }
                }
            });
        }
    }

    public void makeDlnaOtherCustomPresetQueueWithMusics(final ListInfoItem item, final List<AlbumInfo> previewInfo,
            final List<KeyItem> keyItems, final int key, final IDlnaQueryListener listener) {
        // Same sequence, always using getOtherCustomBackupQueueContext with previewInfo.
        if (item == null) {
            return;
        }

        String del = item.getDelQueueName();
        if (del == null) {
            return;
        }
        if (del.trim().length() <= 0) {
            final String setBackContext = BackupQueueConstants.getOtherCustomBackupQueueContext(item, previewInfo);
            makeDlnaBackUpQueue(setBackContext, new IDlnaQueryListener() {
                @Override
                public void onSuccess(Map appendinfo) {
                    makeDlnaSetKeyMapping(keyItems, listener);
                }

                @Override
                public void onFailure(Throwable ex) {
                    ex.printStackTrace();
                    if (listener != null) {
                        listener.onFailure(ex);
                    }
                }
            });
        } else {
            makeDlnaDeleteQueue(del, new IDlnaQueryListener() {

                @Override
                public void onSuccess(Map appendinfo) {
                    final String setBackContext = BackupQueueConstants.getOtherCustomBackupQueueContext(item,
                            previewInfo);
                    makeDlnaBackUpQueue(setBackContext, new IDlnaQueryListener() {
                        @Override
                        public void onSuccess(Map appendinfo) {
                            makeDlnaSetKeyMapping(keyItems, listener);
                        }

                        @Override
                        public void onFailure(Throwable ex) {
                            ex.printStackTrace();
                            if (listener != null) {
                                listener.onFailure(ex);
                            }
                        }
                    });
                }

                @Override
                public void onFailure(Throwable ex) {
                    ex.printStackTrace();
                    if (listener != null) {
                        listener.onFailure(ex);
                    }
                }
            });
        }
    }

    public void makeSetSpotifyPreset(final List<KeyItem> keyItems, final int key, final IDlnaQueryListener listener) {
        try {
            // Asks the device to store a preset under key. On a non-blank Result, the name is
            // written into keyItems at key - 1, because key is 1-based (key 3 sets index 2), and
            // the whole mapping is written again. listener must be non-null, because every path
            // calls it without a check.
            KeyMappingController.setSpotifyPreset(mediaRender = reloadMediaRender(), key, new IDlnaQueryListener() {
                @Override
                public void onSuccess(Map map) {
                    if (map != null && map.containsKey("Result")) {
                        String Name = map.get("Result").toString();
                        if (Name == null || Name.trim().length() <= 0) {
                            listener.onFailure(new Exception("Set Spotify Preset Failed."));
                            return;
                        }
                        keyItems.get(key - 1).Name = Name;
                        makeDlnaSetKeyMapping(keyItems, listener);
                        return;
                    }

                    // A reply without Result counts as a failure, the same as a blank name.
                    listener.onFailure(new Exception("Set Spotify Preset Failed."));
                }

                @Override
                public void onFailure(Throwable ex) {
                    listener.onFailure(ex);
                }

            });
        } catch (Exception e) {
            if (listener != null) {
                listener.onFailure(e);
            }

        }
    }

    // ################################################################################
    // ###
    // #### KeyMappingQueue
    // ################################################################################
    // ###
    /**
     * backup the radio
     *
     */
    public void backUpRadio(PresetModeItem presetItem, final IDlnaQueryListener listener) {
        String setBackContext = "";
        makeDlnaBackUpQueue(setBackContext, listener);
    }

    public void makeDlnaPresetQueueWithRadios(final ListInfoItem infoItem, final List<KeyItem> keyItems, final int key,
            final IDlnaQueryListener listener) {
        // A null item or a null delete-queue name returns without calling listener.
        if (infoItem == null) {
            return;
        }

        String del = infoItem.getDelQueueName();
        if (del == null) {
            return;
        }
        if (del.trim().length() <= 0) {
            // After the optional delete, two groups of sources go through
            // makeDlnaPresetQueueWithMusics, which also backs up a queue. All other sources only
            // write the key mapping again.
            if (infoItem.Source.equals("iHeartRadio") || infoItem.Source.equals("newTuneIn")
                    || infoItem.Source.equals("Deezer")) {
                makeDlnaPresetQueueWithMusics(infoItem, keyItems, key, listener);
            } else if (infoItem.Source.equals("Rhapsody") || infoItem.Source.equals("AldiLife")) {
                makeDlnaPresetQueueWithMusics(infoItem, keyItems, key, listener);
            } else {
                makeDlnaSetKeyMapping(keyItems, listener);
            }
        } else {
            makeDlnaDeleteQueue(del, new IDlnaQueryListener() {

                @Override
                public void onSuccess(Map appendinfo) {
                    // Same routing as the blank-name branch, run only after the delete succeeds.
                    if (infoItem.Source.equals("iHeartRadio") || infoItem.Source.equals("newTuneIn")
                            || infoItem.Source.equals("Deezer")) {
                        makeDlnaPresetQueueWithMusics(infoItem, keyItems, key, listener);
                    } else if (infoItem.Source.equals("Rhapsody") || infoItem.Source.equals("AldiLife")) {
                        makeDlnaPresetQueueWithMusics(infoItem, keyItems, key, listener);
                    } else {
                        makeDlnaSetKeyMapping(keyItems, listener);
                    }
                }

                @Override
                public void onFailure(Throwable ex) {
                    ex.printStackTrace();
                    if (listener != null) {
                        listener.onFailure(ex);
                    }
                }
            });
        }
    }

    public void makeDlnaGetKeyMapping(final IDlnaQueryListener listener) {
        try {
            mediaRender = reloadMediaRender();
            // Unlike most methods here, a missing device is reported to listener explicitly
            // instead of surfacing as an exception.
            if (mediaRender == null) {
                if (listener != null) {
                    listener.onFailure(new Exception("getKeyMapping device is null"));
                }
                return;
            }

            KeyMappingController.GetKeyMapping(mediaRender, new IDlnaQueryListener() {

                @Override
                public void onSuccess(Map map) {
                    if (listener != null) {
                        listener.onSuccess(map);
                    }
                }

                @Override
                public void onFailure(Throwable ex) {
                    if (listener != null) {
                        listener.onFailure(ex);
                    }
                }
            });
        } catch (Exception e) {
            if (listener != null) {
                listener.onFailure(e);
            }
        }
    }

    public void makeDlnaSetKeyMapping(final List<KeyItem> keyItems, final IDlnaQueryListener listener) {

        try {
            // Serialises all of keyItems into one context and writes the whole table at once.
            // Other presets are resent along with the changed one.
            String mQueueContextString = KeyMappingQueueConstants.getSetKeyMappingQueueContext(keyItems);
            LogsUtil.i("MUZO-UI", "preset.xml: " + mQueueContextString);
            KeyMappingController.SetKeyMapping(mQueueContextString, mediaRender = reloadMediaRender(), new IDlnaQueryListener() {

                @Override
                public void onSuccess(Map appendinfo) {
                    if (listener != null) {
                        listener.onSuccess(appendinfo);
                    }
                }

                @Override
                public void onFailure(Throwable ex) {
                    if (listener != null) {
                        listener.onFailure(ex);
                    }
                }
            });
        } catch (Exception e) {
            if (listener != null) {
                listener.onFailure(e);
            }

        }
    }

    public void afterDelDlnaSetKeyMapping(final List<KeyItem> keyItems, final IDlnaQueryListener listener) {

        try {
            // Differs from makeDlnaSetKeyMapping only in using getSetKeyMappingQueueContextNoHint
            // to build the context.
            String mQueueContextString = KeyMappingQueueConstants.getSetKeyMappingQueueContextNoHint(keyItems);
            LogsUtil.i("MUZO-UI", "preset.xml: " + mQueueContextString);
            KeyMappingController.SetKeyMapping(mQueueContextString, mediaRender = reloadMediaRender(), new IDlnaQueryListener() {

                @Override
                public void onSuccess(Map appendinfo) {
                    if (listener != null) {
                        listener.onSuccess(appendinfo);
                    }
                }

                @Override
                public void onFailure(Throwable ex) {
                    if (listener != null) {
                        listener.onFailure(ex);
                    }
                }
            });
        } catch (Exception e) {
            if (listener != null) {
                listener.onFailure(e);
            }

        }
    }

    /*----------------------------------------------RenderingControl----------------------------------------------*/


	/*
	 * renderingControl SetChannel
	 */
	public void makeDlnaSetChannel(int Channel)
	{
		try {
			// Sends the channel and only logs failures. The local channel follows the Channel
			// event or the next poll.
			RenderingController.SetChannel(Channel, mediaRender = reloadMediaRender(), new IDlnaQueryListener() {
				@Override
				public void onSuccess(Map appendinfo) {

				}

				@Override
				public void onFailure(Throwable ex) {
					LogsUtil.i("RenderingControl", "DlnaServiceProvider:makeDlnaSetChannel:onFailure: " + ex);

				}
			});

		} catch (Exception e) {

		}
	}

	/*
	 * rendering control GetControlDeviceInfo
	 */
	public static void makeDlnaGetControlDeviceInfo(final Device device,final IDlnaQueryListener query) {
		// Static: takes the device directly and hands query straight to RenderingController. A
		// synchronous exception becomes onFailure when query is non-null.
		try {
			RenderingController.GetControlDeviceInfo(device,query);
		} catch (Exception e) {
			if(query!=null){
				query.onFailure(e);
			}
		}
	}

	/**
	 * query the stream services capability of the device
	 *
	 * @param device
	 * @param query
	 */
	public static void makeDlnaStreamServicesCapability(final Device device, final IDlnaQueryListener query) {


		// No try/catch here, so a synchronous exception reaches the caller rather than query.
		RenderingController.streamServicesCapability(device,2,query);
	}

	public void makeDlnaSubscriptionAll() {
		// Marks the device ready first, which opens the gate in the 5 s poll. Then the
		// AVTransport, RenderingControl and PlayQueue subscriptions are requested in that order.
		// Each is independent, so one failing does not stop the others.
		if (deviceItem != null) {
			LogsUtil.i("Subscribe", "DlnaServiceProvider:makeDlnaSubscriptionAll:name=" + deviceItem.ssidName + ":"
					+ "subscribe start");

			DeviceStatusManager.INSTANCE.updateReadyStatus(deviceItem.uuid, true);
		}

		makeDlnaSubscriptionAVTransport();
		makeDlnaSubscriptionRenderingControl();
		makeDlnaSubscriptionPlayQueue();

	}

	public void makeDlnaSubscriptionAVTransport()   {
		// The cap check from MinSubscriptTime. Reaching it resets the counter, so the next outside
		// call starts a fresh chain.
		if (this.avtransportSubscriptTime > MinSubscriptTime) {
			avtransportSubscriptTime = 0;
			return;
		}

		mediaRender = reloadMediaRender();

		if (mediaRender == null) {
			LogsUtil.w("AVTransport", "DlnaServiceProvider:SubAVTransport: mediaRender == null");
			return;
		}

		Service service = mediaRender.findService(new UDAServiceId("AVTransport"));

		if (service == null) {
			LogsUtil.w("AVTransport", "DlnaServiceProvider:SubAVTransport: service == null");
			return;
		}

		// failed() counts the attempt and calls this method again. The cap check above ends the
		// chain.
		SubscriptionCallback callback = new SubscriptionCallback(service) {

			@Override
			protected void failed(GENASubscription subscription,
					UpnpResponse responseStatus, Exception exception,
					String defaultMsg) {

				LogsUtil.w("AVTransport", "DlnaServiceProvider:SubAVTransport: Subscription:failed: " + exception);
				avtransportSubscriptTime++;
				makeDlnaSubscriptionAVTransport();
			}

			@Override
			protected void eventsMissed(GENASubscription subscription, int missedEvents) {
				if (subscription != null) {
					LogsUtil.w("AVTransport", "DlnaServiceProvider:SubAVTransport: Subscription:missed:" + subscription.getSubscriptionId());
				}
			}

			// synchronized on this callback, so its events are applied one at a time. Any event
			// resets the failure count. An event carrying CurrentTrackDuration or
			// CurrentTrackMetaData is treated as a track change and copies every field present.
			// Otherwise a TransportState event is refined by seek target, duration or plain state.
			@Override
			protected synchronized void eventReceived(GENASubscription subscription) {

				DlnaServiceProvider.this.avtransportSubscriptTime=0;

				try {

				Map<String, String> avMap = SubscriptionController.getAVTransportLastChanges(subscription);
				// A null result means the event could not be read, and nothing is changed.
				if (avMap == null)
					return;

				if (avMap.containsKey("CurrentTrackDuration") || avMap.containsKey("CurrentTrackMetaData")) {

					String playMedium=avMap.get("PlaybackStorageMedium");
					String playStatus=avMap.get("TransportState");

					String trackSource=avMap.get("TrackSource");
					String trackMetaDataString=avMap.get("CurrentTrackMetaData");
					String trackDurationString=avMap.get("CurrentTrackDuration");
					try {
						if (deviceItem != null) {
							deviceItem.devInfoExt.setDlnaPlayStatus(playStatus);
							if (playMedium != null)
								deviceItem.devInfoExt.setDlnaPlayMedium(playMedium);

							if (trackSource != null)
								deviceItem.devInfoExt.setDlnaTrackSource(XmlUtilPlayQueue.Decode(trackSource));

							// Blank metadata is ignored so the last known value stays. Non-blank
							// metadata is XML-decoded before it is stored.
							if (trackMetaDataString != null
									&& !TextUtils.isEmpty(trackMetaDataString.trim())) {
								String metaData = PlayQueueXmlCreator.XMLUtil.Decode(trackMetaDataString);
								deviceItem.devInfoExt.setDlnaTrackMetaData(metaData);
							}

							// A new duration also triggers a full GetInfoEx poll, but only while
							// the UDN is still known. The total from the event is stored right
							// after the poll is requested.
							if (trackDurationString != null) {
								long n = ModelUtil.fromTimeString(trackDurationString);
								if(UpnpUDNManager.getIntance().isExistUDN(deviceItem.uuid))
									makeDlnaGetInfoEx(null);
								deviceItem.devInfoExt.setDlnaTotalTime(n);
							}

							if (playStatus != null) {
								deviceItem.devInfoExt.setDlnaPlayStatus(playStatus);
							}


							// A CurrentTrack value updates the play index and notifies the
							// play-queue menu with a CurrentIndex message.
							if(avMap.containsKey("CurrentTrack")) {
								String CurrentTrack=avMap.get("CurrentTrack");

								deviceItem.devInfoExt.setDlnaCurrentPlayIndex(CurrentTrack);

								PlayQueueMessage sendPlayqueue=new PlayQueueMessage(deviceItem.uuid, PlayQueueMessage.PlayQueueMessageType.CurrentIndex,CurrentTrack);

								MenuSlideInstaller.me().notifyPlayQueueChanged(sendPlayqueue);
							}

						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}else if(avMap.containsKey("TransportState")){
					String playStatus = avMap.get("TransportState");
				    // A seek target becomes the new tick only when no progress refresh is pending.
				    // Otherwise the whole event is dropped, including its state.
				    if(avMap.containsKey("A_ARG_TYPE_SeekTarget")){

						String sSeekTarget = avMap.get("A_ARG_TYPE_SeekTarget");

						 long t = ModelUtil.fromTimeString(sSeekTarget);
						LogsUtil.i("DlnaServiceProvider  vol Seek: " + sSeekTarget);
						if (deviceItem != null) {
							if (!deviceItem.devInfoExt.mProgressDelayedTimer.isRefreshing()) {
								deviceItem.devInfoExt.setDlnaPlayStatus(playStatus);
								deviceItem.devInfoExt.setDlnaTickTime(t);
                            } else
								return;
						}
					}else if (avMap.containsKey("CurrentTrackDuration")){
						// A state change that brings a duration sets play status and total
						// together.
						String trackTotalDur = avMap.get("CurrentTrackDuration");
						long len = ModelUtil.fromTimeString(trackTotalDur);
						if (deviceItem != null) {
							deviceItem.devInfoExt.setDlnaPlayStatus(playStatus);
							deviceItem.devInfoExt.setDlnaTotalTime(len);
						}
					}else{
						String playStatus2 = avMap.get("TransportState");
						if (deviceItem != null) {
							deviceItem.devInfoExt.setDlnaPlayStatus(playStatus2);
							// STOPPED zeroes the tick. The total becomes -1 for a source
							// containing "Prime" and 0 for any other source. Other states only
							// store the status.
							if (playStatus2.equals("STOPPED")
									&& deviceItem.devInfoExt.getDlnaTrackSource().contains("Prime")) {
								deviceItem.devInfoExt.setDlnaTickTime(0);
								deviceItem.devInfoExt.setDlnaTotalTime(-1);
							} else if (playStatus2.equals("STOPPED")) {
								deviceItem.devInfoExt.setDlnaTickTime(0);
								deviceItem.devInfoExt.setDlnaTotalTime(0);
							}
						}
					}
				}

				} catch (Exception e) {
				}
			}

			@Override
			protected void established(GENASubscription subscription) {
				final String sid = subscription.getSubscriptionId();
				LogsUtil.d("AVTransport", "DlnaServiceProvider:SubAVTransport:established: establish:" + sid);
			}

			@Override
			protected void ended(GENASubscription subscription, CancelReason reason, UpnpResponse responseStatus) {
				final String sid = subscription.getSubscriptionId();
				LogsUtil.d("AVTransport", "DlnaServiceProvider:SubAVTransport:ended: end:" + sid);
			}
		};

		executeUpnpAction(callback);
	}

	private void UIRefreshPlayctrl() {
		if (ZentaliaApplication.me.GetCurrentServerProvider() != null
				&& ZentaliaApplication.me.GetCurrentServerProvider().deviceItem.uuid
				.equals(deviceItem.uuid)) {
			DeviceInfoExt mDevInfoEx = deviceItem.devInfoExt;

			if (mDevInfoEx.getDlnaPlayStatus().equals("PLAYING") || mDevInfoEx.getDlnaTickTime()==0 || mDevInfoEx.getDlnaTickTime() > 0) {
				if (mDevInfoEx.getDlnaTickTime()==0) {
					mDevInfoEx.setDlnaTickTime(1);
				}
			}
		}
	}

	/**
	 * Same retry scheme as the AVTransport subscription, using its own counter and the same cap.
	 */
	private void makeDlnaSubscriptionRenderingControl()    {

		if (this.renderingControlSubscriptTime > MinSubscriptTime) {
			renderingControlSubscriptTime = 0;
			return;
		}


		mediaRender = reloadMediaRender();
		Device device = mediaRender;

		if(device==null)
		{
			LogsUtil.w("RenderingControl", "DlnaServiceProvider:SubRenderingControl: mediaRender is null");
			return;
		}

		Service service = device.findService(new UDAServiceId("RenderingControl"));
		if (service == null) {
			LogsUtil.w("RenderingControl", "DlnaServiceProvider:SubRenderingControl: service is null");
			return;
		}
		
		SubscriptionCallback callback = new SubscriptionCallback(service) {

			@Override
			protected void failed(GENASubscription subscription,UpnpResponse responseStatus, Exception exception,String defaultMsg) {
				LogsUtil.w("RenderingControl", "DlnaServiceProvider:SubRenderingControl: failed: " + exception);
				renderingControlSubscriptTime++;
				makeDlnaSubscriptionRenderingControl();
			}

			@Override
			protected void eventsMissed(GENASubscription subscription, int missedEvents) {
				if (subscription != null) {
					LogsUtil.w("RenderingControl",
							"DlnaServiceProvider:SubRenderingControl:eventsMissed: " + subscription.getSubscriptionId());
				}
			}

			// Handles RenderingControl LastChange values. NextInvalid and AirplayDelayNotify are
			// each checked on their own and sent as app broadcasts. After that, one branch of the
			// else-if chain runs, in this priority: Mute/Volume, slave_rm, slave_add, SlaveMask,
			// Channel, Slave, DeviceName, BtPair, PDALoginStatus, NetWorkEnterPairing,
			// RaltaTorState, FixVolume.
			@Override
			protected void eventReceived(GENASubscription subscription) {
				renderingControlSubscriptTime=0;
				try {

				Map<String, String> handlerMap = SubscriptionController.getRenderingControllLastChanges(subscription);
				if(handlerMap==null)
					return;

				// An empty change set returns early, before any broadcast.
				if(handlerMap.size()==0){
					return;
				}
				if (handlerMap.containsKey("NextInvalid")) {
					// The hint value and this device's uuid go out as extras on a global app
					// broadcast.
					Intent mIntent = new Intent("alexa pandora skip limit");
					mIntent.putExtra("skip_limit_hint", handlerMap.get("NextInvalid"));
					mIntent.putExtra("uuid", deviceItem.uuid);
					ZentaliaApplication.me.sendBroadcast(mIntent);

				}
				if(handlerMap.containsKey("AirplayDelayNotify")){
					Intent mIntent = new Intent("syncaudio success");
					mIntent.putExtra("delayTime",handlerMap.get("AirplayDelayNotify"));
					ZentaliaApplication.me.sendBroadcast(mIntent);

                }
				if (handlerMap.containsKey("Mute") || handlerMap.containsKey("Volume")) {

					String str = "0";
					// Mute and Volume can arrive together. Both are applied, and volume is handled
					// second.
					if (handlerMap.containsKey("Mute")) {
						str = handlerMap.get("Mute");
						LogsUtil.i("MUZO-UI", deviceItem.Name + " eventReceived Mute:" + str);
						if(deviceItem != null)
							deviceItem.devInfoExt.setDlnaDesireMute(str);
					}

					if ( handlerMap.containsKey("Volume") ) {
					    str = handlerMap.get("Volume");
						// Volume and upnp_version must both be numeric, or the outer catch drops
						// the rest of the event. Below 1000 the level is stored alone. At 1000 and
						// up it is stored with TimeStamp, which defaults to "0".
						int vol = Integer.parseInt(str);
						LogsUtil.i("MUZO-UI", deviceItem.Name + " eventReceived volume:" + vol);
						int version = Integer.parseInt(deviceItem.devStatus.upnp_version);
						if (version < 1000) {
							if (deviceItem != null)
								deviceItem.devInfoExt.setDlnaCurrentVolume(vol);
						} else if (version >= 1000) {
							String TimeStamp="0";
							if (handlerMap.containsKey("TimeStamp"))
								TimeStamp = handlerMap.get("TimeStamp").toString();

							if (deviceItem != null)
								deviceItem.devInfoExt.setDlnaCurrentVolume(vol,TimeStamp);
						}

						// Every volume event ends with the broadcast and a group-volume refresh.
						Intent mIntent = new Intent("volume button open and update infos");
						ZentaliaApplication.me.sendBroadcast(mIntent);

						deviceItem.devInfoExt.updateDragUI_Group_Volume();
					}

				}else if(handlerMap.containsKey("slave_rm")){

					// A removed slave leaves the slave list, and the SLAVE_RM bus event is sent
					// with a delay of 300. slave_add below is sent at once.
					String entrySlave_rm = handlerMap.get("slave_rm");
					LogsUtil.i("ZentaliaMRM", "slave_rm:" + entrySlave_rm);
					WASlaveListDeviceManager.me().removeDeviceItemByuuid(entrySlave_rm);
					RxBus.Companion.getInstance().sendDelay(new RxBusEvent(RxBusEventType.SLAVE_RM,new MRMNotifyBean(deviceItem.uuid,entrySlave_rm)),300);

				}else if(handlerMap.containsKey("slave_add")) {

					String entrySlave_add = handlerMap.get("slave_add");
					LogsUtil.i("ZentaliaMRM", "slave_add:" + entrySlave_add);
					// An added slave is removed from WAUpnpDeviceManager's list, and SLAVE_ADD is
					// sent at once with both uuids in MRMNotifyBean.
					WAUpnpDeviceManager.me().removeDeviceItemByuuid(entrySlave_add);
					RxBus.Companion.getInstance().send(new RxBusEvent(RxBusEventType.SLAVE_ADD,new MRMNotifyBean(deviceItem.uuid,entrySlave_add)));

				}else if(handlerMap.containsKey("SlaveMask")){

					String entryslavemask = handlerMap.get("SlaveMask");
					DeviceItem deviceItem_routher = WAUpnpDeviceManager
							.me().getDeviceItemByuuid(deviceItem.uuid);
					if (deviceItem_routher != null) {
						// "0" maps to "unmask", and any other value to "mask". Both copies change
						// only when the device is in WAUpnpDeviceManager. The poll task reads this
						// pendMask for slaves.
						deviceItem_routher.pendMask = entryslavemask
								.equals("0") ? "unmask" : "mask";
						deviceItem.pendMask = entryslavemask.equals("0") ? "unmask"
								: "mask";
					}

					MenuRightFragInstaller.getInstance().notifyDevice_Added();

				}else if(handlerMap.containsKey("Channel")){

					String val = handlerMap.get("Channel");

					if (deviceItem != null) {
						// For example, "0" gives 0, "1" gives 1, and "5" or "" gives 2.
						int channel=0;
						if (val.equals("0"))
							channel=0;
						else if (val.equals("1"))
							channel=1;
						else
							channel=2;

						deviceItem.devInfoExt.setDlnaChannel(channel);

					}

					Intent mIntent = new Intent("volume button open and update infos");
					ZentaliaApplication.me.sendBroadcast(mIntent);

				}else if(handlerMap.containsKey("Slave")){

					// Slave updates need slaveUUID. The device is looked up in the slave list and
					// skipped if absent. Volume and channel changes each carry their own timestamp
					// key.
					if(handlerMap.containsKey("slaveUUID")){

						String slaveUUID=handlerMap.get("slaveUUID");

						if (handlerMap.containsKey("volumechange")) {
							String volume = handlerMap.get("volumechange") ;
							String TimeStamp = handlerMap.get("volumechangeTimeStamp");
							if (deviceItem != null){
								DeviceItem mDeviceItem=WASlaveListDeviceManager.me().getDeviceItemByuuid(slaveUUID);
								if(mDeviceItem!=null) {
									mDeviceItem.devInfoExt.setDlnaCurrentVolume(Integer.parseInt(volume), TimeStamp);
									Intent mIntent = new Intent("volume button open and update infos");
									ZentaliaApplication.me.sendBroadcast(mIntent);
									deviceItem.devInfoExt.updateDragUI_Group_Volume();
								}

							}
						}else if(handlerMap.containsKey("channelchange")){
							String val = handlerMap.get("channelchange");
							String TimeStamp = handlerMap.get("channelchangeTimeStamp");
							if (deviceItem != null) {
								DeviceItem mDeviceItem=WASlaveListDeviceManager.me().getDeviceItemByuuid(slaveUUID);
								if(mDeviceItem!=null){
									mDeviceItem.devInfoExt.setDlnaCurrentChannle(Integer.parseInt(val),TimeStamp);

									Intent mIntent = new Intent("volume button open and update infos");
									ZentaliaApplication.me.sendBroadcast(mIntent);
								}
							}
						}

					}

				}else if(handlerMap.containsKey("DeviceName")){

					// Name and group name are each updated only when present. The notifications
					// below are sent either way.
					if (handlerMap.containsKey("DeviceName")) {
						String DeviceName = handlerMap.get("DeviceName");
						if (deviceItem != null) {
							deviceItem.Name = DeviceName;
						}
					}

					if (handlerMap.containsKey("GroupName")) {
						String GroupName = handlerMap.get("GroupName");
						if (deviceItem != null) {
							deviceItem.groupName = GroupName;
						}
					}

					// After renaming, the device list, the album alias and the device-properties
					// screen are each notified.
					MenuRightFragInstaller.getInstance().notifyDevice_Added();


					AlbumMetadataUpdater.me().notifyUpdateAlias();
					
					Intent mIntent = new Intent("album info update ");
					ZentaliaApplication.me.sendBroadcast(mIntent);

					LocalBroadcastManager.getInstance(ZentaliaApplication.me.getApplicationContext())
							.sendBroadcast(new Intent("UPDATE_DEVICE_PROPERTIES"));

				}else if(handlerMap.containsKey("BtPairState") || handlerMap.containsKey("BtPairDevAddr")) {
					String state = handlerMap.get("BtPairState");
					// Only logged, and only when the state is all digits.
					if(StringUtils.isNumDigits(state)){
						LogsUtil.i("BLUETOOTH", "蓝牙配对订阅消息回调:" + Integer.parseInt(state) + ", ad = " + handlerMap.get("BtPairDevAddr"));
					}
				}else if(handlerMap.containsKey("PDALoginStatus")){

					String _loginStatus = handlerMap.get("PDALoginStatus");

					// Any status containing LOGINSUCCESS counts as a successful login. Everything
					// else posts false.
					boolean isLoginSuccess = _loginStatus.contains("LOGINSUCCESS");

					RxBus.Companion.getInstance().send(new RxBusEvent(RxBusEventType.EVENT_PDA_LOGIN_STATUS, isLoginSuccess));

				}else if(handlerMap.containsKey("NetWorkEnterPairing")){
					String enterPI = handlerMap.get("NetWorkEnterPairing");
					// Upper-cased before comparing, so "start" also matches. A null or empty value
					// becomes "" and does nothing. START removes the device from the browse
					// listener and from the device list.
					enterPI = (TextUtils.isEmpty(enterPI)) ? "" : enterPI.toUpperCase();
					if (TextUtils.equals("START",enterPI)) {
						LogsUtil.i("MUZO-UI", " device enter pairing: " + deviceItem.uuid);
						ZentaliaApplication.upnpBrowseListener.deviceRemove(deviceItem.uuid);
						WAUpnpDeviceManager.me().removeDeviceItemByuuid(deviceItem.uuid);
						MenuRightFragInstaller.getInstance().notifyDevice_Removed();


					}
				}else if(handlerMap.containsKey("RaltaTorState")){

					String RaltaTorState = handlerMap.get("RaltaTorState");
					LogsUtil.i("UPNP-SEARCH",deviceItem.Name +" RaltaTorState: "+RaltaTorState);
					try {
						// RaltaTorState is a JSON object. Only the first matching top-level key is
						// handled, in this order: power, musicSource, sleepTimer,
						// atmos_stream_info, atmos_state. Otherwise the whole string goes to
						// mSDKHelper.
						JSONObject jsonObject = new JSONObject(RaltaTorState);
						if(jsonObject.has("power")){
							JSONObject jsonObject_power = jsonObject.getJSONObject("power");
							if(jsonObject_power.has("state")){
								String state = jsonObject_power.getString("state");
								// poweron_done sets 0 and poweroff_done sets 1. Any other state
								// keeps the old value, but listeners are still notified.
								if(TextUtils.equals(state, "poweron_done")){
									deviceItem.power_state = 0;
								}else if(TextUtils.equals(state, "poweroff_done")){
									deviceItem.power_state = 1;
								}

								MessageDataItem item = new MessageDataItem();
								item.strDevUUID = deviceItem.uuid;
								MenuRightFragInstaller.getInstance().notifyDevice_PowerState(item);
							}
						}else if(jsonObject.has("musicSource")){
							JSONObject jsonObject_musicSource = jsonObject.getJSONObject("musicSource");
							if(jsonObject_musicSource.has("source")){
								String source = jsonObject_musicSource.getString("source");
							}
						}else if(jsonObject.has("sleepTimer")){
							// The sleep timer item is created on demand. After that, the 1 s view
							// tick counts its remainTime down.
							if(deviceItem.sleepTimerItem == null)
								deviceItem.sleepTimerItem = new DevSleepTimerItem(deviceItem.uuid);

							JSONObject jsonObject_sleepTimer = jsonObject.getJSONObject("sleepTimer");
							if(jsonObject_sleepTimer.has("sleepTime"))
								deviceItem.sleepTimerItem.setSleep_timer(jsonObject_sleepTimer.getInt("sleepTime"));
							if(jsonObject_sleepTimer.has("remainTime"))
								deviceItem.sleepTimerItem.setRemain_time(jsonObject_sleepTimer.getInt("remainTime"));

							deviceItem.sleepTimerItem.updateRemainTime();
						}else if (jsonObject.has("atmos_stream_info")){
							JSONObject jsonObject_NowPlayingAtmos = jsonObject.getJSONObject("atmos_stream_info");
							if (jsonObject_NowPlayingAtmos.has("proc_type")){
								String NowPlayingAtmos = jsonObject_NowPlayingAtmos.getString("proc_type");
								// Only an exact proc_type match sets atmos to "1"; any other value
								// sets "0". An EventBus message then asks listeners to refresh.
								if(TextUtils.equals(NowPlayingAtmos,"Dolby Atmos")){
									deviceItem.devInfoExt.albumInfo.atmos = "1";
								}else{
									deviceItem.devInfoExt.albumInfo.atmos = "0";
								}

								MessageDataItem item = new MessageDataItem();
								item.strDevUUID = deviceItem.uuid;
								item.obj = "update atmos";
								EventBus.getDefault().post(item);
							}
						}else if (jsonObject.has("atmos_state")){
							MessageDataItem item = new MessageDataItem();
							item.strDevUUID = deviceItem.uuid;
							item.obj = "get atmos";
							EventBus.getDefault().post(item);
						}else{
							ZentaliaApplication.me.mSDKHelper.receivedUPNPNotify(RaltaTorState,deviceItem.uuid);
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}else if(handlerMap.containsKey("FixVolume")){

				    String fixVolumeValue = handlerMap.get("FixVolume");

                    try {
                        // Empty values are ignored. A non-numeric value is caught and leaves
                        // volum_control unchanged.
                        if(!TextUtils.isEmpty(fixVolumeValue)){
                            deviceItem.devStatus.volum_control = Integer.parseInt(fixVolumeValue);

                            EventBus.getDefault().post(new DlnaServiceProvider.FixVolumeEvent());
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }

				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			@Override
			protected void established(GENASubscription subscription) {
				if(subscription!=null) {
					final String sid = subscription.getSubscriptionId();
					LogsUtil.d("RenderingControl", "DlnaServiceProvider:SubRenderingControl:established: establish:" + sid);
				}
			}

			@Override
			protected void ended(GENASubscription subscription, CancelReason reason, UpnpResponse responseStatus) {
				if(subscription!=null) {
					final String sid = subscription.getSubscriptionId();
					LogsUtil.d("RenderingControl", "DlnaServiceProvider:SubRenderingControl:ended: end:" + sid);
				}
			}
		};

		executeUpnpAction(callback);
	}


	public void makeDlnaSubscriptionPlayQueue()     {

		try {
			// No retry here: failed() only logs. A failed PlayQueue subscription stays down until
			// makeDlnaSubscriptionAll or this method is called again. Events are passed whole to
			// LPMSBaseAction.
			mediaRender = reloadMediaRender();
			Device device = mediaRender;

			if (device == null) {
				LogsUtil.w("PlayQueue", "DlnaServiceProvider:SubPlayQueue: mediaRender is null");
				return;
			}

			Service service = device.findService(ServiceId.valueOf(PlayQueueServiceID));

			if (service == null) {
				LogsUtil.w("PlayQueue", "DlnaServiceProvider:SubPlayQueue: service is null");
				return;
			}

			SubscriptionCallback callback = new SubscriptionCallback(service) {

				@Override
				protected void failed(GENASubscription subscription, UpnpResponse responseStatus, Exception exception, String defaultMsg) {
					LogsUtil.w("PlayQueue", "DlnaServiceProvider:SubPlayQueue:failed: " + exception);
				}

				@Override
				protected void eventsMissed(GENASubscription subscription, int missedEvents) {
					if (subscription != null) {
						LogsUtil.w("PlayQueue", "DlnaServiceProvider:SubPlayQueue:eventsMissed: " + subscription);
					}
				}

				@Override
				protected void eventReceived(GENASubscription subscription) {

					Map<String, String> handlerMap = SubscriptionController.getPlayQueueLastChanges(subscription);
					if (deviceItem != null && handlerMap != null) {
						LPMSBaseAction.INSTANCE.handlePlayQueueSubscription(deviceItem, handlerMap);
					}

				}

				@Override
				protected void established(GENASubscription subscription) {
					if(subscription!=null) {
						final String sid = subscription.getSubscriptionId();
						LogsUtil.d("PlayQueue", "DlnaServiceProvider:SubPlayQueue:established: establish " + sid);
					}
				}

				@Override
				protected void ended(GENASubscription subscription, CancelReason reason, UpnpResponse responseStatus) {
					if(subscription!=null) {
						final String sid = subscription.getSubscriptionId();
						LogsUtil.d("PlayQueue", "DlnaServiceProvider:SubPlayQueue:ended: end " + sid);
					}
				}
			};

			executeUpnpAction(callback);
		} catch (Exception e) {
		}
	}



	/*----------------------------------------------MediaManager----------------------------------------------*/
	/**
	 * Creating download tasks is not supported; the listener always gets a failure.
	 */
	public void makeCreateDownloadTask(List<AlbumInfo> AlbumList, final IDlnaQueryListener listener) {

		if (listener != null) {
			try {
				listener.onFailure(new Exception("null callback"));
			} catch (Exception e) {
				if (listener != null) {
					listener.onFailure(e);
				}
			}
		}

	}

	/**
	 * Listener for the MediaManager actions. Success passes the raw ActionInvocation, so callers
	 * read the output arguments themselves.
	 */
	public interface IDownloadTaskListener {

		public void onSuccess(ActionInvocation actionInvocation);

		public void onFailed(Throwable ex);
	}

	/**
	 * delete a download task
	 */
	public void makeDeleteDownloadTask(String taskID_in, int deleteFile_in, String taskContext_in,
			final IDownloadTaskListener listener) {

		// Preflight failures allow a null listener, but the action's own success and failure
		// callbacks call it without a check. A listener is therefore needed whenever the action is
		// actually sent. super runs first in each callback.
		mediaRender = reloadMediaRender();
		if (mediaRender == null) {
			if (listener != null) {
				listener.onFailed(new Throwable("deletedownload task mediarender is null"));
			}
			return;
		}
		Service service = mediaRender.findService(ServiceId.valueOf(ServiceScanner.MediaManagerServiceID));
		if (service == null) {
			if (listener != null) {
				listener.onFailed(new Throwable("deletedownload task service is null"));
			}
			return;
		}

		org.teleal.cling.model.meta.Action mAction = service
				.getAction("DeleteDownloadTask");
		if (mAction == null) {
			if (listener != null) {
				listener.onFailed(new Throwable("deletedownload task create queue action is null"));
			}
			return;
		}

		executeUpnpAction(new DeleteDownloadTask(service, taskID_in, deleteFile_in, taskContext_in) {

			@Override
			public void failure(ActionInvocation invocation, UpnpResponse operation, String error) {
				super.failure(invocation, operation, error);
				LogsUtil.i("MUZO-UI", "DeleteDownloadTask Action Failed");
				listener.onFailed(new Throwable("DeleteDownloadTask Failed."));
			}

			@Override
			public void success(ActionInvocation invocation) {
				super.success(invocation);
				LogsUtil.i("MUZO-UI", "DeleteDownloadTask Action Success");
				listener.onSuccess(invocation);
			}

		});
	}

	/**
	 * delete downloaded media
	 */
	public void makeDeleteMedia(String ObjectID_in, String MediaType_in, String Filter_in, String FileID_in,
			final IDownloadTaskListener listener) {

		// Same checks and callback rules as makeDeleteDownloadTask, for the DeleteMedia action.
		mediaRender = reloadMediaRender();
		if (mediaRender == null) {
			if (listener != null) {
				listener.onFailed(new Throwable("delete media mediarender is null"));
			}
			return;
		}
		Service service = mediaRender.findService(ServiceId.valueOf(ServiceScanner.MediaManagerServiceID));
		if (service == null) {
			if (listener != null) {
				listener.onFailed(new Throwable("delete media service is null"));
			}
			return;
		}

		org.teleal.cling.model.meta.Action mAction = service.getAction("DeleteMedia");
		if (mAction == null) {
			if (listener != null) {
				listener.onFailed(new Throwable("delete media createqueueaction is null"));
			}
			return;
		}

		executeUpnpAction(new DeleteMedia(service, ObjectID_in, MediaType_in, Filter_in, FileID_in) {

			@Override
			public void failure(ActionInvocation invocation, UpnpResponse operation, String error) {
				super.failure(invocation, operation, error);
				LogsUtil.i("MUZO-UI", "DeleteMedia Action Failed");
				listener.onFailed(new Throwable("DeleteMedia Failed."));
			}

			@Override
			public void success(ActionInvocation invocation) {
				super.success(invocation);
				LogsUtil.i("MUZO-UI", "DeleteMedia Action Success");
				listener.onSuccess(invocation);
			}

		});
	}

	/**
	 * 
	 * @param task_ID_in
	 *            pause a download
	 */
	public void makePauseDownloadTask(String task_ID_in, String taskContext_in) {

		// Fire-and-forget: any missing piece returns silently, and results are only logged.
		mediaRender = reloadMediaRender();
		if (mediaRender == null) {
			return;
		}
		Service service = mediaRender.findService(ServiceId.valueOf(ServiceScanner.MediaManagerServiceID));
		if (service == null) {
			return;
		}

		org.teleal.cling.model.meta.Action mAction = service.getAction("PauseDownloadTask");
		if (mAction == null) {
			return;
		}

		executeUpnpAction(new PauseDownloadTask(service, task_ID_in, taskContext_in) {

			@Override
			public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
				super.failure(invocation, operation, defaultMsg);
				LogsUtil.i("MUZO-UI", "PauseDownloadTask  Action Failed");

			}

			@Override
			public void success(ActionInvocation invocation) {
				super.success(invocation);
				LogsUtil.i("MUZO-UI", "PauseDownloadTask  Action Success");

			}

		});
	}

	/**
	 * resume a paused download task
	 */
	public void makeResumeDownloadTask(String task_ID_in, String taskContext_in) {

		// Same silent pattern as makePauseDownloadTask, for ResumeDownloadTask.
		mediaRender = reloadMediaRender();
		if (mediaRender == null) {
			return;
		}
		Service service = mediaRender.findService(ServiceId.valueOf(ServiceScanner.MediaManagerServiceID));
		if (service == null) {
			return;
		}

		org.teleal.cling.model.meta.Action mAction = service
				.getAction("ResumeDownloadTask");
		if (mAction == null) {
			return;
		}

		executeUpnpAction(new ResumeDownloadTask(service, task_ID_in, taskContext_in) {

			@Override
			public void failure(ActionInvocation invocation, UpnpResponse operation, String error) {
				super.failure(invocation, operation, error);
				LogsUtil.i("MUZO-UI", "ResumeDownloadTask Action Failed");

			}

			@Override
			public void success(ActionInvocation invocation) {
				super.success(invocation);
				LogsUtil.i("MUZO-UI", "ResumeDownloadTask Action Success");
			}

		});
	}

	/**
	 * 
	 * @param Task_name_in
	 * @param PerPage_in
	 *            how many tasks in a page
	 * @param Page_in
	 */
	public void makeBrowseDownloadTask(String Task_name_in, int PerPage_in, int Page_in,
			final IDownloadTaskListener listener) {

		// The failure callback passes the device's error text, while the other MediaManager
		// methods use fixed messages. listener must be non-null once the action is sent.
		mediaRender = reloadMediaRender();
		if (mediaRender == null) {
			if (listener != null) {
				listener.onFailed(new Throwable("browse browse download task is null"));
			}
			return;
		}
		Service service = mediaRender.findService(ServiceId.valueOf(ServiceScanner.MediaManagerServiceID));
		if (service == null) {
			if (listener != null) {
				listener.onFailed(new Throwable("browse browse service is null"));
			}
			return;
		}

		org.teleal.cling.model.meta.Action mAction = service
				.getAction("BrowseDownloadTask");
		if (mAction == null) {
			if (listener != null) {
				listener.onFailed(new Throwable("browse browse createQueueAction is null"));
			}
			return;
		}

		executeUpnpAction(new BrowseDownloadTask(service, Task_name_in, PerPage_in, Page_in) {

			@Override
			public void failure(ActionInvocation invocation, UpnpResponse operation, String error) {
				super.failure(invocation, operation, error);
				LogsUtil.i("MUZO-UI", "BrowseDownloadTask Failed");
				listener.onFailed(new Exception(error));
			}

			@Override
			public void success(ActionInvocation invocation) {
				super.success(invocation);
				LogsUtil.i("MUZO-UI", "BrowseDownloadTask Success");
				listener.onSuccess(invocation);
			}

		});
	}

	/**
	 * browse song or album info on the device
	 */
	public void makeBrowseMedia(String ObjectID_in, String BrowseFlag_in, String MediaType_in, String Filter_in,
			int PerPage_in, int Page_in, final IDownloadTaskListener listener) {

		// Paging arguments pass through as given. Results arrive as the raw invocation in
		// listener.onSuccess.
		mediaRender = reloadMediaRender();
		if (mediaRender == null) {
			if (listener != null) {
				listener.onFailed(new Throwable("browse media mediaRender is null"));
			}
			return;
		}
		Service service = mediaRender.findService(ServiceId.valueOf(ServiceScanner.MediaManagerServiceID));
		if (service == null) {
			if (listener != null) {
				listener.onFailed(new Throwable("browse media service is null"));
			}
			return;
		}

		org.teleal.cling.model.meta.Action mAction = service.getAction("BrowseMedia");
		if (mAction == null) {
			if (listener != null) {
				listener.onFailed(new Throwable("browse media createQueueAction is null"));
			}
			return;
		}

		executeUpnpAction(new BrowseMedia(service, ObjectID_in, BrowseFlag_in, MediaType_in, Filter_in, PerPage_in,
				Page_in) {

			@Override
			public void failure(ActionInvocation invocation, UpnpResponse operation, String error) {
				super.failure(invocation, operation, error);
				LogsUtil.i("MUZO-UI", "BrowseMedia Action Failed");
				listener.onFailed(new Throwable("BrowseMedia failed."));
			}

			@Override
			public void success(ActionInvocation invocation) {
				super.success(invocation);
				LogsUtil.i("MUZO-UI", "BrowseMedia Action Success");
				listener.onSuccess(invocation);
			}
		});
	}

	/***
	 * query the media disk info of the device
	 */
	public void makeGetMediaDiskInfo(final IDownloadTaskListener listener) {
		// Same preflight and callback rules; the action takes no arguments.
		mediaRender = reloadMediaRender();
		if (mediaRender == null) {
			if (listener != null) {
				listener.onFailed(new Throwable("get media disk info mediarender is null"));
			}
			return;
		}
		Service service = mediaRender.findService(ServiceId.valueOf(ServiceScanner.MediaManagerServiceID));
		if (service == null) {
			if (listener != null) {
				listener.onFailed(new Throwable("get media disk info service is null"));
			}
			return;
		}

		org.teleal.cling.model.meta.Action mAction = service
				.getAction("GetMediaDiskInfo");
		if (mAction == null) {
			if (listener != null) {
				listener.onFailed(new Throwable("get media disk info create queue action is null"));
			}
			return;
		}

		executeUpnpAction(new GetMediaDiskInfo(service) {

			@Override
			public void failure(ActionInvocation invocation, UpnpResponse operation, String error) {
				super.failure(invocation, operation, error);
				LogsUtil.i("MUZO-UI", "GetMediaDiskInfo Action Failed");
				listener.onFailed(new Throwable("GetMediaDiskInfo failed."));
			}

			@Override
			public void success(ActionInvocation invocation) {
				super.success(invocation);
				LogsUtil.i("MUZO-UI", "GetMediaDiskInfo Action Success");
				listener.onSuccess(invocation);
			}

		});
	}

	public static void makePresetAlexaAlarmMusicSource(final DeviceItem deviceItem, final String type,
			final SourceItemBase item, final IOkHttpRequestCallback callBack) {

		// Static helper that backs up a preset queue on the pooled provider for this device.
		// item.Name has the local time appended on every call, so reusing an item appends again.
		// Only a source equal to "SPOTIFY" builds a context, using the current volume; any other
		// source backs up "". callBack hears only failures, and a missing provider returns without
		// calling it.
		if (deviceItem == null) {
			return;
		}

		item.Name = item.Name + PresetModeItem.getLocalFormatTime();

		DlnaServiceProvider pro;
		String mQueueContext = "";
		if (item.Source.equals("SPOTIFY")) {
			mQueueContext = PlayQueueXmlCreator.createXml4PresetSpotifyQueue(item, type,
					deviceItem.devInfoExt.getDlnaCurrentVolume());
		} else if (item.Source.equals("iHeartRadio")) {
		}
		// The name is changed above before this lookup, so a missing provider still leaves
		// item.Name altered.
		pro = DlnaServiceProviderPool.me().getDlanHelper(deviceItem.uuid);
		if (pro == null) {
			return;
		}

		pro.makeDlnaBackUpQueue(mQueueContext, new IDlnaQueryListener() {
			@Override
			public void onSuccess(Map map) {
				LogsUtil.i("Device-Setting", " make dlna backup queue datamap: " + map);
			}

			@Override
			public void onFailure(Throwable ex) {
				LogsUtil.i("MUZO-UI", "onFailure: " + ex.getMessage());
				if (callBack != null)
					callBack.onFailure(new Exception(ex.getMessage()));
				return;
			}
		});
	}

	private static void saveAlexaTone(final DeviceItem item, final int id, final IOkHttpRequestCallback callback) {
		if (item == null) {
			return;
		}

		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				DeviceSettingAction.setAlarmTone(item, id, callback);
			}
		});
	}

	/*--------------------------------------------------------------------------------------------------*/

	public interface ISetQueueRecordListener {
		public void onSuccess(ActionInvocation actionInvocation);

		public void onFailure(Throwable ex);
	}

	public interface IUserRegisterListener {
		public void onSuccess(ActionInvocation actionInvocation);

		public void onFailure(Throwable ex);
	}

	public interface IBrowseQueueDoubanListener {
		public void onSuccess(ActionInvocation actionInvocation);

		public void onFailure(Throwable ex);
	}

	public interface IGetQueueOnlineListener {
		public void onSuccess(ActionInvocation actionInvocation);

		public void onFailure(Throwable ex);
	}

	public interface IQueryQueueListener {
		public void onSuccess(ActionInvocation actionInvocation);

		public void onFailed(Throwable ex);
	}

	public interface ISetSongsRecordListener {
		public void onSuccess(ActionInvocation actionInvocation);

		public void onFailure(Throwable ex);
	}

	/**
	 * listener goes straight to AlarmController without being wrapped here.
	 */
	public void makeDlnaGetTotalAlarmQueue(final IDlnaQueryListener listener) {
		AlarmController.GetTotalAlarmQueue(mediaRender = reloadMediaRender(), listener);
	}

	public void makeDlnaUserLogin(String accountSourceType, String email,
			String passWord, String region,
			final IDlnaQueryListener queryListener){
		// Password login sends an empty SMS code.
		PlayQueueController.getUserLogin(reloadMediaRender(),accountSourceType,email,passWord,region,"",queryListener);
	}

	public void makeDlnaUserLogin(String accountSourceType,
			String region, String smsCode, final IDlnaQueryListener queryListener){
		// SMS-code login sends an empty email and password.
		PlayQueueController.getUserLogin(reloadMediaRender(),
				accountSourceType,"","",region,smsCode,queryListener);
	}

	public void makeDlnaUserLogout(String accountSourceType, final IDlnaQueryListener queryListener){
		PlayQueueController.getUserLogout(reloadMediaRender(),accountSourceType,queryListener);
	}

	public void makeDlnaGetUserInfo(final String accountSourceType, final IDlnaQueryListener queryListener){
		PlayQueueController.getUserInfo(reloadMediaRender(),accountSourceType,queryListener);
	}

	public void makeDlnaGetUserInfo(final String accountSourceType,boolean isUseToken,final IDlnaQueryListener queryListener){
		// Overload that forwards isUseToken unchanged.
		PlayQueueController.getUserInfo(reloadMediaRender(),accountSourceType,isUseToken,queryListener);
	}

	public void makeDlnaGetUserInfo(final String accountSourceType,
			String version, final IDlnaQueryListener queryListener){
		// Overload that forwards version unchanged.
		PlayQueueController.getUserInfo(reloadMediaRender(),accountSourceType,version,queryListener);
	}

	public void makeDlnaGetUserFavorites(final String accountSourceType,
			final String mediaType, final String filter,final IDlnaQueryListener queryListener){
		// Forwards media type and filter to PlayQueueController unchanged.
		PlayQueueController.getUserFavorites(reloadMediaRender(),
				accountSourceType,mediaType,filter,queryListener);
	}

	public void makeDlnaDeleteAlarmQueue(String QueueContext,IDlnaQueryListener queryListener)
	{
		AlarmController.DeleteAlarmQueue(reloadMediaRender(),QueueContext, queryListener);
	}

	public void makeDlnaSetAlarmQueue(AlarmInfo mAlarmInfo,IDlnaQueryListener queryListener)
	{
		AlarmController.SetAlarmQueue(reloadMediaRender(),mAlarmInfo, queryListener);
	}


	public void makeDlnaGetPDADeviceInfo( final IDlnaQueryListener queryListener)
	{
		AVTransportController.GetPDADeviceInfo(reloadMediaRender(),queryListener);
	}
    
    
    public void makeDlnaSetPDAClientCfg(String region,String mids,String certpem,String pkpem,String linkchain,final IDlnaQueryListener queryListener)
    {
    	AVTransportController.SetPDAClientCfg(reloadMediaRender(),region,mids,certpem,pkpem,linkchain, queryListener);
    }

    public void makeDlnaSetAutoSync(String value)
    {
    	try {
			// Sends the value as given; the result is only logged.
			RenderingController.SetAutoSync(value, mediaRender = reloadMediaRender(), new IDlnaQueryListener() {
				@Override
				public void onSuccess(Map appendinfo) {

				}

				@Override
				public void onFailure(Throwable ex) {
					LogsUtil.i("RenderingControl", "DlnaServiceProvider:makeDlnaSetAutoSync:onFailure: " + ex);

				}
			});

    	}catch (Exception e){

		}
    }
	
	
	/**
	 * Positive while play-status refreshes should be held back. shouldRefreshPlayStatus is true
	 * only when this is 0 or below.
	 */
	private volatile int SkipPlayStatus = 0;
	private final int MinSkipPlayStatus = 2;
	/**
	 * Number of GetPositionInfo responses still to drop, set by ignoreRefreshGetPosition.
	 */
	private volatile int SkipGetPosition = 0;


	private void getPlayStatusDelayed() {

	}

	public boolean shouldRefreshPlayStatus() {
		return this.SkipPlayStatus <= 0;
	}

	public DeviceItem getDeviceItem() {
		return deviceItem;
	}

	public UartPresenter getDispatchThread() {
		return dispatchThread;
	}

	/**
	 * This makes makeDlnaGetPositionInfo drop its next two responses, because values 2 and 1
	 * count as skip.
	 */
	public void ignoreRefreshGetPosition() {
		this.SkipGetPosition = 2;
	}


	/**
	 * Raises the hold to at least 2 without stacking: 0 becomes 2, 1 becomes 3, and 2 or more is
	 * left as it is.
	 */
	public void ignoreRefreshPlayStatus() {
		if (this.SkipPlayStatus<MinSkipPlayStatus) {
			this.SkipPlayStatus += MinSkipPlayStatus;
		}
	}

	/**
	 * True until the first parse with upnp_version 1000 or higher in makeDlnaGetInfoEx, which is
	 * the only parse in that range that applies the polled channel.
	 */
	private boolean firstLoad = true;

	public void setDispatchThread(UartPresenter dispatchThread) {
		this.dispatchThread = dispatchThread;
	}

	/**
	 * Loop-mode values in the generic numbering. The two interfaces below number the same modes
	 * differently: 2 is Shuffle here, ShuffleListX in IQueueLoopModeLifeBeatX, and
	 * Spotify_repeatshuffle in SpotifyLoopMode. A raw mode must be read against the table for its
	 * source.
	 */
	public interface IQueueLoopMode {
		public static final int Continue = -1;
		public static final int List = 0;
		public static final int Single = 1;
		public static final int Shuffle = 2;
		public static final int Default = 4;

	}

	public interface IQueueLoopModeLifeBeatX {
		public static final int ListX = 0;
		public static final int ShuffleListX = 2;
		public static final int ShuffleX = 3;
		public static final int SingleX = 4;

	}

	public interface SpotifyLoopMode {
		public static final int Spotify_listrepeat = 0;
		public static final int Spotify_singlerepeat = 1;
		public static final int Spotify_repeatshuffle = 2;
		public static final int Spotify_shuffle = 3;
		public static final int Spotify_default = 4;
		public static final int Spotify_singlerepeatshuffle = 5;
	}


	public interface IPresetQueueListener {
		public void onSuccess(Map map);

		public void onFailed(Throwable e);
	}
}
