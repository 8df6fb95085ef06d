/*
 * Lets the user pick one BLE device from live scan results and then run a stereo check before
 * going further. Scanning runs from onResume to onPause through the activity-scoped view model.
 * Its scanDevices feed sets the title, the Next flag and the list models. Clicking a row swaps the
 * single selection and enables Next. Next shows a loading style and calls checkBLEStereo, and
 * checkStereoSuccess then opens either the calibration dialog or the group-fail dialog. Each
 * dialog's listener then navigates away or restores the button style.
 */
package com.quavorio.multichannel.ble

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.FragmentMultichannelSelectBleBinding
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.multichannel.BaseMultiChannelFragment
import com.quavorio.multichannel.CalibrationTipDialog
import com.quavorio.multichannel.IDialogEvent
import com.quavorio.multichannel.MultichannelFragmentHelper
import com.quavorio.multichannel.MultichannelTypeRecyclerViewDecoration
import com.quavorio.multichannel.MultichannelViewModel
import com.quavorio.multichannel.SelectDeviceUIModel
import com.galsaza.view.component.ButtonStyle

class MultichannelSelectBLEFragment : BaseMultiChannelFragment() {

    companion object {
        private const val TAG = "MultichannelSelectBLEFragment"
    }

    /**
     * Scoped to the activity, so the scan results, the selection and the check result are shared
     * with any other fragment of the same activity.
     */
    private val viewModel: MultichannelViewModel by activityViewModels()

    private val _adapter = MutableLiveData<MultichannelSelectBLEAdapter>()
    private val _itemDecoration = MutableLiveData<RecyclerView.ItemDecoration>()
    private val _list = MutableLiveData<List<SelectDeviceUIModel>>()
    private val _selectedDevices = MediatorLiveData<List<OneDevice>>()
    private val _buttonStyle = MediatorLiveData<ButtonStyle>()
    private val _listTitle = MutableLiveData<String>()
    private val _showNextButton = MutableLiveData<Boolean>()

    private val fragmentHelper = MultichannelFragmentHelper()

    /**
     * The currently selected row, which onDeviceItemClick clears when another row is chosen.
     */
    var preModel: SelectDeviceUIModel? = null


    val adapter: LiveData<MultichannelSelectBLEAdapter> = _adapter
    val itemDecoration: LiveData<RecyclerView.ItemDecoration> = _itemDecoration
    val list: LiveData<List<SelectDeviceUIModel>> = _list
    val selectedDevices: LiveData<List<OneDevice>> = _selectedDevices
    val buttonStyle: LiveData<ButtonStyle> = _buttonStyle
    val listTitle: LiveData<String> = _listTitle
    val showNextButton: LiveData<Boolean> = _showNextButton

    /**
     * Kept so that each show call can dismiss an earlier instance and the listeners can dismiss
     * the dialog on screen.
     */
    private var bleGroupFailTipDialog: BLEGroupFailTipDialog? = null
    private var calibrationTipDialog: CalibrationTipDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentMultichannelSelectBleBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.fragment = this
        binding.viewModel = viewModel

        // A new adapter and decoration are built on each view creation, and the decoration is
        // built around this adapter.
        val adapter = MultichannelSelectBLEAdapter(this, viewModel)
        _adapter.value = adapter
        _itemDecoration.value = MultichannelTypeRecyclerViewDecoration(adapter)

        // Tied to the view lifecycle, so updates stop when the view is destroyed. A non-empty
        // result shows the select-product title and sets showNextButton true. An empty result
        // shows the cannot-find title and sets it false. In both cases the list is rebuilt.
        viewModel.scanDevices.observe(viewLifecycleOwner) { devices ->
            Logger.d(TAG, "scanDevices devices.isNullOrEmpty() = ${devices.isNullOrEmpty()} size = ${devices.size}")
            if (!devices.isNullOrEmpty()) {
                _listTitle.value = getString(R.string.select_product)
                _showNextButton.value = true
            } else {
                _listTitle.value = getString(R.string.cannot_find_available_products_to_create_the_system)
                _showNextButton.value = false
            }
            _list.value = viewModel.getSelectDeviceUIModelsForBLE(devices)
        }

        // True opens the calibration tip and false opens the group-fail tip.
        viewModel.checkStereoSuccess.observe(viewLifecycleOwner) {
            Logger.d(TAG, "checkStereoSuccess $it")
            if (it) {
                showCalibrationTipDialog()
            } else {
                showBLEGroupFailTipDialog()
            }
        }

        _buttonStyle.value = ButtonStyle.UN_NORMAL

        return binding.root
    }

    fun onClickNext() {
        Logger.d(TAG, "onClickNext()")
        // LOADING stays until onResume, a row click or the fail dialog's close button sets the
        // style again.
        _buttonStyle.value = ButtonStyle.LOADING
        activity?.let { viewModel.checkBLEStereo(it) }
    }

    override fun onResume() {
        super.onResume()
        // Recomputed from the selection on every resume, which also clears a LOADING style left by
        // onClickNext.
        if (selectedDevices.value?.isNotEmpty() == true) {
            _buttonStyle.value = ButtonStyle.NORMAL
        } else {
            _buttonStyle.value = ButtonStyle.UN_NORMAL
        }
        // Started here and stopped in onPause, so scanning runs only while the fragment is
        // resumed.
        viewModel.startScan(requireContext())
    }


    override fun onPause() {
        super.onPause()
        viewModel.stopScan(requireContext())
    }


    private fun showCalibrationTipDialog() {
        val activity = multiChannelActivity ?: return

        // Dismissing the previous instance means this path keeps at most one calibration dialog
        // open.
        calibrationTipDialog?.dismiss()

        calibrationTipDialog =
            CalibrationTipDialog(activity, CalibrationTipDialogListener(activity))
        calibrationTipDialog?.show()
    }

    private inner class CalibrationTipDialogListener(private val context: Context) : IDialogEvent {
        override fun onCloseBtnClick() {
            calibrationTipDialog?.dismiss()
        }

        override fun onOKBtnClick() {
            calibrationTipDialog?.dismiss()
            val activity = multiChannelActivity ?: return
            // OK replaces the top fragment with the helper's placement fragment.
            activity.setTopFragment(fragmentHelper.multichannelPlacementFragment)
        }
    }

    private fun showBLEGroupFailTipDialog() {
        val activity = multiChannelActivity ?: return

        bleGroupFailTipDialog?.dismiss()

        bleGroupFailTipDialog = BLEGroupFailTipDialog(activity, BLEGroupFailTipDialogEvent(activity))
        bleGroupFailTipDialog?.show()
    }

    private inner class BLEGroupFailTipDialogEvent(private val context: Context) : IDialogEvent {
        override fun onCloseBtnClick() {
            bleGroupFailTipDialog?.dismiss()
            // Close undoes the LOADING style from onClickNext. It becomes NORMAL if a device is
            // still selected, otherwise UN_NORMAL.
            _buttonStyle.value =
                if (selectedDevices.value?.isNotEmpty() == true) ButtonStyle.NORMAL else ButtonStyle.UN_NORMAL
        }

        override fun onOKBtnClick() {
            bleGroupFailTipDialog?.dismiss()
            val activity = multiChannelActivity ?: return
            // Continue leaves this flow and opens system control with the result of findGO().
            activity.gotoSystemControl(viewModel.findGO())
        }
    }

    // Single selection: deselect the previously chosen device before selecting the new one.
    fun onDeviceItemClick(model: SelectDeviceUIModel) {
        // Tapping the row that is already selected does nothing, so a choice can't be cleared this
        // way.
        if (model.selected) return

        // Example: with A selected, tapping B clears A's flag and removes A's device from
        // _selectedDevices and the view model. It then marks B, adds B's device and selects it, so
        // only B stays selected.
        if (preModel == null || preModel != model) {
            preModel?.let {
                it.selected = false
                it.device?.let { device ->
                    Tools.remove(_selectedDevices, device)
                    viewModel.unSelectDevice(device)
                }

            }
            preModel = model
            preModel?.let {
                model.selected = true
                it.device?.let { device ->
                    Tools.addIfAbsent(_selectedDevices, device)
                    viewModel.selectDevice(device)
                }
            }
            _buttonStyle.value = ButtonStyle.NORMAL
        }
    }


}
