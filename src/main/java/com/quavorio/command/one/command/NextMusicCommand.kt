package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

class NextMusicCommand : OneGattCommand() {
    private var commandID: Int = EnumCommandMapping.NEXT_MUSIC.bleCmd

    override fun getCommandID(): Int {
        return commandID
    }

    override fun getPayload(): ByteArray? {
        // payloadFormat is sent verbatim as UTF-8 bytes; nothing is substituted into it.
        return EnumCommandMapping.NEXT_MUSIC.payloadFormat.toByteArray()
    }

    override fun setCommandID(commandID: Int) {
        this.commandID = commandID
    }
}
