/*
 * Converts request with GsonUtil.parseBeanToJson once, at construction, and sends the UTF-8 bytes,
 * so later changes to request do not alter the frame.
 */
package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping
import com.quavorio.command.one.bean.PreviewSoundscapeRequest
import com.galsaza.utils.GsonUtil

class PreviewSoundscapeCommand(
    private val request: PreviewSoundscapeRequest
) : OneGattCommand() {
    override var commandID: Int = EnumCommandMapping.PREVIEW_SOUNDSCAPE.bleCmd

    override val payload: ByteArray? = GsonUtil.parseBeanToJson(request).toByteArray()
}
