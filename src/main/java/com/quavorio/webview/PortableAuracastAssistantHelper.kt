/*
 * Connects JSON requests from a web page to Auracast commands on a DiscoverDevice, and answers
 * through a callback whose first argument is a string status code. Each handler turns the incoming
 * JsonObject back into text and parses it with JsonParser2 into a request bean. It then checks the
 * device, builds a params object and sends it over the device's commandChannel(). Rejected input
 * is reported as "-1" with null payloads. getAuracastInfo sends a query and then reads the
 * device's current Auracast state through buildAuracastInfo to build its reply.
 */
package com.quavorio.webview

import com.google.gson.JsonObject
import com.quavorio.commandChannel
import com.quavorio.command.portable.gatt.auracastassistant.PortableEnumAuracastAssistantAuthType
import com.quavorio.command.portable.gatt.auracastassistant.PortableEnumAuracastAssistantBroadcastQuality
import com.quavorio.command.portable.gatt.auracastassistant.PortableEnumAuracastAssistantRole
import com.quavorio.command.portable.gatt.auracastassistant.PortableEnumSetAuracastConnectionActionType
import com.quavorio.command.portable.gatt.auracastassistant.PortableEnumSetAuracastConnectionResultCode
import com.quavorio.connect.syncSetAuracastConnectionWithTimeout
import com.quavorio.discover.bean.DeviceAuracastCommands
import com.quavorio.discover.bean.DiscoverDevice
import com.quavorio.log.Logger2
import com.quavorio.webview.models.AuracastBroadcasterModel
import org.json.JSONObject
import com.quavorio.util.JsonParser2
import com.quavorio.command.portable.gatt.auracastassistant.AuraCastBroadcasterParams
import com.quavorio.command.portable.gatt.auracastassistant.AuraCastSourceParams
import com.quavorio.command.portable.gatt.auracastassistant.AuraCastSourceSetParams

/**
 * Holds no fields, so the handlers share no state beyond the device passed into each call.
 */
object PortableAuracastAssistantHelper {

    /**
     * Checks run in this order: non-blank content, a successful parse, then a non-null device.
     * Each failure answers "-1". Success answers "0" as soon as setAuracastScan returns, without
     * any device reply being read here.
     */
    fun changeBroadcastScanStatus(device: DiscoverDevice?, data: JsonObject?, callback: (String, String?, JSONObject?) -> Unit) {
        val content = data?.toString()
        Logger2.debug("PortableAuracastAssistantHelper") { "handleChangeAuracastBroadcastScanStatus() >>> \n$content" }
        if (content.isNullOrBlank()) {
            Logger2.debug("PortableAuracastAssistantHelper") { "handleChangeAuracastBroadcastScanStatus() >>> missing json content" }
            callback.invoke("-1", null, null)
        } else {
            val model = JsonParser2.fromJson(content, JSScanNearByBroadcastParams::class.java)
            if (model == null) {
                Logger2.warn("PortableAuracastAssistantHelper") { "handleChangeAuracastBroadcastScanStatus() >>> fail to unmarshall as json bean" }
                callback.invoke("-1", null, null)
                return
            }
            if (device == null) {
                Logger2.debug("PortableAuracastAssistantHelper") { "handleChangeAuracastBroadcastScanStatus() >>> missing device" }
                callback.invoke("-1", null, null)
                return
            }
            // Only action 1 starts a scan, and it passes the device's productKind. Any other
            // value, such as {"action":0} or {"action":2}, sends stopScan.
            val mode = if (model.action == 1) {
                AuraCastSourceParams.startScan(device.productKind())
            } else {
                AuraCastSourceParams.stopScan()
            }
            val deviceAddress = device.commandChannel()
            DeviceAuracastCommands.setAuracastScan(device, deviceAddress, mode)
            callback.invoke("0", null, null)
        }
    }

    /**
     * The data argument is only logged, so the reply depends on the device alone.
     */
    fun getAuracastInfo(device: DiscoverDevice?, data: JsonObject?, callback: (String, String?, JSONObject?) -> Unit) {
        if (device == null) {
            Logger2.error("PortableAuracastAssistantHelper") { "handleGetAuracastInfo() >>> missing device" }
            callback.invoke("-1", null, null)
            return
        }
        Logger2.debug("PortableAuracastAssistantHelper") { "handleGetAuracastInfo() >>> uuid[${device.uuid}] data:$data" }
        val mode = AuraCastSourceParams.query()
        val deviceAddress = device.commandChannel()
        // The query goes through the same setAuracastScan path as the scan start and stop
        // commands.
        DeviceAuracastCommands.setAuracastScan(device, deviceAddress, mode)
        // The model is serialised with JsonParser2 and re-parsed into an org.json JSONObject
        // because the callback's payload type is JSONObject.
        val passBackJson = JsonParser2.toJson(buildAuracastInfo(device))
        Logger2.debug("PortableAuracastAssistantHelper") { "handleGetAuracastInfo() passBack=$passBackJson" }
        callback.invoke("0", null, JSONObject(passBackJson))
    }

    /**
     * Follows the same validation order and "-1" and "0" codes as changeBroadcastScanStatus. The
     * isActive flag picks between enabling and disabling the broadcaster.
     */
    fun setAuracastBroadcaster(device: DiscoverDevice?, data: JsonObject?, callback: (String, String?, JSONObject?) -> Unit) {
        val content = data?.toString()
        Logger2.debug("PortableAuracastAssistantHelper") { "handleSetAuracastBroadcaster() >>> \n$content" }
        if (content.isNullOrBlank()) {
            Logger2.warn("PortableAuracastAssistantHelper") { "handleSetAuracastBroadcaster() >>> missing json content" }
            callback.invoke("-1", null, null)
        } else {
            val model = JsonParser2.fromJson(content, JSSetAuracastBroadcasterParams::class.java)
            if (model == null) {
                Logger2.warn("PortableAuracastAssistantHelper") { "handleSetAuracastBroadcaster() >>> fail to unmarshall as json bean" }
                callback.invoke("-1", null, null)
                return
            }
            if (device == null) {
                Logger2.error("PortableAuracastAssistantHelper") { "handleSetAuracastBroadcaster() >>> missing device" }
                callback.invoke("-1", null, null)
                return
            }
            // Values that fromValue doesn't recognise fall back to defaults rather than failing.
            // An unknown audioQuality becomes Standard, an unknown needAuth becomes None, and a
            // missing name becomes "Device". accessCode is passed through unchanged, even when
            // null.
            val config = if (model.isActive) {
                val quality = PortableEnumAuracastAssistantBroadcastQuality.fromValue(model.audioQuality) ?: PortableEnumAuracastAssistantBroadcastQuality.Standard
                val authType = PortableEnumAuracastAssistantAuthType.fromValue(model.needAuth) ?: PortableEnumAuracastAssistantAuthType.None
                AuraCastBroadcasterParams.enable(
                    model.name ?: "Device",
                    quality,
                    authType,
                    model.accessCode,
                )
            } else {
                // When isActive is false, all the other request fields are ignored.
                AuraCastBroadcasterParams.disable()
            }
            val deviceAddress = device.commandChannel()
            DeviceAuracastCommands.setAuracastBroadcaster(device, deviceAddress, config)
            callback.invoke("0", null, null)
        }
    }

    /**
     * Builds the reply for getAuracastInfo from the device's auracastState().broadcastInfo(). A
     * null device, null state or unrecognised roleValue gives role None, with the enabled flag and
     * product kind taken from the device, or null if there is no device.
     */
    fun buildAuracastInfo(device: DiscoverDevice?): JSAuracastInfo {
        val listener = device?.auracastState()
        val info = listener?.broadcastInfo()
        val role = PortableEnumAuracastAssistantRole.fromValue(info?.roleValue()) ?: PortableEnumAuracastAssistantRole.None
        // The when has no else branch, so any new role added to the enum needs its own branch
        // here.
        return when (role) {
            PortableEnumAuracastAssistantRole.None -> JSAuracastInfo(
                role.value,
                device?.isAuracastEnabled(),
                device?.productKind(),
                null,
                null,
            )
            // Connected fills only audioSource and Broadcasting fills only broadcaster, both
            // converted by the same toJSBroadcaster. The None branch sets both positional fields
            // to null.
            PortableEnumAuracastAssistantRole.Connected ->
                JSAuracastInfo(
                    role.value,
                    device?.isAuracastEnabled(),
                    device?.productKind(),
                    audioSource = info?.let { AuracastBroadcasterModel.toJSBroadcaster(it) },
                )
            PortableEnumAuracastAssistantRole.Broadcasting -> JSAuracastInfo(
                role.value,
                device?.isAuracastEnabled(),
                device?.productKind(),
                broadcaster = info?.let { AuracastBroadcasterModel.toJSBroadcaster(it) },
            )
        }
    }

    /**
     * Suspends while the connection change is carried out, so it must be called from a coroutine.
     * Unlike the other handlers, its callback payload is typed Any?.
     */
    suspend fun handleChangeAuracastBroadcastConnection(device: DiscoverDevice?, data: JsonObject?, callback: (String, String?, Any?) -> Unit) {
        val content = data?.toString()
        Logger2.debug("PortableAuracastAssistantHelper") { "handleChangeAuracastBroadcastConnection() >>> \n$content" }
        if (content.isNullOrBlank()) {
            Logger2.warn("PortableAuracastAssistantHelper") { "handleChangeAuracastBroadcastConnection() >>> missing json content" }
            callback.invoke("-1", null, null)
            return
        }
        val model = JsonParser2.fromJson(content, JSConnectAuracastParams::class.java)
        if (model == null) {
            Logger2.warn("PortableAuracastAssistantHelper") { "handleChangeAuracastBroadcastConnection() >>> fail to unmarshall as json bean" }
            callback.invoke("-1", null, null)
            return
        }
        if (device == null) {
            Logger2.error("PortableAuracastAssistantHelper") { "handleChangeAuracastBroadcastConnection() >>> missing device" }
            callback.invoke("-1", null, null)
            return
        }
        // An action value that fromValue doesn't recognise is rejected with "-1". The scan
        // handler, by contrast, treats any value other than 1 as stop.
        val actionType = PortableEnumSetAuracastConnectionActionType.fromValue(model.action)
        if (actionType == null) {
            Logger2.warn("PortableAuracastAssistantHelper") { "handleChangeAuracastBroadcastConnection() >>> invalid action type value[${model.action}]" }
            callback.invoke("-1", null, null)
            return
        }
        // A Connect request needs a non-blank id, otherwise it answers "-1" before anything is
        // sent. A missing subGroupId defaults to 0. Any other recognised action sends a
        // disconnect, and the id is ignored.
        val config = if (actionType == PortableEnumSetAuracastConnectionActionType.Connect) {
            if (model.id.isNullOrBlank()) {
                Logger2.warn("PortableAuracastAssistantHelper") { "handleChangeAuracastBroadcastConnection() >>> broadcaster id is empty" }
                callback.invoke("-1", null, null)
                return
            }
            AuraCastSourceSetParams.connect(
                model.id,
                model.subGroupId ?: 0,
                model.accessCode,
            )
        } else {
            AuraCastSourceSetParams.disconnect()
        }
        // Waits for the device's result code, or a timeout, through
        // syncSetAuracastConnectionWithTimeout, using the same commandChannel() address as the
        // other commands.
        val resultCode = syncSetAuracastConnectionWithTimeout(device, device.commandChannel(), config)
        // Result codes reported back to the web page
        val code = when (resultCode) {
            // Success maps to "0", UnknownError to "1", WrongAccessCode to "2" and ConnectTimeout
            // to "3". None of these is "-1", so the page can tell a request rejected before
            // sending from a result the device returned. The when has no else branch, so a new
            // result code needs a mapping here.
            PortableEnumSetAuracastConnectionResultCode.Success -> "0"
            PortableEnumSetAuracastConnectionResultCode.WrongAccessCode -> "2"
            PortableEnumSetAuracastConnectionResultCode.ConnectTimeout -> "3"
            PortableEnumSetAuracastConnectionResultCode.UnknownError -> "1"
        }
        Logger2.debug("PortableAuracastAssistantHelper") { "handleChangeAuracastBroadcastConnection() resultCode=$resultCode;jsResultCode=$code" }
        callback.invoke(code, null, null)
    }
}
