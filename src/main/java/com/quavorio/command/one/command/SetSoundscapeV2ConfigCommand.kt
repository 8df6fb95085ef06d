/*
 * Converts the soundscape V2 request with parseBeanToJson once, at construction, so later edits to
 * the request object are not sent; a null result leaves payload null.
 */
package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping
import com.quavorio.command.one.bean.SetSoundscapeV2ConfigRequest
import com.galsaza.utils.GsonUtil

class SetSoundscapeV2ConfigCommand(val request: SetSoundscapeV2ConfigRequest) : OneGattCommand() {

    override var commandID: Int = EnumCommandMapping.SET_SOUNDSCAPE_V2_CONFIG.bleCmd

    override val payload: ByteArray? = GsonUtil.parseBeanToJson(request)?.toByteArray()

}
