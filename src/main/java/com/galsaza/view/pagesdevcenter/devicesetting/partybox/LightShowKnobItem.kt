package com.galsaza.view.pagesdevcenter.devicesetting.partybox

/**
 * One light show of the knob list: its name, icon and whether the knob cycles through it.
 */
open class LightShowKnobItem {
    var title: String = ""
    var drawableResId: Int = 0
    var isChecked: Boolean = false
}
