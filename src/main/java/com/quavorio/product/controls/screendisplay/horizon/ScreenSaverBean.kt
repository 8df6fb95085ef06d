/*
 * Immutable data for one screen-saver choice: position, selection state, clock theme, click
 * handler.
 */
package com.quavorio.product.controls.screendisplay.horizon

data class ScreenSaverBean(
    val idx: Int,
    val isSelected: Boolean,
    val clockTheme: ClockTheme,
    val onItemClick: ((ScreenSaverBean) -> Unit)? = null
)
