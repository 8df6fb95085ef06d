/*
 * Runs a looper recording screen for one device, whose uuid comes from the launching intent. The
 * view model lives in LooperViewModelStoreOwner rather than in the activity, so it outlives the
 * screen. A back press either finishes while keeping the root view for the next open, or calls
 * exitLooper, which clears that store. observeModel turns one-shot events and LiveData updates
 * into looper view, record button and control row changes for each LooperState. initViews routes
 * clicks to model calls and confirmation sheets, and onCreate sets the content before either runs.
 */
package com.quavorio.partyband.looper

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.ActivityLooperBinding
import com.quavorio.partylight.util.debounceClick
import com.quavorio.partylight.util.gone
import com.quavorio.partylight.util.invisible
import com.quavorio.partylight.util.visible
import com.quavorio.webview.DeviceControlHybridActivity
import com.quavorio.widget.AppCompatBaseActivity
import com.quavorio.widget.ComponentBottomSheet
import com.galsaza.view.pagesmsccontent.showToast
import java.util.Locale
import kotlinx.coroutines.launch

class LooperActivity : AppCompatBaseActivity() {

    /**
     * Uses the shared store owner, so an existing LooperViewModel is returned as is and the
     * factory, with its uuid or an empty string, only builds one when the store holds none.
     */
    private val vm: LooperViewModel by lazy {
        ViewModelProvider(
            LooperViewModelStoreOwner, LooperViewModelFactory(
                intent.getStringExtra("uuid") ?: ""
            )
        )[LooperViewModel::class.java]
    }

    // Reuse the root view kept by the view model when the page is reopened
    private val binding: ActivityLooperBinding by lazy {
        // A kept root view is rebound instead of inflated, so the views keep their drawn layers
        // and sizes across reopenings.
        vm.rootView?.let { ActivityLooperBinding.bind(it) }
            ?: ActivityLooperBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        observeModel()
        initViews()
    }

    override fun onBackPressed() {
        // Assumes the state LiveData already holds a value; the non-null assertion throws
        // otherwise.
        when (vm.state.value!!) {
            is LooperState.PlayingFreehand -> {
                // Keeps the root view and leaves the store intact, so the loop model survives this
                // finish and the next launch rebinds the same views.
                vm.rootView = binding.root
                this@LooperActivity.finish()
            }

            is LooperState.CountingDown,
            LooperState.RecordingDrumMetronome,
            is LooperState.RecordingFreehand -> {
                // During a count-down or recording, confirming the sheet cancels the take instead
                // of undoing a layer.
                showUndoDialog { vm.cancelRecord() }
            }

            // From the initial state, back leaves the looper entirely and drops the model.
            LooperState.Init -> exitLooper()

            // Back is ignored while a drum or metronome preview plays.
            LooperState.DrumMetronPreview -> {}

            is LooperState.PlayingDrumMetronome -> {
                // A drum or metronome loop with a recorded layer is kept like freehand; with only
                // the base loop, back offers to clear it.
                if (vm.hasRecordedLayer) {
                    vm.rootView = binding.root
                    this@LooperActivity.finish()
                } else {
                    showDeleteDialog()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the kept root from this activity's content parent; a view can have only one
        // parent, so without this the next setContentView of the same view would fail.
        vm.rootView?.let {
            (it.parent as? ViewGroup)?.removeView(it)
        }
    }

    /**
     * Holds the latest undo sheet so the state observer can dismiss it once playback resumes.
     */
    private var undoDialog: ComponentBottomSheet? = null

    private fun exitLooper() {
        // Finishes the activities above DeviceControlHybridActivity, which stays open.
        ActivityUtils.finishToActivity(DeviceControlHybridActivity::class.java, false)
        // Clearing the store makes the next launch build a new model for its uuid.
        LooperViewModelStoreOwner.clear()
    }

    private fun observeModel() {
        lifecycleScope.launch {
            // Collection runs for as long as the activity's lifecycle scope.
            vm.event.collect { event ->
                when (event) {
                    LVMEvent.ForceExit -> {
                        showToast(getString(R.string.device_is_taking_control))
                        exitLooper()
                    }

                    is LVMEvent.AddDrumMetron -> {
                        // Launched separately so the collector keeps receiving events while the
                        // setting screen is open; its result completes the deferred carried by the
                        // event, which the model waits on.
                        lifecycleScope.launch {
                            val result = DrumSettingActivity.launch(
                                this@LooperActivity,
                                vm.device?.uuid ?: "",
                                vm.prepareData.value?.isDrum ?: true
                            )
                            event.result.complete(result)
                        }
                    }
                }
            }
        }

        vm.state.observe(this) {
            // Called on every state change because the drum panel is shown only in Init.
            buildClDrum(vm.prepareData.value, it)
            when (it) {
                LooperState.DrumMetronPreview -> Unit
                LooperState.Init -> {
                    binding.lv.apply {
                        reset()
                        // Assumes curDrumMetronomeBar already has a value when the state returns
                        // to Init.
                        changeDrumBarSize(vm.curDrumMetronomeBar.value!!)
                    }
                    binding.tvRecordTime.visible()
                    binding.looperBarsView.invisible()
                    binding.lrb.state = LRBState.IdleRecord
                    binding.llControls.invisible()
                }

                is LooperState.PlayingDrumMetronome -> {
                    binding.lv.apply {
                        startDrumPlay()
                        if (it.needRemoveLayer) {
                            // A state flagged needRemoveLayer also drops the last layer from the
                            // view, mirroring an undo done in the model.
                            undo()
                        }
                    }
                    binding.tvRecordTime.invisible()
                    binding.looperBarsView.let { barsView ->
                        if (it.layerCount <= 0) {
                            barsView.visible()
                        } else {
                            barsView.invisible()
                        }
                    }
                    binding.lrb.state = if (it.layerCount <= 0) LRBState.IdleRecord else LRBState.IdleOverdub
                    binding.llControls.visible()
                    binding.llUndo.let { ll ->
                        if (it.layerCount <= 0 || it.isAfterUndo) {
                            ll.gone()
                        } else {
                            ll.visible()
                        }
                    }
                    binding.llPlay.visible()
                    binding.llDelete.visible()
                    // Entering playback closes any undo sheet left open during recording.
                    undoDialog?.dismiss()
                }

                LooperState.RecordingDrumMetronome -> {
                    binding.lv.apply {
                        startDrumRecord()
                    }
                    binding.tvRecordTime.invisible()
                    binding.looperBarsView.invisible()
                    binding.lrb.startRecordWithAnimation(getString(R.string.start))
                    binding.llControls.invisible()
                }

                is LooperState.RecordingFreehand -> {
                    binding.lv.apply {
                        startFreeHandRecord()
                    }
                    binding.tvRecordTime.let { tv ->
                        if (it.hasRecordedLayer) {
                            tv.invisible()
                        } else {
                            tv.visible()
                        }
                    }
                    binding.looperBarsView.invisible()
                    binding.lrb.let { lrb ->
                        if (it.hasRecordedLayer) {
                            lrb.startRecordWithAnimation(getString(R.string.start))
                        } else {
                            lrb.state = LRBState.Recording
                        }
                    }
                    binding.llControls.invisible()
                }

                is LooperState.PlayingFreehand -> {
                    binding.lv.apply {
                        startFreeHandPlay()
                        if (it.needRemoveLayer) {
                            undo()
                        }
                    }
                    binding.tvRecordTime.invisible()
                    binding.looperBarsView.invisible()
                    binding.lrb.state = LRBState.IdleOverdub
                    binding.llControls.visible()
                    binding.llUndo.let { ll ->
                        if (it.layerCount <= 1) {
                            ll.gone()
                        } else {
                            ll.visible()
                        }
                    }
                    binding.llPlay.visible()
                    binding.llDelete.visible()
                    undoDialog?.dismiss()
                }

                is LooperState.CountingDown -> {
                    binding.lv.let { lv ->
                        if (it.isFreehand) lv.startFreehandCountingDown()
                        else lv.startDrumCountingDown()
                    }
                    binding.tvRecordTime.invisible()
                    binding.looperBarsView.invisible()
                    // The button's count-down starts from the remaining time carried by the state.
                    binding.lrb.startCountingDown(it.remainingMs)
                    binding.llControls.invisible()
                }
            }
        }

        vm.curDrumMetronomeBar.observe(this) {
            binding.lv.changeDrumBarSize(it)
        }

        vm.looperBars.observe(this) {
            binding.looperBarsView.setData(it)
        }

        vm.prepareData.observe(this) {
            buildClDrum(it, vm.state.value)
        }

        vm.totalDurationMs.observe(this) {
            binding.lv.apply {
                totalDurationMs = it
            }
        }

        vm.isPlaying.observe(this) {
            if (it) {
                binding.ivRecordPlay.setImageResource(R.drawable.ic_pause28)
                binding.tvLoopPlay.text = getString(R.string.pause)
            } else {
                binding.ivRecordPlay.setImageResource(R.drawable.ic_play28)
                binding.tvLoopPlay.text = getString(R.string.play)
            }
        }

        // A plain callback rather than an observer, so each new activity replaces the previous
        // one's lambda.
        vm.onCursorUpdate = { positionPercent ->
            binding.lv.updateCursorByFraction(positionPercent.toFloat())
        }

        vm.recordDurationMs.observe(this) {
            // Milliseconds are shown as seconds with two decimals, e.g. 1234 becomes "1.23s";
            // Locale.US keeps the dot separator.
            binding.tvRecordTime.text = String.format(Locale.US, "%.2f", it.toFloat() / 1000) + "s"
        }
    }

    private fun initViews() {
        binding.appbar.tvTitle.text = getString(R.string.title_guitar_looper)
        binding.appbar.ivLeading.debounceClick {
            // The toolbar back icon runs the same state-based back handling.
            onBackPressed()
        }
        binding.btnDrum.debounceClick {
            vm.switchActiveDrumMetronome(true)
            // After switching between drum and metronome, the bars view's layout manager is
            // removed.
            binding.looperBarsView.removeLayoutManager()
        }
        binding.btnMetronome.debounceClick {
            vm.switchActiveDrumMetronome(false)
            binding.looperBarsView.removeLayoutManager()
        }
        // Trim gestures on the freehand loop are passed straight to the model.
        binding.lv.onFreehandTrim = vm::freehandTrim
        binding.lrb.onClick = {
            vm.onRecordBtnClick()
        }
        binding.llUndo.debounceClick {
            showUndoDialog()
        }
        binding.llDelete.debounceClick {
            showDeleteDialog()
        }
        binding.llPlay.debounceClick {
            vm.togglePlay()
        }
    }

    /**
     * The message depends on the content: any recorded layer clears the whole looper, otherwise it
     * names the drum or metronome base by isDrum.
     */
    private fun showDeleteDialog() {
        ComponentBottomSheet(
            this,
            getString(
                when {
                    vm.hasRecordedLayer -> R.string.clean_looper
                    vm.prepareData.value?.isDrum == true -> R.string.are_you_sure_to_clear_the_drum_base
                    else -> R.string.are_you_sure_to_clear_the_metronome_base
                }
            ),
            {
                vm.delete()
            },
            action1Text = getString(R.string.clear)
        ).show()
    }

    /**
     * Undo is the default action; the back-press path passes cancelRecord instead.
     */
    private fun showUndoDialog(doSomething: () -> Unit = { vm.undo() }) {
        ComponentBottomSheet(
            this,
            getString(R.string.looper_undo_remind),
            doSomething,
            action1Text = getString(R.string.undo)
        ).also {
            it.show()
            undoDialog = it
        }
    }

    private fun buildClDrum(p: PrepareData?, state: LooperState?) {
        // The panel shows only in Init with prepare data that supports a drum or a metronome;
        // missing data or any other state hides it.
        if (p != null && (p.drumSupport || p.metronomeSupport) && state == LooperState.Init) {
            binding.clDrum.visible()
            // add
            binding.tvAdd.debounceClick {
                vm.addDrumMetronomeLayer()
            }
            // drum & metronome
            binding.btnDrum.tag = Pair(p.isDrum, p.drumSupport)
            binding.btnMetronome.tag = Pair(!p.isDrum, p.metronomeSupport)
            listOf(binding.btnDrum, binding.btnMetronome).forEach {
                // The unchecked cast relies on both tags having just been set above.
                val tag = it.tag as Pair<Boolean, Boolean>
                it.background =
                    if (tag.first) {
                        if (tag.second) getDrawable(R.drawable.radius_round_bg_inverse)
                        else getDrawable(R.drawable.radius_round_bg_disable)
                    } else {
                        null
                    }
                it.setTextColor(
                    when (tag.first) {
                        true -> when (tag.second) {
                            true -> getColor(R.color.fg_inverse)
                            false -> getColor(R.color.fg_disabled)
                        }

                        false -> when (tag.second) {
                            true -> getColor(R.color.fg_secondary)
                            false -> getColor(R.color.fg_disabled)
                        }
                    }
                )
            }
        } else {
            binding.clDrum.invisible()
        }
    }

    companion object {

        /**
         * Puts the uuid under the same "uuid" key the view model factory reads.
         */
        fun launch(context: Context, uuid: String) {
            val bundle = bundleOf("uuid" to uuid)
            val intent = Intent(context, LooperActivity::class.java)
            if (bundle != null)
                intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

}
