/*
 * A centred-text AppCompat button with no elevation and no pressed-state lift animation.
 * setButtonStyle switches it between a strong background with inverse text and a normal background
 * with primary text.
 */
package com.quavorio.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatButton
import com.quavorio.bar.app.R

class MiddleButton @JvmOverloads constructor(
    context: Context, set: AttributeSet? = null, defStyleAttr: Int = androidx.appcompat.R.attr.buttonStyle
) : AppCompatButton(
    context, set, defStyleAttr) {

    init {
        setGravity(Gravity.CENTER)
        this.elevation = 0.0f
        // Clearing the state list animator keeps the theme from raising the button on press, so
        // elevation stays at 0.
        this.stateListAnimator = null
    }

    fun setButtonStyle(isStrong: Boolean) {
        if (isStrong) {
            this.setBackgroundResource(R.drawable.middle_button_strong_background)
            this.setTextColor(this.context.getColor(R.color.fg_inverse))
        } else {
            this.setBackgroundResource(R.drawable.middle_button_normal_background)
            this.setTextColor(this.context.getColor(R.color.fg_primary))
        }
    }
}
