/*
 * Matches exceptions that isTargetCommand ties to command code 0x57.
 */
package com.quavorio.connect

object SyncSetDjFilterPredicate : (java.lang.Exception) -> Boolean {
    override fun invoke(e: java.lang.Exception): Boolean {
        return e.isTargetCommand(0x57.toByte())
    }
}
