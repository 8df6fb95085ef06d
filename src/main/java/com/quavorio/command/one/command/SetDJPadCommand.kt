/*
 * Sends DJ pad settings as the DJPad bean's JSON from GsonUtil, built at construction, with no
 * format template.
 */
package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping
import com.quavorio.command.one.bean.DJPad
import com.galsaza.utils.GsonUtil

class SetDJPadCommand(djPad: DJPad) : OneGattCommand() {
    override var commandID: Int = EnumCommandMapping.SET_DJ_PAD.bleCmd

    override val payload: ByteArray = GsonUtil.parseBeanToJson(djPad).toByteArray(Charsets.UTF_8)
}
