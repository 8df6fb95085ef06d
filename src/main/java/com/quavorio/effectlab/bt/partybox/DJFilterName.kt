package com.quavorio.effectlab.bt.partybox

/**
 * DJ filters of the Effect Lab. The ids follow the speaker's Effect Lab DJ numbering (see
 * EnumFeatureInDetail, category EFFECT_LAB_DJ_TONE); CANCEL (0) turns the filter off.
 */
enum class DJFilterName(val id: Int) {
    CANCEL(0x00),
    FILTER(0x01),
    GATER(0x02),
    REPEATER(0x03),
    WIPEOUT(0x04),
    ECHO(0x05),
}
