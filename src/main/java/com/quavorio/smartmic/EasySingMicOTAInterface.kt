/*
 * Declares the contract for the update manager behind the screen. It has callback slots for raw
 * bytes received, send results and USB state changes, and accessors for values supplied to
 * initManager. It also has readiness checks for the dongle, the two microphones and battery, plus
 * an update run that can be cancelled.
 */
package com.quavorio.smartmic

import android.content.Context
import com.quavorio.command.partybox.gatt.aimic.GeneralMicInfo
import com.quavorio.command.partybox.gatt.ota.RemoteOTAConfig

interface EasySingMicOTAInterface {
    fun getOnDataReceived(): ((data: ByteArray) -> Unit)?
    fun setOnDataReceived(onDataReceived: ((data: ByteArray) -> Unit)?)
    fun getOnDataSent(): ((success: Boolean, content: ByteArray) -> Unit)?
    fun setOnDataSent(onDataSent: ((success: Boolean, content: ByteArray) -> Unit)?)
    fun getOnStateChanged(): ((state: USBState, error: USBError?) -> Unit)?
    fun setOnStateChanged(onStateChanged: ((state: USBState, error: USBError?) -> Unit)?)

    fun getWhatsNew(): Map<String, RemoteOTAConfig.WhatsNew>
    fun getDevicePid(): String
    fun getDeviceMid(): String
    fun getRemoteVer(): String

    fun onDestroy()
    fun initManager(
        context: Context,
        devicePid: String,
        deviceVid: String,
        deviceMid: String,
        remoteVer: String,
        localPath: String,
        whatsNewBean: Map<String, RemoteOTAConfig.WhatsNew>,
    )

    fun setIgnoreMicConnection(value: Boolean)
    fun setIgnoreMicBatteryInfo(value: Boolean)

    fun sendCommand(hexContent: String)
    fun isDonglePrepared(): Boolean
    fun isDongleAndTwoMicConnected(): Boolean
    fun isSmartMicBatteryReady(): Boolean
    /**
     * Progress is reported through three callbacks: a state with an optional error, and separate
     * progress-with-total reports for the transfer phase and the install phase.
     */
    fun startOTA(
        onStateChanged: (state: OTAState, error: OtaError?) -> Unit,
        onTransferPercentage: (progress: Int, total: Long) -> Unit,
        onInstallPercentage: (progress: Int, total: Long) -> Unit,
    )

    fun cancelOTA()

    fun getEasySingInfo(): GeneralMicInfo?

    fun updateSmartMicInfo(onEasySingMicInfoUpdate: (micInfo: GeneralMicInfo) -> Unit)
}
