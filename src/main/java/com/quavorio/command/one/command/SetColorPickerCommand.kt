package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping
import com.quavorio.command.one.bean.ColorPicker
import com.galsaza.utils.GsonUtil

class SetColorPickerCommand(colorPicker: ColorPicker) : OneGattCommand() {
    private var commandID = EnumCommandMapping.SET_LIGHT_COLOR_PICKER.bleCmd

    override fun getCommandID(): Int {
        return commandID
    }

    /**
     * colorPicker is serialized to JSON once here, so changes made to that object after
     * construction are not sent.
     */
    private val payload: ByteArray = GsonUtil.parseBeanToJson(colorPicker).toByteArray(Charsets.UTF_8)
    override fun getPayload(): ByteArray {
        return payload
    }

    override fun setCommandID(commandID: Int) {
        this.commandID = commandID
    }
}
