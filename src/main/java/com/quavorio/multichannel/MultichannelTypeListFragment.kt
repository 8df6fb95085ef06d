/*
 * Shows the list of multichannel combination types and drives the first step of setup once one is
 * picked. onCreateView builds the adapter and its decoration in a coroutine and exposes them as
 * LiveData, with the fragment handed to the binding. A click on an enabled row stores the
 * combination and its placement variant in the shared view model and resets device selection. If
 * only matching devices exist, it then goes on to nextStep or the calibration tip; otherwise the
 * user picks devices first. The dialog listeners continue the same route, and all navigation goes
 * through the activity's setTopFragment using fragments from MultichannelFragmentHelper.
 */
package com.quavorio.multichannel

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView.ItemDecoration

import com.quavorio.bar.app.databinding.FragmentMultichannelTypeListBinding
import com.quavorio.log.Logger
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.ralteto.one.configuration.model.CombinationItem

import kotlinx.coroutines.launch

class MultichannelTypeListFragment : BaseMultiChannelFragment() {
    companion object {
        private const val TAG = "MultichannelTypeListFragment"
    }

    /**
     * Scoped to the activity, so the combination and device choices made here are visible to later
     * fragments of the flow.
     */
    private val viewModel: MultichannelViewModel by activityViewModels()
    /**
     * Set only inside the coroutine launched in onCreateView, so it stays empty until that
     * coroutine runs.
     */
    private val _adapter = MutableLiveData<MultichannelTypeAdapter>()
    val adapter: LiveData<MultichannelTypeAdapter>
        get() = _adapter

    private val _itemDecoration = MutableLiveData<ItemDecoration>()
    val itemDecoration: LiveData<ItemDecoration>
        get() = _itemDecoration

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = FragmentMultichannelTypeListBinding.inflate(inflater, container, false)
        // Uses the view's lifecycle so the binding stops observing when the view is destroyed,
        // even if the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.fragment = this@MultichannelTypeListFragment
        // Runs on the fragment's lifecycleScope, not the view's, so the coroutine is cancelled
        // only when the fragment itself is destroyed.
        lifecycleScope.launch(DISPATCHER_FAST_MAIN) {
            val adapter = MultichannelTypeAdapter(viewModel.getMultichannelTypeUIModels().toMutableList(), clickListener, viewModel)
            _adapter.value = adapter
            // The decoration receives the same adapter instance that is published above.
            _itemDecoration.value = MultichannelTypeRecyclerViewDecoration(adapter)
        }
        return binding.root
    }

    /**
     * This is a property initializer, so it is assigned during construction, before onCreateView
     * passes it to the adapter.
     */
    private val clickListener = object : IMultichannelTypeClickListener {
        override fun onClick(multichannelTypeUIModel: MultichannelTypeUIModel?) {
            Logger.d(TAG, "onClick() >>> $multichannelTypeUIModel")
            // enable() is true only when the status text is blank, so rows blocked by Wi-Fi or a
            // software update ignore taps.
            if (multichannelTypeUIModel?.enable() == true) {
                val combinationItem = multichannelTypeUIModel.data
                if (combinationItem != null) {
                    viewModel.combinationItem = combinationItem
                    viewModel.placementCombinationItem = viewModel.getPlacementCombinationItem(combinationItem)
                    viewModel.clearSelectDevice()
                    // When this is true, devices are preselected and the picker is skipped.
                    // Otherwise the select-device dialog opens, and its OK repeats the calibration
                    // check below.
                    if (viewModel.onlyHaveDevicesForCombinationItem(combinationItem)) {
                        viewModel.iniSelectDevice()
                        if (combinationItem.notNeedCalibration()) {
                            nextStep()
                        } else {
                            showCalibrationTipDialog()
                        }
                    } else {
                        showSelectDeviceDialog()
                    }
                }

            }
        }
    }

    private val fragmentHelper = MultichannelFragmentHelper()

    /**
     * Three routes, checked in order: placement; AuraCast calibration followed by grouping;
     * grouping directly. initModelNameAndColors runs just before every move to grouping.
     */
    private fun nextStep() {
        // When multiChannelActivity is null, the step is dropped silently.
        val multiChannelActivity = multiChannelActivity ?: return
        if (viewModel.hasPlacement()) {
            multiChannelActivity.setTopFragment(fragmentHelper.multichannelPlacementFragment)
        } else if (viewModel.supportAuraCastGroup()) {
            val multichannelStereoPairingCalibratingFragment = fragmentHelper.multichannelStereoPairingCalibratingFragment
            // Stored on the calibrating fragment rather than run now, so grouping follows only
            // after that fragment invokes it.
            multichannelStereoPairingCalibratingFragment.nextChain = {
                viewModel.initModelNameAndColors()
                multiChannelActivity.setTopFragment(fragmentHelper.multichannelGroupingFragment)
            }
            multiChannelActivity.setTopFragment(multichannelStereoPairingCalibratingFragment)
        } else {
            viewModel.initModelNameAndColors()
            multiChannelActivity.setTopFragment(fragmentHelper.multichannelGroupingFragment)
        }
    }

    /**
     * At most one of each dialog is held; the show functions dismiss any previous instance before
     * replacing it.
     */
    private var calibrationTipDialog: CalibrationTipDialog? = null
    private var selectDeviceDialog: SelectDeviceDialog? = null

    private fun showCalibrationTipDialog() {
        val activity = multiChannelActivity ?: return
        calibrationTipDialog?.dismiss()
        calibrationTipDialog = CalibrationTipDialog(activity, CalibrationTipDialogListener(activity))
        calibrationTipDialog?.show()
    }

    private fun showSelectDeviceDialog() {
        val activity = multiChannelActivity ?: return
        selectDeviceDialog?.dismiss()
        selectDeviceDialog = SelectDeviceDialog(viewModel, activity, SelectDeviceDialogListener(activity))
        selectDeviceDialog?.show()
    }

    private inner class CalibrationTipDialogListener(private val context: Context) : IDialogEvent {
        override fun onCloseBtnClick() {
            calibrationTipDialog?.dismiss()
        }

        override fun onOKBtnClick() {
            val activity = multiChannelActivity ?: return
            calibrationTipDialog?.dismiss()
            // OK always opens placement directly, without going through nextStep's hasPlacement
            // check.
            activity.setTopFragment(fragmentHelper.multichannelPlacementFragment)
        }
    }

    private inner class SelectDeviceDialogListener(private val context: Context) : IDialogEvent {
        override fun onCloseBtnClick() {
            selectDeviceDialog?.dismiss()
        }

        override fun onOKBtnClick() {
            selectDeviceDialog?.dismiss()
            // Reads the item the click stored earlier; if it is null, the dialog just closes.
            viewModel.combinationItem?.let {
                if (it.notNeedCalibration()) {
                    nextStep()
                } else {
                    showCalibrationTipDialog()
                }
            }
        }
    }

}
