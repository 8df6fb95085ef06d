package com.quavorio.webview.models

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModel
import com.google.gson.JsonObject
import com.quavorio.CustomToast
import com.quavorio.bar.app.R
import com.quavorio.getBLEProtocol
import com.quavorio.isTrue
import com.quavorio.command.partybox.gatt.identify.EnumIdentifyDevice
import com.quavorio.command.partybox.gatt.sleep.SleepModeInfo
import com.quavorio.connect.BaseBrEdrSession
import com.quavorio.connect.BaseGattSession
import com.quavorio.connect.EnumConnectionStatus
import com.quavorio.connect.isOnyx
import com.quavorio.connect.PartyBoxSppBusiness
import com.quavorio.connect.listener.IPartyBoxDeviceListener
import com.quavorio.connect.session.PartyBoxBusinessSession
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.discover.info.GeneralRole
import com.quavorio.log.Logger
import com.quavorio.ota.RemoteUpdateModel
import com.quavorio.product.list.PBBottomConfirmDialog
import com.quavorio.radio.LoadingDialog
import com.quavorio.thread.DISPATCHER_DEFAULT
import com.quavorio.webview.CommonHybridActivity
import com.quavorio.webview.DeviceControlHybridActivity
import com.quavorio.webview.IHybridNotification
import com.quavorio.webview.PlayDjSound
import com.quavorio.webview.repository.CustomEQRepository
import com.quavorio.webview.repository.HKStudioRepository
import com.galsaza.utils.GsonUtil

import java.lang.ref.WeakReference

import kotlinx.coroutines.withContext
import org.json.JSONObject

abstract class AbsPBProtocolHybridViewModel :
    ViewModel(),
    IHybridViewModel<PartyBoxBusinessSession, PartyBoxSppBusiness, PartyBoxBTDevice, GeneralRole, GeneralRole, PartyBoxBTDevice, PartyBoxDevice> {

    override val tag: String

    /**
     * Arguments are status, optional response payload and optional log info, matching the
     * onCustomEvent callback.
     */
    protected var mCallBack: ((String, String?, JSONObject?) -> Unit)? = null

    private var restorePrimaryGreenLed: Boolean = false

    var isAmbientSoundTransfer = false

    protected var sleepModeInfoTemp: SleepModeInfo? = null

    protected var deviceRemoteUpdateModel: RemoteUpdateModel? = null
    protected var micRemoteUpdateModel: RemoteUpdateModel? = null

    protected var pBBottomConfirmDialog: PBBottomConfirmDialog? = null
    protected var loadingDialog: LoadingDialog? = null

    /**
     * Held weakly so this ViewModel does not keep the activity alive after it is destroyed.
     */
    protected val weakActivity: WeakReference<DeviceControlHybridActivity>
    protected val uuid: String
    protected val launcher: ActivityResultLauncher<Intent>

    protected var customEQRepository: CustomEQRepository? = null
    protected var hkStudioRepository: HKStudioRepository? = null

    open val subDeviceListener: IPartyBoxDeviceListener

    open fun subHandleStartForResult(result: ActivityResult) {
    }

    override suspend fun onCustomEvent(
        activity: CommonHybridActivity,
        eventName: String,
        data: JsonObject?,
        callback: (jsonCallbackStatus: String, jsonResponse: String?, logInfo: JSONObject?) -> Unit
    ): Boolean = onCustomEventSuspendImpl(this, activity, eventName, data, callback)

    open suspend fun onSubCustomEvent(
        activity: CommonHybridActivity,
        eventName: String,
        data: JsonObject?,
        callback: (jsonCallbackStatus: String, jsonResponse: String?, logInfo: JSONObject?) -> Unit
    ) = onSubCustomEventSuspendImpl(this, activity, eventName, data, callback)

    override var brEdrConnectStatusListener: ((EnumConnectionStatus, BaseBrEdrSession<*, *, *>) -> Unit)? =
        null
    override var gattConnectStatusListener: ((EnumConnectionStatus, BaseGattSession<*, *, *>) -> Unit)? =
        null

    override var notificationInvoker: IHybridNotification? = null

    /**
     * power off action
     */
    protected suspend fun syncPowerOff(device: PartyBoxDevice, activity: CommonHybridActivity) {
        Logger.i("AbsPBHybridViewModel", "syncPowerOff() >>> try to power off")
        // The power-off exchange runs on DISPATCHER_DEFAULT, so the caller's thread is not blocked
        // while waiting for the result.
        val isRst = withContext(DISPATCHER_DEFAULT) { syncPowerOffRst(device) }
        Logger.i("AbsPBHybridViewModel", "syncPowerOff() >>> power off rst[$isRst]")
        // The screen closes only on a confirmed power-off. On failure it stays open and shows an
        // error toast.
        if (isRst) {
            activity.finish()
        } else {
            CustomToast.showError(activity, R.string.failed_to_turn_off)
        }
    }

    /**
     * handle play dj sound
     */
    private fun handlePlayDjSound(
        data: JsonObject?,
        callback: (jsonCallbackStatus: String, jsonResponse: String?, logInfo: JSONObject?) -> Unit
    ) {
        val jsonStr = data?.toString()
        Logger.d("AbsPBHybridViewModel", "handlePlayDjSound() >>> $jsonStr")
        // Null or blank input is rejected with status "-1", the same status used for every failure
        // below.
        if (jsonStr.isNullOrBlank()) {
            Logger.w("AbsPBHybridViewModel", "handlePlayDjSound() >>> missing json content")
            callback("-1", null, null)
            return
        }
        // An unparsable payload yields null here and is reported as "-1".
        val toneWrapper = GsonUtil.parseJsonToBean(jsonStr, PlayDjSound::class.java)
        if (toneWrapper == null) {
            Logger.w("AbsPBHybridViewModel", "handlePlayDjSound() >>> fail to unmarshall as json bean")
            callback("-1", null, null)
            return
        }
        val toneID = toneWrapper.soundId
        if (toneID == null) {
            Logger.w("AbsPBHybridViewModel", "handlePlayDjSound() >>> soundId is null")
            callback("-1", null, null)
            return
        }
        val device = getDevice()
        if (device == null) {
            Logger.e("AbsPBHybridViewModel", "handlePlayDjSound() >>> cant find device instance by uuid[$uuid]")
            callback("-1", null, null)
            return
        }
        Logger.i("AbsPBHybridViewModel", "handlePlayDjSound() >>> toneID=$toneID")
        device.setDjEffectTone(device.getBLEProtocol(), toneID)
        // "0" is reported as soon as the tone command is issued. It does not wait for the device
        // to answer.
        callback("0", null, null)
    }

    /**
     * start easy sing connect info request
     */
    private fun reqEasyMicInfo() {
        val device = getDevice() ?: return
        // Writing `true !=` makes a null deviceFeature or a null flag count as unsupported, so no
        // request is sent.
        if (true != device.deviceFeature?.supportEasySingMic) return
        device.reqEasySingMicInfo(device.getBLEProtocol())
    }

    /**
     * start le audio connect to peer request
     */
    fun reqLeAudioConnection() {
        val device = getDevice() ?: return
        // The request goes out only when supportLeAudio is exactly true.
        if (true != device.deviceFeature?.supportLeAudio) return
        getDevice()?.reqLeAudioConnection(device.getBLEProtocol())
    }

    /**
     * start feedback tone status request
     */
    fun reqFeedbackTone() {
        val device = getDevice()
        if (device == null) {
            Logger.d("AbsPBHybridViewModel", "reqFeedbackTone device is null")
            return
        }
        // Onyx devices are always queried. Other devices are queried only when supportFeedbackTone
        // is true, and a null feature set counts as unsupported.
        if (!device.isOnyx() && !isTrue(device.deviceFeature?.supportFeedbackTone)) return
        getDevice()?.reqFeedbackTone(device.getBLEProtocol())
    }

    /**
     * start easy sing connect info request
     */
    fun reqEasySingMicInfo() {
        val device = getDevice() ?: return
        if (!isTrue(device.deviceFeature?.supportEasySingMic)) return
        device.reqEasySingMicInfo(device.getBLEProtocol())
    }

    /**
     * set green led blink by role, or back to normal
     */
    private fun handlePrimaryGreenLed(show: Boolean) {
        val device = getDevice() ?: return
        // The last requested state is recorded even when the role matches neither branch below. It
        // is left unchanged when no device is found.
        restorePrimaryGreenLed = show
        val protocol = device.getBLEProtocol()
        if (!show) {
            // Turning the LED off resets both the primary and secondary slots to NORMAL, whatever
            // the role.
            device.identifyDevice(
                protocol,
                EnumIdentifyDevice.NORMAL,
                EnumIdentifyDevice.NORMAL
            )
            return
        }
        // The primary device blinks only the first slot and the secondary only the second. A null
        // slot leaves that side as it is, and any other role changes nothing.
        when (device.getRole()) {
            GeneralRole.PRIMARY -> device.identifyDevice(protocol, EnumIdentifyDevice.REPEAT, null)
            GeneralRole.SECONDARY -> device.identifyDevice(
                protocol,
                null,
                EnumIdentifyDevice.REPEAT
            )

            else -> {
            }
        }
    }

    /**
     * Drops both repository references. A later use must recreate them, since they are nullable.
     */
    private fun releaseRepository() {
        customEQRepository = null
        hkStudioRepository = null
    }

    companion object
}
