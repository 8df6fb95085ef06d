package com.zentalia.lpmstuneinui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.zentalia.lpmstuneinui.R;

/**
 * The hint the TuneIn search shows before anything was searched.
 */
public class TuneInSearchTipsView extends LinearLayout {

    public TuneInSearchTipsView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_lp_tunein_search_tips, this, true);
    }
}
