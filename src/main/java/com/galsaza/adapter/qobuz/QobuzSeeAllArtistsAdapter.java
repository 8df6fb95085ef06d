/*
 * Supplies artist rows, each with a picture, a name and an album count line, and reports row taps
 * through a click callback with the position. Views are recycled through a holder kept in each
 * view's tag, and the list comes from setCurrList.
 */
package com.galsaza.adapter.qobuz;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zentalia.app.LPMSConfig;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.search.SearchArtistsItem;
import com.galsaza.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class QobuzSeeAllArtistsAdapter extends QobuzBaseAdapter {
    private Context mContext = null;
    /**
     * Holds the reference passed to setCurrList; a null list makes getCount return 0.
     */
    private List<QobuzBaseItem> mCurrList = new ArrayList<QobuzBaseItem>();
    IOnItemClickedListenerImp itemClickListener;
    private Fragment fragment = null;

    public QobuzSeeAllArtistsAdapter(Context context, Fragment frag) {
        mContext = context;
        fragment = frag;
    }

    @Override
    public int getCount() {
        return mCurrList == null ? 0 : mCurrList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed, not the artist item.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HolderView holder = null;
        if (convertView == null) {
            holder = new HolderView();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_qobuz_search_artist, null);
            holder.vcontentView = convertView;
            holder.vIcon = convertView.findViewById(R.id.vicon);
            holder.vTxt1 = convertView.findViewById(R.id.vtxt1);
            holder.vTxt2 = convertView.findViewById(R.id.vtxt2);
            convertView.setTag(holder);
        } else {
            holder = (HolderView) convertView.getTag();
        }

        // Every element must be a SearchArtistsItem for this cast.
        SearchArtistsItem search = (SearchArtistsItem) mCurrList.get(position);
        holder.vTxt1.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
        holder.vTxt1.setText(search.name);
        int tracks_count = 0;
        // tracks_count holds the parsed albums_count and stays 0 when StringUtils.isEmpty reports
        // it empty; text that is not a whole number makes parseInt throw NumberFormatException.
        if (!StringUtils.isEmpty(search.albums_count)) {
            tracks_count = Integer.parseInt(search.albums_count);
        }
        holder.vTxt2.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_subtitle));
        // Counts of 0 or 1 take the singular qobuz_album string and larger ones the plural
        // qobuz_Albums string, both lowercased: 1 gives 1 followed by the singular word, 5 gives 5
        // followed by the plural.
        holder.vTxt2.setText(tracks_count + " " + (tracks_count <= 1 ? SkinResourcesUtils.getString("qobuz_album").toLowerCase() : SkinResourcesUtils.getString("qobuz_Albums").toLowerCase()));
        displayImage(fragment, holder.vIcon, search.picture);

        // Replaced on each bind so a recycled view reports the position it now shows; a null
        // listener ignores the tap.
        holder.vcontentView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });

        return convertView;
    }

    public List<QobuzBaseItem> getCurrList() {
        return mCurrList;
    }

    public void setCurrList(List<QobuzBaseItem> sourcelist) {
        this.mCurrList = sourcelist;
    }

    public void setOnItemClickListener(IOnItemClickedListenerImp listener) {
        itemClickListener = listener;
    }

    public interface IOnItemClickedListenerImp {
        void onItemClick(int position);
    }

    /**
     * Caches the row's child views so findViewById runs only once per inflated view.
     */
    public class HolderView {
        public ImageView vIcon;

        public View vcontentView = null;

        public TextView vTxt1 = null;

        public TextView vTxt2 = null;
    }
}
