/*
 * Resizes a panel of mini players by dragging the dragger view; on release it either springs back
 * to its fold state or flips it. As the list's layout manager, it lets the list scroll only while
 * unfolded. Heights go out through onHeight with a percent of the way from minHeight to
 * getMaxHeight. They are read back from miniPlayersLayoutHeight, so both drag steps and animation
 * frames start from whatever that LiveData holds.
 */
package com.quavorio.product.list

import android.content.Context
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.SizeUtils
import com.quavorio.bar.app.R
import com.quavorio.discover.util.Tools
import com.quavorio.music.mini.AbsPlayerItem
import com.quavorio.music.mini.MiniPlayersGroupDecoration
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class MiniPlayersDragTouchListener(
    context: Context?,
    private val onHeight: (Int, Int) -> Unit,
    private val miniPlayersLayoutHeight: LiveData<Int>,
    private val speakersLayoutHeight: LiveData<Int>,
    private val miniPlayerItems: LiveData<List<AbsPlayerItem>>,
    private val coroutineScope: CoroutineScope,
    private val onScrollDirection: (EnumMoveDirection) -> Unit
) : LinearLayoutManager(context),
    View.OnTouchListener {

    companion object {
        private const val DEFAULT_SPEED_PER_FRAME = 80 // default speed
        private const val FPS = 60 // configure frames
    }

    /**
     * Integer division gives 16 ms, so frames run about 62 times a second rather than 60.
     */
    private val frameMs = 1000 / FPS
    private val dragZoneHeight = SizeUtils.dp2px(36f)

    val minHeight = dragZoneHeight + MiniPlayersGroupDecoration.calculateItemsMinHeight()
    private val miniPlayerTopMargin = SizeUtils.dp2px(100F)

    private var heightBounceAnimJob: Job? = null
    private var targetView: View? = null
    /**
     * The height the panel rests at for the current foldStatus; a release is measured against it,
     * so it changes together with foldStatus.
     */
    private var baselineHeight = minHeight
    private var foldStatus = EnumFoldStatus.FOLD

    /**
     * -1 means no accepted press. Each move overwrites it, so it holds the last raw Y seen rather
     * than where the press began.
     */
    private var startY = -1
    private var dragDistance = -1

    // the list only scrolls while the mini players are unfolded
    override fun canScrollVertically(): Boolean {
        return EnumFoldStatus.UNFOLD == foldStatus && super.canScrollVertically()
    }

    init {
        // show collapsed by default
        onHeight.invoke(minHeight, 0)
    }

    /**
     * The speakers height minus a 100dp margin, capped by what the item count needs, plus the drag
     * zone. If the speakers height is 0 or less after the margin, only the item height plus the
     * drag zone is used.
     */
    private fun getMaxHeight(): Int {
        val availSpeakersHeight = (speakersLayoutHeight.value ?: 0) - miniPlayerTopMargin
        val maxMiniPlayersHeight =
            miniPlayerItems.value?.size?.let { MiniPlayersGroupDecoration.calculateItemsMaxHeight(it) } ?: 0
        if (availSpeakersHeight <= 0) {
            return maxMiniPlayersHeight + dragZoneHeight
        } else {
            return min(availSpeakersHeight, maxMiniPlayersHeight) + dragZoneHeight
        }
    }

    /**
     * Sets the total animation time in ms by item count: 2 to 5 items take 150, more than 5 take
     * 300, and 0, 1 or an unset list take 100.
     */
    private fun getAnimSpeedMs(): Int {
        return if (miniPlayerItems.value?.size in 2..5) {
            150
        } else if (miniPlayerItems.value?.size ?: 0 > 5) {
            300
        } else {
            100
        }
    }

    /**
     * To change state, a release must move more than a tenth of the resting height; for example, a
     * baseline of 300px gives 30px.
     */
    private fun getNetMovePxThreshold(): Int {
        return baselineHeight / 10
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return when (v?.id) {
            R.id.layout_dragger -> {
                handleDraggerTouch(v, event)
            }
            R.id.recycler_view_minis -> {
                handleRecyclerViewTouch(v, event)
            }
            else -> {
                true
            }
        }
    }

    /**
     * While folded, move events are consumed so the list cannot scroll. Other events, and moves
     * while unfolded, return false so RecyclerView handles them.
     */
    private fun handleRecyclerViewTouch(v: View?, event: MotionEvent?): Boolean {
        val aciton = event?.action
        if (aciton == MotionEvent.ACTION_MOVE) {
            if (!canScrollVertically()) {
                return true
            }
        }
        return false
    }

    private fun handleDraggerTouch(v: View?, event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                if (isSingleItem()) {
                    // single mini player unsupport dragger
                    return true
                }
                // Presses are dropped while the height animation is active, so a drag and the
                // animation never both drive the height.
                if (Tools.isActive(heightBounceAnimJob)) {
                    return true
                }
                startY = event!!.rawY
                    .toInt()
                dragDistance = -1
                targetView = v
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Only a release of an accepted press settles the panel.
                if (startY > 0 && v == targetView) {
                    onActionUp()
                }
                startY = -1
                targetView = null
            }
            else -> {
                // Moves with no accepted press, or from another view, are consumed and ignored.
                if (startY <= 0 || event == null || v != targetView) {
                    return true
                }
                val rawY = event.rawY
                    .toInt()

                // Moving the finger up grows the panel: height 300, startY 500 and rawY 480 give
                // 320, which is then clamped between minHeight and getMaxHeight.
                val res = (miniPlayersLayoutHeight.value ?: 0) + startY - rawY
                val res1 = roundWithLimit(res)
                val maxH = getMaxHeight()
                val offset = maxH - minHeight
                // With no room to grow, offset is 0 and 100 is reported instead of dividing by
                // zero.
                val percent = if (offset > 0) {
                    ((res1 - minHeight) * 100 / offset)
                } else {
                    100
                }
                onHeight.invoke(res1, percent)
                onScrollDirection.invoke(if (rawY > startY) EnumMoveDirection.DOWN else EnumMoveDirection.UP)
                // Moving startY to the current Y makes each move add only its own delta.
                startY = rawY
            }
        }
        return true
    }

    private fun onActionUp() {
        val frameHeight = miniPlayersLayoutHeight.value ?: return
        if (abs(baselineHeight - frameHeight) <= getNetMovePxThreshold()) {
            // bounce back
            launchHeightBounceAnim(foldStatus)
        } else {
            // status change
            foldStatus = foldStatus.opposite()
            baselineHeight = toTargetHeight(foldStatus)

            launchHeightBounceAnim(foldStatus)
        }
    }

    /**
     * Steps the height toward the target once per frame. Each step starts from the value read from
     * miniPlayersLayoutHeight, not the last value sent, so the loop reaches the target and ends
     * only if that LiveData follows onHeight. It also stops if the LiveData becomes null.
     */
    private fun launchHeightBounceAnim(targetStatus: EnumFoldStatus) {
        val targetHeight = toTargetHeight(targetStatus)
        heightBounceAnimJob = coroutineScope.launch(DISPATCHER_FAST_MAIN) {
            val speedPerMs = calculateSpeedPerFrame(
                targetHeight,
                miniPlayersLayoutHeight.value
            ) ?: return@launch

            while (true) {
                val frameHeight = miniPlayersLayoutHeight.value ?: return@launch
                val nextFrameHeight = if (targetHeight > frameHeight) {
                    // unfold
                    min(
                        targetHeight,
                        frameHeight + speedPerMs
                    )
                } else if (targetHeight < frameHeight) {
                    // fold
                    max(
                        targetHeight,
                        frameHeight - speedPerMs
                    )
                } else {
                    break
                }

                val offset = getMaxHeight() - minHeight
                val percent = ((nextFrameHeight - minHeight) * 100) / offset
                onHeight.invoke(nextFrameHeight, percent)
                delay(frameMs.toLong())
            }
        }
    }

    /**
     * Returns the pixels per frame that make the move last about getAnimSpeedMs. For example, a
     * delta of 400 over 150 ms gives 400*16/150 = 42px. If that is 0, 80px is used, and the caller
     * clamps it to the target. Null means there is nothing to animate.
     */
    private fun calculateSpeedPerFrame(targetHeight: Int, currentFrameHeight: Int?): Int? {
        currentFrameHeight ?: return null

        if (targetHeight == currentFrameHeight) {
            return null
        }

        val delta = abs(targetHeight - currentFrameHeight)
        val speed = delta * frameMs / getAnimSpeedMs()
        return speed.takeIf { it > 0 }
            ?: DEFAULT_SPEED_PER_FRAME
    }

    private fun roundWithLimit(height: Int): Int {
        val max = getMaxHeight()
        return if (max <= 0) {
            max(minHeight, height)
        } else {
            min(max(minHeight, height), max)
        }
    }

    private fun toTargetHeight(status: EnumFoldStatus): Int {
        return when (status) {
            EnumFoldStatus.FOLD -> minHeight
            EnumFoldStatus.UNFOLD -> getMaxHeight()
        }
    }

    /**
     * An unset list counts as a single item, so dragging is refused until items arrive.
     */
    private fun isSingleItem(): Boolean {
        return miniPlayerItems.value?.size?.let {
            it <= 1
        } ?: true
    }
}
