/*
 * Plays a virtual-key haptic tap on a view, asking it to ignore the global haptic setting. The
 * instance method delegates to the companion one, which prints exceptions instead of propagating
 * them.
 */
package com.quavorio.utils

import android.view.HapticFeedbackConstants
import android.view.View

class ViewUtils {

    fun performHapticFeedback(view: View) {
        doPerformHapticFeedback(view)
    }

    companion object {
        fun doPerformHapticFeedback(view: View) {
            try {
                view.performHapticFeedback(
                    HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
