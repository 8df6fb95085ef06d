package com.galsaza.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Shows animated pictures.
 */
public class ImageLoadUtil {

    /**
     * Plays the GIF drawable in the view.
     */
    public static void loadGif(int resId, ImageView view) {
        if (view == null) {
            return;
        }
        Glide.with(view.getContext()).asGif().load(resId).into(view);
    }
}
