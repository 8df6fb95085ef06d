/*
 * Matches exceptions tied to command byte 19 through isTargetCommand.
 */
package com.quavorio.connect

internal object Gen3RenameStereoErrorFilter : ((Exception) -> Boolean) {

    override fun invoke(e: Exception): Boolean =
        e.isTargetCommand(
            19.toByte(),
        )
}
