/*
 * Payload-free query carrying only the GET_CHROMECAST_OPT_IN command ID over GATT.
 */
package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

class GetChromeCastOptInCommand : OneGattCommand() {
    override var commandID: Int = EnumCommandMapping.GET_CHROMECAST_OPT_IN.bleCmd
    override val payload: ByteArray? = null
}
