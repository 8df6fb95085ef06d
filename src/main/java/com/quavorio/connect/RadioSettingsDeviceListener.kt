/*
 * Waits for the same radio info response as PresetRadioListDeviceListener but resumes with only
 * the setting part of the device's radio info. A null radioInfo makes the safe call give null.
 * That is also the value passed to the base class as the error result, so a null result alone does
 * not tell the caller which case happened.
 */
package com.quavorio.connect

import com.quavorio.command.common.IGeneralCommand
import com.quavorio.command.partybox.gatt.ReqRadioInfoCommand
import com.quavorio.command.partybox.gatt.radio.RadioInfo
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.discover.util.Tools

import kotlinx.coroutines.CancellableContinuation

internal class RadioSettingsDeviceListener(
    logTag: String,
    private val partyBoxDevice: PartyBoxDevice,
    private val continuation: CancellableContinuation<RadioInfo.Setting?>,
    timeout: Int
) : PartyBoxContinuationDeviceListener<RadioInfo.Setting?>(
    logTag,
    partyBoxDevice,
    continuation,
    null,
    RadioSettingsExceptionFilter,
    timeout
) {

    override fun onCommandReceived(
        device: BaseBTDevice<*, *>,
        sendCommand: IGeneralCommand?,
        receivedCommand: IGeneralCommand
    ) {
        if (device is PartyBoxBTDevice && with(ReqRadioInfoCommand) { receivedCommand.isRadioInfoCommandRsp() }
        ) {
            partyBoxDevice.unregisterDeviceListener(this)
            // Reading setting after unregistering returns whatever the device holds at that
            // moment; it is not a copy taken from receivedCommand.
            Tools.safeResume(continuation, device.radioInfo?.setting)
        }
    }
}
