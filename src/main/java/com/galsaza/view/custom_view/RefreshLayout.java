/*
 * Pull-to-refresh container in which isDrag forces the gesture off, and which checks a supplied
 * AbsListView's scroll position itself instead of relying on the default check.
 */
package com.galsaza.view.custom_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class RefreshLayout extends SwipeRefreshLayout {
    private View view;
    public RefreshLayout(Context context) {
        super(context);
    }

    public RefreshLayout(Context context,AttributeSet attrs) {
        super(context,attrs);
    }
    public boolean isDrag = false;

    /**
     * Returning true tells SwipeRefreshLayout the content can still scroll up, so no refresh pull
     * starts. An empty list gives false; first visible item 0 with its top at -4 and padding 0
     * gives true.
     */
    @Override
    public boolean canChildScrollUp() {
        if(isDrag){
            return true;
        }

        if (view != null && view instanceof AbsListView) {
            AbsListView absListView = (AbsListView) view;
            return absListView.getChildCount() > 0 && (absListView.getFirstVisiblePosition() > 0 || absListView.getChildAt(0).getTop() < absListView.getPaddingTop());
        } else {
            return super.canChildScrollUp();
        }
    }


    public void setViewGroup(View viewGroup){
        this.view = viewGroup;
    }
}
