/*
 * Draws a three-band equalizer as an Android view: five evenly spaced vertical guides (solid at
 * the first, middle and last, dashed between), a round knob on each solid guide, two cubic curves
 * joining the knobs, and a label under each knob. onSizeChanged lays out every coordinate and
 * calls updateSeekbarValue, which turns eqValues into knob heights through the shared H, daltH and
 * offset; onDraw only reads that state. A drag moves one knob's Y pixel directly. On release,
 * getEQValidValue snaps the positions to step values, the held band's entry in eqValues is
 * replaced, and the listener gets the list through toRealValue with a source code for the released
 * knob.
 */
package com.galsaza.view.custom_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BesselCurveView extends View {
    /**
     * Paints are built once in init; onDraw re-applies their colors and widths on each frame,
     * except shadowPaint, whose color only setShadowColor changes.
     */
    private Paint linePaint;
    private Paint BesselPaint;
    private Paint outSlidePaint;
    private Paint innerSlidePaint;
    private Paint textPaint;
    private Paint shadowPaint;

    /**
     * Geometry for the five guides, numbered 1 to 5 from left to right: start is the top end, end
     * the bottom end, and X is the same at both. The event fields hold the knob centers on guides
     * 1, 3 and 5; guides 2 and 4 carry no knob and serve as the curve control columns.
     */
    private float startX1, startY1;
    private float endX1, endY1;
    private float eventX1, eventY1;


    private float startX2, startY2;
    private float endX2, endY2;

    private float startX3, startY3;
    private float endX3, endY3;
    private float eventX3, eventY3;

    private float startX4, startY4;
    private float endX4, endY4;

    private float startX5, startY5;
    private float endX5, endY5;
    private float eventX5, eventY5;

    /**
     * At most one of these is true: each hit test refuses while another band is held, and
     * ACTION_UP clears whichever is set.
     */
    private boolean bTouchBass = false;
    private boolean bTouchMid = false;
    private boolean bTouchTreble = false;

    /**
     * shadowRect is rewritten on each frame that has a held band, so its contents carry nothing
     * between draws.
     */
    private RectF touchRect;
    private RectF shadowRect;

    /**
     * daltW is the gap between guides and daltH the pixel height of one value step; both are set
     * in onSizeChanged.
     */
    private float daltW = 0, daltH = 0;
    /**
     * W and H are the view size minus PADDING_WIDTH on each side; H is the travel of a knob in
     * pixels, starting at y SLIDE_OUT_RADIUS.
     */
    float W, H;

    private LinearGradient shadowGradient;


    /**
     * The highlight behind a held guide is 2 × 40 = 80 pixels wide with 15-pixel corner radii.
     */
    private final int SHADOW_HALF_WIDTH = 40;
    private final int SHADOW_R_WIDTH = 15;

    private RectF bassTextRect;
    private RectF midTextRect;
    private RectF trebleTextRect;
    private final int textHeight = 80;


    /**
     * onSizeChanged subtracts this twice from both width and height, but vertical placement starts
     * at SLIDE_OUT_RADIUS rather than at this padding.
     */
    private final int PADDING_WIDTH = 100;
    private final int SLIDE_OUT_RADIUS = 35;
    private final int SLIDE_INNER_RADIUS = 20;
    /**
     * Hit radius of 35 + 140 = 175 pixels around a knob; the treble tests use 0.8 of it, 140
     * pixels.
     */
    private final int TOUCH_RUDIUS = SLIDE_OUT_RADIUS + 140;
    /**
     * Number of gaps between guides, so there are STEPS + 1 = 5 guides.
     */
    private final int STEPS = 4;

    private int lineWidth = 4;
    private int besselLineWidth = 8;
    /**
     * Colors read by onDraw on each frame; setting them does not call invalidate, so a change
     * shows at the next redraw.
     */
    int besselColor = Color.WHITE;
    int outSlideColor = Color.WHITE;
    int innerSlideColor = Color.WHITE;
    int outMoveSlideColor = Color.WHITE;
    int lineColor = Color.GRAY;
    int textColor = Color.GRAY;
    int shadowColor = Color.parseColor("#19E5E5E5");
    /**
     * Labels drawn centered under guides 1, 3 and 5; empty until set.
     */
    String strBass = "";
    String strMid = "";
    String strTreble = "";

    /* 可用于显示的值, 默认可取5个值 */
    private float minValidSeekbarValue = -2.0f;
    /**
     * getEQValidValue clamps every snapped value into this range.
     */
    private float maxValidSeekbarValue = 2.0f;

    /**
     * With intervalValue 1, the track is split into 5 steps, giving 6 tick positions from top to
     * bottom.
     */
    private int validSeekbarCount = 5;
    /* 均等份长度 */
    private float intervalValue = 1.0f;
    /* 拔动小于此值,追加均等份长度显示值 */
    private float pickupValue = 0.25f;

    /**
     * Set to false through setCanMove, onTouchEvent ignores every event while still consuming it.
     */
    private boolean bMoveSeekbar = true;
    private boolean bDisableItem = false;

    /**
     * Initial eqValues entries in display units, also used by refreshValidBassValue when the list
     * is null.
     */
    private float defaultBassValue = 6;
    private float defaultMidValue = -9;
    private float defaultTrebleValue = 0;

    /* 显示值与刻度位置之间的偏移 */
    private int offset = 0;

    /**
     * Display-unit values: index 0 bass, 1 mid, 2 treble; updateSeekbarValue and
     * refreshValidBassValue act only on these three indexes.
     */
    private List<Float> eqValues = new ArrayList<>();

    /**
     * Pattern ".0" with US symbols gives a period decimal separator, which Float.valueOf in
     * refreshValidBassValue needs to parse the text back.
     */
    DecimalFormat decimalFormat = null;

    /**
     * Turns on the tick marks in onDraw and the touchRect bookkeeping in isInBassRect.
     */
    private boolean bDebugView = false;

    /**
     * Every constructor ends in init, so paints, rects and default values exist before the first
     * layout or draw.
     */
    public BesselCurveView(Context context) {
        super(context);
        init();
    }

    public BesselCurveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BesselCurveView(Context context, AttributeSet attrs,
                           int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public BesselCurveView(Context context, AttributeSet attrs,
                           int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        linePaint = new Paint();
        linePaint.setAntiAlias(true);

        BesselPaint = new Paint();
        BesselPaint.setAntiAlias(true);

        outSlidePaint = new Paint();
        outSlidePaint.setAntiAlias(true);
        outSlidePaint.setStrokeWidth(1);
        outSlidePaint.setColor(Color.BLUE);
        outSlidePaint.setStyle(Paint.Style.FILL);

        innerSlidePaint = new Paint();
        innerSlidePaint.setAntiAlias(true);
        innerSlidePaint.setStrokeWidth(1);
        innerSlidePaint.setColor(Color.WHITE);
        innerSlidePaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStrokeWidth(2);
        textPaint.setColor(textColor);
        textPaint.setTextSize(42);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);

        shadowPaint = new Paint();
        shadowPaint.setAntiAlias(true);
        shadowPaint.setStrokeWidth(1);
        shadowPaint.setColor(shadowColor);
        shadowPaint.setStyle(Paint.Style.FILL);

        bassTextRect = new RectF(0, 0, 0, 0);
        midTextRect = new RectF(0, 0, 0, 0);
        trebleTextRect = new RectF(0, 0, 0, 0);
        touchRect = new RectF(0, 0, 0, 0);
        shadowRect = new RectF(0, 0, 0, 0);

        // Seed the three bands so the first layout has knob heights to draw.
        eqValues.add(defaultBassValue);
        eqValues.add(defaultMidValue);
        eqValues.add(defaultTrebleValue);

        // Offset 2 shifts values so that, with 5 steps, -2 sits at the bottom of the track and 3
        // at the top.
        offset = 2;

        if (decimalFormat == null) {
            decimalFormat = new DecimalFormat(".0",
                    new DecimalFormatSymbols(Locale.US));
        }
    }

    /**
     * Takes real values, scales them to display units and repositions the knobs at once; a new
     * list replaces eqValues. Called before layout, it still works, because onSizeChanged runs
     * updateSeekbarValue again.
     */
    public void setCurrEQValue(List<Float> values) {
        eqValues = toUIValue(values);
        updateSeekbarValue();
    }

    /**
     * 真实数据转换为图形上显示的数据
     */
    private List<Float> toUIValue(List<Float> data) {
        // Index 0 below zero is scaled by 6 and every other entry by 9: real bass -1 becomes -6,
        // real mid 1 becomes 9.
        List<Float> des = new ArrayList<>();
        for (int m = 0; m < data.size(); m++) {
            if (m == 0 && data.get(m) < 0) {
                des.add(data.get(m) * 6);
            } else {
                des.add(data.get(m) * 9);
            }
        }

        return des;
    }

    /**
     * 图表数据转换为真实的数据
     */
    private List<Float> toRealValue(List<Float> data) {
        // Inverse of toUIValue, then validNumber rounds each result to a multiple of 0.5: mid 4
        // gives 4 / 9 ≈ 0.444, doubled 0.889, rounded to 1, halved to 0.5.
        List<Float> des = new ArrayList<>();
        for (int m = 0; m < data.size(); m++) {
            if (m == 0 && data.get(m) < 0) {
                des.add(validNumber(data.get(m) / 6));
            } else {
                des.add(validNumber(data.get(m) / 9));
            }

        }

        return des;
    }

    private float validNumber(float value) {
        // Math.round rounds halves upward, so -0.25 doubles to -0.5 and becomes 0, while 0.25
        // becomes 0.5.
        return (float) (Math.round(value * 2) / 2.0);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Example for a 1080 × 700 view: w becomes 880 and h 500, so daltW is 220 and daltH is 500
        // / 5 = 100; the guides sit at x 100, 320, 540, 760 and 980 and run from y 35 to 535.
        w -= 2 * PADDING_WIDTH;
        h -= 2 * PADDING_WIDTH;

        W = w;
        H = h;

        daltW = w / (STEPS * 1.0f);
        daltH = h / (validSeekbarCount / intervalValue);

        startX1 = PADDING_WIDTH + daltW * 0;
        startY1 = SLIDE_OUT_RADIUS;
        endX1 = PADDING_WIDTH + daltW * 0;
        endY1 = SLIDE_OUT_RADIUS + h;
        eventX1 = PADDING_WIDTH + daltW * 0;
        eventY1 = SLIDE_OUT_RADIUS;

        startX2 = PADDING_WIDTH + daltW * 1;
        startY2 = SLIDE_OUT_RADIUS;
        endX2 = PADDING_WIDTH + daltW * 1;
        endY2 = SLIDE_OUT_RADIUS + h;

        // The rect spans 0 to 2 × startX1, so its center is exactly guide 1; in the example, 0 to
        // 200.
        bassTextRect.left = 0;
        bassTextRect.top = endY1 + SLIDE_OUT_RADIUS;
        bassTextRect.right = bassTextRect.left + 2 * (startX1 - bassTextRect.left);
        bassTextRect.bottom = bassTextRect.top + textHeight;

        startX3 = PADDING_WIDTH + daltW * 2;
        startY3 = SLIDE_OUT_RADIUS;
        endX3 = PADDING_WIDTH + daltW * 2;
        endY3 = SLIDE_OUT_RADIUS + h;
        eventX3 = PADDING_WIDTH + daltW * 2;
        eventY3 = SLIDE_OUT_RADIUS + h;

        startX4 = PADDING_WIDTH + daltW * 3;
        startY4 = SLIDE_OUT_RADIUS;
        endX4 = PADDING_WIDTH + daltW * 3;
        endY4 = SLIDE_OUT_RADIUS + h;

        // Spans from guide 2 to guide 4, so its center is guide 3.
        midTextRect.left = startX2;
        midTextRect.top = endY3 + SLIDE_OUT_RADIUS;
        midTextRect.right = midTextRect.left + (startX3 - startX2) * 2;
        midTextRect.bottom = midTextRect.top + textHeight;

        startX5 = PADDING_WIDTH + daltW * 4;
        startY5 = SLIDE_OUT_RADIUS;
        endX5 = PADDING_WIDTH + daltW * 4;
        endY5 = SLIDE_OUT_RADIUS + h;
        eventX5 = PADDING_WIDTH + daltW * 4;
        eventY5 = SLIDE_OUT_RADIUS + h / 2.0f;

        // Mirrors around guide 5 out to the full view width (w plus both paddings), so its center
        // is guide 5; in the example, 880 to 1080.
        trebleTextRect.left = startX5 - (w + 2 * PADDING_WIDTH - startX5);
        trebleTextRect.top = endY5 + SLIDE_OUT_RADIUS;
        trebleTextRect.right = w + 2 * PADDING_WIDTH;
        trebleTextRect.bottom = trebleTextRect.top + textHeight;

        // The knob heights set above are overwritten here from eqValues, which is never null at
        // this point.
        updateSeekbarValue();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The first guide is drawn before any reset, with this solid setup; drawScaleLine reuses
        // the same paint for ticks.
        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setStyle(Paint.Style.STROKE);
        canvas.drawLine(startX1, startY1, endX1, endY1, linePaint);

        if (bDebugView)
            drawScaleLine(canvas);

        // reset clears the previous settings so each guide starts from a known paint; after the
        // dashed draws, it is what removes the dash effect before the solid guides.
        linePaint.reset();
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setColor(lineColor);
        linePaint.setStyle(Paint.Style.STROKE);

            /* 设置虚线 */
        DashPathEffect effect = new DashPathEffect(new float[]{10, 10}, 1);
        Path path = new Path();
        path.moveTo(startX2, startY2);
        path.lineTo(endX2, endY2);
        linePaint.setPathEffect(effect);
        canvas.drawPath(path, linePaint);

        linePaint.reset();
        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setStyle(Paint.Style.STROKE);
        canvas.drawLine(startX3, startY3, endX3, endY3, linePaint);

        linePaint.reset();
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setColor(lineColor);
        linePaint.setStyle(Paint.Style.STROKE);
            /* 设置虚线 */
        path.moveTo(startX4, startY4);
        path.lineTo(endX4, endY4);
        linePaint.setPathEffect(effect);
        canvas.drawPath(path, linePaint);

        linePaint.reset();
        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setStyle(Paint.Style.STROKE);
        canvas.drawLine(startX5, startY5, endX5, endY5, linePaint);

        // Only the held band gets a highlight; it runs from y 0 (startY minus the knob radius) to
        // one knob radius below the guide.
        if (bTouchBass) {
            shadowRect.left = startX1 - SHADOW_HALF_WIDTH;
            shadowRect.top = startY1 - SLIDE_OUT_RADIUS;
            shadowRect.right = startX1 + SHADOW_HALF_WIDTH;
            shadowRect.bottom = endY1 + SLIDE_OUT_RADIUS;

            canvas.drawRoundRect(shadowRect, SHADOW_R_WIDTH, SHADOW_R_WIDTH,
                    shadowPaint);
        } else if (bTouchMid) {
            shadowRect.left = startX3 - SHADOW_HALF_WIDTH;
            shadowRect.top = startY3 - SLIDE_OUT_RADIUS;
            shadowRect.right = startX3 + SHADOW_HALF_WIDTH;
            shadowRect.bottom = endY3 + SLIDE_OUT_RADIUS;

            canvas.drawRoundRect(shadowRect, SHADOW_R_WIDTH, SHADOW_R_WIDTH,
                    shadowPaint);
        } else if (bTouchTreble) {
            shadowRect.left = startX5 - SHADOW_HALF_WIDTH;
            shadowRect.top = startY5 - SLIDE_OUT_RADIUS;
            shadowRect.right = startX5 + SHADOW_HALF_WIDTH;
            shadowRect.bottom = endY5 + SLIDE_OUT_RADIUS;

            canvas.drawRoundRect(shadowRect, SHADOW_R_WIDTH, SHADOW_R_WIDTH,
                    shadowPaint);
        }

        BesselPaint.setStrokeWidth(besselLineWidth);
        BesselPaint.setColor(besselColor);
        BesselPaint.setStyle(Paint.Style.STROKE);
        // Both control points of each curve share the x of the dashed guide between the knobs and
        // take the y of the start and end knobs, so the curve leaves and enters each knob
        // horizontally.
        Path besselPath = new Path();
        besselPath.moveTo(eventX1, eventY1);
        besselPath.cubicTo(startX2, eventY1, startX2, eventY3, eventX3, eventY3);
        canvas.drawPath(besselPath, BesselPaint);

        // The same Path is reused after reset for the second span, from the mid knob to the treble
        // knob.
        besselPath.reset();
        BesselPaint.setColor(besselColor);
        BesselPaint.setStrokeWidth(besselLineWidth);
        BesselPaint.setStyle(Paint.Style.STROKE);

        besselPath.moveTo(eventX3, eventY3);
        besselPath.cubicTo(startX4, eventY3, startX4, eventY5, eventX5, eventY5);
        canvas.drawPath(besselPath, BesselPaint);

        outSlidePaint.setColor(outSlideColor);
        innerSlidePaint.setColor(innerSlideColor);

        // The outer ring switches to outMoveSlideColor only for the held band; the inner dot
        // always uses innerSlideColor and is drawn after it, so it sits on top.
        if (bTouchBass) {
            outSlidePaint.setColor(outMoveSlideColor);
        } else {
            outSlidePaint.setColor(outSlideColor);
        }

        canvas.drawCircle(eventX1, eventY1, SLIDE_OUT_RADIUS, outSlidePaint);
        canvas.drawCircle(eventX1, eventY1, SLIDE_INNER_RADIUS, innerSlidePaint);

        if (bTouchMid) {
            outSlidePaint.setColor(outMoveSlideColor);
        } else {
            outSlidePaint.setColor(outSlideColor);
        }
        canvas.drawCircle(eventX3, eventY3, SLIDE_OUT_RADIUS, outSlidePaint);
        canvas.drawCircle(eventX3, eventY3, SLIDE_INNER_RADIUS, innerSlidePaint);

        if (bTouchTreble) {
            outSlidePaint.setColor(outMoveSlideColor);
        } else {
            outSlidePaint.setColor(outSlideColor);
        }
        canvas.drawCircle(eventX5, eventY5, SLIDE_OUT_RADIUS, outSlidePaint);
        canvas.drawCircle(eventX5, eventY5, SLIDE_INNER_RADIUS, innerSlidePaint);

        textPaint.setColor(textColor);

        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();

        // (bottom - top) / 2 - bottom is the distance from the text's vertical center to its
        // baseline, so adding it to centerY centers the glyphs; one baseline serves all three
        // labels because their rects share top and height.
        float fontHeight = (fontMetrics.bottom - fontMetrics.top) / 2
                - fontMetrics.bottom;
        float baseline = bassTextRect.centerY() + fontHeight;
        canvas.drawText(strBass, bassTextRect.centerX(), baseline, textPaint);
        canvas.drawText(strMid, midTextRect.centerX(), baseline, textPaint);
        canvas.drawText(strTreble, trebleTextRect.centerX(), baseline,
                textPaint);

    }

    /**
     * With 5 steps and intervalValue 1, this draws 6 ticks from the top of guide 1 downward, daltH
     * apart; even ticks start 60 pixels left of the guide and odd ones 50, all ending 30 pixels
     * left of it.
     */
    private void drawScaleLine(Canvas canvas) {
        for (int m = 0; m <= validSeekbarCount / intervalValue; m++) {
            if (m % 2 == 0) {
                canvas.drawLine(startX1 - 60,
                        startY1 + daltH * m,
                        endX1 - 30,
                        startY1 + daltH * m, linePaint);
            } else {
                canvas.drawLine(startX1 - 50, startY1 + daltH * m,
                        endX1 - 30,
                        startY1 + daltH * m, linePaint);
            }
        }
    }

    /**
     * Maps each display value to a knob Y: the value plus offset, times daltH, measured up from
     * the bottom and clamped to the track. With H 500 and daltH 100, mid -9 gives -7 × 100,
     * clamped to 0, so y 535 at the bottom; treble 0 gives 200, so y 335; bass 6 clamps to the top
     * at y 35.
     */
    private void updateSeekbarValue() {
        if (eqValues == null)
            return;

        for (int m = 0; m < eqValues.size(); m++) {
            float value = eqValues.get(m) + offset;
            float delta = daltH * value / intervalValue;

            if (delta < 0)
                delta = 0;
            if (delta > H)
                delta = H;

            float eventYT = H - delta + SLIDE_OUT_RADIUS;

            if (m == 0)
                eventY1 = eventYT;
            else if (m == 1)
                eventY3 = eventYT;
            else if (m == 2)
                eventY5 = eventYT;
        }

        invalidate();
    }

    /**
     * Snaps the held knob's value; it runs on ACTION_UP before the flags are cleared, since
     * refreshValidBassValue writes only the band whose flag is set.
     */
    private void adjustValue() {
        refreshValidBassValue();
    }

    /**
     * Inverts updateSeekbarValue's mapping to a fractional value, then rounds it to a whole step.
     * With H 500, daltH 100 and offset 2, y 280 gives 255 / 100 - 2 = 0.55; plus 0.25 is 0.8,
     * truncated to 0 with remainder 0.8 ≥ 0.5, so the result is 1.
     */
    private float getEQValidValue(float eventY) {
        float value = (H - eventY + SLIDE_OUT_RADIUS) / daltH * intervalValue
                - offset;

        if (value > 0) {
            // Adding 0.25 before rounding at the half means a remainder of 0.25 or more moves to
            // the next step away from zero.
            value += pickupValue;

            int temp = (int) value;
            float delta = Math.abs(value - temp);

            // Truncation leaves a remainder below 1, so with intervalValue 1 only this first
            // branch is taken; the others apply only to intervals below 1.
            if (delta <= intervalValue) {
                if (delta < intervalValue / 2.0f)
                    value = temp;
                else
                    value = temp + intervalValue;
            } else if (delta > intervalValue) {
                if (delta < intervalValue * 1.5f) {
                    value = temp + intervalValue;
                } else {
                    value = temp + 2 * intervalValue;
                }
            }
        } else {
            // Zero and negatives are mirrored: y 335 gives 0, minus 0.25 is -0.25; truncation
            // toward zero gives 0 with remainder 0.25 < 0.5, so the result is 0.
            value -= pickupValue;

            int temp = (int) value;
            float delta = Math.abs(value - temp);

            if (delta <= intervalValue) {
                if (delta < intervalValue / 2.0f)
                    value = temp;
                else
                    value = temp - intervalValue;
            } else if (delta > intervalValue) {
                if (delta < intervalValue * 1.5f) {
                    value = temp - intervalValue;
                } else {
                    value = temp - 2 * intervalValue;
                }
            }
        }

        if (value > maxValidSeekbarValue)
            value = maxValidSeekbarValue;
        else if (value < minValidSeekbarValue)
            value = minValidSeekbarValue;

        return value;
    }

    /**
     * Snaps all three knob positions but writes only the band whose flag is set; the others keep
     * their stored values. Each result goes through decimalFormat and back, keeping one decimal
     * place.
     */
    private void refreshValidBassValue() {
        float validBassValue = getEQValidValue(eventY1);

        float validMidValue = getEQValidValue(eventY3);

        float validTrebleValue = getEQValidValue(eventY5);

        // Rebuilds the defaults if the list is missing, so the set calls below have indexes 0 to
        // 2.
        if (eqValues == null) {
            eqValues = new ArrayList<>();
            eqValues.add(defaultBassValue);
            eqValues.add(defaultMidValue);
            eqValues.add(defaultTrebleValue);
        }

        // Looping over size rather than a fixed 3 keeps a shorter list from set calls past its
        // end.
        for (int m = 0; m < eqValues.size(); m++) {

            if (m == 0) {
                String szTemp = this.decimalFormat.format(validBassValue);
                if (bTouchBass)
                    eqValues.set(0, Float.valueOf(szTemp));
            } else if (m == 1) {
                String szTemp = this.decimalFormat.format(validMidValue);
                if (bTouchMid)
                    eqValues.set(1, Float.valueOf(szTemp));
            } else if (m == 2) {
                String szTemp = this.decimalFormat.format(validTrebleValue);
                if (bTouchTreble)
                    eqValues.set(2, Float.valueOf(szTemp));
            }
        }
    }

    /**
     * Accepts a press within 175 pixels of the bass knob, inside a band running 58 pixels past
     * either end of the guide, and refuses while mid or treble is held.
     */
    private boolean isTouchDownInBassRect(int x, int y) {
        if (bTouchTreble || bTouchMid)
            return false;
        else if (y <= (startY1 - 58) || y >= (endY1 + 58))
            return false;
        else {
            return Math.sqrt((x - eventX1) * (x - eventX1) + (y - eventY1)
                    * (y - eventY1)) <= TOUCH_RUDIUS;
        }
    }

    /**
     * Besides testing, this moves the knob: y is clamped to the guide and stored as eventY1, so
     * the distance check measures only |x - eventX1|, which the x band already keeps below 175.
     * Any x inside the band therefore moves the knob and returns true.
     */
    private boolean isInBassRect(int x, int y) {
        if (bTouchTreble || bTouchMid)
            return false;
        else if (x <= (startX1 - TOUCH_RUDIUS) || x >= (startX1 + TOUCH_RUDIUS))
            return false;
        else {
            if (y < startY1)
                y = (int) startY1;
            else if (y > endY1)
                y = (int) endY1;

            eventY1 = y;

            // touchRect records the 350-pixel square around the knob, only in debug mode.
            if (bDebugView) {
                touchRect.left = eventX1 - TOUCH_RUDIUS;
                touchRect.right = touchRect.left + 2 * TOUCH_RUDIUS;
                touchRect.top = eventY1 - TOUCH_RUDIUS;
                touchRect.bottom = touchRect.top + 2 * TOUCH_RUDIUS;
            }

            return Math.sqrt((x - eventX1) * (x - eventX1) + (y - eventY1)
                    * (y - eventY1)) <= TOUCH_RUDIUS;
        }
    }

    /**
     * Same test as for bass, against the mid knob at eventX3, eventY3.
     */
    private boolean isTouchDownInMidRect(int x, int y) {
        if (bTouchBass || bTouchTreble)
            return false;
        else if (y <= (startY3 - 58) || y >= (endY3 + 58))
            return false;
        else {
            return Math.sqrt((x - eventX3) * (x - eventX3) + (y - eventY3)
                    * (y - eventY3)) <= TOUCH_RUDIUS;
        }
    }

    /**
     * Same clamp-and-move as isInBassRect, on guide 3, without the debug rect.
     */
    private boolean isInMidRect(int x, int y) {
        if (bTouchBass || bTouchTreble)
            return false;
        else if (x <= (startX3 - TOUCH_RUDIUS) || x >= (startX3 + TOUCH_RUDIUS))
            return false;
        else {
            if (y < startY3)
                y = (int) startY3;
            else if (y > endY3)
                y = (int) endY3;

            eventY3 = y;

            return Math.sqrt((x - eventX3) * (x - eventX3) + (y - eventY3)
                    * (y - eventY3)) <= TOUCH_RUDIUS;
        }
    }

    /**
     * The treble press test uses a smaller radius, 0.8 × 175 = 140 pixels.
     */
    private boolean isTouchDownInTrebleRect(int x, int y) {
        if (bTouchBass || bTouchMid)
            return false;
        else if (y <= (startY5 - 58) || y >= (endY5 + 58))
            return false;
        else {
            return Math.sqrt((x - eventX5) * (x - eventX5) + (y - eventY5)
                    * (y - eventY5)) <= TOUCH_RUDIUS * 0.8f;
        }
    }

    /**
     * The knob moves as soon as x is within 175 pixels of guide 5, but true is returned only
     * within 140; between the two, ACTION_MOVE falls through to isMove, which has no side effect.
     */
    private boolean isInTrebleRect(int x, int y) {
        if (bTouchBass || bTouchMid)
            return false;
        else if (x <= (startX5 - TOUCH_RUDIUS) || x >= (startX5 + TOUCH_RUDIUS))
            return false;
        else {
            if (y < startY5)
                y = (int) startY5;
            else if (y > endY5)
                y = (int) endY5;

            eventY5 = y;

            return Math.sqrt((x - eventX5) * (x - eventX5) + (y - eventY5)
                    * (y - eventY5)) <= TOUCH_RUDIUS * 0.8f;
        }
    }

    /**
     * Every path returns true, so the view keeps receiving the rest of a gesture, even when moving
     * is turned off.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (!bMoveSeekbar)
            return true;

        if (bDisableItem) {
            return true;
        }

        int x = (int) event.getX();
        int y = (int) event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press within 87 pixels either side of any solid guide stops the parent from
                // intercepting, even when no knob is hit; the branches below repeat this for a
                // hit.
                if (isTouchValidRect(x, y)) {
                    this.getParent().requestDisallowInterceptTouchEvent(true);
                }
                // The order sets priority: where hit areas overlap, bass wins over mid and mid
                // over treble.
                if (isTouchDownInBassRect(x, y)) {
                    bTouchBass = true;
                    this.getParent().requestDisallowInterceptTouchEvent(true);
                } else if (isTouchDownInMidRect(x, y)) {
                    bTouchMid = true;
                    this.getParent().requestDisallowInterceptTouchEvent(true);
                } else if (isTouchDownInTrebleRect(x, y)) {
                    bTouchTreble = true;
                    this.getParent().requestDisallowInterceptTouchEvent(true);
                }

                break;

            // The if bodies are empty; all the work happens inside the isIn*Rect calls, and isMove
            // is reached only when that call returns false.
            case MotionEvent.ACTION_MOVE:
                // the hit tests also move the touched slider
                if ((bTouchBass && isInBassRect(x, y))
                        || (bTouchBass && isMove(x, y)))

                    ;
                else if ((bTouchMid && isInMidRect(x, y))
                        || (bTouchMid && isMove(x, y)))
                    ;
                else if ((bTouchTreble && isInTrebleRect(x, y))
                        || (bTouchTreble && isMove(x, y)))
                    ;

                // Redraws on every move, even when no band is held.
                invalidate();
                break;

            case MotionEvent.ACTION_UP:
                // Hand interception back to the parent once the finger lifts.
                this.getParent().requestDisallowInterceptTouchEvent(false);

                {
                    // This must run before the flags are cleared below, since it writes only the
                    // held band.
                    adjustValue();
                    // source stays -1 when no knob was held, and the listener is still called with
                    // it.
                    int source = -1;

                    if (bTouchBass) {
                        bTouchBass = false;
                        source = 1;
                    }

                    if (bTouchMid) {
                        bTouchMid = false;
                        source = 2;
                    }

                    if (bTouchTreble) {
                        bTouchTreble = false;
                        source = 3;
                    }

                    // The knob stays at the released pixel; only setCurrEQValue or a size change
                    // recomputes knob positions from eqValues.
                    postInvalidate();

                    // toRealValue builds a new list, so the listener never receives eqValues
                    // itself.
                    if (mListener != null)
                        mListener.onEQValue(toRealValue(eqValues), source);

                }

                break;

            // Other actions, ACTION_CANCEL among them, change nothing here.
            default:
                break;
        }

        return true;
    }

    /**
     * True when the point lies within the vertical span of any solid guide and within 175 pixels
     * of it horizontally; it reads no flags and moves nothing.
     */
    private boolean isMove(int x, int y) {
        if (y >= startY1 && y <= endY1) {
            if (x >= (startX1 - TOUCH_RUDIUS)
                    && x <= (startX1 + TOUCH_RUDIUS)) {
                return true;
            }
        }

        if (y >= startY3 && y <= endY3) {
            if (x >= (startX3 - TOUCH_RUDIUS)
                    && x <= (startX3 + TOUCH_RUDIUS)) {
                return true;
            }
        }

        if (y >= startY5 && y <= endY5) {
            if (x >= (startX5 - TOUCH_RUDIUS)
                    && x <= (startX5 + TOUCH_RUDIUS)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Only x is checked, against a 174-pixel strip centered on each solid guide; y is ignored.
     */
    private boolean isTouchValidRect(int x, int y) {

        {
            if (x >= startX1 - 87 && x < startX1 + 87)
                return true;
        }

        {
            if (x >= startX3 - 87 && x < startX3 + 87)
                return true;
        }

        {
            if (x >= startX5 - 87 && x < startX5 + 87)
                return true;
        }

        return false;
    }

    private IOnSeekBarChangeListener mListener;

    /**
     * source is 1, 2 or 3 for bass, mid or treble, or -1 if no knob was held.
     */
    public interface IOnSeekBarChangeListener {
        void onEQValue(List<Float> value, int source);
    }

    /**
     * Once a listener is set, later calls are ignored, including ones passing null; a null first
     * call leaves the slot open.
     */
    public void setOnSeekBarChangeListener(IOnSeekBarChangeListener listenter) {
        if (mListener == null)
            mListener = listenter;
    }

    /**
     * Passing true makes onTouchEvent consume and ignore every event.
     */
    public void setDisableItem(boolean bEnable) {
        bDisableItem = bEnable;
    }

    public void setLineColor(int lineC) {
        this.lineColor = lineC;
    }

    public void setLabelColor(int labelColor) {
        this.textColor = labelColor;
    }

    /**
     * shadowPaint's color is set here because onDraw does not re-apply it.
     */
    public void setShadowColor(int shadowC) {
        this.shadowColor = shadowC;
        shadowPaint.setColor(shadowC);
    }

    public void setBesselColor(int besselColor) {
        this.besselColor = besselColor;
    }

    public void setSlideColor(int outColor, int innerColor) {
        this.outSlideColor = outColor;
        this.innerSlideColor = innerColor;
    }

    public void setOutMoveSlideColor(int outMoveSlideColor) {
        this.outMoveSlideColor = outMoveSlideColor;
    }

    public void setBassText(String strText) {
        this.strBass = strText;
    }

    public void setMidText(String strText) {
        this.strMid = strText;
    }

    public void setTrebleText(String strText) {
        this.strTreble = strText;
    }

    public void setCanMove(boolean bMove) {
        bMoveSeekbar = bMove;
    }

    /**
     * daltH is recomputed only in onSizeChanged, so the step height changes at the next layout,
     * while drawScaleLine reads the count at once.
     */
    public void setValidSeekbarCount(int validSeekbarCount) {
        this.validSeekbarCount = validSeekbarCount;
    }

    /**
     * Read directly by updateSeekbarValue and getEQValidValue; knobs are not repositioned until
     * updateSeekbarValue next runs.
     */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    /**
     * Bounds used only by the clamp at the end of getEQValidValue.
     */
    public void setMinValidSeekbarValue(float minSeekbarValue) {
        this.minValidSeekbarValue = minSeekbarValue;
    }

    public void setMaxValidSeekbarValue(float maxSeekbarValue) {
        this.maxValidSeekbarValue = maxSeekbarValue;
    }

    /**
     * Changes daltH only at the next onSizeChanged, but the rounding in getEQValidValue uses it at
     * once.
     */
    public void setIntervalValue(float intervalValue) {
        this.intervalValue = intervalValue;
    }
}
