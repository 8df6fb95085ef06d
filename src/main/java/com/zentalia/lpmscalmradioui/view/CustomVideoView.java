package com.zentalia.lpmscalmradioui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The calm radio play page's background video: the full-size video view of the custom views.
 */
public class CustomVideoView extends com.galsaza.view.custom_view.CustomVideoView {

    public CustomVideoView(Context context) {
        super(context);
    }

    public CustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
