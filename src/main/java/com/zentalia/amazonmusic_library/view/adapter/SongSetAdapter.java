package com.zentalia.amazonmusic_library.view.adapter;

import android.content.Context;

import com.zentalia.amazonmusic_library.R;

/**
 * A grid cell of song sets of a Prime Music list.
 */
public class SongSetAdapter extends NodeItemAdapter {

    public SongSetAdapter(Context context) {
        super(context);
    }

    @Override
    public int getFramid() {
        return R.layout.view_prime_node_set_item;
    }
}
