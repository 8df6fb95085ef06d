/*
 * Swaps the on-screen places of two image views with a one-second animation, and swaps them back
 * on the next call. Start positions relative to the root view are measured once, on the first
 * call. Each later call flips direction and moves the views by the stored offset.
 */
package com.quavorio

import android.graphics.PointF
import android.view.View
import android.widget.ImageView

class StereoSwitchAnimationHelper(
    private val leftImg: ImageView,
    private val rightImg: ImageView,
) {
    private var isAnimReverse = false

    private var firstTimeMeasure = true
    private val leftImgPoint = PointF()
    private val rightImgPoint = PointF()

    companion object {
        const val SWIPE_ANIM_DURATION = 1000L
    }

    fun startSwitchAnim() {
        if (firstTimeMeasure) {
            firstTimeMeasure = false
            leftImgPoint.set(leftImg.getRelativeX(), leftImg.getRelativeY())
            rightImgPoint.set(rightImg.getRelativeX(), rightImg.getRelativeY())
        }
        // Example: left at (100, 200) and right at (400, 200). The first call moves left by +300
        // and right by -300, and the second call moves them back.
        isAnimReverse = !isAnimReverse
        val dx: Float
        val dy: Float
        if (isAnimReverse) {
            dx = rightImgPoint.x - leftImgPoint.x
            dy = rightImgPoint.y - leftImgPoint.y
        } else {
            dx = leftImgPoint.x - rightImgPoint.x
            dy = leftImgPoint.y - rightImgPoint.y
        }
        // xBy and yBy offset from the current position, so the two views move in opposite
        // directions at the same time.
        leftImg.animate()
            .xBy(dx)
            .yBy(dy)
            .setDuration(SWIPE_ANIM_DURATION)
        rightImg.animate()
            .xBy(-dx)
            .yBy(-dy)
            .setDuration(SWIPE_ANIM_DURATION)
    }

    // X offset of the view accumulated up to the root view
    private fun View?.getRelativeX(): Float {
        return if (this == null) {
            0F
        } else if (this.parent == rootView) {
            x
        } else {
            x + (parent as? View).getRelativeX()
        }
    }

    // Y offset of the view accumulated up to the root view
    private fun View?.getRelativeY(): Float {
        return if (this == null) {
            0F
        } else if (this.parent == rootView) {
            y
        } else {
            y + (parent as? View).getRelativeY()
        }
    }
}

/**
 * The two device images of a stereo channel switch, swapped by the same animation.
 */
class DeviceImagePair(leftImg: ImageView, rightImg: ImageView) {
    private val animationHelper = StereoSwitchAnimationHelper(leftImg, rightImg)

    fun playAnimation() = animationHelper.startSwitchAnim()

    /**
     * Runs the same toggle as playAnimation, so each call to either method swaps the images.
     */
    fun showLinked() = animationHelper.startSwitchAnim()
}
