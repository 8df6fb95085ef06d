/*
 * Decodes the device's paired Bluetooth list into items, each with a colon-separated address, a
 * name and three status flags. The list is a run of fixed 39-byte records, read in order until
 * fewer than 39 bytes remain.
 */
package com.quavorio.v5protocol.bean.devinfofeat

import java.nio.ByteBuffer
import java.nio.ByteOrder

import com.quavorio.util.HexUtils

/**
 * 配对蓝牙列表 <br>
 * 每条配对设备数据：MAC地址（6字节），蓝牙名称 char[32]，状态字节（bit7: 0：连接断开；1：连接建立）
 */
data class V5PairedBTDeviceList(
    val pairedDevices: List<PairedBTDeviceItem>
) : IV5Read {
    override val devFeatId: V5DevInfoFeatID = V5DevInfoFeatID.PairedBTDeviceList

    data class PairedBTDeviceItem(
        val macAddress: String,
        val name: String,
        val isConnected: Boolean,
        val isActive: Boolean,
        val isPeripheral: Boolean
    )

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5PairedBTDeviceList {
            val buffer = ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN)
            val pairedDevices = mutableListOf<PairedBTDeviceItem>()

            // Each record is 6 + 32 + 1 = 39 bytes. An 80-byte payload yields two items and its
            // last 2 bytes are ignored, and an empty payload gives an empty list.
            while (buffer.hasRemaining() && buffer.remaining() >= 6 + 32 + 1) {
                // 解析MAC地址（6字节）
                val macBytes = ByteArray(6)
                buffer.get(macBytes)
                val macAddress = HexUtils.encodeHexStr(macBytes).chunked(2).joinToString(":")
                // 解析蓝牙名称（32字节）
                val nameBytes = ByteArray(32)
                buffer.get(nameBytes)
                // The name ends at its first zero byte, or uses all 32 bytes if there is none, and
                // is decoded as UTF-8.
                val nullIndex = nameBytes.indexOf(0.toByte()).takeIf { it >= 0 } ?: nameBytes.size
                val name = String(nameBytes, 0, nullIndex, Charsets.UTF_8)
                // 解析状态字节
                val statusByte = buffer.get().toInt()
                pairedDevices.add(
                    PairedBTDeviceItem(
                        macAddress = macAddress,
                        name = name,
                        isConnected = (statusByte and 0x80) != 0, // bit7: 连接状态
                        isActive = (statusByte and 0x40) != 0,    // bit6: 有效设备标识
                        isPeripheral = (statusByte and 0x20) != 0 // bit5: 手机/外设标识
                    )
                )
            }

            return V5PairedBTDeviceList(pairedDevices)
        }
    }
}
