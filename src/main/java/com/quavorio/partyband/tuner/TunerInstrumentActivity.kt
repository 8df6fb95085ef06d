/*
 * Shows the instrument picker for one device and hands each choice to TunerInstrumentViewModel,
 * which finds that device by the "uuid" extra that launch puts on the intent. A tap on any row
 * goes to vm.changeMode. The view model's instrument LiveData decides which icon shows as
 * selected. Its supportUkulele LiveData shows or hides the ukulele row.
 */
package com.quavorio.partyband.tuner

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.ActivityTunerInstrumentBinding
import com.quavorio.partylight.util.gone
import com.quavorio.partylight.util.visible
import com.quavorio.v5protocol.bean.devinfofeat.V5TunerBassMode
import com.quavorio.widget.AppCompatBaseActivity

class TunerInstrumentActivity : AppCompatBaseActivity() {

    private val binding by lazy {
        ActivityTunerInstrumentBinding.inflate(layoutInflater)
    }

    /**
     * Each icon stores its mode as the view tag. The click handler reads the tag and the selection
     * observer compares against it, so a new instrument needs an entry here with its tag set.
     */
    private val rbs by lazy {
        listOf(
            binding.rbGuitar33.apply {
                tag = V5TunerBassMode.Mode.Guitar33
            }, binding.rbGuitar6InLine.apply {
                tag = V5TunerBassMode.Mode.Guitar6InLine
            }, binding.rbBass4String.apply {
                tag = V5TunerBassMode.Mode.Bass4String
            }, binding.rbUkulele.apply {
                tag = V5TunerBassMode.Mode.Ukulele
            }
        )
    }

    private val vm by viewModels<TunerInstrumentViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.appbar.ivLeading.setOnClickListener { finish() }
        binding.appbar.tvTitle.text = getString(R.string.instrument)

        // The whole row is clickable; the mode is read from the icon's tag
        rbs.forEach {
            (it.parent as? LinearLayout)?.setOnClickListener { _ ->
                vm.changeMode(it.tag as V5TunerBassMode.Mode)
            }
        }

        // An icon gets the selected image only when its tag equals the emitted mode. Until the
        // view model's first read sets a value, no icon image is changed from the layout's.
        vm.instrument.observe(this) { mode ->
            rbs.forEach {
                if (it.tag == mode) {
                    it.setImageResource(R.drawable.svg_icon_security_selected)
                } else {
                    it.setImageResource(R.drawable.svg_icon_security_unselected)
                }
            }
        }

        // The observer fires at once with the initial false, so the ukulele row stays gone until
        // the device reports support.
        vm.supportUkulele.observe(this) { support ->
            if (support) {
                binding.llUkulele.visible()
            } else {
                binding.llUkulele.gone()
            }
        }
    }


    companion object {
        fun launch(context: Context, uuid: String) {
            // The "uuid" key must match what TunerInstrumentViewModel reads from SavedStateHandle,
            // where a missing value throws on its !!.
            val data = bundleOf("uuid" to uuid)
            val intent = Intent(context, TunerInstrumentActivity::class.java)
            data.run { intent.putExtras(this) }
            context.startActivity(intent)
        }
    }
}
