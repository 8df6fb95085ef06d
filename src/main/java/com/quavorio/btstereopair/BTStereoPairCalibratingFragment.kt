/*
 * Runs the stereo-pair calibration step: it shows either a flash or a tone layout, chosen by the
 * primary device's identify style, and starts calibrating as soon as the view is created. Channel
 * updates from the shared view model become left and right background drawables, exposed as
 * LiveData for the layout to bind. A left or right tap sets the channel, stops calibrating, waits,
 * then asks the activity to show the grouping step. A grouping flag blocks repeated taps until the
 * view model reports a multichannel status.
 */
package com.quavorio.btstereopair

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.FragmentBtStereoFlashCalibratingBinding
import com.quavorio.bar.app.databinding.FragmentBtStereoToneCalibratingBinding
import com.quavorio.context
import com.quavorio.discover.info.AudioChannel
import com.quavorio.log.Logger
import com.quavorio.remoteConfigStereoIdenStyle
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * When activity is null, navigation falls back to casting requireActivity() to
 * BTStereoPairActivity.
 */
class BTStereoPairCalibratingFragment(private val activity: BTStereoPairActivity? = null): Fragment() {
    private val viewModel: BTStereoPairViewModel by activityViewModels()

    /**
     * Set on the first left or right tap and cleared only when multichannelStatus emits, so extra
     * taps before then do nothing.
     */
    private var _isGrouping = false

    private val _progress = MutableLiveData<Int>()
    val progress: LiveData<Int>
        get() = _progress

    private val _leftBG = MutableLiveData<Int>()
    val leftBG: LiveData<Int>
        get() = _leftBG

    private val _rightBG = MutableLiveData<Int>()
    val rightBG: LiveData<Int>
        get() = _rightBG

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val v = buildBinding(inflater, container)
        bindingViewModel()
        return v
    }

    private fun bindingViewModel() {
        // Each channel value updates both sides at once, so exactly one side or neither shows the
        // filled circle.
        viewModel.channelLiveData.observe(viewLifecycleOwner) {
            _leftBG.value = toLeftBG(it)
            _rightBG.value = toRightBG(it)
        }
        // Resetting to NONE_CHANNEL before calibrating starts leaves both sides showing the ring
        // background.
        viewModel.updateChannel(AudioChannel.NONE_CHANNEL)
        viewModel.startCalibrating(context())

        viewModel.multichannelStatus.observe(viewLifecycleOwner) {
            Logger.d(TAG, "group result in calibrate fragment  ${it}")
            _isGrouping = false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Calibration is stopped whenever the fragment is destroyed, whether or not a side was
        // chosen.
        viewModel.stopCalibrating(context)
    }

    private fun buildBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        val style = viewModel.getPrimaryDevice()?.remoteConfigStereoIdenStyle()
        // Any style other than FLASH, including null when there is no primary device, uses the
        // tone layout.
        return if(style == EnumStereoIdentifyStyle.FLASH) {
            FragmentBtStereoFlashCalibratingBinding.inflate(inflater, container, false).also {
                it.lifecycleOwner = this
                it.fragment = this
                it.viewModel = viewModel
            }.root
        } else {
            FragmentBtStereoToneCalibratingBinding.inflate(inflater, container, false).also {
                it.lifecycleOwner = this
                it.fragment = this
                it.viewModel = viewModel
            }.root
        }
    }

    fun onPlayAgainClick() {
        Logger.d(TAG, " onFeelPlayAgainClick")
        // Restarts calibration and leaves the selected channel as it is.
        viewModel.startCalibrating(context)
    }

    fun onLeftClick() {
        Logger.d(TAG, " onLeftClick")
        portalGrouping(AudioChannel.STEREO_LEFT)
    }

    fun onRightClick() {
        Logger.d(TAG, "onRightClick")
        portalGrouping(AudioChannel.STEREO_RIGHT)
    }

    private fun portalGrouping(channel: AudioChannel) {
        lifecycleScope.launch {
            // The flag is checked inside the coroutine, so a second tap made while a grouping step
            // is pending returns at once.
            if (_isGrouping) return@launch
            _isGrouping = true
            viewModel.updateChannel(channel)
            viewModel.stopCalibrating(context)
            // Waits 500 ms after stopping calibration before switching to the grouping fragment.
            delay(500)
            (activity ?: requireActivity() as BTStereoPairActivity).gotoGroupingFragment()
        }
    }

    private fun toLeftBG(audioChannel: AudioChannel): Int {
        // For example, STEREO_LEFT gives a filled circle here and a ring in toRightBG;
        // NONE_CHANNEL falls to else and gives a ring on both sides.
        return when (audioChannel) {
            AudioChannel.STEREO_LEFT -> R.drawable.radius_circle_bg_on_card
            AudioChannel.STEREO_RIGHT -> R.drawable.radius_round_ring_bg_on_card
            else -> R.drawable.radius_round_ring_bg_on_card
        }
    }

    private fun toRightBG(audioChannel: AudioChannel): Int = when(audioChannel) {
        AudioChannel.STEREO_LEFT -> R.drawable.radius_round_ring_bg_on_card
        AudioChannel.STEREO_RIGHT -> R.drawable.radius_circle_bg_on_card
        else -> R.drawable.radius_round_ring_bg_on_card
    }

    companion object {
        private const val TAG = "BTStereoPairCalibratingFragment"
    }
}
