/*
 * Matches exceptions that isTargetCommand ties to command code 0x93.
 */
package com.quavorio.connect

object SyncSetSimpleEqPredicate : (java.lang.Exception) -> Boolean {
    override fun invoke(e: java.lang.Exception): Boolean {
        return e.isTargetCommand(0x93.toByte())
    }
}
