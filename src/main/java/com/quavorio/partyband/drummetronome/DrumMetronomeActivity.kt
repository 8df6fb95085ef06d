/*
 * Runs a BPM screen for a device that acts either as a drum machine or as a metronome, depending
 * on vm.isDrum. Clicks on add, subtract, play, tap, drum style and beat buttons go to
 * DrumMetronomeViewModel. Its LiveData and flows drive the BPM dial, play icon, selected beat,
 * tone icon and tap animation. Which controls are visible is decided once in build(), while the
 * observers keep everything else in sync. A ForceExit event from the view model closes the screen
 * back to the device control page.
 */
package com.quavorio.partyband.drummetronome

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.ActivityDrumMetronomeBinding
import com.quavorio.partylight.util.gone
import com.quavorio.partylight.util.invisible
import com.quavorio.partylight.util.visible
import com.quavorio.v5protocol.bean.devinfofeat.Beat
import com.quavorio.v5protocol.bean.devinfofeat.V5MetronomeSequence.MBeat
import com.quavorio.v5protocol.bean.devinfofeat.V5MetronomeSequence.MBeat.B24
import com.quavorio.v5protocol.bean.devinfofeat.V5MetronomeSequence.MBeat.B34
import com.quavorio.v5protocol.bean.devinfofeat.V5MetronomeSequence.MBeat.B44
import com.quavorio.v5protocol.bean.devinfofeat.V5MetronomeSequence.MBeat.B68
import com.quavorio.webview.DeviceControlHybridActivity
import com.quavorio.widget.AppCompatBaseActivity
import com.galsaza.view.pagesmsccontent.showToast
import kotlinx.coroutines.launch

class DrumMetronomeActivity : AppCompatBaseActivity() {
    companion object {
        const val TYPE_DRUM = 1
        const val TYPE_METRONOME = 2

        /**
         * Puts type (TYPE_DRUM or TYPE_METRONOME) and the device uuid into the intent extras under
         * the keys "type" and "uuid".
         */
        fun launch(context: Context, type: Int, uuid: String) {
            val bundle = bundleOf(
                "type" to type,
                "uuid" to uuid,
            )
            val intent = Intent(context, DrumMetronomeActivity::class.java).apply {
                bundle?.let { it1 -> putExtras(it1) }
            }
            context.startActivity(intent)
        }
    }

    internal val binding by lazy { ActivityDrumMetronomeBinding.inflate(layoutInflater) }
    internal val vm by viewModels<DrumMetronomeViewModel>()
    /**
     * Each beat button stores its MBeat in tag, so one shared click listener can read the beat
     * back. The list is first built when build() runs, which is after setContentView.
     */
    private val rbList: List<TextView> by lazy {
        listOf(
            binding.rbBeat42.apply { text = B24.beat.beatName;tag = B24 },
            binding.rbBeat43.apply { text = B34.beat.beatName;tag = B34 },
            binding.rbBeat44.apply { text = B44.beat.beatName;tag = B44 },
            binding.rbBeat68.apply { text = B68.beat.beatName;tag = B68 },
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        build()
        observeModel()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun build() {
        binding.appbar.ivLeading.setOnClickListener {
            finish()
        }
        binding.ivAdd.setOnClickListener { vm.addBpm() }
        binding.ivSub.setOnClickListener { vm.subBpm() }
        binding.ivPlay.setOnClickListener { vm.togglePlayState() }
        binding.ivPalm.setOnClickListener {
            vm.bpmTap()
            // briefly flash the ring to acknowledge the tap
            binding.csvBpm.switchRingColor()
            // Restores the ring colour 100 ms after the tap flash. The attached check skips the
            // reset if the dial has left the window in the meantime.
            it.postDelayed({
                if (binding.csvBpm.isAttachedToWindow) {
                    binding.csvBpm.switchRingColor(true)
                }
            }, 100)
        }
        binding.btnDrum44.setOnClickListener {
            vm.device?.uuid?.let { uuid ->
                lifecycleScope.launch {
                    // Suspends until DrumTimeSignatureActivity returns a drum type. A null result
                    // leaves the current type as it is.
                    val drumType = DrumTimeSignatureActivity.launch(this@DrumMetronomeActivity, uuid, vm.currentDrumType.value, vm.isPlaying.value!!)
                    drumType?.let {
                        vm.changeCurrentDrumType(drumType)
                    }
                }
            }
        }
        rbList.forEach { rbView ->
            rbView.setOnClickListener {
                vm.switchMetronomeBeat(rbView.tag as MBeat)
            }
        }
        // Drum mode shows only the drum style button and metronome mode shows only the beat
        // selector. This is set once here because isDrum is not observed.
        if (vm.isDrum) {
            binding.rgMetronome.gone()
            binding.btnDrum44.visible()
        } else {
            binding.rgMetronome.visible()
            binding.btnDrum44.gone()
        }
        // Passes the dial value to vm.setBpm only when isChange is false. Values reported with
        // isChange true are not sent to the view model.
        binding.csvBpm.onValueChange = { value, isChange ->
            if (!isChange) {
                vm.setBpm(value)
            }
        }
    }

    private fun observeModel() {
        vm.appbarTitle.observe(this) { binding.appbar.tvTitle.text = it }
        // distinctUntilChanged drops repeated values, so the same BPM is not pushed back into the
        // dial again.
        vm.bpm.distinctUntilChanged().observe(this) {
            binding.tvBpm.text = it.toString()
            binding.csvBpm.setValue(it)
        }
        vm.isPlaying.observe(this) {
            binding.ivPlay.setImageResource(if (it) R.drawable.ic_pause else R.drawable.ic_play)
            // On stop, the ring is reset to its restored colour so it does not stay in the flashed
            // state.
            if (!it) {
                binding.csvBpm.switchRingColor(true)
            }
        }
        lifecycleScope.launch {
            // Each item from playDotStream flips the ring colour once.
            vm.playDotStream.collect {
                binding.csvBpm.switchRingColor()
            }
        }
        vm.currentDrumType.observe(this) {
            // The label has two lines: the beat name, then the style name from getDrumStyleName.
            binding.btnDrum44.text = it.beat.beatName+"\n"+getDrumStyleName(this@DrumMetronomeActivity, it)
            // In drum mode the tone icon shows only for Beat.B128. The metronome observer below
            // also writes ivTone and hides it whenever isDrum is true.
            if (vm.isDrum && it.beat == Beat.B128){
                binding.ivTone.visible()
            }else{
                binding.ivTone.invisible()
            }
        }
        vm.currentMetronomeBeat.observe(this) {
            // Resets all four buttons to the unselected style, then highlights the one matching
            // the beat. The when covers every MBeat, so it always yields a view.
            rbList.forEach { rbView ->
                rbView.setTextColor(getColor(com.quavorio.bar.app.R.color.fg_primary))
                rbView.setBackgroundResource(com.quavorio.bar.app.R.drawable.radius_round_bg_card)
            }
            when (it) {
                B44 -> binding.rbBeat44
                B34 -> binding.rbBeat43
                B24 -> binding.rbBeat42
                B68 -> binding.rbBeat68
            }.let { rbView ->
                rbView.setTextColor(getColor(com.quavorio.bar.app.R.color.fg_inverse))
                rbView.setBackgroundResource(com.quavorio.bar.app.R.drawable.radius_round_fg_primary)
            }
            if (!vm.isDrum && it == B68) {
                binding.ivTone.visible()
            } else {
                binding.ivTone.invisible()
            }
        }
        vm.isTapping.distinctUntilChanged().observe(this) {
            if (it) {
                binding.tvBpm.invisible()
                binding.lavTapping.visible()
            } else {
                binding.tvBpm.visible()
                binding.lavTapping.invisible()
            }
        }
        lifecycleScope.launch {
            // ForceExit shows a toast, then finishes the activities above
            // DeviceControlHybridActivity. The false argument keeps that activity itself open.
            vm.event.collect {
                when (it) {
                    DMVMEvent.ForceExit -> {
                        showToast(getString(R.string.device_is_taking_control))
                        ActivityUtils.finishToActivity(DeviceControlHybridActivity::class.java, false)
                    }
                }
            }
        }
    }
}
