package com.quavorio.effectlab.bt.partybox

/**
 * DJ sound tones of the Effect Lab, numbered like the speaker's Effect Lab DJ report (see
 * EnumFeatureInDetail, category EFFECT_LAB_DJ_TONE); the tones that report lacks follow its last id.
 */
enum class DjEffectToneId(val id: Int) {
    TONE_HORN(0x06),
    TONE_BOO(0x07),
    TONE_LIKE(0x08),
    TONE_GAME(0x09),
    TONE_SCRATCH_1(0x0A),
    TONE_SCRATCH_2(0x0B),
    TONE_SCRATCH_3(0x0C),
    TONE_CLAPPING(0x0D),
    TONE_GOAL_SHOUT(0x17),
    TONE_DRUM(0x18),
    TONE_FANS_CHEERING(0x19),
    TONE_UNKNOWN(0xFF),
}
