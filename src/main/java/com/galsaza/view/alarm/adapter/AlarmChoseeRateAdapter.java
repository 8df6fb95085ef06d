/*
 * Fills a ListView with ItemAlarmWeeks rows, each showing a name and a choice image that appears
 * only when the row's iMoreStatus is nonzero. setAChooseInfo replaces the backing list and
 * refreshes the view. GetAboutDeviceInfo returns that same list instance. getView reuses recycled
 * rows through a tagged holder and tints the choice image with the app theme color.
 */
package com.galsaza.view.alarm.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.view.alarm.bean.ItemAlarmWeeks;

import config.GlobalUIConfig;

import java.util.ArrayList;
import java.util.List;

public class AlarmChoseeRateAdapter extends BaseAdapter {

    private Context context;

    public AlarmChoseeRateAdapter(Context _context) {
        context = _context;
    }

    public void setAChooseInfo(List<ItemAlarmWeeks> infos) {
        // The caller's list is stored as is; passing null would make getCount throw
        // NullPointerException.
        mList = infos;
        notifyDataSetChanged();
    }

    class HolderView {
        public TextView vName;
        public ImageView vMore;
    }

    /**
     * Starts empty, so getCount returns 0 until setAChooseInfo supplies data.
     */
    List<ItemAlarmWeeks> mList = new ArrayList<ItemAlarmWeeks>();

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

        // A new row is inflated and its holder stored as the tag; a recycled row gets its holder
        // back from getTag instead.
        if (convertView == null) {
            hView = new HolderView();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_frag_alarm_rate, null);
            hView.vName = (TextView) convertView.findViewById(R.id.item_rate_text);
            hView.vMore = (ImageView) convertView.findViewById(R.id.item_rate_image);
            convertView.setTag(hView);
        } else {
            hView = (HolderView) convertView.getTag();
        }

        ItemAlarmWeeks info = mList.get(position);
        hView.vName.setText(info.strName);
        // An iMoreStatus of 0 hides the choice image, and any other value shows it.
        if (info.iMoreStatus == 0) {
            hView.vMore.setVisibility(View.GONE);
        } else {
            hView.vMore.setVisibility(View.VISIBLE);
        }
        hView.vName.setTextColor(config.GlobalUIConfig.color_normal);

        // The plain resource is set first, so the image still appears untinted if the tinting
        // below returns null.
        hView.vMore.setImageResource(R.drawable.global_choice_an);
        Drawable wdr = ZentaliaApplication.me.getResources().getDrawable(R.drawable.global_choice_an);
        wdr = SkinResourcesUtils.getWrapDrawable(wdr);
        // The same theme color is passed for both states, so the tint does not change between
        // checked and unchecked.
        Drawable drawable = SkinResourcesUtils.getTintListDrawable(wdr, SkinResourcesUtils.getCheckedColorStateList(GlobalUIConfig.color_app_theme, GlobalUIConfig.color_app_theme));
        if (hView.vMore != null && drawable != null) {
            hView.vMore.setImageDrawable(drawable);
        }

        return convertView;
    }

    public List<ItemAlarmWeeks> GetAboutDeviceInfo() {
        return mList;
    }
}
