package com.quavorio.v5protocol.bean.devinfofeat

/**
 * Get and Set command：Supports setting and obtaining the current SmartEQ adjustment mode of the device
 *
 * |bits | 7    | 6-0 |
 * |name | SmartEQ|-  |
 */
data class V5SmartEQ(val value: Int):IV5Write, IV5Read {

    override val devFeatId = V5DevInfoFeatID.SmartEQ

    override fun valuePayload(): ByteArray {
        // Only value 1 sends 0x80. Every other value is sent as 0, meaning off.
        return byteArrayOf(if(value == 1) 0x80.toByte() else 0)
    }

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5SmartEQ {
            // An unsigned top bit gives 1 for 0x80 and 0 for 0x7F. An empty payload throws.
            return V5SmartEQ(value = ((payload[0].toInt() and 0xFF) shr 7) and 1)
        }
    }
}
