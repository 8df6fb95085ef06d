/*
 * Sends the CLEAR_HISTORY_ONE_OS_VERSION command ID by itself, with a null payload and no
 * arguments.
 */
package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

class ClearHistoryOneOSVersionCommand : OneGattCommand() {
    override var commandID: Int = EnumCommandMapping.CLEAR_HISTORY_ONE_OS_VERSION.bleCmd
    override val payload: ByteArray? = null

}
