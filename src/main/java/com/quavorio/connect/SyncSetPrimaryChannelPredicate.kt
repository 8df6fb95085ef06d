/*
 * Matches exceptions that isTargetCommand ties to command code 0x13.
 */
package com.quavorio.connect

object SyncSetPrimaryChannelPredicate : (java.lang.Exception) -> Boolean {
    override fun invoke(e: java.lang.Exception): Boolean {
        return e.isTargetCommand(0x13.toByte())
    }
}
