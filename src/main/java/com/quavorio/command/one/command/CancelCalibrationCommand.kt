/*
 * Payload-free GATT command carrying just the CANCEL_CALIBRATION ID from the command mapping.
 */
package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

class CancelCalibrationCommand : OneGattCommand() {

    override var commandID: Int = EnumCommandMapping.CANCEL_CALIBRATION.bleCmd
    override val payload: ByteArray? = null

}
