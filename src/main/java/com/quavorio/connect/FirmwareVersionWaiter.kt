/*
 * Resumes a continuation with true once a command-66 response arrives that carries extra info
 * under key "66". onCommandReceived runs each received command through hasFirmwareVersion. Only a
 * match unregisters the listener and resumes it, and every other command is ignored. The base
 * listener gets a null tag along with the given error mapper and timeout.
 */
package com.quavorio.connect

import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.discover.bean.DiscoverDevice
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.command.common.IGeneralCommand as ReceivedCommand
import kotlinx.coroutines.CancellableContinuation

class FirmwareVersionWaiter(
    private val discoverDevice: DiscoverDevice,
    private val continuation: CancellableContinuation<Boolean>,
    timeoutMill: Int,
    errorMapper: (Exception) -> Boolean
) : CommandResponseListener<Boolean>(null, discoverDevice, continuation, false, errorMapper, timeoutMill) {

    // True when the response to command 66 carries the firmware version extra info.
    private fun hasFirmwareVersion(command: ReceivedCommand): Boolean {
        Logger.i("PortableExts", "hasFirmwareVersion() >>> commandID[${command.commandID}]")
        // The IDs are compared as bytes, so an ID of 322 truncates to 66 and also passes this
        // check.
        if (66.toByte() != command.commandID.toByte()) {
            Logger.i("PortableExts", "hasFirmwareVersion() >>> commandID[${command.commandID}] , return false")
            return false
        }

        // A command of any other class becomes null here, so the method returns false even when
        // the ID is 66.
        val generalCommand = (command as? GeneralGattCommand)
        Logger.i(
            "PortableExts",
            "hasFirmwareVersion() >>> commandID[${generalCommand?.getExtraInfo("66")}"
        )
        return null != generalCommand?.getExtraInfo("66")
    }

    override fun onCommandReceived(
        device: BaseBTDevice<*, *>,
        sendCommand: ReceivedCommand?,
        receivedCommand: ReceivedCommand
    ) {
        if (hasFirmwareVersion(receivedCommand)) {
            // Unregister before resuming, so no later command reaches this waiter after its result
            // is set.
            discoverDevice.unregisterDeviceListener(this)
            Tools.safeResume(continuation, true)
        }
    }

}
