/*
 * Blurs a bitmap by running a box blur twice, horizontally then vertically each time, over an int
 * array of its pixels. doBlur reads the pixels, hands them to boxPass four times, alternating
 * between two arrays, and writes the result back. createBlurBitmap1 first shrinks the image
 * eightfold, so the blur costs far less and spreads further.
 */
package com.views.view.images;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blurs bitmaps for the blurred backgrounds behind the player pages.
 */
public class FastBlur {

    /**
     * Box-blurs the bitmap with the given radius in px, twice, which looks close to a gaussian.
     * canReuseInBitmap writes into the given bitmap when it is mutable; otherwise a copy is made.
     */
    public static Bitmap doBlur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
        if (sentBitmap == null) {
            return null;
        }
        // When reuse is not allowed or the bitmap is immutable, a mutable ARGB_8888 copy is
        // blurred instead, and the caller's bitmap is left as it was.
        Bitmap bitmap = canReuseInBitmap && sentBitmap.isMutable()
                ? sentBitmap : sentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        // A radius below 1 returns the bitmap, possibly the copy, unblurred; a failed copy returns
        // null.
        if (radius < 1 || bitmap == null) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pix = new int[w * h];
        int[] tmp = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        // Each pass blurs rows from pix into tmp, then columns from tmp back into pix, so pix
        // holds the result after the loop.
        for (int pass = 0; pass < 2; pass++) {
            boxPass(pix, tmp, w, h, radius, true);
            boxPass(tmp, pix, w, h, radius, false);
        }
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    private static void boxPass(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            long a = 0, red = 0, g = 0, b = 0;
            int count = 0;
            // Primes the running sums for position 0: the window spans -r..r with indexes clamped
            // to the line, so the edge pixel counts r+1 times. count is always 2r+1, e.g. 17 for
            // radius 8.
            for (int i = -r; i <= r; i++) {
                int p = in[index(line, Math.min(Math.max(i, 0), len - 1), w, horizontal)];
                a += p >>> 24; red += (p >> 16) & 0xFF; g += (p >> 8) & 0xFF; b += p & 0xFF;
                count++;
            }
            for (int i = 0; i < len; i++) {
                out[index(line, i, w, horizontal)] = (int) (a / count) << 24 | (int) (red / count) << 16
                        | (int) (g / count) << 8 | (int) (b / count);
                // Slides the window one step: the pixel at i-r leaves and the one at i+r+1 enters,
                // both clamped to the line's ends.
                int pOut = in[index(line, Math.max(i - r, 0), w, horizontal)];
                int pIn = in[index(line, Math.min(i + r + 1, len - 1), w, horizontal)];
                a += (pIn >>> 24) - (pOut >>> 24);
                red += ((pIn >> 16) & 0xFF) - ((pOut >> 16) & 0xFF);
                g += ((pIn >> 8) & 0xFF) - ((pOut >> 8) & 0xFF);
                b += (pIn & 0xFF) - (pOut & 0xFF);
            }
        }
    }

    private static int index(int line, int pos, int w, boolean horizontal) {
        // A horizontal line is a row (line*w+pos); a vertical line is a column (pos*w+line). The
        // stride is w in both cases.
        return horizontal ? line * w + pos : pos * w + line;
    }

    /**
     * A strongly blurred, scaled-down copy for a page background.
     */
    public static Bitmap createBlurBitmap1(Bitmap bitmap, Context context) {
        if (bitmap == null) {
            return null;
        }
        int w = Math.max(1, bitmap.getWidth() / 8);
        int h = Math.max(1, bitmap.getHeight() / 8);
        Bitmap small = Bitmap.createScaledBitmap(bitmap, w, h, true);
        // createScaledBitmap can hand back the input itself when the size is unchanged, e.g. for a
        // 1x1 image; a copy is then blurred instead.
        return doBlur(small, 8, small != bitmap);
    }
}
