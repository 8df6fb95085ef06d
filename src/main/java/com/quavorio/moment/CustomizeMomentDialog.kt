/*
 * Bottom dialog that edits a device's mix-with-music setting. It takes the activity-scoped
 * MomentViewModel and copies its mix flag, volume and demo-track state into its own LiveData for
 * the layout, then sends user actions back to it. The volume slider starts from the view model's
 * current value, and the rounded volume is sent only when a drag ends. The view model observes the
 * dialog's lifecycle between onStart and onStop, and dismissing sets the demo playing state to
 * false.
 */
package com.quavorio.moment

import android.os.Bundle
import android.widget.SeekBar
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import com.quavorio.BottomPopUpDialog
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.DialogCustomizeMomentBinding
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.util.Tools
import com.quavorio.music.player.toVolumeImgResFgPrimary

class CustomizeMomentDialog(
    private val device: OneDevice,
    private val activity: MomentActivity,
    private val reportListener: IMomentReportListener,
) : BottomPopUpDialog(activity, R.style.SlideDialogAnim) {

    private var viewModel: MomentViewModel? = null
    private var binding: DialogCustomizeMomentBinding? = null

    /**
     * Each read of the public getter wraps this in a new distinct-until-changed LiveData, so
     * observers of it skip a repeat of the value they last saw.
     */
    private val _on = MutableLiveData<Boolean>()
    val on: LiveData<Boolean>
        get() = _on.distinctUntilChanged()
    private val _volume = MutableLiveData<Int>()
    val volume: LiveData<Int>
        get() = _volume.distinctUntilChanged()
    private val _playing = MutableLiveData<Boolean>()
    val playing: LiveData<Boolean>
        get() = _playing.distinctUntilChanged()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so the activity and this dialog share one MomentViewModel; the
        // factory only runs when none exists yet.
        val model = ViewModelProvider(
            activity,
            MomentViewModelFactory(device)
        )[MomentViewModel::class.java]
        viewModel = model
        binding = DialogCustomizeMomentBinding.inflate(layoutInflater)
        binding?.apply {
            lifecycleOwner = this@CustomizeMomentDialog
            dialog = this@CustomizeMomentDialog

            // Progress and icon are set before the listener is attached, so this first value does
            // not reach onProgressChanged; a missing value shows as 0.
            val momentVolume = model.mixWithMusicVolume.value ?: 0
            sbVolume.progress = momentVolume
            icVolume.setImageResource(momentVolume.toVolumeImgResFgPrimary())
            sbVolume.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                private var last = sbVolume.progress
                // Runs for user and programmatic changes alike, so progress set by the volume
                // observer also refreshes last and the icon.
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    last = progress
                    icVolume.setImageResource(progress.toVolumeImgResFgPrimary())
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {}

                // Only a finished drag reaches the view model: a drag ending at 47 sends
                // Tools.roundPercentage(47). Observer updates never call this, so they cannot loop
                // back into setCustomizeVolume.
                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    model.setCustomizeVolume(Tools.roundPercentage(last))
                }

            })

            setContentView(root)
        }
        observeData(model)
    }

    override fun onStart() {
        super.onStart()
        viewModel?.let { lifecycle.addObserver(it) }
    }

    override fun onStop() {
        super.onStop()
        viewModel?.let { lifecycle.removeObserver(it) }
    }

    override fun dismiss() {
        super.dismiss()
        // Dialog.cancel ends in dismiss, so back-press cancels also clear the demo playing state.
        viewModel?.setDemoPlayingState(false)
    }

    private fun observeData(viewModel: MomentViewModel) {
        viewModel.mixWithMusic.observe(this) {
            _on.value = it
        }
        viewModel.mixWithMusicVolume.observe(this) {
            _volume.value = it
            binding?.apply {
                sbVolume.progress = it ?: 0
                icVolume.setImageResource(it.toVolumeImgResFgPrimary())
            }
        }
        // A state that is neither playing nor stopped, or null, leaves _playing unchanged.
        viewModel.demoTrackPlayState.observe(this) {
            when {
                it?.isPlaying() == true -> _playing.value = true

                it?.isStopped() == true -> _playing.value = false
            }
        }
    }


    fun onSwitcherClick() {
        reportListener.onReport()
        viewModel?.switchMixWithMusic()
    }

    fun onPlayPauseDemoTrackClick() {
        viewModel?.switchDemoPlayingState()
    }

    fun onCloseBtnClick() {
        dismiss()
    }

}
