/*
 * Shows and edits bedtime settings: an on/off switch, a brightness seekbar and a list of bedtime
 * periods. Every user action becomes a SetBedtimeViewModel event sent through handEvent, and the
 * view reflects state only by collecting vm.screenData. Period list clicks arrive on
 * vm.itemClickFlow. Depending on the click type, the activity either activates a period with its
 * stored times or opens the one shared time picker to change its start or end. Callers open it
 * through launch, which passes a uuid extra.
 */
package com.quavorio.product.controls.screendisplay.horizon

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.ActivitySetbedtimeBinding
import com.quavorio.log.Logger
import com.quavorio.product.controls.screendisplay.horizon.dialog.BedtimeDurationPickerDialog
import com.quavorio.widget.AppCompatBaseActivity
import kotlinx.coroutines.launch

class SetBedtimeActivity : AppCompatBaseActivity() {
    private val binding by lazy { ActivitySetbedtimeBinding.inflate(layoutInflater) }
    val vm by viewModels<SetBedtimeViewModel>()
    private fun updateScreen(screenData: SetBedtimeViewModel.ScreenData.Success) {

        // Setting isChecked here also fires the switch listener, but buildBedtimeSwitch only
        // forwards pressed changes, so this update is not echoed back as an event.
        binding.bedtimeSwitch.isChecked = screenData.isBedtimeActive

        binding.bedtimeBrightnessSeekbar.setCurrentValue(screenData.bedtimeBrightness)

        // While bedtime is off, the seekbar ignores touches and the whole layout is drawn at half
        // opacity.
        binding.bedtimeBrightnessSeekbar.setDisableTouch(!screenData.isBedtimeActive)

        binding.layoutRoot.alpha = if (screenData.isBedtimeActive) 1.0f else 0.5f


        adapter.submitList(screenData.bedtimeStatusList)
    }

    /**
     * Created with the activity and reused, so each Success state only submits a new list to the
     * same adapter.
     */
    private val adapter = BedtimePeriodItemAdapter()


    /**
     * One picker instance serves both start and end edits; its callback is replaced on every
     * click.
     */
    private var dialogStartTime: BedtimeDurationPickerDialog? = null
    /**
     * The dialog is created before observeUiState starts collecting, so the first click can
     * already open it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        dialogStartTime = BedtimeDurationPickerDialog(this)
        buildAppbar()
        buildBedtimeSwitch()
        buildScreenBrightness()
        buildRecycleView()
        observeUiState()
    }

    /**
     * Dismisses any open picker and drops the reference, so the dialog is not kept past the
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()

        dialogStartTime?.dismiss()

        dialogStartTime = null
    }

    private fun buildScreenBrightness() {
        // The seekbar value is passed through toInt before it is sent as the brightness event.
        binding.bedtimeBrightnessSeekbar.onValueChange = {
            vm.handEvent(
                SetBedtimeViewModel.Event.SetBedtimeBrightnessEvent(
                    it.toInt()
                )
            )
        }
    }

    private fun buildAppbar() {
        binding.appbar.tvTitle.text = getString(R.string.set_bedtime)
        binding.appbar.ivLeading.setOnClickListener {
            finish()
        }
    }

    private fun buildRecycleView() {

        // With no item animator, each submitted list is shown without change animations.
        binding.recycleView.itemAnimator = null

        binding.recycleView.layoutManager = LinearLayoutManager(
            this, LinearLayoutManager.VERTICAL, false
        )

        binding.recycleView.adapter = adapter
    }

    private fun buildBedtimeSwitch() {
        binding.bedtimeSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            // Only react to user interaction, not to programmatic updates
            if (buttonView.isPressed) {
                vm.handEvent(SetBedtimeViewModel.Event.SetBedtimeActiveEvent(isChecked))
            }
        }
    }

    private fun observeUiState() {
        // Each flow gets its own coroutine because collect suspends until lifecycleScope is
        // cancelled on destroy.
        lifecycleScope.launch {
            vm.screenData.collect {
                Logger.d(
                    TAG,
                    "screenData=$it",
                )
                when (it) {
                    is SetBedtimeViewModel.ScreenData.Loading -> {
                        // nothing to render while loading
                    }

                    is SetBedtimeViewModel.ScreenData.Success -> updateScreen(it)
                }
            }
        }

        lifecycleScope.launch {
            vm.itemClickFlow.collect {
                Logger.d(
                    TAG,
                    "list click=$it",
                )
                when (it.type) {
                    ItemClickType.Index -> {
                        // A period that is already On ignores index clicks. Other periods are
                        // activated by resending their current start and end times unchanged.
                        if (it.mode.bedtimeStatus == BedtimeStatus.On) {
                            return@collect
                        }
                        // Pairs are (hour, minute): first and second go to the picker's show and
                        // line up with its h and m callback values.
                        val start = vm.getToBeActiveStartTime(it.mode.statusType.value)
                        val end = vm.getToBeActiveEndTime(it.mode.statusType.value)
                        vm.handEvent(
                            SetBedtimeViewModel.Event.SetBedtimeDurationEvent(
                                start.first,
                                start.second,
                                end.first,
                                end.second,
                                it.mode.statusType.value
                            )
                        )
                    }

                    ItemClickType.Start -> {
                        val start = vm.getToBeActiveStartTime(it.mode.statusType.value)
                        val end = vm.getToBeActiveEndTime(it.mode.statusType.value)
                        dialogStartTime?.show(start.first, start.second)
                        // The end time is captured at click time. For example, with start (22,0)
                        // and end (7,0), picking 23:30 sends (23,30,7,0,type).
                        dialogStartTime?.onTimeCallback = { h, m ->
                            vm.handEvent(
                                SetBedtimeViewModel.Event.SetBedtimeDurationEvent(
                                    h,
                                    m,
                                    end.first,
                                    end.second,
                                    it.mode.statusType.value
                                )
                            )
                        }
                    }

                    ItemClickType.End -> {
                        val start = vm.getToBeActiveStartTime(it.mode.statusType.value)
                        val end = vm.getToBeActiveEndTime(it.mode.statusType.value)
                        dialogStartTime?.show(end.first, end.second)
                        // Mirrors the Start case: the picked time replaces only the end, and the
                        // start captured at click time is kept.
                        dialogStartTime?.onTimeCallback = { h, m ->
                            vm.handEvent(
                                SetBedtimeViewModel.Event.SetBedtimeDurationEvent(
                                    start.first,
                                    start.second,
                                    h,
                                    m,
                                    it.mode.statusType.value
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Extra key under which launch stores the uuid.
         */
        const val BUNDLE_UUID = "UUID"

        const val TAG = "SetBedtimeActivity"
        /**
         * Builds an explicit intent carrying the uuid extra and starts this activity from the
         * given one.
         */
        fun launch(act: Activity, uuid: String) {
            val bundle = bundleOf(
                BUNDLE_UUID to uuid,
            )
            val intent = Intent(act, SetBedtimeActivity::class.java)
            intent.putExtras(bundle)
            act.startActivity(intent)
        }
    }
}
