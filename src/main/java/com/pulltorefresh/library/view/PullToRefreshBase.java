/*
 * Runs the pull gesture for the PTR views. The subclass supplies the scrolling view and its edge
 * tests; this class adds the two loading rows, watches touches and drives one refresh at a time.
 * Touch interception decides when a drag belongs to the pull, and touch handling sizes the row. On
 * release, startRefresh sets the refreshing flag until onRefreshComplete. The label proxy edits
 * the rows' text settings.
 */
package com.pulltorefresh.library.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical layout that puts a loading row above and below a scrolling view. Pulling the view
 * past its start (or end) and releasing refreshes (or loads more) through the listener; with
 * setJustScrolling(true) reaching the end by scrolling loads more as well. onRefreshComplete hides
 * the loading rows again.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * Sets which edges may be pulled. DISABLED turns off both the pull gesture and scroll loading.
     */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * Finger travel is halved into row height, so a 300 px drag gives a 150 px row.
     */
    private static final float PULL_RATIO = 2f;

    private final T refreshableView;
    private final LoadingRow headerRow;
    private final LoadingRow footerRow;
    /**
     * The default allows only the top pull. Footer pulls and scroll loading need setMode with
     * PULL_FROM_END or BOTH.
     */
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;
    /**
     * Set by startRefresh and cleared only by onRefreshComplete. While it is set, no new drag
     * starts and scroll loading is skipped.
     */
    private boolean refreshing = false;
    private boolean justScrolling = false;
    private final int touchSlop;
    /**
     * The Y of the last ACTION_DOWN. Both the slop test and the pulled height are measured from
     * it, so the slop distance counts as part of the pull.
     */
    private float initialY;
    private boolean dragging = false;
    private boolean pullFromStart = true;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerRow = new LoadingRow(context);
        footerRow = new LoadingRow(context);
        // The rows exist before the subclass view is created, and no child is added before this
        // point. This lets the addView override tell the rows and the view apart.
        refreshableView = createRefreshableView(context, attrs);
        addHeaderRow(headerRow);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footerRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Puts the pull header above the scrolling view. */
    protected void addHeaderRow(View headerRow) {
        addView(headerRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Children given in a layout go into the scrolling view, not beside it.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Only a plain ViewGroup takes the children, since an AdapterView rejects addView. The
        // rows and the view itself always go to this layout, which is how the constructor's own
        // calls pass through.
        if (refreshableView instanceof ViewGroup && !(refreshableView instanceof AdapterView)
                && child != headerRow && child != footerRow && child != refreshableView) {
            ((ViewGroup) refreshableView).addView(child, index, params);
        } else {
            super.addView(child, index, params);
        }
    }

    /** True when the view shows its first row at the top. */
    protected abstract boolean isReadyForPullStart();

    /** True when the view shows its last row at the bottom. */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public Mode getMode() {
        return mode;
    }

    public void setJustScrolling(boolean justScrolling) {
        this.justScrolling = justScrolling;
    }

    /**
     * Setting one listener kind clears the other, so startRefresh calls at most one.
     */
    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
        onRefreshListener2 = null;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
        onRefreshListener = null;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * Hides both rows, whichever one was showing. Calling it while not refreshing only hides them.
     */
    public void onRefreshComplete() {
        refreshing = false;
        headerRow.hide();
        footerRow.hide();
    }

    public ILoadingLayout getLoadingLayoutProxy() {
        return getLoadingLayoutProxy(true, true);
    }

    /**
     * Builds a new proxy over the chosen rows on each call. With both flags false, its setters
     * change nothing.
     */
    public ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        List<LoadingRow> rows = new ArrayList<>();
        if (includeStart) {
            rows.add(headerRow);
        }
        if (includeEnd) {
            rows.add(footerRow);
        }
        return new LoadingLayoutProxy(rows);
    }

    /**
     * Called by the subclasses when their view scrolled: loads more at the end in the
     * setJustScrolling mode.
     */
    protected void onViewScrolled() {
        // Loading more by scrolling needs the end in view while the content can scroll. The
        // refreshing flag stops repeats during the many scroll callbacks that follow.
        if (justScrolling && !refreshing && mode.permitsPullFromEnd() && isReadyForPullEnd() && canScroll()) {
            startRefresh(false);
        }
    }

    private boolean canScroll() {
        // False only when both edges show at once, meaning all the content fits, as in an empty
        // list.
        return !(isReadyForPullStart() && isReadyForPullEnd());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // No drag can start during a refresh, so the rows keep the refreshing state until
        // onRefreshComplete.
        if (mode == Mode.DISABLED || refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - initialY;
                // Moving down past the slop at the top starts a header pull; moving up past the
                // slop at the bottom starts a footer pull. With a 24 px slop, dy 30 at the top
                // sets dragging.
                if (dy > touchSlop && mode.permitsPullFromStart() && isReadyForPullStart()) {
                    dragging = true;
                    pullFromStart = true;
                } else if (dy < -touchSlop && mode.permitsPullFromEnd() && isReadyForPullEnd()) {
                    dragging = true;
                    pullFromStart = false;
                }
                break;
            default:
                break;
        }
        // Once this returns true, this layout takes the rest of the gesture from the child, and
        // onTouchEvent handles it.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragging) {
            return super.onTouchEvent(event);
        }
        LoadingRow row = pullFromStart ? headerRow : footerRow;
        // The distance from the down point, in either direction, halved by PULL_RATIO.
        int pulled = (int) (Math.abs(event.getY() - initialY) / PULL_RATIO);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                row.showPull(pulled);
                return true;
            case MotionEvent.ACTION_UP:
                dragging = false;
                // Release refreshes only if the row reached full height. With a fullHeight of 135
                // px, the finger must travel 270 px from the down point.
                if (pulled >= row.fullHeight()) {
                    startRefresh(pullFromStart);
                } else {
                    row.hide();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                row.hide();
                return true;
            default:
                return true;
        }
    }

    private void startRefresh(boolean fromStart) {
        // The flag and the row go up before the listener runs. A listener that calls
        // onRefreshComplete at once therefore leaves the rows hidden and the flag clear. With no
        // listener, the refresh lasts until onRefreshComplete.
        refreshing = true;
        (fromStart ? headerRow : footerRow).showRefreshing();
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else if (onRefreshListener2 != null) {
            if (fromStart) {
                onRefreshListener2.onPullDownToRefresh(this);
            } else {
                onRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }

    /**
     * One loading row: a label that reads "pull", "release" or "refreshing" as the pull goes on.
     */
    static class LoadingRow extends TextView {
        /**
         * The labels are read only when showPull or showRefreshing sets the text, so proxy changes
         * show at the next pull or refresh.
         */
        CharSequence pullLabel = "Pull to refresh";
        CharSequence releaseLabel = "Release to refresh";
        CharSequence refreshingLabel = "Loading...";

        LoadingRow(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
            setPadding(pad, pad, pad, pad);
            setVisibility(GONE);
        }

        int fullHeight() {
            // Estimates the row height as 1.5 text lines plus padding. 42 px text with 36 px
            // padding on each side gives 63 + 72 = 135 px.
            return (int) (getTextSize() * 1.5f) + getPaddingTop() + getPaddingBottom();
        }

        void showPull(int height) {
            setText(height >= fullHeight() ? releaseLabel : pullLabel);
            // The height is clamped between 1 px and twice the full height. This needs the row to
            // be attached already, so that its layout params exist.
            getLayoutParams().height = Math.max(1, Math.min(height, fullHeight() * 2));
            setVisibility(VISIBLE);
            requestLayout();
        }

        void showRefreshing() {
            setText(refreshingLabel);
            // Returns the row to its natural height, since a pull may have left the params at a
            // fixed size.
            getLayoutParams().height = LayoutParams.WRAP_CONTENT;
            setVisibility(VISIBLE);
            requestLayout();
        }

        void hide() {
            setVisibility(GONE);
        }
    }

    /**
     * Hands the label settings on to the loading rows it covers.
     */
    static class LoadingLayoutProxy implements ILoadingLayout {
        private final List<LoadingRow> rows;

        LoadingLayoutProxy(List<LoadingRow> rows) {
            this.rows = rows;
        }

        @Override
        public void setLastUpdatedLabel(CharSequence label) {
        }

        @Override
        public void setLoadingDrawable(Drawable drawable) {
            for (LoadingRow row : rows) {
                row.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }
        }

        @Override
        public void setPullLabel(CharSequence pullLabel) {
            for (LoadingRow row : rows) {
                row.pullLabel = pullLabel;
            }
        }

        @Override
        public void setRefreshingLabel(CharSequence refreshingLabel) {
            for (LoadingRow row : rows) {
                row.refreshingLabel = refreshingLabel;
            }
        }

        @Override
        public void setReleaseLabel(CharSequence releaseLabel) {
            for (LoadingRow row : rows) {
                row.releaseLabel = releaseLabel;
            }
        }

        @Override
        public void setLoadingTextColor(ColorStateList color) {
            for (LoadingRow row : rows) {
                row.setTextColor(color);
            }
        }

        /**
         * A dimension resource id; a plain number below the resource id range is taken as sp.
         */
        @Override
        public void setLoadingTextSize(int dimenId) {
            for (LoadingRow row : rows) {
                // An app resource id has a non-zero top byte. A plain number such as 16 shifts
                // down to 0 and is used as 16 sp.
                if ((dimenId >>> 24) != 0) {
                    row.setTextSize(TypedValue.COMPLEX_UNIT_PX, row.getResources().getDimension(dimenId));
                } else {
                    row.setTextSize(TypedValue.COMPLEX_UNIT_SP, dimenId);
                }
            }
        }

        @Override
        public void setTextTypeface(Typeface typeface) {
            for (LoadingRow row : rows) {
                row.setTypeface(typeface);
            }
        }
    }
}
