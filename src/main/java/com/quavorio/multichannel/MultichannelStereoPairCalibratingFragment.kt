/*
 * Runs the stereo-pair calibration step. When the view is created, the shared
 * MultichannelViewModel's channel is reset and a single tone plays, and the user then picks which
 * side produced it. Picking left or right assigns the matching stereo channel, waits 500 ms, then
 * runs nextChain.
 */
package com.quavorio.multichannel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.quavorio.bar.app.databinding.FragmentMultichannelStereoPairingCalibratingBinding
import com.quavorio.discover.info.AudioChannel
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MultichannelStereoPairCalibratingFragment : BaseMultiChannelFragment() {

    private lateinit var binding: FragmentMultichannelStereoPairingCalibratingBinding
    private val viewModel: MultichannelViewModel by activityViewModels()

    /**
     * Set by whoever shows this fragment. It runs after a side is picked and does nothing by
     * default.
     */
    var nextChain: () -> Unit = {}

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMultichannelStereoPairingCalibratingBinding.inflate(inflater)
        binding.fragment = this
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        // Clears any earlier channel before the tone plays. This runs on every view creation,
        // including recreation.
        viewModel.updateChannel(AudioChannel.NONE_CHANNEL)
        viewModel.playToneSingle()
        return binding.root
    }

    /**
     * Replays the tone without changing the channel.
     */
    fun onPlayAgainClick() {
        viewModel.playToneSingle()
    }

    fun onLeftClick() {
        // The coroutine is tied to the view lifecycle, so leaving the screen during the delay
        // cancels it and nextChain never runs.
        viewLifecycleOwner.lifecycleScope.launch(DISPATCHER_FAST_MAIN) {
            viewModel.updateChannel(AudioChannel.STEREO_LEFT)
            delay(500)
            nextChain()
        }
    }

    fun onRightClick() {
        viewLifecycleOwner.lifecycleScope.launch(DISPATCHER_FAST_MAIN) {
            // Same sequence as onLeftClick, but with the right channel.
            viewModel.updateChannel(AudioChannel.STEREO_RIGHT)
            delay(500)
            nextChain()
        }
    }
}
