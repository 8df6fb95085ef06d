/*
 * Binds track items to rows with a title, an artist and album line, a status label, a hi-res
 * badge, the genre, a cover and a "more" button. getView reuses rows through a HolderView tag and
 * casts each element to QobuzPurchasesTrackItem. When a current device exists, it highlights the
 * title if the inherited isPlayingTrack accepts the item. Two separate listeners receive the row
 * position, one for taps on the row and one for the more button. getCurrentItem gives
 * index-checked access to the list.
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

import com.galsaza.R;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.purchases.QobuzPurchasesTrackItem;

import config.GlobalUIConfig;

import java.util.ArrayList;
import java.util.List;

public class QobuzTracksAdapter extends QobuzBaseAdapter {

    private Context mContext = null;
    private List<QobuzBaseItem> mCurrList = new ArrayList<>();
    private Fragment fragment;

    /**
     * Called with the position when the body of a row is tapped.
     */
    public static interface IOnItemClickedListenerImp {
        public void onItemClick(int postion);
    }

    /**
     * Called with the position when a row's more button is tapped.
     */
    public static interface IOnItemMoreClickedListenerImp {
        public void onMoreClickedOpt(int postion);
    }

    public QobuzTracksAdapter(Context context, Fragment fragment) {
        mContext = context;
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return mCurrList == null ? 0 : mCurrList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    /**
     * Returns null when the list is null or the index is at or past its size. For example, with
     * size 3, index 3 gives null. Only the upper bound is checked here, so a negative index goes
     * to get unchanged.
     */
    public QobuzBaseItem getCurrentItem(int index) {
        if (mCurrList != null)
            if (mCurrList.size() > index)
                return mCurrList.get(index);
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HolderView holder = null;
        View rowView = convertView;
        // Inflates the row once and caches every child view in the holder so recycled rows reuse
        // them.
        if (rowView == null) {
            holder = new HolderView();
            rowView = LayoutInflater.from(mContext).inflate(R.layout.item_qobuz_search_tracks, null);

            holder.vcontentView = rowView;
            holder.vIcon = (ImageView) rowView.findViewById(R.id.vicon);
            holder.vTxt1 = (TextView) rowView.findViewById(R.id.vtxt1);
            holder.vTxt2 = (TextView) rowView.findViewById(R.id.vtxt2);
            holder.vTxt3 = (TextView) rowView.findViewById(R.id.vtxt3);
            holder.vTxt4 = (TextView) rowView.findViewById(R.id.vtxt4);
            holder.vTxt5 = (TextView) rowView.findViewById(R.id.vtxt5);
            holder.vMore = (ImageView) rowView.findViewById(R.id.vmore);
            holder.vHi_Res = (ImageView) rowView.findViewById(R.id.hi_res);

            rowView.setTag(holder);
        } else {
            holder = (HolderView) rowView.getTag();
        }

        // Every element must be a QobuzPurchasesTrackItem, or this cast throws ClassCastException.
        final QobuzPurchasesTrackItem item = (QobuzPurchasesTrackItem) mCurrList.get(position);
        holder.vTxt1.setText(item.title);
        holder.vTxt2.setTextColor(GlobalUIConfig.color_gray);
        // The second line reads "artist · album" joined with a middle dot; an empty artist name
        // leaves only the album title.
        String txt2 = item.album_artist_name;
        if (TextUtils.isEmpty(txt2)) txt2 = item.album_title;
        else txt2 += " \u00b7 " + item.album_title;
        holder.vTxt2.setText(txt2);

        // A non-displayable item takes precedence over a non-streamable one. When both flags are
        // true, the label is hidden and its text cleared, so a recycled row shows nothing left
        // over from its last item.
        if (item.displayable == false) {
            holder.vTxt3.setVisibility(View.VISIBLE);
            holder.vTxt3.setText("Unavailale");
        } else if (item.streamable == false) {
            holder.vTxt3.setVisibility(View.VISIBLE);
            holder.vTxt3.setText("Extract");
        } else {
            holder.vTxt3.setVisibility(View.GONE);
            holder.vTxt3.setText("");
        }

        // GONE collapses the badge's space here, unlike INVISIBLE.
        if (item.hires) {
            holder.vHi_Res.setVisibility(View.VISIBLE);
        } else {
            holder.vHi_Res.setVisibility(View.GONE);
        }
        holder.vTxt5.setText(item.album_genre_name);

        // The album cover goes through the base adapter together with the fragment given at
        // construction.
        displayImage(fragment, holder.vIcon, item.album_image_large);

        // Without a current device, the title colour is left as the layout or a previous bind set
        // it.
        if (ZentaliaApplication.me.CurrentDevice != null) {
            int colorId = mContext.getResources().getColor(R.color.song_title_fg);
            // The playing track gets the song_title_fg colour and every other track gets white.
            if (isPlayingTrack(item)) {
                holder.vTxt1.setTextColor(colorId);
            } else {
                holder.vTxt1.setTextColor(mContext.getResources().getColor(R.color.white));
            }
        }

        // Both click listeners are reset on every bind so they capture the row's current position.
        holder.vMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moreListener != null) {
                    moreListener.onMoreClickedOpt(position);
                }
            }
        });

        holder.vcontentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });

        return rowView;
    }

    public class HolderView {
        public View vcontentView = null;
        public ImageView vIcon = null, vMore = null, vHi_Res = null;
        public TextView vTxt1 = null, vTxt2 = null, vTxt3 = null, vTxt4 = null, vTxt5 = null;
    }

    /**
     * Null until set; row taps are ignored meanwhile.
     */
    IOnItemClickedListenerImp itemClickListener;

    public void setOnItemClickListener(IOnItemClickedListenerImp listener) {
        itemClickListener = listener;
    }

    /**
     * Null until set; taps on the more button are ignored meanwhile.
     */
    IOnItemMoreClickedListenerImp moreListener;

    public void setOnItemMoreClickedListener(IOnItemMoreClickedListenerImp listener) {
        moreListener = listener;
    }

    public List<QobuzBaseItem> getCurrList() {
        return mCurrList;
    }

    public void setCurrList(List<QobuzBaseItem> currList) {
        mCurrList = currList;
    }
}
