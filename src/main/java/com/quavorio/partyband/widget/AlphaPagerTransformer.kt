/*
 * Fades ViewPager2 pages linearly from full opacity at the centre to minAlpha one page away, and
 * holds them at minAlpha beyond that.
 */
package com.quavorio.partyband.widget

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class AlphaPagerTransformer(private val minAlpha: Float = 0.5f) : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        if (position < -1 || position > 1) {
            page.alpha = minAlpha
        } else if (position < 0) { //[-1,0)
            // For example, with minAlpha 0.5 and position -0.5, alpha is 0.5 + 0.5 * 0.5 = 0.75.
            page.alpha = minAlpha + (position + 1) * (1 - minAlpha)
        } else { //[0,1]
            page.alpha = minAlpha + (1 - position) * (1 - minAlpha)
        }
    }
}
