/*
 * Sends the Chromecast opt-in choice: the option's value fills the SET_CHROMECAST_OPT_IN format
 * string once, at construction, and is sent as UTF-8.
 */
package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping
import com.quavorio.command.one.bean.ChromeCastOpt

class SetChromeCastOptInCommand(val opt: ChromeCastOpt) : OneGattCommand() {
    override var commandID: Int = EnumCommandMapping.SET_CHROMECAST_OPT_IN.bleCmd

    override val payload =
        String.format(EnumCommandMapping.SET_CHROMECAST_OPT_IN.payloadFormat, opt.value)
            .toByteArray(Charsets.UTF_8)
}
