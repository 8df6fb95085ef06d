package com.swipemenulistview;

import android.widget.BaseAdapter;

/**
 * An adapter of a SwipeMenuListView; it says which rows may be swiped open.
 */
public abstract class BaseSwipListAdapter extends BaseAdapter {

    public boolean getSwipEnableByPosition(int position) {
        return true;
    }
}
