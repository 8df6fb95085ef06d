/*
 * Sets a device's link mode and suspends until the device acknowledges it. The result is true on
 * acknowledgement and false on a disconnect or a matching GATT exception. The listener is built
 * before the command is sent, so it is already registered when the reply arrives.
 */
package com.quavorio.connect

import com.quavorio.command.TimeoutException
import com.quavorio.command.WriteCmdCharacteristicException
import com.quavorio.command.common.IGeneralCommand
import com.quavorio.command.portable.EnumSetLinkMode
import com.quavorio.command.portable.SetLinkModeCommand.Companion.ackSetLinkModeCommand
import com.quavorio.discover.bean.PortableDevice
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.util.Tools
import com.quavorio.discover.util.Tools.safeResume
import kotlinx.coroutines.suspendCancellableCoroutine

private const val TAG = "PortableExts"

suspend fun PortableDevice.syncSetLinkModeWithTimeout(
    logTag: String,
    mode: EnumSetLinkMode
): Boolean {
    // A null from repeatWithTimeout becomes false, so callers always get a Boolean.
    return Tools.repeatWithTimeout(0, 1500L) {
        syncSetLinkMode(logTag, mode)
    } ?: false
}

private suspend fun PortableDevice.syncSetLinkMode(
    logTag: String,
    mode: EnumSetLinkMode
): Boolean {

    return suspendCancellableCoroutine { continuation ->
        object : PortableContinuationDeviceListener<Boolean>(
            logTag = logTag,
            portableDevice = this,
            continuation = continuation,
            errorResult = false,
            // set link mode command id
            matcher = { it.isTargetCommand((-14).toByte()) }
        ) {
            override fun onCommandReceived(
                device: BaseBTDevice<*, *>,
                sendCommand: IGeneralCommand?,
                receivedCommand: IGeneralCommand
            ) {
                // Only the set-link-mode acknowledgement ends the wait; any other received command
                // is ignored.
                if (receivedCommand.ackSetLinkModeCommand()) {
                    unregisterDeviceListener(this)
                    continuation.safeResume(true)
                }
            }
        }
        // The command goes out only after the listener above has registered itself in its init.
        setLinkMode(mode)
    }
}
