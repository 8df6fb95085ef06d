/*
 * Turns the vertical distance a finger has dragged from its touch-down point into a level. Each
 * level change is reported and played as a haptic tick, and release or cancel reports 0. The view
 * is marked pressed while touched.
 */
package com.quavorio.widget

import android.graphics.PointF
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs
import kotlin.math.ceil

internal class DJEffectBarTouchListener(
    private val maxLevel: Int,
    private val onLevelChange: (level: Int) -> Unit
) : View.OnTouchListener {

    private var startPoint = PointF(0f, 0f)
    private var level: Int = 0
    private var oneTouchVerticalDistance = 0f

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                v.isPressed = true
                startPoint = PointF(event.x, event.y)
            }

            MotionEvent.ACTION_MOVE -> {
                // The absolute value makes upward and downward drags count the same.
                oneTouchVerticalDistance = abs(event.y - startPoint.y)
                updateLevel(v)
            }

            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                v.isPressed = false
                startPoint = PointF(0f, 0f)
                resetLevel()
            }
        }
        // Consuming every event keeps the view's own onTouchEvent from handling these touches.
        return true
    }

    // Half the view height is split into maxLevel steps.
    private fun getStep(v: View) = v.height / (maxLevel.toFloat() * 2)

    private fun updateLevel(v: View) {
        // Half the height is split into maxLevel steps. For example, with height 200 and maxLevel
        // 4 the step is 25, so a 60px drag gives ceil(2.4) = 3 and a 130px drag gives 6.
        val newLevel = ceil(oneTouchVerticalDistance / getStep(v)).toInt()
        // The stored level is not capped. Moving from 6 to 7 past the maximum therefore reports
        // maxLevel again and plays another tick.
        if (newLevel != level) {
            level = newLevel
            onLevelChange(if (newLevel > maxLevel) maxLevel else newLevel)
            v.performHapticFeedback(
                HapticFeedbackConstants.VIRTUAL_KEY,
                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
            )
        }
    }

    private fun resetLevel() {
        level = 0
        // Reports 0 on every release or cancel, even when the level was already 0.
        onLevelChange(level)
    }

}
