package com.zentalia.lpmstidalui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.zentalia.lpmstidalui.R;

/**
 * The play and preset buttons above the user's TIDAL tracks.
 */
public class TidalMyMusicTracksHeadView extends LinearLayout {

    public TidalMyMusicTracksHeadView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_new_tidal_my_music_tracks_head, this, true);
    }
}
