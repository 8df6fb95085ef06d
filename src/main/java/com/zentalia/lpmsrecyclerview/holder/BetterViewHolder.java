package com.zentalia.lpmsrecyclerview.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

/**
 * A row of the music-service lists; it shows its part of the given list at the given position.
 */
public abstract class BetterViewHolder extends RecyclerView.ViewHolder {

    public BetterViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bindItem(LPPlayMusicList musicList, int position);
}
