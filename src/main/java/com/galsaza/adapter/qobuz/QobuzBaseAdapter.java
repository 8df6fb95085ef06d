/*
 * Shared base for the Qobuz list adapters, giving each one image loader and a check for whether a
 * row's track is the one now playing on the current device.
 */
package com.galsaza.adapter.qobuz;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.zentalia.app.glide.XGlide;
import com.galsaza.R;
import com.galsaza.adapter.BaseImageAdapter;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.purchases.QobuzPurchasesTrackItem;
import com.galsaza.model.qobuz.search.SearchTracksItem;

public abstract class QobuzBaseAdapter extends BaseImageAdapter {

    protected int getImgOnLoading() {
        return R.drawable.global_images;
    }

    protected int getImgForEmptyUri() {
        return R.drawable.global_images;
    }

    protected int getImgOnFail() {
        return R.drawable.global_images;
    }

    /**
     * Loads the image through XGlide, passing QobuzBaseItem.defaultIconID as the default icon.
     */
    protected void displayImage(Fragment fragment, ImageView ivTrackIcon, String url) {
        XGlide.loadImage(ivTrackIcon, url, QobuzBaseItem.defaultIconID);
    }

    /**
     * Reads the playing song id only when the device, its extended info and its album info all
     * exist; otherwise the id stays empty. Only search-result and purchased track items are
     * compared by id, and any other item type returns false.
     */
    protected boolean isPlayingTrack(QobuzBaseItem item) {
        String currPlayingId = "";
        if (ZentaliaApplication.me.CurrentDevice != null &&
                ZentaliaApplication.me.CurrentDevice.devInfoExt != null &&
                ZentaliaApplication.me.CurrentDevice.devInfoExt.albumInfo != null) {
            currPlayingId = ZentaliaApplication.me.CurrentDevice.devInfoExt.albumInfo.getRealSongId();
        }

        if (item instanceof SearchTracksItem) {
            SearchTracksItem searchTracksItem = (SearchTracksItem) item;
            return TextUtils.equals(currPlayingId, searchTracksItem.id);
        } else if (item instanceof QobuzPurchasesTrackItem) {
            QobuzPurchasesTrackItem tracksItem = (QobuzPurchasesTrackItem) item;
            return TextUtils.equals(currPlayingId, tracksItem.id);
        }
        return false;
    }
}
