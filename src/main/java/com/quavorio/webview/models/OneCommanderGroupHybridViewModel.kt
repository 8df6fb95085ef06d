/*
 * Backs a web page for a grouped soundbar device: it turns named events from the page into device
 * commands, activity launches or events on eventStream, and answers through the page's callback or
 * pushes through the notify methods. onCreate must run first. It registers a device listener proxy
 * and a scanner observer, starts the requests that fill in device metadata, and starts two
 * debounced collectors for EQ set and get requests. Device callbacks go through the proxy into
 * view-model handlers inside viewModelScope. Fetched data is kept in shared fields
 * (featureSupport, eqListCache, checkFwRsp, campaign, uiState) so later events can reuse it.
 * onDestroy removes the listener and observer again.
 */
package com.quavorio.webview.models

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import com.quavorio.command.one.bean.EQListResponse
import com.quavorio.command.one.bean.FeatureSupport
import com.quavorio.command.one.bean.Rear
import com.quavorio.connect.BaseBrEdrSession
import com.quavorio.connect.BaseGattSession
import com.quavorio.connect.DefaultSppBusinessSession
import com.quavorio.connect.EnumConnectionStatus
import com.quavorio.connect.session.OneBusiness
import com.quavorio.connect.syncCmd
import com.quavorio.webview.models.handleSetSoundbarFeature as runSetSoundbarFeature
import com.quavorio.discover.DeviceScanner
import com.quavorio.discover.IHmDeviceObserver
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.bean.bt.OneBTDevice
import com.quavorio.discover.info.OneAuracastRole
import com.quavorio.discover.info.OneRole
import com.quavorio.log.Logger
import com.quavorio.moment.MomentViewModel
import com.quavorio.music.player.PlayerViewModel
import com.quavorio.streaming.roon.CampaignResponse
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.quavorio.webview.IHybridNotification
import com.galsaza.model.DeviceItem
import com.galsaza.utils.cloudRequest.model.CheckFWResp
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import com.google.gson.JsonObject
import com.quavorio.EventUtils
import com.quavorio.FirebaseEventManager
import com.quavorio.connect.syncGetGroupParameterWithTimeout
import com.quavorio.multichannel.TriggerCastLedUtil
import com.quavorio.nightlistening.NightListeningActivity
import com.quavorio.portalActivity
import com.quavorio.streaming.google.GooglePortalHelper
import com.quavorio.streaming.roon.RoonReadyManager
import com.quavorio.webview.CommonHybridActivity
import org.json.JSONObject
import com.quavorio.command.one.EnumCommandMapping
import com.quavorio.command.one.bean.AudioSyncResp
import com.quavorio.command.one.bean.RearSpeakerVolumeResponse
import com.quavorio.discover.util.Tools
import com.quavorio.webview.JsSoundbarFeature
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.quavorio.command.one.bean.ProdSettingResponse
import com.quavorio.portalUrl
import com.quavorio.webview.BeanMap
import com.quavorio.webview.EnumDeviceInfoStatus
import com.quavorio.webview.PlayInfo
import com.quavorio.webview.RoonReadyStatus
import com.galsaza.utils.GsonUtil
import com.ralteto.one.configuration.AppConfigurationUtils
import com.zalsabex.SkinResourcesUtils
import com.galsaza.view.pagesdevcenter.devicesetting.QuickStartGuideWebActivity
import com.quavorio.command.one.bean.EQListItem
import com.quavorio.command.one.bean.EQListPayload
import com.quavorio.command.one.bean.EQPayload
import com.quavorio.command.one.bean.EQResponse
import com.quavorio.command.one.bean.EQSetting
import com.quavorio.command.one.bean.SetActiveEQItemRequest
import com.quavorio.connect.listener.IGattListener
import com.quavorio.rearSpeakerStatus
import com.quavorio.webview.EQItem
import com.quavorio.webview.SetEQ
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import android.app.Activity
import com.quavorio.control.controller.RemoteControllerActivity
import com.quavorio.oobe.wifi.LocalCacheAdapter
import com.quavorio.product.info.ProductInfoActivity
import com.quavorio.product.setting.activity.BaseProductSettingsActivity
import com.quavorio.thread.DISPATCHER_IO
import com.quavorio.webview.GetEQ
import com.quavorio.webview.NetworkInfo
import com.galsaza.app.WAApplication
import kotlinx.coroutines.withContext
import com.quavorio.connect.listener.IOneDeviceListener
import com.quavorio.ota.one.OneOtaActivity
import com.quavorio.webview.OTAStatus
import com.quavorio.getFwCheckRspWithTimeout
import com.quavorio.command.one.bean.BatteryStatusResponse
import com.quavorio.command.one.bean.C4aPermissionStatusResponse
import com.quavorio.command.one.bean.GetDeviceInfoResponse
import com.quavorio.command.one.bean.GetGroupDevicesFlagRsp
import com.quavorio.command.one.bean.GetGroupInfo
import com.quavorio.command.one.bean.GetGroupParameterRsp
import com.quavorio.command.one.bean.GetSmartModeRsp
import com.quavorio.command.one.bean.GroupDevicesChangeItem
import com.quavorio.thread.DISPATCHER_DEFAULT

/**
 * launcher is the only constructor dependency used in the shown methods; handleEnterOTA passes it
 * to OneOtaActivity.launchOtaPage. The type arguments bind this view model to the One business,
 * SPP session, Bluetooth device and role types of the hybrid contract.
 */
class OneCommanderGroupHybridViewModel(
    override val device: OneDevice,
    private val launcher: ActivityResultLauncher<Intent>?,
    private val momentViewModel: MomentViewModel?,
    private val playerViewModel: PlayerViewModel<*>?,
) : ViewModel(),
    IHybridViewModel<
        OneBusiness,
        DefaultSppBusinessSession,
        OneBTDevice,
        OneRole,
        OneAuracastRole,
        DeviceItem,
        OneDevice,
        > {
    /**
     * Holds the proxy registered in onCreate so onDestroy can unregister that same instance. It is
     * null until onCreate runs.
     */
    private var jblOneDeviceListener: OneDeviceListenerProxy? = null

    /**
     * Scanner callbacks arrive for every discovered device. Only an OneDevice equal to this view
     * model's device triggers a refresh, and each refresh helper is built around this view model
     * on the fast main dispatcher.
     */
    private val scanObserver = object : IHmDeviceObserver {
        override fun onDeviceOffline(device: BaseDevice<*, *, *, *, *, *>) {
            if (device is OneDevice && device == this@OneCommanderGroupHybridViewModel.device) {
                viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                    DeviceOfflineRefresh(this@OneCommanderGroupHybridViewModel).refresh()
                }
            }
        }

        override fun onDeviceOnlineOrUpdate(device: BaseDevice<*, *, *, *, *, *>) {
            if (device is OneDevice && device == this@OneCommanderGroupHybridViewModel.device) {
                viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                    DeviceOnlineOrUpdateRefresh(this@OneCommanderGroupHybridViewModel).refresh()
                }
            }
        }
    }

    /**
     * The page-side push channel. The update* methods and notifyBroadcastingByUpnp call it through
     * a safe call, so while it is null their pushes are skipped without error.
     */
    override var notificationInvoker: IHybridNotification? = null

    override val tag: String = TAG

    /**
     * Always replaced by copy, never changed in place. It is written from
     * handleGetSoundbarFeature, the update* methods and the proxy's onGetSmartMode, and whichever
     * write comes last wins.
     */
    var uiState: UiState = UiState()

    /**
     * Starts false. refreshNetworkCardViewStyle sets it to true whenever the device is not online
     * over Wi-Fi.
     */
    private val _networkCardVisible = MutableLiveData(false)
    /**
     * Each read of this property builds a new deduplicating LiveData, so only observers attached
     * to that same instance skip repeated equal values.
     */
    val networkCardVisible: LiveData<Boolean>
        get() = _networkCardVisible.distinctUntilChanged()

    /**
     * Seeded from the device's smart button configuration. It is null when any link in that chain
     * is missing.
     */
    private val _musicId = MutableLiveData<String?>(device.smartBtnConfigExt?.config?.music?.musicId)

    /**
     * Becomes true once the stored network name has been read, after which eSSIDFromCache returns
     * sESSID without another disk read.
     */
    @Volatile
    private var sESSIDRestoreFlag = false
    private var sESSID: String? = null

    /**
     * Stored by fetchOTAStatus. handleEnterOTA needs it, so entering OTA answers "-1" until at
     * least one firmware check has succeeded.
     */
    private var checkFwRsp: CheckFWResp? = null
    var rearListCache: List<Rear>? = null
    /**
     * Filled by syncBuild7BandsGetEQ, read by retrieve7BandsEQRequest, and updated locally by
     * handleSet7BandsEQ after a set, so the next 7-band set works from the latest active id and
     * custom gains.
     */
    @JvmField
    var eqListCache: EQListResponse? = null

    /**
     * No replay and one extra buffer slot. An event emitted while nothing collects is lost. With a
     * slow collector, one event waits in the buffer and further tryEmit calls return false.
     */
    val eventStream = MutableSharedFlow<OHVMEvent>(extraBufferCapacity = 1)

    /**
     * Both EQ flows have no replay and one buffer slot. Together with the debounce in onCreate,
     * only the last request of a quick burst is handled.
     */
    private val setEQFlow = MutableSharedFlow<OHVMEvent.SetEQEvent>(0, extraBufferCapacity = 1)
    private val getEQFlow = MutableSharedFlow<OHVMEvent.GetEQEvent>(0, extraBufferCapacity = 1)

    /**
     * The proxy is registered before updateMetadata sends its requests, so the device-info and
     * group-flag replies reach it. The network card value is refreshed before updateMetadata
     * starts observing it, so the first pushed value matches the current Wi-Fi state.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super<IHybridViewModel>.onCreate(owner = owner)
        Logger.i(tag, "onCreate() >>> device[${device.uuid}]")

        OneDeviceListenerProxy(owner).apply {
            jblOneDeviceListener = this
            device.registerDeviceListener(this)
        }
        refreshNetworkCardViewStyle()
        DeviceScanner.registerObserver(scanObserver)
        updateMetadata(owner = owner)

        // Debounced EQ requests: the set flow and the get flow are each collected in their own
        // coroutine, as neither collect ever returns.
        viewModelScope.launch {
            // DEBOUNCE_THRESHOLD is 300 ms. With setEQ events at 0, 100 and 200 ms, only the one
            // at 200 ms reaches the collector, at about 500 ms.
            setEQFlow.debounce(DEBOUNCE_THRESHOLD).collect(SetEQEventCollector(this@OneCommanderGroupHybridViewModel))
        }
        viewModelScope.launch {
            getEQFlow.debounce(DEBOUNCE_THRESHOLD).collect(GetEqEventCollector(this@OneCommanderGroupHybridViewModel))
        }
    }

    /**
     * getDeviceInfo and getGroupDevicesFlag return nothing here; their answers come back through
     * the proxy's onDeviceInfo and onGroupDeviceFlag. Group parameters are requested only while
     * groupParameterExt is still null.
     */
    private fun updateMetadata(owner: LifecycleOwner) {
        device.getDeviceInfo()
        device.getGroupDevicesFlag()
        if(device.groupParameterExt == null) {
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                device.syncGetGroupParameterWithTimeout(TAG, 3, 3000L)
            }
        }

        // The observation is bound to the owner's lifecycle. Each distinct visibility value pushes
        // a fresh network card to the page.
        networkCardVisible.observe(owner) { isVisible ->
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                notifyNetworkInfo(isVisible)
            }
        }
    }

    /**
     * Every resume pushes the primary and secondary device info again and starts a new OTA check.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        notifyDeviceInfo()
        handleSecondaryDeviceInfos()
        checkOtaStatus()

    }

    /**
     * Unregistering with the stored proxy removes exactly the listener that onCreate added.
     * TriggerCastLedUtil.stop ends any LED triggering started by showPrimaryGreenLED.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        device.unregisterDeviceListener(jblOneDeviceListener)
        DeviceScanner.unregisterObserver(scanObserver)
        TriggerCastLedUtil.stop()
    }

    /**
     * The base implementation gets the first chance at each event. Otherwise the event name picks
     * a handler, and true is returned for every name, including ones no branch matches. Some
     * handlers answer at once, some launch a coroutine and answer later, and getOTAStatus and
     * getEQ suspend this call until they finish. Ungroup, the LED events, clickRoonReadyCard and
     * the coupon actions never invoke callback.
     */
    override suspend fun onCustomEvent(
        activity: CommonHybridActivity,
        eventName: String?,
        data: JsonObject?,
        callback: (String?, String?, JSONObject?) -> Unit
    ): Boolean {
        if (super.onCustomEvent(activity, eventName, data, callback))
            return true

        Logger.d(TAG, "onCustomEvent() >>> event[$eventName] ${data?.toString()}")
        when (eventName) {
            "getDeviceInfo" -> {
                notifyDeviceInfo()
                handleSecondaryDeviceInfos()
            }

            "getNetworkInfo" -> notifyNetworkInfo(networkCardVisible.value ?: false)
            "enterOTA" -> handleEnterOTA(activity, device, callback)
            "getOTAStatus" -> handleGetOtaStatus(device, callback)
            "volumeChange" -> handleVolumeChange(device, data, callback)
            "enterProductInfo" -> handleEnterProductInfo(activity, device, callback)
            "enterProductSettings" -> handleEnterProductSettings(activity, device, callback)
            "enterCalibration" -> handleEnterCalibration(callback)
            "enterRemoteControl" -> handleEnterRemoteControl(activity, callback)
            "enterProductSupport" -> handleEnterProductSupport(activity, callback, data?.get("pId")?.asString)
            "ungroup" -> eventStream.tryEmit(OHVMEvent.UnGroup)
            "showPrimaryGreenLED" -> handleGreenLED(device, true)
            "enterQSG" -> handleEnterQSG(activity,callback,data?.get("pId")?.asString)
            "enableGoogleCast" -> {
                viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                    GooglePortalHelper.portalCastOrVA(device,activity, TAG, EventUtils.Dimension.EnumCoulsonEntry.POST_OOBE_TOP_BANNER)
                }
            }
            "getPlayInfo" -> {
                handleGetPlayInfo(activity,device,callback)
            }
            "hidePrimaryGreenLED" -> handleGreenLED(device, false)
            "getRoonReadyStatus" -> {
                handleGetRoonReadyStatus(activity, callback)
            }
            "redeemToRoonWebsite" -> {
                handleToRoonReadyWeb(activity, callback)
            }
            "copyCouponCode" -> {
                handleCopyCouponCode(activity, callback)
            }
            "showRoonReadyLaterTips" -> eventStream.tryEmit(OHVMEvent.ShowRoonReadyLaterTipsDialog)
            "clickRoonReadyCard" -> {
                handleClickRoonReadyCard()
            }
            "getSoundbarFeature" -> {
                handleGetSoundbarFeature(callback)
            }
            "setSoundbarFeature" -> {
                handleSetSoundbarFeature(data,callback)
            }
            "setBroadcastingInfo" -> {
                handleSetFlexListeningFeature(data,callback)
            }
            "getBroadcastingInfo" -> {
                handleGetFlexListeningFeature(callback)
            }
            "setEQ" -> {
                // The request is only parsed and queued here; the device write happens later in
                // the debounced collector.
                handleSetEQ(device, data, callback)
            }
            "getEQ" -> {
                // This branch suspends until the EQ is read from the device, unless the needed
                // responses are already cached.
                handleGetEQ(device,callback)
            }
            "enterPersonalListeningMode" -> {
                handleEnterPersonalListeningMode(activity, callback)
            }
        }
        return true
    }

    /**
     * Showing starts the LED util and then adds this device. Hiding stops the util without naming
     * a device.
     */
    private fun handleGreenLED(device: OneDevice, showLED: Boolean) {
        if (showLED) {
            TriggerCastLedUtil.start()
            TriggerCastLedUtil.add(device)
        } else {
            TriggerCastLedUtil.stop()
        }
    }


    /**
     * Hides the card for this uuid, using the empty string when uuid is null. A click event is
     * reported only after handleGetRoonReadyStatus has loaded a campaign with a coupon campaign
     * id. For example, id 42 produces the action item "campaign_click_42".
     */
    private fun handleClickRoonReadyCard(){
        viewModelScope.launch {
            RoonReadyManager.hideRoonReadyCard(device.uuid.orEmpty(),true)
            campaign?.couponCampaign?.id?.let {
                FirebaseEventManager.report(
                    eventName = "event_action",
                    device = device,
                    dimensions = mapOf(
                        "di_action_type" to EventUtils.Dimension.EnumDiActionType.ACTION_MAIN_SCREEN.value,
                        "di_action_item" to "campaign_click_$it"
                    )
                )
            }
        }
    }

    /**
     * Answers "0" when portalActivity reports that the night listening screen was opened, and "-1"
     * otherwise.
     */
    private fun handleEnterPersonalListeningMode(
        activity: CommonHybridActivity,
        callback: (String?, String?, JSONObject?) -> Unit
    ) {
        val isPortaled = activity.portalActivity(
            NightListeningActivity::class.java,device = device
        )
        if(isPortaled){
            callback("0",null,null)
        }else{
            callback("-1",null,null)
        }
    }

    /**
     * The features are applied by the soundbar feature handler of this view model.
     */
    private fun handleSetSoundbarFeature(
        data: JsonObject?,
        callback: (String?, String?, JSONObject?) -> Unit
    ) {
        // Launched so that onCustomEvent returns at once; the page's callback is answered later by
        // runSetSoundbarFeature.
        viewModelScope.launch {
            runSetSoundbarFeature(data,callback)
        }
    }


    /**
     * Fetched once from the device and then reused by handleGetSoundbarFeature and syncBuildGetEQ.
     * handleGetFlexListeningFeature only reads it, so it sees null until one of those two has run.
     */
    var featureSupport: FeatureSupport? = null
    /**
     * Each device query is awaited in order. Rear speaker volume is read only when rear speaker
     * status is supported, and product settings only when pure voice is supported. The smart mode
     * request waits for nothing; its answer arrives in the proxy's onGetSmartMode. The assembled
     * feature goes into uiState and then to the page with code "0".
     */
    private fun handleGetSoundbarFeature(callback: (String?, String?, JSONObject?) -> Unit) {
        viewModelScope.launch {
            if (featureSupport == null) {
                featureSupport = getFeatureSupport(device)
            }
            // A null response leaves the audio sync part of the result null.
            val audioSync = device.syncCmd<AudioSyncResp>(EnumCommandMapping.GET_AUDIO_SYNC, port = Tools.getBarPort(device))
            val rearSpeakerStatus = featureSupport?.rearSpeakerStatus
            val rearSpeakerVolume = if (rearSpeakerStatus?.isSupport == true) {
                device.syncCmd<RearSpeakerVolumeResponse>(
                    EnumCommandMapping.GET_REAR_SPEAKER_VOLUME,
                    port = Tools.getBarPort(device)
                )
            } else {
                null
            }
            val pureVoice = featureSupport?.pureVoice
            val prodSetting = if (pureVoice?.isSupport() == true) {
                device.getProSetting(Tools.getBarPort(device))
            } else {
                null
            }
            Logger.d("OneCommanderGroupHybridViewModel", "handleGetSoundbarFeature() >>> featureSupport: " + featureSupport)
            if (featureSupport?.isSmartSoundModeSupport() == true) {
                device.getSmartMode(Tools.getBarPort(device))
            }
            // The GEQ flag comes from personal listening mode support.
            val isGeqSupported = featureSupport?.personalListeningMode?.isSupport() == true
            val isPureVoiceOn = if (pureVoice?.isSupport() == true) {
                prodSetting?.isPureVoiceOn()
            } else {
                null
            }
            // The JS audio sync value carries the response's integer value and is always marked as
            // supported.
            val jsAudioSync = audioSync?.let { JsSoundbarFeature.JsAudioSync(audioSync.intValue(), true) }
            // The rear speaker entry exists only when the volume was read, with the volume
            // converted to Int and the status taken from the same response.
            val jsRearSpeaker = rearSpeakerVolume?.let {
                JsSoundbarFeature.JsRearSpeaker(
                    rearSpeakerVolume.volume?.toInt(),
                    rearSpeakerVolume.getRearSpeakerStatus()
                )
            }
            val isFlexListeningSupport = featureSupport?.flexListening?.isSupport() == true
            // Only true when group info exists and calibration is still needed
            val isAllPlay = device.groupInfoExt?.groupInfo?.groupInfo?.let { !it.notNeedCalibration() } == true
            val jsSoundbarFeature = JsSoundbarFeature(
                jsAudioSync,
                jsRearSpeaker,
                isGeqSupported,
                false,
                isAllPlay,
                isFlexListeningSupport,
                isPureVoiceOn,
            )
            Logger.d("OneCommanderGroupHybridViewModel", "JsSoundbarFeature: $jsSoundbarFeature")
            // 更新 uiState
            uiState = uiState.copy(jsSoundbarFeature = jsSoundbarFeature)
            // 发送至前端
            callback("0", null, Tools.toJSONObj(jsSoundbarFeature))
        }
    }

    /**
     * Sends "1" to enable and "0" to disable flex listening on the bar port. A null data object
     * also throws, at the !! operator, and the catch answers "-1" for that case as well.
     */
    private fun handleSetFlexListeningFeature(
        data: JsonObject?,
        callback: (String?, String?, JSONObject?) -> Unit
    ) {
        viewModelScope.launch {
            try {
                // A missing "enable" key makes get() return null, and a non-boolean value makes
                // asBoolean throw. The catch below reports either case as "-1" with the exception
                // message.
                val isEnable = data!!.get("enable").asBoolean
                device.setProSetting(
                    flexListening = if (isEnable) "1" else "0",
                    port = Tools.getBarPort(device)
                )
                callback("0", null, null)
            } catch (e: Exception) {
                Logger.e("OneCommanderGroupHybridViewModel", "handleSetFlexListeningFeature() err: ", e)
                callback("-1", e.message, null)
            }
        }
    }
    /**
     * Set by handleGetRoonReadyStatus. Clicking the card, copying the coupon and redeeming it act
     * only once it holds a non-blank coupon code.
     */
    var campaign: CampaignResponse? = null

    /**
     * Reads product settings only when the cached featureSupport marks pure voice as supported.
     * Otherwise, or while featureSupport is still null, notifyBroadcasting receives null.
     */
    private fun handleGetFlexListeningFeature(
        func: (resultCode: String, errMsg: String?, byteArray: JSONObject?) -> Unit
    ) {
        viewModelScope.launch {
            var result: ProdSettingResponse? = null
            featureSupport?.pureVoice?.takeIf { it.isSupport() }?.run {
                result = device.getProSetting(port = Tools.getBarPort(device))
            }
            notifyBroadcasting(func, result)
        }
    }

    /**
     * Always answers "0". The flex listening bean comes from BeanMap's mapping of the product
     * settings, even when they are null.
     */
    fun notifyBroadcasting(
        func: (resultCode: String, errMsg: String?, byteArray: JSONObject?) -> Unit,
        prodSetting: ProdSettingResponse?,
    ) {
        val flexListeningFeature = with(BeanMap) { prodSetting.toFlexListeningFeature() }
        Logger.d(tag, "FlexListeningFeature: $flexListeningFeature")
        func("0", null, Tools.toJSONObj(flexListeningFeature))
    }

    /**
     * Campaign ids are joined with ";". For example, ids A and B become "A;B". A null campaign or
     * a null campaigns list sends no report.
     */
    private fun reportCampaignBanner(
        dut: BaseDevice<*, *, *, *, *, *>,
        campaign: CampaignResponse?,
    ) {
        campaign?.campaigns?.map {
            it.id
        }?.joinToString(";")?.let {
            Logger.d(tag, "roon_ready_firebase $it")
            FirebaseEventManager.report(
                "event_campaign_banner",
                dut,
                mapOf("di_campaign_ids" to it)
            )
        }
    }

    /**
     * Support is read from the device's cached featSupport. Once the card has been clicked, or
     * when Roon Ready is not supported, the coroutine returns without answering. Otherwise a
     * non-blank coupon in the local cache answers "available" at once. Failing that, the remote
     * campaign decides: available only when its code is non-blank, and the banner is reported only
     * then.
     */
    private fun handleGetRoonReadyStatus(
        activity: CommonHybridActivity,
        func: (resultCode: String, errMsg: String?, byteArray: JSONObject?) -> Unit
    ) {
        val roonReadySupport = device.featSupportExt?.featSupport?.isRoonReadySupport() ?: false
        Logger.d(tag, "handleGetRoonReadyStatus() roonReady support $roonReadySupport")
        val featSupport = device.featSupportExt?.featSupport
        Logger.d(tag, "handleGetRoonReadyStatus() featSupport $featSupport")
        viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            device.uuid.let { uuid ->
                if (RoonReadyManager.hasClickRoonReadyCard(uuid.orEmpty())) {
                    return@launch
                }

                if (roonReadySupport) {
                    campaign = RoonReadyManager.getCampaignFromCache(uuid.orEmpty())

                    campaign?.couponCampaign?.data?.let {
                        if (!it.deviceCouponCode.isNullOrBlank()) {
                            RoonReadyStatus(
                                available = true,
                                roonReadyCode = it.deviceCouponCode,
                            ).run {
                                reportCampaignBanner(device, campaign)
                                func(
                                    "0",
                                    null,
                                    JSONObject(GsonUtil.parseBeanToJson(this))
                                )
                            }
                            return@launch
                        }
                    }

                    // The remote result replaces campaign even when it is null, which turns the
                    // coupon actions off.
                    campaign = RoonReadyManager.getRemoteCouponCampaign(device)

                    val couponCode = campaign?.couponCampaign?.data?.deviceCouponCode
                    RoonReadyStatus(
                        available = !couponCode.isNullOrBlank(),
                        roonReadyCode = couponCode
                    ).run {
                        if (!couponCode.isNullOrBlank())
                            reportCampaignBanner(device, campaign)
                        func(
                            "0",
                            null,
                            JSONObject(GsonUtil.parseBeanToJson(this))
                        )
                    }
                }
            }
        }
    }

    /**
     * Copies only a non-blank coupon code, with the fixed label "Copied Text". If the system
     * service is not a ClipboardManager, it returns quietly.
     */
    private fun handleCopyCouponCode(
        activity: CommonHybridActivity,
        func: (resultCode: String, errMsg: String?, byteArray: JSONObject?) -> Unit
    ) {
        Logger.d(tag, "onCustomEvent() >>> handleCopyCouponCode")
        campaign?.couponCampaign?.data?.deviceCouponCode?.takeIf {
            it.isNotBlank()
        }?.run {
            val clipboard: ClipboardManager =
                activity.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return@run
            val clip = ClipData.newPlainText("Copied Text", this)
            clipboard.setPrimaryClip(clip)
        }
    }

    /**
     * The configured redeem format gets the coupon code through %s. It is null when no format is
     * configured, and a fixed fallback format is built as well. Both go to portalUrl, and nothing
     * happens without a non-blank coupon code.
     */
    private fun handleToRoonReadyWeb(
        activity: CommonHybridActivity,
        func: (resultCode: String, errMsg: String?, byteArray: JSONObject?) -> Unit
    ) {
        Logger.d(tag, "onCustomEvent() >>> handleToRoonReadyWeb")
        campaign?.couponCampaign?.data?.deviceCouponCode?.takeIf {
            it.isNotBlank()
        }?.let { couponCode ->
            val configUrl =
                AppConfigurationUtils.getRoonRedeemFormat()?.format(couponCode)
            val defaultUrl = "https://roon.link/redeem?code=%s".format(couponCode)

            activity.portalUrl(configUrl, defaultUrl)
        }
    }

    /**
     * The guide opens in QuickStartGuideWebActivity under the skin's Quick Start Guide title.
     */
    private fun handleEnterQSG(
        activity: CommonHybridActivity,
        func: (resultCode: String, errMsg: String?, byteArray: JSONObject?) -> Unit,
        pidFromJS: String?,
    ) {
        Logger.d(tag, "handleEnterQSG()")
        // A null pid, an unknown model or a model without a QSG url answers "-1".
        pidFromJS?.let { pid ->
            val configration = AppConfigurationUtils.getModelConfig(pid)
            configration?.urls?.urlQsg?.let { url ->
                Logger.d(tag, "launchQsg pid: $pid, \nurls: $url")
                loadingUrlInAppWebView(activity, url, SkinResourcesUtils.getString("jbl_Quick_Start_Guide"))
                func("0", null, null)
            }
        } ?: func("-1", null, null)
    }

    /**
     * Uses the same model-config lookup as handleEnterQSG, but with the support url. When the pid,
     * the model config or the url is missing, callback is not invoked.
     */
    private fun handleEnterProductSupport(
        activity: CommonHybridActivity,
        func: (resultCode: String, errMsg: String?, byteArray: JSONObject?) -> Unit,
        pidFromJS: String?,
    ) {
        Logger.d(tag, "handleEnterProductSupport()")
        pidFromJS?.let { pid ->
            val configration = AppConfigurationUtils.getModelConfig(pid)
            configration?.urls?.urlSupport?.let { url ->
                Logger.d(tag, "handleEnterProductSupport pid: $pid, \nurls: $url")
                loadingUrlInAppWebView(activity, url, SkinResourcesUtils.getString("raltator_jbl_Product_Support"))
                func("0", null, null)
            }
        }
    }

    /**
     * Shared by the QSG and product support handlers. Both open their url in the same in-app web
     * activity, under the title they pass in.
     */
    private fun loadingUrlInAppWebView(
        activity: CommonHybridActivity,
        linkUrl: String,
        title: String
    ) {
        Logger.d(tag, "loadingUrlInAppWebView Url: $linkUrl")
        QuickStartGuideWebActivity.launchQuickStartGuideWebActivity(
            activity,
            linkUrl,
            title
        )
    }

    /**
     * Answers "0" first, then pushes fixed play info (status 5, artist "Audio", title "Wireless
     * TV") whatever the device is playing.
     */
    private fun handleGetPlayInfo(
        activity: FragmentActivity,
        device: OneDevice,
        func: (resultCode: String, errMsg: String?, byteArray: JSONObject?) -> Unit
    ) {
        func("0", null, null)
        val playInfo = PlayInfo(
            status = 5,
            artistName = "Audio",
            musicName = "Wireless TV"
        )
        notifyPlayInfo(playInfo)
    }

    /**
     * The status is WIFI_CONNECTED when the device is online over Wi-Fi and BLE_CONNECTED
     * otherwise. The group info passed along may be null.
     */
    fun notifyDeviceInfo() {
        val deviceInfo =
            with(BeanMap) { device.toDeviceInfo(
                if (device.isWiFiOnline()) EnumDeviceInfoStatus.WIFI_CONNECTED else EnumDeviceInfoStatus.BLE_CONNECTED,
                device.groupInfoExt?.groupInfo
            ) }
        notifyDeviceInfo(deviceInfo)
    }

    /**
     * Internal so that other code in this module, such as the refresh helpers, can push the
     * secondary device list again.
     */
    internal fun handleSecondaryDeviceInfos() {
        val secondaryDeviceInfoList =
            with(BeanMap) { device.toSecondaryDeviceInfoList() }
        notifySecondaryDeviceInfos(secondaryDeviceInfoList)
    }

    /**
     * Without a "volume" key neither the volume is set nor callback invoked. A value that is not a
     * number makes asInt throw, and the exception leaves onCustomEvent. The raw value goes through
     * Tools.roundPercentage before setRemoteVolume.
     */
    private fun handleVolumeChange(
        device: OneDevice,
        data: JsonObject?,
        func: (resultCode: String, errMsg: String?, byteArray: JSONObject?) -> Unit
    ) {
        data?.get("volume")?.asInt?.let {
            Logger.i(tag, "handleVolumeChange() >>> volume[$it]")
            device.setRemoteVolume(Tools.roundPercentage(it))
            func("0", null, null)
        }
    }
    /**
     * A null GetEQ, which comes from a failed 7-band list, leaves the page unanswered. A failed
     * device read throws GetEQListFailException out of this method. On success the same bean both
     * answers the page and is pushed with notifyEQInfo.
     */
    private suspend fun handleGetEQ(device: OneDevice, result: (code: String?, info: String?, data: JSONObject?) -> Unit) {
        val eq = syncBuildGetEQ(device) ?: return
        result.invoke("0", null, JSONObject(GsonUtil.parseBeanToJson(eq)))
        notifyEQInfo(eq)
    }

    // Web EQ items use integer frequencies and a gain range of -6..6.
    private fun EQSetting?.mapToEQList(): List<EQItem>? {
        if (this == null) return null
        return listOf(
            EQItem(
                eqName,
                eqID,
                eqPayload?.fs?.map { it.toInt() },
                eqPayload?.gain?.map { it.toDouble() },
                6.0,
                -6.0
            )
        )
    }

    /**
     * Maps each list item the same way, in the same order.
     */
    private fun List<EQListItem>?.mapToEQList(): List<EQItem>? {
        if (this == null) return null
        return map { item ->
            EQItem(
                item.eqName,
                item.eqID,
                item.eqListPayload?.fs?.map { it.toInt() },
                item.eqListPayload?.gain?.map { it.toDouble() },
                6.0,
                -6.0
            )
        }
    }

    /**
     * A body that does not parse as SetEQ is answered "-1" at once. A parsed request goes to the
     * debounced flow, and if another setEQ follows within 300 ms, the earlier request is dropped
     * with its callback never invoked.
     */
    private fun handleSetEQ(device: OneDevice, eventBeanJson: JsonObject?, result: (code: String?, info: String?, data: JSONObject?) -> Unit) {
        val setEQ: SetEQ = GsonUtil.parseJsonToBean(eventBeanJson?.toString(), SetEQ::class.java) ?: let {
            Logger.w("OneCommanderGroupHybridViewModel", "handleSetEQ() >>> fail to parse data as SetEQ:${eventBeanJson?.toString()}")
            result("-1", "fail to parse set eq bean", null)
            return
        }
        setEQFlow.tryEmit(OHVMEvent.SetEQEvent(setEQ = setEQ, callback = result))
    }

    /**
     * Used for non-7-band devices. The request is sent through the OneBusiness interface, the
     * device's cached EQ settings are updated with it, and then the page gets "0".
     */
    internal fun handleSetEQ(device: OneDevice, setEQ: SetEQ, result: (code: String?, info: String?, data: JSONObject?) -> Unit) {
        // retrieveEqSetting has already reported a failure through result.
        val setEQRequest = retrieveEqSetting(device, setEQ, result) ?: let {
            Logger.w("OneCommanderGroupHybridViewModel", "handleSetEQ() >>> fail to retrieve set eq request")
            return
        }
        (device as OneBusiness).setEQ(setEQRequest)
        device.updateEQSettings(setEQRequest)

        result("0", "set eq success", null)
    }

    /**
     * After setActiveEQ the local list cache is patched: the active id always, and the custom
     * item's gains only when the custom EQ became active.
     */
    internal fun handleSet7BandsEQ(device: OneDevice, setEQ: SetEQ, result: (code: String?, info: String?, data: JSONObject?) -> Unit) {
        val setEQRequest = retrieve7BandsEQRequest(device, setEQ, result) ?: let {
            Logger.w("OneCommanderGroupHybridViewModel", "handleSet7BandsEQ() >>> fail to retrieve set active eq request")
            return
        }
        device.setActiveEQ(setEQRequest, Tools.getBarPort(device))

        eqListCache?.activeEQID = setEQRequest.activeEQID
        if (setEQRequest.isCustomEQActive()) {
            eqListCache?.findCustomEQ()?.eqListPayload?.gain = setEQRequest.eqPayload?.gain
        }
        result("0", "set preset eq success", null)
    }

    /**
     * Copies the device's cached setting and keeps its name, id, status, band, filter type, q and
     * frequencies; only the gains come from the page, as Float. For example, gains [1, -2.5]
     * become [1.0f, -2.5f]. With no cached setting the page gets "-1" and null is returned.
     */
    private fun retrieveEqSetting(
        device: OneDevice,
        setEQ: SetEQ,
        result: (code: String?, info: String?, data: JSONObject?) -> Unit
    ): EQSetting? {
        val eqResponse = device.eqExt?.data
        val eqSetting = eqResponse?.eqSetting ?: let {
            Logger.w("OneCommanderGroupHybridViewModel", "retrieveEqSetting() >>> empty eq settings from device instance")
            result("-1", "eq list is empty", null)
            return null
        }
        return EQSetting(
            eqSetting.eqName,
            eqSetting.eqID,
            eqSetting.eqStatus,
            eqSetting.band,
            EQPayload(eqSetting.eqPayload?.type, eqSetting.eqPayload?.q, setEQ.gain?.map(Number::toFloat), eqSetting.eqPayload?.fs)
        )
    }

    /**
     * Needs the list loaded by an earlier syncBuild7BandsGetEQ. The item is matched by id. The
     * custom item (id "0") takes the page's gains, while a preset keeps its stored gains and
     * ignores those sent.
     */
    private fun retrieve7BandsEQRequest(
        device: OneDevice,
        setEQ: SetEQ,
        result: (code: String?, info: String?, data: JSONObject?) -> Unit
    ): SetActiveEQItemRequest? {
        val eqListCache = eqListCache ?: let {
            Logger.w("OneCommanderGroupHybridViewModel", "retrieve7BandsEQRequest() >>> empty eq list from device instance")
            result("-1", "eq list is empty", null)
            return null
        }
        val eqItems = eqListCache.eqList
        val eqItem = eqItems?.find { it.eqID == setEQ.eqId } ?: let {
            Logger.w("OneCommanderGroupHybridViewModel", "setEQOnPresetEQSupport() >>> didn't find target eq item match id[${setEQ.eqId}]")
            result("-1", "didn't find target eq item match id[${setEQ.eqId}]", null)
            return null
        }
        val eqListPayload = EQListPayload(if (eqItem.isCustomEQ()) setEQ.gain?.map(Number::toFloat) else eqItem.eqListPayload?.gain, eqItem.eqListPayload?.fs)
        return SetActiveEQItemRequest(eqItem.eqID, eqItem.band, eqListPayload)
    }

    /**
     * Suspends until the device reports feature support or the coroutine is cancelled.
     * Cancellation removes the temporary listener as well.
     */
    private suspend fun getFeatureSupport(device: OneDevice): FeatureSupport =
        suspendCancellableCoroutine { continuation ->
            val listener = object : IOneDeviceListener {
                override fun onFeatureSupport(featureSupport: FeatureSupport) {
                    // The listener sits on this device only. Unregistering before resuming keeps
                    // a later callback from resuming the continuation a second time.
                    device.unregisterDeviceListener(this)
                    if (continuation.isActive) continuation.resume(featureSupport)
                }
            }

            continuation.invokeOnCancellation {
                device.unregisterDeviceListener(listener)
            }
            // The listener is registered before the request is sent, so a quick reply cannot
            // arrive unheard.
            device.registerDeviceListener(listener)
            device.getFeatureSupport(Tools.getBarPort(device))
        }

    /**
     * A response that does not report success resumes with GetEQListFailException. The exception
     * reaches the caller of syncBuild7BandsGetEQ, so the success check there only matters for
     * responses passed in.
     */
    private suspend fun getEQList(device: OneDevice): EQListResponse =
        suspendCancellableCoroutine { continuation ->
            val listener = object : IOneDeviceListener {
                override fun onEQList(eqListResponse: EQListResponse) {
                    // The listener is removed before resuming, so only one reply is handled.
                    device.unregisterDeviceListener(this)
                    if (eqListResponse.success()) {
                        continuation.resume(eqListResponse)
                    } else {
                        val exception = GetEQListFailException()
                        continuation.resumeWithException(exception)
                    }
                }
            }

            continuation.invokeOnCancellation {
                device.unregisterDeviceListener(listener)
            }
            device.registerDeviceListener(listener)
            device.getEQList(Tools.getBarPort(device))
        }

    /**
     * The non-7-band counterpart of getEQList; a failed reply throws the same
     * GetEQListFailException.
     */
    private suspend fun getEQ(device: OneDevice): EQResponse =
        suspendCancellableCoroutine { continuation ->
            val listener = object : IOneDeviceListener {
                override fun onEQ(eqResponse: EQResponse) {
                    // The same pattern as getEQList: unregister, then resume once.
                    device.unregisterDeviceListener(this)
                    if (eqResponse.success()) {
                        continuation.resume(eqResponse)
                    } else {
                        val exception = GetEQListFailException()
                        continuation.resumeWithException(exception)
                    }
                }
            }

            continuation.invokeOnCancellation {
                device.unregisterDeviceListener(listener)
            }
            device.registerDeviceListener(listener)
            device.getEQ(Tools.getBarPort(device))
        }

    /**
     * Queues the already-received responses through the debounced get flow, so the collector can
     * rebuild the page's EQ without another device request. An emission is lost when the one
     * buffer slot is full.
     */
    internal suspend fun syncNotifyEQInfo(eqResponse: EQResponse? = null, eqListResponse: EQListResponse? = null) {
        getEQFlow.tryEmit(OHVMEvent.GetEQEvent(eqResponse = eqResponse, eqListResponse = eqListResponse))
    }

    /**
     * The status is replaced only when a rear speaker entry already exists; if it is null it stays
     * null. The whole feature is then stored and pushed under "soundbarFeature".
     */
    internal fun updateJsSoundbarFeature(rears: List<Rear>?) {
        Logger.d("OneCommanderGroupHybridViewModel", "updateJsSoundbarFeature() >>> [${device.uuid}] rear_speaker_status rsp:$rears")
        val newFeature = uiState.jsSoundbarFeature.rearSpeaker?.let {
            uiState.jsSoundbarFeature.rearSpeaker?.copy(status = rears?.rearSpeakerStatus())
        }.let { uiState.jsSoundbarFeature.copy(rearSpeaker = it) }
        uiState = uiState.copy(jsSoundbarFeature = newFeature)
        notificationInvoker?.notifyObj("soundbarFeature", Tools.toJSONObj(uiState.jsSoundbarFeature))
    }

    /**
     * Same pattern as updateJsSoundbarFeature, but it replaces the rear speaker level instead of
     * its status.
     */
    internal fun updateJsSoundbarFeatureBySurroundLevel(level: Int?) {
        val newFeature = uiState.jsSoundbarFeature.rearSpeaker?.let {
            uiState.jsSoundbarFeature.rearSpeaker?.copy(level = level)
        }.let { uiState.jsSoundbarFeature.copy(rearSpeaker = it) }
        uiState = uiState.copy(jsSoundbarFeature = newFeature)
        notificationInvoker?.notifyObj("soundbarFeature", Tools.toJSONObj(uiState.jsSoundbarFeature))
    }

    /**
     * The pure voice status is written as given, including null, and the whole feature is pushed.
     */
    internal fun updateJsSoundbarFeatureByPureVoice(status: Boolean?) {
        val newFeature = uiState.jsSoundbarFeature.copy(pureVoiceStatus = status)
        uiState = uiState.copy(jsSoundbarFeature = newFeature)
        notificationInvoker?.notifyObj("soundbarFeature", Tools.toJSONObj(uiState.jsSoundbarFeature))
    }

    /**
     * Uses the same BeanMap mapping as notifyBroadcasting, but pushes under "broadcastingInfo"
     * instead of answering a callback.
     */
    fun notifyBroadcastingByUpnp(prodSetting: ProdSettingResponse) {
        val broadcastingInfo = with(BeanMap) { prodSetting.toFlexListeningFeature() }
        Logger.d("OneCommanderGroupHybridViewModel", "notifyBroadcastingByUpnp: $broadcastingInfo")
        notificationInvoker?.notifyObj("broadcastingInfo", Tools.toJSONObj(broadcastingInfo))
    }

    /**
     * Always answers "0" once the product info page has been launched.
     */
    private fun handleEnterProductInfo(
        activity: Activity,
        device: OneDevice,
        callback: (String, String?, JSONObject?) -> Unit
    ) {
        Logger.d("OneCommanderGroupHybridViewModel", "handleEnterProductInfo()")
        ProductInfoActivity.launchProductInfoPage(activity, device = device)
        callback("0", null, null)
    }

    /**
     * The page gets "0" or "-1" depending on whether portal reports that the settings screen
     * opened.
     */
    private fun handleEnterProductSettings(
        activity: CommonHybridActivity,
        device: OneDevice,
        callback: (String, String?, JSONObject?) -> Unit
    ) {
        BaseProductSettingsActivity.portal(activity, device, 233)
            .let { if (it) "0" else "-1" }
            .let { callback(it, null, null) }
    }

    /**
     * Id "0" marks the custom EQ, the same id that syncBuild7BandsGetEQ reports as customEQId.
     */
    private fun EQListItem.isCustomEQ() = "0" == eqID

    /**
     * Answers "0" right after emitting, whether or not anything collected the dialog event.
     */
    private fun handleEnterCalibration(callback: (String, String?, JSONObject?) -> Unit) {
        eventStream.tryEmit(OHVMEvent.ShowCalibrationGuideDialog)
        callback("0", null, null)
    }

    /**
     * Answers "0" when the remote control screen opened and "-1" otherwise.
     */
    private fun handleEnterRemoteControl(
        activity: CommonHybridActivity,
        callback: (String, String?, JSONObject?) -> Unit
    ) {
        activity.portalActivity(
            RemoteControllerActivity::class.java,
            device
        ).let { if (it) "0" else "-1" }
            .let { callback(it, null, null) }
    }

    /**
     * A hidden card is pushed as NOT_DISPLAYED with no name. A visible card with no stored name,
     * or a blank one, is NEVER_SETUP_BEFORE; otherwise it is NETWORK_NOT_CONNECTED and carries the
     * name. For example, a stored "HomeNet" yields NETWORK_NOT_CONNECTED with essid "HomeNet".
     */
    suspend fun notifyNetworkInfo(isVisible: Boolean) {
        if (!isVisible) {
            notifyNetworkInfo(
                NetworkInfo(
                    viewStyle = EnumNetworkCardViewStyle.NOT_DISPLAYED.value,
                    essid = null
                )
            )
            return
        }
        val eSSID = eSSIDFromCache()
        val viewStyle = if (eSSID.isNullOrBlank()) {
            EnumNetworkCardViewStyle.NEVER_SETUP_BEFORE
        } else {
            EnumNetworkCardViewStyle.NETWORK_NOT_CONNECTED
        }
        notifyNetworkInfo(
            NetworkInfo(
                viewStyle = viewStyle.value,
                essid = eSSID
            )
        )
    }

    /**
     * Reads the network name stored for this device once, then answers from memory.
     */
    private suspend fun eSSIDFromCache(): String? {
        // The flag is set before the read, so a missing application or uuid also caches null for
        // good. The read runs on the IO dispatcher and decrypts the name when the entry is marked
        // encrypted.
        if (sESSIDRestoreFlag) {
            return sESSID
        }
        sESSIDRestoreFlag = true
        return withContext(DISPATCHER_IO) {
            LocalCacheAdapter.getTargetDeviceCache(
                context = WAApplication.me ?: return@withContext null,
                uuid = device.uuid ?: return@withContext null
            )
        }?.let { with(LocalCacheAdapter) { it.eSSID.toDecryptedIfNeed(it.isEncrypted) } }.also { sESSID = it }
    }

    /**
     * LiveData.value must be set on the main thread, so callers must be there too.
     */
    fun refreshNetworkCardViewStyle() {
        _networkCardVisible.value = !device.isWiFiOnline()
    }

    /**
     * featureSupport is fetched at most once and then decides between the 7-band list path and the
     * single-setting path. Responses passed in skip the matching device request; band is only
     * logged.
     */
    suspend fun syncBuildGetEQ(
        device: OneDevice,
        eqResponse: EQResponse? = null,
        eqListResponse: EQListResponse? = null
    ): GetEQ? {
        Logger.d("OneCommanderGroupHybridViewModel", "syncBuildGetEQ() >>> cached featSupport:\n${this.featureSupport}")
        this.featureSupport = this.featureSupport ?: getFeatureSupport(device)
        val band: String? = this.featureSupport?.userEQ?.band
        Logger.d("OneCommanderGroupHybridViewModel", "syncBuildGetEQ() >>> featSupport:\n${GsonUtil.parseBeanToJson(this.featureSupport)}")
        Logger.d(
            "OneCommanderGroupHybridViewModel",
            "syncBuildGetEQ() >>> featSupport band:\n$band, ${band == "7"}"
        )
        return if (this.featureSupport?.is7BandSupport() == true) syncBuild7BandsGetEQ(
            eqListResponse
        )
        else syncBuildNon7BandsGetEQ(eqResponse)
    }

    /**
     * The cache is replaced even by a failed list. When userEQ.presetSupport is the string "true",
     * every item is kept; otherwise only the custom one is. For example, ids "0", "1" and "2" with
     * presetSupport "false" leave just "0".
     */
    private suspend fun syncBuild7BandsGetEQ(eqListResponse: EQListResponse? = null): GetEQ? {
        val eqList = eqListResponse?: getEQList(device)
        eqListCache = eqList
        Logger.d("OneCommanderGroupHybridViewModel", "syncBuild7BandsGetEQ() >>> eqList:\n${GsonUtil.parseBeanToJson(eqListCache)}")
        if (!eqList.success()) {
            Logger.w("OneCommanderGroupHybridViewModel", "syncBuild7BandsGetEQ() >>> fail to get eq list")
            return null
        }
        return GetEQ(
            isEnable = true,
            currentEQId = eqList.activeEQID,
            customEQId = "0",
            // Without preset support only the custom EQ is offered
            eqList = eqList.eqList.mapToEQList()
                ?.filter {
                    this.featureSupport?.userEQ?.presetSupport=="true" || it.eqId == "0"
                }
        )
    }

    /**
     * Always returns a bean: isEnable reflects success, current and custom id are both the active
     * setting's id, and the list holds one item or is null.
     */
    private suspend fun syncBuildNon7BandsGetEQ(eqResponse: EQResponse? = null): GetEQ {
        val eqRsp = eqResponse?: getEQ(device)
        Logger.d("OneCommanderGroupHybridViewModel", "syncBuildNon7BandsGetEQ() >>> eqRsp:\n${GsonUtil.parseBeanToJson(eqRsp)}")
        return GetEQ(
            isEnable = eqRsp.success(),
            currentEQId = eqRsp.eqSetting?.eqID,
            customEQId = eqRsp.eqSetting?.eqID,
            eqList = eqRsp.eqSetting.mapToEQList()
        )
    }



    /**
     * Called by the proxy's onGattStatusChanged for every GATT status change.
     */
    override var gattConnectStatusListener: ((EnumConnectionStatus, BaseGattSession<*, *, *>) -> Unit)? = null
    override var brEdrConnectStatusListener: ((EnumConnectionStatus, BaseBrEdrSession<*, *, *>) -> Unit)? = null
    /**
     * The page is answered first. Only a successful status is also pushed with notifyOtaStatus; a
     * failed check answers "-1" and pushes nothing.
     */
    private suspend fun handleGetOtaStatus(
        device: OneDevice,
        callback: (code: String, msg: String?, body: JSONObject?) -> Unit
    ) {
        val status = fetchOTAStatus(device)
        if (status != null) {
            callback.invoke("0", null, JSONObject(GsonUtil.parseBeanToJson(status)))
        } else {
            callback.invoke("-1", null, null)
        }

        if (status != null) {
            notifyOtaStatus(status)
        }
    }

    /**
     * A successful check response is kept in checkFwRsp for handleEnterOTA, and availability is
     * decided by OneOtaActivity.isOtaAvailable.
     */
    private suspend fun fetchOTAStatus(device: OneDevice): OTAStatus? {
        val rsp = device.getFwCheckRspWithTimeout("OneCommanderGroupHybridViewModel")
        if (rsp == null) {
            Logger.w("OneCommanderGroupHybridViewModel", "fetchOTAStatus() >>> fail to get check fw rsp")
            return null
        }

        this.checkFwRsp = rsp
        val isOtaAvailable = OneOtaActivity.isOtaAvailable(device, rsp)
        Logger.d("OneCommanderGroupHybridViewModel", "fetchOTAStatus() >>> available[$isOtaAvailable]")
        return OTAStatus(isOtaAvailable)
    }

    /**
     * Pushes "not available" first so the page shows no update while the check runs. A failed
     * check leaves that value in place.
     */
    private fun checkOtaStatus() {
        viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            notifyOtaStatus(OTAStatus(false))
            val status = fetchOTAStatus(device)
            if (status != null) {
                notifyOtaStatus(status)
            }
        }
    }

    private fun handleEnterOTA(
        activity: Activity,
        device: OneDevice,
        callback: (code: String, msg: String?, body: JSONObject?) -> Unit
    ) {
        // Copied into a local so the null check and the launch use the same value.
        val checkFwRsp = this.checkFwRsp
        if (checkFwRsp == null) {
            Logger.e("OneCommanderGroupHybridViewModel", "handleEnterOTA() >>> missing checkFwRsp")
            callback.invoke("-1", null, null)
            return
        }

        val result = OneOtaActivity.launchOtaPage(activity, launcher, device, checkFwRsp)
        callback.invoke(if (result) "0" else "-1", null, null)
    }

    /**
     * Receives device callbacks and starts the matching view-model handler in viewModelScope, most
     * of them on the fast main dispatcher. activity is null when the owner is not a
     * FragmentActivity.
     */
    inner class OneDeviceListenerProxy(private val owner: LifecycleOwner) :
        IOneDeviceListener {
        val activity: FragmentActivity? = owner as? FragmentActivity
    
        override fun onUpnpNotifyGroupDevicesChange(uuid: String, result: GroupDevicesChangeItem?) {
            val deviceUuid = device.uuid
            val rDeviceUuid = device.wifiDevice?.deviceItem?.uuid
            Logger.d(TAG, "onUpnpNotifyGroupDevicesChange() >>> [$deviceUuid] [$uuid] [$rDeviceUuid] $result")
            // The super call and the log run for every uuid, before the filter below.
            super.onUpnpNotifyGroupDevicesChange(uuid, result)
            // Callbacks for other speakers are dropped. The match is on the Wi-Fi device item's
            // uuid, not on device.uuid, and a missing Wi-Fi device never matches.
            if (uuid != device.wifiDevice?.deviceItem?.uuid) return
            viewModelScope.launch {
                this@OneCommanderGroupHybridViewModel.handleGroupDevicesChange(result)
            }
        }

        /**
         * Filters by the Wi-Fi device item's uuid, just like onUpnpNotifyGroupDevicesChange.
         */
        override fun onUpnpSetCastGroup(uuid: String, result: GetGroupInfo?) {
            super.onUpnpSetCastGroup(uuid, result)
            val deviceUuid = device.uuid
            val rDeviceUuid = device.wifiDevice?.deviceItem?.uuid
            Logger.d(TAG, "onUpnpSetCastGroup() >>> [$deviceUuid] [$uuid] [$rDeviceUuid] $result")
            if (uuid != device.wifiDevice?.deviceItem?.uuid) return
            viewModelScope.launch(DISPATCHER_FAST_MAIN) { // Main
                this@OneCommanderGroupHybridViewModel.onSetCastGroup()
            }
        }

        /**
         * Runs the same handler as onUpnpSetCastGroup, for either value of success and without a
         * uuid filter.
         */
        override fun onSetCastGroup(success: Boolean) {
            super.onSetCastGroup(success)
            val deviceUuid = device.uuid
            Logger.d(TAG, "onSetCastGroup() >>> [${deviceUuid}]")
            viewModelScope.launch(DISPATCHER_FAST_MAIN) { // Main
                this@OneCommanderGroupHybridViewModel.onSetCastGroup()
            }
        }

        override fun onGattStatusChanged(status: EnumConnectionStatus, session: BaseGattSession<*, *, *>) {
            gattConnectStatusListener?.invoke(status, session)
        }

        /**
         * Nothing is forwarded when the application is missing, the response failed or it has no
         * device info. The handler runs on the default dispatcher and gets only the application,
         * not the response.
         */
        override fun onDeviceInfo(rsp: GetDeviceInfoResponse) {
            val application = WAApplication.me ?: return
            val deviceInfo = rsp.deviceInfo
            if (rsp.success() && deviceInfo != null) {
                viewModelScope.launch(DISPATCHER_DEFAULT) {
                    this@OneCommanderGroupHybridViewModel.onDeviceInfo(application)
                }
            }
        }

        override fun onGetGroupParameter(rsp: GetGroupParameterRsp) {
            super.onGetGroupParameter(rsp)
            viewModelScope.launch(DISPATCHER_FAST_MAIN) { // Main
                this@OneCommanderGroupHybridViewModel.onGetGroupParameter()
            }
        }

        /**
         * A launch with no dispatcher uses viewModelScope's default, the main dispatcher.
         */
        override fun onSpeakerRearNotify(rears: List<Rear>) {
            Logger.d(TAG, "onSpeakerRearNotify() >>> [${device.uuid}] rsp:$rears")
            super.onSpeakerRearNotify(rears)
            viewModelScope.launch {
                this@OneCommanderGroupHybridViewModel.onSpeakerRearNotify(rears)
            }
        }

        /**
         * The battery response is not passed on; the handler runs with no arguments.
         */
        override fun onBatteryStatus(rsp: BatteryStatusResponse) {
            viewModelScope.launch {
                this@OneCommanderGroupHybridViewModel.onBatteryStatus()
            }
        }

        override fun onC4aPermissionStatus(rsp: C4aPermissionStatusResponse) {
            viewModelScope.launch(DISPATCHER_FAST_MAIN) { // Main
                this@OneCommanderGroupHybridViewModel.onC4aPermissionStatus()
            }
        }

        override fun onEQ(eqResponse: EQResponse) {
            Logger.d(TAG, "onEQ() >>> [${device.uuid}] rsp:$eqResponse")
            viewModelScope.launch(DISPATCHER_FAST_MAIN) { // Main
                this@OneCommanderGroupHybridViewModel.onEQ(eqResponse)
            }
        }

        override fun onEQList(eqListResponse: EQListResponse) {
            Logger.d(TAG, "onEQList() >>> [${device.uuid}] rsp:$eqListResponse")
            viewModelScope.launch(DISPATCHER_FAST_MAIN) { // Main
                this@OneCommanderGroupHybridViewModel.onEQList(eqListResponse)
            }
        }

        /**
         * Passes the proxy itself along with the response.
         */
        override fun onGroupDeviceFlag(rsp: GetGroupDevicesFlagRsp) {
            Logger.d(TAG, "onGroupDeviceFlag() >>> $rsp")
            viewModelScope.launch(DISPATCHER_FAST_MAIN) { // Main
                this@OneCommanderGroupHybridViewModel.onGroupDeviceFlag(rsp, this@OneDeviceListenerProxy)
            }
        }

        /**
         * Zero entries are removed from the manual mode list, so [0, 2, 3] becomes [2, 3].
         * autoSwitch is true when autoModeSnitch equals 1 or the response reports on. uiState is
         * updated on the callback's own thread before the handler is launched.
         */
        override fun onGetSmartMode(response: GetSmartModeRsp) {
            super.onGetSmartMode(response)
            Logger.d(TAG, "SMART_MODE onGetSmartMode() >>> [${device.uuid}] rsp:$response")
            val manualModes = response.supportManualModes?.filter { it != 0 }
            val autoModeSnitch = response.autoModeSwitch
            val smartMode = JsSoundbarFeature.SmartMode(
                autoSwitch = (autoModeSnitch != null && autoModeSnitch == 1) || response.isOn(),
                activeIndex = response.manualMode,
                supportList = manualModes
            )
            val newJsSoundbarFeature = uiState.jsSoundbarFeature.copy(smartMode = smartMode)
            uiState = uiState.copy(jsSoundbarFeature = newJsSoundbarFeature)
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                this@OneCommanderGroupHybridViewModel.onGetSmartMode(newJsSoundbarFeature)
            }
        }
    }




    companion object {
        private const val TAG = "OneCommanderGroupHybridViewModel"
        /**
         * The debounce window, in milliseconds, shared by the EQ set and get flows.
         */
        private const val DEBOUNCE_THRESHOLD = 300L

        const val LEARN_MORE_ABOUT_VA = "https://vendor.example/mae"
    }
}
