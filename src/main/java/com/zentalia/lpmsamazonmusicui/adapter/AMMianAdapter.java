/*
 * Feeds a RecyclerView from one shared music list in which every row uses the single view type
 * that the factory maps from the type string given to setData. The factory also builds the
 * holders, and each holder binds itself from the whole list plus its position.
 */
package com.zentalia.lpmsamazonmusicui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmsrecyclerview.holder.BetterViewHolder;
import com.zentalia.lpmsrecyclerview.type.TypeFactory;

import java.util.List;

public class AMMianAdapter extends RecyclerView.Adapter<BetterViewHolder> {

    private LPPlayMusicList mMusicList;
    private String mType;
    private TypeFactory mTypeFactory;

    public AMMianAdapter(TypeFactory factory) {
        mTypeFactory = factory;
    }

    public void addData(List<LPPlayItem> result) {
        // New items are dropped unless setData has already supplied a list whose inner list is
        // non-null; neither this nor setData notifies the RecyclerView.
        if (mMusicList != null && mMusicList.getList() != null) {
            mMusicList.getList().addAll(result);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position is ignored, so all rows share one type, and this value is inflated as a layout
        // resource id in onCreateViewHolder.
        return mTypeFactory.type(mType);
    }

    @Override
    public BetterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return mTypeFactory.onCreateViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(BetterViewHolder holder, int position) {
        holder.bindItem(mMusicList, position);
    }

    @Override
    public int getItemCount() {
        return mMusicList != null && mMusicList
                .getList() != null ? mMusicList.getList().size() : 0;
    }

    public void setData(LPPlayMusicList moreList, String type) {
        mMusicList = moreList;
        mType = type;
    }
}
