/*
 * Sends just the GET_CALIBRATION_STATE command ID; the payload stays null, so no body bytes go
 * out.
 */
package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

class GetCalibrationStateCommand : OneGattCommand() {

    override var commandID: Int = EnumCommandMapping.GET_CALIBRATION_STATE.bleCmd
    override val payload: ByteArray? = null
}
