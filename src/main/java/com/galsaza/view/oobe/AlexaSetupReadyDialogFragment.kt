/*
 * Presents a bottom sheet with a tip text and an OK button; in the tip, an app name is highlighted
 * and tappable. onCreateView inflates the layout. onStart then sets a dimmed window background and
 * calls initView, which builds the styled tip and routes clicks to this class's onClick. Tapping
 * the app name opens the installed app by its package, or its store page when the app is absent.
 * Tapping outside only dismisses, while OK dismisses and then notifies onCloseListener.
 */
package com.galsaza.view.oobe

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
import android.content.Intent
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
import com.galsaza.app.WAApplication

class AlexaSetupReadyDialogFragment :  BaseBottomDialogFragment() {

    private var touchOutsideView: View? = null

    private var tvTips: TextView? = null

    private var rootView: View? = null
    var onCloseListener:OnCloseListener?=null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_fragment_alexa_setup_ready, null)
        LogsUtil.i("UI", "page=" + javaClass.getSimpleName() + ":" + "onCreate")
        return rootView
    }

    override fun onStart() {
        super.onStart()
        // This runs after the base class has set a transparent window background, so this
        // semi-opaque colour replaces it on each start.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(ActivityCompat.getColor(requireContext(), R.color.bg_regular_opacity_80)))
        // initView runs on every start, so the spans and listeners are rebuilt and reassigned
        // rather than stacked.
        initView()
    }

    private fun initView() {
        touchOutsideView = rootView?.findViewById(R.id.view_touch_outside)
        tvTips = rootView?.findViewById(R.id.tv_tips)
        touchOutsideView?.setOnClickListener(this)
        rootView?.findViewById<Button>(R.id.btn_ok)?.setOnClickListener(this)
        val target = requireActivity().getString(R.string.amazon_alexa_app)
        val source = requireActivity().getString(R.string.set_up_alexa_va_go_app)
        val start = source.indexOf(target)
        // The colour and font spans run from the target to the end of the source, while the click
        // span covers only the target. For example, with a source of length 40 and a target of
        // length 10 at index 25, characters 25 to 40 are styled but only 25 to 35 are clickable.
        val end = source.length-1
        val spannable = SpannableStringBuilder(source)
        // When the target text is not found, the tip is shown unstyled and has no clickable part.
        if(start != -1){
            spannable.setSpan(ForegroundColorSpan(requireActivity().getColor(R.color.fg_activate)),start,end + 1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            val font: Typeface = ResourcesCompat.getFont(requireContext(), R.font.poppins_semibold)!!
            spannable.setSpan(CustomTypefaceSpan(requireContext(), font), start, end + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // The first call only checks whether a launch intent exists; the second
                    // launches the app.
                    if (hasInstalledAlexa(false)) {
                        hasInstalledAlexa(true)
                    } else {
                        showDownload()
                    }
                }

                override fun updateDrawState(ds: TextPaint) {
                    // Keeps the colour from the foreground span but drops the default link
                    // underline.
                    ds.isUnderlineText = false
                }

            },start,start + target.length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        tvTips?.text = spannable
        // LinkMovementMethod is needed for taps on the ClickableSpan to reach its onClick.
        tvTips?.movementMethod = LinkMovementMethod.getInstance()
    }


    private fun showDownload() {
        val intent = Intent().apply {
            action = Intent.ACTION_VIEW
            data = Uri.parse("https://play.google.com/store/apps/details?id=com.amazon.dee.app")
        }
        startActivity(intent)
    }

    private fun hasInstalledAlexa(openApp: Boolean): Boolean {
        val packageManager = WAApplication.me.getApplicationContext().packageManager
        // A launch intent exists only when the package is installed and has a launcher activity,
        // so null is treated as not installed.
        val intent = packageManager.getLaunchIntentForPackage("com.amazon.dee.app")
        return if (intent != null) {
            if (openApp) startActivity(intent)
            true
        } else false
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.view_touch_outside->{
                // dismissAllowingStateLoss avoids the exception that dismiss throws once the
                // host's state has been saved. Outside taps do not notify onCloseListener.
                dismissAllowingStateLoss()
            }
            R.id.btn_ok->{
                dismissAllowingStateLoss()
                onCloseListener?.onClose()
            }
            else->{

            }
        }
    }


    interface OnCloseListener{
        fun onClose()
    }
}
