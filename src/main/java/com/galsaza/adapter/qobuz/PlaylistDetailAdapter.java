/*
 * Lists the tracks of a playlist with a cover, title, album artist name, availability label and a
 * more button. The track whose title matches what the current device reports as playing is
 * highlighted. Each entry is cast to PlaylistDetailItem, and covers go through the inherited
 * displayImage with the owning fragment. Taps on the row and on the more button are passed on by
 * position to listeners set through the setters, which are looked up at click time.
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
import com.galsaza.R;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.playlist.PlaylistDetailItem;

import java.util.ArrayList;
import java.util.List;

public class PlaylistDetailAdapter extends QobuzBaseAdapter {
    private Context mContext = null;
    private List<QobuzBaseItem> mCurrList = new ArrayList<>();
    private Fragment fragment;
    /**
     * Stays null until setOnItemClickListener is called; row taps are ignored while it is null.
     */
    IOnItemClickedListenerImp itemClickListener;
    IOnItemMoreClickedListenerImp moreListener;

    public PlaylistDetailAdapter(Context context, Fragment frag) {
        this.mContext = context;
        this.fragment = frag;
    }

    public int getCount() {
        return this.mCurrList == null ? 0 : this.mCurrList.size();
    }

    public Object getItem(int position) {
        return Integer.valueOf(position);
    }

    public long getItemId(int position) {
        return (long)position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        HolderView holderView;
        View view = null;
        if(convertView == null) {
            holderView = new HolderView();
            view = LayoutInflater.from(this.mContext).inflate(R.layout.item_playlist_detail, null);
            holderView.vIcon = (ImageView)view.findViewById(R.id.vicon);
            holderView.vTitle = (TextView)view.findViewById(R.id.vtxt1);
            holderView.vTxt2 = (TextView)view.findViewById(R.id.vtxt2);
            holderView.vMore = (ImageView)view.findViewById(R.id.vmore);
            // The row root is kept in the holder so the whole row can take a click listener.
            holderView.vExtract = (TextView)view.findViewById(R.id.vextract);
            holderView.contantView = view;
            view.setTag(holderView);
        } else {
            view = convertView;
            holderView = (HolderView)convertView.getTag();
        }

        PlaylistDetailItem item = (PlaylistDetailItem)this.mCurrList.get(position);
        // The color is set before the device check below, so rows keep the main title color when
        // no device is current.
        holderView.vTitle.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
        holderView.vTitle.setText(item.title);
        holderView.vTxt2.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_subtitle));
        holderView.vTxt2.setText(item.album_artist_name);
        // Displayability wins over streamability, so an item that is neither gets the unavailable
        // label. Items that are both hide the label and clear its text, so a recycled row shows
        // nothing stale.
        if(!item.displayable) {
            holderView.vExtract.setVisibility(View.VISIBLE);
            holderView.vExtract.setText("Unavailale");
        } else if(!item.streamable) {
            holderView.vExtract.setVisibility(View.VISIBLE);
            holderView.vExtract.setText("Extract");
        } else {
            holderView.vExtract.setVisibility(View.GONE);
            holderView.vExtract.setText("");
        }

        // Listeners are rebuilt on each bind because the row may be recycled for a different
        // position.
        holderView.contantView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }

            }
        });
        holderView.vMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(moreListener != null) {
                    moreListener.onMoreClickedOpt(position);
                }

            }
        });
        // The album's large image serves as the track cover.
        this.displayImage(this.fragment, holderView.vIcon, item.album_image_large);
        if(ZentaliaApplication.me.CurrentDevice != null) {
            DeviceInfoExt devInfoExt = ZentaliaApplication.me.CurrentDevice.devInfoExt;
            int normalColor = LPMSConfig.sResources.getColor(R.color.color_lpms_checked);
            // Only the trimmed titles are compared here, so "Intro " and "Intro" match, and every
            // row with that title is highlighted.
            if(devInfoExt != null && devInfoExt.albumInfo != null
                    && ((AlbumInfo)devInfoExt.albumInfo).title.trim().equals(item.title.trim())) {
                holderView.vTitle.setTextColor(normalColor);
            } else {
                holderView.vTitle.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
            }
        }

        return view;
    }

    /**
     * Caches the row's child views in the view tag so a recycled row skips the findViewById
     * lookups.
     */
    public class HolderView {
        public View contantView = null;
        public ImageView vIcon = null;
        public ImageView vMore = null;
        public TextView vTitle = null;
        public TextView vTxt2 = null;
        public TextView vExtract;
    }

    public List<QobuzBaseItem> getCurrList() {
        return mCurrList;
    }

    public void setCurrList(List<QobuzBaseItem> list) {
        // Stores the given list itself and does not refresh anything, so callers notify the host
        // view after changing it.
        this.mCurrList = list;
    }

    public void setOnItemClickListener(IOnItemClickedListenerImp listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemMoreClickedListener(IOnItemMoreClickedListenerImp listener) {
        this.moreListener = listener;
    }
    public interface IOnItemMoreClickedListenerImp {
        void onMoreClickedOpt(int position);
    }

    public interface IOnItemClickedListenerImp {
        void onItemClick(int position);
    }
}
