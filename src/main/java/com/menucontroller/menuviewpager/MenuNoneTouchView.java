package com.menucontroller.menuviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that pages only from code: swipes go to its pages, not to paging.
 */
public class MenuNoneTouchView extends ViewPager {

    public MenuNoneTouchView(Context context) {
        super(context);
    }

    public MenuNoneTouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
