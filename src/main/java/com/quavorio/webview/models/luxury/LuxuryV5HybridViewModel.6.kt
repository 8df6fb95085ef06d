package com.quavorio.webview.models.luxury

import androidx.lifecycle.ViewModel
import com.ralteto.one.configuration.ProductCatalog
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.quavorio.connect.BaseBrEdrSession
import com.quavorio.connect.BaseGattSession
import com.quavorio.connect.EnumConnectionStatus
import com.quavorio.discover.DeviceManager
import com.quavorio.discover.bean.DeviceInfo2
import com.quavorio.discover.bean.bt.BtDeviceInfo
import com.quavorio.discover.info.GeneralRole
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.log.Logger2
import com.quavorio.v5protocol.bean.devinfofeat.EQCategoryEnum
import com.quavorio.v5protocol.bean.devinfofeat.IV5Write
import com.quavorio.v5protocol.bean.devinfofeat.PortableEQCategoryEnum
import com.quavorio.v5protocol.bean.devinfofeat.V5EqInfo
import com.quavorio.v5protocol.bean.devinfofeat.V5EqInfoWrap
import com.quavorio.v5protocol.bean.devinfofeat.V5PlaytimeBoost
import com.quavorio.v5protocol.bean.devinfofeat.V5PortableEqInfo
import com.quavorio.v5protocol.bean.devinfofeat.V5SetEqPortableWrap
import com.quavorio.webview.BandBoxMicBean
import com.quavorio.webview.DeviceControlHybridActivity
import com.quavorio.webview.EqSetRequest
import com.quavorio.webview.WebViewBridge
import com.quavorio.webview.models.IHybridViewModel
import com.quavorio.util.JsonParser2
import kotlinx.coroutines.flow.MutableSharedFlow
import java.lang.ref.WeakReference

/**
 * The lateinit fields below must be assigned before any method here runs, or Kotlin throws
 * UninitializedPropertyAccessException.
 */
class LuxuryV5HybridViewModel :
    ViewModel(),
    IHybridViewModel<Any, Any, BtDeviceInfo, GeneralRole, GeneralRole, BtDeviceInfo, DeviceInfo2> {

    private data class BedsideLampTemperature(var temperature: Int, var hexColor: String?) {
        override fun toString(): String {
            return "SetBedsideLampTemperature(temperature=$temperature, hexColor=$hexColor)"
        }
    }

    override lateinit var device: DeviceInfo2
    private lateinit var deviceId: String
    /**
     * Held weakly so this ViewModel does not keep the activity reachable.
     */
    private lateinit var activityRef: WeakReference<DeviceControlHybridActivity>

    private lateinit var deviceManager: DeviceManager
    private lateinit var stateHolder: DeviceEventListener
    private lateinit var commandSender: LightControlState
    private var isEnabled = false
    private lateinit var gattCallback: (EnumConnectionStatus, BaseGattSession<*, *, *>) -> Unit
    private lateinit var brEdrCallback: (EnumConnectionStatus, BaseBrEdrSession<*, *, *>) -> Unit

    private lateinit var sessions: MutableMap<String, ListenerEntry>
    private lateinit var stateFlow: MutableSharedFlow<DeviceState?>
    override var bridge: WebViewBridge? = null

    /**
     * Errors are logged and swallowed, so callers are never told that the reset failed.
     */
    private suspend fun clearMoodSoundPlayInfo() {
        try {
            Logger2.i(
                TAG,
                message = { "handleSetMoodSoundState() >>> clearing mood sound info }" })
            // The fields are reset before refreshPlayInfo and notifyPlayInfo so that both run
            // against the cleared state.
            commandSender.getState().setPlayInfo(null)
            commandSender.getState().setPortableEqInfo(null)
            commandSender.getState().setEqEnabled(false)
            commandSender.getState().setBandBoxMic(null)
            commandSender.getState().setMoodSoundActive(false)
            refreshPlayInfo()
            notifyPlayInfo()
        } catch (e: Exception) {
            Logger2.e(
                TAG,
                e,
                message = { "clearMoodSoundPlayInfo() >>> error: ${e.message}" })
        }
    }

    private suspend fun notifyPlayInfo() {
        try {
            val state = commandSender.getState().getPlayInfo()
            Logger.i(
                TAG,
                "notifyPlayInfoFromState() >>> notifying: $state"
            )
            // With no bridge attached, nothing is sent and no error is logged.
            bridge?.sendEvent("playInfo", Tools.toJson(state))
        } catch (e: Throwable) {
            Logger.e(
                TAG,
                "notifyPlayInfoFromState() >>> error: $e"
            )
        }
    }

    private fun setBandBoxMicInfo(
        payload: JsonObject?,
        callback: (code: String, msg: String?, data: Any?) -> Unit
    ) {
        try {
            // A null payload makes the !! throw, which is caught and reported as "-1".
            val bean = payload?.let { JsonParser2.parse(it.toString(), BandBoxMicBean::class.java) }!!
            device.writeAll(
                arrayOf<IV5Write>(V5PlaytimeBoost((bean.enabled ?: false))),
                device.state
            )
            // Local mic state changes only after writeAll returns without throwing.
            commandSender.getBandBoxMic().setMicEnabled(bean.enabled)
            callback("0", null, Tools.toJson(commandSender.getBandBoxMic()))
        } catch (e: Throwable) {
            callback("-1", "setBandBoxMicInfo failed $e", null)
        }
    }

    private fun loadSecondaryDevices() {
        val secondaryDeviceInfo =
            stateHolder.getSecondaryDevices(device, "LuxuryV5HybridViewModel")
        Logger.i(TAG, "secondary devices info == ${secondaryDeviceInfo?.size}")
        setSecondaryDevices(secondaryDeviceInfo)
    }

    /**
     * The callback gets "0" on success and "-1" with a message when anything throws.
     */
    private suspend fun setPortableEQ(
        payload: JsonObject?,
        callback: (code: String, msg: String?, data: Any?) -> Unit
    ) {
        // Used only for logging; a null payload serializes as "null".
        val eqStr = Gson().toJson(payload)
        Logger.i(
            TAG,
            "set eq to device == $eqStr == ${ProductCatalog.supportsPortableEq(device.productId)}"
        )
        try {
            if (ProductCatalog.supportsPortableEq(device.productId)) {
                // A null payload throws here and is reported as "-1"; a null parse result skips
                // the write but still reports "0".
                val request = JsonParser2.parse(payload!!.toString(), EqSetRequest::class.java)
                request?.let {
                    val eqInfo = if (it.type == "CUSTOM") {
                        if (isEnabled) {
                            Logger.i(
                                TAG,
                                "Switching from preset to custom EQ, querying device..."
                            )
                            val result = queryEqInfo(EQCategoryEnum.CUSTOM_EQ)
                            onEqResult(result)
                            callback("0", null, null)
                            // Non-local return out of the inline let, which skips the callback at
                            // the end; the callback is invoked just above instead.
                            return
                        }
                        // With no stored custom entry, eqInfo is null, nothing is written, and "0"
                        // is still reported.
                        val defaultCustomEQ =
                            getPortableEqInfoList()?.firstOrNull { it.category == PortableEQCategoryEnum.CUSTOM }
                        defaultCustomEQ?.let {
                            // Copy the stored custom EQ before applying the requested gains
                            val customEQ = GsonUtils.toJson(it)
                            val customEQCopiedObject = GsonUtils.fromJson(customEQ, V5PortableEqInfo::class.java)
                            // Gains are matched to bands by index. A gains list shorter than
                            // bandInfos throws IndexOutOfBoundsException, and null gains throw an
                            // NPE; both are reported as "-1".
                            customEQCopiedObject.bandInfos.forEachIndexed { index, entry ->
                                entry.gain = request.gains!![index].toFloat()
                            }
                            customEQCopiedObject
                        }
                    } else {
                        // Matches the enum constant name to the request type string; with no
                        // match, nothing is written and "0" is returned.
                        getPortableEqInfoList()?.firstOrNull { it.category.name == request.type }
                    }
                    eqInfo?.let {
                        device.writeAll(arrayOf<IV5Write>(V5SetEqPortableWrap(it)), device.state)
                    }
                }
            } else {
                val request = JsonParser2.parse(payload!!.toString(), EqSetRequest::class.java)
                request?.let {
                    Logger.i(
                        TAG,
                        "selected eq ${it.type} == $isEnabled"
                    )
                    val eqInfo = if (it.type == "CUSTOM") {
                        Logger.i(
                            TAG,
                            "custom EQ selected == ${Gson().toJson(it.gains)} == ${Gson().toJson(getEqInfoList())}"
                        )
                        if (isEnabled) {
                            Logger.i(
                                TAG,
                                "Switching from preset to custom EQ, querying device..."
                            )
                            val result = queryEqInfo(EQCategoryEnum.CUSTOM)
                            onEqResult(result)
                            callback("0", null, null)
                            // Same non-local return as the portable branch; the final callback is
                            // skipped.
                            return
                        }
                        Logger.i(
                            TAG,
                            "custom EQ selected with no previous preset EQ"
                        )
                        val currentEQ =
                            getEqInfoList()?.firstOrNull { it.category == EQCategoryEnum.CUSTOM }!!

                        currentEQ.let {
                            // Copy the stored custom EQ before applying the requested gains, capped at 6
                            val customEQ = GsonUtils.toJson(it)
                            val customEQCopiedObject = GsonUtils.fromJson(customEQ, V5EqInfo::class.java)
                            // For example, 8.5 becomes 6 and 4.2 stays 4.2; values below 6,
                            // including negatives, pass through unchanged.
                            customEQCopiedObject.bandInfos.forEachIndexed { index, entry ->
                                entry.gain =
                                    if (request.gains!![index].toFloat() > 6) 6f else request.gains!![index].toFloat()
                            }
                            customEQCopiedObject
                        }
                    } else {
                        // Unlike the portable branch, an unknown type throws here and reports "-1"
                        // instead of silently skipping the write.
                        getEqInfoList()?.firstOrNull { it.category.name == request.type }!!
                    }
                    eqInfo?.let {
                        Logger.i(
                            TAG,
                            "final EQ == ${Gson().toJson(it)}"
                        )
                        device.writeAll(arrayOf<IV5Write>(V5EqInfoWrap(it)), device.state)
                    }
                }
            }
            callback("0", null, null)
        } catch (e: Throwable) {
            callback("-1", "setPortableEQ failed $e", null)
        }
    }

    companion object {
        private const val TAG = "LuxuryV5HybridViewModel"
    }
}
