/*
 * Shows a horizontal list of slot algorithms and, for the selected one, exactly one of three
 * detail views (Classic, Amp, Cab), with the app bar title and subtitle taken from that algorithm.
 * Screen state comes from SlotDetailViewModel in two ways: the slotDetailItems LiveData re-renders
 * on each change, and eventStream, when it emits Exit, closes this screen. On the Classic and Amp
 * views, pressing a knob opens an AdjustSlotValueDialog on a copy of that value. Every later touch
 * event is forwarded to the dialog's control, and the dialog is dismissed on release or cancel.
 */
package com.quavorio.partyband.guitarpreset

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View

import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.quavorio.dp
import com.quavorio.bar.app.databinding.ActivitySlotDetailBinding
import com.quavorio.partyband.guitarpreset.widget.UiSlotValue
import com.quavorio.partyband.micsensitivity.SpaceItemDecoration
import com.quavorio.partylight.util.gone
import com.quavorio.partylight.util.invisible
import com.quavorio.partylight.util.visible
import com.quavorio.utils.ViewUtils
import com.quavorio.v5protocol.bean.devinfofeat.SlotValue
import com.quavorio.v5protocol.bean.devinfofeat.V5ChannelNumber
import com.quavorio.v5protocol.bean.devinfofeat.V5SlotItem
import com.quavorio.widget.AppCompatBaseActivity

import kotlinx.coroutines.launch

class SlotDetailActivity : AppCompatBaseActivity() {

    val vm by viewModels<SlotDetailViewModel>()
    val binding by lazy { ActivitySlotDetailBinding.inflate(layoutInflater) }

    companion object {
        /**
         * bundleOf only accepts types a Bundle can store, so chNum and the slot items must be of a
         * storable type or the call throws; null slot items are stored as null extras.
         */
        fun launch(
            context: Context,
            uuid: String,
            chNum: V5ChannelNumber,
            presetId: Int,
            slotItem: V5SlotItem?,
            savedSlotItem: V5SlotItem?
        ) {
            val bundle = bundleOf(
                "uuid" to uuid,
                "chNum" to chNum,
                "presetId" to presetId,
                "slotItem" to slotItem,
                "savedSlotItem" to savedSlotItem
            )
            context.startActivity(
                Intent(context, SlotDetailActivity::class.java)
                    .apply { bundle?.let { this.putExtras(it) } }
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.appbar.ivLeading.setOnClickListener { finish() }
        buildRv()
        observeModel()
    }

    private fun buildRv() {
        binding.rvAlgorithmList.apply {
            // Lays out the algorithm cards left to right, with 12dp spacing added by the
            // decoration below.
            layoutManager = LinearLayoutManager(this@SlotDetailActivity, RecyclerView.HORIZONTAL, false)
            adapter = SlotDetailAdapter(this@SlotDetailActivity)
            // With no item animator, changes to the selection redraw the cards at once, without
            // change animations.
            itemAnimator = null
            addItemDecoration(SpaceItemDecoration(12.dp()))
        }
    }

    private fun observeModel() {
        vm.slotDetailItems.observe(this@SlotDetailActivity) {
            // If no item is selected, the whole update is skipped and the views keep their
            // previous state.
            val selectItem = it.firstOrNull { it.isSelect } ?: return@observe
            // Each detail view is shown only when its type matches, so an algorithm outside the
            // three types leaves all of them hidden.
            val uiAlgorithm = selectItem.id.uiType()
            binding.gpsdvClassic.apply {
                if (uiAlgorithm == UiAlgorithmType.Classic) {
                    visible()
                    buildGpsvClassic(selectItem)
                } else {
                    invisible()
                }
            }
            binding.gpsdvAmp.apply {
                if (uiAlgorithm == UiAlgorithmType.Amp) {
                    visible()
                    buildGpsvAmp(selectItem)
                } else {
                    invisible()
                }
            }
            binding.gpsdvCab.apply {
                if (uiAlgorithm == UiAlgorithmType.Cab) {
                    visible()
                    buildGpsvCab(selectItem)
                } else {
                    invisible()
                }
            }

            val uis = selectItem.id.resIds()
            binding.appbar.apply {
                tvTitle.text = getString(uis.name)
                tvSubTitle.apply {
                    // `also` returns the non-null subtitle, so gone() runs only when there is no
                    // subtitle.
                    uis.subtitle
                        ?.also {
                            visible()
                            text = getString(it)
                        } ?: gone()
                }
            }
        }

        // The collection runs in lifecycleScope, so it is tied to this activity's lifecycle;
        // events other than Exit are ignored.
        lifecycleScope.launch {
            vm.eventStream.collect {
                when (it) {
                    SDVMEvent.Exit -> {
                        // With false, activities above GuitarPresetActivity are finished but
                        // GuitarPresetActivity itself stays open.
                        ActivityUtils.finishToActivity(GuitarPresetActivity::class.java, false)
                    }

                    else -> {}
                }
            }
        }
    }

    private fun buildGpsvClassic(selectItem: SlotDetailItem) {
        binding.gpsdvClassic.apply {
            algorithm = selectItem.id
            setValues(selectItem.uiValues)
            onKnobTouch = { uiSlotValue, motionEvent ->
                onKnobTouch(binding.gpsdvClassic, uiSlotValue, motionEvent)
            }
        }
    }

    private fun buildGpsvAmp(selectItem: SlotDetailItem) {
        binding.gpsdvAmp.apply {
            algorithm = selectItem.id
            setValues(selectItem.uiValues)
            onKnobTouch = { uiSlotValue, motionEvent ->
                onKnobTouch(this, uiSlotValue, motionEvent)
            }
        }
    }

    private fun onKnobTouch(v: View, slotValue: UiSlotValue, event: MotionEvent) {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                ViewUtils.doPerformHapticFeedback(v)
                // Serialising to JSON and back gives the dialog its own SlotValue, so changes made
                // in the dialog do not touch the object held by the UiSlotValue.
                val finalValue =
                    GsonUtils.fromJson<SlotValue>(
                        GsonUtils.toJson(slotValue.value),
                        SlotValue::class.java
                    )
                // The reference is kept so that the move, up and cancel events of the same gesture
                // reach this dialog.
                adjustSlotValueDialog =
                    AdjustSlotValueDialog(finalValue, vm::onSlotValueAdjust).apply {
                        show(supportFragmentManager, null)
                    }
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                adjustSlotValueDialog?.dismiss()
            }
        }
        // Every event, including the DOWN that opened the dialog, goes to the dialog's vsv, so
        // dragging on the knob moves the dialog's control.
        adjustSlotValueDialog?.binding?.vsv?.mockOnTouchEvent(event)
    }

    private var adjustSlotValueDialog: AdjustSlotValueDialog? = null

    /**
     * The Cab view only gets its algorithm; it gets no values and no knob handler, so touching it
     * never opens the adjust dialog.
     */
    private fun buildGpsvCab(selectItem: SlotDetailItem) {
        binding.gpsdvCab.apply {
            algorithm = selectItem.id
        }
    }
}
