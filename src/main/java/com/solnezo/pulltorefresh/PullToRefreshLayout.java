/*
 * A vertical LinearLayout that places its Pullable child between a header row and a footer row,
 * both hidden TextViews. onInterceptTouchEvent watches each gesture and takes it over once the
 * finger passes the touch slop in a direction the child allows. onTouchEvent then grows the
 * matching row as the finger moves. On a release past one row height it shows a loading text, sets
 * busy and calls the listener. While busy, no new gesture is intercepted until refreshCompleted or
 * loadmoreCompleted clears the flag.
 */
package com.solnezo.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnezo.pulltorefresh.pullableview.Pullable;

/**
 * Holds one Pullable content view. Pulling it down at its top and releasing refreshes, pulling it
 * up at its bottom loads more; a loading row shows until refreshCompleted or loadmoreCompleted.
 */
public class PullToRefreshLayout extends LinearLayout {

	public interface OnPullableRefreshListener {
		void onRefresh(PullToRefreshLayout pullToRefreshLayout);

		void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
	}

	/**
	 * Finger travel is divided by this before it sets the row height: a 240 px drag gives a 120 px
	 * row.
	 */
	private static final float PULL_RATIO = 2f;

	private OnPullableRefreshListener listener;
	private TextView headRow;
	private TextView loadMoreRow;
	private View contentView;
	private final int touchSlop;
	private float initialY;
	private boolean dragging = false;
	private boolean pullDown = true;
	/**
	 * Set while a refresh or load-more runs; interception returns false so a second pull cannot
	 * start.
	 */
	private boolean busy = false;

	public PullToRefreshLayout(Context context) {
		this(context, null);
	}

	public PullToRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setOnRefreshListener(OnPullableRefreshListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// If several children are Pullable, the last one is used.
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i) instanceof Pullable) {
				contentView = getChildAt(i);
			}
		}
		if (contentView != null) {
			// Zero height with weight 1 makes the content fill whatever space the two rows leave.
			contentView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		}
		headRow = newRow();
		loadMoreRow = newRow();
		// The header goes at index 0 above the content, and the footer is appended below it.
		addView(headRow, 0);
		addView(loadMoreRow);
	}

	private TextView newRow() {
		TextView row = new TextView(getContext());
		row.setGravity(Gravity.CENTER);
		int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
		row.setPadding(pad, pad, pad, pad);
		row.setVisibility(GONE);
		row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		return row;
	}

	private int rowHeight(TextView row) {
		// Rows are GONE and never measured, so the height is estimated as 1.5 times the text size
		// plus padding: 14 px text with 12 px padding on each side gives 21 + 24 = 45.
		return (int) (row.getTextSize() * 1.5f) + row.getPaddingTop() + row.getPaddingBottom();
	}

	public void refreshCompleted() {
		busy = false;
		if (headRow != null) {
			headRow.setVisibility(GONE);
		}
	}

	public void loadmoreCompleted() {
		busy = false;
		if (loadMoreRow != null) {
			loadMoreRow.setVisibility(GONE);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!(contentView instanceof Pullable) || busy) {
			return false;
		}
		Pullable pullable = (Pullable) contentView;
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				initialY = ev.getY();
				dragging = false;
				break;
			case MotionEvent.ACTION_MOVE:
				float dy = ev.getY() - initialY;
				// Only moves beyond the slop count, so taps and small jitters still reach the
				// child; once dragging is set, every later event of the gesture is taken from the
				// child.
				if (dy > touchSlop && pullable.canPullDown()) {
					dragging = true;
					pullDown = true;
				} else if (dy < -touchSlop && pullable.canPullUp()) {
					dragging = true;
					pullDown = false;
				}
				break;
			default:
				break;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!dragging) {
			return super.onTouchEvent(event);
		}
		TextView row = pullDown ? headRow : loadMoreRow;
		int pulled = (int) (Math.abs(event.getY() - initialY) / PULL_RATIO);
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_MOVE:
				row.setText(pulled >= rowHeight(row) ? "Release" : (pullDown ? "Pull to refresh" : "Pull to load more"));
				// Capped at two row heights and kept at least 1, so the row never gets a zero
				// height.
				row.getLayoutParams().height = Math.max(1, Math.min(pulled, rowHeight(row) * 2));
				row.setVisibility(VISIBLE);
				row.requestLayout();
				return true;
			case MotionEvent.ACTION_UP:
				dragging = false;
				// A release at least one row height away starts the action; a shorter pull only
				// hides the row again.
				if (pulled >= rowHeight(row)) {
					busy = true;
					row.setText("Loading...");
					row.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
					row.requestLayout();
					if (listener != null) {
						if (pullDown) {
							listener.onRefresh(this);
						} else {
							listener.onLoadMore(this);
						}
					}
				} else {
					row.setVisibility(GONE);
				}
				return true;
			case MotionEvent.ACTION_CANCEL:
				dragging = false;
				row.setVisibility(GONE);
				return true;
			default:
				return true;
		}
	}
}
