/*
 * Carries the device name as UTF-8 text, which valuePayload encodes and fromPayload decodes whole.
 */
package com.quavorio.v5protocol.bean.devinfofeat

/**
 * 用于修改设备名称，读取设备当前的名称
 * 最大长度 [MAX_NAME_BYTE_LENGTH]
 */
data class V5DeviceName(val name: String) : IV5WriteRead {
    override val devFeatId = V5DevInfoFeatID.DeviceName

    override fun valuePayload(): ByteArray {
        return name.toByteArray()
    }

    companion object {
        /**
         * The limit counts bytes, not characters, so ten three-byte characters already use 30 of
         * it.
         */
        const val MAX_NAME_BYTE_LENGTH = 32

        @V5Create
        fun fromPayload(payload: ByteArray): V5DeviceName {
            return V5DeviceName(String(payload))
        }
    }

}
