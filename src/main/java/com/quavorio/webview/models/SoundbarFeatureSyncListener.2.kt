package com.quavorio.webview.models

import com.quavorio.command.one.EnumCommandMapping
import com.quavorio.command.one.bean.RearSpeakerResp
import com.quavorio.connect.listener.IOneDeviceListener
import com.quavorio.discover.bean.OneDevice
import com.raltator.ble.entity.BLEResponse
import com.galsaza.utils.GsonUtil
import kotlinx.coroutines.CompletableDeferred

class SoundbarFeatureSyncListener(
    private val reqCmd: EnumCommandMapping,
    private val thisSyncCmd: OneDevice,
    private val completer: CompletableDeferred<Any?>
) : IOneDeviceListener {

    override fun onResponseReceived(response: BLEResponse) {
        // Responses with any other code are ignored, and the listener stays registered for the
        // matching one.
        if (response.responsedCode == reqCmd.bleCmd) {
            thisSyncCmd.unregisterDeviceListener(this)
            try {
                val soundBarStatus = GsonUtil.parseJsonToBean(response.responseData, RearSpeakerResp::class.java)
                completer.complete(soundBarStatus)
            } catch (e: Exception) {
                e.printStackTrace()
                // A parse failure still completes with null, so a caller awaiting the deferred is
                // never left suspended.
                completer.complete(null)
            }
        }
    }
}
