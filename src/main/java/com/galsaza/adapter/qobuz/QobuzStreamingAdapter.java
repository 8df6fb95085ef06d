/*
 * Binds a list of streaming items to list rows, each showing a title and a check icon. getView
 * reuses a recycled row through a HolderView kept in the row's tag. It then colours the title by
 * the item's enable flag and shows a tinted icon only when bChecked is set. A tap anywhere on the
 * row is passed, with its position, to the listener given to setOnItemClickListener. setCurrList
 * swaps the whole list, and getCount and getView read whatever list is current.
 */
package com.galsaza.adapter.qobuz;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentalia.app.LPMSConfig;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.qobuz.QobuzStreamingItem;

import java.util.ArrayList;
import java.util.List;

public class QobuzStreamingAdapter extends QobuzBaseAdapter {

    /**
     * Used both to inflate rows and to load each item's icon drawable.
     */
    private Context mContext = null;
    /**
     * getCurrList hands out this same object, so changes made through it are what getCount and
     * getView read next.
     */
    private List<QobuzStreamingItem> mCurrList = new ArrayList<>();

    /**
     * Receives the position of the tapped row.
     */
    public static interface IOnItemClickedListenerImp {
        public void onItemClick(int postion);
    }

    public QobuzStreamingAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so a list set to null gives zero rows.
        return mCurrList == null ? 0 : mCurrList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer, not the list element.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HolderView holder = null;
        View rowView = convertView;
        // A new row is inflated once and its child views are cached in the holder, so recycled
        // rows skip findViewById.
        if (rowView == null) {
            holder = new HolderView();
            rowView = LayoutInflater.from(mContext).inflate(R.layout.item_qobuz_streaming, null);

            holder.vcontentView = rowView;
            holder.vTitle = (TextView) rowView.findViewById(R.id.vtxt1);
            holder.vChecked = (ImageView) rowView.findViewById(R.id.vicon);

            rowView.setTag(holder);
        } else {
            holder = (HolderView) rowView.getTag();
        }

        // position indexes mCurrList directly, so it must stay below getCount.
        final QobuzStreamingItem item = mCurrList.get(position);

        holder.vTitle.setText(item.name);
        // Enabled items use the main title colour and disabled ones the subtitle colour, so the
        // state shows in the text alone.
        if (item.enable) {
            holder.vTitle.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
        } else {
            holder.vTitle.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_subtitle));
        }
        int checkedColorId = LPMSConfig.sResources.getColor(R.color.color_lpms_checked);
        if (item.bChecked) {
            // The item's icon resource is tinted with the checked colour; if the tint returns
            // null, the row keeps the background it already had.
            Drawable mDrawable = SkinResourcesUtils.getSingleTintDrawable(ZentaliaApplication.me, mContext.getResources().getDrawable(item.icon_id), checkedColorId);
            if (mDrawable != null) holder.vChecked.setBackground(mDrawable);
            holder.vChecked.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so titles line up across checked
            // and unchecked rows.
            holder.vChecked.setVisibility(View.INVISIBLE);
        }

        // A fresh listener is set on every bind so the captured position matches the row's current
        // item after recycling.
        holder.vcontentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });

        return rowView;
    }

    public class HolderView {
        public View vcontentView = null;
        public TextView vTitle = null;
        public ImageView vChecked = null;
    }

    /**
     * Stays null until set, and taps are ignored while it is null.
     */
    IOnItemClickedListenerImp itemClickListener;

    public void setOnItemClickListener(IOnItemClickedListenerImp listener) {
        itemClickListener = listener;
    }

    public List<QobuzStreamingItem> getCurrList() {
        return mCurrList;
    }

    public void setCurrList(List<QobuzStreamingItem> currList) {
        mCurrList = currList;
    }
}
