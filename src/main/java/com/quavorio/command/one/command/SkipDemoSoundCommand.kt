/*
 * Carries only the SKIP_DEMO_SOUND command ID; it takes no arguments and its payload getter always
 * returns null.
 */
package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

class SkipDemoSoundCommand : OneGattCommand() {

    override var commandID: Int = EnumCommandMapping.SKIP_DEMO_SOUND.bleCmd

    override val payload: ByteArray?
        get() = null

}
