/*
 * A frame container that can be frozen: while abort is true it dims its content with a
 * half-transparent overlay of the card background color and swallows every touch.
 */
package com.quavorio.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import com.quavorio.bar.app.R
import com.quavorio.partylight.util.withOpacity

class AbortPointer : FrameLayout {
    var abort: Boolean = false
        set(value) {
            field = value
            foreground = if (value) ColorDrawable(resources.getColor(R.color.bg_card).withOpacity(0.5f)) else null
        }


    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Returning true takes the gesture away from all children, so none of them react while
        // frozen.
        if (abort) return true

        return super.onInterceptTouchEvent(ev)
    }

}
