/*
 * Requests the personal listening mode, using the GET_PERSONAL_LISTENING_MODE command ID and no
 * payload.
 */
package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

class GetPersonalListeningModeCommand : OneGattCommand() {
    override var commandID: Int = EnumCommandMapping.GET_PERSONAL_LISTENING_MODE.bleCmd
    override var payload: ByteArray? = null
}
