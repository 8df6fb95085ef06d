/*
 * Sends control and query commands to a party speaker through one characteristic, keeping at most
 * one command in flight and routing every incoming packet to device listeners. Each public request
 * method builds a command object and passes it to sendOrWait. sendOrWait either claims the single
 * send slot or parks the command in waitingCmdQueue. A claimed command is written after a short
 * coroutine delay. A matching reply, a timeout job, a failed write or a command that needs no
 * reply then calls sendNext, which frees the slot or starts the next queued command. preWriteCmd,
 * afterWriteCmd and timeoutCheckJob are shared by IO coroutines, default-dispatcher coroutines and
 * the characteristic callback, and they are changed under the lock on waitingCmdQueue. Packets
 * that match no pending request are decoded by PartyBoxGattCommandProcessor and forwarded as
 * notifications.
 */
package com.quavorio.connect

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.util.Log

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
import com.quavorio.discover.util.Tools.decodeHex
import com.quavorio.discover.util.Tools.decodeUTF8WithLimit
import com.quavorio.discover.util.Tools.isLongCommandBE
import com.quavorio.discover.util.Tools.isLongCommandLE
import com.quavorio.discover.util.Tools.objectUniID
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
 * Session over a connected device: implements PartyBoxBusinessSession by turning each call into a
 * GeneralGattCommand and serializing those commands. The protocol argument of each override is not
 * read here.
 */
class PartyBoxBrEdrSession(device: PartyBoxBTDevice, gattListenerProxy: GattListenerProxy) :
    BaseBrEdrSession<PartyBoxBTDevice, GeneralRole, GeneralRole>(device, gattListenerProxy),
    PartyBoxBusinessSession {

    companion object {
        private const val TAG = "PartyBoxBrEdrSession"
        /**
         * Six seconds; not referenced by the timeout logic in this class, which asks each command
         * for its own timeout.
         */
        const val GENERAL_REQ_TIMEOUT_MILLS = 6000L
        /**
         * Byte cap passed to decodeUTF8WithLimit when a group ID is not valid hex.
         */
        const val MAX_GROUP_ID_BYTE_LENGTH = 8
        /**
         * Byte cap passed to decodeUTF8WithLimit for group names in both gen3GroupStereo and
         * gen3RenameStereo.
         */
        const val MAX_GROUP_NAME_BYTE_LENGTH = 16
    }

    /**
     * Fixed characteristic UUID, exposed to the base session through the rxUUID override.
     */
    private val rxCharacteristicUUID: UUID = UUID.fromString("65786365-6C70-6F69-6E74-2E636F6D0001")

    override val rxUUID: UUID get() {
        return rxCharacteristicUUID
    }

    /**
     * Waits handed to the base session: 1000 ms before service discovery, here, and 500 ms before
     * the MTU request, below.
     */
    override val delayMillsBeforeDiscoverServices: Long get() {
        return 1000L
    }

    override val delayMillsBeforeRequestMTU: Long get() {
        return 500L
    }

    /**
     * Marks the send slot as taken. It is set by needWaiting when a command is posted directly and
     * replaced by sendNext with the next queued command, or with null when the queue is empty.
     * While it is non-null, new commands are queued instead of written.
     */
    @Volatile
    private var preWriteCmd: GeneralGattCommand? = null

    /**
     * Command written to the device and still awaiting its reply. It is set only after a
     * successful write and cleared by a matching reply or by the timeout job. Both of those
     * compare against it to decide who completes the command.
     */
    @Volatile
    private var afterWriteCmd: GeneralGattCommand? = null

    /**
     * Timeout coroutine for the current afterWriteCmd. It is replaced on each write that needs a
     * reply and cancelled by sendNext(true).
     */
    @Volatile
    private var timeoutCheckJob: Job? = null

    /**
     * FIFO of commands waiting for the slot. It is also the lock object that guards preWriteCmd,
     * afterWriteCmd and timeoutCheckJob transitions.
     */
    private val waitingCmdQueue = LinkedList<GeneralGattCommand>()

    override fun powerOn(protocol: Int) {

    }

    /**
     * Forwards a caller-built command unchanged, the same path sendCommand uses.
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
     * Play, pause, previous and next all go through setPlayerStatus and differ only in the status
     * value.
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
        // Payload is four bytes: three fixed leading bytes, then the status value truncated to its
        // low byte. For example, a value of 1 gives 00 41 01 01.
        var cmdContentBytes = byteArrayOf()
        cmdContentBytes += 0x00
        cmdContentBytes += 0x41.toByte()
        cmdContentBytes += 0x01
        cmdContentBytes += status.value.toByte()
        sendOrWait(SetPlayerStatusCommand(cmdContentBytes))
    }

    override fun setRemoteVolume(protocol: Int, value: Int) {
        // For devices whose configured maximum volume is 32 or less, the value goes through
        // percentageToU32 before being sent as a byte. Otherwise, or when pid is null (the let
        // yields null and == true is false), the raw value is used. The command gets both the
        // original value and the converted byte.
        val maxEightVolumeInt = if (device.pid?.let { AppConfigurationUtils.maxVolume(it) <= 32 } == true) with(VolumeHelper) { value.percentageToU32() } else value
        sendOrWait(
            SetRemoteVolumeCommand(value, maxEightVolumeInt.toByte())
        )
        // Updates the cached device volume as soon as the command is queued, with the unconverted
        // value, without waiting for the device to confirm.
        device.setVolume(value)
    }

    /**
     * Sends the same request as reqPlayerInfo, so volume arrives as part of the player info reply.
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

    override fun setAdvancedEQLE(protocol: Int, eqSettings: EQSettings, isNeedAlgorithm: Boolean?) {
        sendOrWait(SetAdvEQCommandLE(eqSettings,isNeedAlgorithm))
    }

    override fun setAdvancedEQBE(protocol: Int, eqSettings: EQSettings, isNeedAlgorithm: Boolean?) {
        sendOrWait(SetAdvEQCommandBE(eqSettings,isNeedAlgorithm))
    }

    override fun gen3GroupStereo(
        protocol: Int,
        audioChannel: AudioChannel,
        connectStatus: PartyConnectStatus,
        groupID: String,
        groupName: String,
        secondaryDevice: PartyBoxDevice?
    ) {
        // Tries to read groupID as hex first. Any exception from decodeHex falls back to
        // decodeUTF8WithLimit capped at 8 bytes, so a non-hex ID is still sent rather than
        // rejected.
        val encodedGroupId: ByteArray = try {
            groupID.decodeHex()
        } catch (e: Exception) {
            Logger.w(TAG,
                "groupGen3Stereo() >>> illegal hex groupID[$groupID], will encode to ASCII code")
            groupID.decodeUTF8WithLimit(MAX_GROUP_ID_BYTE_LENGTH)
        }
        
        // The name is always encoded as text, capped at 16 bytes.
        val encodedGroupName = groupName.decodeUTF8WithLimit(MAX_GROUP_NAME_BYTE_LENGTH)

        // Rebuilds strings from the encoded bytes by way of their hex form, so the logged "actual"
        // values and the strings passed to GroupCommand follow the bytes that are sent rather than
        // the caller's input.
        val correctGroupIdStr = HexUtil.hexStringToString(HexUtil.encodeHexStr(encodedGroupId))
        val correctGroupNameStr = HexUtil.hexStringToString(HexUtil.encodeHexStr(encodedGroupName))

        Logger.i(TAG,
            "groupGen3Stereo() >>>" +
                    "\ngroup.id[$groupID] actual[$correctGroupIdStr]" +
                    "\ngroup.name[$groupName] actual[$correctGroupNameStr]")

        // GroupCommand receives both the raw encoded bytes and the rebuilt strings.
        sendOrWait(GroupCommand(audioChannel,
            connectStatus,
            encodedGroupId,
            encodedGroupName,
            correctGroupIdStr,
            correctGroupNameStr,
            secondaryDevice))
    }

    /**
     * Either identify target may be null; both are passed to IdentifyDeviceCommand as given.
     */
    override fun identifyDevice(
        protocol: Int,
        mainIdentify: EnumIdentifyDevice?,
        coIdentify: EnumIdentifyDevice?
    ) {
        sendOrWait(IdentifyDeviceCommand(mainIdentify, coIdentify))
    }

    /**
     * Encodes the name the same way gen3GroupStereo does, 16-byte cap and rebuilt string, but
     * sends only a rename command.
     */
    override fun gen3RenameStereo(protocol: Int, groupName: String) {
        val encodedGroupName = groupName.decodeUTF8WithLimit(MAX_GROUP_NAME_BYTE_LENGTH)
        val correctGroupNameStr = HexUtil.hexStringToString(HexUtil.encodeHexStr(encodedGroupName))
        Logger.i(TAG,
            "groupGen3Stereo() >>> group.name[${groupName}] actual[${correctGroupNameStr}]")
        sendOrWait(Gen3StereoRenameCommand(encodedGroupName, correctGroupNameStr))
    }

    override fun setPrimaryChannel(
        protocol: Int,
        channel: AudioChannel,
        secondaryDevice: PartyBoxDevice?
    ) {
        sendOrWait(SetPrimaryChannelCommand(channel, secondaryDevice))
    }

    /**
     * Ungrouping reuses GroupCommand with NONE_CHANNEL and PARTY_CONNECT_OFF and no ID or name
     * bytes.
     */
    override fun unGroup(protocol: Int, secondaryDevice: PartyBoxDevice?) {
        sendOrWait(GroupCommand(AudioChannel.NONE_CHANNEL,
            PartyConnectStatus.PARTY_CONNECT_OFF,
            null,
            null,
            null,
            null,
            secondaryDevice))
    }

    override fun reqDeviceFeatureInfo(protocol: Int) {
        sendOrWait(ReqDeviceFeatureInfoCommand())
    }

    /**
     * Same GroupCommand as the gen3 path but without ID or name fields; only gen3GroupStereo
     * encodes those.
     */
    override fun gen2GroupTws(
        protocol: Int,
        audioChannel: AudioChannel,
        connectStatus: PartyConnectStatus,
        secondaryDevice: PartyBoxDevice?
    ) {
        sendOrWait(GroupCommand(audioChannel,
            connectStatus,
            null,
            null,
            null,
            null,
            secondaryDevice))
    }

    override fun flashLight(protocol: Int, primary: Boolean, secondary: Boolean) {
        // Each side gets the byte pair (20, 1) when flagged and two nulls otherwise. For example,
        // primary=true, secondary=false gives (20, 1, null, null).
        sendOrWait(
            FlashCommand(
                if (primary) 20.toByte() else null,
                if (primary) 1.toByte() else null,

                if (secondary) 20.toByte() else null,
                if (secondary) 1.toByte() else null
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

    override fun setMoodStatus(protocol: Int, status: Int) {
        // Only status 2 selects MOOD; every other value, for example 0 or 1, sends NONE_AUDIO.
        sendOrWait(SetAudioSourceCommand(
            if (status == 2) {
                AudioSource.MOOD
            } else {
                AudioSource.NONE_AUDIO
            }
        ))
    }

    override fun resetPatternColor(protocol: Int, patternID: String) {
        // An unrecognised pattern ID is sent as EnumLightPattern.UNKNOWN rather than dropped.
        sendOrWait(SetResetPatternColorCommand((EnumLightPattern.getByValue(patternID)
            ?: EnumLightPattern.UNKNOWN)))
    }

    override fun reqScreenDisplayInfo(protocol: Int) {
        sendOrWait(ReqScreenDisplayCommand())
    }

    override fun updateScreenDisplayInfo(
        protocol: Int,
        screenDisplayInfo: ScreenDisplayInfo,
        command: ScreenDisplayInfo.Command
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
        cmd: AlarmInfo.Command
    ) {
        sendOrWait(SetAlarmInfoCommand(alarm, setting, cmd))
    }

    override fun reqSleepModeInfo(protocol: Int) {
        sendOrWait(ReqSleepModeInfoCommand())
    }

    override fun setSleepModeInfo(
        protocol: Int,
        sleepModeInfo: SleepModeInfo?,
        command: SleepModeInfo.Command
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
        command: AmbientLightInfo.Command
    ) {
        sendOrWait(SetAmbientLightCommand(ambientLightInfo, command))
    }

    override fun setLightPattern(protocol: Int, pattern: EnumLightPattern) {
        sendOrWait(SetLightPatternCommand(pattern))
    }

    override fun setLightPatternState(
        protocol: Int,
        pattern: EnumLightPattern,
        enabled: Boolean
    ) {
        sendOrWait(SetLightPatternStateCommand(pattern, enabled))
    }

    override fun setLightMainSwitch(protocol: Int, on: Boolean) {
        // Sends the same command as enableLightSwitch.
        sendOrWait(SetLightMainSwitchCommand(with(EnumLightSwitch) { on.toSwitch() }))
    }

    override fun setLightElementSwitch(
        protocol: Int,
        element: Byte,
        on: Boolean
    ) {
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
        Log.d(TAG, "reqLeAudioConnection: ")
        sendOrWait(ReqLeAudioStatusCommand())
    }

    override fun setLeAudioConnection(protocol: Int, status: LeAudioStatus) {
        Log.d(TAG, "setLeAudioConnection: ")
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
        // An unrecognised pattern ID falls back to OCEAN here, unlike resetPatternColor, which
        // falls back to UNKNOWN.
        sendOrWait(SetStudioLightPatternCommand((EnumLightPattern.getByValue(activePatternId) ?: EnumLightPattern.OCEAN), colorLevel))
    }

    override fun setBrightness(protocol: Int, brightness: Int) {
        sendOrWait(SetStudioLightBrightnessCommand(brightness))
    }

    override fun setDynamicLevel(protocol: Int, level: Int) {
        // The numeric level is mapped by EnumLightDynamicLevel.getByLevel before sending.
        sendOrWait(SetStudioLightDynamicLevelCommand(EnumLightDynamicLevel.getByLevel(level)))
    }

    override fun setLightElement(protocol: Int, element: Int) {
        sendOrWait(SetStudioLightElementCommand(EnumLightElement.getByElement(element)))
    }

    override fun setProjection(protocol: Int, isOn: Boolean) {
        sendOrWait(SetProjectionCommand(with(EnumLightSwitch) { isOn.toSwitch() }))
    }

    /**
     * The caller builds the radio request; it is queued as is.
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

    override fun setMicEqualizer(protocol: Int, activeId: Byte) {
        sendOrWait(SetEasySingMicEqualizerCommand(activeId))
    }

    override fun setMicVolume(protocol: Int, micIndex: Int, volume: Int) {
        sendOrWait(SetEasySingMicVolumeCommand(micIndex, volume))
    }

    override fun setEasySingMainVolume(protocol: Int, volume: Int) {
        sendOrWait(SetEasySingMainVolumeCommand(volume))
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

    override fun setEasySingMicSensitivity(protocol: Int, value: Int) {
        sendOrWait(SetEasySingMicSensitivityCommand(value))
    }

    override fun setPlayTimeBoostStatus(protocol: Int, status: Int) {
        sendOrWait(SetPlayTimeBoostStatusCommand(status))
    }

    override fun setUSBPortWorkingMode(protocol: Int, value: Int) {
        sendOrWait(SetUSBPortWorkingModeCommand(value))
    }

    override fun setAudioSource(protocol: Int, audioSource: AudioSource) {
        sendOrWait(SetAudioSourceCommand(audioSource))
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

    override fun setAiVocalRemoval(
        protocol: Int,
        status: AiVocalRemovalStatus?,
        volume: Int?
    ) {
        sendOrWait(SetAiVocalRemovalCommand(status, volume))
    }

    override fun setInstantPair(protocol: Int, status: InstantPairStatus) {
        sendOrWait(SetInstantPairCommand(status))
    }

    override fun reqPBGeneralAnalytics(protocol: Int) {
        sendOrWait(ReqPBGeneralAnalyticsCommand())
    }

    override fun reqPBPlayAnalytics(protocol: Int) {
        sendOrWait(ReqPBPlayAnalyticsCommand())
    }

    override fun setAirTouchGroupStatus(
        protocol: Int,
        airTouchGroupStatus: AirTouchGroupStatus
    ) {
        sendOrWait(SetAirTouchStatusCommand(airTouchGroupStatus))
    }

    override fun setAuracastBroadcaster(
        protocol: Int,
        params: SetAuracastBroadcasterParams
    ) {
        sendOrWait(SetAuracastBroadcasterCommand(params))
    }

    override fun setAuracastConnection(
        protocol: Int,
        params: SetAuracastConnectionParams
    ) {
        sendOrWait(SetAuracastConnectionCommand(params))
    }

    override fun reqAuracastSource(protocol: Int, params: ReqAuracastSourceParams) {
        sendOrWait(ReqAuracastSourceCommand(params))
    }

    /**
     * Single entry point for every outgoing command in this class. needWaiting decides under the
     * lock whether the command takes the free slot, in which case it is posted now, or is queued.
     * A queued command is written later by sendNext once the current one completes.
     */
    private fun sendOrWait(sendCommand: GeneralGattCommand) {
        if (!needWaiting(sendCommand)) {
            Logger.d(TAG,
                "[${macAddress}] sendOrWait() >>> post command directly:[${sendCommand.objectUniID()}] ${sendCommand.dataHexString()}")
            postCommandDelay(sendCommand)
        } else {
            Logger.d(TAG,
                "[${macAddress}] sendOrWait() >>> put command in waiting queue:[${sendCommand.objectUniID()}] ${sendCommand.dataHexString()}")
        }
    }

    /**
     * Characteristic 数据返回
     *
     * @param bluetoothGatt GATT 客户端
     * @param characteristic Characteristic索引
     * @param value Characteristic 值
     */
    override fun handleCharacteristicChanged(
        bluetoothGatt: BluetoothGatt?,
        characteristic: BluetoothGattCharacteristic?,
        value: ByteArray?
    ) {
        // The base session sees every packet first; filtering and matching below happen
        // afterwards.
        super.handleCharacteristicChanged(bluetoothGatt, characteristic, value)

        // Packets shorter than 3 bytes are dropped before parsing. Any pending command stays in
        // flight and its timeout keeps running.
        if (value == null || value.size < 3) {
            Logger.w(TAG, "handleCharacteristicChanged() >>> invalid characteristic packet")
            return
        }

        // The parser is chosen by the device pid. The LE long-command check runs before the BE
        // one, so a packet that both accept is parsed as LE.
        val receiveCmd =
            when {
                isLongCommandLE(value, device.pid ?: "") -> GeneralGattCommandLongLE(value)
                isLongCommandBE(value, device.pid ?: "") -> GeneralGattCommandLongBE(value)
                else -> GeneralGattCommand(value)
            }

        // Local copy so that the command checked here is the same one later compared under the
        // lock and passed to the notifier, even if a timeout clears the field meanwhile.
        val afterWriteCmd = afterWriteCmd
        val afterWriteCmdData = receiveCmd.dataHexString()
        // Packets whose command ID is 0x27 skip the matching checks below. They complete whatever
        // command is pending, or are forwarded with a null request when none is.
        if (0x27.toByte() != receiveCmd.commandID) {
            when {
                afterWriteCmd == null -> {
                    // 没有请求的返回数据，当作通知数据处理
                    handleAsNotifyCommand(receiveCmd)
                    return
                }
                afterWriteCmd.onNotify(device, receiveCmd).not() -> {
                    // 请求的数据和返回数据不匹配，当作通知数据处理
                    handleAsNotifyCommand(receiveCmd)
                    return
                }
                // The reply matched but the command reports it is not done, for example when it
                // expects more packets. The field is left set and the timeout keeps running.
                afterWriteCmd.isProcessed().not() -> {
                    // afterWriteCmd 依然需要等待进一步完成，此处不作处理
                    return
                }
                else -> {
                    Logger.i(TAG,
                        "handleCharacteristicChanged() >>> receive send command payload:[${afterWriteCmd.objectUniID()}] $afterWriteCmdData, " +
                                "payloadLen: ${receiveCmd.payloadLen}")
                }
            }
        }

        // The identity check and the clear run under the same lock as postTimeoutCheckJob.
        // Whichever of reply and timeout clears afterWriteCmd first completes the command, and the
        // other does nothing.
        synchronized(waitingCmdQueue) {
            // A timeout that fired meanwhile already released the slot.
            if (afterWriteCmd != null && this.afterWriteCmd !== afterWriteCmd) return
            this.afterWriteCmd = null // 将 afterWriteCmd 置空不影响之前的 afterWriteCmd 消费
        }

        // 请求的数据和返回数据匹配
        PartyBoxCommandNotifier.notifyReceive(TAG, device, afterWriteCmd, receiveCmd, listenerProxy, getDeviceListeners())

        // Passes true because the reply arrived, so the pending timeout job is cancelled before
        // the next queued command is taken.
        sendNext(true)
    }

    // 没有请求的返回，处理通知类字段
    private fun handleAsNotifyCommand(receiveCommand: GeneralGattCommand) {
        // The processor returns a pair. The first value says whether the packet was recognised;
        // the second, when non-null, is passed with it to the notifier.
        val result = PartyBoxGattCommandProcessor.processCommand(device, receiveCommand)
        if (result.first) {
            PartyBoxCommandNotifier.notifyReceive(TAG, device, null, receiveCommand, listenerProxy, getDeviceListeners(), result.second?.let { result.first to it })
        } else {
            Logger.d(TAG, "handleAsNotifyCommand() >>> ignore undefined: ${receiveCommand.dataHexString()}")
        }
    }

    private fun getDeviceListeners(): List<IPartyBoxDeviceListener> {
        // Only listeners of the PartyBox device listener type receive replies and notifications.
        return listenerProxy.getter().filterIsInstance<IPartyBoxDeviceListener>()
    }

    /**
     * Runs on the IO coroutine started by postCommandDelay. A failed write reports
     * WriteCmdCharacteristicException and moves to the next queued command without ever setting
     * afterWriteCmd. A successful write records the command as awaiting a reply.
     */
    private fun writeCharacteristic(sendCommand: GeneralGattCommand) {
        if (!write(sendCommand.data())) {
            Logger.w(TAG,
                "[${macAddress}] writeCharacteristic() >>> fail to write:[${sendCommand.objectUniID()}] ${sendCommand.dataHexString()}")

            // sendNext(true) also cancels any timeout job left from an earlier command.
            notifyException(WriteCmdCharacteristicException(device, sendCommand))
            sendNext(true)
            return
        }

        synchronized(waitingCmdQueue) {
            afterWriteCmd = sendCommand
        }

        // A command already processed right after writing needs no reply. The slot advances
        // immediately without cancelling or posting a timeout check.
        if (sendCommand.isProcessed()) {
            Logger.i(TAG,
                "[${macAddress}] writeCharacteristic() >>> write success, this request doesn't need to timeout check:[${sendCommand.objectUniID()}] ${sendCommand.dataHexString()}")

            sendNext(false)
        } else {
            Logger.i(TAG,
                "[${macAddress}] writeCharacteristic() >>> write success, post timeout check:[${sendCommand.objectUniID()}] ${sendCommand.dataHexString()}")

            // Stored so a later reply or write failure can cancel it through sendNext(true).
            timeoutCheckJob = postTimeoutCheckJob(sendCommand)
        }
    }

    /**
     * Waits for the command's own timeout on the default dispatcher, then completes the command as
     * failed only if it is still afterWriteCmd. For example, if getRequestTimeoutMills returns
     * 6000 and no reply has cleared the field within six seconds, listeners get TimeoutException
     * and the next queued command is started.
     */
    private fun postTimeoutCheckJob(innerSendCmd: GeneralGattCommand): Job {
        return GlobalScope.launch(DISPATCHER_DEFAULT) {
            delay(innerSendCmd.getRequestTimeoutMills())
            synchronized(waitingCmdQueue) {
                // 检查 afterWriteCmd 判断是否超时
                if (afterWriteCmd != null && innerSendCmd == afterWriteCmd) {
                    Logger.e(TAG,
                        "[${macAddress}] postTimeoutCheckJob() >>> timeout happened while sending:${innerSendCmd.dataHexString()}")

                    notifyException(TimeoutException(device, innerSendCmd))
                    afterWriteCmd = null
                    // Passes false because this job is the timeout check being completed.
                    sendNext(false)
                }
            }
        }
    }

    /**
     * Returns true when another command holds the slot; the new command is then queued. If
     * displaceSameInQueue is set, queued commands with the same commandID are removed first, so
     * only the newest survives. Otherwise the command claims the slot and false is returned.
     * Example: A is sent while idle and posted; B arrives and is queued; C with the same commandID
     * and displacement arrives, B is removed and C queued; after A completes, C is written.
     */
    private fun needWaiting(sendCommand: GeneralGattCommand): Boolean {
        synchronized(waitingCmdQueue) {
            if (preWriteCmd != null) {
                if (sendCommand.displaceSameInQueue) {
                    waitingCmdQueue.removeAll { waitCmd ->
                        waitCmd.commandID == sendCommand.commandID
                    }
                }
                waitingCmdQueue.offer(sendCommand)
                return true
            }

            preWriteCmd = sendCommand
            return false
        }
    }

    internal fun notifyException(e: Exception) {
        // Only listeners of the PartyBox device listener type are told. The error is reported with
        // this session as its source.
        listenerProxy.getter()?.forEach { it ->
            when(it) {
                is IPartyBoxDeviceListener -> {
                    it.onBrEdrException(e, this)
                }
            }
        }
    }

    /**
     * Advances the queue. The caller says whether a pending timeout job must be cancelled: true
     * after a reply or a failed write, false from the timeout job itself or after a command
     * needing no reply. The slot is always reassigned under the lock.
     */
    internal fun sendNext(cancelTimeoutCheck: Boolean) {
        val preWriteCmd: GeneralGattCommand?

        synchronized(waitingCmdQueue) {
            if (cancelTimeoutCheck) {
                runCatching {
                    Logger.d(TAG, "[${macAddress}] sendNext() >>> cancel timeout check")
                    timeoutCheckJob?.cancel()
                }
            }

            // poll returns null on an empty queue. That clears preWriteCmd, so the next sendOrWait
            // posts directly instead of waiting.
            this.preWriteCmd = waitingCmdQueue.poll()
            preWriteCmd = this.preWriteCmd
        }

        if (preWriteCmd == null) {
            Logger.w(TAG, "sendNext() >>> no more next command")
            return
        }

        Logger.d(TAG,
            "[${macAddress}] sendNext() >>> poll next command:[${preWriteCmd.objectUniID()}] ${preWriteCmd.dataHexString()}")

        // Writing happens outside the lock on a new coroutine, so the lock is never held during
        // the delay or the write.
        postCommandDelay(preWriteCmd)
    }

    /**
     * Every write runs on a new coroutine on the IO dispatcher after a fixed 40 ms pause. It is
     * launched in GlobalScope, so nothing in this class cancels a posted write.
     */
    private fun postCommandDelay(sendCommand: GeneralGattCommand) {
        Logger.d(TAG,
            "[${macAddress}] postCommandDelay() >>> post:[${sendCommand.objectUniID()}]")

        GlobalScope.launch(DISPATCHER_IO) {
            Logger.i(TAG, "[${macAddress}] postCommandDelay() >>>")
            delay(40L)
            writeCharacteristic(sendCommand)
        }
    }
}
