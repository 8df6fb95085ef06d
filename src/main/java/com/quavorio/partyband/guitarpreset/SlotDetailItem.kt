/*
 * Holds one algorithm entry for the slot list, with its slot values and selection flag.
 */
package com.quavorio.partyband.guitarpreset

import com.quavorio.partyband.guitarpreset.widget.UiSlotValue
import com.quavorio.v5protocol.bean.devinfofeat.Algorithm

data class SlotDetailItem(
    var uiValues: List<UiSlotValue>,
    val id: Algorithm,
    var isSelect: Boolean,
)
