/*
 * A command rebuilt from device data, whose payload is never null.
 */
package com.quavorio.v5protocol

class V5ResponseCommand(override val identifier: V5Identifier,
                        override val commandId: Short,
                        override val payload: ByteArray): IV5Command {
}
