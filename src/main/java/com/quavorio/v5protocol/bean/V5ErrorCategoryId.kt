/*
 * Category ids carried in status bits 8–14, choosing which error table applies.
 */
package com.quavorio.v5protocol.bean

object V5ErrorCategoryId {
    const val GENERAL_BIZ_ERROR = 0x0002
    const val PARTY_BOX_BIZ_ERROR = 0x0004

    const val PROTOCOL_ERROR =0x0001

    const val HEADPHONE_BIZ_ERROR= 0x0003

    const val PORTABLE_BIZ_ERROR= 0x0005
}
