package com.quavorio.oobe.wifi

interface IGoogleCastReminder {
    /**
     * Called just before the reminder dialog dismisses itself.
     */
    fun onGotItClick()
}
