/*
 * Bridges a dashboard screen to a connected speaker or light. updateDevice holds the current
 * BaseDevice, and the command methods run only when it is the right product line type. Each device
 * reports through a listener picked by product line. These listeners turn callbacks into LiveData:
 * connection status, MTU, volume, mute and play state, track info, a status label and a rolling
 * list of the five latest payloads. OTA helpers fetch a remote update model, build a PartyBox or
 * PartyLight OTA task, and keep the last task so a cancel call can reach it.
 */
package com.quavorio

import android.app.Activity
import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import com.quavorio.command.HttpResponseCastException
import com.quavorio.command.TimeoutException
import com.quavorio.command.WriteBytesCharacteristicException
import com.quavorio.command.WriteCmdCharacteristicException
import com.quavorio.command.common.IGeneralCommand
import com.quavorio.command.one.EnumCommandMapping
import com.quavorio.command.one.GetDeviceInfoAttachOneCommand
import com.quavorio.command.one.bean.BasicResponse
import com.quavorio.command.one.bean.C4aPermissionStatusResponse
import com.quavorio.command.one.bean.EQListResponse
import com.quavorio.command.one.bean.FeatureSupport
import com.quavorio.command.one.bean.FeatureSupportResponse
import com.quavorio.command.one.bean.GetOtaAccessPointResponse
import com.quavorio.command.partybox.gatt.auth.EnumAuthAction
import com.quavorio.command.partybox.spp.rsp.BaseSppRspCommand
import com.quavorio.connect.BaseGattSession
import com.quavorio.connect.BaseSppSession
import com.quavorio.connect.EnumConnectionStatus
import com.quavorio.connect.PartyBoxGattSession
import com.quavorio.connect.PartyBoxSppSession
import com.quavorio.connect.listener.IBaseSPPListener
import com.quavorio.connect.listener.IGattListener
import com.quavorio.connect.listener.IOneDeviceListener
import com.quavorio.connect.listener.IPartyBoxDeviceListener
import com.quavorio.connect.listener.IPartyBoxSppListener
import com.quavorio.connect.listener.IPartyLightDeviceListener
import com.quavorio.connect.listener.IPortableDeviceListener
import com.quavorio.connect.session.OneBusiness
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.PartyLightDevice
import com.quavorio.discover.bean.PortableDevice
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.OneBTDevice
import com.quavorio.discover.info.EnumOtaCrcType
import com.quavorio.discover.info.EnumProductLine
import com.quavorio.discover.util.Tools
import com.quavorio.eq.EQExts
import com.quavorio.log.Logger
import com.quavorio.ota.FirmwareUpdateStatus
import com.quavorio.ota.PartyBoxDeviceOtaFetchTask
import com.quavorio.ota.RemoteUpdateModel
import com.quavorio.task.partybox.ota.PartyBoxOtaTask
import com.quavorio.task.partylight.PartyLightOtaTask
import com.quavorio.thread.DISPATCHER_API
import com.quavorio.thread.DISPATCHER_DEFAULT
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.raltator.ble.entity.BLEResponse
import com.raltator.ble.model.HBApInfo
import com.raltator.ble.model.HBBLEDeviceInfo
import com.galsaza.utils.GsonUtil
import com.raltator.ble.utils.HexUtil
import com.ralteto.one.configuration.AppConfigurationUtils
import com.galsaza.utils.cloudRequest.model.CheckFWResp

import java.util.LinkedList
import java.util.Queue

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Coroutines launched here run in viewModelScope, so they are cancelled when the ViewModel is
 * cleared, and any in-flight LiveData updates from them stop with it.
 */
class DashboardDialogViewModel : ViewModel() {

    companion object {
        private const val TAG = "DashboardDialogViewModel"
    }

    /**
     * Set only by connectBLE and read by disconnectBLE, so it still points at the listener that
     * was registered at connect time.
     */
    private var _deviceListener: IGattListener? = null
    /**
     * The single current device. Every command method reads this and returns without doing
     * anything when it is null or of the wrong product line type.
     */
    private val _baseDevice: MutableLiveData<BaseDevice<*, *, *, *, *, *>> = MutableLiveData()
    val baseDevice: LiveData<BaseDevice<*, *, *, *, *, *>>
        get() = _baseDevice

    /**
     * Recomputed whenever a new device is set, so the screen can switch layout per product line.
     */
    val dashboardStyle: LiveData<EnumProductLine> = _baseDevice.map {
        it.productLine
    }

    private val _bleConnectionStatus: MutableLiveData<EnumConnectionStatus> =
        MutableLiveData(EnumConnectionStatus.DISCONNECTED)
    val bleConnectionStatus: LiveData<EnumConnectionStatus>
        get() = _bleConnectionStatus

    private val _sppConnectionStatus: MutableLiveData<EnumConnectionStatus> =
        MutableLiveData(EnumConnectionStatus.DISCONNECTED)
    val sppConnectionStatus: LiveData<EnumConnectionStatus>
        get() = _sppConnectionStatus

    /**
     * "-1" marks an unknown MTU. It is written back on every GATT disconnect and by disconnectBLE.
     */
    private val _mtuSize: MutableLiveData<String> = MutableLiveData("-1")
    val mtuSize: LiveData<String>
        get() = _mtuSize

    /**
     * Observers always get a fresh queue object. postValue below never changes a queue after it
     * has been posted.
     */
    private val _receivedPayloads: MutableLiveData<Queue<String>> = MutableLiveData()
    val receivedPayloads: LiveData<Queue<String>>
        get() = _receivedPayloads
    /**
     * Synchronous copy of the last posted queue. postValue on LiveData delivers later on the main
     * thread, so reading _receivedPayloads.value right after a post could return an older queue
     * and drop entries.
     */
    private var latestPayloads: Queue<String>? = null

    private val _deviceInfo: MutableLiveData<String> = MutableLiveData()
    val deviceInfo: LiveData<String>
        get() = _deviceInfo

    /**
     * Holds labels such as "SENDING", "RECEIVED", "WRITE SUCCESS", the error labels from
     * handleException, and "OTA Available"/"OTA Unavailable". It is internal so other code in this
     * module can write it too.
     */
    internal val _commandSendStatusDisplay = MutableLiveData<String>("IDLE")
    val commandSendStatusDisplay: LiveData<String>
        get() = _commandSendStatusDisplay

    /**
     * Declare session priority to decide which connect mode should be use when send commands to
     * JBL One Series devices.
     *
     * It means only the JBL One Series devices have multi session.
     * */
    var sessionPriority: EnumSessionPriority = EnumSessionPriority.WIFI

    /**
     * Filled by the PartyBox remote config callback or by the PartyLight flow.
     * startOrResumePartyBoxDfu reads it and returns early while it is null.
     */
    private val _otaModel = MutableLiveData<RemoteUpdateModel?>()

    /**
     * Each read of volume calls map again and returns a new LiveData. For example, 35 is shown as
     * "Vol[35]".
     */
    private val _volume = MutableLiveData(0)
    val volume: LiveData<String>
        get() = _volume.map {
            "Vol[$it]"
        }

    private val _isMute = MutableLiveData(false)
    val isMute: LiveData<String>
        get() = _isMute.map {
            "isMute[$it]"
        }

    private val _isPlay = MutableLiveData(false)
    val isPlay: LiveData<String>
        get() = _isPlay.map {
            "isPlay[$it]"
        }

    private val _songName = MutableLiveData<String?>(null)
    val songName: LiveData<String?> = _songName

    private val _artistName = MutableLiveData<String?>(null)
    val artistName: LiveData<String?> = _artistName

    private val  _isGoogleCastEnable = MutableLiveData<Boolean>()
    val isGoogleCastEnable: LiveData<Boolean>
        get() = _isGoogleCastEnable

    /**
     * Set only by onGetOTAAccessPoint. getJBLCheckFwVersion returns null until it holds a value,
     * so getJBLOtaAccessPoint must be called and answered first.
     */
    private val getOtaAccessPointRsp = MutableLiveData<GetOtaAccessPointResponse?>()

    /**
     * Uses postValue throughout, so the fetch task may call back from a background thread. A null
     * model, or a model with no update, shows "OTA Unavailable".
     */
    private val remotePartyBoxOtaConfigListener = FirmwareUpdateStatus { model ->
        _otaModel.postValue(model)
        postValue(_receivedPayloads, "$model")
        _commandSendStatusDisplay.postValue(
            if (model != null && model.isUpdateAvailable()) {
                "OTA Available"
            } else {
                "OTA Unavailable"
            }
        )
    }

    /**
     * Both DFU listeners get this ViewModel, so DFU progress can be reported through its LiveData.
     */
    val partyBoxDfuFlowListener = PartyBoxDfuFlowListener(this)
    internal val partyLightDfuFlowListener = PartyLightDfuFlowListener(this)
    /**
     * Only the most recent task is kept. Starting a new OTA replaces it, and the cancel methods
     * act on whatever is stored here.
     */
    private var lastPartyBoxOtaTask: PartyBoxOtaTask? = null
    private var lastPartyLightOtaTask: PartyLightOtaTask? = null

    /**
     * The PartyLight listener has no volume or mute callbacks. It only tracks GATT state, MTU,
     * errors and raw payloads shown as hex.
     */
    private val partyLightListener = object : IPartyLightDeviceListener {

        override fun onGattStatusChanged(
            status: EnumConnectionStatus,
            session: BaseGattSession<*, *, *>,
        ) {
            handleGattStatusChange(status, session)
        }

        override fun onGattMtuChanged(size: Int, session: BaseGattSession<*, *, *>) {
            handleMTUChanged(size)
        }

        override fun onCommandReceived(
            device: BaseBTDevice<*, *>,
            sendCommand: IGeneralCommand?,
            receivedCommand: IGeneralCommand,
        ) {
            // The status is posted before the payload. Both go through postValue because GATT
            // callbacks do not arrive on the main thread.
            _commandSendStatusDisplay.postValue("RECEIVED")
            postValue(_receivedPayloads, HexUtil.byte2HexStr(receivedCommand.payload))
        }

        override fun onGattException(e: Exception, session: BaseGattSession<*, *, *>) {
            handleException(e)
        }
    }

    /**
     * Same handling as partyLightListener, plus volume and mute, which feed the "Vol[..]" and
     * "isMute[..]" displays.
     */
    private val partyBoxListener = object : IPartyBoxDeviceListener {

        override fun onGattStatusChanged(
            status: EnumConnectionStatus,
            session: BaseGattSession<*, *, *>,
        ) {
            handleGattStatusChange(status, session)
        }

        override fun onGattMtuChanged(size: Int, session: BaseGattSession<*, *, *>) {
            handleMTUChanged(size)
        }

        override fun onCommandReceived(
            device: BaseBTDevice<*, *>,
            sendCommand: IGeneralCommand?,
            receivedCommand: IGeneralCommand,
        ) {
            _commandSendStatusDisplay.postValue("RECEIVED")
            val payload = receivedCommand.payload
            val strPayload = HexUtil.byte2HexStr(payload)
            postValue(_receivedPayloads, strPayload)
        }

        override fun onGattException(e: Exception, session: BaseGattSession<*, *, *>) {
            handleException(e)
        }

        override fun onVolume(volume: Int) {
            _volume.postValue(volume)
        }

        override fun onMute(isMute: Boolean) {
            _isMute.postValue(isMute)
        }
    }

    /**
     * The portable listener behaves the same as the PartyBox one. Only the listener interface type
     * differs.
     */
    private val portableListener = object : IPortableDeviceListener {
        override fun onGattStatusChanged(
            status: EnumConnectionStatus,
            session: BaseGattSession<*, *, *>,
        ) {
            handleGattStatusChange(status, session)
        }

        override fun onGattMtuChanged(size: Int, session: BaseGattSession<*, *, *>) {
            handleMTUChanged(size)
        }

        override fun onCommandReceived(
            device: BaseBTDevice<*, *>,
            sendCommand: IGeneralCommand?,
            receivedCommand: IGeneralCommand,
        ) {
            _commandSendStatusDisplay.postValue("RECEIVED")
            val payload = receivedCommand.payload
            val strPayload = HexUtil.byte2HexStr(payload)
            postValue(_receivedPayloads, strPayload)
        }

        override fun onGattException(e: Exception, session: BaseGattSession<*, *, *>) {
            handleException(e)
        }

        override fun onVolume(volume: Int) {
            _volume.postValue(volume)
        }

        override fun onMute(isMute: Boolean) {
            _isMute.postValue(isMute)
        }
    }

    /**
     * Receives both raw BLE responses (onResponseReceived, parsed by handleJBLOneJsonBody) and
     * callbacks the session has already parsed. All of them end up in the payload list or in the
     * media LiveData.
     */
    private val jblOneListener = object : IOneDeviceListener {
        override fun onAttachCommandReceived(o: Any) {
            _commandSendStatusDisplay.postValue("RECEIVED")
            postValue(_receivedPayloads, o.toString())
        }

        override fun onRspSuccess(cmd: String?, content: String?, port: String?) {
            _commandSendStatusDisplay.postValue("RECEIVED")
            // A null content is still recorded, as an empty entry, so the list shows that a
            // response came in.
            postValue(_receivedPayloads, content ?: "")
        }

        override fun onRspFailure(cmd: String?, e: Exception, port: String?) {
            handleException(e)
        }

        override fun onGattStatusChanged(
            status: EnumConnectionStatus,
            session: BaseGattSession<*, *, *>,
        ) {
            handleGattStatusChange(status, session)
        }

        override fun onGattMtuChanged(size: Int, session: BaseGattSession<*, *, *>) {
            handleMTUChanged(size)
        }

        override fun onCharacteristicWriteSuccess(bytes: ByteArray) {
            _commandSendStatusDisplay.postValue("WRITE SUCCESS")
        }

        override fun onGattException(e: Exception, session: BaseGattSession<*, *, *>) {
            handleException(e)
        }

        override fun onResponseReceived(response: BLEResponse) {
            // Responses without data are dropped before any parsing, so handleJBLOneJsonBody
            // always gets a non-null string.
            val strData = response.responseData ?: return
            val code = response.responsedCode
            handleJBLOneJsonBody(code, strData)
        }

        override fun onVolume(volume: Int) {
            _volume.postValue(volume)
        }

        override fun onPlayStatus(isPlay: Boolean) {
            _isPlay.postValue(isPlay)
        }

        override fun onMute(isMute: Boolean) {
            _isMute.postValue(isMute)
        }

        override fun onFeatureSupport(featureSupport: FeatureSupport) {
            postValue(_receivedPayloads, GsonUtil.parseBeanToJson(featureSupport))
        }

        override fun onEQList(eqListResponse: EQListResponse) {
            postValue(_receivedPayloads, GsonUtil.parseBeanToJson(eqListResponse))
        }

        override fun receivedUPNPNotify(body: String, uuid: String) {
            Logger.d(TAG, "receivedUPNPNotify() >>> uuid[$uuid] body:$body")
        }

        override fun onSongName(songName: String?) {
            _songName.postValue(songName)
        }

        override fun onArtistName(artistName: String?) {
            _artistName.postValue(artistName)
        }

        override fun onGetOTAAccessPoint(response: GetOtaAccessPointResponse) {
            postValue(_receivedPayloads, GsonUtil.parseBeanToJson(response))
            // Stored as well as shown, because getJBLCheckFwVersion needs this response later.
            getOtaAccessPointRsp.postValue(response)
        }

        override fun onC4aPermissionStatus(response: C4aPermissionStatusResponse) {
             // Only a successful response changes the cast flag. A failed one leaves the last
             // known value.
             if (response.success()) {
                 _isGoogleCastEnable.postValue(response.getEnable())
             }
        }

        // After a successful logout the cast flag is forced to false, with no fresh status
        // request.
        override fun onRequestGoogleLogout(response: BasicResponse) {
            if (response.success()) {
                _isGoogleCastEnable.postValue(false)
            }
        }

    }

    /**
     * Used for PartyBox SPP sessions. Parsed commands are shown with toString, and raw bytes from
     * onReceived are ignored.
     */
    private val partyBoxSppSessionListener = object : IPartyBoxSppListener {
        override fun onCommandReceived(device: BaseBTDevice<*, *>, receivedCommand: BaseSppRspCommand) {
            postValue(_receivedPayloads, receivedCommand.toString())
        }

        override fun onStatusChanged(status: EnumConnectionStatus, session: BaseSppSession) {
            handleSppStatusChange(status, session, this)
        }

        override fun onReceived(bytes: ByteArray) {
        }
    }

    /**
     * Fallback SPP listener for every other product line. It only tracks connection state.
     */
    private val baseSppSessionListener = object : IBaseSPPListener {

        override fun onStatusChanged(status: EnumConnectionStatus, session: BaseSppSession) {
            handleSppStatusChange(status, session, this)
        }

        override fun onReceived(bytes: ByteArray) = Unit
    }

    /**
     * Fixed JSON body that setJBLOneCastGroup sends as is. Nothing in this class edits or parses
     * it.
     */
    private val demoSetCastGroupJson = "{\n" +
            "  \"group_info\": {\n" +
            "    \"disabled\": false,\n" +
            "    \"group\": {\n" +
            "      \"group_id\": \"7c49\",\n" +
            "      \"id\": \"78669d1c7d92\",\n" +
            "      \"name\": \"JBL Charge 5 Wi-Fi\",\n" +
            "      \"p2p_mac\": \"7a:66:9d:1c:7d:93\",\n" +
            "      \"type\": \"multichannel\"\n" +
            "    },\n" +
            "    \"members\": [\n" +
            "      {\n" +
            "        \"channel\": [\n" +
            "          \"front_right\"\n" +
            "        ],\n" +
            "        \"color_id\": 1,\n" +
            "        \"crc\": \"278d\",\n" +
            "        \"device_name\": \"JBL Charge 5 Wi-Fi\",\n" +
            "        \"friendly_name\": \"JBL Charge 5 Wi-Fi\",\n" +
            "        \"id\": \"78669d1c7d92\"\n" +
            "      },\n" +
            "      {\n" +
            "        \"channel\": [\n" +
            "          \"front_left\"\n" +
            "        ],\n" +
            "        \"color_id\": 1,\n" +
            "        \"crc\": \"7c5e\",\n" +
            "        \"device_name\": \"JBL Charge 5 Wi-Fi\",\n" +
            "        \"friendly_name\": \"Stereo\",\n" +
            "        \"id\": \"287e8016a118\"\n" +
            "      }\n" +
            "    ]\n" +
            "  },\n" +
            "  \"password\": \"PASSWORD_PLACEHOLDER\"\n" +
            "}"

    /* Being APICALL */
    fun updateDevice(device: BaseDevice<*, *, *, *, *, *>) {
        // Runs on the fast main dispatcher because the LiveData .value setters below must be
        // called on the main thread.
        viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            // A device handed over before is let go first, so only the current one reports here.
            _baseDevice.value?.unregisterDeviceListener(getDeviceListener())
            // getDeviceListener picks the listener from _baseDevice.value's product line. The old
            // listener must therefore be looked up before this assignment, and the new one after
            // it.
            _baseDevice.value = device
            _deviceInfo.value = device.toString()
            _bleConnectionStatus.value = device.gattSession?.state
            device.registerDeviceListener(getDeviceListener())
            // Initial queries are sent only when the OneDevice can already accept commands. Their
            // replies arrive later through jblOneListener.
            if (device is OneDevice && device.getAbleSendCmd()) {
                device.getFeatureSupport()
                device.getC4aPermissionStatus()
                // Seeded from the device's cached state. onC4aPermissionStatus overwrites it once
                // the status reply arrives.
                _isGoogleCastEnable.value = device.isChromeCastEnabled()
            }
        }
    }

    /**
     * Detaches the listener only. GATT and SPP sessions are left as they are.
     */
    fun onDestroy() {
        val baseDevice = _baseDevice.value ?: return
        baseDevice.unregisterDeviceListener(getDeviceListener())
    }

    fun clearRecentPayloads() {
        // Uses .value, so this must be called on the main thread. Nulling latestPayloads stops the
        // next postValue from copying the old entries back.
        _receivedPayloads.value = EvictingQueue<String>(5)
        synchronized(this) { latestPayloads = null }
    }

    /* Being BLE GATT */
    fun connectBLE(context: Context) {
        val baseDevice = _baseDevice.value ?: return
        val gattSession = baseDevice.gattSession ?: return
        // Shows the session's current MTU before connecting. onGattMtuChanged replaces it once
        // negotiated.
        _mtuSize.value = gattSession.mtuSize.toString()
        // Kept in a field so disconnectBLE can unregister the same listener instance.
        _deviceListener = getDeviceListener()
        baseDevice.registerDeviceListener(_deviceListener)
        gattSession.connect(context)
    }

    fun disconnectBLE() {
        // Local state is reset first, then the listener is removed. Disconnect callbacks that
        // arrive afterwards are then not routed to this listener.
        _receivedPayloads.value = EvictingQueue<String>(5)
        synchronized(this) { latestPayloads = null }
        _mtuSize.value = "-1"
        _bleConnectionStatus.value = EnumConnectionStatus.DISCONNECTED
        _deviceListener?.apply {
            _baseDevice.value?.unregisterDeviceListener(this)
        }
        _baseDevice.value?.gattSession?.disconnect()
    }


    /* Being SPP Session */
    fun connectSPP(context: Context) {
        // The listener is chosen by product line. handleSppStatusChange removes it on
        // DISCONNECTED, so each connect registers it again.
        val baseDevice = _baseDevice.value ?: return
        val bleDevice = baseDevice.bleDevice ?: return
        val sppSession = bleDevice.sppSession
        sppSession?.apply {
            registerConnectionListener(getSppSessionListener())
            connect(context)
        }
    }

    fun disconnectSPP() {
        // The payload list is cleared even when there is no device or SPP session to disconnect.
        _receivedPayloads.value = EvictingQueue<String>(5)
        synchronized(this) { latestPayloads = null }
        val baseDevice = _baseDevice.value ?: return
        val bleDevice = baseDevice.bleDevice ?: return
        val sppSession = bleDevice.sppSession
        sppSession?.apply {
            disconnect()
        }
    }

    /**
     * These methods for party box
     * */
    fun getPartyBoxDevInfo() {
        // PartyBox commands mark "SENDING" and go out over the device's BLE protocol. The reply
        // reaches partyBoxListener.onCommandReceived, which switches the label to "RECEIVED".
        val baseDevice = _baseDevice.value
        if (baseDevice !is PartyBoxDevice) return
        _commandSendStatusDisplay.value = "SENDING"
        baseDevice.reqDeviceInfo(baseDevice.getBLEProtocol())
    }

    fun setPartyBoxDevInfo(contentBytes: ByteArray) {
        val baseDevice = _baseDevice.value
        if (baseDevice !is PartyBoxDevice) return
        _commandSendStatusDisplay.value = "SENDING"
        baseDevice.setDeviceInfo(baseDevice.getBLEProtocol(), contentBytes)
    }

    fun getPartyBoxDfuInfo() {
        val baseDevice = _baseDevice.value
        if (baseDevice !is PartyBoxDevice) return
        _commandSendStatusDisplay.value = "SENDING"
        // Sent with a null argument, unlike the other PartyBox calls, which pass getBLEProtocol().
        baseDevice.getDfuInfo(null)
    }

    /**
     * These methods for portable
     * */
    fun getPortableDevInfo() {
        val baseDevice = _baseDevice.value
        if (baseDevice !is PortableDevice) return
        _commandSendStatusDisplay.value = "SENDING"
        // Portable commands take no protocol argument. Replies come back through portableListener.
        baseDevice.reqDeviceInfo()
    }

    fun setPortableDevInfo(contentBytes: ByteArray) {
        val baseDevice = _baseDevice.value
        if (baseDevice !is PortableDevice) return
        _commandSendStatusDisplay.value = "SENDING"
        baseDevice.setDeviceInfo(contentBytes)
    }

    /**
     * These methods for JBL One
     * */
    private fun getJblOneSpecChannelBusiness(): OneBusiness? {
        val baseDevice = _baseDevice.value
        if (baseDevice !is OneDevice) return null
        val business = when (sessionPriority) {
            EnumSessionPriority.WIFI -> baseDevice.wifiSession
            EnumSessionPriority.BLE -> baseDevice.gattBusiness
            EnumSessionPriority.AUTO -> baseDevice.adaptBusiness
        }
        return business
    }

    fun getJBLOneDevInfo() {
        val business = getJblOneSpecChannelBusiness()
        business ?: return
        _commandSendStatusDisplay.value = "SENDING"
        // The reply comes back through jblOneListener (onAttachCommandReceived or onRspSuccess),
        // which sets "RECEIVED".
        business.sendAttachCommand(GetDeviceInfoAttachOneCommand())
    }

    fun setJBLOneDevName(name: String) {
        val business = getJblOneSpecChannelBusiness()
        business ?: return
        _commandSendStatusDisplay.value = "SENDING"
        business.sendSetDeviceName(name)
    }

    fun getJBLOneAPList() {
        val business = getJblOneSpecChannelBusiness()
        business ?: return
        _commandSendStatusDisplay.value = "SENDING"
        business.getAPList()
    }

    fun setJBLOneCastGroup() {
        val business = getJblOneSpecChannelBusiness()
        business ?: return
        _commandSendStatusDisplay.value = "SENDING"
        // Always sends the fixed demoSetCastGroupJson body. There is no parameter.
        business.setCastGroup(demoSetCastGroupJson)
    }

    fun getJBLOneVolume() {
        val business = getJblOneSpecChannelBusiness()
        business ?: return
        _commandSendStatusDisplay.value = "SENDING"
        business.getRemoteVolume()
    }

    fun getJBLOneFeatSupport() {
        val business = getJblOneSpecChannelBusiness()
        business ?: return
        _commandSendStatusDisplay.value = "SENDING"
        business.getFeatureSupport()
    }

    fun getJBLOneEQList() {
        val business = getJblOneSpecChannelBusiness()
        business ?: return
        _commandSendStatusDisplay.value = "SENDING"
        business.getEQList()
    }

    /**
     * Playback commands do not touch the status label. Play state comes back through onPlayStatus.
     */
    fun playMusic() {
        val business = getJblOneSpecChannelBusiness()
        business ?: return
        business.playMusic()
    }

    fun pauseMusic() {
        val business = getJblOneSpecChannelBusiness()
        business ?: return
        business.pauseMusic()
    }

    fun prevMusic() {
        val business = getJblOneSpecChannelBusiness()
        business ?: return
        business.prevMusic()
    }

    fun nextMusic() {
        val business = getJblOneSpecChannelBusiness()
        business ?: return
        business.nextMusic()
    }

    fun volumeUp() {
        val business = getJblOneSpecChannelBusiness()
        business ?: return
        val baseDevice = baseDevice.value
        baseDevice ?: return
        // Steps by 5 from the device's current volume. For example, 40 sends 45. The new value is
        // reported back through onVolume.
        val incVolume = baseDevice.volume + 5
        business.setRemoteVolume(incVolume)
    }

    fun volumeDown() {
        val business = getJblOneSpecChannelBusiness()
        business ?: return
        val baseDevice = baseDevice.value
        baseDevice ?: return
        // Steps down by 5. For example, 40 sends 35.
        val decVolume = baseDevice.volume - 5
        business.setRemoteVolume(decVolume)
    }

    /**
     * Needs a PartyBoxDevice with a BLE device, a non-blank pid and a firmware version, and
     * returns silently otherwise. The result arrives in remotePartyBoxOtaConfigListener.
     */
    fun fetchPartyBoxRemoteOtaConfigAndDownload(context: Context) {
        val baseDeviceValue = _baseDevice.value
        if (baseDeviceValue !is PartyBoxDevice) return
        val bleDevice = baseDeviceValue.bleDevice ?: return
        val pid = bleDevice.pid
        if (pid.isNullOrBlank()) return
        val fwv = bleDevice.firmwareVersion ?: return
        executeDownload(context, pid, fwv)
    }

    /**
     * The returned Job covers only fetching and task setup. The OTA run itself is launched
     * separately in viewModelScope, so cancelling this Job does not stop it. cancelPartyLightDfu
     * does that.
     */
    fun executePartyLightOtaFlow(context: Context): Job {
        return viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            val baseDeviceValue = _baseDevice.value
            if (baseDeviceValue !is PartyLightDevice) return@launch
            val bleDevice = baseDeviceValue.bleDevice ?: return@launch
            val pid = bleDevice.pid
            if (pid.isNullOrBlank()) return@launch
            val fwv = bleDevice.firmwareVersion ?: return@launch
            // The update model is fetched on the API dispatcher. The code then resumes on the main
            // dispatcher, so the .value writes below are allowed.
            val model = withContext(DISPATCHER_API) {
                fetchPartyLightUpdateModel(pid, fwv, context)
            }
            if (model != null && model.isUpdateAvailable()) {
                _otaModel.value = model
                postValue(_receivedPayloads, model.toString())
                _commandSendStatusDisplay.value = "OTA Available"
                val version = model.releaseVersion
                // "OTA Available" is already shown at this point. A blank version or file path
                // still ends the flow without creating a task.
                if (version.isNullOrBlank()) return@launch
                val filePath = model.localFilePath
                if (filePath.isNullOrBlank()) return@launch
                val partyLightOtaTask = PartyLightOtaTask(baseDeviceValue, version, filePath)
                partyLightOtaTask.registerListener(partyLightDfuFlowListener)
                lastPartyLightOtaTask = partyLightOtaTask
                // The CRC type comes from app configuration keyed by pid. A null pid passes null
                // to EnumOtaCrcType.from.
                val crcType = EnumOtaCrcType.from(baseDeviceValue.pid?.let { AppConfigurationUtils.otaCrcType(it) })
                viewModelScope.launch(DISPATCHER_DEFAULT) {
                    runPartyLightOta(partyLightOtaTask, context, crcType, this@DashboardDialogViewModel)
                }
            } else {
                _commandSendStatusDisplay.value = "OTA Unavailable"
            }
        }
    }

    /**
     * Does nothing if no PartyLight task was ever created. The listener is removed only after
     * cancelOta returns.
     */
    fun cancelPartyLightDfu() {
        viewModelScope.launch(DISPATCHER_DEFAULT) {
            lastPartyLightOtaTask?.apply {
                cancelOta()
                unregisterListener(partyLightDfuFlowListener)
            }
        }
    }

    private fun executeDownload(context: Context, pid: String, firmwareVer: String) {
        // Only builds the fetch task. The actual fetch runs on the API dispatcher. The outcome is
        // reported through remotePartyBoxOtaConfigListener.
        val ota = PartyBoxDeviceOtaFetchTask(pid, "99.99.99", firmwareVer, remotePartyBoxOtaConfigListener)
        viewModelScope.launch(DISPATCHER_API) {
            // Qualified with the package name so the top-level function is called, not this
            // private member.
            com.quavorio.executeDownload(ota, context)
        }
    }

    /**
     * Requires a model from a prior fetch, with both a release version and a local file. The
     * device's SPP session must be a PartyBoxSppSession. The GATT session is optional and becomes
     * null if it is of another type.
     */
    fun startOrResumePartyBoxDfu() {
        val model = _otaModel.value ?: return
        val releaseVersion = model.releaseVersion
        if (releaseVersion.isNullOrBlank()) return
        val localFilePath = model.localFilePath
        if (localFilePath.isNullOrBlank()) return
        val baseDeviceValue = _baseDevice.value
        if (baseDeviceValue !is PartyBoxDevice) return
        val sppSession = baseDeviceValue.sppSession
        if (sppSession !is PartyBoxSppSession) return
        val bleSession = baseDeviceValue.gattSession
        val partyBoxOtaTask = PartyBoxOtaTask(sppSession, bleSession as? PartyBoxGattSession)
        partyBoxOtaTask.registerListener(partyBoxDfuFlowListener)
        lastPartyBoxOtaTask = partyBoxOtaTask
        // CRC type is resolved the same way as in the PartyLight flow.
        val crcType = EnumOtaCrcType.from(baseDeviceValue.pid?.let { AppConfigurationUtils.otaCrcType(it) })
        viewModelScope.launch(DISPATCHER_DEFAULT) {
            com.quavorio.startOrResumePartyBoxDfu(partyBoxOtaTask, crcType, releaseVersion, localFilePath, this@DashboardDialogViewModel)
        }
    }

    fun cancelPartyBoxDfu() {
        viewModelScope.launch(DISPATCHER_DEFAULT) {
            // Only the latest PartyBox task is cancelled. Earlier tasks were already replaced in
            // lastPartyBoxOtaTask.
            lastPartyBoxOtaTask?.apply {
                cancelOta()
                unregisterListener(partyBoxDfuFlowListener)
            }
        }
    }

    /**
     * Returns null when no device is set or its product line has no listener here.
     */
    private fun getDeviceListener(): IGattListener? {
        val baseDevice = _baseDevice.value ?: return null
        return when (baseDevice.productLine) {
            EnumProductLine.ONE -> jblOneListener
            EnumProductLine.PORTABLE -> portableListener
            EnumProductLine.PARTY_BOX -> partyBoxListener
            EnumProductLine.PARTY_LIGHT -> partyLightListener
            else -> {
                null
            }
        }
    }

    private fun handleGattStatusChange(
        status: EnumConnectionStatus,
        session: BaseGattSession<*, *, *>,
    ) {
        when (status) {
            EnumConnectionStatus.DISCONNECTED -> {
                // A lost connection invalidates the negotiated MTU, so it is reset to "-1".
                _mtuSize.postValue("-1")
            }
            EnumConnectionStatus.CONNECTED -> {
                val device = session.device
                // On connect, a OneBTDevice requests its feature support at once. The answer
                // arrives via onFeatureSupport or onResponseReceived.
                if (device is OneBTDevice) {
                    device.getFeatureSupport()
                }
            }
            else -> {
            }
        }
        // Posted after the branch, so every status, including the ones ignored above, reaches
        // observers.
        _bleConnectionStatus.postValue(status)
    }

    private fun handleMTUChanged(size: Int) {
        _mtuSize.postValue("$size")
    }

    /**
     * The first matching type wins. Any exception not listed shows "UNKNOWN".
     */
    private fun handleException(e: Exception) {
        _commandSendStatusDisplay.postValue(
            when (e) {
                is TimeoutException -> "TIMEOUT"
                is WriteCmdCharacteristicException -> "WRITE CMD ERR"
                is WriteBytesCharacteristicException -> "WRITE BYTES ERR"
                is HttpResponseCastException -> "HTTP ERR"
                else -> "UNKNOWN"
            }
        )
    }

    // Keeps only the latest 5 payloads
    @Synchronized
    private fun postValue(_payloads: MutableLiveData<Queue<String>>, s: String) {
        // Each post builds a new EvictingQueue of capacity 5 from the latest posted queue, so a
        // queue already handed to observers is never changed. @Synchronized serializes callers
        // from different listener threads.
        val queue: Queue<String> = EvictingQueue<String>(5)
        latestPayloads?.forEach { queue.offer(it) }
        queue.offer(s)
        latestPayloads = queue
        _payloads.postValue(queue)
    }

    private fun handleJBLOneJsonBody(code: Int, strData: String) {
        // The raw response code is matched against each command's bleCmd. Unmatched codes and JSON
        // that fails to parse are dropped without any status change.
        if (code == EnumCommandMapping.GET_DEVICE_INFO.bleCmd) {
            val deviceInfo = GsonUtil.parseJsonToBean(strData, HBBLEDeviceInfo::class.java)
                ?: return
            postValue(_receivedPayloads, deviceInfo.toString())
        } else if (code == EnumCommandMapping.LP_GET_AP_LIST_CMD.bleCmd) {
            val hbApInfo = GsonUtil.parseJsonToBean(strData, HBApInfo::class.java) ?: return
            // The AP list is shown through Tools.asString, while the other replies are
            // re-serialized to JSON.
            postValue(_receivedPayloads, Tools.asString(hbApInfo))
        } else if (code == EnumCommandMapping.GET_FEATURE_SUPPORT.bleCmd) {
            val featureSupportResponse = GsonUtil.parseJsonToBean(
                strData,
                FeatureSupportResponse::class.java,
            ) ?: return
            postValue(_receivedPayloads, GsonUtil.parseBeanToJson(featureSupportResponse))
        } else if (code == EnumCommandMapping.GET_EQ_LIST.bleCmd) {
            val eqListResponse =
                GsonUtil.parseJsonToBean(strData, EQListResponse::class.java) ?: return
            postValue(_receivedPayloads, GsonUtil.parseBeanToJson(eqListResponse))
        }
    }

    private fun handleSppStatusChange(
        status: EnumConnectionStatus,
        session: BaseSppSession,
        listener: IBaseSPPListener,
    ) {
        when (status) {
            EnumConnectionStatus.DISCONNECTED -> {
                // The listener is removed on disconnect so a later connectSPP does not stack a
                // second registration.
                session.unregisterConnectionListener(listener)
            }
            else -> {

            }
        }
        _sppConnectionStatus.postValue(status)
    }

    private fun getSppSessionListener(): IBaseSPPListener {
        // Without a device, the base listener is used.
        val baseDeviceValue = _baseDevice.value ?: return baseSppSessionListener
        return when (baseDeviceValue.productLine) {
            EnumProductLine.PARTY_BOX -> {
                partyBoxSppSessionListener
            }
            else -> {
                baseSppSessionListener
            }
        }
    }

    /**
     * Returns silently on a blank pid, so the launched helper always gets a non-blank pid.
     */
    internal fun launchOta(baseDevice: PartyBoxDevice, activity: Activity) {
        val pid = baseDevice.pid
        if (pid.isNullOrBlank()) return
        viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            launchOtaPartyBox(baseDevice, activity, this@DashboardDialogViewModel, pid)
        }
    }

    /**
     * PartyLight overload. The same pid check applies, but the helper takes its arguments in a
     * different order.
     */
    internal fun launchOta(baseDevice: PartyLightDevice, activity: Activity) {
        val pid = baseDevice.pid
        if (pid.isNullOrBlank()) return
        viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            launchOtaPartyLight(baseDevice, this@DashboardDialogViewModel, activity, pid)
        }
    }

    internal fun getJBLOtaAccessPoint() {
        val device = _baseDevice.value
        if (device !is OneDevice) return
        // Only sends the request. The reply is stored by onGetOTAAccessPoint for
        // getJBLCheckFwVersion.
        device.getOtaAccessPoint()
    }

    internal suspend fun getJBLCheckFwVersion(): CheckFWResp? {
        val baseDevice = _baseDevice.value
        if (baseDevice !is OneDevice) return null
        // The stored response is set by postValue, so it can still read null right after the
        // access point callback.
        val accessPointRsp = getOtaAccessPointRsp.value
        if (accessPointRsp == null) {
            return null
        }
        // The network check runs on the API dispatcher. The outcome, success or failure text, is
        // added to the payload list either way.
        val resp = withContext(DISPATCHER_API) {
            getJblCheckFwVersionRsp(accessPointRsp, baseDevice)
        }
        if (resp != null) {
            postValue(_receivedPayloads, GsonUtil.parseBeanToJson(resp))
        } else {
            postValue(_receivedPayloads, "Fail to check Fw version.")
        }
        return resp
    }

    /**
     * The advanced EQ methods and the ones below send without setting the status label. Replies
     * reach partyBoxListener.
     */
    fun getPartyBoxAdvancedEQ() {
        val baseDevice = _baseDevice.value
        if (baseDevice !is PartyBoxDevice) return
        baseDevice.reqAdvancedEQ(baseDevice.getBLEProtocol())
    }

    fun setPartyBoxAdvancedEQ(context: Context) {
        val baseDevice = _baseDevice.value
        if (baseDevice !is PartyBoxDevice) return
        // Builds EQ settings from the device through the EQExts scope. If no settings come back,
        // nothing is sent.
        val eqSettings = with(EQExts) { baseDevice.toEQSettings(context) } ?: return
        // A null pid is checked as an empty string. The category check picks the BE or LE variant
        // of the EQ command.
        if (Tools.isPartyBoxCategory(baseDevice.pid.orEmpty())) {
            baseDevice.setAdvancedEQBE(baseDevice.getBLEProtocol(), eqSettings)
        } else {
            baseDevice.setAdvancedEQLE(baseDevice.getBLEProtocol(), eqSettings)
        }
    }

    fun unGroupPartyBox() {
        val baseDevice = _baseDevice.value
        if (baseDevice !is PartyBoxDevice) return
        baseDevice.unGroup(baseDevice.getBLEProtocol(), null)
    }

    fun getPartyBoxDeviceFeatureInfo() {
        val baseDevice = _baseDevice.value
        if (baseDevice !is PartyBoxDevice) return
        baseDevice.reqDeviceFeatureInfo(baseDevice.getBLEProtocol())
    }

    fun setPartyBoxAuth() {
        val baseDevice = _baseDevice.value
        if (baseDevice !is PartyBoxDevice) return
        // Sends a PLAY auth action with the fixed argument 30 over the device's BLE protocol.
        baseDevice.setAuth(
            baseDevice.getBLEProtocol(),
            EnumAuthAction.PLAY,
            30,
        )
    }

}
