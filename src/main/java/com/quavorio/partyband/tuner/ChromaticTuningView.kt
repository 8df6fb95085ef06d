/*
 * Draws a chromatic tuner gauge: a note circle near the top with the note letter and octave, two
 * side icons, a row of vertical tick lines, a cursor placed by cent offset, and -50/0/50 labels
 * along the bottom. updatePoint receives each tuning result and posts it to the UI thread. There
 * it builds a CTuningPoint, stores it in point, notifies onLastPointChanged and requests a redraw,
 * and onDraw then reads point. A Perfect result plays a tone and holds the point for two seconds,
 * using a coroutine in the scope created on attach and cancelled on detach. Results that arrive
 * during that hold are dropped.
 */
package com.quavorio.partyband.tuner

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.util.Size
import android.util.SizeF
import android.view.View

import androidx.core.content.res.ResourcesCompat

import com.blankj.utilcode.util.ColorUtils
import com.quavorio.bar.app.R
import com.quavorio.dp
import com.quavorio.v5protocol.bean.devinfofeat.V5ChromaticTuningResult

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import kotlin.math.min

class ChromaticTuningView : View {
  /**
   * Created in onAttachedToWindow and cancelled on detach, so it is null before the first attach.
   */
  private var coroutineScope: CoroutineScope? = null
  private val minHeight = 341.dp()
  /**
   * Created on first use and released in onDetachedFromWindow; the next use after that creates a
   * new one.
   */
  private var player: MediaPlayer? = null
  private val mp: MediaPlayer
    get() = player ?: MediaPlayer.create(context, R.raw.tone_success).also { player = it }
  private val widget1: Drawable by lazy {
    // The !! throws if the drawable resource cannot be loaded, and it does so on first use in
    // onDraw.
    context.getDrawable(R.drawable.ic_tuner_widget1)!!
  }
  private val widget2: Drawable by lazy {
    context.getDrawable(R.drawable.ic_tuner_widget2)!!
  }
  private val widget2Tone: Drawable by lazy {
    context.getDrawable(R.drawable.ic_tuner_widget2_tone)!!
  }
  /**
   * Lazy, so it takes width at the first onDraw and keeps that x even if the view is resized
   * later.
   */
  private val toneAreaCenterPoint by lazy { Point(width / 2, 97.dp()) }
  private val toneAreaSize = SizeF(66.dp().toFloat(), 66.dp().toFloat())
  private val toneTextAreaSize = SizeF(30.dp().toFloat(), 36.dp().toFloat())
  private val linesAreaTop = 222.dp()
  private val lineSpace = 12.dp()
  private val lineSize = SizeF(1.dp().toFloat(), 88.dp().toFloat())
  private val cursorSize = SizeF(4.dp().toFloat(), 106.dp().toFloat())
  private val drawPadding = 20.dp()
  private val widgetsTop = 186.dp()
  private val perfectPointStayDurationMs = 2_000L

  constructor(context: Context) : super(context)

  constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

  constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
    context, attrs, defStyle
  )

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    // Cancelling the scope also cancels a running perfect-hold job, so the point it would have
    // cleared stays set.
    coroutineScope?.cancel()
    player?.release()
    player = null
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // A fresh scope on each attach, since the one from the previous detach is already cancelled.
    coroutineScope = MainScope()
  }

  /**
   * Height is 341.dp() unless the parent offers less. Width takes the spec size as is.
   */
  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    setMeasuredDimension(
      MeasureSpec.getSize(widthMeasureSpec),
      min(
        minHeight,
        MeasureSpec.getSize(heightMeasureSpec)
      ),
    )
  }

  private val fillPaint = Paint().apply {
    style = Paint.Style.FILL
    isAntiAlias = true
  }
  /**
   * Copies fillPaint, so it inherits anti-aliasing and then switches to a 2dp stroke.
   */
  private val strokePaint = Paint(fillPaint).apply {
    strokeWidth = 2.dp().toFloat()
    style = Paint.Style.STROKE
  }
  private val textPaint = TextPaint(fillPaint).apply {
    textSize = context.resources.getDimensionPixelSize(R.dimen.font_27sp).toFloat()
    typeface = ResourcesCompat.getFont(context, R.font.poppins_extrabold)
  }
  private val textPaint2 = TextPaint(fillPaint).apply {
    textSize = context.resources.getDimensionPixelSize(R.dimen.font_12sp).toFloat()
    typeface = ResourcesCompat.getFont(context, R.font.poppins_regular)
  }
  private val shapeDashPaint = Paint(strokePaint).apply {
    strokeWidth = 1.dp().toFloat()
    pathEffect = DashPathEffect(floatArrayOf(2.dp().toFloat(), 2.dp().toFloat()), 0f)
  }

  override fun onDraw(canvas: Canvas) {
    val appraising = point
    val appraise = appraising?.appraise
    val toneName = appraising?.toneName
    val ct = appraising?.ct
    if (toneName != null && appraise != null) {
      // 音区
      when (appraise) {
        // Perfect draws a filled circle with a colored border, while every other appraisal draws
        // only a dashed outline.
        V5ChromaticTuningResult.Appraise.Perfect -> {
          // 填充
          fillPaint.color = context.getColor(R.color.bg_on_card)
          canvas.drawCircle(
            toneAreaCenterPoint.x.toFloat(),
            toneAreaCenterPoint.y.toFloat(),
            toneAreaSize.width / 2f,
            fillPaint
          )
          // 边框
          strokePaint.color = context.getColor(R.color.fg_activate)
          canvas.drawCircle(
            toneAreaCenterPoint.x.toFloat(),
            toneAreaCenterPoint.y.toFloat(),
            toneAreaSize.width / 2f,
            strokePaint
          )
        }

        else -> {
          // 虚线
          shapeDashPaint.color = context.getColor(R.color.bg_disable)
          canvas.drawCircle(
            toneAreaCenterPoint.x.toFloat(),
            toneAreaCenterPoint.y.toFloat(),
            toneAreaSize.width / 2f,
            shapeDashPaint
          )
        }
      }
      // 音区文案
      textPaint.color = context.getColor(R.color.fg_primary)
      // Only names of two or three characters get text. "C4" gives letter "C" and octave "4".
      // "C#4" gives letter "C" and octave from index 2, and the sharp is shown by the widget2Tone
      // icon instead of '#'.
      if (toneName.length in 2..<4) {
        val noteLetter = toneName.substring(0, 1)
        val textSize1 = noteLetter.measureText(textPaint)
        val baseline1 = textPaint.fontMetrics.descent

        // textPaint2 keeps this size afterwards, so the scale labels at the end of onDraw also
        // draw at it once a note has been shown.
        textPaint2.textSize = context.resources.getDimensionPixelSize(R.dimen.font_14sp).toFloat()

        val octaveText =
          if (toneName.length == 2) toneName.substring(1, 2) else toneName.substring(2, 3)
        val textSize2 = octaveText.measureText(textPaint2)
        val baseline2 = textPaint2.fontMetrics.descent

        // 文案区域的左边界
        val left = toneAreaCenterPoint.x.toFloat() - toneTextAreaSize.width / 2f
        // 第一个字母
        canvas.drawText(
          noteLetter, left, toneAreaCenterPoint.y.toFloat() - baseline1 + textSize1.height / 2f,
          textPaint
        )
        // 八度数字
        canvas.drawText(
          octaveText,
          toneAreaCenterPoint.x.toFloat() + toneTextAreaSize.width / 2f - textSize2.width,
          toneAreaCenterPoint.y.toFloat() + toneTextAreaSize.height / 2f - baseline2,
          textPaint2,
        )
        // 半音示意（文案区域右上角）
        if (toneName.length == 3) {
          val y1 = (toneAreaCenterPoint.y.toFloat() - toneTextAreaSize.height / 2f).toInt()
          val x1 = (toneAreaCenterPoint.x.toFloat() + toneTextAreaSize.width / 2f).toInt()
          // Anchored by its right and top edges to the text area's top-right corner, sized by the
          // icon's intrinsic dimensions.
          widget2Tone.setBounds(
            x1 - widget2Tone.intrinsicWidth,
            y1,
            x1,
            y1 + widget2Tone.intrinsicHeight,
          )
          widget2Tone.draw(canvas)
        }
      }
    }
    widget1.setBounds(
      drawPadding,
      widgetsTop,
      drawPadding + widget1.intrinsicWidth,
      widgetsTop + widget1.intrinsicHeight
    )
    widget1.draw(canvas)
    widget2.setBounds(
      width - drawPadding - this.widget2.intrinsicWidth,
      widgetsTop,
      width - drawPadding,
      widgetsTop + widget2.intrinsicHeight,
    )
    widget2.draw(canvas)
    // lines
    val centerY = linesAreaTop + lineSize.height / 2f
    val middle = width / 2f
    fillPaint.color = context.getColor(R.color.bg_opacity_50)
    // Each step is the line width plus the gap, 13.dp(). Distance 0 draws the single center line.
    // Each later step draws a mirrored pair until the next one would pass drawPadding from the
    // edge.
    var distance = 0f
    // Example at 360px wide and 1px per dp: middle 180, limit 160, so distances run 0, 13, …, 156,
    // which gives one centre line and 12 pairs, 25 lines in total.
    while (distance <= middle - drawPadding) {
      if (distance != 0f) {
        // left
        val x = middle - distance
        canvas.drawRect(
          x - lineSize.width / 2f,
          linesAreaTop.toFloat(),
          x + lineSize.width / 2f,
          linesAreaTop.toFloat() + lineSize.height,
          fillPaint
        )
      }
      // 原点 or 右侧
      val x = middle + distance
      canvas.drawRect(
        x - lineSize.width / 2f,
        linesAreaTop.toFloat(),
        x + lineSize.width / 2f,
        linesAreaTop.toFloat() + lineSize.height,
        fillPaint
      )
      distance += lineSize.width + lineSpace
    }
    // point
    if (ct != null && appraise != null) {
      // If appraise has no entry in the map, the cursor keeps the tick color set above.
      AppraiseColor[appraise]?.let {
        fillPaint.color = it
      }
      val x = computePointOffsetX(ct)
      // The cursor is taller than the tick lines and centred on their vertical middle, so it
      // overhangs them equally above and below.
      val pointTop = centerY - cursorSize.height / 2f
      val pointLeft = x.toFloat() - cursorSize.width / 2f
      // A corner radius equal to the cursor width gives fully rounded ends.
      canvas.drawRoundRect(
        pointLeft,
        pointTop,
        pointLeft + cursorSize.width,
        pointTop + cursorSize.height,
        cursorSize.width,
        cursorSize.width,
        fillPaint,
      )
    }
    // num
    val baseline = textPaint2.fontMetrics.descent
    textPaint2.color = context.getColor(R.color.fg_secondary)
    // Bottom of the view minus descent, so the descenders of the labels end at the view's bottom
    // edge.
    val numTop = height.toFloat() - baseline
    val num50Width = textPaint2.measureText("50")
    canvas.drawText("-50", drawPadding.toFloat(), numTop, textPaint2)
    canvas.drawText(
      "0", middle - textPaint2.measureText("0") / 2f, numTop, textPaint2
    )
    canvas.drawText("50", width - drawPadding - num50Width, numTop, textPaint2)
  }

  /**
   * Maps cents to x linearly across the full width. With width 1080: ct 25 gives 540 + 0.5·540 =
   * 810, ct −50 gives 0 and ct 0 gives 540. Values beyond ±50 land off the view.
   */
  private fun computePointOffsetX(ct: Int): Int {
    val middle = width / 2f
    val ratio = ct / 50f
    return if (ratio == 0f) middle.toInt() else (middle + (ratio * middle)).toInt()
  }

  /**
   * Lays the string out unpadded at exactly its measured width, so the height is the font's line
   * height and the width is the text advance truncated to an int.
   */
  private fun String.measureText(paint: TextPaint): Size {
    val layout = StaticLayout.Builder.obtain(
      this,
      0,
      length,
      paint,
      paint.measureText(this).toInt(),
    ).setIncludePad(false).build()
    return Size(layout.width, layout.height)
  }

  private var point: CTuningPoint? = null
  /**
   * The setter posts the current point to a new listener, so it gets the latest state on the next
   * main-loop pass rather than waiting for the next result.
   */
  var onLastPointChanged: ((CTuningPoint?) -> Unit)? = null
    set(value) {
      field = value
      post { value?.invoke(point) }
    }

  var playPerfectSound = true

  private var perfectPointStayJob: Job? = null
  private var pointTimeoutJob: Job? = null

  /**
   * Can be called from any thread, because all work is posted to the UI thread, where point and
   * the jobs are read and written.
   */
  fun updatePoint(result: V5ChromaticTuningResult) {
    post {
      // While a Perfect hold is running, incoming results are dropped entirely, including listener
      // notifications.
      if (perfectPointStayJob?.isActive == true) {
        // 缓冲过程中不更新数据
        return@post
      }
      val appraise = result.appraise()
      // A result with no appraisal clears point, so the cursor and note text disappear on the next
      // draw.
      val newPoint = if (appraise == null) null
      else CTuningPoint(
        result.cent,
        appraise,
        AppraiseColor.getOrElse(appraise) { AppraiseColor.entries.last().value },
        toneIdNameMap[result.toneId],
        result,
      )
      if (newPoint?.appraise == V5ChromaticTuningResult.Appraise.Perfect) {
        // perfect 时发出提示音
        if (playPerfectSound) {
          mp.start()
        }
        point = newPoint
        // Cancelling the previous job restarts the two-second hold. If the view is not attached,
        // coroutineScope is null, no job starts, and the point is neither held nor cleared by the
        // timer.
        perfectPointStayJob?.cancel()
        perfectPointStayJob = coroutineScope?.launch {
          delay(perfectPointStayDurationMs)
          point = null
          // Listeners get null once the hold ends, after they received the Perfect point itself at
          // the end of updatePoint.
          post { onLastPointChanged?.invoke(null) }
          postInvalidate()
        }
        // 延长指示，一段时间内不允许更改数据
      } else {
        point = newPoint
      }
      post { onLastPointChanged?.invoke(newPoint) }
      postInvalidate()
    }
  }

  companion object {

    private const val TAG = "ChromaticTuningView"

    val AppraiseColor = mapOf(
      V5ChromaticTuningResult.Appraise.Perfect to ColorUtils.getColor(R.color.fg_activate),
      V5ChromaticTuningResult.Appraise.ToneUpSlightly to ColorUtils.getColor(R.color.fg_activate),
      V5ChromaticTuningResult.Appraise.ToneDownSlightly to ColorUtils.getColor(R.color.fg_activate),
      V5ChromaticTuningResult.Appraise.ToneUpSlightly2 to 0xFFF3943D.toInt(),
      V5ChromaticTuningResult.Appraise.ToneDownSlightly2 to 0xFFF3943D.toInt(),
      V5ChromaticTuningResult.Appraise.ToneUp to 0xFFF3533D.toInt(),
      V5ChromaticTuningResult.Appraise.ToneDown to 0xFFF3533D.toInt(),
    )

    /**
     * Consecutive ids are semitones from C2 at −33 up to B4 at 2, with A4 at 0. Names of two or
     * three characters fit the parsing in onDraw.
     */
    val toneIdNameMap = mapOf(
      -33 to "C2",
      -21 to "C3",
      -9 to "C4",
      -32 to "C#2",
      -20 to "C#3",
      -8 to "C#4",
      -31 to "D2",
      -19 to "D3",
      -7 to "D4",
      -30 to "D#2",
      -18 to "D#3",
      -6 to "D#4",
      -29 to "E2",
      -17 to "E3",
      -5 to "E4",
      -28 to "F2",
      -16 to "F3",
      -4 to "F4",
      -27 to "F#2",
      -15 to "F#3",
      -3 to "F#4",
      -26 to "G2",
      -14 to "G3",
      -2 to "G4",
      -25 to "G#2",
      -13 to "G#3",
      -1 to "G#4",
      -24 to "A2",
      -12 to "A3",
      0 to "A4",
      -23 to "A#2",
      -11 to "A#3",
      1 to "A#4",
      -22 to "B2",
      -10 to "B3",
      2 to "B4",
    )
  }
}
