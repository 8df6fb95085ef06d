/*
 * Sends a GeneralConfig as Gson JSON in UTF-8; the constructor argument is not kept, only the
 * bytes serialized from it at build time.
 */
package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping
import com.quavorio.command.one.bean.GeneralConfig
import com.galsaza.utils.GsonUtil

class SetGeneralConfigCommand(req: GeneralConfig) : OneGattCommand() {

    override var commandID: Int = EnumCommandMapping.SET_GENERAL_CONFIG.bleCmd

    override val payload: ByteArray =
        GsonUtil.parseBeanToJson(req).toByteArray(Charsets.UTF_8)
}
