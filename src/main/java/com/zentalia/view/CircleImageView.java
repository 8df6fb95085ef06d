package com.zentalia.view;

import android.content.Context;
import android.util.AttributeSet;

import com.views.view.images.roundimage.RoundImageView;

/**
 * An ImageView cut to a circle, e.g. for artist pictures.
 */
public class CircleImageView extends RoundImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
