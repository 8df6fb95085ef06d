/*
 * A text span that sets a given typeface on the paint both for measuring and for drawing, so the
 * widths computed at layout match the drawn glyphs.
 */
package com.quavorio.widget

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class CustomTypefaceSpan(context: Context, private val typeface: Typeface) :
    MetricAffectingSpan() {

    private val mContext: Context

    override fun updateDrawState(ds: TextPaint) {
        applyCustomTypeFace(ds, typeface)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyCustomTypeFace(paint, typeface)
    }

    private fun applyCustomTypeFace(paint: Paint, tf: Typeface) {

        // This replaces the paint's whole typeface instead of merging it with any style the paint
        // already had.
        paint.typeface = tf
    }

    init {
        mContext = context
    }
}
