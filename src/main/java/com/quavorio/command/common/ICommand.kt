/*
 * Pairs a command ID with an optional payload, and by default reports the payload size as its
 * length, or 0 when the payload is null.
 */
package com.quavorio.command.common

interface ICommand<IDType> {

    var commandID : IDType

    val payloadLen : Int
        get() {
            payload?.let {
                return it.size
            }
            return 0
        }
    val payload : ByteArray?
}
