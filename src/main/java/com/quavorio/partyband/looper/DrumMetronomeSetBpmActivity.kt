/*
 * Lets the user edit a BPM value between 30 and 240 and hands it back to a suspended caller.
 * launch pushes the screen with the starting bpm and showTone flag. onCreate seeds the text field,
 * and every text change runs onTextChange, which copies only in-range numbers into bpm and toggles
 * the done button and error tip. finish pops bpm as the result, so an out-of-range entry leaves
 * the last valid value in place.
 */
package com.quavorio.partyband.looper

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.core.os.bundleOf
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.ActivityDrumMetronomeSetBpmBinding
import com.quavorio.partylight.util.gone
import com.quavorio.partylight.util.invisible
import com.quavorio.partylight.util.popResult
import com.quavorio.partylight.util.syncPush
import com.quavorio.partylight.util.visible
import com.quavorio.widget.AppCompatBaseActivity

class DrumMetronomeSetBpmActivity : AppCompatBaseActivity() {
    private val binding by lazy { ActivityDrumMetronomeSetBpmBinding.inflate(layoutInflater) }
    private val showTone by lazy { intent.getBooleanExtra("showTone", false) }

    private var bpm: Int = 0

    companion object {
        /**
         * Opens the BPM editor and suspends until it finishes; falls back to [bpm] when no result is returned.
         */
        suspend fun launch(ctx: Context, bpm: Int, showTone: Boolean): Int {
            return ctx.syncPush<DrumMetronomeSetBpmActivity, Int>(
                bundleOf("bpm" to bpm, "showTone" to showTone))?: bpm
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Defaults to 100 when the extra is absent, and this value is returned if no valid edit
        // replaces it.
        bpm = intent.getIntExtra("bpm", 100)
        binding.tvBpm.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                onTextChange(s?.toString())
            }
        })
        // The watcher is attached first, so this text runs onTextChange once and the button,
        // colour and tip match the starting value.
        binding.tvBpm.setText("$bpm")
        binding.tvBpm.requestFocus()
        binding.btnDone.setOnClickListener {
            finish()
        }
        binding.ivSub.setOnClickListener {
            // Unparseable text counts as 0, so this gives -1, which onTextChange rejects; for
            // example, 30 becomes 29 and disables done.
            binding.tvBpm.setText("${(binding.tvBpm.text.toString().toIntOrNull() ?: 0) - 1}")
        }
        binding.ivAdd.setOnClickListener {
            binding.tvBpm.setText("${(binding.tvBpm.text.toString().toIntOrNull() ?: 0) + 1}")
        }
        binding.ivTone.apply {
            if(showTone) visible() else gone()
        }
    }

    override fun finish() {
        super.finish()
        popResult(bpm)
    }

    private fun onTextChange(text: String?) {
        // Null or non-numeric text maps to -1, so it always falls into the error branch.
        val i = text?.toIntOrNull() ?: -1
        if (i in 30..240) {
            bpm = i
            binding.btnDone.setBtnEnabled(true)
            binding.tvBpm.setTextColor(getColor(R.color.fg_primary))
            binding.tvErroTip.invisible()
        } else {
            binding.btnDone.setBtnEnabled(false)
            binding.tvBpm.setTextColor(getColor(R.color.red_2))
            binding.tvErroTip.apply {
                this.text = getString(R.string.please_input_a_number, "30", "240")
                this.visible()
            }
        }
    }
}
