package com.zentalia.lpmstuneinui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.zentalia.lpmstuneinui.R;

/**
 * The head of a TuneIn profile: icon, title, favourite and play buttons, location, description
 * and the more/less part with the properties and share rows; the detail page fills it.
 */
public class DetailHeadView extends LinearLayout {

    public DetailHeadView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_lp_tunein_detail_head, this, true);
    }
}
