/*
 * Shows live tuning feedback from a device in two modes, a string tuner (the tuner view) and a
 * chromatic tuner (the ctv view). Readings flow from TunerViewModel streams into these two views.
 * Each view calls back when its latest point changes, and the activity then rewrites the hint
 * label and the chromatic readout. LiveData from the view model switches which views are visible
 * and moves the hint label. It also combines the current mode and selected string into the tuner's
 * resident tone. A ForceExit event returns the user to the device control screen.
 */
package com.quavorio.partyband.tuner

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.ActivityTunerBinding
import com.quavorio.dp
import com.quavorio.partylight.util.gone
import com.quavorio.partylight.util.invisible
import com.quavorio.partylight.util.visible
import com.quavorio.v5protocol.bean.devinfofeat.V5TunerMode
import com.quavorio.v5protocol.bean.devinfofeat.V5TunerResult
import com.quavorio.v5protocol.bean.devinfofeat.V5TunerString
import com.quavorio.v5protocol.bean.devinfofeat.V5TunerTempo
import com.quavorio.webview.DeviceControlHybridActivity
import com.quavorio.widget.AppCompatBaseActivity
import com.galsaza.view.pagesmsccontent.showToast
import kotlinx.coroutines.launch
import java.math.BigDecimal
import java.math.RoundingMode

class TunerActivity : AppCompatBaseActivity() {
    private val binding by lazy { ActivityTunerBinding.inflate(layoutInflater) }
    private val vm: TunerViewModel by viewModels()

    companion object {
        // Starts the screen with the device uuid in the extras under the key "uuid".
        fun launch(context: Context, uuid: String) {
            Intent(context, TunerActivity::class.java)
                .putExtras(bundleOf("uuid" to uuid))
                .let { context.startActivity(it) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The view callbacks are installed before observation begins, so the first points pushed
        // into the views already update the hint and the readout.
        buildView()
        observeModel()
    }

    override fun onResume() {
        super.onResume()
        // This setting is read again on every resume, so a change made in the settings screen
        // applies on return. It defaults to true when the key was never stored.
        SPUtils.getInstance().getBoolean("inTuneSoundEffectKey", true).also {
            binding.tuner.playPerfectSound = it
            binding.ctv.playPerfectSound = it
        }
    }

    private fun observeModel() {
        lifecycleScope.launch {
            // A reading is dropped while no string is selected, because addPoint needs the current
            // string.
            vm.tunerResultStream.collect { v ->
                vm.tunerString.value?.also {
                    binding.tuner.addPoint(v, it)
                }
            }
        }
        lifecycleScope.launch {
            vm.chromaticTuningResultStream.collect {
                binding.ctv.updatePoint(it)
            }
        }
        lifecycleScope.launch {
            vm.eventStream.collect { event ->
                when (event) {
                    TVMEvent.ForceExit -> {
                        showToast(getString(R.string.device_is_taking_control), isLong = true)
                        // Passing false finishes every activity above DeviceControlHybridActivity
                        // but keeps that activity open.
                        ActivityUtils.finishToActivity(DeviceControlHybridActivity::class.java, false)
                    }
                }
            }
        }
        // distinctUntilChanged skips repeated equal values, so the label is only rewritten when
        // the mode actually flips.
        vm.isAuto.distinctUntilChanged().observe(this) { isAuto ->
            binding.tvSwitchMode.text = getString(
                if (isAuto)
                    R.string.auto_mode
                else
                    R.string.manual_mode
            )
        }
        // Views are hidden with invisible rather than gone, so they keep their layout space and
        // the constraints that anchor to them still resolve.
        vm.isChromaticTuning.observe(this) { isChromaticTuning ->
            if (isChromaticTuning) {
                binding.appbar.tvTitle.text = getString(R.string.chromatic_tuning)
                binding.ctv.visible()
                binding.tuner.invisible()
                binding.clChromaticTuning.visible()
                binding.fcvTunnerString.invisible()
                binding.tvSwitchMode.invisible()
                // In chromatic mode the hint hangs below ctv. The old bottom anchor is cleared
                // first so the label is not pinned at both ends.
                binding.tvDecision.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    bottomToTop = ConstraintLayout.LayoutParams.UNSET
                    topToBottom = R.id.ctv
                    topMargin = 32.dp()
                }
            } else {
                binding.appbar.tvTitle.text = getString(R.string.tuner)
                binding.ctv.invisible()
                binding.tuner.visible()
                binding.clChromaticTuning.invisible()
                binding.fcvTunnerString.visible()
                binding.tvSwitchMode.visible()
                // In tuner mode the hint sits above the string picker instead. The top anchor is
                // cleared for the same reason.
                binding.tvDecision.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    topToBottom = ConstraintLayout.LayoutParams.UNSET
                    bottomToTop = R.id.fcvTunnerString
                    bottomMargin = 32.dp()
                }
            }
        }
        // A tempo change redraws the readout with no current point. This shows the reference
        // frequency in place of any cents value.
        vm.tunerTempo.observe(this) {
            buildChromaticTuningArea(curPoint = null, tempo = it)
        }
        // The mode and string observers both call the same builder and read the other value from
        // the view model. The resident tone is therefore correct whichever of the two changes
        // last.
        vm.currentTunerMode.observe(this) { mode ->
            buildTunerViewResidentTone(mode, vm.tunerString.value)
        }
        vm.tunerString.observe(this) { tString ->
            buildTunerViewResidentTone(vm.currentTunerMode.value, tString)
        }
    }

    private fun buildTunerViewResidentTone(
        tunerMode: V5TunerMode.Mode?,
        tunerString: V5TunerString.TString?
    ) {
        // A resident tone exists only in manual mode with both a mode and a string known. Auto
        // mode or any missing value clears it.
        if (tunerMode == null || tunerMode.isAuto || tunerString == null) {
            binding.tuner.residentTone = null
        } else {
            binding.tuner.residentTone = ResidentTone(tunerMode, tunerString)
        }
    }

    private fun buildTvDecision(curPoint: TunerPoint) {
        val tvDecision = binding.tvDecision
        // Once the tuner reports its final perfect point, the hint disappears. The callback in
        // buildView then reports that result to the view model.
        if (curPoint.isFinalPerfectPoint) {
            tvDecision.gone()
        } else {
            tvDecision.visible()
            // A null appraisal means there is no reading yet. Each Slightly variant shares its
            // message with its Slightly2 counterpart.
            tvDecision.text = when (curPoint.result.appraise()) {
                null -> getString(R.string.pluck_string_to_start_tuning)
                V5TunerResult.Appraise.Perfect -> getString(R.string.keep_plucking)
                V5TunerResult.Appraise.ToneUpSlightly,
                V5TunerResult.Appraise.ToneUpSlightly2 -> getString(R.string.tone_up_slightly)
                V5TunerResult.Appraise.ToneUp -> getString(R.string.tone_up)
                V5TunerResult.Appraise.ToneDownSlightly,
                V5TunerResult.Appraise.ToneDownSlightly2 -> getString(R.string.tone_down_slightly)
                V5TunerResult.Appraise.ToneDown -> getString(R.string.tone_down)
            }
        }
    }

    /**
     * In chromatic mode the hint only prompts the user to pluck until a first point exists. After
     * that it is hidden, because the readout shows the cents.
     */
    private fun buildTvDecisionByChromaticTuning(curPoint: CTuningPoint?) {
        val tvDecision = binding.tvDecision
        if (curPoint == null) {
            tvDecision.visible()
            tvDecision.text = getString(R.string.pluck_string_to_start_tuning)
        } else {
            tvDecision.gone()
        }
    }

    private fun buildView() {
        binding.appbar.ivLeading.setOnClickListener {
            finish()
        }
        binding.appbar.ivAction.apply {
            setImageResource(R.drawable.ic_setting)
            setOnClickListener {
                // If the view model has no device, an empty uuid is passed.
                TunerSettingActivity.launch(this@TunerActivity, vm.device?.uuid ?: "")
            }
        }
        binding.tvSwitchMode.setOnClickListener {
            vm.toggleAutoManualMode()
        }
        binding.tuner.apply {
            this.keepScreenOn = true
            onLastStayPointChanged = { point ->
                buildTvDecision(point)
                if (point.isFinalPerfectPoint) {
                    vm.finalPerfect(point.result)
                }
            }
        }
        binding.ctv.apply {
            keepScreenOn = true
            // The point here may be null. Both builders treat null as "no reading yet".
            onLastPointChanged = { point ->
                buildTvDecisionByChromaticTuning(point)
                buildChromaticTuningArea(point, vm.tunerTempo.value)
            }
        }
    }

    /**
     * The main value prefers the cents from the current point, then the reference tempo in Hz, and
     * otherwise shows empty text. Its colour follows the point's appraisal colour, or the primary
     * colour when there is no point.
     */
    private fun buildChromaticTuningArea(curPoint: CTuningPoint?, tempo: V5TunerTempo?) {
        binding.tvMainValue.apply {
            setTextColor(curPoint?.appraiseColor ?: getColor(R.color.fg_primary))
            text = if (curPoint != null) {
                "${curPoint.ct}ct"
            } else if (tempo != null) {
                "${tempo.hzFloat()}Hz"
            } else {
                ""
            }
        }
        binding.tvCenterFrequency.apply {
            if (curPoint == null) {
                gone()
            } else {
                visible()
                setTextColor(curPoint.appraiseColor)
                // Building the BigDecimal from the string form keeps the printed digits rather
                // than the binary expansion. RoundingMode.DOWN truncates, so 440.06 is shown as
                // 440.0Hz.
                text =
                    "${BigDecimal(curPoint.result.centerFrequency.toString()).setScale(1, RoundingMode.DOWN)}Hz"
            }
        }
        // With no point, this is a prominent plain "standard" label. Once a point exists, it
        // becomes a smaller secondary caption that includes the tempo in Hz, or empty text if the
        // tempo is unknown.
        binding.tvStandard.apply {
            setTextColor(getColor(if (curPoint == null) R.color.fg_primary else R.color.fg_secondary))
            text = if (curPoint == null)
                getString(R.string.standard)
            else if (tempo != null)
                getString(R.string.standard_format, "${tempo.hzFloat()}Hz")
            else ""
            if (curPoint == null) {
                setTextAppearance(R.style.Text_Body_Regular)
            } else {
                setTextAppearance(R.style.Text_Caption_2_Regular)
            }
        }
    }
}
