/*
 * Turns a callback-style device listener into a single awaited result: a caller registers it on a
 * device and waits on the deferred, which receives the parsed reply to the one requested command.
 * Both transport paths detach the listener before completing, and a parse failure completes with
 * null rather than exceptionally.
 */
package com.quavorio.webview.models

import com.quavorio.command.one.EnumCommandMapping
import com.quavorio.command.one.bean.AudioSyncResp
import com.quavorio.connect.listener.IGattListener
import com.quavorio.connect.listener.IOneDeviceListener
import com.quavorio.discover.bean.OneDevice
import com.raltator.ble.entity.BLEResponse
import com.galsaza.utils.GsonUtil
import kotlinx.coroutines.CompletableDeferred

class SyncCmdDeviceListener(
    private val reqCmd: EnumCommandMapping,
    private val device: OneDevice,
    private val completer: CompletableDeferred<Any?>
) : IOneDeviceListener {
    override fun onResponseReceived(response: BLEResponse) {
        // Only the response to the requested command completes the call; the listener then removes itself.
        if (response.responsedCode == reqCmd.bleCmd) {
            // Detaching before parsing means a failed parse still leaves the listener
            // unregistered.
            device.unregisterDeviceListener(this as IGattListener)
            try {
                val respObj = GsonUtil.parseJsonToBean(response.responseData, AudioSyncResp::class.java)
                completer.complete(respObj)
            } catch (e: Exception) {
                e.printStackTrace()
                completer.complete(null)
            }
        }
    }
    /**
     * The Wi-Fi path matches on wifiCmd and yields a generic map instead of AudioSyncResp.
     */
    override fun onRspSuccess(cmd: String?, content: String?, port: String?) {
        if (cmd == reqCmd.wifiCmd) {
            device.unregisterDeviceListener(this as IGattListener);
            try {
                // Null content makes the !! throw, which the catch below turns into a null result.
                completer.complete(
                        (GsonUtil.parseJsonToBean(content!!,
                                MutableMap::class.java)));
            } catch (e: Exception) {
                e.printStackTrace()
                completer.complete(null)
            }
        }
    }
}
