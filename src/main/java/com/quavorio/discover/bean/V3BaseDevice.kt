package com.quavorio.discover.bean

import com.quavorio.command.one.EnumCommandMapping
import com.quavorio.command.one.bean.ProdSettingResponse
import com.quavorio.discover.listener.DeviceListener
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import com.quavorio.service.CommandResponse
import com.quavorio.util.JsonParser2

class V3BaseDevice {
    // One-shot listener: waits for the matching command, then passes on the parsed settings (or null on failure).
    class ProdSettingCallback(
        private val mapping: EnumCommandMapping,
        private val device: V3BaseDevice,
        private val continuation: CancellableContinuation<Any?>
    ) : DeviceListener {
        override fun onProdSettingResponse(response: CommandResponse) {
            // Responses for other commands are ignored, and the listener stays registered until a
            // matching one arrives.
            if (response.bleCmd == this.mapping.bleCmd) {
                // Removed before parsing, so the listener is gone even when parsing throws.
                this.device.unregisterCallback(this)
                try {
                    continuation.resume(
                        JsonParser2.fromJson(
                            response.payload,
                            ProdSettingResponse::class.java
                        )
                    )
                } catch (exception: Exception) {
                    exception.printStackTrace()
                    // A payload that fails to parse hands on null instead of the exception.
                    continuation.resume(null)
                }
            }
        }
    }
}
