/*
 * Handles devices that come online or change state. For supported devices it copies any stored
 * diagnosis report id onto the device, then branches by device type. Each branch refreshes the
 * offline placeholder from the memory cache and updates the local auth cache, gated per UUID by
 * Tools.overThreshold with a 5000 ms gap. PartyBox devices also get BLE requests for feature info
 * or analytics. AnalyticsPartyBoxDeviceListener collects the analytics packets until the last one
 * arrives, unregisters itself and uploads a formatted report; only a successful upload is followed
 * by a clean command to the device. Work runs in GlobalScope coroutines on the IO, default and API
 * dispatchers.
 */
package com.quavorio.permission

import android.content.Context
import com.quavorio.BLEProtocol
import com.quavorio.command.partybox.gatt.ReqPBGeneralAnalyticsCommand
import com.quavorio.command.partybox.gatt.ReqPBPlayAnalyticsCommand
import com.quavorio.command.partybox.gatt.analytics.EnumFeatureCate
import com.quavorio.command.partybox.gatt.analytics.EnumFeatureInDetail
import com.quavorio.command.partybox.gatt.analytics.EnumPlayFeatID
import com.quavorio.command.partybox.gatt.analytics.GeneralParser
import com.quavorio.command.partybox.gatt.analytics.PlayParser
import com.quavorio.connect.isPBCategory
import com.quavorio.connect.listener.IPartyBoxDeviceListener
import com.quavorio.db.DB
import com.quavorio.db.DeviceCache
import com.quavorio.discover.IHmDeviceObserver
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.V5Device
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.oobe.wifi.LocalCacheAdapter
import com.quavorio.report.OneCloudAnalyticsTemp
import com.quavorio.report.OneCloudReporter
import com.quavorio.thread.DISPATCHER_API
import com.quavorio.thread.DISPATCHER_DEFAULT
import com.quavorio.thread.DISPATCHER_IO
import com.ralteto.one.configuration.AppConfigurationUtils
import com.galsaza.action.DeviceSettingAction
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceProperty
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Because this is an object, its fields, including the handledAuthDevices timestamps, are shared
 * by every device across the whole process.
 */
object UniversalDeviceObserver : IHmDeviceObserver {

    private const val TAG = "UniversalDeviceObserver"

    /**
     * Holds the most recently registered general-analytics listener; each new request replaces the
     * previous reference.
     */
    private var pbGeneralDeviceListener: AnalyticsPartyBoxDeviceListener? = null
    private var pbPlayDeviceListener: AnalyticsPartyBoxDeviceListener? = null

    /**
     * Unsupported pids return at once, and the rest runs asynchronously so the caller never waits
     * on the DB read. Only caches with a non-blank report id are loaded, so a UUID match always
     * copies a real id; with no match the device keeps its current customerServiceReportId. Device
     * types other than the three in the when block pass through with no further handling.
     */
    override fun onDeviceOnlineOrUpdate(device: BaseDevice<*, *, *, *, *, *>) {
        if (!AppConfigurationUtils.isSupportedDevice(device.pid)) return
        GlobalScope.launch(DISPATCHER_IO) {
            val diagnosedDevices = loadDiagnosedDeviceList(WAApplication.me)
            val diagnosedCache = diagnosedDevices?.firstOrNull { it.uuid == device.UUID }
            if (diagnosedCache != null) {
                device.customerServiceReportId = diagnosedCache.diagnosisReportId
            }
            when (device) {
                is OneDevice -> onOneDeviceOnlineOrUpdate(device)
                is PartyBoxDevice -> onPartyBoxDeviceOnlineOrUpdate(device)
                is V5Device -> onPartyBandDeviceOnlineOrUpdate(device)
            }
        }
    }

    /**
     * A null UUID skips everything, including the status refresh. offlineDummy becomes null when
     * the memory cache has no entry. When handleAuth returns true, markAuthed has already written
     * the device, so the upsert is skipped.
     */
    private suspend fun onOneDeviceOnlineOrUpdate(device: OneDevice) {
        val uuid = device.UUID ?: return
        val cache = LocalCacheAdapter.sMemoryDevicesCache[uuid]
        device.offlineDummy = cache?.let { with(LocalCacheAdapter) { it.mapDeviceItem() } }
        val firstAuthed = handleAuth(device)
        // Devices not authed right now are still written to the local cache
        if (!firstAuthed) {
            LocalCacheAdapter.upsert(device, WAApplication.me)
        }
        updateDeviceItemStatus(device)
    }

    /**
     * Fetches the status asynchronously. On success both ssidName and Name receive DeviceName, so
     * a null property clears both. A failure leaves the item unchanged.
     */
    private fun updateDeviceItemStatus(device: OneDevice) {
        device.wifiDevice?.deviceItem?.let { deviceItem ->
            DeviceSettingAction.getStatusEx(deviceItem, object : DeviceSettingAction.IDevicePropertyRequest {
                override fun onSuccess(
                    content: String?,
                    deviceProperty: DeviceProperty?
                ) {
                    deviceItem.ssidName = deviceProperty?.DeviceName
                    deviceItem.Name = deviceProperty?.DeviceName
                }

                override fun onFailed(e: Throwable?) {
                }

            })
        }
    }

    /**
     * The threshold check can store a new timestamp through its callback. The lazy delegate runs
     * it at most once per call, and only if one of the three conditions below needs it.
     */
    private suspend fun onPartyBandDeviceOnlineOrUpdate(device: V5Device) {
        val uuid = device.UUID ?: return
        val cache = LocalCacheAdapter.sMemoryDevicesCache[uuid]
        device.offlineDummy = cache?.let { with(LocalCacheAdapter) { it.mapPartyBandBTDevice() } }
        val overAuthThreshold by lazy { isOverAuthThreshold(device) }
        // Marks the device authed only when BT is connected and the cache has no entry or is not
        // yet marked authed.
        if (device.isBTConnected() && (cache == null || !cache.hadAuthed)) {
            if(overAuthThreshold) {
                LocalCacheAdapter.markAuthed(device)
            }
        }
        // With no cache entry, the left side is compared against null. For example, firmware "1.0"
        // with no cache counts as changed, and the cache is updated if the threshold passes.
        if (device.firmwareVersion != cache?.firmwareVer) {
            if(overAuthThreshold) {
                LocalCacheAdapter.updateCache(device, firmwareVer = device.firmwareVersion)
            }
        }
        if (device.deviceName != cache?.deviceName) {
            if(overAuthThreshold) {
                LocalCacheAdapter.updateCache(device, deviceName = device.deviceName)
            }
        }
    }

    /**
     * A blank or null UUID leaves offlineDummy untouched, while disconnected devices stop after
     * the placeholder step.
     */
    private suspend fun onPartyBoxDeviceOnlineOrUpdate(device: PartyBoxDevice) {
        device.UUID?.takeIf { it.isNotBlank() }?.let { uuid ->
            device.offlineDummy = LocalCacheAdapter.sMemoryDevicesCache[uuid]?.let {
                with(LocalCacheAdapter) { it.mapPartyBoxBTDevice() }
            }
        }
        if (!device.isBTConnected()) return
        if(isOverAuthThreshold(device)) {
            LocalCacheAdapter.markAuthed(device, WAApplication.me)
            LocalCacheAdapter.updateDevice(device, WAApplication.me)
        }
        // At most one request is sent per update, in priority order. The analytics checks need
        // deviceFeature, so they can only succeed on a later update, after the feature info has
        // arrived.
        if (device.isPBCategory()) {
            if (isAbleReqProductFeat(device)) {
                device.reqDeviceFeatureInfo(device.BLEProtocol)
            } else if (isAbleReqGeneralAnalytics(device)) {
                // The listener is registered before the request is sent, so it is already in place
                // when the device responds.
                device.registerDeviceListener(
                        AnalyticsPartyBoxDeviceListener(device).also { pbGeneralDeviceListener = it })
                device.reqPBGeneralAnalytics(device.BLEProtocol)
            } else if (isAbleReqPlayAnalytics(device)) {
                device.registerDeviceListener(
                        AnalyticsPartyBoxDeviceListener(device).also { pbPlayDeviceListener = it })
                device.reqPBPlayAnalytics(device.BLEProtocol)
            }
        }
    }

    /**
     * Returns true only after markAuthed has run. It returns false when the device is neither
     * WiFi-online nor BT-connected, when the UUID is blank, or when the threshold check fails.
     */
    private suspend fun handleAuth(device: OneDevice): Boolean {
        if (!(device.isWiFiOnline() || device.isBTConnected())) return false
        val uuid = device.UUID?.takeIf { it.isNotBlank() } ?: return false
        if ((handledAuthDevices.contains(uuid))
                || !isOverAuthThreshold(device)) return false
        LocalCacheAdapter.markAuthed(device, WAApplication.me)
        return true
    }

    private const val MARK_AUTH_GAP_MILLS = 5000L
    private val handledAuthDevices = ConcurrentHashMap<String, Long>()
    /**
     * A blank UUID returns false. A UUID seen for the first time is passed to Tools.overThreshold
     * with -1 as its last timestamp; the callback stores the timestamp it is given.
     */
    private fun isOverAuthThreshold(device: BaseDevice<*, *, *, *, *, *>): Boolean {
        val uuid = device.UUID?.takeIf { it.isNotBlank() } ?: return false
        val lastAuthTs = handledAuthDevices[uuid] ?: -1L
        return Tools.overThreshold(lastAuthTs, MARK_AUTH_GAP_MILLS) { handledAuthDevices[uuid] = it }
    }

    /**
     * Returns null when the DB returns null, and drops entries whose report id is null or blank.
     */
    suspend fun loadDiagnosedDeviceList(ctx: Context): List<DeviceCache>? =
            DB.getAllDeviceCache(ctx)?.filter { !it.diagnosisReportId.isNullOrBlank() }

    /**
     * #############  PartyBox Analytics Start  #############
     */

    class AnalyticsPartyBoxDeviceListener(private val device: PartyBoxDevice) : IPartyBoxDeviceListener {
        /**
         * Merged feature values from every general-analytics packet this listener instance
         * receives.
         */
        private val generalFeatsMap = mutableMapOf<EnumFeatureCate, MutableMap<EnumFeatureInDetail, ByteArray>>()
        /**
         * Running packet count, advanced only through the isLastAck callback.
         */
        private var generalFeatReceivedPkgs = 0
        private val playFeatsMap = mutableMapOf<Int, MutableMap<EnumPlayFeatID, ByteArray>>()
        private var playCounts = 0

        /**
         * Failed or empty responses are ignored and add nothing to the count. Merging happens
         * before the ack check, so the final packet's data is part of the report. Unregistering
         * stops later packets from changing the map while it is being reported.
         */
        override fun onPBGeneralAnalyticsRsp(rsp: GeneralParser.AnalyticsParseRsp) {
            if (!rsp.result) return
            val featMap = rsp.featMap
            if (!featMap.isNullOrEmpty()) {
                with(GeneralParser) { generalFeatsMap.merge(featMap) }
                if (ReqPBGeneralAnalyticsCommand.isLastAck(generalFeatReceivedPkgs, rsp.countInThisPkg, rsp.totalPkgCount) {
                            generalFeatReceivedPkgs += it
                        }) {
                    device.unregisterDeviceListener(this)
                    GlobalScope.launch(DISPATCHER_DEFAULT) { handlePBGeneralAnalyticsReport(device, generalFeatsMap) }
                }
            }
        }

        /**
         * A formatting exception logs a warning and ends the method without uploading. The clean
         * command is sent only when the upload returns true, so a failed upload leaves the
         * device's data in place.
         */
        private suspend fun handlePBGeneralAnalyticsReport(device: PartyBoxDevice, featsMap : Map<EnumFeatureCate,Map<EnumFeatureInDetail,ByteArray>>) {
            val rst = try {
                OneCloudAnalyticsTemp.formatPartyBoxAnalyticsReport(device, featsMap).toString()
            } catch (e: Exception) {
                Logger.w(TAG, "handlePBGeneralAnalyticsReport() >>> Exception while trans jobj to str:$e")
                return
            }
            val rptRst = withContext(DISPATCHER_API) { OneCloudReporter.upload(rst) }
            Logger.d(TAG, "handlePBGeneralAnalyticsReport() >>> report rst[$rptRst]")
            if (rptRst) {
                device.cleanAnalyticsData(device.BLEProtocol, (-78).toByte())
            }
        }

        /**
         * Works like the general path, but merges per-play feature maps and counts plays instead
         * of packets.
         */
        override fun onPBPlayAnalyticsData(rsp: PlayParser.AnalyticsParseRsp) {
            if (!rsp.result) return
            val featMap = rsp.featMap
            if (!featMap.isNullOrEmpty()) {
                with(PlayParser) { playFeatsMap.merge(featMap) }
                if (ReqPBPlayAnalyticsCommand.isLastAck(playCounts, rsp.currentPlayCount, rsp.totalPlayCount) {
                            playCounts += it
                        }) {
                    device.unregisterDeviceListener(this)
                    GlobalScope.launch(DISPATCHER_DEFAULT) { handlePBPlayAnalyticsReport(device, playFeatsMap) }
                }
            }
        }

        /**
         * Same sequence as the general report: format, upload on the API dispatcher, and clean
         * only on success, with its own clean byte.
         */
        private suspend fun handlePBPlayAnalyticsReport(device: PartyBoxDevice, featsMap : Map<Int,Map<EnumPlayFeatID,ByteArray>>) {
            val rst = try {
                OneCloudAnalyticsTemp.formatPartyBoxPlayReport(device, featsMap).toString()
            } catch (e: Exception) {
                Logger.w(TAG, "handlePBPlayAnalyticsReport() >>> Exception while trans jobj to str:$e")
                return
            }
            val rptRst = withContext(DISPATCHER_API) { OneCloudReporter.upload(rst) }
            Logger.d(TAG, "handlePBPlayAnalyticsReport() >>> report rst[$rptRst]")
            if (rptRst) {
                device.cleanAnalyticsData(device.BLEProtocol, (-76).toByte())
            }
        }

    }

    /**
     * A feature request is chosen whenever deviceFeature is still null.
     */
    private fun isAbleReqProductFeat(device: PartyBoxDevice) = device.deviceFeature == null
    /**
     * This check has a side effect: when it returns true, it calls markUpload with the same key,
     * so it should be evaluated only once per decision.
     */
    private fun isAbleReqGeneralAnalytics(device: PartyBoxDevice): Boolean {
        device.UUID?.takeIf { it.isNotBlank() } ?: return false
        val feat = device.deviceFeature ?: return false
        // need ensure device feat is up to date and then invoke this method!!!
        val supportGeneral = feat.getSupportDeviceAnalyticsInfo()
        val cloudGeneral = OneCloudReporter.isUploadAvailable(device, "-79")
        Logger.d(TAG, "isAbleReqGeneralAnalytics() >>> feat[$supportGeneral] cloud[$cloudGeneral]")
        val rst = supportGeneral && cloudGeneral
        if (rst) OneCloudReporter.markUpload(device, "-79")
        return rst
    }

    private fun isAbleReqPlayAnalytics(device: PartyBoxDevice): Boolean {
        device.UUID?.takeIf { it.isNotBlank() } ?: return false
        val feat = device.deviceFeature ?: return false
        // need ensure device feat is up to date and then invoke this method!!!
        val supportPlay = feat.getSupportDeviceAnalyticsInfo()
        val cloudPlay = OneCloudReporter.isUploadAvailable(device, "-77")
        Logger.d(TAG, "isAbleReqPlayAnalytics() >>> feat[$supportPlay] cloud[$cloudPlay]")
        val rst = supportPlay && cloudPlay
        if (rst) OneCloudReporter.markUpload(device, "-77")
        return rst
    }
    /** #############  PartyBox Analytics  End  #############**/
}
