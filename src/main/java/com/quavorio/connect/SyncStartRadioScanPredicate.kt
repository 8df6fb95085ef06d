/*
 * Matches exceptions that isTargetCommand ties to code 0x77, as the other radio predicates do.
 */
package com.quavorio.connect

object SyncStartRadioScanPredicate : (java.lang.Exception) -> Boolean {
    override fun invoke(e: java.lang.Exception): Boolean {
        return e.isTargetCommand(0x77.toByte())
    }
}
