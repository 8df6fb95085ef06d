/*
 * Serializes the request to JSON and then to UTF-8 bytes once, at construction; if the JSON result
 * is null, the payload is null too.
 */
package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping
import com.quavorio.command.one.bean.ControlSoundscapeV2
import com.galsaza.utils.GsonUtil

class ControlSoundscapeV2Command(val request: ControlSoundscapeV2) : OneGattCommand() {

    override var commandID: Int = EnumCommandMapping.CONTROL_SOUNDSCAPE_V2.bleCmd
    override val payload: ByteArray? = GsonUtil.parseBeanToJson(request)?.toByteArray()
}
