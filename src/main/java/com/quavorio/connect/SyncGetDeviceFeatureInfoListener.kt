/*
 * Suspends a caller until a device feature info ack arrives and, optionally, until that ack passes
 * a caller-supplied predicate. It then resumes with the device's current feature object. The feat
 * argument is given to the base class as the error result, and the timeout goes in as the protocol
 * argument.
 */
package com.quavorio.connect

import com.quavorio.command.common.IGeneralCommand
import com.quavorio.command.partybox.gatt.ReqDeviceFeatureInfoCommand
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PartyBoxDevFeat
import com.quavorio.discover.util.Tools.safeResume

import kotlinx.coroutines.CancellableContinuation

class SyncGetDeviceFeatureInfoListener(
    private val partyBoxDevice: PartyBoxDevice,
    private val continuation: CancellableContinuation<PartyBoxDevFeat?>,
    timeout: Int,
    private val condition: ((IGeneralCommand) -> Boolean)?,
    feat: PartyBoxDevFeat?,
    targetCommandIDFilter: (Exception) -> Boolean
) : PartyBoxContinuationDeviceListener<PartyBoxDevFeat?>(
    partyBoxDevice = partyBoxDevice,
    continuation = continuation,
    errorResult = feat,
    matcher = targetCommandIDFilter,
    protocol = timeout
) {

    override fun onCommandReceived(
        device: BaseBTDevice<*, *>,
        sendCommand: IGeneralCommand?,
        receivedCommand: IGeneralCommand
    ) {
        if (ReqDeviceFeatureInfoCommand.ackDeviceFeatureInfo(receivedCommand)) {
            // A null condition accepts the first feature info ack. Otherwise, an ack the predicate
            // rejects is skipped and the listener stays registered for a later ack.
            if (condition == null || condition.invoke(receivedCommand)) {
                partyBoxDevice.unregisterDeviceListener(this)
                // The result is read from partyBoxDevice.deviceFeature at this moment rather than
                // parsed from receivedCommand, so it reflects whatever the device object holds
                // when the ack is handled.
                continuation.safeResume(partyBoxDevice.deviceFeature)
            }
        }
    }
}
