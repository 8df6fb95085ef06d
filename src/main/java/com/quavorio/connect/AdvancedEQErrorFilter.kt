/*
 * Matches exceptions tied to command byte 0xE1 through isTargetCommand.
 */
package com.quavorio.connect

internal object AdvancedEQErrorFilter : ((Exception) -> Boolean) {

    override fun invoke(e: Exception): Boolean =
        e.isTargetCommand(
            0xE1.toByte(),
        )
}
