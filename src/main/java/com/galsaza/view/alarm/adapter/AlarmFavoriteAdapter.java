/*
 * Fills a ListView with AlbumInfo rows, using the same row layout as the alarm rate list. Each row
 * shows the entry's title formatted by DlgPresetKey.getKeyItemName, or a skin placeholder string
 * when the title is empty. The choice image shows only when iMoreStatus is nonzero. setAChooseInfo
 * swaps the list and refreshes the view, and GetAboutDeviceInfo returns that same list instance.
 */
package com.galsaza.view.alarm.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.model.AlbumInfo;
import com.galsaza.view.dlg.DlgPresetKey;

import java.util.ArrayList;
import java.util.List;

public class AlarmFavoriteAdapter extends BaseAdapter {

    private Context context;

    public AlarmFavoriteAdapter(Context _context) {
        context = _context;
    }

    public void setAChooseInfo(List<AlbumInfo> infos) {
        mList = infos;
        notifyDataSetChanged();
    }

    class HolderView {
        public TextView vName;
        public ImageView vMore;
    }

    /**
     * Starts empty, so the list shows no rows until setAChooseInfo supplies data.
     */
    List<AlbumInfo> mList = new ArrayList<AlbumInfo>();

    @Override
    public int getCount() {
        int count = mList.size();
        return (count);
    }

    @Override
    public Object getItem(int position) {
        return (position);
    }

    @Override
    public long getItemId(int position) {
        return (position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView hView = null;

        if (convertView == null) {
            hView = new HolderView();
            // Reuses the rate row layout and ids, so both adapters share one row design.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_frag_alarm_rate, null);
            hView.vName = (TextView) convertView.findViewById(R.id.item_rate_text);
            hView.vMore = (ImageView) convertView.findViewById(R.id.item_rate_image);
            convertView.setTag(hView);
        } else {
            hView = (HolderView) convertView.getTag();
        }

        AlbumInfo info = mList.get(position);
        // TextUtils.isEmpty is true for both null and "", and in either case the skin string
        // "preset_Content_is_empty" is shown.
        if (TextUtils.isEmpty(info.title)) {
            hView.vName.setText(SkinResourcesUtils.getString("preset_Content_is_empty"));
        } else {
            hView.vName.setText(DlgPresetKey.getKeyItemName(info.title));
        }
        hView.vName.setTextColor(config.GlobalUIConfig.color_info_normal);
        if (info.iMoreStatus == 0) {
            hView.vMore.setVisibility(View.GONE);
        } else {
            // The image resource is set only on rows that show it, and it is left untinted.
            hView.vMore.setImageResource(R.drawable.global_choice_an);
            hView.vMore.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    public List<AlbumInfo> GetAboutDeviceInfo() {
        return mList;
    }
}
