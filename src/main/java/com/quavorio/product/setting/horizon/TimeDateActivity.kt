/*
 * Shows a time-and-date screen where the user picks how the clock is synchronised, through a radio
 * group backed by TimeDateViewModel. User choices go from the group's checked-change listener to
 * the view model as SetTimeSync events. The view model's screenData flow comes back through
 * observeUiState into updateScreen, which sets the checked button. The pressed-state test in the
 * listener is what keeps those view-model-driven updates from being sent back as new events.
 */
package com.quavorio.product.setting.horizon

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.ActivityTimeDateHorizonBinding
import com.quavorio.log.Logger
import com.quavorio.widget.AppCompatBaseActivity
import kotlinx.coroutines.launch

class TimeDateActivity : AppCompatBaseActivity() {

    companion object {
        const val TAG = "TimeDateActivity"
        const val BUNDLE_UUID = "UUID"

        /**
         * Starts this screen with the given uuid in its extras under BUNDLE_UUID.
         */
        fun launch(act: Activity, uuid: String) {
            act.startActivity(
                Intent(act, TimeDateActivity::class.java).apply {
                    putExtras(bundleOf(BUNDLE_UUID to uuid))
                }
            )
        }
    }

    private val vm by viewModels<TimeDateViewModel>()

    /**
     * Inflated on first access, which happens in setContentView in onCreate.
     */
    private val binding by lazy { ActivityTimeDateHorizonBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        buildAppbar()
        buildOption()
        observeUiState()
    }

    private fun buildAppbar() {
        binding.appbar.tvTitle.text = getString(R.string.time_and_date)
        binding.appbar.ivLeading.setOnClickListener { finish() }
    }

    private fun buildOption() {
        // Builds a pair of whether the checked button is currently pressed by the user and the
        // matching TimeSync. A check set in code by updateScreen arrives with the button not
        // pressed, so it is not sent back to the view model.
        binding.rgTimeSync.setOnCheckedChangeListener { group, checkedId ->
            val timeSync = when(checkedId) {
                // The also block only logs and passes the enum value through unchanged.
                binding.rbNoSync.id -> binding.rbNoSync.isPressed to TimeDateViewModel.TimeSync.NoAutoSync.also {
                    Logger.d(TAG, "rbNoSync isPressed=${binding.rbNoSync.isPressed}")
                }
                binding.rbSyncPhone.id -> binding.rbSyncPhone.isPressed to TimeDateViewModel.TimeSync.AutoSyncWithMobileDevice.also {
                    Logger.d(TAG, "rbSyncPhone isPressed=${binding.rbSyncPhone.isPressed}")
                }
                binding.rbAutoSyncDab.id -> binding.rbAutoSyncDab.isPressed to TimeDateViewModel.TimeSync.AutoSyncWithDAB.also {
                    Logger.d(TAG, "rbAutoSyncDab isPressed=${binding.rbAutoSyncDab.isPressed}")
                }
                else -> false to TimeDateViewModel.TimeSync.UnKnow
            }
            // Any id outside the three buttons yields false, so UnKnow is never sent.
            if (timeSync.first){
                vm.handEvent(TimeDateViewModel.Event.SetTimeSync(timeSync.second))
            }
        }
    }

    private fun observeUiState() {
        // Collection runs in lifecycleScope and stops when the activity is destroyed.
        lifecycleScope.launch {
            vm.screenData.collect {
                Logger.i(TAG, "screenData=$it")
                // Used as an expression so that every ScreenData type must be handled
                return@collect when (it) {
                    is TimeDateViewModel.ScreenData.Loading -> {
                        /* loading status*/
                    }

                    is TimeDateViewModel.ScreenData.Success -> updateScreen(it)
                }
            }
        }
    }

    private fun updateScreen(screenData: TimeDateViewModel.ScreenData.Success) {
        // The DAB option is hidden entirely when the state reports no DAB support.
        binding.rbAutoSyncDab.visibility = if (screenData.hasAutoSyncWithDAB) View.VISIBLE else View.GONE
        when (screenData.timeSync) {
            TimeDateViewModel.TimeSync.NoAutoSync -> binding.rbNoSync.isChecked = true
            TimeDateViewModel.TimeSync.AutoSyncWithDAB -> binding.rbAutoSyncDab.isChecked = true
            TimeDateViewModel.TimeSync.AutoSyncWithMobileDevice -> binding.rbSyncPhone.isChecked = true
            else -> Unit
        }
    }

}
