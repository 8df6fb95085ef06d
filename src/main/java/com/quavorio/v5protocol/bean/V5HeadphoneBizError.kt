/*
 * Headphone-category error codes, read from the status low byte when the category is 0x0003.
 */
package com.quavorio.v5protocol.bean

object V5HeadphoneBizError {
    /** 0xFF **/
    const val GENERAL_ERROR: Int = 0x00FF

    /** 0x01 **/
    const val TWS_IN_MONO_MODE = 0x01

    const val GA_IN_UPGRADING = 0x02

    const val AMAZON_IN_UPGRADING = 0x03

    const val XIAO_WEI_IN_UPGRADING = 0x04

    const val UNKNOWN_AI_IN_UPGRADING = 0x05

}
