package com.galsaza.view.custom_view.scrollpicker.util;

import android.content.res.Resources;

/**
 * Screen unit conversions of the scroll pickers.
 */
public class ScreenUtil {

	public static int dpToPx(int dp) {
		return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
	}
}
