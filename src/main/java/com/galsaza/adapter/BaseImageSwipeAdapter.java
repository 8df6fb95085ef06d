package com.galsaza.adapter;

import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.quavorio.bar.app.R;

public abstract class BaseImageSwipeAdapter extends BaseSwipeAdapter {
    /**
     * Resolved from com.quavorio.bar.app.R, while BaseImageAdapter uses com.galsaza.R.
     */
    protected int getDefaultIconID() {
        return R.drawable.global_images;
    }
}
