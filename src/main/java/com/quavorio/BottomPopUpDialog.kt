/*
 * A bottom-anchored dialog base that dims the screen by adding its own translucent overlay view to
 * the host activity's root view, instead of using window dimming. onStart adds an ImageView over
 * the root view and fades it in. A dismiss listener registered in onCreate and onStart removes
 * that view again. Dismiss listeners are kept in the class's own list, run from onStop and then
 * cleared, so each onStart has to re-register the overlay remover.
 */
package com.quavorio

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.quavorio.bar.app.R
import com.quavorio.log.Logger

/**
 * activityRootView defaults to the decor's root view when the context is an Activity and is null
 * otherwise; with no ViewGroup root, no overlay is drawn.
 */
abstract class BottomPopUpDialog(context: Context, anim: Int = R.style.SlideDialogAnim,
                                 private val activityRootView: View? = (context as? Activity)?.window?.decorView?.rootView) : LifecycleDialog(context, anim) {

    private var fullScreenBgView: View? = null

    open val heightMatchParent = false

    open val backgroundRes = R.color.bg_opacity_overlay

    open val decoOverlayBg = true

    /**
     * Mirrors whichever of setCancelable or setCanceledOnTouchOutside was called last, and decides
     * whether taps on the wrapping frame dismiss the dialog.
     */
    private var cancelable = true

    private val dismissListeners = mutableListOf<DialogInterface.OnDismissListener>()

    /**
     * A single instance is kept so that the contains check in setOnDismissListener blocks a second
     * copy when both onCreate and onStart register it.
     */
    private val overlayDismissListener = DialogInterface.OnDismissListener { removeOverlayOfRootView() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setGravity(Gravity.BOTTOM)
        window?.setBackgroundDrawableResource(R.color.transparent)
        setOnDismissListener(overlayDismissListener)
        // Window dimming is turned off because the overlay view on the root view does the dimming.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    override fun setContentView(view: View) {
        if (decoOverlayBg) {
            val frameLayout = FrameLayout(context)
            // The frame fills the window, and gravity BOTTOM keeps a wrap-content view at the
            // bottom of it.
            val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                if (heightMatchParent) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT)
            params.gravity = Gravity.BOTTOM
            view.layoutParams = params
            frameLayout.setOnClickListener {
                if (cancelable) dismiss()
            }
            // This makes the content clickable, so taps on it are consumed and don't reach the
            // frame's dismiss handler.
            view.setOnClickListener(null)
            frameLayout.addView(view)
            super.setContentView(frameLayout)
        } else {
            super.setContentView(view)
        }
    }

    override fun setCancelable(flag: Boolean) {
        super.setCancelable(flag)
        cancelable = flag
    }

    override fun setCanceledOnTouchOutside(cancel: Boolean) {
        super.setCanceledOnTouchOutside(cancel)
        cancelable = cancel
    }

    override fun onStart() {
        addOverlayOfRootViewSmoothly()
        setOnDismissListener(overlayDismissListener)
        super.onStart()
        // copyFrom keeps the existing attributes, and the window is stretched to full screen so
        // the wrapping frame can catch taps outside the content.
        val attr = window?.run {
            WindowManager.LayoutParams().apply {
                copyFrom(attributes)
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.MATCH_PARENT
            }
        }
        window?.attributes = attr
    }

    override fun onStop() {
        super.onStop()
        // Listeners run on stop, not through the base dismiss callback, and the list is cleared so
        // each one fires once per show.
        dismissListeners.forEach {
            it.onDismiss(this)
        }
        dismissListeners.clear()
    }

    /**
     * Null or already-present listeners are ignored, and nothing is passed to the superclass.
     */
    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        if (listener == null) return
        if (dismissListeners.contains(listener)) return
        dismissListeners.add(listener)
    }

    fun removeOnDismissListener(listener: DialogInterface.OnDismissListener) {
        dismissListeners.remove(listener)
    }

    private fun addOverlayOfRootViewSmoothly() {
        if (activityRootView is ViewGroup) {
            fullScreenBgView = ImageView(activityRootView.context)
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            fullScreenBgView?.layoutParams = params
            fullScreenBgView?.setBackgroundResource(backgroundRes)
            activityRootView.addView(fullScreenBgView)

            // The overlay fades from fully transparent to half the opacity of backgroundRes over
            // 200 ms.
            val animation = AlphaAnimation(0.0f, 0.5f)
            animation.duration = 200
            animation.fillAfter = true // make sure view landed on alpha animation finished status
            fullScreenBgView?.startAnimation(animation) // start animation
            Logger.d(TAG, "addOverlayOfRootViewSmoothly>>>>[${fullScreenBgView.hashCode()}]")
        }
    }

    private fun removeOverlayOfRootView() {
        Logger.d(TAG, "removeOverlayOfRootView[${this.hashCode()}] activityRootView[${activityRootView.hashCode()}] fullScreenBgView[${fullScreenBgView.hashCode()}]")
        // The view is made transparent and its held animation is cleared before it is detached, so
        // it stops showing right away.
        fullScreenBgView?.let {
            Logger.d(TAG, "removeOverlayOfRootView>>>>[${it.hashCode()}]")
            it.setBackgroundResource(R.color.transparent)
            it.alpha = 0f
            it.clearAnimation()
            (activityRootView as? ViewGroup)?.removeView(fullScreenBgView)
        }
    }

    companion object {
        private const val TAG = "BottomPopUpDialog"
    }
}
