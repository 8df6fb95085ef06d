/*
 * Lets the user choose a sleep-mode sound for one device: either a built-in ambient sound or one
 * of the device's radio presets. The portal call starts the screen with the device uuid and the
 * current SleepModeInfo as JSON. onCreate looks the device up, decodes that info, builds the view
 * model and fills the two lists. A click in either list replaces the ambientSound of the shared
 * currentSleepModeInfo, sends it to the view model, starts a preview and clears the other list's
 * selection. Leaving through the back icon or the back key stops the preview and returns the
 * edited info as JSON.
 */
package com.galsaza.view.pagesdevcenter.devicesetting.horizon3

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.ActivityHorizonSleepAmbientSoundBinding
import com.quavorio.command.partybox.gatt.sleep.SleepModeInfo
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.log.Logger
import com.quavorio.webview.assemblePresetStations
import com.quavorio.widget.AppCompatBaseActivity
import com.galsaza.utils.GsonUtil
import com.galsaza.utils.WrapContentLinearLayoutManager
import com.galsaza.view.pagesdevcenter.devicesetting.horizon3.adapter.SleepModeAmbientAdapter
import com.galsaza.view.pagesdevcenter.devicesetting.horizon3.adapter.SleepModeRadioAdapter
import com.galsaza.view.pagesdevcenter.devicesetting.horizon3.bean.PresetStation
import com.galsaza.view.pagesdevcenter.devicesetting.horizon3.viewmodel.SleepModeViewModel
import com.galsaza.view.pagesdevcenter.devicesetting.horizon3.viewmodel.SleepModeViewModelFactory

class BTHorizonSleepAmbientSoundActivity : AppCompatBaseActivity(), View.OnClickListener {
    override fun onClick(v: View?) {
        if (v?.id == R.id.iv_back) {
            popBack()
        }
    }

    companion object {
        val TAG = BTHorizonSleepAmbientSoundActivity::class.java.simpleName
        /**
         * Used as the result code by popBack instead of RESULT_OK, so the caller must check for
         * 1020 to read the returned sleep info.
         */
        const val AMBIENT_SOUND_RESULT_CODE = 1020
        private const val BUNDLE_UUID = "UUID"
        /**
         * Does nothing when the device has no pid. Without a launcher it falls back to plain
         * startActivity, and then no result callback reaches the caller.
         */
        fun portal(
            activity: Activity,
            launcher: ActivityResultLauncher<Intent>?,
            device: PartyBoxDevice,
            sleepModeInfo: SleepModeInfo?,
        ) {
            if (device.pid != null) {
                activity.run {
                    val intent = Intent(this, BTHorizonSleepAmbientSoundActivity::class.java)
                    intent.putExtra(BUNDLE_UUID, device.uuid)
                    intent.putExtra(
                        "SLEEP_MODE_INFO",
                        GsonUtil.parseBeanToJson(sleepModeInfo)
                    )
                    Logger.d(TAG, "startActivity")
                    // launch returns Unit, so startActivity runs only when launcher is null.
                    launcher?.launch(intent) ?: startActivity(intent)
                }
            }
        }
    }

    /**
     * Lazy, so the binding is inflated on first use in initView; setContentView later gets that
     * same instance with its adapters already attached.
     */
    private val binding: ActivityHorizonSleepAmbientSoundBinding by lazy {
        ActivityHorizonSleepAmbientSoundBinding.inflate(
            layoutInflater
        )
    }
    private var mSleepModeAmbientAdapter: SleepModeAmbientAdapter? = null
    private var mSleepModeRadioAdapter: SleepModeRadioAdapter? = null
    /**
     * Shared, mutable state. Both adapters get this same object, click handlers change its
     * ambientSound in place, and popBack serializes it back to the caller.
     */
    private var currentSleepModeInfo: SleepModeInfo? = null

    private var sleepModeViewModel: SleepModeViewModel? = null
    private var mDevice: PartyBoxDevice? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val device = parseBundle()
        // With a missing or unknown device the screen closes at once and sets no result.
        if (device == null) {
            Logger.e(TAG, "onCreate() >>> fail to find device by uuid")
            finish()
            return
        }
        // If the extra is absent, currentSleepModeInfo stays null. initView then attaches no
        // adapters, and popBack finishes without a result.
        intent.getStringExtra("SLEEP_MODE_INFO")?.let {
            currentSleepModeInfo = GsonUtil.parseJsonToBean(it, SleepModeInfo::class.java)
        }
        mDevice = device
        // The factory binds the view model to this device. Registering it as a lifecycle observer
        // lets it react to this activity's lifecycle events.
        ViewModelProvider(this, SleepModeViewModelFactory(device)).get(SleepModeViewModel::class.java)
            .also {
                lifecycle.addObserver(it)
                sleepModeViewModel = it
                initView(device, it)
            }
        setContentView(binding.root)
    }

    private fun initView(device: PartyBoxDevice, viewModel: SleepModeViewModel) {
        binding.ivBack.setOnClickListener(this)
        val ambientLayoutManager = WrapContentLinearLayoutManager(this, RecyclerView.VERTICAL, false)
        val radioLayoutManager = WrapContentLinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.ambientRecycleView.layoutManager = ambientLayoutManager
        binding.radioRecycleView.layoutManager = radioLayoutManager
        (binding.ambientRecycleView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations =
            false
        (binding.radioRecycleView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations =
            false
        val ambientList = viewModel.ambientList
        // Null when the device has no radio info or no preset list; the radio adapter is then
        // given null.
        val radioList = device.radioInfo?.let { it.presetStationList?.assemblePresetStations() }
        currentSleepModeInfo?.let {
            mSleepModeAmbientAdapter = SleepModeAmbientAdapter(this, ambientList, it)
            mSleepModeRadioAdapter = SleepModeRadioAdapter(this, radioList, it)
            binding.ambientRecycleView.adapter = mSleepModeAmbientAdapter
            binding.radioRecycleView.adapter = mSleepModeRadioAdapter
            // Sets the selection that was restored from the intent. An Ambient type selects the
            // matching ambient row and clears the radio list. A Radio type maps the stored index
            // to a preset. Any other type leaves both lists as they are.
            it.ambientSound?.let { ambient ->
                when (ambient.type) {
                    SleepModeInfo.SoundType.Ambient -> {
                        mSleepModeAmbientAdapter?.updateSelectedPosition(
                            with(SleepModeInfo.AmbientSound) { ambient.getAmbientByIndex() }
                        )
                        mSleepModeRadioAdapter?.resetSelectedPosition()
                    }

                    SleepModeInfo.SoundType.Radio -> {
                        // getRadioByIndex rebuilds the preset list on each call, so this log line
                        // builds it a second time.
                        Logger.d(TAG, "SLEEP_MODE_RELATED update radio selected presetStation ${getRadioByIndex(ambient)}")
                        mSleepModeRadioAdapter?.updateSelectedPosition(getRadioByIndex(ambient))
                        mSleepModeAmbientAdapter?.resetSelectedPosition()
                    }

                    else -> {}
                }
            }
            mSleepModeAmbientAdapter?.setOnItemClickListener(object : SleepModeAmbientAdapter.OnItemClickListener {
                override fun onItemClick(view: View, position: Int, type: SleepModeInfo.Ambient) {
                    // A new AmbientSound is built from the tapped enum's index, so the previous
                    // choice, including any radio pick, is replaced as a whole.
                    SleepModeInfo.AmbientSound(SleepModeInfo.SoundType.Ambient, type.index).let {
                        currentSleepModeInfo?.ambientSound = it
                        Logger.d(TAG, "SLEEP_MODE_RELATED updateCurrentSleepModeInfo ${currentSleepModeInfo}")
                        sleepModeViewModel?.updateCurrentSleepModeInfo(currentSleepModeInfo)
                        sleepModeViewModel?.previewSleepModeAmbientSound(currentSleepModeInfo?.ambientSound)
                        mSleepModeRadioAdapter?.resetSelectedPosition()
                    }
                }
            })
            mSleepModeRadioAdapter?.setOnItemClickListener(object : SleepModeRadioAdapter.OnItemClickListener {
                override fun onItemClick(view: View, position: Int, presetStation: PresetStation?) {
                    // A preset without a station changes nothing in the sleep info, yet the
                    // ambient selection below is still cleared.
                    presetStation?.station?.let { station ->
                        // A station without an index falls back to the first preset
                        SleepModeInfo.AmbientSound(SleepModeInfo.SoundType.Radio, station.stationIndex ?: 1).let { ambientSound ->
                            currentSleepModeInfo?.ambientSound = ambientSound
                            Logger.d(TAG, "SLEEP_MODE_RELATED updateCurrentSleepModeInfo ${currentSleepModeInfo}")
                            sleepModeViewModel?.updateCurrentSleepModeInfo(currentSleepModeInfo)
                            sleepModeViewModel?.previewSleepModeAmbientSound(currentSleepModeInfo?.ambientSound)
                        }
                    }
                    mSleepModeAmbientAdapter?.resetSelectedPosition()
                }
            })
        }
    }

    /**
     * Back is intercepted so popBack can stop the preview and set the result before finish. The
     * inner return exits with true directly.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            popBack()
            return true
        } else super.onKeyDown(keyCode, event)
    }

    private fun popBack() {
        // Stops the preview of whichever sound is selected now. That is the last one sent to
        // previewSleepModeAmbientSound.
        currentSleepModeInfo?.let { sleepModeInfo ->
            sleepModeViewModel?.stopPreviewSleepModeAmbientSound(sleepModeInfo.ambientSound)
            val newInfo = GsonUtil.parseBeanToJson(sleepModeInfo)
            val intent = Intent()
            intent.putExtra("SLEEP_MODE_INFO", newInfo)
            // The result must be set before finish() for the caller to receive it.
            setResult(AMBIENT_SOUND_RESULT_CODE, intent)
        }
        finish()
    }

    /**
     * Stored radio indices are 1-based. For example, index 3 reads getOrNull(2), the third preset.
     * Index 0, or one past the end of the list, gives null, so no radio row is selected.
     */
    private fun getRadioByIndex(ambientSound: SleepModeInfo.AmbientSound): PresetStation? {
        return if (ambientSound.type == SleepModeInfo.SoundType.Radio) {
            mDevice?.radioInfo?.presetStationList?.assemblePresetStations()?.getOrNull(ambientSound.index - 1)
        } else {
            null
        }
    }

    private fun parseBundle(): PartyBoxDevice? {
        // An absent extra and a blank uuid both log "missing uuid" and return null. A uuid that
        // finds no device logs that separately and also returns null.
        return intent.getStringExtra(BUNDLE_UUID)?.let { uuid ->
            if (uuid.isBlank()) {
                Logger.e(TAG, "parseBundle() >>> missing uuid")
                return null
            }
            val device = DeviceStore.findPartyBox(uuid)
            // The elvis only logs here; a null device is still returned to onCreate.
            device ?: Logger.e(TAG, "parseBundle() >>> can't find one device based on uuid:$uuid")
            Logger.d(TAG, "parseBundle() >>> init with device[${device?.uuid}]")
            return@let device
        } ?: run {
            Logger.e(TAG, "parseBundle() >>> missing uuid")
            return null
        }
    }
}
