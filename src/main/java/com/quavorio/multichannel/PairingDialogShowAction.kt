package com.quavorio.multichannel

import com.quavorio.discover.bean.OneDevice
import com.quavorio.log.Logger

private const val TAG = "AuraCastGroupHelper"

/**
 * Posts the device to the secure BLE pairing dialog when pairing is required.
 */
internal class PairingDialogShowAction(val device:OneDevice) : () -> Unit{
    /**
     * This only posts the device; showing the pairing dialog is left to whatever observes
     * _secureBlePairingDialogShow.
     */
    override fun invoke() {
        Logger.d(TAG, "autoSecureGattConnect() >>> pairing device[${device.uuid}] connect? [${device.isGattConnected()}] secure? [${device.isSecureConnect()}]")
        AuraCastGroupHelper._secureBlePairingDialogShow.postValue(device)
    }
}
