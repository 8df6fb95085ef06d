/*
 * Wireless-microphone connection states keyed by integer code, plus a check on raw codes.
 */
package com.quavorio.command.partybox.gatt.mic

enum class EnumMicConnection(value: Int) {
    NOT_CONNECTED(0x00),
    WIRELESS_MIC1_CONNECTED(0x01),
    WIRELESS_MIC2_CONNECTED(0x02),
    WIRELESS_MIC1_2_CONNECTED(0x03);

    val value: Int

    companion object {
        /**
         * Returns true only for codes 1, 2 or 3; null, 0 and unknown codes give false.
         */
        fun isConnected(value: Int?): Boolean {
            return value == WIRELESS_MIC1_CONNECTED.value ||
                    value == WIRELESS_MIC2_CONNECTED.value ||
                    value == WIRELESS_MIC1_2_CONNECTED.value
        }
    }

    init {
        this.value = value
    }
}
