/*
 * Maps the direct-monitor switch to one byte, 0x01 for on and 0x00 for off.
 */
package com.quavorio.v5protocol.bean.devinfofeat

/**
 * @param isOn 是否开启直接监听模式
 */
data class V5OutputDirectMonitorMode(val isOn: Boolean) : IV5WriteRead {
    override val devFeatId: V5DevInfoFeatID = V5DevInfoFeatID.OutputDirectMonitorMode
    override fun valuePayload(): ByteArray {
        return byteArrayOf(if (isOn) 0x01 else 0x00)
    }

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5OutputDirectMonitorMode {
            // Only exactly 0x01 reads as on; any other byte reads as off.
            return V5OutputDirectMonitorMode(payload[0] == 0x01.toByte())
        }
    }
}
