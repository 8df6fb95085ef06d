package com.zentalia.amazonmusic_library.model;

import com.zentalia.amazonmusic_library.bean.NodeInfo;

/**
 * The play data of a Prime Music node, or null when it has none.
 */
public interface OnGetPlayDataListener {

    void onSuccess(NodeInfo playInfo);
}
