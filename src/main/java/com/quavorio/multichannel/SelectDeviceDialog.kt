/*
 * A bottom pop-up that lets the user pick devices for a multichannel session, starting from the
 * view model's entry point. onCreate inflates the layout and adds the entry point to the selected
 * list. It then builds the adapter and item decoration and publishes them through LiveData for the
 * layout binding to observe. It also starts the LED trigger with the entry point added. Row clicks
 * flip each model's selected flag and mirror the change into the view model and the LED set. The
 * continue, close and back actions each stop the LED trigger.
 */
package com.quavorio.multichannel

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView

import com.quavorio.BottomPopUpDialog
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.DialogSelectDeviceBinding
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.util.Tools.addIfAbsent
import com.quavorio.discover.util.Tools.remove
import com.quavorio.log.Logger

class SelectDeviceDialog constructor(
  private val viewModel: MultichannelViewModel,
  context: Context, private val listener: IDialogEvent? = null
) : BottomPopUpDialog(context, R.style.SlideDialogAnim) {

  /**
   * Has no value until onCreate runs, so bindings see null before then.
   */
  private val _adapter = MutableLiveData<SelectDeviceAdapter>()
  val adapter: LiveData<SelectDeviceAdapter> get() = _adapter

  private val _itemDecoration = MutableLiveData<RecyclerView.ItemDecoration>()

  val itemDecoration: LiveData<RecyclerView.ItemDecoration> get() = _itemDecoration

  /**
   * Has no sources added; it is changed only through the Tools helpers, in onCreate and
   * onDeviceItemClick.
   */
  private val _selectedDevices: MediatorLiveData<List<OneDevice>> = MediatorLiveData()
  val selectedDevices: LiveData<List<OneDevice>> get() = _selectedDevices

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val binding: DialogSelectDeviceBinding =
      DialogSelectDeviceBinding.inflate(LayoutInflater.from(context))
    binding.dialog = this
    binding.viewModel = viewModel
    // Seeds the entry point before any click, so the list starts with it.
    _selectedDevices.addIfAbsent(viewModel.entryPoint)
    // Without a lifecycle owner, the adapter and itemDecoration LiveData would not update the
    // inflated view.
    binding.lifecycleOwner = this

    viewModel.let {
      val adapter = SelectDeviceAdapter(
        viewModel = it,
        selectDeviceDialog = this,
        datas = viewModel.getSelectDeviceUIModels(context).toMutableList(),
        clickListener = SelectDeviceClickListener()
      )
      _adapter.value = adapter
      // The decoration takes the same adapter instance that was just published.
      _itemDecoration.value = MultichannelTypeRecyclerViewDecoration(adapter)
    }

    setContentView(binding.root)
    // 启动灯光
    TriggerCastLedUtil.start()
    TriggerCastLedUtil.add(viewModel.entryPoint)
  }

  /**
   * Toggles like onDeviceItemClick but never touches _selectedDevices. A null model is ignored,
   * and a model with no device only flips selected.
   */
  private inner class SelectDeviceClickListener : ISelectDeviceClickListener {
    override fun onClick(model: SelectDeviceUIModel?) {
      model ?: return
      if (model.selected) {
        model.selected = false
        model.device?.let {
          viewModel.unSelectDevice(it)
          TriggerCastLedUtil.remove(it)
        }
      } else {
        model.selected = true
        model.device?.let {
          viewModel.selectDevice(it)
          TriggerCastLedUtil.add(it)
        }
      }
    }
  }

  /**
   * On deselect, the device leaves the LED set, then _selectedDevices, then the view model;
   * selecting adds it in the same order.
   */
  fun onDeviceItemClick(model: SelectDeviceUIModel) {
    if (model.selected) {
      model.selected = false
      model.device?.let {
        TriggerCastLedUtil.remove(it)
        _selectedDevices.remove(it)
        viewModel.unSelectDevice(it)
      }
    } else {
      model.selected = true
      model.device?.let {
        TriggerCastLedUtil.add(it)
        _selectedDevices.addIfAbsent(it)
        viewModel.selectDevice(it)
      }

    }
  }

  /**
   * The listener is told first; the view model's selection is then logged before the lights stop.
   */
  fun onContinueBtnClick() {
    listener?.onOKBtnClick()
    val list = viewModel.getSelectDevice()
    Logger.w(TAG, "onContinueBtnClick() >>> size = ${list.size} , list = ${list}")
    // 停止灯光
    TriggerCastLedUtil.stop()
  }

  fun onCloseBtnClick() {
    listener?.onCloseBtnClick()
    // 停止灯光
    TriggerCastLedUtil.stop()
  }

  /**
   * Stops the lights before super dismisses the dialog.
   */
  override fun onBackPressed() {
    // 停止灯光
    TriggerCastLedUtil.stop()
    super.onBackPressed()
  }

  companion object {
    private const val TAG = "SelectDeviceDialog"
  }
}
