/*
 * A GATT command that also declares the response class it expects back.
 */
package com.quavorio.command.one

import com.quavorio.command.one.command.OneGattCommand

abstract class AttachOneGattCommand : OneGattCommand() {
    abstract val targetRspType : Class<*>
}
