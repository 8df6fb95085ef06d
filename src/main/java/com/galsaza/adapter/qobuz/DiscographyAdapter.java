/*
 * Binds a list of album entries to reusable rows that show a cover, title, artist name and a
 * hi-res badge, optionally capped at a maximum row count. The host view calls getCount to size
 * itself and getView for each visible position. getView casts each entry to ArtistAlbumTracks, so
 * the list given to setCurrList must hold only that type. setMaxCount and setCurrList just replace
 * fields, so callers refresh the host view afterwards.
 */
package com.galsaza.adapter.qobuz;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentalia.app.LPMSConfig;
import com.zentalia.app.glide.XGlide;
import com.galsaza.R;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.artist.ArtistAlbumTracks;

import java.util.ArrayList;
import java.util.List;

public class DiscographyAdapter extends QobuzBaseAdapter {
    private Context mContext = null;
    private int maxCount = 0;
    private List<QobuzBaseItem> mCurrList = new ArrayList<>();

    public DiscographyAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * A positive maxCount caps the row count: with maxCount 4, a list of 10 gives 4 and a list of
     * 3 gives 3. With maxCount 0 or less the full size is used, and a null list gives 0 either
     * way.
     */
    public int getCount() {
        return this.maxCount > 0 ? (this.mCurrList != null ? (this.mCurrList.size() > this.maxCount ? this.maxCount : this.mCurrList.size()) : 0) : (this.mCurrList != null ? this.mCurrList.size() : 0);
    }

    /**
     * Returns the boxed position rather than the list entry; the entries themselves are reached
     * through getCurrList.
     */
    public Object getItem(int position) {
        return Integer.valueOf(position);
    }

    public long getItemId(int position) {
        return (long)position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        HolderView holderView;
        View view = null;
        // A row is inflated and its child views cached in the tag only when no recycled view is
        // offered; otherwise the holder stored on the recycled view is reused.
        if(convertView == null) {
            holderView = new HolderView();
            view = LayoutInflater.from(this.mContext).inflate(R.layout.item_qobuz_new_releases, null);

            holderView.vIcon = (ImageView)view.findViewById(R.id.vicon);
            holderView.vTitle = (TextView)view.findViewById(R.id.vtitle);
            holderView.vDescription = (TextView)view.findViewById(R.id.vdesc);
            holderView.vHiRes = (ImageView)view.findViewById(R.id.hi_res);
            view.setTag(holderView);
        } else {
            view = convertView;
            holderView = (HolderView)convertView.getTag();
        }

        ArtistAlbumTracks tracks = (ArtistAlbumTracks)this.mCurrList.get(position);
        holderView.vTitle.setText(tracks.title);
        holderView.vTitle.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
        holderView.vDescription.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_subtitle));
        holderView.vDescription.setText(tracks.artist_name);
        // Both branches set the visibility because a recycled row may still show the badge from
        // its previous entry.
        if(tracks.hires) {
            holderView.vHiRes.setVisibility(View.VISIBLE);
        } else {
            holderView.vHiRes.setVisibility(View.GONE);
        }

        XGlide.loadImage(holderView.vIcon, tracks.image_large, R.drawable.global_images);
        return view;
    }

    public class HolderView {
        public ImageView vIcon = null;
        public TextView vTitle = null;
        public TextView vDescription = null;
        public ImageView vSourceType = null;
        public ImageView vHiRes = null;
        public TextView vInfo1 = null;
        public TextView vInfo2 = null;
    }

    public List<QobuzBaseItem> getCurrList() {
        return mCurrList;
    }

    public void setCurrList(List<QobuzBaseItem> list) {
        this.mCurrList = list;
    }

    public void setMaxCount(int count) {
        this.maxCount = count;
    }
}
