/*
 * Renders song option entries as list rows with an icon and a title. Each icon is loaded from the
 * item's icon_ID and tinted to the main title colour through SkinResourcesUtils. Disabled options
 * get a dimmed icon and grey text. Options arrive through setOptionList, and rows are recycled
 * through a holder kept in the view tag.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentalia.app.LPMSConfig;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.SongOptionItem;

import java.util.ArrayList;
import java.util.List;

public class DlgSongOptionAdapter extends BaseAdapter {
    private Context context = null;
    private List<SongOptionItem> mList = new ArrayList<SongOptionItem>();

    public DlgSongOptionAdapter(Context ctx) {
        context = ctx;
    }

    @Override
    public int getCount() {

        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int pos) {
        // Returns the position itself rather than the option; the entries are available through
        // getOptionList.
        return pos;
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(final int pos, View convertView, ViewGroup arg2) {
        HolderView holder = null;
        View view = convertView;
        if (view == null) {
            holder = new HolderView();
            int layoutID = R.layout.item_song_option_unfiledsearch;
            view = LayoutInflater.from(context).inflate(layoutID, null);
            holder.vicon = (ImageView) view.findViewById(R.id.vicon);
            holder.vtitle = (TextView) view.findViewById(R.id.vtitle);
            view.setTag(holder);
        } else {
            holder = (HolderView) view.getTag();
        }

        SongOptionItem item = mList.get(pos);
        Drawable drawable = ZentaliaApplication.me.getResources().getDrawable(item.icon_ID);
        Drawable temp = SkinResourcesUtils.getSingleTintDrawable(ZentaliaApplication.me, drawable, LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
        // If tinting returns null, the ImageView keeps its previous drawable, which on a recycled
        // row is the earlier option's icon.
        if (temp != null)
            holder.vicon.setImageDrawable(temp);
        holder.vtitle.setText(item.strTitle);
        if (!item.bEnable) {
            // An alpha of 125 out of 255 makes a disabled icon about half transparent. The enabled
            // branch has to set 255 again, because a recycled row's drawable still carries the
            // alpha it was given earlier.
            holder.vicon.getDrawable().setAlpha(125);
            holder.vtitle.setTextColor(Color.GRAY);
        } else {
            holder.vicon.getDrawable().setAlpha(255);
            holder.vtitle.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
        }

        return view;
    }

    public List<SongOptionItem> getOptionList() {
        return mList;
    }

    public void setOptionList(List<SongOptionItem> mList) {
        // The list is stored by reference and no notifyDataSetChanged is called here, so the rows
        // only change when the list view next refreshes.
        this.mList = mList;
    }

    static class HolderView {
        private ImageView vicon;
        private TextView vtitle;
    }
}
