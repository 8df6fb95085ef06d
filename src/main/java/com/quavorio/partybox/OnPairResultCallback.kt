/*
 * Reports whether a pairing attempt succeeded or failed.
 */
package com.quavorio.partybox

interface OnPairResultCallback {
    fun onPairSuccess()
    fun onPairFail()
}
