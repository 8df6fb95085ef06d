/*
 * Starts one group calibration step, filling the GROUP_CALIBRATION payload template with the
 * anchor string and the step number.
 */
package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

class GroupCalibrationCommand(private val anchor: String, private val step: Int) : OneGattCommand() {
    override var commandID: Int = EnumCommandMapping.GROUP_CALIBRATION.bleCmd

    /**
     * Rebuilt on every read, and the template's placeholders must take anchor first and then step.
     */
    override val payload: ByteArray? get() {
        return String.format(
            EnumCommandMapping.GROUP_CALIBRATION.payloadFormat,
            anchor,
            step
        ).toByteArray()
    }

}
