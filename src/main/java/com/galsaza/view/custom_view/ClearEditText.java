/*
 * Turns the right compound drawable of an EditText into a clear button. Each constructor calls
 * init, which keeps that drawable and adds a text watcher that shows it only while there is text.
 * A touch that lifts over the right padding area, where the drawable sits, empties the field
 * instead of reaching EditText.
 */
package com.galsaza.view.custom_view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * An EditText whose end drawable (when the layout gives one) shows while there is text and clears
 * the text when tapped.
 */
public class ClearEditText extends EditText {

	private Drawable mClearDrawable;

	public ClearEditText(Context context) {
		super(context);
		init();
	}

	public ClearEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		// Index 2 is the right slot. The drawable is saved before showClear may set that slot to
		// null, so it can be put back later.
		mClearDrawable = getCompoundDrawables()[2];
		showClear(length() > 0);
		addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				showClear(s.length() > 0);
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	private void showClear(boolean show) {
		if (mClearDrawable == null) {
			return;
		}
		Drawable[] d = getCompoundDrawables();
		// Left, top and bottom drawables are passed back unchanged, and only the right slot is
		// swapped.
		setCompoundDrawablesWithIntrinsicBounds(d[0], d[1], show ? mClearDrawable : null, d[3]);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// getTotalPaddingRight includes the drawable's width. With width 300 and total right
		// padding 40, an x above 260 is a tap on the icon; the event is then consumed.
		if (event.getAction() == MotionEvent.ACTION_UP && mClearDrawable != null
				&& getCompoundDrawables()[2] != null
				&& event.getX() > getWidth() - getTotalPaddingRight()) {
			setText("");
			return true;
		}
		return super.onTouchEvent(event);
	}
}
