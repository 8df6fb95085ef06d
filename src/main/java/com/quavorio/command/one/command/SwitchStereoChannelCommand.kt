/*
 * Carries only the SWITCH_STEREO_CHANNEL command ID; it takes no arguments and its payload getter
 * always returns null.
 */
package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

class SwitchStereoChannelCommand : OneGattCommand() {

    override var commandID: Int = EnumCommandMapping.SWITCH_STEREO_CHANNEL.bleCmd

    override val payload: ByteArray?
        get() = null

}
