/*
 * Shows and edits the microphone effects of a PartyBox device: volume, bass, treble and echo, plus
 * a horizontal list built from the view model's batteryUIState. When a slider is released, its
 * value goes to the view model. The uiState observer writes the values back onto the sliders and
 * locks them while effects are off. The view model holds the state for both directions.
 */
package com.quavorio.partybox.miceffect

import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.quavorio.MicEffectViewAdapter
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.ActivityMicEffectPartyboxBinding
import com.quavorio.parseAsPartyBoxDevice
import com.quavorio.partylight.util.fitSystemBar
import com.quavorio.partylight.util.invisible
import com.quavorio.partylight.util.visible
import com.galsaza.action.lan.LocaleLanConfigUtil
import com.galsaza.app.WAApplication
import kotlin.math.abs

class PartyBoxMicEffectActivity : AppCompatActivity() {
    private val binding by lazy {
        ActivityMicEffectPartyboxBinding.inflate(layoutInflater)
    }
    private val vm by lazy {
        ViewModelProvider(this)[PartyBoxMicEffectViewModel::class.java]
    }

    private var micEffectAdapter: MicEffectViewAdapter? = null

    companion object {
        val TAG = "PartyBoxMicEffectActivity"
    }


    /**
     * The device must be on the view model before observeDevice and fetchData run, and with no
     * device the screen closes at once. Observers are registered before fetchData is called.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val device = this.parseAsPartyBoxDevice()
        if (device == null) {
            finish()
            return
        }
        vm.device = device
        vm.observeDevice()
        this.fitSystemBar()
        setContentView(binding.root)
        buildView()
        observeModel()
        vm.fetchData()
    }

    /**
     * A null context is passed through unchanged. Otherwise the context is rewrapped for the app
     * language and also stored on the application.
     */
    override fun attachBaseContext(newBase: Context?) {
        if (newBase == null) {
            super.attachBaseContext(newBase)
            return
        }
        val context = LocaleLanConfigUtil.changeAppLan(newBase)
        WAApplication.me.mAppLanguageContext = context
        super.attachBaseContext(context)
    }

    private fun observeModel() {
        // When effects are off, the offline label shows and abort is set on all four controls, but
        // the values are still written. Bass and treble go through toDeviceLevel, while volume and
        // echo are shown as received.
        vm.uiState.observe(this) { uiState ->
            if (uiState.enable) {
                binding.tvOffline.invisible()
            } else {
                binding.tvOffline.visible()
            }

            binding.apVolume.abort = !uiState.enable
            binding.apBass.abort = !uiState.enable
            binding.apTreble.abort = !uiState.enable
            binding.apEcho.abort = !uiState.enable

            binding.msvVolume.setCurrentValue(uiState.volume)
            binding.msvBass.setCurrentValue(toDeviceLevel(uiState.bassLevel))
            binding.msvTreble.setCurrentValue(toDeviceLevel(uiState.trebleLevel))
            binding.msvEcho.setCurrentValue(uiState.echoLevel)
        }
        // Each new list replaces the adapter and layout manager instead of updating the existing
        // adapter.
        vm.batteryUIState.observe(this) { list ->
            Log.d(TAG, "observeModel: list: $list")
            micEffectAdapter = MicEffectViewAdapter(this, list)
            binding.recyclerView.adapter = micEffectAdapter
            binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        }
    }

    private fun buildView() {
        binding.appbar.tvTitle.text = getString(R.string.mic_effect)
        binding.appbar.ivLeading.setOnClickListener {
            finish()
        }
        binding.msvVolume.setEffectLimit(0, 32)
        binding.msvBass.setEffectLimit(-6, 6)
        binding.msvTreble.setEffectLimit(-6, 6)
        binding.msvEcho.setEffectLimit(0, 12)

        // Each release sends the slider value, truncated to Int, to the view model. Bass and
        // treble values are sent without conversion.
        binding.msvVolume.componentControlSlider.onValueChangeLastTime = {
            vm.setVolume(it.toInt())
        }
        binding.msvBass.componentControlSlider.onValueChangeLastTime = {
            vm.setBass(it.toInt())
        }
        binding.msvTreble.componentControlSlider.onValueChangeLastTime = {
            vm.setTreble(it.toInt())
        }
        binding.msvEcho.componentControlSlider.onValueChangeLastTime = {
            vm.setEcho(it.toInt())
        }
        // Seeds the list from the current batteryUIState value, which must be non-null at this
        // point. The observer rebuilds the list later.
        micEffectAdapter = MicEffectViewAdapter(this, vm.batteryUIState.value!!)
        binding.recyclerView.adapter = micEffectAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
    }

    /**
     * Computes abs(level + 6), so -6 gives 0, 0 gives 6, and 6 gives 12.
     */
    private fun toDeviceLevel(level: Int): Int {
        return abs(-level - 6)
    }

    private fun toVrLevel(level: Int): Int {
        return level - 6
    }

}
