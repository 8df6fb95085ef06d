package com.galsaza.view.custom_view;

import android.content.Context;
import android.widget.Scroller;

/**
 * A Scroller for page switches.
 */
public class FixedSpeedScroller extends Scroller {

	public FixedSpeedScroller(Context context) {
		super(context);
	}
}
