/*
 * Sends the AUTH_CANCEL command id with a null payload, which produces a 6-byte header-only frame.
 */
package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

class SetAuthCancelCommand : OneGattCommand() {
    override val payload: ByteArray? = null

    override var commandID: Int = EnumCommandMapping.AUTH_CANCEL.bleCmd
}
