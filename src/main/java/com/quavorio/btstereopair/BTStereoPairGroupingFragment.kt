/*
 * Shows the stereo pair grouping step and starts the grouping itself. The fragment binds itself
 * into the layout, so the layout reads the three LiveData fields exposed here. When the view is
 * created, it copies the selected devices and the maximum progress from the activity-scoped view
 * model once. It then relays the view model's progress into its own field and calls grouping on
 * the view model.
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
import com.quavorio.bar.app.databinding.FragmentBtStereoPairGroupingBinding
import com.quavorio.discover.bean.PartyBoxDevice

class BTStereoPairGroupingFragment(private val activity: BTStereoPairActivity? = null) : Fragment() {

    companion object {
        private const val TAG = "BTStereoPairGroupingFragment"
    }

    /**
     * Because this view model is scoped to the activity, this fragment shares its state with the
     * other pairing fragments.
     */
    private val viewModel by activityViewModels<BTStereoPairViewModel>()

    private val _progress = MutableLiveData<Int>()
    val progress: LiveData<Int>
        get() = _progress

    private val _selectedDevices = MutableLiveData<List<PartyBoxDevice>>()
    val selectedDevices: LiveData<List<PartyBoxDevice>>
        get() = _selectedDevices

    private val _maxProgress = MutableLiveData<Int>()
    val maxProgress: LiveData<Int>
        get() = _maxProgress

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentBtStereoPairGroupingBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.fragment = this

        // Both values are read once, so a later change in the view model does not reach the layout
        // until the view is created again.
        _selectedDevices.value = viewModel.getSelectDevices()
        _maxProgress.value = viewModel.maxProgress
        // The observer is tied to the view lifecycle, so relaying stops when the view is
        // destroyed. It is attached before grouping starts.
        viewModel.progress.observe(viewLifecycleOwner) {
            _progress.value = it
        }
        // Grouping is skipped when there is no context, and it runs again each time the view is
        // recreated.
        context?.let {
            viewModel.grouping(it)
        }

        return binding.root
    }
}
