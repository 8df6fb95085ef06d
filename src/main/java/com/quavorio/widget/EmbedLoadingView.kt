/*
 * Shows a spinning image with an optional message, and starts out hidden. init inflates the layout
 * into this view. startLoadingWithParams makes it visible, starts an endlessly repeating linear
 * rotation and may schedule a timed stop. stopLoading cancels that stop, clears the animation and
 * hides the view again. One shared Runnable is posted and removed, so a newer start or an explicit
 * stop cancels the timer left by an earlier start.
 */
package com.quavorio.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.LayoutLoadingBinding

class EmbedLoadingView: LinearLayout {

    /**
     * Assigned in init, which every constructor calls; each use goes through safe calls.
     */
    private var binding: LayoutLoadingBinding? = null

    constructor(context: Context) : super(context) {
        init(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init(context, attrs, defStyle)
    }

    private lateinit var loadingContext: Context

    private fun init(context: Context, attrs: AttributeSet?, defStyle: Int) {
        loadingContext = context
        binding = LayoutLoadingBinding.inflate(LayoutInflater.from(context), this, true)
        visibility = GONE
    }

    /**
     * A single instance, so removeCallbacks removes exactly what postDelayed posted.
     */
    private val stopLoadingRunnable = Runnable {
        stopLoading()
    }

    fun startLoadingWithParams(message: String?, duration: Long) {
        // Cancels a stop left by an earlier timed start, so that stop can't hide this new session
        // early.
        binding?.imageView?.removeCallbacks(stopLoadingRunnable)
        visibility = VISIBLE
        val rotationAnim =
            AnimationUtils.loadAnimation(loadingContext, R.anim.anim_loading_fg_primary).apply {
                interpolator = LinearInterpolator()
                repeatCount = Animation.INFINITE
            }

        binding?.imageView?.startAnimation(rotationAnim)
        // -1 means keep loading until stopLoading() is called
        if (duration != -1L) {
            // Any duration other than -1, including 0, schedules the stop on the image view's
            // message queue.
            binding?.imageView?.postDelayed(stopLoadingRunnable, duration)
        }
        // A null message leaves the text empty.
        binding?.textView?.text = message
    }

    fun startLoading() {
        startLoadingWithParams(null, -1L)
    }

    fun stopLoading() {
        binding?.imageView?.removeCallbacks(stopLoadingRunnable)
        tag = null
        binding?.imageView?.clearAnimation()
        visibility = GONE
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops this view's pending timed stop. The child is already detached here, so the window
        // handler, still reachable through this view, is used.
        handler?.removeCallbacks(stopLoadingRunnable)
    }
}
