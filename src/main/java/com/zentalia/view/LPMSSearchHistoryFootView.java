package com.zentalia.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.galsaza.R;
import com.zentalia.app.LPMSConfig;

/**
 * The last row of the search history list; a tap on it clears the history.
 */
public class LPMSSearchHistoryFootView extends TextView {

    public LPMSSearchHistoryFootView(Context context) {
        super(context);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setPadding(pad, pad, pad, pad);
        setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
        setText(LPMSConfig.getSafeString(R.string.newtuneIn_Remove_all_history));
    }
}
