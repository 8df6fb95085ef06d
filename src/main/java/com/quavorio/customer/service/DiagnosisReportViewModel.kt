/*
 * Backs the diagnosis-report screen by keeping a LiveData list of ONE devices that may appear in
 * the report and a LiveData error type for toasts. The list is rebuilt on resume and from scanner
 * callbacks at most every 5 s, and each rebuild starts a background feature query per device.
 * Generating a report registers a DeviceListener, marks the device selected and posts a 30 s
 * MyRunnable timeout. Whichever of the device response or the timeout comes first goes through
 * processDiagnosisStatus, which updates the list or shows an error, then drops the listener,
 * selection and timeout for that uuid. The three uuid-keyed lists are also cleared by
 * onDeviceOffline and onClickItem.
 */
package com.quavorio.customer.service

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavorio.EventUtils
import com.quavorio.FirebaseEventManager
import com.quavorio.bar.app.R
import com.quavorio.canBeShowInDiagnosisReport
import com.quavorio.hadAuthed
import com.quavorio.supportDiagnosisReport
import com.quavorio.command.one.bean.DiagnosisStatusResponse
import com.quavorio.connect.listener.IOneDeviceListener
import com.quavorio.discover.DeviceScanner
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.IHmDeviceObserver
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.info.EnumProductLine
import com.quavorio.discover.util.Tools.plus
import com.quavorio.log.Logger
import com.quavorio.oobe.wifi.LocalCacheAdapter
import com.quavorio.thread.DISPATCHER_DEFAULT
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.galsaza.app.WAApplication
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The activity is held only weakly, so onCopy does nothing once it is gone; onResume and onPause
 * run only when this object is added as an observer of a lifecycle.
 */
class DiagnosisReportViewModel(
    internal val weakActivity: WeakReference<DiagnosisReportActivity>,
) : ViewModel(), DefaultLifecycleObserver {
    companion object {
        private const val TAG: String = "DiagnosisReportViewModel"
        /**
         * Used both as the delay of the failure timeout and as the window in which a repeated
         * generate tap is ignored.
         */
        private const val DIAGNOSIS_TIMEOUT: Long = 30000L
        /**
         * How long an error type stays shown before the matching None is sent.
         */
        private const val ERROR_MSG_DURATION: Long = 3000L
        /**
         * Groups devices by product line and keeps only ONE devices that pass
         * canBeShowInDiagnosisReport; other lines are dropped. A bean equal to one already added
         * is removed and appended again, so [A, B, A'] with A' equal to A yields [B, A'].
         */
        fun List<BaseDevice<*, *, *, *, *, *>>.mapToProductBeans(): List<DiagnosisReportProductUIBean> {
            if (isEmpty()) return emptyList()
            val productBeanList = mutableListOf<DiagnosisReportProductUIBean>()

            for ((productLine, group) in groupBy { it.productLine }) {
                when (productLine) {
                    EnumProductLine.ONE -> {
                        val oneDevices = group.filterIsInstance<OneDevice>()
                        for (device in oneDevices) {
                            Logger.d(
                                TAG,
                                "oneDevice.isWiFiOnline, ${device.uuid}; isWiFiOnline: ${device.isWiFiOnline()}; supportDiagnosisReport: ${device.supportDiagnosisReport()}; isAuth: ${device.hadAuthed()}; customerServiceReportId: ${device.customerServiceReportId}"
                            )
                            if (device.canBeShowInDiagnosisReport()) {
                                DiagnosisReportProductUIBean(device).let { bean ->
                                    if (productBeanList.contains(bean)) productBeanList.remove(bean)
                                    productBeanList.add(bean)
                                }
                            }
                        }
                    }

                    else -> {}
                }
            }
            // Returns a read-only copy, so callers cannot change the working list.
            return productBeanList.toList()
        }
    }

    /**
     * Timeouts are posted to the main looper, so MyRunnable, and through it
     * processDiagnosisStatus, runs on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    internal val _devices = MutableLiveData<List<BaseDevice<*, *, *, *, *, *>>>()
    val devices: LiveData<List<BaseDevice<*, *, *, *, *, *>>>
        get() = _devices

    internal val _showErrorType = MutableLiveData<ErrorType>().apply { value = ErrorType.None }
    val showErrorType: LiveData<ErrorType>
        get() = _showErrorType

    /**
     * Counts error shows not yet matched by a None. Two error taps 1 s apart give 1 then 2; the
     * first None at 3 s drops it to 1 and keeps the error visible, and the second at 4 s drops it
     * to 0 and clears it.
     */
    private val errorMsgCount = AtomicInteger()

    /**
     * Starts receiving scanner updates, then rebuilds the list from the device store plus offline
     * cache, keeping only showable OneDevices.
     */
    override fun onResume(owner: LifecycleOwner) {
        Logger.i(TAG, "onResume() >>> start scan")
        DeviceScanner.registerObserver(hmDeviceObserver)
        // 更新列表
        viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            val list = (DeviceStore.baseDevices + LocalCacheAdapter.getOfflineDevices())
                .filterIsInstance<OneDevice>().filter {
                    it.canBeShowInDiagnosisReport()
                }
            // getFeatureSupport launches its own coroutine and returns at once, so the list is
            // published before the support flags are known.
            list.getFeatureSupport()
            _devices.value = list
        }
    }

    /**
     * Only stops scanner updates; pending listeners and timeouts keep running while paused.
     */
    override fun onPause(owner: LifecycleOwner) {
        Logger.i(TAG, "onPause() >>> stop scan")
        DeviceScanner.unregisterObserver(hmDeviceObserver)
    }

    private val hmDeviceObserver = object : IHmDeviceObserver {
        // 实时更新列表
        override fun onDevicesUpdate(devices: List<BaseDevice<*, *, *, *, *, *>>) {
            // The list refreshes at most once every 5 s; the timestamp is set only when a refresh
            // runs, and the very first one, which starts from 0, is always refreshed.
            if (lastRefreshingTimeStamp + 5_000 <= System.currentTimeMillis()) {
                // The stamp is set before the coroutine is launched, so updates arriving while it
                // runs are throttled too.
                lastRefreshingTimeStamp = System.currentTimeMillis()
                viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                    val temp =
                        (devices + LocalCacheAdapter.getOfflineDevices()).filterIsInstance<OneDevice>()
                            .filter { it.canBeShowInDiagnosisReport() }
                    temp.getFeatureSupport()
                    _devices.value = temp
                }
            }
        }

        private var lastRefreshingTimeStamp = 0L

        // 可能出现设备不可见
        override fun onDeviceOffline(device: BaseDevice<*, *, *, *, *, *>) {
            // For a showable OneDevice going offline, the list is rebuilt and every listener,
            // selection and timeout for its uuid is dropped, so no late timeout reports a failure
            // for it.
            if (device !is OneDevice) return
            if (device.canBeShowInDiagnosisReport()) {
                viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                    val temp =
                        (DeviceStore.baseDevices + LocalCacheAdapter.getOfflineDevices()).filterIsInstance<OneDevice>()
                            .filter {
                                it.canBeShowInDiagnosisReport()
                            }
                    temp.getFeatureSupport()
                    _devices.value = temp
                    deviceListenerList.filter { it.uuid == device.uuid }.forEach {
                        device.unregisterDeviceListener(it)
                    }
                    selectedDeviceList.removeIf { it.uuid == device.uuid }
                    deviceListenerList.removeIf { it.uuid == device.uuid }
                    // The predicate cancels each matching timeout on the handler as it removes it.
                    myRunnableList.removeIf {
                        if (it.uuid == device.uuid) {
                            handler.removeCallbacks(it)
                            true
                        } else {
                            false
                        }
                    }
                }
            }
        }

        override fun onDeviceOnlineOrUpdate(device: BaseDevice<*, *, *, *, *, *>) {

        }

        override fun onBluetoothServiceFailed(errorCode: Int) {

        }

    }

    /**
     * Devices with a report generation in flight; onGenerateReportId checks it to block repeats
     * and processDiagnosisStatus looks the device up here.
     */
    internal var selectedDeviceList = CopyOnWriteArrayList<OneDevice>()
    /**
     * Listeners registered by onGenerateReportId, matched back to devices by uuid.
     */
    internal var deviceListenerList = CopyOnWriteArrayList<DeviceListener>()

    /**
     * Reports the analytics event, then copies the bean's reportId as plain text with the label
     * packageName + ":customer_service_report_id" and shows a toast; the event is sent even when
     * the activity is gone.
     */
    fun onCopy(bean: DiagnosisReportProductUIBean) {
        FirebaseEventManager.report(
            "event_action", null, mapOf(
                "di_action_type" to EventUtils.Dimension.EnumDiActionType.CUSTOMER_SERVICE_OPTION_SELECTED.value,
                "di_action_item" to EventUtils.Dimension.EnumCustomServiceOptionSelected.COPY_DIAGNOSIS_REPORT.value
            )
        )
        weakActivity.get()?.let {
            val clipboardManager = it.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboardManager.setPrimaryClip(
                ClipData.newPlainText(
                    it.packageName + ":customer_service_report_id",
                    bean.reportId
                )
            )
            WAApplication.me.toastMessage(
                it,
                true,
                it.resources.getString(R.string.copied)
            )
        }
    }

    /**
     * Clears the dot and cancels any pending generation for the tapped device, then shows the
     * bean's error for ERROR_MSG_DURATION. It runs in a new scope, not viewModelScope, so it is
     * not cancelled when the ViewModel is cleared.
     */
    fun onClickItem(bean: DiagnosisReportProductUIBean) {
        CoroutineScope(DISPATCHER_DEFAULT).launch {
            bean.isShowReportIdSmallDot = false
            _devices.value?.firstOrNull { bean.uuid == it.uuid }?.let {
                deviceListenerList.filter { d -> d.uuid == it.uuid }.forEach { d ->
                    (it as? OneDevice)?.unregisterDeviceListener(d)
                }
            }
            selectedDeviceList.removeIf { it.uuid == bean.uuid }
            deviceListenerList.removeIf { it.uuid == bean.uuid }
            myRunnableList.removeIf {
                if (it.uuid == bean.uuid) {
                    handler.removeCallbacks(it)
                    true
                } else {
                    false
                }
            }
            // Any other error type only does the cancellation above.
            when (val errorType = bean.errorType) {
                ErrorType.Offline, ErrorType.NotSupport, ErrorType.GenerateError -> {
                    setErrorToastType(errorType)
                    delay(ERROR_MSG_DURATION)
                    setErrorToastType(ErrorType.None)
                }

                else -> {}
            }
        }
    }

    // Error types raise the pending error count, anything else lowers it
    internal fun setErrorToastType(type: ErrorType) {
        val delta = when (type) {
            ErrorType.Offline, ErrorType.NotSupport, ErrorType.GenerateError -> 1
            else -> -1
        }
        val count = errorMsgCount.addAndGet(delta)
        Logger.d(TAG, "setErrorType: type: $type, delta: $delta, count: $count")
        // The count is read before posting, and the value is set on Dispatchers.Main. Any type
        // other than None is shown at once; None clears the display only when the count has
        // reached zero or below.
        CoroutineScope(Dispatchers.Main).launch {
            if (type != ErrorType.None) {
                _showErrorType.value = type
            } else if (count <= 0) {
                _showErrorType.value = ErrorType.None
            }
        }
    }

    /**
     * A trigger is ignored only when the last one was under 30 s ago and the device is still
     * selected.
     */
    fun onGenerateReportId(bean: DiagnosisReportProductUIBean) {
        FirebaseEventManager.report(
            "event_action", null, mapOf(
                "di_action_type" to EventUtils.Dimension.EnumDiActionType.CUSTOMER_SERVICE_OPTION_SELECTED.value,
                "di_action_item" to EventUtils.Dimension.EnumCustomServiceOptionSelected.GENERATE_DIAGNOSIS_REPORT.value
            )
        )
        val selectedDevice = selectedDeviceList.firstOrNull { bean.uuid == it.uuid }
        // Example: a trigger at t=0 then a tap at t=10 s while pending is ignored, but if a
        // failure at t=5 s had already removed the selection, the tap goes through.
        if ((System.currentTimeMillis() - bean.lastTriggerReportTime) < DIAGNOSIS_TIMEOUT && selectedDevice != null) {
            Logger.d(TAG, "App is processing last trigger event")
            return
        }
        // A device missing from the current list, or not a OneDevice, leads to the Offline error
        // below.
        val baseDevice = _devices.value?.firstOrNull { bean.uuid == it.uuid }
        val oneDevice = baseDevice as? OneDevice
        oneDevice?.let { device ->
            CoroutineScope(DISPATCHER_FAST_MAIN).launch {
                val listener = DeviceListener(device.uuid)
                deviceListenerList.add(listener)
                device.registerDeviceListener(listener)
                selectedDeviceList.addIfAbsent(device)
            }
        }
        // Reports a failed status if the device does not answer in time
        val myRunnable = MyRunnable(bean.uuid)
        // The timeout is armed only when there is a device and no valid report ID yet.
        if (oneDevice != null && !bean.hasValidReportID) {
            myRunnableList.addIfAbsent(myRunnable)
            handler.postDelayed(myRunnable, DIAGNOSIS_TIMEOUT)
        }
        // The trigger time is stamped even when the device was not found.
        bean.lastTriggerReportTime = System.currentTimeMillis()

        CoroutineScope(Dispatchers.IO).launch {
            if (oneDevice == null) {
                setErrorToastType(ErrorType.Offline)
                delay(ERROR_MSG_DURATION)
                setErrorToastType(ErrorType.None)
                return@launch
            }
            // Once a report was generated, no new trigger is sent and no timeout is set, but the
            // listener is still set up.
            if (!bean.hasValidReportID) {
                generateReportId(oneDevice, bean)
            }
        }
    }

    /**
     * Handles both a device reply and the timeout's fake "fail" reply. It fails only when status
     * is not "success" and reportId is blank, so a "fail" reply carrying a reportId still updates
     * the list.
     */
    private fun processDiagnosisStatus(rsp: DiagnosisStatusResponse, uuid: String?) {
        // If the device is no longer selected, oneDevice is null and the listener unregister call
        // below is skipped.
        val oneDevice = selectedDeviceList.firstOrNull { it.uuid == uuid }
        if (rsp.status != "success" && rsp.reportId.isNullOrBlank()) {
            CoroutineScope(Dispatchers.Default).launch {
                setErrorToastType(ErrorType.GenerateError)
                delay(ERROR_MSG_DURATION)
                setErrorToastType(ErrorType.None)
            }
            selectedDeviceList.remove(oneDevice)
        } else {
            // Replaces the matching entry in a copy of the list with updateDiagnosisStatus and
            // reassigns it, so observers receive a new list.
            CoroutineScope(Dispatchers.Main).launch {
                _devices.value?.let { list ->
                    list.firstOrNull { (it as? OneDevice)?.uuid == oneDevice?.uuid }?.let { device ->
                        val ele = device as? OneDevice
                        ele?.let { d ->
                            _devices.value = list.toMutableList().apply {
                                set(
                                    index = indexOf(
                                        device
                                    ), element = d.updateDiagnosisStatus(rsp)
                                )
                            }
                        }
                    }
                }
            }
        }
        // The selection is dropped on both paths.
        CoroutineScope(DISPATCHER_FAST_MAIN).launch {
            oneDevice?.let {
                selectedDeviceList.removeIf { d -> d.uuid == uuid }
            }
        }
        // Only the first listener and timeout found for the uuid are removed; cancelling the
        // timeout stops a later failure after a reply.
        val listener = deviceListenerList.firstOrNull { it.uuid == uuid }
        oneDevice?.unregisterDeviceListener(listener)
        deviceListenerList.remove(listener)
        val runnable = myRunnableList.firstOrNull { it.uuid == uuid }
        if (runnable != null) {
            handler.removeCallbacks(runnable)
            myRunnableList.remove(runnable)
        }
    }

    /**
     * Carries the uuid so the device callback can be matched back to its selection, listener and
     * timeout.
     */
    inner class DeviceListener(val uuid: String?) : IOneDeviceListener {
        override fun onDiagnosisStatus(rsp: DiagnosisStatusResponse) {
            Logger.d(TAG, "onDiagnosisStatus, $rsp")
            processDiagnosisStatus(rsp, uuid)
        }
    }

    /**
     * Posted with DIAGNOSIS_TIMEOUT delay; when it runs, it feeds a "fail" response through the
     * same path as a real reply.
     */
    inner class MyRunnable(val uuid: String?) : Runnable {
        override fun run() {
            processDiagnosisStatus(
                DiagnosisStatusResponse(status = "fail"), uuid
            )
        }
    }

    /**
     * Pending timeouts, kept so they can be cancelled by uuid with handler.removeCallbacks.
     */
    private var myRunnableList = CopyOnWriteArrayList<MyRunnable>()

    /**
     * Queries devices one after another in a single viewModelScope coroutine. The fMode string is
     * split on ";", the last ","-separated part of each entry is split on "_", and support is set
     * when any token is "9". For example "a,1_9;b,2" gives {1, 9} and {2}, so support becomes
     * true.
     */
    fun List<BaseDevice<*, *, *, *, *, *>>.getFeatureSupport() {
        viewModelScope.launch(DISPATCHER_DEFAULT) {
            this@getFeatureSupport.forEach { b ->
                var index = 0
                val oneDevice = (b as OneDevice) ?: return@launch
                // The counter is kept per device. A successful query breaks out at
                // once. A failed query sets support to false and loops again while the counter is
                // 1, waiting 3.5 s first if support is still off.
                result@ do {
                    try {
                        // A missing fMode skips only this device, so later devices in the list
                        // are still queried.
                        val fm = oneDevice.fMode().result.fMode ?: return@forEach
                        val featureList =
                            fm.split(";").flatMap {
                                val result = it.split(",")
                                if (result.isNotEmpty()) {
                                    result.last().split("_").toSet()
                                } else {
                                    emptySet()
                                }
                            }
                        oneDevice.diagnoseManager.setSupportDiagnosisReportFeature(featureList.contains("9"))
                        break@result
                    } catch (e: Exception) {
                        // A thrown query leaves support false until the retry.
                        oneDevice.diagnoseManager.setSupportDiagnosisReportFeature(false)
                    }
                    // After one failure the counter is 1, so it waits 3.5 s and tries again; a
                    // second failure makes it 2 and ends the loop, so each device gets at most two
                    // attempts.
                    index += 1
                    if (index == 1 && !oneDevice.supportDiagnosisReport()) {
                        delay(3500L)
                    }
                } while (index in 1..1)
            }
        }
    }
}
