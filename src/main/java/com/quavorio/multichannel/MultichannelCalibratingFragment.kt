/*
 * Shows the calibration step: the layout is bound to both this fragment and the activity-scoped
 * view model, and creating the view starts calibration in that view model right away.
 */
package com.quavorio.multichannel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quavorio.bar.app.databinding.FragmentMultichannelCalibratingBinding

class MultichannelCalibratingFragment : BaseMultiChannelFragment() {

    private val viewModel by activityViewModels<MultichannelViewModel>()
    private val progress = MutableLiveData<Int>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentMultichannelCalibratingBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.fragment = this
        binding.viewModel = viewModel

        // Runs on every view creation, so recreating this fragment's view triggers calibration
        // again.
        viewModel.calibrating()
        return binding.root
    }

    fun getProgress(): LiveData<Int> {
        return progress
    }

    companion object {
        private const val TAG = "MultichannelGroupingFragment"
    }
}
