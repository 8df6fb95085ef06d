/*
 * Declares one entry point per device command, each led by the protocol argument and none
 * returning a value, so a caller gets no result from the call itself. Several settings have both a
 * set and a request method: feedback tone, device info, advanced EQ, playtime boost, screen
 * display and radio info. Only requestDevicePlayerTypes and onIdle have default bodies, which do
 * nothing, so an implementation must supply every other member.
 */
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
 * The commands of a portable (V2) device, each sent over the link that [protocol] names; the
 * device forwards them to its GATT or BR/EDR session.
 */
interface ProtocolSession {

    fun identifyDevice(protocol: Int, devIndex: Int)

    fun requestFeedbackTone(protocol: Int)

    fun setFeedbackTone(protocol: Int, isOn: Boolean)

    fun onFeedbackToneChanged(protocol: Int)

    fun setDevInfo(protocol: Int, contentBytes: ByteArray)

    fun setDeviceName(protocol: Int, newName: String)

    fun setAuth(protocol: Int, action: EnumAuthAction, durationSeconds: Int)

    fun onPlayerStatusChanged(protocol: Int, status: PlayerStatus)

    /**
     * secondaryMacAddress is passed as raw bytes rather than as text, unlike groupId and
     * groupName.
     */
    fun createGroupStereo(
        protocol: Int,
        action: GroupAction,
        actionType: GroupType,
        role: GeneralRole,
        channel: AudioChannel,
        groupId: String,
        groupName: String,
        secondaryMacAddress: ByteArray,
    )

    fun requestDevInfo(protocol: Int)

    fun requestDeviceAnalytics(protocol: Int)

    fun clearDeviceAnalytics(protocol: Int)

    fun requestPlayAnalytics(protocol: Int)

    fun clearPlayAnalytics(protocol: Int)

    fun requestMicStatus(protocol: Int, deviceIndex: Int)

    fun requestAuracastSource(protocol: Int, params: AuraCastSourceParams)

    fun setAuracastConnection(protocol: Int, params: AuraCastSourceSetParams)

    fun setAuracastBroadcaster(protocol: Int, params: AuraCastBroadcasterParams)

    fun requestAuracastGroupInfo(protocol: Int)

    /**
     * Both flags are nullable, so an implementation has to handle null as well as true and false.
     */
    fun setAdvEq(protocol: Int, eqSettings: EqSettings, isNeedAlgorithm: Boolean?, isXtreme4: Boolean?)

    fun requestAdvEq(protocol: Int)

    fun requestVersion(protocol: Int)

    fun requestSerialNumber(protocol: Int)

    fun requestBatteryStatus(protocol: Int)

    fun setPlaytimeBoost(protocol: Int, isOn: Boolean)

    fun requestPlaytimeBoost(protocol: Int)

    fun setLinkMode(protocol: Int, mode: EnumSetLinkMode)

    fun setScreenDisplay(protocol: Int, status: Byte)

    fun requestScreenDisplay(protocol: Int)

    fun requestPlayerInfo(protocol: Int)

    /** Only sessions that know the player types request them. */
    fun requestDevicePlayerTypes(protocol: Int) {}

    /**
     * channel here is a plain Int, unlike the AudioChannel value that createGroupStereo takes.
     */
    fun switchAudioChannel(protocol: Int, channel: Int)

    fun onChannelChanged(protocol: Int, value: Int)

    fun requestRadioInfo(protocol: Int, cmd: ReqPortableRadioInfoCommand)

    /**
     * cmdBytes may be null, so an implementation can't assume a payload comes with cmd.
     */
    fun setRadioInfo(protocol: Int, cmd: PortableRadioInfo.Command, cmdBytes: ByteArray?)

    /**
     * Unlike the other methods, this takes a command already built as a GeneralGattCommand instead
     * of the values to build it from.
     */
    fun sendCommand(protocol: Int, sendCommand: GeneralGattCommand)

    /** Sessions that keep state while the link idles override this. */
    fun onIdle(protocol: Int) {}
}
