/*
 * A ViewPager whose paging can be switched off entirely, or blocked in one horizontal direction.
 * isCanScroll gates both interception and the pager's own touch handling; when it is false, swipes
 * never page, but the event still goes to children. The direction flags are checked in
 * dispatchTouchEvent, which compares each move's x with the last accepted x. It swallows moves in
 * a blocked direction before anything below sees them. All three flags start true.
 */
package com.galsaza.view.custom_view.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ClassName:CustomViewPager
 * Description: 可禁止手动滑动的ViewPager
 */

public class CustomViewPager extends ViewPager {
    private boolean isCanScroll = true;
    private boolean isCanGoLeft = true;
    private boolean isCanGoRight = true;
    /**
     * Holds the x of the last accepted touch point, not the gesture start.
     */
    private float downX;
    
    public CustomViewPager(Context context) {
        super(context);
	}
	
	public CustomViewPager(Context context, AttributeSet set) {
        super(context, set);
	}

	@Override
	public void scrollTo(int x, int y) {
		super.scrollTo(x, y);
	}
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When scrolling is disabled, returning false leaves the event unconsumed by the pager.
        if (isCanScroll) {
            return super.onTouchEvent(ev);
		}
        return false;
    }
    
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch(ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            downX = ev.getX();
            break;
        case MotionEvent.ACTION_MOVE:
            // A positive delta (finger moved toward larger x) is governed by isCanGoLeft; a zero
            // or negative delta is governed by isCanGoRight.
            if(ev.getX() - downX > 0) {//向左边滑动
                if(!isCanGoLeft) {
                    // Returning true consumes the move so neither the pager nor its children see
                    // it. downX is left unchanged, so the delta keeps growing from the last
                    // accepted point.
                    return true;
                }
            } else {//向右边滑动
                if(!isCanGoRight) {
                    return true;
                }
            }
            // Updating on every accepted move makes each comparison a step-by-step direction
            // check.
            downX = ev.getX();
            break;
        }
        
        return super.dispatchTouchEvent(ev);
    }
	
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept = false;
        try {
            if (isCanScroll) {
                intercept = super.onInterceptTouchEvent(ev);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return intercept;
    }

    @Override
	public void setCurrentItem(int item, boolean smoothScroll) {
		super.setCurrentItem(item, smoothScroll);
	}
	
	@Override
	public void setCurrentItem(int item) {
		super.setCurrentItem(item);
	}
	
	public void setCanGoLeft(boolean isCanGoLeft) {
        this.isCanGoLeft = isCanGoLeft;
    }
	
	public void setCanGoRight(boolean isCanGoRight) {
        this.isCanGoRight = isCanGoRight;
    }
	
    public void setCanScroll(boolean isCanScroll) {
        this.isCanScroll = isCanScroll;
    }
}
