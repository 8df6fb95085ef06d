/*
 * Portable-category error codes; only the generic 0xFF code is defined.
 */
package com.quavorio.v5protocol.bean

object V5PortableBizError {
    /** 0xFF **/
    const val GENERAL_ERROR: Int = 0x00FF
}
