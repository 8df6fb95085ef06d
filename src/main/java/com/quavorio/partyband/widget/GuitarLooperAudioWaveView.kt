/*
 * Draws a recorded loop as a row of rounded amplitude bars and overlays seek lines, trim handles,
 * a playback cursor, placeholder dots and drum-bar outlines, choosing what to draw from the
 * current AudioWaveStatus. Callers push the live take with updateValueList, earlier takes with
 * setOriginalValue (newest at the front of a deque, drawn beneath or over the live take), playback
 * time with setPlayProgress and the mode with setAudioWaveStatus; onDraw then dispatches to one
 * drawing routine per status. Touch input either drags one trim handle within bounds or scrubs the
 * playback cursor, and results leave through the callback properties. Width-dependent geometry
 * (viewport, bar spacing, handle bitmaps) is rebuilt by initData on every layout pass and on
 * reset. Handle positions are held as a base x plus a committed offset plus a live drag offset,
 * and the pixel span between the two handles is mapped linearly onto duration() for every time and
 * x conversion.
 */
package com.quavorio.partyband.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.quavorio.bar.app.R
import com.quavorio.log.Logger
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.abs
import kotlinx.coroutines.flow.MutableStateFlow

class GuitarLooperAudioWaveView : View{
    /**
     * Fired by notifyTrimTime after a handle drag is committed, with the left and right handle
     * times from trimTimeRange, both measured from the first bar.
     */
    var onAudioTrimStatusChange : ((TrimTime : Int ,PlayRange : Int)-> Unit)?=null
    /**
     * Fired by updateValueList and setAudioWaveStatus with the status and the number of samples in
     * the live take.
     */
    var onAudioWaveStatusChange : ((status : AudioWaveStatus, recordCount : Int)-> Unit)?=null
    //播放完成时回调
    var onAudioPlayed : (()->Unit)?=null
    /**
     * Gets 0 on every ACTION_DOWN, 2 on each move while scrubbing, and 1 on a release in Triming,
     * Playing or Pause that ended neither a handle drag nor a scrub.
     */
    var onTouchEvent : ((status : AudioWaveStatus, type : Int)-> Unit)?=null //type=0，ACTION_DOWN,1=ACTION_UP,2=ACTION_MOVE
    /**
     * Receives a time from x2PlayProgress, so it is measured from the left trim handle; sent with
     * false on each scrub move and once with true on release.
     */
    var onSeekTo : ((playTime : Int, isDragEnd: Boolean)-> Unit)? = null

    /**
     * Set only through setAudioWaveStatus; onDraw picks a routine per value, and onTouchEvent
     * commits drags and seeks only in Triming, Playing and Pause.
     */
    enum class AudioWaveStatus(val code : Int){
        Ready(1),
        Recording(2),
        RecordingFinish(3),
        Triming(4),
        Playing(5),
        Pause(6),
        Excessive(7),//excessive 超标
        Overdub(8),
        DrumPlaying(9),
        CountDown(10),
        DrumRecord(11)
    }
    /**
     * 波形绘图高度
     */
    private var audioWaveHeight = 0f
    private var overdubStartX = 0f
    /**
     * Gap placed after each drum outline, and the amount the first outline and the countdown seek
     * line are shifted left of the margin.
     */
    private var drumBorderWidth = 0f
    /**
     * Margin on both sides; every bar x, getAudioWaveItemX and the viewport width are measured
     * from it.
     */
    private var leftRightSpace = 0f


    /**
     * Bar width: 3dp from init and initData, narrowed by initDrumPlayRange for many drum bars;
     * initData restores 3dp on the next layout pass.
     */
    private var audioWaveSubItemWidth = 0f
    /**
     * Gap between bars. initData spreads the leftover width over MAX_COUNT slots, e.g. at 1px per
     * dp with width 400: viewport 380, 61 bars of 3 take 183, gap = 197 / 61 ≈ 3.23; the playing
     * branch of onDraw recomputes it from the real sample count.
     */
    private var horizontalSpace = 0f

    /**
     * View width minus both margins, recomputed in initData.
     */
    private var viewPortWidth = 0f
    /**
     * Always MAX_COUNT; the number of placeholder dots and animation items.
     */
    private var totalItemCount = 0

    /**
     * Total length from setRecordingTime; shown as the right-hand label while playing and scaled
     * into handle times by trimTimeRange.
     */
    private var recordingTotalTime = 0

    /**
     * Touch-down point, used to hit-test the handles and to tell a tap from a drag on release.
     */
    private var downX = 0f
    private var downY = 0f
    /**
     * Last x seen while scrubbing, so each move adds only the distance since the previous event.
     */
    private var moveX = 0f


    private var triangleHeight = 0f
    /**
     * Used as the width of each trim handle image and of the handle's drawn rect.
     */
    private var triangleWidth = 0f
    private var seekLineRecordingHeight = 0f
    private var seekLineTrimHeight = 0f
    /**
     * Height of the trim frame and of the playback cursor.
     */
    private var trimRectMaxHeight = 0f
    private var trimTimeTextSize = 0f
    private var seekLineCircleRadius = 0f

    private var seekLineWidth = 0f
    private var withSound = true
    /**
     * Colour of the trim frame bars; fg_activate while a finger moves, bg_on_card again after
     * release.
     */
    private var defaultSeekColor = 0
    /**
     * Clamped to 0..duration() by setPlayProgress, so it counts from the left handle, not from the
     * first bar.
     */
    private var playProgress = 0//当前播放的时间
    /**
     * Latch that keeps onAudioPlayed to a single call per time progress reaches the end.
     */
    private var playedNotified = false

    /**
     * The handle whose hit rect held the touch-down point, or null; only this handle's offsetX
     * changes during the gesture.
     */
    private var currentTrimDragDrawer : SeekLineDrawable? = null

    /**
     * Both constructors go through init, which sets only fixed sizes, colours and the three
     * seek-line objects; geometry that needs the view width waits for onLayout.
     */
    constructor(context: Context) : super(context){
        init(context, null)
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        init(context, attrs)
    }

    private fun log(msg : String){
        Logger.i(TAG, msg)
    }
    private var seekLineColorRecording = 0
    private var seekLineColorTrim = 0
    private var audioWaveItemColor = 0
    /**
     * Sizes go through dp2px; colours come from the app theme resources.
     */
    private fun init(context : Context, attrs : AttributeSet?){
        audioWaveSubItemWidth = 3f.dp2px(context)
        audioWaveHeight = 35f.dp2px(context)//最大
        seekLineCircleRadius = 6f.dp2px(context)
        seekLineWidth = 4f.dp2px(context)
        seekLineRecordingHeight = 110f.dp2px(context)
        seekLineTrimHeight = 170f.dp2px(context)
        leftRightSpace = 10f.dp2px(context)

        trimTimeTextSize = 12f.dp2px(context)
        triangleWidth = 10f.dp2px(context)
        triangleHeight = 7f.dp2px(context)

        trimRectMaxHeight = 83f.dp2px(context)

        seekLineColorRecording = context.getColor(R.color.red_1)
        seekLineColorTrim = context.getColor(R.color.green_2)
        audioWaveItemColor = context.getColor(R.color.green_2)

        // These names must equal RECONDING_SEEKLINE, LEFT_SEEK_LINE and RIGHT_SEEK_LINE, because
        // onTouchEvent picks a handle's drag range by comparing name.
        seekLineRecordDrawer = SeekLineDrawable("record")
        seekLineTrimLeftDrawer = SeekLineDrawable("left")
        seekLineTrimRightDrawer = SeekLineDrawable("right")

        paintPoint.color = context.getColor(R.color.color_33D9D9D9)
        totalItemCount = MAX_COUNT
        defaultSeekColor = context.getColor(R.color.bg_on_card)
        overdubStartX = leftRightSpace
        drumRectHeight = 45f.dp2px(context)
        drumBorderWidth = 2f.dp2px(context)
    }

    /**
     * Runs on each layout pass and from reset: rebuilds the viewport, spacing for MAX_COUNT slots,
     * the unpressed handle bitmaps and the top of the wave band.
     */
    private fun initData(){
        audioWaveSubItemWidth = 3f.dp2px(context)
        viewPortWidth = width.toFloat() - leftRightSpace*2
        totalItemCount = MAX_COUNT
        horizontalSpace = (viewPortWidth - totalItemCount*audioWaveSubItemWidth) / totalItemCount
        log("initData viewPortWidth=${viewPortWidth} totalItemCount=${totalItemCount} ")
        // The !! holds because init always creates both handles before any layout can happen.
        seekLineTrimLeftDrawer!!.bitmap =  svgToBitmap(context, R.drawable.icon_trim_normal_left)
        seekLineTrimRightDrawer!!.bitmap = svgToBitmap(context, R.drawable.icon_trim_normal_right)
        // Top of a band of audioWaveHeight centred vertically; moveDown draws from it.
        audioWaveStartY = ((height) - audioWaveHeight) / 2
    }


    /**
     * initData is called even when changed is false, so every layout pass recomputes spacing and
     * rasterises the handle images again.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        initData()
    }

    companion object {
        const val TAG = "GuitarLooperAudioWaveView"
        /**
         * Number of bar slots that dots and spacing are laid out for before a take exists.
         */
        const val MAX_COUNT = 61

        /**
         * Fixed label texts: MINTIME always on the left, MAXTIME on the right in Recording,
         * RecordingFinish, Ready and Excessive.
         */
        const val MAXTIME = "60.00s"
        const val MINTIME = "0.00s"

        const val LEFT_SEEK_LINE  = "left"
        const val RIGHT_SEEK_LINE  = "right"
        const val RECONDING_SEEKLINE  = "record"
    }

    private var drumRectHeight = 0f
    /**
     * Number of drum outlines; set by setCurrentBarNumber, reset to 1, and also chooses the bar
     * width in initDrumPlayRange.
     */
    private var drumBarNum = 1
    /**
     * FREEHAND draws trim handles and no drum outlines; any other mode draws outlines and hides
     * the handles.
     */
    private var drumType = DrumType.FREEHAND

    /**
     * Live take amplitudes; each value times audioWaveHeight is a bar height, so 1 fills the band.
     * Held in the reverse of the order given to updateValueList.
     */
    private val valueList = MutableStateFlow<List<Float>>(emptyList())
    /**
     * Filled once by initAudioWaveAnim; the copy-on-write list allows iteration while other code
     * adds to it.
     */
    private val audioWaveAnimItemList = CopyOnWriteArrayList<AudioWaveAnimItemDrawer>()
    /**
     * One animated bar; draw uses animH, not h, as its height, and w both as width and as corner
     * radius.
     */
    class AudioWaveAnimItemDrawer{
        var x = 0f
        var y = 0f
        var rectF = RectF(x,y,0f, 0f)
        var hvalue = 0f//百分比
        var w = 0f
        var h = 0f
        var time = 0
        var animH = 0f

        fun draw(canvas: Canvas, paint : Paint){
            rectF.set(x,y, x+w, y+animH)
            canvas.drawRoundRect(rectF, w, w, paint)
        }
    }

    private val pathTriangle = Path()
    private var currentStatus = AudioWaveStatus.Ready

    /**
     * Adds items only when the list is empty, so repeated calls never grow it; each item gets a
     * random height of 10–100% of the band, e.g. 40 gives hvalue 0.4 and h = 0.4 ×
     * audioWaveHeight.
     */
    fun initAudioWaveAnim(){
        var hvalue: Int = 0
        if (audioWaveAnimItemList.isEmpty()){
            repeat(totalItemCount){
                hvalue = (10..100).random()
                val coerceIn = (hvalue.toFloat()/100f).coerceIn(0f, 1f)
                audioWaveAnimItemList.add(AudioWaveAnimItemDrawer().apply {
                    this.hvalue = hvalue.toFloat()/100
                    this.w = audioWaveSubItemWidth
                    this.h = audioWaveHeight * coerceIn
                })
            }
        }
    }

    /**
     * Stores the list reversed, e.g. [a, b, c] becomes [c, b, a], so the first bar drawn is the
     * last value given; then reports the new size and redraws.
     */
    fun updateValueList(list : List<Float>){
        valueList.value = list.reversed()
        onAudioWaveStatusChange?.invoke(currentStatus, valueList.value.size)
        invalidate()
    }

    /**
     * Pushes a take onto the front; getRecordData returns it and undo removes it.
     */
    fun setOriginalValue(list: List<Float>, time: Int){
        recordDeque.addFirst(AudioRecordData(list, time))
    }


    /**
     * The newest earlier take, or null when none is held.
     */
    fun getRecordData(): AudioRecordData? {
        return if (recordDeque.isNotEmpty()){
           recordDeque.first()
        }else{
            null
        }
    }

    /**
     * Drops the newest earlier take (nothing on an empty deque) and returns overdubStartX to the
     * left margin.
     */
    fun undo(){
        if (recordDeque.isNotEmpty()){
            recordDeque.removeFirst()
        }
        overdubStartX = leftRightSpace
    }

    /**
     * Empties every earlier take; reset does not touch the deque, so this is the way to clear it.
     */
    fun clearRecordData(){
        if (recordDeque.isNotEmpty()){
            recordDeque.clear()
        }
        overdubStartX = leftRightSpace
    }

    /**
     * The only writer of currentStatus; reports it with the live sample count and redraws.
     */
    fun setAudioWaveStatus(status : AudioWaveStatus){
        currentStatus = status
        onAudioWaveStatusChange?.invoke(status, valueList.value.size)
        invalidate()
    }

    /**
     * Puts the left handle's base on the first bar and the right's one step past the last bar,
     * e.g. margin 10, step 3.8 and 100 samples give 10 and 390. seekLineTrimX is kept, so
     * committed drags stay added.
     */
    fun updateTrimSeekLineInitX() {
        seekLineTrimLeftDrawer?.seekLineInitX = getAudioWaveItemX(0)
        seekLineTrimRightDrawer?.seekLineInitX = getAudioWaveItemX(recordCount())
        invalidate()
    }

    /**
     * Only stores and redraws; the value feeds the right label and trimTimeRange.
     */
    fun setRecordingTime(time : Int){
        recordingTotalTime = time
        invalidate()
    }

    /**
     * Clears the live take, handle offsets and drum settings, then re-runs initData. invalidata
     * false skips the redraw, as used when detaching.
     */
    fun reset(invalidata : Boolean = true){
        recordingTotalTime = 0
        valueList.value = emptyList()
        seekLineTrimLeftDrawer?.reset()
        seekLineTrimRightDrawer?.reset()
        seekLineRecordDrawer?.reset()
        drumBarNum = 1
        drumType = DrumType.FREEHAND
        initData()
        if (invalidata){
            invalidate()
        }
    }

    fun withSound(withSound: Boolean){
        this.withSound = withSound
        invalidate()
    }
    /**
     * Sample count of the live take; also the slot count used for the right handle's base and the
     * playing-mode spacing.
     */
    private fun recordCount() = valueList.value.size

    /**
     * Reports the handle times to onAudioTrimStatusChange; called once a handle drag is committed.
     */
    private fun notifyTrimTime(){
        val trimTimeRange = trimTimeRange()
        onAudioTrimStatusChange?.invoke(trimTimeRange.first, trimTimeRange.second)
    }

    /**
     * Converts handle x to time with one scale, total time per pixel of bar span. Example: bars
     * from 10 to 390 (380px) and 38000 ms give 100 ms/px; a left handle at 48 maps to 3800 and a
     * right one at 352 to 34200.
     */
    private fun trimTimeRange(): Pair<Int, Int> {
        val startX = getAudioWaveItemX(0)
        val endX = getAudioWaveItemX(recordCount())
        val innerX = endX - startX
        // Int divided by Float, so the scale keeps its fraction.
        val trueScale = recordingTotalTime / innerX
        val startPlayTimeRange = trueScale * Math.abs(seekLineTrimLeftDrawer!!.x - startX)
        val endPlayTimeRange = trueScale * Math.abs(seekLineTrimRightDrawer!!.x - startX)

        return startPlayTimeRange.toInt() to endPlayTimeRange.toInt()
    }

    /**
     * Length of the trimmed range in the same units as recordingTotalTime; the divisor of every
     * progress-to-x conversion.
     */
    private fun duration() : Int{
        trimTimeRange().apply {
            return second - first
        }
    }

    /**
     * 播放进度更新时调用
     */
    fun setPlayProgress(progress : Int){
        // coerceIn throws when duration() is below 0; runCatching then leaves playProgress at its
        // old value. postInvalidate lets this be called off the UI thread.
        runCatching{
            this.playProgress = (progress).coerceIn(0, duration())
        }.onFailure {
            it.printStackTrace()
        }
        postInvalidate()
    }
    private val paintDebug = Paint().apply {
        this.isAntiAlias = true
        this.style = Paint.Style.STROKE
    }
    /**
     * Shared by every bar routine; its colour is reset per bar before drawing.
     */
    private val paintAudioWave = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        strokeCap = Paint.Cap.ROUND
    }
    /**
     * Shared by the recording seek line and the trim frame; colour, style and stroke width are set
     * again at the start of each use.
     */
    private val paintSeek = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        strokeCap = Paint.Cap.ROUND
    }

    private val paintPoint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        strokeCap = Paint.Cap.ROUND
    }
    private val paintTriangle = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        strokeCap = Paint.Cap.ROUND
    }
    private val paintTime = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = context.getColor(R.color.fg_secondary)
        textSize = 12f.dp2px(context)
    }
    /**
     * All three are created in init, so the !! uses after construction hold.
     */
    private var seekLineRecordDrawer : SeekLineDrawable? = null
    private var seekLineTrimLeftDrawer : SeekLineDrawable? = null
    private var seekLineTrimRightDrawer : SeekLineDrawable? = null
    /**
     * Outline paint for drum bars; its colour is chosen per bar in drawDrumSession.
     */
    private val drumReactPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        color = context.getColor(R.color.fg_secondary)
        strokeCap = Paint.Cap.ROUND
        strokeWidth = 2f.dp2px(context)
    }

    /**
     * Picks bar width from drumBarNum (above 16 bars 0.5dp, above 8 bars 1.5dp, else 3dp), rebases
     * the handles and snaps the right handle to its base. Call it after setCurrentBarNumber and
     * after the live take is set, since the right base uses recordCount.
     */
    fun initDrumPlayRange(){
        audioWaveSubItemWidth = if (drumBarNum > 16){
            1f.dp2px(context) /2
        }else if (drumBarNum > 8){
            1.5f.dp2px(context)
        }else{
            3f.dp2px(context)
        }
        updateTrimSeekLineInitX()
        seekLineTrimRightDrawer?.apply {
            x = seekLineInitX
        }
    }
    /**
     * Returns true for every event so this view receives the whole gesture. Down chooses a handle
     * or scrubbing, move updates the live offset or seeks, up and cancel commit and clear.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y
        if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_UP|| event.action == MotionEvent.ACTION_CANCEL){
            log("onTouchEvent currentStatus=$currentStatus action=${event.action} x=${x} y=${y}")
        }
        when(event.action){
            MotionEvent.ACTION_DOWN->{
                downX = x
                downY = y
                moveX = x
                debug = false
                progressDebug = true
                // find takes the first match, so the left handle wins where the two hit rects
                // overlap.
                currentTrimDragDrawer = listOf(seekLineTrimLeftDrawer, seekLineTrimRightDrawer)
                    .find { it?.dragRectF?.contains(downX, downY)?:false }

                //点击触发
                onTouchEvent?.invoke(currentStatus, 0)

                // Scrubbing needs a touch inside supportDragProgressArea, the strip between the
                // handle hit rects set by drwaPlayProgress, and no handle hit; until that method
                // has drawn, the rect is empty and contains is false.
                dragProgress = supportDragProgressArea.contains(x, y) && currentTrimDragDrawer == null

                log("onTouchEvent=$currentTrimDragDrawer dragProgress=$dragProgress")
            }
            MotionEvent.ACTION_MOVE->{
                // Pressed images and the active frame colour stay while the finger moves; release
                // restores them.
                seekLineTrimLeftDrawer!!.bitmap = svgToBitmap(context, R.drawable.icon_trim_press_left)
                seekLineTrimRightDrawer!!.bitmap = svgToBitmap(context, R.drawable.icon_trim_press_right)
                defaultSeekColor = context.getColor(R.color.fg_activate)
                // Total travel since touch-down; it replaces, not adds to, the previous live
                // offset.
                var movex = x - downX
                //裁剪中
                if (currentStatus != AudioWaveStatus.Playing){
                    currentTrimDragDrawer?.apply {
                        // The left handle may go from the first bar to the right handle minus its
                        // hit width, the right one from the left handle plus its hit width to the
                        // end of the bars, so the two can't cross.
                        val range = if (name == LEFT_SEEK_LINE){
                            getAudioWaveItemX(0) to (seekLineTrimRightDrawer!!.x - seekLineTrimRightDrawer!!.dragRectF.width())
                        }else if (name == RIGHT_SEEK_LINE){
                            (seekLineTrimLeftDrawer!!.x + seekLineTrimLeftDrawer!!.dragRectF.width()) to getAudioWaveItemX(
                                recordCount())
                        }else{
                            null
                        }
                        if (range != null){
                            // Where the handle would land; if outside the range, movex is cut so
                            // base + committed + movex equals the bound. Example: base 10,
                            // committed 20, range start 10, movex -30: 0 < 10, so movex becomes
                            // -20 and the handle sits at 10.
                            val eventX = seekLineInitX + seekLineTrimX + movex
                            movex = if (eventX < range.first){//左边线
                                range.first - seekLineTrimX - seekLineInitX
                            }else if(eventX > range.second){//右边线
                                range.second - seekLineTrimX - seekLineInitX
                            }else{
                                movex
                            }
                            // Live offset; drawTrimSeekLine adds it to the handle x each frame
                            // until release folds it into seekLineTrimX.
                            offsetX = movex
                        }
                    }
                }
                if (dragProgress){
                    // Converts progress to x, adds the move since the last event and converts
                    // back. playProgress isn't changed here; the cursor moves when setPlayProgress
                    // is next called.
                    val playx = playProgress2X(playProgress) + (x- moveX)
                    moveX = x
                    val x2PlayProgress = x2PlayProgress(playx)
                    onSeekTo?.invoke(x2PlayProgress.toInt(), false)
                    onTouchEvent?.invoke(currentStatus, 2)
                }
                invalidate()
                Logger.i(TAG, "Touch action_up ${dragProgress}")
            }
            MotionEvent.ACTION_UP,MotionEvent.ACTION_CANCEL->{
                seekLineTrimLeftDrawer!!.bitmap = svgToBitmap(context, R.drawable.icon_trim_normal_left)
                seekLineTrimRightDrawer!!.bitmap = svgToBitmap(context, R.drawable.icon_trim_normal_right)
                defaultSeekColor = context.getColor(R.color.bg_on_card)
                log("onTouchEvent=ACTION_UP，ACTION_CANCEL")
                //移动结束,才调用
                if (setOf(
                        AudioWaveStatus.Triming,
                        AudioWaveStatus.Playing,
                        AudioWaveStatus.Pause
                    ).contains(currentStatus)){
                    if (currentTrimDragDrawer != null){
                        currentTrimDragDrawer!!.apply {
                            // Folds the live offset into the committed one so the next drag starts
                            // from where this one ended.
                            seekLineTrimX += offsetX
                            offsetX = 0f
                        }
                        notifyTrimTime()
                    }else if (dragProgress){
                        // Travel of 1px or less counts as a tap and seeks to the touch-down x;
                        // otherwise the last scrub position is used.
                        val newPlayX = if (abs(x- downX) > 1f){
                            x2PlayProgress(playProgress2X(playProgress) + (x- moveX))
                        }else {
                            x2PlayProgress(downX)
                        }
                        onSeekTo?.invoke(newPlayX.toInt(), true)
                    }else{
                        onTouchEvent?.invoke(currentStatus, 1)//点击触发
                    }
                }
                // Clears every gesture field so the next ACTION_DOWN starts fresh.
                currentTrimDragDrawer = null
                progressDebug = false
                dragProgress = false
                debug = false
                downX = 0f
                downY = 0f
                moveX = 0f
                invalidate()
            }
        }

        return true
    }
    private var debug = false
    private var progressDebug = false
    private var dragProgress = false
    private var supportDragProgressArea = RectF()
    private var progressDragRectF = RectF()
    private fun formatTime(time : Int) :String {
        return String.format(Locale.US, "%.2fs", time/1000f)
    }
    /**
     * Each branch draws its status and yields the right-hand label: the recorded length while
     * playing, counting down or overdubbing, else MAXTIME.
     */
    override fun onDraw( canvas: Canvas) {
        super.onDraw(canvas)
        val current = when(currentStatus){
            AudioWaveStatus.CountDown->{
                // The cursor is drawn half a drum height lower, and its x becomes the colouring
                // limit for the earlier take and the drum outlines; the seek line stays at the
                // left margin.
                onDrawCountDown(canvas, drwaPlayProgress(canvas, (drumRectHeight/2).toInt()))
                drawSeekLine(canvas, leftRightSpace -drumBorderWidth)
                formatTime(recordingTotalTime)
            }
            // The live take is drawn up to the playback x, and the seek line sits at that x.
            AudioWaveStatus.Overdub, AudioWaveStatus.DrumRecord->{
                val onDrawDrumRecord = onDrawDrumRecord(canvas)
                onDrawCountDown(canvas, onDrawDrumRecord.x)
                drawSeekLine(canvas, onDrawDrumRecord.x)
                formatTime(recordingTotalTime)
            }
            AudioWaveStatus.DrumPlaying, AudioWaveStatus.Pause, AudioWaveStatus.Playing, AudioWaveStatus.Triming->{
                // Triming draws no cursor, so supportDragProgressArea keeps its last value.
                if (
                    currentStatus == AudioWaveStatus.Playing ||
                    currentStatus == AudioWaveStatus.Pause ||
                    currentStatus == AudioWaveStatus.DrumPlaying
                ){
                    drwaPlayProgress(canvas, 0)
                }
                // Spacing so the live take fills the viewport, e.g. width 400, margin 10, 100
                // samples of 3px: (380 − 300) / 100 = 0.8; the right handle's base then moves to
                // the end of the bars.
                horizontalSpace = (width - leftRightSpace*2 - recordCount()*audioWaveSubItemWidth) / recordCount()
                seekLineTrimRightDrawer?.apply {
                    seekLineInitX = getAudioWaveItemX(recordCount())
                }
                drawRecodingWave(canvas, true)
                if (drumType == DrumType.FREEHAND){
                    drawTrimSeekLine(canvas)
                }
                formatTime(recordingTotalTime)
            }//裁剪中
            // Dots fill the slots not yet recorded, and the red seek line follows the last bar.
            AudioWaveStatus.Recording, AudioWaveStatus.RecordingFinish ->{
                drawPoint(canvas)
                val pair = drawRecodingWave(canvas, false)
                drawSeekLine(canvas, pair.x)
                MAXTIME
            }
            AudioWaveStatus.Ready->{
                drawPoint(canvas)
                MAXTIME
            }
            // Only the newest earlier take is drawn, all in dim grey.
            AudioWaveStatus.Excessive->{
                moveDown(canvas)
                MAXTIME
            }
        }
        drawMinAndMaxTime(current, canvas)

        if (debug){
            paintDebug.apply {
                color = Color.GREEN
                canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), this)
                textSize = 22f
                strokeWidth = 1f
                canvas.drawText(currentStatus.toString(), width/2f, height-this.textSize, this)
            }
        }

    }

    /**
     * Draws the live take from the left margin, one bar per step of width plus gap, each centred
     * in the band. An earlier take's bar at the same index is drawn on top. Returns the x and top
     * of the last bar among the first 62, where the recording seek line is placed.
     */
    private fun drawRecodingWave(canvas: Canvas, isTriming: Boolean): PointF{
        var waveCenterX = leftRightSpace
        val waveCenterY = (height - audioWaveHeight) / 2
        paintAudioWave.strokeWidth = 1f
        paintAudioWave.color = when(currentStatus){
            AudioWaveStatus.RecordingFinish -> audioWaveItemColor
            else -> Color.WHITE
        }

        var currentPoint = PointF()
        val speedWidth = getSpeedWidth()

        valueList.value.forEachIndexed { index, value ->
            val waveHeight = value * audioWaveHeight
            val y = waveCenterY + (audioWaveHeight - waveHeight) / 2
            paintAudioWave.color = if (currentStatus == AudioWaveStatus.RecordingFinish) audioWaveItemColor else Color.WHITE
            if (isTriming){//裁剪模式
                // In trim mode a bar is white only when it is at or right of the left handle, at
                // or left of the right handle and left of the played point (left x + speedWidth);
                // e.g. left 10 and speedWidth 120 light bars in [10, 130). All others are dim
                // grey.
                paintAudioWave.color = if (seekLineTrimLeftDrawer!!.x + speedWidth > waveCenterX){
                    if (waveCenterX>= seekLineTrimLeftDrawer!!.x){
                        if (waveCenterX<= seekLineTrimRightDrawer!!.x){
                            // Ends up at the start of the slot after the last white bar.
                            overdubStartX = waveCenterX+audioWaveSubItemWidth+horizontalSpace
                            Color.WHITE
                        }else{
                            context.getColor(R.color.color_33D9D9D9)
                        }
                    }else{
                        context.getColor(R.color.color_33D9D9D9)
                    }
                }else{
                    context.getColor(R.color.color_33D9D9D9)
                }
            }
            canvas.drawRoundRect(waveCenterX, y, waveCenterX + audioWaveSubItemWidth,
                y + waveHeight, audioWaveSubItemWidth, audioWaveSubItemWidth, paintAudioWave)
            // The earlier take is drawn only for indices it shares with the live take; in trim
            // mode its lit bars are red_2, else they reuse the live bar's colour.
            getRecordData()?.apply {
                if (index <= data.size-1){

                    if (isTriming){//裁剪模式
                        paintAudioWave.color = if (seekLineTrimLeftDrawer!!.x + speedWidth > waveCenterX){
                            if (waveCenterX>= seekLineTrimLeftDrawer!!.x){
                                if (waveCenterX<= seekLineTrimRightDrawer!!.x){
                                    context.getColor(R.color.red_2)
                                }else{
                                    context.getColor(R.color.color_33D9D9D9)
                                }
                            }else{
                                context.getColor(R.color.color_33D9D9D9)
                            }
                        }else{
                            context.getColor(R.color.color_33D9D9D9)
                        }

                    }
                    val waveHeight = data[index] * audioWaveHeight
                    val y = waveCenterY + (audioWaveHeight - waveHeight) / 2
                    canvas.drawRoundRect(waveCenterX, y, waveCenterX + audioWaveSubItemWidth,
                        y + waveHeight, audioWaveSubItemWidth, audioWaveSubItemWidth, paintAudioWave)
                }
            }
            // Past index 61 the returned point stops moving, so the seek line stays at slot 62 for
            // longer takes.
            if (index <= 61){
                currentPoint = PointF(waveCenterX, y)
            }
            waveCenterX += audioWaveSubItemWidth + horizontalSpace

        }
        // Drawn after the bars so the outlines sit on top, centred on the wave band.
        if (drumType != DrumType.FREEHAND){
            // 在最后绘制鼓点
            drawDrumSession(waveCenterY + (audioWaveHeight - drumRectHeight) / 2,speedWidth,canvas)
        }
        waveCenterX = currentPoint.x
        return PointF(waveCenterX, currentPoint.y)
    }

    /**
     * Splits the viewport into drumBarNum equal widths, each followed by drumBorderWidth; an
     * outline is fg_secondary when its left edge is at or before speedWidth, else fg_disabled.
     * Example: 380px viewport and 4 bars give 95px each.
     */
    private fun drawDrumSession(waveCenterY: Float, speedWidth: Float, canvas: Canvas) {
        var waveCenterX = leftRightSpace - drumBorderWidth
        val barWidth = (width - 2 * leftRightSpace) / drumBarNum
        for (i in 0 until drumBarNum) {
            drumReactPaint.color = if (speedWidth>=waveCenterX){
                context.getColor(R.color.fg_secondary)
            }else{
                context.getColor(R.color.fg_disabled)
            }
            canvas.drawRoundRect(waveCenterX, waveCenterY, waveCenterX + barWidth,
                waveCenterY + drumRectHeight, seekLineCircleRadius, seekLineCircleRadius, drumReactPaint)
            waveCenterX += barWidth + drumBorderWidth
        }
    }

    /**
     * Pixels per time unit across the trimmed span times progress: handles at 48 and 352 (304px)
     * with duration 30400 give 0.01, so progress 10000 returns 100px.
     */
    private fun getSpeedWidth(): Float {
        val i = (seekLineTrimRightDrawer!!.x - seekLineTrimLeftDrawer!!.x) / duration()
        return playProgress * i
    }

    private fun drawRecodingWave2(canvas: Canvas): PointF{
        val waveCenterY = height /2 - audioWaveHeight
        paintAudioWave.strokeWidth = 1f


        var currentPoint = PointF(leftRightSpace, 0f)
        var waveCenterX = leftRightSpace
        val recordCount2 = getRecordData()?.data?.size?:0
        val recordCount = recordCount().coerceAtLeast(recordCount2)
        val itemSpace = (width-leftRightSpace*2 - recordCount * audioWaveSubItemWidth) / recordCount
        valueList.value.forEachIndexed { index, value ->
            paintAudioWave.color = context.getColor(R.color.red_2)
            val waveHeight = value * audioWaveHeight
            val y = waveCenterY + (audioWaveHeight - waveHeight) / 2
            val startX = waveCenterX

            canvas.drawRoundRect(waveCenterX, y, waveCenterX + audioWaveSubItemWidth,
                y + waveHeight, audioWaveSubItemWidth, audioWaveSubItemWidth, paintAudioWave)

            waveCenterX += audioWaveSubItemWidth + itemSpace
            if (startX>=width-leftRightSpace || recordCount() >=( getRecordData()?.data?.size?:0)){
                currentPoint = PointF(width- leftRightSpace, y)
            }else{
                currentPoint = PointF(startX, y)
            }
        }
        var recordX = leftRightSpace
        val totalHSpace = ((width-leftRightSpace*2) - recordCount2 * audioWaveSubItemWidth) / recordCount2
        getRecordData()?.data?.forEachIndexed { index, value ->

            paintAudioWave.color = if (recordX>=leftRightSpace &&  recordX + totalHSpace + audioWaveSubItemWidth <= waveCenterX){
                Color.WHITE
            }else{
                if (recordCount() <=( getRecordData()?.data?.size?:0)){
                    context.getColor(R.color.color_33D9D9D9)
                }else{
                    Color.WHITE
                }
            }
            val waveHeight = value * audioWaveHeight
            val y = (height /2) + (audioWaveHeight - waveHeight) / 2
            canvas.drawRoundRect(recordX, y, recordX + audioWaveSubItemWidth,
                y + waveHeight, audioWaveSubItemWidth, audioWaveSubItemWidth, paintAudioWave)

            recordX += audioWaveSubItemWidth + totalHSpace
        }
        if (drumType != DrumType.FREEHAND){
            // 在最后绘制鼓点
            val drumCenterY = (audioWaveHeight - drumRectHeight) / 2 + (height/2) + (drumRectHeight - audioWaveHeight) / 2
            drawDrumSession(drumCenterY,waveCenterX,canvas)
        }

        return currentPoint
    }
    /**
     * Spreads the newest earlier take over the viewport in dim grey; with none held the divisor
     * falls back to 1 and the loop draws nothing.
     */
    private fun moveDown(canvas: Canvas){
        var waveCenterX = leftRightSpace
        val totalHSpace = ((width-leftRightSpace*2) - (getRecordData()?.data?.size?:0) * audioWaveSubItemWidth) / (getRecordData()?.data?.size?:1)
        getRecordData()?.data?.forEachIndexed { index, value ->
            paintAudioWave.color = context.getColor(R.color.color_33D9D9D9)
            val waveHeight = value * audioWaveHeight
            val y = audioWaveStartY + (audioWaveHeight - waveHeight) / 2
            canvas.drawRoundRect(waveCenterX, y, waveCenterX + audioWaveSubItemWidth,
                y + waveHeight, audioWaveSubItemWidth, audioWaveSubItemWidth, paintAudioWave)
            waveCenterX += audioWaveSubItemWidth + totalHSpace
        }
    }

    /**
     * Draws the live take in red above the centre, stopping at the first bar whose right edge
     * passes the played x (left handle + speedWidth), so bars appear as playback advances. Returns
     * that x for the seek line and countdown colouring.
     */
    private fun onDrawDrumRecord(canvas : Canvas) : PointF{
        val left = seekLineTrimLeftDrawer!!.x + getSpeedWidth()
        val waveCenterY = height/2 - audioWaveHeight
        var waveCenterX = leftRightSpace
        val totalHSpace = ((width-leftRightSpace*2) - recordCount() * audioWaveSubItemWidth) / recordCount()
        valueList.value.forEachIndexed { index, value->
            paintAudioWave.color = context.getColor(R.color.red_2)
            val waveHeight = value * audioWaveHeight
            val y = waveCenterY + (audioWaveHeight - waveHeight) / 2
            if (waveCenterX + audioWaveSubItemWidth >left){
                return PointF(left, 0f)
            }
            canvas.drawRoundRect(waveCenterX, y, waveCenterX + audioWaveSubItemWidth,
                y + waveHeight, audioWaveSubItemWidth, audioWaveSubItemWidth, paintAudioWave)
            waveCenterX += audioWaveSubItemWidth + totalHSpace
        }
        return PointF(left, 0f)
    }
    /**
     * Draws the newest earlier take below the centre, moved by half the height difference of drum
     * outline and wave so it is centred with the outlines. A bar is white only when left of
     * keepSpeedWidth and fully between the handles.
     */
    private fun onDrawCountDown(canvas: Canvas, keepSpeedWidth : Float){
        var waveCenterX = leftRightSpace
        val totalHSpace = (getRecordData()?.data?:listOf()).run {
            ((width-leftRightSpace*2) - size * audioWaveSubItemWidth) / size
        }
        getRecordData()?.data?.forEachIndexed { index, value->
            val waveHeight = value * audioWaveHeight
            val y = ((audioWaveHeight - waveHeight) / 2 + height/2 + (drumRectHeight-audioWaveHeight)/2)
            paintAudioWave.color = if (keepSpeedWidth > waveCenterX){
                if (waveCenterX >= seekLineTrimLeftDrawer!!.x){
                    if (waveCenterX+audioWaveSubItemWidth <= seekLineTrimRightDrawer!!.x){
                        // Leaves overdubStartX at the slot after the last white bar.
                        overdubStartX = (waveCenterX+audioWaveSubItemWidth)+horizontalSpace
                        Color.WHITE
                    }else{
                        context.getColor(R.color.color_33D9D9D9)
                    }
                }else{
                    context.getColor(R.color.color_33D9D9D9)
                }
            }else{
                context.getColor(R.color.color_33D9D9D9)
            }
            canvas.drawRoundRect(waveCenterX, y, waveCenterX + audioWaveSubItemWidth,
                y + waveHeight, audioWaveSubItemWidth, audioWaveSubItemWidth, paintAudioWave)
            waveCenterX += audioWaveSubItemWidth + totalHSpace
        }

        // Outlines use the same vertical centre as the earlier take's bars.
        if (drumType != DrumType.FREEHAND){
            // 在最后绘制鼓点
            val drumCenterY = (audioWaveHeight - drumRectHeight) / 2 + (height/2) + (drumRectHeight - audioWaveHeight) / 2
            drawDrumSession(drumCenterY,keepSpeedWidth,canvas)
        }

    }

    private fun drawAduioWaveAnim(canvas: Canvas){
        paintAudioWave.strokeWidth = 1f
        paintAudioWave.color = Color.WHITE
        val startY = (height- audioWaveHeight) / 2
        var startX = leftRightSpace
        audioWaveAnimItemList.forEachIndexed { index, animItemDrawer ->
            animItemDrawer.apply {
                val hvalue = (10..100).random()
                h = audioWaveHeight * (hvalue.toFloat()/100f)
                animH = h
                y = (audioWaveHeight - animH) / 2 + startY
                x = startX
                draw(canvas, paintAudioWave)
                startX += w+horizontalSpace
            }

        }
        runCatching {
            Thread.sleep(100)
        }.onFailure {
            it.printStackTrace()
        }
        invalidate()
    }

    /**
     * Red vertical line of seekLineRecordingHeight centred vertically at the given x;
     * SeekLineDrawable.draw adds the end circles and refreshes its hit rect.
     */
    private fun drawSeekLine(canvas: Canvas, recordingLineX: Float){
        paintSeek.color = seekLineColorRecording
        paintSeek.strokeWidth = seekLineWidth
        paintSeek.style = Paint.Style.FILL
        val width = seekLineRecordingHeight
        val start = (height - width) / 2.0f

        seekLineRecordDrawer?.let {
            it.w = seekLineWidth
            it.h = seekLineRecordingHeight
            it.x = recordingLineX
            it.y = start
            it.updateRectF(it.x, it.y, it.w, it.h)
            it.circleRadius = seekLineCircleRadius
            it.draw(canvas, paintSeek)
        }
    }
    /**
     * Places each handle at base + committed + live offset, draws its image in a rect
     * triangleWidth wide (left of x for the left handle, right of x for the right one), rebuilds
     * its hit rect, then joins the handles with 2dp bars along the frame's top and bottom.
     */
    private fun drawTrimSeekLine(canvas: Canvas){
        paintSeek.color = defaultSeekColor
        paintSeek.strokeWidth = seekLineWidth
        paintSeek.style = Paint.Style.FILL
        val circleStartY = (height-trimRectMaxHeight)/2 - 2f.dp2px(context)
        val circleEndY = (height-trimRectMaxHeight)/2+trimRectMaxHeight+ 2f.dp2px(context)
        val startRight = if(seekLineTrimLeftDrawer != null){
            seekLineTrimLeftDrawer!!.apply {
                w = triangleWidth
                circleRadius = seekLineCircleRadius
                h = circleEndY-circleStartY
                val seekLineX = this.seekLineInitX + this.seekLineTrimX + this.offsetX
                x = seekLineX
                y = circleStartY
                updateRectF(this.x-triangleWidth, this.y, this.w, this.h)
                this.bitmap?.apply {
                    val rect = Rect(0, 0, this.width, this.height)
                    canvas.drawBitmap(this, rect, rectF, paintSeek)
                }
                // Hit rect reaches 3 radii beyond each side, e.g. x 100, radius 6, w 10 gives
                // 82..128, so a thin handle is easy to grab.
                dragRectF.set(this.x- 3f*circleRadius , this.y, this.x + this.w + 3f*circleRadius, this.y + this.h + circleRadius)

            }
            // Because w was just set to triangleWidth this is the left handle's x, where the frame
            // bars start.
            seekLineTrimLeftDrawer!!.x + seekLineTrimLeftDrawer!!.w -triangleWidth
        }else{
            0f
        }
        val lastStartLeft = if(seekLineTrimRightDrawer != null){
            seekLineTrimRightDrawer!!.apply {
                w = triangleWidth
                circleRadius = seekLineCircleRadius
                h = circleEndY - circleStartY
                val seekLineX = this.seekLineInitX + this.seekLineTrimX + this.offsetX
                x = seekLineX
                y = circleStartY
                updateRectF(this.x, this.y, this.w, this.h)
                this.bitmap?.apply {
                    val rect = Rect(0, 0, this.width, this.height)
                    canvas.drawBitmap(this, rect, rectF, paintSeek)
                }
                dragRectF.set(this.x-3f*circleRadius, this.y, this.x + this.w + 3f*circleRadius, this.y + this.h + circleRadius)
            }
            seekLineTrimRightDrawer!!.x
        }else{
            0f
        }
        // Top bar 2dp above the frame; the next call draws the bottom bar 2dp below it.
        canvas.drawRect(RectF(startRight, (height-trimRectMaxHeight)/2  - 2f.dp2px(context), lastStartLeft,  (height-trimRectMaxHeight)/2) , paintSeek)
        canvas.drawRect(RectF(startRight,
            (height-trimRectMaxHeight)/2+trimRectMaxHeight, lastStartLeft, ((height-trimRectMaxHeight)/2+trimRectMaxHeight+ 2f.dp2px(
                context))), paintSeek)
        paintSeek.alpha = 127
        paintSeek.alpha = 255
        if (debug){

            paintSeek.color = Color.RED
            paintSeek.style = Paint.Style.STROKE
            paintSeek.strokeWidth = 1f
            canvas.drawRoundRect(seekLineTrimLeftDrawer!!.dragRectF, 0f, 0f, paintSeek)
            canvas.drawRoundRect(seekLineTrimRightDrawer!!.dragRectF, 0f, 0f, paintSeek)
            currentTrimDragDrawer?.apply {
                paintSeek.color = Color.WHITE
                canvas.drawRoundRect(this.dragRectF, 0f, 0f, paintSeek)
            }
        }
    }

    /**
     * Draws both labels on one baseline below the recording seek line's bottom circle. While
     * playing or trimming the right label turns red_2 at 55 or more seconds, read from the text
     * before "s"; formatTime uses Locale.US so that part always parses as a decimal.
     */
    private fun drawMinAndMaxTime(maxTime: String, canvas: Canvas){
        val startX = leftRightSpace+ 8f.dp2px(context)
        val endX = viewPortWidth -maxTime.length - 8f.dp2px(context) - leftRightSpace
        val seekBottomLine = (height-seekLineRecordingHeight) / 2f + seekLineRecordingHeight + seekLineCircleRadius*2f
        paintTime.color = context.getColor(R.color.fg_secondary)
        canvas.drawText(MINTIME, startX, seekBottomLine,  this.paintTime)
        paintTime.color = when(currentStatus){
            AudioWaveStatus.Pause,AudioWaveStatus.Playing,AudioWaveStatus.Triming->{
                if (maxTime.substringBefore("s").toFloat() >= 55f){
                    context.getColor(R.color.red_2)
                }else{
                    context.getColor(R.color.fg_secondary)
                }
            }
            else -> context.getColor(R.color.fg_secondary)
        }
        canvas.drawText(maxTime, endX, seekBottomLine,  this.paintTime)

    }

    /**
     * Draws a dot for every slot at or past the live sample count, so with 20 samples dots remain
     * in slots 20 to 60; spacing comes from the MAX_COUNT layout in initData.
     */
    private fun drawPoint(canvas: Canvas){
        val circleRadius = audioWaveSubItemWidth /2
        var x = circleRadius + leftRightSpace
        val y = (height- audioWaveSubItemWidth)/2

        paintAudioWave.strokeWidth = 1f
        repeat(totalItemCount){
            if (it >= valueList.value.size){
                canvas.drawCircle(x, y, circleRadius, paintPoint)
            }
            x += circleRadius*2 + horizontalSpace
        }
    }

    /**
     * Top of a vertically centred wave band, set by initData.
     */
    private var audioWaveStartY = 0f
    /**
     * Linear map from progress to x: handles at 48 and 352 with duration 30400 put progress 15200
     * at 200.
     */
    private fun playProgress2X(playProgress: Int):Float{
       return (seekLineTrimRightDrawer!!.x - seekLineTrimLeftDrawer!!.x)/duration()*playProgress+seekLineTrimLeftDrawer!!.x
    }

    /**
     * Inverse of playProgress2X: with the same handles x 200 gives 15200.
     */
    private fun x2PlayProgress(x: Float) : Float{
        return (x-seekLineTrimLeftDrawer!!.x)/((seekLineTrimRightDrawer!!.x-seekLineTrimLeftDrawer!!.x)/duration())
    }

    /**
     * Draws a 3dp white cursor at the played x, shifted down by startHeight, fires onAudioPlayed
     * at the end, and sets the scrub area between the handle hit rects, so scrubbing only works
     * after a frame drawn through here. Returns the cursor's left x.
     */
    private fun drwaPlayProgress(canvas: Canvas, startHeight: Int): Float{

        paintTriangle.color = Color.WHITE
        paintTriangle.style = Paint.Style.FILL
        paintTriangle.strokeCap = Paint.Cap.ROUND
        val playProgressX = playProgress2X(playProgress)
        val duration = seekLineTrimRightDrawer!!.x
            .let {
                it - seekLineTrimLeftDrawer!!.x
            }
        val duration2 = duration()
        paintTriangle.alpha = 127
        val height = trimRectMaxHeight
        val x = seekLineTrimLeftDrawer!!.x
        val y = (this.height- height) / 2f+startHeight
        val w = (duration)/duration2*playProgress
        paintAudioWave.strokeWidth = 1f
        paintAudioWave.color = Color.WHITE
        val left = x + w
        val top = y
        val bottom = y + trimRectMaxHeight
        val right1 = left + 3f.dp2px(context)
        canvas.drawRoundRect(left , top, right1 , bottom, audioWaveSubItemWidth, audioWaveSubItemWidth, paintAudioWave)
        // This runs on every frame while progress is at or past the duration. onAudioPlayed fires
        // once until progress drops below the duration again.
        if (playProgress >= duration2){//播放完成
            // Finished playback returns overdubStartX to the left margin on each such frame.
            overdubStartX = leftRightSpace
            if (!playedNotified){
                playedNotified = true
                onAudioPlayed?.invoke()
            }
        }else{
            playedNotified = false
        }
        paintTriangle.alpha = 255

        paintTriangle.color = Color.RED
        paintTriangle.style = Paint.Style.STROKE
        progressDragRectF.set(
            playProgressX-triangleWidth,
            (this.height-trimRectMaxHeight)/2,
            playProgressX+triangleWidth,
            (this.height-trimRectMaxHeight)/2+trimRectMaxHeight)
        supportDragProgressArea.set(
            seekLineTrimLeftDrawer!!.dragRectF.right,
            y,
            seekLineTrimRightDrawer!!.dragRectF.left,
            y +trimRectMaxHeight
        )
        paintTriangle.color = Color.BLUE

        return left
    }

    private fun drawTriangle(canvas: Canvas, startx: Float, startY: Float, triangleWidth: Float, triangleHeight: Float, paint: Paint){
        pathTriangle.moveTo(startx, startY)//上方 三角形
        pathTriangle.lineTo(startx - triangleWidth/ 2, startY + triangleHeight)
        pathTriangle.lineTo(startx + triangleWidth/ 2, startY + triangleHeight)
        pathTriangle.close()
        canvas.drawPath(pathTriangle, paint)
        pathTriangle.reset()
    }

    /**
     * Clears the live take and handle offsets without a redraw, as the view is leaving the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        reset(false)
    }

    /**
     * Inflates the vector resource at its intrinsic size into a new ARGB_8888 bitmap; each call
     * allocates a fresh bitmap, and a resource that fails to inflate makes the !! throw.
     */
    fun svgToBitmap(context: Context, svgResId: Int): Bitmap {
        val vectorDrawable = VectorDrawableCompat.create(context.resources, svgResId, context.theme)
        val bitmap = Bitmap.createBitmap(
            vectorDrawable!!.intrinsicWidth,
            vectorDrawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        vectorDrawable.setBounds(0, 0, canvas.width, canvas.height)
        vectorDrawable.draw(canvas)
        return bitmap
    }
    /**
     * x of slot index: index 0 is the margin, index recordCount() is one step past the last bar.
     */
    private fun getAudioWaveItemX(index: Int) : Float{
        return leftRightSpace+index*( audioWaveSubItemWidth+horizontalSpace)
    }
    private fun seekLineXTransToIndex(seeklineX : Float) : Int{
        return ((seeklineX-leftRightSpace)/(audioWaveSubItemWidth+horizontalSpace)).toInt()
    }

    fun currentStatus() = currentStatus
    fun isWithSound() = withSound
    /**
     * Only stores the count; call initDrumPlayRange for the bar width and redraw to show it.
     */
    fun setCurrentBarNumber(currentBar: Int) {
        drumBarNum = currentBar
    }
    fun setDrumMode(model: DrumType) {
        drumType = model
    }

    /**
     * Earlier takes, newest first; setOriginalValue pushes to the front and undo pops from it.
     */
    private val recordDeque = ArrayDeque<AudioRecordData>()
    /**
     * One earlier take: amplitudes drawn like valueList, plus its recorded time.
     */
    data class AudioRecordData(val data : List<Float> = emptyList(), val recordTime : Int = 0)

    /**
     * Position and hit state for one seek line. x is what is drawn, hit-tested and mapped to time;
     * for handles it is rebuilt each frame from seekLineInitX + seekLineTrimX + offsetX.
     */
    class SeekLineDrawable(val name : String){
            var seekLineInitX : Float = 0f
            var seekLineTrimX: Float = 0f
            var offsetX : Float = 0f
            var x: Float = 0f
            var y: Float = 0f

            var w : Float = 0f
            var h : Float = 0f

            var circleRadius = 0f

            var bitmap : Bitmap? = null
            var rectF = RectF()
            var dragRectF = RectF()

            // Draws the line rect with a circle centred on its top edge (optional) and bottom
            // edge, then rebuilds the hit rect from x, y, w and h.
            fun draw(canvas: Canvas, paint : Paint, hastopCircle : Boolean = true){
                canvas.drawRoundRect(rectF, 0f, 0f, paint)
                val centerX = rectF.left + w / 2f
                if (hastopCircle){
                    canvas.drawCircle(centerX, rectF.top, circleRadius, paint)
                }
                canvas.drawCircle(centerX, rectF.top+h, circleRadius, paint)
                dragRectF.set(x - 3f * circleRadius, y, x + w + 3f * circleRadius, y + h + circleRadius)
            }
            fun updateRectF(x: Float, y: Float, w: Float, h: Float){
                rectF.set(x, y, x + w, y + h)
            }

            // Clears base and offsets only; x keeps its value until the next drawTrimSeekLine
            // rebuilds it.
            fun reset(){
                seekLineTrimX = 0f
                seekLineInitX = 0f
                offsetX = 0f
            }


        }
}
