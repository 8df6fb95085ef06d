/*
 * Helpers that give views a larger touch area and simple press feedback. expandTouchArea installs
 * a listener on the view's parent that forwards nearby touches to the view, centred vertically and
 * clamped horizontally. The click helpers replace the view's own touch listener so the view fades
 * or changes colour while pressed. Every public helper returns early on a null view. The click
 * helpers also do nothing if the view is disabled at setup time, so a view enabled later needs the
 * call made again.
 */
package com.galsaza.utils;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.app.ZentaliaApplication;

public class ViewUtil {


    public static void expandTouchArea(final View view) {
        if (view == null) {
            return;
        }
        // Uses the width_30 dimension, converted to pixels and truncated to int, as the margin on
        // all four sides.
        int dim = (int) ZentaliaApplication.me.getResources().getDimension(R.dimen.width_30);
        expandTouchArea(view, dim, dim, dim, dim);
    }

    public static void expandSeekBarTouchArea(final SeekBar view) {
        if (view == null) {
            return;
        }
        // Adds 100 pixels above and below and none at the sides, so the bar can be grabbed just
        // above or below its track.
        expandTouchArea(view, 100, 100, 0, 0);
    }

    /**
     * Sets the parent's touch listener, replacing any listener the parent already had, so only one
     * expanded child per parent takes effect. The view must already have a parent, since getParent
     * is cast and used directly.
     */
    public static void expandTouchArea(final View view, int top, int bottom, int left, int right) {
        if (view == null) {
            return;
        }
        final int finalTop = top;
        final int finalBottom = bottom;
        final int finalLeft = left;
        final int finalRight = right;

        ((View) view.getParent()).setOnTouchListener((view1, motionEvent) -> {
            Rect rect = new Rect();
            view.getHitRect(rect);
            // Accepts touches inside the hit rectangle grown by the margins. For example, with a
            // rect top of 200 and a top margin of 100, a touch at y 120 is accepted.
            if (motionEvent.getY() >= rect.top - finalTop && motionEvent.getY() <= rect.bottom + finalBottom
                    && motionEvent.getX() >= rect.left - finalLeft && motionEvent.getX() <= rect.right + finalRight) {
                // The forwarded event is placed at the vertical middle, with x relative to the
                // view clamped to 0..width. For example, with a width of 300, a touch 40 pixels
                // left of the view gives x 0, so a SeekBar still sees it on its track.
                float y = rect.height() / 2;
                float x;
                float eventX = motionEvent.getX() - rect.left;
                if (eventX < 0) {
                    x = 0;
                } else if (eventX > rect.width()) {
                    x = rect.width();
                } else {
                    x = eventX;
                }
                MotionEvent changedEvent = MotionEvent.obtain(motionEvent.getDownTime(), motionEvent.getEventTime(), motionEvent.getAction(), x, y, motionEvent.getMetaState());
                // The new event keeps the original times and action, and the view's return value
                // decides whether the parent consumes the gesture.
                return view.onTouchEvent(changedEvent);
            } else {
                return false;
            }
        });
    }

    /**
     * Does nothing for a disabled view, so that view's listeners stay in place.
     */
    public static void removeClickListener(View view) {
        if (view == null) {
            return;
        }
        if (!view.isEnabled()) {
            return;
        }
        view.setOnTouchListener(null);
        view.setOnClickListener(null);
    }

    /**
     * Calls the listener on ACTION_UP wherever the finger is lifted. It returns true for every
     * event, so the view's own click handling never receives them.
     */
    public static void setOnClickListener(View view, ViewOnClickListener listener) {
        if (view == null) {
            return;
        }
        if (!view.isEnabled()) {
            return;
        }
        view.setAlpha(1.0f);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Once the view is disabled, events are still consumed but no fade or click
                // happens.
                if (!view.isEnabled()) {
                    return true;
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        view.setAlpha(0.5f);
                        break;
                    case MotionEvent.ACTION_UP:
                        if (listener != null) {
                            listener.onViewClick(v);
                        }
                        view.setAlpha(1.0f);
                        break;
                    case MotionEvent.ACTION_OUTSIDE:
                    case MotionEvent.ACTION_CANCEL:
                        view.setAlpha(1.0f);
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Gives only the fade effect. Returning false leaves each event to the view's normal handling,
     * so a click listener set separately still fires.
     */
    public static void setViewAlphaClickListener(View view) {
        if (view == null) {
            return;
        }
        if (!view.isEnabled()) {
            return;
        }
        view.setAlpha(1.0f);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!view.isEnabled()) {
                    return false;
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        view.setAlpha(0.5f);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_OUTSIDE:
                    case MotionEvent.ACTION_CANCEL:
                        view.setAlpha(1.0f);
                        break;
                }
                return false;
            }
        });
    }

    /**
     * A GradientDrawable background is recoloured in place as a three-stop gradient of a single
     * colour. Any other background is tinted through SkinResourcesUtils.getTintDrawable instead.
     */
    private static Drawable getClickBGDraw(View view, int color) {
        if (view == null) {
            return null;
        }
        Drawable drawable = view.getBackground();
        if (drawable instanceof GradientDrawable) {
            ((GradientDrawable) drawable).setColors(new int[]{color, color, color});
        } else {
            drawable = SkinResourcesUtils.getTintDrawable(drawable, color);
        }
        return drawable;
    }

    /**
     * Swaps the background between the normal and pressed colours on press and release. It returns
     * false so clicks still pass through, and it keeps reacting even if the view is disabled
     * later.
     */
    public static void setBackgroundViewClickListener(View view, int bgNormalColor, int bgPressColor) {
        if (view == null) {
            return;
        }
        if (!view.isEnabled()) {
            return;
        }
        view.setBackground(getClickBGDraw(view, bgNormalColor));
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        view.setBackground(getClickBGDraw(view, bgPressColor));
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_OUTSIDE:
                    case MotionEvent.ACTION_CANCEL:
                        view.setBackground(getClickBGDraw(view, bgNormalColor));
                        break;
                }
                return false;
            }
        });
    }

    public interface ViewOnClickListener {
        void onViewClick(View view);
    }
}
