/*
 * Builds the log text naming the registered listener's hash, as a () -> String so the text is only
 * formed when invoked.
 */
package com.quavorio.webview.models

import com.quavorio.discover.listener.DeviceListener
import kotlin.jvm.internal.Ref

internal class ListenerHashLogMessage(private val tag:String,private val listener: Ref.ObjectRef<DeviceListener>) :
    () -> String{
    /**
     * The cast expects the referenced element to be an AuracastBroadcastInfoListener.
     */
    override fun invoke(): String=tag+"() >>> awaitNotifyDeviceAuracastBroadcastInfo registerDeviceListener listener["+(listener.element as AuracastBroadcastInfoListener).hashCode()+"]"
}
