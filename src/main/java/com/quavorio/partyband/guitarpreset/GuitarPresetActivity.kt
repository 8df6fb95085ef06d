/*
 * Shows the guitar presets of one device channel as a swipeable pager, with a header for the
 * current preset, a more-options button and a guide overlay. The device uuid and channel come from
 * the intent extras that launch writes. The view model is kept in GuitarPresetViewModelOwner's
 * store instead of the activity's, and onDestroy clears that store. LiveData from the model sets
 * the pager position, the header and the swipe lock. A coroutine collects one-shot events and
 * opens sheets whose answers complete each event's completer.
 */
package com.quavorio.partyband.guitarpreset

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2

import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.ActivityGuitarPresetBinding
import com.quavorio.discover.bean.V5Device
import com.quavorio.partyband.widget.AlphaPagerTransformer
import com.quavorio.partylight.util.gone
import com.quavorio.partylight.util.visible
import com.quavorio.v5protocol.bean.devinfofeat.V5ChannelNumber
import com.quavorio.widget.AppCompatBaseActivity
import com.quavorio.widget.BtnType
import com.quavorio.widget.ComponentBottomSheet
import com.quavorio.widget.ComponentGuideDialog

import kotlinx.coroutines.launch

class GuitarPresetActivity : AppCompatBaseActivity() {

    companion object {
        fun launch(context: Context, device: V5Device, chNum: V5ChannelNumber) {
            // These keys must match the ones vm reads. chNum is stored as a Serializable, which vm
            // casts back with getSerializableExtra.
            val bundle = bundleOf("uuid" to device.uuid, "chNum" to chNum)
            val starter = Intent(context, GuitarPresetActivity::class.java)
            bundle?.let { starter.putExtras(it) }
            context.startActivity(starter)
        }
    }

    val binding: ActivityGuitarPresetBinding by lazy {
        ActivityGuitarPresetBinding.inflate(layoutInflater)
    }

    /**
     * The model lives in GuitarPresetViewModelOwner's store, so the factory and these extras are
     * used only when that store holds no GuitarPresetViewModel yet. The !! throws if the activity
     * is started without a "uuid" extra, so start it through launch.
     */
    val vm: GuitarPresetViewModel by lazy {
        ViewModelProvider(
            GuitarPresetViewModelOwner, GuitarPresetViewModelFactory(
                intent.getStringExtra("uuid")!!,
                intent.getSerializableExtra("chNum") as V5ChannelNumber
            )
        ).get(GuitarPresetViewModel::class.java)
    }

    val guideView: GuitarPresetActivityGuideView by lazy {
        GuitarPresetActivityGuideView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // System bar insets become padding on the pager, app bar and guide layer. Returning
        // CONSUMED keeps child views from applying them again.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, windowInsetsCompat ->
            val insets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.vp2.updatePadding(bottom = insets.bottom)
            binding.appbar.root.updatePadding(top = insets.top)
            binding.clGuide.updatePadding(top = insets.top, bottom = insets.bottom)
            WindowInsetsCompat.CONSUMED
        }
        buildAppbar()
        buildVp2()
        observeModel()
        // create the guide view eagerly
        guideView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the shared store drops the model, so the next launch builds a new one from its
        // own extras.
        GuitarPresetViewModelOwner.viewModelStore.clear()
    }

    private fun observeModel() {
        vm.currentUiPresetIndex.observe(this) { curItemIndex ->
            binding.vp2.post {
                binding.vp2.setCurrentItem(curItemIndex, true)
            }
        }
        vm.currentUiPreset.observe(this) { uiPreset ->
            buildCurPreset(uiPreset)
            buildIvMore(uiPreset)
        }
        // While editing, swiping is disabled so the page cannot change under the edit.
        vm.isEditing.observe(this) { isEditing ->
            binding.vp2.isUserInputEnabled = !isEditing
        }

        // The collection is tied to the activity's lifecycleScope. For delete and reset, the first
        // action completes the completer with true and the second with false.
        lifecycleScope.launch {
            vm.eventStream.collect { event ->
                if (event is GPVMEvent.ConfirmDeletePreset) {
                    ComponentBottomSheet(
                        context = this@GuitarPresetActivity,
                        content = getString(R.string.do_you_want_to_delete2),
                        onAction1Tap = { event.completer.complete(true) },
                        onAction2Tap = {
                            event.completer.complete(false)
                        },
                        action1Text = getString(R.string.jbl_Delete),
                    ).show()
                } else if (event is GPVMEvent.ConfirmResetPreset) {
                    ComponentBottomSheet(
                        context = this@GuitarPresetActivity,
                        content = getString(R.string.do_you_want_to_reset),
                        onAction1Tap = { event.completer.complete(true) },
                        onAction2Tap = { event.completer.complete(false) },
                        action1Text = getString(R.string.jbl_reset),
                    ).show()
                } else if (event is GPVMEvent.AddFavoritePresetFirstTime) {
                    ComponentGuideDialog(
                        context = this@GuitarPresetActivity,
                        title = getString(R.string.press_the_first_small2),
                        image = getDrawable(R.drawable.pic_trio_widget)
                    ).show()
                }
            }
        }
    }

    private fun buildIvMore(uiPreset: UiPresetSimpleItem?) {
        val iv = binding.ivMore
        // The more button exists only while there is a current preset.
        if (uiPreset == null) {
            iv.gone()
            return
        }
        iv.visible()
        iv.setOnClickListener {
            OperationDialog(this).show(supportFragmentManager, null)
        }
    }

    private fun buildVp2() {
        if (binding.vp2.adapter == null) {
            binding.vp2.adapter = PageAdapter(this, binding.vp2)
        }

        // the tag marks that the page callback and transformer are already set
        if (binding.vp2.tag == null) {
            binding.vp2.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                // This flag is set on DRAGGING and cleared on IDLE. SETTLING leaves it unchanged,
                // so a fling that began as a drag still counts as manual.
                private var isManualDragging = false
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    when (state) {
                        ViewPager2.SCROLL_STATE_IDLE -> isManualDragging = false
                        ViewPager2.SCROLL_STATE_DRAGGING -> isManualDragging = true
                    }
                }

                // If the user drags to page 3, switchPresetByIndex(3) runs, and the model's new
                // index comes back through the observer as page 3. If a selection without a drag
                // lands on 2 while the model says 4, the pager jumps back to 4 without animation.
                // A null index falls back to 0.
                override fun onPageSelected(position: Int) {
                    if (isManualDragging) {
                        vm.switchPresetByIndex(position)
                    } else if (position != vm.currentUiPresetIndex.value) {
                        binding.vp2.setCurrentItem(vm.currentUiPresetIndex.value?: 0, false)
                    }
                }
            })
            binding.vp2.setPageTransformer(AlphaPagerTransformer(0.3f))
            // The tag stops a second callback and transformer from being added if buildVp2 runs
            // again.
            binding.vp2.tag = true
        }
    }

    private fun buildCurPreset(uiPreset: UiPresetSimpleItem?) {
        val root = binding.llCurPreset
        if (uiPreset == null) {
            root.gone()
            return
        }
        root.visible()
        root.setOnClickListener {
            // The arrow is flipped while the list dialog is shown and restored once syncShow
            // returns. Picking a preset goes to vm.switchPreset.
            lifecycleScope.launch {
                binding.ivAllPreset.rotation = 180f
                PresetSimpleListDialog.newInstance(
                    vm.presetSimpleList,
                    uiPreset.presetId,
                    vm.genreList,
                ).also { dialog ->
                    dialog.onChoosePreset = { info ->
                        vm.switchPreset(info.presetId)
                    }
                }.syncShow(supportFragmentManager)
                binding.ivAllPreset.rotation = 0f
            }
        }
        binding.tvCurPreset.text = uiPreset.presetName

        val iv = binding.ivPresetOnDevice

        // The badge shows only when the preset is marked onDevice and the model's on-device ids
        // for this channel include it. Solo devices get the speaker icon, and others get the
        // favorite icon.
        if (uiPreset.onDevice
            && vm.onDevicePresetIds[vm.chNum]?.contains(uiPreset.presetId) == true
        ) {
            iv.visible()
            iv.setImageResource(
                if (vm.device?.isSolo == true) R.drawable.ic_speaker else R.drawable.ic_favorite
            )
        } else {
            iv.gone()
        }
    }

    private fun buildAppbar() {
        binding.appbar.tvTitle.text = getString(R.string.raltator_content_Preset)
        binding.appbar.ivLeading.setOnClickListener {
            finish()
        }
        binding.appbar.csbAction.text = getString(R.string.guide)
        binding.appbar.csbAction.btnType(BtnType.Flat)
        binding.appbar.csbAction.setOnClickListener {
            // A null adapter makes the let yield null, and null != false is true, so it returns. A
            // count of 0 also returns. The guide opens only when there is at least one page.
            if (binding.vp2.adapter?.itemCount?.let { it <= 0 } != false) {
                return@setOnClickListener
            }
            guideView.show()
        }
    }
}
