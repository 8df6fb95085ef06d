package com.quavorio.webview.models

import android.content.Context
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.StringUtils
import com.google.gson.JsonObject
import com.quavorio.bar.app.R
import com.quavorio.connect.disconnectGatt
import com.quavorio.connect.syncInsecureGattConnectWithTimeout
import com.quavorio.connect.syncSetAuraCastStatusWithTimeout
import com.quavorio.connect.PartyBoxSppBusiness
import com.quavorio.connect.session.PartyBoxBusinessSession
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.discover.info.AiVocalRemovalStatus
import com.quavorio.discover.info.AudioSource
import com.quavorio.discover.info.GeneralRole
import com.quavorio.discover.util.Tools
import com.quavorio.getBLEProtocol
import com.quavorio.log.Logger
import com.quavorio.partybox.PartyBoxToneShifterDialog
import com.quavorio.thread.DISPATCHER_DEFAULT
import com.quavorio.webview.AIVocalRemoval
import com.quavorio.webview.AuracastAssistantHybridActivity
import com.quavorio.webview.CommonHybridActivity
import com.quavorio.webview.DeviceControlHybridActivity
import com.quavorio.webview.JsAudioSourceInfo
import com.quavorio.webview.SetAuracastStatus
import com.galsaza.utils.GsonUtil
import com.galsaza.view.pagesmsccontent.showToast
import java.lang.ref.WeakReference
import kotlinx.coroutines.withContext

/**
 * Base for PartyBox hybrid pages. The activity is held weakly so this view model never keeps a
 * destroyed activity alive.
 */
abstract class AbsPBProtocolHybridViewModel(
    protected val weakActivity: WeakReference<DeviceControlHybridActivity>,
    override val uuid: String
) : ViewModel(),
    IHybridViewModel<
            PartyBoxBusinessSession,
            PartyBoxSppBusiness,
            PartyBoxBTDevice,
            GeneralRole,
            GeneralRole,
            PartyBoxBTDevice,
            PartyBoxDevice> {

    companion object {
        private const val TAG = "AbsPBHybridViewModel"
    }

    private suspend fun handleSetAuracastStatus(
        data: JsonObject?,
        callback: CallbackJsMsgTask
    ) {
        // The activity is held weakly and serves as the Context for the GATT connect. If it has
        // already been collected, nothing further runs.
        val context = weakActivity.get() ?: run {
            Logger.e(TAG, "handleSetAuracastStatus() >>> missing context")
            return
        }

        val msg = data?.toString()
        Logger.d(TAG, "handleSetAuracastStatus() >>> \n$msg")
        if (msg.isNullOrBlank()) {
            Logger.w(TAG, "handleSetAuracastStatus() >>> missing json content")
            callback("-1", null, null)
            return
        }

        val protocol = getDevice()
        if (protocol == null) {
            Logger.e(TAG, "handleSetAuracastStatus() >>> cant find device instance by uuid[$uuid]")
            callback("-1", null, null)
            return
        }

        // Only status 0x01 means enabling Auracast, and every other value means disabling it. A
        // null result here means the JSON could not be parsed at all.
        val auracastStatus = GsonUtil.parseJsonToBean(msg, SetAuracastStatus::class.java)?.run { status == 0x01 }
        if (auracastStatus == null) {
            Logger.w(TAG, "handleSetAuracastStatus() >>> fail to unmarshall as json bean")
            callback("-1", null, null)
            return
        }

        // The connect and send steps wait on timeouts, so they run on the default dispatcher
        // instead of the caller's thread.
        val isOk = withContext(DISPATCHER_DEFAULT) {
            syncPartyBoxEnterAuraCast(context, protocol, auracastStatus)
        }

        // The JS side can tell the cases apart: "0" means the device applied the change, "1" means
        // connect or send failed, and "-1" (earlier) means bad input or no device.
        if (isOk) {
            callback("0", null, null)
        } else {
            callback("1", null, null)
        }
    }

    private suspend fun syncPartyBoxEnterAuraCast(
        context: Context,
        protocol: PartyBoxDevice,
        auracastStatus: Boolean
    ): Boolean {
        Logger.d(TAG, "syncPartyBoxEnterAuraCast() >>> auracastStatus[$auracastStatus] [${protocol.UUID}] ")

        // A live BR/EDR link carries the command directly (transport 1). Otherwise an insecure
        // GATT link is opened and the command goes over BLE (transport 2).
        if (!protocol.isBrEdrConnected) {
            // Records whether GATT was already up before this call, so that only a link opened
            // here is torn down afterwards. A link someone else opened stays up.
            val outConnectedGatt = protocol.isGattConnected

            // A failed or timed-out GATT connect ends the request with false, and nothing is sent.
            val isOk = protocol.syncInsecureGattConnectWithTimeout(context)
            if (!isOk) {
                Logger.w(TAG, "syncPartyBoxEnterAuraCast() >>> fail to connect Gatt. [${protocol.UUID}]")
                return false
            }

            // 2: send over BLE
            val setAuracastStatus =
                syncSetAuraCastStatusWithTimeout(protocol, TAG, auracastStatus, 2)
            Logger.i(TAG, "syncPartyBoxEnterAuraCast() >>> BLE rst[$setAuracastStatus] [${protocol.UUID}] connectedBefore[$outConnectedGatt]")

            // Only drop the Gatt link if it was opened here
            if (!outConnectedGatt) {
                disconnectGatt(protocol)
            }
            // The BLE result is returned only after the optional disconnect, so the caller never
            // sees success while a temporary link is still open.
            return setAuracastStatus
        } else {

            // 1: send over BR/EDR
            val setAuracastStatus = syncSetAuraCastStatusWithTimeout(
                protocol, TAG, auracastStatus, 1
            )

            Logger.i(TAG, "syncPartyBoxEnterAuraCast() >>> BREDR rst[$setAuracastStatus] [${protocol.UUID}] ")
            return setAuracastStatus
        }
    }

    private fun handleEnterAuracastAssistant(activity: DeviceControlHybridActivity, callback: CallbackJsMsgTask) {
        val device = getDevice()
        if (device == null) {
            Logger.e(
                TAG,
                "handleEnterAuracastAssistant() >>> cant find device instance by uuid[$uuid]"
            )
            return
        }
        Logger.d(TAG, "handleEnterAuracastAssistant() >>> ")
        // A wired party connection blocks the assistant, so only a toast is shown and nothing is
        // launched.
        if (Tools.isPartyConnectWired(device)) {
            showToast(StringUtils.getString(R.string.auracast_assistant_error_daisy_chain))
            return
        }

        val res = AuracastAssistantHybridActivity.launch(
            activity,
            device.pid,
            device.UUID
        )
        // The launch result goes back to JS first, and a failed launch also shows a toast.
        callback(if (res) "0" else "-1", null, null)

        if (!res) {
            showToast(StringUtils.getString(R.string.initializing_function_tip))
        }
    }

    private fun handleGetAudioSource(callback: CallbackJsMsgTask) {
        val device = getDevice()
        if (device == null) {
            Logger.w(TAG, "handleGetAudioSource() >>> device is null")
            callback("-1", null, null)
            return
        }
    }

    private fun handleSetAudioSource(data: JsonObject?, callback: CallbackJsMsgTask) {
        val msg = data?.toString()
        Logger.d(TAG, "handleSetAudioSource() >>> \n$msg")
        if (msg.isNullOrBlank()) {
            Logger.w(TAG, "handleSetAudioSource() >>> missing json content")
            callback("-1", null, null)
            return
        }

        val device = getDevice()
        if (device == null) {
            Logger.w(TAG, "handleSetAudioSource() >>> device is null")
            callback("-1", null, null)
            return
        }

        val audioSourceInfo =
            GsonUtil.parseJsonToBean(msg, JsAudioSourceInfo::class.java) ?: run {
                Logger.w(
                    TAG,
                    "handleSetAudioSource() >>> fail to unmarshall as json bean"
                )
                callback("-1", null, null)
                return
            }

        // The id is narrowed with toInt().toByte(), so values above 127 wrap around, for example
        // 300 becomes 44. A missing id replies "-1".
        audioSourceInfo.activeAudioSourceId?.let { srcId ->
            device.setAudioSource(
                getBLEProtocol(device),
                AudioSource.getAudioSource(srcId.toInt().toByte())
                    .apply { Logger.d(TAG, "handleSetAudioSource() >>> set audioSource: $this") }
            )
            callback("0", null, null)
            Logger.d(TAG, "handleSetAudioSource() >>> audioSourceInfo: $audioSourceInfo")
        } ?: callback("-1", null, null)
    }

    private fun handleSetAiVocalRemoval(data: JsonObject?, callback: CallbackJsMsgTask) {
        val msg = data?.toString()
        Logger.d(TAG, "handleSetAiVocalRemoval() >>> \n$msg")
        if (msg.isNullOrBlank()) {
            Logger.w(TAG, "handleSetAiVocalRemoval() >>> missing json content")
            callback("-1", null, null)
            return
        }

        val aiVocalRemoval = GsonUtil.parseJsonToBean(msg, AIVocalRemoval::class.java) ?: kotlin.run {
            Logger.w(TAG, "handleSetAiVocalRemoval() >>> fail to unmarshall as json bean")
            callback("-1", null, null)
            return
        }

        val device = getDevice()
        if (device == null) {
            Logger.e(
                TAG,
                "handleSetAiVocalRemoval() >>> cant find device instance by uuid[$uuid]"
            )
            callback("-1", null, null)
            return
        }

        // The raw status is mapped through getByValue, and volume is passed through unchanged.
        device.setAiVocalRemoval(
            getBLEProtocol(device),
            AiVocalRemovalStatus.getByValue(aiVocalRemoval.status),
            aiVocalRemoval.volume
        )
        callback("0", null, null)
    }

    private fun handleEnterEditPitchShifter(activity: CommonHybridActivity, callback: CallbackJsMsgTask) {
        val device = getDevice()
        if (device == null) {
            Logger.w(TAG, "handleEnterEditPitchShifter() >>> device is null")
            callback("-1", null, null)
            return
        }

        val fragment = PartyBoxToneShifterDialog(activity, device)

        fragment.show(activity.supportFragmentManager, null)
    }

}
