package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

class SetFactoryRestoreCommand : OneGattCommand() {
    private var commandID = EnumCommandMapping.SET_FACTORY_RESTORE.bleCmd

    override fun getCommandID(): Int {
        return commandID
    }

    /**
     * No body: getPayload always returns null, so the command ID alone carries the request.
     */
    private val payload: ByteArray? = null
    override fun getPayload(): ByteArray? {
        return payload
    }

    override fun setCommandID(commandID: Int) {
        this.commandID = commandID
    }
}
