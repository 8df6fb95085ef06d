/*
 * A FrameLayout that, on every layout request, also schedules its own measure and layout pass at
 * its current size and position.
 */
package com.zentalia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RNFrameLayout extends FrameLayout {

    public RNFrameLayout(Context context) {
        super(context);
    }

    public RNFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RNFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RNFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Measuring with EXACTLY specs of the current width and height, then laying out at the current
     * bounds, keeps this view's size and place fixed while its children are re-measured and
     * repositioned. Each requestLayout posts one run, so several calls queue several passes.
     */
    private final Runnable measureAndLayout =
            new Runnable() {
                @Override
                public void run() {
                    measure(
                            MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
                    layout(getLeft(), getTop(), getRight(), getBottom());
                }
            };

    @Override
    public void requestLayout() {
        super.requestLayout();

        // Re-measure and lay out the view with its current bounds once the request has been posted.
        post(measureAndLayout);
    }
}
