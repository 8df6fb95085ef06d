/*
 * Listener for a generic request and response exchange with a caller-supplied parser. A received
 * command whose sendCommand equals command triggers the exchange. The listener unregisters from
 * syncDevice, runs parser on the response payload and resumes the coroutine with the parsed value,
 * logging it as JSON. If parsing fails, the exception is logged with the command id in hex and the
 * coroutine resumes with null. The base class receives a null tag, null as error result, the
 * accept-all filter and timeout.
 */
package com.quavorio.connect

import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.command.common.IGeneralCommand
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.log.Logger
import com.quavorio.util.toHex
import com.galsaza.utils.GsonUtil
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class SyncCmdListener(
    private val partyBoxDevice: PartyBoxDevice,
    private val continuation: CancellableContinuation<Any?>,
    timeout: Int,
    private val command: GeneralGattCommand,
    private val syncDevice: PartyBoxDevice,
    private val parser: (ByteArray) -> Any?,
    filter: (Exception) -> Boolean = SyncCmdFilter
) : PartyBoxContinuationDeviceListener<Any?>(
    null,
    partyBoxDevice,
    continuation,
    null,
    filter,
    timeout
) {
    override fun onCommandReceived(device: BaseBTDevice<*, *>, sendCommand: IGeneralCommand?, receivedCommand: IGeneralCommand) {
        // Responses to other commands are ignored. The match relies on equals between the sent
        // command and command.
        if (sendCommand == command) {
            try {
                syncDevice.unregisterDeviceListener(this)
                // A null payload makes the !! operator throw. The catch below turns that into a
                // null result.
                val ret = parser.invoke(receivedCommand.payload!!)
                Logger.d("PartyBoxExts", "syncCmd parse ret: ${GsonUtil.parseBeanToJson(ret)}")
                continuation.resume(ret)
            } catch (e: Exception) {
                // commandID is narrowed to a Byte before hex formatting, so only its low 8 bits
                // appear in the log.
                val commandId = command.commandID.toByte().toHex()
                Logger.e("PartyBoxExts", "syncCmd parse response exception: $e ; commandId[$commandId]")
                continuation.resume(null)
            }
        }
    }
}
