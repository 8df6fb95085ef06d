/*
 * Triggers calibration with the mapped ID alone; the payload is null, so no data follows.
 */
package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

class SetCalibrationCommand : OneGattCommand() {
    override var commandID: Int = EnumCommandMapping.SET_CALIBRATION.bleCmd

    override val payload: ByteArray? = null
}
