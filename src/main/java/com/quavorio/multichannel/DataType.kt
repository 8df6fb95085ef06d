/*
 * Item kinds: header, title, the MC_ITEM entry and a bottom tip.
 */
package com.quavorio.multichannel

enum class DataType {
    HEADER,
    TITLE,
    MC_ITEM,
    BOTTOM_TIP,
}
