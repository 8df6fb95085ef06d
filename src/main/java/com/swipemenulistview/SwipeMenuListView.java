/*
 * Wraps the given adapter so each row is a MenuRow: the adapter's view lies on top of a strip of
 * buttons built by the SwipeMenuCreator. onInterceptTouchEvent records where each press lands,
 * picks the row it hit and closes the open row if another was hit. onTouchEvent then turns a
 * mostly horizontal drag into sliding that row and, on release, snaps it open or shut. openRow
 * remembers the row last opened, and the listeners hear about swipe starts and ends and about menu
 * openings and closings.
 */
package com.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView whose rows slide left under a finger to show the buttons the SwipeMenuCreator put
 * behind them; tapping a button tells the OnMenuItemClickListener.
 */
public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    public interface OnSwipeListener {
        void onSwipeStart(int position);

        void onSwipeEnd(int position);
    }

    public interface OnMenuStateChangeListener {
        void onMenuOpen(int position);

        void onMenuClose(int position);
    }

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;
    private OnSwipeListener swipeListener;
    private OnMenuStateChangeListener menuStateChangeListener;
    private final int touchSlop;
    private float downX;
    private float downY;
    private int touchPosition = INVALID_POSITION;
    private MenuRow touchRow;
    private MenuRow openRow;
    /**
     * True from the move that passes the slop test until the finger lifts; while it is set, moves
     * slide the row instead of scrolling the list.
     */
    private boolean swiping = false;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator creator) {
        menuCreator = creator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        menuItemClickListener = listener;
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        swipeListener = listener;
    }

    public void setOnMenuStateChangeListener(OnMenuStateChangeListener listener) {
        menuStateChangeListener = listener;
    }

    @Override
    public void setAdapter(final ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new BaseAdapter() {
            @Override
            public int getCount() {
                return adapter.getCount();
            }

            @Override
            public Object getItem(int position) {
                return adapter.getItem(position);
            }

            @Override
            public long getItemId(int position) {
                return adapter.getItemId(position);
            }

            @Override
            public int getViewTypeCount() {
                return adapter.getViewTypeCount();
            }

            @Override
            public int getItemViewType(int position) {
                return adapter.getItemViewType(position);
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row hands its inner view back to the adapter as the convertView, so
                // the adapter can reuse it.
                MenuRow row = convertView instanceof MenuRow ? (MenuRow) convertView : null;
                View content = adapter.getView(position, row == null ? null : row.content, parent);
                // If the adapter returns a different view from the one the row holds, a new
                // MenuRow is built around it, which runs the creator again.
                if (row == null || row.content != content) {
                    row = new MenuRow(getContext(), content);
                }
                // Swiping is allowed unless the adapter is a BaseSwipListAdapter that refuses this
                // position.
                row.bind(position, !(adapter instanceof BaseSwipListAdapter)
                        || ((BaseSwipListAdapter) adapter).getSwipEnableByPosition(position));
                return row;
            }

            @Override
            public void registerDataSetObserver(DataSetObserver observer) {
                // Observers are registered on the given adapter, so its notifyDataSetChanged
                // reaches the list.
                adapter.registerDataSetObserver(observer);
            }

            @Override
            public void unregisterDataSetObserver(DataSetObserver observer) {
                adapter.unregisterDataSetObserver(observer);
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            swiping = false;
            // A press outside any row gives INVALID_POSITION; the child index is then negative,
            // getChildAt returns null and touchRow stays null.
            touchPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
            View child = getChildAt(touchPosition - getFirstVisiblePosition());
            touchRow = child instanceof MenuRow && ((MenuRow) child).swipeEnabled ? (MenuRow) child : null;
            // A press anywhere but on the open row closes it, including a press on empty space.
            if (openRow != null && openRow != touchRow) {
                openRow.close();
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (touchRow != null) {
            float dx = ev.getX() - downX;
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    // A swipe starts only once the horizontal distance passes the slop and beats
                    // the vertical one: with a slop of 16, dx -30 and dy 10 start it, but dx -30
                    // and dy 40 do not.
                    if (!swiping && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                        swiping = true;
                        if (swipeListener != null) {
                            swipeListener.onSwipeStart(touchPosition);
                        }
                    }
                    if (swiping) {
                        // Returning without calling the list keeps it from scrolling while the row
                        // follows the finger.
                        touchRow.slide(dx);
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (swiping) {
                        swiping = false;
                        if (swipeListener != null) {
                            swipeListener.onSwipeEnd(touchPosition);
                        }
                        touchRow.settle();
                        // The release reaches the list as a cancel, so it drops its pressed state
                        // and does not take the swipe as a tap on the row.
                        ev.setAction(MotionEvent.ACTION_CANCEL);
                        super.onTouchEvent(ev);
                        return true;
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    /**
     * A row: the menu buttons at the right edge with the adapter's view on top; the buttons show
     * only while the row is slid.
     */
    private class MenuRow extends FrameLayout {
        final View content;
        final SwipeMenu menu = new SwipeMenu();
        final LinearLayout menuView;
        /**
         * Adapter position last bound; the button listener reads it at tap time, so it follows
         * recycling.
         */
        int position;
        boolean swipeEnabled;
        boolean open = false;

        MenuRow(Context context, View content) {
            super(context);
            this.content = content;
            if (menuCreator != null) {
                menuCreator.create(menu);
            }
            menuView = new LinearLayout(context);
            for (int i = 0; i < menu.items.size(); i++) {
                final int index = i;
                SwipeMenuItem item = menu.items.get(i);
                TextView button = new TextView(context);
                button.setBackground(item.background);
                button.setText(item.title);
                button.setTextColor(item.titleColor);
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.titleSize);
                button.setGravity(Gravity.CENTER);
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A listener that returns true keeps the menu open; returning false, or
                        // having no listener, closes the row.
                        if (menuItemClickListener == null || !menuItemClickListener.onMenuItemClick(position, menu, index)) {
                            close();
                        }
                    }
                });
                menuView.addView(button, new LinearLayout.LayoutParams(item.width, LayoutParams.MATCH_PARENT));
            }
            // INVISIBLE rather than GONE keeps the menu measured, so slide and settle know its
            // width before it is first shown.
            menuView.setVisibility(INVISIBLE);
            addView(menuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
            // Added last so the content is drawn over the menu, which shows only where the content
            // has moved aside.
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        void bind(int position, boolean swipeEnabled) {
            this.position = position;
            this.swipeEnabled = swipeEnabled;
            // A recycled row that was open is closed, so the new item does not keep the previous
            // item's menu out.
            if (open) {
                close();
            }
        }

        void slide(float dx) {
            menuView.setVisibility(VISIBLE);
            // Offsets count from where the row rested at the press: with a 300 px menu, an open
            // row dragged 100 px right sits at -200, and a closed row dragged 400 px left is held
            // at -300.
            float base = open ? -menuView.getWidth() : 0;
            content.setTranslationX(Math.max(-menuView.getWidth(), Math.min(0, base + dx)));
        }

        void settle() {
            // The row opens when more than half the menu is showing, so beyond 150 px for a 300 px
            // menu; otherwise it closes.
            if (-content.getTranslationX() > menuView.getWidth() / 2f) {
                content.animate().translationX(-menuView.getWidth()).setDuration(150).start();
                // State and callback change only on a real transition, so settling an already open
                // row sends no second onMenuOpen.
                if (!open) {
                    open = true;
                    openRow = this;
                    if (menuStateChangeListener != null) {
                        menuStateChangeListener.onMenuOpen(position);
                    }
                }
            } else {
                close();
            }
        }

        void close() {
            // The menu is hidden only after the slide back ends, and only if the row was not
            // reopened in the meantime.
            content.animate().translationX(0).setDuration(150).withEndAction(() -> {
                if (!open) {
                    menuView.setVisibility(INVISIBLE);
                }
            }).start();
            if (open) {
                open = false;
                // Cleared only when it points at this row, so closing some other row leaves the
                // tracked open row alone.
                if (openRow == this) {
                    openRow = null;
                }
                if (menuStateChangeListener != null) {
                    menuStateChangeListener.onMenuClose(position);
                }
            }
        }
    }
}
