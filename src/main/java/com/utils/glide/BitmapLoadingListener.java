/*
 * Callbacks for a finished bitmap load: the bitmap, or a failure.
 */
package com.utils.glide;

import android.graphics.Bitmap;

/**
 * Result of GlideMgtUtil.loadBitmap.
 */
public interface BitmapLoadingListener {

    void onSuccess(Bitmap bitmap);

    void onError();
}
