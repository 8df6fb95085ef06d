/*
 * Walks the user through a series of speaker placement pages, then routes to the next setup stage.
 * The view model supplies placement UI models, which are wrapped in a PlacementAdapter and exposed
 * as LiveData for the layout to bind. currentIndex drives both the page shown and the label on the
 * next button. Pages change only through onPreClick and onNextClick. After the last page,
 * onNextClick picks the anchor point, stereo pair calibration or grouping fragment, based on the
 * view model's combination item.
 */
package com.quavorio.multichannel

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.viewpager2.widget.ViewPager2
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.FragmentMultichannelPlacementBinding
import com.quavorio.log.Logger

class MultichannelPlacementFragment : BaseMultiChannelFragment() {
    companion object {
        private const val TAG = "MultichannelPlacementFragment"
    }

    /**
     * The current page is kept in the fragment rather than the view, so it survives view
     * recreation; onCreateView republishes it through currentIndex.
     */
    private var index = 0
    var totalSize = 0

    private val viewModel: MultichannelViewModel by activityViewModels()

    private val _adapter = MutableLiveData<PlacementAdapter>()
    val adapter: LiveData<PlacementAdapter> get() = _adapter

    private val _currentIndex = MutableLiveData<Int>()
    val currentIndex: LiveData<Int> get() = _currentIndex

    private val _isUserScrollEnabled = MutableLiveData<Boolean>()
    val isUserScrollEnabled: LiveData<Boolean> get() = _isUserScrollEnabled

    // Only the first page gets a placement-specific label; all others show "Next"
    val nextBtnTxt: LiveData<String> = currentIndex.map { position ->
        val nextText = if (position == 0) {
            // On the first page the label depends on that placement entry: more than one speaker
            // gives the plural label and one speaker gives the singular. A missing entry falls
            // back to Next.
            val placementItem = viewModel.placementCombinationItem?.placementList?.getOrNull(position)
            if (placementItem != null) {
                if (placementItem.speakerCount > 1) {
                    resources.getString(R.string.ive_placed_them)
                } else {
                    resources.getString(R.string.i_have_placed_it)
                }
            } else {
                resources.getString(R.string.raltator_adddevice_Next)
            }
        } else {
            resources.getString(R.string.raltator_adddevice_Next)
        }
        nextText.toString()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding: FragmentMultichannelPlacementBinding =
            FragmentMultichannelPlacementBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.fragment = this

        val placementUIModels = viewModel.getPlacementUIModels()
        // This is zero when the view model returns null, and in that case the first Next press
        // goes straight to routing.
        totalSize = placementUIModels?.size ?: 0
        // Requires placementCombinationItem to be set before this view is created; a null value
        // throws here.
        val placementAdapter = PlacementAdapter(
            viewModel,
            this,
            placementUIModels,
            viewModel.placementCombinationItem!!
        )
        _adapter.value = placementAdapter
        _currentIndex.value = index
        // Swiping is off, so pages change only through onPreClick and onNextClick, which keep
        // index and currentIndex in step.
        _isUserScrollEnabled.value = false
        return binding.root
    }

    private var calibrationTipDialog: CalibrationTipDialog? = null

    private fun showCalibrationTipDialog() {
        val activity = multiChannelActivity
        if (activity != null) {
            calibrationTipDialog?.dismiss()
            val dialog = CalibrationTipDialog(
                activity, CalibrationTipDialogListener(activity)
            )
            dialog.show()
            calibrationTipDialog = dialog
        }
    }

    val onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
        }
    }

    fun onPreClick() {
        // Stops at page 0, so going back on the first page does nothing.
        if (index > 0) {
            index--
            _currentIndex.value = index
        }
    }

    fun onNextClick() {
        // With totalSize 3, presses move index from 0 to 1 to 2. The third press, on index 2,
        // skips the increment and leaves the placement pages.
        if (index < totalSize - 1) {
            index++
            _currentIndex.value = index
        } else {
            val activity = multiChannelActivity ?: return
            val combinationItem = viewModel.combinationItem
            Logger.d(TAG, "onNextClick grouping anchorPoint = ${combinationItem.anchorPoint}")
            if (combinationItem.anchorPoint) {
                activity.setTopFragment(fragmentHelper.multichannelAnchorpointFragment)
            } else {
                if (viewModel.supportAuraCastGroup()) {
                    // The calibrating fragment is shown first. Setting model names and colors and
                    // switching to grouping are deferred into nextChain, whereas the non-AuraCast
                    // path below does them immediately.
                    fragmentHelper.multichannelStereoPairingCalibratingFragment.apply {
                        nextChain = {
                            viewModel.initModelNameAndColors()
                            activity.setTopFragment(fragmentHelper.multichannelGroupingFragment)
                        }
                        activity.setTopFragment(this)
                    }
                } else {
                    viewModel.initModelNameAndColors()
                    activity.setTopFragment(fragmentHelper.multichannelGroupingFragment)
                }
            }
        }
    }

    private inner class CalibrationTipDialogListener(private val context: Context) : IDialogEvent {
        override fun onCloseBtnClick() {
            calibrationTipDialog?.dismiss()
        }

        override fun onOKBtnClick() {
            calibrationTipDialog?.dismiss()
        }
    }

    /**
     * This fragment has its own helper, so the fragments it returns are separate instances from
     * those held by any other helper; each one is built on first access.
     */
    private val fragmentHelper = MultichannelFragmentHelper()

}
