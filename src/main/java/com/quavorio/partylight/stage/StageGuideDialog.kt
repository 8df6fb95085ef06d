/*
 * Shows a bottom dialog that loops a bundled guide video above a tip text. It can only be closed
 * through its confirm button, which hides the video, dismisses the dialog and then runs the
 * caller's callback.
 */
package com.quavorio.partylight.stage

import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.quavorio.BottomPopUpDialog
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.DialogStageGuideBinding
import com.quavorio.partylight.util.gone
import kotlinx.coroutines.launch

class StageGuideDialog(
    context: Context,
    private val onConfirm: () -> Unit = {}
) : BottomPopUpDialog(context, R.style.SlideDialogAnim) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Back presses and outside taps cannot close it, so onConfirm is reached only through the
        // button.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        val bind = DialogStageGuideBinding.inflate(layoutInflater)

        // Builds a resource URI from the package name and the raw resource id so the VideoView can
        // play the bundled file.
        val uri =
            Uri.parse("android.resource://" + context.packageName + "/" + R.raw.ptl_stage_tips_video)
        with(bind.vv) {
            setVideoURI(uri)

            // loop the guide video
            setOnCompletionListener { mp -> mp.start() }

            start()
        }

        bind.tvDesc.text = context.resources.getString(R.string.ptl_party_stage_tip, "4")

        bind.btnConfirm.setOnClickListener {
            lifecycleScope.launch {
                // The video is hidden and the dialog dismissed before onConfirm runs.
                bind.vv.gone()
                dismiss()
                onConfirm()
            }
        }

        setContentView(bind.root)
    }

}
