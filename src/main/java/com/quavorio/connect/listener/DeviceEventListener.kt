/*
 * Defines the callbacks a portable speaker's session calls, all with empty bodies so that a
 * listener overrides only what it needs. In this document CommandResponseListener overrides the
 * GATT and BR/EDR status and exception callbacks plus onSessionError, and it unregisters itself
 * once one of them ends its wait. Each state callback below carries either the new value or no
 * argument at all.
 */
package com.quavorio.connect.listener

import com.quavorio.command.common.IGeneralCommand
import com.quavorio.command.portable.gatt.radio.PortableRadioInfo
import com.quavorio.connect.BaseBrEdrSession
import com.quavorio.discover.bean.bt.BaseBTDevice

/**
 * Everything a portable speaker's session reports: the GATT/BR-EDR link, each packet, and the
 * state changes the packets carry. Every callback is an empty default.
 */
interface DeviceEventListener : IPortableDeviceListener {

    fun onSessionReady() {}

    fun onSessionReleased() {}

    /**
     * This is the only session-level callback with arguments; CommandResponseListener ends its
     * wait here when its errorMapper accepts the error.
     */
    fun onSessionError(error: Exception, session: BaseBrEdrSession<*, *, *>) {}

    fun onDeviceReady() {}

    fun onDeviceChanged() {}

    /** The reply to [sendCommand], a command this session sent. */
    fun onCommandResponse(device: BaseBTDevice<*, *>, sendCommand: IGeneralCommand?, receivedCommand: IGeneralCommand) {}

    fun onDeviceInfoChanged() {}

    /**
     * data is nullable on both links, so a listener that parses it handles null first.
     */
    fun onBrEdrDataReceived(data: ByteArray?) {}

    fun onGattDataReceived(data: ByteArray?) {}

    fun onDeviceNameChanged(deviceName: String?) {}

    fun onFirmwareVersionChanged(firmwareVersion: String?) {}

    fun onSerialNumberChanged(serialNumber: String?) {}

    fun onMacAddressChanged(macAddress: String?) {}

    fun onModelNameChanged(modelName: String?) {}

    fun onColorChanged(color: String?) {}

    fun onBatteryChanged(battery: Int) {}

    fun onChargingChanged(isCharging: Boolean) {}

    fun onVolumeChanged(volume: Int) {}

    fun onMuteChanged(isMuted: Boolean) {}

    fun onPlayStateChanged(isPlaying: Boolean) {}

    /**
     * Both play time values are nullable Longs, unlike the plain Int and Boolean state values
     * above.
     */
    fun onPlayTimeChanged(value: Long?) {}

    fun onTotalPlayTimeChanged(value: Long?) {}

    fun onEqChanged() {}

    fun onLightChanged() {}

    fun onAlarmChanged() {}

    fun onSleepTimerChanged() {}

    fun onSourceChanged() {}

    fun onStereoChanged() {}

    fun onPartyModeChanged() {}

    fun onSettingsChanged() {}

    fun onFeaturesChanged() {}

    fun onFactoryReset() {}

    fun onPowerOff() {}

    /**
     * These three radio callbacks share one shape: an optional PortableRadioInfo and the optional
     * Command it relates to.
     */
    fun onRadioInfo(radioInfo: PortableRadioInfo?, functionality: PortableRadioInfo.Command?) {}

    fun onRadioInfoChanged(response: PortableRadioInfo?, radioCommand: PortableRadioInfo.Command?) {}

    fun onRadioInfoUpdated(radioInfo: PortableRadioInfo?, functionality: PortableRadioInfo.Command?) {}

    fun onBatteryStatusUpdated() {}

    fun onAuracastGroupInfoUpdated() {}

    fun onMicStatusUpdated() {}

    /**
     * Carries the count itself, unlike the argument-less updates around it.
     */
    fun onMicCountChanged(micCount: Int) {}

    fun onRoleChanged() {}

    fun onCmd0x94Received() {}

    fun onCmd0x96Received() {}

    fun onAdvanceEQUpdate() {}

    fun onAuracastSQModeReceived() {}

    fun onDeviceUsageReceived() {}

    fun onEasySingMicInfoUpdated() {}

    fun onFeedbackToneReceived() {}

    fun onScreenDisplayReceived() {}

    fun onSerialNumberReceived() {}

    fun onAudioSourceStatusUpdated() {}

    fun onDeviceAnalyticsUpdated() {}

    fun onReportFinalAnalytics() {}
}
