/*
 * Stand-in for cpiz BubbleView (com.cpiz.android.bubbleview, not served): a popup showing a bubble
 * view, dismissed by a touch outside or after the delay set by setCancelOnLater.
 */
package com.cpiz.android.bubbleview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class BubblePopupWindow extends PopupWindow {

    private long cancelDelayMillis;

    public BubblePopupWindow(View contentView, BubbleTextView bubbleView) {
        super(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
    }

    public void setCancelOnLater(long delayMillis) {
        cancelDelayMillis = delayMillis;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        if (cancelDelayMillis > 0) {
            getContentView().postDelayed(this::dismiss, cancelDelayMillis);
        }
    }
}
