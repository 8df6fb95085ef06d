/*
 * Feeds a grid of track tiles, each showing a TiDalTracksBaseItem's title, artist and album art
 * loaded from albumArtURI through GlideMgtUtil. The owner supplies the tracks with setCurrList and
 * can register a listener that receives the position of a tapped tile. getCount shows at most the
 * limit given at construction, or every track when the limit is -1. Tile views are recycled, with
 * their child widgets cached in a HolderView stored as the view's tag.
 */
package com.galsaza.adapter.tidal;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.utils.glide.GlideMgtUtil;
import com.utils.glide.ImageLoadConfig;
import com.galsaza.R;
import com.galsaza.adapter.ImageLoader_BaseAdapter;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.tidal.TiDalTracksBaseItem;

import config.GlobalUIConfig;

import java.util.ArrayList;
import java.util.List;

public class TiDalMyMusicGridViewAdapter extends ImageLoader_BaseAdapter {
    private Context context = null;
    private Resources mResources = null;
    IOnItemClickedListener mListener;

    private List<TiDalTracksBaseItem> mCurrList = new ArrayList<TiDalTracksBaseItem>();
    private String mTrackType;
    /**
     * Maximum number of tiles shown; -1 means no cap.
     */
    private int mLimit;

    public TiDalMyMusicGridViewAdapter(Context context, String trackType, int limit) {
        this.context = context;
        this.mTrackType = trackType;
        this.mLimit = limit;
        mResources = ZentaliaApplication.me.getResources();
    }

    @Override
    public int getCount() {
        if (mLimit == -1) {
            return mCurrList != null ? mCurrList.size() : 0;
        } else {
            // Example: a limit of 4 with 9 tracks gives 4 and with 2 tracks gives 2; a null list
            // gives 0.
            int count = (mCurrList != null && mCurrList.size() >= mLimit) ? mLimit
                    : (mCurrList != null ? mCurrList.size() : 0);
            return count;
        }
    }

    @Override
    public Object getItem(int arg0) {
        // Returns the position, not the track; track data is reached through getCurrList().
        return arg0;
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(final int pos, View v, ViewGroup arg2) {
        final int tag = pos;
        View localView = v;
        final HolderView holderView;
        if (localView == null) {
            holderView = new HolderView();
            localView = LayoutInflater.from(context).inflate(R.layout.item_whatsnew_main_square_gridview, null);
            holderView.vicon = (ImageView) localView.findViewById(R.id.vicon);
            holderView.vtitle = (TextView) localView.findViewById(R.id.vtitle);
            holderView.vdescription = (TextView) localView.findViewById(R.id.vdescription);
            // Keeps the tile's root view so a click anywhere on the tile can be handled.
            holderView.vcontenerView = localView;

            localView.setTag(holderView);
        } else
            holderView = (HolderView) localView.getTag();

        TiDalTracksBaseItem item = mCurrList.get(tag);

        holderView.vdescription.setText(item.artist);
        holderView.vtitle.setText(item.title);
        // Shows the default art before the load starts so a recycled tile does not briefly display
        // the previous track's cover.
        holderView.vicon.setImageResource(R.drawable.sourcemanage_tidalhome_013);

        // Album art is requested as a square of the width_60 dimension and decoded as a bitmap,
        // cached in memory and as source on disk, with the default art as placeholder and error
        // image.
        int dimen = ZentaliaApplication.me.getResources().getDimensionPixelSize(R.dimen.width_60);
        ImageLoadConfig.OverrideSize size = new ImageLoadConfig.OverrideSize(dimen, dimen);
        ImageLoadConfig mImageLoadConfig = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                .setSkipMemoryCache(false).setAsBitmap(true)
                .setPlaceHolderResId(R.drawable.sourcemanage_tidalhome_013)
                .setErrorResId(R.drawable.sourcemanage_tidalhome_013)
                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE).setSize(size).build();
        GlideMgtUtil.loadStringRes(context, holderView.vicon, item.albumArtURI, mImageLoadConfig, null);

        holderView.vtitle.setTextColor(GlobalUIConfig.color_normal);
        holderView.vdescription.setTextColor(GlobalUIConfig.color_gray);

        // Set on every bind so a recycled tile reports its current pos rather than the one it was
        // first built for; clicks are ignored until setOnItemClickedListener is called.
        holderView.vcontenerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClicked(pos);
                }
            }
        });

        return localView;
    }


    @Override
    protected int getImgForEmptyUri() {
        return R.drawable.sourcemanage_tidalhome_013;
    }

    @Override
    protected int getImgOnLoading() {
        return R.drawable.sourcemanage_tidalhome_013;
    }

    @Override
    protected int getImgOnFail() {
        return R.drawable.sourcemanage_tidalhome_013;
    }

    public List<TiDalTracksBaseItem> getCurrList() {
        return mCurrList;
    }

    /**
     * Kept by reference; getCount and getView read this list directly on each call.
     */
    public void setCurrList(List<TiDalTracksBaseItem> mCurrList) {
        this.mCurrList = mCurrList;
    }

    public interface IOnItemClickedListener {
        void onItemClicked(int pos);
    }

    public void setOnItemClickedListener(IOnItemClickedListener listener) {
        this.mListener = listener;
    }

    static class HolderView {
        public TextView vtitle = null;
        public ImageView vicon = null;
        public TextView vdescription = null;
        View vcontenerView;

    }
}
