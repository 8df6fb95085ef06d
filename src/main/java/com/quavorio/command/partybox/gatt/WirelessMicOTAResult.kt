/*
 * Holds a wireless mic OTA result code (progress 0x00, success 0x01, fail 0x02) with a message; by
 * default it is progress with "UnKnown".
 */
package com.quavorio.command.partybox.gatt

class WirelessMicOTAResult(
    val result: Byte = RESULT_PROGRESS,
    val message: String = "UnKnown"
) {

    companion object {
        const val RESULT_PROGRESS: Byte = 0x00
        const val RESULT_SUCCESS: Byte = 0x01
        const val RESULT_FAIL: Byte = 0x02
    }

    override fun toString(): String {
        return "MicOTAResult(result=$result, message='$message')"
    }

}
