/*
 * Shows playlists as rows with a cover, name, owner line, track count and total duration, and
 * reports row taps by position to a single listener. Entries that are not QobuzPlaylistItem leave
 * the row as it was handed in, so the list may mix types without a cast failing. The count and
 * duration labels get tinted icons from the skin resources. Covers are loaded through the
 * inherited displayImage with the owning fragment.
 */
package com.galsaza.adapter.qobuz;

import android.content.Context;
import android.graphics.drawable.Drawable;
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
import com.galsaza.model.qobuz.QobuzPlaylistItem;
import com.galsaza.utils.StringUtils;
import com.galsaza.utils.Time2StringFormat;

import java.util.ArrayList;
import java.util.List;

public class QobuzAddPlaylistAdapter extends QobuzBaseAdapter {
    private Context mContext;
    private List<QobuzBaseItem> mCurrList = new ArrayList<>();
    /**
     * Read only when a row is tapped, so it may be set after the rows are bound; while it is null,
     * taps do nothing.
     */
    private IOnItemClickedListener onItemClickedListener = null;
    private Fragment fragment;

    public QobuzAddPlaylistAdapter(Context context, Fragment frag) {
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
            view = LayoutInflater.from(this.mContext).inflate(R.layout.item_qobuz_addplaylist, null);
            holderView.vIcon = (ImageView)view.findViewById(R.id.vicon1);
            holderView.vTxt1 = (TextView)view.findViewById(R.id.vtxt1);
            holderView.vTxt2 = (TextView)view.findViewById(R.id.vtxt2);
            holderView.vTxt3 = (TextView)view.findViewById(R.id.vtxt3);
            holderView.vTxt4 = (TextView)view.findViewById(R.id.vtxt4);
            holderView.contentView = view;
            view.setTag(holderView);
        } else {
            view = convertView;
            holderView = (HolderView)convertView.getTag();
        }

        QobuzBaseItem item = this.mCurrList.get(position);
        // The view is returned unchanged: a fresh row stays empty, and a recycled row keeps
        // whatever it showed before, including its click listener.
        if(!(item instanceof QobuzPlaylistItem)) {
            return view;
        } else {
            QobuzPlaylistItem playlistItem = (QobuzPlaylistItem)item;
            // Only the first element of image_large is used as the cover.
            this.displayImage(this.fragment, holderView.vIcon, playlistItem.image_large[0]);
            holderView.vTxt1.setText(playlistItem.name);
            holderView.vTxt1.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
            // The owner line is owner_name prefixed with "By ".
            holderView.vTxt2.setText("By " + playlistItem.owner_name);
            holderView.vTxt2.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_subtitle));
            // An empty track count is shown as "0" rather than left blank.
            holderView.vTxt3.setText(StringUtils.isEmpty(playlistItem.tracks_count)?"0":playlistItem.tracks_count);
            holderView.vTxt3.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_subtitle));
            // A zero duration shows an empty label, and any other value is converted by
            // Time2StringFormat.ss2HhMMFormat. The text is set in both cases, so a recycled row
            // loses the old duration.
            if(playlistItem.getDuration() != 0L) {
                holderView.vTxt4.setText(Time2StringFormat.ss2HhMMFormat(playlistItem.getDuration() ));
            } else {
                holderView.vTxt4.setText("");
            }

            holderView.vTxt4.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_subtitle));

            // The icon is tinted with the main title color and attached only when the lookup
            // returns one. setCompoundDrawables places a drawable by its own bounds.
            Drawable timeIcon = SkinResourcesUtils.getSingleTintDrawable("sourcemanage_qobuz_015_default", LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
            if (timeIcon != null) {
                holderView.vTxt3.setCompoundDrawables(timeIcon, null, null, null);
            }

            Drawable durationIcon = SkinResourcesUtils.getSingleTintDrawable("sourcemanage_qobuz_016_default", LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
            if (durationIcon != null) {
                holderView.vTxt4.setCompoundDrawables(durationIcon, null, null, null);
            }

            // Rebound every time so the captured position matches the playlist now shown.
            holderView.contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onItemClickedListener != null) {
                        onItemClickedListener.onItemClicked(position);
                    }

                }
            });
            return view;
        }
    }

    /**
     * Caches the row's child views in the view tag so a recycled row skips the findViewById
     * lookups.
     */
    public class HolderView {
        public View contentView = null;
        public ImageView vIcon = null;
        public TextView vTxt1 = null;
        public TextView vTxt2 = null;
        public TextView vTxt3 = null;
        public TextView vTxt4 = null;
    }

    public List<QobuzBaseItem> getCurrList() {
        return mCurrList;
    }

    public void setCurrList(List<QobuzBaseItem> list) {
        this.mCurrList = list;
    }

    public void setOnItemClickedListener(IOnItemClickedListener listener) {
        this.onItemClickedListener = listener;
    }

    public interface IOnItemClickedListener {
        void onItemClicked(int position);
    }
}
