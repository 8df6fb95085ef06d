package com.zentalia.lpmsamazonmusicui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.zentalia.lpmsamazonmusicui.R;

/**
 * The head of an Amazon Music detail list: cover, title, subtitle, source logo and the play,
 * more and follow buttons.
 */
public class AMDetailHeadView extends LinearLayout {

    public AMDetailHeadView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_amazon_music_detail_head, this, true);
    }
}
