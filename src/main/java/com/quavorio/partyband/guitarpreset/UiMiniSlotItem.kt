/*
 * Wraps a slot item with bypass and edited flags; display ids default to null.
 */
package com.quavorio.partyband.guitarpreset

import com.quavorio.v5protocol.bean.devinfofeat.V5SlotItem

data class UiMiniSlotItem(
    val source: V5SlotItem,
    val isBypass: Boolean,
    val isEdited: Boolean,
    val resIds: UiAlgorithmResIds? = null
)
