/*
 * An image view that turns a single tap into the key of the region it hit. Every touch event goes
 * to a GestureDetector. On a single tap inside one of tapRects, multiTapListener receives that
 * region's key.
 */
package com.quavorio.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView

class MultiTapPointImageView : AppCompatImageView {

    var multiTapListener: ((tr: String) -> Unit)? = null

    private val gestureListener = object : GestureDetector.SimpleOnGestureListener() {
        // The detector reports a tap only when the gesture was accepted from its down event.
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            //Find the id of the region that is selected.
            tapRects.forEach { entry ->
                if (entry.value.contains(e.x, e.y)) {
                    multiTapListener?.invoke(entry.key)
                    return true
                }
            }
            // A tap outside every region invokes nothing.
            return super.onSingleTapUp(e)
        }
    }

    private val gestureDetector: GestureDetector by lazy {
        // Built on first use, when the first touch arrives.
        GestureDetector(context, gestureListener)
    }

    val tapRects: Map<String, RectF> = mutableMapOf()

    private val paint: Paint = Paint()

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context, attrs, defStyle
    )

    override fun onTouchEvent(event: MotionEvent): Boolean =
        gestureDetector.onTouchEvent(event)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

}
