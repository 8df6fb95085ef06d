/*
 * Turns a list of items into grid cells whose layout and text depend on a track-type string fixed
 * in the constructor, and caps the number of cells at a limit. For "playlists" a cell uses the
 * main layout, a track-count description and icon 014. Every other type uses the square cell, the
 * artist as description and icon 013. getCount applies the limit, getView binds each cell and
 * loads its cover art with Glide, and a tap passes the cell's position to IOnItemClickedListener.
 */
package com.galsaza.adapter.tidal;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.SkinResourcesUtils;
import com.utils.glide.GlideMgtUtil;
import com.utils.glide.ImageLoadConfig;
import com.galsaza.R;
import com.galsaza.adapter.ImageLoader_BaseAdapter;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.tidal.TiDalTracksBaseItem;

import config.GlobalUIConfig;

import java.util.ArrayList;
import java.util.List;

import org.teleal.cling.model.ModelUtil;

public class TiDalWhatsNewGridViewAdapter extends ImageLoader_BaseAdapter {
    /**
     * Package-private and possibly null; while it is null, taps do nothing.
     */
    IOnItemClickedListener mListener;
    private Context context = null;
    private List<TiDalTracksBaseItem> mCurrList = new ArrayList<>();
    /**
     * -1 means no cap; any other value is the most cells shown.
     */
    private int mLimit;
    private Resources mResources = null;
    /**
     * getView calls equals on this value, so it must not be null.
     */
    private String mTrackType;

    static class HolderView {
        View vcontenterView;
        public ImageView vicon = null;
        public TextView vdescription = null;
        public TextView vtitle = null;

        HolderView() {
        }
    }

    public interface IOnItemClickedListener {
        void onItemClicked(int i);
    }

    public List<TiDalTracksBaseItem> getCurrList() {
        return this.mCurrList;
    }

    public void setCurrList(List<TiDalTracksBaseItem> currList) {
        this.mCurrList = currList;
    }

    public void setInitShow(boolean initShow) {
    }

    /**
     * Resources come from the application singleton rather than from ctx.
     */
    public TiDalWhatsNewGridViewAdapter(Context ctx, String trackType, int limit) {
        this.context = ctx;
        this.mTrackType = trackType;
        this.mLimit = limit;
        this.mResources = ZentaliaApplication.me.getResources();
    }

    /**
     * For example, with a limit of 6 a list of 10 items shows 6 cells and a list of 4 shows 4;
     * with -1, all 10 are shown.
     */
    public int getCount() {
        if (this.mLimit == -1) {
            return this.mCurrList != null ? this.mCurrList.size() : 0;
        } else if (this.mCurrList == null) {
            return 0;
        } else if (this.mCurrList.size() >= this.mLimit) {
            return this.mLimit;
        } else {
            return this.mCurrList.size();
        }
    }

    public Object getItem(int index) {
        return Integer.valueOf(index);
    }

    public long getItemId(int index) {
        return (long) index;
    }

    public View getView(final int index, View view, ViewGroup parent) {
        HolderView holder;
        if (view == null) {
            holder = new HolderView();
            // The layout is picked only on first inflation; since mTrackType never changes,
            // recycled cells always match.
            if (this.mTrackType.equals("playlists")) {
                holder.vcontenterView = LayoutInflater.from(this.context).inflate(R.layout.item_whatsnew_main, null);
            } else {
                holder.vcontenterView = LayoutInflater.from(this.context).inflate(R.layout.item_whatsnew_main_square_gridview, null);
            }
            holder.vicon = (ImageView) holder.vcontenterView.findViewById(R.id.vicon);
            holder.vtitle = (TextView) holder.vcontenterView.findViewById(R.id.vtitle);
            holder.vdescription = (TextView) holder.vcontenterView.findViewById(R.id.vdescription);
            view = holder.vcontenterView;
            view.setTag(holder);
        } else {
            holder = (HolderView) view.getTag();
        }
        // index is below getCount, which never exceeds the list size, so this get stays in range.
        TiDalTracksBaseItem itemInfo = this.mCurrList.get(index);
        if (this.mTrackType.equals("playlists")) {
            holder.vtitle.setTextColor(GlobalUIConfig.color_normal);
            holder.vdescription.setTextColor(-7829368);
            // An item whose track field is 8 shows "8 ", then the lower-cased "tidal_Tracks"
            // string, then its duration time string in parentheses.
            holder.vdescription.setText(itemInfo.track + " " + SkinResourcesUtils.getString("tidal_Tracks").toLowerCase() + "(" + ModelUtil.toTimeString(itemInfo.duration) + ")");
            holder.vtitle.setText(itemInfo.title);
            // Sets the fallback icon before the Glide load, so a recycled cell does not show the
            // previous cover while loading; unlike the other adapters, no override size is
            // requested.
            holder.vicon.setImageResource(R.drawable.sourcemanage_tidalhome_014);
            GlideMgtUtil.loadStringRes(this.context, holder.vicon, itemInfo.albumArtURI, ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig).setSkipMemoryCache(false).setAsBitmap(true).setPlaceHolderResId(R.drawable.sourcemanage_tidalhome_014).setErrorResId(R.drawable.sourcemanage_tidalhome_014).setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE).build(), null);
        } else if (this.mTrackType.equals("albums")) {
            holder.vtitle.setTextColor(GlobalUIConfig.color_normal);
            holder.vdescription.setTextColor(-7829368);
            holder.vdescription.setText(itemInfo.artist);
            holder.vtitle.setText(itemInfo.title);
            holder.vicon.setImageResource(R.drawable.sourcemanage_tidalhome_013);
            GlideMgtUtil.loadStringRes(this.context, holder.vicon, itemInfo.albumArtURI, ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig).setSkipMemoryCache(false).setAsBitmap(true).setPlaceHolderResId(R.drawable.sourcemanage_tidalhome_013).setErrorResId(R.drawable.sourcemanage_tidalhome_013).setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE).build(), null);
        } else {
            holder.vtitle.setTextColor(GlobalUIConfig.color_normal);
            holder.vdescription.setTextColor(-7829368);
            holder.vdescription.setText(itemInfo.artist);
            holder.vtitle.setText(itemInfo.title);
            holder.vicon.setImageResource(R.drawable.sourcemanage_tidalhome_013);
            GlideMgtUtil.loadStringRes(this.context, holder.vicon, itemInfo.albumArtURI, ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig).setSkipMemoryCache(false).setAsBitmap(true).setPlaceHolderResId(R.drawable.sourcemanage_tidalhome_013).setErrorResId(R.drawable.sourcemanage_tidalhome_013).setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE).build(), null);
        }
        // A new listener is attached on each bind so the captured index matches the cell's current
        // position.
        holder.vcontenterView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (TiDalWhatsNewGridViewAdapter.this.mListener != null) {
                    TiDalWhatsNewGridViewAdapter.this.mListener.onItemClicked(index);
                }
            }
        });
        return view;
    }

    public void setOnItemClickedListener(IOnItemClickedListener listener) {
        this.mListener = listener;
    }
}
