/*
 * Shows slide-menu entries, each with a name and an icon, and marks the entry whose name matches
 * the selected name with an indicator and its selected icon. Each inflated row keeps a HolderView
 * in its tag for reuse. Callers set entries with setCurrList, choose the highlighted entry with
 * setCurrSelectItemName, and receive row taps with setOptionListViewItemClickListener. Before any
 * non-empty list is set, getCount returns 0.
 */
package com.galsaza.adapter.qobuz;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.R;
import com.galsaza.model.qobuz.QobuzSlideMenuItem;

import java.util.List;

public class QobuzSlideMenuAdapter extends BaseAdapter {
    private LayoutInflater m_inflate;
    private Context mContext;
    private List<QobuzSlideMenuItem> mCurrList;
    /**
     * Compared by name with each item; null means no row is marked.
     */
    String mSelectedName = null;

    public QobuzSlideMenuAdapter(Context c) {
        m_inflate = LayoutInflater.from(c);
        mContext = c;
    }

    /**
     * Null or empty lists are ignored and the previous list is kept, so this method cannot clear
     * the menu.
     */
    public void setCurrList(List<QobuzSlideMenuItem> list){
        if (list != null && list.size() > 0)
            mCurrList = list;
    }

    @Override
    public int getCount() {
        return mCurrList == null ? 0 : mCurrList.size();
    }

    @Override
    public Object getItem(int position) {
        return Integer.valueOf(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Inflates and caches the children only when there is no row to recycle; otherwise the holder
     * is read back from the tag.
     */
    @Override
    public View getView(final int position, View v, ViewGroup p) {
        HolderView holderView;
        if (v == null) {
            v = m_inflate.inflate(R.layout.item_qobuz_slidemenu, null);
            holderView = new HolderView();
            holderView.item = v.findViewById(R.id.id_txt);
            holderView.selected = v.findViewById(R.id.iv_selected);
            holderView.vIcon = v.findViewById(R.id.vicon);
            holderView.contentView = v;
            v.setTag(holderView);
        } else {
            holderView = (HolderView) v.getTag();
        }

        QobuzSlideMenuItem item = (QobuzSlideMenuItem) mCurrList.get(position);

        holderView.item.setText(item.name);
        // Matching uses equals on the name, so every entry with the same name as the selection is
        // marked; both branches set visibility and icon, so recycled rows never keep a stale mark.
        if(mSelectedName != null && mSelectedName.equals(item.name)) {
            holderView.selected.setVisibility(View.VISIBLE);
            holderView.vIcon.setImageResource(item.id_selected);
        } else {
            holderView.selected.setVisibility(View.INVISIBLE);
            holderView.vIcon.setImageResource(item.id_default);
        }

        // Set again on each bind so the tap reports this row's current position; nothing happens
        // until a listener is set.
        holderView.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(optionListViewItemClickListener !=null)
                    optionListViewItemClickListener.onItemClick(position);
            }
        });
        return v;
    }

    public List<QobuzSlideMenuItem> getCurrList() {
        return mCurrList;
    }


    /**
     * Receives the position of the tapped menu entry.
     */
    public interface IOptionListViewItemClickListener {
        void onItemClick(int position);
    }

    IOptionListViewItemClickListener optionListViewItemClickListener = null;

    public void setOptionListViewItemClickListener(IOptionListViewItemClickListener listener) {
        optionListViewItemClickListener = listener;
    }

    /**
     * Only stores the name; rows show the new selection the next time getView binds them.
     */
    public void setCurrSelectItemName(String selected){
        mSelectedName = selected;
    }

    /**
     * Caches the name text, selection indicator and icon of one menu row.
     */
    private class HolderView {
        public TextView item;
        public View contentView = null;
        public ImageView selected;
        public ImageView vIcon;
    }
}
