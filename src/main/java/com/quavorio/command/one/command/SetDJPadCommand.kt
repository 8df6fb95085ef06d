package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping
import com.quavorio.command.one.bean.DJPad
import com.galsaza.utils.GsonUtil

class SetDJPadCommand(djPad: DJPad) : OneGattCommand() {
    private var commandID = EnumCommandMapping.SET_DJ_PAD.bleCmd

    override fun getCommandID(): Int {
        return commandID
    }

    /**
     * djPad is read only during construction. Every send uses the JSON snapshot taken here.
     */
    private val payload: ByteArray = GsonUtil.parseBeanToJson(djPad).toByteArray(Charsets.UTF_8)
    override fun getPayload(): ByteArray {
        return payload
    }

    override fun setCommandID(commandID: Int) {
        this.commandID = commandID
    }
}
