/*
 * Renames the device: the name is put verbatim into the SET_DEVICE_NAME template and sent as UTF-8
 * text.
 */
package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

class SetDevNameCommand(val name: String) : OneGattCommand() {

    override var commandID: Int = EnumCommandMapping.SET_DEVICE_NAME.bleCmd

    override val payload =
        String.format(EnumCommandMapping.SET_DEVICE_NAME.payloadFormat, name)
            .toByteArray(Charsets.UTF_8)
}
