/*
 * A bottom pop-up dialog that lets the user adjust the mic sensitivity levels of one device with
 * sliders backed by MicSensitivityViewModel. Slider moves go to the view model setters. The view
 * model's LiveData levels are observed and written back to the labels and sliders, and each write
 * re-checks whether reset should be enabled. The view model is created lazily, given the device on
 * first access, and registered as a lifecycle observer when the content view is built. Closing the
 * sheet asks the view model to fetch data again, and dismissal runs an optional callback.
 */
package com.quavorio.partybox

import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.quavorio.BottomPopUpDialogFragment
import com.quavorio.discover.bean.OneDevice
import com.quavorio.log.Logger
import com.zentalia.utils.ObjectUtils
import com.quavorio.bar.app.databinding.DialogMicSensitivityBinding

class MicSensitivityDialog(private val context: Context, private val device: OneDevice): BottomPopUpDialogFragment() {
    private var onDismissCallback: (() -> Unit)? = null

    private val binding by lazy {
        DialogMicSensitivityBinding.inflate(layoutInflater)
    }

    /**
     * Lazy, so setDevice runs once, on first access, before any observer or setter uses the view
     * model.
     */
    private val viewModel by lazy {
        viewModels<MicSensitivityViewModel>().value.apply {
            setDevice(device)
        }
    }

    private fun bindMicOneValue(value: Int) {
        binding.tvMic1Value.text = value.toString()
        binding.sliderMic1.setCurrentValue(value)
        updateResetButton2()
    }

    private fun bindMicTwoValue(value: Int) {
        binding.tvMic2Value.text = value.toString()
        binding.sliderMic2.setCurrentValue(value)
        updateResetButton2()
    }

    private fun bindEasySingMicsValue(value: Int?) {
        // A null easy-sing level leaves that row's label, slider and reset state untouched.
        if (value == null) return
        binding.tvEasySingMicsValue.text = value.toString()
        binding.sliderEasySingMics.setCurrentValue(value)
        updateResetButton2()
    }

    private fun updateResetButton2() {
        // Until both mic levels have a value, this returns early and keeps the current button
        // state; the easy-sing level may stay null.
        val mic1Level = viewModel.mic1Level.value ?: return
        val mic2Level = viewModel.mic2Level.value ?: return
        val easySingMicsLevel = viewModel.easySingMicLevel.value
        Logger.log("MicSensitivityDialog") {
            "updateResetButton() >>> easySingMicsValue:$easySingMicsLevel"
        }
        // Reset is enabled as soon as any level differs from 15
        binding.btnReset.isEnabled = mic1Level != 15 || mic2Level != 15 || (easySingMicsLevel != null && easySingMicsLevel != 15)
    }

    override fun onViewCreated(view: View) {
        // Visibility is set once here, and the row stays hidden when easySingMics is null or empty
        // according to ObjectUtils.
        binding.groupEasySingMics.isVisible = !ObjectUtils.isEmpty(device.nightModeInfo?.micSensitivity?.easySingMics)
        binding.btnCancel.setOnClickListener(::onCancelClick)
        binding.btnReset.setOnClickListener(::onResetClick)
        binding.sliderMic1.setOnValueChange(::onMicOneChanged)
        binding.sliderMic2.setOnValueChange(::onMicTwoChanged)
        binding.sliderEasySingMics.setOnValueChange(::onEasySingChanged)
    }

    private fun onCancelClick(v: View) {
        dismiss()
    }

    private fun onResetClick(v: View) {
        viewModel.reset2()
    }

    /**
     * isChanging is ignored, so every slider step, including those mid-drag, is pushed to the view
     * model.
     */
    private fun onMicOneChanged(value: Int, isChanging: Boolean) {
        viewModel.setMic1(value)
    }

    private fun onMicTwoChanged(value: Int, isChanging: Boolean) {
        viewModel.setMic2(value)
    }

    private fun onEasySingChanged(value: Int, isChanging: Boolean) {
        viewModel.setEasySingMic(value)
    }

    override fun onCreateContentView(): View {
        // Touching viewModel here forces its lazy creation and ties its lifecycle callbacks to
        // this dialog.
        lifecycle.addObserver(viewModel)
        return binding.root
    }

    override fun observeViewModel() {
        // A value set from a slider comes back through these observers and is written again to
        // that same slider and label.
        viewModel.mic1Level.observe(this, ::bindMicOneValue)
        viewModel.mic2Level.observe(this, ::bindMicTwoValue)
        viewModel.easySingMicLevel.observe(this, ::bindEasySingMicsValue)
    }

    override fun onCloseSheet() {
        viewModel.fetchData()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The base dismissal runs first, then the log, then the callback if one is set.
        super.onDismiss(dialog)
        Logger.log("MicSensitivityDialog") { "onDismiss" }
        onDismissCallback?.invoke()
    }

    companion object
}
