/*
 * Routes taps on Qobuz entries either to a screen or to playback. The first setOnItemClick
 * converts a queue's first item and opens a detail fragment for a playlist or a new release, or
 * else plays the queue. The second chooses the favorites or purchases fragment by comparing a
 * title with a string built from skin resources. Pages are pushed with
 * FragmentTabUtils.addFragment.
 */
package com.galsaza.action.lpmsdblib.bean.qobuz;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zentalia.app.LPMSConfig;
import com.zentalia.baseui.FragmentTabUtils;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.qobuz.QobuzPlaylistItem;
import com.galsaza.model.qobuz.newrelease.QobuzNewReleasesItem;
import com.galsaza.view.pagesmsccontent.qobuz.detail.FragQobuzDetail;
import com.galsaza.view.pagesmsccontent.qobuz.options.favorites.FragQobuzFavorites;
import com.galsaza.view.pagesmsccontent.qobuz.options.purchases.FragQobuzPurchases;

public class QobuzSourceUtil {
    private final String TAG = "QobuzSourceUtil";

    /**
     * Does nothing for a null or empty queue. Only item 0 is converted, and for type 1 or 2 a
     * converted object of the wrong class also leads to nothing. Any other type value, for example
     * 0, plays the whole queue under the given title.
     */
    public static void setOnItemClick(Fragment rootFragment, QobuzLPPlayMusicList qobuzLPPlayMusicList, String title, int type) {
        if (qobuzLPPlayMusicList != null && qobuzLPPlayMusicList.getList() != null && !qobuzLPPlayMusicList.getList().isEmpty()) {
            QobuzPlayItem item = qobuzLPPlayMusicList.getList().get(0);
            AlbumInfo convertItem = item.convertToAlbum();
            if (type == 1) { // playlist
                if (convertItem instanceof QobuzPlaylistItem) {
                    FragQobuzDetail fragQobuzDetail = new FragQobuzDetail();
                    fragQobuzDetail.setDetailItem((QobuzPlaylistItem) convertItem);
                    FragmentTabUtils.addFragment(rootFragment, fragQobuzDetail, true);
                }
            } else if (type == 2) {// newrelease
                if (convertItem instanceof QobuzNewReleasesItem) {
                    FragQobuzDetail fragQobuzDetail = new FragQobuzDetail();
                    fragQobuzDetail.setDetailItem((QobuzNewReleasesItem) convertItem);
                    FragmentTabUtils.addFragment(rootFragment, fragQobuzDetail, true);
                }
            } else {
                LPMSConfig.sLPMSHelper.play(rootFragment.getActivity(), qobuzLPPlayMusicList.toLPPLayMusicList(), title);
            }
        }
    }



    /**
     * Returns early for a null or empty title. The favorites label is the three resource strings
     * joined by single spaces, with the last two lower-cased; for "Qobuz", "Favorites" and
     * "Tracks" the match would be "Qobuz favorites tracks". Any other title opens purchases.
     */
    public static void setOnItemClick(Fragment rootFragment, String playTitle) {
        if (TextUtils.isEmpty(playTitle)) return;
        String myfavorite = SkinResourcesUtils.getString("qobuz_Qobuz") + " " + SkinResourcesUtils.getString("qobuz_Favorites").toLowerCase() + " " + SkinResourcesUtils.getString("qobuz_Tracks").toLowerCase();
        if (playTitle.equals(myfavorite)) {
            FragQobuzFavorites selectFragment = new FragQobuzFavorites();
            selectFragment.setFromRecentlyPlayed(true);
            FragmentTabUtils.addFragment(rootFragment, selectFragment, true);
        } else {
            FragQobuzPurchases selectFragment = new FragQobuzPurchases();
            selectFragment.setFromRecentlyPlayed(true);
            FragmentTabUtils.addFragment(rootFragment, selectFragment, true);
        }
    }

    /**
     * Replaces whatever is in the container with id res by vfrag, using the slide-in animations,
     * and adds the change to the back stack when vBack is true. commitAllowingStateLoss lets the
     * commit go through even after the activity's state has been saved.
     */
    private static void replaceFrag(FragmentActivity main, int res, Fragment vfrag, boolean vBack) {
        FragmentManager fm = main.getSupportFragmentManager();

        if (fm == null) {
            return;
        }

        FragmentTransaction tranBanner = fm.beginTransaction();

        tranBanner.setCustomAnimations(R.anim.frag_left_in, R.anim.frag_left_out);
        if (tranBanner == null) {
            return;
        }

        tranBanner = tranBanner.replace(res, vfrag);

        if (vBack) {
            tranBanner = tranBanner.addToBackStack(null);
        }

        tranBanner.commitAllowingStateLoss();

    }
}
