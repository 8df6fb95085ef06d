/*
 * A bottom pop-up that shows a title with an optional image, description and confirm label, and
 * reports how it was closed. The two buttons complete one shared CompletableDeferred with true or
 * false before dismissing, and syncShow adds a dismiss listener that completes it with null. A
 * suspending caller therefore gets true, false or null. Because complete has no effect once the
 * deferred is done, a button's value wins over the listener's null.
 */
package com.quavorio.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import com.quavorio.BottomPopUpDialog
import com.quavorio.bar.app.databinding.ComponentDialogGuideBinding
import com.quavorio.partylight.util.gone
import com.quavorio.partylight.util.visible
import kotlinx.coroutines.CompletableDeferred

class ComponentGuideDialog(
    context: Context,
    private val title: CharSequence,
    private val desc: CharSequence? = null,
    private val image: Drawable? = null,
    private val confirmText: String? = null,
    private val onConfirm: (() -> Unit)? = null,
    private val onClose: (() -> Unit)? = null
) : BottomPopUpDialog(context) {

    private val binding by lazy { ComponentDialogGuideBinding.inflate(layoutInflater) }
    /**
     * The result can be set only once, so a second syncShow on the same instance returns the first
     * result at once.
     */
    private val resultCompleter = CompletableDeferred<Boolean?>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps do not close the dialog, which leaves the buttons as the
        // normal way out.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val root = binding.root
        setContentView(root)
        binding.btnClose.setOnClickListener {
            resultCompleter.complete(false)
            dismiss()
            onClose?.invoke()
        }
        binding.btnGotIt.setOnClickListener {
            resultCompleter.complete(true)
            dismiss()
            onConfirm?.invoke()
        }
    }

    /**
     * Content is bound here rather than in onCreate, so it is applied again each time the dialog
     * starts.
     */
    override fun onStart() {
        super.onStart()
        with(binding) {
            tvTitle.text = title
            iv.apply {
                image?.let {
                    setImageDrawable(it)
                    visible()
                } ?: gone()
            }
            tvDesc.apply {
                if (desc.isNullOrEmpty()) gone()
                else {
                    visible()
                    text = desc
                }
            }
            btnGotIt.apply {
                // A null or empty confirmText keeps the layout's default label.
                if (!confirmText.isNullOrEmpty()) {
                    setBtnText(confirmText)
                }
            }
        }
    }

    suspend fun syncShow(): Boolean? {
        // The listener completes with null only when no button has already completed the result.
        setOnDismissListener { resultCompleter.complete(null) }
        show()
        return resultCompleter.await()
    }
}
