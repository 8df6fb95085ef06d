/*
 * Bottom sheet for choosing which of the device's preset slots receives the current preset. It
 * relies on SaveToOnDeviceViewModel seeded from the host activity's view model. buildContentView
 * calls vm.init before wiring the list and buttons, so items and chNum exist when they are read.
 * Done sends the checked slot's existing preset id (null for an empty slot), its index and the
 * channel to the activity's saveToOnDeviceCurrent. For Trio devices a CH1/CH3 switch rebuilds the
 * slot list for the chosen channel.
 */
package com.quavorio.partyband.guitarpreset

import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import com.quavorio.BottomPopUpDialogFragment
import com.quavorio.dp
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.DialogSaveToOnDeviceBinding
import com.quavorio.partylight.util.gone
import com.quavorio.partylight.util.visible
import com.quavorio.v5protocol.bean.devinfofeat.V5ChannelNumber

class SaveToOnDeviceDialog(private val activity: GuitarPresetActivity? = null) : BottomPopUpDialogFragment() {
    private val binding by lazy { DialogSaveToOnDeviceBinding.inflate(layoutInflater) }
    val vm by viewModels<SaveToOnDeviceViewModel>()
    override fun getContentView(): LinearLayout {
        return binding.root
    }

    /**
     * False when there is no activity or device, which hides the channel switch.
     */
    val isTrio by lazy { activity?.vm?.device?.isTrio == true }


    override fun buildContentView(view: View) {
        // A dialog the system re-created has no activity of its own, so it closes.
        val activity = activity ?: return dismiss()
        vm.init(activity.vm)
        binding.rv.adapter = MyAdapter(this)
        binding.rv.itemAnimator = null
        binding.rv.addItemDecoration(SimpleDividerItemDecoration(requireContext().getColor(R.color.bg_opacity_10), 16.dp(), 16.dp()))
        binding.tvDone.setOnClickListener {
            activity.vm.saveToOnDeviceCurrent(
                originPresetId = vm.checkedPresetId(),
                index = vm.checkedIndex,
                cn = vm.chNum.value!!
            )
            dismiss()
        }
        binding.tvCancel.setOnClickListener { dismiss() }
        binding.tvTitle.setText(if (isTrio) R.string.save_to_my_favorite_list else R.string.save_to_on_product_list)
        val cbds = binding.cbds
        if (isTrio) {
            cbds.visible()
            cbds.leftText = "CH1"
            cbds.rightText = "CH3"
            // Any channel other than CH1 starts with the right side, CH3, chosen.
            cbds.chooseLeft = activity.vm.chNum == V5ChannelNumber.CH1
            cbds.onChooseChanged = { left ->
                vm.switchChannel(if (left) V5ChannelNumber.CH1 else V5ChannelNumber.CH3)
            }
        } else {
            cbds.gone()
        }
    }

    override fun observeModel() {
    }

    override fun prepareData() {
    }
}
