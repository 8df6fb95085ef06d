/*
 * Runs the Wi-Fi setup (OOBE) dialog for one OneDevice by holding the active step object (an
 * IOOBEFlow) in LiveData and forwarding UI and network events to it; switch_ replaces that step
 * with the next one. Around the steps it exposes LiveData for AP selection, password and security
 * input, OTA status, install progress and battery state. Coroutines in viewModelScope poll the
 * device every 5 s for its AP list or its OTA status. A device listener, a DeviceScanner observer
 * and a ConnectivityManager callback push changes in. Call init first to set the target device and
 * first step; as a lifecycle observer it registers the network callback in onCreate and removes it
 * in onDestroy, while stopAllBusinesses stops the polling and the scanner observer.
 */
package com.quavorio.oobe.wifi

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.SPUtils
import com.quavorio.ableEnterGoogleCastFlow
import com.quavorio.bar.app.R
import com.quavorio.command.one.bean.APItem
import com.quavorio.command.one.bean.BatteryStatusResponse
import com.quavorio.command.one.bean.BleGetEncryptionKeyResponse
import com.quavorio.command.one.bean.ChromeCastOpt
import com.quavorio.command.one.bean.EnumBatteryMode
import com.quavorio.command.one.bean.EnumC4aPermissionStatus
import com.quavorio.command.one.bean.EnumOtaStatus
import com.quavorio.command.one.bean.FeatureSupport
import com.quavorio.command.one.bean.Member
import com.quavorio.command.one.bean.OtaStatus
import com.quavorio.connect.syncGetBatteryStatusWithTimeout
import com.quavorio.discover.DeviceScanner
import com.quavorio.discover.IHmDeviceObserver
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.util.Tools
import com.quavorio.getGCMemberInOTA
import com.quavorio.getOTAMaxRebootTimeMillis
import com.quavorio.log.Logger
import com.quavorio.oobe.wifi.flow.AuthFlow
import com.quavorio.oobe.wifi.flow.FirstOTACheckFlow
import com.quavorio.oobe.wifi.flow.FoundNewProductFlow
import com.quavorio.oobe.wifi.flow.GoogleCastFlow
import com.quavorio.oobe.wifi.flow.IOOBEFlow
import com.quavorio.oobe.wifi.flow.SelfTuningFlow
import com.quavorio.oobe.wifi.flow.SetupWifiFlow
import com.quavorio.ota.one.OneOtaActivity
import com.quavorio.safeAddSources
import com.quavorio.supportBattery
import com.quavorio.thread.DISPATCHER_API
import com.quavorio.thread.DISPATCHER_DEFAULT
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.galsaza.utils.GsonUtil
import com.tencent.mmkv.MMKV
import com.galsaza.model.APViewModel
import com.galsaza.model.SecurityItem
import com.galsaza.utils.WifiResultsUtil
import com.galsaza.utils.device.APInfoUtil
import java.lang.ref.WeakReference
import kotlin.reflect.KClass
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * weakActivity is read only to load string resources, so a cleared reference leaves the security
 * label null rather than failing.
 */
class WiFiOOBEViewModel(val weakActivity: WeakReference<Activity>, val mode: EnumMode) : ViewModel(),
    DefaultLifecycleObserver {

    /**
     * Holds the active step; onLater, onConnectBLE, onDoubleConfirmResult and network changes go
     * to whatever flow is stored here, and they do nothing while it is null.
     */
    private val _currentFlow = MutableLiveData<IOOBEFlow>()
    val currentFlow: LiveData<IOOBEFlow> get() = _currentFlow

    /**
     * Internal so other classes in the module can publish AP scan results; each new list runs the
     * auto-selection in _selectedAPItem.
     */
    internal val _apList = MutableLiveData<List<APItem>>()
    val apList: LiveData<List<APItem>> get() = _apList

    /**
     * Both loop jobs are null whenever their loop is stopped; the start methods check them so only
     * one loop of each kind runs.
     */
    private var getAPListLoopJob: Job? = null
    private var getOtaStatusLoopJob: Job? = null


    /**
     * 【关键对象】OOBE过程中的目标设备
     */
    internal var targetDevice: OneDevice? = null
        set(value) {
            // Moving the listener from the old device to the new one means only the current device
            // reports events; assigning the same instance unregisters and then re-registers it.
            field?.unregisterDeviceListener(this.eventsListener)
            field = value
            value?.registerDeviceListener(this.eventsListener)
        }

    //<editor-fold desc="LiveData包装，【ssid选择】阶段使用">

    internal val _selectedAPItem = MediatorLiveData<APItem?>().apply {
        // Auto-select runs only until an AP has been chosen. If the phone is on SSID "Home" and
        // the new list has an item whose ssidName is "Home", that item is selected, the flag is
        // set so later 5 s refreshes cannot override it, and any saved password is loaded.
        addSource(_apList) {
            if (!manualAddedFlag) {
                val ssid = WifiResultsUtil.getWiFiSSID()
                if (!ssid.isNullOrBlank()) {
                    val apItem = it.find { ssid == it.ssidName }
                    if (null != apItem) {
                        manualAddedFlag = true
                        value = apItem
                        this@WiFiOOBEViewModel.restorePassword(apItem)
                    }
                }
            }
        }
    }

    val selectedAPItem: LiveData<APItem?> get() = _selectedAPItem
    
    /**
     * SSID the phone itself is connected to; it is refreshed by updateWiFiSSID and is the last
     * fallback for currentAPName.
     */
    private val _phoneSSID = MutableLiveData<String?>()
    val phoneSSID: LiveData<String?> get() = _phoneSSID
    private val _gcMember = MutableLiveData<Member?>()
    val gcMember: LiveData<Member?> get() = _gcMember

    /**
     * customSSID, customSecurity and password are public and mutable so the view can write user
     * input straight into them; they feed the derived values below.
     */
    val customSSID = MutableLiveData<String?>()

    val customSecurity = MutableLiveData<SecurityItem?>()

    val password = MutableLiveData<String?>()

    /**
     * Recomputed whenever the SSID, security or password changes, so the Continue state on the
     * "other network" form follows the typed input.
     */
    val otherNetworkContinueEnable = MediatorLiveData<Boolean?>().apply {
        safeAddSources(customSSID, customSecurity, password) { ssid: String?, item: SecurityItem?, pwd: String? ->
            value = updateOtherNetworkContinueEnable(ssid, item, pwd)
        }
    }

    /**
     * None needs only an SSID, WEP needs an SSID and a password, WPA/WPA2/WPA3 need a password of
     * at least 8 characters, and a null or unknown security gives false. Example: WPA2 with a
     * 7-character password gives false; with 8 characters it gives true.
     */
    private fun updateOtherNetworkContinueEnable(ssid: String?, item: SecurityItem?, pwd: String?): Boolean {
        return when (item?.value) {
            APViewModel.AuthKey.None -> {
                !ssid.isNullOrBlank()
            }

            APViewModel.AuthKey.WEP -> {
                !ssid.isNullOrBlank() && !pwd.isNullOrBlank()
            }

            APViewModel.AuthKey.WPA, APViewModel.AuthKey.WPA2, APViewModel.AuthKey.WPA3 -> {
                !ssid.isNullOrBlank() && !pwd.isNullOrBlank() && pwd.length >= 8
            }

            else -> false
        }
    }

    /**
     * Recomputed from the selected AP, the custom SSID and the phone SSID, in the priority order
     * set by updateAPName.
     */
    val currentAPName = MediatorLiveData<String?>().apply {
        safeAddSources(selectedAPItem, customSSID, phoneSSID) { apItem: APItem?, customSSID: String?, phoneSSID: String? ->
            value = updateAPName(phoneSSID, apItem, customSSID)
        }
    }

    /**
     * Shows the chosen security's value, or the default R.string.jbl_Security label when no
     * security is chosen or its value is empty.
     */
    private val _securityName = MediatorLiveData<String?>().apply {
        addSource(customSecurity) {
            value = if (!it?.value.isNullOrEmpty()) it?.value else {
                weakActivity.get()?.resources?.getString(R.string.jbl_Security)
            }
        }
    }
    val securityName: LiveData<String?> get() = _securityName


    /**
     * Puts the label back to the default without touching customSecurity.
     */
    fun initSecurityName() {
        _securityName.value =  weakActivity.get()?.resources?.getString(R.string.jbl_Security)
    }
    fun get_securityName(): MediatorLiveData<String?> {
        return _securityName
    }

    /**
     * True only when the chosen security's value equals AuthKey.None, ignoring case; no security
     * chosen gives false, so the password field stays visible.
     */
    val passLayoutHide = customSecurity.map { APViewModel.AuthKey.None.equals(it?.value, true) }

    /**
     * A scanned or selected AP name wins, then a typed custom SSID, then the phone's SSID.
     * Example: no AP selected, custom "Lab", phone on "Home" gives "Lab".
     */
    private fun updateAPName(phoneSSID: String?, apItem: APItem?, customSSID: String?): String? {
        return if (!apItem?.ssidName.isNullOrBlank()) {
            apItem?.ssidName
        } else if (!customSSID.isNullOrBlank()) {
            customSSID
        } else {
            phoneSSID
        }
    }

    //</editor-fold>


    // <editor-fold desc="liveData包装，OOBE流程过程中的OTAStatus">
    var cacheFeatureSupport: FeatureSupport? = null

    //ota进度
    internal val _otaStatus = MutableLiveData(OtaStatus(status = EnumOtaStatus.UNKNOWN.value))
    /**
     * Status starts as UNKNOWN; downloadProgress reports 0 whenever the device sends no progress.
     */
    val otaStatus = _otaStatus.map { it.getEnumStatus() }
    val downloadProgress = _otaStatus.map { it.progress ?: 0 }
    /**
     * Read once when the view model is built, from the default MMKV store; a missing key gives
     * false.
     */
    val showCloseAllFlag = MMKV.defaultMMKV().decodeBool("SHOW_CLOSE_ALL", false)


    // 安装进度
    private val _burningProgress = MutableLiveData<Int>()
    val burningProgress: LiveData<Int> get() = _burningProgress
    private var installTimer: Job? = null

    /**
     * Listener for events from the current target device; the targetDevice setter attaches and
     * detaches it.
     */
    private val eventsListener = WiFiOOBEViewModelEventsListener(this)

    //标志用户是否手动变更过链接的ap
    @Volatile
    var manualAddedFlag = false
        internal set

    //<editor-fold desc="业务相关">

    fun onDoubleConfirmResult(quit: Boolean) {
        _currentFlow.value?.onDoubleConfirmResult(quit)
    }

    /**
     * Tells the current step the network is up, then refreshes the phone SSID in a coroutine.
     */
    fun checkSSIDOnWindowFocusChanged() {
        Logger.d(TAG, "checkSSIDOnWindowFocusChanged")
        currentFlow.value?.onNetworkStatus(true)
        viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            updateWiFiSSID()
        }

    }

    /**
     * 获取手机连接的ssid
     */
    fun updateWiFiSSID() {
        // LiveData.setValue must run on the main thread, so callers launch this on
        // DISPATCHER_FAST_MAIN.
        val phoneSSID = WifiResultsUtil.getWiFiSSID()
        _phoneSSID.value = phoneSSID
        Logger.d(TAG, "updateWiFiSSID() >>> phoneSSID:" + phoneSSID)
    }


    internal fun onLater() {
        currentFlow.value?.onLater()
    }


    internal fun onConnectBLE() {
        currentFlow.value?.onConnectBLE()
    }

    /**
     * 清理工作：停止轮询并取消设备扫描监听
     */
    internal fun stopAllBusinesses() {
        // Stops the AP and OTA polling and the scanner observer; the burning timer and OTA timeout
        // check keep running until cancelBurningTimer or cancelTimeoutCheck.
        Logger.w(TAG, "stopAllBusinesses() >>> ")
        this.stopLoopGetAPList()
        this.stopLoopGetOtaStatus()
        DeviceScanner.unregisterObserver(this.deviceScanner)
    }

    /**
     * Only works when the previous step's dialog is a WiFiOOBEDialog. The new step shares that
     * dialog and view model; AuthFlow is initialised with false, GoogleCastFlow is not initialised
     * here, and any other class, FoundNewProductFlow included, returns and leaves the current step
     * in place.
     */
    fun switch_(targetKlz: KClass<out IOOBEFlow>, prev: IOOBEFlow) {
        if (prev.dialog !is WiFiOOBEDialog) return
        val next: IOOBEFlow = when (targetKlz) {
            AuthFlow::class -> AuthFlow(prev.dialog as WiFiOOBEDialog, prev.vm).also { it.init(false) }
            SetupWifiFlow::class -> SetupWifiFlow(prev.dialog as WiFiOOBEDialog, prev.vm).also { it.init() }
            FirstOTACheckFlow::class -> FirstOTACheckFlow(prev.dialog, prev.vm).also { it.init() }
            SelfTuningFlow::class -> SelfTuningFlow(prev.dialog, prev.vm).also { it.init() }
            GoogleCastFlow::class -> GoogleCastFlow(prev.dialog, prev.vm)
            else -> {
                return
            }
        }
        _currentFlow.value = next
    }

    internal fun startLoopGetAPList() {
        // Returns early while a loop is running. The device is read again on each pass, so a
        // swapped targetDevice takes over at the next tick; with no device the loop just waits.
        // Whatever getAPList returns is ignored here.
        if (getAPListLoopJob?.isActive == true) return
        Logger.i(TAG, "startLoopGetAPList() >>> ")
        getAPListLoopJob?.cancel()
        getAPListLoopJob = viewModelScope.launch(DISPATCHER_DEFAULT) {
            while (true) {
                targetDevice?.getAPList()
                delay(5000)
            }
        }
    }

    internal fun stopLoopGetAPList() {
        Logger.i(TAG, "stopLoopGetAPList() >>> ")
        getAPListLoopJob?.cancel()
        getAPListLoopJob = null
    }

    /**
     * "调用目标Device的获取ota信息接口"
     */
    internal fun startLoopGetOtaStatus() {
        // Same pattern as the AP loop. Each 5 s pass asks for OTA status and then device info;
        // replies come back outside this loop.
        if (Tools.isActive(getOtaStatusLoopJob)) return
        Logger.i(TAG, "startLoopGetOtaStatus() >>> ")
        getOtaStatusLoopJob?.cancel()
        getOtaStatusLoopJob = viewModelScope.launch(DISPATCHER_DEFAULT) {
            while (true) {
                targetDevice?.getOtaStatus()
                targetDevice?.getDeviceInfo()//更新设备信息
                Logger.d(TAG, "startLoopGetOtaStatus() >>> loop")
                delay(5000)
            }
        }
    }

    internal fun stopLoopGetOtaStatus() {
        Logger.i(TAG, "stopLoopGetOtaStatus() >>> ")
        getOtaStatusLoopJob?.cancel()
        getOtaStatusLoopJob = null
    }

    /**
     * A user choice sets manualAddedFlag so later AP lists stop auto-selecting. A null item clears
     * the selection and skips password restore.
     */
    internal fun setCurrentAPItem(apItem: APItem?) {
        Logger.d(TAG,"setCurrentAPItem() >>> $apItem")
        this.manualAddedFlag = true
        _selectedAPItem.value = apItem
        apItem?.let { restorePassword(it) }
    }

    /**
     * Created on first use. Keys are SSIDs and values are APAutoSaveBean JSON written by
     * autoSavePassword.
     */
    private val spDelegate: SPUtils by lazy { SPUtils.getInstance(APInfoUtil.AP_INFO_KEY) }

    /**
     * Exits without change if a password is already typed, no entry exists, the entry is blank or
     * does not parse, or its stored ssid is blank or differs from targetSSID. Only a full match
     * overwrites password.
     */
    fun restorePassword(targetSSID: String) {
        //用户已经手动输入了密码，无需再去sp查询
        if (!password.value.isNullOrBlank())return
        if (!spDelegate.contains(targetSSID)) return
        spDelegate.getString(targetSSID).let {
            if (it.isNullOrBlank()) return
            val saveBean = GsonUtil.parseJsonToBean(it, APAutoSaveBean::class.java)
            if (saveBean == null) return
            if (saveBean.apItem?.ssid.isNullOrBlank()) return
            if (saveBean.apItem?.ssid == targetSSID) {
                password.value = saveBean.password
            }
        }
    }

    /**
     * Looks up by the item's ssid field, while auto-selection matches on ssidName; a blank ssid
     * skips the restore.
     */
    private fun restorePassword(apItem: APItem) {
        if (apItem.ssid.isNullOrBlank()) return
        restorePassword(apItem.ssid!!)


    }


    /**
     * 备注密码到"当前选择的AP对应的ssid"中，密码需要用户手动输入之后，
     * "当前选择的AP"由设备扫描出来的AP或者由用户自己在界面选择的自定义AP
     */
    fun autoSavePassword() {
        // Needs a non-null password (an empty string passes) and a selected AP with a non-blank
        // ssid; an entry already saved under that SSID is overwritten.
        val password = this.password.value ?: return
        val apItem = this._selectedAPItem.value ?: return
        if (apItem.ssid.isNullOrBlank()) return
        val saveBean = APAutoSaveBean(
            password = password,
            apItem = apItem,
        )
        val ssid = apItem.ssid!!
        Logger.i(TAG, "autoSavePassword() >>> do save pwd of ssid[$ssid]")
        spDelegate.put(ssid, GsonUtil.parseBeanToJson(saveBean))
    }

    /**
     * Removes the saved entry and clears manualAddedFlag, so the next AP list can auto-select
     * again.
     */
    fun clearAutoSavePassword() {
        val apItem = this._selectedAPItem.value ?: return
        if (apItem.ssid.isNullOrBlank()) return
        this.manualAddedFlag = false
        spDelegate.remove(apItem.ssid!!)
    }

    internal val _batteryStatus = MutableLiveData<BatteryStatusResponse?>()
    val batteryStatus: LiveData<BatteryStatusResponse?> get() = _batteryStatus

    /**
     * A device without battery support gets a synthetic AC-mode status. Otherwise any cached
     * status is published first, and then the timed fetch overwrites it with whatever it returns,
     * null included.
     */
    fun startBatteryStatusMonitor() {
        if (!targetDevice.supportBattery()) {
            _batteryStatus.value = BatteryStatusResponse(dcAcMode = EnumBatteryMode.AC.ordinal)
            return
        }
        targetDevice?.batteryStatusExt?.data?.let {
            _batteryStatus.value = it
        }
        viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            val batteryResp = targetDevice?.syncGetBatteryStatusWithTimeout("WiFiOOBEViewModel")
            _batteryStatus.value = batteryResp
        }
    }

    // region 首次升级重试
    // 重新请求设备OTA，并将OTA状态重置为UNKNOWN
    fun retryFirstOta() {
        // Putting the status back to UNKNOWN makes isOTAChecking true again until the device
        // reports a new status.
        Logger.i(TAG, "retryFirstOta() >>> ")
        targetDevice?.requestDeviceOta()
        _otaStatus.value = OtaStatus(status = EnumOtaStatus.UNKNOWN.value)
    }
    // endregion

    // region 【特殊增加】"本地timeout相关功能"
    private var timeoutCheck: OtaStatusDelegateJob? = null

    /**
     * 【开始检测ota状态变化后对应的变化是否在一定时间内应该发生】
     *
     * @param srcStatus OTA状态检测对应的条件src状态
     * @param timeoutMills ota状态是否改变超时检测 超时阈值
     * @param progress  src状态progress进度 只有下载进度会用到
     * @param isTimeout src状态检测对应的条件 destOTA状态是否发生期望变化
     */
    fun timeoutCheck(
        srcStatus: EnumOtaStatus, timeoutMills: Long, progress: Int? = null,
        isTimeout: (suspend () -> Boolean)? = null
    ) {
        //src状态有变化 and 且延时了阈值指定时间后还没有发生期望的变化
        if (timeoutCheck?.changed(srcStatus, progress) == false) return
        // Reached when there is no watcher or changed(...) did not return false. Any previous
        // watcher is cancelled, so only one countdown runs, and the new one records srcStatus and
        // progress for the next comparison.
        timeoutCheck?.cancel()
        // Runs the suspend timeoutCheck(timeoutMills, srcStatus, isTimeout) overload inside this
        // view model's scope.
        timeoutCheck = OtaStatusDelegateJob(viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            timeoutCheck(timeoutMills, srcStatus, isTimeout)
        }, srcStatus, progress)
        // The timeout is logged in whole seconds by integer division, for example 90500 ms logs as
        // 90.
        Logger.i(
            TAG,
            "timeoutCheck() >>> start monitoring state[${srcStatus.desc}] progress[${progress}] timeout[${timeoutMills / 1000}]secs"
        )
    }

    //<editor-fold desc="【OTA timeout操作"


    /**
     * 用于产品承诺： checking ota結果超過一定時間沒有反應，就默認为已經是最新的韌體.
     */
    fun onOTACheckingTimeout() {
        // Stops polling before forcing UPDATE_TO_DATE, so a late device reply from the loop cannot
        // follow the forced status.
        Logger.d(TAG, "onOTACheckingTimeout() >>> ")
        stopAllBusinesses()
        _otaStatus.value = OtaStatus(status = EnumOtaStatus.UPDATE_TO_DATE.value)
    }

    fun cancelTimeoutCheck() {
        Logger.d(TAG, "cancelTimeoutCheck() >>> ")
        // Cancels the watcher and drops it, so the next timeoutCheck call always starts a new
        // countdown.
        timeoutCheck?.cancel()
        timeoutCheck = null
    }

    //</editor-fold>

    /**
     * ota流程超时
     */
    internal fun onTimeout() {
        // Like onOTACheckingTimeout, but marks the OTA as FAIL.
        Logger.i(TAG, "onTimeout() >>> ")
        stopAllBusinesses()
        _otaStatus.value = OtaStatus(status = EnumOtaStatus.FAIL.value)
    }
    //endregion

    fun setC4aPermissionStatus(status: EnumC4aPermissionStatus) {
        // Forwards to the target device; does nothing when no device is set.
        targetDevice?.setC4aPermissionStatus(status)
    }

    fun setChromeCastOptIn(optIn: ChromeCastOpt) {
        targetDevice?.setChromeCastOptIn(optIn)
    }


    //<editor-fold desc="【固件正在更新】的回调处理">

    /**
     * 固件更新中 倒计时逻辑
     */
    fun startBurningTimer() {
        // Example with no device, where the max time falls back to 600000 ms: progress starts at
        // 0, and every 20 s remaining drops by 20000 and a percentage is published. The loop ends
        // when the firmware check passes or after 30 ticks, when remaining reaches 0. A
        // non-positive max time stops right after publishing 0.
        if (Tools.isActive(installTimer)) {
            return
        }
        Logger.i(TAG, "startBurningTimer() >>> exec")
        installTimer = viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            //固件安装倒计时 设置初始参数
            var remaining = getOTAMaxRebootTimeMillis()
            val timeoutMills = remaining
            _burningProgress.value = 0
            if (remaining <= 0L) return@launch
            delay(20000L) // 每20s刷新一次进度
            while (true) {
                remaining -= 20000L
                val percentage = with(FirstOTACheckFlow) { remaining.asBurningPercentage(timeoutMills) }
                Logger.d(TAG, "startBurningTimer() >>> remaining[${percentage}]")
                _burningProgress.value = percentage
                // Can only pass while the current step is FirstOTACheckFlow; otherwise it returns
                // false and the timer runs to the end.
                if (isOtaSuccessByComparingFwVersion()) {
                    Logger.i(
                        TAG,
                        "startBurningTimer() >>> fw check pass and regard as OTA success"
                    )
                    break
                }
                if (remaining <= 0) {
                    break
                }
                delay(20000L)
            }
        }
    }

    /**
     * Falls back to 600000 ms (10 minutes) when there is no device or the device gives no value.
     */
    private fun getOTAMaxRebootTimeMillis(): Long {
        return targetDevice?.getOTAMaxRebootTimeMillis() ?: 600_000L
    }

    private suspend fun isOtaSuccessByComparingFwVersion(): Boolean {
        val flow = _currentFlow.value as? FirstOTACheckFlow ?: return false
        return flow.isOtaSuccessByComparingFwVersion()
    }

    /**
     * Resets the shown progress to 0 right away, whether or not the timer was running.
     */
    fun cancelBurningTimer() {
        Logger.i(TAG, "cancelBurningTimer() >>> ")
        this.installTimer?.cancel()
        this._burningProgress.value = 0
    }


    /**
     * false: current ver < target
     */
    internal suspend fun isUpToDate(): Boolean {
        // Any missing piece gives false: no device, no remote check response, or a blank current
        // version. The remote check runs on DISPATCHER_API and the local version read on
        // DISPATCHER_DEFAULT; the first result's version is then compared by
        // OneOtaActivity.isUpToDate.
        val dev = this.targetDevice ?: return false
        val remoteRef = withContext(DISPATCHER_API) {
            checkFwRsp(dev)
        }
        if (remoteRef == null) {
            Logger.w(TAG, "isUpToDate() >>> fail to get remote check fw rsp")
            return false
        }
        val current = withContext(DISPATCHER_DEFAULT) {
            currentVersion(dev)
        }
        if (current.isNullOrBlank()) {
            Logger.w(TAG, "isUpToDate() >>> current version is empty")
            return false
        }
        val target = remoteRef.result?.getOrNull(0)?.version
        Logger.d(TAG, "isUpToDate() >>> target[${target}] current[${current}]")
        return OneOtaActivity.isUpToDate(current, target)
    }
    //endregion

    //<editor-fold desc="手机WIFI网络状态监听处理">
    private fun registerNetworkChange(owner: LifecycleOwner) {
        // Registers only when the lifecycle owner is a Context, such as an Activity. Requiring
        // both INTERNET and VALIDATED means onAvailable fires only for networks the system has
        // confirmed reach the internet.
        val context: Context = if (owner is Context) {
            owner;
        } else {
            return
        }
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return
        cm.registerNetworkCallback(
            NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED).build(), networkListener
        )
    }

    /**
     * Uses the same callback instance as registration, and the same Context check, so a
     * non-Context owner registers and unregisters nothing.
     */
    private fun unregisterNetworkChange(owner: LifecycleOwner) {
        val context: Context = if (owner is Context) {
            owner
        } else {
            return
        }
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return
        cm.unregisterNetworkCallback(this.networkListener)
    }


    /**
     * On availability the current step is told right away, and the further handling is launched as
     * a coroutine. Losing, lost and unavailable all report false to the step.
     */
    private val networkListener = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            currentFlow.value?.onNetworkStatus(true)
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                this@WiFiOOBEViewModel.onNetworkAvailable()
            }
        }

        override fun onLosing(network: Network, maxMsToComplete: Int) {
            super.onLosing(network, maxMsToComplete)
            currentFlow.value?.onNetworkStatus(false)
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            currentFlow.value?.onNetworkStatus(false)
        }

        override fun onUnavailable() {
            super.onUnavailable()
            currentFlow.value?.onNetworkStatus(false)
        }
    }
    //</editor-fold>

    //<editor-fold desc="【发现新设备】逻辑，记录发现新产品过程中的产品device">
    /**
     * 监听与目标设备UUID相同的新设备实例
     */
    private val deviceScanner: IHmDeviceObserver = object : IHmDeviceObserver {
        // Reacts only to a OneDevice with the target's UUID that is a different object from
        // targetDevice, so updates to the current instance do not trigger it.
        override fun onDeviceOnlineOrUpdate(device: BaseDevice<*, *, *, *, *, *>) {
            if (device is OneDevice && device.uuid == this@WiFiOOBEViewModel.targetDevice?.uuid
                && device !== this@WiFiOOBEViewModel.targetDevice
            ) {
                //更新设备对象
                viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                    this@WiFiOOBEViewModel.onDeviceOnlineOrUpdate(device)
                }
            }
        }
    }

    /**
     * Fetches the group member on DISPATCHER_API, then publishes it on the caller's context; a
     * null result clears gcMember.
     */
    suspend fun handleGroupOtaStatus() {
        val gcMember = withContext(DISPATCHER_API) {
            this@WiFiOOBEViewModel.targetDevice?.getGCMemberInOTA("WiFiOOBEViewModel")
        }
        _gcMember.value = gcMember
        Logger.d("WiFiOOBEViewModel", "handleGroupOtaStatus:${_gcMember.value}")
    }

    //</editor-fold>

    //<editor-fold desc="【初始化相关】">

    fun ableEnterGoogleCastFlow(tag: String): Boolean {
        // No target device means false.
        return targetDevice?.let { it.ableEnterGoogleCastFlow(tag) } == true
    }

    companion object {
        const val OS = "android"
        private const val TAG = "WiFiOOBEViewModel"
    }

    /**
     * Assigning targetDevice attaches the events listener. OTA status is reset, and the mode picks
     * the first step: WIFI_SETUP starts at SetupWifiFlow, FULL at FoundNewProductFlow. The scanner
     * observer added here is removed only by stopAllBusinesses.
     */
    fun init(dialog: WiFiOOBEDialog, device: OneDevice, mode: EnumMode) {
        Logger.i(TAG, "init() >>> device[${device.uuid}], mode:$mode")
        this.targetDevice = device
        _otaStatus.value = OtaStatus(status = EnumOtaStatus.UNKNOWN.value)
        val flow = when (mode) {
            EnumMode.WIFI_SETUP -> SetupWifiFlow(dialog, this).also { it.init() }
            EnumMode.FULL -> FoundNewProductFlow(dialog, this).also { it.init() }
        }
        _currentFlow.value = flow

        //监听设备扫描
        DeviceScanner.registerObserver(this.deviceScanner)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        registerNetworkChange(owner)
    }


    /**
     * Detaches the device listener and network callback but keeps targetDevice set, and leaves the
     * scanner observer registered.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        this.targetDevice?.unregisterDeviceListener(this.eventsListener)
        unregisterNetworkChange(owner)
    }

    //</editor-fold>

    fun isSupportOOBEEncryption(): Boolean {
        // A null response or blank key counts as unsupported.
        return oobeEncryptionKeyResponse?.key.isNullOrBlank().not()
    }

    /**
     * Set from outside this class; both encryption methods read it.
     */
    var oobeEncryptionKeyResponse: BleGetEncryptionKeyResponse? = null

    /**
     * Falls back to an empty string when there is no response; isSupportOOBEEncryption tells the
     * two cases apart.
     */
    fun getOobeEncryptionKey(): String {
        return oobeEncryptionKeyResponse?.key ?: ""
    }

    internal fun isOTAChecking(): Boolean {
        // CHECKING, UNKNOWN and NOT_START all count as checking, so right after init or
        // retryFirstOta this is true; a null status gives false.
        val status = _otaStatus.value?.getEnumStatus()?.value
        return status == EnumOtaStatus.CHECKING.value || status == EnumOtaStatus.UNKNOWN.value || status == EnumOtaStatus.NOT_START.value
    }
}
