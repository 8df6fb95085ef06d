/*
 * A bottom pop-up dialog adjusts a device's mix-with-music volume with a slider and can stop the
 * soundscape. It gets a MomentViewModel from the given owner, seeds the slider from that model's
 * current volume, and sends a rounded value only when the user releases the slider. The model's
 * volume is observed back into the slider, the icon and the public volume stream. The model is
 * registered as a lifecycle observer only between onStart and onStop.
 */
package com.quavorio.music.player

import android.content.Context
import android.os.Bundle
import android.widget.SeekBar
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.distinctUntilChanged
import com.quavorio.BottomPopUpDialog
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.DialogMusicPlayerMomentBinding
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.util.Tools
import com.quavorio.moment.MomentViewModel
import com.quavorio.moment.MomentViewModelFactory

class MusicPlayerMomentDialog(
    private val device: OneDevice,
    private val owner: ViewModelStoreOwner,
    context: Context
) : BottomPopUpDialog(context, R.style.SlideDialogAnim) {

    private var binding: DialogMusicPlayerMomentBinding? = null

    private val _volume = MutableLiveData<Int>()
    /**
     * Each read wraps _volume in a new distinctUntilChanged LiveData, so observers are not sent a
     * value equal to the previous one.
     */
    val volume: LiveData<Int>
        get() = _volume.distinctUntilChanged()

    private var viewModel: MomentViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The provider returns the instance the owner already stores for this class, so the
        // factory only runs when none exists yet.
        viewModel = ViewModelProvider(
            owner,
            MomentViewModelFactory(device)
        ).get(MomentViewModel::class.java)
        val vm = viewModel ?: return

        binding = DialogMusicPlayerMomentBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@MusicPlayerMomentDialog
            dialog = this@MusicPlayerMomentDialog
            // A null volume starts the slider and icon at 0.
            val progress = vm.mixWithMusicVolume.value ?: 0
            sbVolume.progress = progress
            icVolume.setImageResource(progress.toVolumeImgResFgPrimary())
            sbVolume.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                // Latest slider position, applied when the user releases the slider
                private var last = 0
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    last = progress
                    icVolume.setImageResource(progress.toVolumeImgResFgPrimary())
                }
                override fun onStartTrackingTouch(seekBar: SeekBar?) = Unit
                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    // Only the released position is sent, so dragging updates the icon without
                    // pushing every intermediate value.
                    vm.setCustomizeVolume(Tools.roundPercentage(last))
                }
            })
            setContentView(root)
        }

        observeData(vm)
    }

    override fun onStart() {
        super.onStart()
        viewModel?.let { lifecycle.addObserver(it) }
    }

    override fun onStop() {
        super.onStop()
        viewModel?.let { lifecycle.removeObserver(it) }
    }

    private fun observeData(vm: MomentViewModel) {
        vm.mixWithMusicVolume.observe(this) { volume ->
            _volume.value = volume
            // Setting progress here fires onProgressChanged, which updates last and the icon but
            // sends nothing back to the model.
            binding?.sbVolume?.progress = volume ?: 0
            binding?.icVolume?.setImageResource(volume.toVolumeImgResFgPrimary())
        }
    }

    fun onCloseBtnClick() {
        dismiss()
    }

    fun onStopBtnClick() {
        viewModel?.cancelSoundScapeV2()
        dismiss()
    }
}
