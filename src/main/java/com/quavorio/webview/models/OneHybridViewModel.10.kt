package com.quavorio.webview.models

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.quavorio.command.one.bean.EQListPayload
import com.quavorio.command.one.bean.EQListResponse
import com.quavorio.command.one.bean.EQResponse
import com.quavorio.command.one.bean.EQSetting
import com.quavorio.command.one.bean.FeatureSupport
import com.quavorio.command.one.bean.Rear
import com.quavorio.command.one.bean.RearSpeakerVolumeResponse
import com.quavorio.command.one.bean.SetActiveEQItemRequest
import com.quavorio.command.one.bean.upnp.SodState
import com.quavorio.connect.DefaultSppBusinessSession
import com.quavorio.connect.listener.IGattListener
import com.quavorio.connect.session.OneBusiness
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.bean.bt.OneBTDevice
import com.quavorio.discover.info.OneAuracastRole
import com.quavorio.discover.info.OneRole
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.moment.MomentViewModel
import com.quavorio.music.player.PlayerViewModel
import com.quavorio.rearSpeakerLevel
import com.quavorio.rearSpeakerStatus
import com.quavorio.webview.HybridTools
import com.quavorio.webview.IHybridNotification
import com.quavorio.webview.JsSoundbarFeature
import com.quavorio.webview.SetEQ
import com.galsaza.model.DeviceItem
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject

/**
 * View model behind the hybrid web page for a OneDevice. It keeps the page-facing state in uiState
 * and pushes changes through the notification invoker.
 */
class OneHybridViewModel(
    override val device: OneDevice,
    private val momentViewModel: MomentViewModel? = null,
    private val playerViewModel: PlayerViewModel<*>? = null,
) : ViewModel(), IHybridViewModel<OneBusiness, DefaultSppBusinessSession, OneBTDevice, OneRole, OneAuracastRole, DeviceItem, OneDevice> {
    companion object {
        private const val TAG = "OneHybridViewModel"
    }

    private var notificationInvoker: IHybridNotification? = null

    /**
     * Must be assigned before any updateJsSoundbarFeature* call. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var uiState: UiState

    /**
     * On failure this invokes the callback with code "-1" and returns null. On success the
     * callback is not invoked, and the caller sends the request.
     */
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
        // A null eqList ends up in the not-found branch below, like an unknown id.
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

        val gain: List<Float>?
        val fs: List<Float>?
        if (isCustomEQ(targetEQItem)) {
            val originalGain = eq.gain
            gain = originalGain?.map { item ->
                HybridTools.toScaledFloat(item, 2)
            }
            fs = targetEQItem.eqListPayload?.fs
        } else {
            gain = targetEQItem.eqListPayload?.gain
            fs = targetEQItem.eqListPayload?.fs
        }
        val payload = EQListPayload(gain = gain, fs = fs)
        return SetActiveEQItemRequest(
            eqId = targetEQItem.eqID,
            name = targetEQItem.band,
            payload = payload,
        )
    }


    private suspend fun getFeatureSupport(device: OneDevice): FeatureSupport =
        suspendCancellableCoroutine { continuation ->
            val listener = object : IGattListener {
                // The listener removes itself on the first reply, so each call waits for exactly
                // one onFeatureSupport. The isActive check skips resuming a continuation that was
                // already cancelled.
                override fun onFeatureSupport(featureSupport: FeatureSupport) {
                    device.unregisterDeviceListener(this)
                    if (continuation.isActive) continuation.resume(featureSupport)
                }
            }
            // The cancel hook and the listener are both set up before the request is sent, so a
            // fast reply is not missed and cancellation still removes the listener.
            continuation.invokeOnCancellation { device.unregisterDeviceListener(listener) }
            device.registerDeviceListener(listener)
            device.getFeatureSupport()
        }

    private suspend fun getEQList(device: OneDevice): EQListResponse = suspendCancellableCoroutine { continuation ->
        val listener = object : IGattListener {
            override fun onEQList(eqList: EQListResponse) {
                device.unregisterDeviceListener(this)
                if (continuation.isActive) continuation.resume(eqList)
            }
        }
        continuation.invokeOnCancellation { device.unregisterDeviceListener(listener) }
        device.registerDeviceListener(listener)
        device.getEQList()
    }

    private suspend fun getEQ(device: OneDevice): EQResponse =
        suspendCancellableCoroutine { continuation ->
            val listener = object : IGattListener {
                override fun onEQ(eq: EQResponse) {
                    device.unregisterDeviceListener(this)
                    if (continuation.isActive) continuation.resume(eq)
                }
            }
            continuation.invokeOnCancellation { device.unregisterDeviceListener(listener) }
            device.registerDeviceListener(listener)
            device.getEQ()
        }

    private suspend fun setActiveEQ(device: OneDevice, request: SetActiveEQItemRequest): Int =
        suspendCancellableCoroutine { continuation ->
            val listener = object : IGattListener {
                override fun onSetActiveEQ(result: Int) {
                    device.unregisterDeviceListener(this)
                    if (continuation.isActive) continuation.resume(result)
                }
            }
            continuation.invokeOnCancellation { device.unregisterDeviceListener(listener) }
            device.registerDeviceListener(listener)
            device.setActiveEQ(request)
        }

    private suspend fun setEQ(device: OneDevice, eq: EQSetting): Int =
        suspendCancellableCoroutine { continuation ->
            val listener = object : IGattListener {
                override fun onSetEQ(result: Int) {
                    device.unregisterDeviceListener(this)
                    if (continuation.isActive) continuation.resume(result)
                }
            }
            continuation.invokeOnCancellation { device.unregisterDeviceListener(listener) }
            device.registerDeviceListener(listener)
        }

    private suspend fun syncNotifyEQInfo(
        eqResponse: EQResponse? = null,
        eqListResponse: EQListResponse? = null,
    ) {
        val device = this.device
        val eq = syncBuildGetEQ(
            device,
            eqResponse,
            eqListResponse
        )
        // No notification is sent when the device's EQ info cannot be built.
        if (null == eq) return
        notifyEQInfo(eq)
    }

    fun updateJsSoundbarFeature(rears: List<Rear>?) {
        Logger.d(
            TAG,
            "updateJsSoundbarFeature() >>> [${device.uuid}] rear_speaker_status rears:$rears"
        )
        // A null list leaves the state untouched and sends nothing. An empty list is still
        // converted and sent.
        if (null == rears) return
        val toJs = JsSoundbarFeature.JsRearSpeaker(
            level = rearSpeakerLevel(rears),
            status = rearSpeakerStatus(rears)
        )
        val jsSoundbarFeature = uiState.jsSoundbarFeature.copy(rearSpeaker = toJs)
        uiState = uiState.copy(jsSoundbarFeature = jsSoundbarFeature)
        Logger.d(
            TAG,
            "updateJsSoundbarFeature() >>> [${device.uuid}] rear_speaker_status toJS rearSpeaker:${uiState.jsSoundbarFeature.rearSpeaker}"
        )
        getNotificationInvoker()?.notifyObj("soundbarFeature", Tools.toJSONObj(uiState.jsSoundbarFeature))
    }

    fun updateJsSoundbarFeatureBySurroundLevel(level: Int?) {
        // This only patches an existing rear speaker entry. Until one exists, the level update is
        // dropped without notifying.
        val rearSpeaker = uiState.jsSoundbarFeature.rearSpeaker?.copy(level = level) ?: return
        val jsSoundbarFeature = uiState.jsSoundbarFeature.copy(rearSpeaker = rearSpeaker)
        uiState = uiState.copy(jsSoundbarFeature = jsSoundbarFeature)
        Logger.d(
            TAG,
            "updateJsSoundbarFeatureBySurroundLevel() >>> [${device.uuid}] rear_speaker_status toJS rearSpeaker:$rearSpeaker"
        )
        getNotificationInvoker()?.notifyObj("soundbarFeature", Tools.toJSONObj(jsSoundbarFeature))
    }

    fun updateJsSoundbarFeatureBySodState(state: SodState?) {
        if (null == state) return
        // SOD state 1 maps to rear speaker status 1, anything else to 2
        val status = if (1 == state.state) 1 else 2
        // Like the level update, this is dropped when no rear speaker entry exists yet.
        val rearSpeaker = uiState.jsSoundbarFeature.rearSpeaker?.copy(status = status) ?: return
        val jsSoundbarFeature = uiState.jsSoundbarFeature.copy(rearSpeaker = rearSpeaker)
        uiState = uiState.copy(jsSoundbarFeature = jsSoundbarFeature)
        Logger.d(
            TAG,
            "updateJsSoundbarFeatureBySodState() >>> [${device.uuid}] rear_speaker_status toJS rearSpeaker:$rearSpeaker"
        )
        getNotificationInvoker()?.notifyObj("soundbarFeature", Tools.toJSONObj(jsSoundbarFeature))
    }

    private fun updateJsSoundbarFeatureByRearSpeakerVolume(rsp: RearSpeakerVolumeResponse?) {
        if (null == rsp) return
        // This replaces the whole rear speaker entry rather than patching it. A volume string that
        // is not an integer gives a null level.
        val rearSpeaker = JsSoundbarFeature.JsRearSpeaker(
            level = rsp.volume?.toIntOrNull(),
            status = rsp.rearSpeakerStatus
        )
        val jsSoundbarFeature = uiState.jsSoundbarFeature.copy(rearSpeaker = rearSpeaker)
        uiState = uiState.copy(jsSoundbarFeature = jsSoundbarFeature)

        Logger.d(
            TAG,
            "updateJsSoundbarFeatureByRearSpeakerVolume() >>> [${device.uuid}] rear_speaker_status jsSoundbarFeature:$jsSoundbarFeature"
        )

        getNotificationInvoker()?.notifyObj("soundbarFeature", Tools.toJSONObj(jsSoundbarFeature))
    }

    /**
     * Both view models are required. If either is missing, nothing is observed. Each observer is
     * tied to the owner's lifecycle and re-sends the full play info on any change. Binding twice
     * with the same owner adds a second set of observers, so every change is sent twice.
     */
    private fun bindPlayInfoRelatedData(owner: LifecycleOwner) {
        if (null == momentViewModel) {
            Logger.w(TAG, "bindPlayInfoRelatedData() >>> missing momentViewModel")
            return
        }
        if (null == playerViewModel) {
            Logger.w(TAG, "bindPlayInfoRelatedData() >>> missing playerViewModel")
            return
        }
        // LiveData delivers its current value when the owner becomes active, so binding triggers
        // one notification for each source that already holds a value.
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
        playerViewModel.isPlaying().observe(owner) {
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
}
