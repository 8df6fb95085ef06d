/*
 * Holds a scan start or stop command with a timeout, sent as two bytes: the action code, then the
 * timeout as one unsigned byte.
 */
package com.quavorio.v5protocol.bean.devinfofeat

data class V5AuracastAssistantScanControl(
    val action: ScanAction,
    val timeoutSeconds: Int
) : IV5WriteRead {
    override val devFeatId: V5DevInfoFeatID get() {
        return V5DevInfoFeatID.AuracastAssistantScanControl
    }

    override fun valuePayload(): ByteArray {
        return byteArrayOf(action.value, timeoutSeconds.toByte())
    }

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5AuracastAssistantScanControl {
            // Unknown action codes decode as STOP, and the payload must hold at least two bytes.
            val action = ScanAction.entries.find { it.value == payload[0] } ?: ScanAction.STOP
            // The mask reads the byte 0xFF as 255 rather than -1.
            val timeoutSeconds = payload[1].toInt() and 0xFF
            return V5AuracastAssistantScanControl(action, timeoutSeconds)
        }
    }

    enum class ScanAction(val value: Byte) {
        STOP(0),
        START(1)
    }
}
