package com.quavorio.webview.models

import com.quavorio.discover.listener.DeviceListener
import kotlin.jvm.internal.Ref

/**
 * Lazy log message for a listener that is unregistered because the trigger failed.
 */
internal class UnregisterListenerErrorMessage(
    private val tag: String,
    private val listener: Ref.ObjectRef<DeviceListener>,
    private val error: Throwable
) : () -> String {
    /**
     * The string is built only when invoked, so listener.element and its hashCode are read at log
     * time.
     */
    override fun invoke(): String = "$tag() >>> awaitNotifyDeviceAuracastBroadcastInfo " +
        "unregisterDeviceListener listener[${listener.element.hashCode()}] with error $error"
}
