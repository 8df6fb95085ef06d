/*
 * Pairs a protocol SlotValue with a flag marking whether it was edited.
 */
package com.quavorio.partyband.guitarpreset.widget

import com.quavorio.v5protocol.bean.devinfofeat.SlotValue

data class UiSlotValue(
    val value: SlotValue,
    val isEdited: Boolean = false
) {

}
