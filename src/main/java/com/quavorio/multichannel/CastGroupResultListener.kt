/*
 * Completes a suspended caller once a cast-group notification reports the requested group mode for
 * one device. Each onUpnpSetCastGroup call is filtered first by uuid and then by mode, and the
 * first match unregisters this listener and resumes the continuation with true.
 */
package com.quavorio.multichannel

import com.quavorio.command.one.bean.GetGroupInfo
import com.quavorio.command.one.bean.GroupMode
import com.quavorio.connect.listener.IOneDeviceListener
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import kotlinx.coroutines.CancellableContinuation

class CastGroupResultListener(
    private val group: OneDevice,
    private val targetMode: GroupMode,
    private val continuation: CancellableContinuation<Boolean>
) : IOneDeviceListener {
    override fun onUpnpSetCastGroup(uuid: String, result: GetGroupInfo?) {
        Logger.d(
            TAG,
            "IOneDeviceListener#onUpnpSetCastGroup() >>> receive notify uuid " + uuid + ", result " + result
        )
        // WiFi groups are matched by the device item uuid, BLE-only groups by the BT device uuid
        val targetUuid =
            if (group.wifiDevice != null) {
                group.wifiDevice?.deviceItem?.uuid
            } else {
                group.bleDevice?.uuid.toString()
            }
        // Notifications for other devices return early and leave the listener registered, so it
        // keeps waiting.
        if (uuid != targetUuid) {
            Logger.d(
                TAG,
                "IOneDeviceListener#onUpnpSetCastGroup() >>>  skip for mismatch uuid target uuid " + targetUuid + ", notify uuid " + uuid
            )
            return
        }
        // A null result gives a null mode and counts as a mismatch unless targetMode.value is also
        // null.
        if (result?.groupMode != targetMode.value) {
            Logger.d(
                TAG,
                "IOneDeviceListener#onUpnpSetCastGroup() >>>  skip for mismatch group_mode" + "target groupMode " + targetMode.value + ", notify groupMode " + result?.groupMode
            )
            return
        }
        Logger.d(
            TAG,
            "IOneDeviceListener#onUpnpSetCastGroup() >>> match uuid: " + targetUuid + ", result: " + result
        )
        // Unregistering before resuming stops later matching notifications from reaching this
        // listener after the continuation is done.
        group.unregisterDeviceListener(this)
        with(Tools) {
            // Mismatches only return, so this is the only resume and it always passes true.
            continuation.safeResume(true)
        }
    }

    companion object {
        private const val TAG = "AuraCastGroupHelper"
    }
}
