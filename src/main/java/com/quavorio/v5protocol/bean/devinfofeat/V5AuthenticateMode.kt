package com.quavorio.v5protocol.bean.devinfofeat

/**
[When send]: Write
[Payload]: uint8 (0: Exit, 1: Enter)
[Value length]: (size in byts): 1, Big-Endian
 */
data class V5AuthenticateMode(
    val mode: Mode
): IV5Write {
    override val devFeatId: V5DevInfoFeatID = V5DevInfoFeatID.AuthenticateMode

    override fun valuePayload(): ByteArray {
        return byteArrayOf(mode.value)
    }

    /**
     * These values are the wire bytes sent as the single payload byte.
     */
    enum class Mode(val value: Byte) {
        Exit(0x00),
        Enter(0x01)
    }
}
