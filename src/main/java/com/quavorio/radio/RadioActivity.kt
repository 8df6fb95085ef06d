/*
 * Shows and controls the radio of one party box device, picked by a UUID carried in the intent.
 * The portal methods build that intent. onCreate resolves the device, creates a RadioViewModel for
 * it and wires the volume sliders and radio-info observers. Each RadioInfo goes through
 * updateCurrentStationView into the LiveData fields the binding reads: FM or DAB page, play icon,
 * preset marker and whether controls are enabled. Public click handlers, reachable through the
 * binding's activity variable, read the device's radio info at click time and forward commands to
 * the view model. A disconnected status returns the user to the home dashboard.
 */
package com.quavorio.radio

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.SeekBar
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.ActivityRadioBinding
import com.quavorio.command.partybox.gatt.radio.RadioInfo
import com.quavorio.connect.isDisconnected
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.util.Tools
import com.quavorio.home.HomePagesActivity
import com.quavorio.log.Logger
import com.quavorio.music.player.PlayerViewModel
import com.quavorio.music.player.toVolumeImgResFixedWhite
import com.quavorio.radio.bean.ScanStationListBean
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.quavorio.widget.AppCompatBaseActivity
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RadioActivity : AppCompatBaseActivity() {
    companion object {
        private const val TAG = "RadioActivity"

        private const val BUNDLE_UUID = "UUID"
        /**
         * Set in onBackBtnClick, so a caller that opened this screen through an
         * ActivityResultLauncher receives this code when the user leaves.
         */
        const val RESULT_CODE = 1111

        /**
         * Returns false without starting anything when the context is null or the device has no
         * non-blank uuid. Otherwise it puts the uuid under BUNDLE_UUID, which parseBundle reads
         * back.
         */
        fun portal(context: Activity?, device: PartyBoxDevice?): Boolean {
            if (context == null) return false

            val uuid = device?.uuid
            if (uuid.isNullOrBlank()) return false

            val intent = Intent(context, RadioActivity::class.java)
            intent.putExtra(BUNDLE_UUID, uuid)
            context.startActivity(intent)
            return true
        }

        /**
         * Same checks as the other portal, but it prefers the launcher so the caller gets
         * RESULT_CODE back. It falls back to a plain startActivity when the launcher is null.
         */
        fun portal(activity: Activity?, launcher: ActivityResultLauncher<Intent>?, device: PartyBoxDevice?): Boolean {
            if (activity == null) return false

            val uuid = device?.uuid
            if (uuid.isNullOrBlank()) return false

            val intent = Intent(activity, RadioActivity::class.java)
            intent.putExtra(BUNDLE_UUID, uuid)

            if (launcher != null) {
                launcher.launch(intent)
            } else {
                activity.startActivity(intent)
            }
            return true
        }
    }

    /**
     * The page starts as LOADING in onCreate and only changes to FM or DAB once
     * updateCurrentStationView sees a current station of that type.
     */
    enum class EnumPageStyle {
        LOADING,
        FM,
        DAB,
    }

    /**
     * Assigned once in onCreate after the device is resolved; baseControlDevice returns it and
     * stays null until then.
     */
    var targetDevice: BaseDevice<*, *, *, *, *, *>? = null
        private set
    private var viewModel: RadioViewModel? = null
    private var playerViewModel: PlayerViewModel<*>? = null

    /**
     * Holds the same device as targetDevice; click handlers read its radioInfo when they run
     * rather than keeping their own copy.
     */
    private val _device: MutableLiveData<PartyBoxDevice> = MutableLiveData()
    private val _switchingSource = MutableLiveData<Boolean>()
    val switchingSource: LiveData<Boolean> = _switchingSource

    private val _pageStyle = MutableLiveData<EnumPageStyle>()
    val pageStyle: LiveData<EnumPageStyle> = _pageStyle
    val deviceName: LiveData<String?> = _device.map { it.deviceName }
    private val _playStopImgRes = MutableLiveData<Int>()
    val playStopImgRes: LiveData<Int> = _playStopImgRes
    private val _ableControl = MutableLiveData<Boolean>()
    val ableControl: LiveData<Boolean> = _ableControl
    private val _isPreset = MutableLiveData<Boolean>()
    val isPreset: LiveData<Boolean> = _isPreset
    private val _presetIndex = MutableLiveData<String>()
    val presetIndex: LiveData<String> = _presetIndex
    private val _isScanning = MutableLiveData<Boolean>()
    val isScanning: LiveData<Boolean> = _isScanning
    private val _frequencyNum = MutableLiveData<String>()
    val frequencyNum: LiveData<String> = _frequencyNum
    private val _ableSwitchRadioSource = MutableLiveData<Boolean>()
    val ableSwitchRadioSource: LiveData<Boolean> = _ableSwitchRadioSource
    private val _dabNeedScan = MutableLiveData<Boolean>()
    val dabNeedScan: LiveData<Boolean> = _dabNeedScan
    private val _dabTitle = MutableLiveData<String>()
    val dabTitle: LiveData<String> = _dabTitle
    private val _dabSubTitle = MutableLiveData<String>()
    val dabSubTitle: LiveData<String> = _dabSubTitle

    private var viewBinding: ActivityRadioBinding? = null
    private var adjustFrequencyDialog: AdjustFrequencyDialog? = null
    private var scanAllStationsDialog: RadioScanAllStationsDialog? = null
    private var presetStationDialog: PresetStationDialog? = null
    private var loadingDialog: LoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If no device is found, the activity finishes before any view model, binding or content
        // view is created.
        val device = parseBundle()
        if (device == null) {
            Logger.e(TAG, "onCreate() >>> fail to find device by uuid")
            finish()
            return
        }
        targetDevice = device
        _device.value = device
        _pageStyle.value = EnumPageStyle.LOADING

        val radioViewModel = ViewModelProvider(this, RadioViewModelFactory(device))[RadioViewModel::class.java]
        // Registered here and removed in onDestroy, so the view model follows this activity's
        // lifecycle events.
        lifecycle.addObserver(radioViewModel)
        viewModel = radioViewModel

        val activityBinding = ActivityRadioBinding.inflate(layoutInflater).apply {
            activity = this@RadioActivity
            lifecycleOwner = this@RadioActivity
        }
        viewBinding = activityBinding

        // Both binding helpers run before setContentView, so the first frame already has the
        // volume and any cached station applied.
        dataBindingVolume(activityBinding, device, radioViewModel)
        dataBindingRadioInfo(activityBinding, device, radioViewModel)
        setContentView(activityBinding.root)
    }

    private fun dataBindingRadioInfo(activityBinding: ActivityRadioBinding, device: PartyBoxDevice, radioViewModel: RadioViewModel) {
        radioViewModel.getRadioInfo_2()

        _ableSwitchRadioSource.value = radioViewModel.isDABSupport()
        val deviceRadioInfo = device.radioInfo

        // Shows the radio info already cached on the device right away, so the page can leave
        // LOADING before the view model reports anything.
        if (deviceRadioInfo != null) {
            updateCurrentStationView(deviceRadioInfo)
        }

        // After 200 ms the device's radio info is read again and its current type is sent back
        // through switchRadioType. If the info is still null, nothing is sent.
        lifecycleScope.launch(DISPATCHER_FAST_MAIN) {
            delay(200)
            val radioInfo = device.radioInfo ?: return@launch
            radioViewModel.switchRadioType(radioInfo.currentRadioType)
        }

        // Every non-null radio info from the view model takes the same path as the cached one,
        // through updateCurrentStationView.
        radioViewModel.radioInfo.observe(this) {
            if (it != null) updateCurrentStationView(it)
        }

        lifecycleScope.launch(DISPATCHER_FAST_MAIN) {
            // flowWithLifecycle collects only while the activity is at least STARTED, so a
            // disconnect is acted on once the screen is visible again.
            radioViewModel.connectionStatus
                .flowWithLifecycle(lifecycle)
                .collect { status ->
                    if (status.isDisconnected) {
                        HomePagesActivity.resumeDashboardWithoutRecreate(this@RadioActivity)
                    }
                }
        }
    }

    /**
     * With no current station, only the DAB scan flag and preset fields are updated, and the page
     * style and controls keep their previous values. For example, an FM station with a frequency
     * gives the FM page, enabled controls and a formatted frequency.
     */
    private fun updateCurrentStationView(radioInfo: RadioInfo) {
        isDABNeedScan(radioInfo)
        Logger.d(TAG, "updateCurrentStationView >>> radioInfo: $radioInfo")
        _isPreset.value = isPresetStation(radioInfo.currentStation, radioInfo)
        _presetIndex.value = presetIndex(radioInfo.currentStation, radioInfo)?.toString()

        if (radioInfo.currentStation != null) {
            _isScanning.value = false
            when (radioInfo.currentStation!!.radioType) {
                RadioInfo.Type.FMRadio -> {
                    _pageStyle.value = EnumPageStyle.FM
                    radioInfo.currentStation!!.frequency?.let {
                        _ableControl.value = true
                        _frequencyNum.value = ScanStationListBean.formatFrequency(it)
                    } ?: let {
                        _ableControl.value = false
                    }
                }

                RadioInfo.Type.DABRadio -> {
                    _pageStyle.value = EnumPageStyle.DAB
                    radioInfo.currentStation!!.stationName?.let {
                        // A DAB station whose name is blank still shows the DAB page but disables
                        // the controls.
                        _ableControl.value = it.isNotBlank()
                        _dabTitle.value = it
                    } ?: let {
                        _ableControl.value = false
                    }
                }

                else -> {}
            }

            // This check runs after the type branch on purpose. A null state overrides an
            // ableControl of true set above, so a station without a known state can't be
            // controlled.
            when (radioInfo.currentStation!!.state) {
                RadioInfo.State.Playing -> _playStopImgRes.value = R.drawable.ic_round_pause_2
                RadioInfo.State.Stopped -> _playStopImgRes.value = R.drawable.ic_round_play
                null -> {
                    _playStopImgRes.value = R.drawable.ic_round_play
                    _ableControl.value = false
                }
            }
        }
    }

    /**
     * Finds the first preset matching the station: FM by exact frequency equality, DAB by station
     * name. It returns null for a null station, a null or empty preset list, a missing key or any
     * other radio type. For example, a current FM station that matches a preset with stationIndex
     * 3 makes presetIndex show "3".
     */
    private fun findPresetMatch(station: RadioInfo.Station?, radioInfo: RadioInfo): RadioInfo.Station? {
        if (station == null) return null
        val presets = radioInfo.presetStationList?.takeIf { it.isNotEmpty() } ?: return null
        when (station.radioType) {
            RadioInfo.Type.FMRadio -> {
                val frequency = station.frequency ?: return null
                return presets.find { it.frequency == frequency }
            }

            RadioInfo.Type.DABRadio -> {
                val name = station.stationName ?: return null
                return presets.find { it.stationName == name }
            }

            else -> return null
        }
    }

    private fun isPresetStation(station: RadioInfo.Station?, radioInfo: RadioInfo): Boolean {
        return findPresetMatch(station, radioInfo) != null
    }

    private fun presetIndex(station: RadioInfo.Station?, radioInfo: RadioInfo): Int? {
        return findPresetMatch(station, radioInfo)?.stationIndex
    }

    /**
     * Only DAB stations write _dabNeedScan; for FM or no station the previous value is kept. For
     * example, a DAB station with no name and scan status 2 gives true, while a named station
     * gives false whatever its status.
     */
    private fun isDABNeedScan(radioInfo: RadioInfo) {
        val station = radioInfo.currentStation ?: return
        if (station.radioType != RadioInfo.Type.DABRadio) return
        // scan status 0 or 2 means the station list still needs a scan
        val scanSupport = station.stationScanStatus == 0 || station.stationScanStatus == 2
        _dabNeedScan.value = station.stationName.isNullOrBlank() && scanSupport
    }

    /**
     * Both the FM and DAB layouts get the same starting level from getVolumeWithMute, so switching
     * between them shows a consistent slider.
     */
    private fun dataBindingVolume(activityBinding: ActivityRadioBinding, device: PartyBoxDevice, radioViewModel: RadioViewModel) {
        val volume = device.getVolumeWithMute()
        activityBinding.layoutRadioFm.sbVolume.progress = volume
        activityBinding.layoutRadioFm.icVolume.setImageResource(volume.toVolumeImgResFixedWhite())
        activityBinding.layoutRadioDab.sbVolume.progress = volume
        activityBinding.layoutRadioDab.icVolume.setImageResource(volume.toVolumeImgResFixedWhite())

        activityBinding.layoutRadioFm.sbVolume.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Each slider listener keeps its own last value, updated only by user drags.
            private var last = 0
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                Logger.d(TAG, "onProgressChanged() >>> progress[$progress] fromUser[$fromUser]")
                // Only user drags update last and the icon. Releasing a touch sends the slider's
                // own progress, so a tap without a drag keeps the shown level.
                if (!fromUser) return
                last = progress
                activityBinding.layoutRadioFm.icVolume.setImageResource(progress.toVolumeImgResFixedWhite())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // The volume is sent once when the touch ends, not on every step; the slider's own
                // progress is sent, last is only the fallback.
                val volume = Tools.roundPercentage(seekBar?.progress ?: last)
                Logger.d(TAG, "onStopTrackingTouch() >>> $volume")
                radioViewModel.setVolume(volume)
            }
        })

        // Mirrors the FM listener for the DAB layout's slider and icon; both send their volume
        // through the same radioViewModel.setVolume.
        activityBinding.layoutRadioDab.sbVolume.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            private var last = 0
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                Logger.d(TAG, "onProgressChanged() >>> progress[$progress] fromUser[$fromUser]")
                if (!fromUser) return
                last = progress
                activityBinding.layoutRadioDab.icVolume.setImageResource(progress.toVolumeImgResFixedWhite())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                val volume = Tools.roundPercentage(seekBar?.progress ?: last)
                Logger.d(TAG, "onStopTrackingTouch() >>> $volume")
                radioViewModel.setVolume(volume)
            }
        })

        // Volume reports from the view model update both sliders. Setting progress from code calls
        // onProgressChanged with fromUser false, which the listeners ignore, so this does not echo
        // a volume back to the device.
        radioViewModel.volume.observe(this) {
            activityBinding.layoutRadioFm.sbVolume.progress = it
            activityBinding.layoutRadioFm.icVolume.setImageResource(it.toVolumeImgResFixedWhite())
            activityBinding.layoutRadioDab.sbVolume.progress = it
            activityBinding.layoutRadioDab.icVolume.setImageResource(it.toVolumeImgResFixedWhite())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel?.let { lifecycle.removeObserver(it) }
    }

    /**
     * One LoadingDialog instance is reused and shown only when not already added. Each call starts
     * its own 2000 ms timer that dismisses it whether or not the command finished.
     */
    private fun showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog()
        }
        loadingDialog?.takeIf { !it.isAdded }?.show(supportFragmentManager)

        lifecycleScope.launch(DISPATCHER_FAST_MAIN) {
            delay(2000)
            loadingDialog?.dismissAllowingStateLoss()
        }
    }

    /**************************** Click events **********************************/
    fun onBackBtnClick() {
        // The result must be set before finish for the launcher's caller to receive it.
        setResult(RESULT_CODE)
        finish()
    }

    /**
     * The loading dialog appears even when the state is null and no command is sent. A playing
     * station is stopped and a stopped one is played.
     */
    fun onPlayStopClick() {
        showLoadingDialog()

        val deviceRadioInfo = _device.value?.radioInfo
        when (deviceRadioInfo?.currentStation?.state) {
            RadioInfo.State.Playing -> viewModel?.stopStation()
            RadioInfo.State.Stopped -> viewModel?.playStation()
            null -> {}
        }
    }

    fun onPreviousClick() {
        val deviceRadioInfo = _device.value?.radioInfo ?: return
        viewModel?.switchToPrevStation()
        // Controls stay disabled and scanning shown until the next radio info with a current
        // station clears _isScanning in updateCurrentStationView.
        _ableControl.value = false
        _isScanning.value = true
    }

    fun onNextClick() {
        val deviceRadioInfo = _device.value?.radioInfo ?: return
        viewModel?.switchToNextStation()
        _ableControl.value = false
        _isScanning.value = true
    }

    /**
     * favouriteNow true removes the current station from the presets at once. Otherwise a preset
     * dialog opens on the list from assemblePresetStations, and nothing opens if that list is
     * null. Any earlier preset dialog is dismissed first.
     */
    fun onFavouriteClick(favouriteNow: Boolean) {
        presetStationDialog?.dismiss()
        val deviceRadioInfo = _device.value?.radioInfo ?: return
        if (favouriteNow) {
            viewModel?.removePresetStation(deviceRadioInfo.currentStation)
        } else {
            val newPresetStationList = viewModel?.assemblePresetStations(deviceRadioInfo.presetStationList) ?: return
            presetStationDialog = PresetStationDialog(this, newPresetStationList, deviceRadioInfo.currentStation)
            presetStationDialog?.setOnButtonClickListener(object : PresetStationDialog.ButtonClickListener {
                override fun onDoneClick(currentStation: RadioInfo.Station?) {
                    viewModel?.addPresetStation(currentStation)
                    presetStationDialog?.dismiss()
                }

                override fun onCancelClick() {
                    presetStationDialog?.dismiss()
                }
            })
            presetStationDialog?.show()
        }
    }

    fun onStationListClick() {
        val device = _device.value ?: return
        val deviceRadioInfo = device.radioInfo ?: return
        val currentStation = deviceRadioInfo.currentStation ?: return
        // Scan status 0 or 2 first asks whether to scan; both answers that proceed open the same
        // station list screen as the direct path.
        if (currentStation.stationScanStatus == 0 || currentStation.stationScanStatus == 2) {
            scanAllStationsDialog?.dismiss()
            scanAllStationsDialog = RadioScanAllStationsDialog(this, object : RadioScanAllStationsDialog.IEventListener {
                override fun onScanClick() {
                    scanAllStationsDialog?.dismiss()
                    RadioStationListActivity.portal(this@RadioActivity, device)
                }

                override fun onNotNowClick() {
                    scanAllStationsDialog?.dismiss()
                }
            })
            scanAllStationsDialog?.show()
        } else {
            RadioStationListActivity.portal(this, device)
        }
    }

    /**
     * Any earlier frequency dialog is dismissed first. Every slide, minus or plus from the dialog
     * activates the station it passes, so each step is sent to the device immediately.
     */
    fun onFrequencyClick() {
        val deviceRadioInfo = _device.value?.radioInfo ?: return
        adjustFrequencyDialog?.dismiss()
        adjustFrequencyDialog = AdjustFrequencyDialog(this, deviceRadioInfo)
        adjustFrequencyDialog?.show()
        adjustFrequencyDialog?.setOnEventListener(object : AdjustFrequencyDialog.IEventListener {
            override fun onScaleSlide(newStation: RadioInfo.Station) {
                viewModel?.activeStation(newStation)
            }

            override fun onMinusClick(newStation: RadioInfo.Station) {
                viewModel?.activeStation(newStation)
            }

            override fun onPlusClick(newStation: RadioInfo.Station) {
                viewModel?.activeStation(newStation)
            }
        })
    }

    fun onFreqHandyMinusClick() {
        // Works on a deep copy so setting the frequency below does not alter the device's own
        // radio info before the view model applies it.
        val deviceRadioInfo = _device.value?.radioInfo?.deepCopy() ?: return
        val currentStation = deviceRadioInfo.currentStation ?: return
        val freqStringVal = viewBinding?.layoutRadioFm?.tvFrequencyNumber?.text?.toString() ?: return
        val setting = deviceRadioInfo.setting ?: return
        var first = setting.startFrequency!!
        val last = setting.endFrequency!!
        val step = setting.manualSeekStep!!
        var freqFloatVal = BigDecimal(freqStringVal).setScale(2, RoundingMode.HALF_UP).toFloat()
        // Wraps at the bottom of the band by jumping to end plus step, so the subtraction lands
        // exactly on the end. With start 87.5, end 108.0 and step 0.1, "87.50" becomes 108.1 and
        // then 108.0, while 98.5 becomes 98.4.
        if (freqFloatVal <= first) {
            freqFloatVal = last + step
        }
        // Rounding to two decimals with HALF_UP absorbs float error from the subtraction, for
        // example 98.39999 becomes 98.40.
        freqFloatVal = BigDecimal((freqFloatVal - step).toDouble()).setScale(2, RoundingMode.HALF_UP).toFloat()
        currentStation.frequency = freqFloatVal
        viewModel?.activeStation(currentStation)
    }

    fun onFreqHandyPlusClick() {
        val deviceRadioInfo = _device.value?.radioInfo?.deepCopy() ?: return
        val currentStation = deviceRadioInfo.currentStation ?: return
        val freqStringVal = viewBinding?.layoutRadioFm?.tvFrequencyNumber?.text?.toString() ?: return
        val setting = deviceRadioInfo.setting ?: return
        val first = setting.startFrequency!!
        var last = setting.endFrequency!!
        val step = setting.manualSeekStep!!
        var freqFloatVal = BigDecimal(freqStringVal).setScale(2, RoundingMode.HALF_UP).toFloat()
        // Wraps at the top the same way, jumping to start minus step: with the band above, 108.0
        // becomes 87.4 and then 87.5 after the step is added.
        if (freqFloatVal >= last) {
            freqFloatVal = first - step
        }
        freqFloatVal = BigDecimal((freqFloatVal + step).toDouble()).setScale(2, RoundingMode.HALF_UP).toFloat()
        currentStation.frequency = freqFloatVal
        viewModel?.activeStation(currentStation)
    }

    fun onSwitchRadioSourceClick() {
        // The loading dialog is shown before the null check, so it appears even when no switch is
        // sent. Only FM and DAB toggle into each other; any other type does nothing.
        showLoadingDialog()

        val deviceRadioInfo = _device.value?.radioInfo ?: return
        when (deviceRadioInfo.currentRadioType) {
            RadioInfo.Type.FMRadio -> viewModel?.switchRadioType(RadioInfo.Type.DABRadio)
            RadioInfo.Type.DABRadio -> viewModel?.switchRadioType(RadioInfo.Type.FMRadio)
            else -> {}
        }
    }

    /**
     * Unlike onStationListClick, this opens the station list directly without the scan prompt.
     */
    fun onDABScanBtnClick() {
        val device = _device.value ?: return
        RadioStationListActivity.portal(this, device)
    }

    /**************************** Helper ****************************************/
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
     * Sends the system back press through onBackBtnClick so the result code is set as well.
     * Returning true marks the press as handled.
     */
    override fun handleBackPressed(): Boolean {
        Logger.d(TAG, "handleBackPressed() >>>")
        onBackBtnClick()
        return true
    }

    /**
     * Stays null until onCreate has resolved the device.
     */
    override val baseControlDevice: BaseDevice<*, *, *, *, *, *>? get() {
        return targetDevice
    }
}
