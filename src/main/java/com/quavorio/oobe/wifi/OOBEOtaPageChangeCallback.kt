/*
 * Drives a looping OOBE tutorial carousel in which each page selection restarts a 10-second timer
 * that advances the pager, and the selected position is mapped to an indicator index. When the
 * adapter is an OOBEOtaTutorialAdapter, positions 0 and realItemCount + 1 act as copies of the
 * last and first real pages. Once scrolling settles on either of them, the pager jumps without
 * animation to the matching real page. Call destroy when the owner goes away to cancel the pending
 * timer.
 */
package com.quavorio.oobe.wifi

import androidx.viewpager2.widget.ViewPager2
import com.quavorio.hkone.HMPagerIndicator
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class OOBEOtaPageChangeCallback(private val scope: CoroutineScope,
                    private val vp: ViewPager2,
                    private val pageIndicator: HMPagerIndicator
) : ViewPager2.OnPageChangeCallback() {

    companion object {
        private const val OOBE_GUIDE_PAGE_TIMEOUT_MILLIS = 10_000L
    }

    private var oOBEGuidePageTimeoutJob : Job? = null

    private val adapter : OOBEOtaTutorialAdapter? get() = vp.adapter as? OOBEOtaTutorialAdapter

    override fun onPageSelected(position: Int) {
        autoScrollToNextPage(vp, OOBE_GUIDE_PAGE_TIMEOUT_MILLIS)
        val targetIndex = mapIndex(vp, position)
        pageIndicator.setCurrentIndex(targetIndex)
    }

    /**
     * call by [ViewPager2.OnPageChangeCallback.onPageScrollStateChanged]
     */
    override fun onPageScrollStateChanged(state: Int) {
        if (state == ViewPager2.SCROLL_STATE_IDLE) {
            adapter?.apply {
                val count = realItemCount
                when (vp.currentItem) {
                    0 -> {
                        vp.setCurrentItem(count, false)
                    }
                    // For example, with 3 real pages, settling on 4 jumps to 1 and settling on 0
                    // jumps to 3.
                    count + 1 -> {
                        vp.setCurrentItem(1, false)
                    }
                }
            }
        }
    }

    fun destroy() {
        oOBEGuidePageTimeoutJob?.cancel()
    }

    /**
     * Auto scroll to the next item every [timeMillis].
     */
    private fun autoScrollToNextPage(vp: ViewPager2, timeMillis: Long) {
        oOBEGuidePageTimeoutJob?.cancel()
        oOBEGuidePageTimeoutJob = scope.launch(DISPATCHER_FAST_MAIN) {
            delay(timeMillis)
            val current: Int = vp.currentItem
            vp.adapter?.let {
                // Taking the position modulo itemCount makes the last position wrap to 0 instead
                // of running past the end.
                val next = (current + 1) % it.itemCount
                vp.setCurrentItem(next, true)
            }
        }
    }

    /**
     * @param position pos in ViewPager
     * @return index in the page indicator
     */
    private fun mapIndex(vp: ViewPager2, position: Int): Int {
        return adapter?.let {
            when (position) {
                0 -> it.realItemCount - 1
                it.realItemCount + 1 -> 0
                else -> position - 1
            }
        } ?: position
    }
}
