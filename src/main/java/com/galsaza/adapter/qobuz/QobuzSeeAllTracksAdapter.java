/*
 * Shows track search results as list rows. Each inflated row keeps a HolderView in its tag, so
 * recycled rows can be rebound without new lookups. getView casts the item at a position to
 * SearchTracksItem and fills in the title and an "artist · album" subtitle. It also shows or
 * removes the hi-res badge, loads the album art, and colors the title differently when
 * isPlayingTrack reports the track as playing while a current device exists. Row taps and taps on
 * the more button go to two separate callbacks, each given the row position. getCurrentItem is a
 * bounds-checked way to read an item back.
 */
package com.galsaza.adapter.qobuz;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zentalia.app.LPMSConfig;
import com.galsaza.R;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.search.SearchTracksItem;

import java.util.ArrayList;
import java.util.List;

public class QobuzSeeAllTracksAdapter extends QobuzBaseAdapter {

    /**
     * Caches the child views of one row, including the more button and hi-res badge, for reuse
     * when the row is recycled.
     */
    public class HolderView {
        public ImageView vIcon;
        public ImageView vMore;
        public View vcontentView = null;
        public TextView vTxt1 = null;
        public TextView vTxt2 = null;
        public TextView vTxt3 = null;
        public TextView vTxt4 = null;
        public TextView vTxt5 = null;
        public ImageView vHi_Res;
    }

    private Context mContext = null;
    /**
     * The wildcard type accepts a list of any QobuzBaseItem subtype, but getView still requires
     * each element to be a SearchTracksItem.
     */
    private List<? extends QobuzBaseItem> mCurrList = new ArrayList<>();

    private Fragment fragment;

    public QobuzSeeAllTracksAdapter(Context c, Fragment frag) {
        mContext = c;
        fragment = frag;
    }

    public List<? extends QobuzBaseItem> getCurrList() {
        return mCurrList;
    }

    /**
     * Stores the caller's reference as is; null makes getCount return 0 and getCurrentItem return
     * null.
     */
    public void setCurrList(List<? extends QobuzBaseItem> list) {
        mCurrList = list;
    }

    @Override
    public int getCount() {
        return mCurrList == null ? 0 : mCurrList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the autoboxed position, not the track, so callers read tracks through
        // getCurrentItem or getCurrList.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns null when the list is null or pos is at least its size, for example size 3 and pos
     * 3; pos must not be negative, because get(-1) throws.
     */
    public QobuzBaseItem getCurrentItem(int pos) {
        return mCurrList != null && mCurrList.size() > pos ? mCurrList.get(pos) : null;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HolderView holderView = null;
        View rowView = convertView;

        // Inflates and looks up the children only when there is no view to recycle; otherwise the
        // holder is read back from the tag.
        if (rowView == null) {
            holderView = new HolderView();

            rowView = LayoutInflater.from(mContext).inflate(R.layout.item_qobuz_search_tracks, null);
            holderView.vcontentView = rowView;

            holderView.vIcon = rowView.findViewById(R.id.vicon);
            holderView.vTxt1 = rowView.findViewById(R.id.vtxt1);
            holderView.vTxt2 = rowView.findViewById(R.id.vtxt2);
            holderView.vTxt3 = rowView.findViewById(R.id.vtxt3);
            holderView.vTxt4 = rowView.findViewById(R.id.vtxt4);
            holderView.vTxt5 = rowView.findViewById(R.id.vtxt5);
            holderView.vMore = rowView.findViewById(R.id.vmore);
            holderView.vHi_Res = rowView.findViewById(R.id.hi_res);

            rowView.setTag(holderView);

        } else {
            holderView = (HolderView) rowView.getTag();
        }

        QobuzBaseItem baseItem = mCurrList.get(position);
        // The cast throws if the element at this position is not a SearchTracksItem.
        SearchTracksItem item = (SearchTracksItem) baseItem;

        // Sets the default title color first so the playing-track check below only has to override
        // it.
        holderView.vTxt1.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
        holderView.vTxt1.setText(item.title);
        holderView.vTxt2.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_subtitle));

        // Uses album_artist_name joined to album_title when the artist is non-empty, so artist "A"
        // with album "B" gives "A · B"; an empty or null artist gives just "B".
        String txt2 = item.album_artist_name;
        if (TextUtils.isEmpty(txt2))
            txt2 = item.album_title;
        else
            txt2 = item.album_artist_name + " · " + item.album_title;
        holderView.vTxt2.setText(txt2);

        // GONE removes the badge from layout, so rows without hi-res take no space for it.
        if (item.hires)
            holderView.vHi_Res.setVisibility(View.VISIBLE);
        else
            holderView.vHi_Res.setVisibility(View.GONE);

        displayImage(fragment, holderView.vIcon, item.album_image_large);

        // The highlight is only evaluated when a current device exists; with none, the title keeps
        // the default color set above.
        if (ZentaliaApplication.me.CurrentDevice != null) {
            int color = mContext.getColor(R.color.song_title_fg);
            // The playing track gets song_title_fg from the activity context, and every other
            // track is reset to the main title color so a recycled row does not stay highlighted.
            if (isPlayingTrack(item)) {
                holderView.vTxt1.setTextColor(color);
            } else {
                holderView.vTxt1.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
            }
        }

        // The more icon is reset on every bind.
        holderView.vMore.setImageResource(R.drawable.select_lpms_item_more);
        // The more button has its own listener, so a tap on it reports to moreListener, not to the
        // row listener.
        holderView.vMore.setOnClickListener(v -> {
            if (moreListener != null) {
                moreListener.onMoreClickedOpt(position);
            }
        });

        // Replaced on each bind so a tap reports this row's current position; nothing happens
        // until setOnItemClickListener is called.
        holderView.vcontentView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position);
            }
        });

        return rowView;
    }

    public interface IOnItemClickedListenerImp {
        void onItemClick(int position);
    }

    IOnItemClickedListenerImp itemClickListener;

    public void setOnItemClickListener(IOnItemClickedListenerImp listener) {
        itemClickListener = listener;
    }

    /**
     * Receives the position of the row whose more button was tapped.
     */
    public interface IOnItemMoreClickedListenerImp {
        void onMoreClickedOpt(int position);
    }

    IOnItemMoreClickedListenerImp moreListener;

    public void setOnItemMoreClickedListener(IOnItemMoreClickedListenerImp listener) {
        moreListener = listener;
    }

}
