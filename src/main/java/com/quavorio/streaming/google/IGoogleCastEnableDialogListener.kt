/*
 * Callbacks from the Cast enable dialog; both default to doing nothing, so either can be
 * overridden alone.
 */
package com.quavorio.streaming.google

interface IGoogleCastEnableDialogListener {

    fun onGoogleCastLater() {}
    fun onChromeCastOpt(optIn: Boolean) {}

}
