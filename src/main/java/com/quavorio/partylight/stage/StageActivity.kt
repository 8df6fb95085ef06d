/*
 * Drives a stage screen whose view state follows the view model's stageState LiveData, while the
 * view model does the start, restart, save and cancel work. Start and restart launch suspending
 * view-model calls and show a sliding error banner when those calls return false. Done locks the
 * screen while the save runs, then either opens StageResultActivity and closes this screen, or
 * unlocks the screen and shows the error banner. Back handling checks the save job and the current
 * stage state, so leaving mid-stage needs confirmation and leaving mid-save does nothing.
 */
package com.quavorio.partylight.stage

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.ActivityStageBinding
import com.quavorio.partylight.util.gone
import com.quavorio.partylight.util.invisible
import com.quavorio.partylight.util.visible
import com.quavorio.partylight.widget.CommBottomSheet
import com.quavorio.utils.Utils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class StageActivity : AppCompatActivity() {
    private val binding by lazy { ActivityStageBinding.inflate(layoutInflater) }

    internal val vm: StageViewModel by viewModels()

    /**
     * Holds the latest save coroutine so that onBackClick can ignore back presses while it is
     * still active.
     */
    private var savingStageJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        Utils.decorateHarmanWindow(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        buildView()
        observeModel()
    }

    private fun buildView() {
        binding.appbar.ivLeading.setOnClickListener {
            onBackClick()
        }

        binding.appbar.ivAction.setImageResource(R.drawable.ptl_icon_partylight_info)
        binding.appbar.ivAction.setOnClickListener {
            StageGuideDialog(this).show()
        }

        // Both buttons launch in lifecycleScope, so the suspending calls are cancelled if the
        // activity is destroyed.
        binding.tvStart.setOnClickListener {
            lifecycleScope.launch {
                if (!vm.startStage()) {
                    showError()
                }
            }
        }

        binding.tvRestart.setOnClickListener {
            lifecycleScope.launch {
                if (!vm.restartStage()) {
                    showError()
                }
            }
        }

        binding.llDone.setOnClickListener {
            onDoneClick()
        }
    }

    override fun onBackPressed() {
        onBackClick()
    }

    private fun onDoneClick() {
        // vLock and progress stay visible for the whole save, and each result branch hides them
        // again.
        savingStageJob = lifecycleScope.launch {
            binding.vLock.visible()
            binding.progress.visible()

            when (val result = vm.saveStage()) {
                // These three results all continue to the result screen, passing the result as
                // "stageRet" and the device uuid as "uid". finish() then removes this screen from
                // the back stack.
                StageSaveResult.NO_STICK_HANDEL,
                StageSaveResult.NOT_ENOUGH,
                StageSaveResult.SUCCESS -> {
                    binding.vLock.gone()
                    binding.progress.gone()
                    val intent = Intent(this@StageActivity, StageResultActivity::class.java)
                    intent.putExtras(bundleOf("stageRet" to result, "uid" to vm.mainDev.uuid))
                    startActivity(intent)
                    finish()
                }

                StageSaveResult.OTHER_ERROR -> {
                    binding.vLock.gone()
                    binding.progress.gone()
                    showError()
                }
            }
        }
    }

    private fun observeModel() {
        // Idle shows the start button and the info action and hides gStaging. Every other state
        // does the reverse.
        vm.stageState.observe(this) { stageState ->
            val gStaging = binding.gStaging
            if (stageState == StageState.Idle) {
                gStaging.invisible()
            } else {
                gStaging.visible()
            }

            val tvStart = binding.tvStart
            if (stageState == StageState.Idle) {
                tvStart.visible()
            } else {
                tvStart.invisible()
            }

            val ivAction = binding.appbar.ivAction
            if (stageState == StageState.Idle) {
                ivAction.visible()
            } else {
                ivAction.invisible()
            }

            binding.tvDesc.text = getString(
                if (stageState == StageState.Idle) R.string.ptl_press_start else R.string.ptl_press_start2
            )

            // In Idle the first animation plays once. In any other state the second animation
            // loops until the state changes.
            binding.lav.run {
                if (stageState == StageState.Idle) {
                    this.setAnimation(R.raw.ptl_how_to_stage)
                    this.loop(false)
                } else {
                    this.setAnimation(R.raw.ptl_how_to_stage2)
                    this.loop(true)
                }
            }
            binding.lav.playAnimation()
        }
    }

    private fun onBackClick() {
        if (savingStageJob?.isActive == true) {
            return
        }

        // In Idle the screen closes at once. In any other state the bottom sheet's second action
        // cancels the stage before closing.
        if (vm.stageState.value == StageState.Idle) {
            finish()
        } else {
            CommBottomSheet(
                this,
                getString(R.string.ptl_quit_stage_warning),
                getString(R.string.jbl_CONTINUE),
                action2Text = getString(R.string.raltator_jbl_EXIT),
                onAction2Tap = {
                    vm.cancelStage()
                    finish()
                }
            ).show()
        }
    }

    internal fun showError() {
        lifecycleScope.launch {
            val vError = binding.vError.root
            vError.visible()
            // With measuredHeight 200, the banner's translationY moves from 200 to 0, so it slides
            // up into place.
            val hideAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
                addUpdateListener {
                    vError.translationY = vError.measuredHeight * (it.animatedValue as Float)
                }
                start()
            }

            // The delay suspends only this coroutine, so the banner stays visible for three
            // seconds without blocking the UI.
            delay(3000L)

            // reverse runs the animator from 0 back to 1 and slides the banner down again. The
            // listener added right after it fires when that run ends, and it hides the banner.
            hideAnimator.reverse()
            hideAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    vError.invisible()
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
        }
    }
}
