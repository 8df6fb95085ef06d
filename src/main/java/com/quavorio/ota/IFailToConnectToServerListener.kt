/*
 * A single-method callback for the dialog's confirm action, so callers can pass a Kotlin lambda.
 */
package com.quavorio.ota

fun interface IFailToConnectToServerListener {
    fun onGotItBtnClick()
}
