/*
 * Shows the radio stations that a party box device has scanned, lets the user pick one to
 * activate, and runs a timed scan progress bar. onCreate finds the device again from the intent's
 * uuid, builds a RadioViewModel for it, and sets this activity as the layout's binding variable so
 * the layout can read the public LiveData fields. dataBindingRadioInfo starts the progress job,
 * then either starts a scan or loads cached stations. It also watches device notifications and
 * ends the scan with a NotEmpty or Empty page. assembleScanStations merges the selected station
 * with the device's scanned list into the rows the adapter shows. progress and job are shared by
 * startJob, onSyncBtnClick and onBackBtnClick.
 */
package com.quavorio.radio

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
import com.quavorio.bar.app.databinding.ActivityRadioStationListBinding
import com.quavorio.command.partybox.gatt.radio.RadioInfo
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.log.Logger
import com.quavorio.radio.bean.ScanStationListBean
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.quavorio.widget.AppCompatBaseActivity
import com.galsaza.utils.ClickHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class RadioStationListActivity : AppCompatBaseActivity() {

    companion object {

        private const val TAG = "RadioStationListActivity"
        private const val BUNDLE_UUID = "UUID"

        /**
         * 100,000 ms split over MAX_PROGRESS steps gives 1000 ms per tick in startJob, so a scan
         * that never answers fills the bar in about 100 s.
         */
        private const val SCANNING_TIME = 1000 * 100L
        private const val MAX_PROGRESS = 100

        /**
         * Returns false and starts nothing when context is null or the device has no non-blank
         * uuid. Only the uuid travels in the intent, so the new activity must look the device up
         * in DeviceStore again.
         */
        fun portal(context: Context?, device: PartyBoxDevice?): Boolean {
            if (context == null) {
                return false
            }
            val uuid = device?.uuid
            if (uuid.isNullOrBlank()) {
                return false
            }
            context.startActivity(Intent(context, RadioStationListActivity::class.java).apply {
                putExtra(BUNDLE_UUID, uuid)
            })
            return true
        }

    }

    /**
     * Read through pageStyle. Scanning holds while progress runs. NotEmpty or Empty is set when a
     * scan result arrives, and Empty is also set when progress reaches 100.
     */
    enum class EnumPageStyle {
        Scanning, NotEmpty, Empty
    }


    private lateinit var binding: ActivityRadioStationListBinding


    /**
     * Main-thread handler whose pending callbacks are all removed when leaving through
     * onBackBtnClick.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var job: Job? = null
    /**
     * Bar value from 0 to 100. It keeps its value across startJob calls, and only onSyncBtnClick
     * resets it to 0 before a new scan.
     */
    private var progress: Int = 0


    /**
     * Set once in onCreate. The click listener and onSyncBtnClick do nothing while it is null.
     */
    private var _device = MutableLiveData<PartyBoxDevice>()
    private var _pageStyle = MutableLiveData<EnumPageStyle>()
    private var _isScanCompleted = MutableLiveData<Boolean>()
    private var _selectedStation = MutableLiveData<RadioInfo.Station>()
    private var _adapter = MutableLiveData<BaseMultiAdapter<*>>()
    private var _stations = MutableLiveData<List<ScanStationListBean>>()


    private var viewModel: RadioViewModel? = null
    val pageStyle: LiveData<EnumPageStyle>
        get() = _pageStyle
    val isScanCompleted: LiveData<Boolean>
        get() = _isScanCompleted
    val selectedStation: LiveData<RadioInfo.Station>
        get() = _selectedStation
    val adapter: LiveData<BaseMultiAdapter<*>>
        get() = _adapter
    val stations: LiveData<List<ScanStationListBean>>
        get() = _stations


    private var scanAllStationsDialog: RadioScanAllStationsDialog? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val device = parseBundle()
        // Without a device the activity closes before binding is assigned, so no path that writes
        // to binding runs.
        if (device == null) {
            Logger.e(TAG, "onCreate() >>> fail to find device by uuid")
            finish()
            return
        }
        _device.value = device
        val viewModel = ViewModelProvider(
            this,
            RadioViewModelFactory(device)
        ).get(RadioViewModel::class.java)
        // Registering the view model as an observer lets it receive this activity's lifecycle
        // events.
        lifecycle.addObserver(viewModel)
        this.viewModel = viewModel
        val binding = ActivityRadioStationListBinding.inflate(layoutInflater)
        binding.lifecycleOwner = this
        binding.activity = this
        this.binding = binding
        // This call must come after binding is assigned, because startJob inside it writes to
        // binding.progressBar at once.
        dataBindingRadioInfo(binding, device, viewModel)
        setContentView(binding.root)
    }

    override fun onBackPressed() {
        onBackBtnClick()
    }

    /**
     * Stops the device scan, clears the view model's list, drops handler messages and cancels the
     * progress job before finishing, so no later tick touches the bar.
     */
    fun onBackBtnClick() {
        viewModel?.stopRadioScan()
        viewModel?.clearScannedStationList()
        handler.removeCallbacksAndMessages(null)
        job?.cancel()
        finish()
    }

    /**
     * Marks the tapped station as selected and rebuilds the rows so that entries matching it by
     * isSameStation are flagged. It then asks the view model to make that station active on the
     * device.
     */
    val clickListener = object : ScanStationAdapter.ScanStationClickListener {
        override fun onClick(stationBean: ScanStationListBean) {
            val device = _device.value
            if (device != null) {
                _selectedStation.value = stationBean.station
                device.radioInfo?.also { info ->
                    val stationList =
                        assembleScanStations(info.scannedStationList, _selectedStation.value)
                    _stations.value = stationList
                }
                viewModel?.activeStation(stationBean.station)
            }
        }
    }

    @Suppress("IfThenToElvis")
    private fun dataBindingRadioInfo(
        binding: ActivityRadioStationListBinding,
        device: PartyBoxDevice,
        viewModel: RadioViewModel,
    ) {
        // The bar starts in Scanning style before the device is asked anything.
        startJob(false, EnumPageStyle.Scanning)
        lifecycleScope.launch(DISPATCHER_FAST_MAIN) {
            delay(300)
            // After 300 ms, the request depends on the current station. If its stationScanStatus
            // is 0 or 2, a scan of its radio type starts; any other status loads cached stations
            // for it. With no current station, an FM scan starts. With no radioInfo nothing is
            // requested, and the bar runs on until it reaches 100.
            device.radioInfo.also { info ->
                if (info != null) {
                    val station = info.currentStation
                    if (station != null) {
                        if (station.stationScanStatus == 0 || station.stationScanStatus == 2) {
                            viewModel.startRadioScan(station.radioType)
                        } else {
                            viewModel.getCachedScanStations(station)
                        }
                    } else {
                        viewModel.startRadioScan(RadioInfo.Type.FMRadio)
                    }
                }
            }
        }

        // The device's current station seeds the initial selection, so the first rows already
        // carry a selected flag.
        _selectedStation.value = device.radioInfo?.currentStation
        val adapter = ScanStationAdapter(
            assembleScanStations(
                device.radioInfo?.scannedStationList,
                device.radioInfo?.currentStation
            ),
            this,
            clickListener
        )
        _adapter.value = adapter
        // Only DeviceNotify updates matter here. Each one refreshes the selection from the device.
        // A scan-result notification with a non-null list completes the progress: a non-empty list
        // gives NotEmpty and an empty one gives Empty. A null list leaves the bar running.
        viewModel.radioInfo.observe(this) { info ->
            if (info != null) {
                if (info.requestType == RadioInfo.RequestType.DeviceNotify) {
                    _selectedStation.value = device.radioInfo?.currentStation
                    val isScanResult =
                        (info.functionality == RadioInfo.Command.FunctionalityScanResult)
                    val isActiveStation =
                        (info.functionality == RadioInfo.Command.FunctionalityActiveStation)
                    if (isScanResult) {
                        info.scannedStationList?.also { scannedStationList ->
                            if (scannedStationList.isNotEmpty()) {
                                startJob(true, EnumPageStyle.NotEmpty)
                            } else {
                                startJob(true, EnumPageStyle.Empty)
                            }
                        }
                    }
                }
            }
        }
        // Every selection change rebuilds the rows from the device's current scanned list, not
        // from the notification payload.
        selectedStation.observe(this) { station ->
            _stations.value = assembleScanStations(
                device.radioInfo?.scannedStationList,
                station
            )
        }
    }

    /**
     * Copies the list and wraps each station with its selected flag. A null list yields an empty
     * list, and a null selection flags nothing. For example, three FM stations where only the
     * second shares the selected frequency give the flags false, true, false.
     */
    private fun assembleScanStations(
        stationList: List<RadioInfo.Station>?,
        selectedStation: RadioInfo.Station?
    ) = stationList?.toList().orEmpty().map { station ->
        ScanStationListBean(
            station = station,
            isSelected = selectedStation != null && isSameStation(selectedStation, station)
        )
    }


    /**
     * The target's type alone picks the comparison: DAB stations match by name and all other types
     * by frequency. The other station's type is not checked.
     */
    private fun isSameStation(target: RadioInfo.Station, other: RadioInfo.Station): Boolean {
        return when (target.radioType) {
            RadioInfo.Type.DABRadio -> {
                target.stationName == other.stationName
            }

            else -> {
                target.frequency == other.frequency
            }
        }
    }


    /**
     * Cancels any running job first, so only one loop ticks at a time. On completion the bar jumps
     * to 100, the tips are hidden and the bar fades out. Otherwise the bar rises by one per 1000
     * ms. For example, a start from 40 reaches 100 after 60 ticks, about 60 s, and then the Empty
     * style is set.
     */
    private fun startJob(isScanCompleted: Boolean, pageStyle: EnumPageStyle) {
        val delayTime = SCANNING_TIME / MAX_PROGRESS
        job?.cancel()
        _pageStyle.value = pageStyle
        if (isScanCompleted) {
            binding.progressBar.progress = 100
            binding.tvScanningTips.visibility = View.GONE
            binding.tvNoStationTips.visibility = View.GONE
            fadeOut(binding.progressBar)
        } else {
            binding.progressBar.visibility = View.VISIBLE
            job = lifecycleScope.launch(DISPATCHER_FAST_MAIN) {
                while (isActive) {
                    if (progress < 100) {
                        progress++
                        binding.progressBar.progress = progress
                    } else {
                        progress = 100
                        binding.progressBar.progress = progress
                        fadeOut(binding.progressBar)
                        _pageStyle.value = EnumPageStyle.Empty
                        // This cancels the running coroutine itself, so the following delay ends
                        // it and the loop stops.
                        job?.cancel()
                    }
                    delay(delayTime)
                }
            }
        }
    }

    /**
     * Ignores fast repeated taps and dismisses any open dialog before creating a new one.
     */
    fun onSyncBtnClick() {
        if (ClickHelper.isFastClick()) {
            return
        }
        val device = _device.value
        if (device != null) {
            scanAllStationsDialog?.dismiss()
            scanAllStationsDialog =
                RadioScanAllStationsDialog(this, object : RadioScanAllStationsDialog.IEventListener {
                    // Confirming empties both lists and resets progress to 0, so the restarted
                    // Scanning loop counts the full 100 s. It then scans the device's current
                    // radio type.
                    override fun onScanClick() {
                        scanAllStationsDialog?.dismiss()
                        viewModel?.clearScannedStationList()
                        _stations.value = ArrayList()
                        _adapter.value?.notifyDataSetChanged()
                        progress = 0
                        binding.progressBar.progress = progress
                        startJob(false, EnumPageStyle.Scanning)
                        viewModel?.startRadioScan(device.radioInfo?.currentRadioType)
                    }

                    override fun onNotNowClick() {
                        scanAllStationsDialog?.dismiss()
                    }
                })
            scanAllStationsDialog?.show()
        }
    }


    /**
     * Returns null, with a log entry, when the uuid is missing or blank or when DeviceStore has no
     * matching device.
     */
    private fun parseBundle(): PartyBoxDevice? {
        val uuid = intent.getStringExtra(BUNDLE_UUID)
        if (uuid.isNullOrBlank()) {
            Logger.e(TAG, "parseBundle() >>> missing uuid")
            return null
        }
        val device = DeviceStore.findPartyBox(uuid)
        if (device == null) {
            Logger.e(TAG, "parseBundle() >>> can't find one device based on uuid:$uuid")
        }
        Logger.d(TAG, "parseBundle() >>> init with device[${device?.uuid}]")
        return device
    }

    /**
     * The enabled state follows the fade, so a faded-out view also stops taking input.
     */
    private fun fadeIn(view: View) {
        fadeIn(view, 0F, 1F, 500)
        view.isEnabled = true
    }

    private fun fadeOut(view: View) {
        fadeOut(view, 1F, 0F, 1000)
        view.isEnabled = false
    }

    /**
     * Returns early when the view is already visible, so a repeated call does not restart the 500
     * ms animation.
     */
    private fun fadeIn(view: View, startAlpha: Float, endAlpha: Float, duration: Long) {
        if (view.visibility == View.VISIBLE) {
            return
        }
        val animation: Animation = AlphaAnimation(startAlpha, endAlpha)
        animation.duration = duration
        view.startAnimation(animation)
        view.visibility = View.VISIBLE
    }

    /**
     * Returns early when the view is already GONE. Otherwise GONE is set right after the alpha
     * animation starts.
     */
    private fun fadeOut(view: View, startAlpha: Float, endAlpha: Float, duration: Long) {
        if (view.visibility == View.GONE) {
            return
        }
        val animation: Animation = AlphaAnimation(startAlpha, endAlpha)
        animation.duration = duration
        view.startAnimation(animation)
        view.visibility = View.GONE
    }

}
