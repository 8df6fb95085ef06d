/*
 * Shows a mic effect screen for one device: a volume slider with max level 32 and vertical bass,
 * treble and echo sliders, all driven by MicEffectViewModelV2. onCreate binds the parsed device to
 * the view model, wires the sliders, subscribes to uiState and then asks the model to fetch data.
 * Each finished drag goes through one shared debouncer to a view-model setter, while labels update
 * locally during a drag.
 */
package com.quavorio.miceffect

import android.content.Context
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.ActivityMicEffectV2Binding
import com.quavorio.log.Logger
import com.quavorio.parseAsOneDevice
import com.quavorio.partylight.util.fitSystemBar
import com.quavorio.partylight.util.invisible
import com.quavorio.partylight.util.visible
import com.quavorio.widget.HorizontalRegulator
import com.quavorio.widget.VerticalRegulator
import com.galsaza.action.lan.LocaleLanConfigUtil
import com.galsaza.app.WAApplication
import com.galsaza.utils.CoroutineClickDebouncer
import kotlin.math.abs

class MicEffectActivityV2 : AppCompatActivity() {

    private val binding by lazy { ActivityMicEffectV2Binding.inflate(layoutInflater) }

    private val vm: MicEffectViewModelV2 by viewModels()

    /**
     * All four sliders share this debouncer, which is built with 200L and tied to the activity's
     * lifecycleScope.
     */
    private val debouncer = CoroutineClickDebouncer(200L, lifecycleScope)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no device, the screen finishes and returns before any view or observer is set up;
        // the device must be assigned before observeDevice and fetchData run on the model.
        vm.device = parseAsOneDevice() ?: run {
            finish()
            return
        }
        vm.observeDevice()
        fitSystemBar()
        setContentView(binding.root)

        buildView()

        observeModel()

        vm.fetchData()
    }

    override fun attachBaseContext(newBase: Context?) {
        if (newBase == null) {
            super.attachBaseContext(newBase)
        } else {
            // The base context is swapped for a language-adjusted one, which is also stored on the
            // application object before it is passed to super; a null context is passed on
            // unchanged.
            LocaleLanConfigUtil.changeAppLan(newBase).also {
                WAApplication.me.mAppLanguageContext = it
                super.attachBaseContext(it)
            }
        }
    }

    private fun observeModel() {
        vm.uiState.observe(this) { state ->
            binding.tvOffline.run { if (state.enable) invisible() else visible() }
            binding.apVolume.abort = !state.enable
            binding.hrVolume.setCurrentLevel(state.volume)
            binding.apEffect.abort = !state.enable
            // Device tone levels are shifted onto the slider scale, so a bass of 8 shows as 2.
            binding.vrBass.currentLevel = toVrLevel(state.bassLevel)
            binding.vrTreble.currentLevel = toVrLevel(state.trebleLevel)
            binding.vrEcho.currentLevel = toVrLevel(state.echoLevel)
            binding.tvBass.text = toVrLevel(state.bassLevel).toString()
            binding.tvTreble.text = toVrLevel(state.trebleLevel).toString()
            // The echo label shows the device value, not the shifted one, matching the echo drag
            // label that converts with toDeviceLevel.
            binding.tvEcho.text = state.echoLevel.toString()
        }
    }

    private fun buildView() {
        binding.appbar.tvTitle.text = getString(R.string.mic_effect)
        binding.appbar.ivLeading.setOnClickListener { finish() }
        binding.hrVolume.setMaxLevel(32)
        binding.vrBass.maxLevel = 6
        binding.vrTreble.maxLevel = 6
        binding.vrEcho.maxLevel = 6
        binding.hrVolume.listener = HorizontalRegulator.Listener(
            onLevelUpdate = { level ->
                Logger.d(TAG, "hrVolume onLevelUpdate: $level")
            },
            onDone = { level ->
                debouncer.onClick {
                    Logger.d(TAG, "hrVolume onDone: $level")
                    vm.setVolume(level)
                }
            }
        )
        binding.vrBass.listener = VerticalRegulator.Listener(
            onDragUpdate = { level, _ ->
                binding.tvBass.text = level.toString()
            },
            onDragDone = { level ->
                debouncer.onClick {
                    Logger.d(TAG, "vrBass onDragDone: $level")
                    // The slider's signed level is converted before sending, so -2 becomes abs(2 -
                    // 6) = 4.
                    vm.setBass(toDeviceLevel(level))
                }
            }
        )
        binding.vrTreble.listener = VerticalRegulator.Listener(
            onDragUpdate = { level, _ ->
                binding.tvTreble.text = level.toString()
            },
            onDragDone = { level ->
                debouncer.onClick {
                    Logger.d(TAG, "vrTreble onDragDone: $level")
                    vm.setTreble(toDeviceLevel(level))
                }
            }
        )
        binding.vrEcho.listener = VerticalRegulator.Listener(
            onDragUpdate = { level, _ ->
                binding.tvEcho.text = toDeviceLevel(level).toString()
            },
            onDragDone = { level ->
                debouncer.onClick {
                    Logger.d(TAG, "vrEcho onDragDone: $level")
                    vm.setEcho(toDeviceLevel(level))
                }
            }
        )
    }

    /**
     * VerticalRegulator level to device
     * @hint 6 ~ 0 ~ -6 -> 12 ~ 6 ~ 0
     */
    private fun toDeviceLevel(level: Int): Int {
        // For inputs from -6 to 6 this equals level + 6, so 3 gives abs(-9) = 9.
        return abs(-level - 6)
    }

    /**
     * Device level to VerticalRegulator
     * @hint 0 ~ 12 -> -6 ~ 6
     */
    private fun toVrLevel(level: Int): Int {
        // Undoes toDeviceLevel on that range, so device 9 maps back to 3.
        return level - 6
    }

    companion object {
        private const val TAG = "MicEffectActivityV2"
    }
}
