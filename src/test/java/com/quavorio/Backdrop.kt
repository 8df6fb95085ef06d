package com.quavorio

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/**
 * The shown words of the popup, dialog or sheet whose window content is [this] that lie where the popup draws
 * nothing opaque, so that the page below would show behind them. Needs native graphics (GraphicsMode NATIVE).
 */
fun View.wordsOverThePage(): List<String> {
    val drawn = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { draw(Canvas(it)) }
    val bare = mutableListOf<String>()
    fun walk(view: View) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank() && view.width > 0 && view.height > 0) {
            val box = Rect(0, 0, view.width, view.height).also { (this as ViewGroup).offsetDescendantRectToMyCoords(view, it) }
            val seeThrough = box.intersect(0, 0, width, height) && (box.left until box.right).any { x -> (box.top until box.bottom).any { y -> Color.alpha(drawn.getPixel(x, y)) < 255 } }
            if (seeThrough) bare += view.text.toString()
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
    }
    walk(this)
    return bare
}
