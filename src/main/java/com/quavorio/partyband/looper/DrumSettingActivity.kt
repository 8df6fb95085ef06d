/*
 * Lets the user pick a drum style or a metronome time signature, plus a tempo, and hands the
 * choice back to a suspended caller. The companion launch registers a local broadcast receiver,
 * starts the activity and awaits a LooperDrumData. The activity reads and changes all state
 * through DrumSettingViewModel, whose LiveData drives the highlighted beat and the BPM text.
 * Tapping the add action fills popResult. finish then passes popResult, which is null when the
 * screen was closed without adding, to the popResult helper.
 */
package com.quavorio.partyband.looper

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.ActivityDrumSettingBinding
import com.quavorio.partylight.util.gone
import com.quavorio.partylight.util.popResult
import com.quavorio.partylight.util.visible
import com.quavorio.v5protocol.bean.devinfofeat.Beat
import com.quavorio.v5protocol.bean.devinfofeat.V5DrumSequence
import com.quavorio.v5protocol.bean.devinfofeat.V5MetronomeSequence.MBeat
import com.quavorio.widget.AppCompatBaseActivity
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch

class DrumSettingActivity : AppCompatBaseActivity(), View.OnClickListener {
    private val viewModel: DrumSettingViewModel by viewModels()
    /**
     * Stays null until the add action is tapped; finish treats null as a cancel and stops the drum
     * preview.
     */
    private var popResult: LooperDrumData? = null
    /**
     * The same five views serve both modes, and the tag holds the value clicked and matched. It is
     * a Beat in drum mode and an MBeat in metronome mode; 12/8 has no metronome value, so its tag
     * is null and initView hides it. The text always comes from Beat names, so rbBeat43 shows
     * Beat.B43's name even when tagged MBeat.B34.
     */
    private val rbList: List<TextView> by lazy {
        listOf(
            binding.rbBeat44.apply {
                text = Beat.B44.beatName
                tag = if (viewModel.isDrum) Beat.B44 else MBeat.B44
            },
            binding.rbBeat43.apply {
                text = Beat.B43.beatName
                tag = if (viewModel.isDrum) Beat.B43 else MBeat.B34
            },
            binding.rbBeat42.apply {
                text = Beat.B42.beatName
                tag = if (viewModel.isDrum) Beat.B42 else MBeat.B24
            },
            binding.rbBeat68.apply {
                text = Beat.B68.beatName
                tag = if (viewModel.isDrum) Beat.B68 else MBeat.B68
            },
            binding.rbBeat128.apply {
                text = Beat.B128.beatName
                tag = if (viewModel.isDrum) Beat.B128 else null
            }
        )
    }
    private val binding: ActivityDrumSettingBinding by lazy { ActivityDrumSettingBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before initView and observeModel, which wire listeners and write text on views
        // from this binding.
        setContentView(binding.root)
        initView()
        observeModel()
    }

    private fun initView() {
        binding.tvBpm.setOnClickListener {
            lifecycleScope.launch {
                // Suspends until the BPM screen returns. The flag is true for the drum 12/8 beat
                // or the metronome 6/8 beat, and the returned value is passed straight to setBpm.
                val result = DrumMetronomeSetBpmActivity.launch(
                    this@DrumSettingActivity,
                    viewModel.bpm.value!!,
                    viewModel.drumType.value?.beat == Beat.B128
                            || viewModel.currentMetronomeBeat.value == MBeat.B68
                )
                viewModel.setBpm(result)
            }
        }
        binding.ivSub.setOnClickListener(this)
        binding.ivAdd.setOnClickListener(this)
        rbList.forEach {
            if (viewModel.isDrum) {
                val beat = it.tag as? Beat
                // A drum beat is shown only if V5DrumSequence lists at least one type for it.
                if (beat == null || V5DrumSequence.beatTypes(beat).isEmpty()) {
                    it.gone()
                } else {
                    it.visible()
                    it.setOnClickListener { viewModel.switchDrumBeat(beat) }
                }
            } else {
                val beat = it.tag as? MBeat
                if (beat == null) {
                    it.gone()
                } else {
                    it.visible()
                    it.setOnClickListener { viewModel.switchMetronomeBeat(beat) }
                }
            }
        }

        binding.rvTypes.itemAnimator = null
        binding.rvTypes.adapter = DrumTimeSignatureAdapter(viewModel, this)
        // Besides choosing the title, the metronome branch hides the style list and shows the tips
        // text.
        binding.tvRhythmTitle.text = if (viewModel.isDrum) {
            getString(R.string.styles)
        } else {
            binding.tvMetronomeTips.visibility = View.VISIBLE
            binding.rvTypes.visibility = View.GONE
            getString(R.string.time_signature)
        }
        binding.appbar.ivLeading.setOnClickListener {
            finish()
        }

        binding.appbar.tvTitle.text = if (viewModel.isDrum) getString(R.string.drum_settings) else getString(R.string.metronome_settings)
        binding.appbar.csbAction.text = getString(R.string.add)

        // Snapshots BPM, drum type and metronome beat together whatever the mode; setting
        // popResult before finish keeps the preview running.
        binding.appbar.csbAction.setOnClickListener {
            popResult = LooperDrumData(viewModel.bpm.value, viewModel.drumType.value, viewModel.currentMetronomeBeat.value)
            finish()
        }
    }

    private fun observeModel() {
        // Both observers call updateBeatView, so whichever of the two LiveData emits last decides
        // the highlighted view.
        viewModel.drumUiBeat.observe(this) {
            updateBeatView(it)
        }
        viewModel.currentMetronomeBeat.observe(this) {
            updateBeatView(it)
        }
        // Skips repeated equal BPM values so the text is only rewritten on a real change.
        viewModel.bpm.distinctUntilChanged().observe(this) {
            binding.tvBpm.text = it.toString()
        }
    }

    /**
     * Resets all five views to the unselected style, then highlights at most one. Drum and
     * metronome values map onto the same views, for example MBeat.B34 maps to rbBeat43. Null or
     * any unmatched value leaves nothing highlighted.
     */
    private fun updateBeatView(beat: Any?) {
        rbList.forEach {
            it.setTextColor(getColor(R.color.fg_primary))
            it.setBackgroundResource(R.drawable.radius_round_bg_card)
        }
        val view = when (beat) {
            Beat.B44 -> {
                binding.rbBeat44
            }

            Beat.B43 -> {
                binding.rbBeat43
            }

            Beat.B42 -> {
                binding.rbBeat42
            }

            Beat.B68 -> {
                binding.rbBeat68
            }

            Beat.B128 -> {
                binding.rbBeat128
            }

            MBeat.B44 -> {
                binding.rbBeat44
            }

            MBeat.B34 -> {
                binding.rbBeat43
            }

            MBeat.B24 -> {
                binding.rbBeat42
            }

            MBeat.B68 -> {
                binding.rbBeat68
            }

            else -> null
        }
        view?.setTextColor(getColor(R.color.fg_inverse))
        view?.setBackgroundResource(R.drawable.radius_round_fg_primary)
    }

    /**
     * Shared handler for the minus and plus buttons, registered in initView; any other view id is
     * ignored.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.ivSub -> {
                viewModel.subBpm()
            }

            R.id.ivAdd -> {
                viewModel.addBpm()
            }
        }
    }

    /**
     * Every close path, including the leading icon and the add action, passes through here.
     * Without a result, exitDrumPreview is called first. popResult is then called even when the
     * value is null.
     */
    override fun finish() {
        if (popResult == null) {
            viewModel.exitDrumPreview()
        }
        popResult(popResult)
        super.finish()
    }
    companion object {
        /**
         * Action and extra keys are built from the class name. The receiver is registered before
         * startActivity so that the result broadcast cannot be missed.
         */
        suspend fun launch(context: Context, uuid: String, isDrum: Boolean): LooperDrumData? {
            val extra = bundleOf("uuid" to uuid, "isDrum" to isDrum)
            val deferred = CompletableDeferred<LooperDrumData?>()
            val resAction: String = DrumSettingActivity::class.java.name + ".routeResultAction"
            val resData: String = DrumSettingActivity::class.java.name + ".routeResult"
            // Completes the deferred with the result broadcast sent when the activity finishes
            val receiver = object : BroadcastReceiver() {
                override fun onReceive(receiverContext: Context?, intent: Intent?) {
                    // Broadcasts with any other action leave the deferred pending.
                    if (intent?.action != resAction) return
                    LocalBroadcastManager.getInstance(context).unregisterReceiver(this)
                    // A missing extra, or one that is not a LooperDrumData, completes the deferred
                    // with null.
                    deferred.complete(intent.getSerializableExtra(resData) as? LooperDrumData)
                }
            }
            LocalBroadcastManager.getInstance(context).registerReceiver(receiver, IntentFilter(resAction))
            val localIntent = Intent(context, DrumSettingActivity::class.java)
            if (extra != null) {
                localIntent.putExtras(extra)
            }
            context.startActivity(localIntent)
            // The finally block also unregisters when the awaiting coroutine is cancelled before
            // any result arrives.
            try {
                return deferred.await()
            } finally {
                LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
            }
        }
    }
}
