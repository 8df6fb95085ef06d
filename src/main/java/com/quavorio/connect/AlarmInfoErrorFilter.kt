/*
 * Matches exceptions tied to command byte 120 through isTargetCommand.
 */
package com.quavorio.connect

internal object AlarmInfoErrorFilter : ((Exception) -> Boolean) {

    override fun invoke(e: Exception): Boolean =
        e.isTargetCommand(
            120.toByte(),
        )
}
