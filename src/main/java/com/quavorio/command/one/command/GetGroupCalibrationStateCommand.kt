/*
 * Requests the group calibration state, using the GET_GROUP_CALIBRATION_STATE command ID and no
 * payload.
 */
package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

class GetGroupCalibrationStateCommand : OneGattCommand() {
    override var commandID: Int = EnumCommandMapping.GET_GROUP_CALIBRATION_STATE.bleCmd
    override var payload: ByteArray? = null
}
