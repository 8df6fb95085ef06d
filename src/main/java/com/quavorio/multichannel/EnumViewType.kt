/*
 * View kinds mirroring DataType: header, title, MC_ITEM, bottom tip.
 */
package com.quavorio.multichannel

enum class EnumViewType {
    HEADER,
    TITLE,
    MC_ITEM,
    BOTTOM_TIP,
}
