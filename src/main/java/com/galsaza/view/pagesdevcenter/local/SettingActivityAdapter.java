/*
 * Shows a list of SettingActItem rows. setCurrList supplies the list, and getView binds each
 * item's title, description and arrow visibility into a recycled row and tints the arrow grey. A
 * click on a row is passed, with its position and item, to the listener from
 * setOnItemClickImpListener. The list is held by reference, so callers call notifyDataSetChanged
 * after changing it.
 */
package com.galsaza.view.pagesdevcenter.local;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavorio.bar.app.R;
import com.zalsabex.SkinResourcesUtils;

import config.GlobalUIConfig;

import java.util.ArrayList;
import java.util.List;

public class SettingActivityAdapter extends BaseAdapter {

    private Context mContext;

    private List<SettingActItem> mCurrList = new ArrayList<>();

    public SettingActivityAdapter(Context ctx) {
        super();
        mContext = ctx;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so passing null to setCurrList shows an empty list
        // rather than failing here.
        return (mCurrList == null) ? 0 : mCurrList.size();
    }

    @Override
    public Object getItem(int position) {
        // This returns the position as an Integer, not the SettingActItem. Callers get the item
        // itself from the click callback.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup arg2) {
        HolderView holder = null;
        if (convertView == null) {
            holder = new HolderView();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_setting_act, null);

            holder.vContainerView = convertView;
            holder.vDisc = (TextView) convertView.findViewById(R.id.vdesc);
            holder.vTitle = (TextView) convertView.findViewById(R.id.vtitle);
            holder.vmore = (ImageView) convertView.findViewById(R.id.vmore);
            holder.vline = convertView.findViewById(R.id.divide);
            convertView.setTag(holder);
        } else {
            holder = (HolderView) convertView.getTag();
        }
        // The item is captured for the click listener. The listener is set again on every bind, so
        // a recycled row reports its current position and item, not the ones it showed before.
        final SettingActItem item = mCurrList.get(position);
        holder.vTitle.setText(item.mTitle);
        holder.vDisc.setText(item.mDiscription);
        holder.vmore.setVisibility(item.moreVisible ? View.VISIBLE : View.GONE);
        updateViewStatus(holder);

        holder.vContainerView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The listener is read at click time, so one set after the rows appear still takes
                // effect. While it is null, clicks do nothing.
                if (mListener != null) {
                    mListener.onItemClick(position, item);
                }
            }
        });

        return convertView;
    }

    private void updateViewStatus(HolderView v) {
        v.vTitle.setTextColor(GlobalUIConfig.color_info_normal);
        v.vDisc.setTextColor(GlobalUIConfig.color_info_gray);

        // The arrow comes from com.galsaza.R. Both colours in the state list are the same grey, so
        // the arrow stays grey whether or not it is pressed. A new drawable is built on every
        // bind.
        Drawable drawable = SkinResourcesUtils.getWrapDrawable(mContext.getResources().getDrawable(com.galsaza.R.drawable.global_next_highlighted));
        ColorStateList csl = SkinResourcesUtils.getBtnClickColorStateList(GlobalUIConfig.color_info_gray, GlobalUIConfig.color_info_gray);
        drawable = SkinResourcesUtils.getTintListDrawable(drawable ,csl);
        if(drawable != null) {
            v.vmore.setImageDrawable(drawable);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * This does not refresh the list view. The caller must call notifyDataSetChanged afterwards.
     */
    public void setCurrList(List<SettingActItem> currList) {
        mCurrList = currList;
    }

    /**
     * Cached views of one row, stored as the row's tag so a recycled row skips findViewById.
     */
    class HolderView {

        public TextView vTitle;
        public TextView vDisc;
        ImageView vmore;
        public View vContainerView;
        View vline;
    }

    OnItemClickImp mListener;

    public void setOnItemClickImpListener(OnItemClickImp listener) {
        mListener = listener;
    }

    /**
     * Callback for row clicks. It gets the row's position and its SettingActItem.
     */
    public static interface OnItemClickImp {

        void onItemClick(int position, SettingActItem item);
    }
}
