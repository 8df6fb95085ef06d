/*
 * Maps each microphone plug-in combination to an integer code from 0 to 3.
 */
package com.quavorio.miceffect

internal enum class MicState(val stateVal: Int) {
    MIC_ALL_PLUG_OUT(0),
    MIC1_PLUG_IN(1),
    MIC2_PLUG_IN(2),
    MIC_ALL_PLUG_IN(3);
}
