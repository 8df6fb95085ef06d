package com.quavorio.discover.bean

import com.quavorio.command.one.EnumCommandMapping
import com.quavorio.command.one.bean.ProdSettingResponse
import com.quavorio.util.JsonParser2
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import com.quavorio.discover.listener.DeviceListener as OneDeviceListener

/**
 * Handler for Wi-Fi command responses.
 * Waits for the response to the given Wi-Fi command, unregisters itself from the device
 * and completes [cancellableContinuation] with the parsed [ProdSettingResponse], or with null if parsing fails.
 *
 * @param enumCommand The enum command mapping for the response handler
 * @param device The device that will execute the command
 * @param cancellableContinuation Completed with the parsed response when it is received
 */
class WifiCmdResponseHandler(
    private val enumCommand: EnumCommandMapping,
    private val device: V3BaseDevice,
    private val cancellableContinuation: CancellableContinuation<Any?>
    ) : OneDeviceListener {
    override fun onWifiCmdResponse(cmd: String?, content: String?, port: String?, token: String?) {
        // Responses to other commands are ignored and leave this handler registered.
        if (cmd == enumCommand.wifiCmd) {
            // Removed before parsing, so even a failed parse leaves no listener behind to react to
            // later responses.
            device.unregisterListener(this)
            try {
                // Null content fails the !! check and lands in the catch, which passes null on
                // like any other parse failure.
                val obj = JsonParser2.fromJson(content!!, ProdSettingResponse::class.java)
                cancellableContinuation.resume(obj)
            } catch (e: Exception) {
                e.printStackTrace()
                cancellableContinuation.resume(null)
            }
        }
    }

}
