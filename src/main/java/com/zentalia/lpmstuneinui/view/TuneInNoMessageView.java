package com.zentalia.lpmstuneinui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.zentalia.lpmstuneinui.R;

/**
 * The row the TuneIn search shows when a search found nothing.
 */
public class TuneInNoMessageView extends LinearLayout {

    public TuneInNoMessageView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_lp_tunein_search_no_msg, this, true);
    }
}
