/*
 * Builds a time picker from three WheelView columns, for AM/PM, hour and minute, placed side by
 * side in a horizontal box centered in this RelativeLayout, with a full-width TextView drawn
 * beneath them to mark the selected row. init fills the three item lists, configures the wheels,
 * applies the colors and sets the starting selections. dispatchWheelEvents routes each wheel's
 * selection to the matching OnDateWheelViewListener method. When the hour wheel reports its size,
 * this view replaces its own background with a Drawable that either draws two lines at the
 * selected row or, once a center background has been set, lays the center TextView out over that
 * row.
 */
package com.views.view.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class DateWheelView extends RelativeLayout {
	/**
	 * 时间选择器三个部分：小时、分钟、AM/PM
	 */
	WheelView mTimeHourView; // 小时
	WheelView mTimeMinuteView; // 分钟
	WheelView mTimeAMPMView; // AMPM
	LinearLayout mTimebox;
	TextView mTimeCenterView; // 中间的横线
	private String mDescTime;
	private String mDescMorning;
	private String mDescAfternoon;
	OnDateWheelViewListener onDateWheelViewListener;

	private enum TimeFlag {
		AFTERNOON,MORNING
	}
	private TimeFlag timeStatus = TimeFlag.AFTERNOON;
	/**
	 * These lists own the items handed to the wheels in init; ampmList can later be replaced
	 * through setAmpmList.
	 */
	List<String> ampmList = new ArrayList<String>();
	List<String> hoursList = new ArrayList<String>();
	List<String> minutesList = new ArrayList<String>();

	/**
	 * The default colors are pushed to the wheels by the setter calls at the end of init.
	 */
	private int textColor = Color.GRAY;
	private int selectedTextColor = Color.WHITE;
	public DateWheelView(Context context) {
		super(context);
		init(context);
	}

	public DateWheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public DateWheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * The color is stored and then applied to each wheel that has already been created.
	 */
	public void setTextColor(int color) {
		textColor = color;
		if (mTimeAMPMView != null) {
			mTimeAMPMView.setTextColor(color);
		}
		if (mTimeHourView != null) {
			mTimeHourView.setTextColor(color);
		}
		if (mTimeMinuteView != null) {
			mTimeMinuteView.setTextColor(color);
		}
	}

	public void setSelectedTextColor(int selectedTextColor) {
		this.selectedTextColor = selectedTextColor;
		if (mTimeAMPMView != null) {
			mTimeAMPMView.setSelectedTextColor(selectedTextColor);
		}
		if (mTimeHourView != null) {
			mTimeHourView.setSelectedTextColor(selectedTextColor);
		}
		if (mTimeMinuteView != null) {
			mTimeMinuteView.setSelectedTextColor(selectedTextColor);
		}
	}

	/**
	 * The items are copied into the field, but the wheel receives the caller's list object itself,
	 * because the parameter shadows the field.
	 */
	public void setAmpmList(List<String> ampmList) {
		this.ampmList.clear();
		this.ampmList.addAll(ampmList);
		if (mTimeAMPMView != null) {
			mTimeAMPMView.setItems(ampmList);
		}
		invalidate();
	}

	private void init(Context context) {
		mTimebox = new LinearLayout(context);
		mTimeCenterView = new TextView(context);
		mTimeAMPMView = new WheelView(context);
		mTimeHourView = new WheelView(context);
		mTimeMinuteView = new WheelView(context);
		mTimebox.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER_VERTICAL;
		// The same value m becomes the left and right margin of the hour and minute columns, while
		// the AM/PM column uses params p and gets no margins.
		int m = WheelView.WheelViewUtils.px2dip(context, 80.0f);
		params.rightMargin = m;
		params.leftMargin = m;
		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params1.addRule(RelativeLayout.CENTER_IN_PARENT);
		mTimebox.setLayoutParams(params1);
		// The hour and AM/PM wheels are each wrapped in their own LinearLayout, while the minute
		// wheel is added to the box directly.
		LinearLayout hourallll = new LinearLayout(context);
		hourallll.addView(mTimeHourView);
		LinearLayout ampmallll = new LinearLayout(context);
		ampmallll.addView(mTimeAMPMView);
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		p.gravity = Gravity.CENTER_VERTICAL;
		// The order of the addView calls sets the columns from left to right as AM/PM, hour,
		// minute.
		mTimebox.addView(ampmallll, p);
		mTimebox.addView(hourallll, params);
		mTimebox.addView(mTimeMinuteView, params);
		// The center view is added before the box, so it is drawn underneath the wheels. Both are
		// centered in the parent, and the center view spans the full width.
		addView(mTimeCenterView);
		addView(mTimebox);
		RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params2.addRule(RelativeLayout.CENTER_IN_PARENT);
		mTimeCenterView.setLayoutParams(params2);
		// Listeners are registered before the items and selections are set. Any selection events
		// raised during construction find onDateWheelViewListener still null, so none of them are
		// forwarded.
		dispatchWheelEvents();
		int i = 1;
		// The hours are "1".."12" (12 items), the minutes "0".."59" (60 items), and AM/PM "1","2".
		// The selections below are by index: 0 -> "1", 8 -> "9", 10 -> "10".
		for (; i <= 12; i++) {
			hoursList.add(String.valueOf(i));
		}
		i = 0;
		for (; i < 60; i++) {
			minutesList.add(String.valueOf(i));
		}
		i = 1;
		for (; i <= 2; i++) {
			ampmList.add(String.valueOf(i));
		}
		disableFadingEffects(mTimeAMPMView);
		disableFadingEffects(mTimeHourView);
		disableFadingEffects(mTimeMinuteView);
		mTimeAMPMView.setOffset(2);
		mTimeHourView.setOffset(2);
		mTimeMinuteView.setOffset(2);
		mTimeHourView.setItems(hoursList);
		mTimeMinuteView.setItems(minutesList);
		mTimeAMPMView.setItems(ampmList);
		// Colors are applied only after the items are set on each wheel.
		setTextColor(textColor);
		setSelectedTextColor(selectedTextColor);
		mTimeAMPMView.setSeletion(0);
		mTimeHourView.setSeletion(8);
		mTimeMinuteView.setSeletion(10);
	}
	/**
	 * Only the hour wheel's size callback is used, so the lines or the center view follow that
	 * wheel's selected-row rectangles.
	 */
	private void dispatchWheelEvents() {
		mTimeHourView
				.setOnWheelViewSizeChanged(new WheelView.OnWheelViewSizeChanged() {
					@Override
					public void onSizeChanged(final Rect rectTop,final Rect rectBtm) {
						// 背景上绘制选中区域的上下横线，或把中间视图放到选中区域
						Drawable background = new Drawable() {

							@Override
							public void setAlpha(int alpha) {
							}

							@Override
							public void setColorFilter(ColorFilter cf) {
							}

							@Override
							public int getOpacity() {
								return 0;
							}

							@Override
							public void draw(Canvas canvas) {
								// Without a center background, a line is drawn with a default
								// Paint at each rectangle, running from x 0 at its top to the
								// measured width at its bottom.
								if (!mHasCenterBg) {
									canvas.drawLine(0, rectTop.top,
											getMeasuredWidth(), rectTop.bottom, new Paint());
									canvas.drawLine(0, rectBtm.top,
											getMeasuredWidth(), rectBtm.bottom, new Paint());
								}
								// With a center background, the center view is laid out at full
								// width from the top rectangle's top to the bottom rectangle's
								// bottom. This happens on every draw of the background rather than
								// through the view's RelativeLayout params.
								if (mHasCenterBg && mTimeCenterView!=null) {
									mTimeCenterView.layout(0, rectTop.top,
											getMeasuredWidth(), rectBtm.bottom);
								}
							}
						};
						setBackgroundDrawable(background);
					}
				});
		mTimeAMPMView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
					public void onSelected(int selectPos, String selectMode) {
						dispatchApmpSelected(selectPos, selectMode);
					}
				});
		mTimeHourView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
					public void onSelected(int selectPos, String selectMode) {
						dispatchHourSelected(selectPos, selectMode);
					}
				});
		mTimeMinuteView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
					public void onSelected(int selectPos, String selectMode) {
						dispatchMinuteSelected(selectPos, selectMode);
					}
				});
	}
	/**
	 * Called once for each wheel in init, before that wheel receives its items.
	 */
	private void disableFadingEffects(WheelView vw) {
		vw.setHorizontalFadingEdgeEnabled(false);
		vw.setVerticalScrollBarEnabled(false);
		vw.setSmoothScrollingEnabled(true);
		vw.setOverScrollMode(WheelView.OVER_SCROLL_NEVER);
	}
	/**
	 * Either setTimeCenterBackground overload sets this to true, and nothing in this class sets it
	 * back. It decides which branch the background drawable takes.
	 */
	boolean mHasCenterBg = false;
	public void setTimeCenterBackground(int resId) {
		if (mTimeCenterView != null) {
			mHasCenterBg = true;
			mTimeCenterView.setBackgroundResource(resId);
			// The new layout pass leads to a redraw, and during that redraw the background
			// drawable moves the center view onto the selected row.
			requestLayout();
		}
	}
	public void setTimeCenterBackground(Drawable drawable) {
		if (mTimeCenterView != null) {
			mHasCenterBg = true;
			mTimeCenterView.setBackgroundDrawable(drawable);
			requestLayout();
		}
	}

	/**
	 * If no listener is set, the selection is dropped.
	 */
	void dispatchApmpSelected(int selectPos, String selectMode) {
		if (onDateWheelViewListener != null) {
			onDateWheelViewListener.onApmpSelected(selectPos, selectMode);
		}
	}

	void dispatchHourSelected(int selectPos, String selectMode) {
		if (onDateWheelViewListener != null) {
			onDateWheelViewListener.onHourSelected(selectPos, selectMode);
		}
	}

	void dispatchMinuteSelected(int selectPos, String selectMode) {
		if (onDateWheelViewListener != null) {
			onDateWheelViewListener.onMinuteSelected(selectPos, selectMode);
		}
	}

	public String getDescAfternoon() {
		return mDescAfternoon;
	}

	public String getDescMorning() {
		return mDescMorning;
	}

	public String getDescTime() {
		return mDescTime;
	}

	/**
	 * Each callback receives, unchanged, the two values that the matching wheel passed to
	 * onSelected.
	 */
	public interface OnDateWheelViewListener {
		void onApmpSelected(int selectPos, String selectMode);
		void onHourSelected(int selectPos, String selectMode);
		void onMinuteSelected(int selectPos, String selectMode);
	}

	/**
	 * Replaces any earlier listener, and null stops all forwarding.
	 */
	public void setOnDateWheelViewListener(
			OnDateWheelViewListener onDateWheelViewListener) {
		this.onDateWheelViewListener = onDateWheelViewListener;
	}
}
