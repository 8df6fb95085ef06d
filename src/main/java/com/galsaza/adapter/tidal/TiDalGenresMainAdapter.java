/*
 * Feeds a grid of genre tiles. Each tile shows a TiDalMainBaseItem's name over an image fetched
 * from its imgUrl through GlideMgtUtil. The owner fills the adapter with setCurrList, and getCount
 * caps how many tiles the grid sees by the showNum given at construction, where -1 means no cap.
 * getView reuses recycled tile views through a HolderView kept in each view's tag.
 */
package com.galsaza.adapter.tidal;

import android.content.Context;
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
import com.galsaza.model.tidal.TiDalMainBaseItem;

import java.util.ArrayList;
import java.util.List;

public class TiDalGenresMainAdapter extends ImageLoader_BaseAdapter {
    private Context context = null;
    private List<TiDalMainBaseItem> mCurrList = new ArrayList<TiDalMainBaseItem>();
    /**
     * Cap on visible tiles; -1 shows the whole list.
     */
    private int mShowNum;

    public TiDalGenresMainAdapter(Context context, String ntrackType, int showNum) {
        this.context = context;
        this.mShowNum = showNum;
    }

    @Override
    public int getCount() {
        // Example: with a cap of 6, a list of 10 items shows 6 tiles and a list of 4 shows 4; a
        // null list shows none in either branch.
        if (mShowNum == -1) {
            return mCurrList != null ? mCurrList.size() : 0;
        } else {
            int count = (mCurrList != null && mCurrList.size() >= mShowNum) ? mShowNum
                    : (mCurrList != null ? mCurrList.size() : 0);
            return count;
        }
    }

    @Override
    public Object getItem(int arg0) {
        // Returns the position itself rather than the item, so data is reached through
        // getCurrList().
        return arg0;
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int pos, View v, ViewGroup arg2) {
        final int tag = pos;
        View localView = v;
        final HolderView holderView;
        // A view is inflated only when the grid has none to recycle; the holder caches both child
        // lookups so later binds skip findViewById.
        if (localView == null) {
            holderView = new HolderView();
            localView = LayoutInflater.from(context).inflate(R.layout.item_tidal_gridview_rectangle, null);
            holderView.vicon = (ImageView) localView.findViewById(R.id.vicon);
            holderView.vtitle = (TextView) localView.findViewById(R.id.vtitle);

            localView.setTag(holderView);
        } else
            holderView = (HolderView) localView.getTag();

        TiDalMainBaseItem item = mCurrList.get(tag);
        holderView.vtitle.setTextColor(context.getResources().getColor(R.color.white));
        holderView.vtitle.setText(item.name);
        // Resets the icon to the default tile image before the load starts, so a recycled view
        // does not keep showing the previous genre's picture while the new one is fetched.
        holderView.vicon.setImageResource(R.drawable.sourcemanage_tidalhome_014);

        // The request is sized to a square of the width_60 dimension in pixels and decoded as a
        // bitmap, with memory caching left on and the source image cached on disk; global_images
        // is shown while loading and on error.
        int dimen = ZentaliaApplication.me.getResources().getDimensionPixelSize(R.dimen.width_60);
        ImageLoadConfig.OverrideSize size = new ImageLoadConfig.OverrideSize(dimen, dimen);
        ImageLoadConfig mImageLoadConfig = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                .setSkipMemoryCache(false).setAsBitmap(true)
                .setPlaceHolderResId(R.drawable.global_images)
                .setErrorResId(R.drawable.global_images)
                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE).setSize(size).build();
        GlideMgtUtil.loadStringRes(context, holderView.vicon, item.imgUrl, mImageLoadConfig, null);

        return localView;
    }

    @Override
    protected int getImgForEmptyUri() {
        return R.drawable.sourcemanage_tidalhome_014;
    }

    @Override
    protected int getImgOnFail() {
        return R.drawable.sourcemanage_tidalhome_014;
    }

    @Override
    protected int getImgOnLoading() {
        return R.drawable.sourcemanage_tidalhome_014;
    }

    public List<TiDalMainBaseItem> getCurrList() {
        return mCurrList;
    }

    /**
     * The list is kept by reference and no change notification is sent here, so getCount and
     * getView read whatever this list holds at their next call.
     */
    public void setCurrList(List<TiDalMainBaseItem> mCurrList) {
        this.mCurrList = mCurrList;
    }

    /**
     * Per-view cache of child widgets, stored as the tile view's tag.
     */
    static class HolderView {
        public TextView vtitle = null;
        public ImageView vicon = null;

    }
}
