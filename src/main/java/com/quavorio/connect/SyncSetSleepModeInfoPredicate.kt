/*
 * Matches exceptions that isTargetCommand ties to command code 0x8C.
 */
package com.quavorio.connect

object SyncSetSleepModeInfoPredicate : (java.lang.Exception) -> Boolean {
    override fun invoke(e: java.lang.Exception): Boolean {
        return e.isTargetCommand(0x8C.toByte())
    }
}
