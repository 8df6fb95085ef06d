/*
 * Receives the confirmation result: true to quit, false to stay.
 */
package com.quavorio.oobe.wifi

interface IDoubleConfirmListener {
    fun onResult(quit: Boolean)
}
