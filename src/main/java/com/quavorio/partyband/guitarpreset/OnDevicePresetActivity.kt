/*
 * Displays the presets stored on the connected device and passes user actions to
 * OnDevicePresetViewModel. The screen uses two lists: one for filled slots and one for empty
 * slots. The view model's uiState sets the edit/save button and the remove button, and chNum sets
 * the channel selector. eventStream asks the screen for user input, and each event carries a
 * result that the activity completes from a preset picker dialog or a confirmation sheet. Trio
 * devices get different texts, a different device image and a CH1/CH3 switch.
 */
package com.quavorio.partyband.guitarpreset

import android.os.Bundle
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.ActivityOnDevicePresetBinding
import com.quavorio.deviceBehindImgPath
import com.quavorio.deviceImgPath
import com.quavorio.dp
import com.quavorio.hkone.DeviceImageUtil
import com.quavorio.partylight.util.gone
import com.quavorio.partylight.util.invisible
import com.quavorio.partylight.util.visible
import com.quavorio.v5protocol.bean.devinfofeat.V5ChannelNumber
import com.quavorio.widget.AppCompatBaseActivity
import com.quavorio.widget.ComponentBottomSheet
import kotlinx.coroutines.launch

class OnDevicePresetActivity : AppCompatBaseActivity() {
    
    private val binding by lazy {
        ActivityOnDevicePresetBinding.inflate(layoutInflater)
    }
    
    /**
     * Read once on first access. A null device counts as not Trio, and later device changes do not
     * update this value.
     */
    internal val isTrio by lazy {
        vm.device?.isTrio == true
    }
    
    val vm: OnDevicePresetViewModel by viewModels()
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        
        binding.appbar.run {
            ivLeading.setOnClickListener { onBackPressed() }
            tvTitle.text = getString(if (isTrio) R.string.my_favorite_preset else R.string.on_product_preset)
            // This one button is both Edit and Save; observeModel sets its label from the editing
            // state.
            csbAction.setOnClickListener { vm.editSaveActionTap() }
        }
        
        binding.ivDevImg.run {
            DeviceImageUtil.loadAsBitmap(
                this,
                if (isTrio) vm.device.deviceBehindImgPath() else vm.device.deviceImgPath(),
                R.drawable.ic_device_fg_disable,
                R.drawable.ic_device_fg_disable,
                ImageView.ScaleType.CENTER_CROP,
                vm.device?.pid,
                true
            )
        }
        
        // One decoration instance is shared by both lists, so they get the same divider color and
        // insets.
        val divider = SimpleDividerItemDecoration(getColor(R.color.bg_opacity_10), 32.dp(), 32.dp())
        
        binding.rvNotEmpty.run {
            // Both lists use the same adapter class and differ only in the Mode they pass.
            adapter = OnDevicePresetAdapter(this@OnDevicePresetActivity, OnDevicePresetAdapter.Mode.OnlyNotEmpty)
            addItemDecoration(divider)
        }
        binding.rvEmpty.run {
            adapter = OnDevicePresetAdapter(this@OnDevicePresetActivity, OnDevicePresetAdapter.Mode.OnlyEmpty)
            addItemDecoration(divider)
        }
        binding.tvRemove.setOnClickListener { vm.removeCheckedPresets() }
        
        // The switch is shown only for Trio. The left side maps to CH1 and the right side to CH3.
        binding.cbds.run {
            if (isTrio) visible() else gone()
            leftText = "CH1"
            rightText = "CH3"
            onChooseChanged = { isLeft ->
                vm.switchCh(if (isLeft) V5ChannelNumber.CH1 else V5ChannelNumber.CH3)
            }
        }
        
        observeModel()
    }
    
    override fun onBackPressed() {
        // If uiState has no value yet, a back press does nothing. While editing, confirming the
        // sheet only calls restoreEdit and does not close the screen.
        vm.uiState.value?.let { state ->
            if (state.isEditing) {
                ComponentBottomSheet(
                    this,
                    getString(if (isTrio) R.string.do_you_want_to_discard2 else R.string.do_you_want_to_discard),
                    { vm.restoreEdit() },
                    {},
                    getString(R.string.discard)
                ).show()
            } else {
                super.onBackPressed()
            }
        }
    }
    
    private fun observeModel() {
        vm.uiState.observe(this) { state ->
            binding.appbar.csbAction.run {
                text = getString(if (state.isEditing) R.string.eq_save else R.string.text_edit)
                // In edit mode, Save is enabled only when saveEnable is set; outside edit mode,
                // Edit is always enabled.
                isEnabled = !state.isEditing || state.saveEnable
            }
            binding.tvRemove.run {
                // invisible rather than gone keeps the button's space, so the layout does not
                // shift when it appears.
                if (state.showRemoveBtn) visible() else invisible()
            }
        }
        vm.chNum.observe(this) { num ->
            binding.cbds.chooseLeft = num == V5ChannelNumber.CH1
        }
        lifecycleScope.launch {
            vm.eventStream.collect { event ->
                when (event) {
                    is OPVMEvent.AddPreset -> {
                        // syncShow's return value becomes the new preset. The collector handles no
                        // other event until this call returns.
                        event.onNewPreset.complete(
                            PresetSimpleListDialog.newInstance(
                                vm.presets, null, vm.genreList
                            ).syncShow(supportFragmentManager)
                        )
                    }
                    
                    is OPVMEvent.ReplacePreset -> {
                        // Unlike AddPreset, which passes null, ReplacePreset passes the current
                        // preset id to the dialog.
                        event.onNewPreset.complete(
                            PresetSimpleListDialog.newInstance(
                                vm.presets, event.currentPresetId, vm.genreList
                            ).syncShow(supportFragmentManager)
                        )
                    }
                    
                    is OPVMEvent.RemovePreset -> {
                        // The view model gets true from the confirm action and false from the
                        // cancel action.
                        ComponentBottomSheet(
                            this@OnDevicePresetActivity,
                            getString(if (isTrio) R.string.do_you_want_to_remove2 else R.string.do_you_want_to_remove),
                            { event.confirmResult.complete(true) },
                            { event.confirmResult.complete(false) },
                            getString(R.string.jbl_REMOVE)
                        ).show()
                    }
                }
            }
        }
    }
}
