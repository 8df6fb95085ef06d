package com.galsaza.view.pagesmsccontent.musicttpod;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

/**
 * Shows a large picture resource (banner, background, default cover) in an image view, decoded at
 * no more than the size the view (or the screen) needs, so big pictures take little memory.
 */
public class BigPictureLoader {

    /**
     * A null context reads the resource through the view's own context. A resource that is no
     * bitmap (e.g. a shape) is set as it is.
     */
    public static void loadImage(ImageView target, Context context, int resId) {
        if (target == null) {
            return;
        }
        Context ctx = context != null ? context : target.getContext();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(ctx.getResources(), resId, options);
        int width = target.getWidth() > 0 ? target.getWidth() : ctx.getResources().getDisplayMetrics().widthPixels;
        int sample = 1;
        while (options.outWidth / (sample * 2) >= width) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeResource(ctx.getResources(), resId, options);
        if (bitmap != null) {
            target.setImageBitmap(bitmap);
        } else {
            target.setImageResource(resId);
        }
    }
}
