package com.actionbarsherlock.internal.dialog;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrixColorFilter;

public class ColorUtils {
    /**
     * Filter that paints every pixel with the RGB of the given color and keeps its alpha.
     */
    public static ColorFilter getColorFilter(int color) {
        int red = (color & 0xFF0000) / 0xFFFF;
        int green = (color & 0xFF00) / 0xFF;
        int blue = color & 0xFF;
        // Each row zeroes the source channels and keeps only its fifth-column offset, so RGB
        // becomes constant, while the last row copies the source alpha.
        float[] matrix = new float[]{0, 0, 0, 0, red
                , 0, 0, 0, 0, green
                , 0, 0, 0, 0, blue
                , 0, 0, 0, 1, 0};
        return new ColorMatrixColorFilter(matrix);
    }

}
