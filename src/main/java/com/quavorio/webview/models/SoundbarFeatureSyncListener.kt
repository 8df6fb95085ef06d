/*
 * Bridges one soundbar command reply, arriving over Wi-Fi or BLE, to a coroutine waiting on a
 * shared CompletableDeferred. Each path ignores replies for other commands. On a match it
 * unregisters the listener and completes the deferred with the parsed object.
 */
package com.quavorio.webview.models

import com.quavorio.command.one.EnumCommandMapping
import com.quavorio.command.one.bean.RearSpeakerVolumeResponse
import com.quavorio.connect.listener.IGattListener
import com.quavorio.connect.listener.IOneDeviceListener
import com.quavorio.discover.bean.OneDevice
import com.galsaza.utils.GsonUtil
import kotlinx.coroutines.CompletableDeferred
import com.quavorio.command.one.bean.RearSpeakerResp
import com.raltator.ble.entity.BLEResponse

/**
 * One-shot listener: once the reply to [reqCmd] arrives it unregisters itself and
 * completes [completer] with the parsed response, or with null if parsing fails.
 */
class SoundbarFeatureSyncListener(
    private val reqCmd: EnumCommandMapping,
    private val device: OneDevice,
    private val completer: CompletableDeferred<*>
) : IOneDeviceListener {
    override fun onRspSuccess(cmd: String?, content: String?, port: String?) {
        // Other commands' replies leave the listener registered and waiting.
        if(cmd ==reqCmd.wifiCmd ) {
            // Unregistering happens before parsing, so a parse failure still removes the listener.
            device.unregisterDeviceListener(this as IGattListener?)
            try {
                // A null content makes the !! throw, which the catch turns into a null result.
                val rearSpeakerVolume = GsonUtil.parseJsonToBean(
                    content!!,
                    RearSpeakerVolumeResponse::class.java
                )
                (completer as CompletableDeferred<Any?>).complete(rearSpeakerVolume)
            } catch (e: Exception) {
                // Completing with null on failure keeps the awaiting caller from hanging forever.
                e.printStackTrace()
                (completer as CompletableDeferred<Any?>).complete(null)
            }
        }
    }
    override fun onResponseReceived(response: BLEResponse) {
        // BLE replies are matched by bleCmd instead of the wifiCmd string.
        if (response.responsedCode == reqCmd.bleCmd) {
            device.unregisterDeviceListener(this)
            try {
                // BLE replies parse into RearSpeakerResp, not RearSpeakerVolumeResponse, so the
                // result type depends on the transport.
                val soundBarStatus = GsonUtil.parseJsonToBean(response.responseData, RearSpeakerResp::class.java)
                (completer as CompletableDeferred<Any?>).complete(soundBarStatus)
            } catch (e: Exception) {
                e.printStackTrace()
                (completer as CompletableDeferred<Any?>).complete(null)
            }
        }
    }
}
