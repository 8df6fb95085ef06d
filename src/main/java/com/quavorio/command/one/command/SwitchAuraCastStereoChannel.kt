/*
 * Carries only the SWITCH_AURACAST_STEREO_CHANNEL command ID; it takes no arguments and its
 * payload getter returns null on every read.
 */
package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

class SwitchAuraCastStereoChannel : OneGattCommand() {

    override var commandID: Int = EnumCommandMapping.SWITCH_AURACAST_STEREO_CHANNEL.bleCmd

    override val payload: ByteArray?
        get() = null

}
