/*
 * Gives each feature a distinct byte code equal to its ordinal plus one, running 1 through 0x0A.
 */
package com.quavorio.v5protocol.bean.devinfofeat

enum class BandboxSupportFeatureEnum(val value:Byte) {
    ChromaticTuning(0x001),
    Drum(0x002),
    LooperDrumMode(0x003),
    LooperMetronomeMode(0x004),
    OutputPhoneMode(0x005),
    OutputUsbDriveMode(0x006),
    Scales(0x007),
    Stereo(0x008),
    UkuleleTuner(0x009),
    Looper(0x00A),
}
