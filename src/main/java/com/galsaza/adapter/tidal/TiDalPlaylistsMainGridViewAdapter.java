/*
 * Feeds a grid of square tiles from a list of TiDalMainBaseItem, each tile showing the item's name
 * and an image loaded from its imgUrl through GlideMgtUtil. The owner hands in the list with
 * setCurrList, and getCount limits how many entries the grid asks for, so getView only binds
 * positions below that limit. Tiles are recycled through a HolderView kept as the view tag. Every
 * bind resets the title colour, text and image before the load starts.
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
import com.galsaza.model.tidal.TiDalMainBaseItem;

import java.util.ArrayList;
import java.util.List;

public class TiDalPlaylistsMainGridViewAdapter extends ImageLoader_BaseAdapter {

    /**
     * Caches the tile's child views so that a recycled tile skips the findViewById lookups.
     */
    static class HolderView {
        public TextView vtitle = null;
        public ImageView vicon = null;
        public TextView vdescription = null;
    }

    private List<TiDalMainBaseItem> mCurrList = new ArrayList<TiDalMainBaseItem>();
    private Context context = null;
    private String mTrackType;
    private Resources mResources = null;
    private int mShowNum;//基于模块的返回显示数量，-1 表示全部显示

    public TiDalPlaylistsMainGridViewAdapter(Context activityContext, String type, int number) {
        context = activityContext;
        mTrackType = type;
        mShowNum = number;
        mResources = ZentaliaApplication.me.getResources();
    }

    @Override
    public int getCount() {
        // With mShowNum at -1 the whole list is shown; otherwise the count is the smaller of list
        // size and mShowNum. For example, 10 items with mShowNum 6 give 6, and 4 items give 4.
        if (mShowNum == -1) {
            return (mCurrList == null) ? 0 : mCurrList.size();
        } else {
            return (mCurrList == null) ? 0 : (mCurrList.size() < mShowNum) ? mCurrList.size() : mShowNum;
        }
    }

    @Override
    public Object getItem(int item) {
        // Returns the position boxed, not the list element; callers that want the item read
        // getCurrList().get(position).
        return item;
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    @Override
    public View getView(int pos, View v, ViewGroup parent) {
        HolderView holder;
        View rowView = v;
        if (rowView == null) {
            holder = new HolderView();
            // Inflating with a null parent means the layout's root layout params are not applied
            // here.
            rowView = LayoutInflater.from(context).inflate(R.layout.item_tidal_gridview_square, null);
            holder.vicon = (ImageView) rowView.findViewById(R.id.vicon);
            holder.vtitle = (TextView) rowView.findViewById(R.id.vtitle);
            holder.vdescription = (TextView) rowView.findViewById(R.id.vdescription);
            rowView.setTag(holder);
        } else {
            holder = (HolderView) rowView.getTag();
        }
        TiDalMainBaseItem item = mCurrList.get(pos);

        holder.vtitle.setTextColor(context.getResources().getColor(R.color.white));
        holder.vtitle.setText(item.name);
        // Setting the fallback drawable first stops a recycled tile from showing the previous
        // item's picture while the new one loads.
        holder.vicon.setImageResource(R.drawable.sourcemanage_tidalhome_013);
        // The width_60 dimension is used for both sides of the override, so the bitmap is
        // requested as a square of that many pixels.
        int width = (int) ZentaliaApplication.me.getResources().getDimensionPixelSize(R.dimen.width_60);
        ImageLoadConfig.OverrideSize singleLineSizeNoMargin = new ImageLoadConfig.OverrideSize(width, width);
        ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                .setSkipMemoryCache(false)
                .setAsBitmap(true)
                .setPlaceHolderResId(R.drawable.sourcemanage_tidalhome_013)
                .setErrorResId(R.drawable.sourcemanage_tidalhome_013)
                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                .setSize(singleLineSizeNoMargin)
                .build();
        GlideMgtUtil.loadStringRes(context, holder.vicon, item.imgUrl, config, null);
        return rowView;
    }

    public List<TiDalMainBaseItem> getCurrList() {
        return mCurrList;
    }

    /**
     * Keeps the caller's list by reference. A null list makes getCount return 0, so getView never
     * reads it, and the grid sees changes only when it next queries the adapter.
     */
    public void setCurrList(List<TiDalMainBaseItem> currList) {
        this.mCurrList = currList;
    }

    /**
     * This is the same drawable used as placeholder and error image in getView, returned here and
     * from the two hooks below to the base adapter.
     */
    @Override
    protected int getImgForEmptyUri() {
        return R.drawable.sourcemanage_tidalhome_013;
    }

    @Override
    protected int getImgOnFail() {
        return R.drawable.sourcemanage_tidalhome_013;
    }

    @Override
    protected int getImgOnLoading() {
        return R.drawable.sourcemanage_tidalhome_013;
    }

}
