/*
 * Serializes outgoing commands to a PartyBox speaker so that only one command holds the write slot
 * at a time. It also routes each incoming characteristic notification either to the command
 * awaiting a response or to the general command processor. Business methods build a command object
 * and hand it to sendOrWait, which either claims the slot (preWriteCmd) or appends the command to
 * waitingCmdQueue. A claimed command is written after writeIntervalMs on an IO coroutine; if it
 * still expects a response, it becomes afterWriteCmd and a timeout job starts. A matching
 * response, a write failure, a timeout or a standby block then calls sendNext, which polls the
 * queue and repeats. waitingCmdQueue is also the monitor that guards preWriteCmd, afterWriteCmd
 * and the queue itself.
 */
package com.quavorio.connect

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic

import com.quavorio.command.StandbyException
import com.quavorio.command.TimeoutException
import com.quavorio.command.WriteCmdCharacteristicException
import com.quavorio.command.analytics.CleanOneAnalyticsCommand
import com.quavorio.command.analytics.ReqOneAnalyticsCommand
import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.command.common.GeneralGattCommandLongBE
import com.quavorio.command.common.GeneralGattCommandLongLE
import com.quavorio.command.partybox.gatt.AuraCastCommand
import com.quavorio.command.partybox.gatt.FactoryResetCommand
import com.quavorio.command.partybox.gatt.FlashCommand
import com.quavorio.command.partybox.gatt.Gen3StereoRenameCommand
import com.quavorio.command.partybox.gatt.GetFeedbackToneCommand
import com.quavorio.command.partybox.gatt.GroupCommand
import com.quavorio.command.partybox.gatt.IdentifyDeviceCommand
import com.quavorio.command.partybox.gatt.PartyBoxGattCommandProcessor
import com.quavorio.command.partybox.gatt.PowerOffCommand
import com.quavorio.command.partybox.gatt.PowerOnCommand
import com.quavorio.command.partybox.gatt.ReqAdvEQCommand
import com.quavorio.command.partybox.gatt.ReqAlarmInfoCommand
import com.quavorio.command.partybox.gatt.ReqAmbientLightCommand
import com.quavorio.command.partybox.gatt.ReqAuracastSourceCommand
import com.quavorio.command.partybox.gatt.ReqBassBoostCommand
import com.quavorio.command.partybox.gatt.ReqBatteryStatusCommand
import com.quavorio.command.partybox.gatt.ReqDevInfoCommand
import com.quavorio.command.partybox.gatt.ReqDeviceFeatureInfoCommand
import com.quavorio.command.partybox.gatt.ReqGeneralMicInfoCommand
import com.quavorio.command.partybox.gatt.ReqKaraokeCommand
import com.quavorio.command.partybox.gatt.ReqLeAudioStatusCommand
import com.quavorio.command.partybox.gatt.ReqLightInfoCommand
import com.quavorio.command.partybox.gatt.ReqMicInfoCommand
import com.quavorio.command.partybox.gatt.ReqPBGeneralAnalyticsCommand
import com.quavorio.command.partybox.gatt.ReqPBPlayAnalyticsCommand
import com.quavorio.command.partybox.gatt.ReqPlayerInfoCommand
import com.quavorio.command.partybox.gatt.ReqRadioInfoCommand
import com.quavorio.command.partybox.gatt.ReqScreenDisplayCommand
import com.quavorio.command.partybox.gatt.ReqSimpleEQCommand
import com.quavorio.command.partybox.gatt.ReqSleepModeInfoCommand
import com.quavorio.command.partybox.gatt.ReqStudioLightInfoCommand
import com.quavorio.command.partybox.gatt.SetAdvEQCommandBE
import com.quavorio.command.partybox.gatt.SetAdvEQCommandLE
import com.quavorio.command.partybox.gatt.SetAiVocalRemovalCommand
import com.quavorio.command.partybox.gatt.SetAirTouchStatusCommand
import com.quavorio.command.partybox.gatt.SetAlarmInfoCommand
import com.quavorio.command.partybox.gatt.SetAmbientLightCommand
import com.quavorio.command.partybox.gatt.SetAudioSourceCommand
import com.quavorio.command.partybox.gatt.SetAuracastBroadcasterCommand
import com.quavorio.command.partybox.gatt.SetAuracastConnectionCommand
import com.quavorio.command.partybox.gatt.SetAuthCommand
import com.quavorio.command.partybox.gatt.SetBassBoostCommand
import com.quavorio.command.partybox.gatt.SetDevInfoCommand
import com.quavorio.command.partybox.gatt.SetDeviceNameCommand
import com.quavorio.command.partybox.gatt.SetDjEffectCommand
import com.quavorio.command.partybox.gatt.SetDjEffectToneCommand
import com.quavorio.command.partybox.gatt.SetDjEffectVoiceCommand
import com.quavorio.command.partybox.gatt.SetDjFilterCommand
import com.quavorio.command.partybox.gatt.SetEasySingMainVolumeCommand
import com.quavorio.command.partybox.gatt.SetEasySingMicEqualizerCommand
import com.quavorio.command.partybox.gatt.SetEasySingMicSensitivityCommand
import com.quavorio.command.partybox.gatt.SetEasySingMicVolumeCommand
import com.quavorio.command.partybox.gatt.SetFeedbackToneCommand
import com.quavorio.command.partybox.gatt.SetGuitarVolumeCommand
import com.quavorio.command.partybox.gatt.SetInstantPairCommand
import com.quavorio.command.partybox.gatt.SetKaraokeCommand
import com.quavorio.command.partybox.gatt.SetKnobMenuResetTimeCommand
import com.quavorio.command.partybox.gatt.SetLeAudioStatusCommand
import com.quavorio.command.partybox.gatt.SetLightColorCommand
import com.quavorio.command.partybox.gatt.SetLightElementCommand
import com.quavorio.command.partybox.gatt.SetLightMainSwitchCommand
import com.quavorio.command.partybox.gatt.SetLightPatternCommand
import com.quavorio.command.partybox.gatt.SetLightPatternLoopCommand
import com.quavorio.command.partybox.gatt.SetLightPatternStateCommand
import com.quavorio.command.partybox.gatt.SetLockPanelTopCommand
import com.quavorio.command.partybox.gatt.SetMicSensitivityCommand
import com.quavorio.command.partybox.gatt.SetPitchShifterLevelCommand
import com.quavorio.command.partybox.gatt.SetPlayTimeBoostStatusCommand
import com.quavorio.command.partybox.gatt.SetPlayerStatusCommand
import com.quavorio.command.partybox.gatt.SetPrimaryChannelCommand
import com.quavorio.command.partybox.gatt.SetProjectionCommand
import com.quavorio.command.partybox.gatt.SetRadioInfoCommand
import com.quavorio.command.partybox.gatt.SetRemoteVolumeCommand
import com.quavorio.command.partybox.gatt.SetResetPatternColorCommand
import com.quavorio.command.partybox.gatt.SetSQBoardcastCommand
import com.quavorio.command.partybox.gatt.SetScreenDisplayCommand
import com.quavorio.command.partybox.gatt.SetSimpleEQCommand
import com.quavorio.command.partybox.gatt.SetSleepModeCommand
import com.quavorio.command.partybox.gatt.SetStudioLightBrightnessCommand
import com.quavorio.command.partybox.gatt.SetStudioLightDynamicLevelCommand
import com.quavorio.command.partybox.gatt.SetStudioLightElementCommand
import com.quavorio.command.partybox.gatt.SetStudioLightPatternCommand
import com.quavorio.command.partybox.gatt.SetUSBPortWorkingModeCommand
import com.quavorio.command.partybox.gatt.alarm.AlarmInfo
import com.quavorio.command.partybox.gatt.auracastassistant.ReqAuracastSourceParams
import com.quavorio.command.partybox.gatt.auracastassistant.SetAuracastBroadcasterParams
import com.quavorio.command.partybox.gatt.auracastassistant.SetAuracastConnectionParams
import com.quavorio.command.partybox.gatt.auth.EnumAuthAction
import com.quavorio.command.partybox.gatt.battery.EnumBatteryStatusFeature
import com.quavorio.command.partybox.gatt.eq.EQSettings
import com.quavorio.command.partybox.gatt.identify.EnumIdentifyDevice
import com.quavorio.command.partybox.gatt.light.Color
import com.quavorio.command.partybox.gatt.light.EnumLightDynamicLevel
import com.quavorio.command.partybox.gatt.light.EnumLightElement
import com.quavorio.command.partybox.gatt.light.EnumLightPattern
import com.quavorio.command.partybox.gatt.light.EnumLightSwitch
import com.quavorio.command.partybox.gatt.mic.KaraokeTypeEnum
import com.quavorio.command.partybox.gatt.radio.RadioInfo
import com.quavorio.command.partybox.gatt.sleep.SleepModeInfo
import com.quavorio.command.partybox.gatt.timer.ReqAutoOffTimerCommand
import com.quavorio.command.partybox.gatt.timer.SetAutoOffTimerCommand
import com.quavorio.connect.listener.IPartyBoxDeviceListener
import com.quavorio.connect.session.PartyBoxBusinessSession
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.bt.GattListenerProxy
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.discover.info.AiVocalRemovalStatus
import com.quavorio.discover.info.AirTouchGroupStatus
import com.quavorio.discover.info.AmbientLightInfo
import com.quavorio.discover.info.AudioChannel
import com.quavorio.discover.info.AudioSource
import com.quavorio.discover.info.AuraCastStatus
import com.quavorio.discover.info.GeneralRole
import com.quavorio.discover.info.InstantPairStatus
import com.quavorio.discover.info.LeAudioStatus
import com.quavorio.discover.info.LockTopPanelStatus
import com.quavorio.discover.info.PartyConnectStatus
import com.quavorio.discover.info.PlayerStatus
import com.quavorio.discover.info.ScreenDisplayInfo
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.thread.DISPATCHER_DEFAULT
import com.quavorio.thread.DISPATCHER_IO
import com.quavorio.util.VolumeHelper
import com.quavorio.v5protocol.discover.DeviceMiscInfo
import com.raltator.ble.utils.HexUtil
import com.ralteto.one.configuration.AppConfigurationUtils

import java.util.LinkedList
import java.util.UUID

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * A session bound to one PartyBoxBTDevice. writeIntervalMs is the pause, 80 ms by default, between
 * a command taking the write slot and its actual write. Two queued commands are therefore spaced
 * by at least that much after the first one releases the slot.
 */
class PartyBoxGattSession(
    bleAddress: String?,
    device: PartyBoxBTDevice,
    gattListenerProxy: GattListenerProxy,
    private val writeIntervalMs: Long = 80L,
) :
    BaseGattSession<PartyBoxBTDevice, GeneralRole, GeneralRole>(
        bleAddress,
        device,
        gattListenerProxy
    ), PartyBoxBusinessSession {

    override val rxUUID = UUID.fromString("65786365-6C70-6F69-6E74-2E636F6D0001")
    override val delayMillsBeforeDiscoverServices: Long = 600L
    override val delayMillsBeforeRequestMTU: Long = 500L
    /**
     * A FIFO of commands waiting for the write slot. Every read and write of the slot fields below
     * is done while holding this object's monitor, so the object is also the session's lock.
     */
    private val waitingCmdQueue = LinkedList<GeneralGattCommand>()

    /**
     * Holds the command that owns the write slot. It is set when a command is accepted and is
     * replaced only by sendNext, with the next queued command or with null. While it is non-null,
     * needWaiting queues every new command instead of writing it.
     */
    @Volatile
    private var preWriteCmd: GeneralGattCommand? = null

    /**
     * Holds the written command that is still waiting for its response. It is set only after a
     * successful write of a command that is not yet processed. It is cleared either by the
     * matching notification or by the timeout job, and whichever of the two clears it first wins
     * the slot handover.
     */
    @Volatile
    private var afterWriteCmd: GeneralGattCommand? = null

    /**
     * Refers to the timeout job of the most recent write that expects a response; sendNext(true)
     * cancels it.
     */
    @Volatile
    private var timeoutCheckJob: Job? = null

    /**
     * Every business method here ignores the protocol argument; the command object alone decides
     * what is sent.
     */
    override fun reqGeneralGattCommand(protocol: Int, command: GeneralGattCommand) {
        sendOrWait(command)
    }

    override fun reqDeviceInfo(protocol: Int) {
        sendOrWait(ReqDevInfoCommand())
    }

    override fun setDeviceInfo(protocol: Int, contentBytes: ByteArray) {
        sendOrWait(SetDevInfoCommand(contentBytes))
    }

    /**
     * The four transport controls differ only in the PlayerStatus passed to setPlayerStatus.
     */
    override fun playMusic(protocol: Int) {
        setPlayerStatus(protocol, PlayerStatus.PLAYER_STATE_PLAY)
    }

    override fun pauseMusic(protocol: Int) {
        setPlayerStatus(protocol, PlayerStatus.PLAYER_STATE_PAUSE)
    }

    override fun prevMusic(protocol: Int) {
        setPlayerStatus(protocol, PlayerStatus.PLAYER_STATE_PREV)
    }

    override fun nextMusic(protocol: Int) {
        setPlayerStatus(protocol, PlayerStatus.PLAYER_STATE_NEXT)
    }

    override fun setPlayerStatus(protocol: Int, status: PlayerStatus) {
        // A fixed four-byte content: three constant bytes, then the status value truncated to a
        // byte.
        val b = byteArrayOf(
            0,
            0x41.toByte(),
            1,
            status.value.toByte()
        )
        sendOrWait(SetPlayerStatusCommand(b))
    }

    override fun setRemoteVolume(protocol: Int, value: Int) {
        // Stays null when the device has no pid, so the branch below then sends the value
        // unchanged.
        val maxVolume =
            device.pid?.run { AppConfigurationUtils.maxVolume(this) }
        // The percentage is rescaled via percentageToU32 only when the configured maximum volume
        // is at most 32. For example, a null pid or a maximum of 100 sends value 50 as byte 50.
        // toByte keeps only the low 8 bits, so the command receives both the raw value and this
        // byte.
        val volume = if (maxVolume != null && maxVolume <= 32) {
            with(VolumeHelper) { value.percentageToU32() }
        } else {
            value
        }
        sendOrWait(SetRemoteVolumeCommand(value, volume.toByte()))
        // The device's cached volume takes the raw value, not the converted one, and is updated as
        // soon as the command is submitted.
        device.setVolume(value)
    }

    /**
     * Sends the same request as reqPlayerInfo; no separate volume query exists here.
     */
    override fun getRemoteVolume(protocol: Int) {
        sendOrWait(ReqPlayerInfoCommand())
    }

    override fun reqPlayerInfo(protocol: Int) {
        sendOrWait(ReqPlayerInfoCommand())
    }

    override fun reqAdvancedEQ(protocol: Int) {
        sendOrWait(ReqAdvEQCommand())
    }

    /**
     * The LE and BE variants below differ only in the command class that receives the same
     * settings.
     */
    override fun setAdvancedEQLE(
        protocol: Int,
        eqSettings: EQSettings,
        isNeedAlgorithm: Boolean?,
    ) {
        sendOrWait(SetAdvEQCommandLE(eqSettings, isNeedAlgorithm))
    }

    override fun setAdvancedEQBE(
        protocol: Int,
        eqSettings: EQSettings,
        isNeedAlgorithm: Boolean?,
    ) {
        sendOrWait(SetAdvEQCommandBE(eqSettings, isNeedAlgorithm))
    }

    override fun gen3GroupStereo(
        protocol: Int,
        audioChannel: AudioChannel,
        connectStatus: PartyConnectStatus,
        groupID: String,
        groupName: String,
        secondaryDevice: PartyBoxDevice?,
    ) {
        // The group id is first parsed as hex. If decodeHex throws, the raw text is taken as UTF-8
        // bytes capped at MAX_GROUP_ID_BYTE_LENGTH (8) instead.
        val bytesID = try {
            Tools.decodeHex(groupID)
        } catch (e: Exception) {
            Logger.w(TAG, "groupGen3Stereo() >>> illegal hex groupID[$groupID], will encode to ASCII code")
            Tools.decodeUTF8WithLimit(groupID, MAX_GROUP_ID_BYTE_LENGTH)
        }
        // The name is capped at MAX_GROUP_NAME_BYTE_LENGTH (26) UTF-8 bytes.
        val bytesName = Tools.decodeUTF8WithLimit(groupName, MAX_GROUP_NAME_BYTE_LENGTH)
        // Round-trips the bytes through hex back to text, so the log and the command carry the id
        // and name as they will be after truncation, not as the caller passed them.
        val groupIdActual = HexUtil.hexStringToString(HexUtil.encodeHexStr(bytesID))
        val groupNameActual = HexUtil.hexStringToString(HexUtil.encodeHexStr(bytesName))
        Logger.i(
            TAG,
            "groupGen3Stereo() >>>\ngroup.id[$groupID] actual[$groupIdActual]\ngroup.name[$groupName] actual[$groupNameActual]"
        )
        sendOrWait(
            GroupCommand(
                audioChannel,
                connectStatus,
                bytesID,
                bytesName,
                groupIdActual,
                groupNameActual,
                secondaryDevice
            )
        )
    }

    override fun identifyDevice(
        protocol: Int,
        mainIdentify: EnumIdentifyDevice?,
        coIdentify: EnumIdentifyDevice?,
    ) {
        sendOrWait(IdentifyDeviceCommand(mainIdentify, coIdentify))
    }

    /**
     * Applies the same 26-byte name cap and round-trip as gen3GroupStereo, without any group id.
     */
    override fun gen3RenameStereo(protocol: Int, groupName: String) {
        val bytesName = Tools.decodeUTF8WithLimit(groupName, MAX_GROUP_NAME_BYTE_LENGTH)
        val groupNameActual = HexUtil.hexStringToString(HexUtil.encodeHexStr(bytesName))
        Logger.i(TAG, "groupGen3Stereo() >>> group.name[$groupName] actual[$groupNameActual]")
        sendOrWait(
            Gen3StereoRenameCommand(bytesName, groupNameActual)
        )
    }

    override fun setPrimaryChannel(
        protocol: Int,
        channel: AudioChannel,
        secondaryDevice: PartyBoxDevice?,
    ) {
        sendOrWait(SetPrimaryChannelCommand(channel, secondaryDevice))
    }

    /**
     * Ungrouping reuses GroupCommand with NONE_CHANNEL, PARTY_CONNECT_OFF and no id or name bytes.
     */
    override fun unGroup(protocol: Int, secondaryDevice: PartyBoxDevice?) {
        sendOrWait(
            GroupCommand(
                AudioChannel.NONE_CHANNEL,
                PartyConnectStatus.PARTY_CONNECT_OFF,
                null,
                null,
                null,
                null,
                secondaryDevice
            )
        )
    }

    override fun reqDeviceFeatureInfo(protocol: Int) {
        sendOrWait(ReqDeviceFeatureInfoCommand())
    }

    /**
     * Unlike gen3GroupStereo, this sends GroupCommand without id or name bytes, only channel and
     * connection status.
     */
    override fun gen2GroupTws(
        protocol: Int,
        audioChannel: AudioChannel,
        connectStatus: PartyConnectStatus,
        secondaryDevice: PartyBoxDevice?,
    ) {
        sendOrWait(
            GroupCommand(
                audioChannel,
                connectStatus,
                null,
                null,
                null,
                null,
                secondaryDevice
            )
        )
    }

    override fun flashLight(protocol: Int, primary: Boolean, secondary: Boolean) {
        // Each side gets (20, 1) when it should flash, otherwise nulls
        sendOrWait(
            FlashCommand(
                if (primary) 20.toByte() else null,
                if (primary) 1.toByte() else null,
                if (secondary) 20.toByte() else null,
                if (secondary) 1.toByte() else null,
            )
        )
    }

    override fun setAuraCastStatus(protocol: Int, status: AuraCastStatus) {
        sendOrWait(AuraCastCommand(status))
    }

    override fun setDjEffect(protocol: Int, buttonNumber: Int, djEffectId: Int) {
        sendOrWait(SetDjEffectCommand(buttonNumber, djEffectId))
    }

    override fun setDjEffectTone(protocol: Int, toneID: Int) {
        sendOrWait(SetDjEffectToneCommand(toneID))
    }

    override fun setDjEffectVoice(protocol: Int, voiceID: Int) {
        sendOrWait(SetDjEffectVoiceCommand(voiceID))
    }

    override fun setDjEffectFilter(protocol: Int, djFilterID: Int, level: Int) {
        sendOrWait(SetDjFilterCommand(djFilterID, level))
    }

    override fun setLightPattern(protocol: Int, pattern: EnumLightPattern) {
        sendOrWait(SetLightPatternCommand(pattern))
    }

    override fun setLightPatternState(protocol: Int, pattern: EnumLightPattern, enabled: Boolean) {
        sendOrWait(SetLightPatternStateCommand(pattern, enabled))
    }

    override fun setLightMainSwitch(protocol: Int, on: Boolean) {
        // enableLightSwitch below sends the same command.
        sendOrWait(SetLightMainSwitchCommand(with(EnumLightSwitch) { on.toSwitch() }))
    }

    override fun setLightElementSwitch(protocol: Int, element: Byte, on: Boolean) {
        sendOrWait(SetLightElementCommand(element, with(EnumLightSwitch) { on.toSwitch() }))
    }

    override fun openLightPatternLoop(protocol: Int) {
        sendOrWait(SetLightPatternLoopCommand())
    }

    override fun setLightColor(protocol: Int, color: Color) {
        sendOrWait(SetLightColorCommand(color))
    }

    override fun reqLightInfo(protocol: Int) {
        sendOrWait(ReqLightInfoCommand())
    }

    override fun sendCommand(protocol: Int, sendCommand: GeneralGattCommand) {
        sendOrWait(sendCommand)
    }

    override fun reqLeAudioConnection(protocol: Int) {
        sendOrWait(ReqLeAudioStatusCommand())
    }

    override fun setLeAudioConnection(protocol: Int, status: LeAudioStatus) {
        sendOrWait(SetLeAudioStatusCommand(status))
    }

    override fun reqFeedbackTone(protocol: Int) {
        sendOrWait(GetFeedbackToneCommand())
    }

    override fun setFeedbackTone(protocol: Int, isOn: Boolean) {
        sendOrWait(SetFeedbackToneCommand(isOn))
    }

    override fun setTopPanelLock(protocol: Int, status: LockTopPanelStatus) {
        sendOrWait(SetLockPanelTopCommand(status))
    }

    override fun setRemoteDeviceName(protocol: Int, name: String) {
        sendOrWait(SetDeviceNameCommand(name))
    }

    override fun factoryReset(protocol: Int) {
        sendOrWait(FactoryResetCommand())
    }

    override fun reqBatteryStatus(protocol: Int, features: List<EnumBatteryStatusFeature>) {
        sendOrWait(ReqBatteryStatusCommand(features))
    }

    override fun setAuth(protocol: Int, action: EnumAuthAction, durationSeconds: Int) {
        sendOrWait(SetAuthCommand(action, durationSeconds))
    }

    override fun getStudioLightInfo(protocol: Int) {
        sendOrWait(ReqStudioLightInfoCommand())
    }

    override fun enableLightSwitch(protocol: Int, isOn: Boolean) {
        sendOrWait(SetLightMainSwitchCommand(with(EnumLightSwitch) { isOn.toSwitch() }))
    }

    override fun setPattern(protocol: Int, activePatternId: String, colorLevel: Int) {
        // An unrecognised pattern id falls back to OCEAN here, whereas resetPatternColor falls
        // back to UNKNOWN.
        sendOrWait(
            SetStudioLightPatternCommand(
                EnumLightPattern.getByValue(activePatternId)
                    ?: EnumLightPattern.OCEAN, colorLevel
            )
        )
    }

    override fun setBrightness(protocol: Int, brightness: Int) {
        sendOrWait(SetStudioLightBrightnessCommand(brightness))
    }

    override fun setDynamicLevel(protocol: Int, level: Int) {
        sendOrWait(SetStudioLightDynamicLevelCommand(EnumLightDynamicLevel.getByLevel(level)))
    }

    override fun setLightElement(protocol: Int, element: Int) {
        sendOrWait(SetStudioLightElementCommand(EnumLightElement.getByElement(element)))
    }

    override fun setProjection(protocol: Int, isOn: Boolean) {
        sendOrWait(SetProjectionCommand(with(EnumLightSwitch) { isOn.toSwitch() }))
    }

    /**
     * Only status 2 selects the MOOD source; any other value, 0 and 1 included, sends NONE_AUDIO.
     */
    override fun setMoodStatus(protocol: Int, status: Int) {
        sendOrWait(
            SetAudioSourceCommand(
                if (status == 2) {
                    AudioSource.MOOD
                } else {
                    AudioSource.NONE_AUDIO
                }
            )
        )
    }

    override fun resetPatternColor(protocol: Int, patternID: String) {
        sendOrWait(
            SetResetPatternColorCommand(
                EnumLightPattern.getByValue(patternID)
                    ?: EnumLightPattern.UNKNOWN
            )
        )
    }

    override fun reqScreenDisplayInfo(protocol: Int) {
        sendOrWait(ReqScreenDisplayCommand())
    }

    override fun updateScreenDisplayInfo(
        protocol: Int,
        screenDisplayInfo: ScreenDisplayInfo,
        command: ScreenDisplayInfo.Command,
    ) {
        sendOrWait(SetScreenDisplayCommand(screenDisplayInfo, command))
    }

    override fun reqAlarmInfo(protocol: Int, requestType: AlarmInfo.RequestType) {
        sendOrWait(ReqAlarmInfoCommand(requestType))
    }

    override fun setAlarmInfo(
        protocol: Int,
        alarm: AlarmInfo.Alarm?,
        setting: AlarmInfo.Setting?,
        cmd: AlarmInfo.Command,
    ) {
        sendOrWait(SetAlarmInfoCommand(alarm, setting, cmd))
    }

    override fun reqSleepModeInfo(protocol: Int) {
        sendOrWait(ReqSleepModeInfoCommand())
    }

    override fun setSleepModeInfo(
        protocol: Int,
        sleepModeInfo: SleepModeInfo?,
        command: SleepModeInfo.Command,
    ) {
        sendOrWait(SetSleepModeCommand(sleepModeInfo, command))
    }

    override fun setAuraCastSqMode(protocol: Int, isOn: Boolean) {
        sendOrWait(SetSQBoardcastCommand(isOn))
    }

    override fun reqAmbientLightInfo(protocol: Int) {
        sendOrWait(ReqAmbientLightCommand())
    }

    override fun updateAmbientLightInfo(
        protocol: Int,
        ambientLightInfo: AmbientLightInfo,
        command: AmbientLightInfo.Command,
    ) {
        sendOrWait(SetAmbientLightCommand(ambientLightInfo, command))
    }

    /**
     * The caller supplies the ready-built command, which is queued as is.
     */
    override fun reqRadioInfo(protocol: Int, cmd: ReqRadioInfoCommand) {
        sendOrWait(cmd)
    }

    override fun setRadioInfo(protocol: Int, cmd: RadioInfo.Command, cmdBytes: ByteArray?) {
        sendOrWait(SetRadioInfoCommand(cmd, cmdBytes))
    }

    override fun reqOneAnalyticsData(protocol: Int) {
        sendOrWait(ReqOneAnalyticsCommand())
    }

    override fun cleanAnalyticsData(protocol: Int, command: Byte) {
        sendOrWait(CleanOneAnalyticsCommand(command))
    }

    override fun reqAutoOffTimer(protocol: Int) {
        sendOrWait(ReqAutoOffTimerCommand())
    }

    override fun setAutoOffTimer(protocol: Int, seconds: Int) {
        sendOrWait(SetAutoOffTimerCommand(seconds))
    }

    override fun reqKaraoke(protocol: Int) {
        sendOrWait(ReqKaraokeCommand())
    }

    override fun setKaraoke(protocol: Int, type: KaraokeTypeEnum, level: Int) {
        sendOrWait(SetKaraokeCommand(type, level))
    }

    override fun reqMicInfo(protocol: Int) {
        sendOrWait(ReqMicInfoCommand())
    }

    override fun reqEasySingMicInfo(protocol: Int) {
        sendOrWait(ReqGeneralMicInfoCommand())
    }

    override fun reqBassBoost(protocol: Int) {
        sendOrWait(ReqBassBoostCommand())
    }

    override fun setBassBoost(protocol: Int, bassBoost: DeviceMiscInfo.BassBoost) {
        sendOrWait(SetBassBoostCommand(bassBoost))
    }

    override fun powerOn(protocol: Int) {
        sendOrWait(PowerOnCommand())
    }

    override fun powerOff(protocol: Int) {
        sendOrWait(PowerOffCommand())
    }

    override fun setPitchShifter(protocol: Int, level: Int) {
        sendOrWait(SetPitchShifterLevelCommand(level))
    }

    override fun reqSimpleEQ(protocol: Int) {
        sendOrWait(ReqSimpleEQCommand())
    }

    override fun setSimpleEQ(protocol: Int, eqSettings: EQSettings) {
        sendOrWait(SetSimpleEQCommand(eqSettings))
    }

    override fun setInstantPair(protocol: Int, status: InstantPairStatus) {
        sendOrWait(SetInstantPairCommand(status))
    }

    override fun setAiVocalRemoval(protocol: Int, status: AiVocalRemovalStatus?, volume: Int?) {
        sendOrWait(SetAiVocalRemovalCommand(status, volume))
    }

    /**
     * The gate through which every business method passes. A command blocked by standby gets a
     * StandbyException and never touches the slot or the queue. Otherwise needWaiting atomically
     * either claims the slot (false, so the command is posted now) or has already appended the
     * command to the queue (true, so the else branch here only logs).
     */
    private fun sendOrWait(sendCommand: GeneralGattCommand) {
        if (device.isStandByMode() && !sendCommand.isAvailableInStandby()) {
            Logger.w(TAG, "sendOrWait() >>> Standby state. block to write:${sendCommand.dataHexString()}")
            notifyException(StandbyException(device, sendCommand))
            return
        }
        if (!needWaiting(sendCommand)) {
            Logger.d(
                TAG,
                "[${bleAddress}] sendOrWait() >>> post command directly:[${Tools.objectUniID(sendCommand)}] ${sendCommand.dataHexString()}"
            )
            postCommandDelay(sendCommand)
        } else {
            Logger.d(
                TAG,
                "[${bleAddress}] sendOrWait() >>> put command in waiting queue:[${Tools.objectUniID(sendCommand)}] ${sendCommand.dataHexString()}"
            )
        }
    }

    /**
     * Each packet goes first to the base session. Packets that are null or shorter than 3 bytes
     * are dropped before any parsing. The long-LE format is checked before long-BE, and a packet
     * matching neither becomes a plain GeneralGattCommand. A null pid is passed as an empty string
     * to both checks.
     */
    override fun handleCharacteristicChanged(
        gatt: BluetoothGatt?,
        characteristic: BluetoothGattCharacteristic?,
        value: ByteArray?,
    ) {
        super.handleCharacteristicChanged(gatt, characteristic, value)
        if (value != null) {
            Logger.d(
                TAG,
                "handleCharacteristicChanged() >>> receive original payload:${HexUtil.byte2HexStr(value)}"
            )
        }
        if (value == null || value.size < 3) {
            Logger.w(TAG, "handleCharacteristicChanged() >>> invalid characteristic packet")
            return
        }
        val receiveCommand = if (Tools.isLongCommandLE(value, device.pid ?: "")) {
            GeneralGattCommandLongLE(value)
        } else if (Tools.isLongCommandBE(value, device.pid ?: "")) {
            GeneralGattCommandLongBE(value)
        } else {
            GeneralGattCommand(value)
        }
        // Takes a single snapshot, because the timeout coroutine may set afterWriteCmd to null
        // concurrently.
        val innerSendCmd = afterWriteCmd
        val payloadHex = receiveCommand.dataHexString()
        Logger.d(TAG, "handleCharacteristicChanged() >>> innerReqCmd:$innerSendCmd")
        // The pending command decides through onNotify whether the packet belongs to it; a packet
        // it declines, or any packet when nothing is pending, goes to the notify path below.
        if (innerSendCmd != null && innerSendCmd.onNotify(device, receiveCommand)) {
            // Accepted but not yet complete, so the slot stays held and the timeout job keeps
            // running until a later packet completes the command or time runs out.
            if (!innerSendCmd.isProcessed()) {
                Logger.d(
                    TAG,
                    "handleCharacteristicChanged() >>> payload un-processed yet:$payloadHex"
                )
                return
            }
            Logger.i(
                TAG,
                "handleCharacteristicChanged() >>> receive send command payload:[${Tools.objectUniID(innerSendCmd)}] $payloadHex, payloadLen: ${receiveCommand.payloadLen}"
            )
            synchronized(waitingCmdQueue) {
                // A timeout that fired meanwhile already released the slot.
                if (afterWriteCmd !== innerSendCmd) return
                afterWriteCmd = null
            }
            // Listeners are told of the response only after this thread has taken the slot away
            // from the timeout path, so a command is never reported as both answered and timed
            // out.
            PartyBoxCommandNotifier.notifyReceive(
                TAG,
                device,
                innerSendCmd,
                receiveCommand,
                listenerProxy,
                deviceListeners
            )
            // Cancels the timeout job for the command just answered, then hands the slot to the
            // next queued command.
            sendNext(true)
        } else {
            Logger.d(
                TAG,
                "handleCharacteristicChanged() >>> handleAsNotifyCommand receive notify payload:$payloadHex"
            )
            handleAsNotifyCommand(receiveCommand)
        }
    }

    /**
     * Handles unsolicited packets and responses that no pending command claimed. The processor
     * returns a (processed, result) pair. Unprocessed packets are logged and dropped. A non-null
     * result is forwarded as the pair (true, result), and a null result is forwarded as null.
     */
    private fun handleAsNotifyCommand(receiveCommand: GeneralGattCommand) {
        val (processed, result) = PartyBoxGattCommandProcessor.processCommand(
            device,
            receiveCommand
        )
        if (!processed) {
            Logger.d(
                TAG,
                "handleAsNotifyCommand() >>> ignore undefined: ${receiveCommand.dataHexString()}"
            )
            return
        }
        PartyBoxCommandNotifier.notifyReceive(
            TAG,
            device,
            null,
            receiveCommand,
            listenerProxy,
            deviceListeners,
            result?.let { processed to it }
        )
    }

    override fun setAudioSource(protocol: Int, audioSource: AudioSource) {
        sendOrWait(SetAudioSourceCommand(audioSource))
    }

    override fun setMicEqualizer(protocol: Int, activeId: Byte) {
        sendOrWait(SetEasySingMicEqualizerCommand(activeId))
    }

    override fun setMicVolume(protocol: Int, micIndex: Int, volume: Int) {
        sendOrWait(SetEasySingMicVolumeCommand(micIndex, volume))
    }

    override fun setEasySingMicSensitivity(protocol: Int, value: Int) {
        sendOrWait(SetEasySingMicSensitivityCommand(value))
    }

    override fun setEasySingMainVolume(protocol: Int, volume: Int) {
        sendOrWait(SetEasySingMainVolumeCommand(volume))
    }

    /**
     * Recomputed from listenerProxy on every access, so listeners added or removed later are seen
     * by the next notification.
     */
    private val deviceListeners: List<IPartyBoxDeviceListener>
        get() = listenerProxy.getter.invoke().filterIsInstance<IPartyBoxDeviceListener>()

    /**
     * Only IPartyBoxDeviceListener instances are told; any other listener from the proxy is
     * skipped. This runs on whichever thread reports the error: the caller's thread for the
     * standby block in sendOrWait, and coroutine threads for write and timeout failures.
     */
    override fun notifyException(e: Exception) {
        listenerProxy.getter.invoke().forEach {
            if (it is IPartyBoxDeviceListener) {
                it.onGattException(e, this@PartyBoxGattSession)
            }
        }
    }

    /**
     * Runs on the IO coroutine after the write delay, with the command already holding the slot,
     * so every branch must either hand the slot on or arm a timeout. Otherwise the queue stalls.
     */
    private fun writeCharacteristic(sendCommand: GeneralGattCommand) {
        // Standby is checked again because the state can change during the delay. No timeout has
        // been armed for this command yet, so the slot is released without a cancel.
        if (device.isStandByMode() && !sendCommand.isAvailableInStandby()) {
            Logger.w(TAG, "writeCharacteristic() >>> standby state. block to write:${sendCommand.dataHexString()}")
            notifyException(StandbyException(device, sendCommand))
            sendNext(false)
            return
        }
        // A failed write reports WriteCmdCharacteristicException and moves on to the next command
        // rather than retrying this one.
        if (!write(sendCommand.data())) {
            Logger.w(
                TAG,
                "[$bleAddress] writeCharacteristic() >>> fail to write:${sendCommand.dataHexString()}"
            )
            notifyException(WriteCmdCharacteristicException(device, sendCommand))
            sendNext(true)
        } else {
            // A command that is already processed expects no response, so the slot is released at
            // once and no timeout is posted.
            if (sendCommand.isProcessed()) {
                Logger.i(
                    TAG,
                    "[$bleAddress] writeCharacteristic() >>> write success, this request doesn't need to timeout check:[${Tools.objectUniID(sendCommand)}] ${sendCommand.dataHexString()}"
                )
                sendNext(false)
            } else {
                Logger.i(
                    TAG,
                    "[$bleAddress] writeCharacteristic() >>> write success, post timeout check:[${Tools.objectUniID(sendCommand)}] ${sendCommand.dataHexString()}"
                )
                // afterWriteCmd is published under the lock before the timeout job starts, so both
                // the job and the notification path compare against this command.
                synchronized(waitingCmdQueue) {
                    afterWriteCmd = sendCommand
                }
                timeoutCheckJob = postTimeoutCheckJob(sendCommand)
            }
        }
    }

    override fun setKnobMenuResetTime(protocol: Int, resetTime: Int) {
        sendOrWait(SetKnobMenuResetTimeCommand(resetTime))
    }

    override fun setGuitarVolume(protocol: Int, volume: Int) {
        sendOrWait(SetGuitarVolumeCommand(volume))
    }

    override fun setMicSensitivity(protocol: Int, micIndex: Byte, value: Int) {
        sendOrWait(SetMicSensitivityCommand(micIndex, value))
    }

    override fun setPlayTimeBoostStatus(protocol: Int, status: Int) {
        sendOrWait(SetPlayTimeBoostStatusCommand(status))
    }

    override fun setUSBPortWorkingMode(protocol: Int, value: Int) {
        sendOrWait(SetUSBPortWorkingModeCommand(value))
    }

    override fun reqPBGeneralAnalytics(protocol: Int) {
        sendOrWait(ReqPBGeneralAnalyticsCommand())
    }

    override fun reqPBPlayAnalytics(protocol: Int) {
        sendOrWait(ReqPBPlayAnalyticsCommand())
    }

    override fun setAirTouchGroupStatus(protocol: Int, airTouchGroupStatus: AirTouchGroupStatus) {
        sendOrWait(SetAirTouchStatusCommand(airTouchGroupStatus))
    }

    override fun setAuracastBroadcaster(
        protocol: Int,
        params: SetAuracastBroadcasterParams,
    ) {
        sendOrWait(SetAuracastBroadcasterCommand(params))
    }

    override fun setAuracastConnection(
        protocol: Int,
        params: SetAuracastConnectionParams,
    ) {
        sendOrWait(SetAuracastConnectionCommand(params))
    }

    override fun reqAuracastSource(protocol: Int, params: ReqAuracastSourceParams) {
        sendOrWait(ReqAuracastSourceCommand(params))
    }

    /**
     * Waits the command's requestTimeoutMills on the default dispatcher, then acts only if the
     * same command is still awaiting its response. With a 6000 ms timeout, for example, a reply
     * arriving at 6001 ms finds afterWriteCmd null, so it is not matched to the command and goes
     * down the notify path. Calling sendNext inside this synchronized block works because JVM
     * monitors are reentrant.
     */
    private fun postTimeoutCheckJob(
        innerSendCmd: GeneralGattCommand,
    ) = GlobalScope.launch(DISPATCHER_DEFAULT) {
        delay(innerSendCmd.requestTimeoutMills)
        synchronized(waitingCmdQueue) {
            // Still waiting for this command's response: treat as timed out
            if (afterWriteCmd != null && innerSendCmd == afterWriteCmd) {
                Logger.e(
                    TAG,
                    "[$bleAddress] postTimeoutCheckJob() >>> timeout happened while sending:${innerSendCmd.dataHexString()}"
                )
                // Clearing the slot here makes a late response lose the identity check in
                // handleCharacteristicChanged.
                afterWriteCmd = null
                notifyException(TimeoutException(device, innerSendCmd))
                sendNext(false)
            }
        }
    }

    /**
     * Checks and claims the slot under one lock, so two concurrent callers can never both see a
     * free slot. When the slot is taken and the command sets displaceSameInQueue, queued commands
     * with the same commandID are dropped first. For example, the queue [A(id 5), B(id 7)] plus a
     * new displacing C(id 5) becomes [B, C]. The command already holding the slot is not in the
     * queue and is never displaced.
     */
    private fun needWaiting(sendCommand: GeneralGattCommand): Boolean {
        synchronized(waitingCmdQueue) {
            if (preWriteCmd != null) {
                if (sendCommand.displaceSameInQueue) {
                    Logger.d(
                        TAG,
                        "needWaiting() >>> remove same command[${HexUtil.byte2HexStr(byteArrayOf(sendCommand.commandID))}] in waiting queue"
                    )
                    waitingCmdQueue.removeAll { waitCmd ->
                        waitCmd.commandID == sendCommand.commandID
                    }
                }
                waitingCmdQueue.offer(sendCommand)
                return true
            }
            // A free slot is claimed by this command; the caller must then post it itself.
            preWriteCmd = sendCommand
            return false
        }
    }

    /**
     * Hands the slot to the next queued command. Callers pass true when a timeout for the current
     * command may still be pending, and false when none was armed or it has already fired.
     */
    private fun sendNext(cancelTimeoutCheck: Boolean) {
        val sendCommand = synchronized(waitingCmdQueue) {
            if (cancelTimeoutCheck) {
                // The cancel is wrapped in runCatching so that a failing cancel cannot skip the
                // poll below and leave the slot held forever.
                kotlin.runCatching {
                    Logger.d(TAG, "[$bleAddress] sendNext() >>> cancel timeout check")
                    timeoutCheckJob?.cancel()
                }
            }
            // An empty queue leaves preWriteCmd null, which frees the slot so that the next
            // sendOrWait writes directly.
            preWriteCmd = waitingCmdQueue.poll()
            preWriteCmd
        }
        if (sendCommand == null) {
            Logger.w(TAG, "sendNext() >>> no more next command")
            return
        }
        Logger.d(
            TAG,
            "[$bleAddress] sendNext() >>> poll next command:[${Tools.objectUniID(sendCommand)}] ${sendCommand.dataHexString()}"
        )
        // The post is made outside the lock; the slot is already owned by this command, so no
        // other command can write in the meantime.
        postCommandDelay(sendCommand)
    }

    /**
     * Three commands sent at once illustrate the timing. The first claims the slot and writes
     * about writeIntervalMs later. Each later command is posted only when sendNext runs for the
     * one before it, and then waits its own writeIntervalMs before writing.
     */
    private fun postCommandDelay(sendCommand: GeneralGattCommand) {
        Logger.d(TAG, "[$bleAddress] postCommandDelay() >>> post:[${Tools.objectUniID(sendCommand)}]")
        GlobalScope.launch(DISPATCHER_IO) {
            delay(writeIntervalMs)
            Logger.i(TAG, "[$bleAddress] postCommandDelay() >>> do real write after delay:[${Tools.objectUniID(sendCommand)}]")
            writeCharacteristic(sendCommand)
        }
    }

    companion object {
        private const val TAG = "PartyBoxGattSession"
        /**
         * The byte caps applied to group ids and names before they are sent.
         */
        const val MAX_GROUP_ID_BYTE_LENGTH = 8
        const val MAX_GROUP_NAME_BYTE_LENGTH = 26
        const val GENERAL_REQ_TIMEOUT_MILLS = 6000L
    }
}
