package com.quavorio.connect.session

import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.command.partybox.gatt.auth.EnumAuthAction
import com.quavorio.command.portable.EnumSetLinkMode
import com.quavorio.command.portable.EqSettings
import com.quavorio.command.portable.ReqPortableRadioInfoCommand
import com.quavorio.command.portable.gatt.auracastassistant.AuraCastBroadcasterParams
import com.quavorio.command.portable.gatt.auracastassistant.AuraCastSourceParams
import com.quavorio.command.portable.gatt.auracastassistant.AuraCastSourceSetParams
import com.quavorio.command.portable.gatt.radio.PortableRadioInfo
import com.quavorio.discover.info.AudioChannel
import com.quavorio.discover.info.GeneralRole
import com.quavorio.discover.info.GroupAction
import com.quavorio.discover.info.GroupType
import com.quavorio.discover.info.PlayerStatus

/**
 * The requests a portable speaker takes. protocol picks the link for each call (1 BR/EDR,
 * 2 GATT); the device record hands each call on to the session of that link.
 */
interface ProtocolSession : BaseBusinessSession {
    fun clearDeviceAnalytics(protocol: Int)

    fun clearPlayAnalytics(protocol: Int)

    fun createGroupStereo(protocol: Int, action: GroupAction, actionType: GroupType, role: GeneralRole, channel: AudioChannel, groupId: String, groupName: String, secondaryMacAddress: ByteArray)

    fun identifyDevice(protocol: Int, devIndex: Int)

    fun onChannelChanged(protocol: Int, value: Int)

    fun onFeedbackToneChanged(protocol: Int)

    fun onPlayerStatusChanged(protocol: Int, status: PlayerStatus)

    fun requestAdvEq(protocol: Int)

    fun requestAuracastGroupInfo(protocol: Int)

    fun requestAuracastSource(protocol: Int, params: AuraCastSourceParams)

    fun requestBatteryStatus(protocol: Int)

    fun requestDevInfo(protocol: Int)

    fun requestDeviceAnalytics(protocol: Int)

    fun requestFeedbackTone(protocol: Int)

    fun requestMicStatus(protocol: Int, deviceIndex: Int)

    fun requestPlayAnalytics(protocol: Int)

    fun requestPlayerInfo(protocol: Int)

    fun requestPlaytimeBoost(protocol: Int)

    fun requestRadioInfo(protocol: Int, cmd: ReqPortableRadioInfoCommand)

    fun requestScreenDisplay(protocol: Int)

    fun requestSerialNumber(protocol: Int)

    fun requestVersion(protocol: Int)

    fun sendCommand(protocol: Int, sendCommand: GeneralGattCommand)

    fun setAdvEq(protocol: Int, eqSettings: EqSettings, isNeedAlgorithm: Boolean?, isXtreme4: Boolean?)

    fun setAuracastBroadcaster(protocol: Int, params: AuraCastBroadcasterParams)

    fun setAuracastConnection(protocol: Int, params: AuraCastSourceSetParams)

    fun setAuth(protocol: Int, action: EnumAuthAction, durationSeconds: Int)

    fun setDevInfo(protocol: Int, contentBytes: ByteArray)

    fun setDeviceName(protocol: Int, newName: String)

    fun setFeedbackTone(protocol: Int, isOn: Boolean)

    fun setLinkMode(protocol: Int, mode: EnumSetLinkMode)

    fun setPlaytimeBoost(protocol: Int, isOn: Boolean)

    fun setRadioInfo(protocol: Int, cmd: PortableRadioInfo.Command, cmdBytes: ByteArray?)

    fun setScreenDisplay(protocol: Int, status: Byte)

    fun switchAudioChannel(protocol: Int, channel: Int)
}
