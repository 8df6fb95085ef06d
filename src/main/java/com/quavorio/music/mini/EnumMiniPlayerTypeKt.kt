/*
 * Maps each mini-player type to the layout resource used to build its row.
 */
@file:JvmName("EnumMiniPlayerTypeKt")

package com.quavorio.music.mini

import com.quavorio.bar.app.R

fun EnumMiniPlayerType.getMiniPlayerLayoutId() = when (this) {
    EnumMiniPlayerType.PLAYER -> R.layout.item_mini_player
    EnumMiniPlayerType.MOMENT -> R.layout.item_mini_moment
    EnumMiniPlayerType.RADIO -> R.layout.item_mini_radio
}
