package com.quavorio.discover.bean.bt

/**
 * The light group state of a PartyBox device that the light commands keep up to date.
 */
class LightSettings {

    /** Whether the core light is on, as the last SetCoreCommand reply set it. */
    private var coreOn = false

    fun setCoreOn(on: Boolean) {
        coreOn = on
    }
}
