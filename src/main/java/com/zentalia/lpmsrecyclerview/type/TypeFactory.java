package com.zentalia.lpmsrecyclerview.type;

import android.view.View;

import com.zentalia.lpmsrecyclerview.holder.BetterViewHolder;

/**
 * Maps a display type to a view type (the row's layout id) and makes the row holder for it.
 */
public interface TypeFactory {

    int type(String displayType);

    BetterViewHolder onCreateViewHolder(View itemView, int viewType);
}
