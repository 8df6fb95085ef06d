package com.galsaza.app.debug

/**
 * The debug switches that the update flows read.
 */
object DebugSettings {

    /**
     * Whether firmware may be updated again to the same or a lower version (circle upgrade).
     */
    fun current(): Boolean = DebugConfigKey.circleUpgrade

    /**
     * Update checks in test mode accept any firmware version; same switch as [current].
     */
    fun isTestMode(): Boolean = DebugConfigKey.circleUpgrade
}
