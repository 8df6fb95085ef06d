/*
 * Sends one command over the GATT session. It takes the command out of the waiting queue, splits
 * its bytes into MTU-sized parts, records it as the last request and writes the parts in order. If
 * splitting yields nothing, it reports an exception instead of writing.
 */
package com.quavorio.connect

import com.quavorio.command.one.EnumCommandMapping
import com.quavorio.command.one.command.OneGattCommand
import com.quavorio.log.Logger
import com.raltator.ble.utils.HexUtil
import com.raltator.clj.fastble.bluetooth.SplitWriter

/**
 * Splits the command bytes by MTU and writes them part by part; stops and clears
 * the last request on the first failed write.
 */
internal fun OneGattSession.sendOrWaitJob(
    isSecure: Boolean,
    command: OneGattCommand
) {
    Logger.d(
        "OneGattSession", "sendOrWait() after launch " + ">>> secure[" + isSecure + "] "
                + "command[" + command.commandID + "] "
                + "payload:" + HexUtil.byte2HexStr(command.sendBytes)
    )
    // The command is dropped from waitingCmdQueue before any write, even if sending then fails.
    waitingCmdQueue.remove(command.commandID)
    val ret = mutableListOf<ByteArray>()
    ret.addAll(
        SplitWriter.splitByte(
            command.sendBytes, mtuSize
        )
    )
    // Returning here leaves lastReqCommand holding whatever it held before.
    if (ret.isEmpty()) {
        notifyException(
            Exception(
                "this command: "
                        + command + " send bytes is empty."
            )
        )
        return
    }
    // This is set before the first write and cleared only when a write fails, so after a full send
    // it still names this command.
    lastReqCommand = command
    for (byteParts in ret) {
        // The last argument is false only for the AUTH_PAIR command. commandID must be a Number,
        // or the cast throws.
        if (!writeCmdPartBytes(
                byteParts, isSecure,
                (EnumCommandMapping.AUTH_PAIR.bleCmd
                        != (command.commandID as Number).toInt())
            )
        ) {
            // Parts already written stay sent, and the remaining parts are skipped.
            lastReqCommand = null
            break
        }
    }
    Logger.d(
        "OneGattSession", "sendOrWait() sendCmdThreadCtx finish "
                + ">>> secure[" + isSecure + "] " + "command[" + command.commandID + "] " +
                "payload:" + HexUtil.byte2HexStr(command.sendBytes) + "}"
    )
}
