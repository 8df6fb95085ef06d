/*
 * Shows a list of TiDalMainBaseItem as single text rows, each holding the item's name, on top of
 * ScrollImageBaseAdapter. The list arrives through setCurrList and is read directly by getCount
 * and getView. Rows are recycled through a HolderView kept as the view tag.
 */
package com.galsaza.adapter.tidal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galsaza.R;
import com.galsaza.adapter.ScrollImageBaseAdapter;
import com.galsaza.model.tidal.TiDalMainBaseItem;

import config.GlobalUIConfig;

import java.util.ArrayList;
import java.util.List;

public class TiDalWhatsNewAdapter extends ScrollImageBaseAdapter {
    private Context context = null;
    private List<TiDalMainBaseItem> mCurrList = new ArrayList<TiDalMainBaseItem>();

    static class HolderView {
        public TextView vtitle = null;
    }

    public TiDalWhatsNewAdapter(Context activityContext) {
        context = activityContext;
    }

    @Override
    public int getCount() {
        return (mCurrList == null) ? 0 : mCurrList.size();
    }

    @Override
    public Object getItem(int item) {
        // Returns the position boxed, not the list element.
        return item;
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    @Override
    public View getView(final int pos, View v, ViewGroup parent) {
        HolderView holder;
        View rowView = v;
        if (rowView == null) {
            holder = new HolderView();
            rowView = LayoutInflater.from(context).inflate(
                    R.layout.item_tidal_whats_new, null);
            holder.vtitle = (TextView) rowView.findViewById(R.id.vtxt_title);
            rowView.setTag(holder);
        } else {
            holder = (HolderView) rowView.getTag();
        }
        TiDalMainBaseItem item = mCurrList.get(pos);

        holder.vtitle.setText(item.name);
        holder.vtitle.setTextColor(GlobalUIConfig.color_normal);

        // Rows flagged bLogitem have every compound drawable removed from the title; other rows
        // keep whatever drawables the view already has.
        if (item.bLogitem) {
            holder.vtitle.setCompoundDrawables(null, null, null, null);
        }

        return rowView;
    }

    public List<TiDalMainBaseItem> getCurrList() {
        return mCurrList;
    }

    /**
     * A null list makes getCount return 0, so getView never reads it.
     */
    public void setCurrList(List<TiDalMainBaseItem> currList) {
        this.mCurrList = currList;
    }
}
