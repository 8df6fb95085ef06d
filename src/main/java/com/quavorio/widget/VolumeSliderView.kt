package com.quavorio.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.os.SystemClock
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.quavorio.dpToPx
import com.quavorio.log.Logger2
import com.quavorio.bar.app.R.dimen as DimenIds
import com.quavorio.bar.app.R.styleable as StyleableIds

/**
 * Custom volume slider view.
 * 1. Colors are ARGB values: default track color 0x1AFFFFFF, default progress color 0x4DFFFFFF; both can be set via XML attributes
 * 2. Preferred size: vertical mode 60 x 300dp, horizontal mode 300 x 60dp
 */
class VolumeSliderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var isVertical = false

    fun setVertical(vertical: Boolean) {
        isVertical = vertical
        // Orientation swaps the preferred width and height, so a new measure pass is needed, not
        // just a redraw.
        requestLayout() // Notify layout change
    }

    interface VolumeChangeListener {
        fun onTrackingStarted(view: VolumeSliderView) {}
        fun onProgressChanged(view: VolumeSliderView, progress: Float, fromUser: Boolean)
        fun onTrackingStopped(view: VolumeSliderView) {}
    }

    // Default colors
    private val DEFAULT_TRACK_COLOR = 0x1AFFFFFF
    private val DEFAULT_PROGRESS_COLOR = 0x4DFFFFFF

    private var onVolumeChangeListener: VolumeChangeListener? = null
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    // Preferred thickness and length of the slider
    private val WIDTH = 60f.dpToPx().toInt()
    private val HEIGHT = 300f.dpToPx().toInt()

    private var progressValue = 0f
    var progress: Float
        get() = progressValue
        set(value) {
            val newValue = value.coerceIn(0f, 100f)
            // Setting an equal or clamped-equal value neither redraws nor notifies. Programmatic
            // changes report fromUser = false and bypass the throttle state.
            if (progressValue == newValue) return
            progressValue = newValue
            invalidate()
            onVolumeChangeListener?.onProgressChanged(this, progressValue, false)
        }

    private var lastTouchX = 0f
    private var lastTouchY = 0f
    private var isDragging = false
    private var isTrackingTouch = false

    // Gesture arbitration state (for distinguishing horizontal/vertical sliding)
    private var initialX = 0f
    private var initialY = 0f
    private var isGestureDecided = false
    // Direction lock: the gesture is ours when (primaryAxis >= secondaryAxis * ratio)
    private val gestureDominanceRatio = 1.2f

    // Throttle control: limit how often user changes are emitted
    private var lastEmitTime = 0L              // Timestamp of last successful send
    private var lastPendingProgress = 0f       // Pending progress value during throttling
    private var hasPendingEvent = false        // Whether there is an unsent event in the current throttling window
    var debounceMs = 200L                      // Send interval (ms), default 200

    var trackColor = DEFAULT_TRACK_COLOR
        set(value) { field = value; trackPaint.color = value; invalidate() }
    var progressColor = DEFAULT_PROGRESS_COLOR
        set(value) { field = value; progressPaint.color = value; invalidate() }

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = trackColor
    }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = progressColor
    }

    private val trackRect = RectF()
    private val progressRect = RectF()

    /** Clip progress within the rounded track so its ends follow the track radius */
    private val trackClipPath = Path()

    /** Corner radius of the track, can be overridden via setCornerRadius */
    private var cornerRadius: Float = resources.getDimension(DimenIds.cornerRadius)

    fun setCornerRadius(radius: Float) {
        cornerRadius = radius
        invalidate()
    }

    fun setOnVolumeChangeListener(listener: VolumeChangeListener?) {
        onVolumeChangeListener = listener
    }

    /**
     * This block must stay below the paint declarations, because the color setters write to
     * trackPaint and progressPaint.
     */
    init {
        val a = context.obtainStyledAttributes(attrs, StyleableIds.VolumeSliderView, defStyleAttr, 0)
        trackColor = a.getColor(StyleableIds.VolumeSliderView_trackColor, trackColor)
        progressColor = a.getColor(StyleableIds.VolumeSliderView_progressColor, progressColor)
        a.recycle()
    }

    private fun drawHorizontal(canvas: Canvas) {
        // Draw rounded track
        trackRect.set(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(trackRect, cornerRadius, cornerRadius, trackPaint)

        // Progress fills from the left
        val progressVal = width * (progressValue / 100f)
        if (progressVal > 0f) {
            progressRect.set(0f, 0f, progressVal, height.toFloat())
            drawProgressInsideTrack(canvas)
        }
    }

    /**
     * Draw progress fill with track clip
     */
    private fun drawProgressInsideTrack(canvas: Canvas) {
        trackClipPath.reset()
        trackClipPath.addRoundRect(trackRect, cornerRadius, cornerRadius, Path.Direction.CW)
        // Save and restore keep the clip from leaking into later drawing on the same canvas. The
        // clip makes the square fill follow the track's rounded ends.
        val save = canvas.save()
        canvas.clipPath(trackClipPath)
        canvas.drawRect(progressRect, progressPaint)
        canvas.restoreToCount(save)
    }

    private fun drawVertical(canvas: Canvas) {
        // Draw rounded track
        trackRect.set(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(trackRect, cornerRadius, cornerRadius, trackPaint)

        // Progress fills from the bottom
        val progressVal = height * (1f - progressValue / 100f)
        if (progressVal < height) {
            progressRect.set(0f, progressVal, width.toFloat(), height.toFloat())
            drawProgressInsideTrack(canvas)
        }
    }

    private fun isTouchInActiveTrack(x: Float, y: Float): Boolean {
        if (width <= 0 || height <= 0) return false
        return if (isVertical) {
            // Only the middle half of the thickness accepts a touch. With width 60 px, x must be
            // within 15..45 px; touches on the edges go to the parent.
            val insetX = width * 0.25f
            x in insetX..(width - insetX)
        } else {
            val insetY = height * 0.25f
            y in insetY..(height - insetY)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (isVertical) drawVertical(canvas) else drawHorizontal(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // - UNSPECIFIED => keep desired size
        // - AT_MOST/EXACTLY => constrain within parent size
        val desiredW = if (isVertical) WIDTH else HEIGHT
        val desiredH = if (isVertical) HEIGHT else WIDTH
        setMeasuredDimension(
            resolveSize(desiredW, widthMeasureSpec),
            resolveSize(desiredH, heightMeasureSpec)
        )
    }

    override fun performClick(): Boolean {
        return super.performClick()
    }

    private fun updateProgressFromUser(event: MotionEvent) {
        val deltaProgress: Float
        val axisSize: Int
        if (isVertical) {
            val cur = event.y
            // Screen Y grows downward, so the sign is flipped to make an upward drag raise the
            // volume.
            deltaProgress = (lastTouchY - cur)
            lastTouchY = cur
            axisSize = height
        } else {
            val cur = event.x
            deltaProgress = (cur - lastTouchX)
            lastTouchX = cur
            axisSize = width
        }

        // Converts pixels moved to percent of the track length. With height 300 px, moving up 30
        // px adds 10. axisSize is never zero here: tracking only starts from a down inside the
        // active track, which requires a positive size.
        val finalProgress = deltaProgress / axisSize * 100f
        val newValue = (progressValue + finalProgress).coerceIn(0f, 100f)
        // Dragging past either end clamps to the same value, which skips the redraw and the emit.
        if (progressValue == newValue) return

        progressValue = newValue
        invalidate()

        val now = SystemClock.uptimeMillis()
        // Values inside the window are not dropped. The latest one is kept and sent on ACTION_UP
        // or ACTION_CANCEL if no later emit covered it.
        if (now - lastEmitTime >= debounceMs) {
            Logger2.log("VolumeSliderView") { "multiRoomVolumeChange() emit throttled: $newValue" }
            onVolumeChangeListener?.onProgressChanged(this, newValue, true)
            lastEmitTime = now
            lastPendingProgress = newValue
            hasPendingEvent = false
        } else {
            // Too frequent

            lastPendingProgress = newValue
            hasPendingEvent = true
            Logger2.log("VolumeSliderView") { "multiRoomVolumeChange() throttle ignore, pending: $newValue" }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                if (!isTouchInActiveTrack(event.x, event.y)) {
                    isDragging = false
                    isGestureDecided = false
                    isTrackingTouch = false
                    // Do not consume this touch so the parent can handle it
                    return false
                }
                // lastTouchX/Y are not reset when the direction locks, so the first tracked move
                // also applies the slop distance travelled before the lock.
                lastTouchX = event.x
                lastTouchY = event.y
                initialX = event.x
                initialY = event.y
                isDragging = true
                isGestureDecided = false
                isTrackingTouch = false

                // Throttle control initial state
                lastEmitTime = SystemClock.uptimeMillis()
                lastPendingProgress = progressValue
                hasPendingEvent = false
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                if (!isDragging) return true

                val deltaX = Math.abs(event.x - initialX)
                val deltaY = Math.abs(event.y - initialY)

                // Slop is measured from the ACTION_DOWN point, not the previous move, so slow
                // drags still add up to a decision. Once decided, this block never runs again in
                // the same gesture, so onTrackingStarted fires at most once per gesture.
                if (!isGestureDecided && (deltaX > touchSlop || deltaY > touchSlop)) {
                    // Determine primary/secondary axis based on vertical mode: vertical slider primary axis is Y, horizontal slider primary axis is X
                    val primary = if (isVertical) deltaY else deltaX
                    val secondary = if (isVertical) deltaX else deltaY

                    // Decide lock direction using ratio (avoid being overly easy to interrupt scrolling due to slight diagonal)
                    if (primary >= secondary * gestureDominanceRatio) {
                        // Lock our direction: disallow parent intervention, continuous update progress
                        isGestureDecided = true
                        isTrackingTouch = true
                        parent?.requestDisallowInterceptTouchEvent(true)
                        onVolumeChangeListener?.onTrackingStarted(this)
                    } else if (secondary >= primary * gestureDominanceRatio) {
                        // Direction is the other axis (e.g., trying to scroll horizontally in vertical slider): stop interception, let parent handle
                        isDragging = false
                        isGestureDecided = true
                        parent?.requestDisallowInterceptTouchEvent(false)
                        // isDragging is now false, so the remaining moves of this gesture return
                        // at the isDragging check without touching progress.
                        return false
                    } else {
                        // Direction not decided yet (primary and secondary too close): temporarily do not consume events or disallow parent intervention
                        // Must return true so system continues delivering ACTION_MOVE, otherwise we never get subsequent events and gesture stuck in "undecided" state
                        return true
                    }
                }

                // In tracking state, process progress; outside tracking state (gesture locked to other direction or undecided), do not handle, let parent continue hosting
                if (isTrackingTouch) {
                    Logger2.log("VolumeSliderView") { "multiRoomVolumeChange() onTouchEvent " }
                    updateProgressFromUser(event)
                }
                return true
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                if (isDragging) {
                    isDragging = false
                    // Emit last pending value, ensure end position is also sent
                    if (isTrackingTouch && hasPendingEvent) {
                        Logger2.log("VolumeSliderView") { "multiRoomVolumeChange() ACTION_UP emit final: $lastPendingProgress" }
                        onVolumeChangeListener?.onProgressChanged(this, lastPendingProgress, true)
                    }
                    if (isTrackingTouch) {
                        onVolumeChangeListener?.onTrackingStopped(this)
                    }
                }
                // Report the click on finger lift (accessibility)
                if (event.actionMasked == MotionEvent.ACTION_UP) {
                    performClick()
                }
                // Reset gesture state and let the parent intercept again
                isTrackingTouch = false
                isGestureDecided = false
                parent?.requestDisallowInterceptTouchEvent(false)
                return true
            }
            else -> return super.onTouchEvent(event)
        }
    }
}
