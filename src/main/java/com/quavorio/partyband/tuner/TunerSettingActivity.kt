/*
 * Tuner settings screen that sends row taps and switch changes to TunerSettingViewModel and
 * redraws itself from that view model's LiveData. Switch changes go to the view model setters, and
 * the observers then write the values back into the labels and switches, so the screen follows the
 * model rather than its own state. Turning chromatic tuning on disables and greys out the
 * instrument and custom-tuning rows. The instrument and tuning rows open other activities with the
 * device uuid, and the pitch row opens a dialog. Other screens start this one through launch,
 * which passes a uuid.
 */
package com.quavorio.partyband.tuner

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.ActivityTunerSettingBinding
import com.quavorio.widget.AppCompatBaseActivity

class TunerSettingActivity : AppCompatBaseActivity() {

    /**
     * The binding is created on first access, which is the setContentView call in onCreate, so
     * every later use sees the same inflated views.
     */
    private val binding by lazy { ActivityTunerSettingBinding.inflate(layoutInflater) }

    /**
     * Scoped to this activity, so its LiveData and device survive configuration changes.
     */
    private val vm: TunerSettingViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        buildAppbar()

        binding.llInstrument.setOnClickListener { onInstrument() }
        binding.llCustomizeTuning.setOnClickListener { onCustomizeTuning() }
        binding.llPitch.setOnClickListener { onPitch() }
        binding.tbSoundEffect.setOnCheckedChangeListener { _, isChecked ->
            vm.setSoundEffect(isChecked)
        }

        binding.tbChromatic.setOnCheckedChangeListener { _, isChecked ->
            vm.setChromaticTuning(isChecked)
        }

        observeModel()
    }


    private fun onPitch() {
        // The dialog opens only when both the reference pitch and the device are known; otherwise
        // the tap does nothing.
        val pitch = vm.referencePitch.value ?: return
        val device = vm.device ?: return
        val dialog = TunerPitchDialog(this, pitch, device)
        dialog.show(supportFragmentManager, null)
    }

    private fun onCustomizeTuning() {
        val device = vm.device
        // With no device, an empty uuid is still passed on.
        val uuid = device?.uuid ?: ""
        TuningActivity.launch(this, uuid)
    }

    private fun onInstrument() {
        val device = vm.device
        val uuid = device?.uuid ?: ""
        TunerInstrumentActivity.launch(this, uuid)
    }

    private fun buildAppbar() {
        binding.appbar.ivLeading.setOnClickListener {
            finish()
        }
        binding.appbar.tvTitle.text = getString(R.string.tuner_settings)
    }

    private fun observeModel() {
        vm.instrument.observe(this) {
            binding.tvInstrument.text = getTunerBassModeName(this, it)
        }

        vm.customizeTuning.observe(this) {
            binding.tvCustom.text = it.mName
        }

        vm.referencePitch.observe(this) {
            // For example, if hzFloat() returns 440.0, the label reads "440.0Hz".
            binding.tvPitch.text = "${it.hzFloat()}Hz"
        }
        vm.soundEffectSwitch.observe(this) {
            binding.tbSoundEffect.isChecked = it
        }

        vm.chromaticTuningSwitch.observe(this) {
            binding.apply {
                // A disabled row ignores taps, so its click listener cannot open the instrument or
                // tuning screen while chromatic mode is on.
                llInstrument.isEnabled = !it
                tvInstrumentConst.setTextColor(getColor(if (it) R.color.fg_disabled else R.color.fg_primary))
                tvInstrument.setTextColor(getColor(if (it) R.color.fg_disabled else R.color.fg_activate))
                llCustomizeTuning.isEnabled = !it
                tvCustomConst.setTextColor(getColor(if (it) R.color.fg_disabled else R.color.fg_primary))
                tvCustom.setTextColor(getColor(if (it) R.color.fg_disabled else R.color.fg_activate))
                tbChromatic.isChecked = it
            }
        }
    }

    companion object {

        fun launch(context: Context, uuid: String) {
            // The uuid travels under the "uuid" extra key.
            val bundle = bundleOf("uuid" to uuid)
            val intent = Intent(context, TunerSettingActivity::class.java)
            bundle?.let { intent.putExtras(it) }
            context.startActivity(intent)
        }

    }
}
