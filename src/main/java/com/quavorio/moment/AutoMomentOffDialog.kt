/*
 * Bottom dialog for choosing an auto-off countdown. Picking an option sets or clears the timer on
 * the activity-scoped MomentViewModel, runs the optional callback and then closes the dialog after
 * 500 ms. The view model observes the dialog's lifecycle only between onStart and onStop.
 */
package com.quavorio.moment

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.quavorio.BottomPopUpDialog
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.DialogAutoMomentOffBinding
import com.quavorio.discover.bean.OneDevice
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 @Description: 自动模式关闭倒计时对话框
 */
class AutoMomentOffDialog(
    private val device: OneDevice,
    private val activity: FragmentActivity,
    private val onSetSleepTimer: (() -> Unit)? = null
) : BottomPopUpDialog(activity, R.style.SlideDialogAnim) {

    private var viewModel: MomentViewModel? = null

    /**
     * Starts at -1, so no option shows as selected until the user picks one.
     */
    private val _selectedIndex = MutableLiveData(-1)
    val selectedIndex: LiveData<Int>
        get() = _selectedIndex

    private var delayDismissJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model is scoped to the activity, so the dialog shares the instance the activity
        // already holds, and the factory builds one only if none exists yet.
        viewModel = ViewModelProvider(activity, MomentViewModelFactory(device))
            .get(MomentViewModel::class.java)

        val binding = DialogAutoMomentOffBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@AutoMomentOffDialog
            dialog = this@AutoMomentOffDialog
        }
        setContentView(binding.root)
    }

    override fun onStart() {
        super.onStart()
        viewModel?.let {
            lifecycle.addObserver(it)
        }
    }

    override fun onStop() {
        super.onStop()
        viewModel?.let {
            lifecycle.removeObserver(it)
        }
    }

    fun onCloseBtnClick() {
        dismiss()
    }

    /**
     * Index 0 or below turns the timer off. Index n maps to countDownItems[n - 1], so 2 gives 30 *
     * 60 = 1800, and any index above 4 turns the timer on with null.
     */
    fun onSelected(index: Int) {
        _selectedIndex.value = index
        if (index <= 0) {
            viewModel?.setTimer(false, null)
        } else {
            viewModel?.setTimer(true, countDownItems.getOrNull(index - 1))
        }
        onSetSleepTimer?.invoke()
        launchDelayDismissJob()
    }

    private fun launchDelayDismissJob() {
        // Cancelling the pending job first means repeated taps restart the 500 ms wait instead of
        // queuing several dismiss calls.
        delayDismissJob?.cancel()
        delayDismissJob = lifecycleScope.launch(DISPATCHER_FAST_MAIN) {
            delay(500)
            dismiss()
        }
    }

    companion object {
        private val countDownItems = arrayOf(
            15 * 60,
            30 * 60,
            45 * 60,
            60 * 60
        )
    }
}
