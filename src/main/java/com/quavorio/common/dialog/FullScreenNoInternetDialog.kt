/*
 * A full-screen, frameless dialog fragment that shows a title, a message and a retry label from
 * string resource IDs. Callers chain configure to set those IDs and an optional retry callback,
 * and setDismissCallback to run code on dismissal. The inflated layout gets this fragment as its
 * data-binding handler. onStart stretches the window to the full screen, and the header is padded
 * below the system bars. onDismiss runs the dismiss callback once and then clears both callbacks.
 */
package com.quavorio.common.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.DialogFragment
import com.quavorio.bar.app.databinding.DialogFullScreenNoInternetBinding
import com.quavorio.bar.app.R.string as StringRes
import com.quavorio.bar.app.R.style as ThemeRes

class FullScreenNoInternetDialog : DialogFragment() {

    companion object {
        // Pads the header below the system bars and consumes the insets.
        private fun applyTopInsetPadding(
            layout: View,
            view: View,
            windowInsetsCompat: WindowInsetsCompat,
        ): WindowInsetsCompat {
            val systemBarsInsets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars())
            layout.updatePadding(top = systemBarsInsets.top)
            return WindowInsetsCompat.CONSUMED
        }
    }

    private var titleResId = StringRes.noInternetTitle
    private var messageResId = StringRes.noInternetMessage
    private var retryTextResId = StringRes.retry
    /**
     * Returns whether the dialog may close: true dismisses it, false keeps it open.
     */
    private var retryCallback: (() -> Boolean)? = null
    private var dismissCallback: (() -> Unit)? = null
    private var binding: DialogFullScreenNoInternetBinding? = null

    /**
     * Calling configure without messageResId switches the message from noInternetMessage to
     * noInternetDefaultMessage.
     */
    fun configure(
        titleResId: Int = StringRes.noInternetTitle,
        messageResId: Int = StringRes.noInternetDefaultMessage,
        retryTextResId: Int = StringRes.retry,
        onRetry: (() -> Boolean)? = null,
    ): FullScreenNoInternetDialog = apply {
        this.titleResId = titleResId
        this.messageResId = messageResId
        this.retryTextResId = retryTextResId
        this.retryCallback = onRetry
    }

    fun dismissDialog() {
        dismiss()
    }

    fun retry() {
        // With no retry callback this becomes true, so a plain retry always dismisses.
        val canDismiss = retryCallback?.invoke() ?: true
        if (canDismiss) {
            dismiss()
        }
    }

    fun setDismissCallback(dismissCallback: (() -> Unit)?) {
        this.dismissCallback = dismissCallback
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, ThemeRes.FullScreen)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), theme).apply {
            setCancelable(true)
            // Back can cancel the dialog, but taps outside its content do not.
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DialogFullScreenNoInternetBinding.inflate(inflater, container, false).apply {
            // The layout's bindings call into this fragment through handler.
            handler = this@FullScreenNoInternetDialog
        }
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { binding ->
            binding.lifecycleOwner = viewLifecycleOwner
            val layout = binding.layoutHeader
            // Any later inset dispatch updates the header padding again, not only the first one.
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insetsCompat ->
                applyTopInsetPadding(layout, v, insetsCompat)
            }
            // Requests a dispatch so the padding is applied even if insets were already delivered
            // before the listener was set.
            ViewCompat.requestApplyInsets(binding.root)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view binding so the fragment holds no views after its view is destroyed.
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback?.invoke()
        // Clearing both callbacks after the call releases the caller's lambdas and stops a later
        // dismissal from running them again.
        dismissCallback = null
        retryCallback = null
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // Fills the whole screen, and the transparent background lets the layout draw the
            // backdrop.
            setLayout(MATCH_PARENT, MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }
}
