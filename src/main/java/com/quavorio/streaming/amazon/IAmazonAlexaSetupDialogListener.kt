/*
 * Callbacks for the dialog's continue and close buttons, each receiving the device.
 */
package com.quavorio.streaming.amazon

import com.quavorio.discover.bean.OneDevice

interface IAmazonAlexaSetupDialogListener {
    fun onContinueBtnClick(device: OneDevice)

    fun onCloseBtnClick(device: OneDevice)
}
