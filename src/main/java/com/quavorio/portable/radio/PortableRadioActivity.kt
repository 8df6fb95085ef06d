/*
 * Hosts the portable radio screen for one device found by the UUID passed in its Intent. onCreate
 * builds the view model and binding, then hands them to bindSeekBars and bindRadioInfo. Radio info
 * updates go through handleRadioInfo into updateCurrentStationView, which turns each
 * PortableRadioInfo into MutableLiveData values that the activity exposes read-only. User actions
 * read the cached device.radioInfo() and send commands through the view model rather than editing
 * the view state directly. The two volume bars share one value: both listeners report to the same
 * setVolume, and volume updates reset both bars together.
 */
package com.quavorio.portable.radio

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
import com.quavorio.command.portable.gatt.radio.PortableRadioInfo
import com.quavorio.connect.isConnected
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.DiscoverDevice
import com.quavorio.discover.util.Tools
import com.quavorio.home.HomePagesActivity
import com.quavorio.log.Logger
import com.quavorio.music.player.VolumeIconHelper
import com.quavorio.widget.AppCompatBaseActivity
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.ActivityPortableRadioBinding
import com.quavorio.thread.AppDispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.math.BigDecimal
import java.math.RoundingMode
import com.quavorio.portable.radio.FrequencyFormat

private const val TAG = "PortableRadioActivity"

private const val BUNDLE_UUID = "UUID"

/**
 * Handles the primary volume bar. It updates this bar's icon only for user drags, and sends the
 * volume to the view model once, when the drag ends, rather than on every step.
 */
private class PrimarySeekBarListener(
    private val binding: ActivityPortableRadioBinding,
    private val viewModel: PortableRadioViewModel,
) : SeekBar.OnSeekBarChangeListener {

    /**
     * Last progress the user dragged to. onStopTrackingTouch falls back to it when the callback
     * gets a null SeekBar.
     */
    private var progressValue = 0

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        Logger.i(TAG, "onProgressChanged() >>> progress[$progress] fromUser[$fromUser]")
        when (fromUser) {
            true -> {
                progressValue = progress
                // Only this bar's icon changes here. The secondary bar catches up when the view
                // model's volume LiveData triggers updateSeekBarProgress.
                binding.primary.icon.setImageResource(VolumeIconHelper.getVolumeIcon(progress))
            }

            else -> Unit
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) = Unit

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // The raw bar progress is converted by Tools.toVolume before it goes to setVolume. The
        // bar's own progress wins over the cached value whenever the SeekBar is present.
        val readableVolume = Tools.toVolume(seekBar?.progress ?: progressValue)
        Logger.i(TAG, "onStopTrackingTouch() >>> $readableVolume")
        viewModel.setVolume(readableVolume)
    }
}

/**
 * Mirror of PrimarySeekBarListener for the secondary bar. It updates binding.secondary's icon and
 * reports to the same setVolume.
 */
private class SecondarySeekBarListener(
    private val binding: ActivityPortableRadioBinding,
    private val viewModel: PortableRadioViewModel,
) : SeekBar.OnSeekBarChangeListener {

    private var progressValue = 0

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        Logger.i(TAG, "onProgressChanged() >>> progress[$progress] fromUser[$fromUser]")
        when (fromUser) {
            true -> {
                progressValue = progress
                binding.secondary.icon.setImageResource(VolumeIconHelper.getVolumeIcon(progress))
            }

            else -> Unit
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) = Unit

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        val readableVolume = Tools.toVolume(seekBar?.progress ?: progressValue)
        Logger.i(TAG, "onStopTrackingTouch() >>> $readableVolume")
        viewModel.setVolume(readableVolume)
    }
}

class PortableRadioActivity : AppCompatBaseActivity() {

    enum class EnumPageStyle {
        LOADING, FM, DAB
    }

    companion object {

        /**
         * Returns false and starts nothing when activity is null or the device has a null or blank
         * UUID. Otherwise it passes only the UUID, which parseBundle2 uses to look the device up
         * again. When a launcher is given, the launch goes through it, so the caller can receive
         * the result set by closeActivity.
         */
        fun start(activity: Activity?, launcher: ActivityResultLauncher<Intent>?, device: DiscoverDevice?): Boolean {
            if (activity == null) return false
            val uuid = device?.uuid
            if (uuid.isNullOrBlank()) {
                return false
            }
            Intent(activity, PortableRadioActivity::class.java).apply {
                putExtra(BUNDLE_UUID, uuid)
            }.let {
                when (launcher == null) {
                    true -> activity.startActivity(it)
                    else -> launcher.launch(it)
                }
            }
            return true
        }

        /**
         * Sets both bars and their icons to the same progress so they stay in step. It assigns
         * progress in code, so the listeners see fromUser false and send nothing back to the view
         * model.
         */
        private fun PortableRadioActivity.updateSeekBarProgress(binding: ActivityPortableRadioBinding, progress: Int) {
            binding.primary.seekBar.progress = progress
            binding.primary.icon.setImageResource(VolumeIconHelper.getVolumeIcon(progress))
            binding.secondary.seekBar.progress = progress
            binding.secondary.icon.setImageResource(VolumeIconHelper.getVolumeIcon(progress))
        }
    }

    private val deviceLive = MutableLiveData<DiscoverDevice>()

    private val connectedLive = MutableLiveData<Boolean>()

    private val pageStyleLive = MutableLiveData<EnumPageStyle>()

    /**
     * Derived from deviceLive through getDeviceTitle, so it gets a new name each time deviceLive
     * is assigned.
     */
    private val deviceNameLive = deviceLive.map(::getDeviceTitle)

    private val playStateLive = MutableLiveData<Int>()

    private val loadingLive = MutableLiveData<Boolean>()

    private val errorLive = MutableLiveData<Boolean>()

    private val stationIndexLive = MutableLiveData<String>()

    /**
     * True between a startRadio or stopRadio call and the next update that has a current station.
     * While it is true, handleRadioInfo filters FM updates.
     */
    private val userSeekingLive = MutableLiveData<Boolean>()

    private val frequencyTextLive = MutableLiveData<String>()

    private val frequencyVisibleLive = MutableLiveData<Boolean>()

    private val dabNameVisibleLive = MutableLiveData<Boolean>()

    private val stationNameLive = MutableLiveData<String>()

    private val statusTextLive = MutableLiveData<String>()

    /**
     * Null until onCreate inflates it. stepFrequencyUp and stepFrequencyDown return early while it
     * is null.
     */
    private var binding: ActivityPortableRadioBinding? = null

    private var viewModel: PortableRadioViewModel? = null

    private var stationListDialog: StationListDialog? = null

    private var confirmDialog: ConfirmDialog? = null

    private var frequencyDialog: FrequencyDialog? = null

    private var loadingDialog: LoadingDialog? = null

    /**
     * Set once in onCreate. It stays null if the device lookup failed and the activity finished.
     */
    private var currentDevice: BaseDevice<*, *, *, *, *, *>? = null

    /**
     * These getters expose the LiveData fields as read-only LiveData for code holding the
     * activity, such as the binding that gets the activity in onCreate.
     */
    fun getLoadingLive(): LiveData<Boolean> = loadingLive

    fun getFrequencyVisibleLive(): LiveData<Boolean> = frequencyVisibleLive

    fun getDabNameVisibleLive(): LiveData<Boolean> = dabNameVisibleLive

    fun getStatusTextLive(): LiveData<String> = statusTextLive

    fun getStationNameLive(): LiveData<String> = stationNameLive

    fun getDeviceNameLive(): LiveData<String> = deviceNameLive

    fun getFrequencyTextLive(): LiveData<String> = frequencyTextLive

    fun getPageStyleLive(): LiveData<EnumPageStyle> = pageStyleLive

    fun getPlayStateLive(): LiveData<Int> = playStateLive

    fun getStationIndexLive(): LiveData<String> = stationIndexLive

    fun getConnectedLive(): LiveData<Boolean> = connectedLive

    fun getErrorLive(): LiveData<Boolean> = errorLive

    fun getUserSeekingLive(): LiveData<Boolean> = userSeekingLive

    /**
     * The frequency view visibility is read once from isTunerConnected and not observed after
     * that. The cached radio info fills the view at once, before the first observed update
     * arrives.
     */
    private fun bindRadioInfo(binding: ActivityPortableRadioBinding, device: DiscoverDevice, viewModel: PortableRadioViewModel) {
        // initial frequency views
        frequencyVisibleLive.value = viewModel.isTunerConnected()

        // initial station status
        device.radioInfo()?.also(::updateCurrentStationView)

        // observe radio info updates
        viewModel.getRadioInfo().observe(this) {
            // Every emission goes through handleRadioInfo, which may drop FM updates while the
            // user is seeking.
            handleRadioInfo(it)
        }

        // handle connection status updates
        lifecycleScope.launch(AppDispatchers.main) {
            // flowWithLifecycle collects only while the activity is at least STARTED, so
            // disconnects that happen in the background are seen on return. On disconnect,
            // HomePagesActivity is started and this activity is not finished here.
            viewModel.getConnectionStatus().flowWithLifecycle(lifecycle).collect {
                if (!it.isConnected) {
                    HomePagesActivity.start(this@PortableRadioActivity)
                }
            }
        }
    }

    /**
     * Null infos are dropped. While userSeekingLive is true and the radio is FM, only updates
     * whose functionality is next or previous station reach the view. Anything else, including DAB
     * updates during a seek, updates the view directly.
     */
    private fun handleRadioInfo(radioInfo: PortableRadioInfo?) {
        when {
            radioInfo == null -> {
                // ignore
            }
            // while seeking FM, only the seek results update the view
            userSeekingLive.value == true && radioInfo.currentRadioType == PortableRadioInfo.Type.FMRadio -> {
                val cmd = radioInfo.functionality
                if (cmd == PortableRadioInfo.Command.FunctionalityNextStation || cmd == PortableRadioInfo.Command.FunctionalityPreviousStation) {
                    updateCurrentStationView(radioInfo)
                }
            }

            else -> {
                updateCurrentStationView(radioInfo)
            }
        }
    }

    /**
     * The first volume comes from the device's cached value. The view model's volume LiveData then
     * keeps both bars in step.
     */
    private fun bindSeekBars(binding: ActivityPortableRadioBinding, device: DiscoverDevice, viewModel: PortableRadioViewModel) {
        val volume = device.volume
        binding.primary.seekBar.progress = volume
        binding.primary.icon.setImageResource(VolumeIconHelper.getVolumeIcon(volume))
        binding.secondary.seekBar.progress = volume
        binding.secondary.icon.setImageResource(VolumeIconHelper.getVolumeIcon(volume))
        binding.primary.seekBar.setOnSeekBarChangeListener(PrimarySeekBarListener(binding, viewModel))
        binding.secondary.seekBar.setOnSeekBarChangeListener(SecondarySeekBarListener(binding, viewModel))
        viewModel.getVolume().observe(this) {
            updateSeekBarProgress(binding, it)
        }
    }

    /**
     * Returns null for a null station, a null or empty preset list, a station with no
     * stationIndex, or a radio type other than FM or DAB. FM and DAB both match on stationIndex
     * and return the first preset with that index.
     */
    private fun findPresetStation(station: PortableRadioInfo.Station?, radioInfo: PortableRadioInfo): PortableRadioInfo.Station? {
        station ?: return null
        val presetStations = radioInfo.presetStationList?.takeIf { it.isNotEmpty() } ?: return null
        return when (station.radioType) {
            PortableRadioInfo.Type.FMRadio -> {
                val targetIndex = station.stationIndex ?: return null
                presetStations.firstOrNull { it.stationIndex == targetIndex }
            }

            PortableRadioInfo.Type.DABRadio -> {
                val targetIndex = station.stationIndex ?: return null
                presetStations.firstOrNull { it.stationIndex == targetIndex }
            }

            else -> null
        }
    }

    /**
     * Acts only on a DAB current station. The name area is visible only when the name is null or
     * blank and stationScanStatus is 0 or 2. For example, a blank name with status 2 gives true,
     * and the same name with status 1 gives false.
     */
    private fun updateDabStatus(radioInfo: PortableRadioInfo) {
        radioInfo.currentStation?.let { station ->
            when (station.radioType) {
                PortableRadioInfo.Type.DABRadio -> {
                    val stationScanning = station.stationScanStatus == 0
                    val stationNameScanning = station.stationScanStatus == 2
                    val isDabScanning = stationScanning || stationNameScanning
                    val stationName = station.stationName
                    if ((stationName.isNullOrBlank() && isDabScanning).not()) {
                        dabNameVisibleLive.value = false
                    } else {
                        dabNameVisibleLive.value = true
                    }
                }

                else -> {
                    // ignore
                }
            }
        }
    }

    /**
     * Delegates to findPresetStation, so the same null and type rules apply.
     */
    private fun isPresetStationFound(station: PortableRadioInfo.Station?, radioInfo: PortableRadioInfo): Boolean {
        return findPresetStation(station, radioInfo) != null
    }

    /**
     * Returns null for a missing or blank UUID or an unknown device. onCreate then finishes the
     * activity.
     */
    private fun parseBundle2(): DiscoverDevice? {
        val savedUuid = intent.getStringExtra(BUNDLE_UUID)
        if (savedUuid.isNullOrBlank()) {
            Logger.w(TAG, "parseBundle() >>> missing uuid")
            return null
        }
        val device = DeviceStore.findByUuid(savedUuid)
        if (device == null) {
            Logger.w(TAG, "parseBundle() >>> can't find one device based on uuid:$savedUuid")
        }
        Logger.i(TAG, "parseBundle() >>> init with device[${device?.uuid()}]")
        return device
    }

    /**
     * Returns the matched preset's index, or null when findPresetStation finds none.
     */
    private fun getStationIndexOf(station: PortableRadioInfo.Station?, radioInfo: PortableRadioInfo): Int? {
        return findPresetStation(station, radioInfo)?.stationIndex
    }

    private fun getDeviceTitle(device: DiscoverDevice) = device.name()

    /**
     * The dialog is created lazily and shown only when it is not already added. It is always
     * dismissed two seconds later by a coroutine on the activity's lifecycleScope, whatever the
     * state of the switch it covers.
     */
    private fun showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog()
        }
        if (loadingDialog?.isAdded == false) {
            loadingDialog?.showDialog(supportFragmentManager)
        }
        lifecycleScope.launch(AppDispatchers.main) {
            delay(2000)
            loadingDialog?.dismiss()
        }
    }

    /**
     * The DAB status, error flag and station index are refreshed even when currentStation is null.
     * In that case the index becomes null, and the page style and play state keep their old
     * values.
     */
    private fun updateCurrentStationView(radioInfo: PortableRadioInfo) {
        updateDabStatus(radioInfo)
        Logger.i(TAG, "updateCurrentStationView >>> radioInfo: $radioInfo")
        // update current station status
        val isPresetStationFound = isPresetStationFound(station = radioInfo.currentStation, radioInfo = radioInfo)
        // errorLive holds whether the current station matches a preset, as computed just above.
        errorLive.value = isPresetStationFound
        // update station index view
        stationIndexLive.value = getStationIndexOf(
            station = radioInfo.currentStation,
            radioInfo = radioInfo,
        )?.toString()

        // Any update that has a current station ends the seeking state that startRadio and
        // stopRadio set.
        radioInfo.currentStation?.let { station ->
            userSeekingLive.value = false
            // update page style ui
            when (station.radioType) {
                PortableRadioInfo.Type.FMRadio -> {
                    pageStyleLive.value = EnumPageStyle.FM
                    // FM with a frequency sets loading true and formats the text. Without a
                    // frequency, loading becomes false and the old text stays.
                    station.frequency?.also {
                        loadingLive.value = true
                        frequencyTextLive.value = FrequencyFormat.format(it.toFloat())
                    } ?: run {
                        loadingLive.value = false
                    }
                }

                PortableRadioInfo.Type.DABRadio -> {
                    pageStyleLive.value = EnumPageStyle.DAB
                    // DAB sets loading true only for a non-blank name. A null name sets loading
                    // false and keeps the old station name.
                    station.stationName?.also { stationName ->
                        loadingLive.value = stationName.isNotBlank()
                        stationNameLive.value = stationName
                    } ?: run {
                        loadingLive.value = false
                    }
                }

                else -> {}
            }

            // update playback state view
            when (station.state) {
                PortableRadioInfo.State.Playing -> {
                    playStateLive.value = R.drawable.portable_pause
                }

                PortableRadioInfo.State.Stopped -> {
                    playStateLive.value = R.drawable.portable_play
                }

                // A missing state shows the play icon and also clears loading, whatever the type
                // branch set above.
                null -> {
                    playStateLive.value = R.drawable.portable_play
                    loadingLive.value = false
                }
            }
        }
    }

    override fun handleBackPressed2(): Boolean {
        Logger.i(TAG, "handleBackPressed() >>>")
        closeActivity()
        return true
    }

    override fun getCurrentDevice(): BaseDevice<*, *, *, *, *, *>? {
        return currentDevice
    }

    /**
     * Sets result code 1111 for callers that started this screen through a launcher, then
     * finishes.
     */
    fun closeActivity() {
        setResult(1111)
        finish()
    }

    fun openStationList() {
        deviceLive.value?.let {
            PortableRadioStationListActivity.start(this, it)
        }
    }

    /**
     * Any open preset dialog is dismissed first, so only one is on screen. Nothing is shown when
     * there is no device, no radio info, or assemblePresetStations returns null. Picking a station
     * sends it to addPresetStation and closes the dialog.
     */
    fun showPresetDialog(favouriteNow: Boolean) {
        stationListDialog?.dismiss()
        deviceLive.value?.also { device ->
            device.radioInfo()?.also { radioInfo ->
                viewModel?.assemblePresetStations(radioInfo.presetStationList)?.also { presetStations ->
                    val currentStation = radioInfo.currentStation
                    stationListDialog = StationListDialog(this, presetStations, currentStation)
                    stationListDialog?.setListener(object : StationListDialog.Listener {

                        override fun onStationSelected(station: PortableRadioInfo.Station) {
                            viewModel?.addPresetStation(station)
                            stationListDialog?.dismiss()
                        }

                        override fun onClose() {
                            stationListDialog?.dismiss()
                        }
                    })
                    stationListDialog?.show()
                }
            }
        }
    }

    /**
     * Moves the displayed frequency down by manualSeekStep and wraps to the top of the band, then
     * activates the result. The new station is built on the radioInfo.deepCopy() result rather
     * than on the cached radioInfo object. The current value is read from the primary frequency
     * text, not from station.frequency.
     */
    fun stepFrequencyUp() {
        deviceLive.value?.let { device ->
            device.radioInfo()?.let { radioInfo ->
                val radioInfoCopy = radioInfo.deepCopy()
                radioInfoCopy.currentStation?.let { station ->
                    val frequencyText = binding?.primary?.frequencyText?.text?.toString() ?: return
                    radioInfoCopy.setting?.also { setting ->
                        val startFrequency = setting.startFrequency!!.toFloat()
                        val endFrequency = setting.endFrequency!!.toFloat()
                        val stationStep = setting.manualSeekStep!!.toFloat()
                        var frequency = frequencyText.toBigDecimal()
                            .setScale(2, RoundingMode.HALF_UP)
                            .toFloat()
                        // wrap around below the start of the band
                        if (frequency <= startFrequency) {
                            // Setting end + step before the subtraction lands exactly on the end.
                            // With start 87.5, end 108.0 and step 0.1, text "87.5" becomes 108.1
                            // and then 108.0. Text "98.3" becomes 98.2.
                            frequency = endFrequency + stationStep
                        }
                        frequency -= stationStep
                        // Rounding to two decimals removes float tails from the subtraction, such
                        // as 98.200005 becoming 98.2.
                        val newFrequency = BigDecimal(frequency.toDouble())
                            .setScale(2, RoundingMode.HALF_UP)
                            .toFloat()
                        station.frequency = newFrequency
                        viewModel?.activeStation(station)
                    }
                }
            }
        }
    }

    /**
     * Moves the displayed frequency up by manualSeekStep and wraps to the bottom of the band. It
     * has the same text, null and parsing rules as stepFrequencyUp.
     */
    fun stepFrequencyDown() {
        deviceLive.value?.also { device ->
            device.radioInfo()?.also { radioInfo ->
                val radioInfoCopy = radioInfo.deepCopy()
                val station = radioInfoCopy.currentStation
                if (station != null) {
                    val frequencyText = binding?.primary?.frequencyText?.text?.toString() ?: return
                    radioInfoCopy.setting?.also { setting ->
                        val startFrequency = setting.startFrequency!!.toFloat()
                        val endFrequency = setting.endFrequency!!.toFloat()
                        val stationStep = setting.manualSeekStep!!.toFloat()
                        var frequency = frequencyText.toBigDecimal()
                            .setScale(2, RoundingMode.HALF_UP)
                            .toFloat()
                        // wrap around above the end of the band
                        if (frequency >= endFrequency) {
                            // Setting start − step before the addition lands exactly on the start.
                            // With start 87.5, end 108.0 and step 0.1, text "108.0" becomes 87.4
                            // and then 87.5.
                            frequency = startFrequency - stationStep
                        }
                        frequency += stationStep
                        val newFrequency = BigDecimal(frequency.toDouble())
                            .setScale(2, RoundingMode.HALF_UP)
                            .toFloat()
                        station.frequency = newFrequency
                        viewModel?.activeStation(station)
                    }
                }
            }
        }
    }

    /**
     * Replaces any open frequency dialog. Selecting, previewing and committing a station all
     * activate it the same way through the view model. The dialog is shown before its listener is
     * attached.
     */
    fun showFrequencyDialog() {
        deviceLive.value?.also { device ->
            device.radioInfo()?.also { radioInfo ->
                frequencyDialog?.dismiss()
                frequencyDialog = FrequencyDialog(this, radioInfo)
                frequencyDialog?.show()
                frequencyDialog?.setListener(object : FrequencyDialog.Listener {
                    override fun onStationSelected(newStation: PortableRadioInfo.Station) {
                        viewModel?.activeStation(newStation)
                    }

                    override fun onStationPreview(newStation: PortableRadioInfo.Station) {
                        viewModel?.activeStation(newStation)
                    }

                    override fun onStationCommitted(newStation: PortableRadioInfo.Station) {
                        viewModel?.activeStation(newStation)
                    }
                })
            }
        }
    }

    /**
     * Sends switchToNextStation and then marks a seek in progress. Until an update with a current
     * station arrives, handleRadioInfo keeps only next or previous results for FM. Loading and
     * error are cleared right away.
     */
    fun startRadio() {
        val device = deviceLive.value ?: return
        device.radioInfo() ?: return
        viewModel?.switchToNextStation()
        loadingLive.value = false
        userSeekingLive.value = true
        errorLive.value = false
    }

    /**
     * Decides from the cached station state. Playing sends stop, Stopped sends play, and a null
     * state sends nothing.
     */
    fun togglePlayback() {
        deviceLive.value?.also { device ->
            device.radioInfo()?.also { radioInfo ->
                radioInfo.currentStation?.also { station ->
                    when (station.state) {
                        PortableRadioInfo.State.Playing -> {
                            viewModel?.stopStation()
                        }

                        PortableRadioInfo.State.Stopped -> {
                            viewModel?.playStation()
                        }

                        null -> {
                            // ignore
                        }
                    }
                }
            }
        }
    }

    /**
     * Same as startRadio but sends switchToPrevStation.
     */
    fun stopRadio() {
        val device = deviceLive.value ?: return
        device.radioInfo() ?: return
        viewModel?.switchToPrevStation()
        loadingLive.value = false
        userSeekingLive.value = true
        errorLive.value = false
    }

    /**
     * When the current station's stationScanStatus is 0 or 2, the user must confirm before the
     * station list opens. Any other status opens it directly. Nothing happens without a current
     * station.
     */
    fun showScanDialog() {
        val device = deviceLive.value ?: return
        device.radioInfo()?.also { radioInfo ->
            radioInfo.currentStation?.also { station ->
                val stationScanning = station.stationScanStatus == 0
                val stationNameScanning = station.stationScanStatus == 2
                if (stationScanning || stationNameScanning) {
                    confirmDialog?.dismiss()
                    confirmDialog = ConfirmDialog(this, object : ConfirmDialog.Listener {
                        override fun onCancel() {
                            confirmDialog?.dismiss()
                        }

                        override fun onConfirm() {
                            confirmDialog?.dismiss()
                            PortableRadioStationListActivity.start(this@PortableRadioActivity, device)
                        }
                    })
                    confirmDialog?.show()
                } else {
                    PortableRadioStationListActivity.start(this, device)
                }
            }
        }
    }

    /**
     * The loading dialog is shown before the device and radio info checks, so it also appears, and
     * closes after its delay, when the method returns early. FM switches to DAB, DAB to FM, and a
     * null type sends nothing.
     */
    fun switchRadioType() {
        showLoadingDialog()
        val device = deviceLive.value ?: return
        val radioInfo = device.radioInfo() ?: return
        when (radioInfo.currentRadioType) {
            PortableRadioInfo.Type.FMRadio -> {
                viewModel?.switchRadioType(PortableRadioInfo.Type.DABRadio)
            }

            PortableRadioInfo.Type.DABRadio -> {
                viewModel?.switchRadioType(PortableRadioInfo.Type.FMRadio)
            }

            null -> {
                return
            }

        }
    }

    /**
     * The order here matters. The device must exist before the view model factory can use it. The
     * binding needs activity and lifecycleOwner set before bindSeekBars and bindRadioInfo attach
     * listeners and observers. setContentView comes last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val device = parseBundle2()
        if (device == null) {
            Logger.w(TAG, "onCreate() >>> fail to find device by uuid")
            // With no device the activity finishes before any view model or binding is created.
            finish()
            return
        }
        currentDevice = device
        deviceLive.value = device
        pageStyleLive.value = EnumPageStyle.LOADING

        // initial view model
        val factory = PortableRadioViewModelFactory(device)
        val viewModel = ViewModelProvider(this, factory).get(PortableRadioViewModel::class.java)
        // The view model is added as a lifecycle observer here and removed again in onDestroy.
        this.lifecycle.addObserver(viewModel)
        this.viewModel = viewModel

        // initial radio info
        viewModel.refreshRadioInfo()

        val binding = ActivityPortableRadioBinding.inflate(layoutInflater)
        binding.activity = this
        binding.lifecycleOwner = this
        this.binding = binding

        bindSeekBars(binding, device, viewModel)

        bindRadioInfo(binding, device, viewModel)

        setContentView(binding.root)
    }

    override fun onDestroy() {
        super.onDestroy()
        // viewModel is null when onCreate finished early, so nothing is removed in that case.
        viewModel?.let {
            this.lifecycle.removeObserver(it)
        }
    }
}
