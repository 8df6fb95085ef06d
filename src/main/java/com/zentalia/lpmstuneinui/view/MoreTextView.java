package com.zentalia.lpmstuneinui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A description text that shows its first lines only; a tap shows all of it, the next tap folds
 * it again.
 */
public class MoreTextView extends TextView {

    private static final int FOLDED_LINES = 3;
    private boolean mUnfolded;

    public MoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(FOLDED_LINES);
        setOnClickListener(v -> {
            mUnfolded = !mUnfolded;
            setMaxLines(mUnfolded ? Integer.MAX_VALUE : FOLDED_LINES);
        });
    }
}
