/*
 * Confirms an installed firmware update from discovery broadcasts. A V5Device with the task's uuid
 * has its version compared with the task's target firmware. A match swaps in the fresh device,
 * ends the install check and completes the install-check deferred. A mismatch is only logged, so
 * waiting continues.
 */
package com.quavorio.task.partyband

import com.quavorio.discover.IHmDeviceObserver
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.V5Device
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger

class InstallScanObserver(private val task: PartyBandOtaTask): IHmDeviceObserver {
    override fun onDeviceOnlineOrUpdate(device: BaseDevice<*, *, *, *, *, *>) {
        super.onDeviceOnlineOrUpdate(device)
        // Other device types cast to null and are ignored.
        val v5Device = device as? V5Device
        if (v5Device != null && v5Device.uuid == task.device.uuid) {
            // should verify the device success
            if (Tools.isVersionEqual(v5Device.firmwareVersion, task.firmware?.version)) {
                Logger.d(
                    "PartyBandOtaTask",
                    "receive device broadcast version: ${v5Device.firmwareVersion}, version verify success!!!"
                )
                // Stored before the check ends, so anything resuming afterwards sees the device
                // that reports the new version.
                task.device = v5Device
                task.finishInstallCheck()
                task.installCheckCompleter?.complete(true)
            } else {
                Logger.d(
                    "PartyBandOtaTask",
                    "receive device broadcast version: ${v5Device.firmwareVersion}"
                )
            }
        }
    }
}
