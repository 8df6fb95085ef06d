/*
 * Connects a web page to a BT v5 device for the Auracast assistant features. Page events arrive
 * through onCustomEvent and are parsed into request params, then sent to the device as V5 feature
 * writes. Feature reports come back through MajorDeviceListener.onDevFeat, which runs on the main
 * dispatcher. They update shared in-memory state: scanned groups, subgroup lists and names keyed
 * by group address, the connected group, the status code and the broadcaster flags.
 * notifyAuracastInfo and notifySourceList turn that state into JS beans and push them to the page
 * through the bridge. Device listeners are tracked by uuid in listenerEntries so that onCleared
 * can detach them.
 */
package com.quavorio.webview.models.homebt

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.quavorio.connect.BaseBrEdrSession
import com.quavorio.connect.BaseGattSession
import com.quavorio.connect.EnumConnectionStatus
import com.quavorio.discover.DeviceManager
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.HomeBTV5Device
import com.quavorio.discover.bean.bt.BtDeviceInfo
import com.quavorio.discover.info.GeneralRole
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
import com.quavorio.v5protocol.bean.devinfofeat.V5AuracastAssistantSubgroupName
import com.quavorio.v5protocol.bean.devinfofeat.V5AuracastAssistantSubgroupPlay
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.webview.AuracastAssistantHybridActivity
import com.quavorio.webview.CommonHybridActivity
import com.quavorio.webview.DeviceInfoBuilder
import com.quavorio.webview.JSAuracastBroadcaster
import com.quavorio.webview.JSAuracastBroadcasterSubGroup
import com.quavorio.webview.JSAuracastInfo
import com.quavorio.webview.JSConnectAuracastParams
import com.quavorio.webview.JSNearbyAuracastBroadcasterInfo
import com.quavorio.webview.JSScanNearByBroadcastParams
import com.quavorio.webview.JSSetAuracastBroadcasterParams
import com.quavorio.webview.WebViewBridge
import com.quavorio.webview.models.BaseAuracastViewModel
import com.quavorio.webview.models.UiState
import com.quavorio.webview.models.wddr.HybridV5Helper
import com.quavorio.thread.AppDispatchers
import com.quavorio.util.JsonParser2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.Locale

/**
 * ViewModel of the Auracast Assistant hybrid page for BT v5 devices.
 *
 * Handles:
 *  - BT device / listener management
 *  - Auracast scan / connect / broadcaster state machines
 *  - V5 protocol handlers
 */
class HomeBTV5AuracastAssistantHybridViewModel(
    private val weakActivity: WeakReference<AuracastAssistantHybridActivity>,
    override val device: HomeBTV5Device,
    private val pickDeviceLauncher: ActivityResultLauncher<Intent>?
) : ViewModel(),
    BaseAuracastViewModel<Any, Any, BtDeviceInfo, GeneralRole, GeneralRole, BtDeviceInfo, HomeBTV5Device> {

    /**
     * Status codes sent to the page as the first field of JSAuracastInfo. handleConnectedInfo sets
     * INIT or GROUP_READY from the device's report, and handleSetBroadcaster sets
     * BROADCASTER_READY once a start write has completed.
     */
    companion object {
        private const val TAG = "HomeBTV5AuracastAssistantHybridViewModel"
        private const val STATUS_INIT = 0
        private const val STATUS_GROUP_READY = 1
        private const val STATUS_BROADCASTER_READY = 2
    }

    override val deviceManager: DeviceManager = createDeviceManager()

    override val tag: String = "HomeBTV5AuracastAssistantHybridViewModel"

    // ==================== Bridge / callbacks ====================

    override var webBridge: WebViewBridge? = null

    private var gattConnectionStatusListener: ((EnumConnectionStatus, BaseGattSession<*, *, *>) -> Unit)? = null
    private var brEdrConnectionStatusListener: ((EnumConnectionStatus, BaseBrEdrSession<*, *, *>) -> Unit)? = null
    private var lastCallback: ((String, String?, Any?) -> Unit)? = null

    // ==================== Broadcaster state ====================

    private var broadcasterStarted = false
    /**
     * Groups reported during a scan, in order of first arrival and unique by exact groupAddress
     * string. Compound reads and writes wrap synchronized on the list itself, because the
     * synchronized wrapper only guards single calls.
     */
    internal val scannedBroadcasters = Collections.synchronizedList(mutableListOf<V5AuracastAssistantGroupInfo>())
    /**
     * Keyed by the raw, un-normalized address that selectedGroupAddress held when the subgroup
     * report arrived. Cleared on every scan start and stop.
     */
    internal val subgroupsByAddress = mutableMapOf<String, List<V5AuracastAssistantSubgroupInfo.SubgroupInfoItem>>()
    /**
     * Subgroup index to name, filled the same way as subgroupsByAddress and cleared at the same
     * points.
     */
    internal val subgroupNamesByAddress = mutableMapOf<String, Map<Int, String>>()
    /** Cache of addressType by normalized group address. */
    private val addressTypeByAddress = mutableMapOf<String, Int>()
    /**
     * Always one of the three STATUS_ constants. collectAuracastAssistantInfo uses it to decide
     * whether to build the broadcaster block and the now-playing block.
     */
    private var status = STATUS_INIT
    /**
     * Recomputed on every V5AuracastAssistantInfo report, and sent as the second field of
     * JSAuracastInfo.
     */
    private var isPlaying = false
    /**
     * highQuality and standardQuality are exclusive while a broadcaster runs and both false after
     * a stop. They pick which subgroup entries the broadcaster block lists.
     */
    private var highQuality = false
    private var standardQuality = false
    /**
     * Remembered from the last start request so they can be echoed back to the page. The raw name
     * may be null; collectAuracastAssistantInfo then falls back.
     */
    private var broadcasterName: String? = null
    private var accessCode: String? = null

    /**
     * Set when the page stops a scan, and cleared by the next V5AuracastAssistantInfo report
     * whatever its content. It lets that one report keep BROADCASTER_READY instead of dropping to
     * INIT.
     */
    private var awaitingScanStop = false

    // Connection state
    internal var connectedGroupInfo: V5AuracastAssistantGroupInfo? = null
    /**
     * Subgroups of the connected group, rebuilt from each V5AuracastAssistantInfo that carries a
     * non-empty subgroup list.
     */
    internal var subgroupInfo: V5AuracastAssistantSubgroupInfo? = null
    /**
     * Only indices 0..254 reported by the device are kept; anything else becomes null.
     */
    internal var playingSubgroupIndex: Int? = null
    /**
     * Address of the most recently reported scanned group. Subgroup info and names that carry no
     * address of their own are attached to it.
     */
    internal var selectedGroupAddress: String? = null

    /** Channel names for the currently connected group. */
    private var channelNameMap: Map<Int, String> = emptyMap()

    // ==================== State LiveData ====================

    private val _stateLiveData = MutableLiveData<UiState>()
    override val stateLiveData: LiveData<UiState>
        get() = _stateLiveData

    // ==================== HybridV5Helper ====================

    private val hybridHelper: HybridV5Helper by lazy {
        // Lazy, and the bridge is read through a lambda on each use, so a webBridge assigned after
        // construction is still picked up.
        HybridV5Helper(device, viewModelScope) { webBridge }
    }

    // ==================== Listener entries ====================

    private val listenerEntries = mutableMapOf<String, ListenerEntry>()
    /**
     * Keeps the exact device instance a listener was added to, so removal in onCleared targets the
     * same instance.
     */
    private data class ListenerEntry(val device: HomeBTV5Device, val listener: V5DeviceListener)

    /**
     * Added only to the view model's own device in onCreate, and re-added when that uuid shows up
     * again. It is the only listener here that acts on feature reports.
     */
    inner class MajorDeviceListener(val device: HomeBTV5Device) : V5DeviceListener {

        override fun onDevFeat(devInfoMap: Map<V5DevInfoFeatID, IV5Payload>, isNotify: Boolean) {
            super.onDevFeat(devInfoMap, isNotify)
            Logger.i(TAG, "onDevFeat() >>> received device features, isNotify=$isNotify")
            // Work moves to the main dispatcher, so state changes from device callbacks do not
            // interleave with the notify calls that also run there. Payloads are handled in the
            // map's iteration order.
            viewModelScope.launch(AppDispatchers.mainDispatcher()) {
                for (payload in devInfoMap.values) {
                    when (payload) {
                        is V5AuracastAssistantInfo -> handleConnectedInfo(payload)
                        is V5AuracastAssistantGroupInfo -> handleScannedGroup(payload)
                        is V5AuracastAssistantSubgroupInfo -> {
                            // Subgroups belong to the most recently scanned group
                            val address = selectedGroupAddress
                            // With no scanned group selected yet, for example right after a scan
                            // start clears the selection, the subgroup report is dropped.
                            if (address != null) {
                                payload.subgroupInfoList?.let { subgroupsByAddress[address] = it }
                                notifySourceList()
                            }
                        }
                        is V5AuracastAssistantSubgroupName -> {
                            // Names go to the connected group when one is ready, else to the
                            // selected scanned address.
                            val names = payload.subgroupNameList.associate { it.subgroupIndex to it.name }
                            // Example: while connected in GROUP_READY, names update channelNameMap
                            // and the now-playing block. During a scan with no connection, they go
                            // into subgroupNamesByAddress under the last scanned address and
                            // refresh the list.
                            if (status == STATUS_GROUP_READY && connectedGroupInfo != null) {
                                channelNameMap = names
                                notifyAuracastInfo()
                            } else {
                                selectedGroupAddress?.let { address ->
                                    subgroupNamesByAddress[address] = names
                                    notifySourceList()
                                }
                            }
                        }
                        is V5AuracastAssistantGroupSelection -> {
                            // Only logs and re-sends the current info; the selection report does
                            // not change any stored state.
                            Logger.i(TAG, "onDevFeat() >>> group selection connected=${isSelectionConnected(payload)}")
                            notifyAuracastInfo()
                        }
                    }
                }
            }
        }

        // Upstream messages go to the helper unchanged, tagged with the device they came from.
        override fun onUpstream(upstreamV5Response: V5Message) {
            hybridHelper.notifyFusionData(this.device, upstreamV5Response)
        }

        override fun onJsonUpstream(upstreamV5Response: V5Message) {
            hybridHelper.notifyFusionData(this.device, upstreamV5Response)
        }
    }

    /**
     * Used for other devices with a new uuid. It only forwards upstream messages and ignores
     * feature reports.
     */
    inner class SecondaryDeviceListener(private val device: HomeBTV5Device) : V5DeviceListener {
        override fun onUpstream(upstreamV5Response: V5Message) {
            hybridHelper.notifyFusionData(this.device, upstreamV5Response)
        }

        override fun onJsonUpstream(upstreamV5Response: V5Message) {
            hybridHelper.notifyFusionData(this.device, upstreamV5Response)
        }
    }

    // ==================== Interface properties ====================

    override val coroutineScope: CoroutineScope
        get() = viewModelScope

    override fun setGattConnectionStatusListener(listener: ((EnumConnectionStatus, BaseGattSession<*, *, *>) -> Unit)?) {
        gattConnectionStatusListener = listener
    }

    override fun setBrEdrConnectionStatusListener(listener: ((EnumConnectionStatus, BaseBrEdrSession<*, *, *>) -> Unit)?) {
        brEdrConnectionStatusListener = listener
    }

    // ==================== Lifecycle ====================

    override fun onCreate(owner: LifecycleOwner) {
        // The entry is keyed by uuid before the listener is attached. This lets onDeviceAdded
        // recognise this uuid and reuse the same listener, and lets onCleared detach it.
        val major = MajorDeviceListener(device)
        val uuid = device.uuid
        if (uuid != null) {
            listenerEntries[uuid] = ListenerEntry(device, major)
        }
        device.addListener(major)

        // On creation the page is told the mic effect is inactive.
        sendMicEffect(false)
        Logger.i(TAG, "onCreate() >>> Device listener registered for UUID[${getDeviceUuid()}]")
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)

        Logger.i(TAG, "onResume() >>> UUID[${getDeviceUuid()}]")

        if (device == null) {
            Logger.e(TAG, "onResume() >>> cant find device instance by UUID[${getDeviceUuid()}]")
            weakActivity.get()?.finish()
            return
        }

        // Notify current state
        Logger.i(TAG, "onResume() >>> Notifying current state")
        // Device info is re-sent on every resume, so the page reflects the device after returning
        // from elsewhere.
        notifyDeviceInfo5()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onCleared() {
        super.onCleared()
        // Each tracked listener is removed from the device instance stored with it, then the table
        // is emptied.
        for (entry in listenerEntries.values) {
            entry.device.removeListener(entry.listener)
        }
        listenerEntries.clear()
    }

    override fun onDeviceAdded(device: BaseDevice<*, *, *, *, *, *>) {
        if (device is HomeBTV5Device) {
            val uuid = device.uuid ?: return
            // A uuid already tracked (the major device) has its existing listener added again
            // rather than getting a secondary listener. Once removed, a secondary device that
            // returns later gets a new SecondaryDeviceListener.
            val existing = listenerEntries[uuid]
            if (existing != null) {
                // The entry now points at the new instance, so a later removal detaches the
                // listener from the object that actually holds it.
                listenerEntries[uuid] = ListenerEntry(device, existing.listener)
                device.addListener(existing.listener)
                return
            }
            val listener = SecondaryDeviceListener(device)
            listenerEntries[uuid] = ListenerEntry(device, listener)
            device.addListener(listener)
        }
    }

    override fun onDeviceRemoved(device: BaseDevice<*, *, *, *, *, *>) {
        if (device is HomeBTV5Device) {
            val uuid = device.uuid ?: return
            // Only tracked devices are detached; unknown uuids are ignored. The major device's
            // entry is kept so it gets its own listener back when it returns.
            val entry = listenerEntries[uuid] ?: return
            if (entry.listener !is MajorDeviceListener) listenerEntries.remove(uuid)
            device.removeListener(entry.listener)
        }
    }

    // ==================== Event handling ====================

    override suspend fun onCustomEvent(
        activity: CommonHybridActivity,
        eventName: String?,
        data: JsonObject?,
        callback: (String, String?, Any?) -> Unit
    ): Boolean {
        // The base implementation gets first chance; if it consumes the event, nothing below runs.
        if (super.onCustomEvent(activity, eventName, data, callback)) {
            return true
        }
        lastCallback = callback
        Logger.w(TAG, "onCustomEvent() >>> eventName: $eventName")
        // Pairs of names map to the same handler. Known names return true even when their handler
        // reports failure through callback code "-1"; only unknown names return false.
        when (eventName) {
            "requestFusionData" -> {
                hybridHelper.handleRequestFusionData(data, callback)
            }
            "changeAuracastBroadcastScanStatus" -> {
                handleScanStatus(data, callback)
            }
            "scanNearbyBroadcasters" -> {
                handleScanStatus(data, callback)
            }
            "changeAuracastBroadcastConnection" -> {
                handleConnectionChange(data, callback)
            }
            "connectBroadcast" -> {
                handleConnectionChange(data, callback)
            }
            "setAuracastBroadcaster" -> {
                Logger.i(TAG, "onCustomEvent() >>> Received SET_AURACAST_BROADCASTER event")
                handleSetBroadcaster(data, callback)
            }
            "setBroadcaster" -> {
                Logger.i(TAG, "onCustomEvent() >>> Received SET_AURACAST_BROADCASTER event")
                handleSetBroadcaster(data, callback)
            }
            "getDeviceInfo" -> {
                handleBaseInfo(callback)
            }
            "getBaseInfo" -> {
                handleBaseInfo(callback)
            }
            "getAuracastInfo" -> {
                handleEnterAuracastAssistant2(data, callback)
            }
            else -> return false
        }
        return true
    }

    /**
     * The two feature requests are sent and the callback answers "0" at once. The device's replies
     * arrive later through onDevFeat, which updates state and notifies the page.
     */
    private fun handleEnterAuracastAssistant2(data: JsonObject?, callback: (String, String?, JSONObject?) -> Unit) {
        val device = device ?: run {
            Logger.e(TAG, "handleEnterAuracastAssistant() >>> cant find device instance by uuid[${getDeviceUuid()}]")
            callback("-1", null, null)
            return
        }

        // Request AuracastAssistantInfo (0x0B80) and Broadcaster status (0x0B86)
        Logger.i(TAG, "handleEnterAuracastAssistant() >>> Requesting device status (0x0B80 and 0x0B86)")
        device.requestDevInfoFeatures(
            V5DevInfoFeatID.AuracastAssistantInfo,
            V5DevInfoFeatID.AuracastAssistantBroadcasterEnable,
            isResponseRequired = device.isResponseRequired
        )

        // Disable easyingmic
        sendMicEffect(false)

        callback("0", null, null)
    }

    /**
     * Success is answered first, and the device info then goes out as a separate bridge event.
     */
    private fun handleBaseInfo(callback: (String, String?, Any?) -> Unit) {
        callback("0", null, null)
        notifyDeviceInfo5()
    }

    // ==================== Event handlers ====================

    private fun handleScanStatus(data: JsonObject?, callback: (String, String?, JSONObject?) -> Unit) {
        // Blank or missing data, or params that cannot be parsed, answer "-1" without touching the
        // device.
        val jsonText = data?.toString()
        Logger.i(TAG, "handleChangeAuracastBroadcastScanStatus() >>> \n$jsonText")

        if (jsonText.isNullOrBlank()) {
            Logger.w(TAG, "handleChangeAuracastBroadcastScanStatus() >>> missing json content")
            callback("-1", null, null)
            return
        }

        val action = parseScanParams(jsonText)
        if (action == null) {
            Logger.w(TAG, "handleChangeAuracastBroadcastScanStatus() >>> fail to unmarshall as json bean")
            callback("-1", null, null)
            return
        }

        val device = device ?: run {
            Logger.e(TAG, "handleChangeAuracastBroadcastScanStatus() >>> cant find device instance by uuid[${getDeviceUuid()}]")
            callback("-1", null, null)
            return
        }
        // Only action 1 starts a scan; 0, 2 or any other number stops it. For example, "start"
        // parses to 1 and "stop" to 0.
        val start = action.action == 1

        if (start) {
            Logger.i(TAG, "handleChangeAuracastBroadcastScanStatus() >>> Starting scan")
            val scanControl = V5AuracastAssistantScanControl(
                V5AuracastAssistantScanControl.ScanAction.START,
                60
            )
            // Old results are cleared before the start write, so groups from the new scan are not
            // merged with those from an earlier one.
            scannedBroadcasters.clear()
            subgroupsByAddress.clear()
            subgroupNamesByAddress.clear()
            selectedGroupAddress = null
            device.writeDevInfoFeatures(scanControl, isResponseRequired = device.isResponseRequired)
        } else {
            Logger.i(TAG, "handleChangeAuracastBroadcastScanStatus() >>> Stopping scan")
            val scanControl = V5AuracastAssistantScanControl(
                V5AuracastAssistantScanControl.ScanAction.STOP,
                60
            )
            device.writeDevInfoFeatures(scanControl, isResponseRequired = device.isResponseRequired)
            // The list's own lock is taken, as in the other compound accesses to it.
            synchronized(scannedBroadcasters) {
                scannedBroadcasters.clear()
            }
            subgroupsByAddress.clear()
            subgroupNamesByAddress.clear()
            selectedGroupAddress = null

            // Marks that the next assistant-info report follows this stop; see
            // handleConnectedInfo.
            awaitingScanStop = true

            Logger.i(TAG, "handleChangeAuracastBroadcastScanStatus() >>> Cleared scanned broadcasters list")
        }

        // Notify the updated broadcaster list
        viewModelScope.launch(AppDispatchers.mainDispatcher()) {
            notifySourceList()
        }

        callback("0", null, null)
    }

    /**
     * Early failures answer "-1" synchronously. Otherwise the callback runs only after the
     * combined write has completed inside the launched coroutine.
     */
    private fun handleConnectionChange(data: JsonObject?, callback: (String, String?, JSONObject?) -> Unit) {
        val jsonText = data?.toString()
        Logger.i(TAG, "handleChangeAuracastBroadcastConnection() >>> \n$jsonText")

        if (jsonText.isNullOrBlank()) {
            Logger.w(TAG, "handleChangeAuracastBroadcastConnection() >>> missing json content")
            callback("-1", null, null)
            return
        }

        val connect = parseConnectParams(jsonText)
        if (connect == null) {
            Logger.w(TAG, "handleChangeAuracastBroadcastConnection() >>> fail to unmarshall as json bean")
            callback("-1", null, null)
            return
        }

        val device = device ?: run {
            Logger.e(TAG, "handleChangeAuracastBroadcastConnection() >>> cant find device instance by uuid[${getDeviceUuid()}]")
            callback("-1", null, null)
            return
        }
        viewModelScope.launch {
            // The target is the request id if non-blank, else the connected group's address, else
            // "". The address type is looked up against that value.
            val targetAddress = resolveTargetAddress(connect.id)
            val (addressType, addressTypeSource) = resolveAddressType(targetAddress)
            // Example: action 0 gives DISCONNECT whatever the access code. Action 1 with no code
            // gives CONNECT_WITHOUT_PASSWORD, and action 1 with a code gives
            // CONNECT_WITH_PASSWORD.
            val groupAction = when {
                connect.action != 1 -> V5AuracastAssistantGroupSelection.GroupAction.DISCONNECT
                connect.accessCode.isNullOrBlank() -> V5AuracastAssistantGroupSelection.GroupAction.CONNECT_WITHOUT_PASSWORD
                else -> V5AuracastAssistantGroupSelection.GroupAction.CONNECT_WITH_PASSWORD
            }
            Logger.i(TAG, "handleChangeAuracastBroadcastConnection() >>> action=$groupAction, addressType=$addressType from $addressTypeSource")
            val selection = V5AuracastAssistantGroupSelection(
                groupAction,
                defaultGroupStatus(),
                targetAddress,
                addressType,
                connect.accessCode
            )
            // A subgroup play command goes with every selection, with a STOP operation on
            // disconnect. Both are written in one awaited call.
            val subgroupPlay = buildSubgroupPlayForGroupAction(connect, groupAction)
            device.writeDevInfoFeaturesAndWait(selection, subgroupPlay, isResponseRequired = device.isResponseRequired)
            // The page gets the state as it stands now; the real connection outcome arrives later
            // through a V5AuracastAssistantInfo report.
            notifyAuracastInfo()
            callback("0", null, null)
        }
    }

    /**
     * Suspends because a start waits for the device writes to finish before the state flags
     * change.
     */
    private suspend fun handleSetBroadcaster(data: JsonObject?, callback: (String, String?, JSONObject?) -> Unit) {
        val jsonText = data?.toString()
        Logger.i(TAG, "handleSetAuracastBroadcaster() >>> \n$jsonText")

        if (jsonText.isNullOrBlank()) {
            Logger.w(TAG, "handleSetAuracastBroadcaster() >>> missing json content")
            callback("-1", null, null)
            return
        }

        val broadcaster = parseSetBroadcasterParams(jsonText)
        if (broadcaster == null) {
            Logger.w(TAG, "handleSetAuracastBroadcaster() >>> fail to unmarshall as json bean")
            callback("-1", null, null)
            return
        }

        val device = device ?: run {
            Logger.e(TAG, "handleSetAuracastBroadcaster() >>> cant find device instance by uuid[${getDeviceUuid()}]")
            callback("-1", null, null)
            return
        }
        val start = broadcaster.isActive

        if (start) {
            Logger.i(TAG, "handleSetAuracastBroadcaster() >>> Starting broadcaster")

            // Write V5AuracastAssistantBroadcasterName
            val nameCmd = V5AuracastAssistantBroadcasterName(broadcaster.name ?: "Auracast")
            broadcasterName = broadcaster.name

            val commands = mutableListOf<IV5Write>(nameCmd)

            // Reset on every start, so a start without auth reports no access code.
            accessCode = ""
            // Write V5AuracastAssistantBroadcasterPassword
            if (broadcaster.needAuth == true) {
                val password = if (broadcaster.needAuth == true && !broadcaster.accessCode.isNullOrBlank()) {
                    broadcaster.accessCode
                } else {
                    // Placeholder password when no access code is given
                    "\u00ff\u00ff\u00ff\u00ff"
                }
                commands.add(V5AuracastAssistantBroadcasterPassword(password))
                accessCode = broadcaster.accessCode
            }

            // Example: "hq" parses to 0 and selects high quality. "sq", 1, 7 or a missing value
            // all select standard.
            when (broadcaster.audioQuality) {
                0 -> {
                    highQuality = true
                    standardQuality = false
                }
                else -> {
                    highQuality = false
                    standardQuality = true
                }
            }

            // Write V5AuracastAssistantBroadcasterStart
            commands.add(V5AuracastAssistantBroadcasterStart(highQuality))

            // Write V5AuracastAssistantBroadcasterEnable (0x0B86)
            commands.add(V5AuracastAssistantBroadcasterEnable(true))

            // The commands go as one awaited write in this order: name, optional password, start,
            // enable. broadcasterStarted and the status change only after it returns.
            device.writeDevInfoFeaturesAndWait(*commands.toTypedArray(), isResponseRequired = device.isResponseRequired)
            broadcasterStarted = true
            status = STATUS_BROADCASTER_READY
        } else {
            Logger.i(TAG, "handleSetAuracastBroadcaster() >>> Stopping broadcaster")
            // Stopping is a single write that is not awaited; the flags are reset immediately.
            device.writeDevInfoFeatures(
                V5AuracastAssistantBroadcasterEnable(false),
                isResponseRequired = device.isResponseRequired
            )
            broadcasterStarted = false
            highQuality = false
            standardQuality = false
            status = STATUS_INIT
        }
        // Both branches push the broadcaster state to the page and answer "0".
        viewModelScope.launch(AppDispatchers.mainDispatcher()) {
            notifyAuracastInfo()
        }
        callback("0", null, null)
    }

    // ==================== Request parsing ====================

    private fun parseConnectParams(jsonString: String): JSConnectAuracastParams? {
        // Invalid JSON leaves json null, so action is null and parsing falls through to
        // JsonParser2.
        val json = runCatching { JSONObject(jsonString) }.getOrNull()
        // Manual parsing accepts action as a number or as "connect"/"disconnect" in any case.
        // Example: {"action":"Connect","subGroupId":"2"} gives action 1, subGroupId 2 and a null
        // id.
        val action = parseConnectAction(json?.opt("action"))
        // org.json optString returns "" for a missing key, so blank values become null here.
        val id = json?.optString("id")?.takeIf { it.isNotBlank() }
        val subGroupId = parseSubGroupId(json?.opt("subGroupId"))
        val accessCode = json?.optString("accessCode")?.takeIf { it.isNotBlank() }
        if (action != null) {
            return JSConnectAuracastParams(action, id, subGroupId, accessCode)
        }
        // Reached only when the action is missing or unrecognised; the bean parser then decides
        // the result, which may be null.
        return JsonParser2.fromJson(jsonString, JSConnectAuracastParams::class.java)
    }

    private fun parseScanParams(jsonString: String): JSScanNearByBroadcastParams? {
        val json = runCatching { JSONObject(jsonString) }.getOrNull()
        // Accepts a number or "start"/"stop" in any case. Anything else falls through to the bean
        // parser.
        val action = parseScanAction(json?.opt("action"))
        if (action != null) {
            return JSScanNearByBroadcastParams(action)
        }
        return JsonParser2.fromJson(jsonString, JSScanNearByBroadcastParams::class.java)
    }

    private fun parseSetBroadcasterParams(jsonString: String): JSSetAuracastBroadcasterParams? {
        val json = runCatching { JSONObject(jsonString) }.getOrNull()
        // isActive must be a JSON boolean. A string such as "true" fails the cast and sends the
        // whole request to the bean parser.
        val isActive = json?.opt("isActive") as? Boolean
        if (json != null && isActive != null) {
            val name = json.optString("name").takeIf { it.isNotBlank() }
            val audioQuality = parseAudioQuality(json.opt("audioQuality"))
            val needAuth = json.opt("needAuth") as? Boolean
            val accessCode = json.optString("accessCode").takeIf { it.isNotBlank() }
            return JSSetAuracastBroadcasterParams(isActive, name, audioQuality, needAuth, accessCode)
        }
        return JsonParser2.fromJson(jsonString, JSSetAuracastBroadcasterParams::class.java)
    }

    /**
     * Example: "HQ" gives 0, "sq" gives 1, "3" gives 3, 2.7 gives 2, and true or a missing value
     * gives null.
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

    private fun parseConnectAction(value: Any?): Int? {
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
     * Strings that are not integers give null, which buildSubgroupPlayForGroupAction treats as no
     * request.
     */
    private fun parseSubGroupId(value: Any?): Int? {
        return when (value) {
            is Number -> value.toInt()
            is String -> value.toIntOrNull()
            else -> null
        }
    }

    private fun parseScanAction(value: Any?): Int? {
        return when (value) {
            is Number -> value.toInt()
            is String -> when {
                value.equals("start", ignoreCase = true) -> 1
                value.equals("stop", ignoreCase = true) -> 0
                else -> value.toIntOrNull()
            }
            else -> null
        }
    }

    // ==================== Connection helpers ====================

    /** Finds the address type of the target group; the second value names where it was found. */
    private fun resolveAddressType(targetAddress: String): Pair<Int, String> {
        // Lookup order is the scanned list, then the connected group, then the per-address cache,
        // then 0. Found values are masked to their low eight bits, so a stored -1 becomes 255.
        val normalized = normalizeAddress(targetAddress)
        val scannedType = synchronized(scannedBroadcasters) {
            scannedBroadcasters
                .firstOrNull { isSameAddress(it.groupAddress, targetAddress) }
                ?.addressType
                ?.value
                ?.toInt()
                ?.and(0xff)
        }
        if (scannedType != null) {
            return scannedType to "scannedBroadcasters"
        }
        // The connected group counts as a match when its address matches the target or when the
        // target is blank.
        val connectedType = connectedGroupInfo
            ?.takeIf { isSameAddress(it.groupAddress, targetAddress) || targetAddress.isBlank() }
            ?.addressType
            ?.value
            ?.toInt()
            ?.and(0xff)
        if (connectedType != null) {
            return connectedType to "currentConnectedInfo"
        }
        val cachedType = normalized?.let { addressTypeByAddress[it] }
        if (cachedType != null) {
            return cachedType to "addressTypeCache"
        }
        return 0 to "default"
    }

    private fun resolveSubgroupQuality(subgroupIndex: Int, groupAddress: String?): V5AuracastAssistantSubgroupPlay.Quality {
        // The connected group's subgroups are checked first, then the scanned ones stored under
        // the raw request address. IGNORE is returned when neither has that index.
        val item = subgroupInfo?.subgroupInfoList?.firstOrNull { it.subgroupIndex == subgroupIndex }
            ?: groupAddress?.let { subgroupsByAddress[it] }?.firstOrNull { it.subgroupIndex == subgroupIndex }
        if (item != null) {
            return AuracastMapper.mapSampleRateToQuality(item.sampleRateKbps)
        }
        return V5AuracastAssistantSubgroupPlay.Quality.IGNORE
    }

    private fun resolveTargetAddress(requestAddress: String?): String {
        // Example: a request id of "  " is blank, so the connected group's address is used; with
        // no connected group the result is "".
        return requestAddress?.takeIf { !it.isBlank() } ?: connectedGroupInfo?.groupAddress ?: ""
    }

    private fun isSameAddress(left: String?, right: String?): Boolean {
        val normalizedLeft = normalizeAddress(left)
        val normalizedRight = normalizeAddress(right)
        // Both sides are normalized before comparing, and two nulls or blanks never match. So an
        // address with a leading "ff" plus twelve more characters equals those twelve characters
        // in any case.
        return normalizedLeft != null && normalizedLeft == normalizedRight
    }

    /** Trims and lowercases an address; drops a leading "ff" from addresses longer than 12 characters. */
    internal fun normalizeAddress(groupAddress: String?): String? {
        // A blank or null input gives null. An address of exactly 12 characters keeps a leading
        // "ff", because only longer ones lose it.
        val normalized = groupAddress?.trim()?.lowercase(Locale.ROOT)?.takeIf { !it.isBlank() } ?: return null
        if (normalized.length > 12 && normalized.startsWith("ff")) {
            return normalized.drop(2)
        }
        return normalized
    }

    private fun storeAddressType(groupAddress: String?, addressTypeValue: Int?) {
        val key = normalizeAddress(groupAddress)
        // Nothing is stored unless both the key and the value are present. The value is kept as
        // its low eight bits.
        if (key != null && addressTypeValue != null) {
            addressTypeByAddress[key] = addressTypeValue and 0xff
        }
    }

    private fun buildSubgroupPlayForGroupAction(
        connectAuracastParams: JSConnectAuracastParams,
        groupAction: V5AuracastAssistantGroupSelection.GroupAction
    ): V5AuracastAssistantSubgroupPlay {
        val requestedIndex = connectAuracastParams.subGroupId
        val playingIndex = playingSubgroupIndex
        // Example: a subGroupId of 300 is out of range, so the playing index is used if it lies in
        // 0..255; otherwise index 0.
        val subgroupIndex = if (requestedIndex != null && requestedIndex in 0..255) {
            requestedIndex
        } else if (playingIndex != null && playingIndex in 0..255) {
            playingIndex
        } else {
            0
        }
        // Both connect actions play the chosen subgroup; DISCONNECT stops it.
        val operation = when (groupAction) {
            V5AuracastAssistantGroupSelection.GroupAction.CONNECT_WITHOUT_PASSWORD,
            V5AuracastAssistantGroupSelection.GroupAction.CONNECT_WITH_PASSWORD -> V5AuracastAssistantSubgroupPlay.Operation.PLAY
            else -> V5AuracastAssistantSubgroupPlay.Operation.STOP
        }
        // Quality is looked up with the raw request id, not the resolved target address.
        val quality = resolveSubgroupQuality(subgroupIndex, connectAuracastParams.id)
        Logger.i(TAG, "buildSubgroupPlayForGroupAction() >>> combined send 0x0B83 + 0x0B85, operation=${operation.name}, subgroupIndex=$subgroupIndex, quality=${quality.name}")
        return V5AuracastAssistantSubgroupPlay(operation, subgroupIndex, quality)
    }

    private fun defaultGroupStatus(): V5AuracastAssistantGroupSelection.GroupStatus {
        // Picks the first GroupStatus whose value converts to -1, and falls back to NOT_ENCRYPTED
        // when there is none.
        return V5AuracastAssistantGroupSelection.GroupStatus.entries.firstOrNull { it.value.toInt() == -1 }
            ?: V5AuracastAssistantGroupSelection.GroupStatus.NOT_ENCRYPTED
    }

    internal fun isSelectionConnected(selection: V5AuracastAssistantGroupSelection): Boolean {
        // Compares only the low eight bits of the status value with 1.
        return (selection.status.value.toInt() and 0xff) == 1
    }

    private fun getDeviceUuid(): String {
        // Falls back to "" when the device has no uuid; used only in log text.
        return device.uuid ?: ""
    }

    // ==================== V5 DevFeat handling ====================

    private fun handleScannedGroup(groupInfo: V5AuracastAssistantGroupInfo) {
        synchronized(scannedBroadcasters) {
            // Duplicates are matched by exact string equality, not normalized form. A repeat
            // replaces the entry in place and keeps its position in the list.
            val existingIndex = scannedBroadcasters.indexOfFirst { it.groupAddress == groupInfo.groupAddress }
            if (existingIndex >= 0) {
                Logger.i(TAG, "handleScannedGroupInfo() >>> Updating existing broadcaster at index $existingIndex: name=${groupInfo.groupName}, address=${groupInfo.groupAddress}")
                scannedBroadcasters[existingIndex] = groupInfo
            } else {
                Logger.i(TAG, "handleScannedGroupInfo() >>> Adding NEW broadcaster: name=${groupInfo.groupName}, address=${groupInfo.groupAddress}")
                scannedBroadcasters.add(groupInfo)
            }
            // Updated on every group report, so subgroup info and names that follow are attached
            // to this group.
            selectedGroupAddress = groupInfo.groupAddress
            storeAddressType(groupInfo.groupAddress, groupInfo.addressType.value.toInt())

            Logger.i(TAG, "handleScannedGroupInfo() >>> Total scanned broadcasters: ${scannedBroadcasters.size}, " +
                    "All addresses: ${scannedBroadcasters.map { it.groupAddress }}")
        }

        notifySourceList()
    }

    /**
     * Each assistant-info report recomputes the status, the isPlaying flag and the connected-group
     * state, then notifies the page once.
     */
    private fun handleConnectedInfo(
        connectedInfo: V5AuracastAssistantInfo,
    ) {
        // 1. Any SELECTED status means a source is connected
        val isConnected =
            connectedInfo.status == V5AuracastAssistantInfo.AuracastStatus.SELECTED_NOT_PLAYING ||
                    connectedInfo.status == V5AuracastAssistantInfo.AuracastStatus.SELECTED_AND_PLAYING ||
                    connectedInfo.status == V5AuracastAssistantInfo.AuracastStatus.SCANNING_SELECTED_NOT_PLAYING ||
                    connectedInfo.status == V5AuracastAssistantInfo.AuracastStatus.SCANNING_SELECTED_AND_PLAYING

        // The when covers every AuracastStatus. Any selected state maps to GROUP_READY, and the
        // two states without a selection map to INIT.
        status = when (connectedInfo.status) {
            V5AuracastAssistantInfo.AuracastStatus.NOT_SCANNING,
            V5AuracastAssistantInfo.AuracastStatus.IS_SCANNING -> STATUS_INIT

            V5AuracastAssistantInfo.AuracastStatus.SELECTED_NOT_PLAYING,
            V5AuracastAssistantInfo.AuracastStatus.SCANNING_SELECTED_NOT_PLAYING,
            V5AuracastAssistantInfo.AuracastStatus.SELECTED_AND_PLAYING,
            V5AuracastAssistantInfo.AuracastStatus.SCANNING_SELECTED_AND_PLAYING -> STATUS_GROUP_READY
        }
        // Example: a broadcaster is running, the page stops scanning, and the device then reports
        // NOT_SCANNING. The status becomes BROADCASTER_READY instead of INIT, but only for this
        // one report.
        if (status == STATUS_INIT && awaitingScanStop && broadcasterStarted) {
            status = STATUS_BROADCASTER_READY
        }
        awaitingScanStop = false

        run {
            // True exactly for the three statuses whose names contain SCANNING.
            isPlaying =
                connectedInfo.status == V5AuracastAssistantInfo.AuracastStatus.IS_SCANNING ||
                        connectedInfo.status == V5AuracastAssistantInfo.AuracastStatus.SCANNING_SELECTED_NOT_PLAYING ||
                        connectedInfo.status == V5AuracastAssistantInfo.AuracastStatus.SCANNING_SELECTED_AND_PLAYING
        }

        // With no selected source, all connection state is cleared and the page is notified before
        // any subgroup handling happens.
        if (!isConnected) {
            connectedGroupInfo = null
            subgroupInfo = null
            channelNameMap = emptyMap()
            playingSubgroupIndex = null
            selectedGroupAddress = null
            notifyAuracastInfo()
            return
        }
        // A reported 255 or any value outside 0..254 clears the playing index.
        playingSubgroupIndex = connectedInfo.playingSubgroupIndex?.takeIf {
            it in 0..254
        }

        // 2. Only parse group info when group is selected.
        if (
            status == STATUS_GROUP_READY &&
            connectedInfo.groupInfo != null
        ) {
            val previousGroupAddress = connectedGroupInfo?.groupAddress
            val nextGroupAddress = connectedInfo.groupInfo?.groupAddress
            // True only when both addresses are non-empty and differ. A first connection from null
            // does not count as a change.
            val sourceListVersionChanged =
                previousGroupAddress.isNullOrEmpty().not() &&
                !nextGroupAddress.isNullOrEmpty() &&
                previousGroupAddress != nextGroupAddress

            connectedGroupInfo = connectedInfo.groupInfo
            storeAddressType(
                connectedGroupInfo?.groupAddress,
                connectedGroupInfo?.addressType?.value?.toInt()
            )

            // 3. Parse subgroup info list
            val items = connectedInfo.subgroupInfoList?.takeIf { it.isNotEmpty() }
            if (items != null) {
                // Each item is copied into a SubgroupInfoItem. The codec is matched by value, with
                // IGNORE for an unknown codec.
                val converted = items.map { item ->
                    V5AuracastAssistantSubgroupInfo.SubgroupInfoItem(
                        item.subgroupIndex,
                        V5AuracastAssistantSubgroupInfo.SubgroupCodec.entries.firstOrNull {
                            it.value == item.codec.value
                        } ?: V5AuracastAssistantSubgroupInfo.SubgroupCodec.IGNORE,
                        item.sampleRateKbps
                    )
                }
                subgroupInfo = V5AuracastAssistantSubgroupInfo(converted)

                Logger.i(TAG, "handleAuracastAssistantInfo() >>> Stored ${items.size} subgroups")

                // Request channel names for the connected source
                Logger.i(TAG, "requestConnectedSubgroupNamesIfNeeded() >>> requesting 0x0B8B ")
                // The name reply arrives through onDevFeat. Because the status is GROUP_READY and
                // a connected group is set, the names land in channelNameMap.
                device.requestDevInfoFeatures(
                    V5DevInfoFeatID.AuracastAssistantSubgroupName,
                    isResponseRequired = device.isResponseRequired
                )

            } else if (sourceListVersionChanged) {
                subgroupInfo = null
                channelNameMap = emptyMap()
                Logger.i(TAG, "handleAuracastAssistantInfo() >>> Connected source changed [${previousGroupAddress} -> ${nextGroupAddress}] without subgroup list; cleared cached subgroup info")
            }
        } else {
            // This branch runs when a group is reported as selected but no group info came with
            // it; the connection state is then cleared.
            when (status) {
                STATUS_GROUP_READY -> {
                    connectedGroupInfo = null
                    subgroupInfo = null
                    channelNameMap = emptyMap()
                    playingSubgroupIndex = null
                    selectedGroupAddress = null
                }
                STATUS_INIT -> {
                    connectedGroupInfo = null
                    subgroupInfo = null
                    channelNameMap = emptyMap()
                    playingSubgroupIndex = null
                    selectedGroupAddress = null
                }
                else -> Unit
            }
        }

        notifyAuracastInfo()
    }

    // ==================== Notification helpers ====================

    internal fun notifyAuracastInfo() {
        val device = device ?: run {
            Logger.e(TAG, "notifyAuracastInfoChanged() >>> cant find device instance by uuid[${getDeviceUuid()}]")
            return
        }
        // Builds a fresh snapshot from the current fields and sends it. Every state change in this
        // class ends with this call or with notifySourceList.
        sendAuracastInfo(collectAuracastAssistantInfo(device))
    }

    private fun collectAuracastAssistantInfo(device: HomeBTV5Device): JSAuracastInfo {
        // The broadcaster block is sent only when the status is BROADCASTER_READY and a start has
        // completed; otherwise it is null.
        val broadcaster = if (status == STATUS_BROADCASTER_READY && broadcasterStarted) {
            val subGroups = mutableListOf<JSAuracastBroadcasterSubGroup>()
            if (highQuality) {
                subGroups += JSAuracastBroadcasterSubGroup(0, "High Quality", true, true, 0)
            }
            if (standardQuality) {
                subGroups += JSAuracastBroadcasterSubGroup(1, "Standard Quality", true, true, 1)
            }
            // Auth counts as enabled only when the code is non-blank and is not the placeholder.
            // The placeholder is never echoed back as the code.
            JSAuracastBroadcaster(
                device.btDevice?.name ?: "",
                2,
                broadcasterName ?: device.deviceName ?: "Auracast",
                !accessCode.isNullOrBlank() && accessCode != "\u00ff\u00ff\u00ff\u00ff",
                if (accessCode == "\u00ff\u00ff\u00ff\u00ff") "" else (accessCode ?: ""),
                subGroups
            )
        } else null

        var nowPlaying: JSAuracastBroadcaster? = null
        // The now-playing block is built only for GROUP_READY with a connected group; otherwise it
        // is null.
        if (status == STATUS_GROUP_READY && connectedGroupInfo != null) {
            val connectedSource = AuracastMapper.mapConnectedGroupInfoToJS(connectedGroupInfo!!)
            val groupAddress = connectedGroupInfo?.groupAddress
            val cachedSubgroups = groupAddress?.let { subgroupsByAddress[it] }?.takeIf { it.isNotEmpty() }
            // Names from the connected-group request in channelNameMap take priority over names
            // cached during scanning.
            var channelNames = groupAddress?.let { subgroupNamesByAddress[it] } ?: emptyMap()
            if (channelNameMap.isNotEmpty()) {
                channelNames = channelNameMap
            }
            // Subgroups come from the connected report first, then from the scan cache, then from
            // the mapper's own conversion of the connected group.
            val normalizedSubgroups = subgroupInfo?.subgroupInfoList
                ?.takeIf { it.isNotEmpty() }
                ?.let { mapSubgroupInfoList(it, channelNames) }
                ?: cachedSubgroups?.let { mapSubgroupInfoList(it, channelNames) }
            val normalizedSubgroupsFinal = applySubgroupNames(normalizedSubgroups ?: connectedSource.subGroups, channelNames)
                ?.takeIf { it.isNotEmpty() }
            var normalizedSelectedSubgroups: List<JSAuracastBroadcasterSubGroup>? = null
            if (normalizedSubgroupsFinal != null) {
                val playingIndex = playingSubgroupIndex
                // Example: playingSubgroupIndex 3 with subgroup ids [0, 1] is not found, so id 0
                // is marked selected and a warning is logged. With a matching id exactly that one
                // is selected.
                val targetPlayingIndex = normalizedSubgroupsFinal.firstOrNull { it.id == playingIndex }?.id ?: run {
                    val fallbackIndex = normalizedSubgroupsFinal.firstOrNull()?.id
                    if (playingIndex != null) {
                        Logger.w(TAG, "collectAuracastAssistantInfo() >>> playingSubgroupIndex[$playingIndex] not found in connected subgroups=${normalizedSubgroupsFinal.map { it.id }}, fallback to first subgroup")
                    }
                    fallbackIndex
                }
                normalizedSelectedSubgroups = normalizedSubgroupsFinal.map { group ->
                    group.copy(isSelected = group.id == targetPlayingIndex)
                }
            }
            // The connected source is sent with type 1 and the subgroups carrying the selection
            // flags.
            nowPlaying = connectedSource.copy(type = 1, subGroups = normalizedSelectedSubgroups)
        }

        return JSAuracastInfo(status, isPlaying, 60, broadcaster, nowPlaying)
    }

    private fun mapSubgroupInfoList(
        subgroupInfoList: List<V5AuracastAssistantSubgroupInfo.SubgroupInfoItem>,
        subgroupNames: Map<Int, String>
    ): List<JSAuracastBroadcasterSubGroup> {
        // Entries start unselected, and a missing name becomes "". The last field comes from the
        // mapper's conversion of the sample rate.
        return subgroupInfoList.map { item ->
            JSAuracastBroadcasterSubGroup(
                item.subgroupIndex,
                subgroupNames[item.subgroupIndex] ?: "",
                false,
                true,
                AuracastMapper.mapSubgroupId(item.sampleRateKbps)
            )
        }
    }

    private fun applySubgroupNames(
        subGroups: List<JSAuracastBroadcasterSubGroup>?,
        subgroupNames: Map<Int, String>
    ): List<JSAuracastBroadcasterSubGroup>? {
        // Only non-empty names replace the existing ones; groups with a null id are left as they
        // are.
        return subGroups?.map { group ->
            val channelName = group.id?.let { subgroupNames[it] }
            if (!channelName.isNullOrEmpty()) group.copy(name = channelName) else group
        }
    }

    private fun notifySourceList() {
        // The whole list is built while holding the scanned list's lock, so a concurrent scan
        // update cannot change it mid-build.
        val nearbyBroadcasterList = synchronized(scannedBroadcasters) {
            val list = scannedBroadcasters.map { item ->
                AuracastMapper.mapGroupInfoToJS(
                    item,
                    subgroupsByAddress[item.groupAddress],
                    subgroupNamesByAddress[item.groupAddress]
                )
            }.toMutableList()

            val connectedSource = connectedGroupInfo
            // Example: the connected group has subgroup ids [0, 1, 2] and 1 is playing. It is
            // listed with type 0 and subgroups [0, 2], replacing the entry with the same id or
            // appended if absent. If it has only its playing subgroup, its entries are removed
            // instead.
            if (connectedSource != null && status == STATUS_GROUP_READY) {
                val connectedSingleSource = AuracastMapper.mapGroupInfoToJS(
                    connectedSource,
                    subgroupInfo?.subgroupInfoList,
                    channelNameMap
                )

                // With no reported playing index, the first subgroup is treated as the one playing
                // and is left out of the list.
                val connectedSelectedIndex =
                    playingSubgroupIndex ?: connectedSingleSource.subGroups
                        ?.firstOrNull()
                        ?.id
                val connectedSelectedSubgroups = connectedSingleSource.subGroups
                    ?.filter { it.id != connectedSelectedIndex }
                    ?.takeIf { it.isNotEmpty() }

                if (connectedSelectedSubgroups != null) {
                    val connectedSelectedSource = connectedSingleSource.copy(
                        type = 0,
                        subGroups = connectedSelectedSubgroups
                    )
                    val index = list.indexOfFirst { it.id == connectedSelectedSource.id }
                    if (index >= 0) {
                        list[index] = connectedSelectedSource
                    } else {
                        list.add(connectedSelectedSource)
                    }
                } else {
                    // Removal compares ids with the raw group address, so it relies on the mapper
                    // using that address as the id.
                    list.removeAll { it.id == connectedSource.groupAddress }
                }
            }
            list
        }

        Logger.i(TAG, "notifyAuracastSourceListChanged() >>> Notifying ${nearbyBroadcasterList.size} broadcasters: ${nearbyBroadcasterList.map { "name=${it.name}, id=${it.id}" }}")
        sendNearbyBroadcasterInfo(JSNearbyAuracastBroadcasterInfo(nearbyBroadcasterList))
    }

    private fun notifyDeviceInfo5() {
        val device = device ?: run {
            Logger.e(TAG, "notifyDeviceInfo() >>> cant find device instance by uuid[${getDeviceUuid()}]")
            return
        }

        // The payload comes entirely from DeviceInfoBuilder for the current device.
        sendDeviceInfo(DeviceInfoBuilder.buildDeviceInfo(device))
    }

    /**
     * 通过 bridge 发送 `micEffect` 事件。
     */
    private fun sendMicEffect(active: Boolean) {
        // Sends a JSON object with one easyingMicActive field; nothing is sent while the bridge is
        // null.
        webBridge?.sendEvent("micEffect", JSONObject().put("easyingMicActive", active))
    }
}
