/*
 * A ScrollView that leaves touches to one chosen child. When an event's raw screen point lies
 * strictly inside that view's on-screen bounds, it declines to intercept so the child can handle
 * the gesture; otherwise normal ScrollView interception applies. setListView picks the child, and
 * with none set it behaves as a plain ScrollView.
 */
package com.galsaza.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * 触摸点落在listView范围内时不拦截事件的ScrollView
 *
 */
public class MyScrollView extends ScrollView {
    private View listView;// 内容
    private final String TAG = "MyScrollView";

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // touch的位置在listView范围内时，ScrollView不拦截，交给listView处理
        if (listView != null && checkArea(listView, ev)) {
            return false;// 不拦截
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * 判断该view的范围里否包含点，包含true,不包含false
     *
     * @param view 要判断的View
     * @param ev   事件
     * @return 包含true否则false
     */
    private boolean checkArea(View view, MotionEvent ev) {
        // Raw coordinates and getLocationOnScreen are both in screen space, so they compare
        // directly. Example: a view at (0,200) with size 100x300 contains a touch at (50,250) but
        // not one exactly at y=200, because the edges are excluded.
        float x = ev.getRawX();
        float y = ev.getRawY();
        int[] loc = new int[2];
        view.getLocationOnScreen(loc);
        return loc[0] < x && x < loc[0] + view.getWidth() && loc[1] < y && y < loc[1] + view.getHeight();
    }

    public View getListView() {
        return listView;
    }

    public void setListView(View listView) {
        this.listView = listView;
    }
}
