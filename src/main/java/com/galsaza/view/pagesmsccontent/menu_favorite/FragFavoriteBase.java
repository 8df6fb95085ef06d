/*
 * Base for favorites fragments. It adds the fragment to the shared album metadata updater in
 * onCreate and removes it in onDestroy, so notifications reach subclasses only between those
 * lifecycle calls. Its click hooks do nothing until a subclass overrides them.
 */
package com.galsaza.view.pagesmsccontent.menu_favorite;

import android.os.Bundle;

import com.zentalia.lpmsdbkit.bean.ContentBean;
import com.galsaza.model.albuminfo.AlbumMetadataUpdater;
import com.galsaza.view.pagesmsccontent.LoadingFragment;

import java.util.List;

public class FragFavoriteBase extends LoadingFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AlbumMetadataUpdater.me().addObserver(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AlbumMetadataUpdater.me().deleteObserver(this);
    }

    /**
     * Empty hooks that subclasses override to handle item taps, the more menu, and song taps with
     * their list position and directory title.
     */
    protected void clickFavoriteItem(ContentBean o) {}

    protected void clickItemMore(ContentBean o){}
    protected void clickSongFavoriteItem(List<ContentBean> songList, int pos, String dirTitle){}

}
