/*
 * Lets the user edit a preset name, prefilled from the "presetName" extra, and returns the trimmed
 * text through popResult when the screen finishes. Only the save button sets result, so leaving by
 * the back arrow or system back finishes with result still null.
 */
package com.quavorio.partyband.guitarpreset

import android.os.Bundle
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.ActivityRenamePresetBinding
import com.quavorio.partylight.util.popResult
import com.quavorio.partylight.widget.CommBottomSheet
import com.quavorio.widget.AppCompatBaseActivity

class RenamePresetActivity : AppCompatBaseActivity() {
    private val binding by lazy { ActivityRenamePresetBinding.inflate(layoutInflater) }
    private var result: String? = null

    /**
     * Falls back to an empty string when the intent or extra is missing, so the field is never
     * null.
     */
    private val presetName by lazy { intent?.extras?.getString("presetName") ?: "" }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.appbar.tvTitle.text = getString(R.string.rename_text)
        binding.appbar.ivLeading.setOnClickListener {
            onBackPressed()
        }
        binding.et.setText(presetName)
        binding.cbSave.setOnClickListener {
            result = binding.et.text.toString().trim()
            finish()
        }
    }

    /**
     * Back only leaves after Discard is tapped in the sheet, which then runs the default back
     * handling.
     */
    override fun onBackPressed() {
        CommBottomSheet(
            this,
            content = getString(R.string.do_you_want_to_discard_the_unsaved_preset),
            action1Text = getString(R.string.discard),
            action2Text = getString(R.string.jbl_CANCEL),
            onAction1Tap = { super.onBackPressed() }
        ).show()
    }

    /**
     * popResult runs on every finish, receiving whatever result holds at that moment.
     */
    override fun finish() {
        super.finish()
        popResult(result)
    }
}
