/*
 * Stand-in for king CircleProgressView (com.king.view.circleprogressview, not served): the app only
 * places it in a layout, so it is a plain view.
 */
package com.king.view.circleprogressview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressView extends View {

    public CircleProgressView(Context context) {
        super(context);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
