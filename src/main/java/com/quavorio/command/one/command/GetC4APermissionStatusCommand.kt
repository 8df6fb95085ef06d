/*
 * Bodiless GATT query that carries only the GET_C4A_PERMISSION_STATUS command ID from the mapping.
 */
package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

class GetC4APermissionStatusCommand : OneGattCommand() {
    override var commandID: Int = EnumCommandMapping.GET_C4A_PERMISSION_STATUS.bleCmd
    override val payload: ByteArray? = null

}
