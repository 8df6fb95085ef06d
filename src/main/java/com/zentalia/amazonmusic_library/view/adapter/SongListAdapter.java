package com.zentalia.amazonmusic_library.view.adapter;

import android.content.Context;

import com.zentalia.amazonmusic_library.R;

/**
 * A row of songs of a Prime Music list.
 */
public class SongListAdapter extends NodeItemAdapter {

    public SongListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getFramid() {
        return R.layout.view_prime_node_list_item;
    }
}
