/*
 * Sends color picker settings as the Gson JSON of the ColorPicker bean, serialized once when the
 * command is built and encoded as UTF-8.
 */
package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping
import com.quavorio.command.one.bean.ColorPicker
import com.galsaza.utils.GsonUtil

class SetColorPickerCommand(colorPicker: ColorPicker) : OneGattCommand() {
    override var commandID: Int = EnumCommandMapping.SET_LIGHT_COLOR_PICKER.bleCmd

    override val payload: ByteArray = GsonUtil.parseBeanToJson(colorPicker).toByteArray(Charsets.UTF_8)
}
