/*
 * Shows a custom toast built on one view binding that is inflated lazily from the application
 * context and shared by every call. Each call restyles that view, cancels the previous toast and
 * shows a new one, so only the latest message is on screen.
 */
package com.galsaza.view.pagesmsccontent

import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Toast
import androidx.annotation.DrawableRes
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.Utils
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.ComponentViewToastBinding
import com.quavorio.partylight.util.gone
import com.quavorio.partylight.util.visible

private var gToast: Toast? = null

private val gToastView: ComponentViewToastBinding by lazy {
    ComponentViewToastBinding.inflate(LayoutInflater.from(Utils.getApp()))
}

fun showToast(
    text: String,
    bgColor: Int = Utils.getApp().getColor(R.color.transparent),
    @DrawableRes leading: Int? = null,
    isLong: Boolean = false
) {
    gToastView.llContainer.apply {
        // With no icon the text gets 24dp of start padding; with an icon the start padding is 0.
        // Top, end and bottom padding are kept.
        setPaddingRelative(if (leading == null) SizeUtils.dp2px(24f) else 0, paddingTop, paddingEnd, paddingBottom)
    }
    gToastView.tvContent.text = text
    gToastView.root.setBackgroundColor(bgColor)
    gToastView.ivLeading.apply {
        if (leading == null) {
            gone()
        } else {
            visible()
            setImageResource(leading)
        }
    }
    // Cancelling first stops toasts from queuing one after another.
    gToast?.cancel()
    gToast = Toast(Utils.getApp()).apply {
        // The toast spans the screen width at the bottom, raised 84dp.
        setGravity(Gravity.FILL_HORIZONTAL or Gravity.BOTTOM, 0, SizeUtils.dp2px(84f))
        view = gToastView.root
        duration = if (isLong) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
        show()
    }
}

/**
 * The error toast uses the info icon with the default transparent background and short duration.
 */
fun showErrorToast(text: String) = showToast(
    text = text,
    leading = R.drawable.ic_info2
)

fun showDebugToast(text: String, withLog: Boolean = true) =
    text
