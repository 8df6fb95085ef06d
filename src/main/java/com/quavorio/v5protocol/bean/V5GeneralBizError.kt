package com.quavorio.v5protocol.bean

/**
 * Codes for the 8-bit errorCode field of V5Status; GENERAL_ERROR 0xFF is the largest value that
 * field holds.
 */
object V5GeneralBizError {
    /** 0xFF **/
    const val GENERAL_ERROR: Int = 0x00FF

    /** 0x01 **/
    const val ALREADY_IN_OTA = 0x01

    const val BATTERY_LOW = 0x02

    /** in call **/
    const val BUSY_IN_CALL = 0x03

    /** Audio Streaming **/
    const val BUSY_IN_AUDIO_STREAMING = 0x04

    /** in AI **/
    const val BUSY_IN_AI = 0x05

    /** Signature Verification **/
    const val SIGNATURE_VERIFICATION_FAILED = 0x06

    /** Wrong Password **/
    const val WRONG_PASSWORD = 0x07

    /** 0x08 */
    const val UNSUPPORTED_OTA_PACKAGE_VERSION = 0x08

}
