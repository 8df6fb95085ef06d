package com.zentalia.lpmstidalui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.zentalia.lpmstidalui.R;

/**
 * The "create new playlist" row above the user's TIDAL playlists.
 */
public class TidalCreatePlaylistView extends LinearLayout {

    public TidalCreatePlaylistView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_new_tidal_create_playlist, this, true);
    }
}
