/*
 * Requests the color picker setting, using the GET_LIGHT_COLOR_PICKER command ID and no payload.
 */
package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

class GetColorPickerCommand : OneGattCommand() {
    override var commandID: Int = EnumCommandMapping.GET_LIGHT_COLOR_PICKER.bleCmd
    override var payload: ByteArray? = null
}
