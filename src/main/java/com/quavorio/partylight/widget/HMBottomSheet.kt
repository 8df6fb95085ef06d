/*
 * Base dialog that shows a view-binding layout as a sheet pinned to the bottom of a full-screen,
 * transparent window. onCreate places the subclass's inflated root at the bottom of a FrameLayout
 * that fills the window. onStart makes the window edge-to-edge, lets the subclass fill the
 * binding, then waits for layout before animating. On entry the container fades from transparent
 * to the overlay colour while the sheet slides up from its own height. dismiss plays both
 * animations in reverse and only closes the dialog when the slide ends.
 */
package com.quavorio.partylight.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatDialog
import androidx.core.view.WindowCompat
import androidx.viewbinding.ViewBinding

import com.blankj.utilcode.util.ColorUtils
import com.quavorio.bar.app.R

abstract class HMBottomSheet<VB : ViewBinding>
    (context: Context, cancelable: Boolean, canceledOnTouchOutside: Boolean)
    : AppCompatDialog(context, -1) {

    private val context: Context
    private val cancelable: Boolean
    private val canceledOnTouchOutside: Boolean

    private val containerView: FrameLayout by lazy { FrameLayout(context) }
    private val bgColor = ColorUtils.getColor(R.color.bg_opacity_overlay)
    private val contentViewBinding: VB by lazy { inflateBinding() }

    private val animOfBackground: ValueAnimator by lazy {
        ValueAnimator.ofArgb(0, bgColor).apply {
            duration = 200
            addUpdateListener { containerView.setBackgroundColor(it.animatedValue as Int) }
        }
    }
    private val animOfContent: ValueAnimator by lazy {
        // Lazy, so the root's height is read at the first start, which only comes after layout;
        // that height is then kept for every later show.
        ValueAnimator.ofFloat(contentViewBinding.root.height.toFloat(), 0f).apply {
            duration = 200
            addUpdateListener { contentViewBinding.root.translationY = it.animatedValue as Float }
        }
    }

    init {
        this.context = context
        this.cancelable = cancelable
        this.canceledOnTouchOutside = canceledOnTouchOutside
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setCancelable(cancelable)
        // The dialog's own outside-touch cancel is turned off because the container fills the
        // whole window; the container's click listener handles outside taps instead.
        setCanceledOnTouchOutside(false)
        containerView.addView(contentViewBinding.root, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.BOTTOM
        })
        if (canceledOnTouchOutside) {
            containerView.setOnClickListener { dismiss() }
            // Making the sheet clickable keeps taps on it from reaching the container and closing
            // the dialog.
            contentViewBinding.root.isClickable = true
        }

        setContentView(containerView)
    }

    override fun onStart() {
        super.onStart()

        window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.statusBarColor = Color.TRANSPARENT
            it.navigationBarColor = Color.TRANSPARENT

            WindowCompat.setDecorFitsSystemWindows(it, false)

            // MATCH_PARENT both ways, so the container covers everything behind the sheet.
            it.attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            it.attributes.height = WindowManager.LayoutParams.MATCH_PARENT
        }

        buildContent(contentViewBinding)

        // The slide needs a measured height, so entry starts now only when layout is done;
        // otherwise it starts on the next layout pass.
        if (containerView.isLaidOut && !containerView.isLayoutRequested) {
            enterAnim()
        } else {
            // Add layout change listener for Rect changed after laid out.
            containerView.addOnLayoutChangeListener(
                object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View?,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // One-shot: the listener removes itself so later layout changes do not
                        // replay the entry.
                        v?.let { containerView.removeOnLayoutChangeListener(this) }
                        enterAnim()
                    }
                })
        }
    }

    private fun enterAnim() {
        animOfBackground.start()
        animOfContent.start()
    }

    private fun exitAnim() {
        animOfBackground.reverse()
        animOfContent.reverse()
    }

    override fun dismiss() {
        // While the slide runs, in either direction, dismiss does nothing, so repeated taps add no
        // second listener.
        if (animOfContent.isRunning) return
        animOfContent.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                animation.removeListener(this)
                // Calls AppCompatDialog's dismiss directly to close the window; the overridden
                // dismiss would only animate again.
                super@HMBottomSheet.dismiss()
            }

            override fun onAnimationCancel(animation: Animator) {}
        })
        exitAnim()
    }

    abstract fun buildContent(binding: VB)
    abstract fun inflateBinding(): VB
}
