/*
 * Shows a vertical list whose rows each hold a grid of feature items. The grid's inner adapter is
 * chosen by the row's track type: genres rows use TiDalGenresMainAdapter, and every other type
 * uses TiDalPlaylistsMainGridViewAdapter. Each bind builds a fresh inner adapter from the row's
 * feature list and show count. It also sets a click listener that sends the grid cell position and
 * the row's track type to the registered listener. Until setCurrList is called the list is null
 * and the count is zero, so no rows are built.
 */
package com.galsaza.adapter.tidal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.galsaza.R;
import com.galsaza.adapter.ScrollImageBaseAdapter;
import com.galsaza.model.tidal.TidalWhatsNewMainItem;
import com.galsaza.view.custom_view.ExpendGridView;

import java.util.List;

public class TidalRectNoneGroupMainAdapter extends ScrollImageBaseAdapter {
    /**
     * Matches the value that getViewTypeCount returns.
     */
    private final int TYPE_COUNT = 2;
    private List<TidalWhatsNewMainItem> mCurrList = null;
    private Context mContext;

    public interface IOnGridViewItemListener {
        /**
         * Gets the clicked grid cell position and the track type of the row that holds it.
         */
        void onGridItemClicked(int i, String str);

        void onGridMoreClicked(int i, TidalWhatsNewMainItem tidalWhatsNewMainItem);
    }

    public TidalRectNoneGroupMainAdapter(Context con) {
        this.mContext = con;
    }

    public int getCount() {
        if (this.mCurrList == null) {
            return 0;
        }
        return this.mCurrList.size();
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public Object getItem(int position) {
        return Integer.valueOf(position);
    }

    private final int TYPE_GRIDVIEW_RECT = 0;
    private final int TYPE_GRIDVIEW_SQUARE = 1;

    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Example: playlists maps to 1 and genres maps to 0; any other string falls through to 1. The
     * list must be set before this is called.
     */
    public int getItemViewType(int position) {
        String type = (this.mCurrList.get(position)).mTrackType;
        if (type.equals("playlists")) {
            return 1;
        }
        if (type.equals("genres")) {
            return 0;
        }
        return 1;
    }

    class HolderView {
        ExpendGridView vgrid = null;
        TextView vmore = null;
        TextView vtxt = null;

        HolderView() {
        }
    }

    public View getView(int position, View v, ViewGroup parent) {
        View view;
        HolderView hv;
        int type = getItemViewType(position);
        // Both view types inflate the same square grid layout, so one holder shape serves recycled
        // rows of either type; spacing is zeroed once, when the grid is created.
        if (v == null) {
            hv = new HolderView();
            view = LayoutInflater.from(this.mContext).inflate(R.layout.item_gridview_square, null);
            hv.vgrid = (ExpendGridView) view.findViewById(R.id.vgrid);
            hv.vgrid.setVerticalSpacing(0);
            hv.vgrid.setHorizontalSpacing(0);
            view.setTag(hv);
        } else {
            hv = (HolderView) v.getTag();
            view = v;
        }
        if (type == 0) {
            final TidalWhatsNewMainItem item = this.mCurrList.get(position);
            // The inner adapter is rebuilt on every bind, so the grid shows this row's list even
            // when the view was recycled from another row.
            TiDalGenresMainAdapter adapter = new TiDalGenresMainAdapter(this.mContext, item.mTrackType, item.mShowNum);
            adapter.setCurrList(item.mFeatureList);
            hv.vgrid.setAdapter(adapter);
            hv.vgrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override // android.widget.AdapterView.OnItemClickListener
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    // The listener field is read at click time, so a listener set after binding
                    // still receives the click.
                    if (TidalRectNoneGroupMainAdapter.this.GridListener != null) {
                        TidalRectNoneGroupMainAdapter.this.GridListener.onGridItemClicked(position, item.mTrackType);
                    }
                }
            });
        } else if (type == 1) {
            final TidalWhatsNewMainItem item = this.mCurrList.get(position);
            TiDalPlaylistsMainGridViewAdapter adapter = new TiDalPlaylistsMainGridViewAdapter(this.mContext, item.mTrackType, item.mShowNum);
            adapter.setCurrList(item.mFeatureList);
            hv.vgrid.setAdapter(adapter);
            hv.vgrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override // android.widget.AdapterView.OnItemClickListener
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    if (TidalRectNoneGroupMainAdapter.this.GridListener != null) {
                        TidalRectNoneGroupMainAdapter.this.GridListener.onGridItemClicked(position, item.mTrackType);
                    }
                }
            });
        }
        return view;
    }

    public List<TidalWhatsNewMainItem> getCurrList() {
        return this.mCurrList;
    }

    public void setCurrList(List<TidalWhatsNewMainItem> currList) {
        this.mCurrList = currList;
    }

    /**
     * Null until setOnGridItemListener is called; until then grid clicks are ignored.
     */
    private IOnGridViewItemListener GridListener = null;

    public void setOnGridItemListener(IOnGridViewItemListener listener) {
        this.GridListener = listener;
    }
}
