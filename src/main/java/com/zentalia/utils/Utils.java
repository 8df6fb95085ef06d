package com.zentalia.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class Utils {

    private Utils() {
        // Static helpers only; creating an instance, even through reflection, throws.
        throw new UnsupportedOperationException("u can't instantiate me...");
    }
    /**
     * Convert DP to pixel
     *
     * @param dp      dp to convert to pixel
     * @param mActivity Context used to read the display metrics
     * @return Pixel value of the inserted dp value
     */
    public static int dpToPixel(float dp, Context mActivity) {
        // The cast truncates: 10.5 dp at density 1.5 is 15.75, which gives 15 px.
        return (int) (dp * getDisplayDensity(mActivity));
    }

    private static float getDisplayDensity(Context mActivity) {
        DisplayMetrics metrics = mActivity.getResources().getDisplayMetrics();
        return metrics.density;
    }
}
