/*
 * Shows a bottom pop-up for picking a tuner reference pitch and connects its controls to
 * TunerPitchViewModel. Every button and scale change goes through the view model. Each state it
 * emits redraws the value text, the edited or standard label, the reset button and the scale
 * position. Confirming pushes the choice to the device and closes the pop-up.
 */
package com.quavorio.partyband.tuner

import android.content.Context
import android.view.View
import androidx.fragment.app.viewModels
import com.quavorio.BottomPopUpDialogFragment
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.DialogTunerPitchBinding
import com.quavorio.discover.bean.V5Device
import com.quavorio.v5protocol.bean.devinfofeat.V5TunerTempo
import com.quavorio.widget.BtnType

class TunerPitchDialog(private val context: Context? = null, private val initValue: V5TunerTempo? = null, private val device: V5Device? = null) :
        BottomPopUpDialogFragment() {

    /**
     * Assigned only in observeModel, and every click listener below reads it, so those listeners
     * depend on observeModel having run first.
     */
    private lateinit var vm: TunerPitchViewModel

    /**
     * Lazy, so getContentView and buildContentView share one inflated binding.
     */
    private val binding by lazy { DialogTunerPitchBinding.inflate(layoutInflater) }

    override fun getContentView(): View {
        return binding.root
    }

    override fun buildContentView(view: View) {
        // done writes to the device only if the pitch differs from the value the pop-up opened
        // with; the pop-up closes either way.
        binding.btnConfirm.setOnClickListener {
            vm.done()
            dismiss()
        }

        with(binding.btnReset) {
            setOnClickListener { vm.reset() }
            disableBtnType = BtnType.Line
        }

        binding.ivAdd.setOnClickListener { vm.add() }

        binding.ivSub.setOnClickListener { vm.sub() }

        // Scale values are in tenths of a hertz: 4400 is the standard 440.0 Hz
        binding.hsvValue.apply {
            setStandardValue(4400)
            setValueRange(4200..4600)
            // isEditing is ignored; the view model drops any value outside 4200..4600.
            setOnValueChanged { value, isEditing ->
                vm.setValue(value)
            }
            // The scale labels are the tenths divided by ten, so 4415 is labelled "441.5".
            setOnDrawScaleText { "${it / 10f}" }
        }
    }

    override fun prepareData() {
    }

    override fun observeModel() {
        // A dialog the system re-created has no device or first value of its own, so it closes.
        if (device == null || initValue == null) return dismiss()
        // Scoped to this fragment, so the instance lives as long as the pop-up.
        val model: TunerPitchViewModel by viewModels()
        vm = model.also {
            it.device = device
            it.initValue = initValue
        }
        vm.valueState.observe(this) {
            buildTvValue(it)
            buildTvDesc(it)
            buildBtnReset(it)
            buildHsv(it)
        }
        // Must come after device and initValue are set, because it reads initValue; the state it
        // emits triggers the first redraw.
        vm.load()
    }

    private fun buildHsv(it: TunerPitchValueState) {
        binding.hsvValue.setValue(it.value.hzInt)
    }

    private fun buildTvDesc(it: TunerPitchValueState) {
        val tv = binding.tvDesc
        // isChanged compares with the 4400 standard, not with the opening value.
        if(it.isChanged){
            tv.text = getString(R.string.edited)
            tv.setTextColor(requireContext().getColor(R.color.fg_activate))
        }else{
            tv.text = getString(R.string.standard)
            tv.setTextColor(requireContext().getColor(R.color.fg_primary))
        }
    }

    private fun buildTvValue(it: TunerPitchValueState) {
        binding.tvValue.text = it.valueString
        if (it.isChanged) {
            binding.tvValue.setTextColor(requireContext().getColor(R.color.fg_activate))
        } else {
            binding.tvValue.setTextColor(requireContext().getColor(R.color.fg_primary))
        }
    }

    private fun buildBtnReset(it: TunerPitchValueState) {
        // Enabled only while the pitch is away from 4400, which is the only value reset can
        // restore.
        binding.btnReset.isEnabled = it.isChanged
    }
}
