/*
 * Turns OHVMEvent values from a shared flow into dialogs and page launches for one OneDevice shown
 * in DeviceControlHybridActivity. The controller registers itself as a lifecycle observer when
 * constructed. onCreate starts collecting eventStream, and onEvent passes each event to a handler.
 * Each dialog-showing handler first dismisses the dialog or helper it stored earlier and then
 * stores its replacement, so one instance of each kind is held at a time. onDestroy dismisses all
 * of them. GATT disconnects send the user back to the dashboard unless an OTA or OOBE flow is
 * running.
 */
package com.quavorio.webview

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.quavorio.EventUtils
import com.quavorio.calibration.CalibrationBaseActivity
import com.quavorio.calibration.CalibrationGuideDialog
import com.quavorio.calibration.IAudioCalibrationDialogEvent
import com.quavorio.command.one.bean.EnumCoulsonStatus
import com.quavorio.command.one.bean.GroupDeviceAction
import com.quavorio.command.one.bean.GroupMode
import com.quavorio.connect.OneGattSession
import com.quavorio.connect.disconnectGatt
import com.quavorio.connect.isDisconnected
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.util.Tools
import com.quavorio.home.HomePagesActivity
import com.quavorio.log.Logger
import com.quavorio.moment.IOTAGuideDialogEvent
import com.quavorio.moment.OTAGuideDialog
import com.quavorio.multichannel.UngroupDialog
import com.quavorio.music.service.EnumMusicServiceSource
import com.quavorio.music.service.IMusicServiceListListener
import com.quavorio.music.service.MusicServiceListDialog
import com.quavorio.music.service.MusicServiceProvider
import com.quavorio.music.service.MusicServiceSDKHelper
import com.quavorio.oobe.IOOBEDialogEventListener
import com.quavorio.oobe.wifi.EnumMode
import com.quavorio.oobe.wifi.WiFiOOBEDialogHelper
import com.quavorio.ota.one.OneOtaActivity
import com.quavorio.ota.one.isOneOtaProcessing
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.quavorio.va.VAGuideDialog
import com.quavorio.va.refactor.VAPortalHelper
import com.quavorio.webview.models.OHVMEvent
import com.galsaza.utils.GsonUtil
import com.ralteto.one.configuration.AppConfigurationUtils
import com.galsaza.app.WAApplication
import com.galsaza.model.local_music.MainItem
import com.galsaza.service.DlnaServiceProviderPool
import com.galsaza.utils.ClickHelper
import com.galsaza.utils.cloudRequest.model.CheckFWResp
import com.quavorio.isTrue
import com.quavorio.portalUrl
import com.quavorio.printf
import com.quavorio.supportBLEControl
import com.quavorio.getFwCheckRspWithTimeout
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Holds the activity, device and event flow for its whole life; launcher starts the OTA page, a
 * null notificationInvoker means music service lists are not reported back, and a null loginHelper
 * makes source-specific portals do nothing while still returning true.
 */
class HybridOneUiController(
    private val activity: DeviceControlHybridActivity,
    private val device: OneDevice,
    val eventStream: MutableSharedFlow<OHVMEvent>,
    private val notificationInvoker: IHybridNotification?,
    private val launcher:ActivityResultLauncher<Intent>,
    private val loginHelper: MusicServiceSDKHelper? =null
) : DefaultLifecycleObserver {

    /**
     * Each nullable field keeps the last dialog of its kind so a new request or onDestroy can
     * dismiss it; null means none has been shown yet.
     */
    private var mBleStereoDialog: BleStereoSetupWifiTipsDialog? = null
    private var mRoonReadyLaterTipsDialog: RoonReadyLaterTipsDialog? = null
    private var mUngroupDialog: UngroupDialog? = null
    private var otaGuideDialog: OTAGuideDialog? = null
    private var vaGuideDialog: VAGuideDialog? = null
    private var wifiOOBEDialogHelper: WiFiOOBEDialogHelper? = null
    private var audioCalibrationDialog: CalibrationGuideDialog? = null
    private var musicServiceListDialog: MusicServiceListDialog? = null
    /**
     * Adding the observer here means lifecycle callbacks are delivered even if construction
     * happens after the activity has been created, because the registry replays the events up to
     * the current state.
     */
    init { activity.lifecycle.addObserver(this) }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // collect suspends until lifecycleScope is cancelled at destroy, so this one coroutine
        // handles every event; events emitted before it starts are seen only if the flow replays
        // them.
        owner.lifecycleScope.launch {
            eventStream.collect { onEvent(it) }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Unregisters first, then dismisses every stored dialog and the OOBE helper's dialogs so
        // none outlives the activity window.
        activity.lifecycle.removeObserver(this)
        audioCalibrationDialog?.dismiss()
        mRoonReadyLaterTipsDialog?.dismiss()
        wifiOOBEDialogHelper?.dismissAllDialogs()
        mBleStereoDialog?.dismiss()
        mUngroupDialog?.dismiss()
        otaGuideDialog?.dismiss()
        musicServiceListDialog?.dismiss()
        vaGuideDialog?.dismiss()
    }

    private fun onEvent(event: OHVMEvent) {
       // Event types without a branch fall through to else and are ignored.
       when(event){
           is OHVMEvent.EnterCoulson -> when(event.status){
               // Only a device with no voice assistant set up gets the guide dialog; one set up
               // with Google opens the Alexa portal, one with Alexa opens the GVA portal, and one
               // with both opens the learn-more URL from configuration.
               EnumCoulsonStatus.NONE_SETUP ->{
                   vaGuideDialog?.dismiss()
                   VAGuideDialog(activity,device,false).apply {
                       show()
                       vaGuideDialog = this
                   }
               }
               EnumCoulsonStatus.ONLY_SETUP_GOOGLE ->{
                   VAPortalHelper.portalAlexa(activity,device,EventUtils.Dimension.EnumCoulsonEntry.POST_OOBE_BANNER_ALEXA)
               }
               EnumCoulsonStatus.ONLY_SETUP_ALEXA ->{
                   VAPortalHelper.portalGVA(activity,device,EventUtils.Dimension.EnumCoulsonEntry.POST_OOBE_BANNER_GVA)
               }
               EnumCoulsonStatus.ALL_SETUP ->{
                   activity.portalUrl(AppConfigurationUtils.getLearnMoreAboutVaUrl(),"https://www.brand.example/mae")
               }
           }
           is OHVMEvent.ShowCalibrationGuideDialog -> showCalibrationGuideDialog(event)
           is OHVMEvent.ShowRoonReadyLaterTipsDialog -> showRoonReadyLaterTipsDialog()
           is OHVMEvent.EnterWiFiSetupFlow -> handleEnterSetupNetwork(event)
           is OHVMEvent.UnGroup -> handleUngroup(event)
           is OHVMEvent.OtaGuide -> showOtaGuideDialog(event)
           is OHVMEvent.PopMusicServiceDialog -> portalMusicServicePage(event)
           is OHVMEvent.ReadyToConnectSetupWiFi -> handleReadyToConnectSetupWiFi()
           is OHVMEvent.GattConnectStatusChanged -> handleGattConnectStatus(event)
           else -> {}
       }
    }

    private fun showCalibrationGuideDialog(event: OHVMEvent.ShowCalibrationGuideDialog) {
        audioCalibrationDialog?.dismiss()
        audioCalibrationDialog = CalibrationGuideDialog(activity,object : IAudioCalibrationDialogEvent {
            // Calibrate opens the calibration page for this device, while Later sends the
            // calibration-later group action to the device instead.
            override fun onCalibrationBtnClick() {
                CalibrationBaseActivity.portal(activity,device)
            }
            override fun onLaterBtnClick() {
                device.setGroupDevicesAction(GroupDeviceAction.makeCalibrationLaterCmd())
            }
        }, device)
        audioCalibrationDialog?.show()
    }

    private fun showRoonReadyLaterTipsDialog() {
        mRoonReadyLaterTipsDialog?.dismiss()
        mRoonReadyLaterTipsDialog = RoonReadyLaterTipsDialog(activity)
        mRoonReadyLaterTipsDialog?.show()
    }

    private fun handleEnterSetupNetwork(event: OHVMEvent.EnterWiFiSetupFlow) {
        Logger.d(TAG,"handleEnterSetupNetwork() >>> isBLEOnline[${device.isBLEOnline()}] isPlaying[${device.isPlaying}] isGroup[${Tools.getGroupMode(device) != GroupMode.SINGLE}]")
        // Repeated requests that ClickHelper.isFastClick(500) reports as fast are dropped before
        // any dialog work.
        if (ClickHelper.isFastClick(500)) {
            Logger.d(TAG,"handleEnterSetupNetwork() >>> fast event:debounce")
            return
        }
        // For example, BLE online, playing and in GROUP mode shows the stereo tips dialog first;
        // if any of the three is false, the OOBE flow starts directly.
        if (device.isBLEOnline() && device.isPlaying && Tools.getGroupMode(device) == GroupMode.GROUP) {
            showSetupWifiForBleStereo()
        } else {
            // A null helper yields null, which is treated as no dialog showing.
            val isAnyDialogShowing = wifiOOBEDialogHelper?.isAnyDialogShowing()
            if (isAnyDialogShowing == true) {
                Logger.d(TAG,"handleEnterSetupNetwork() >>> isAnyDialogShowing:true:debounce")
                return
            }
            showWiFiOOBEDialog()
        }
    }

    private fun showWiFiOOBEDialog() {
        // Dismisses the previous helper's dialogs, then builds and runs a new manual Wi-Fi setup
        // flow whose run() result becomes the stored helper.
        wifiOOBEDialogHelper?.dismissAllDialogs()
        val helper = WiFiOOBEDialogHelper(
            TAG,
            activity,
            device,
            EnumMode.WIFI_SETUP,
            EventUtils.Dimension.EnumOOBEType.MANUAL,
            null,
            object : IOOBEDialogEventListener {
                // When the flow ends, the GATT link is dropped only for devices without BLE
                // control, so BLE-controlled devices stay connected.
                override fun onOOBEFlowEnd(device: OneDevice, isInterrupt: Boolean) {
                    if (!device.supportBLEControl()) {
                        device.disconnectGatt()
                    }
                }
            },
            null,
            null
        ).run()
        // Logs the helper being replaced (0 when none existed)
        Logger.d(TAG,"showWiFiOOBEDialog:wifiOOBEDialogHelper[${wifiOOBEDialogHelper?.hashCode() ?: 0}]")
        // Stored after the log line, so the log reports the helper being replaced.
        wifiOOBEDialogHelper = helper
    }

    private fun showSetupWifiForBleStereo() {
        mBleStereoDialog?.dismiss()
        // Confirming the tips dialog pauses playback before starting the Wi-Fi setup flow.
        mBleStereoDialog = BleStereoSetupWifiTipsDialog(activity, {
            device.pauseMusic()
            showWiFiOOBEDialog()
        })
        mBleStereoDialog?.show()
    }

    private fun handleUngroup(event: OHVMEvent.UnGroup) {
        mUngroupDialog?.dismiss()
        mUngroupDialog = UngroupDialog(device, activity)
        mUngroupDialog?.show()
    }

    private fun showOtaGuideDialog(event: OHVMEvent.OtaGuide) {
        otaGuideDialog?.dismiss()
        // The listener keeps the event so the firmware check result carried by it can be reused
        // when the user continues.
        otaGuideDialog = OTAGuideDialog(activity, event.checkFwRsp, device,OTAGuideDialogListener(activity,event))
        otaGuideDialog?.show()
    }

    inner class OTAGuideDialogListener(val activity: FragmentActivity,val event: OHVMEvent.OtaGuide): IOTAGuideDialogEvent{
        override fun onContinueBtnClick(callbackRsp: CheckFWResp?) {
            activity.lifecycleScope.launch(DISPATCHER_FAST_MAIN) {
                // Uses the event's firmware response first, then the one the dialog passed back,
                // and only then fetches one with a timeout; launching in the activity's
                // lifecycleScope cancels the fetch if the activity is destroyed.
                val checkFwRsp = event.checkFwRsp ?: (callbackRsp ?: device.getFwCheckRspWithTimeout(TAG))
                if (checkFwRsp == null) {
                    Logger.e(TAG,"onContinueBtnClick() >>> fail to get CheckFWResp")
                    return@launch
                }
                Logger.i(TAG,"onContinueBtnClick() >>> ${checkFwRsp.printf()}")
                // The OTA page is started through launcher so its result returns to the owning
                // activity.
                OneOtaActivity.launchOtaPage(activity, launcher,device,checkFwRsp)
            }
        }
    }

    /**
     * Returns true when the list dialog is shown or a known source is opened, and false for an
     * unsupported source; a null source means show the full list.
     */
    fun portalMusicServicePage(event: OHVMEvent.PopMusicServiceDialog):Boolean {
        val result = if (event.source == null) {
            musicServiceListDialog?.dismiss()
            musicServiceListDialog = MusicServiceListDialog(activity,device,object : IMusicServiceListListener{
                override fun onMusicServices(services: List<MainItem>) {
                    // The JSON sent under musicService is rebuilt from the device's enabled
                    // sources rather than from the services argument.
                    val json = GsonUtil.parseBeanToJson(MusicServiceList(getEnableMusicServiceIds()))
                    notificationInvoker?.notifyObj("musicService",JSONObject(json))
                }
            },this).apply {
                show()
            }
            true
        } else {
            portalMusicService(event.source,activity)
        }
        // Runs whichever branch was taken; if the device has a uuid and the pool holds a DLNA
        // helper for it, that helper becomes the application's current server provider, otherwise
        // nothing changes.
        device.wifiDevice?.deviceItem?.uuid?.let { uuid ->
            val dlanHelper = DlnaServiceProviderPool.me().getDlanHelper(uuid)
            if(dlanHelper != null){
                WAApplication.me.SetCurrentServerProvider(dlanHelper)
            }
        }
        return result
    }

    private fun portalMusicService(source: EnumMusicServiceSource?, activity: FragmentActivity):Boolean {
        // Seven sources map to loginHelper portals; null or any other source is logged and
        // reported as false.
        when(source){
            EnumMusicServiceSource.TUNEIN_NEW -> loginHelper?.portalTuneIn(activity)
            EnumMusicServiceSource.IHEART -> loginHelper?.portalIHeart(activity)
            EnumMusicServiceSource.TIDAL -> loginHelper?.portalTidal(activity)
            EnumMusicServiceSource.NAPSTER -> loginHelper?.portalNapster(activity)
            EnumMusicServiceSource.QOBUZ -> loginHelper?.portalQOBuz(activity)
            EnumMusicServiceSource.AMAZON_PRIME -> loginHelper?.portalAmazonPrime(activity)
            EnumMusicServiceSource.CALM_RADIO -> loginHelper?.portalCalmRadio(activity)
            else -> {
                Logger.e(TAG,"portalMusicService() >>> unsupported service source[${source?.strValue}]")
                return false
            }
        }
        return true
    }

    private fun getEnableMusicServiceIds(): List<String> {
        // Returns the strValue of each source MusicServiceProvider reports as enabled for the
        // device's Wi-Fi item, which is passed through even when null.
        return MusicServiceProvider.getEnableSources(device.wifiDevice?.deviceItem).map { it.strValue }
    }

    private fun handleReadyToConnectSetupWiFi() {
        // Unlike handleEnterSetupNetwork there is no timing debounce, only the check for an
        // already showing OOBE dialog.
        val anyDialogShowing = wifiOOBEDialogHelper?.isAnyDialogShowing()
        if (anyDialogShowing == true) {
            Logger.d(TAG,"handleReadyToConnectSetupWiFi() >>> isAnyDialogShowing:true:debounce")
            return
        }
        wifiOOBEDialogHelper?.dismissAllDialogs()
        wifiOOBEDialogHelper = WiFiOOBEDialogHelper(
            TAG,
            activity,
            device,
            EnumMode.WIFI_SETUP,
            EventUtils.Dimension.EnumOOBEType.MANUAL,
            null,
            object : IOOBEDialogEventListener {
                // Here the GATT link is always dropped when the flow ends, whatever the device
                // supports.
                override fun onOOBEFlowEnd(device: OneDevice, isInterrupt: Boolean) {
                    device.disconnectGatt()
                }

                // Forwards the up-to-date firmware notice to the activity after the default
                // handling.
                override fun onNotifyOTAUPTODate() {
                    super.onNotifyOTAUPTODate()
                    Logger.d(TAG,"onNotifyOTAUPTODate() >>> notifyOTAUpToDate")
                    activity.notifyOTAUpToDate()
                }
            },
            null,
            null
        ).run()
    }

    private fun handleGattConnectStatus(event: OHVMEvent.GattConnectStatusChanged) {
        // Connected or connecting statuses are ignored, as are sessions that are not
        // OneGattSession.
        if (!event.status.isDisconnected) return

        if(event.session is OneGattSession) {
            // Checked in order: a running One OTA or a showing OOBE dialog keeps the user on this
            // page; only a disconnect outside both returns to the dashboard without recreating it.
            if (isOneOtaProcessing) {
                Logger.i(TAG,"handleGattConnectStatus() >>> One OTA is processing")
                return
            }
            if (wifiOOBEDialogHelper?.isOOBEDialogShowing().isTrue) {
                Logger.i(TAG,"handleGattConnectStatus() >>> OOBE is processing")
                return
            }
            Logger.i(TAG,"handleGattConnectStatus() >>> One device gatt disconnected")
            HomePagesActivity.resumeDashboardWithoutRecreate(activity)
        }
    }

    companion object {
        /**
         * Used as the log tag and also passed to the OOBE helpers and the firmware fetch.
         */
        private const val TAG = "HybridOneUiController"
    }
}
