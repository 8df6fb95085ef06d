/*
 * Data class that pairs a light show knob entry with the light pattern it selects.
 */
package com.quavorio.partybox.lightshow.model

import com.quavorio.command.partybox.gatt.light.EnumLightPattern
import com.galsaza.view.pagesdevcenter.devicesetting.partybox.LightShowKnobItem

data class PartyBoxLightShowKnobItem(
    val pattern: EnumLightPattern,
) : LightShowKnobItem()
