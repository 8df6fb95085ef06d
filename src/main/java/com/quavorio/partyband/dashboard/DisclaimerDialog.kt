/*
 * Shows a disclaimer bottom sheet whose outcome a coroutine can await. syncShow displays the
 * sheet, stores a fresh CompletableDeferred and suspends on it. The accept button resolves it to
 * true, while the close and decline buttons resolve it to false, each dismissing the sheet first.
 */
package com.quavorio.partyband.dashboard

import android.content.Context
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.DialogDisclaimerBinding
import com.quavorio.partylight.widget.HMBottomSheet
import com.galsaza.view.pagesmsccontent.showDebugToast
import kotlinx.coroutines.CompletableDeferred

class DisclaimerDialog(context: Context) : HMBottomSheet<DialogDisclaimerBinding>(context, false, false) {

    /**
     * Replaced on every syncShow call; while it is null, button clicks dismiss the sheet but
     * resolve nothing.
     */
    private var retCompleter : CompletableDeferred<Boolean>? = null
    override fun inflateBinding(): DialogDisclaimerBinding = DialogDisclaimerBinding.inflate(layoutInflater)

    override fun buildContent(binding: DialogDisclaimerBinding) {
        val dialog = this@DisclaimerDialog
        binding.apply {
            tvDisclaimer.run {
                // Prefixed with a middle dot so the disclaimer text reads as a bullet item.
                text = " \u00B7 " + context.getString(R.string.bandbox_disclaimer)
                setOnClickListener {
                    showDebugToast("developing")
                }
            }
            ivClose.setOnClickListener {
                dialog.dismiss()
                retCompleter?.complete(false)
            }
            tvAccept.setOnClickListener {
                dialog.dismiss()
                retCompleter?.complete(true)
            }
            tvDoNotAccept.setOnClickListener {
                dialog.dismiss()
                retCompleter?.complete(false)
            }
        }
    }

    suspend fun syncShow() : Boolean? {
        show()
        retCompleter = CompletableDeferred()
        return retCompleter?.await()
    }
}
