/*
 * Sends command 0x31 with no payload and expects reply 0x32.
 */
package com.quavorio.command.partylight

import com.quavorio.command.common.GeneralGattCommand

class ReqLightInfo : GeneralGattCommand() {
    init {
        this.commandID = 0x31
        this.responseCommandIDs.add(0x32)
    }
}
