/*
 * Shows a bottom-sheet dialog with an OK button, a touch-outside area and tip text that ends in a
 * tappable keyword, which opens a web page in a viewing app. onCreateView only inflates the
 * layout. Wiring is done in onStart through initView, after the window background is tinted, so
 * listeners and spans are set up again each time the dialog starts. Only the OK button reports
 * closing through onCloseListener.
 */
package com.galsaza.view.oobe

import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.res.ResourcesCompat

import com.quavorio.bar.app.R
import com.quavorio.widget.CustomTypefaceSpan
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.utils.ClickHelper

class VaAreReadyDialogFragment : BaseBottomDialogFragment() {

    /**
     * Called after a dismiss through the OK button, not after a dismiss through the outside area.
     */
    var onCloseListener: OnCloseListener? = null

    private var rootView: View? = null
    private var tvTips: TextView? = null
    private var touchOutsideView: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_fragment_va_are_ready, null)
        LogsUtil.i("UI", "page=${javaClass.simpleName}:onCreate")
        return rootView
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setBackgroundDrawable(
            ColorDrawable(ActivityCompat.getColor(requireContext(), R.color.bg_regular_opacity_80))
        )
        initView()
    }

    private fun initView() {
        touchOutsideView = rootView?.findViewById(R.id.view_touch_outside)
        tvTips = rootView?.findViewById(R.id.tv_tips)
        touchOutsideView?.setOnClickListener(this)
        rootView?.findViewById<Button?>(R.id.btn_ok)?.setOnClickListener(this)

        val keyword = requireActivity().getString(R.string.raltator_jbl_Learn_More)
        val fullText = requireActivity().getString(R.string.discover_more_things_you_can_ask_alexa_or_google_assistant_learn_more)
        // startIndex is -1 when the keyword does not appear in the full text, and then the text is
        // shown with no styling or link.
        val startIndex = fullText.indexOf(keyword)
        // Color and font run from the keyword start to the end of the full text, but the click
        // area covers only the keyword. For example, a 40-character text with a 10-character
        // keyword at 28 is styled over 28 to 40 and clickable over 28 to 38.
        val endIndex = fullText.length - 1
        val spannableStringBuilder = SpannableStringBuilder(fullText)
        if (startIndex != -1) {
            val highLightColor = ForegroundColorSpan(requireActivity().getColor(R.color.fg_activate))
            spannableStringBuilder.setSpan(highLightColor, startIndex, endIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            val typeFace: Typeface = ResourcesCompat.getFont(requireContext(), R.font.poppins_semibold) as Typeface
            val customTypefaceSpan: CustomTypefaceSpan = CustomTypefaceSpan(requireContext(), typeFace)
            spannableStringBuilder.setSpan(customTypefaceSpan, startIndex, endIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    gotoLearnMore()
                }

                // Not calling super stops ClickableSpan from applying its link color and
                // underline, so the ForegroundColorSpan color stays and no underline is drawn.
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            }
            spannableStringBuilder.setSpan(
                clickableSpan,
                startIndex,
                startIndex + keyword.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        tvTips?.text = spannableStringBuilder
        // LinkMovementMethod is required for taps on the TextView to reach the ClickableSpan.
        tvTips?.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun gotoLearnMore() {
        // Returns without opening anything when ClickHelper.isFastClick() returns true.
        if (ClickHelper.isFastClick()) return
        var intent = Intent()
        intent.action = Intent.ACTION_VIEW
        var uri = Uri.parse("https://www.brand.example/mae")
        intent.data = uri
        startActivity(intent)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // dismissAllowingStateLoss lets the dialog close even after the host has saved its
            // state, where a plain dismiss would throw.
            R.id.view_touch_outside -> dismissAllowingStateLoss()
            R.id.btn_ok -> {
                dismissAllowingStateLoss()
                onCloseListener?.onClose()
            }
        }
    }

    interface OnCloseListener {
        fun onClose()
    }
}
