/*
 * A text row with 12 dp padding on every side, aligned to the reading-start side, showing the
 * search history title.
 */
package com.zentalia.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.galsaza.R;
import com.zentalia.app.LPMSConfig;

/**
 * The title row above the search history list.
 */
public class LPMSSearchHistoryHeaderView extends TextView {

    public LPMSSearchHistoryHeaderView(Context context) {
        super(context);
        // Converts 12 dp to pixels; at density 2.0 that is 24 px.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setPadding(pad, pad, pad, pad);
        setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        setText(LPMSConfig.getSafeString(R.string.lpms_search_history));
    }
}
