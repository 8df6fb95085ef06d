/*
 * Defines the payload-less START_OTA command, sent with the Direct identifier.
 */
package com.quavorio.v5protocol.command

import com.quavorio.v5protocol.IV5Command
import com.quavorio.v5protocol.V5CommandID
import com.quavorio.v5protocol.V5Identifier

class V5StartOtaCommand : IV5Command {
    override val payload: Nothing? = null

    override val identifier: V5Identifier = V5Identifier.Direct

    override val commandId: Short = V5CommandID.START_OTA
}
