/*
 * Fills reusable rows with a cover, title, artist and hi-res badge for similar albums, optionally
 * showing only the first maxCount entries. Only entries of type QobuzNewReleasesItem get their
 * text and image filled. Their covers go through the inherited displayImage together with the
 * owning fragment. The list and the cap are plain fields that callers replace through the setters.
 */
package com.galsaza.adapter.qobuz;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galsaza.R;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.newrelease.QobuzNewReleasesItem;

import config.GlobalUIConfig;

import java.util.ArrayList;
import java.util.List;

public class NewReleaseDetailSimilarAlbumAdapter extends QobuzBaseAdapter {
    private Context mContext = null;
    private int maxCount = 0;
    private List<QobuzBaseItem> mCurrList = new ArrayList<>();
    /**
     * Handed to displayImage with each cover image.
     */
    private Fragment fragment;

    public NewReleaseDetailSimilarAlbumAdapter(Context context, Fragment frag) {
        this.mContext = context;
        this.fragment = frag;
    }

    public int getCount() {
        // A positive maxCount caps the row count: maxCount 5 with 8 entries yields 5 rows,
        // maxCount 0 yields all 8, and a null list yields 0. Positions passed to getView stay
        // below this count, which keeps the get call below in range.
        return this.maxCount > 0 ? (this.mCurrList != null ? (this.mCurrList.size() > this.maxCount ? this.maxCount : this.mCurrList.size()) : 0) : (this.mCurrList != null ? this.mCurrList.size() : 0);
    }

    public Object getItem(int position) {
        return Integer.valueOf(position);
    }

    public long getItemId(int position) {
        return (long)position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        // Read before the row is prepared; the position is below getCount, so it lies inside the
        // list.
        final QobuzBaseItem item = this.mCurrList.get(position);
        HolderView holderView;
        View view = null;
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

        // Colors are reapplied on every bind before the type check, so every row gets them even
        // when the entry is not a new-release item.
        holderView.vTitle.setTextColor(GlobalUIConfig.color_normal);
        holderView.vDescription.setTextColor(GlobalUIConfig.color_gray);
        if(item instanceof QobuzNewReleasesItem) {
            final QobuzNewReleasesItem releaseItem = (QobuzNewReleasesItem)item;
            holderView.vTitle.setText(releaseItem.title);
            holderView.vDescription.setText(releaseItem.artist_name);
            // Setting the visibility in both branches clears a badge left on a recycled row.
            if(releaseItem.hires) {
                holderView.vHiRes.setVisibility(View.VISIBLE);
            } else {
                holderView.vHiRes.setVisibility(View.GONE);
            }

            this.displayImage(this.fragment, holderView.vIcon, releaseItem.image_large);
        }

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
