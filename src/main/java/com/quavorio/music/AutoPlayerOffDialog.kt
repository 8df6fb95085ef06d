/*
 * Shows a bottom pop-up for choosing a device sleep (auto-off) timer and sends the choice to the
 * device. The chosen index is held in LiveData that the layout observes. onSelected maps the index
 * to seconds, passes it to an AutoOffDevice, runs the optional callback, then closes the dialog
 * half a second later. AutoOffDevice is a sealed wrapper, so one dialog can drive two device types
 * through their own commands.
 */
package com.quavorio.music

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.quavorio.BottomPopUpDialog
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.DialogAutoPlayerOffBinding
import com.quavorio.connect.session.OneBusiness
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.getBLEProtocol
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AutoPlayerOffDialog(
    private val autoOffDevice: AutoOffDevice,
    context: Context,
    private val onSetSleepTimer: (() -> Unit)?,
) :
    BottomPopUpDialog(context, R.style.SlideDialogAnim) {

    companion object {
        // Sleep timer options in seconds
        private val countDownItems = arrayOf(15 * 60, 30 * 60, 45 * 60, 60 * 60)

    }

    /**
     * Holds the pending auto-dismiss so that a later selection can cancel and restart it.
     */
    private var delayDismissJob: Job? = null
    /**
     * -1 means nothing is chosen yet; 0 is off, and 1 to 4 pick from countDownItems.
     */
    private val _selectedIndex = MutableLiveData(-1)
    val selectedIndex: LiveData<Int>
        get() = _selectedIndex

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogAutoPlayerOffBinding.inflate(layoutInflater).apply {
            // Setting the lifecycle owner lets the layout react to selectedIndex changes; the
            // dialog variable gives the binding expressions access to this dialog.
            lifecycleOwner = this@AutoPlayerOffDialog
            dialog = this@AutoPlayerOffDialog
        }

        setContentView(binding.root)
    }

    fun onCloseBtnClick() {
        dismiss()
    }

    fun onSelected(index: Int) {
        _selectedIndex.value = index

        // An index n above zero picks countDownItems[n - 1], so index 2 sends 1800 seconds, and
        // index 0 sends 0 to turn the timer off. Any other index sets nothing but still runs the
        // callback and the delayed dismiss.
        if (index - 1 in countDownItems.indices) {
            val timer = countDownItems.getOrNull(index - 1) ?: return
            autoOffDevice.setSleepTimer(timer)
        } else if (index == 0) {
            autoOffDevice.setSleepTimer(0)
        }
        onSetSleepTimer?.invoke()
        launchDelayDismissJob()
    }

    private fun launchDelayDismissJob() {
        // Cancelling first means quick repeated taps close the dialog only once, 500 ms after the
        // last tap.
        delayDismissJob?.cancel()
        delayDismissJob = lifecycleScope.launch(DISPATCHER_FAST_MAIN) {
            delay(500)
            dismiss()
        }
    }

    sealed class AutoOffDevice {
        abstract fun setSleepTimer(secs: Int)
        /**
         * Returns nothing; it only sends the device's read request.
         */
        abstract fun getSleepTimer()

        class OneAutoOffDevice(val device: OneDevice) : AutoOffDevice() {
            override fun setSleepTimer(secs: Int) {
                (device as OneBusiness).setSleepTimer(secs)
            }

            override fun getSleepTimer() {
                (device as OneBusiness).getSleepTimer()
            }

        }

        class PartyBoxAutoOffDevice(val device: PartyBoxDevice) : AutoOffDevice() {
            override fun setSleepTimer(secs: Int) {
                device.setAutoOffTimer(device.getBLEProtocol(), secs)
            }

            override fun getSleepTimer() {
                device.reqAutoOffTimer(device.getBLEProtocol())
            }

        }
    }

}
