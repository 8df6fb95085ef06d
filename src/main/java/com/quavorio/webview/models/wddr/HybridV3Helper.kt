package com.quavorio.webview.models.wddr

import android.content.Context
import android.content.Intent
import com.google.gson.JsonObject
import com.quavorio.EventUtils.Dimension.EnumCoulsonEntry
import com.quavorio.command.one.EnumCommandMapping
import com.quavorio.connect.executeBleCommand
import com.quavorio.connect.executeWiFiCommand
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.bean.OneDevice
import com.quavorio.log.Logger2
import com.quavorio.oobe.wifi.LocalCacheAdapter
import com.quavorio.streaming.AirPlayActivity
import com.quavorio.streaming.HiPlayActivity
import com.quavorio.streaming.QobuzActivity
import com.quavorio.streaming.SpotifyActivity
import com.quavorio.streaming.TidalConnectActivity
import com.quavorio.streaming.amazon.AmazonAlexaActivity
import com.quavorio.streaming.google.GooglePortalHelper
import com.quavorio.streaming.roon.RoonReadyActivity
import com.quavorio.va.refactor.VoiceAssistantLauncher
import com.quavorio.webview.BassBoostMapper
import com.quavorio.webview.CommonHybridActivity
import com.quavorio.webview.WebViewBridge
import com.quavorio.webview.models.reject
import com.quavorio.webview.models.resolve
import com.quavorio.webview.models.resolveJson
import com.quavorio.command.one.bean.BasicResponse as ResultStatus
import com.quavorio.thread.AppDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.quavorio.webview.models.wddr.FusionResponse
import com.quavorio.util.JsonParser2

/**
 * Bridges WebView fusion requests to a V3 device over WiFi or BLE and pushes device data back as
 * "fusionData" events. Requests may address another device from DeviceStore by id.
 */
class HybridV3Helper(
    private val device: OneDevice,
    private val scope: CoroutineScope,
    private val notificationInvoker: () -> WebViewBridge?
) {

    /**
     * Wraps a raw WiFi result string into the same FusionRequest envelope the WebView sends, then
     * resolves the callback with the encoded JSON.
     */
    private fun sendWiFiCommand(
        wifiCmd: String,
        wifiResult: String,
        callback: Function3<String?, String?, Any?, Unit>,
        targetDevice: OneDevice
    ) {
        val encoded = FusionCodec.encode(
            FusionRequest(
                deviceId = targetDevice.deviceId?.takeIf { it.isNotBlank() } ?: device.deviceId,
                body = FusionBody(
                    command = wifiCmd,
                    payload = FusionCodec.parse(wifiResult)
                )
            )
        )
        // If encoding yields null, the caller gets a reject rather than no answer.
        encoded?.let {
            callback.resolveJson(it)
        } ?: callback.reject()
    }

    /**
     * Handles a BLE response and performs factory reset when needed.
     *
     * @param ctx Context reference
     * @param commandID Requested BLE command ID
     * @param bleResult BLE response object
     * @param targetDevice Target V3 device
     */
    private fun handleBleFactoryRestore(
        ctx: Context,
        commandID: Int,
        bleResult: FusionResponse?,
        targetDevice: OneDevice
    ) {
        bleResult?.let {
            val resultStatus = JsonParser2.fromJson(it.payload, ResultStatus::class.java)
            // The reset cleanup needs both a successful status and the factory-restore BLE
            // command. A successful reply to any other command leaves the device in the store.
            if (resultStatus?.success() == true && commandID == EnumCommandMapping.SET_FACTORY_RESTORE.bleCmd) {
                onFactoryReset2(ctx, targetDevice)
            }
        }
    }

    /**
     * Handles a WiFi response and performs factory reset when needed.
     *
     * @param ctx Context reference
     * @param command WiFi command
     * @param wifiResult WiFi result JSON
     * @param targetDevice Target V3 device
     */
    private fun handleWiFiFactoryRestore(
        ctx: Context,
        command: String,
        wifiResult: String?,
        targetDevice: OneDevice
    ) {
        if (wifiResult.isNullOrBlank()) {
            return
        }
        val resultStatus = JsonParser2.fromJson(wifiResult, ResultStatus::class.java)
        // Same rule as the BLE path, comparing against the WiFi command string instead of the BLE
        // command ID.
        if (resultStatus?.success() == true && command == EnumCommandMapping.SET_FACTORY_RESTORE.wifiCmd) {
            onFactoryReset2(ctx, targetDevice)
        }
    }

    /**
     * Sends fusionData event to WebView.
     *
     * @param command WiFi command
     * @param payload Event payload as a JSON string
     */
    fun sendFusionData(command: String, payload: String?) {
        Logger2.info(TAG) { notifyFusionDataCommandLog(command, payload) }
        // Build the FusionRequest object
        val encoded = FusionCodec.encode(
            FusionRequest(
                deviceId = device.deviceId,
                body = FusionBody(
                    command = command,
                    payload = payload?.let { FusionCodec.parse(payload) }
                )
            )
        )
        encoded?.let {
            // With no bridge available the event is dropped silently, and nothing is retried.
            notificationInvoker.invoke()?.sendEvent("fusionData", it)
        }
    }

    /**
     * Sends fusionData event to WebView (response-style payload).
     *
     * @param response Fusion response payload
     */
    fun notifyFusionResponse(response: FusionResponse) {
        val responsePayload = response.payload
        Logger2.info(TAG) { notifyFusionDataResponseLog(response, responsePayload) }
        // Build the FusionRequest object based on FusionResponse
        val encoded = FusionCodec.encode(
            FusionRequest(
                deviceId = device.deviceId,
                body = FusionBody(
                    commandId = BassBoostMapper.toHexString(response.commandId),
                    payload = responsePayload?.let {
                        val root = FusionCodec.parse(it)
                        // Unwrap an object whose only key is "payload"
                        if (root != null && root.keySet()?.size == 1 && root.has("payload")) {
                            root.get("payload")
                        } else {
                            root
                        }
                    }
                )
            )
        )
        encoded?.let {
            notificationInvoker.invoke()?.sendEvent("fusionData", it)
        }
    }

    /**
     * Cleans up device state and cache after factory reset.
     *
     * @param ctx Context reference
     * @param targetDevice Target V3 device
     */
    private fun onFactoryReset2(ctx: Context, targetDevice: OneDevice) {
        Logger2.info(TAG) { factoryResetLog(targetDevice) }
        // Removal from the store is synchronous, while the cache clear is launched on IO and not
        // awaited, so it can still be running when the caller continues.
        DeviceStore.removeDevice(targetDevice)
        scope.launch(AppDispatchers.io()) {
            LocalCacheAdapter.clearCache(targetDevice, ctx)
        }
    }

    /**
     * Resolves fusion target device from request payload.
     *
     * @param deviceId Target device ID from request
     * @param callback Callback used for reject callbacks
     * @return Target OneDevice, or null when request is rejected
     */
    private fun resolveTargetV3Device2(
        deviceId: String?,
        callback: Function3<String?, String?, Any?, Unit>
    ): OneDevice? {
        // A blank id or this helper's own id always maps to the bound device, with no online or
        // connected check.
        if (deviceId.isNullOrBlank() || deviceId == device.deviceId) {
            return this.device
        }

        val targetDevice = DeviceStore.findDevice(deviceId)
        if (targetDevice == null) {
            Logger2.warn(TAG) { deviceNotFoundLog(deviceId) }
            callback.reject()
            return null
        }

        // The target is rejected only when both channels are down. Either WiFi online or BLE
        // connected is enough to proceed.
        if (!targetDevice.isOnline && !targetDevice.isConnected) {
            Logger2.warn(TAG) { noAvailableChannelLog(deviceId) }
            callback.reject()
            return null
        }

        return targetDevice
    }

    /**
     * Extracts a supported fusion request from incoming packet.
     *
     * @param request Incoming fusion packet
     * @return FusionData when format is supported, null otherwise
     */
    private fun extractV3Request(request: FusionPacket): FusionData? {
        val format = request.format
        val data = request.data
        // Only format "v3" with non-null data is accepted. Anything else is logged and the caller
        // rejects.
        if (format != "v3" || data == null) {
            Logger2.warn(TAG) { unsupportedFormatLog(format) }
            return null
        }
        return data
    }

    /**
     * Executes BLE request when BLE hex command exists.
     *
     * @param ctx Context reference
     * @param data Fusion request data
     * @param callback Callback used for the result
     * @param targetDevice Target V3 device
     */
    private suspend fun executeBleRequestIfPresent2(
        ctx: Context,
        data: FusionData,
        callback: Function3<String?, String?, Any?, Unit>,
        targetDevice: OneDevice
    ) {
        // A missing or unparsable hex command rejects the request, including the case where WiFi
        // was skipped or returned nothing.
        val commandID: Int? = data.getHexCommand()?.let { BassBoostMapper.hexToIntOrNull(it) }
        if (commandID == null) {
            Logger2.warn(TAG) { invalidHexCommandLog(data) }
            callback.reject()
            return
        }

        // BLE needs isConnected. Being online alone is not enough, unlike the WiFi path.
        if (!targetDevice.isConnected) {
            Logger2.info(TAG) { deviceNotConnectedLog() }
            callback.reject()
            return
        }

        Logger2.info(TAG) { bleRequestLog(data) }
        val bleResult = withContext(AppDispatchers.io()) {
            executeBleCommand(
                targetDevice,
                TAG,
                commandID,
                data.payload?.toString(),
                data.getBleTimeout()
            )
        }

        // This runs before the result is sent back, so the store and cache cleanup starts before
        // the WebView is answered. A null result does nothing here.
        handleBleFactoryRestore(ctx, commandID, bleResult, targetDevice)
        Logger2.info(TAG) { bleResultLog(bleResult, data) }
        if (bleResult != null) {
            sendBleResult(bleResult, callback, targetDevice)
        } else {
            callback.reject()
        }
    }

    /**
     * Executes WiFi request when WiFi command exists.
     *
     * @param ctx Context reference
     * @param data Fusion request data
     * @param callback Callback used for the result
     * @param targetDevice Target V3 device
     * @return True when WiFi branch produced callback handling and caller should stop
     */
    private suspend fun executeWiFiRequestIfPresent2(
        ctx: Context,
        data: FusionData,
        callback: Function3<String?, String?, Any?, Unit>,
        targetDevice: OneDevice
    ): Boolean {
        val wifiCmd = data.wifiCommand
        if (wifiCmd.isNullOrBlank()) {
            return false
        }

        // An offline device is not rejected here. Returning false hands the request to the BLE
        // path, which then needs a connection.
        if (!targetDevice.isOnline()) {
            Logger2.info(TAG) { deviceNotOnlineLog() }
            return false
        }

        Logger2.info(TAG) { wiFiRequestLog(data) }
        val wifiResult = withContext(AppDispatchers.computation()) {
            executeWiFiCommand(
                targetDevice,
                TAG,
                wifiCmd,
                data.payload?.toString(),
                data.getWifiTimeout()
            )
        }

        Logger2.info(TAG) { wiFiResultLog(wifiResult, data) }
        // The factory-restore check runs before the callback, so after a successful reset the
        // device has already left DeviceStore when the WebView sees the result.
        handleWiFiFactoryRestore(ctx, wifiCmd, wifiResult, targetDevice)

        // A null result returns false without touching the callback, which lets the caller fall
        // back to BLE.
        return if (wifiResult != null) {
            sendWiFiCommand(wifiCmd, wifiResult, callback, targetDevice)
            true
        } else {
            false
        }
    }

    /**
     * Sends BLE response result back to caller.
     *
     * @param bleResult BLE response
     * @param callback Callback used for the result
     * @param targetDevice Target V3 device
     */
    private fun sendBleResult(
        bleResult: FusionResponse,
        callback: Function3<String?, String?, Any?, Unit>,
        targetDevice: OneDevice
    ) {
        // Build the FusionRequest object based on FusionResponse
        val encoded = FusionCodec.encode(
            FusionRequest(
                deviceId = targetDevice.deviceId?.takeIf { it.isNotBlank() } ?: device.deviceId,
                body = FusionBody(
                    commandId = BassBoostMapper.toHexString(bleResult.commandId),
                    payload = bleResult.payload?.let { FusionCodec.parse(it) }
                )
            )
        )
        encoded?.let {
            callback.resolveJson(it)
        } ?: callback.reject()
    }

    /**
     * Handle requestFusionData.
     *
     * @param ctx Context reference
     * @param jObj JsonObject reference containing requestFusionData
     * @param callback Invoker for resolve/reject
     */
    fun handleRequestFusionData2(ctx: Context, jObj: JsonObject?, callback: Function3<String?, String?, Any?, Unit>) {
        // Parsing failure or a null result from the parser rejects immediately, before any device
        // lookup.
        val request = JsonParser2.fromJson(jObj?.toString(), FusionPacket::class.java)
        if (request == null) {
            callback.reject()
            return
        }

        val v3Request = extractV3Request(request) ?: run {
            callback.reject()
            return
        }

        // A null target has already been rejected inside resolveTargetV3Device2, so this only
        // returns and must not reject again.
        val targetDevice = resolveTargetV3Device2(request.deviceId, callback) ?: return
        // The transport calls suspend inside this coroutine, and the callback is invoked from the
        // main dispatcher once they finish.
        scope.launch(AppDispatchers.main()) {

            // WiFi is tried first. BLE runs only when there is no WiFi command, the target is not
            // online, or the WiFi call returned null, so every request ends in exactly one resolve
            // or reject.
            val wifiHandled = executeWiFiRequestIfPresent2(ctx, v3Request, callback, targetDevice)
            if (wifiHandled) {
                return@launch
            }

            executeBleRequestIfPresent2(ctx, v3Request, callback, targetDevice)
        }
    }

    /**
     * Handle launch request.
     *
     * @param ctx CommonHybridActivity reference
     * @param jObj JsonObject reference containing launch
     * @param callback Invoker for resolve/reject
     */
    fun handleLaunchRequest(
        ctx: CommonHybridActivity,
        jObj: JsonObject?,
        callback: Function3<String?, String?, Any?, Unit>
    ) {
        val request = JsonParser2.fromJson(jObj?.toString(), LaunchRequest::class.java)
        if (request == null) {
            callback.reject()
            return
        }

        // Targets are matched as exact strings. Unknown values, "DLNA" and "QPlay" are rejected.
        when (request.target) {
            "HiPlay" -> {
                ctx.startActivity(Intent(ctx, HiPlayActivity::class.java))
                callback.resolve()
            }

            "GoogleVA" -> {
                VoiceAssistantLauncher.launchGoogleAssistant(ctx, device, EnumCoulsonEntry.POST_OOBE_DEVICE_SETTING)
                callback.resolve()
            }

            "TidalConnect" -> {
                TidalConnectActivity.launcher.start(ctx)
                callback.resolve()
            }

            "AmazonAlexaVA" -> {
                VoiceAssistantLauncher.launchAlexa(ctx, device, EnumCoulsonEntry.POST_OOBE_DEVICE_SETTING)
                callback.resolve()
            }

            "DLNA" -> {
                callback.reject()
            }

            "QPlay" -> {
                callback.reject()
            }

            "Chromecast" -> {
                // The portal launch runs in a coroutine, and the resolve below does not wait for
                // it to finish.
                scope.launch(AppDispatchers.main()) {
                    GooglePortalHelper.launchPortal(device, ctx, TAG)
                }
                callback.resolve()
            }

            "AirPlay" -> {
                ctx.startActivity(Intent(ctx, AirPlayActivity::class.java))
                callback.resolve()
            }

            "AlexaPlus" -> {
                // "AlexaPlus" makes the same call as "AmazonAlexaVA".
                VoiceAssistantLauncher.launchAlexa(ctx, device, EnumCoulsonEntry.POST_OOBE_DEVICE_SETTING)
                callback.resolve()
            }

            "AmazonAlexa" -> {
                AmazonAlexaActivity.launcher.start(ctx, device)
                callback.resolve()
            }

            "RoonReady" -> {
                RoonReadyActivity.launcher.start(ctx, device)
                callback.resolve()
            }

            "SpotifyConnect" -> {
                SpotifyActivity.launcher.start(ctx)
                callback.resolve()
            }

            "QobuzConnect" -> {
                ctx.startActivity(Intent(ctx, QobuzActivity::class.java))
                callback.resolve()
            }

            else -> {
                callback.reject()
            }
        }
    }

    /**
     * The log builders below are passed inside Logger2 lambdas, so the strings are built only
     * inside those calls.
     */
    companion object {
        private const val TAG : String = "HybridV3Helper"

        /**
         * Builds command notification log message.
         *
         * @param command WiFi command
         * @param payload Event payload
         * @return Formatted log message
         */
        private fun notifyFusionDataCommandLog(command: String?, payload: String?): String {
            return "notifyFusionData() >>> [${command}] $payload"
        }

        /**
         * Builds response notification log message.
         *
         * @param response Fusion response
         * @param payload Event payload
         * @return Formatted log message
         */
        private fun notifyFusionDataResponseLog(response: FusionResponse, payload: String?): String {
            return "notifyFusionData() >>> [${response.commandId}] $payload"
        }

        /**
         * Builds factory reset log message.
         *
         * @param targetDevice Target V3 device
         * @return Formatted log message
         */
        private fun factoryResetLog(targetDevice: OneDevice): String {
            return "onFactoryReset() >>> clear cache for [${targetDevice.deviceId}]"
        }

        /**
         * Builds device not found log message.
         *
         * @param deviceId Target device ID
         * @return Formatted log message
         */
        private fun deviceNotFoundLog(deviceId: String?): String {
            return "resolveTargetV3Device() >>> device not found for id[$deviceId]"
        }

        /**
         * Builds no available channel log message.
         *
         * @param deviceId Target device ID
         * @return Formatted log message
         */
        private fun noAvailableChannelLog(deviceId: String?): String {
            return "resolveTargetV3Device() >>> no available channel for device[$deviceId]"
        }

        /**
         * Builds unsupported format log message.
         *
         * @param format Request format
         * @return Formatted log message
         */
        private fun unsupportedFormatLog(format: String?): String {
            return "handleRequestFusionData() >>> unsupported format[$format] or illegal payload"
        }

        /**
         * Builds invalid hex command log message.
         *
         * @param data Fusion request data
         * @return Formatted log message
         */
        private fun invalidHexCommandLog(data: FusionData): String {
            return "executeBleRequestIfPresent() >>> invalid hex command[${data.getHexCommand()}]"
        }

        /**
         * Builds device not connected log message.
         *
         * @return Formatted log message
         */
        private fun deviceNotConnectedLog(): String {
            return "executeBleRequestIfPresent() >>> device is not connected for BLE command"
        }

        /**
         * Builds BLE request log message.
         *
         * @param data Fusion request data
         * @return Formatted log message
         */
        private fun bleRequestLog(data: FusionData): String {
            return "executeBleRequestIfPresent() >>> $data"
        }

        /**
         * Builds BLE result log message.
         *
         * @param bleResult BLE response
         * @param data Fusion request data
         * @return Formatted log message
         */
        private fun bleResultLog(bleResult: FusionResponse?, data: FusionData): String {
            return "executeBleRequestIfPresent() >>> bleResult[$bleResult] $data"
        }

        /**
         * Builds WiFi result log message.
         *
         * @param wifiResult WiFi result payload
         * @param data Fusion request data
         * @return Formatted log message
         */
        private fun wiFiResultLog(wifiResult: String?, data: FusionData): String {
            return "executeWiFiRequestIfPresent() >>> wiFiResult[$wifiResult] $data"
        }

        /**
         * Builds device not online log message.
         *
         * @return Formatted log message
         */
        private fun deviceNotOnlineLog(): String {
            return "executeWiFiRequestIfPresent() >>> device is not online for WiFi command"
        }

        /**
         * Builds WiFi request log message.
         *
         * @param data Fusion request data
         * @return Formatted log message
         */
        private fun wiFiRequestLog(data: FusionData): String {
            return "executeWiFiRequestIfPresent() >>> $data"
        }
    }
}
