package com.quavorio.connect.listener

import com.quavorio.command.common.IGeneralCommand
import com.quavorio.command.portable.gatt.radio.PortableRadioInfo
import com.quavorio.connect.BaseBrEdrSession
import com.quavorio.discover.bean.bt.BaseBTDevice

/**
 * The events of a portable device session beyond the raw commands of
 * [IPortableDeviceListener.onCommandReceived]; each has an empty default body.
 */
interface DeviceEventListener : IPortableDeviceListener {

    fun onSessionError(error: Exception, session: BaseBrEdrSession<*, *, *>) {}

    fun onDeviceReady() {}

    fun onDeviceChanged() {}

    /** The reply to [sendCommand], a command this session sent. */
    fun onCommandResponse(device: BaseBTDevice<*, *>, sendCommand: IGeneralCommand?, receivedCommand: IGeneralCommand) {}

    fun onBatteryStatusUpdated() {}

    fun onMicStatusUpdated() {}

    fun onMicCountChanged(micCount: Int) {}

    fun onEasySingMicInfoUpdated() {}

    fun onRoleChanged() {}

    fun onAuracastGroupInfoUpdated() {}

    fun onAdvanceEQUpdate() {}

    fun onScreenDisplayReceived() {}

    fun onFeedbackToneReceived() {}

    fun onDeviceUsageReceived() {}

    fun onDeviceAnalyticsUpdated() {}

    fun onReportFinalAnalytics() {}

    fun onAudioSourceStatusUpdated() {}

    fun onCmd0x94Received() {}

    fun onCmd0x96Received() {}

    fun onRadioInfo(radioInfo: PortableRadioInfo?, functionality: PortableRadioInfo.Command?) {}

    fun onRadioInfoUpdated(radioInfo: PortableRadioInfo?, functionality: PortableRadioInfo.Command?) {}
}
