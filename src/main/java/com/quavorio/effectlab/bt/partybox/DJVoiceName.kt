package com.quavorio.effectlab.bt.partybox

/**
 * DJ voices of the Effect Lab, numbered like the speaker's Effect Lab DJ report (see
 * EnumFeatureInDetail, category EFFECT_LAB_DJ_TONE).
 */
enum class DJVoiceName(val id: Int) {
    LETS_GO(0x0E),
    HANDS_UP(0x0F),
    HEY(0x10),
    PARTY(0x11),
    JUMP(0x12),
    UNKNOWN(0xFF),
}
