/*
 * A bottom pop-up dialog for viewing and changing a device's pitch shift. Moving the scale sends
 * the new pitch to the view model. The view model's value LiveData then sets the number, the
 * standard or edited label, their colours, whether reset is enabled, and the scale position.
 * prepareData starts the read from the device, and initValue places the scale's initial marker
 * once that read finishes.
 */
package com.quavorio.partyband.control

import android.content.Context
import android.view.View
import androidx.fragment.app.viewModels
import com.quavorio.BottomPopUpDialogFragment
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.DialogToneShifterBinding
import com.quavorio.discover.bean.V5Device
import com.quavorio.widget.BtnType

class ToneShifterDialog(private val context: Context, private val device: V5Device) :
    BottomPopUpDialogFragment() {

    private val binding by lazy { DialogToneShifterBinding.inflate(layoutInflater) }

    /**
     * Created on first use, so the device is handed to the view model before fetchData or setValue
     * touch its lateinit device field.
     */
    private val vm by lazy {
        val viewModel by viewModels<ToneShifterViewModel>()
        viewModel.device = device
        viewModel
    }

    override fun buildContentView(view: View) {

        binding.btnConfirm.setOnClickListener {
            dismiss()
        }

        binding.btnReset.apply {
            disableBtnType = BtnType.Line
            setOnClickListener {
                vm.reset()
            }
        }

        // The scale position is the pitch value shifted by 5
        binding.hsvValue.setOnValueChange {
            // toInt truncates any fraction, so scale position 3 becomes pitch -2 and position 5
            // becomes 0.
            vm.setValue(it.toInt() - 5)
        }
    }

    override fun observeModel() {
        vm.value.observe(this) {
            // The live data starts at 0 and is only set to non-null Ints, so the forced unwrap
            // does not fail.
            buildTvValue(it!!)
            buildTvValueDesc(it)
            buildBtnReset(it)
            binding.hsvValue.apply {
                // This pushes the pitch back onto the scale, for example -2 goes to position 3, so
                // a reset or fetched value moves the scale too.
                setValue(it + 5)
                // The middle line uses the primary colour only at pitch 0, matching the number and
                // label.
                setMiddleBaseVerticalLineColor(
                    context.getColor(
                        if (it == 0) {
                            R.color.fg_primary
                        } else {
                            R.color.fg_activate
                        }
                    )
                )
            }
        }

        // This fires after each fetch and marks the device's starting pitch, shifted the same way
        // as the scale.
        vm.initValue.observe(this) {
            binding.hsvValue.apply {
                setInitialValue(it + 5)
            }
        }
    }

    override fun prepareData() {
        vm.fetchData()
    }

    private fun buildTvValue(value: Int) {
        binding.tvValue.apply {
            text = value.toString()
            setTextColor(
                this@ToneShifterDialog.context.getColor(
                    if (value == 0) {
                        R.color.fg_primary
                    } else {
                        R.color.fg_activate
                    }
                )
            )
        }
    }

    private fun buildTvValueDesc(value: Int) {
        binding.tvValueDesc.apply {
            text = getString(if (value == 0) R.string.standard else R.string.edited)
            setTextColor(
                this@ToneShifterDialog.context.getColor(
                    if (value == 0) {
                        R.color.fg_primary
                    } else {
                        R.color.fg_activate
                    }
                )
            )
        }
    }

    /**
     * Reset is disabled at 0 because setValue(0) would return early there anyway.
     */
    private fun buildBtnReset(value: Int) {
        binding.btnReset.apply {
            isEnabled = value != 0
        }
    }

    override fun getContentView(): View {
        return binding.root
    }
}
