/*
 * Connects a WebView page to the Auracast assistant features of a portable V5 device. Page events
 * arrive through onCustomEvent and are parsed into request beans, which become dev-info-feature
 * writes or requests on the device. Replies come back through MajorDeviceListener.onDevFeat, which
 * moves to the main dispatcher and folds assistant status and scanned group reports into shared
 * mutable state: streaming mode, the scanned list, the connected group, subgroup data and
 * broadcaster settings. buildAuracastInfo and notifySourceListChanged turn that state into JS
 * beans and push them to the page. Listeners are tracked per device UUID from onCreate and
 * bindDevice and are all unregistered in onCleared.
 */
package com.quavorio.webview.models

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.quavorio.connect.BaseBrEdrSession
import com.quavorio.connect.BaseGattSession
import com.quavorio.connect.EnumConnectionStatus
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.PortableV5Device
import com.quavorio.discover.bean.bt.BtDeviceInfo
import com.quavorio.discover.info.GeneralRole
import com.quavorio.discover.DeviceListener
import com.quavorio.log.Logger
import com.quavorio.v5protocol.V5DeviceListener
import com.quavorio.v5protocol.V5Message
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.IV5Write
import com.quavorio.v5protocol.bean.devinfofeat.V5AuracastAssistantBroadcasterEnable
import com.quavorio.v5protocol.bean.devinfofeat.V5AuracastAssistantBroadcasterName
import com.quavorio.v5protocol.bean.devinfofeat.V5AuracastAssistantBroadcasterPassword
import com.quavorio.v5protocol.bean.devinfofeat.V5AuracastAssistantBroadcasterStart
import com.quavorio.v5protocol.bean.devinfofeat.V5AuracastAssistantGroupInfo
import com.quavorio.v5protocol.bean.devinfofeat.V5AuracastAssistantGroupSelection
import com.quavorio.v5protocol.bean.devinfofeat.V5AuracastAssistantInfo
import com.quavorio.v5protocol.bean.devinfofeat.V5AuracastAssistantScanControl
import com.quavorio.v5protocol.bean.devinfofeat.V5AuracastAssistantSubgroupInfo
import com.quavorio.v5protocol.bean.devinfofeat.V5AuracastAssistantSubgroupPlay
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.webview.AuracastAssistantHybridActivity
import com.quavorio.webview.CommonHybridActivity
import com.quavorio.webview.JSAuracastBroadcaster
import com.quavorio.webview.JSAuracastBroadcasterSubGroup
import com.quavorio.webview.JSAuracastInfo
import com.quavorio.webview.JSConnectAuracastParams
import com.quavorio.webview.JSNearbyAuracastBroadcasterInfo
import com.quavorio.webview.JSScanNearByBroadcastParams
import com.quavorio.webview.JSSetAuracastBroadcasterParams
import com.quavorio.webview.models.wddr.HybridV5Helper
import com.quavorio.webview.WebViewBridge
import com.quavorio.webview.DeviceInfoBuilder
import com.quavorio.thread.AppDispatchers
import com.quavorio.util.JsonParser2
import org.json.JSONObject
import java.lang.ref.WeakReference
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The activity is held weakly and is only used to finish it when onResume finds no device. The
 * generic interface ties the bridge plumbing to Bluetooth device info, general roles and
 * PortableV5Device.
 */
class V5AuracastAssistantHybridViewModel(
    private val weakActivity: WeakReference<AuracastAssistantHybridActivity>,
    override val device: PortableV5Device,
    private val launcher: ActivityResultLauncher<Intent>?
) : ViewModel(), IHybridViewModel<Any, Any, BtDeviceInfo, GeneralRole, GeneralRole, BtDeviceInfo, PortableV5Device> {

    companion object {
        private const val TAG = "V5AuracastAssistantHybridViewModel"
        /**
         * Streaming modes are reported to the page as JSAuracastInfo.mode and as each
         * broadcaster's mode. 0 means idle, 1 means the device has selected a remote source, and 2
         * means the device runs its own broadcaster.
         */
        private const val STREAMING_MODE_NONE = 0
        private const val STREAMING_MODE_CONNECTED = 1
        private const val STREAMING_MODE_BROADCASTING = 2
        /**
         * A playing subgroup index reported by the device is kept only if it lies in 0..254. A
         * value of 255 or more, or a missing value, becomes null, which means no known playing
         * subgroup.
         */
        private const val VALID_SUBGROUP_INDEX_MAX_EXCLUSIVE = 255
        /**
         * Sent with both the start and the stop scan control writes. buildAuracastInfo reports its
         * own literal 60 as the timeout.
         */
        private const val SCAN_TIMEOUT_SECONDS = 60
        /**
         * Used as an 8-bit mask on address type and status values, not as a size.
         */
        private const val INTEGER_SIZE = 0xff
        /**
         * Written as the broadcaster password when the page asks for authentication but gives no
         * access code. buildAuracastInfo treats this value as meaning no authentication and hides
         * it from the page.
         */
        private const val HEADER_FF_FF = "\u00ff\u00ff\u00ff\u00ff"
    }

    /**
     * Created once when the view model is built and handed out unchanged by getDeviceListener.
     */
    private val helperSession = createDeviceListener()

    override val tag: String = TAG

    private val stateLiveData = MutableLiveData<UiState>()
    override fun uiState(): LiveData<UiState> = stateLiveData

    override fun getCoroutineScope(): CoroutineScope = viewModelScope

    /**
     * Lazy, so the helper is only built on the first command or fusion-data request. The lambda
     * reads webView on each call, so a bridge attached later is still seen.
     */
    private val v5Helper: HybridV5Helper by lazy {
        HybridV5Helper(device, viewModelScope) { webView }
    }

    override fun getDeviceListener(): DeviceListener = helperSession

    /**
     * Unregisters every listener recorded in deviceListenersByUuid before the view model goes
     * away, so device callbacks stop reaching this instance.
     */
    override fun onCleared() {
        super.onCleared()
        removeAllDeviceListeners()
    }

    override var webView: WebViewBridge? = null

    override var statusChangeCallback: ((EnumConnectionStatus, BaseGattSession<*, *, *>) -> Unit)? = null

    override var brEdrStatusCallback: ((EnumConnectionStatus, BaseBrEdrSession<*, *, *>) -> Unit)? = null

    private var eventCallback: ((String?, String?, Any?) -> Unit)? = null

    /**
     * Set to idle or broadcasting by the broadcaster handler and recomputed from each device
     * status report. buildAuracastInfo and notifySourceListChanged use it to choose which
     * broadcaster sections to build.
     */
    private var streamingMode = STREAMING_MODE_NONE
    /**
     * True for IS_SCANNING and for both SCANNING_SELECTED statuses, and false for every other
     * status. It is reported to the page as JSAuracastInfo.connected.
     */
    private var isCurrentlyPlaying = false
    /**
     * A synchronized wrapper is used because page handlers and device callbacks both touch the
     * list. Iteration and read-then-write sequences still take its lock explicitly, since the
     * wrapper only guards single calls.
     */
    private val scannedBroadcasters: MutableList<V5AuracastAssistantGroupInfo> = Collections.synchronizedList(mutableListOf())
    private var connectedGroup: V5AuracastAssistantGroupInfo? = null
    /**
     * Set when the page stops scanning and cleared by the next status report. While set, an idle
     * status does not override an active broadcaster.
     */
    private var scanningStopRequested = false
    /**
     * Keyed by the raw group address string. notifySourceListChanged, resolveQuality and
     * buildAuracastInfo read it, and every scan start or stop clears it.
     */
    private val subgroupInfoByAddress: MutableMap<String, List<V5AuracastAssistantSubgroupInfo.SubgroupInfoItem>> = mutableMapOf()
    private val subgroupNamesByAddress: MutableMap<String, Map<Int, String>> = mutableMapOf()
    /**
     * Keyed by normalized address, with values masked to 8 bits. Unlike the maps above, scan start
     * and stop do not clear it, so it is the last fallback in resolveAddressType.
     */
    private val addressTypeCache: MutableMap<String, Int> = mutableMapOf()
    private var addressCache: String? = null
    /**
     * Subgroup list, names and playing index of the currently connected source. They are rebuilt
     * from status reports and cleared when the device is no longer connected to a source.
     */
    private var subgroupInfo: V5AuracastAssistantSubgroupInfo? = null
    private var subgroupNames: Map<Int, String> = emptyMap()
    private var playingSubgroupIndex: Int? = null
    /**
     * Raw page-supplied name. It stays null when the page omits it, so buildAuracastInfo falls
     * back to the device name even though "Auracast" was written to the device.
     */
    private var broadcasterName: String? = null
    /**
     * Empty after a start without authentication. After a start with authentication it holds the
     * page's access code, or null when none was given.
     */
    private var accessCode: String? = null
    private var isBroadcasting = false
    /**
     * While broadcasting, exactly one of these two flags is true, chosen by audioQuality. Stopping
     * the broadcaster clears both. buildAuracastInfo turns each true flag into one fixed subgroup
     * entry.
     */
    private var highQuality: Boolean = false
    private var standardQuality: Boolean = false

    /**
     * Only PortableV5Device instances with a UUID are bound; anything else is ignored. If the UUID
     * already has an entry, its existing listener is registered again instead of creating a second
     * one. For the main device's UUID, that means the MajorDeviceListener is reused.
     */
    override fun bindDevice(device: BaseDevice<*, *, *, *, *, *>) {
        if (device is PortableV5Device) {
            val uuid = device.uuid ?: return
            val entry = deviceListenersByUuid[uuid]
            if (entry != null) {
                device.registerDeviceListener(entry.listener)
                return
            }
            val listener = SecondaryDeviceListener(device)
            deviceListenersByUuid[uuid] = ListenerEntry(device, listener)
            device.registerDeviceListener(listener)
        }
    }

    /**
     * Does nothing for an unknown UUID. Otherwise it removes the entry first, so onCleared will
     * not unregister the listener a second time.
     */
    override fun unbindDevice(device: BaseDevice<*, *, *, *, *, *>) {
        if (device is PortableV5Device) {
            val uuid = device.uuid ?: return
            val entry = deviceListenersByUuid.remove(uuid) ?: return
            device.unregisterDeviceListener(entry.listener)
        }
    }

    /**
     * The main device gets the listener that also handles feature payloads. It is stored under the
     * device UUID so that onCleared can unregister it. micEffect(false) reaches the page only if a
     * WebView is already attached.
     */
    override fun onCreate(owner: LifecycleOwner) {
        val listener = MajorDeviceListener(device)
        device.uuid?.let { deviceListenersByUuid[it] = ListenerEntry(device, listener) }
        device.registerDeviceListener(listener)
        micEffect(false)
        Logger.d(TAG, "onCreate() >>> Device listener registered for UUID[${getDeviceUuid()}]")
    }

    /**
     * Pushes the current device info on every resume, so the page is refreshed after returning
     * from another screen.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        Logger.d(TAG, "onResume() >>> UUID[${getDeviceUuid()}]")
        if (device == null) {
            Logger.e(TAG, "onResume() >>> cant find device instance by UUID[${getDeviceUuid()}]")
            weakActivity.get()?.finish()
            return
        }
        Logger.d(TAG, "onResume() >>> Notifying current state")
        notifyDeviceInfo()
    }

    /**
     * Unregisters each listener from the device object it was registered on, then empties the map
     * so a second call does nothing.
     */
    private fun removeAllDeviceListeners() {
        deviceListenersByUuid.values.forEach { entry ->
            entry.device.unregisterDeviceListener(entry.listener)
        }
        deviceListenersByUuid.clear()
    }

    /**
     * One entry per UUID. The main and secondary listeners share this map, and entries are added
     * by onCreate and bindDevice.
     */
    private val deviceListenersByUuid = mutableMapOf<String, ListenerEntry>()

    private fun getDeviceUuid(): String {
        // Gives an empty string when the device has no UUID. It is only used in log messages.
        return device.uuid.orEmpty()
    }

    /**
     * Sends a micEffect event with the easyingMicActive flag. Nothing is sent while no WebView is
     * attached.
     */
    private fun micEffect(open: Boolean) {
        webView?.run {
            sendEvent("micEffect", JSONObject().apply {
                put("easyingMicActive", open)
            })
        }
    }

    /**
     * Listener for the main device. Both command paths go to the shared helper, and only this
     * listener turns feature payloads into Auracast state.
     */
    inner class MajorDeviceListener(
        val device: PortableV5Device
    ) : V5DeviceListener {

        override fun onCommandNotified(command: V5Message) {
            v5Helper.handleCommand(device, command)
        }

        override fun onCommandReceived(command: V5Message) {
            v5Helper.handleCommand(device, command)
        }

        override fun onDevFeat(devInfoMap: Map<V5DevInfoFeatID, IV5Payload>, isNotify: Boolean) {
            super.onDevFeat(devInfoMap, isNotify)
            Logger.d(TAG, "onDevFeat() >>> received device features, isNotify=$isNotify")
            // Switches to the main dispatcher so every change to the view model's Auracast state
            // happens on one thread. Payloads are handled in map iteration order, and payload
            // types other than assistant info and group info are ignored.
            viewModelScope.launch(AppDispatchers.main()) {
                devInfoMap.values.forEach { payload ->
                    when (payload) {
                        is V5AuracastAssistantInfo -> handleAuracastAssistantInfo(payload)
                        is V5AuracastAssistantGroupInfo -> handleScannedGroupInfo(payload)
                        else -> Unit
                    }
                }
            }
        }
    }

    /**
     * Listener for extra bound devices. It forwards commands to the helper but never handles
     * feature payloads, so secondary devices never change Auracast state.
     */
    inner class SecondaryDeviceListener(
        private val device: PortableV5Device
    ) : V5DeviceListener {

        override fun onCommandReceived(command: V5Message) {
            v5Helper.handleCommand(device, command)
        }

        override fun onCommandNotified(command: V5Message) {
            v5Helper.handleCommand(device, command)
        }
    }

    override suspend fun onCustomEvent(
        activity: CommonHybridActivity,
        eventName: String?,
        data: JsonObject?,
        callback: (String?, String?, Any?) -> Unit
    ): Boolean {
        // Events the base implementation handles never reach the Auracast handlers. Returning
        // false for unknown names lets the caller treat the event as unhandled. Aliases such as
        // scanNearbyBroadcasters and changeAuracastBroadcastScanStatus share one handler.
        if (super.onCustomEvent(activity, eventName, data, callback)) {
            return true
        }
        eventCallback = callback
        Logger.w(TAG, "onCustomEvent() >>> eventName: $eventName")
        when (eventName) {
            "requestFusionData" -> v5Helper.handleRequestFusionData(data, callback)
            "changeAuracastBroadcastScanStatus", "scanNearbyBroadcasters" ->
                handleChangeAuracastBroadcastScanStatus(data, callback)
            "changeAuracastBroadcastConnection", "connectBroadcast" ->
                handleChangeAuracastBroadcastConnection(data, callback)
            "setAuracastBroadcaster", "setBroadcaster" -> {
                Logger.d(TAG, "onCustomEvent() >>> Received SET_AURACAST_BROADCASTER event")
                handleSetAuracastBroadcaster(data, callback)
            }
            "getBaseInfo", "getDeviceInfo" -> handleGetDeviceInfo(callback)
            "getAuracastInfo" -> handleEnterAuracastAssistant(data, callback)
            else -> return false
        }
        return true
    }

    private fun handleGetDeviceInfo(callback: (String?, String?, Any?) -> Unit) {
        // The page gets its success result before the device info event is pushed.
        callback("0", null, null)
        notifyDeviceInfo()
    }

    /**
     * Only sends a request for the assistant info and broadcaster enable features. The answers
     * arrive later through onDevFeat, so the "0" result means the request was sent, not that state
     * is known. Every request and write in this class passes the device's BR/EDR connection state
     * as the second argument.
     */
    private fun handleEnterAuracastAssistant(data: JsonObject?, callback: (String, String?, JSONObject?) -> Unit) {
        val device = this.device
        if (device == null) {
            Logger.e(TAG, "handleEnterAuracastAssistant() >>> cant find device instance by uuid[${getDeviceUuid()}]")
            callback("-1", null, null)
            return
        }
        Logger.d(TAG, "handleEnterAuracastAssistant() >>> Requesting device status (0x0B80 and 0x0B86)")
        device.requestDevInfoFeat(
            arrayOf(
                V5DevInfoFeatID.AuracastAssistantInfo,
                V5DevInfoFeatID.AuracastAssistantBroadcasterEnable
            ),
            device.isBrEdrConnected()
        )
        micEffect(false)
        callback("0", null, null)
    }

    /**
     * Rejects missing or unparsable input with "-1". Action 1 starts a scan, and any other value
     * stops it. For example, {"action":"start"} parses to 1 and starts a scan, while {"action":2}
     * stops one.
     */
    private fun handleChangeAuracastBroadcastScanStatus(data: JsonObject?, callback: (String, String?, JSONObject?) -> Unit) {
        val jsonString = data?.toString()
        Logger.d(TAG, "handleChangeAuracastBroadcastScanStatus() >>> \n$jsonString")
        if (jsonString.isNullOrBlank()) {
            Logger.w(TAG, "handleChangeAuracastBroadcastScanStatus() >>> missing json content")
            callback("-1", null, null)
            return
        }
        val params = parseScanParams(jsonString)
        if (params == null) {
            Logger.w(TAG, "handleChangeAuracastBroadcastScanStatus() >>> fail to unmarshall as json bean")
            callback("-1", null, null)
            return
        }
        val device = this.device
        if (device == null) {
            Logger.e(TAG, "handleChangeAuracastBroadcastScanStatus() >>> cant find device instance by uuid[${getDeviceUuid()}]")
            callback("-1", null, null)
            return
        }
        if (params.action == 1) {
            Logger.d(TAG, "handleChangeAuracastBroadcastScanStatus() >>> Starting scan")
            val scan = V5AuracastAssistantScanControl(
                V5AuracastAssistantScanControl.ScanAction.START,
                SCAN_TIMEOUT_SECONDS
            )
            // Scan results and per-address subgroup data are emptied before the start write, so
            // the list the page sees holds only broadcasters found by this scan.
            scannedBroadcasters.clear()
            subgroupInfoByAddress.clear()
            subgroupNamesByAddress.clear()
            addressCache = null
            device.writeDevInfoFeat(arrayOf<IV5Write>(scan), device.isBrEdrConnected())
        } else {
            Logger.d(TAG, "handleChangeAuracastBroadcastScanStatus() >>> Stopping scan")
            device.writeDevInfoFeat(
                arrayOf<IV5Write>(
                    V5AuracastAssistantScanControl(
                        V5AuracastAssistantScanControl.ScanAction.STOP,
                        SCAN_TIMEOUT_SECONDS
                    )
                ),
                device.isBrEdrConnected()
            )
            // Stopping also empties the results and sets scanningStopRequested. Because of that
            // flag, the status report that follows keeps broadcasting mode if the device
            // broadcaster is on.
            synchronized(scannedBroadcasters) {
                scannedBroadcasters.clear()
            }
            subgroupInfoByAddress.clear()
            subgroupNamesByAddress.clear()
            addressCache = null
            scanningStopRequested = true
            Logger.d(TAG, "handleChangeAuracastBroadcastScanStatus() >>> Cleared scanned broadcasters list")
        }
        // The emptied or current list is pushed to the page on the main dispatcher, whichever
        // branch ran.
        viewModelScope.launch(AppDispatchers.main()) {
            notifySourceListChanged()
        }
        callback("0", null, null)
    }

    /**
     * Validation failures answer "-1" right away. After that the work runs in a coroutine, and the
     * callback is only answered once the writes have been issued. Action 1 connects; any other
     * action sends a subgroup STOP, not a group selection.
     */
    private fun handleChangeAuracastBroadcastConnection(data: JsonObject?, callback: (String, String?, JSONObject?) -> Unit) {
        val jsonString = data?.toString()
        Logger.d(TAG, "handleChangeAuracastBroadcastConnection() >>> \n$jsonString")
        if (jsonString.isNullOrBlank()) {
            Logger.w(TAG, "handleChangeAuracastBroadcastConnection() >>> missing json content")
            callback("-1", null, null)
            return
        }
        val connectAuracastParams = parseConnectParams(jsonString)
        if (connectAuracastParams == null) {
            Logger.w(TAG, "handleChangeAuracastBroadcastConnection() >>> fail to unmarshall as json bean")
            callback("-1", null, null)
            return
        }
        val device = this.device
        if (device == null) {
            Logger.e(TAG, "handleChangeAuracastBroadcastConnection() >>> cant find device instance by uuid[${getDeviceUuid()}]")
            callback("-1", null, null)
            return
        }
        viewModelScope.launch {
            if (connectAuracastParams.action == 1) {
                // A request without an id reuses the connected group's address. If neither is
                // available the request fails with "-1".
                val groupAddress = resolveGroupAddress(connectAuracastParams.id)
                if (groupAddress.isBlank()) {
                    Logger.e(TAG, "handleChangeAuracastBroadcastConnection() >>> Missing groupAddress for connect, invalid request")
                    callback("-1", null, null)
                    return@launch
                }
                // The address type is taken from the scanned list first, then the connected group,
                // then the cache, and is 0 if none of them knows the address.
                val (addressType, addressTypeSource) = resolveAddressType(groupAddress)
                // A non-blank access code selects the password variant. The code is passed through
                // in the selection either way.
                val groupAction = if (connectAuracastParams.accessCode.isNullOrBlank()) {
                    V5AuracastAssistantGroupSelection.GroupAction.CONNECT_WITHOUT_PASSWORD
                } else {
                    V5AuracastAssistantGroupSelection.GroupAction.CONNECT_WITH_PASSWORD
                }
                Logger.d(TAG, "handleChangeAuracastBroadcastConnection() >>> connecting groupAddress[$groupAddress], addressType=$addressType ($addressTypeSource), action=${groupAction.name}")
                val selection = V5AuracastAssistantGroupSelection(
                    groupAction,
                    groupAddress,
                    addressType,
                    resolveGroupStatus(),
                    connectAuracastParams.accessCode
                )
                val subgroupPlay = buildSubgroupPlay(connectAuracastParams, groupAction)
                // Selection and subgroup play go out in one write with the selection first, so the
                // device selects the group before the play request.
                device.writeDevInfoFeat(arrayOf<IV5Write>(selection, subgroupPlay), device.isBrEdrConnected())
            } else {
                // Stops the playing subgroup, or subgroup 0 when none is known, with quality
                // IGNORE.
                val subgroupPlay = V5AuracastAssistantSubgroupPlay(
                    V5AuracastAssistantSubgroupPlay.Operation.STOP,
                    playingSubgroupIndex ?: 0,
                    V5AuracastAssistantSubgroupPlay.Quality.IGNORE
                )
                device.writeDevInfoFeat(arrayOf<IV5Write>(subgroupPlay), device.isBrEdrConnected())
            }
            callback("0", null, null)
        }
    }

    /**
     * Unlike the other handlers this one suspends. On the start path it waits for
     * awaitWriteDevInfoFeat before marking the broadcaster active, so the state and the page
     * result follow the completed writes.
     */
    private suspend fun handleSetAuracastBroadcaster(data: JsonObject?, callback: (String, String?, JSONObject?) -> Unit) {
        val jsonString = data?.toString()
        Logger.d(TAG, "handleSetAuracastBroadcaster() >>> \n$jsonString")
        if (jsonString.isNullOrBlank()) {
            Logger.w(TAG, "handleSetAuracastBroadcaster() >>> missing json content")
            callback("-1", null, null)
            return
        }
        val params = parseSetBroadcasterParams(jsonString)
        if (params == null) {
            Logger.w(TAG, "handleSetAuracastBroadcaster() >>> fail to unmarshall as json bean")
            callback("-1", null, null)
            return
        }
        val device = this.device
        if (device == null) {
            Logger.e(TAG, "handleSetAuracastBroadcaster() >>> cant find device instance by uuid[${getDeviceUuid()}]")
            callback("-1", null, null)
            return
        }
        if (!params.isActive) {
            Logger.d(TAG, "handleSetAuracastBroadcaster() >>> Stopping broadcaster")
            device.writeDevInfoFeat(
                arrayOf<IV5Write>(V5AuracastAssistantBroadcasterEnable(false)),
                device.isBrEdrConnected()
            )
            // Stop resets the broadcaster flags and moves to idle even if a source was selected.
            // The next status report sets the mode again.
            isBroadcasting = false
            highQuality = false
            standardQuality = false
            streamingMode = STREAMING_MODE_NONE
        } else {
            Logger.d(TAG, "handleSetAuracastBroadcaster() >>> Starting broadcaster")
            val nameWrite = V5AuracastAssistantBroadcasterName(params.name ?: "Auracast")
            broadcasterName = params.name
            val writes = mutableListOf<IV5Write>(nameWrite)
            // Reset first, so a start without authentication reports needAuth false.
            accessCode = ""
            if (params.needAuth == true) {
                // The password write uses the page's code when there is one and the placeholder
                // otherwise. The stored accessCode keeps the page's value, which may be null.
                val code = if (params.needAuth == true && !params.accessCode.isNullOrBlank()) {
                    params.accessCode
                } else {
                    HEADER_FF_FF
                }
                writes.add(V5AuracastAssistantBroadcasterPassword(code))
                accessCode = params.accessCode
            }
            // 0, which parseAudioQuality also produces for "hq", selects high quality. Anything
            // else selects standard quality, for example "sq" giving 1 or a missing value giving
            // null.
            if (params.audioQuality == 0) {
                highQuality = true
                standardQuality = false
            } else {
                highQuality = false
                standardQuality = true
            }
            // Final write order is name, then the optional password, then start with the quality
            // flag, then enable.
            writes.add(V5AuracastAssistantBroadcasterStart(highQuality))
            writes.add(V5AuracastAssistantBroadcasterEnable(true))
            device.awaitWriteDevInfoFeat(writes.toTypedArray(), device.isBrEdrConnected())
            isBroadcasting = true
            streamingMode = STREAMING_MODE_BROADCASTING
        }
        // The page receives updated Auracast info on the main dispatcher after either branch.
        viewModelScope.launch(AppDispatchers.main()) {
            notifyAuracastInfoChanged()
        }
        callback("0", null, null)
    }

    /**
     * Inserts or updates a broadcaster by exact groupAddress string, so addresses that differ only
     * in case are listed twice. The last reported address and its masked address type are cached.
     * The page is notified after the lock is released.
     */
    private fun handleScannedGroupInfo(groupInfo: V5AuracastAssistantGroupInfo) {
        synchronized(scannedBroadcasters) {
            val existingIndex = scannedBroadcasters.indexOfFirst {
                it.groupAddress == groupInfo.groupAddress
            }
            if (existingIndex >= 0) {
                Logger.d(TAG, "handleScannedGroupInfo() >>> Updating existing broadcaster at index $existingIndex: name=${groupInfo.groupName}, address=${groupInfo.groupAddress}")
                scannedBroadcasters[existingIndex] = groupInfo
            } else {
                Logger.d(TAG, "handleScannedGroupInfo() >>> Adding NEW broadcaster: name=${groupInfo.groupName}, address=${groupInfo.groupAddress}")
                scannedBroadcasters.add(groupInfo)
            }
            addressCache = groupInfo.groupAddress
            cacheAddressType(groupInfo.groupAddress, groupInfo.addressType.value.toInt())
            Logger.d(TAG, "handleScannedGroupInfo() >>> Total scanned broadcasters: ${scannedBroadcasters.size}, All addresses: ${scannedBroadcasters.map { it.groupAddress }}")
        }
        notifySourceListChanged()
    }

    private fun handleAuracastAssistantInfo(info: V5AuracastAssistantInfo) {
        // True for the four SELECTED statuses, whether or not scanning or playing.
        val wasConnected = info.status == V5AuracastAssistantInfo.AuracastStatus.SELECTED_NOT_PLAYING ||
                info.status == V5AuracastAssistantInfo.AuracastStatus.SELECTED_AND_PLAYING ||
                info.status == V5AuracastAssistantInfo.AuracastStatus.SCANNING_SELECTED_NOT_PLAYING ||
                info.status == V5AuracastAssistantInfo.AuracastStatus.SCANNING_SELECTED_AND_PLAYING
        // The when must cover every AuracastStatus entry because its value is used. Any selected
        // status means connected mode, and the rest mean idle.
        val newMode = when(info.status) {
            V5AuracastAssistantInfo.AuracastStatus.NOT_SCANNING,
            V5AuracastAssistantInfo.AuracastStatus.IS_SCANNING -> STREAMING_MODE_NONE
            V5AuracastAssistantInfo.AuracastStatus.SELECTED_NOT_PLAYING,
            V5AuracastAssistantInfo.AuracastStatus.SCANNING_SELECTED_NOT_PLAYING,
            V5AuracastAssistantInfo.AuracastStatus.SELECTED_AND_PLAYING,
            V5AuracastAssistantInfo.AuracastStatus.SCANNING_SELECTED_AND_PLAYING -> STREAMING_MODE_CONNECTED
        }
        // Example: the page stopped scanning while broadcasting, then the device reports
        // NOT_SCANNING. newMode is idle, but the mode stays broadcasting. This override applies
        // only to the first report after the stop.
        streamingMode = when {
            newMode == STREAMING_MODE_NONE && scanningStopRequested && isBroadcasting -> STREAMING_MODE_BROADCASTING
            else -> newMode
        }
        scanningStopRequested = false
        isCurrentlyPlaying = info.status == V5AuracastAssistantInfo.AuracastStatus.IS_SCANNING ||
                info.status == V5AuracastAssistantInfo.AuracastStatus.SCANNING_SELECTED_NOT_PLAYING ||
                info.status == V5AuracastAssistantInfo.AuracastStatus.SCANNING_SELECTED_AND_PLAYING
        // If no source is selected, all connected-source state is dropped and only Auracast info
        // is pushed; the source list is not refreshed here.
        if (!wasConnected) {
            connectedGroup = null
            subgroupInfo = null
            subgroupNames = emptyMap()
            playingSubgroupIndex = null
            addressCache = null
            notifyAuracastInfoChanged()
            return
        }
        // Example: a reported 3 is stored as 3, while 255 or null are stored as null.
        val normalizedIndex = info.playingSubgroupIndex?.takeIf { it in 0 until VALID_SUBGROUP_INDEX_MAX_EXCLUSIVE }
        playingSubgroupIndex = normalizedIndex
        // For any selected status the mode is already connected here, so this branch effectively
        // depends on whether groupInfo is present.
        if (streamingMode == STREAMING_MODE_CONNECTED && info.groupInfo != null) {
            val previousAddress = connectedGroup?.groupAddress
            val newAddress = info.groupInfo?.groupAddress
            // A change is only detected when both the old and new addresses are non-empty and
            // differ, so a first connection is not counted as a change.
            val hasSourceChanged = !previousAddress.isNullOrEmpty() && !newAddress.isNullOrEmpty() && previousAddress != newAddress
            connectedGroup = info.groupInfo
            cacheAddressType(connectedGroup?.groupAddress, connectedGroup?.addressType?.value?.toInt())
            val infoSubgroups = info.subgroupInfoList?.takeIf { it.isNotEmpty() }
            if (infoSubgroups != null) {
                // Codecs are mapped by numeric value between the two enums, and an unknown codec
                // becomes IGNORE.
                val convertedSubgroups = infoSubgroups.map { infoItem ->
                    V5AuracastAssistantSubgroupInfo.SubgroupInfoItem(
                        infoItem.subgroupIndex,
                        V5AuracastAssistantSubgroupInfo.SubgroupCodec.entries.find { it.value == infoItem.codec.value }
                            ?: V5AuracastAssistantSubgroupInfo.SubgroupCodec.IGNORE,
                        infoItem.sampleRateKbps
                    )
                }
                subgroupInfo = V5AuracastAssistantSubgroupInfo(convertedSubgroups)
                Logger.d(TAG, "handleAuracastAssistantInfo() >>> Stored ${infoSubgroups.size} subgroups")
                // The subgroup names request is sent again for every non-empty subgroup list the
                // device reports.
                requestConnectedSubgroupNamesIfNeeded()
            } else if (hasSourceChanged) {
                subgroupInfo = null
                subgroupNames = emptyMap()
                Logger.d(TAG, "handleAuracastAssistantInfo() >>> Connected source changed [$previousAddress -> $newAddress] without subgroup list; cleared cached subgroup info")
            }
        } else if (streamingMode == STREAMING_MODE_CONNECTED || streamingMode == STREAMING_MODE_NONE) {
            connectedGroup = null
            subgroupInfo = null
            subgroupNames = emptyMap()
            playingSubgroupIndex = null
            addressCache = null
        }
        // Both the info and the list are pushed, because the connected source changes how the
        // scanned list is filtered.
        notifyAuracastInfoChanged()
        notifySourceListChanged()
    }

    private fun notifyDeviceInfo() {
        val device = this.device
        if (device == null) {
            Logger.e(TAG, "notifyDeviceInfo() >>> cant find device instance by uuid[${getDeviceUuid()}]")
            return
        }
        // Builds the page's device info bean from the device's current state and sends it.
        sendDeviceInfo(DeviceInfoBuilder.buildDeviceInfo(device))
    }

    private fun notifyAuracastInfoChanged() {
        val device = this.device
        if (device == null) {
            Logger.e(TAG, "notifyAuracastInfoChanged() >>> cant find device instance by uuid[${getDeviceUuid()}]")
            return
        }
        // Rebuilds the full Auracast info from current state each time. Nothing is cached between
        // pushes.
        sendAuracastInfo(buildAuracastInfo(device))
    }

    /**
     * Builds the nearby list from scanned broadcasters under the list lock, then adjusts the entry
     * for the connected source. Example: connected subgroups 0, 1 and 2 with 1 playing gives an
     * entry with mode 0 and subgroups 0 and 2. If only subgroup 0 exists and it is playing,
     * nothing remains, so entries whose id equals the connected address are removed.
     */
    private fun notifySourceListChanged() {
        val broadcasters = mutableListOf<JSAuracastBroadcaster>()
        synchronized(scannedBroadcasters) {
            scannedBroadcasters.forEach { groupInfo ->
                val subgroups = subgroupInfoByAddress[groupInfo.groupAddress]
                val names = subgroupNamesByAddress[groupInfo.groupAddress]
                broadcasters.add(toJsBroadcasterWithSubgroups(groupInfo, subgroups, names))
            }
            connectedGroup?.let { connected ->
                if (streamingMode == STREAMING_MODE_CONNECTED) {
                    val connectedBroadcaster = toJsBroadcasterWithSubgroups(connected, subgroupInfo?.subgroupInfoList, subgroupNames)
                    // With no known playing index, the first subgroup counts as playing.
                    val connectedId = playingSubgroupIndex ?: connectedBroadcaster.subGroups?.firstOrNull()?.id
                    // The connected source is only listed with its subgroups that are not currently playing
                    val filtered = connectedBroadcaster.subGroups
                        ?.filter { it.id != connectedId }
                        ?.takeIf { it.isNotEmpty() }
                    if (filtered != null) {
                        val include = connectedBroadcaster.copy(mode = STREAMING_MODE_NONE, subGroups = filtered)
                        // The filtered entry replaces a scanned entry with the same id, or is
                        // appended if none matches.
                        val index = broadcasters.indexOfFirst { it.id == include.id }
                        if (index >= 0) {
                            broadcasters[index] = include
                        } else {
                            broadcasters.add(include)
                        }
                    } else {
                        broadcasters.removeAll { isGroupMatch(connected, it) }
                    }
                }
            }
        }
        Logger.d(TAG, "notifyAuracastSourceListChanged() >>> Notifying ${broadcasters.size} broadcasters: ${broadcasters.map { "name=${it.name}, id=${it.id}" }}")
        sendNearbyAuracastBroadcasterInfo(JSNearbyAuracastBroadcasterInfo(broadcasters))
    }

    // Looks the address type up in the scanned list, then the connected source, then the cache
    private fun resolveAddressType(targetAddress: String): Pair<Int, String> {
        // The normalized form is only used for the cache lookup. The scanned and connected lookups
        // compare through isSameAddress, which normalizes both sides.
        val normalizedTarget = normalizeAddress(targetAddress)
        val scannedData = synchronized(scannedBroadcasters) {
            scannedBroadcasters.firstOrNull { item ->
                isSameAddress(item.groupAddress, targetAddress)
            }?.addressType?.value?.toInt()?.and(INTEGER_SIZE)
        }
        scannedData?.let {
            return Pair(it, "scannedBroadcasters")
        }
        // A blank target matches whatever group is connected. The connect path never gets here
        // with a blank address because it rejects one first.
        val connectedData = connectedGroup?.takeIf { item ->
            isSameAddress(item.groupAddress, targetAddress) || targetAddress.isBlank()
        }?.addressType?.value?.toInt()?.and(INTEGER_SIZE)
        connectedData?.let {
            return Pair(it, "currentConnectedInfo")
        }
        val cachedData = normalizedTarget?.let { addressTypeCache[it] }
        cachedData?.let {
            return Pair(it, "addressTypeCache")
        }
        // Example: an address that is not scanned, not connected and not cached resolves to type 0
        // with source "default".
        return Pair(0x00, "default")
    }

    private fun applySubgroupNames(
        subGroups: List<JSAuracastBroadcasterSubGroup>?,
        subgroupNames: Map<Int, String>
    ): List<JSAuracastBroadcasterSubGroup>? {
        // A subgroup keeps its name when its id is null or the map has no non-empty name for it.
        return subGroups?.map { subgroup ->
            val name = subgroup.id?.let { subgroupNames[it] }
            if (!name.isNullOrEmpty()) {
                subgroup.copy(name = name)
            } else {
                subgroup
            }
        }
    }

    private fun buildSubgroups(
        subgroupInfoList: List<V5AuracastAssistantSubgroupInfo.SubgroupInfoItem>,
        subgroupNames: Map<Int, String>
    ): List<JSAuracastBroadcasterSubGroup> {
        // Every subgroup starts as selected and not streaming. buildAuracastInfo sets the
        // streaming flag afterwards.
        return subgroupInfoList.map { item ->
            JSAuracastBroadcasterSubGroup(
                id = item.subgroupIndex,
                name = subgroupNames[item.subgroupIndex].orEmpty(),
                isStreaming = false,
                selected = true,
                quality = toSubGroupQuality(item.sampleRateKbps)
            )
        }
    }

    private fun buildSubgroupPlay(
        connectAuracastParams: JSConnectAuracastParams,
        groupAction: V5AuracastAssistantGroupSelection.GroupAction
    ): V5AuracastAssistantSubgroupPlay {
        // The page's subGroupId is used if it lies in 0..255, then the playing index, then 0.
        // Example: subGroupId 300 with subgroup 2 playing gives 2.
        val subgroupIndex = connectAuracastParams.subGroupId?.takeIf { it in 0..255 }
            ?: playingSubgroupIndex?.takeIf { it in 0..255 }
            ?: 0x00
        // The caller only passes the two connect actions, so the result there is PLAY.
        val operation = when (groupAction) {
            V5AuracastAssistantGroupSelection.GroupAction.CONNECT_WITHOUT_PASSWORD,
            V5AuracastAssistantGroupSelection.GroupAction.CONNECT_WITH_PASSWORD -> V5AuracastAssistantSubgroupPlay.Operation.PLAY
            else -> V5AuracastAssistantSubgroupPlay.Operation.STOP
        }
        // The quality lookup treats the page's group id as the address key.
        val quality = resolveQuality(subgroupIndex, connectAuracastParams.id)
        Logger.d(TAG, "buildSubgroupPlayForGroupAction() >>> combined send 0x0B83 + 0x0B85, operation=${operation.name}, subgroupIndex=$subgroupIndex, quality=${quality.name}")
        return V5AuracastAssistantSubgroupPlay(operation, subgroupIndex, quality)
    }

    private fun resolveGroupStatus(): V5AuracastAssistantGroupSelection.GroupStatus {
        // Picks the first GroupStatus whose value converts to Int -1, and NOT_ENCRYPTED if no
        // entry matches.
        return V5AuracastAssistantGroupSelection.GroupStatus.entries.find {
            it.value.toInt() == -1
        } ?: V5AuracastAssistantGroupSelection.GroupStatus.NOT_ENCRYPTED
    }

    private fun resolveGroupAddress(requestAddress: String?): String {
        // A non-blank request address wins. Otherwise the connected group's address is used, or an
        // empty string when nothing is connected.
        return if (!requestAddress.isNullOrBlank()) {
            requestAddress
        } else {
            connectedGroup?.groupAddress.orEmpty()
        }
    }

    private fun resolveQuality(subgroupIndex: Int, groupAddress: String?): V5AuracastAssistantSubgroupPlay.Quality {
        // Looks first in the connected source's subgroups, then in the per-address map under the
        // exact given key. IGNORE is returned if neither has the index.
        val item = this.subgroupInfo?.subgroupInfoList?.firstOrNull { it.subgroupIndex == subgroupIndex }
            ?: groupAddress?.let { subgroupInfoByAddress[it] }?.firstOrNull { it.subgroupIndex == subgroupIndex }
        return item?.let { toSubgroupPlayQuality(it.sampleRateKbps) }
            ?: V5AuracastAssistantSubgroupPlay.Quality.IGNORE
    }

    private fun parseConnectParams(jsonString: String): JSConnectAuracastParams? {

        // Invalid JSON gives a null root and so a null action. In that case the whole string goes
        // to JsonParser2.
        val root = runCatching { JSONObject(jsonString) }.getOrNull()

        // The hand-built bean is only used when action can be read, because action is its one
        // required field. Missing or blank id and accessCode become null.
        val action = parseAction(root?.opt("action"))

        val id = root?.optString("id")?.takeIf { it.isNotBlank() }

        val subGroupId = parseSubGroupId(root?.opt("subGroupId"))

        val accessCode = root?.optString("accessCode")?.takeIf { it.isNotBlank() }

        return if (action != null) {
            JSConnectAuracastParams(
                action = action,
                id = id,
                subGroupId = subGroupId,
                accessCode = accessCode
            )
        } else JsonParser2.fromJson(jsonString, JSConnectAuracastParams::class.java)

    }

    /**
     * Same strategy as parseConnectParams. A readable action builds the bean directly; otherwise
     * JsonParser2 parses the string.
     */
    private fun parseScanParams(jsonString: String): JSScanNearByBroadcastParams? {

        val root = runCatching { JSONObject(jsonString) }.getOrNull()

        val action = parseScanAction(root?.opt("action"))

        return if (action != null) {
            JSScanNearByBroadcastParams(action)
        } else JsonParser2.fromJson(jsonString, JSScanNearByBroadcastParams::class.java)

    }

    /**
     * Numbers are truncated, so 1.9 gives 1. Strings match "connect" or "disconnect" in any case,
     * or else are parsed as integers. Anything else gives null.
     */
    private fun parseAction(value: Any?): Int? {

        return when (value) {
            is Number -> value.toInt()

            is String -> when {
                value.equals("connect", ignoreCase = true) -> 1
                value.equals("disconnect", ignoreCase = true) -> 0
                else -> value.toIntOrNull()
            }

            else -> null
        }

    }

    /**
     * Accepts a number, which is truncated, or a numeric string. Anything else, including a
     * missing value, gives null, and the play index then falls back.
     */
    private fun parseSubGroupId(value: Any?): Int? {

        return when (value) {
            is Number -> value.toInt()
            is String -> value.toIntOrNull()
            else -> null
        }

    }

    // ✅ 兼容 action 为数字或字符串的解析逻辑
    private fun parseScanAction(value: Any?): Int? {

        return when (value) {
            is Number -> value.toInt()

            is String -> when {
                // Example: "START" gives 1 and "2" gives 2, and the scan handler treats the latter
                // as a stop.
                value.equals("start", ignoreCase = true) -> 1
                value.equals("stop", ignoreCase = true) -> 0
                else -> value.toIntOrNull()
            }

            else -> null
        }

    }

    /**
     * "hq" maps to 0 and "sq" maps to 1 in any case. Numeric strings are parsed, and anything else
     * gives null, which the broadcaster handler treats as standard quality.
     */
    private fun parseAudioQuality(value: Any?): Int? {

        return when (value) {
            is Number -> value.toInt()
            is String -> when {
                value.equals("hq", ignoreCase = true) -> 0
                value.equals("sq", ignoreCase = true) -> 1
                else -> value.toIntOrNull()
            }
            else -> null
        }

    }

    private fun parseSetBroadcasterParams(jsonString: String): JSSetAuracastBroadcasterParams? {
        val jsonObj = runCatching { JSONObject(jsonString) }.getOrNull()
        // The manual path needs isActive to be a JSON boolean. A string such as "true" falls
        // through to JsonParser2. needAuth counts only as a boolean, so a string gives null and no
        // password is written.
        val activeValue = jsonObj?.opt("isActive") as? Boolean
        if (activeValue != null) {
            return JSSetAuracastBroadcasterParams(
                isActive = activeValue,
                name = jsonObj.optString("name").takeIf { it.isNotBlank() },
                audioQuality = parseAudioQuality(jsonObj.opt("audioQuality")),
                needAuth = jsonObj.opt("needAuth") as? Boolean,
                accessCode = jsonObj.optString("accessCode").takeIf { it.isNotBlank() }
            )
        }
        return JsonParser2.fromJson(jsonString, JSSetAuracastBroadcasterParams::class.java)
    }

    /**
     * The broadcaster section exists only while both the mode is broadcasting and the flag is set.
     * The connected section exists only in connected mode with a known group. timeout is always
     * reported as 60.
     */
    private fun buildAuracastInfo(device: PortableV5Device): JSAuracastInfo {
        val broadcaster = if (streamingMode == STREAMING_MODE_BROADCASTING && isBroadcasting) {
            val subgroups = mutableListOf<JSAuracastBroadcasterSubGroup>().apply {
                if (highQuality) {
                    // The ids and quality codes of these two fixed entries match the audioQuality
                    // values that selected them.
                    add(JSAuracastBroadcasterSubGroup(0, "High Quality", true, true, 0))
                }
                if (standardQuality) {
                    add(JSAuracastBroadcasterSubGroup(1, "Standard Quality", true, true, 1))
                }
            }
            JSAuracastBroadcaster(
                id = device.btDevice?.macAddress.orEmpty(),
                mode = STREAMING_MODE_BROADCASTING,
                name = broadcasterName ?: device.deviceName ?: "Auracast",
                needAuth = !accessCode.isNullOrBlank() && accessCode != HEADER_FF_FF,
                accessCode = if (accessCode == HEADER_FF_FF) "" else accessCode.orEmpty(),
                subGroups = subgroups
            )
        } else null
        val connectedBroadcaster = if (streamingMode == STREAMING_MODE_CONNECTED) {
            connectedGroup?.let { connected ->
                val connectedData = toJsBroadcaster(connected)
                val rawSubgroups = subgroupInfoByAddress[connected.groupAddress]
                    ?.takeIf { it.isNotEmpty() }
                val names: Map<Int, String> = subgroupNamesByAddress[connected.groupAddress] ?: emptyMap()
                // Names from the connected source override per-address names from the scan, but
                // only when any are known.
                val updatedSubgroupNames = if (subgroupNames.isNotEmpty()) {
                    subgroupNames
                } else {
                    names
                }
                // Subgroups come from the connected source's list, then the scan map for that
                // address, then the bean's own subgroups.
                val baseSubgroups = subgroupInfo?.subgroupInfoList?.takeIf { it.isNotEmpty() }
                    ?.let { buildSubgroups(it, updatedSubgroupNames) }
                    ?: rawSubgroups?.let { buildSubgroups(it, updatedSubgroupNames) }
                    ?: connectedData.subGroups
                val connectedSubgroups = applySubgroupNames(baseSubgroups, updatedSubgroupNames)
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { list ->
                        val playingIndex = playingSubgroupIndex
                        // Example: ids 0 and 1 with playing index 5 logs a warning, and subgroup 0
                        // is marked streaming. If the playing index is found, only that subgroup
                        // streams.
                        val playingId = list.firstOrNull { it.id == playingIndex }?.id ?: list.firstOrNull()?.id
                        if (playingIndex != null && list.none { it.id == playingIndex }) {
                            Logger.w(TAG, "collectAuracastAssistantInfo() >>> playingSubgroupIndex[${playingIndex}] not found in connected subgroups=${list.map { it.id }}, fallback to first subgroup")
                        }
                        list.map {
                            it.copy(isStreaming = it.id == playingId)
                        }
                    }
                connectedData.copy(mode = STREAMING_MODE_CONNECTED, subGroups = connectedSubgroups)
            }
        } else null
        val result = JSAuracastInfo(
            mode = streamingMode,
            connected = isCurrentlyPlaying,
            timeout = 60,
            broadcaster = broadcaster,
            connectedBroadcaster = connectedBroadcaster
        )
        return result
    }

    private fun isGroupSelectedStatus(selection: V5AuracastAssistantGroupSelection): Boolean {
        // True when the low 8 bits of the selection status equal 1.
        return (selection.status.value.toInt() and INTEGER_SIZE) == 0x01
    }

    // Lower-cased and trimmed; a long address with a leading "ff" loses that prefix
    private fun normalizeAddress(groupAddress: String?): String? {
        val normalized = groupAddress?.trim()?.lowercase().orEmpty()
        // Blank or null input becomes null, so two blank addresses never count as the same.
        // Example: " FFAABBCCDDEEFF " becomes "aabbccddeeff", while a 12-character value keeps a
        // leading "ff".
        if (normalized.isBlank()) {
            return null
        }
        val stripped = if (normalized.length > 12 && normalized.startsWith("ff")) {
            normalized.substring(2)
        } else {
            normalized
        }
        return stripped
    }

    private fun isSameAddress(left: String?, right: String?): Boolean {
        val leftNorm = normalizeAddress(left)
        val rightNorm = normalizeAddress(right)
        // Requires both sides to normalize to the same non-null value.
        return leftNorm != null && leftNorm == rightNorm
    }

    private fun isGroupMatch(info: V5AuracastAssistantGroupInfo, it: JSAuracastBroadcaster): Boolean {
        // Compares the JS id with the raw group address, without normalizing.
        return it.id == info.groupAddress
    }

    private fun cacheAddressType(groupAddress: String?, addressTypeValue: Int?) {
        val key = normalizeAddress(groupAddress)
        // Skipped when either argument is null. A later report for the same normalized address
        // overwrites the earlier type.
        if (key != null && addressTypeValue != null) {
            addressTypeCache[key] = addressTypeValue and 0xff
        }
    }

    private fun requestConnectedSubgroupNamesIfNeeded() {
        Logger.d(TAG, "requestConnectedSubgroupNamesIfNeeded() >>> requesting 0x0B8B ")
        // Sends a fresh names request on every call, without checking whether names are already
        // known.
        device.requestDevInfoFeat(arrayOf(V5DevInfoFeatID.AuracastAssistantSubgroupName), device.isBrEdrConnected())
    }

    /**
     * Keeps the device that registered the listener, so unregistering always goes to the same
     * device object.
     */
    private data class ListenerEntry(
        val device: PortableV5Device,
        val listener: V5DeviceListener
    )

}
