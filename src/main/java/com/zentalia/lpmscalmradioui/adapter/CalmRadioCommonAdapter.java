/*
 * RecyclerView adapter with two modes chosen by the layout type string. With "Reveal" each row is
 * one LPPlayMusicList. With any other value the rows are the items of the first list, and each
 * holder receives that whole list plus its position. Every row has the same view type from the
 * TypeFactory, and that value also serves as the layout resource to inflate.
 */
package com.zentalia.lpmscalmradioui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmsrecyclerview.holder.BetterViewHolder;
import com.zentalia.lpmsrecyclerview.type.TypeFactory;

import java.util.List;

public class CalmRadioCommonAdapter extends RecyclerView.Adapter<BetterViewHolder> {

    private String mLayoutType;
    private TypeFactory mTypeFactory;
    private List<LPPlayMusicList> mPlayMusicLists;

    public CalmRadioCommonAdapter(TypeFactory typeFactory, String layoutType) {
        mTypeFactory = typeFactory;
        mLayoutType = layoutType;
    }

    /**
     * True for every layout type except "Reveal" in any letter case, null included.
     */
    private boolean isLonely() {
        return !"Reveal".equalsIgnoreCase(mLayoutType);
    }

    @Override
    public int getItemViewType(int i) {
        // The position is ignored, so all rows share one view type.
        return mTypeFactory.type(mLayoutType);
    }

    @Override
    public BetterViewHolder onCreateViewHolder(ViewGroup parent, int layerViewType) {
        // The view type is passed to inflate as a layout resource id.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(layerViewType, parent, false);
        return mTypeFactory.onCreateViewHolder(inflate, layerViewType);
    }

    @Override
    public void onBindViewHolder(BetterViewHolder holder, int i) {
        // In single-list mode the holder picks item i out of list 0 itself.
        holder.bindItem(mPlayMusicLists.get(isLonely() ? 0 : i), i);
    }

    /**
     * Single-list mode with 8 items in the first list gives 8. "Reveal" mode with 3 lists gives 3.
     * Null data, or an empty or null first list in single-list mode, gives 0.
     */
    @Override
    public int getItemCount() {
        int count = 0;
        if (mPlayMusicLists != null) {
            List<?> playItems = null;
            if (isLonely() ? !mPlayMusicLists.isEmpty() &&
                    mPlayMusicLists.get(0) != null
                    && mPlayMusicLists.get(0).getList() != null : true) {
                playItems = isLonely() ? mPlayMusicLists.get(0).getList() : mPlayMusicLists;
            }
            count = playItems == null ? 0 : playItems.size();
        }
        return count;
    }

    public List<LPPlayMusicList> getData() {
        return mPlayMusicLists;
    }

    public void setData(List<LPPlayMusicList> result) {
        mPlayMusicLists = result;
    }
}
