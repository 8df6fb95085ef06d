package com.quavorio.webview.models

import com.quavorio.command.one.bean.AuracastBroadcastNotify

/**
 * Lazy log message for a broadcast info notification received by the device listener.
 */
internal class NotifyBroadcastInfoMessage(
    private val tag: String,
    private val notify: AuracastBroadcastNotify
) : () -> String {
    /**
     * Built only when invoked, so formatting notify is left to the logger.
     */
    override fun invoke(): String = "$tag() >>> awaitNotifyDeviceAuracastBroadcastInfo#notifyDeviceAuracastBroadcastInfo: $notify"
}
