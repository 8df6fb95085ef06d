/*
 * Runs the output screen: the user picks phone or flash drive as the recording destination, starts
 * and stops recording with the orb button, and sees the recordings kept on the phone. onCreate
 * wires clicks to OutputViewModel, subscribes to its LiveData and one-shot event stream, and then
 * asks it to load audios from a new AudioStore. Several render helpers combine two sources, such
 * as state with location or state with duration. Each observer therefore passes its own new value
 * and reads the other source's current value, so the view stays right whichever source changes.
 */
package com.quavorio.partyband.output

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.quavorio.bar.app.R
import com.quavorio.dp
import com.quavorio.bar.app.databinding.ActivityOutputBinding
import com.quavorio.partyband.output.OVMState.Idle
import com.quavorio.partyband.output.OVMState.RecordDisabled
import com.quavorio.partyband.output.OVMState.Recording
import com.quavorio.partyband.output.OVMState.SoundDetecting
import com.quavorio.partyband.output.OVMState.StartingThisPhone
import com.quavorio.partylight.util.gone
import com.quavorio.partylight.util.invisible
import com.quavorio.partylight.util.visible
import com.quavorio.v5protocol.bean.devinfofeat.V5OutputRecordStorageLocationFeature.OutputLocation
import com.quavorio.v5protocol.bean.devinfofeat.V5OutputRecordStorageLocationFeature.OutputLocation.StoreOnFlashDriver
import com.quavorio.v5protocol.bean.devinfofeat.V5OutputRecordStorageLocationFeature.OutputLocation.StoreOnPhone
import com.quavorio.widget.AppCompatBaseActivity
import com.quavorio.widget.ComponentBottomSheet
import com.galsaza.view.pagesmsccontent.showErrorToast
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.launch
import java.util.Locale

class OutputActivity : AppCompatBaseActivity() {
    /**
     * Inflated lazily on first access, which happens in onCreate through setContentView.
     */
    private val binding by lazy { ActivityOutputBinding.inflate(layoutInflater) }

    /**
     * Internal rather than private, so other code in this module can reach the same view model
     * instance.
     */
    internal val vm by viewModels<OutputViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        buildViews()
        observeModel()
        // Assigned just before its use in loadAudios; reading this lateinit earlier would throw
        // UninitializedPropertyAccessException.
        audioStore = AudioStore(this)
        vm.loadAudios(audioStore)

    }

    private lateinit var audioStore: AudioStore

    override fun onPause() {
        super.onPause()
        // Stops any phone-side playback whenever the screen leaves the foreground.
        vm.stopPlayingThisPhoneItemIfExist()
    }

    override fun onBackPressed() {
        // A confirmation sheet appears only during a phone-stored recording; every other case
        // leaves at once. The sheet path never calls super, so the screen stays open after the
        // user chooses discard.
        if (vm.saveLocation.value == StoreOnPhone && vm.state.value == Recording) {
            ComponentBottomSheet(
                context = this,
                content = getString(R.string.do_you_want_to),
                onAction1Tap = {
                    if (vm.state.value == Recording)
                        vm.stopRecord(false)
                },
                action1Text = getString(R.string.discard)
            ).show()
        } else super.onBackPressed()
    }

    private fun buildViews() {
        binding.appbar.let {
            it.tvTitle.text = getString(R.string.output)
            // The app-bar back icon goes through onBackPressed so it gets the same confirmation as
            // the system back action.
            it.ivLeading.setOnClickListener {
                onBackPressed()
            }
        }

        binding.ibThisPhone.setOnClickListener { vm.switchLocation(StoreOnPhone) }
        binding.ibFlashDrive.setOnClickListener { vm.switchLocation(StoreOnFlashDriver) }
        binding.orb.onClick = { vm.onRecordTap() }

        binding.layoutSeparateOutput.apply {
            val sOutput = binding.switchSeparateOutput
            val device = vm.device
            // The separate-output row shows only when a device exists and its isTrio is true. The
            // checked listener is attached only in that case.
            if (device == null || !device.isTrio){
                this.gone()
            }else{
                this.visible()
                sOutput.setOnCheckedChangeListener { _, isChecked ->
                    vm.switchSeparateChannel(isChecked)
                }
            }
        }

        binding.rcListAudioFiles.let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = RecordAudiosAdapter(this)
            // With no item animator, list changes appear without animation.
            it.itemAnimator = null
            it.addItemDecoration(SpaceItemVerticalDecoration(8.dp()))
        }

        binding.ivCloseFloat.setOnClickListener {
            binding.clHighlightFloat.invisible()
        }
    }

    private fun observeModel() {
        //btn position
        vm.saveLocation.observe(this) {
            val thisPhone = it == StoreOnPhone
            binding.ibThisPhone.let {
                // The selected destination gets the inverse round background and the other gets
                // none; the two blocks below mirror each other.
                it.background = if (thisPhone) getDrawable(R.drawable.radius_round_bg_inverse) else null
                it.imageTintList = ColorStateList.valueOf(getColor(if (thisPhone) R.color.fg_inverse else R.color.fg_secondary))
            }
            binding.tvThisPhone.let {
                it.setTextColor(getColor(if (thisPhone) R.color.fg_primary else R.color.fg_secondary))
            }
            binding.ibFlashDrive.let {
                it.background = if (!thisPhone) getDrawable(R.drawable.radius_round_bg_inverse) else null
                it.imageTintList = ColorStateList.valueOf(getColor(if (!thisPhone) R.color.fg_inverse else R.color.fg_secondary))
            }
            binding.tvFlashDrive.let {
                it.setTextColor(getColor(if (!thisPhone) R.color.fg_primary else R.color.fg_secondary))
            }

            // A location change also redraws the warning and the file area, because both depend on
            // location as well as their own data.
            buildTvWaring(state = vm.state.value, loc = it)
            buildRecordFileArea(recordFiles = vm.thisPhoneRecordItems.value, loc = it)
        }
        vm.recordDurationMs.observe(this) {
            buildTvRecordTime(state = vm.state.value, recordDurationMs = it)
        }
        vm.separateChannelEnable.observe(this) {
            binding.switchSeparateOutput.isChecked = it
        }
        vm.thisPhoneRecordItems.observe(this) {
            buildRecordFileArea(recordFiles = it, loc = vm.saveLocation.value)
        }

        // Every state change redraws all six state-dependent views, using the latest location and
        // duration where needed.
        vm.state.observe(this) { s ->
            buildLavSwitchingThisPhone(s)
            buildTvWaring(state = s, loc = vm.saveLocation.value)
            buildTvRecordTime(state = s, recordDurationMs = vm.recordDurationMs.value)
            buildRecordButton(s)
            buildRecordWaveView(s)
            buildSwitchSeparateEnable(s)
        }

        // Collected in lifecycleScope, so events are handled until the activity is destroyed,
        // including while it is stopped.
        lifecycleScope.launch {
            vm.eventStream.collect { event ->
                when (event) {
                    is OVMEvent.ErrorMsg -> showErrorToast(text = event.msg)

                    is OVMEvent.NewFlashDriveFile -> {
                        binding.clHighlightFloat.visible()
                        // The saved path goes on its own line below the message.
                        binding.tvNewFlashDriveFile.text = getString(R.string.saved_to_flash_drive) + "\n" + event.path
                    }

                    is OVMEvent.NewThisPhoneFile -> onNewThisPhoneFile(event)
                }
            }
        }
    }

    private fun buildSwitchSeparateEnable(state: OVMState?) {
        // The switch can change only in SoundDetecting, RecordDisabled or Idle. It is disabled
        // while recording, while starting, and when state is null.
        binding.switchSeparateOutput.isEnabled = state == SoundDetecting || state == RecordDisabled || state == Idle
    }

    private fun buildRecordFileArea(recordFiles: List<UiRecordItem>?, loc: OutputLocation?) {
        binding.tvRecordfilesTitle.apply {
            // The title and the list show only for the phone location with a non-empty list; a
            // null list counts as empty.
            if (loc != StoreOnPhone || recordFiles == null || recordFiles.isEmpty()) gone() else visible()
        }

        binding.rcListAudioFiles.apply {
            if (loc != StoreOnPhone || recordFiles == null || recordFiles.isEmpty()) {
                gone()
            } else {
                visible()
            }
        }
    }

    private fun onNewThisPhoneFile(data: OVMEvent.NewThisPhoneFile) {
        lifecycleScope.launch {
            // Suspends until the name screen returns a result. A null result, such as a cancel,
            // skips saving.
            val file = InputFileNameActivity.launch(this@OutputActivity, data.defaultNameWithoutSuffix) ?: return@launch
            vm.saveThisPhoneFile(data, file)
        }
    }

    private fun buildRecordWaveView(state: OVMState?) {
        binding.rwv.let {
            // Only Recording and SoundDetecting map to their own wave states; every other state,
            // and null, maps to Idle.
            val rwv = when (state) {
                Recording -> RWVState.Recording
                SoundDetecting -> RWVState.SoundDetecting
                else -> RWVState.Idle
            }
            it.state = rwv
        }
    }

    private fun buildRecordButton(state: OVMState?) {
        binding.orb.let {
            // The button stays tappable while idle, detecting or recording, so the same tap can
            // also stop a recording.
            it.isEnabled = state != RecordDisabled && state != StartingThisPhone
            it.state = if (state == Recording) ORBState.Recording else ORBState.Idle
        }
    }

    private fun buildTvRecordTime(state: OVMState?, recordDurationMs: Int?) {
        binding.tvRecordTime.let {
            if (state == Recording) {
                it.visible()
                // The text is milliseconds shown as seconds with two decimals, for example 1500
                // gives "1.50s". Locale.US keeps a dot as the decimal mark, and a null duration
                // shows "0.00s".
                it.text = "${String.format(Locale.US, "%.2f", (recordDurationMs ?: 0) / 1000f)}s"
            } else {
                // Invisible rather than gone, so the time slot keeps its space and the layout
                // doesn't jump.
                it.invisible()
            }
        }
    }

    private fun buildLavSwitchingThisPhone(state: OVMState?) {
        binding.lavSwitchingThisPhone.let {
            if (state == StartingThisPhone) {
                it.visible()
            } else {
                it.invisible()
            }
        }
    }

    private fun buildTvWaring(state: OVMState?, loc: OutputLocation?) {
        binding.tvWarning.apply {
            if (state == RecordDisabled) {
                visible()
                setTextColor(getColor(R.color.red_2))
                text = if (loc == StoreOnPhone) {
                    getString(R.string.please_connect_your_phone)
                } else {
                    getString(R.string.please_connect_your_flash)
                }
            } else if (state == StartingThisPhone) {
                visible()
                setTextColor(getColor(R.color.fg_secondary))
                // The number is passed as the string "15" into the resource's format argument.
                text = getString(R.string.changing_output_source_it, "15")
            } else {
                gone()
            }
        }
    }

    companion object {
        fun launch(ctx: Context, uuid: String) {
            // The id travels as an intent extra under the key "uuid".
            val bundle = bundleOf("uuid" to uuid)
            val intent = Intent(ctx, OutputActivity::class.java)
            intent.putExtras(bundle)
            ctx.startActivity(intent)
        }
    }

}
