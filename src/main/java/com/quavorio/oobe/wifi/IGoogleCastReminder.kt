/*
 * Single-method callback, usable as a lambda, fired when the reminder's button is tapped.
 */
package com.quavorio.oobe.wifi

fun interface IGoogleCastReminder {
    fun onGotItClick()
}
