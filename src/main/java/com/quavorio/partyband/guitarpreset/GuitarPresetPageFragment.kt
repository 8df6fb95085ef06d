/*
 * Shows one guitar preset as a row of effect slots, from noise gate to reverb, each drawn from its
 * own LiveData in a per-page view model. That page model is built from a shared root view model
 * and this page's preset id. The preset is fetched in onCreateView and fetched again on every
 * resume. Each slot update redraws the slot's image, name color and vertical offset and installs
 * gestures: swipe up bypasses, swipe down un-bypasses, and tap opens the slot detail screen. Save
 * and save-as go through the root model, and the save area shows only while the page model reports
 * a changed slot.
 */
package com.quavorio.partyband.guitarpreset

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.FragmentGuitarPresetPageBinding
import com.quavorio.dp
import com.quavorio.partylight.util.invisible
import com.quavorio.partylight.util.visible
import com.quavorio.partylight.util.withOpacity
import com.quavorio.partyband.guitarpreset.widget.SwipeGestureListener
import com.quavorio.utils.ViewUtils
import kotlinx.coroutines.launch

class GuitarPresetPageFragment : Fragment() {

    companion object {
        private const val TAG = "GuitarPresetPageFragment"
        fun newInstance(presetId: Int) = GuitarPresetPageFragment().apply {
            // The id is stored under the same key that pPresetId reads back.
            arguments = bundleOf("presetId" to presetId)
        }
    }

    /**
     * Throws on first access if the fragment has no arguments bundle; a bundle without the key
     * yields 0.
     */
    private val pPresetId: Int by lazy { arguments?.getInt("presetId")!! }

    /**
     * Scoped to GuitarPresetViewModelOwner rather than this fragment, so every provider built from
     * that owner returns the same root instance.
     */
    internal val rootVm by lazy {
        ViewModelProvider(GuitarPresetViewModelOwner).get(GuitarPresetViewModel::class.java)
    }

    /**
     * Scoped to this fragment and built by a factory from the root model and preset id; first
     * touched in onCreateView, after the arguments exist.
     */
    private val vm by lazy {
        ViewModelProvider(this, GuitarPresetPageViewModelFactory(rootVm, pPresetId)).get(
            GuitarPresetPageViewModel::class.java
        )
    }

    /**
     * Inflated once on first access and kept for this fragment instance.
     */
    private val binding by lazy {
        FragmentGuitarPresetPageBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Starts loading before the view is returned; the observers attached in onViewCreated
        // receive the values.
        vm.fetchPreset()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        build()
        observeModel()
        //新手引导条和新手引导
        (requireActivity() as GuitarPresetActivity).guideView.checkGuide()
    }

    private fun build() {
        binding.tvSave.setOnClickListener {
            rootVm.saveCurrent()
        }
        binding.tvSaveAs.setOnClickListener {
            // Save-as does nothing when the root model has no current preset.
            val currentPreset = rootVm.currentUiPreset() ?: return@setOnClickListener
            lifecycleScope.launch {
                // Suspends until the save screen returns; a null result skips saving.
                val result = DuplicateSaveActivity.launch(
                    requireContext(),
                    PageType.Save,
                    currentPreset
                )
                if (result != null) {
                    rootVm.saveAsCurrent(result.name, result.genre)
                }
            }
        }
    }

    private fun observeModel() {
        // Each observer unwraps with !!, so a null emission throws. Amp and cab pass their
        // container so the offset moves the whole group.
        vm.slotNoiseGate.observe(viewLifecycleOwner) { uiSlotItem -> buildSlot(uiSlotItem!!, binding.ivNoiseGate, binding.tvNoiseGate) }
        vm.slotCompressor.observe(viewLifecycleOwner) { uiSlotItem -> buildSlot(uiSlotItem!!, binding.ivCompressor, binding.tvCompressor) }
        vm.slotWah.observe(viewLifecycleOwner) { uiSlotItem -> buildSlot(uiSlotItem!!, binding.ivWah,binding.tvWah) }
        vm.slotAmp.observe(viewLifecycleOwner) { uiSlotItem -> buildSlot(uiSlotItem!!, binding.ivAmp, binding.tvAmp, binding.llAmp) }
        vm.slotCab.observe(viewLifecycleOwner) { uiSlotItem -> buildSlot(uiSlotItem!!, binding.ivCab, binding.tvCab, binding.llCab) }
        vm.slotMod.observe(viewLifecycleOwner) { uiSlotItem -> buildSlot(uiSlotItem!!, binding.ivMod, binding.tvMod) }
        vm.slotDelay.observe(viewLifecycleOwner) { uiSlotItem -> buildSlot(uiSlotItem!!, binding.ivDelay, binding.tvDelay) }
        vm.slotReverb.observe(viewLifecycleOwner) { uiSlotItem -> buildSlot(uiSlotItem!!, binding.ivReverb, binding.tvReverb) }
        vm.anySlotChanged.observe(viewLifecycleOwner) { anySlotChanged ->

            val gSaveArea = binding.gSaveArea
            // invisible rather than gone, so the hidden save area still takes layout space.
            if (anySlotChanged) {
                gSaveArea.visible()
            } else {
                gSaveArea.invisible()
            }

        }
    }

    override fun onResume() {
        super.onResume()
        // Refetches so the slots reflect changes made elsewhere, such as on the slot detail
        // screen.
        vm.fetchPreset()
    }

    /**
     * Example: a bypassed slot gets ty = -16 dp and is raised, while an active slot gets 0.
     * Without a container, the offset goes to iv and tv separately.
     */
    private fun buildSlot(
        item: UiMiniSlotItem,
        iv: ImageView,
        tv: TextView,
        container: ViewGroup? = null
    ) {
        //add line
        val line = binding.gLine
        // The divider is shown on any slot update.
        line.visible()


        //translateY
        val ty = if (item.isBypass || item.resIds == null) (-16).dp().toFloat() else 0f
        //image
        val resId = item.resIds ?: return
        // Because of the early return above, only isBypass chooses this branch. Black at 60%
        // opacity with SRC_ATOP darkens only the image's drawn pixels.
        if (item.resIds == null || item.isBypass) {
            iv.setImageResource(resId.imgWithKnob)
            iv.setColorFilter(
                iv.context.getColor(R.color.common_black).withOpacity(0.6f),
                PorterDuff.Mode.SRC_ATOP
            )
        } else {
            iv.setImageResource(resId.imgWithKnob)
            iv.clearColorFilter()
        }
        if (container == null) {
            iv.translationY = ty
        }

        //event
        val gestureDetector = GestureDetector(
            requireContext(),
            SwipeGestureListener(
                onSwipeUp = {
                    ViewUtils.doPerformHapticFeedback(iv)
                    vm.setSlotByPass(item.source, true)
                },
                onSwipeDown = {
                    ViewUtils.doPerformHapticFeedback(iv)
                    vm.setSlotByPass(item.source, false)
                },
                onTap = {
                    ViewUtils.doPerformHapticFeedback(iv)
                    SlotDetailActivity.launch(
                        requireContext(),
                        rootVm.device?.uuid!!,
                        rootVm.chNum,
                        pPresetId,
                        item.source,
                        vm.findSavedSlotItem(item.source.slotId)
                    )
                },
                onScroll = {
                    iv.parent.requestDisallowInterceptTouchEvent(true)
                }
            ),
        )
        // Each update builds a new detector that captures the latest item and replaces the
        // previous touch listener. onScroll stops the parent from intercepting the rest of the
        // gesture.
        iv.setOnTouchListener { _, motionEvent ->
            gestureDetector.onTouchEvent(motionEvent!!)
        }
        //name
        tv.setTextColor(requireContext().getColor(if (item.isEdited) R.color.fg_activate else if (item.isBypass) R.color.fg_disabled else R.color.fg_primary))
        // In the text color set just before, edited takes priority over bypassed, and primary is
        // used otherwise.
        tv.text = getString(resId.name)
        if (container == null) {
            tv.translationY = ty
        }
        if (container != null) {
            container.translationY = ty
        }
    }
}
