/*
 * Draws a horizontal seek bar with a circular thumb, the current value under the thumb and the
 * minimum and maximum values at the two ends, and lets the user drag the thumb. onSizeChanged lays
 * out the track and label rectangles from the view width and derives daltW, the pixel width of one
 * step. Every value change then goes through updateSeekbarValue, which maps currProgress back to
 * the thumb position eventX1 and invalidates. Touch input runs the other way: getValidValue turns
 * the finger's x into a value, and the thumb is then snapped to that value's position. The
 * listener hears the value only when the finger is lifted.
 */
package com.galsaza.view.custom_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.quavorio.bar.app.R;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.app.WAApplication;

public class ShowProgressSeekbar extends View {
    private static final String TAG = "ShowProgressSeekbar";

    /**
     * 进度条背景
     */
    private RectF progressBGRect;
    private RectF progressRect;
    private RectF touchRect;

    private RectF progressTextRect;
    private RectF minProgressTextRect;
    private RectF maxProgressTextRect;

    /**
     * 控件的宽高
     **/
    float W;
    float H;

    private Paint progressBGPaint;
    private Paint outSlidePaint;
    private Paint innerSlidePaint;
    private Paint textLabelPaint;
    private Paint progressTextPaint;

    private float daltW = 0; // 每一个item的宽
    private final int RECT_RADIO = 10; // 进度条矩形的圆角

    private final int TEXT_HEIGHT = 80; // 进度条底部的文字高度
    private final int TEXT_MIN_LABEL_WIDTH = 50;
    private final int TEXT_MAX_LABEL_WIDTH = 120;

    private final int SLIDE_OUT_RADIUS = 34; // 外部小球的半径
    private final int SLIDE_INNER_RADIUS = 22; // 内部小球的半径
    private final int TOUCH_RUDIUS = 68; // 触摸有效范围的半径

    /**
     * Horizontal limits for accepting touches and the y of the track line; startX1 is fixed at 50
     * and endX1 is the track's right end, the view width minus 120.
     */
    private float startX1;
    private float startY1;
    private float endX1;
    private float endY1;
    /**
     * Centre of the thumb; eventX1 is the one position shared by drawing, hit testing and value
     * conversion.
     */
    private float eventX1;
    private float eventY1;

    /**
     * Also used as the stroke width of the track paint and as the upward shift of the end labels.
     */
    private int progressHight = 8; // 进度条的高度

    int outSlideColor = ContextCompat.getColor(WAApplication.me, R.color.fg4);
    int innerSlideColor = ContextCompat.getColor(WAApplication.me, R.color.fg_primary);
    int progressBGColor = Color.GRAY;
    int textLabelColor = Color.GRAY;
    int progressTextColor = Color.GRAY;
    int progressColor = Color.GRAY;

    /**
     * Bounds that getValidValue clamps to and that onDraw prints at the two ends;
     * validSeekbarCount, not these bounds, sets how many steps the track is divided into.
     */
    private int minValidSeekbarValue = 0;
    private int maxValidSeekbarValue = 250;
    private int validSeekbarCount = 250;

    private float intervalValue = 1.0f; // 每个等级递增的值
    private float pickupValue = 0.6f; // 纠偏值，在原有的基础上进行纠偏

    /**
     * bMoveSeekbar and bDisableItem both make onTouchEvent swallow every event without moving the
     * thumb; bTouchSeekbar records that the current gesture began on the thumb.
     */
    private boolean bMoveSeekbar = true;
    private boolean bTouchSeekbar = false;
    private boolean bDisableItem = false;

    /**
     * Value shown under the thumb and passed to the listener; setCurrProgress does not clamp it,
     * but updateSeekbarValue keeps the thumb inside the track whatever its value.
     */
    private int currProgress = 50;

    private String strSuffix="";

    public interface IOnSeekBarChangeListener {
        void onProgress(int progress);
    }

    /**
     * Moves the thumb to the given value without notifying the listener; before the first layout
     * daltW is 0, so the thumb is placed properly only once onSizeChanged runs and calls
     * updateSeekbarValue again.
     */
    public void setCurrProgress(int progress) {
        LogsUtil.d("Device", TAG + " audio_sync setCurrProgress progress = " + progress);
        this.currProgress = progress;
        updateSeekbarValue();
    }

    private void init() {
        progressBGPaint = new Paint();
        progressBGPaint.setAntiAlias(true);

        outSlidePaint = new Paint();
        outSlidePaint.setAntiAlias(true);
        outSlidePaint.setStrokeWidth(1f);
        outSlidePaint.setColor(Color.BLUE);// 设置画笔颜色为蓝色
        outSlidePaint.setStyle(Paint.Style.FILL);

        innerSlidePaint = new Paint();
        innerSlidePaint.setAntiAlias(true);
        innerSlidePaint.setStrokeWidth(1f);
        innerSlidePaint.setColor(Color.WHITE);
        innerSlidePaint.setStyle(Paint.Style.FILL);

        textLabelPaint = new Paint();
        textLabelPaint.setAntiAlias(true);
        textLabelPaint.setStrokeWidth(3f);
        textLabelPaint.setColor(textLabelColor);
        // Text size is 12 scaled by screen density and rounded, e.g. density 3 gives 36.5, cast to
        // 36 px.
        int fontSize14 = (int)(12 * getContext().getResources().getDisplayMetrics().density + 0.5f);
        textLabelPaint.setTextSize(fontSize14);// 设置字体大小
        textLabelPaint.setStyle(Paint.Style.FILL);
        textLabelPaint.setTypeface(Typeface.DEFAULT);// 设置字体
        textLabelPaint.setTextAlign(Paint.Align.CENTER);

        progressTextPaint = new Paint();
        progressTextPaint.setAntiAlias(true);
        progressTextPaint.setStrokeWidth(6f);
        progressTextPaint.setColor(progressTextColor);
        progressTextPaint.setTextSize(fontSize14);// 设置字体大小
        progressTextPaint.setStyle(Paint.Style.FILL);
        progressTextPaint.setTypeface(Typeface.DEFAULT_BOLD);// 设置字体
        // Right alignment makes the value end at the thumb's centre, leaving room on its right for
        // the suffix.
        progressTextPaint.setTextAlign(Paint.Align.RIGHT);

        // Rectangles start empty so onDraw and updateSeekbarValue never see null before the first
        // onSizeChanged.
        progressBGRect = new RectF(0, 0, 0, 0);
        progressRect = new RectF(0, 0, 0, 0);
        touchRect = new RectF(0, 0, 0, 0);

        progressTextRect = new RectF(0, 0, 0, 0);
        minProgressTextRect = new RectF(0, 0, 0, 0);
        maxProgressTextRect = new RectF(0, 0, 0, 0);
    }

    public ShowProgressSeekbar(Context context) {
        super(context);
        init();
    }

    public ShowProgressSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 初始化参数
        init();
    }

    public ShowProgressSeekbar(Context context, AttributeSet attrs,
                               int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ShowProgressSeekbar(Context context, AttributeSet attrs,
                               int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        W = w + 0.0f;
        H = h + 0.0f;

        // Fixed pixel layout: the 50 px min label box sits at the left, the 120 px max label box
        // at the right, and the track runs between them at y 68, the touch radius, so the thumb's
        // touch circle fits above it.
        startX1 = 50;
        startY1 = TOUCH_RUDIUS;
        endX1 = W + 50 - TEXT_MIN_LABEL_WIDTH - TEXT_MAX_LABEL_WIDTH;
        endY1 = TOUCH_RUDIUS;

        // This starting thumb x is replaced when updateSeekbarValue runs at the end of this method
        // and places the thumb from currProgress.
        eventX1 = startX1 + SLIDE_OUT_RADIUS - SLIDE_OUT_RADIUS / 2;
        eventY1 = TOUCH_RUDIUS;

        // 进度条底部item的大小
        minProgressTextRect.left = 0;
        minProgressTextRect.top = SLIDE_OUT_RADIUS;
        minProgressTextRect.right = minProgressTextRect.left + TEXT_MIN_LABEL_WIDTH;
        minProgressTextRect.bottom = minProgressTextRect.top + TEXT_HEIGHT;

        maxProgressTextRect.left = endX1;
        maxProgressTextRect.top = SLIDE_OUT_RADIUS;
        maxProgressTextRect.right = maxProgressTextRect.left + TEXT_MAX_LABEL_WIDTH;
        maxProgressTextRect.bottom = maxProgressTextRect.top + TEXT_HEIGHT;

        // 进度条的矩形
        progressBGRect.left = minProgressTextRect.right + SLIDE_OUT_RADIUS;
        // The track starts one thumb radius right of the min label box (x 84) and ends where the
        // max label box begins (W - 120); daltW divides that length by the step count, e.g. W 1204
        // gives 1000 px over 250 steps, 4 px per step.
        progressBGRect.top = startY1;
        progressBGRect.right = maxProgressTextRect.left;
        progressBGRect.bottom = progressBGRect.top + progressHight;

        // 每一个等级的宽度
        daltW = (progressBGRect.right - progressBGRect.left) / (validSeekbarCount / intervalValue);

        progressTextRect.left = eventX1;
        progressTextRect.top = endY1 + TOUCH_RUDIUS;
        progressTextRect.right = progressTextRect.left + TEXT_MAX_LABEL_WIDTH;
        progressTextRect.bottom = progressTextRect.top + TEXT_HEIGHT;

        // The filled part shares the track's left, top and height; its right edge is set to the
        // thumb position on every draw.
        progressRect.left = progressBGRect.left;
        progressRect.top = progressBGRect.top;
        progressRect.right = 0;
        progressRect.bottom = progressRect.top + progressHight;

        // 根据进度值计算大小
        updateSeekbarValue();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 画进度条的背景
        progressBGPaint.setColor(progressBGColor);
        progressBGPaint.setStrokeWidth(progressHight);// 设置画笔宽度为进度条的高度
        progressBGPaint.setStyle(Paint.Style.STROKE);// 空心效果
        canvas.drawRoundRect(progressBGRect, RECT_RADIO, RECT_RADIO, progressBGPaint);

        // 画进度的进度部分
        progressRect.right = eventX1;
        // The fill reuses the background paint, still in stroke style with the track's height, so
        // only its colour changes.
        progressBGPaint.setColor(progressColor);
        canvas.drawRoundRect(progressRect, RECT_RADIO, RECT_RADIO, progressBGPaint);

        // 画滑块
        outSlidePaint.setColor(outSlideColor);
        innerSlidePaint.setColor(innerSlideColor);
        // Outer circle first, so the smaller inner circle is drawn on top of it.
        canvas.drawCircle(eventX1, eventY1, SLIDE_OUT_RADIUS, outSlidePaint);
        canvas.drawCircle(eventX1, eventY1, SLIDE_INNER_RADIUS, innerSlidePaint);

        // 画当前的进度值
        progressTextPaint.setColor(progressTextColor);
        Paint.FontMetrics fm = progressTextPaint.getFontMetrics();
        // baseY is the offset from a line's vertical centre to its baseline, so adding it to a
        // centre y centres the glyphs there.
        float baseY = (fm.bottom - fm.top) / 2 - fm.bottom;
        // 计算居中的y值
        float curY = eventY1 + SLIDE_OUT_RADIUS + (H - eventY1 - SLIDE_OUT_RADIUS) /2 + baseY;
        // The value is centred vertically in the band between the thumb's bottom and the view's
        // bottom; the suffix is centred 50 px right of the thumb.
        canvas.drawText(String.valueOf(currProgress), eventX1, curY, progressTextPaint);
        canvas.drawText(strSuffix, eventX1 + TEXT_MIN_LABEL_WIDTH, curY, textLabelPaint);

        Paint.FontMetrics fmLabel = textLabelPaint.getFontMetrics();
        float baseYLabel = (fmLabel.bottom - fmLabel.top) / 2 - fmLabel.bottom;
        // End labels are centred in their boxes and then lifted by the track height.
        float curYMin = minProgressTextRect.centerY() + baseYLabel - progressHight;

        canvas.drawText("  " + minValidSeekbarValue, minProgressTextRect.centerX(), curYMin, textLabelPaint);

        Paint.FontMetrics fmMaxLabel = textLabelPaint.getFontMetrics();
        float baseYMaxLabel = (fmMaxLabel.bottom - fmMaxLabel.top) / 2 - fmMaxLabel.bottom;
        float curYMax = maxProgressTextRect.centerY() + baseYMaxLabel - progressHight;
        canvas.drawText(" " + maxValidSeekbarValue, maxProgressTextRect.centerX(), curYMax, textLabelPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled or unmovable bar still returns true, so it keeps consuming the gesture
        // without reacting.
        if (!bMoveSeekbar || bDisableItem)
            return true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // On release the parent may intercept touches again.
                getParent().requestDisallowInterceptTouchEvent(false);
                int x = (int) event.getX();
                // A finger lifted at or beyond the track's right end snaps the thumb to it, e.g. W
                // 1204 gives (1084 + 34 - 120) / 4 + 0.6 = 250.1, clamped to 250.
                if (x >= endX1) {
                    eventX1 = endX1;
                    adjustValue();
                    updateSeekbarValue();
                }

                bTouchSeekbar = false;
                postInvalidate();
                // The listener is told the value on every release that gets this far, even if the
                // thumb did not move.
                if (mListener != null)
                    mListener.onProgress(currProgress);
                break;
            case MotionEvent.ACTION_MOVE:
                int x1 = (int) event.getX();
                int y = (int) event.getY();
                // A finger within 68 px of the thumb centre drags it directly; otherwise the drag
                // continues only if it began on the thumb and the finger stays within 68 px above
                // or below the track line.
                if (isInSeekbarRect(x1, y)) {
                    eventX1 = (int) event.getX();
                    adjustValue();
                    updateSeekbarValue();
                } else {
                    if (bTouchSeekbar && isMove(x1, y)) {
                        eventX1 = (int) event.getX();
                        adjustValue();
                        updateSeekbarValue();
                    }
                }
                invalidate();
                break;
            case MotionEvent.ACTION_DOWN:
                int x2 = (int) event.getX();
                int y2 = (int) event.getY();
                // A press close to the track line (within the thumb radius vertically) stops the
                // parent from taking over the gesture; only a press near the thumb starts a drag.
                if (isTouchValidRect(x2, y2))
                {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (isInSeekbarRect(x2, y2)) {
                    bTouchSeekbar = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void adjustValue() {
        refreshValidValue();
    }

    private void refreshValidValue() {
        currProgress = getValidValue(eventX1);
    }

    /**
     * Maps currProgress to a thumb x by multiplying by the step width, then clamps to the track,
     * e.g. progress 50 with 4 px steps gives 200, so the thumb sits at 84 + 200 = 284.
     */
    private void updateSeekbarValue() {
        float x = daltW * currProgress / intervalValue;
        if (x <= 0) {
            eventX1 = progressBGRect.left;
        } else if (x >= progressBGRect.right - progressBGRect.left) {
            eventX1 = progressBGRect.right;
        } else {
            eventX1 = x + progressBGRect.left;
        }
        invalidate();
    }

    /**
     * Hit test for the thumb: x must lie between startX1 and endX1, and the point must be within
     * TOUCH_RUDIUS of the thumb centre.
     */
    private boolean isInSeekbarRect(int x1, int y1) {
        if (x1 < startX1 || x1 > endX1)
            return false;

        double diff = (x1 - eventX1) * (x1 - eventX1) + (y1 - eventY1) * (y1 - eventY1);
        if (Math.sqrt(diff) <= TOUCH_RUDIUS)
            return true;

        return false;
    }

    /**
     * Inverts a thumb position into a value: x minus 86 px is divided by the step width, scaled by
     * intervalValue, nudged by pickupValue, clamped to the bounds and truncated; e.g. x 284 with 4
     * px steps gives 198 / 4 = 49.5, plus 0.6 is 50.1, returned as 50.
     */
    private int getValidValue(float x) {
        float realVal = (x + SLIDE_OUT_RADIUS - TEXT_MAX_LABEL_WIDTH) / daltW;
        // 精确值等于实际的计算值，递增的单位 intervalValue, 增加一个小小的偏差值
        float valValue =  realVal * intervalValue + pickupValue;
        // 限制在有效范围内，并舍去小数部分
        if (valValue >= maxValidSeekbarValue)
            return maxValidSeekbarValue;

        // Below the minimum the value is raised to it; the cast then drops the fraction, so values
        // at or above it round down.
        if (valValue <= minValidSeekbarValue)
            valValue = minValidSeekbarValue;

        return (int)valValue;
    }

    /**
     * Read only in onTouchEvent, so it changes input handling without redrawing.
     */
    public void setCanMove(boolean bMove) {
        this.bMoveSeekbar = bMove;
    }

    /**
     * Colour setters store the colour without invalidating, so the change shows at the next
     * redraw.
     */
    public void setInnerSlideColor(int color) {
        this.innerSlideColor = color;
    }

    /**
     * Changes the clamp and the right-hand label but not the step width or the thumb position.
     */
    public void setMaxValidSeekbarValue(int maxValidSeekbarValue) {
        this.maxValidSeekbarValue = maxValidSeekbarValue;
    }

    public void setMinValidSeekbarValue(int minValidSeekbarValue) {
        this.minValidSeekbarValue = minValidSeekbarValue;
    }

    private IOnSeekBarChangeListener mListener;

    /**
     * Keeps the first listener registered; once one is set, later calls are ignored and it cannot
     * be replaced or removed.
     */
    public void setOnSeekBarChangeListener(IOnSeekBarChangeListener listener){
        if (mListener == null) {
            mListener = listener;
        }
    }

    public void setOutSlideColor(int color) {
        this.outSlideColor = color;
    }

    public void setProgressBGColor(int color) {
        this.progressBGColor = color;
    }

    public void setProgressColor(int color) {
        this.progressColor = color;
    }

    public void setProgressTextColor(int color) {
        this.progressTextColor = color;
    }

    public void setStrSuffix(String str) {
        this.strSuffix = str;
    }

    public void setTextLabelColor(int color) {
        this.textLabelColor = color;
        // Also updates the paint, which onDraw otherwise never recolours.
        textLabelPaint.setColor(color);
    }

    /**
     * daltW is computed from this count only in onSizeChanged, so a change shows after the next
     * size change.
     */
    public void setValidSeekbarCount(int count) {
        this.validSeekbarCount = count;
    }

    /**
     * Looser check used while dragging: x within the track range and y within TOUCH_RUDIUS of the
     * track line, with no test against the thumb position.
     */
    private boolean isMove(int x, int y) {
        if (x < startX1 || x > endX1)
            return false;
        if (y < startY1 - TOUCH_RUDIUS || y > startY1 + TOUCH_RUDIUS)
            return false;

        return true;
    }

    /**
     * Tests y only, against the thumb radius around the track line; x is not checked.
     */
    private boolean isTouchValidRect(int x, int y) {
        if (y < startY1 - SLIDE_OUT_RADIUS || y > startY1 + SLIDE_OUT_RADIUS)
            return false;
        return true;
    }

    public void setbDisableItem(boolean disable) {
        this.bDisableItem = disable;
    }
}
