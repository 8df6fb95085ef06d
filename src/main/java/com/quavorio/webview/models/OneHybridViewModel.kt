/*
 * Backs the hybrid web page for one OneDevice. The page sends named events to onCustomEvent or
 * onHybridMessage. Those dispatch to handlers that answer through the callback, open another
 * screen, or push data later through notify functions such as notifyPlayInfo and notifyOtaStatus.
 * Device replies arrive on listener objects (OneDeviceListenerProxy, deviceListener, scanObserver
 * and albumMetadataObserver), which move the work onto viewModelScope before forwarding state to
 * the page. Several request/reply commands become suspend calls by registering a one-shot
 * IOneDeviceListener before the command is sent. State shared between paths lives in fields such
 * as uiState, lastPlayInfo, checkFwRsp, coulsonStatus and campaign, so some handlers depend on
 * others having run first; listeners are attached in onCreate and detached in onDestroy.
 */
package com.quavorio.webview.models

import android.content.Intent
import android.graphics.Bitmap
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quavorio.command.one.bean.EnumCoulsonStatus
import com.quavorio.connect.BaseBrEdrSession
import com.quavorio.connect.BaseGattSession
import com.quavorio.connect.EnumConnectionStatus
import com.quavorio.connect.session.OneBusiness
import com.quavorio.control.MultiStereoSwitchChannelDialog
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.bean.bt.OneBTDevice
import com.quavorio.discover.info.OneAuracastRole
import com.quavorio.discover.info.OneRole
import com.quavorio.moment.MomentViewModel
import com.quavorio.music.player.PlayerViewModel
import com.quavorio.music.service.MusicServiceSDKHelper
import com.quavorio.streaming.roon.CampaignResponse
import com.quavorio.webview.IHybridNotification
import com.quavorio.webview.PlayInfo
import com.quavorio.connect.DefaultSppBusinessSession
import com.galsaza.model.DeviceItem
import com.galsaza.utils.CoroutineClickDebouncer
import com.galsaza.utils.cloudRequest.model.CheckFWResp
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import java.util.Observer
import androidx.lifecycle.LifecycleOwner
import com.quavorio.command.one.bean.EQListPayload
import com.quavorio.command.one.bean.EQListResponse
import com.quavorio.command.one.bean.EQResponse
import com.quavorio.command.one.bean.EQSetting
import com.quavorio.command.one.bean.FeatureSupport
import com.quavorio.command.one.bean.Rear
import com.quavorio.command.one.bean.RearSpeakerVolumeResponse
import com.quavorio.command.one.bean.SetActiveEQItemRequest
import com.quavorio.command.one.bean.upnp.SodState
import com.quavorio.connect.listener.IGattListener
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.rearSpeakerLevel
import com.quavorio.rearSpeakerStatus
import com.quavorio.webview.HybridTools
import com.quavorio.webview.JsSoundbarFeature
import com.quavorio.webview.SetEQ
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject
import android.app.Activity
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.quavorio.bar.app.R
import com.quavorio.command.one.bean.EQListItem
import com.quavorio.control.controller.RemoteControllerActivity
import com.quavorio.discover.bean.trackSource
import com.quavorio.effectlab.EffectLabActivity
import com.quavorio.getFwCheckRspWithTimeout
import com.quavorio.moment.EnumMoment
import com.quavorio.multichannel.MultichannelActivity
import com.quavorio.music.EnumInputSource
import com.quavorio.music.Tools as MusicTools
import com.quavorio.music.mini.EnumMiniPlayerType
import com.quavorio.music.player.isMediaPlayerSupport
import com.quavorio.music.service.EnumMusicServiceSource
import com.quavorio.music.service.MusicServiceProvider
import com.quavorio.ota.one.OneOtaActivity
import com.quavorio.portalActivity
import com.quavorio.product.rename.RenameDeviceActivity
import com.quavorio.product.setting.activity.BaseProductSettingsActivity
import com.quavorio.streaming.WiFiStreamingDetailActivity
import com.quavorio.thread.DISPATCHER_FAST_IO
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.quavorio.webview.CommonHybridActivity
import com.quavorio.webview.EnterMusicService
import com.quavorio.webview.MusicServiceList
import com.quavorio.webview.NetworkInfo
import com.quavorio.webview.OTAStatus
import com.galsaza.utils.GsonUtil
import com.galsaza.app.WAApplication
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.quavorio.command.one.bean.Pattern
import com.quavorio.command.one.bean.SetLightInfoRequest
import com.quavorio.connect.isSupportAudioSourceSwitch
import com.quavorio.oobe.wifi.LocalCacheAdapter
import com.quavorio.thread.DISPATCHER_IO
import com.quavorio.webview.BeanMap
import com.quavorio.webview.JSHKStudioLightInfo
import com.quavorio.webview.MomentStatus
import com.ralteto.one.configuration.AppConfigurationUtils
import com.ralteto.one.configuration.model.ProductFeature
import com.galsaza.model.alarm.AlarmContextItem
import androidx.fragment.app.FragmentActivity
import com.quavorio.command.one.bean.SetDeviceAudioSourceRequest
import com.quavorio.connect.listener.IOneDeviceListener
import com.quavorio.isNonePlayableDevice
import com.quavorio.multichannel.QSymphonyHelper
import com.quavorio.music.player.FullPlayerActivity
import com.quavorio.webview.GetEQ
import com.quavorio.command.one.bean.BatteryStatusResponse
import com.quavorio.command.one.bean.C4aPermissionStatusResponse
import com.quavorio.command.one.bean.GeneralConfig
import com.quavorio.command.one.bean.GetDeviceInfoResponse
import com.quavorio.command.one.bean.GetGroupInfo
import com.quavorio.command.one.bean.GetGroupParameterRsp
import com.quavorio.command.one.bean.GetLightInfoResponse
import com.quavorio.command.one.bean.GetSmartBtnConfigRsp
import com.quavorio.connect.isDisconnected
import com.quavorio.thread.DISPATCHER_DEFAULT
import com.quavorio.webview.JSHKPattern
import com.quavorio.command.one.bean.GetDeviceAudioSourceListResponse
import com.quavorio.command.one.bean.GetSmartModeRsp
import com.quavorio.command.one.bean.ProdSettingResponse
import com.quavorio.command.one.bean.SetSmartModeRequest
import com.quavorio.connect.convertDeviceAudioSourceValue
import com.quavorio.command.one.bean.GetSoundscapeV2StateResponse
import com.quavorio.command.one.bean.NotifyQSymphonyInfo
import com.quavorio.command.one.bean.QSymphonyInfo
import com.quavorio.discover.IHmDeviceObserver
import com.quavorio.discover.bean.BaseDevice
import com.galsaza.model.albuminfo.MessageAlbumObject
import com.galsaza.model.albuminfo.MessageAlbumType
import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import com.quavorio.connect.syncGetAuraCastGroupParameterWithTimeout
import com.quavorio.connect.syncGetGroupParameterWithTimeout
import com.quavorio.discover.DeviceScanner
import com.quavorio.discover.bean.deviceSupportAlexaVA
import com.quavorio.discover.bean.deviceSupportGoogleVA
import com.quavorio.isSoundBar
import com.quavorio.multichannel.AuraCastGroupHelper
import com.quavorio.multichannel.TriggerCastLedUtil
import com.quavorio.supportRearSpeaker
import com.galsaza.model.albuminfo.AlbumMetadataUpdater
import kotlinx.coroutines.cancel
import com.quavorio.EventUtils
import com.quavorio.FirebaseEventManager
import com.quavorio.nightlistening.NightListeningActivity
import com.quavorio.streaming.google.GooglePortalHelper
import com.quavorio.streaming.roon.RoonReadyManager
import kotlinx.coroutines.awaitCancellation
import com.quavorio.command.one.EnumCommandMapping
import com.quavorio.command.one.bean.ColorPicker
import com.quavorio.command.one.bean.GeneralConfigType
import com.quavorio.command.one.bean.UltimateLight
import com.quavorio.command.one.bean.UltimateLightId
import com.quavorio.command.one.bean.UltimatePattern
import com.quavorio.command.one.bean.ValueResponse
import com.quavorio.connect.syncCmd
import com.quavorio.connect.syncGetLightColorPicker
import com.quavorio.webview.JsLightInfo
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import com.quavorio.command.one.bean.AudioSyncResp
import com.quavorio.command.one.bean.RearSpeakerResp
import com.quavorio.discover.bean.deviceSupportAudioSync
import com.quavorio.isSoundBar1300MK2
import com.quavorio.multichannel.SoundTuningActivity
import com.quavorio.supportFlexListening
import com.quavorio.supportMultiChanel
import com.quavorio.supportPersonalListeningMode
import com.quavorio.supportPureVoice
import kotlinx.coroutines.isActive
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.quavorio.connect.syncGetGeneralConfig
import com.quavorio.connect.syncSetGeneralConfig
import com.quavorio.multiroom.MultiRoomLearnMoreActivity
import com.quavorio.portalUrl
import com.quavorio.webview.RoonReadyStatus
import com.quavorio.webview.toJsBassBoostInfo
import com.quavorio.widget.ColorPickerDialog
import com.zalsabex.SkinResourcesUtils
import com.galsaza.view.pagesdevcenter.devicesetting.QuickStartGuideWebActivity
import com.galsaza.view.pagesdevcenter.devicesetting.partybox.TopPanelActivity
import androidx.activity.result.ActivityResult
import com.quavorio.command.one.bean.ControlSoundscapeV2
import com.quavorio.command.one.bean.EnumSoundscapeV2Action
import com.quavorio.connect.getAlexaCblLoggedWithTimeout
import com.quavorio.connect.getAlexaLwaLoggedWithTimeout
import com.quavorio.connect.getC4aPermissionStatusWithTimeout
import com.quavorio.miceffect.MicEffectActivityV2
import com.quavorio.product.info.ProductInfoActivity
import com.quavorio.webview.EnumDeviceInfoStatus
import com.quavorio.webview.GetCoulsonStatus
import com.quavorio.command.one.bean.EQPayload
import com.quavorio.moment.MomentActivity
import com.quavorio.webview.EQItem

/**
 * Built with the device it serves plus an optional activity launcher and optional moment and
 * player view models. Without both view models no play-info observers are bound, and the launcher
 * is handed as is to the OTA page. Through IHybridViewModel it also acts as a lifecycle observer,
 * and it overrides onCreate, onResume and onDestroy to wire device listeners to the screen's
 * lifetime.
 */
class OneHybridViewModel(
    override val device: OneDevice,
    private val launcher: ActivityResultLauncher<Intent>?,
    private val momentViewModel: MomentViewModel?,
    private val playerViewModel: PlayerViewModel<*>?
) : ViewModel(),
    IHybridViewModel<
            OneBusiness,
            DefaultSppBusinessSession,
            OneBTDevice,
            OneRole,
            OneAuracastRole,
            DeviceItem,
            OneDevice
            > {
    // Time in milliseconds of the latest setEQ request from the page, stamped by handleSetEQ. onEQ
    // and onEQList pass it with 500 ms to Tools.overThreshold and drop the device notification
    // when that check is false. It is volatile because it is written on the dispatching path and
    // read inside device listener callbacks.
    @Volatile
    private var lastSetEQTs = 0L

    // Set once eSSIDFromCache has consulted the local cache. After that the memoised sESSID is
    // returned, even when it is null, and the cache is not read again for the lifetime of this
    // view model.
    @Volatile
    private var sESSIDRestoreFlag = false

    // Network name read from the local device cache, already decrypted when the cache entry marks
    // it as encrypted; sent to the page inside NetworkInfo when the network card is visible.
    private var sESSID: String? = null

    // Kept so handleEnterSoundTuning can dismiss a dialog that is still showing before it creates
    // and shows a new one.
    private var multiStereoSwitchChannelDialog: MultiStereoSwitchChannelDialog? = null

    // Latest firmware check response, stored by fetchOTAStatus. handleEnterOTA answers -1 while it
    // is null, and handleEnterMoment puts it, possibly null, into the OTA guide event.
    private var checkFwRsp: CheckFWResp? = null

    // Combined voice-assistant login state from the latest assembleCoulsonStatus call;
    // handleEnterCoulson emits its event only once this has been set.
    private var coulsonStatus: EnumCoulsonStatus? = null

    // Listener proxy created in onCreate with the screen's lifecycle owner and unregistered from
    // the device in onDestroy.
    private var jblOneDeviceListener: OneDeviceListenerProxy? = null

    // Last PlayInfo pushed to the page. notifyPlayInfo compares each new snapshot with it to skip
    // duplicates and to reuse the already encoded album image when the cache key has not changed.
    internal var lastPlayInfo: PlayInfo? = null

    // Builds the active-EQ request from the device's cached EQ list instead of querying the
    // device. A missing list, or an id that is not in it, reports -1 through the callback and
    // returns null, so the caller only has to stop. Example: a page request for id "3" when the
    // cached list holds "0", "1" and "2" answers -1 with the id in the message.
    private fun retrieve7BandsEQRequest(
        device: OneDevice,
        eq: SetEQ,
        callback: (String, String, JSONObject?) -> Unit
    ): SetActiveEQItemRequest? {
        val eqListResponse = device.eqListExt?.data
        if (null == eqListResponse) {
            Logger.w(TAG, "retrieve7BandsEQRequest() >>> empty eq list from device instance")
            callback.invoke("-1", "eq list is empty", null)
            return null
        }
        val eqListItems = eqListResponse.eqList
        val targetEQItem = eqListItems?.find { it.eqID == eq.eqId }
        if (null == targetEQItem) {
            Logger.w(
                TAG,
                "setEQOnPresetEQSupport() >>> didn't find target eq item match id[${eq.eqId}]"
            )
            callback.invoke(
                "-1",
                "didn't find target eq item match id[${eq.eqId}]",
                null
            )
            return null
        }

        // The custom item (eqID "0") takes the page's gains, converted with
        // HybridTools.toScaledFloat(2), paired with the item's stored frequencies. A preset takes
        // both gains and frequencies from the cached item, and any gains the page sent are
        // ignored.
        val gain: List<Float>?
        val fs: List<Float>?
        if (targetEQItem.isCustomEQ()) {
            val originalGain = eq.gain
            gain = originalGain?.map { item ->
                with(HybridTools) { item.toScaledFloat(2) }
            }
            fs = targetEQItem.eqListPayload?.fs
        } else {
            gain = targetEQItem.eqListPayload?.gain
            fs = targetEQItem.eqListPayload?.fs
        }
        // The id and band of the request always come from the matched cached item, never from the
        // page data.
        val payload = EQListPayload(gain = gain, fs = fs)
        return SetActiveEQItemRequest(
            activeEQID = targetEQItem.eqID,
            band = targetEQItem.band,
            eqPayload = payload,
        )
    }


    // Turns the callback-style getFeatureSupport command into a suspend call. The one-shot
    // listener is registered before the command is sent, so a fast reply cannot arrive unheard. It
    // removes itself on the first onFeatureSupport and resumes only while the caller still waits;
    // cancellation removes it as well. Any onFeatureSupport delivered to it completes the call,
    // even one caused by another request, and with no timeout the caller waits until a reply or
    // cancellation. The next four helpers follow the same pattern.
    private suspend fun getFeatureSupport(device: OneDevice): FeatureSupport =
        suspendCancellableCoroutine { continuation ->
            val listener = object : IOneDeviceListener {
                override fun onFeatureSupport(featureSupport: FeatureSupport) {
                    device.unregisterDeviceListener(this)
                    if (continuation.isActive) continuation.resume(featureSupport)
                }
            }
            continuation.invokeOnCancellation { device.unregisterDeviceListener(listener) }
            device.registerDeviceListener(listener)
            device.getFeatureSupport()
        }

    // Same one-shot pattern for the EQ list: the first onEQList seen after registration resumes
    // the caller with that list.
    private suspend fun getEQList(device: OneDevice): EQListResponse = suspendCancellableCoroutine { continuation ->
        val listener = object : IOneDeviceListener {
            override fun onEQList(eqList: EQListResponse) {
                device.unregisterDeviceListener(this)
                if (continuation.isActive) continuation.resume(eqList)
            }
        }
        continuation.invokeOnCancellation { device.unregisterDeviceListener(listener) }
        device.registerDeviceListener(listener)
        device.getEQList()
    }

    // Same one-shot pattern for the single EQ setting, completed by the first onEQ notification
    // after registration.
    private suspend fun getEQ(device: OneDevice): EQResponse =
        suspendCancellableCoroutine { continuation ->
            val listener = object : IOneDeviceListener {
                override fun onEQ(eq: EQResponse) {
                    device.unregisterDeviceListener(this)
                    if (continuation.isActive) continuation.resume(eq)
                }
            }
            continuation.invokeOnCancellation { device.unregisterDeviceListener(listener) }
            device.registerDeviceListener(listener)
            device.getEQ()
        }

    // Suspends until onSetActiveEQResult arrives; a null error code from the device is returned as
    // 0.
    private suspend fun setActiveEQ(device: OneDevice, request: SetActiveEQItemRequest): Int =
        suspendCancellableCoroutine { continuation ->
            val listener = object : IOneDeviceListener {
                override fun onSetActiveEQResult(errCode: Int?) {
                    device.unregisterDeviceListener(this)
                    if (continuation.isActive) continuation.resume(errCode ?: 0)
                }
            }
            continuation.invokeOnCancellation { device.unregisterDeviceListener(listener) }
            device.registerDeviceListener(listener)
            device.setActiveEQ(request)
        }

    // Suspends until onSetEQResult arrives; as with setActiveEQ, a null error code is returned as
    // 0.
    private suspend fun setEQ(device: OneDevice, eq: EQSetting): Int =
        suspendCancellableCoroutine { continuation ->
            val listener = object : IOneDeviceListener {
                override fun onSetEQResult(errCode: Int?) {
                    device.unregisterDeviceListener(this)
                    if (continuation.isActive) continuation.resume(errCode ?: 0)
                }
            }
            continuation.invokeOnCancellation { device.unregisterDeviceListener(listener) }
            device.registerDeviceListener(listener)
            device.setEQ(eq)
        }

    // Builds the EQ state for the page from the given responses, querying the device for whichever
    // one is missing, then pushes it. When the 7-band list query fails the build is null and
    // nothing is sent.
    internal suspend fun syncNotifyEQInfo(
        eqResponse: EQResponse? = null,
        eqListResponse: EQListResponse? = null,
    ) {
        val device = this.device
        val eq = syncBuildGetEQ(
            device,
            eqResponse,
            eqListResponse
        )
        if (null == eq) return
        notifyEQInfo(eq)
    }

    // Replaces only the rear speaker part of the cached soundbar feature with the level and status
    // derived from the rear list, then pushes the whole feature as "soundbarFeature". A null list
    // leaves state untouched and sends nothing; onResume calls this with the device's cached
    // rears.
    fun updateJsSoundbarFeature(rears: List<Rear>?) {
        Logger.d(
            TAG,
            "updateJsSoundbarFeature() >>> [${device.uuid}] rear_speaker_status rears:$rears"
        )
        if (null == rears) return
        val toJs = JsSoundbarFeature.JsRearSpeaker(
            level = rears.rearSpeakerLevel(),
            status = rears.rearSpeakerStatus()
        )
        // uiState is replaced by copies, so the other parts of jsSoundbarFeature, such as smart
        // mode and audio sync, are kept as they were.
        val jsSoundbarFeature = uiState.jsSoundbarFeature.copy(rearSpeaker = toJs)
        uiState = uiState.copy(jsSoundbarFeature = jsSoundbarFeature)
        Logger.d(
            TAG,
            "updateJsSoundbarFeature() >>> [${device.uuid}] rear_speaker_status toJS rearSpeaker:${uiState.jsSoundbarFeature.rearSpeaker}"
        )
        notificationInvoker?.notifyObj("soundbarFeature", Tools.toJSONObj(uiState.jsSoundbarFeature))
    }

    // Changes only the level of an existing rear speaker entry. When no entry has been set yet,
    // the call returns without changing uiState or notifying the page.
    fun updateJsSoundbarFeatureBySurroundLevel(level: Int?) {
        val rearSpeaker = uiState.jsSoundbarFeature.rearSpeaker?.copy(level = level) ?: return
        val jsSoundbarFeature = uiState.jsSoundbarFeature.copy(rearSpeaker = rearSpeaker)
        uiState = uiState.copy(jsSoundbarFeature = jsSoundbarFeature)
        Logger.d(
            TAG,
            "updateJsSoundbarFeatureBySurroundLevel() >>> [${device.uuid}] rear_speaker_status toJS rearSpeaker:$rearSpeaker"
        )
        notificationInvoker?.notifyObj("soundbarFeature", Tools.toJSONObj(jsSoundbarFeature))
    }

    // Updates only the rear speaker status from an SOD state and pushes the feature; a null state,
    // or no existing rear speaker entry to copy, is ignored without a push.
    fun updateJsSoundbarFeatureBySodState(state: SodState?) {
        if (null == state) return
        // SOD state 1 maps to rear speaker status 1, anything else to 2
        val status = if (1 == state.state) 1 else 2
        val rearSpeaker = uiState.jsSoundbarFeature.rearSpeaker?.copy(status = status) ?: return
        val jsSoundbarFeature = uiState.jsSoundbarFeature.copy(rearSpeaker = rearSpeaker)
        uiState = uiState.copy(jsSoundbarFeature = jsSoundbarFeature)
        Logger.d(
            TAG,
            "updateJsSoundbarFeatureBySodState() >>> [${device.uuid}] rear_speaker_status toJS rearSpeaker:$rearSpeaker"
        )
        notificationInvoker?.notifyObj("soundbarFeature", Tools.toJSONObj(jsSoundbarFeature))
    }

    // Unlike the two methods above, this builds a fresh rear speaker entry, so it works even when
    // none existed before. The level is parsed from the volume string and the status comes from
    // the response; for example "12" gives level 12, while a non-numeric string gives null.
    private fun updateJsSoundbarFeatureByRearSpeakerVolume(rsp: RearSpeakerVolumeResponse?) {
        if (null == rsp) return
        val rearSpeaker = JsSoundbarFeature.JsRearSpeaker(
            level = rsp.volume?.toIntOrNull(),
            status = rsp.getRearSpeakerStatus()
        )
        val jsSoundbarFeature = uiState.jsSoundbarFeature.copy(rearSpeaker = rearSpeaker)
        uiState = uiState.copy(jsSoundbarFeature = jsSoundbarFeature)

        Logger.d(
            TAG,
            "updateJsSoundbarFeatureByRearSpeakerVolume() >>> [${device.uuid}] rear_speaker_status jsSoundbarFeature:$jsSoundbarFeature"
        )

        notificationInvoker?.notifyObj("soundbarFeature", Tools.toJSONObj(jsSoundbarFeature))
    }

    // Needs both view models; if either is missing nothing is observed. Every listed LiveData
    // change triggers an unforced notifyPlayInfo, whose equality check drops snapshots equal to
    // the last one, so the values each new observer receives on registration do not reach the page
    // twice.
    private fun bindPlayInfoRelatedData(owner: LifecycleOwner) {
        if (null == momentViewModel) {
            Logger.w(TAG, "bindPlayInfoRelatedData() >>> missing momentViewModel")
            return
        }
        if (null == playerViewModel) {
            Logger.w(TAG, "bindPlayInfoRelatedData() >>> missing playerViewModel")
            return
        }
        momentViewModel.momentVersion.observe(owner) {
            notifyPlayInfo(device, false)
        }
        momentViewModel.activeSoundscape.observe(owner) {
            notifyPlayInfo(device, false)
        }
        momentViewModel.soundScapeV2State.observe(owner) {
            notifyPlayInfo(device, false)
        }
        momentViewModel.albumCoverUrl.observe(owner) {
            notifyPlayInfo(device, false)
        }
        playerViewModel.isPlaying.observe(owner) {
            notifyPlayInfo(device, false)
        }
        playerViewModel.inputSource.observe(owner) {
            notifyPlayInfo(device, false)
        }
        playerViewModel.songName.observe(owner) {
            notifyPlayInfo(device, false)
        }
        playerViewModel.artistName.observe(owner) {
            notifyPlayInfo(device, false)
        }
        playerViewModel.albumName.observe(owner) {
            notifyPlayInfo(device, false)
        }
        playerViewModel.durationMills.observe(owner) {
            notifyPlayInfo(device, false)
        }
        playerViewModel.currentMills.observe(owner) {
            notifyPlayInfo(device, false)
        }
        playerViewModel.volume.observe(owner) {
            notifyPlayInfo(device, false)
        }
        playerViewModel.albumCoverUrl.observe(owner) {
            notifyPlayInfo(device, false)
        }
    }
    // Pushes a PlayInfo snapshot to the page, once per distinct snapshot unless forceNotify is
    // set. A device that is neither Wi-Fi online nor media-player capable gets one null push that
    // clears the player, and nothing more until it becomes usable. The image arrives in two steps:
    // the snapshot is sent at once, then a coroutine fetches the image and sends the snapshot
    // again with it.
    internal fun notifyPlayInfo(device: OneDevice, forceNotify: Boolean) {
        // this device is invalid, no need to notify play info
        if (!device.isWiFiOnline() && !device.isMediaPlayerSupport()) {
            if (lastPlayInfo == null) return
            lastPlayInfo = null
            notifyPlayInfo(null)
            return
        }

        // Read at call time so the image loader receives the music service source that was current
        // when this snapshot was built.
        val musicServiceSource = MusicTools.musicServiceSource(device)
        val newPlayInfo = buildPlayInfo()
        // forceNotify skips this equality check; handleGetPlayInfo uses it so the page always
        // receives play info after asking, even when nothing changed.
        if (!forceNotify && lastPlayInfo == newPlayInfo) {
            return
        }

        // if album cover didn't change, use local cache image
        if (lastPlayInfo?.albumCacheKey == newPlayInfo.albumCacheKey) {
            newPlayInfo.imageSrc = lastPlayInfo?.imageSrc
        }

        // Stored before the image coroutine starts, so the coroutine can tell afterwards whether a
        // newer snapshot has replaced this one.
        lastPlayInfo = newPlayInfo
        notifyPlayInfo(newPlayInfo)

        // With no cover URL the first push is final, and imageSrc stays whatever the cache-key
        // check above left in it.
        val albumCoverUrl = newPlayInfo.albumCoverUrl
        if (albumCoverUrl.isNullOrBlank()) {
            return
        }

        // update image src
        viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            // A null image leaves the first push as the final one and the snapshot is not sent
            // again.
            val newImage4Src = lastRequestImage4Src(newPlayInfo, device, musicServiceSource)
            newPlayInfo.imageSrc = newImage4Src
            if (newImage4Src == null) return@launch

            // make sure that we don't miss the newest album cover
            if (lastPlayInfo != newPlayInfo) {
                lastPlayInfo?.imageSrc = newImage4Src // we will put the fresh base 64 image in advance
                Logger.d(VMTAG, "notifyPlayInfo() >>> ignore for new play info is staled")
                return@launch
            }

            notifyPlayInfo(newPlayInfo)
        }
    }

    // Runs on DISPATCHER_FAST_IO. Returns lastPlayInfo's image when its cache key equals the new
    // snapshot's; otherwise loads the cover from newPlayInfo.albumCoverUrl through
    // loadAlbumCoverBase64WithTimeout as a 75 by 75 PNG, encoded as a base64 string, using the
    // device's pid and Wi-Fi device item.
    private suspend fun lastRequestImage4Src(newPlayInfo: PlayInfo, device: OneDevice?, musicServiceSource: EnumMusicServiceSource?): String? = withContext(DISPATCHER_FAST_IO) {
        // re-use the last image
        if (lastPlayInfo?.albumCacheKey == newPlayInfo.albumCacheKey) {
            return@withContext lastPlayInfo?.imageSrc
        }

        Logger.d(VMTAG, "notifyPlayInfo() >>> get bitmap from remote song[${newPlayInfo.musicName}]")
        // request image from remote
        return@withContext loadAlbumCoverBase64WithTimeout(
            context = WAApplication.me,
            uri = newPlayInfo.albumCoverUrl,
            albumCacheKey = newPlayInfo.albumCacheKey,
            pid = device?.pid,
            format = Bitmap.CompressFormat.PNG,
            musicService = musicServiceSource,
            deviceItem = device?.wifiDevice?.deviceItem,
            width = 75,
            height = 75,
            logTag = "OneHybridViewModel[${device?.uuid}]"
        )
    }

    // Assembles a snapshot from the device fields and the moment and player view models. The
    // player type from getPlayerType decides which source supplies the cover URL and how the
    // source number, moment type, status, title and artist are mapped. Duration and position are
    // sent as whole seconds only for PLAYER; every other type sends null for both.
    private fun buildPlayInfo(): PlayInfo {
        val playerType = getPlayerType()
        val musicSource = MusicTools.mapInputSource(device.mediumSource, device.trackSource(), device.songName, device.isPlaying)
        val mixWithMusic = MusicTools.isMomentMixWithMusicActive(momentViewModel?.momentVersion?.value, momentViewModel?.soundScapeV2State?.value, device.activeSoundscapeId, device.isPlaying, musicSource)
        val soundscape = momentViewModel?.activeSoundscape?.value
        val songName = MusicTools.mapPlayerTitle(device.songName, musicSource)
        val artistName = MusicTools.mapPlayerSubTitle(device.artistName, device.albumName, musicSource)
        val durationMills = device.durationMills
        val currentMills = device.currentMills
        // MOMENT takes the cover from the moment view model; PLAYER and every other type take it
        // from the player view model.
        val albumCoverUrl = when (playerType) {
            EnumMiniPlayerType.MOMENT -> momentViewModel?.albumCoverUrl?.value
            EnumMiniPlayerType.PLAYER -> playerViewModel?.albumCoverUrl?.value
            else -> playerViewModel?.albumCoverUrl?.value
        }

        // Music id from the cached smart-button config; here it only feeds the moment subtitle
        // built in toArtistName.
        val musicId = device.smartBtnConfigExt?.config?.music?.musicId
        Logger.d("OneHybridViewModel", "buildPlayInfo() >>> UUID[${device.uuid}] pid[${device.pid}] playerType[$playerType] mediumSource[${device.mediumSource}] trackSource[${device.trackSource()}] mixWithMusic[$mixWithMusic] activeSoundscape[${soundscape?.name}] songName[$songName] artistName[$artistName] durationMills[$durationMills] currentMills[$currentMills] albumCoverUrl[$albumCoverUrl] smartConfigMusicId[$musicId]")
        return PlayInfo(
            musicSource = musicSource.toInt(playerType, mixWithMusic),
            momentType = playerType.toMomentType(soundscape?.id, mixWithMusic),
            status = playerType.toStatus(musicSource, device.isPlaying),
            musicName = playerType.toMusicName(soundscape, songName),
            artistName = toArtistName(playerType, artistName, soundscape, musicId),
            totalTime = if (EnumMiniPlayerType.PLAYER == playerType) MusicTools.millsToSecs(durationMills).toInt() else null,
            playingTime = if (EnumMiniPlayerType.PLAYER == playerType) MusicTools.millsToSecs(currentMills).toInt() else null,
            volume = device.getVolumeWithMute(),
            albumCoverUrl = MusicTools.mapPlayerAlbumCoverUrl(albumCoverUrl, musicSource),
        )
    }

    // For MOMENT the artist line is the moment subtitle built from the soundscape, the
    // smart-button music id and the localized ambient-audio text. For any other or null type the
    // mapped artist name passes through unchanged.
    private fun toArtistName(playerType: EnumMiniPlayerType?, artistName: String?, soundscape: EnumMoment?, musicId: String?): String? {
        var r: String? = artistName
        when (playerType) {
            EnumMiniPlayerType.MOMENT -> {
                r = MusicTools.mapMomentSubTitle(soundscape, musicId, WAApplication.me?.getString(R.string.ambient_audio))
            }

            else -> {}
        }
        return r
    }

    // For MOMENT the title is the moment's display name, or null when no moment is active; for any
    // other type the mapped song name passes through unchanged.
    private fun EnumMiniPlayerType?.toMusicName(moment: EnumMoment?, songName: String?): String? {
        var r: String? = songName
        when (this) {
            EnumMiniPlayerType.MOMENT -> {
                r = moment?.displayNameStringRes?.let { WAApplication.me.getString(it) }
            }

            else -> {}
        }
        return r
    }

    /**
     * Scene number for the page. A moment without music mixed in is always 0; HDMI gives 5, and
     * unknown or null sources give 0.
     */
    private fun EnumInputSource?.toInt(playerType: EnumMiniPlayerType?, mixWithMusic: Boolean): Int {
        if (EnumMiniPlayerType.MOMENT == playerType && !mixWithMusic) return 0

        // Example: PLAYER on SPOTIFY gives 10; a MOMENT mixed with WIFI music gives 3; the same
        // MOMENT without mixing gives 0 whatever the source.
        return when (this) {
            EnumInputSource.BT -> 1
            EnumInputSource.OPTICAL -> 2
            EnumInputSource.WIFI -> 3
            EnumInputSource.AUX -> 4
            EnumInputSource.HDMI -> 5
            EnumInputSource.TV -> 6
            EnumInputSource.SPOTIFY -> 10
            else -> 0
        }
    }

    // Moment type for the page: the soundscape id is sent when the player type is MOMENT or a
    // moment is mixed with music, and 0 otherwise; a missing id also gives 0. Example: PLAYER with
    // mixing and id 4 gives 4, while PLAYER without mixing gives 0 regardless of the id.
    private fun EnumMiniPlayerType?.toMomentType(soundScapeId: Int?, mixWithMusic: Boolean): Int {
        if (EnumMiniPlayerType.MOMENT != this && !mixWithMusic) return 0

        return soundScapeId ?: 0
    }

    // Play status code: a moment always reports 1. A player reports 0 without a known source, 3
    // for AUX, HDMI and TV, otherwise 1 while playing and 2 when paused; any other or null type
    // reports 0. Example: PLAYER on BT while paused gives 2.
    private fun EnumMiniPlayerType?.toStatus(musicSource: EnumInputSource?, playing: Boolean): Int = when (this) {
        EnumMiniPlayerType.MOMENT -> 1
        EnumMiniPlayerType.PLAYER -> when (musicSource) {
            null -> 0

            EnumInputSource.AUX,
            EnumInputSource.HDMI,
            EnumInputSource.TV -> 3

            else -> if (playing) 1 else 2
        }

        else -> 0
    }

    // Gets the firmware check response through getFwCheckRspWithTimeout. A null response returns
    // null and leaves the previous checkFwRsp in place. A response is cached in checkFwRsp before
    // availability is computed by OneOtaActivity.isOtaAvailable, so handleEnterOTA can launch the
    // OTA page later without checking again.
    private suspend fun fetchOTAStatus(device: OneDevice): OTAStatus? {
        val checkFWResp = device.getFwCheckRspWithTimeout(VMTAG)
        if (checkFWResp == null) {
            Logger.w(VMTAG, "fetchOTAStatus() >>> fail to get check fw rsp")
            return null
        }

        this.checkFwRsp = checkFWResp
        val otaAvailable: Boolean = OneOtaActivity.isOtaAvailable(device, checkFWResp)
        Logger.d(VMTAG, "fetchOTAStatus() >>> available[$otaAvailable]")

        return OTAStatus(available = otaAvailable)
    }

    private fun handleEffectLabInfo(activity: Activity, device: OneDevice, callback: (code: String?, message: String?, data: JSONObject?) -> Unit) {
        EffectLabActivity.launchEffectLab(activity, device)
        callback("0", null, null)
    }

    // The page may send an id of the music service to open. Blank or missing data gives a null id,
    // which is still passed to str2Enum, and the dialog event is emitted either way before 0 is
    // answered.
    private fun handleEnterMusicService(data: JsonObject?, device: OneDevice, callback: (code: String?, message: String?, data: JSONObject?) -> Unit) {
        val json = data?.toString()
        val enterMusicService = if (json.isNullOrBlank()) null else GsonUtil.parseJsonToBean(json, EnterMusicService::class.java)
        sendEvent(OHVMEvent.PopMusicServiceDialog(EnumMusicServiceSource.str2Enum(enterMusicService?.id)))
        callback("0", null, null)
    }

    // Answers with the string values of the music services enabled for the device's Wi-Fi device
    // item, wrapped in a MusicServiceList.
    private fun handleGetMusicService(callback: (code: String?, message: String?, data: JSONObject?) -> Unit) {
        val ids = this.getEnableMusicServiceIds()
        callback("0", null, JSONObject(GsonUtil.parseBeanToJson(MusicServiceList(ids))))
    }

    // Opens product settings with REQ_CODE_PLAY as the request code; the portal's Boolean result
    // becomes 0 or -1.
    private fun handleEnterProductSettings(activity: CommonHybridActivity, device: OneDevice, callback: (code: String?, message: String?, data: JSONObject?) -> Unit) {
        val portal = BaseProductSettingsActivity.portal(activity, device, REQ_CODE_PLAY)
        callback(if (portal) "0" else "-1", null, null)
    }

    private fun getEnableMusicServiceIds(): List<String> {
        return MusicServiceProvider.getEnableSources(this.device.wifiDevice?.deviceItem)
            .map { it.strValue }
    }

    // The custom EQ is identified only by id "0"; the 7-band build also uses "0" as customEQId and
    // as the one item kept when presets are unsupported.
    private fun EQListItem.isCustomEQ() = "0" == eqID

    // Answers 0 right after emitting the guide event; the dialog itself is shown by whatever
    // collects eventStream.
    private fun handleEnterCalibration(callback: (code: String?, message: String?, data: JSONObject?) -> Unit) {
        sendEvent(OHVMEvent.ShowCalibrationGuideDialog)
        callback("0", null, null)
    }

    // This and the next three handlers share one pattern: portalActivity opens the target screen
    // for this device, and its Boolean result becomes 0 or -1.
    private fun handleEnterRemoteControl(activity: CommonHybridActivity, callback: (code: String?, message: String?, data: JSONObject?) -> Unit) {
        val portal = activity.portalActivity(RemoteControllerActivity::class.java, device)
        callback(if (portal) "0" else "-1", null, null)
    }

    private fun handleEnterRename(activity: CommonHybridActivity, callback: (code: String?, message: String?, data: JSONObject?) -> Unit) {
        val portal = activity.portalActivity(RenameDeviceActivity::class.java, device)
        callback(if (portal) "0" else "-1", null, null)
    }

    // enterCreateASystem, connectToSoundbar and enterHomeTheatre all land here and open the same
    // multichannel screen.
    private fun handleEnterHomeTheatre(activity: CommonHybridActivity, callback: (code: String?, message: String?, data: JSONObject?) -> Unit) {
        val portal = activity.portalActivity(MultichannelActivity::class.java, device)
        callback(if (portal) "0" else "-1", null, null)
    }

    private fun handleEnterWifiStreaming(activity: CommonHybridActivity, callback: (code: String?, message: String?, data: JSONObject?) -> Unit) {
        val portal = activity.portalActivity(WiFiStreamingDetailActivity::class.java, device)
        callback(if (portal) "0" else "-1", null, null)
    }

    // A hidden card sends NOT_DISPLAYED with no network name. A visible card sends
    // NEVER_SETUP_BEFORE with the cached network name, which can be null. It is called from the
    // networkCardVisible observer and from the getNetworkInfo event.
    internal suspend fun notifyNetworkInfo(isVisible: Boolean) {
        if (!isVisible) {
            notifyNetworkInfo(NetworkInfo(viewStyle = EnumNetworkCardViewStyle.NOT_DISPLAYED.value, essid = null))
        } else {
            val eSSID = eSSIDFromCache()
            notifyNetworkInfo(NetworkInfo(viewStyle = EnumNetworkCardViewStyle.NEVER_SETUP_BEFORE.value, essid = eSSID))
        }
    }
    // Shared debouncer created with 1500 and viewModelScope; the studio light setter sends its
    // combined request through it.
    private val debouncer = CoroutineClickDebouncer(1500, viewModelScope)

    // True while the device is not Wi-Fi online; exposed through networkCardVisible with repeated
    // values filtered out.
    private val _networkCardVisible = MutableLiveData<Boolean>()

    // The first call reads the device's cache entry by uuid on DISPATCHER_IO and decrypts the name
    // when the entry says it is encrypted. A missing application context, uuid or cache entry
    // memoises null. The flag is set before the read starts, so later calls return the field and
    // never read again.
    private suspend fun eSSIDFromCache(): String? {
        return if (sESSIDRestoreFlag) {
            sESSID
        } else {
            sESSIDRestoreFlag = true
            val deviceCache = withContext(DISPATCHER_IO) {
                WAApplication.me?.let { me ->
                    device.uuid?.let { udn ->
                        LocalCacheAdapter.getTargetDeviceCache(me, udn)
                    }
                }
            }
            sESSID = deviceCache?.let {
                with(LocalCacheAdapter) { it.eSSID.toDecryptedIfNeed(it.isEncrypted) }
            }
            sESSID
        }
    }

    // Called from onCreate; because observers go through distinctUntilChanged, only an actual
    // change of visibility reaches them.
    internal fun refreshNetworkCardViewStyle() {
        _networkCardVisible.value = !device.isWiFiOnline()
    }

    // Answers 0 right after emitting the event; the setup flow itself is run by whatever collects
    // eventStream.
    private fun handleEnterSetupNetwork(callback: ICallback) {
        sendEvent(OHVMEvent.EnterWiFiSetupFlow)
        callback("0", null, null)
    }

    // Answers with the display text for the device's current active soundscape id, built by
    // toMomentStatus.
    private fun handleGetMomentStatus(callback: ICallback) {
        val activeSoundscapeId = device.activeSoundscapeId
        val momentStatus = activeSoundscapeId.toMomentStatus()
        Logger.d(TAG, "handleGetMomentStatus() >>> activeId[$activeSoundscapeId] status[$momentStatus]")
        callback("0", null, JSONObject(GsonUtil.parseBeanToJson(momentStatus)))
    }

    // Pushes the moment text for the given id, or for the device's active soundscape id when the
    // argument is null; onResume calls it with null.
    @PublishedApi internal fun refreshMoment(id: Int? = null) {
        val activeSoundscapeId = id ?: device.activeSoundscapeId
        val momentStatus = activeSoundscapeId.toMomentStatus()
        Logger.d(TAG, "refreshMoment() >>> activeId[$activeSoundscapeId] status[$momentStatus]")
        notifyMomentStatus(momentStatus)
    }

    // Maps a soundscape id to display text. The playlist moment shows the current musicId and
    // falls back to its own display name when musicId is null or blank. Other known moments use
    // their display name from the app language context, and an unknown id gives null text.
    private fun Int?.toMomentStatus(): MomentStatus {
        val txt = when (val moment = EnumMoment.fromValue(this)) {
            EnumMoment.MOMENT_PLAYLIST -> {
                musicId.value?.ifBlank {
                    WAApplication.me.getString(EnumMoment.MOMENT_PLAYLIST.displayNameStringRes)
                } ?: WAApplication.me.getString(EnumMoment.MOMENT_PLAYLIST.displayNameStringRes)
            }
            else -> {
                moment?.displayNameStringRes?.let { WAApplication.me.mAppLanguageContext.getString(it) }
            }
        }
        return MomentStatus(txt)
    }

    // The page is first told that no update is available, then receives the real result. A failed
    // firmware check sends nothing more, so the page keeps the not-available state.
    private fun checkOtaStatus() {
        viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            notifyOtaStatus(OTAStatus(false))
            val status = fetchOTAStatus(device)
            status?.also { notifyOtaStatus(it) }
        }
    }

    // Runs the album list update for an alarm context item on DISPATCHER_FAST_MAIN; it is called
    // from albumMetadataObserver.
    private fun updateMusicList(item: AlarmContextItem) {
        viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            updateMusicListAlbum(item)
        }
    }

    // <editor-fold defaultstate="collapsed" desc="LightInfo">
    private fun handleGetHKStudioLightInfo(callback: ICallback) {
        // Answers with a snapshot built from the cached light info only when one can be built, and
        // always asks the device again afterwards. The fresh values reach the page through
        // onGetLightInfo, not through this callback.
        Logger.d(TAG, "LIGHT_INFO_RELATED handleGet() >>> uuid[${device.uuid}] lightInfoExt:${device.lightInfoExt}")
        val targetInfo = with(BeanMap) { device.collectStudioLightInfo() }
        if (targetInfo != null) {
            Logger.d(TAG, "LIGHT_INFO_RELATED handleGet() >>> uuid[${device.uuid}] targetInfo:${GsonUtil.parseBeanToJson(targetInfo)}")
            callback("0", null, JSONObject(GsonUtil.parseBeanToJson(targetInfo)))
        }
        // refresh proactively.
        device.getLightInfo()
    }

    // Converts the page's light settings into a device request: booleans become "1" or "0" and
    // numbers become strings, so a brightness of 80 is sent as "80". Each non-null field is
    // written into the cached light info at once, so a following get reflects it before the device
    // confirms. Null data answers -1; any other data answers 0, even when it does not parse.
    private fun handleSetHKStudioLightInfo(data: JsonObject?, callback: ICallback) {
        Logger.d(TAG, "LIGHT_INFO_RELATED handleSet() >>> uuid[${device.uuid}] data:$data")
        if (data != null) {
            val lightInfo = GsonUtil.parseJsonToBean(data.toString(), JSHKStudioLightInfo::class.java)
            Logger.d(TAG, "LIGHT_INFO_RELATED handleSet() >>> uuid[${device.uuid}] lightInfo:$lightInfo")
            if (lightInfo != null) {
                val enable = lightInfo.enable?.let { if (it) "1" else "0" }
                val activePattern = lightInfo.activePattern?.let { Pattern(it.id, it.level?.toString()) }
                val brightness = lightInfo.brightness?.toString()
                val dynamicLevel = lightInfo.dynamicLevel?.toString()
                val lightElement = lightInfo.lightElement?.toString()
                val projectionLightingStatus = lightInfo.projectionLightingStatus?.let { if (it) "1" else "0" }
                val setLightInfoRequest = SetLightInfoRequest(
                    enable, activePattern, brightness, dynamicLevel, lightElement, projectionLightingStatus
                )
                if (enable != null) {
                    device.lightInfoExt?.lightInfo?.enable = enable
                }
                if (activePattern != null) {
                    // The chosen pattern's level is also copied into the matching
                    // supported-pattern entry, so the active pattern and the support list in the
                    // cache agree.
                    device.lightInfoExt?.lightInfo?.activePattern = activePattern
                    device.lightInfoExt?.lightInfo
                        ?.supportList?.firstOrNull { it.id == activePattern.id }
                        ?.level = activePattern.level
                }
                if (brightness != null) {
                    device.lightInfoExt?.lightInfo?.brightness = brightness
                }
                if (dynamicLevel != null) {
                    device.lightInfoExt?.lightInfo?.dynamicLevel = dynamicLevel
                }
                if (lightElement != null) {
                    device.lightInfoExt?.lightInfo?.lightElement = lightElement
                }
                if (projectionLightingStatus != null) {
                    device.lightInfoExt?.lightInfo?.projectionLight = projectionLightingStatus
                }
                // Pattern colour reset and wand effect are sent to the device immediately, outside
                // the debouncer and outside the combined request.
                val resetPatternColorId = lightInfo.resetPatternColorId
                if (resetPatternColorId != null) {
                    device.resetLightPatternColor(resetPatternColorId)
                }
                val wandEffect = lightInfo.setLightWandEffect
                if (wandEffect != null) {
                    device.setLightWandEffect(wandEffect.toInt())
                }
                Logger.d(TAG, "LIGHT_INFO_RELATED handleSet() >>> uuid[${device.uuid}] setLightInfoRequest:$setLightInfoRequest")
                // The combined request goes through the debouncer only when at least one of its
                // six fields is set; a payload carrying only a reset or a wand effect sends
                // nothing more.
                if (listOf(enable, activePattern, brightness, dynamicLevel, lightElement, projectionLightingStatus).any { it != null }) {
                    debouncer.onClick { device.setLightInfo(setLightInfoRequest) }
                }
            }
            callback("0", null, null)
        } else {
            callback("-1", null, null)
        }
    }

    // Answers with the cached audio source snapshot when one can be built. It then makes sure
    // feature support is known, querying the device when it is not cached, and requests the source
    // list only when the device supports source switching and its model configuration lists
    // AudioSource. The list arrives through onGetDeviceAudioSourceList; a missing pid or model
    // capability ends the method without further requests.
    private suspend fun handleGetDeviceAudioSource(callback: ICallback) {
        Logger.d(TAG, "AUDIO_SOURCE handleGet() >>> uuid[${device.uuid}] deviceAudioSourceExt:${device.deviceAudioSourceExt}")
        Logger.i(TAG, "AUDIO_SOURCE handleGet() >>> uuid[${device.uuid}] isSupportAudioSourceSwitch:${device.isSupportAudioSourceSwitch()}")
        val targetInfo = with(BeanMap) { device.collectAudioSourceInfo() }
        if (targetInfo != null) {
            Logger.d(TAG, "AUDIO_SOURCE handleGet() >>> uuid[${device.uuid}] targetInfo:${GsonUtil.parseBeanToJson(targetInfo)}")
            callback("0", null, JSONObject(GsonUtil.parseBeanToJson(targetInfo)))
        }
        val featureSupport = device.featSupportExt?.featSupport ?: getFeatureSupport(device)
        val pid = device.pid ?: return
        val configuration = AppConfigurationUtils.getModelConfig(pid)
        val capability = configuration?.capability ?: return
        if (featureSupport.isSupportAudioSourceSwitch() && capability.contains(ProductFeature.AudioSource)) {
            device.getDeviceAudioSourceList()
        }
    }
    // </editor-fold>
    val eventStream = MutableSharedFlow<OHVMEvent>()
    override val tag: String = "OneHybridViewModel"
    // Coupon campaign found by the latest status lookup; the copy, redeem and click handlers read
    // the coupon code and campaign id from it.
    var campaign: CampaignResponse? = null
    override var brEdrConnectStatusListener: ((EnumConnectionStatus, BaseBrEdrSession<*, *, *>) -> Unit)? = null
    // Invoked by the proxy's onGattStatusChanged for every status except a disconnect while the
    // device is still network connected.
    override var gattConnectStatusListener: ((EnumConnectionStatus, BaseGattSession<*, *, *>) -> Unit)? = null
    // Page channel used for the direct notifyObj pushes in this class; when it is null those
    // pushes are skipped.
    override var notificationInvoker: IHybridNotification? = null

    // Coroutine that holds the LED on in handlePrimaryGreenLED; non-null means a hold is active.
    var primaryGreenLEDJob: Job? = null

    // Device listener bound to the screen's lifecycle owner. Most callbacks hand their work to
    // viewModelScope with DISPATCHER_FAST_MAIN before touching the page; general config, battery
    // status and rear speaker updates launch with viewModelScope's own dispatcher.
    inner class OneDeviceListenerProxy(owner: LifecycleOwner) : IOneDeviceListener {
        private val owner: LifecycleOwner = owner
        private val activity: FragmentActivity? = owner as? FragmentActivity
    

        /**
         * Reacts only when the uuid equals this device's Wi-Fi device item uuid; cast group
         * changes reported for any other uuid are ignored.
         */
        override fun onUpnpSetCastGroup(uuid: String, result: GetGroupInfo?) {
            super.onUpnpSetCastGroup(uuid, result)

            Logger.d(
                "OneHybridViewModel",
                "onUpnpSetCastGroup() >>> [${device.uuid}] [$uuid] [${device.wifiDevice?.deviceItem?.uuid}] $result"
            )
            if (uuid == device.wifiDevice?.deviceItem?.uuid) {
                viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                    notifyUpnpCastGroup()
                }
            }
        }

        /**
         * Refreshes the cast group on the page after every set result, successful or not.
         */
        override fun onSetCastGroup(success: Boolean) {
            super.onSetCastGroup(success)
            Logger.d("OneHybridViewModel", "onSetCastGroup() >>> [${device.uuid}]")
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                notifyCastGroup()
            }
        }

        override fun setMusicServiceOpened(isOpened: Boolean) {
            super.setMusicServiceOpened(isOpened)
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                handleMusicServiceOpened(isOpened)
            }
        }

        override fun onGattStatusChanged(status: EnumConnectionStatus, session: BaseGattSession<*, *, *>) {
            Logger.d("OneHybridViewModel", "onGattStatusChanged status: $status")
            Logger.w("OneHybridViewModel", "onGattStatusChanged device: $device")
            Logger.w("OneHybridViewModel", "onGattStatusChanged isNetworkConnected: " +device.isNetworkConnected())

            // 如果设备连接了 Wi-Fi网络，则认为蓝牙不算断开，不再触发该回调
            if (status.isDisconnected && device.isNetworkConnected()) return

            // Every other status, including a disconnect while the device is off the network,
            // reaches the screen's listener.
            gattConnectStatusListener?.invoke(status, session)
        }

        /**
         * Saves device info only for a successful response that carries info; without an
         * application context nothing happens at all.
         */
        override fun onDeviceInfo(rsp: GetDeviceInfoResponse) {
            val context = WAApplication.me ?: return
            val deviceInfo = rsp.deviceInfo
            if (rsp.success() && deviceInfo != null) {
                viewModelScope.launch(DISPATCHER_DEFAULT) {
                    saveDeviceInfo(context)
                }
            }
        }

        override fun onGetGroupParameter(rsp: GetGroupParameterRsp) {
            super.onGetGroupParameter(rsp)
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                notifyGroupParameter()
            }
        }

        /**
         * The rear list is passed on unchanged to notifyRearsAndUpdateFeature inside a coroutine.
         */
        override fun onSpeakerRearNotify(rears: List<Rear>) {
            super.onSpeakerRearNotify(rears)
            Logger.i("OneHybridViewModel", "onSpeakerRearNotify() >>> [${device.uuid}] rear_speaker_status rears:$rears")
            viewModelScope.launch {
                notifyRearsAndUpdateFeature(rears)
            }
        }

        override fun onSurroundState(level: Int) {
            super.onSurroundState(level)
            Logger.i("OneHybridViewModel", "onSurroundState() >>> [${device.uuid}] rear_speaker_status level:$level")
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                updateSurroundLevel(level)
            }
        }

        override fun onSodState(state: SodState) {
            super.onSodState(state)
            Logger.i("OneHybridViewModel", "onSodState() >>> [${device.uuid}] rear_speaker_status state:$state")
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                updateSodState(state)
            }
        }

        override fun onRearSpeakerVolume(rsp: RearSpeakerVolumeResponse) {
            super.onRearSpeakerVolume(rsp)
            Logger.i("OneHybridViewModel", "onRearSpeakerVolume() >>> [${device.uuid}] rear_speaker_status rsp:$rsp")
        }

        override fun onGeneralConfigNotify(value: GeneralConfig) {
            viewModelScope.launch {
                notifyGeneralConfig(value)
            }
        }

        override fun onBatteryStatus(rsp: BatteryStatusResponse) {
            viewModelScope.launch {
                notifyBatteryStatus()
            }
        }

        override fun onGetSmartBtnConfig(rsp: GetSmartBtnConfigRsp) {
            Logger.i("OneHybridViewModel", "onGetSmartBtnConfig() >>> [${device.uuid}] rsp:$rsp")
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                refreshSmartBtnConfig(rsp)
            }
        }

        override fun onC4aPermissionStatus(rsp: C4aPermissionStatusResponse) {
            Logger.i("OneHybridViewModel", "onC4aPermissionStatus() >>> [${device.uuid}] rsp:$rsp")
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                notifyC4aPermissionStatus()
            }
        }

        /**
         * Forwarded to the page only when Tools.overThreshold(lastSetEQTs, 500L) is true. Since
         * handleSetEQ restamps lastSetEQTs on each page write, the check is always measured from
         * the latest write.
         */
        override fun onEQ(eqResponse: EQResponse) {
            val debounce = Tools.overThreshold(lastSetEQTs, 500L)
            Logger.d("OneHybridViewModel", "onEQ() >>> [${device.uuid}] debounce[$debounce] rsp:$eqResponse")
            if (!debounce) return
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                notifyEq(eqResponse)
            }
        }

        /**
         * Same lastSetEQTs check as onEQ, applied to list notifications from 7-band devices.
         */
        override fun onEQList(eqListResponse: EQListResponse) {
            val debounce = Tools.overThreshold(lastSetEQTs, 500L)
            Logger.d("OneHybridViewModel", "onEQList() >>> [${device.uuid}] debounce[$debounce] rsp:$eqListResponse")
            if (!debounce) return
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                notifyEqList(eqListResponse)
            }
        }

        override fun onGetLightInfo(response: GetLightInfoResponse?) {
            super.onGetLightInfo(response)

            Logger.d("OneHybridViewModel", "LIGHT_INFO_RELATED onGetLightInfo() >>> [${device.uuid}] rsp:$response")

            // Feature support must already be cached; without it the response is ignored and the
            // page is not updated.
            val support = device.featSupportExt?.featSupport ?: return

            // Light element and projection values are kept only when the device supports them.
            // Unparsable numbers become null, except supported-pattern levels, which fall back to
            // 0. Example: support-list levels "3" and "x" give 3 and 0, and enable is true only
            // for "1".
            response?.lightInfo?.let { lightInfo ->
                val enable = lightInfo.enable == "1"
                val lightLevel = lightInfo.lightElement.takeIf { support.isSupportLightElement() == true }
                val projectionLevel = lightInfo.projectionLight.takeIf { support.isProjectionLightSupport() == true }?.let { it == "1" }
                val patterns = lightInfo.supportList?.map { it.id to (it.level?.toIntOrNull() ?: 0) }?.toMutableList()
                val activePattern = lightInfo.activePattern?.let { it.id to it.level?.toIntOrNull() }
                val brightness = lightInfo.brightness?.toIntOrNull()
                val dynamicLevel = lightInfo.dynamicLevel?.toIntOrNull()
                val jshkLevel = lightLevel?.toIntOrNull()

                val targetInfo = JSHKStudioLightInfo(
                    enable = enable,
                    activePattern = activePattern?.run {
                        JSHKPattern(first, second)
                    },
                    supportPatterns = patterns?.map { e -> JSHKPattern(e.first, e.second) }?.toMutableList(),
                    brightness = brightness,
                    dynamicLevel = dynamicLevel,
                    lightElement = jshkLevel,
                    projectionLightingStatus = projectionLevel
                )

                Logger.d("OneHybridViewModel", "LIGHT_INFO_RELATED onGetLightInfo() >>> [${device.uuid}] targetInfo:$targetInfo")

                viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                    notifyTargetLightInfo(targetInfo)
                }
            }
        }
    

        /**
         * Merges every non-null field of the notification into the cached light info, updating the
         * matching supported pattern's level the same way handleSetHKStudioLightInfo does. It then
         * rebuilds the snapshot from the cache and pushes it when one can be built; with no cached
         * light info nothing is merged.
         */
        override fun onNotifyLightInfo(response: SetLightInfoRequest?) {
            super.onNotifyLightInfo(response)
            Logger.d(TAG, "LIGHT_INFO_RELATED onNotifyLightInfo() >>> [${device.uuid}] rsp:$response")
            response?.let { rsp ->
                device.lightInfoExt?.lightInfo?.apply {
                    rsp.enable?.let { enable = it }
                    rsp.activePattern?.let { ocPattern ->
                        activePattern = ocPattern
                        device.lightInfoExt?.lightInfo?.supportList
                            ?.firstOrNull { supportedPattern ->
                                supportedPattern.id == ocPattern.id
                            }
                            ?.let { supportedPattern -> supportedPattern.level = ocPattern.level }
                    }
                    rsp.brightness?.let { brightness = it }
                    rsp.dynamicLevel?.let { dynamicLevel = it }
                    rsp.lightElement?.let { lightElement = it }
                    rsp.projectionLight?.let { projectionLight = it }
                }
                Logger.d(TAG, "LIGHT_INFO_RELATED onNotifyLightInfo() >>> [${device.uuid}] lightInfo:${device.lightInfoExt?.lightInfo}")
                val targetInfo = with(BeanMap) { device.collectStudioLightInfo() }
                targetInfo?.let { studioInfo ->
                    Logger.d(TAG, "LIGHT_INFO_RELATED onNotifyLightInfo() >>> uuid[${device.uuid}] targetInfo:${GsonUtil.parseBeanToJson(studioInfo)}")
                    Logger.d(TAG, "LIGHT_INFO_RELATED onNotifyLightInfo() >>> [${device.uuid}] targetInfo:$studioInfo")
                    viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                        notifyLightInfo(studioInfo)
                    }
                }

            }
        }

        /**
         * Pushes the list to the page only when the response carries audio source info.
         */
        override fun onGetDeviceAudioSourceList(response: GetDeviceAudioSourceListResponse?) {
            super.onGetDeviceAudioSourceList(response)
            Logger.d(TAG, "AUDIO_SOURCE onGetDeviceAudioSourceList() >>> uuid[${device.uuid}] response:$response")
            response?.audioSourceInfo?.let {
                viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                    notifyAudioSource(it)
                }
            }
        }

        /**
         * Writes the converted active source into the cached audio source info and pushes the
         * result. A null source, or no cached audio source info, sends nothing.
         */
        override fun onMediumSource(source: String?) {
            super.onMediumSource(source)
            Logger.d(TAG, "AUDIO_SOURCE onMediumSource() >>> uuid[${device.uuid}] source:$source")
            source?.let {
                device.deviceAudioSourceExt?.deviceAudioSourceInfo?.apply {
                    activeSource = it.convertDeviceAudioSourceValue()
                }?.let { audioSourceInfo ->
                    val jsAudioSourceInfo = with(BeanMap) { audioSourceInfo.toJsAudioSourceInfo() }
                    viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                        notifyMediumSourceInfo(jsAudioSourceInfo)
                    }
                }
            }
        }

        /**
         * Drops mode 0 from the supported list and treats auto as on when autoModeSwitch is 1 or
         * the response reports on. Example: supported modes [0, 1, 2] become [1, 2]. uiState is
         * updated before the launch, so later reads already see the new mode.
         */
        override fun onGetSmartMode(response: GetSmartModeRsp) {
            super.onGetSmartMode(response)
            // js event
            Logger.d(TAG, "SMART_MODE onGetSmartMode() >>> [${device.uuid}] rsp:$response")
            val manualModes = response.supportManualModes?.filter { it != 0 }
            val jsFeature = uiState.jsSoundbarFeature.copy(
                smartMode = JsSoundbarFeature.SmartMode(
                    autoSwitch = response.autoModeSwitch == 1 || response.isOn(),
                    activeIndex = response.manualMode,
                    supportList = manualModes
                )
            )
            uiState = uiState.copy(
                jsSoundbarFeature = jsFeature
            )
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                notifySmartModeFeatureFromGet(jsFeature)
            }
        }

        /**
         * The supported list comes from the cached smart mode info without the 0 filter applied in
         * onGetSmartMode; auto is on when autoModeSwitch is 1 or the status is "on".
         */
        override fun onNotifySmartMode(response: SetSmartModeRequest) {
            super.onNotifySmartMode(response)
            // js event
            Logger.d(TAG, "SMART_MODE onNotifySmartMode() >>> [${device.uuid}] rsp:$response")
            val jsFeature = uiState.jsSoundbarFeature.copy(
                smartMode = JsSoundbarFeature.SmartMode(
                    autoSwitch = response.autoModeSwitch == 1 || response.status == "on",
                    activeIndex = response.manualMode,
                    supportList = device.smartModeInfoExt?.smartModeInfo?.supportManualModes
                )
            )
            uiState = uiState.copy(
                jsSoundbarFeature = jsFeature
            )
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                notifySmartModeFeature(jsFeature)
            }
        }

        override fun notifyProdSetting(response: ProdSettingResponse?) {
            super.notifyProdSetting(response)
            // js notify
            Logger.d(TAG, "notifyProdSetting() >>> [${device.uuid}] response:$response")
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                notifyProdSettingBroadcasting(response)
            }
        }
    }

    // Needs an "activeAudioSourceId" string in the data. It sends that id and answers 0 without
    // waiting for the device; missing data or a missing key answers -1.
    private fun handleSetDeviceAudioSource(
        data: JsonObject?,
        callback: (code: String, msg: String?, json: JSONObject?) -> Unit
    ) {
        Logger.d("OneHybridViewModel", "AUDIO_SOURCE handleSet() >>> uuid[${device.uuid}] data:${data}")
        data?.let {
            data["activeAudioSourceId"]?.asString?.let {
                device.setDeviceAudioSource(SetDeviceAudioSourceRequest(it))
                callback("0", null, null)
                return
            }
        }
        callback("-1", null, null)
    }

    // Delegates to QSymphonyHelper on viewModelScope; success answers 0 with the info as JSON, an
    // error answers -1. The data is only logged.
    private fun handleGetQSymphonyInfo(
        data: JsonObject?,
        callback: (code: String, msg: String?, json: JSONObject?) -> Unit
    ) {
        Logger.d("OneHybridViewModel", "handleGetQSymphonyInfo() >>> uuid[${device.uuid}] data:${data}")

        QSymphonyHelper.getQSymphonyInfo(viewModelScope, device, {
            Logger.d("OneHybridViewModel", "handleGetQSymphonyInfo#getQSymphonyInfo() >>> $it")
            val json = GsonUtil.parseBeanToJson(it)
            callback("0", "success", JSONObject(json))
        }, {
            Logger.e("OneHybridViewModel", "handleGetQSymphonyInfo#getQSymphonyInfo() >>> error")
            callback("-1", null, null)
        })
    }

    // Opens the full player only for playable devices that are Wi-Fi online or support the media
    // player, the same availability test notifyPlayInfo uses.
    private fun handleEnterFullPlayer(
        device: OneDevice,
        activity: CommonHybridActivity,
        callback: (code: String, msg: String?, json: JSONObject?) -> Unit
    ) {
        if (device.isNonePlayableDevice()) {
            Logger.w(
                "OneHybridViewModel",
                "handleEnterFullPlayer() >>> sub device not able to enter full player. [${device.uuid}]"
            )
            return
        }
        if (!device.isWiFiOnline() && !device.isMediaPlayerSupport()) {
            Logger.w(
                "OneHybridViewModel",
                "handleEnterFullPlayer() >>> device neither wifi online nor ble controllable. [${device.uuid}]"
            )
            return
        }
        activity.portalActivity(FullPlayerActivity::class.java, device)
        callback("0", null, null)
    }

    // Chooses between the 7-band list form and the single-setting form by getSupport7BandsEq.
    // Feature support is fetched from the device when it is not cached; here its value is only
    // logged.
    private suspend fun syncBuildGetEQ(
        device: OneDevice,
        eqResponse: EQResponse? = null,
        eqListResponse: EQListResponse? = null,
    ): GetEQ? {
        val featSupportExt = device.featSupportExt
        Logger.d(
            "OneHybridViewModel",
            "syncBuildGetEQ() >>> cached featSupport:\n${featSupportExt?.featSupport.toString()}"
        )
        val featSupport = device.featSupportExt?.featSupport ?: getFeatureSupport(device)
        Logger.d("OneHybridViewModel", "syncBuildGetEQ() >>> featSupport:\n${GsonUtil.parseBeanToJson(featSupport)}")

        val band = device.featSupportExt?.featSupport?.userEQ?.band
        Logger.d("OneHybridViewModel", "syncBuildGetEQ() >>> featSupport band:\n$band, ${device.getSupport7BandsEq()}")

        return if (device.getSupport7BandsEq()) {
            syncBuild7BandsGetEQ(eqListResponse)
        } else {
            syncBuildNon7BandsGetEQ(eqResponse)
        }
    }

    // Uses the given list response or queries the device. A failed response returns null, which
    // makes callers skip both the reply and the notification. On success isEnable is true and
    // customEQId is fixed to "0".
    private suspend fun syncBuild7BandsGetEQ(
        eqListResponse: EQListResponse? = null,
    ): GetEQ? {
        val eqListExt = device.eqListExt
        Logger.d("OneHybridViewModel", "syncBuild7BandsGetEQ() >>> cached eqList:\n${eqListExt?.data.toString()}")
        val responseLatest = eqListResponse ?: getEQList(device)
        Logger.d("OneHybridViewModel", "syncBuild7BandsGetEQ() >>> eqList:\n${GsonUtil.parseBeanToJson(responseLatest)}")
        if (!responseLatest.success()) {
            Logger.w("OneHybridViewModel", "syncBuild7BandsGetEQ() >>> fail to get eq list")
            return null
        }
        val id = responseLatest.activeEQID
        // Example: ids "0", "1" and "2" on a device without preset support leave only "0".
        val list = mapToEQList(responseLatest.eqList)
            ?.filter {
                device.getSupportPresetEq() || it.eqId == "0" // filter out all preset eq if the device not supported
            }
        return GetEQ(
            isEnable = true,
            currentEQId = id,
            customEQId = "0",
            eqList = list,
        )
    }

    // Single-setting form; it never returns null, and a failed response is reported as isEnable
    // false. Current and custom ids are both the setting's own id, and the list holds at most that
    // one setting.
    private suspend fun syncBuildNon7BandsGetEQ(
        eqResponse: EQResponse? = null,
    ): GetEQ {
        val eqExt = device.eqExt
        Logger.d("OneHybridViewModel", "syncBuild7BandsGetEQ() >>> cached eqRsp:\n${eqExt?.data.toString()}")
        val responseLatest = eqResponse ?: getEQ(device)
        Logger.d("OneHybridViewModel", "syncBuildNon7BandsGetEQ() >>> eqRsp:\n${GsonUtil.parseBeanToJson(responseLatest)}")
        val eqSetting = responseLatest.eqSetting
        return GetEQ(
            isEnable = responseLatest.success(),
            currentEQId = eqSetting?.eqID,
            customEQId = eqSetting?.eqID,
            eqList = mapToEQList(eqSetting)
        )
    }




    init {
        Logger.d("OneHybridViewModel", "IF_SCREEN_CHANGED >>> init vm=${this}")
    }

    // MusicSDK
    val loginHelper: MusicServiceSDKHelper =
        MusicServiceSDKHelper("OneHybridViewModel", viewModelScope) { device }

    // Second listener, for soundscape and QSymphony updates. It is registered at the end of
    // onCreate and removed in onDestroy, independently of the proxy.
    private val deviceListener: IOneDeviceListener = object : IOneDeviceListener {
        override fun onSoundscapeV2State(rsp: GetSoundscapeV2StateResponse, isNotify: Boolean) {
            super.onSoundscapeV2State(rsp, isNotify)
            Logger.d(tag, "onSoundscapeV2State() >>> rsp: $rsp , isNotify = $isNotify")
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                handleSoundscapeV2State(rsp)
            }
        }

        override fun notifyQSymphonyInfo(info: NotifyQSymphonyInfo?) {
            Logger.d(tag, "deviceListener#notifyQSymphonyInfo() >>> info: $info")
            info?.qSymphonyInfo?.let {
                viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                    notifyQSymphonyInfoAndPlayInfo(it)
                }
            }
        }

        // Filters by uuid, so only this device's status is pushed, and only when it is non-null.
        override fun notifyQSymphonyInfo(uuid: String, info: QSymphonyInfo?) {
            Logger.d(tag, "deviceListener#notifyQSymphonyInfo() >>> uuid: $uuid, info: $info")

            if (uuid != device.uuid) {
                return
            }

            info?.status?.let {
                viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                    notifyQSymphonyInfoStatus(it)
                }
            }
        }
    }

    // Seeded from the cached smart-button config; toMomentStatus reads its current value for the
    // playlist moment text.
    @PublishedApi internal val _musicId: MutableLiveData<String?> =
        MutableLiveData(device.smartBtnConfigExt?.config?.music?.musicId)

    // Starts false; exposed through bottomPlayerVisibility with repeated values filtered out.
    internal val _bottomPlayerVisibility: MutableLiveData<Boolean> = MutableLiveData(false)

    // Only entering a music service's main content page triggers work; entering the login page or
    // leaving the service does nothing.
    private val iMusicServiceLoginListener = object : IMusicServiceEventListener {
        override fun onEnterMusicServiceMainContentPage() {
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                showBottomPlayerOnMusicServiceEnter()
            }
        }

        override fun onEnterMusicServiceLoginPage() {}
        override fun onExitMusicServicePage() {}
    }

    // Observer on the global device scanner. Events for other devices, or for types other than
    // OneDevice, are ignored; the match compares by equals with this view model's device.
    private val scanObserver: IHmDeviceObserver = object : IHmDeviceObserver {
        override fun onDeviceOffline(device: BaseDevice<*, *, *, *, *, *>) {
            if (device is OneDevice && device == this@OneHybridViewModel.device) {
                viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                    refreshAfterDeviceOffline()
                }
            }
        }

        override fun onDeviceOnlineOrUpdate(device: BaseDevice<*, *, *, *, *, *>) {
            if (device is OneDevice && device == this@OneHybridViewModel.device) {
                viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                    refreshAfterDeviceOnlineOrUpdate()
                }
            }
        }
    }

    // java.util.Observer on the album metadata updater; it reacts only to alarm context changes
    // whose message is an AlarmContextItem.
    private val albumMetadataObserver = Observer { _, arg ->
        if (arg is MessageAlbumObject) {
            if (MessageAlbumType.TYPE_ALARM_CONTEXT_CHANGED == arg.type) {
                val msg = arg.message
                val item = (msg as? AlarmContextItem) ?: return@Observer
                updateMusicList(item)
            }
        }
    }

    val networkCardVisible: LiveData<Boolean>
        get() = _networkCardVisible.distinctUntilChanged()

    val musicId: LiveData<String?>
        get() = _musicId.distinctUntilChanged()

    // Launches the emit so callers on non-suspending paths can send events; each event gets its
    // own coroutine on viewModelScope.
    fun sendEvent(event: OHVMEvent) {
        Logger.d("OneHybridViewModel", "sendEvent:$event")
        viewModelScope.launch {
            eventStream.emit(event)
        }
    }

    // Decides whether the mini player shows a moment, the player or something else, from the
    // moment state, the device's play state and its mapped input source. buildPlayInfo and
    // handlePlayOrPauseMusic rely on the same decision, so both always agree on the type.
    private fun getPlayerType(): EnumMiniPlayerType {
        return MusicTools.mapMiniPlayerType(
            momentViewModel?.momentVersion?.value,
            momentViewModel?.soundScapeV2State?.value,
            momentViewModel?.activeSoundscape?.value?.id,
            device.isPlaying,
            MusicTools.mapInputSource(
                device.mediumSource,
                device.trackSource(),
                device.songName,
                device.isPlaying
            )
        )
    }

    val bottomPlayerVisibility: LiveData<Boolean>
        get() = _bottomPlayerVisibility.distinctUntilChanged()

    // Life Cycle
    override fun onCreate(owner: LifecycleOwner) {
        // Attaches every listener and observer that onDestroy removes, then binds play info,
        // reports analytics, requests metadata and finally registers deviceListener.
        super<IHybridViewModel>.onCreate(owner)
        Logger.i("OneHybridViewModel", "IF_SCREEN_CHANGED >>> onCreate() >>> device[${device.uuid}]")

        loginHelper.registerLoginListener(iMusicServiceLoginListener)
        jblOneDeviceListener = OneDeviceListenerProxy(owner).also { proxy ->
            device.registerDeviceListener(proxy)
        }

        // Computed before updateMetadata starts observing networkCardVisible, so a value is
        // already set when that observer attaches.
        refreshNetworkCardViewStyle()

        DeviceScanner.registerObserver(scanObserver)
        AlbumMetadataUpdater.me().addObserver(albumMetadataObserver)

        bindPlayInfoRelatedData(owner)

        reportV5Analytics(owner, viewModelScope)

        updateMetadata(owner)

        device.registerDeviceListener(deviceListener)
    }

    // Fires the device info, smart-button and feature support requests without waiting; their
    // answers arrive through the listeners. Group parameters are fetched only when none are
    // cached, using the AuraCast variant when the device supports AuraCast stereo and the plain
    // one otherwise.
    private fun updateMetadata(owner: LifecycleOwner) {
        device.getDeviceInfo()
        device.getSmartBtnConfig()
        device.getFeatureSupport()
        if (device.groupParameterExt == null) {
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                if (!AuraCastGroupHelper.supportAuraCastStereo(device)) {
                    val rspGroupParameter = device.syncGetGroupParameterWithTimeout(
                        "OneHybridViewModel",
                        3,
                        3000L
                    )
                } else {
                    val rspGroupParameter = device.syncGetAuraCastGroupParameterWithTimeout(
                        "OneHybridViewModel",
                        3,
                        3000L
                    )
                }
            }
        }

        // Each change of card visibility pushes fresh network info to the page.
        networkCardVisible.observe(owner) { visible ->
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                notifyNetworkInfo(visible)
            }
        }
    }

    // On each resume, re-pushes device info and secondary devices, the rear speaker state, moment
    // text and OTA state, and requests the C4A permission status. The rear speaker status is
    // requested only for Wi-Fi online soundbars with rear speakers, while the cached rears are
    // pushed in every case.
    override fun onResume(owner: LifecycleOwner) {
        super<IHybridViewModel>.onResume(owner)
        Logger.d(
            "OneHybridViewModel",
            "IF_SCREEN_CHANGED >>> onResume vm=$this"
        )

        notifyDeviceInfo()
        if (device.isWiFiOnline() && device.isSoundBar() && device.supportRearSpeaker()) {
            Logger.d(
                "OneHybridViewModel",
                "onResume() >>> UUID[${device.uuid}] getRearSpeakerStatus"
            )
            device.getRearSpeakerStatus()
        }
        updateJsSoundbarFeature(device.getRears())
        handleSecondaryDeviceInfos()
        refreshMoment(null)
        device.getC4aPermissionStatus()
        // Voice-assistant status is assembled only when the device supports both assistants. It
        // suspends on several timed requests, so it runs in its own coroutine.
        if (device.deviceSupportGoogleVA() && device.deviceSupportAlexaVA()) {
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                val coulsonStatus = assembleCoulsonStatus(device)
                val jsonObject = JSONObject(GsonUtil.parseBeanToJson(coulsonStatus))
                notificationInvoker?.notifyObj("coulsonStatus", jsonObject)
            }
        }
        checkOtaStatus()
    }

    override fun onCleared() {
        super.onCleared()
        Logger.d(
            "OneHybridViewModel",
            "IF_SCREEN_CHANGED >>> onCleared vm=$this"
        )
    }

    // Removes the login listener, both device listeners and the scanner and album observers
    // registered in onCreate, and stops the cast LED helper.
    override fun onDestroy(owner: LifecycleOwner) {
        super<IHybridViewModel>.onDestroy(owner)
        Logger.d(
            "OneHybridViewModel",
            "IF_SCREEN_CHANGED >>> onDestroy vm=$this"
        )

        loginHelper.unregisterLoginListener(iMusicServiceLoginListener)
        device.unregisterDeviceListener(jblOneDeviceListener)
        DeviceScanner.unregisterObserver(scanObserver)
        AlbumMetadataUpdater.me().deleteObserver(albumMetadataObserver)
        device.unregisterDeviceListener(deviceListener)

        this.debouncer.scope.cancel()

        TriggerCastLedUtil.stop()
    }
    // Dispatches a named page event to its handler after the interface's default handling. Every
    // event that reaches the when returns true, including unknown names. Each handler owns its
    // callback; ungroup, getDeviceInfo and getNetworkInfo answer only by notification or event.
    override suspend fun onCustomEvent(
        activity: CommonHybridActivity,
        eventName: String?,
        data: JsonObject?,
        callback: (String?, String?, JSONObject?) -> Unit
    ): Boolean {
        // Events already handled by the interface's default implementation stop here.
        if (super.onCustomEvent(activity, eventName, data, callback)) {
            return true
        }
        Logger.d("OneHybridViewModel", "onCustomEvent() >>> event[$eventName] ${data?.toString()}")
        when (eventName) {
            "enterProductInfo" -> {
                handleEnterProductInfo(activity, device, callback)
            }

            "enterProductSupport" -> {
                // The product id comes from the page data, not from this device, and selects which
                // model's support URL is opened.
                handleEnterProductSupport(
                    activity,
                    callback,
                    data?.get("pId")?.asString
                )
            }

            "enterMultiRoom" -> {
                handleEnterMultiRoom(activity, callback)
            }

            "enterCoulson" -> {
                handleEnterCoulson(activity, device, callback)
            }

            "enterColorPicker" -> {
                handleEnterColorPicker(activity, callback)
            }

            "setLightControl" -> {
                handleSetLightControl(data, callback)
            }

            "getCoulsonStatus" -> {
                handleGetCoulsonStatus(device, callback)
            }

            "enterQSG" -> {
                handleEnterQSG(activity, callback, data?.get("pId")?.asString)
            }

            "enterCreateASystem" -> {
                handleEnterHomeTheatre(activity, callback)
            }

            "connectToSoundbar" -> {
                // Opens the same home theatre screen as enterCreateASystem and enterHomeTheatre.
                handleEnterHomeTheatre(activity, callback)
            }

            "enterOTA" -> {
                handleEnterOTA(activity, device, callback)
            }

            "getOTAStatus" -> {
                handleGetOtaStatus(device, callback)
            }

            "enterRename" -> {
                handleEnterRename(activity, callback)
            }

            "enterRemoteControl" -> {
                handleEnterRemoteControl(activity, callback)
            }

            "ungroup" -> {
                sendEvent(OHVMEvent.UnGroup)
            }

            "enterProductSettings" -> {
                handleEnterProductSettings(activity, device, callback)
            }

            "enterCalibration" -> {
                handleEnterCalibration(callback)
            }

            "getMusicService" -> {
                handleGetMusicService(callback)
            }

            "enterMusicService" -> {
                handleEnterMusicService(data, device, callback)
            }

            "playFunction" -> {
                handlePlayFunction(device, data, callback)
            }

            "getPlayInfo" -> {
                handleGetPlayInfo(activity, device, callback)
            }

            "enterEffectLab" -> {
                handleEffectLabInfo(activity, device, callback)
            }

            "enterMoment" -> {
                handleEnterMoment(activity, device, callback)
            }

            "getMomentStatus" -> {
                handleGetMomentStatus(callback)
            }

            "enterFullPlayer" -> {
                handleEnterFullPlayer(device, activity, callback)
            }

            "enterWiFiStreaming" -> {
                handleEnterWifiStreaming(activity, callback)
            }

            "enterSetupNetwork" -> {
                handleEnterSetupNetwork(callback)
            }

            "getDeviceInfo" -> {
                // Answers through notifications rather than through the callback.
                notifyDeviceInfo()
                handleSecondaryDeviceInfos()
            }

            "getHKStudioLightInfo" -> {
                handleGetHKStudioLightInfo(callback)
            }

            "setHKStudioLightInfo" -> {
                handleSetHKStudioLightInfo(data, callback)
            }

            "getAudioSource" -> {
                handleGetDeviceAudioSource(callback)
            }

            "setAudioSource" -> {
                handleSetDeviceAudioSource(data, callback)
            }

            "volumeChange" -> {
                handleVolumeChange(device, data, callback)
            }
            "showRoonReadyLaterTips" -> {
                sendEvent(OHVMEvent.ShowRoonReadyLaterTipsDialog)
            }

            "enterTopPannelSettings" -> {
                handleEnterTopPanelSettings(activity, callback)
            }

            "getEQ" -> {
                handleGetEQ(device, callback)
            }

            "setEQ" -> {
                handleSetEQ(device, data, callback)
            }

            "enterMicEffects" -> {
                handleEnterMicEffects(activity, callback)
            }

            "getNetworkInfo" -> {
                // Uses false when card visibility has not been computed yet.
                notifyNetworkInfo(networkCardVisible.value ?: false)
            }

            "hidePrimaryGreenLED" -> {
                // Hiding stops the LED helper entirely; showing starts it and adds this device.
                handleGreenLED(device, false)
            }

            "showPrimaryGreenLED" -> {
                handleGreenLED(device, true)
            }

            "enableGoogleCast" -> {
                // Launched so the suspending portal helper can run; no callback is sent for this
                // event.
                viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                    GooglePortalHelper.portalCastOrVA(
                        device,
                        activity,
                        "OneHybridViewModel",
                        EventUtils.Dimension.EnumCoulsonEntry.POST_OOBE_TOP_BANNER
                    )
                }
            }

            "getSoundbarFeature" -> {
                handleGetSoundbarFeature(callback)
            }

            "setSoundbarFeature" -> {
                handleSetSoundbarFeature(data, callback)
            }
            "getRoonReadyStatus" -> {
                handleGetRoonReadyStatus(activity, callback)
            }
            "redeemToRoonWebsite" -> {
                handleToRoonReadyWeb(activity, callback)
            }

            "getQSymphonyInfo" -> {
                handleGetQSymphonyInfo(data, callback)
            }

            "getBassboostInfo" -> {
                handleGetBassBoostInfo(callback)
            }

            "setBassboostInfo" -> {
                handleSetBassBoostInfo(callback, data!!)
            }

            "clickRoonReadyCard" -> {
                handleClickRoonReadyCard()
            }

            "getLightInfo" -> {
                handleGetLightInfo(callback)
            }

            "copyCouponCode" -> {
                handleCopyCouponCode(activity, callback)
            }

            "enterHomeTheatre" -> {
                handleEnterHomeTheatre(activity, callback)
            }

            "getBroadcastingInfo" -> {
                handleGetFlexListeningFeature(callback)
            }

            "setBroadcastingInfo" -> {
                handleSetFlexListeningFeature(data, callback)
            }
            "enterSoundTuning" -> {
                handleEnterSoundTuning(activity, callback)
            }

            "enterPersonalListeningMode" -> {
                handleEnterPersonalListeningMode(activity, callback)
            }
        }
        return true
    }

    private fun handleGreenLED(device: OneDevice, shouldShow: Boolean) {
        if (shouldShow) {
            TriggerCastLedUtil.start()
            TriggerCastLedUtil.add(device)
        } else {
            TriggerCastLedUtil.stop()
        }
    }

    // A repeated show while the job is alive is ignored. Hide cancels the job, whose finally block
    // stops the LED, and clears the field so the next show starts a new hold.
    private fun handlePrimaryGreenLED(device: OneDevice, shouldShow: Boolean) {
        if (shouldShow) {
            if (primaryGreenLEDJob == null) {
                primaryGreenLEDJob = viewModelScope.launch {
                    // Keeps the LED on until the job is cancelled.
                    try {
                        TriggerCastLedUtil.start()
                        TriggerCastLedUtil.add(device)
                        awaitCancellation()
                    } finally {
                        TriggerCastLedUtil.stop()
                    }
                }
            }
        } else {
            primaryGreenLEDJob?.cancel()
            primaryGreenLEDJob = null
        }
    }

    // Hides the card for this device and, when a coupon campaign is cached, reports the click
    // tagged with the campaign id.
    private fun handleClickRoonReadyCard() {
        viewModelScope.launch {
            RoonReadyManager.hideRoonReadyCard(device.UUID.orEmpty(), true)
            campaign?.couponCampaign?.id?.let {
                FirebaseEventManager.report(
                    "event_action",
                    device,
                    mapOf(
                        "di_action_type" to EventUtils.Dimension.EnumDiActionType.ACTION_MAIN_SCREEN.value,
                        "di_action_item" to "campaign_click_$it"
                    )
                )
            }
        }
    }

    private fun handleEnterPersonalListeningMode(
        activity: CommonHybridActivity,
        callback: (String?, String?, JSONObject?) -> Unit
    ) {
        if (activity.portalActivity(NightListeningActivity::class.java, device)) {
            callback("0", null, null)
        } else {
            callback("-1", null, null)
        }
    }

    // Runs the studio light setter inside a coroutine, so setLightControl payloads use the same
    // fields as setHKStudioLightInfo.
    private fun handleSetLightControl(data: JsonObject?, callback: (String?, String?, JSONObject?) -> Unit) {
        viewModelScope.launch {
            handleSetHKStudioLightInfo(data, callback)
        }
    }
    private val _context = WeakReference(WAApplication.me)

    // Scope on Dispatchers.IO that hosts the light command consumer started in init.
    private val inlineScope = CoroutineScope(Dispatchers.IO)


    // Second entry point, keyed by Events constants; only the light get and light control messages
    // are handled, and any other type is ignored. The JSONObject payload is re-parsed into a Gson
    // JsonObject for the shared setter.
    fun onHybridMessage(
        messageType: String,
        payload: JSONObject?,
        callback: Function3<@ParameterName(name = "code") String?, @ParameterName(
            name = "msgInfo"
        ) String?, @ParameterName(
            name = "msgData"
        ) JSONObject?, Unit>
    ) {
        when (messageType) {
            Events.GET_LIGHT_INFO -> handleGetLightInfo(callback)
            Events.SET_LIGHT_CONTROL -> handleSetLightControl(payload?.let { JsonParser.parseString(it.toString()).asJsonObject }, callback)
        }
    }

    // Buffered queue of light commands, consumed one at a time by the coroutine started in init.
    private val lightCommandChannel = Channel<() -> Unit>(Channel.BUFFERED)

    init {
        // 消费者协程，确保顺序执行
        inlineScope.launch {
            for (command in lightCommandChannel) {
                // Each command finishes, then a 50 ms pause passes before the next one starts.
                command()
                delay(50)
            }
        }
    }




    // Reads the colour picker and three general config values one after another, answers with the
    // combined light info, then caches both in uiState for the colour picker dialog. Each value is
    // unwrapped with !!, so a missing reply, an unknown pattern value or a missing light id
    // throws. The catch turns every one of these into -1 with the exception text.
    private fun handleGetLightInfo(
        callback: Function3<@ParameterName(name = "code") String?, @ParameterName(
            name = "msgInfo"
        ) String?, @ParameterName(
            name = "msgData"
        ) JSONObject?, Unit>
    ) {
        viewModelScope.launch {
            try {
                val cp = device.syncGetLightColorPicker()!!

                val swc = device.syncCmd<ValueResponse>(
                    EnumCommandMapping.GET_GENERAL_CONFIG,
                    null,
                    GsonUtil.parseBeanToJson(
                        GeneralConfigType(type = "LED Light Show switch")
                    )
                )!!.toIntValue()!!

                val pm = device.syncCmd<ValueResponse>(
                    EnumCommandMapping.GET_GENERAL_CONFIG,
                    null,
                    GsonUtil.parseBeanToJson(
                        GeneralConfigType(type = "LED Light Pattern Number")
                    )
                )!!
                val pmVal = UltimatePattern.fromValue(pm.toIntValue()!!)!!

                val am = device.syncCmd<MutableMap<String, Any>>(
                    EnumCommandMapping.GET_GENERAL_CONFIG,
                    null,
                    GsonUtil.parseBeanToJson(
                        GeneralConfigType(type = "Led Light Show All Switch")
                    )
                )!!

                // Drop keys that match no known light id
                am.keys.toSet().forEach { key ->
                    if (UltimateLightId.entries.firstOrNull { it.tag == key } == null) {
                        am.remove(key)
                    }
                }

                // Only known tags remain, so fromTag finds a match for each key. Values are cast
                // to Number and converted to Int, so 1.0 becomes 1.
                val amMapV = am
                    .mapKeys { UltimateLightId.fromTag(it.key)!! }
                    .mapValues { (it.value as Number).toInt() }
                // Re-keyed in the enum's declaration order; a light id missing from the reply
                // throws and ends in -1.
                val amSorted = UltimateLightId.entries.associateWith {
                    amMapV[it] ?: error("Missing value for $it")
                }

                Logger.d(TAG,"handleGetLightInfo >>>> am:${amMapV}")
                Logger.d(TAG,"handleGetLightInfo >>>> amSorted:${amSorted}")

                val ultimateLight = UltimateLight(
                    lightControlSwitch =  swc,
                    pattern = pmVal,
                    allLightSwitch = amSorted
                )

                // The reply goes out before uiState is updated.
                callback(
                    "0",
                    null,
                    Tools.toJSONObj(JsLightInfo.fromUltimateLight(ultimateLight,cp))
                )
                this@OneHybridViewModel.uiState = uiState.copy(
                    colorPicker = cp,
                    ultimateLight = ultimateLight
                )
            } catch (e: Throwable) {
                e.printStackTrace()
                callback("-1", e.toString(), null)
            }
        }
    }

    // Page-facing feature and light state. This class replaces it with copies and reads it back
    // whenever it merges a partial update.
    var uiState: UiState = UiState()

    // Devices that support AuraCast sound tuning get the channel switch dialog, replacing any that
    // is still shown, and 0. Others open the sound tuning screen, with -1 when it cannot be
    // launched.
    private fun handleEnterSoundTuning(
        activity: CommonHybridActivity,
        callback: (String, String?, JSONObject?) -> Unit
    ) {
        Logger.d("OneHybridViewModel","handleEnterSoundTuning()")

        if (AuraCastGroupHelper.supportAuraCastSoundTuning(device)) {
            multiStereoSwitchChannelDialog?.dismiss()
            multiStereoSwitchChannelDialog = MultiStereoSwitchChannelDialog(activity, device)
            multiStereoSwitchChannelDialog?.show()
            callback("0", null, null)
        } else {
            val result = activity.portalActivity(SoundTuningActivity::class.java, device)
            if (result) {
                callback("0", null, null)
            } else {
                callback("-1", null, null)
            }
        }
    }

    // The product setting is queried only when the device supports pure voice; otherwise null is
    // mapped, and toFlexListeningFeature decides what a null setting means.
    private fun handleGetFlexListeningFeature(callback: (String, String?, JSONObject?) -> Unit) {
        viewModelScope.launch {
            val prodSettingResponse =
                if (device.supportPureVoice()) {
                    device.getProSetting()
                } else {
                    null
                }

            val feature = with(BeanMap) { prodSettingResponse.toFlexListeningFeature() }
            Logger.d("OneHybridViewModel", "FlexListeningFeature: $feature")
            callback("0", null, Tools.toJSONObj(feature))
        }
    }

    private fun handleSetFlexListeningFeature(data: JsonObject?, callback: (String, String?, JSONObject?) -> Unit) {
        viewModelScope.launch {
            setFlexListeningFeature(data, callback)
        }
    }

    // Queries each part only when the device supports it, leaves unsupported parts null, then
    // caches and returns the full feature. Smart mode is requested here but not awaited; its
    // answer updates uiState through onGetSmartMode.
    private fun handleGetSoundbarFeature(callback: (String, String?, JSONObject?) -> Unit) {
        Logger.d("OneHybridViewModel", "IF_SCREEN_CHANGED >>> handleGetSoundbarFeature >>> isActive=${viewModelScope.isActive}, vm=${this@OneHybridViewModel}")
        viewModelScope.launch {
            val audioSyncResp =
                if (device.deviceSupportAudioSync()) {
                    device.syncCmd<AudioSyncResp>(EnumCommandMapping.GET_AUDIO_SYNC)
                } else {
                    null
                }
            val rearSpeakerResp =
                if (device.isSoundBar() && device.supportRearSpeaker()) {
                    device.syncCmd<RearSpeakerResp>(EnumCommandMapping.GET_REAR_SPEAKER_STATUS)
                } else {
                    null
                }
            val prodSettingResponse =
                if (device.supportPureVoice()) {
                    device.getProSetting()
                } else {
                    null
                }
            if (device.getSupportSmartSoundMode()) {
                device.getSmartMode()
            }
            val supportPerso = device.supportPersonalListeningMode()

            val support1300 = device.supportMultiChanel() && !device.isSoundBar1300MK2
            val feature = JsSoundbarFeature(
                audioSyncResp?.let { JsSoundbarFeature.JsAudioSync(it.intValue(), true) },
                rearSpeakerResp?.let { JsSoundbarFeature.JsRearSpeaker(it.rears?.rearSpeakerLevel(), it.rears?.rearSpeakerStatus()) },
                supportPerso,
                support1300,
                // calibration is offered only when group info exists and does not opt out of it
                device.groupInfoExt?.groupInfo?.groupInfo?.notNeedCalibration() == false,
                device.supportFlexListening(),
                prodSettingResponse?.isPureVoiceOn(),
                Tools.supportWireless(device)
            )
            Logger.d("OneHybridViewModel", "handleGetSoundbarFeature() >>> jsSoundbarFeature: $feature")

            uiState = uiState.copy(jsSoundbarFeature = feature)
            callback("0", null, Tools.toJSONObj(feature))
        }
    }

    private fun handleSetSoundbarFeature(data: JsonObject?, callback: (String, String?, JSONObject?) -> Unit) {
        viewModelScope.launch {
            SetSoundbarFeatureTask(data, callback, this@OneHybridViewModel)(this)
            // refresh the features while the settings page is shown outside the preference screen
            if (uiState.curr == UiState.CurrScreen.SETTING && !uiState.isPreference) {
                handleGetSoundbarFeature(callback)
            }
        }
    }
    // Joins the campaign ids with semicolons, so ids 12 and 34 are reported as "12;34"; without
    // campaigns there is no report.
    private fun reportCampaignBanner(dut: BaseDevice<*, *, *, *, *, *>, campaignResponse: CampaignResponse?) {
        val campaigns = campaignResponse?.campaigns ?: return
        val ids = campaigns.map { it.id }.joinToString(";")
        Logger.d("OneHybridViewModel", "roon_ready_firebase $ids")
        FirebaseEventManager.report("event_campaign_banner", dut, mapOf("di_campaign_ids" to ids))
    }

    // Returns without answering when the card was already clicked for this device or the feature
    // is unsupported. Otherwise it uses the cached campaign when that carries a coupon code, and
    // the remote one if not. The campaign found is kept in campaign for the copy and redeem
    // handlers, and the banner is reported only when a code exists.
    private fun handleGetRoonReadyStatus(activity: CommonHybridActivity, callback: (String, String?, JSONObject?) -> Unit) {
        val roonReadySupport = device.featSupportExt?.featSupport?.isRoonReadySupport() == true
        Logger.d("OneHybridViewModel", "handleGetRoonReadyStatus() roonReady support $roonReadySupport")
        Logger.d("OneHybridViewModel", "handleGetRoonReadyStatus() featSupport ${device.featSupportExt?.featSupport}")
        viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            if (RoonReadyManager.hasClickRoonReadyCard(device.UUID.orEmpty()) || !roonReadySupport) {
                return@launch
            }
            // Use the cached campaign when it already carries a coupon code
            campaign = RoonReadyManager.getCampaignFromCache(device.UUID.orEmpty())
            val cachedCouponCode = campaign?.couponCampaign?.data?.deviceCouponCode
            if (!cachedCouponCode.isNullOrBlank()) {
                val status = RoonReadyStatus(true, cachedCouponCode)
                reportCampaignBanner(device, campaign)
                callback.invoke("0", null, JSONObject(GsonUtil.parseBeanToJson(status)))
                return@launch
            }
            campaign = RoonReadyManager.getRemoteCouponCampaign(device)
            val couponCode = campaign?.couponCampaign?.data?.deviceCouponCode
            val status = RoonReadyStatus(!couponCode.isNullOrBlank(), couponCode)
            if (!couponCode.isNullOrBlank()) {
                reportCampaignBanner(device, campaign)
            }
            callback.invoke("0", null, JSONObject(GsonUtil.parseBeanToJson(status)))
        }
    }

    // Copies the kept coupon code to the clipboard; without a code or a clipboard service nothing
    // happens.
    private fun handleCopyCouponCode(activity: CommonHybridActivity, callback: (String, String?, JSONObject?) -> Unit) {
        Logger.d("OneHybridViewModel", "onCustomEvent() >>> handleCopyCouponCode")
        val couponCode = campaign?.couponCampaign?.data?.deviceCouponCode
        if (!couponCode.isNullOrBlank()) {
            val manager = activity.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
            manager.setPrimaryClip(ClipData.newPlainText("Copied Text", couponCode))
        }
    }

    // Builds the redeem address from the configured format when one exists and passes it to
    // portalUrl together with a fixed fallback that carries the same code; without a kept code
    // nothing happens.
    private fun handleToRoonReadyWeb(activity: CommonHybridActivity, callback: (String, String?, JSONObject?) -> Unit) {
        Logger.d("OneHybridViewModel", "onCustomEvent() >>> handleToRoonReadyWeb")
        val couponCode = campaign?.couponCampaign?.data?.deviceCouponCode
        if (!couponCode.isNullOrBlank()) {
            val redeemUrl = AppConfigurationUtils.getRoonRedeemFormat()?.let { String.format(it, couponCode) }
            val defaultUrl = String.format("https://roon.link/redeem?code=%s", couponCode)
            activity.portalUrl(redeemUrl, defaultUrl)
        }
    }

    private fun handleEnterQSG(activity: CommonHybridActivity, callback: (String, String?, JSONObject?) -> Unit, pidFromJS: String?) {
        Logger.d("OneHybridViewModel", "handleEnterQSG()")
        // A null pid or a model without this URL answers "-1".
        if (pidFromJS == null) {
            return callback.invoke("-1", null, null)
        }
        val urlQsg = AppConfigurationUtils.getModelConfig(pidFromJS)?.urls?.urlQsg ?: return callback.invoke("-1", null, null)
        Logger.d("OneHybridViewModel", "launchQsg pid: $pidFromJS, \nurls: $urlQsg")
        loadingUrlInAppWebView(activity, urlQsg, SkinResourcesUtils.getString("jbl_Quick_Start_Guide"))
        callback.invoke("0", null, null)
    }

    // Same model lookup as handleEnterQSG, but for the support URL; a missing pid or URL ends
    // without an answer.
    private fun handleEnterProductSupport(activity: CommonHybridActivity, callback: (String, String?, JSONObject?) -> Unit, pidFromJS: String?) {
        Logger.d("OneHybridViewModel", "handleEnterProductSupport()")
        if (pidFromJS == null) {
            return
        }
        val urlSupport = AppConfigurationUtils.getModelConfig(pidFromJS)?.urls?.urlSupport ?: return
        Logger.d("OneHybridViewModel", "handleEnterProductSupport pid: $pidFromJS, \nurls: $urlSupport")
        loadingUrlInAppWebView(activity, urlSupport, SkinResourcesUtils.getString("raltator_jbl_Product_Support"))
        callback.invoke("0", null, null)
    }

    private fun loadingUrlInAppWebView(activity: CommonHybridActivity, linkUrl: String, title: String) {
        Logger.d("OneHybridViewModel", "loadingUrlInAppWebView Url: $linkUrl")
        QuickStartGuideWebActivity.launchQuickStartGuideWebActivity(activity, linkUrl, title)
    }

    // Writes the page's value to the "Bass Boost EQ" general config and answers 0 once the write
    // returns; any exception answers -1 with its message.
    private fun handleSetBassBoostInfo(callback: (String, String?, JSONObject?) -> Unit, data: JsonObject) {
        viewModelScope.launch {
            runCatching {
                // A missing "value" key sends an empty config value instead of failing.
                val value = data.get("value")?.asString
                device.syncSetGeneralConfig(GeneralConfig("Bass Boost EQ", value ?: ""))
                callback.invoke("0", null, null)
            }.onFailure { e ->
                callback.invoke("-1", e.message, null)
            }
        }
    }

    // Reads the same config. A null response or a non-integer value throws at the !!, and
    // runCatching turns that into -1.
    private fun handleGetBassBoostInfo(callback: (String, String?, JSONObject?) -> Unit) {
        viewModelScope.launch {
            runCatching {
                val response = device.syncGetGeneralConfig(GeneralConfigType("Bass Boost EQ"))
                val intValue = response!!.toIntValue()!!
                callback.invoke("0", null, Tools.toJSONObj(intValue.toJsBassBoostInfo()))
            }.onFailure { e ->
                callback.invoke("-1", e.message, null)
            }
        }
    }

    private fun handleEnterMultiRoom(activity: CommonHybridActivity, callback: (String, String?, JSONObject?) -> Unit) {
        if (activity.portalActivity(MultiRoomLearnMoreActivity::class.java, device)) {
            callback.invoke("0", null, null)
        } else {
            callback.invoke("-1", null, null)
        }
    }

    private fun handleEnterColorPicker(activity: CommonHybridActivity, callback: (String, String?, JSONObject?) -> Unit) {
        // The dialog opens on the last known colour from uiState. A picked colour is sent to the
        // device, cached, and pushed as "lightInfo" together with the cached light state; closing
        // without a colour changes nothing. Example: 0xFF3366CC gives red 51, green 102 and blue
        // 204.
        ColorPickerDialog(activity, { picked: Int? ->
            val color = picked ?: return@ColorPickerDialog
            // Split the picked ARGB colour into its red, green and blue channels
            val picker = ColorPicker(0, color shr 16 and 0xff, color shr 8 and 0xff, color and 0xff)
            (device as OneBusiness).setColorPicker(picker)
            uiState = uiState.copy(colorPicker = picker)
            notificationInvoker?.notifyObj(
                "lightInfo",
                Tools.toJSONObj(JsLightInfo.fromUltimateLight(uiState.ultimateLight, picker))
            )
        }, uiState.colorPicker.color).show()
    }

    private fun handleEnterTopPanelSettings(activity: CommonHybridActivity, callback: (String, String?, JSONObject?) -> Unit) {
        activity.portalActivity(TopPanelActivity::class.java, device)
        callback.invoke("0", null, null)
    }

    private fun handleEnterMicEffects(activity: CommonHybridActivity, callback: ICallback) {
        if (activity.portalActivity(MicEffectActivityV2::class.java, device)) {
            callback("0", null, null)
        } else {
            callback("-1", null, null)
        }
    }

    // Answers 0 at once with no data; the play info follows as a forced notification, so it
    // arrives even when nothing changed.
    private fun handleGetPlayInfo(
        activity: FragmentActivity, device: OneDevice, callback: ICallback
    ) {
        callback("0", null, null)
        notifyPlayInfo(device, true)
    }

    // Any device that is not Wi-Fi online is reported as BLE connected; cached group info is
    // included when present.
    fun notifyDeviceInfo() {
        val info = BeanMap.run {
            val device = device
            val status = when {
                device.isWiFiOnline() -> EnumDeviceInfoStatus.WIFI_CONNECTED
                else -> EnumDeviceInfoStatus.BLE_CONNECTED
            }
            device.toDeviceInfo(status, device.groupInfoExt?.groupInfo)
        }
        notifyDeviceInfo(info)
    }

    // After a successful OTA reported back by the product info page, battery status is requested
    // again; other results are ignored.
    override fun handleStartForResult(result: ActivityResult) {
        super.handleStartForResult(result)
        if (Activity.RESULT_OK == result.resultCode) {
            when {
                ProductInfoActivity.isOtaSuccess(result) -> {
                    com.quavorio.log.Logger.d("OneHybridViewModel", "handleStartForResult getBatteryStatus")
                    device.getBatteryStatus()
                }
            }
        }
    }

    // Pushes the list built from the device's secondary devices; used on resume and for the
    // getDeviceInfo event.
    @PublishedApi internal fun handleSecondaryDeviceInfos() {
        val secondaryDeviceInfoList = with(BeanMap) { device.toSecondaryDeviceInfoList() }
        notifySecondaryDeviceInfos(secondaryDeviceInfoList)
    }

    // Unknown or missing function names are ignored.
    private fun handlePlayFunction(device: OneDevice, data: JsonObject?, callback: ICallback) {
        val function = data?.get("function")?.asString
        when (function) {
            "playOrPause" -> handlePlayOrPauseMusic(device, callback)
            "previous" -> handlePrevMusic(device, callback)
            "next" -> handleNextMusic(device, callback)
        }
    }

    // Sends a preview stop with auto resume and fade out for the given soundscape.
    private fun cancelSoundScapeV2(device: OneDevice, soundscapeId: Int?) {
        Logger.i(
            "OneHybridViewModel",
            "cancelSoundScapeV2() >>> device[${device.uuid}] moment[$soundscapeId]"
        )
        val data = ControlSoundscapeV2(
            actionId = EnumSoundscapeV2Action.PREVIEW_STOP.value,
            soundscapeId = soundscapeId,
            autoResume = true,
            fadeOut = "true",
            keepAlive = null
        )
        device.controlSoundscapeV2(data)
    }

    // MOMENT is stopped through the moment view model; every other type toggles the player.
    private fun handlePlayOrPauseMusic(device: OneDevice, callback: ICallback) {
        when (val playerType = getPlayerType()) {
            EnumMiniPlayerType.MOMENT -> handleMomentPlayOrPause(device, callback)
            EnumMiniPlayerType.PLAYER -> handlePlayerPlayOrPause(device, callback)
            else -> handlePlayerPlayOrPause(device, callback)
        }
    }

    // Only cancels the soundscape through the moment view model, which does nothing when that view
    // model is absent, and answers 0 either way.
    private fun handleMomentPlayOrPause(device: OneDevice, callback: ICallback) {
        momentViewModel?.cancelSoundScapeV2()
        com.quavorio.log.Logger.i("OneHybridViewModel", "handlePlayerPlayOrPause() >>> cancelSoundScapeV2")
        callback.invoke("0", null, null)
    }

    // Toggles by the device's isPlaying flag; a pause also stops the active soundscape V2 when the
    // device supports it.
    private fun handlePlayerPlayOrPause(device: OneDevice, callback: ICallback) {
        if (device.isPlaying) {
            com.quavorio.log.Logger.i("OneHybridViewModel", "handlePlayerPlayOrPause() >>> pause")
            device.pauseMusic()
            if (device.getSupportSoundScapeV2()) {
                cancelSoundScapeV2(device, device.activeSoundscapeId)
                com.quavorio.log.Logger.d("OneHybridViewModel", "handlePlayerPlayOrPause() >>> device[${device.uuid}] did cancel moment")
            }
        } else {
            com.quavorio.log.Logger.i("OneHybridViewModel", "handlePlayerPlayOrPause() >>> play")
            device.playMusic()
        }
        callback.invoke("0", null, null)
    }

    private fun handlePrevMusic(device: OneDevice, callback: ICallback) {
        com.quavorio.log.Logger.i("OneHybridViewModel", "handlePrevMusic() >>> process")
        device.prevMusic()
        callback.invoke("0", null, null)
    }

    private fun handleNextMusic(device: OneDevice, callback: ICallback) {
        com.quavorio.log.Logger.i("OneHybridViewModel", "handleNextMusic() >>> process")
        device.nextMusic()
        callback.invoke("0", null, null)
    }

    // Rounds the integer volume with roundPercentage before sending it; with no volume in the data
    // nothing is sent.
    private fun handleVolumeChange(device: OneDevice, data: JsonObject?, callback: ICallback) {
        data?.get("volume")?.asInt?.let { volume ->
            com.quavorio.log.Logger.i("OneHybridViewModel", "handleVolumeChange() >>> volume[$volume]")
            device.setRemoteVolume(com.quavorio.discover.util.Tools.roundPercentage(volume))
            callback.invoke("0", null, null)
        }
    }

    // Answers first and then pushes the same EQ info; a failed 7-band list returns before either.
    private suspend fun handleGetEQ(device: OneDevice, callback: ICallback) {
        val getEQ = syncBuildGetEQ(device) ?: return
        callback.invoke("0", null, JSONObject(GsonUtil.parseBeanToJson(getEQ)))
        notifyEQInfo(getEQ)
    }

    // Always fetches feature support from the device, then answers with the raw 7-band list or the
    // single EQ setting.
    private suspend fun handleGetGroupParameter(device: OneDevice, callback: ICallback) {
        val featSupport = getFeatureSupport(device)

        com.quavorio.log.Logger.d("OneHybridViewModel", "handleGetEQInfo() >>> featSupport:\n${GsonUtil.parseBeanToJson(featSupport)}")

        if (device.getSupport7BandsEq()) {
            onGet7BandsEq(device, callback)
        } else {
            onGetEq(device, callback)
        }
    }

    // The login side uses the LWA check when feature support reports LWA support, and the CBL
    // check otherwise. It is combined with the C4A permission status into one EnumCoulsonStatus,
    // kept in coulsonStatus for handleEnterCoulson.
    private suspend fun assembleCoulsonStatus(device: OneDevice): GetCoulsonStatus {
        val featSupport = getFeatureSupport(device)
        com.quavorio.log.Logger.d("OneHybridViewModel", "assembleCoulsonStatus() >>> featSupport:\n${GsonUtil.parseBeanToJson(featSupport)}")

        val alexaStatus = when {
            featSupport.isLwaSupport() -> device.getAlexaLwaLoggedWithTimeout("OneHybridViewModel")
            else -> device.getAlexaCblLoggedWithTimeout("OneHybridViewModel")
        }
        val googleStatus = device.getC4aPermissionStatusWithTimeout("OneHybridViewModel")

        coulsonStatus = EnumCoulsonStatus.fromValue(alexaStatus, googleStatus)
        val coulsonStatusInt = coulsonStatus?.value
        val info = "assembleCoulsonStatus() >>> " +
                "featSupport: " +
                "alexaStatus: $alexaStatus, googleStatus: $googleStatus, coulsonStatus: $coulsonStatusInt"
        com.quavorio.log.Logger.d("OneHybridViewModel", info)

        return GetCoulsonStatus(coulsonStatus?.value)
    }

    private suspend fun handleGetCoulsonStatus(device: OneDevice, callback: ICallback) {
        val result = assembleCoulsonStatus(device)

        callback.invoke("0", null, JSONObject(GsonUtil.parseBeanToJson(result)))
    }

    // Emits the enter event only after a status has been assembled; 0 is answered either way.
    private fun handleEnterCoulson(activity: Activity, device: OneDevice, callback: ICallback) {
        com.quavorio.log.Logger.d("OneHybridViewModel", "handleEnterCoulson()")

        coulsonStatus?.let {
            sendEvent(OHVMEvent.EnterCoulson(it))
        }

        callback.invoke("0", null, null)
    }

    // Answers with the status or -1, and on success also pushes the status to the page.
    private suspend fun handleGetOtaStatus(device: OneDevice, callback: ICallback) {
        val ota = fetchOTAStatus(device)
        if (ota != null) {
            callback.invoke("0", null, JSONObject(GsonUtil.parseBeanToJson(ota)))
        } else {
            callback.invoke("-1", null, null)
        }
        ota ?: return

        super.notifyOtaStatus(ota)
    }

    private fun handleEnterProductInfo(activity: Activity, device: OneDevice, callback: ICallback) {
        com.quavorio.log.Logger.d("OneHybridViewModel", "handleEnterProductInfo()")

        ProductInfoActivity.launchProductInfoPage(activity, device)
        callback.invoke("0", null, null)
    }
    // Needs checkFwRsp from an earlier OTA status fetch; without it, it answers -1 and returns
    // from inside the argument list before the OTA page is launched. Otherwise the launch result
    // becomes 0 or -1.
    private fun handleEnterOTA(
        activity: Activity,
        device: OneDevice,
        callback: ICallback
    ) {
        val ret = when (OneOtaActivity.launchOtaPage(
            activity,
            launcher,
            device,
            checkFwRsp ?: run {
                Logger.e(TAG, "handleEnterOTA() >>> missing checkFwRsp")
                callback("-1", null, null)
                return
            },
        )) {
            true -> "0"
            else -> "-1"
        }
        callback(ret, null, null)
    }

    // Checks moment firmware support first. An unsupported device gets the OTA guide event with
    // the cached firmware check, which may be null, instead of an answer.
    private fun handleEnterMoment(
        activity: Activity,
        device: OneDevice,
        callback: ICallback
    ) {
        viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            if (!supportMomentFirmware(device)) {
                sendEvent(OHVMEvent.OtaGuide(checkFwRsp))
                return@launch
            }
            val ret = when (MomentActivity.portal(activity, device)) {
                true -> "0"
                else -> "-1"
            }
            callback(ret, null, null)
        }
    }

    // A cached true short-circuits; a cached false or a missing value triggers a fresh feature
    // support query on DISPATCHER_DEFAULT.
    private suspend fun supportMomentFirmware(device: OneDevice): Boolean {
        if (device.featSupportExt?.featSupport?.isSoundScapeSupport() == true) {
            Logger.d(TAG, "supportMomentFirmware() >>> support soundscape by cached feature support.")
            return true
        }
        Logger.d(TAG, "supportMomentFirmware() >>> start to fetch featSupport")
        return withContext(DISPATCHER_DEFAULT) {
            getFeatureSupport(device)
        }?.also {
            Logger.d(TAG, "supportMomentFirmware() >>> ${it.soundscape}")
        }?.isSoundScapeSupport()
            ?: run {
                Logger.w(TAG, "isUnSupportMomentFirmware() >>> can't get feat support. regard as dont support")
                false
            }
    }

    // Answers with the device's error code, or -1 when it has none, plus the single-setting EQ
    // form.
    private suspend fun onGetEq(
        device: OneDevice,
        callback: ICallback
    ) {
        val eqRsp = getEQ(device)
        Logger.d(
            TAG,
            "onNonPresetEQDevice() >>> eqRsp:\n${GsonUtil.parseBeanToJson(eqRsp)}"
        )
        callback(
            eqRsp.errorCode ?: "-1",
            null,
            JSONObject(
                GsonUtil.parseBeanToJson(
                    GetEQ(
                        isEnable = eqRsp.success(),
                        currentEQId = eqRsp.eqSetting?.eqID,
                        customEQId = eqRsp.eqSetting?.eqID,
                        eqList = mapToEQList(eqRsp.eqSetting)
                    )
                )
            )
        )
    }

    // Wraps one setting as a single-item list with a fixed gain range of -6.0 to 6.0.
    private fun mapToEQList(eqSetting: EQSetting?): List<EQItem>? {
        return eqSetting?.run {
            listOf(
                EQItem(
                    eqName = eqName,
                    eqId = eqID,
                    fs = eqPayload?.fs?.map { it.toInt() },
                    gain = eqPayload?.gain?.map { it.toDouble() },
                    max = 6.0,
                    min = -6.0
                )
            )
        }
    }

    // Same shape as syncBuild7BandsGetEQ, but always queried fresh, and it answers with the
    // device's error code, or -1 when there is none.
    private suspend fun onGet7BandsEq(
        device: OneDevice,
        callback: ICallback
    ) {
        val eqListRsp = getEQList(device)
        Logger.d(
            TAG,
            "onGet7BandsEq() >>> eqList:\n${GsonUtil.parseBeanToJson(eqListRsp)}"
        )
        callback(
            eqListRsp.errorCode ?: "-1",
            null,
            JSONObject(
                GsonUtil.parseBeanToJson(
                    GetEQ(
                        isEnable = eqListRsp.success(),
                        currentEQId = eqListRsp.activeEQID,
                        customEQId = "0",
                        eqList = mapToEQList(eqListRsp.eqList)?.filter { item ->
                            // without preset EQ support only the "0" item is shown
                            device.getSupportPresetEq() || item.eqId == "0"
                        }
                    )
                )
            )
        )
    }

    // Each cached item becomes an EQItem with the fixed -6.0 to 6.0 range; frequencies are
    // truncated to Int, so 62.5 becomes 62.
    private fun mapToEQList(eqList: List<EQListItem>?): List<EQItem>? {
        return eqList?.map { item ->
            item.run {
                EQItem(
                    eqName = eqName,
                    eqId = eqID,
                    fs = eqListPayload?.fs?.map { it.toInt() },
                    gain = eqListPayload?.gain?.map { it.toDouble() },
                    max = 6.0,
                    min = -6.0
                )
            }
        }
    }

    // Stamps lastSetEQTs before parsing, so even a rejected request restarts the window checked by
    // onEQ and onEQList. A parse failure answers -1; otherwise getSupport7BandsEq chooses the
    // 7-band or the single-setting path.
    private fun handleSetEQ(device: OneDevice, data: JsonObject?, callback: ICallback) {
        lastSetEQTs = System.currentTimeMillis()
        val eq = GsonUtil.parseJsonToBean(data?.toString(), SetEQ::class.java) ?: run {
            Logger.w(TAG, "handleSetEQ() >>> fail to parse data as SetEQ:${data?.toString()}")
            callback("-1", "fail to parse set eq bean", null)
            return
        }
        if (device.getSupport7BandsEq()) {
            handleSet7BandsEQ(device, eq, callback)
        } else {
            handleSetEQ(device, eq, callback)
        }
    }

    // Sends the setting, mirrors it into the device's cached EQ and answers 0 without waiting for
    // a device result; on failure retrieveEqSetting has already answered -1.
    private fun handleSetEQ(device: OneDevice, eq: SetEQ, callback: ICallback) {
        val setEQRequest: EQSetting = retrieveEqSetting(device, eq, callback) ?: run {
            Logger.w(TAG, "handleSetEQ() >>> fail to retrieve set eq request")
            return
        }
        device.setEQ(setEQRequest)
        device.updateEQSettings(setEQRequest)
        callback("0", "set eq success", null)
    }

    // Sends the active-EQ request, mirrors it into the cached active EQ and answers 0; on failure
    // retrieve7BandsEQRequest has already answered -1.
    private fun handleSet7BandsEQ(device: OneDevice, eq: SetEQ, callback: ICallback) {
        val setActiveEQRequest: SetActiveEQItemRequest =
            retrieve7BandsEQRequest(device, eq, callback) ?: run {
                Logger.w(TAG, "handleSet7BandsEQ() >>> fail to retrieve set active eq request")
                return
            }
        device.setActiveEQ(setActiveEQRequest)
        device.updateActiveEQ(setActiveEQRequest)
        callback("0", "set preset eq success", null)
    }

    // Copies the cached EQ setting and replaces only the gains with the page's values converted by
    // toScaledFloat(2). Name, id, status, band, type, q and frequencies stay as cached. With no
    // cached setting it answers -1 and returns null.
    private fun retrieveEqSetting(
        device: OneDevice,
        eq: SetEQ,
        callback: ICallback
    ): EQSetting? {
        val setting = device.eqExt?.data?.eqSetting?.let {
            EQSetting(
                eqName = it.eqName,
                eqID = it.eqID,
                eqStatus = it.eqStatus,
                band = it.band,
                eqPayload = EQPayload(
                    type = it.eqPayload?.type,
                    q = it.eqPayload?.q,
                    gain = eq.gain?.map { gain -> with(HybridTools) { gain.toScaledFloat(2) } },
                    fs = it.eqPayload?.fs
                )
            )
        }
        if (setting == null) {
            Logger.w(TAG, "retrieveEqSetting() >>> empty eq settings from device instance")
            callback("-1", "eq list is empty", null)
            return null
        }
        return setting
    }

    companion object {
        private const val EQ_SET_NOTIFY_DEBOUNCE_MILLS = 500L
        private const val TAG = "OneHybridViewModel"
        const val LEARN_MORE_ABOUT_VA = "https://www.brand.example/mae"
            private const val VMTAG = "OneHybridViewModel"
        /**
         * Request code passed when opening product settings.
         */
        private const val REQ_CODE_PLAY = 233
    }
}
