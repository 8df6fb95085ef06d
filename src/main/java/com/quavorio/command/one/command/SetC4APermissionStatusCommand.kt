/*
 * Sends a C4A permission status: the enum's value is formatted into the mapped template at
 * construction, and the ID and the template come from one EnumCommandMapping entry.
 */
package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping
import com.quavorio.command.one.bean.EnumC4aPermissionStatus

class SetC4APermissionStatusCommand(private val status: EnumC4aPermissionStatus) : OneGattCommand() {

    override var commandID: Int = EnumCommandMapping.SET_C4A_PERMISSION_STATUS.bleCmd

    override val payload =
        String.format(EnumCommandMapping.SET_C4A_PERMISSION_STATUS.payloadFormat, status.value)
            .toByteArray(Charsets.UTF_8)
}
