/*
 * Lets the user pick one scanned device for a stereo pair and then move on to placement. The
 * shared view model's scan list becomes the list title, an empty-list flag and the item models.
 * The view model's selection is copied into this fragment's own LiveData, and the data-bound
 * layout reads both. Scanning runs only between onResume and onPause. Tapping an item toggles the
 * selection and the button style, and the next action only goes ahead while the style is 0.
 */
package com.quavorio.btstereopair

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.FragmentBtStereoPairSelectBleBinding
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.multichannel.DataType
import com.quavorio.deviceImgPath
import com.quavorio.displayDeviceName

/**
 * When given, this activity is used for navigation instead of casting the host activity.
 */
class BTStereoPairSelectBLEFragment(
  private val activity: BTStereoPairActivity? = null
) : Fragment() {

  companion object {
    private const val TAG = "BTStereoPairSelectBLEFragment"
  }

  private val viewModel: BTStereoPairViewModel by activityViewModels()

  private val _adapter = MutableLiveData<BTStereoPairSelectBLEAdapter>()
  val adapter: LiveData<BTStereoPairSelectBLEAdapter>
    get() = _adapter

  private val _uiModels = MutableLiveData<List<SelectDeviceUIModel>>()
  val uiModels: LiveData<List<SelectDeviceUIModel>>
    get() = _uiModels

  private val _selectedDevice = MediatorLiveData<PartyBoxDevice>()
  val selectedDevice: LiveData<PartyBoxDevice>
    get() = _selectedDevice

  /**
   * Style codes set here: 3 with nothing selected, 0 with a device selected, and 5 once the next
   * step has been taken.
   */
  private val _buttonStyle = MediatorLiveData<Int>()
  val buttonStyle: LiveData<Int>
    get() = _buttonStyle


  private val _listTitle = MutableLiveData<String>()
  val listTitle: LiveData<String>
    get() = _listTitle

  private val _hadSecondaryDevices = MutableLiveData<Boolean>()
  val hadSecondaryDevices: LiveData<Boolean>
    get() = _hadSecondaryDevices

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val binding = FragmentBtStereoPairSelectBleBinding.inflate(inflater, container, false)
    binding.lifecycleOwner = viewLifecycleOwner
    binding.fragment = this
    binding.viewModel = viewModel


    // A new adapter is made for each created view, bound to this fragment and the shared view
    // model.
    _adapter.value = BTStereoPairSelectBLEAdapter(this, viewModel)
    _buttonStyle.value = 3
    dataBinding()
    return binding.root
  }


  private fun dataBinding() {
    viewModel.scanDevices.observe(viewLifecycleOwner) { deviceList ->
      Logger.d(TAG, "scanDevices[${deviceList.size}]\n${Tools.printList(deviceList)}")
      // An empty scan gives the not-found title and sets the flag to false, and the list becomes
      // empty.
      if (deviceList.isNotEmpty()) {
        _listTitle.value = getString(R.string.select_product)
        _hadSecondaryDevices.value = true
      }else {
        _listTitle.value = getString(R.string.cannot_find_available_products_to_create_the_stereo)
        _hadSecondaryDevices.value = false
      }

      _uiModels.value = buildUIModels(deviceList)
    }

    viewModel.selectedDevice.observe(viewLifecycleOwner) {
      _selectedDevice.value = it
    }

    // Runs on every view creation, so a new view begins without an earlier pick.
    viewModel.unSelectDevice()
  }

  fun onClickNext() {
    Logger.d(TAG, "onClickNext()")
    // Setting 5 before navigating makes repeated taps do nothing until onResume recomputes the
    // style.
    if (_buttonStyle.value == 0) {
      _buttonStyle.value = 5
      (activity ?: requireActivity() as BTStereoPairActivity).gotoPlacementFragment()
    }
  }

  override fun onResume() {
    super.onResume()

    // For example, returning with a device still held in the mirrored selection restores style 0.
    _buttonStyle.value = if (selectedDevice.value != null) {
      0
    } else {
      3
    }
    viewModel.startScan()
  }

  override fun onPause() {
    super.onPause()
    viewModel.stopScan()
  }

  fun onDeviceItemClick(model: SelectDeviceUIModel) {
    // Taps on items whose device is null or not a PartyBoxDevice are ignored.
    val partyBoxDevice = model.device as? PartyBoxDevice? ?: return
    // Tapping the device that is already selected deselects it.
    if (viewModel.selectedDevice.value == partyBoxDevice) {
      viewModel.unSelectDevice()
      _buttonStyle.value = 3
    } else {
      viewModel.selectDevice(partyBoxDevice)
      _buttonStyle.value = 0
    }
  }

  /**
   * Each device becomes one MC_ITEM model that carries its display name and image path.
   */
  private fun buildUIModels(list: List<BaseDevice<*, *, *, *, *, *>>): List<SelectDeviceUIModel> {
    if (list.isNotEmpty()) {
      return list.map { device ->
        val uiModel = SelectDeviceUIModel()
        uiModel.dataType = DataType.MC_ITEM
        uiModel.deviceName = device.displayDeviceName()
        uiModel.imageUrl = device.deviceImgPath()
        uiModel.device = device
        return@map uiModel
      }
    } else {
      return listOf()
    }
  }

}
