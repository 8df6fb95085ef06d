package com.zentalia.lpmscalmradioui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.zentalia.lpmscalmradioui.R;

/**
 * The title row above the channels of a Calm Radio category.
 */
public class CalmRadioCategoriesTitleView extends LinearLayout {

    public CalmRadioCategoriesTitleView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_calm_radio_categories_title, this, true);
    }
}
