/*
 * Spaces RecyclerView grid items so the gaps between columns are equal and every row after the
 * first gets a top gap.
 */
package com.galsaza.view.pagesmsccontent.easylink.ble_link_3.jblone;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridItemDecoration extends RecyclerView.ItemDecoration {
	private int spanCount;
	private int space;

	public GridItemDecoration(int spanCount, int space){
		this.spanCount=spanCount;
		this.space=space;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		super.getItemOffsets(outRect, view, parent, state);
		int pos=parent.getChildAdapterPosition(view);
		int column=pos%spanCount;
		// With spanCount 3 and space 30: column 0 gets left 0 and right 20, column 1 gets 10 and
		// 10, column 2 gets 20 and 0, so every item gives up 20 of its width.
		outRect.left=space*column/spanCount;
		outRect.right=space-(column+1)*space/spanCount;
		if (pos>=spanCount) {
			outRect.top=space;
		}
	}
}
