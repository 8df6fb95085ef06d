package com.quavorio.moment

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * Shrinks the pages beside the current one of the moment pager: full size in the centre, down to
 * [MIN_SCALE] one page away.
 */
class ScaleInTransformer : ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        val scale = MIN_SCALE + (1f - MIN_SCALE) * (1f - abs(position).coerceAtMost(1f))
        page.scaleX = scale
        page.scaleY = scale
    }

    companion object {
        private const val MIN_SCALE = 0.85f
    }
}
