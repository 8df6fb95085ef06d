/*
 * Builds the write payload that asks the device to disconnect, connect or delete a paired
 * Bluetooth device: six address bytes followed by one operation byte.
 */
package com.quavorio.v5protocol.bean.devinfofeat

import java.nio.ByteBuffer
import java.nio.ByteOrder

import com.quavorio.util.HexUtils

/** 管理配对蓝牙 <br>
 * 操作配对蓝牙的连接状态，或删除配对记录。载荷说明：
 * - 需要操作的链接MAC地址
 * - 操作类型 定义：断开链接：0x00   连接:0x01    删除 0x02
 */
data class V5OperatePairedBTDevice(
    val macAddress: String,
    val operation: Operation
) : IV5Write {
    override val devFeatId: V5DevInfoFeatID = V5DevInfoFeatID.OperatePairedBTDevice

    override fun valuePayload(): ByteArray {
        // The buffer holds exactly seven bytes, so the colon-stripped address must decode to six
        // bytes. A longer result makes put throw BufferOverflowException.
        val mac = HexUtils.decodeHex(macAddress.replace(":", ""))
        val allocate = ByteBuffer.allocate(6 + 1).order(ByteOrder.LITTLE_ENDIAN)
        allocate.put(mac)
        allocate.put(operation.value)
        return allocate.array()
    }

    enum class Operation(val value: Byte) {
        DISCONNECT(0x00),
        CONNECT(0x01),
        DELETE(0x02)
    }
}
