package com.quavorio.connect

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic

import com.quavorio.command.WriteBytesCharacteristicException
import com.quavorio.command.one.AttachOneCommand
import com.quavorio.command.one.AttachOneGattCommand
import com.quavorio.command.one.EnumCommandMapping
import com.quavorio.command.one.OneCommandProcessor
import com.quavorio.command.one.bean.APListResponse
import com.quavorio.command.one.bean.AlexaCBLStatusResponse
import com.quavorio.command.one.bean.AuraCastSqModelResponse
import com.quavorio.command.one.bean.BasicResponse
import com.quavorio.command.one.bean.BatteryStatusResponse
import com.quavorio.command.one.bean.BleGetEncryptionKeyResponse
import com.quavorio.command.one.bean.C4aPermissionStatusResponse
import com.quavorio.command.one.bean.Calibration
import com.quavorio.command.one.bean.CalibrationState
import com.quavorio.command.one.bean.ChromeCastOpt
import com.quavorio.command.one.bean.ColorPicker
import com.quavorio.command.one.bean.ColorPickerResp
import com.quavorio.command.one.bean.ControlSoundscapeV2
import com.quavorio.command.one.bean.DJPad
import com.quavorio.command.one.bean.DJPadResponse
import com.quavorio.command.one.bean.DebugMode
import com.quavorio.command.one.bean.DeviceNameRspUnion
import com.quavorio.command.one.bean.EQListResponse
import com.quavorio.command.one.bean.EQResponse
import com.quavorio.command.one.bean.EQSetting
import com.quavorio.command.one.bean.EnumBatterySavingStatus
import com.quavorio.command.one.bean.EnumBluetoothConfig
import com.quavorio.command.one.bean.EnumC4aPermissionStatus
import com.quavorio.command.one.bean.EnumFeedbackToneConfig
import com.quavorio.command.one.bean.EnumVoiceSource
import com.quavorio.command.one.bean.FeatureSupportResponse
import com.quavorio.command.one.bean.GeneralConfig
import com.quavorio.command.one.bean.GeneralConfigResp
import com.quavorio.command.one.bean.GeneralConfigType
import com.quavorio.command.one.bean.GetAutoPowerOffTimerRsp
import com.quavorio.command.one.bean.GetBatterySavingStatusRsp
import com.quavorio.command.one.bean.GetBluetoothConfigRsp
import com.quavorio.command.one.bean.GetChromeCastOptInResponse
import com.quavorio.command.one.bean.GetDeviceAudioSourceListResponse
import com.quavorio.command.one.bean.GetDeviceInfoResponse
import com.quavorio.command.one.bean.GetDeviceNameResponse
import com.quavorio.command.one.bean.GetFeedbackToneRsp
import com.quavorio.command.one.bean.GetGroupDevicesFlagRsp
import com.quavorio.command.one.bean.GetGroupInfoRsp
import com.quavorio.command.one.bean.GetGroupParameterRsp
import com.quavorio.command.one.bean.GetLightInfoResponse
import com.quavorio.command.one.bean.GetOtaAccessPointResponse
import com.quavorio.command.one.bean.GetOtaStatusResponse
import com.quavorio.command.one.bean.GetProductUsageResponse
import com.quavorio.command.one.bean.GetQSymphonyInfoResponse
import com.quavorio.command.one.bean.GetSleepTimerRsp
import com.quavorio.command.one.bean.GetSmartBtnConfigRsp
import com.quavorio.command.one.bean.GetSmartModeRsp
import com.quavorio.command.one.bean.GetSoundscapeV2ConfigResponse
import com.quavorio.command.one.bean.GetSoundscapeV2StateResponse
import com.quavorio.command.one.bean.GetStreamingStatusRsp
import com.quavorio.command.one.bean.GroupDeviceAction
import com.quavorio.command.one.bean.GroupDeviceOTAStatusRsp
import com.quavorio.command.one.bean.LWAInfo
import com.quavorio.command.one.bean.MediaResponse
import com.quavorio.command.one.bean.MetaDataNotify
import com.quavorio.command.one.bean.NotifyPersonalListeningMode
import com.quavorio.command.one.bean.NotifyQSymphonyInfo
import com.quavorio.command.one.bean.NotifySoundscapeV2MusicState
import com.quavorio.command.one.bean.PreviewSoundscapeRequest
import com.quavorio.command.one.bean.ProdSettingResponse
import com.quavorio.command.one.bean.RearSpeakerVolumeResponse
import com.quavorio.command.one.bean.SendAppControllerRequest
import com.quavorio.command.one.bean.SetActiveEQItemRequest
import com.quavorio.command.one.bean.SetDeviceAudioSourceRequest
import com.quavorio.command.one.bean.SetLightInfoRequest
import com.quavorio.command.one.bean.SetSmartModeRequest
import com.quavorio.command.one.bean.SetSoundscapeV2ConfigRequest
import com.quavorio.command.one.bean.SetVoiceLanguageRequest
import com.quavorio.command.one.bean.SetVoiceToneRequest
import com.quavorio.command.one.bean.SetWifiNetworkRequest
import com.quavorio.command.one.bean.SmartBtnConfig
import com.quavorio.command.one.bean.StatusReq
import com.quavorio.command.one.bean.StatusResp
import com.quavorio.command.one.bean.ValueResponse
import com.quavorio.command.one.bean.VolumeAndMuteResponse
import com.quavorio.command.one.bean.WifiSetupEndResponse
import com.quavorio.command.one.command.AlexaCBLLogoutCommand
import com.quavorio.command.one.command.AlexaCBLStatusCommand
import com.quavorio.command.one.command.CancelCalibrationCommand
import com.quavorio.command.one.command.CancelDemoSoundCommand
import com.quavorio.command.one.command.CancelSoundscapeCommand
import com.quavorio.command.one.command.ClearHistoryOneOSVersionCommand
import com.quavorio.command.one.command.ControlSoundscapeV2Command
import com.quavorio.command.one.command.DestroyAuraCastGroupCommand
import com.quavorio.command.one.command.DestroyCastGroupCommand
import com.quavorio.command.one.command.EnterAuraCastCommand
import com.quavorio.command.one.command.EnumMuteStatus
import com.quavorio.command.one.command.ExitAuraCastCommand
import com.quavorio.command.one.command.GetAPListCommand
import com.quavorio.command.one.command.GetAuraCastGroupCommand
import com.quavorio.command.one.command.GetAuraCastGroupParameterCommand
import com.quavorio.command.one.command.GetAuraCastSqModeCommand
import com.quavorio.command.one.command.GetAutoPowerOffTimerCommand
import com.quavorio.command.one.command.GetBatterySavingStatusCommand
import com.quavorio.command.one.command.GetBatteryStatusCommand
import com.quavorio.command.one.command.GetBluetoothConfigCommand
import com.quavorio.command.one.command.GetC4APermissionStatusCommand
import com.quavorio.command.one.command.GetCalibrationStateCommand
import com.quavorio.command.one.command.GetChromeCastOptInCommand
import com.quavorio.command.one.command.GetColorPickerCommand
import com.quavorio.command.one.command.GetDJPadCommand
import com.quavorio.command.one.command.GetDevInfoCommand
import com.quavorio.command.one.command.GetDeviceAudioSourceListCommand
import com.quavorio.command.one.command.GetDeviceNameCommand
import com.quavorio.command.one.command.GetEQCommand
import com.quavorio.command.one.command.GetEQListCommand
import com.quavorio.command.one.command.GetFeatureSupportCommand
import com.quavorio.command.one.command.GetFeedbackToneConfigCommand
import com.quavorio.command.one.command.GetGeneralConfigCommand
import com.quavorio.command.one.command.GetGroupDevicesFlagCommand
import com.quavorio.command.one.command.GetGroupDevicesOtaStatusCommand
import com.quavorio.command.one.command.GetGroupInfoCommand
import com.quavorio.command.one.command.GetGroupParameterCommand
import com.quavorio.command.one.command.GetLightInfoCommand
import com.quavorio.command.one.command.GetMediaSourceStatusCommand
import com.quavorio.command.one.command.GetOOBEEncryptionKeyCommand
import com.quavorio.command.one.command.GetOtaAccessPointCommand
import com.quavorio.command.one.command.GetOtaStatusCommand
import com.quavorio.command.one.command.GetPersonalListeningModeCommand
import com.quavorio.command.one.command.GetProductUsageCommand
import com.quavorio.command.one.command.GetQSymphonyInfoCommand
import com.quavorio.command.one.command.GetRearSpeakerStatus
import com.quavorio.command.one.command.GetRearSpeakerVolumeCommand
import com.quavorio.command.one.command.GetSleepTimerCommand
import com.quavorio.command.one.command.GetSmartBtnConfigCommand
import com.quavorio.command.one.command.GetSmartModeCommand
import com.quavorio.command.one.command.GetSoundscapeV2ConfigCommand
import com.quavorio.command.one.command.GetSoundscapeV2StateCommand
import com.quavorio.command.one.command.GetStreamingStatusCommand
import com.quavorio.command.one.command.GetVolumeAndMuteCommand
import com.quavorio.command.one.command.GroupCalibrationCommand
import com.quavorio.command.one.command.NextMusicCommand
import com.quavorio.command.one.command.OneGattCommand
import com.quavorio.command.one.command.PlayDemoSoundCommand
import com.quavorio.command.one.command.PlayPartySoundCommand
import com.quavorio.command.one.command.PlayPauseMusicCommand
import com.quavorio.command.one.command.PlayToneCommand
import com.quavorio.command.one.command.PrevMusicCommand
import com.quavorio.command.one.command.PreviewSoundscapeCommand
import com.quavorio.command.one.command.RenameAuraCastGroupCommand
import com.quavorio.command.one.command.RenameGroupCommand
import com.quavorio.command.one.command.ReqDevOtaCommand
import com.quavorio.command.one.command.ResetLightPatternColorCommand
import com.quavorio.command.one.command.SendAppControllerCommand
import com.quavorio.command.one.command.SetActiveEQCommand
import com.quavorio.command.one.command.SetAuraCastGroupCommand
import com.quavorio.command.one.command.SetAuraCastSqModeCommand
import com.quavorio.command.one.command.SetAuthCancelCommand
import com.quavorio.command.one.command.SetAuthPairCommand
import com.quavorio.command.one.command.SetAuthStartCommand
import com.quavorio.command.one.command.SetAutoPowerOffTimerCommand
import com.quavorio.command.one.command.SetBatterySavingStatusCommand
import com.quavorio.command.one.command.SetBluetoothConfigCommand
import com.quavorio.command.one.command.SetC4APermissionStatusCommand
import com.quavorio.command.one.command.SetCalibrationCommand
import com.quavorio.command.one.command.SetCastGroupCommand
import com.quavorio.command.one.command.SetChromeCastOptInCommand
import com.quavorio.command.one.command.SetColorPickerCommand
import com.quavorio.command.one.command.SetDJPadCommand
import com.quavorio.command.one.command.SetDevNameCommand
import com.quavorio.command.one.command.SetDeviceAudioSourceCommand
import com.quavorio.command.one.command.SetDjEventCommand
import com.quavorio.command.one.command.SetEQCommand
import com.quavorio.command.one.command.SetFactoryRestoreCommand
import com.quavorio.command.one.command.SetFeedbackToneConfigCommand
import com.quavorio.command.one.command.SetGeneralConfigCommand
import com.quavorio.command.one.command.SetIRLearnCommand
import com.quavorio.command.one.command.SetLightInfoCommand
import com.quavorio.command.one.command.SetLightWandEffectCommand
import com.quavorio.command.one.command.SetPersonalListeningModeCommand
import com.quavorio.command.one.command.SetSleepTimerCommand
import com.quavorio.command.one.command.SetSmartBtnConfigCommand
import com.quavorio.command.one.command.SetSmartModeCommand
import com.quavorio.command.one.command.SetSoundscapeV2ConfigCommand
import com.quavorio.command.one.command.SetVolumeAndMuteCommand
import com.quavorio.command.one.command.SetWifiCountryCodeCommand
import com.quavorio.command.one.command.SetWifiNetworkCommand
import com.quavorio.command.one.command.SkipDemoSoundCommand
import com.quavorio.command.one.command.SwitchAuraCastStereoChannel
import com.quavorio.command.one.command.SwitchStereoChannelCommand
import com.quavorio.command.one.command.TriggerCastLEDCommand
import com.quavorio.connect.listener.IOneDeviceListener
import com.quavorio.connect.session.OneBusiness
import com.quavorio.discover.bean.bt.GattListenerProxy
import com.quavorio.discover.bean.bt.OneBTDevice
import com.quavorio.discover.info.OneAuracastRole
import com.quavorio.discover.info.OneRole
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.raltator.ble.entity.BLEResponse
import com.raltator.ble.utils.BLEUtil
import com.galsaza.utils.GsonUtil
import com.galsaza.utils.GsonUtil.parseJsonToBean
import com.raltator.ble.utils.HexUtil
import com.raltator.clj.fastble.BleManager

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock

import kotlin.math.min

import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext

import org.json.JSONException
import org.json.JSONObject

/**
 * The constructor passes all three arguments unchanged to BaseGattSession. OneBusiness supplies
 * the command methods this class overrides.
 */
class OneGattSession(
    bleAddress: String?,
    device: OneBTDevice,
    gattListenerProxy: GattListenerProxy,
) : BaseGattSession<OneBTDevice, OneRole, OneAuracastRole>(
    bleAddress,
    device,
    gattListenerProxy,
), OneBusiness {

    /**
     * Holds an incomplete response built from earlier notification chunks, or null when nothing is
     * pending. It goes back into OneCommandProcessor with the next chunk. It is replaced by every
     * partial result and cleared when a complete response arrives or when processing throws. It is
     * volatile because the lock-free main-thread fallback in handleCharacteristicChanged also
     * reads and writes it.
     */
    @Volatile
    private var unCatchAllRsp: BLEResponse? = null

    /**
     * Set by a send job just before its bytes are written, and cleared after the next complete
     * response is handled. Several response branches cast it to a specific command type to get
     * back the values sent with a set request. When a different command was started last, the cast
     * gives null and those branches update nothing, or pass null on.
     */
    @Volatile
    internal var lastReqCommand: OneGattCommand? = null

    /**
     * The send thread blocks on this latch until onCharacteristicWrite counts it down. Each
     * waiting write gets a new latch with count 1. The field is not volatile, and the secure and
     * plain send threads share it.
     */
    private var writeWaitingCountDownLatch: CountDownLatch? = null

    /**
     * Notifications are received on the same characteristic UUID that is used for writing.
     */
    override val rxUUID: UUID = txUUID

    /**
     * Stops two notifications from merging chunks into unCatchAllRsp at the same time. The
     * main-thread path in handleCharacteristicChanged waits at most 5 s for it and then goes on
     * without it.
     */
    private val unCatchLock = ReentrantLock()

    /**
     * Created on the first plain send. With one thread, jobs run in launch order. Each job blocks
     * on the write latch, so the next plain command is not written until the previous write is
     * acknowledged or the wait times out. The thread name carries the device uuid, which helps in
     * logs.
     */
    private val sendCmdThreadCtx: ExecutorCoroutineDispatcher by lazy {
        newSingleThreadContext("${device.uuid}-sendCmdThread")
    }

    /**
     * The secure counterpart of sendCmdThreadCtx. The two queues run independently, so a secure
     * write and a plain write can be waiting on the shared latch at the same moment.
     */
    private val sendCmdThreadCtxSecure: ExecutorCoroutineDispatcher by lazy {
        newSingleThreadContext("${device.uuid}-sendCmdThreadSecure")
    }

    /**
     * Send jobs keyed by commandID. Only commands with displaceSameInQueue set are recorded here.
     * Entries are not removed when a job finishes, so a later displacement may cancel a job that
     * has already completed, which has no effect.
     */
    internal val waitingCmdQueue = ConcurrentHashMap<Int, Job>()

    /**
     * Fixed at 500 ms for this device type; BaseGattSession reads it through the override.
     */
    override val delayMillsBeforeDiscoverServices: Long
        get() = 500

    override val delayMillsBeforeRequestMTU: Long
        get() = 500

    /**
     * Here and in the other command methods of this class the port argument is not used; every
     * command goes over this GATT session through sendOrWait.
     */
    override fun getDeviceInfo(port: String?) {
        sendOrWait(GetDevInfoCommand())
    }

    override fun sendSetDeviceName(name: String, port: String?) {
        sendOrWait(SetDevNameCommand(name))
    }

    override fun getAPList(port: String?) {
        sendOrWait(GetAPListCommand())
    }

    override fun setCastGroup(payloadJson: String, port: String?) {
        sendOrWait(SetCastGroupCommand(payloadJson))
    }

    override fun setAuraCastGroup(payloadJson: String, port: String?) {
        sendOrWait(SetAuraCastGroupCommand(payloadJson))
    }

    /**
     * playMusic and pauseMusic send the same PlayPauseMusicCommand, so the device toggles its
     * state. The status given to listeners comes from which method was called, not from the
     * device. It is reported at once, before the asynchronous write job has run and whether or not
     * that write succeeds.
     */
    override fun playMusic() {
        Logger.d(TAG, "playMusic() >>> ")
        sendOrWait(PlayPauseMusicCommand())
        loopListeners {
            it.onPlayStatus(true)
        }
    }

    override fun pauseMusic() {
        Logger.d(TAG, "pauseMusic() >>> ")
        sendOrWait(PlayPauseMusicCommand())
        loopListeners {
            it.onPlayStatus(false)
        }
    }

    override fun prevMusic() {
        sendOrWait(PrevMusicCommand())
    }

    override fun nextMusic() {
        sendOrWait(NextMusicCommand())
    }

    /**
     * Setting a volume always sends UN_MUTE as well. Listeners get the requested value straight
     * away, before the write job runs and without any reply from the device.
     */
    override fun setRemoteVolume(value: Int) {
        Logger.d(TAG, "setRemoteVolume() >>> value[$value]")
        sendOrWait(SetVolumeAndMuteCommand(value, EnumMuteStatus.UN_MUTE))
        loopListeners {
            it.onVolume(value)
        }
    }

    override fun getRemoteVolume() {
        sendOrWait(GetVolumeAndMuteCommand())
    }

    override fun getFeatureSupport(port: String?) {
        sendOrWait(GetFeatureSupportCommand())
    }

    override fun getEQList(port: String?) {
        sendOrWait(GetEQListCommand())
    }

    override fun setActiveEQ(item: SetActiveEQItemRequest, port: String?) {
        sendOrWait(SetActiveEQCommand(item))
    }

    override fun getEQ(port: String?) {
        sendOrWait(GetEQCommand())
    }

    override fun setEQ(eq: EQSetting, port: String?) {
        sendOrWait(SetEQCommand(eq))
    }

    override fun startAuth(timeoutSecs: Int, port: String?) {
        sendOrWait(SetAuthStartCommand(timeoutSecs))
    }

    override fun cancelAuth(port: String?) {
        sendOrWait(SetAuthCancelCommand())
    }

    override fun authPair(timeoutSecs: Int, port: String?) {
        sendOrWait(SetAuthPairCommand(timeoutSecs))
    }

    override fun setWifiNetwork(req: SetWifiNetworkRequest, port: String?) {
        sendOrWait(SetWifiNetworkCommand(req))
    }

    override fun getOtaStatus(port: String?) {
        sendOrWait(GetOtaStatusCommand())
    }

    override fun requestDeviceOta(port: String?) {
        sendOrWait(ReqDevOtaCommand())
    }

    override fun getOtaAccessPoint(port: String?) {
        sendOrWait(GetOtaAccessPointCommand())
    }

    override fun getBatteryStatus(port: String?) {
        sendOrWait(GetBatteryStatusCommand())
    }

    override fun getSoundscapeV2State(port: String?) {
        sendOrWait(GetSoundscapeV2StateCommand())
    }

    override fun getProductUsage(port: String?) {
        sendOrWait(GetProductUsageCommand())
    }

    override fun setCalibration(port: String?) {
        sendOrWait(SetCalibrationCommand())
    }

    override fun getCalibrationState(port: String?) {
        sendOrWait(GetCalibrationStateCommand())
    }

    override fun cancelCalibration(port: String?) {
        sendOrWait(CancelCalibrationCommand())
    }

    override fun setC4aPermissionStatus(status: EnumC4aPermissionStatus, port: String?) {
        sendOrWait(SetC4APermissionStatusCommand(status))
    }

    override fun getC4aPermissionStatus(port: String?) {
        sendOrWait(GetC4APermissionStatusCommand())
    }

    override fun getChromeCastOptIn(port: String?) {
        sendOrWait(GetChromeCastOptInCommand())
    }

    override fun setChromeCastOptIn(optIn: ChromeCastOpt, port: String?) {
        sendOrWait(SetChromeCastOptInCommand(optIn))
    }

    override fun getQSymphonyInfo(port: String?) {
        sendOrWait(GetQSymphonyInfoCommand())
    }

    /**
     * The logged bytes come from a second command instance built only for logging; the instance
     * that is sent is built on the next line.
     */
    override fun setLightWandEffect(id: Int, port: String?) {
        Logger.d(TAG,
            "LIGHT_INFO_RELATED setLightWandEffect() >>> " +
                    "UUID[${device.uuid}] " +
                    "command:${HexUtil.byte2HexStr(SetLightWandEffectCommand(id).sendBytes)}"
        )
        sendOrWait(SetLightWandEffectCommand(id))
    }

    override fun alexaCBLStatus(port: String?) {
        sendOrWait(AlexaCBLStatusCommand())
    }

    override fun alexaCBLLogout(port: String?) {
        sendOrWait(AlexaCBLLogoutCommand())
    }

    override fun setCountryCode(code: String, port: String?) {
        sendOrWait(SetWifiCountryCodeCommand(code))
    }

    override fun enterAuraCast(port: String?) {
        sendOrWait(EnterAuraCastCommand())
    }

    override fun exitAuraCast(port: String?) {
        sendOrWait(ExitAuraCastCommand())
    }

    override fun getAuraCastSqMode(port: String?) {
        sendOrWait(GetAuraCastSqModeCommand())
    }

    override fun setAuraCastSqMode(on: Boolean, port: String?) {
        sendOrWait(SetAuraCastSqModeCommand(on))
    }

    override fun setPlayPartySound(partySound: Int, port: String?) {
        // The index is put into a small JSON object; for example, partySound 3 gives {"index":3}.
        val payload = String.format("""{"index":%d}""", partySound)
        sendOrWait(PlayPartySoundCommand(payload))
    }

    override fun setDjEvent(value: String, port: String?) {
        // quote() escapes the value so it stays a single JSON string
        val payload = String.format("""{"set": %s}""", JSONObject.quote(value))
        // For example, value on gives {"set": "on"}, and a value that contains a quote, such as
        // a"b, is written as "a\"b".
        sendOrWait(SetDjEventCommand(payload))
    }

    override fun getSmartBtnConfig(port: String?) {
        sendOrWait(GetSmartBtnConfigCommand())
    }

    override fun setSmartBtnConfig(config: SmartBtnConfig, port: String?) {
        sendOrWait(SetSmartBtnConfigCommand(config))
    }

    override fun previewSoundscape(request: PreviewSoundscapeRequest, port: String?) {
        sendOrWait(PreviewSoundscapeCommand(request))
    }

    override fun cancelSoundscape(port: String?) {
        sendOrWait(CancelSoundscapeCommand())
    }

    override fun getSoundscapeV2Config(port: String?) {
        sendOrWait(GetSoundscapeV2ConfigCommand())
    }

    override fun setSoundscapeV2Config(req: SetSoundscapeV2ConfigRequest, port: String?) {
        sendOrWait(SetSoundscapeV2ConfigCommand(req))
    }

    override fun controlSoundscapeV2(req: ControlSoundscapeV2, port: String?) {
        sendOrWait(ControlSoundscapeV2Command(req))
    }

    override fun getDeviceName(port: String?) {
        sendOrWait(GetDeviceNameCommand())
    }

    override fun playDemoSound(port: String?) {
        sendOrWait(PlayDemoSoundCommand())
    }

    override fun cancelDemoSound(port: String?) {
        sendOrWait(CancelDemoSoundCommand())
    }

    override fun sendAppController(req: SendAppControllerRequest, port: String?) {
        sendOrWait(SendAppControllerCommand(req))
    }

    override fun getGeneralConfig(type: GeneralConfigType, port: String?) {
        sendOrWait(GetGeneralConfigCommand(type))
    }

    override fun setGeneralConfig(req: GeneralConfig, port: String?) {
        sendOrWait(SetGeneralConfigCommand(req))
    }

    override fun getRearSpeakerVolume(port: String?) {
        sendOrWait(GetRearSpeakerVolumeCommand())
    }

    override fun setFactoryRestore(port: String?) {
        sendOrWait(SetFactoryRestoreCommand())
    }

    override fun setAutoPowerOffTimer(secs: Int, port: String?) {
        sendOrWait(SetAutoPowerOffTimerCommand(secs))
    }

    override fun getAutoPowerOffTimer(port: String?) {
        sendOrWait(GetAutoPowerOffTimerCommand())
    }

    override fun setBluetoothConfig(config: EnumBluetoothConfig, port: String?) {
        sendOrWait(SetBluetoothConfigCommand(config))
    }

    override fun getBluetoothConfig(port: String?) {
        sendOrWait(GetBluetoothConfigCommand())
    }

    override fun setFeedbackToneConfig(config: EnumFeedbackToneConfig, port: String?){
        sendOrWait(SetFeedbackToneConfigCommand(config))
    }

    override fun getFeedbackToneConfig(port: String?){
        sendOrWait(GetFeedbackToneConfigCommand())
    }

    override fun setBatterySavingStatus(status: EnumBatterySavingStatus, port: String?) {
        sendOrWait(SetBatterySavingStatusCommand(status))
    }

    override fun getBatterySavingStatus(port: String?) {
        sendOrWait(GetBatterySavingStatusCommand())
    }

    override fun setIRLearn(port: String?) {
        sendOrWait(SetIRLearnCommand())
    }

    override fun getDJPad(port: String?) {
        sendOrWait(GetDJPadCommand())
    }

    override fun setDJPad(djPad: DJPad, port: String?) {
        sendOrWait(SetDJPadCommand(djPad))
    }

    override fun triggerCastLED(port: String?) {
        sendOrWait(TriggerCastLEDCommand())
    }

    override fun clearHistoryOneOSVersion(port: String?) {
        sendOrWait(ClearHistoryOneOSVersionCommand())
    }

    override fun setVoiceLanguage(setVoiceLanguageRequest: SetVoiceLanguageRequest, port: String?) {
    }

    override fun getVoiceLanguage(source: EnumVoiceSource, port: String?) {
    }

    override fun getSupportedVoiceLanguage(
        source: EnumVoiceSource,
        port: String?,
    ) {
    }

    override fun setVoiceRequestStartTone(setVoiceToneRequest: SetVoiceToneRequest, port: String?) {
    }

    override fun getVoiceRequestStartTone(source: EnumVoiceSource, port: String?) {
    }

    override fun setVoiceRequestEndTone(setVoiceToneRequest: SetVoiceToneRequest, port: String?) {
    }

    override fun getVoiceRequestEndTone(source: EnumVoiceSource, port: String?) {
    }

    override fun setTimeZone(formatDate: String, port: String?) {
    }

    override fun setLWAAuthCode(lwaInfo: LWAInfo, port: String?) {
    }

    override fun getLWAState(port: String?) {
    }

    override fun requestLWALogout(port: String?) {
    }

    override fun requestGoogleLogout(port: String?) {
    }

    override fun destroyCastGroup(port: String?) {
        sendOrWait(DestroyCastGroupCommand())
    }

    override fun getGroupInfo(port: String?) {
        sendOrWait(GetGroupInfoCommand())
    }

    override fun getAuraCastGroupInfo(port: String?) {
        sendOrWait(GetAuraCastGroupCommand())
    }

    override fun getAuraCastGroupParameter(port: String?) {
        sendOrWait(GetAuraCastGroupParameterCommand())
    }

    override fun renameAuraCastGroup(name: String, port: String?) {
        sendOrWait(RenameAuraCastGroupCommand(name))
    }

    override fun destroyAuraCastGroup(port: String?) {
        sendOrWait(DestroyAuraCastGroupCommand())
    }

    override fun groupCalibration(anchor: String, step: Int, port: String?) {
        sendOrWait(GroupCalibrationCommand(anchor, step))
    }

    override fun getGroupCalibrationState(port: String?) {
    }

    override fun setAnchorIndicate(timeoutSecs: Int, port: String?) {
    }

    override fun setAnchorCancel(port: String?) {
    }

    override fun switchStereoChannel(port: String?) {
        sendOrWait(SwitchStereoChannelCommand())
    }

    override fun skipDemoSound(port: String?) {
        sendOrWait(SkipDemoSoundCommand())
    }

    override fun setDebugMode(debugMode: DebugMode, port: String?) {
    }

    override fun getGroupParameter(port: String?) {
        sendOrWait(GetGroupParameterCommand())
    }

    override fun renameGroup(name: String, port: String?) {
        sendOrWait(RenameGroupCommand(name))
    }

    override fun getStreamingStatus(port: String?) {
        sendOrWait(GetStreamingStatusCommand())
    }

    override fun setSleepTimer(secs: Int, port: String?) {
        sendOrWait(SetSleepTimerCommand(secs))
    }

    override fun getSleepTimer(port: String?) {
        sendOrWait(GetSleepTimerCommand())
    }

    override fun getPersonalListeningMode(port: String?) {
        sendOrWait(GetPersonalListeningModeCommand())
    }

    override fun setPersonalListeningMode(isOn: Boolean, port: String?) {
        // true becomes StatusReq("on") and false becomes "off". The 6183 branch reads the status
        // back by comparing it with "on".
        sendOrWait(SetPersonalListeningModeCommand(StatusReq(if(isOn) "on" else "off")))
    }

    override fun getMediaSourceStatus(port: String?) {
        sendOrWait(GetMediaSourceStatusCommand())
    }

    override fun getColorPicker(port: String?) {
        sendOrWait(GetColorPickerCommand())
    }

    override fun setColorPicker(picker: ColorPicker, port: String?) {
        sendOrWait(SetColorPickerCommand(picker))
    }

    override fun getOOBEEncryptionKey(port: String?) {
        sendOrWait(GetOOBEEncryptionKeyCommand())
    }

    override fun setSmartMode(req: SetSmartModeRequest, port: String?) {
        sendOrWait(SetSmartModeCommand(req))
    }

    override fun getSmartMode(port: String?) {
        sendOrWait(GetSmartModeCommand())
    }

    override fun getRearSpeakerStatus(port: String?) {
        sendOrWait(GetRearSpeakerStatus())
    }

    /**
     * Two debug lines are written before sending: the request as JSON and the encoded bytes. The
     * bytes come from a separate SetLightInfoCommand instance built for logging.
     */
    override fun setLightInfo(req: SetLightInfoRequest, port: String?) {
        Logger.d(
            TAG,
            "LIGHT_INFO_RELATED setLightInfo() >>> " +
                    "UUID[${device.uuid}] " +
                    "parseBeanToJson:${GsonUtil.parseBeanToJson(req)}"
        )
        Logger.d(
            TAG,
            "LIGHT_INFO_RELATED setLightInfo() >>> " +
                    "UUID[${device.uuid}] " +
                    "command:${HexUtil.byte2HexStr(SetLightInfoCommand(req).sendBytes)}"
        )
        sendOrWait(SetLightInfoCommand(req))
    }

    override fun getLightInfo(port: String?) {
        Logger.d(
            TAG,
            "LIGHT_INFO_RELATED getLightInfo() >>> " +
                    "UUID[${device.uuid}] " +
                    "command:${HexUtil.byte2HexStr(GetLightInfoCommand().sendBytes)}"
        )
        sendOrWait(GetLightInfoCommand())
    }

    override fun resetLightPatternColor(id: String, port: String?) {
        Logger.d(
            TAG,
            "LIGHT_INFO_RELATED resetLightPatternColor() >>> " +
                    "UUID[${device.uuid}] " +
                    "command:${HexUtil.byte2HexStr(ResetLightPatternColorCommand(id).sendBytes)}"
        )
        sendOrWait(ResetLightPatternColorCommand(id))
    }

    override fun getGroupDevicesOtaStatus(port: String?) {
        sendOrWait(GetGroupDevicesOtaStatusCommand())
    }

    override fun getGroupDevicesFlag(port: String?) {
        sendOrWait(GetGroupDevicesFlagCommand())
    }

    override fun setGroupDevicesAction(req: GroupDeviceAction, port: String?) {
    }

    /**
     * This logs in the same way as setLightInfo. The device's reply is handled by the 6149 branch,
     * which also reports onSetAuraCastGroupInfo.
     */
    override fun setDeviceAudioSource(req: SetDeviceAudioSourceRequest, port: String?) {
        Logger.d(
            TAG,
            "AUDIO_SOURCE setDeviceAudioSource() >>> " +
                    "UUID[${device.uuid}] " +
                    "parseBeanToJson:${GsonUtil.parseBeanToJson(req)}"
        )
        Logger.d(
            TAG,
            "AUDIO_SOURCE setDeviceAudioSource() >>> " +
                    "UUID[${device.uuid}] " +
                    "command:${HexUtil.byte2HexStr(SetDeviceAudioSourceCommand(req).sendBytes)}"
        )
        sendOrWait(SetDeviceAudioSourceCommand(req))
    }

    override fun getDeviceAudioSourceList(port: String?) {
        Logger.d(
            TAG,
            "AUDIO_SOURCE getDeviceAudioSourceList() >>> " +
                    "UUID[${device.uuid}] " +
                    "command:${HexUtil.byte2HexStr(GetDeviceAudioSourceListCommand().sendBytes)}"
        )
        sendOrWait(GetDeviceAudioSourceListCommand())
    }

    override fun playTone(payload: String, port: String?) {
        sendOrWait(PlayToneCommand(payload))
    }

    override fun switchAuraCastStereoChannel(port: String?) {
        sendOrWait(SwitchAuraCastStereoChannel())
    }

    /**
     * Public way in for any ready-made OneGattCommand. It takes the same queued path as the named
     * command methods.
     */
    fun sendCommand(command: OneGattCommand) {
        sendOrWait(command)
    }

    /**
     * Returns as soon as the job is launched, so callers never wait for the write. The job runs on
     * this session's coroutine scope: launch is called here without a receiver, so this class
     * supplies the CoroutineScope.
     */
    private fun sendOrWait(command: OneGattCommand) {
        // A command that displaces its own kind cancels the job still waiting under the same
        // commandID. Cancelling a job that has not started stops its body from running. A job that
        // is already blocked inside writeCmdPartBytes is not interrupted, because that wait is a
        // blocking call and not a suspension point.
        if (command.displaceSameInQueue) {
            waitingCmdQueue.remove(command.commandID)?.apply {
                Logger.w(TAG, "sendOrWait() >>> dequeue job and cancel it. command[${command.commandID}]")
                cancel()
            }
        }
        // The secure path needs all three conditions: the device supports secure BLE,
        // secureConnect is on, and a secure TX characteristic exists. If any one fails, the plain
        // path is used. The choice is made when the command is queued, not when it is written.
        val secure = device.isSecureBleSupport() && secureConnect && null != secureTxCharacteristic

        Logger.d(TAG, "sendOrWait() >>> secure[$secure] command[${command.commandID}] payload:${
            HexUtil.byte2HexStr(
                command.sendBytes
            )
        }")
        val threadCtx = if (secure) {
            sendCmdThreadCtxSecure
        } else {
            sendCmdThreadCtx
        }
        // Storing the command and writing it inside the same job ties lastReqCommand to the
        // command actually being written, not to the last one queued. The result of
        // writeCmdPartBytes is ignored here; a failed write is reported through notifyException
        // inside it.
        launch(threadCtx) {
            // remember the command so that its response can be matched, then write it
            lastReqCommand = command
            writeCmdPartBytes(command.sendBytes, secure)
        }.apply {
            // The job is recorded after launch, so a second call with the same commandID can
            // cancel it until it starts running.
            if (command.displaceSameInQueue) {
                waitingCmdQueue[command.commandID] = this
                Logger.d(TAG, "sendOrWait() >>> enqueue job. command[${command.commandID}] payload:${HexUtil.byte2HexStr(command.sendBytes)}}")
            }
        }
    }

    /**
     * Writes one byte array and, by default, blocks until the write is acknowledged. It returns
     * false if the write call fails or the 60 s wait runs out, and true otherwise. The nullable
     * flags are checked against true, so null behaves like false for needWaiting.
     */
    internal fun writeCmdPartBytes(partBytes: ByteArray, secure: Boolean? = false, needWaiting: Boolean? = true): Boolean {
        // When the write fails, notifyException is raised and false is returned at once. In that
        // case there is no write-success notice and no wait.
        if (!write(partBytes, secure)) {
            Logger.w(
                TAG,
                "[$bleAddress], secure[$secure] ConnectedRunnable >>> fail to write:${HexUtil.byte2HexStr(partBytes)}"
            )
            notifyException(WriteBytesCharacteristicException(device, partBytes))
            return false
        }
        Logger.d(
            TAG,
            "[$bleAddress], secure[$secure] ConnectedRunnable >>> write success:${HexUtil.byte2HexStr(partBytes)}"
        )

        notifyWriteSuccess(partBytes)

        // With needWaiting false, no new latch is made and the stored one is reused. A null latch
        // or one already counted down lets canWriteNext be true at once. A latch still at 1 from
        // an earlier write is waited on as usual.
        if (true == needWaiting) {
            //////////////////
            // wait for write result
            //////////////////
            writeWaitingCountDownLatch = CountDownLatch(1)
        }

        Logger.d(
            TAG,
            "[$bleAddress], secure[$secure] ConnectedRunnable >>> writeWaitingCountDownLatch:$writeWaitingCountDownLatch"
        )
        // await returns true once onCharacteristicWrite counts down, and false after 60 s with no
        // callback. Because the job's thread is blocked here, the next command on the same
        // dispatcher starts only after this returns.
        val canWriteNext = writeWaitingCountDownLatch?.await(60, TimeUnit.SECONDS) ?: true
        Logger.d(
            TAG,
            "[$bleAddress], secure[$secure] ConnectedRunnable >>> canWriteNext:$canWriteNext"
        )

        return canWriteNext
    }

    /**
     * Calls super first, then logs the status. The latch is released whatever the status, so a
     * failed write also lets the waiting send thread go on, and writeCmdPartBytes reports true.
     */
    override fun onCharacteristicWrite(
        gatt: BluetoothGatt?,
        characteristic: BluetoothGattCharacteristic?,
        status: Int,
    ) {
        super.onCharacteristicWrite(gatt, characteristic, status)
        if (status == BluetoothGatt.GATT_SUCCESS) {
            Logger.d(
                TAG,
                "ConnectedRunnable onCharacteristicWrite() >>> SUCCESS : $status    raw value: ${
                    BLEUtil.bytesToHexString(characteristic?.value)
                } "
            )
        } else {
            Logger.e(
                TAG,
                "ConnectedRunnable onCharacteristicWrite() >>> FAIL : $status    raw value: ${
                    BLEUtil.bytesToHexString(characteristic?.value)
                } "
            )
        }
        writeWaitingCountDownLatch?.countDown()
    }

    /**
     * Builds complete responses from notification chunks. Each chunk is merged with unCatchAllRsp
     * by OneCommandProcessor. A partial result is stored and sent to listeners. A complete one
     * clears the pending state, goes through parseSpecBusinessResponse and notifyReceived, and
     * then clears lastReqCommand. The same steps appear three times and differ only in how the
     * lock is taken.
     */
    override fun handleCharacteristicChanged(
        gatt: BluetoothGatt?,
        characteristic: BluetoothGattCharacteristic?,
        value: ByteArray?
    ) {
        super.handleCharacteristicChanged(gatt, characteristic, value)
        Logger.d(TAG,
            "handleCharacteristicChanged() >>> raw value: ${BLEUtil.bytesToHexString(value)}"
        )

        // On the main thread the lock is only tried for a bounded time, so a stuck holder cannot
        // block it for good.
        if (Tools.isMainThread()) {
            if (unCatchLock.tryLock(5, TimeUnit.SECONDS)) {
                try {
                    val response = try {
                        // merge with the previously received incomplete response, if any
                        OneCommandProcessor.processCommand(device, value, unCatchAllRsp)
                    } catch (e: Exception) {
                        Logger.e(TAG,
                            "handleCharacteristicChanged() >>> Exception while processing command, clear unCatchAllRsp. $e"
                        )
                        // A failed merge also drops the pending partial, so the next chunk starts
                        // a new response. A null result from processCommand returns without
                        // changing anything. The finally block still unlocks after either return.
                        unCatchAllRsp = null
                        null
                    } ?: return
                    // A catch-all response is complete. The order matters:
                    // parseSpecBusinessResponse reads lastReqCommand, so lastReqCommand is cleared
                    // only after it and after notifyReceived. If parsing throws, both of those
                    // later steps are skipped, while the lock is still released.
                    if (response.isCatchAll) {
                        unCatchAllRsp = null
                        parseSpecBusinessResponse(response)
                        notifyReceived(response)
                        lastReqCommand = null
                    } else {
                        // The partial is kept for the next chunk. Listeners see it through
                        // notifyReceived, which also runs its 4115 and 4116 checks on partial
                        // responses.
                        unCatchAllRsp = response
                        notifyReceived(response)
                    }
                } finally {
                    unCatchLock.unlock()
                }
            } else {
                // lock not acquired in time: process without it rather than blocking the main thread
                val response = try {
                    OneCommandProcessor.processCommand(device, value, unCatchAllRsp)
                } catch (e: Exception) {
                    Logger.e(TAG,
                        "handleCharacteristicChanged() >>> Exception while processing command, clear unCatchAllRsp. $e"
                    )
                    unCatchAllRsp = null
                    null
                } ?: return
                if (response.isCatchAll) {
                    unCatchAllRsp = null
                    parseSpecBusinessResponse(response)
                    notifyReceived(response)
                    lastReqCommand = null
                } else {
                    unCatchAllRsp = response
                    notifyReceived(response)
                }
            }
        } else {
            // Off the main thread the lock is awaited with no time limit.
            unCatchLock.lock()
            try {
                val response = try {
                    // merge with the previously received incomplete response, if any
                    OneCommandProcessor.processCommand(device, value, unCatchAllRsp)
                } catch (e: Exception) {
                    Logger.e(TAG,
                        "handleCharacteristicChanged() >>> Exception while processing command, clear unCatchAllRsp. $e"
                    )
                    unCatchAllRsp = null
                    null
                } ?: return
                if (response.isCatchAll) {
                    unCatchAllRsp = null
                    parseSpecBusinessResponse(response)
                    notifyReceived(response)
                    lastReqCommand = null
                } else {
                    unCatchAllRsp = response
                    notifyReceived(response)
                }
            } finally {
                unCatchLock.unlock()
            }
        }
    }

    /**
     * Runs after the MTU request. On success the secure path sets up the secure characteristics
     * and goes to onPrePair, and the plain path goes straight to onGattConnected. On failure the
     * session is closed.
     */
    override fun onMtuChanged(gatt: BluetoothGatt?, mtu: Int, status: Int) {
        Logger.i(
            TAG,
            "onMtuChanged() >>> [$bleAddress] mtu[$mtu] status[$status] isSecureBleSupport[${device.isSecureBleSupport()}] secureConnect[$secureConnect]"
        )
        if (status == BluetoothGatt.GATT_SUCCESS) {
            if (device.isSecureBleSupport() && secureConnect) {
                // The device's own gattSession is asked to set up the secure characteristic. A
                // null session or a false result returns from here, which also skips the write
                // chunk size update at the end.
                val secureSession = device.gattSession
                if (secureSession?.setSecureCharacteristic() != true) {
                    return
                }
                // mtuSize is stored here so that onGattConnected(mtuSize) can use it later, when a
                // 4115 response arrives in notifyReceived. The plain branch passes mtu straight to
                // onGattConnected instead.
                mtuSize = mtu
                onPrePair()
            }else{
                onGattConnected(mtu)
            }
        } else {
            // After closeSession the chunk size below is still computed, using whatever value
            // mtuSize holds at that point.
            Logger.e(TAG, "[$bleAddress] onMtuChanged() >>> illegal status[$status]")
            closeSession()
        }
        // Writes are split into chunks of at most mtu minus the 3-byte ATT header, capped at 512
        // bytes, the largest attribute value BLE allows. For example, mtu 247 gives 244 and mtu
        // 517 gives 512.
        BleManager.getInstance().splitWriteNum = min(mtuSize - 3, 512)
    }

    /**
     * Routes one complete response by responsedCode. Most branches parse responseData into a bean,
     * stop if that gives null, may update the device cache, and then call listener callbacks. A
     * `?: return` leaves the whole method, not just the branch. Listeners see the raw response
     * later through notifyReceived, even in branches that make no callback. Local vals called
     * response hide the parameter inside their branch. Codes that are not listed go to the else
     * branch.
     */
    @Throws(JSONException::class)
    private fun parseSpecBusinessResponse(response: BLEResponse) {
        when (response.responsedCode) {
            // The bean goes to listeners unchanged; nothing is cached on the device.
            4102 -> {
                val rsp = parseJsonToBean(
                    response.responseData,
                    WifiSetupEndResponse::class.java
                ) ?: return
                loopListeners {
                    it.onSetWifiNetworkResult(rsp)
                }
            }

            // There is no early return here. Listeners are called only when both the bean and its
            // apList are non-null, and inside apply `this` is the list.
            4103 -> {
                val rsp = parseJsonToBean(
                    response.responseData,
                    APListResponse::class.java
                )
                rsp?.apList?.apply {
                    loopListeners {
                        it.onAPList(this)
                    }
                }
            }

            // The device cache is updated before listeners. A response without featureSupport
            // stops here, so neither the cache nor the listeners change.
            4113 -> {
                val rsp = parseJsonToBean(
                    response.responseData,
                    FeatureSupportResponse::class.java
                ) ?: return
                val supportFeatureInfo = rsp.featureSupport ?: return
                device.onFeatureSupport(supportFeatureInfo)
                loopListeners {
                    it.onFeatureSupport(supportFeatureInfo)
                }
            }

            4114 -> {
                val response = parseJsonToBean(
                    response.responseData,
                    BleGetEncryptionKeyResponse::class.java
                ) ?: return
                loopListeners {
                    it.onOOBEEncryptionKey(response)
                }
            }

            4617 -> {
                val response = parseJsonToBean(
                    response.responseData,
                    AlexaCBLStatusResponse::class.java
                ) ?: return
                device.onAlexaCBLStatus(response)
                loopListeners {
                    it.onAlexaCBLStatus(response)
                }
            }

            // A successful reply clears the cached Alexa status by passing null. Listeners get the
            // result whether it succeeded or not.
            4618 -> {
                val response = parseJsonToBean(
                    response.responseData,
                    BasicResponse::class.java
                ) ?: return

                if (response.success()) {
                    device.onAlexaCBLStatus(null)
                }

                loopListeners {
                    it.onAlexaCBLLogout(response)
                }
            }

            // Only a successful reply reaches the cache and the listeners. The editable flag comes
            // from the device reply.
            6146 -> {
                val getDevNameResponse =
                    parseJsonToBean(
                        response.responseData,
                        GetDeviceNameResponse::class.java
                    ) ?: return
                if (getDevNameResponse.success()) {
                    device.onDeviceName(getDevNameResponse.deviceName)
                    loopListeners {
                        it.onDeviceName(
                            DeviceNameRspUnion(
                                getDevNameResponse.deviceName, getDevNameResponse.editable()
                            )
                        )
                    }
                }

            }

            // This reply carries only a result, so the new name is taken from lastReqCommand when
            // that is a SetDevNameCommand. Editable is reported as true because the rename went
            // through. If another command was started last, nothing is updated.
            6145 -> {
                val response = parseJsonToBean(
                    response.responseData,
                    BasicResponse::class.java
                ) ?: return
                val setDevNameRequest = lastReqCommand as? SetDevNameCommand
                if (response.success() && setDevNameRequest != null) {
                    device.onDeviceName(setDevNameRequest.name)
                    loopListeners {
                        it.onDeviceName(
                            DeviceNameRspUnion(
                                setDevNameRequest.name, true
                            )
                        )
                    }
                }
            }

            // The cache is updated only on success. Listeners always get the whole bean, failures
            // included.
            4097 -> {
                val rsp = parseJsonToBean(
                    response.responseData,
                    GetDeviceInfoResponse::class.java
                ) ?: return
                if (rsp.success()) {
                    device.onDeviceInfo(rsp.deviceInfo)
                }

                loopListeners {
                    it.onDeviceInfo(rsp)
                }
            }

            // A reply without otaStatus is dropped quietly.
            4870 -> {
                val rsp = parseJsonToBean(
                    response.responseData,
                    GetOtaStatusResponse::class.java
                ) ?: return
                val otaStatus = rsp.otaStatus ?: return
                loopListeners {
                    it.onOtaStatus(otaStatus)
                }
            }

            4872 -> {
                val response = parseJsonToBean(
                    response.responseData,
                    GetOtaAccessPointResponse::class.java
                ) ?: return
                loopListeners {
                    it.onGetOTAAccessPoint(response)
                }
            }

            5891 -> {
                val response = parseJsonToBean(
                    response.responseData,
                    GetProductUsageResponse::class.java
                ) ?: return

                loopListeners {
                    it.onProductUsage(response)
                }
            }

            5898 -> {
                Logger.d(TAG,
                    "NOTIFY_PROD_SETTING() >>> " +
                            "UUID[${device.uuid}] " +
                            "response:${response.responseData}"
                )
                val prodSettingResponse = parseJsonToBean(
                    response.responseData,
                    ProdSettingResponse::class.java
                ) ?: return
                loopListeners {
                    it.notifyProdSetting(prodSettingResponse)
                }
            }

            // One reply sets off two callbacks: onSetDeviceAudioSource with the full bean, and
            // onSetAuraCastGroupInfo with only its success flag. The 7942 branch also calls
            // onSetAuraCastGroupInfo.
            6149 -> {
                Logger.d(TAG,
                    "AUDIO_SOURCE setDeviceAudioSource() >>> " +
                            "UUID[${device.uuid}] " +
                            "response:${response.responseData}"
                )
                val resp = parseJsonToBean(
                    response.responseData,
                    BasicResponse::class.java
                ) ?: return

                loopListeners {
                    it.onSetDeviceAudioSource(resp)

                    it.onSetAuraCastGroupInfo(resp.success())
                }
            }
            // Both codes are parsed as BatteryStatusResponse and handled alike: the device cache
            // first, then listeners.
            6165,
            6166 -> {
                val response = parseJsonToBean(
                    response.responseData,
                    BatteryStatusResponse::class.java
                ) ?: return
                device.onBatteryStatus(response)
                loopListeners {
                    it.onBatteryStatus(response)
                }
            }

            // Both codes update only the device's volume and mute state; no listener callback is
            // made here.
            6168,
            6170 -> {
                val volume = parseJsonToBean(
                    response.responseData,
                    VolumeAndMuteResponse::class.java
                ) ?: return
                device.onGattVolumeAndMute(volume)
            }

            // Both codes update only the device's cached media source status.
            6169,
            6172 -> {
                val mediaStatus = parseJsonToBean(
                    response.responseData,
                    MediaResponse::class.java
                ) ?: return
                device.onMediaSourceStatus(mediaStatus)
            }

            // Only the device gets the metadata; there is no listener callback.
            6171 -> {
                val metaData = parseJsonToBean(
                    response.responseData,
                    MetaDataNotify::class.java
                ) ?: return
                device.onMetaNotify(metaData)
            }

            7688 -> {
                val response = parseJsonToBean(
                    response.responseData,
                    ColorPickerResp::class.java
                ) ?: return

                loopListeners {
                    it.onGetColorPicker(response)
                }
            }

            7941 -> {
                val response = parseJsonToBean(
                    response.responseData, AuraCastSqModelResponse::class.java
                ) ?: return

                loopListeners {
                    it.onAuraCastSqMode(response)
                }
            }

            7689 -> {
                val response = parseJsonToBean(
                    response.responseData,
                    GeneralConfigResp::class.java
                ) ?: return

                loopListeners {
                    it.onGeneralConfigNotify(response.payload)
                }
            }

            // Listeners get only the success flag.
            7681 -> {
                val rsp = parseJsonToBean(
                    response.responseData,
                    BasicResponse::class.java
                ) ?: return

                loopListeners {
                    it.onSetGeneralConfig(rsp.success())
                }
            }

            7682 -> {
                Logger.d(TAG,
                    "parseSpecBusinessResponse() >>> GET_GENERAL_CONFIG " +
                        "UUID[${device.uuid}] " +
                            "response:${response.responseData}"
                )

                val configValue = parseJsonToBean(
                    response.responseData,
                    ValueResponse::class.java
                ) ?: return
                loopListeners {
                    it.onGeneralConfig(configValue)
                }

                // After listeners, successful replies are parsed again as raw JSON to read type
                // and value. optString gives an empty string for a missing type, which fails
                // isNotBlank. optInt gives 0 when value is missing or not numeric. The type match
                // ignores case, so "top panel lock" also reaches onTopPanelLock.
                if (configValue.success()) {
                    // This JSONObject constructor is outside any catch, so malformed data throws
                    // JSONException out of this method.
                    val configJsonObj = JSONObject(response.responseData)
                    val type = configJsonObj.optString("type")
                    val value = configJsonObj.optInt("value")
                    if (type.isNotBlank() && type.equals("Top Panel Lock", true)) {
                        device.onTopPanelLock(value)
                    }
                }
            }

            7685 -> {
                val djPadResponse = parseJsonToBean(
                    response.responseData,
                    DJPadResponse::class.java
                ) ?: return

                loopListeners {
                    it.onDJPad(djPadResponse)
                }
            }

            // The device cache comes first, then listeners, and both get the same bean.
            6181 -> {
                val rsp = parseJsonToBean(
                    response.responseData,
                    RearSpeakerVolumeResponse::class.java
                ) ?: return
                device.onRearSpeakerVolume(rsp)
                loopListeners {
                    it.onRearSpeakerVolume(rsp)
                }
            }

            7425 -> {
                val response = parseJsonToBean(
                    response.responseData,
                    BasicResponse::class.java
                ) ?: return

                loopListeners {
                    it.onSetCastGroup(response.success())
                }
            }

            7426 -> {

                val response = parseJsonToBean(
                    response.responseData,
                    BasicResponse::class.java
                ) ?: return

                loopListeners {
                    it.onDestroyCastGroup(response.success())
                }
            }

            // The group info bean is cached on the device and then reported. The 7944 and 7947
            // branches cache the same type in the same way.
            7427 -> {
                val rsp = parseJsonToBean(response.responseData, GetGroupInfoRsp::class.java)
                    ?: return
                device.onGroupInfo(rsp)
                loopListeners {
                    it.onGetGroupInfo(rsp)
                }
            }

            7428 -> {
                val response = parseJsonToBean(response.responseData, BasicResponse::class.java)
                    ?: return

                loopListeners {
                    it.onGroupCalibration(response.success())
                }
            }

            7429 -> {
                val response = parseJsonToBean(response.responseData, BasicResponse::class.java)
                    ?: return
                loopListeners {
                    it.onRenameGroup(response.success())
                }
            }

            7430 -> {
                val response = parseJsonToBean(response.responseData, BasicResponse::class.java)
                    ?: return
                loopListeners {
                    it.onSwitchStereoChannel(response.success())
                }
            }

            7431 -> {
                val response = parseJsonToBean(response.responseData, BasicResponse::class.java)
                    ?: return
                loopListeners {
                    it.onTriggerCastLED(response.success())
                }
            }

            7434 -> {
                val rsp = parseJsonToBean(response.responseData, BasicResponse::class.java)
                    ?: return

                loopListeners {
                    it.onSkipDemoSound(rsp.success())
                }
            }

            // The parameter bean is parsed from the top level of the reply, unlike 7436, which
            // unwraps a payload object.
            7435 -> {

                val rsp =
                    parseJsonToBean(response.responseData, GetGroupParameterRsp::class.java)
                        ?: return
                device.onGroupParameter(rsp)
                loopListeners {
                    it.onGetGroupParameter(rsp)
                }
            }

            // Here the bean sits under a "payload" key. Bad JSON or a missing key is caught by
            // runCatching and only printed. This branch updates the device cache and never calls
            // listeners.
            7436 -> {
                kotlin.runCatching {
                    val payloadObj = JSONObject(response.responseData)
                    val rsp = parseJsonToBean(
                        payloadObj.getJSONObject("payload").toString(),
                        GetGroupParameterRsp::class.java
                    )
                    device.onGroupParameter(rsp)
                }.onFailure {
                    it.printStackTrace()
                }
            }

            // The flag bean is cached on the device before listeners are told.
            7443 -> {
                val rsp =
                    parseJsonToBean(
                        response.responseData,
                        GetGroupDevicesFlagRsp::class.java
                    ) ?: return
                device.onGroupDevicesFlag(rsp)
                loopListeners {
                    it.onGroupDeviceFlag(rsp)
                }
            }

            // Listeners get true only when the reply succeeded and its status is exactly "on";
            // failure and any other status both give false.
            6183 -> {
                val rsp = parseJsonToBean(
                    response.responseData,
                    StatusResp::class.java
                ) ?: return
                loopListeners {
                    it.onGetPersonalListeningMode(rsp.success() && rsp.status == "on")
                }
            }

            6187 -> {
                Logger.d(TAG,
                    "NOTIFY_PERSONAL_LISTENING_MODE() >>> " +
                            "UUID[${device.uuid}] " +
                            "response:${response.responseData}"
                )
                val rsp = parseJsonToBean(
                    response.responseData,
                    NotifyPersonalListeningMode::class.java
                ) ?: return
                loopListeners {
                    it.notifyPersonalListeningMode(rsp)
                }
            }

            // Listeners always get the bean, and the smart mode info is cached only on success.
            6185 -> {
                val rsp = parseJsonToBean(
                    response.responseData,
                    GetSmartModeRsp::class.java
                ) ?: return
                loopListeners {
                    it.onGetSmartMode(rsp)
                }

                if (rsp.success()) {
                    device.onSmartModeInfo(rsp.toSmartModeInfo())
                }
            }

            6195 -> {
                Logger.d(TAG,
                    "LIGHT_INFO_RELATED setLightInfo() >>> " +
                            "UUID[${device.uuid}] " +
                            "response:${response.responseData}"
                )
                val rsp = parseJsonToBean(
                    response.responseData,
                    BasicResponse::class.java
                ) ?: return
                loopListeners {
                    it.onSetLightInfo(rsp)
                }
            }

            // The notification payload is read into the SetLightInfoRequest type, the same shape
            // setLightInfo sends.
            6197 -> {
                Logger.d(TAG,
                    "LIGHT_INFO_RELATED notifyLightInfo() >>> " +
                            "UUID[${device.uuid}] " +
                            "response:${response.responseData}"
                )
                val lightInfo = parseJsonToBean(
                    response.responseData,
                    SetLightInfoRequest::class.java
                ) ?: return
                loopListeners {
                    it.onNotifyLightInfo(lightInfo)
                }
            }

            // Listeners always get the bean. The cache is updated only on success and only when
            // lightInfo is present.
            6196 -> {
                Logger.d(TAG,
                    "LIGHT_INFO_RELATED getLightInfo() >>> " +
                            "UUID[${device.uuid}] " +
                            "response:${response.responseData}"
                )
                val rsp = parseJsonToBean(
                    response.responseData,
                    GetLightInfoResponse::class.java
                ) ?: return
                loopListeners {
                    it.onGetLightInfo(rsp)
                }

                if (rsp.success()) {
                    rsp.lightInfo?.also { lightInfo ->
                        device.onLightInfo(lightInfo)
                    }
                }
            }

            // smartConfig is cached whenever it is present, without checking the success flag.
            // Listeners always get the full bean.
            6156 -> {
                val rsp = parseJsonToBean(
                    response.responseData,
                    GetSmartBtnConfigRsp::class.java
                ) ?: return
                rsp.smartConfig?.also {
                    device.onSmartBtnConfig(it)
                }
                loopListeners {
                    it.onGetSmartBtnConfig(rsp)
                }
            }

            // No listener callback here. On success the config from the last
            // SetSmartBtnConfigCommand is cached, and nothing changes if another command was
            // started last.
            6155 -> {
                val rsp = parseJsonToBean(
                    response.responseData,
                    BasicResponse::class.java
                ) ?: return
                lastReqCommand?.apply {
                    if (rsp.success() && this is SetSmartBtnConfigCommand) {
                        device.onSmartBtnConfig(config)
                    }
                }
            }

            // Listeners always get the bean. On success, a present sleepTimerSec is cached and a
            // present remainingTimeSec is sent to onSleepTimerTick, each on its own.
            6152 -> {
                val rsp = parseJsonToBean(
                    response.responseData,
                    GetSleepTimerRsp::class.java
                ) ?: return
                loopListeners {
                    it.onGetSleepTimer(rsp)
                }

                if (rsp.success()) {
                    rsp.sleepTimerSec?.also {
                        device.onSleepTimer(it)
                    }
                    rsp.remainingTimeSec?.also {
                        loopListeners { listener ->
                            ////////////////////
                            // notify sleep timer countdown
                            ////////////////////
                            listener.onSleepTimerTick(it)
                        }
                    }
                }
            }

            // Listeners always get the reply. On success the secs of the last SetSleepTimerCommand
            // are cached. The `is` check inside apply handles a null lastReqCommand, because null
            // fails the check.
            6151 -> {
                val rsp = parseJsonToBean(
                    response.responseData,
                    BasicResponse::class.java
                ) ?: return
                loopListeners {
                    it.onSetSleepTimer(rsp)
                }
                lastReqCommand.apply {
                    if (rsp.success() && this is SetSleepTimerCommand) {
                        device.onSleepTimer(secs)
                    }
                }
            }

            6153 -> {
                val rsp = parseJsonToBean(
                    response.responseData,
                    BasicResponse::class.java
                ) ?: return
                loopListeners {
                    it.onRestoreFactory(rsp.success())
                }
            }

            6154 -> {
                val rsp = parseJsonToBean(
                    response.responseData,
                    BasicResponse::class.java
                ) ?: return
                loopListeners {
                    it.onSetIRLearn(rsp.success())
                }
            }

            6198 -> {
                Logger.d(TAG,
                    "LIGHT_INFO_RELATED resetLightPatternColor() >>> " +
                            "UUID[${device.uuid}] " +
                            "response:${response.responseData}"
                )
                val getDevInfoRsp = parseJsonToBean(
                    response.responseData,
                    BasicResponse::class.java
                ) ?: return
                loopListeners {
                    it.onResetLightPatternColor(getDevInfoRsp)
                }
            }

            // Every listener gets the full bean. When status is present it is also cached, and
            // listeners get onDolbyAtoms with its isAtoms() result.
            6418 -> {
                val rsp = parseJsonToBean(
                    response.responseData,
                    GetStreamingStatusRsp::class.java
                ) ?: return
                loopListeners { it.onStreamingStatus(rsp) }

                rsp.status?.also {
                    device.onStreamingStatus(it)
                    loopListeners { listener ->
                        listener.onDolbyAtoms(it.isAtoms())
                    }
                }
            }

            6199 -> {
                Logger.d(TAG,
                    "AUDIO_SOURCE getDeviceAudioSource() >>> " +
                            "UUID[${device.uuid}] " +
                            "response:${response.responseData}"
                )
                val resp = parseJsonToBean(
                    response.responseData,
                    GetDeviceAudioSourceListResponse::class.java
                ) ?: return
                loopListeners {
                    it.onGetDeviceAudioSourceList(resp)
                }
                if (resp.success()) {
                    resp.audioSourceInfo?.also { audioSourceInfo ->
                        device.onDeviceAudioSourceInfo(audioSourceInfo)
                    }
                }
            }

            // The notification is parsed into the SetSmartModeRequest type, the same shape the set
            // command sends.
            6200 -> {
                val rsp = parseJsonToBean(
                    response.responseData,
                    SetSmartModeRequest::class.java
                ) ?: return
                loopListeners {
                    it.onNotifySmartMode(rsp)
                }
            }

            // This branch has no early return, so a failed parse passes null on to both the device
            // and the listeners.
            6201 -> {
                Logger.d(TAG,
                    "parseSpecBusinessResponse() >>> GET_Q_SYMPHONY_INFO rsp " +
                            "receivedUUID[${device.uuid}] " +
                            "response:${response.responseData}"
                )
                val qSymphonyInfoRsp = parseJsonToBean(
                    response.responseData,
                    GetQSymphonyInfoResponse::class.java
                )
                device.onGetQSymphonyInfo(qSymphonyInfoRsp?.qSymphonyInfo)
                loopListeners {
                    it.onGetQSymphonyInfoResponse(qSymphonyInfoRsp)
                }
            }

            // This is handled like 6201, but with the notification bean type. The device gets its
            // qSymphonyInfo, and listeners get the whole bean.
            6202 -> {
                Logger.d(TAG,
                    "parseSpecBusinessResponse() >>> NOTIFY_Q_SYMPHONY_INFO rsp " +
                            "receivedUUID[${device.uuid}] " +
                            "response:${response.responseData}"
                )
                val resp = parseJsonToBean(
                    response.responseData,
                    NotifyQSymphonyInfo::class.java
                )
                device.onGetQSymphonyInfo(resp.qSymphonyInfo)
                loopListeners {
                    it.notifyQSymphonyInfo(resp)
                }
            }

            6203 -> {
                Logger.d(TAG,
                    "LIGHT_INFO_RELATED setLightWandEffect() >>> " +
                            "UUID[${device.uuid}] " +
                            "response:${response.responseData}"
                )
                val rsp = parseJsonToBean(
                    response.responseData,
                    BasicResponse::class.java
                ) ?: return
                loopListeners {
                    it.onSetLightWandEffect(rsp)
                }
            }

            // Both codes are parsed as C4aPermissionStatusResponse. Only a successful reply is
            // cached, while listeners get every reply.
            6913,
            6914 -> {
                val rsp = parseJsonToBean(
                    response.responseData,
                    C4aPermissionStatusResponse::class.java
                ) ?: return
                if (rsp.success()) {
                    device.onC4APermissionStatus(rsp)
                }
                loopListeners {
                    it.onC4aPermissionStatus(rsp)
                }
            }

            // On success the cached calibration is replaced by a new default Calibration().
            // Listeners get the reply either way.
            6415 -> {
                val rsp = parseJsonToBean(response.responseData, BasicResponse::class.java)
                    ?: return
                if (rsp.success()) {
                    device.onCalibration(Calibration())
                }
                loopListeners {
                    it.onCalibrationCancelled(rsp)
                }
            }

            7442 -> {
                val rsp = parseJsonToBean(response.responseData, GroupDeviceOTAStatusRsp::class.java) ?: return
                loopListeners { it.onGroupDeviceOTAStatus(rsp) }
            }

            // The reply has only a result, so the option comes from the last
            // SetChromeCastOptInCommand. On success that value is cached, and it is null if
            // another command was started last. Listeners get a built GetChromeCastOptInResponse
            // whose value is set only when the reply succeeded and the option is known.
            6915 -> {
                val optInRsp = parseJsonToBean(
                    response.responseData,
                    BasicResponse::class.java
                ) ?: return
                val opt = (lastReqCommand as? SetChromeCastOptInCommand)?.opt
                if (optInRsp.success()) {
                    device.onChromeCastOptIn(opt)
                }
                loopListeners { it.onChromecastOptIn(optInRsp.run {
                    GetChromeCastOptInResponse(errorCode, if (success() && opt != null) opt.value else null)
                }) }
            }

            // The option from the reply is cached only on success. Listeners always get the reply.
            6916 -> {
                val optInRsp = parseJsonToBean(
                    response.responseData,
                    GetChromeCastOptInResponse::class.java
                ) ?: return
                if (optInRsp.success()) {
                    device.onChromeCastOptIn(ChromeCastOpt.fromValue(optInRsp.optIn))
                }
                loopListeners { it.onChromecastOptIn(optInRsp) }
            }

            // Both codes are handled alike. The state is cached only on success, and listeners
            // always get it, called with false as the second argument.
            6189,
            6190 -> {
                val rsp = parseJsonToBean(
                    response.responseData,
                    GetSoundscapeV2StateResponse::class.java
                ) ?: return
                if (rsp.success()) {
                    device.onSoundscapeV2State(rsp)
                }
                loopListeners {
                    it.onSoundscapeV2State(rsp, false)
                }
            }

            // A reply whose enum is null stops here, so neither the cache nor the listeners
            // change.
            6176 -> {
                val rsp = parseJsonToBean(
                    response.responseData,
                    GetFeedbackToneRsp::class.java
                ) ?: return
                val enumConfig = rsp.enum ?: return
                device.onFeedbackToneConfig(enumConfig)
                loopListeners {
                    it.onFeedbackToneConfig(enumConfig)
                }
            }

            // This and the 6163, 6179 and 6173 branches follow one pattern. They make no listener
            // callback, and on success they cache the value from the matching set command in
            // lastReqCommand. If another command was started last, null is cached.
            6175 -> {
                val rsp = parseJsonToBean(
                    response.responseData,
                    BasicResponse::class.java
                ) ?: return
                val setReq = lastReqCommand as? SetFeedbackToneConfigCommand
                if (rsp.success()) {
                    device.onFeedbackToneConfig(setReq?.config)
                }
            }

            // The config is cached and reported only when getEnum() gives a value.
            6164 -> {
                val rsp = parseJsonToBean(
                    response.responseData,
                    GetBluetoothConfigRsp::class.java
                ) ?: return
                val enumConfig = rsp.getEnum() ?: return
                device.onBluetoothConfig(enumConfig)
                loopListeners {
                    it.onBluetoothConfig(enumConfig)
                }
            }

            6163 -> {
                val rsp = parseJsonToBean(
                    response.responseData,
                    BasicResponse::class.java
                ) ?: return
                val setReq = lastReqCommand as? SetBluetoothConfigCommand
                if (rsp.success()) {
                    device.onBluetoothConfig(setReq?.config)
                }
            }

            // The status is cached and reported only when getEnum() gives a value.
            6180 -> {
                val rsp = parseJsonToBean(
                    response.responseData,
                    GetBatterySavingStatusRsp::class.java
                ) ?: return
                val enumConfig = rsp.getEnum() ?: return
                device.onBatterySavingStatus(enumConfig)
                loopListeners {
                    it.onBatterySavingStatus(enumConfig)
                }
            }

            6179 -> {
                val rsp = parseJsonToBean(
                    response.responseData,
                    BasicResponse::class.java
                ) ?: return
                val setReq = lastReqCommand as? SetBatterySavingStatusCommand
                if (rsp.success()) {
                    device.onBatterySavingStatus(setReq?.status)
                }
            }

            6173 -> {
                val rsp = parseJsonToBean(
                    response.responseData,
                    BasicResponse::class.java
                ) ?: return
                val setReq = lastReqCommand as? SetAutoPowerOffTimerCommand
                if (rsp.success()) {
                    device.onAutoPowerOff(setReq?.secs)
                }
            }

            // A reply without timer stops here; otherwise the timer value is cached and then
            // reported.
            6174 -> {
                val rsp = parseJsonToBean(
                    response.responseData,
                    GetAutoPowerOffTimerRsp::class.java
                ) ?: return

                val timerRsp = rsp.timer ?: return
                device.onAutoPowerOff(timerRsp)
                loopListeners {
                    it.onAutoPowerOffTimer(timerRsp)
                }
            }

            // On success the request from the last SetSoundscapeV2ConfigCommand is cached.
            // Listeners always get the reply.
            6191 -> {
                val rsp = parseJsonToBean(
                    response.responseData,
                    BasicResponse::class.java
                ) ?: return
                lastReqCommand?.apply {
                    if (rsp.success() && this is SetSoundscapeV2ConfigCommand) {
                        device.onSoundscapeV2Config(request)
                    }
                }
                loopListeners {it.onSetSoundscapeV2Config(rsp) }
            }

            // The list is cached when it is present. Listeners always get the full bean.
            6192 -> {
                val rsp = parseJsonToBean(
                    response.responseData,
                    GetSoundscapeV2ConfigResponse::class.java
                ) ?: return
                rsp.soundscapeV2List?.also { list ->
                    device.onSoundscapeV2List(list)
                }

                loopListeners { it.onGetSoundscapeV2Config(rsp) }
            }

            // On success the request from the last ControlSoundscapeV2Command is cached. Listeners
            // get the reply either way.
            6188 -> {
                val rsp = parseJsonToBean(
                    response.responseData, BasicResponse::class.java
                ) ?: return
                lastReqCommand?.apply {
                    if (rsp.success() && this is ControlSoundscapeV2Command) {
                        device.onControlSoundscapeV2(request)
                    }
                }

                loopListeners { it.onControlSoundscapeV2(rsp) }
            }

            6193 -> {
                val rsp = parseJsonToBean(
                    response.responseData,
                    NotifySoundscapeV2MusicState::class.java
                ) ?: return

                loopListeners { it.onSoundscapeV2MusicState(rsp) }
            }

            6405 -> {
                val rsp = parseJsonToBean(response.responseData, BasicResponse::class.java)
                    ?: return
                loopListeners {
                    it.onSetCalibrationResult(rsp)
                }
            }

            // A state without calibration stops here; otherwise it is cached and then reported.
            6419 -> {
                val rsp = parseJsonToBean(response.responseData, CalibrationState::class.java)
                    ?: return
                val cb = rsp.calibration ?: return
                device.onCalibration(cb)
                loopListeners {
                    it.onCalibration(cb)
                }
            }

            // Listeners get only the error code, not the whole bean; the 6401 branch does the
            // same.
            6422 -> {
                val rsp = parseJsonToBean(
                    response.responseData,
                    BasicResponse::class.java
                ) ?: return
                loopListeners {
                    it.onSetActiveEQResult(rsp.errorCode)
                }
            }

            6401 -> {
                val rsp = parseJsonToBean(
                    response.responseData,
                    BasicResponse::class.java
                ) ?: return
                loopListeners {
                    it.onSetEQResult(rsp.errorCode)
                }
            }

            // The EQ bean is cached on the device and then reported.
            6402 -> {
                val rsp = parseJsonToBean(
                    response.responseData,
                    EQResponse::class.java
                ) ?: return
                device.onEQResponse(rsp)
                loopListeners {
                    it.onEQ(rsp)
                }
            }

            // The EQ list bean is cached on the device and then reported.
            6423 -> {
                val rsp = parseJsonToBean(
                    response.responseData,
                    EQListResponse::class.java
                ) ?: return
                device.onEQListResponse(rsp)
                loopListeners {
                    it.onEQList(rsp)
                }
            }

            // Listeners get only the success flag, through the same callback the 6149 branch also
            // uses.
            7942 -> {
                Logger.d(TAG,
                    "parseSpecBusinessResponse() >>> SET_AURA_CAST_GROUP rsp " +
                            "receivedUUID[${device.uuid}] " +
                            "response:${response.responseData}"
                )
                val rsp = parseJsonToBean(response.responseData, BasicResponse::class.java)
                    ?: return
                loopListeners {
                    it.onSetAuraCastGroupInfo(rsp.success())
                }
            }

            7943 -> {
                Logger.d(TAG,
                    "parseSpecBusinessResponse() >>> DESTROY_AURA_CAST_GROUP rsp " +
                            "receivedUUID[${device.uuid}] " +
                            "response:${response.responseData}"
                )
                val rsp = parseJsonToBean(response.responseData, BasicResponse::class.java)
                    ?: return
                loopListeners {
                    it.onDestroyAuraCastGroup(rsp.success())
                }
            }

            // The Auracast group info is cached through the same device method as 7427, and
            // reported through the Auracast callback.
            7944 -> {
                Logger.d(TAG,
                    "parseSpecBusinessResponse() >>> GET_AURA_CAST_GROUP_INFO rsp " +
                            "receivedUUID[${device.uuid}] " +
                            "response:${response.responseData}"
                )
                val rsp = parseJsonToBean(response.responseData, GetGroupInfoRsp::class.java)
                    ?: return
                device.onGroupInfo(rsp)
                loopListeners {
                    it.onGetAuraCastGroupInfo(rsp)
                }
            }

            7945 -> {
                Logger.d(TAG,
                    "parseSpecBusinessResponse() >>> GET_AURA_CAST_GROUP_PARAMETER rsp " +
                            "receivedUUID[${device.uuid}] " +
                            "response:${response.responseData}"
                )
                val rsp = parseJsonToBean(response.responseData, GetGroupParameterRsp::class.java)
                    ?: return
                device.onGroupParameter(rsp)
                loopListeners {
                    it.onGetAuraCastGroupParameter(rsp)
                }
            }

            7946 -> {
                Logger.d(TAG,
                    "parseSpecBusinessResponse() >>> RENAME_AURA_CAST_GROUP_NAME rsp " +
                            "receivedUUID[${device.uuid}] " +
                            "response:${response.responseData}"
                )
                val rsp = parseJsonToBean(response.responseData, BasicResponse::class.java)
                    ?: return
                loopListeners {
                    it.onRenameAuraCastGroup(rsp.success())
                }
            }

            // The group info sits under a "payload" key. Bad JSON, a missing key or a failed parse
            // stops here without a message. Listeners are told through onUpnpSetCastGroup, with
            // this device's uuid as a string.
            7947 -> {
                Logger.d(TAG,
                    "parseSpecBusinessResponse() >>> NOTIFY_AURA_CAST_GROUP_INFO rsp " +
                            "receivedUUID[${device.uuid}] " +
                            "response:${response.responseData}"
                )
                val payload = kotlin.runCatching {
                    JSONObject(response.responseData).getJSONObject("payload").toString()
                }.getOrNull() ?: return
                val rsp = parseJsonToBean(payload, GetGroupInfoRsp::class.java)
                    ?: return
                device.onGroupInfo(rsp)
                loopListeners {
                    it.onUpnpSetCastGroup(device.uuid.toString(), rsp)
                }
            }

            // This unwraps the "payload" object in the same way as 7947. It then caches the
            // parameter and reports it through the same callback as 7945.
            7948 -> {
                Logger.d(TAG,
                    "parseSpecBusinessResponse() >>> NOTIFY_AURA_CAST_GROUP_PARAMETER rsp " +
                            "receivedUUID[${device.uuid}] " +
                            "response:${response.responseData}"
                )
                val payload = kotlin.runCatching {
                    JSONObject(response.responseData).getJSONObject("payload").toString()
                }.getOrNull() ?: return
                val rsp = parseJsonToBean(payload, GetGroupParameterRsp::class.java)
                    ?: return
                device.onGroupParameter(rsp)
                loopListeners {
                    it.onGetAuraCastGroupParameter(rsp)
                }
            }

            7949 -> {
                Logger.d(TAG,
                    "parseSpecBusinessResponse() >>> SWITCH_AURACAST_STEREO_CHANNEL rsp " +
                            "receivedUUID[${device.uuid}] " +
                            "response:${response.responseData}"
                )
                val rsp = parseJsonToBean(response.responseData, BasicResponse::class.java)
                    ?: return
                loopListeners {
                    it.onSwitchAuraCastStereoChannel(rsp.success())
                }
            }

            else -> {
                (lastReqCommand as? AttachOneGattCommand)?.apply {
                    // This is the fallback for codes not listed above. It acts only when the last
                    // started command is an AttachOneGattCommand whose commandID equals this
                    // response code. In that case the data is parsed into the command's
                    // targetRspType and given to onAttachCommandReceived. Any other code, a null
                    // type or a failed parse does nothing here.
                    if (response.responsedCode == commandID) {
                        targetRspType?.also { type ->
                            val rsp = parseJsonToBean(
                                response.responseData,
                                type
                            ) ?: return
                            loopListeners {
                                it.onAttachCommandReceived(rsp)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * An attach command without a gattCommand returns without sending anything.
     */
    override fun sendAttachCommand(command: AttachOneCommand, port: String?) {
        sendOrWait(command.gattCommand ?: return)
    }

    /**
     * Only listeners that implement IOneDeviceListener are called; any other listener in the proxy
     * is skipped.
     */
    private fun loopListeners(cb: (IOneDeviceListener) -> Unit) {
        listenerProxy.getter().filterIsInstance<IOneDeviceListener>().forEach(cb)
    }

    /**
     * When called from a send job this runs on that job's send thread, so listeners get the
     * callback off the main thread.
     */
    private fun notifyWriteSuccess(bytes: ByteArray) {
        listenerProxy.getter().forEach { listener ->
            if (listener is IOneDeviceListener) {
                listener.onCharacteristicWriteSuccess(bytes)
            }
        }
    }

    /**
     * Called for both partial and complete responses. The log looks up the matching command name
     * for the code through EnumCommandMapping.
     */
    private fun notifyReceived(rsp: BLEResponse) {
        Logger.d(
            TAG,
            "notifyReceived() >>> : wifiCommandName = " + with(EnumCommandMapping) { rsp.responsedCode.wifiCmd() }
                .toString() + " response = $rsp"
        )
        // These two codes move the connection forward before listeners are told: 4116 calls
        // onPrePair, and 4115 calls onGattConnected with the mtuSize stored in onMtuChanged.
        if (4116 == rsp.responsedCode) {
            onPrePair()
        } else if (4115 == rsp.responsedCode) {
            onGattConnected(mtuSize)
        }

        listenerProxy.getter().forEach { listener ->
            if (listener is IOneDeviceListener) {
                listener.onResponseReceived(rsp)
            }
        }
    }

    companion object {
        private const val TAG = "OneGattSession"
    }
}
