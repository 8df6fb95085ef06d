/*
 * Caps a ScrollView's height at the maxHeight layout attribute. The attribute is read once at
 * construction, and onMeasure turns it into an AT_MOST height limit.
 */
package com.galsaza.view.custom_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.quavorio.bar.app.R;

/**
 * A ScrollView no taller than its maxHeight attribute (no limit when the attribute is not given).
 */
public class MaxHeightScrollView extends ScrollView {

	/**
	 * Zero means no limit. The one-argument constructor never reads attributes, so views built in
	 * code stay unlimited.
	 */
	private int mMaxHeight = 0;

	public MaxHeightScrollView(Context context) {
		super(context);
	}

	public MaxHeightScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView);
		mMaxHeight = a.getDimensionPixelSize(R.styleable.MaxHeightScrollView_maxHeight, 0);
		a.recycle();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (mMaxHeight > 0) {
			// This replaces the parent's spec entirely. With maxHeight 300px under an EXACTLY 500
			// spec, the view measures at most 300.
			heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(mMaxHeight, View.MeasureSpec.AT_MOST);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
