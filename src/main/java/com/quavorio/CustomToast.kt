/*
 * Shows toasts with a custom icon-and-text layout near the bottom centre of the screen. Every
 * overload ends in the String-taking show. That method cancels the previous toast kept in
 * lastToast before showing a new one, so toasts replace each other rather than queue. The info,
 * success and error variants differ only in the drawable they pass, and when no context is given
 * they use the application context.
 */
package com.quavorio

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.blankj.utilcode.util.SizeUtils
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.ToastMyProductBinding
import com.galsaza.app.WAApplication

object CustomToast {

    /**
     * Converted from dp to pixels once, when the object is first used. It becomes the y offset
     * measured up from the bottom edge.
     */
    private val bottomMargin = SizeUtils.dp2px(148f)

    /**
     * Holds only the most recent toast, so the next call can cancel it. It is null until the first
     * toast is shown.
     */
    private var lastToast: Toast? = null

    /**
     * Toast 之间不进行叠加，直接重置
     */
    fun show(
        context: Context = WAApplication.me,
        @DrawableRes iconRes: Int,
        @StringRes textRes: Int,
        duration: Int = Toast.LENGTH_LONG
    ) {
        // Resolves the string resource with the given context, then delegates, so both overloads
        // share one display path.
        show(context, iconRes, context.resources.getString(textRes), duration)
    }

    /**
     * Toast 之间不进行叠加，直接重置
     */
    fun show(
        context: Context = WAApplication.me,
        @DrawableRes iconRes: Int,
        text: String,
        duration: Int = Toast.LENGTH_LONG
    ) {
        // Cancelling first means a quick series of calls leaves only the last toast on screen.
        lastToast?.cancel()
        val layoutInflater = LayoutInflater.from(context)
        val toast = Toast(context)
        val toastMyProductBinding = ToastMyProductBinding.inflate(layoutInflater)
        toastMyProductBinding.tvContent.text = text
        toastMyProductBinding.icInfo.setImageResource(iconRes)
        toast.view = toastMyProductBinding.root
        // With BOTTOM gravity, the y offset lifts the toast by bottomMargin pixels above the
        // screen bottom.
        toast.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, bottomMargin)
        toast.duration = duration
        toast.show()
        lastToast = toast
    }

    fun showInfo(
        context: Context = WAApplication.me,
        @StringRes textRes: Int,
        duration: Int = Toast.LENGTH_LONG
    ) {
        show(context, R.drawable.ic_info_fg_inverse, textRes, duration)
    }

    fun showInfo(
        context: Context = WAApplication.me,
        text: String,
        duration: Int = Toast.LENGTH_LONG
    ) {
        show(context, R.drawable.ic_info_fg_inverse, text, duration)
    }

    fun showSuccess(
        context: Context = WAApplication.me,
        @StringRes textRes: Int,
        duration: Int = Toast.LENGTH_LONG
    ) {
        show(context, R.drawable.ic_check_fg_inverse, textRes, duration)
    }

    fun showError(
        context: Context = WAApplication.me,
        @StringRes textRes: Int,
        duration: Int = Toast.LENGTH_LONG
    ) {
        // Shows the error icon with the resolved text. There is no String overload for this
        // variant.
        show(context, R.drawable.ic_error_fg_inverse, textRes, duration)
    }
}
