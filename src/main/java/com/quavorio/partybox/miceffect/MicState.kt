package com.quavorio.partybox.miceffect

/**
 * stateVal 3 equals 1 and 2 combined as bits.
 */
enum class MicState(val stateVal: Int) {
    // Mic plug status
    MIC_ALL_PLUG_OUT(0),           //No MIC plugged in
    MIC1_PLUG_IN(1),               //MIC 1 is plugged in
    MIC2_PLUG_IN(2),               //MIC 2 is plugged in
    MIC_ALL_PLUG_IN(3),            //Two mics are plugged in
}
