package com.zentalia.callback;

/**
 * 列表更多操作点击事件的回调
 */
public interface LPMSMoreItemClickListener {

    /**
     * 从source添加到喜爱的时候的回调
     */
    void onAddToSourceFavoritesClicked();

    /**
     * 添加到source歌单的时候的回调
     */
    void onAddToSourcePlaylistClicked();
}
