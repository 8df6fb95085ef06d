/*
 * Shows the grouping step of multichannel setup and starts the grouping work as soon as its view
 * is built. It binds itself and the activity-scoped view model to the layout, so the layout reads
 * its state from them.
 */
package com.quavorio.multichannel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quavorio.bar.app.databinding.FragmentMultichannelGroupingBinding

class MultichannelGroupingFragment : BaseMultiChannelFragment() {

    companion object {
        private const val TAG = "MultichannelGroupingFragment"
    }

    /**
     * Scoped to the activity, so this fragment shares one view model instance with the placement
     * step and any other fragment of the same activity that uses activityViewModels.
     */
    private val viewModel: MultichannelViewModel by activityViewModels()

    private val _progress = MutableLiveData<Int>()
    val progress: LiveData<Int> get() = _progress

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding: FragmentMultichannelGroupingBinding =
            FragmentMultichannelGroupingBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.fragment = this
        binding.viewModel = viewModel
        // Runs on every view creation, so coming back to this fragment starts grouping again. The
        // AuraCast call is used when the view model reports support for it; otherwise the plain
        // grouping call runs.
        if (viewModel.supportAuraCastGroup()) {
            viewModel.auraCastGroup()
        } else {
            viewModel.grouping()
        }
        return binding.root
    }

}
