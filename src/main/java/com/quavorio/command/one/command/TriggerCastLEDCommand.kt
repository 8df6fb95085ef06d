/*
 * Carries only the TRIGGER_CAST_LED command ID; it takes no arguments and its payload getter
 * always returns null.
 */
package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

class TriggerCastLEDCommand : OneGattCommand() {

    override var commandID: Int = EnumCommandMapping.TRIGGER_CAST_LED.bleCmd

    override val payload: ByteArray?
        get() = null

}
