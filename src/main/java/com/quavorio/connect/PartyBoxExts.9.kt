package com.quavorio.connect

import android.content.Context
import com.quavorio.command.partybox.gatt.ReqDjEffectCommand
import com.quavorio.command.partybox.gatt.ReqLeAudioStatusCommand
import com.quavorio.command.partybox.gatt.ota.req.ReqDfuCancelCommand
import com.quavorio.command.partylight.AckResp
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.log.Logger

private const val TAG = "PartyBoxExts"

/**
 * Sends [ReqDfuCancelCommand] and checks that the ack is OK and answers command 40.
 */
suspend fun PartyBoxDevice.syncDfuCancelWithTimeout(protocol: Int): Boolean {
    return this.sendCmdSync(
        ReqDfuCancelCommand(),
        AckResp.Companion::fromPayload,
        protocol = protocol
    )?.run {
        // A null ack, such as when no reply arrives, yields false. An OK ack that answers a
        // different command also fails.
        this.isOk && this.reqCmd == 40
    } ?: false
}

/**
 * Sends [ReqDjEffectCommand] and checks that the ack is OK and answers command 81.
 */
suspend fun PartyBoxDevice.syncGetDjEffectWithTimeout(protocol: Int): Boolean {
    return this.sendCmdSync(
        ReqDjEffectCommand(),
        AckResp::fromPayload,
        protocol = protocol
    )?.run {
        this.isOk && this.reqCmd == 81
    } ?: false
}

/**
 * Sends [ReqLeAudioStatusCommand] and checks that the ack is OK and answers command -28.
 */
suspend fun PartyBoxDevice.syncGetLeAudioWithTimeout(protocol: Int): Boolean {
    return this.sendCmdSync(
        ReqLeAudioStatusCommand(),
        AckResp::fromPayload,
        protocol = protocol
    )?.run {
        this.isOk && this.reqCmd == -28
    } ?: false
}

/**
 * Powers the device on over GATT, then waits up to timeoutMills (30000 ms, or 30 s, by default)
 * for an advert that matcher accepts. It then restores the link named by protocol and returns
 * false as soon as any step fails.
 */
suspend fun PartyBoxDevice.syncPowerOnBizWithTimeout(
    logTag: String,
    context: Context,
    timeoutMills: Long = 30000L,
    matcher: (PartyBoxDevice) -> Boolean,
    protocol: Int,
): Boolean {

    // 先确定和设备之间有GATT的链路
    if (!syncPowerOnDeviceWithTimeout(logTag, context)) {
        return false
    }

    // 等待开机广播匹配
    val advMatchResult = syncWaitAdvMatchWithTimeout(
        device = this,
        logTag = logTag,
        context = context,
        timeoutMills = timeoutMills,
        matcher = matcher,
    )

    return when {
        // A match means the device booted, but the link may have dropped during the reboot, so it
        // is checked and made again here.
        advMatchResult -> {
            // 如果收到广播回复说明设备正常启动了，这时候，再判断是否处于link上，如果没link的话，说明link断开了，需要重新连一次，以便后续的操作
            syncReconnectBLEIfNecessary(
                logTag = logTag,
                context = context,
                protocol = protocol
            )
        }

        else -> {
            false
        }
    }
}

private suspend fun PartyBoxDevice.syncReconnectBLEIfNecessary(
    logTag: String,
    context: Context,
    protocol: Int,
): Boolean {
    // Protocol 1 selects BR-EDR and 2 selects GATT. Any other value returns false even though the
    // device has already been powered on.
    when (protocol) {
        // BR-EDR
        1 -> {
            if (this.isBrEdrConnected) {
                Logger.d(logTag, "syncReconnectBLEIfNecessary() >>> already BR-EDR connected")
                return true
            } else {
                // 连BR-EDR前要把GATT断开
                if (this.isGattConnected) {
                    this.disconnectGatt()
                }
                // 再连接BR-EDR
                val connectResult = this.syncBrEdrConnectWithTimeout(
                    context = context,
                )
                Logger.i(
                    TAG, "syncReconnectBLEIfNecessary() >>> BR-EDR connect result" +
                            "[$connectResult]"
                )
                return connectResult
            }
        }

        // GATT
        2 -> {
            if (this.isGattConnected) {
                Logger.d(logTag, "syncReconnectBLEIfNecessary() >>> already LE connected")
                return true
            } else {
                // BR-EDR也要断开
                if (this.isBrEdrConnected) {
                    this.disconnectBrEdr()
                }
                // 再连LE
                val newLeConnected = this.syncInsecureGattConnectWithTimeout(
                    context = context,
                )

                Logger.i(logTag, "syncReconnectBLEIfNecessary() >>> LE connect result[$newLeConnected]")
                return newLeConnected

            }
        }

        else -> {
            return false
        }
    }
}

suspend fun PartyBoxDevice.syncPowerOnDeviceWithTimeout(
    logTag: String,
    context: Context,
): Boolean {
    // The result of powerOn does not change the return value, so true only means a GATT link
    // existed and the command was issued.
    if (this.isGattConnected) {
        this.powerOn(2)
        return true
    }

    // If this connect fails, the function returns before any power-on command is sent.
    val gattConnected = this.syncInsecureGattConnectWithTimeout(context = context)

    if (!gattConnected) {
        Logger.e(logTag, "syncPowerOnDeviceWithTimeout() >>> [${this.uuid}] fail to connect gatt")
        return false
    }

    // 真正的开机指令
    this.powerOn(2)
    return true
}
