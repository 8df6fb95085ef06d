/*
 * Extends the feedback tone command so that a successful BLE write also stores the requested
 * on/off state on a PartyBox device.
 */
package com.quavorio.command.partybox.gatt

import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import java.util.LinkedList

class Gen2SetFeedbackToneCommand(private val isOn: Boolean) : SetFeedbackToneCommand(isOn) {

    override fun onBleWriteSuccess(device: BaseBTDevice<*, *>) {
        super.onBleWriteSuccess(device)
        (device as? PartyBoxBTDevice)?.let {
            // Devices that are not PartyBoxBTDevice fail the safe cast, so their state is left
            // unchanged.
            it.isFeedbackToneOn = isOn
        }
    }

    // No response is expected: always an empty list, assignments are ignored
    override fun getResponseCommandIDs(): LinkedList<Byte> = LinkedList()
}
