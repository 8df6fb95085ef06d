/*
 * RecyclerView adapter over a list of LPPlayMusicList groups, with two modes. In mixed mode each
 * group is one row: row i binds group i, and the view type comes from "MixedView". Otherwise only
 * the first group is used: each of its items is a row, every row binds that whole group along with
 * its position, and the view type comes from the first group's header layout. The view type is
 * passed straight to inflate, so TypeFactory.type must return a layout resource id. setData swaps
 * the data and the mode without notifying, so callers must notify afterwards.
 */
package com.zentalia.lpmstuneinui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zentalia.linkplaytuneinsdk.bean.TuneInHeader;
import com.zentalia.linkplaytuneinsdk.bean.TuneInPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmsrecyclerview.holder.BetterViewHolder;
import com.zentalia.lpmsrecyclerview.type.TypeFactory;

import java.util.List;

public class TuneInCommonAdapter extends RecyclerView.Adapter<BetterViewHolder> {

    private List<LPPlayMusicList> mMusicLists;
    private TypeFactory mTypeFactory;

    private boolean isMixedView;

    public TuneInCommonAdapter(TypeFactory typeFactory) {
        mTypeFactory = typeFactory;
    }

    /**
     * Appends to the first group's item list without notifying. It needs setData to have supplied
     * a non-empty list whose first group has a list, or it throws.
     */
    public void addData(LPPlayMusicList musicList){
        mMusicLists.get(0).getList().addAll(musicList.getList());
    }

    /**
     * 获取第一个item
     */
    public TuneInPlayItem getFirstItem(){
        if(mMusicLists == null || mMusicLists.isEmpty() || mMusicLists.get(0) == null || mMusicLists.get(0).getList() == null || mMusicLists.get(0).getList().isEmpty()){
            return null;
        }
        // The cast assumes the first group's items are TuneInPlayItem instances.
        return (TuneInPlayItem) mMusicLists.get(0).getList().get(0);
    }

    /**
     * 获取header
     */
    public TuneInHeader getFirstHeader(){
        if(mMusicLists == null || mMusicLists.isEmpty() || mMusicLists.get(0) == null){
            return null;
        }
        return (TuneInHeader) mMusicLists.get(0).getHeader();
    }

    @Override
    public int getItemViewType(int position) {
        if (isMixedView) {
            return mTypeFactory.type("MixedView");
        } else {
            // Casts the header to TuneInHeader, so outside mixed mode the first group must exist
            // and carry such a header.
            return mTypeFactory.type(((TuneInHeader) mMusicLists.get(0).getHeader()).getLayout());
        }

    }

    @Override
    public BetterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type doubles as the layout resource id to inflate.
        return mTypeFactory.onCreateViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false), viewType);
    }

    @Override
    public void onBindViewHolder(BetterViewHolder holder, int position) {
        // Outside mixed mode each holder receives the whole first group plus its position and
        // picks its own item from it.
        holder.bindItem(mMusicLists.get(isMixedView ? position : 0), position);
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0 rows; outside mixed mode so does a missing first group or a
        // first group without a list.
        if (null != mMusicLists) {
            if (isMixedView) {
                return mMusicLists.size();
            } else {
                if (!mMusicLists.isEmpty() && mMusicLists.get(0) != null && mMusicLists.get(0).getList() != null) {
                    return mMusicLists.get(0).getList().size();
                } else {
                    return 0;
                }
            }
        } else {
            return 0;
        }
    }

    public List<LPPlayMusicList> getData() {
        return mMusicLists;
    }


    /**
     * Stores the caller's list reference and mode as given; no notify call is made.
     */
    public void setData(List<LPPlayMusicList> musicLists, boolean isMixedView) {
        this.mMusicLists = musicLists;
        this.isMixedView = isMixedView;
    }
}
