/*
 * A ProgressBar that adds no behaviour of its own: both constructors only pass their arguments on,
 * so it can be built from code or from a layout.
 */
package com.galsaza.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The round spinner of the loading button.
 */
public class CircularProgressBar extends ProgressBar {

    public CircularProgressBar(Context context) {
        super(context);
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
