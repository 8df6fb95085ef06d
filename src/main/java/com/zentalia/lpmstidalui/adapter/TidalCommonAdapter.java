/*
 * Feeds a RecyclerView from a list of LPPlayMusicList objects in one of two modes fixed at
 * construction. In lonely mode only the first list is used: each of its items is a row, every row
 * binds that same list with its position so the holder picks the item, and the view type comes
 * from that list's TidalHeader layout type. Otherwise each list is one row and every row uses the
 * "Reveal" type. The TypeFactory maps a type string to a layout resource id, which is inflated and
 * handed back to the factory to build the holder.
 */
package com.zentalia.lpmstidalui.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmsrecyclerview.holder.BetterViewHolder;
import com.zentalia.lpmsrecyclerview.type.TypeFactory;
import com.zentalia.lpmstidal.bean.TidalHeader;
import com.zentalia.lpmstidal.bean.TidalPlayItem;

import java.util.List;

public class TidalCommonAdapter extends RecyclerView.Adapter<BetterViewHolder> {
    private static final String TAG = "TidalCommonAdapter";
    private TypeFactory mTypeFactory;
    private List<LPPlayMusicList> mPlayMusicLists;
    private boolean isLonely;

    public TidalCommonAdapter(TypeFactory typeFactory, boolean isLonely){
        Log.e(TAG, "TidalCommonAdapter create = " + isLonely);
        this.mTypeFactory = typeFactory;
        this.isLonely = isLonely;
    }

    /**
     * Appends the incoming first list's items onto the held first list in place. If either side is
     * null, has no first list or has a null item list, or if the incoming items are empty, nothing
     * changes.
     */
    public void addData(List<LPPlayMusicList> playMusicLists){
        if(mPlayMusicLists != null && !mPlayMusicLists.isEmpty() && mPlayMusicLists.get(0) != null && mPlayMusicLists.get(0).getList() != null &&
                playMusicLists != null && !playMusicLists.isEmpty() && playMusicLists.get(0) != null && playMusicLists.get(0).getList() != null && !playMusicLists.get(0).getList().isEmpty()){
            mPlayMusicLists.get(0).getList().addAll(playMusicLists.get(0).getList());
        }
    }

    @Override
    public int getItemViewType(int position) {
        String type = "Reveal";
        if (isLonely) {
            // Needs data set and non-empty before the first layout; a null header keeps the
            // "Reveal" default.
            TidalHeader head = (TidalHeader) mPlayMusicLists.get(0).getHeader();
            if (head != null) {
                type = head.getLayoutType();
            }
        }
        return mTypeFactory.type(type);
    }


    public String getFirstSongId(){
        if(mPlayMusicLists != null && !mPlayMusicLists.isEmpty() && mPlayMusicLists.get(0) != null && mPlayMusicLists.get(0).getList() != null && !mPlayMusicLists.get(0).getList().isEmpty()
        && mPlayMusicLists.get(0).getList().get(0) != null ){
            return ((LPPlayItem) mPlayMusicLists.get(0).getList().get(0)).getTrackId();
        }
        // When there is no data or the first item is null, an empty id is returned rather than
        // null.
        return "";
    }

    public TidalPlayItem getSongByIndex(int index){
        if(mPlayMusicLists != null && !mPlayMusicLists.isEmpty() && mPlayMusicLists.get(0) != null && mPlayMusicLists.get(0).getList() != null
                && mPlayMusicLists.get(0).getList().size() > index){
            // An index at or past the item count yields null instead of throwing.
            return (TidalPlayItem) mPlayMusicLists.get(0).getList().get(index);
        }
        return null;
    }

    @Override
    public BetterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the layout id that TypeFactory.type returned, so it is inflated directly;
        // attachToRoot is false so the RecyclerView can attach the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType,parent,false);
        return mTypeFactory.onCreateViewHolder(view,viewType);
    }

    @Override
    public void onBindViewHolder(BetterViewHolder holder, int position) {
        // In lonely mode every row gets the same first list and position selects its item;
        // otherwise position selects the list and is also passed on as the location.
        holder.bindItem(mPlayMusicLists.get(isLonely ? 0 : position), position);
    }

    @Override
    public int getItemCount() {
        // A null data list counts as zero rows in both modes.
        int count = 0;
        if(mPlayMusicLists != null){
            if (isLonely) {
                if (!mPlayMusicLists.isEmpty() && mPlayMusicLists.get(0) != null && mPlayMusicLists.get(0).getList() != null) {
                    count = mPlayMusicLists.get(0).getList().size();
                }
            } else {
                count = mPlayMusicLists.size();
            }
        }
        return count;
    }

    public List<LPPlayMusicList> getData() {
        return mPlayMusicLists;
    }

    public void setData(List<LPPlayMusicList> playMusicLists) {
        // Keeps the given list itself, so later changes through addData show up in getData and
        // getItemCount.
        this.mPlayMusicLists = playMusicLists;
    }

}
