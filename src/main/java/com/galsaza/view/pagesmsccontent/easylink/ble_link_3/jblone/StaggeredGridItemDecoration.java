/*
 * Gives every RecyclerView item the same margin on all four sides by filling the offset rectangle
 * from one configured space value.
 */
package com.galsaza.view.pagesmsccontent.easylink.ble_link_3.jblone;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Description:瀑布流布局item间距
 */
public class StaggeredGridItemDecoration extends RecyclerView.ItemDecoration {
    // 分割线高度
    private int space;
    //列数
    private int spanCount;

    public StaggeredGridItemDecoration(int spanCount, int space) {
        this.spanCount = spanCount;
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Half the space on each side means two neighbouring items end up a full space apart,
        // while the list's outer edges get only half; integer division drops an odd remainder,
        // e.g. space 5 gives 2 per side and 4 between items.
        outRect.set(space / 2, space / 2, space / 2, space / 2);

    }
}
