/*
 * Sends the REQ_DEV_OTA command id with a null payload, which gives a header-only 6-byte frame.
 */
package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

class ReqDevOtaCommand : OneGattCommand() {
    override val payload: ByteArray? = null

    override var commandID: Int = EnumCommandMapping.REQ_DEV_OTA.bleCmd
}
