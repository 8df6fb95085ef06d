/*
 * Shows a device's radio stations, runs a scan with a timed progress bar, and lets the user pick
 * the station to activate. The activity is opened through start with a device UUID, and onCreate
 * looks that device up in DeviceStore, builds a PortableRadioViewModel for it and binds the layout
 * with itself as handler. Scan state flows through private MutableLiveData fields that are exposed
 * as read-only LiveData. The view model's radioInfo notifications set the page style, and each
 * change of the current station rebuilds the StationBean list with its selected flags.
 * updateScanPage owns the progress timer job, and finishScreen and a confirmed rescan cancel it.
 */
package com.quavorio.portable.radio

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.quavorio.BaseMultiAdapter
import com.quavorio.command.portable.gatt.radio.PortableRadioInfo
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.bean.DiscoverDevice
import com.quavorio.log.Logger
import com.quavorio.widget.AppCompatBaseActivity
import com.galsaza.utils.NetworkUtils
import com.quavorio.bar.app.databinding.PortableRadioStationListBinding
import com.quavorio.thread.AppDispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import com.quavorio.portable.radio.StationBean as ValueFormatter

/**
 * 【Radio Station List】
 */
class PortableRadioStationListActivity : AppCompatBaseActivity() {

    companion object {

        /**
         * 启动当前界面
         * @param context 上下文
         * @param device 可发现设备
         * @return true: 启动成功，false：启动失败
         */
        fun start(context: Context?, device: DiscoverDevice?): Boolean {
            // Returns false without launching when context is null or the device or its uuid is
            // null or blank; the "UUID" extra key must match the one read in
            // parseDeviceFromIntent.
            context ?: return false
            val uuid = device?.uuid
            if (uuid.isNullOrBlank()) return false

            val intent = Intent(context, PortableRadioStationListActivity::class.java)
            intent.putExtra("UUID", uuid)
            context.startActivity(intent)
            return true
        }
    }

    /**
     * 界面风格
     */
    enum class EnumPageStyle {
        /**
         * Scanning lasts while the progress timer runs; NotEmpty or Empty follow a scan result,
         * and the timer itself sets Empty when it reaches 100 first.
         */
        Scanning, NotEmpty, Empty
    }

    private val handler = Handler(Looper.getMainLooper())
    private val deviceLiveData = MutableLiveData<DiscoverDevice>()
    private val pageStyleLiveData = MutableLiveData<EnumPageStyle>()
    private val scanCompletedLiveData = MutableLiveData<Boolean>()
    private val currentStationLiveData = MutableLiveData<PortableRadioInfo.Station>()
    private val adapterLiveData = MutableLiveData<BaseMultiAdapter<*>>()
    private val stationListLiveData = MutableLiveData<List<ValueFormatter>>()
    private lateinit var binding: PortableRadioStationListBinding
    /**
     * Timer step from 0 to 100. Only a confirmed rescan resets it to 0, so any other
     * updateScanPage(false, ...) call resumes from the previous value.
     */
    private var progress = 0
    private var dialog: ConfirmDialog? = null
    private var viewModel: PortableRadioViewModel? = null
    /**
     * updateScanPage cancels this job before starting a new one, and finishScreen cancels it too,
     * so at most one timer drives the bar.
     */
    private var scanJob: Job? = null

    /**
     * Does nothing if no device is set; otherwise it makes the station current, rebuilds the list
     * so only matching entries are flagged, then asks the view model to activate it.
     */
    private val stationListener = object : StationAdapter.Listener {

        override fun onStationSelected(stationBean: ValueFormatter) {
            val currentDevice = deviceLiveData.value ?: return
            // While the activity is started, setting this value also triggers the observer from
            // dataBindingPortableRadioInfo, which rebuilds the same list once more.
            currentStationLiveData.value = stationBean.station
            currentDevice.radioInfo?.let { radioInfoTemp ->
                val dataTemp = createStationBeans(
                    radioInfoTemp.scannedStationList,
                    currentStationLiveData.value
                )
                stationListLiveData.value = dataTemp
            }
            viewModel?.activeStation(stationBean.station)
        }
    }

    /**
     * 电台搜索结果列表
     */
    val adapterData: LiveData<BaseMultiAdapter<*>>
        get() = adapterLiveData

    /**
     * 界面风格
     */
    val pageStyle: LiveData<EnumPageStyle>
        get() = pageStyleLiveData

    /**
     * 当前激活电台
     */
    val currentStation: LiveData<PortableRadioInfo.Station>
        get() = currentStationLiveData

    val stationList: LiveData<List<ValueFormatter>>
        get() = stationListLiveData

    /**
     * A null list gives an empty result, and a null selection leaves every flag false.
     */
    private fun createStationBeans(
        stationList: List<PortableRadioInfo.Station>?,
        selectedStation: PortableRadioInfo.Station?
    ): List<ValueFormatter> {
        val stations = stationList ?: emptyList()
        return stations.map {
            ValueFormatter(
                it,
                selectedStation != null && isSameStation(selectedStation, it)
            )
        }
    }

    // DAB 电台按名称比较，其余按频率比较
    private fun isSameStation(
        station: PortableRadioInfo.Station,
        other: PortableRadioInfo.Station
    ): Boolean {
        // Only the first argument's type picks the rule, so two non-DAB stations with the same
        // frequency but different names count as the same station.
        return if (station.radioType == PortableRadioInfo.Type.DABRadio)
            station.stationName == other.stationName
        else
            station.frequency == other.frequency
    }

    /**
     * binding must already be assigned, because updateScanPage reads it. The current station and
     * adapter are seeded from the device's cached radioInfo before the observers are wired.
     */
    private fun dataBindingPortableRadioInfo(
        binding: PortableRadioStationListBinding,
        device: DiscoverDevice,
        viewModel: PortableRadioViewModel
    ) {
        //显示搜索状态界面
        updateScanPage(false, EnumPageStyle.Scanning)

        //延迟后按当前电台类型开始搜索
        lifecycleScope.launch(AppDispatchers.main()) {
            // The first scan starts 300 ms after setup, and only if the device has radioInfo. It
            // uses the current station's radio type whatever its scan status, or DAB when no
            // station is current.
            delay(300)
            device.radioInfo?.let { radioInfo ->
                val currentStation = radioInfo.currentStation
                if (currentStation != null) {
                    when (currentStation.stationScanStatus) {
                        0 -> viewModel.startRadioScan(currentStation.radioType)
                        2 -> viewModel.startRadioScan(currentStation.radioType)
                        else -> viewModel.startRadioScan(currentStation.radioType)
                    }
                } else {
                    viewModel.startRadioScan(PortableRadioInfo.Type.DABRadio)
                }
            }
        }

        device.radioInfo?.currentStation?.let { currentStation ->
            currentStationLiveData.value = currentStation
        }

        val dataTemp = createStationBeans(
            device.radioInfo?.scannedStationList,
            device.radioInfo?.currentStation
        )

        // The adapter is created once with the cached items; later selections publish new lists
        // through stationListLiveData.
        adapterLiveData.value = StationAdapter(
            dataTemp,
            this,
            stationListener
        )

        // Both observers are tied to this activity's lifecycle, so they receive values only while
        // it is started and are removed on destroy.
        viewModel.radioInfo.observe(this) { radioInfo ->
            handleRadioInfo(device, radioInfo)
        }

        //同步数据给adapter，刷新列表
        currentStationLiveData.observe(this) { it ->
            handleCurrentStation(device, it)
        }
    }

    /**
     * Only DeviceNotify messages are handled. They refresh the current station from the device's
     * cached radioInfo, and scan-result or current-list messages end the scanning state.
     */
    private fun handleRadioInfo(device: DiscoverDevice, radioInfo: PortableRadioInfo?) {
        if (radioInfo != null && radioInfo.requestType == PortableRadioInfo.RequestType.DeviceNotify) {
            device.radioInfo?.currentStation?.let { currentStationLiveData.value = it }

            if (radioInfo.functionality == PortableRadioInfo.Command.FunctionalityScanResult ||
                radioInfo.functionality == PortableRadioInfo.Command.FunctionalityCurrentRadioList) {
                when (radioInfo.functionality) {
                    PortableRadioInfo.Command.FunctionalityScanResult -> {
                    }
                    PortableRadioInfo.Command.FunctionalityCurrentRadioList -> {
                    }
                }

                // A null scanned list leaves the page unchanged and the timer running. An empty
                // list shows Empty and a non-empty one NotEmpty, both with the bar completed.
                radioInfo.scannedStationList?.let {
                    if (it.isNotEmpty()) {
                        updateScanPage(true, EnumPageStyle.NotEmpty)
                    } else {
                        updateScanPage(true, EnumPageStyle.Empty)
                    }
                }
            }
        }
    }

    /**
     * Builds the flagged list from the device's cached scanned stations, not from the notification
     * payload.
     */
    private fun handleCurrentStation(device: DiscoverDevice, station: PortableRadioInfo.Station) {
        stationListLiveData.value = createStationBeans(device.radioInfo?.scannedStationList, station)
    }

    /**
     * The view is disabled even when animateAlpha skips the fade because the view is already gone.
     */
    private fun disableWithFade(view: View) {
        animateAlpha(view, 1f, 0f, 1000)
        view.isEnabled = false
    }

    private fun animateAlpha(
        view: View,
        startAlpha: Float,
        endAlpha: Float,
        duration: Long
    ) {
        // Already-gone views are left as they are, so repeated completion calls do not restart the
        // fade.
        if (view.visibility == View.GONE) return
        val animation = AlphaAnimation(startAlpha, endAlpha)
        animation.duration = duration
        view.startAnimation(animation)
        // Visibility becomes GONE right after the animation starts, not when it ends.
        view.visibility = View.GONE
    }

    /**
     * Returns null, with a log entry, when the UUID extra is missing or blank; a UUID that
     * DeviceStore does not know also yields null.
     */
    private fun parseDeviceFromIntent(): DiscoverDevice? {
        val uuid = intent.getStringExtra("UUID")
        if (uuid.isNullOrBlank()) {
            Logger.w("PortableRadioStationListActivity", "parseBundle() >>> missing uuid")
            return null
        }

        val device = DeviceStore.findDevice(uuid)
        if (device == null) {
            Logger.w(
                "PortableRadioStationListActivity",
                "parseBundle() >>> can't find one device based on uuid:$uuid"
            )
        }

        Logger.d(
            "PortableRadioStationListActivity",
            "parseBundle() >>> init with device[${device?.uuid}]"
        )
        return device
    }

    /**
     * A completed scan jumps the bar to 100, hides the scan and empty texts and fades the bar out.
     * Otherwise the bar is shown and a main-dispatcher coroutine advances progress by one each
     * tick.
     */
    private fun updateScanPage(isScanCompleted: Boolean, pageStyle: EnumPageStyle) {
        //每次计时的间隔
        val refreshInterval = 100000L / 100

        //确保执行一次计时
        scanJob?.cancel()

        pageStyleLiveData.value = pageStyle

        if (isScanCompleted) {
            //直接加载
            binding.progressBar.progress = 100
            binding.scanText.visibility = View.GONE
            binding.emptyText.visibility = View.GONE
            disableWithFade(binding.progressBar)
        } else {
            //启动进度条
            binding.progressBar.visibility = View.VISIBLE
            scanJob = lifecycleScope.launch(AppDispatchers.main()) {
                while (isActive) {
                    // progress is incremented before it is shown, so the displayed values run 1
                    // through 100.
                    if (progress < 100) {
                        binding.progressBar.progress = ++progress
                    } else {
                        // If the bar reaches 100 with no result, the scan counts as empty: the bar
                        // fades, the page switches to Empty, and the job cancels itself, so the
                        // loop ends at the next delay.
                        progress = 100
                        binding.progressBar.progress = progress
                        disableWithFade(binding.progressBar)
                        pageStyleLiveData.value = EnumPageStyle.Empty
                        scanJob?.cancel()
                    }
                    // refreshInterval is 100000 / 100 = 1000 ms, so a timer that starts from 0
                    // reaches 100 after about 100 seconds.
                    delay(refreshInterval)
                }
            }
        }
    }

    /**
     * Stops the scan, clears the view model's scanned list, drops pending handler messages and the
     * timer job, then finishes.
     */
    fun finishScreen() {
        viewModel?.stopRadioScan()
        viewModel?.clearScannedStationList()
        handler.removeCallbacksAndMessages(null)
        scanJob?.cancel()
        finish()
    }

    /**
     * Does nothing without a network connection or a known device; any open dialog is dismissed
     * before a new one replaces it.
     */
    fun showRescanDialog() {
        if (!NetworkUtils.isNetworkAvailable()) return

        val currentDevice = deviceLiveData.value ?: return
        dialog?.dismiss()
        dialog = ConfirmDialog(this, object : ConfirmDialog.Listener {
            override fun onCancel() {
                dialog?.dismiss()
            }

            override fun onConfirm() {
                dialog?.dismiss()

                //数据置空
                viewModel?.clearScannedStationList()
                // The shown list is emptied before the rescan, so old stations disappear at once.
                stationListLiveData.value = ArrayList()
                adapterLiveData.value?.notifyDataSetChanged()

                //更新页面
                progress = 0
                // progress is reset before updateScanPage, so the new timer counts up from 1
                // again.
                binding.progressBar.progress = progress
                updateScanPage(false, EnumPageStyle.Scanning)

                //重新搜索
                viewModel?.startRadioScan(currentDevice.radioInfo?.currentRadioType)
            }
        })
        dialog?.show()
    }

    /**
     * The superclass handler is not called; finishScreen stops the scan and then ends the activity
     * itself.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        finishScreen()
    }

    /**
     * The device must resolve before the view model factory can be built, and binding must be set
     * before dataBindingPortableRadioInfo runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //检查设备
        val device = parseDeviceFromIntent()
        // Without a device the activity finishes at once and nothing else is set up.
        if (device == null) {
            Logger.w("PortableRadioStationListActivity", "onCreate() >>> fail to find device by uuid")
            finish()
            return
        } else {
            deviceLiveData.value = device
        }

        //初始化 viewModel
        val creator = PortableRadioViewModelFactory(device)
        val viewModelTemp =
            ViewModelProvider(this, creator).get(PortableRadioViewModel::class.java)
        // Registered as a lifecycle observer, the view model receives this activity's lifecycle
        // events.
        lifecycle.addObserver(viewModelTemp)
        viewModel = viewModelTemp

        //绑定页面
        val bindingTemp = PortableRadioStationListBinding.inflate(layoutInflater)
        bindingTemp.lifecycleOwner = this
        // The layout's handler variable is this activity, which gives it access to the LiveData
        // getters, finishScreen and showRescanDialog.
        bindingTemp.handler = this
        binding = bindingTemp
        dataBindingPortableRadioInfo(bindingTemp, device, viewModelTemp)
        setContentView(bindingTemp.root)
    }
}
