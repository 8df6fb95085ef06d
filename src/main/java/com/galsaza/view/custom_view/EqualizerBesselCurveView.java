/*
 * Draws an equalizer panel of five vertical tracks, each with a draggable knob, and a smooth curve
 * through the knobs that can be filled down to the track bottoms. Normal type shows tracks 1, 3
 * and 5, and Classic adds tracks 2 and 4. setCurrEQValue takes values in a real scale and keeps
 * them in eqValues in a UI scale. updateSeekbarValue turns them into knob heights using the
 * geometry laid out in onSizeChanged. A drag moves the held knob's y; on release, getEQValidValue
 * snaps it to a whole step, and the list goes back to the listener in real scale. Five flags
 * record which knob is held, and the hit tests let only one of them be set at a time.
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
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.quavorio.bar.app.R;
import com.quavorio.utils.ViewUtils;
import com.zalsabex.font.FontUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class EqualizerBesselCurveView extends View
{
    /**
     * Held-knob flags for tracks 1 to 5, in this field and the next four. ACTION_DOWN sets at most
     * one, every hit test refuses a knob while another flag is set, and ACTION_UP clears them all.
     */
    private boolean bTouchBass;
    private boolean band1;
    private boolean bTouchMid;
    private boolean band4;
    private boolean bTouchTreble;
    /**
     * Width and height of the track area: the view size less PADDING_WIDTH on each side, so a view
     * 1080 pixels wide gives W = 880.
     */
    float W;
    float H;
	/**
	 * Horizontal gap between neighbouring tracks (W / 4, which is 220 for W = 880) and the pixel
	 * height of one value step (H divided by validSeekbarCount / intervalValue, which is H / 5 by
	 * default).
	 */
	private float daltW;
	private float daltH;
    
    /**
     * Half width of the highlight bar drawn behind a held track; SHADOW_R_WIDTH is its corner
     * radius.
     */
    private final int				SHADOW_HALF_WIDTH	= 40;
	private final int				SHADOW_R_WIDTH		= 15;
	private final int				textHeight			= 80;
	/**
	 * Subtracted twice from both width and height. The tracks span y = 30 to 30 + H, which leaves
	 * 170 pixels under them for the labels.
	 */
	private final int				PADDING_WIDTH		= 100;
	private final int				SLIDE_OUT_RADIUS	= 30;
	private final int				SLIDE_INNER_RADIUS	= 20;
	/**
	 * Grab distance in pixels: a touch within 150 of a knob centre picks that knob (120 for track
	 * 5), and drags are followed within 150 horizontally of the track.
	 */
	private final int				TOUCH_RUDIUS		= 150;
	private final int				STEPS				= 4;
	/**
	 * Knob centres, one pair per track from 1 to 5. Each x equals its track's x and never changes;
	 * the y values are set by updateSeekbarValue from eqValues or by the drag tests from the
	 * finger.
	 */
	private float			eventX1;
	private float			eventY1;
	private float			eventX2;
	private float			eventY2;
	private float			eventX3;
	private float			eventY3;
	private float			eventX4;
	private float			eventY4;
	private float			eventX5;
	private float			eventY5;
	/**
	 * Top (start) and bottom (end) of each track line. onSizeChanged sets them to x =
	 * PADDING_WIDTH + i * daltW for i = 0..4, with y running from 30 to 30 + H.
	 */
	private float			startX1;
	private float			startX2;
	private float			startX3;
	private float			startX4;
	private float			startX5;
	private float			startY1;
	private float			startY2;
	private float			startY3;
	private float			startY4;
	private float			startY5;
	private float			endX1;
	private float			endX2;
	private float			endX3;
	private float			endX4;
	private float			endX5;
	private float			endY1;
	private float			endY2;
	private float			endY3;
	private float			endY4;
	private float			endY5;
	private Paint			outSlidePaint;
	private Paint			innerSlidePaint;
	private Paint			textPaint;
	private Paint			linePaint;
	private Paint			besselPaint;
	private Paint			shadowPaint;
	private int				lineWidth			= 7;
	private int				dashLineWidth		= 5;
	private int				besselLineWidth		= 8;
	int					besselColor			= 0xffffffff;
	int				outSlideColor		= 0xffffffff;
	int				innerSlideColor	= 0xffffffff;
	int				outMoveSlideColor	= 0xffffffff;
	int					lineColor			= 0xff888888;
	int					textColor			= 0xff888888;
	int					shadowColor			= Color.parseColor("#19E5E5E5");
	String					strBass				= "";
	String					strMid				= "";
	String					strTreble			= "";
	/**
	 * Range that a snapped drag value is clamped to; these two values and 0 are also the points
	 * where haptic feedback fires.
	 */
	private float			minValidSeekbarValue	= -2f;
	private float			maxValidSeekbarValue	= 2f;
	/**
	 * validSeekbarCount / intervalValue gives the number of value steps along a track (5 by
	 * default). That count sets daltH, which is only recomputed when the size changes.
	 */
	private int				validSeekbarCount		= 5;
	private float			intervalValue			= 1f;
	/**
	 * Bias added away from zero before getEQValidValue rounds. A drag therefore snaps to the next
	 * step once it is a quarter step past the current one.
	 */
	private float			pickupValue			= 0.25f;
	/**
	 * When true, onTouchEvent ignores all input. setCanMove keeps it opposite to canMove.
	 */
	private boolean			bDisableItem		= false;
	private float			defaultBassValue	= 6f;
	private float			defaultBand1Value	= 0f;
	private float			defaultMidValue		= -9f;
	private float			defaultBand4Value	= 0f;
	private float			defaultTrebleValue	= 0f;
	/**
	 * Shift between a UI value and its height: a value of -offset sits at the track bottom. init
	 * sets it to 2.
	 */
	private int				offset				= 0;
	/**
	 * Current values in UI scale. Three entries map to tracks 1, 3 and 5; five entries map to
	 * tracks 1 to 5. setCurrEQValue replaces the whole list.
	 */
	private List<Float>		eqValues		= new ArrayList<Float>();
	private DecimalFormat	decimalFormat		= null;
	private LinearGradient	shadowGradient;
	private RectF			bassTextRect;
	private RectF			midTextRect;
	private RectF			trebleTextRect;
	/**
	 * Grab area around a dragged knob, filled only while bDebugView is set.
	 */
	private RectF			touchRect;
	private RectF			shadowRect;
	/**
	 * Last snapped value seen during a drag, so haptic feedback fires once per step change and not
	 * on every move event.
	 */
	private float			lastEqValue;
	
	
	public enum Type {
		Normal,Classic
	}
	
	/**
	 * Shared by every makeFilledPath call and reset each time, so each returned path must be used
	 * before the next call.
	 */
	private Path filledPath = new Path();
	private Paint filledPaint;
	private boolean drawFilled = true;
	private Drawable filledDrawable;
	/**
	 * Knobs are drawn and touches handled only while this is true.
	 */
	private boolean canMove = false;
	private Type type = Type.Normal;

	public EqualizerBesselCurveView(Context context) {
		super(context);
		init();
	}

	public EqualizerBesselCurveView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public EqualizerBesselCurveView(Context context, AttributeSet attrs,
                                    int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
		
	}

	public EqualizerBesselCurveView(Context context, AttributeSet attrs,
                                    int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init();
	}
	
	/**
	 * Creates the paints and rects and fills eqValues with the defaults. Field initialisers run
	 * before this body, so type is still Normal here and the list starts as [6, -9, 0]; a later
	 * setType does not add the Classic entries.
	 */
	private void init() {
		linePaint = new Paint();
		linePaint.setAntiAlias(true);
		
		besselPaint = new Paint();
		besselPaint.setAntiAlias(true);
		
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
		textPaint.setTypeface(FontUtils.getInstance().getResFontTypeface(R.font.poppins_semibold));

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
		
		eqValues.add(defaultBassValue);
		
		filledPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		filledPaint.setStyle(Paint.Style.FILL);
		filledPaint.setColor(Color.RED);
		
		if (type == Type.Classic) {
			eqValues.add(defaultBand1Value);
		}
		eqValues.add(defaultMidValue);
		
		if (type == Type.Classic) {
			eqValues.add(defaultBand4Value);
		}
		eqValues.add(defaultTrebleValue);
		
		// With offset 2 and five steps, UI values from -2 (track bottom) to 3 (track top) map onto
		// a track.
		offset = 2;
		
		if (decimalFormat == null) {
			decimalFormat = new DecimalFormat(".0", new DecimalFormatSymbols(Locale.US));//防止某些国家语言使用逗号分隔小数
		}
	}
	
	/**
	 * Takes values in real scale, stores their UI-scale copy and re-places the knobs. values must
	 * not be null, because the log line calls toString on it. Calling this before layout does no
	 * harm: H and daltH are 0 then, and onSizeChanged places the knobs again.
	 */
	public void setCurrEQValue(List<Float> values) {
		Log.d("EqualizerBesselCurveView", "setCurrEQValue: "+values.toString());
		
		this.eqValues = toUIValue(values);
		updateSeekbarValue();
	}
	
	/**
	 * Scales real values to UI scale: a negative first entry is multiplied by 6, and every other
	 * entry by 9. Example: [-1, 0.5, 1] becomes [-6, 4.5, 9].
	 */
	private List<Float> toUIValue(List<Float> values){
		List<Float> mValues = new ArrayList<>();
		for(int i = 0; i< values.size(); i++){
			if (i == 0  && values.get(i) < 0){
				mValues.add(values.get(i) * 6);
			}else {
				mValues.add(values.get(i) * 9);
			}
		}

		return mValues;
	}
	
	/**
	 * Reverses toUIValue, then rounds each result to the nearest half. Example: a first entry of
	 * -2 gives -2 / 6 = -0.333, which validNumber turns into -0.5; a later entry of 9 gives 1.0.
	 */
	private List<Float> toRealValue(List<Float> values){
		List<Float> mValues = new ArrayList<>();
		for(int i = 0; i< values.size(); i++){
			if (i == 0 && values.get(i) < 0){
				mValues.add(validNumber(values.get(i) / 6));
			}else {
				mValues.add(validNumber(values.get(i) / 9));
			}
		}

		return mValues;
	}

	/**
	 * Rounds to the nearest multiple of 0.5 by doubling, rounding to an int and halving. For
	 * example, 0.7 gives round(1.4) / 2 = 0.5, and 0.75 gives round(1.5) / 2 = 1.0.
	 */
	private float validNumber(float value){
		return (float) (Math.round(value * 2) / 2.0);
	}
	
	/**
	 * Turns dragging and knob drawing on or off together and sets bDisableItem to the opposite;
	 * setDisableItem can still change that flag separately.
	 */
	public void setCanMove(boolean canMove) {
		this.canMove = canMove;
		this.bDisableItem = !canMove;
		invalidate();
	}
	
	/**
	 * Changes which tracks, knobs and curve segments are drawn, but leaves eqValues as it is.
	 * updateSeekbarValue places knobs by the list's size, while refreshValidBassValue maps indices
	 * by type.
	 */
	public void setType(Type type) {
		this.type = type;
		invalidate();
	}
	
	public void setFilledDrawable(Drawable filledDrawable) {
		this.filledDrawable = filledDrawable;
		invalidate();
	}

	/**
	 * Lays out all track geometry from the new size, then re-places the knobs from eqValues.
	 * Example with a 1080 x 1200 view: W = 880, H = 1000, daltW = 220, daltH = 200, tracks at x =
	 * 100, 320, 540, 760 and 980, each running from y = 30 to 1030.
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		
		W = w - 2 * PADDING_WIDTH;
		H = h - 2 * PADDING_WIDTH;
		daltW = W / 4.0f;
		daltH = H / (validSeekbarCount/intervalValue);
		
		startX1 = 1f * daltW * 0 + PADDING_WIDTH;
		startY1 = 30;
		endX1 = 1f * daltW * 0 + PADDING_WIDTH;
		endY1 = 30 + H;
		// These starting knob heights are overwritten by updateSeekbarValue at the end whenever
		// eqValues has three or five entries.
		eventX1 = 1f * daltW * 0 + PADDING_WIDTH;
		eventY1 = 30;
		
		startX2 = 1f * daltW * 1 + PADDING_WIDTH;
		startY2 = 30;
		endX2 = 1f * daltW * 1 + PADDING_WIDTH;
		endY2 = 30 + H;
		eventX2 = 1f * daltW * 1 + PADDING_WIDTH;
		eventY2 = 30 + H;
		
		// The label box for track 1 spans x from 0 to twice startX1, so its centre falls on
		// startX1.
		bassTextRect.left = 2f * daltW * 0;
		bassTextRect.top = endY1 + 30;
		bassTextRect.right = 2f * daltW * 0 + 2 * (startX1 - 0);
		bassTextRect.bottom = bassTextRect.top + textHeight;
		
		startX3 = 1f * daltW * 2 + PADDING_WIDTH;
		startY3 = 30;
		endX3 = 1f * daltW * 2 + PADDING_WIDTH;
		endY3 = 30 + H;
		eventX3 = 1f * daltW * 2 + PADDING_WIDTH;
		eventY3 = 30 + H;
		
		startX4 = 1f * daltW * 3 + PADDING_WIDTH;
		startY4 = 30;
		endX4 = 1f * daltW * 3 + PADDING_WIDTH;
		endY4 = 30 + H;
		eventX4 = 1f * daltW * 3 + PADDING_WIDTH;
		eventY4 = 30 + H;
		
		// Runs from track 2 for twice the track gap, which centres it on track 3 (320 to 760 in
		// the example, centre 540).
		midTextRect.left = startX2;
		midTextRect.top = endY3 + 30;
		midTextRect.right = midTextRect.left + 2 * (startX3 - startX2);
		midTextRect.bottom = midTextRect.top + textHeight;
		
		startX5 = 1f * daltW * 4 + PADDING_WIDTH;
		startY5 = 30;
		endX5 = 1f * daltW * 4 + PADDING_WIDTH;
		endY5 = 30 + H;
		eventX5 = 1f * daltW * 4 + PADDING_WIDTH;
		eventY5 = 30 + H /2;
		
		// Reaches as far left of track 5 as the view's right edge lies to its right, which centres
		// it on track 5 (880 to 1080, centre 980).
		trebleTextRect.left = startX5 - (w - startX5);
		trebleTextRect.top = endY5 + 30;
		trebleTextRect.right = w;
		trebleTextRect.bottom = trebleTextRect.top + textHeight;
		
		updateSeekbarValue();
	}
	
	/**
	 * Builds one S-shaped segment between two knobs. Both control points sit at the horizontal
	 * midpoint, one at each end's height, so the curve leaves and arrives level and neighbouring
	 * segments meet without a kink. lit -1 moves the start 8 pixels left, lit 1 moves the end 8
	 * pixels right, and 0 moves neither.
	 */
	private Path makeBezierPath(int lit, float sX, float sY, float eX, float eY){
		Path path = new Path();
		path.reset();
		
		if (lit==-1) {
			sX = sX - 8;
		}else if (lit==1) {
			eX = eX + 8;
		}
		
		path.moveTo(sX, sY);
		float controlX1 = (sX+eX)/2;
		path.cubicTo(controlX1, sY, controlX1, eY, eX, eY);
		
		return path;
	}
	
	/**
	 * Closes the same curve down to the track bottom (endY2 and endY1, both 30 + H), forming the
	 * area under one segment.
	 */
	private Path makeFilledPath(float sX, float sY, float eX, float eY){
		filledPath.reset();
		filledPath.moveTo(sX, sY);
		float controlX1 = (sX+eX)/2;
		filledPath.cubicTo(controlX1, sY, controlX1, eY, eX, eY);
		filledPath.lineTo(eX, endY2);
		filledPath.lineTo(sX, endY1);
		filledPath.lineTo(sX, sY);
		return filledPath;
	}
	
	/**
	 * When a drawable is set, clips to the segment's area and draws the drawable stretched over
	 * the whole track area, so each segment shows its own slice of one shared image. Otherwise the
	 * area is filled with filledPaint.
	 */
	private void drawFilledPath(Canvas canvas, float sX, float sY, float eX, float eY){
		if (!drawFilled) return;
		if (getFilledDrawable() != null) {
			if (!clipPathSupported()) return;
			// Saving and then restoring to this count keeps the clip from limiting anything drawn
			// afterwards.
			int saveCount = canvas.save();
			canvas.clipPath(makeFilledPath(sX, sY, eX, eY));
			Drawable drawable = getFilledDrawable();
			drawable.setBounds((int)startX1, (int)startY1, (int)endX5, (int)endY5);
			drawable.draw(canvas);
			canvas.restoreToCount(saveCount);
		}else {
			canvas.drawPath(makeFilledPath(sX, sY, eX, eY), filledPaint);
		}
	}
	
	/**
	 * Draws back to front: the tracks and centre dash, the held-track highlight, the curve with
	 * its fill, the knobs, and then the labels.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		drawBand(canvas);
		drawTouchShadowRect(canvas);
		drawBezier(canvas);
		drawSlide(canvas);
		drawBandText(canvas);
	}
	
	/**
	 * All three labels share one baseline taken from the bass box, since the three boxes have the
	 * same top and height. Adding half the font's top-to-bottom extent minus its bottom to the box
	 * centre puts the middle of that extent on the centre.
	 */
	private void drawBandText(Canvas canvas){
		textPaint.setColor(textColor);
		
		Paint.FontMetrics ft = textPaint.getFontMetrics();
		float baseline = bassTextRect.centerY() + ((ft.bottom - ft.top)/2 - ft.bottom);
        canvas.drawText(strBass, bassTextRect.centerX(), baseline, textPaint);
        canvas.drawText(strMid, midTextRect.centerX(), baseline, textPaint);
        canvas.drawText(strTreble, trebleTextRect.centerX(), baseline, textPaint);
	}
	
	private void drawBand(Canvas canvas){
		// The reset clears the dash effect left on this paint by the previous draw; without it,
		// the tracks would be dashed too.
		linePaint.reset();
		linePaint.setColor(lineColor);
		linePaint.setStrokeWidth(lineWidth);
		linePaint.setStrokeCap(Paint.Cap.ROUND);
		linePaint.setStyle(Paint.Style.STROKE);
		
		canvas.drawLine(startX1, startY1, endX1, endY1, linePaint);
		if (bDebugView) {
			drawScaleLine(canvas);
		}
		if (type == Type.Classic) {
			Path path = new Path();
			path.moveTo(startX2, startY2);
			path.lineTo(endX2, endY2);
			canvas.drawPath(path, linePaint);
		}
		canvas.drawLine(startX3, startY3, endX3, endY3, linePaint);
		if (type == Type.Classic) {
			Path path = new Path();
			path.moveTo(startX4, startY4);
			path.lineTo(endX4, endY4);
			canvas.drawPath(path, linePaint);
		}
		canvas.drawLine(startX5, startY5, endX5, endY5, linePaint);
		
		linePaint.reset();
		linePaint.setPathEffect(new DashPathEffect(new float[] {10,10}, 1));
		linePaint.setColor(lineColor);
		linePaint.setStrokeWidth(dashLineWidth);
		linePaint.setStrokeCap(Paint.Cap.ROUND);
		linePaint.setStyle(Paint.Style.STROKE);
		// The dashed line spans from the first to the last track at half the track height, y = 30
		// + H / 2.
		canvas.drawLine(startX1, 30 + (endY1 - startY1)/2, endX5, 30 + (endY1 - startY1)/2, linePaint);
	}
	
	/**
	 * Normal joins knobs 1, 3 and 5 with two segments; Classic joins all five knobs with four.
	 * Only the outer segments get the 8-pixel extension, and each fill is drawn after the strokes,
	 * on top of them.
	 */
	private void drawBezier(Canvas canvas){
		besselPaint.setStrokeWidth(besselLineWidth);
		besselPaint.setColor(besselColor);
		besselPaint.setStrokeCap(Paint.Cap.ROUND);
		besselPaint.setStyle(Paint.Style.STROKE);

		if (type == Type.Normal) {
			canvas.drawPath(makeBezierPath(-1, eventX1, eventY1, eventX3, eventY3), besselPaint);
			canvas.drawPath(makeBezierPath(1, eventX3, eventY3, eventX5, eventY5), besselPaint);

			drawFilledPath(canvas, eventX1, eventY1, eventX3, eventY3);
			drawFilledPath(canvas, eventX3, eventY3, eventX5, eventY5);
		}else {
			canvas.drawPath(makeBezierPath(-1, eventX1, eventY1, eventX2, eventY2), besselPaint);
			canvas.drawPath(makeBezierPath(0, eventX2, eventY2, eventX3, eventY3), besselPaint);
			
			canvas.drawPath(makeBezierPath(0, eventX3, eventY3, eventX4, eventY4), besselPaint);
			canvas.drawPath(makeBezierPath(1, eventX4, eventY4, eventX5, eventY5), besselPaint);

			drawFilledPath(canvas, eventX1, eventY1, eventX2, eventY2);
			drawFilledPath(canvas, eventX2, eventY2, eventX3, eventY3);

			drawFilledPath(canvas, eventX3, eventY3, eventX4, eventY4);
			drawFilledPath(canvas, eventX4, eventY4, eventX5, eventY5);
		}
	}
	
	/**
	 * Highlights at most one held track, checked in order from track 1 to 5, with tracks 2 and 4
	 * only in Classic. The bar is 80 pixels wide and reaches 30 pixels past both ends of the
	 * track, so its top sits at y = 0.
	 */
	private void drawTouchShadowRect(Canvas canvas){
		if (bTouchBass) {
			shadowRect.left = startX1 - SHADOW_HALF_WIDTH;
			shadowRect.top = startY1 - 30;
			shadowRect.right = startX1 + SHADOW_HALF_WIDTH;
			shadowRect.bottom = endY1 + 30;
			canvas.drawRoundRect(shadowRect, SHADOW_R_WIDTH, SHADOW_R_WIDTH, shadowPaint);
		}else if (band1 && type == Type.Classic) {
			shadowRect.left = startX2 - SHADOW_HALF_WIDTH;
			shadowRect.top = startY2 - 30;
			shadowRect.right = startX2 + SHADOW_HALF_WIDTH;
			shadowRect.bottom = endY2 + 30;
			canvas.drawRoundRect(shadowRect, SHADOW_R_WIDTH, SHADOW_R_WIDTH, shadowPaint);
		}else if (bTouchMid) {
			shadowRect.left = startX3 - SHADOW_HALF_WIDTH;
			shadowRect.top = startY3 - 30;
			shadowRect.right = startX3 + SHADOW_HALF_WIDTH;
			shadowRect.bottom = endY3 + 30;
			canvas.drawRoundRect(shadowRect, SHADOW_R_WIDTH, SHADOW_R_WIDTH, shadowPaint);
		}else if (band4 && type == Type.Classic) {
			shadowRect.left = startX4 - SHADOW_HALF_WIDTH;
			shadowRect.top = startY4 - 30;
			shadowRect.right = startX4 + SHADOW_HALF_WIDTH;
			shadowRect.bottom = endY4 + 30;
			canvas.drawRoundRect(shadowRect, SHADOW_R_WIDTH, SHADOW_R_WIDTH, shadowPaint);
		}else if (bTouchTreble) {
			shadowRect.left = startX5 - SHADOW_HALF_WIDTH;
			shadowRect.top = startY5 - 30;
			shadowRect.right = startX5 + SHADOW_HALF_WIDTH;
			shadowRect.bottom = endY5 + 30;
			canvas.drawRoundRect(shadowRect, SHADOW_R_WIDTH, SHADOW_R_WIDTH, shadowPaint);
		}
	}
	
	/**
	 * Knobs are hidden unless canMove is true. Each knob is an outer disc with an inner disc on
	 * top, and the outer disc switches to outMoveSlideColor while that knob is held.
	 */
	private void drawSlide(Canvas canvas){
		if (!isCanMove()) {
			return;
		}
		outSlidePaint.setColor(outSlideColor);
		innerSlidePaint.setColor(innerSlideColor);
		
		if (bTouchBass) {
			outSlidePaint.setColor(outMoveSlideColor);
		}else {
			outSlidePaint.setColor(outSlideColor);
		}
		canvas.drawCircle(eventX1, eventY1, SLIDE_OUT_RADIUS, outSlidePaint);
		canvas.drawCircle(eventX1, eventY1, SLIDE_INNER_RADIUS, innerSlidePaint);
		
		if (type == Type.Classic) {
			if (band1) {
				outSlidePaint.setColor(outMoveSlideColor);
			}else {
				outSlidePaint.setColor(outSlideColor);
			}
			canvas.drawCircle(eventX2, eventY2, SLIDE_OUT_RADIUS, outSlidePaint);
			canvas.drawCircle(eventX2, eventY2, SLIDE_INNER_RADIUS, innerSlidePaint);
		}

		if (bTouchMid) {
			outSlidePaint.setColor(outMoveSlideColor);
		}else {
			outSlidePaint.setColor(outSlideColor);
		}
		canvas.drawCircle(eventX3, eventY3, SLIDE_OUT_RADIUS, outSlidePaint);
		canvas.drawCircle(eventX3, eventY3, SLIDE_INNER_RADIUS, innerSlidePaint);

		if (type == Type.Classic) {
			if (band4) {
				outSlidePaint.setColor(outMoveSlideColor);
			}else {
				outSlidePaint.setColor(outSlideColor);
			}
			canvas.drawCircle(eventX4, eventY4, SLIDE_OUT_RADIUS, outSlidePaint);
			canvas.drawCircle(eventX4, eventY4, SLIDE_INNER_RADIUS, innerSlidePaint);
		}
		
		if (bTouchTreble) {
			outSlidePaint.setColor(outMoveSlideColor);
		}else {
			outSlidePaint.setColor(outSlideColor);
		}
		canvas.drawCircle(eventX5, eventY5, SLIDE_OUT_RADIUS, outSlidePaint);
		canvas.drawCircle(eventX5, eventY5, SLIDE_INNER_RADIUS, innerSlidePaint);
	}
	
	/**
	 * Draws validSeekbarCount / intervalValue + 1 ticks to the left of track 1, one per value step
	 * from the top (6 with the defaults). Odd-numbered ticks start 10 pixels further right, so
	 * they are shorter.
	 */
	private void drawScaleLine(Canvas canvas){
		for (int i = 0; i <= validSeekbarCount/intervalValue; i++) {
			if (i%2 == 0) {
				canvas.drawLine(startX1 - SLIDE_OUT_RADIUS*2, startY1 + daltH * 1f * i, endX1 - 30, startY1 + daltH * 1f * i, linePaint);
			}else {
				canvas.drawLine(startX1 - SLIDE_OUT_RADIUS*2 +10, startY1 + daltH * 1f * i, endX1 - 30, startY1 + daltH * 1f * i, linePaint);
			}
		}
	}
	
	/**
	 * Turns each UI value into a knob height: the distance above the bottom is (value + offset) *
	 * daltH / intervalValue, and y = 30 + H minus that distance. Example with H = 1000 and daltH =
	 * 200: value 0 gives 400, so y = 630; value -9 lies below the bottom and is placed at the
	 * bottom.
	 */
	private void updateSeekbarValue(){
		if (eqValues == null) {
			return;
		}
		
		for (int i = 0; i < eqValues.size(); i++) {
			float changeValue = eqValues.get(i) + offset;
			// distance from the bottom of the track, clamped to 0..H
			float lastMinusFirst = (changeValue * daltH/intervalValue);
		    
			if (lastMinusFirst < 0) {
				lastMinusFirst = H;
			}else if (lastMinusFirst > H) {
				lastMinusFirst = 0;
			}else {
				lastMinusFirst = H - lastMinusFirst;
			}
			
			// A five-entry list fills knobs 1 to 5 in order, and a three-entry list fills knobs 1,
			// 3 and 5. Any other length moves no knob.
			if (eqValues.size() == 5) {
				if (i == 0) {
					eventY1 = lastMinusFirst + 30;
				}else if (i==1) {
					eventY2 = lastMinusFirst + 30;
				}else if (i==2) {
					eventY3 = lastMinusFirst + 30;
				}else if (i==3) {
					eventY4 = lastMinusFirst + 30;
				}else if (i==4) {
					eventY5 = lastMinusFirst + 30;
				}
			}else if (eqValues.size() == 3) {
				if (i == 0) {
					eventY1 = lastMinusFirst + 30;
				}else if (i==1) {
					eventY3 = lastMinusFirst + 30;
				}else if (i==2) {
					eventY5 = lastMinusFirst + 30;
				}
			}
		}
		
		invalidate();
	}
	
	/**
	 * Called on release to write the held knob's snapped value into eqValues.
	 */
	private void adjustValue(){
		refreshValidBassValue();
	}
	
	private ViewUtils viewUtils = new ViewUtils();
	/**
	 * Snaps the finger's y to a value. Only when that value differs from the previous one does it
	 * check for 0, the maximum or the minimum and trigger haptic feedback. lastEqValue is not
	 * reset between drags, so the first comparison of a new drag uses the last value of the
	 * previous one.
	 */
	private void feedbackWhenMoveTouchAnchor(int moveY){
		float eqValue = getEQValidValue(moveY);
		
		if(lastEqValue==eqValue)
			return;
		
		Log.d("EqualizerBesselCurveView", "moveY:"+moveY+" eqValue:"+eqValue+
				"maxValidSeekbarValue:"+maxValidSeekbarValue+" minValidSeekbarValue:"+minValidSeekbarValue);
		if(eqValue==0 || eqValue==maxValidSeekbarValue || eqValue==minValidSeekbarValue){
			viewUtils.performHapticFeedback(this);
		}
		
		lastEqValue = eqValue;
	}
	
	/**
	 * Maps a track number to an eqValues index (Normal: 1, 3, 5 become 0, 1, 2; Classic: subtract
	 * 1). It triggers haptic feedback if the stored value is 0, the maximum or the minimum. Other
	 * numbers pass through unchanged, and an index outside the list returns without feedback.
	 */
	private void feedbackWhenTouchAnchor(int what){
		
		if (type==Type.Normal) {
			if (what==1) {
				what = 0;
			}else if (what==3) {
				what = 1;
			}else if (what==5) {
				what = 2;
			}
		}else {
			what = what-1;
		}
		Log.d("EqualizerBesselCurveView", "what:"+what+" maxValidSeekbarValue:"+
					maxValidSeekbarValue+" minValidSeekbarValue:"+minValidSeekbarValue+" eqValues:"+eqValues);
		if(what>eqValues.size()-1 || what<0){
			return;
		}
		
		float eqValue = eqValues.get(what);
		if(eqValue==0 || eqValue==maxValidSeekbarValue || eqValue==minValidSeekbarValue){
			viewUtils.performHapticFeedback(this);
		}
	}
	
	/**
	 * Reverses updateSeekbarValue's mapping to turn a y coordinate into a value, rounds it to
	 * steps with the quarter-step bias, and clamps it to the valid range. Example with H = 1000
	 * and daltH = 200: y = 560 gives (1000 - 560 + 30) / 200 - 2 = 0.35. Adding 0.25 gives 0.6,
	 * whose fraction is at least half a step, so the result is 1.
	 */
	private float getEQValidValue(float y){
		float expectValue = 0f;
		
		float changeEventYtoValue = ((H-(float)y + 30)/daltH * intervalValue) - offset;
		
		// Positive values are truncated after the bias and step up when the dropped fraction is at
		// least half a step. The second branch can only be reached when intervalValue is below 1,
		// since a truncated fraction is always under 1.
		if (changeEventYtoValue > 0) {
			float sum = changeEventYtoValue+pickupValue;
			expectValue = (int)(sum);
			if (Math.abs(sum - expectValue) <= intervalValue) {
				if (Math.abs(sum - expectValue) < intervalValue/2) {
					expectValue = (int)expectValue;
				}else {
					expectValue = (int)expectValue+intervalValue;
				}
			}else if (Math.abs(sum - expectValue) > intervalValue) {
				if (Math.abs(sum - expectValue) < intervalValue/2+intervalValue) {
					expectValue = (int)expectValue + intervalValue;
				}else {
					expectValue = (int)expectValue + 2 * intervalValue;
				}
			}
		}else {
			float sum = changeEventYtoValue-pickupValue;
			expectValue = (int)(sum);
			if (Math.abs(sum - expectValue) <= intervalValue) {
				if (Math.abs(sum - expectValue) < intervalValue/2) {
					expectValue = (int)expectValue;
				}else {
					expectValue = (int)expectValue-intervalValue;
				}
			}else if (Math.abs(sum - expectValue) > intervalValue) {
				if (Math.abs(sum - expectValue) < intervalValue/2+intervalValue) {
					expectValue = (int)expectValue - intervalValue;
				}else {
					expectValue = (int)expectValue - 2 * intervalValue;
				}
			}
		}
		
		// limit to the valid range
		if (expectValue > maxValidSeekbarValue) {
			expectValue = maxValidSeekbarValue;
		}else if (expectValue < minValidSeekbarValue) {
			expectValue = minValidSeekbarValue;
		}
		
		return expectValue;
	}
	
	/**
	 * Snaps all five knob heights, but writes only the held knob's value into eqValues, after a
	 * trip through decimalFormat so it carries one decimal. With the .0 pattern, 0 formats as .0,
	 * which Float.valueOf still parses.
	 */
	private void refreshValidBassValue(){
        float center = getEQValidValue(eventY1);
        
        float center2 = getEQValidValue(eventY2);
        
        float center3 = getEQValidValue(eventY3);
        
        float center4 = getEQValidValue(eventY4);
        
        float center5 = getEQValidValue(eventY5);
        
        // A null list is rebuilt from the defaults for the current type before the write.
        if (eqValues == null) {
        	eqValues = new ArrayList<Float>();
        	
        	eqValues.add(defaultBassValue);
        	if (type == Type.Classic) {
        		eqValues.add(defaultBand1Value);
			}
        	eqValues.add(defaultMidValue);
        	if (type == Type.Classic) {
        		eqValues.add(defaultBand4Value);
			}
        	eqValues.add(defaultTrebleValue);
        }
        
        // In Classic, index i holds track i + 1.
        if (type == Type.Classic) {
        	for (int i = 0; i < eqValues.size(); i++) {
				if (i==0) {
					String cCenter = decimalFormat.format(center);
					if (bTouchBass) {
	        			eqValues.set(0, Float.valueOf(cCenter));
	        		}
				}else if (i==1) {
					String cCenter2 = decimalFormat.format(center2);
					if (band1) {
	        			eqValues.set(1, Float.valueOf(cCenter2));
	        		}
				}else if (i==2) {
					String cCenter3 = decimalFormat.format(center3);
					if (bTouchMid) {
	        			eqValues.set(2, Float.valueOf(cCenter3));
	        		}
				}else if (i==3) {
					String cCenter4 = decimalFormat.format(center4);
					if (band4) {
	        			eqValues.set(3, Float.valueOf(cCenter4));
	        		}
				}else if (i==4) {
					String cCenter5 = decimalFormat.format(center5);
					if (bTouchTreble) {
						eqValues.set(4, Float.valueOf(cCenter5));
					}
				}
			}
		}else {
			for (int i = 0; i < eqValues.size(); i++) {
				if (i==0) {
					String cCenter = decimalFormat.format(center);
					if (bTouchBass) {
	        			eqValues.set(0, Float.valueOf(cCenter));
	        		}
				}else if (i==1) {
					String cCenter3 = decimalFormat.format(center3);
					if (bTouchMid) {
	        			eqValues.set(1, Float.valueOf(cCenter3));
	        		}
				}else if (i==2) {
					String cCenter5 = decimalFormat.format(center5);
					if (bTouchTreble) {
						eqValues.set(2, Float.valueOf(cCenter5));
					}
				}
			}
		}
	}

	/**
	 * Grab test for knob 1. It is refused while another knob is held, or when y is 50 pixels or
	 * more beyond either end of the track. Otherwise it is true when the touch lies within
	 * TOUCH_RUDIUS of the knob centre.
	 */
	private boolean isTouchDownInBassRect(int x, int y)
	{
		boolean ret = false;
		if (band1==false && bTouchMid==false && band4==false && bTouchTreble==false) {
			if (y<=startY1-50) {
				return ret;
			}
			
			if (y>=endY1+50) {
				return ret;
			}
			
			if(Math.sqrt((x-eventX1)*(x-eventX1)+(y-eventY1)*(y-eventY1)) <= TOUCH_RUDIUS){
				ret = true;
			}
		}else {
			ret = false;
		}

		return ret;
	}
	
	/**
	 * Drag step for a held knob 1. It is refused while another knob is held, or when x is
	 * TOUCH_RUDIUS or more from the track. Otherwise it moves the knob to the finger's y, clamped
	 * to the track. Because eventY1 then equals y, the distance check measures only the horizontal
	 * gap, which the x bounds already keep under the radius, so that check returns true.
	 */
	private boolean isInBassRect(int x, int y)
	{
		boolean ret = false;
		if (band1==false && bTouchMid==false && band4==false && bTouchTreble==false) {
			if (x<=startX1-TOUCH_RUDIUS) {
				return ret;
			}
			if (x>=startX1+TOUCH_RUDIUS) {
				return ret;
			}
			
			if (y<startY1) {
				y = (int)startY1;
			}else if (y>endY1) {
				y = (int)endY1;
			}
			// This assignment is what makes the knob follow the finger.
			eventY1 = (float)y;
			if (bDebugView) {
				touchRect.left = eventX1 - TOUCH_RUDIUS;
				touchRect.right = touchRect.left + TOUCH_RUDIUS*2;				
				touchRect.top = eventY1 - TOUCH_RUDIUS;
				touchRect.bottom = touchRect.top + TOUCH_RUDIUS*2;
			}
			
			if(Math.sqrt((x-eventX1)*(x-eventX1)+((float)y-eventY1)*((float)y-eventY1)) <= TOUCH_RUDIUS){
				ret = true;
			}
		}

		return ret;
	}
	
	/**
	 * Grab test for knob 2, with the same rules as isTouchDownInBassRect.
	 */
	private boolean isTouchDownInBand1Rect(int x, int y)
	{
		boolean ret = false;
		if (bTouchBass==false && bTouchMid==false && band4==false && bTouchTreble==false) {
			if (y<=startY2-50) {
				return ret;
			}
			
			if (y>=endY2+50) {
				return ret;
			}
			
			if(Math.sqrt((x-eventX2)*(x-eventX2)+(y-eventY2)*(y-eventY2)) <= TOUCH_RUDIUS){
				ret = true;
			}
		}else {
			ret = false;
		}

		return ret;
	}
	
	/**
	 * Drag step for knob 2, with the same rules as isInBassRect.
	 */
	private boolean isInBand1Rect(int x, int y)
	{
		boolean ret = false;
		if (bTouchBass==false && bTouchMid==false && band4==false && bTouchTreble==false) {
			if (x<=startX2-TOUCH_RUDIUS) {
				return ret;
			}
			if (x>=startX2+TOUCH_RUDIUS) {
				return ret;
			}
			
			if (y<startY2) {
				y = (int)startY2;
			}else if (y>endY2) {
				y = (int)endY2;
			}
			eventY2 = (float)y;
			if (bDebugView) {				
				touchRect.left = eventX2 - TOUCH_RUDIUS;
				touchRect.right = touchRect.left + TOUCH_RUDIUS*2;				
				touchRect.top = eventY2 - TOUCH_RUDIUS;
				touchRect.bottom = touchRect.top + TOUCH_RUDIUS*2;
			}
			
			if(Math.sqrt((x-eventX2)*(x-eventX2)+((float)y-eventY2)*((float)y-eventY2)) <= TOUCH_RUDIUS){
				ret = true;
			}
		}

		return ret;
	}
	
	/**
	 * Grab test for knob 3, with the same rules as isTouchDownInBassRect.
	 */
	private boolean isTouchDownInMidRect(int x, int y)
	{
		boolean ret = false;

		if (bTouchBass==false && band1==false && band4==false && bTouchTreble==false) {
			if (y<=startY3-50) {
				return ret;
			}
			
			if (y>=endY3+50) {
				return ret;
			}
			
			if(Math.sqrt((x-eventX3)*(x-eventX3)+(y-eventY3)*(y-eventY3)) <= TOUCH_RUDIUS){
				ret = true;
			}
		}else {
			ret = false;
		}

		return ret;
	}
	
	/**
	 * Drag step for knob 3, like isInBassRect but clamping into a float and without filling the
	 * debug rect.
	 */
	private boolean isInMidRect(int x, int y)
	{
		boolean ret = false;
		if (bTouchBass==false && band1==false && band4==false && bTouchTreble==false) {
			if (x<=startX3-TOUCH_RUDIUS) {
				return ret;
			}
			if (x>=startX3+TOUCH_RUDIUS) {
				return ret;
			}
			
			float newY = 0;
			
			if (y<startY3) {
				newY = (int)startY3;
			}else if (y>endY3) {
				newY = (int)endY3;
			}else {
				newY = y;
			}
			
			eventY3 = newY;
			if(Math.sqrt((x-eventX3)*(x-eventX3)+((float)newY-eventY3)*((float)newY-eventY3)) <= TOUCH_RUDIUS){
				ret = true;
			}
		}

		return ret;
	}
	
	/**
	 * Grab test for knob 4, with the same rules as isTouchDownInBassRect.
	 */
	private boolean isTouchDownInBand4Rect(int x, int y)
	{
		boolean ret = false;
		if (bTouchBass==false && band1==false && bTouchMid==false && bTouchTreble==false) {
			if (y<=startY4-50) {
				return ret;
			}
			
			if (y>=endY4+50) {
				return ret;
			}
			
			if(Math.sqrt((x-eventX4)*(x-eventX4)+(y-eventY4)*(y-eventY4)) <= TOUCH_RUDIUS){
				ret = true;
			}
		}else {
			ret = false;
		}

		return ret;
	}
	
	/**
	 * Drag step for knob 4, with the same rules as isInBassRect.
	 */
	private boolean isInBand4Rect(int x, int y)
	{
		boolean ret = false;
		if (bTouchBass==false && band1==false && bTouchMid==false && bTouchTreble==false) {
			if (x<=startX4-TOUCH_RUDIUS) {
				return ret;
			}
			if (x>=startX4+TOUCH_RUDIUS) {
				return ret;
			}
			
			if (y<startY4) {
				y = (int)startY4;
			}else if (y>endY4) {
				y = (int)endY4;
			}
			eventY4 = (float)y;
			if (bDebugView) {				
				touchRect.left = eventX4 - TOUCH_RUDIUS;
				touchRect.right = touchRect.left + TOUCH_RUDIUS*2;				
				touchRect.top = eventY4 - TOUCH_RUDIUS;
				touchRect.bottom = touchRect.top + TOUCH_RUDIUS*2;
			}
			
			if(Math.sqrt((x-eventX4)*(x-eventX4)+((float)y-eventY4)*((float)y-eventY4)) <= TOUCH_RUDIUS){
				ret = true;
			}
		}

		return ret;
	}
	
	/**
	 * Grab test for knob 5, which uses a radius of 120 pixels instead of 150.
	 */
	private boolean isTouchDownInTrebleRect(int x, int y)
	{
		boolean ret = false;
		
		if (bTouchBass==false && band1==false && bTouchMid==false && band4==false) {
			if (y<=startY5-50) {
				return ret;
			}
			
			if (y>=endY5+50) {
				return ret;
			}
			
			if(Math.sqrt((x-eventX5)*(x-eventX5)+(y-eventY5)*(y-eventY5)) <= TOUCH_RUDIUS*0.8){
				ret = true;
			}
		}else {
			ret = false;
		}

		return ret;
	}
	
	/**
	 * Drag step for knob 5. The knob moves to the finger's y before the check, but the horizontal
	 * gap must be within 120 pixels. A finger between 120 and 150 pixels off the track therefore
	 * moves the knob, yet returns false, so onTouchEvent goes on to try isMove.
	 */
	private boolean isInTrebleRect(int x, int y)
	{
		boolean ret = false;
		
		if (bTouchBass==false && band1==false && bTouchMid==false && band4==false) {
			if (x<=startX5-TOUCH_RUDIUS) {
				return ret;
			}
			
			if (x>=startX5+TOUCH_RUDIUS) {
				return ret;
			}
			
			float newY = 0;
			
			if (y<startY5) {
				newY = (int)startY5;
			}else if (y>endY5) {
				newY = (int)endY5;
			}else {
				newY = y;
			}
			
			eventY5 = newY;
			
			if(Math.sqrt((x-eventX5)*(x-eventX5)+((float)newY-eventY5)*((float)newY-eventY5)) <= TOUCH_RUDIUS*0.8){
				ret = true;
			}
		}

		return ret;
	}
	
	private boolean bDebugView;
	/**
	 * Handles the gesture only while canMove is true and bDisableItem is false. It returns true in
	 * every case, so the view keeps receiving the gesture even when it ignores it.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if (isCanMove() && bDisableItem==false) {
			
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				int x = (int) event.getX();
				int y = (int) event.getY();
				
				// A touch within 75 pixels horizontally of any track, at any height, stops the
				// parent from intercepting, even when no knob is grabbed.
				if (isTouchValidRect(x, y)) {
					getParent().requestDisallowInterceptTouchEvent(true);
				}

				// Knobs are tried in track order and the first hit wins; tracks 2 and 4 are tested
				// here whatever the type.
				if (isTouchDownInBassRect(x, y)) {
					bTouchBass = true;
					getParent().requestDisallowInterceptTouchEvent(true);
				}else if (isTouchDownInBand1Rect(x, y)){
					band1 = true;
					getParent().requestDisallowInterceptTouchEvent(true);
				}else if (isTouchDownInMidRect(x, y)){
					bTouchMid = true;
					getParent().requestDisallowInterceptTouchEvent(true);
				}else if (isTouchDownInBand4Rect(x, y)){
					band4 = true;
					getParent().requestDisallowInterceptTouchEvent(true);
				}else if (isTouchDownInTrebleRect(x, y)){
					bTouchTreble = true;
					getParent().requestDisallowInterceptTouchEvent(true);
				}
				
				break;
			case MotionEvent.ACTION_UP:
				getParent().requestDisallowInterceptTouchEvent(false);
				
				// Flags are cleared and values snapped on every release. what is the
				// released track number 1..5, or -1 if no knob was held; Normal only produces 1, 3
				// and 5. The listener gets a new list in real scale.
				{
					// Only the stored value is snapped; the knob stays where the finger released
					// it. The listener gets a new list from toRealValue, not eqValues itself.
					adjustValue();
					int what = -1;
					if (bTouchBass) {
						bTouchBass = false;
						what = 1;
					}
					if (band1) {
						band1 = false;
						what = 2;
					}
					if (bTouchMid) {
						bTouchMid = false;
						what = 3;
					}
					if (band4) {
						band4 = false;
						what = 4;
					}
					if (bTouchTreble) {
						bTouchTreble = false;
						what = 5;
					}
					
					postInvalidate();
					
					if (mListener != null)
						mListener.onEQValue(toRealValue(eqValues), what);
				}
				
				break;
			// For the held knob, the matching isIn test moves it while the finger stays near its
			// track. Otherwise isMove accepts the finger within any track's column, and only the
			// haptic check runs, against the finger's y.
			case MotionEvent.ACTION_MOVE:
				int x1 = (int) event.getX();
				int y1 = (int) event.getY();
				
				if ((bTouchBass && isInBassRect(x1, y1)) || (bTouchBass && isMove(x1, y1))) {
					feedbackWhenMoveTouchAnchor(y1);
				}else if ((band1 && isInBand1Rect(x1, y1)) || (band1 && isMove(x1, y1))) {
					feedbackWhenMoveTouchAnchor(y1);
				}else if ((bTouchMid && isInMidRect(x1, y1)) || (bTouchMid && isMove(x1, y1))) {
					feedbackWhenMoveTouchAnchor(y1);
				}else if ((band4 && isInBand4Rect(x1, y1)) || (band4 && isMove(x1, y1))) {
					feedbackWhenMoveTouchAnchor(y1);
				}else if ((bTouchTreble && isInTrebleRect(x1, y1)) || (bTouchTreble && isMove(x1, y1))) {
					feedbackWhenMoveTouchAnchor(y1);
				}
				
				// Redraws on every move event, even when no knob is held.
				invalidate();
				
				break;

			default:
				break;
			}
		}
		
		return true;
	}
	
	/**
	 * Always true, so drawFilledPath always takes the clip route when a drawable is set.
	 */
	private boolean clipPathSupported() {

		return true;
	}
	
	/**
	 * True when the point lies within some track's vertical span and within TOUCH_RUDIUS of that
	 * track horizontally. Tracks 2 and 4 count for either type.
	 */
	private boolean isMove(int x, int y){
		if (y >= startY1 && y <= endY1 && x >= startX1-TOUCH_RUDIUS && x <= startX1+TOUCH_RUDIUS) {
			return true;
		}else if (y >= startY2 && y <= endY2 && x >= startX2-TOUCH_RUDIUS && x <= startX2+TOUCH_RUDIUS) {
			return true;
		}else if (y >= startY3 && y <= endY3 && x >= startX3-TOUCH_RUDIUS && x <= startX3+TOUCH_RUDIUS) {
			return true;
		}else if (y >= startY4 && y <= endY4 && x >= startX4-TOUCH_RUDIUS && x <= startX4+TOUCH_RUDIUS) {
			return true;
		}else if (y >= startY5 && y <= endY5 && x >= startX5-TOUCH_RUDIUS && x <= startX5+TOUCH_RUDIUS) {
			return true;
		}
		return false;
	}
	
	/**
	 * True when x lies within 75 pixels of a track, with the lower bound inclusive and the upper
	 * exclusive; y is not checked. With the 220-pixel gap from the example, these bands do not
	 * overlap.
	 */
	private boolean isTouchValidRect(int x, int y){
		if (x >= startX1-TOUCH_RUDIUS/2 && x < startX1+TOUCH_RUDIUS/2) {
			return true;
		}else if (x >= startX2-TOUCH_RUDIUS/2 && x < startX2+TOUCH_RUDIUS/2) {
			return true;
		}else if (x >= startX3-TOUCH_RUDIUS/2 && x < startX3+TOUCH_RUDIUS/2) {
			return true;
		}else if (x >= startX4-TOUCH_RUDIUS/2 && x < startX4+TOUCH_RUDIUS/2) {
			return true;
		}else if (x >= startX5-TOUCH_RUDIUS/2 && x < startX5+TOUCH_RUDIUS/2) {
			return true;
		}
		return false;
	}

	/**
	 * Returns the live list in UI scale, not the real scale the listener receives, so changes made
	 * to it change the view's values.
	 */
	public List<Float> getCurrEQValue() {
		return eqValues;
	}
	
	public Drawable getFilledDrawable() {
		return filledDrawable;
	}
	
	public Type getType() {
		return type;
	}
	
	public boolean isCanMove() {
		return canMove;
	}
	
	/**
	 * This and the other plain setters below only store a value and do not call invalidate, so a
	 * change appears at the next redraw.
	 */
	public void setBassText(String strBass) {
		this.strBass = strBass;
	}

	public void setBesselColor(int besselColor) {
		this.besselColor = besselColor;
	}	
	
	public void setDisableItem(boolean bDisableItem) {
		this.bDisableItem = bDisableItem;
	}
	
	public void setDrawFilled(boolean drawFilled){
		this.drawFilled = drawFilled;
	}
	
	/**
	 * Changes daltH only at the next onSizeChanged, while getEQValidValue and updateSeekbarValue
	 * use the new value at once.
	 */
	public void setIntervalValue(float intervalValue) {
		this.intervalValue = intervalValue;
	}
	
	public void setLabelColor(int textColor) {
		this.textColor = textColor;
	}

	public void setLineColor(int lineColor) {
		this.lineColor = lineColor;
	}
	
	/**
	 * Used as the upper clamp in getEQValidValue and as a haptic point.
	 */
	public void setMaxValidSeekbarValue(float maxValidSeekbarValue) {
		this.maxValidSeekbarValue = maxValidSeekbarValue;
	}

	public void setMidText(String strMid) {
		this.strMid = strMid;
	}
	
	public void setMinValidSeekbarValue(float minValidSeekbarValue) {
		this.minValidSeekbarValue = minValidSeekbarValue;
	}
	
	/**
	 * Shifts both the value-to-height and height-to-value mappings. Knobs do not move until
	 * updateSeekbarValue next runs, through setCurrEQValue or a size change.
	 */
	public void setOffset(int offset) {
		this.offset = offset;
	}
	
	private IOnSeekBarChangeListener mListener;
	/**
	 * Only the first non-null listener is kept: later calls are ignored, and none of them can
	 * clear it.
	 */
	public void setOnSeekBarChangeListener(IOnSeekBarChangeListener l) {
		if (null == mListener)
		{
			mListener = l;
		}
	}

	public void setOutMoveSlideColor(int outMoveSlideColor) {
		this.outMoveSlideColor = outMoveSlideColor;
	}
	
	/**
	 * Also updates shadowPaint, whose colour is otherwise set only in init.
	 */
	public void setShadowColor(int shadowColor) {
		this.shadowColor = shadowColor;
		shadowPaint.setColor(shadowColor);
	}
	
	public void setSlideColor(int outSlideColor, int innSlideColor) {
		this.outSlideColor = outSlideColor;
		this.innerSlideColor = innSlideColor;
	}
	
	public void setTrebleText(String strTreble) {
		this.strTreble = strTreble;
	}
	
	/**
	 * Like setIntervalValue, this reaches daltH only at the next size change.
	 */
	public void setValidSeekbarCount(int validSeekbarCount) {
		this.validSeekbarCount = validSeekbarCount;
	}

	/**
	 * Called from onTouchEvent on every handled release, with a new list each time.
	 */
	public interface IOnSeekBarChangeListener
	{
		public void onEQValue(List<Float> values, int what);
	}
}
