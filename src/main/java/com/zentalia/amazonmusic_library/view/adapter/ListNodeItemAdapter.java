package com.zentalia.amazonmusic_library.view.adapter;

import android.content.Context;

import com.zentalia.amazonmusic_library.R;

/**
 * A row of folders and lists of the Prime Music tree.
 */
public class ListNodeItemAdapter extends NodeItemAdapter {

    public ListNodeItemAdapter(Context context) {
        super(context);
    }

    @Override
    public int getFramid() {
        return R.layout.view_prime_node_list_item;
    }
}
