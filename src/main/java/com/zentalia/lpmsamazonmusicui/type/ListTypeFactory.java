/*
 * Maps an item type string to a row layout and builds the view holder for it: "Gallery", in any
 * letter case, gets the song-set layout, and every other value, null included, gets the song-list
 * layout. Both layouts use the same holder class, bound to the fragment given at construction.
 */
package com.zentalia.lpmsamazonmusicui.type;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.zentalia.lpmsamazonmusicui.R;
import com.zentalia.lpmsamazonmusicui.holder.AMMainViewHolder;
import com.zentalia.lpmsrecyclerview.holder.BetterViewHolder;
import com.zentalia.lpmsrecyclerview.type.TypeFactory;

public class ListTypeFactory implements TypeFactory {
    private Fragment mFragment;

    public ListTypeFactory(Fragment fragment) {
        this.mFragment = fragment;
    }

    @Override
    public int type(String type) {
        if ("Gallery".equalsIgnoreCase(type)) {
            return R.layout.item_amazon_music_songset;
        }
        return R.layout.item_amazon_music_songlist;
    }

    @Override
    public BetterViewHolder onCreateViewHolder(View itemView, int viewType) {
        return new AMMainViewHolder(mFragment, itemView);
    }
}
