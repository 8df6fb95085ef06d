/*
 * A ListView that measures itself tall enough to hold all its rows.
 */
package com.galsaza.view.custom_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class ExpendListView extends ListView{

	public ExpendListView(Context context) {
		super(context);
	}

	public ExpendListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		try{
			setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
				// An AT_MOST height of Integer.MAX_VALUE >> 2 lets ListView measure every row; the
				// shift keeps the size within the 30 bits MeasureSpec leaves beside its mode bits.
				super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >>2,
                        View.MeasureSpec.AT_MOST));
		}catch(Exception e){
			e.printStackTrace();
		}
	}

}
