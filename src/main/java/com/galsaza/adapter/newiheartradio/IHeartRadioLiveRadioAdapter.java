/*
 * Shows LiveRadio entries in rows inflated from iheartradio_n_item_radiodetails, with the name,
 * description and logo. Rows are recycled through a tagged HolderView. The title is highlighted
 * when the station id matches the station playing on the current device. A row tap goes to
 * onItemClickListener and an add2like tap goes to onItemMoreClickListener, each passing the
 * position and liveRadioList. setLiveRadioList replaces the data and triggers a redraw.
 */
package com.galsaza.adapter.newiheartradio;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galsaza.R;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.newiheartradio.model.LiveRadio;

import config.ui_color_config.iheartradio.IHeartRadioUIConfig;

import java.util.List;

public class IHeartRadioLiveRadioAdapter extends IHeartRadioBaseAdapter {
    private Fragment fragment;

    /**
     * Null until setLiveRadioList is called; getCount treats null as an empty list.
     */
    private List<LiveRadio> liveRadioList = null;

    public IHeartRadioLiveRadioAdapter(Fragment fragment) {
        super();
        this.fragment = fragment;
    }

    /**
     * Keeps the caller's list reference and redraws at once, so every row binds again against the
     * new list.
     */
    public void setLiveRadioList(List<LiveRadio> liveRadioList) {
        this.liveRadioList = liveRadioList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return liveRadioList == null ? 0 : liveRadioList.size();
    }

    @Override
    public Object getItem(int arg0) {
        // Returns the LiveRadio at that position; getItemId uses the position itself as the id.
        return liveRadioList.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    /**
     * Caches a row's child views, so findViewById runs only when the row is first inflated.
     */
    public static class HolderView {
        public View vContentView;
        public ImageView add2like;
        private RelativeLayout vtitlelayout = null;
        private RelativeLayout vdesclayout = null;
        private TextView vtitle = null;
        private ImageView vicon = null;
        private TextView vdesc = null;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HolderView holder = null;
        View contentView;
        // A new row is inflated with a null parent and tagged with its holder; a recycled
        // convertView gives back the holder stored in its tag.
        if (convertView == null) {
            holder = new HolderView();
            contentView = LayoutInflater.from(ZentaliaApplication.me).inflate(R.layout.iheartradio_n_item_radiodetails, null);
            holder.vtitlelayout = (RelativeLayout) contentView.findViewById(R.id.vtitlelayout);
            holder.vdesclayout = (RelativeLayout) contentView.findViewById(R.id.vdesclayout);
            holder.vicon = (ImageView) contentView.findViewById(R.id.vicon);
            holder.vtitle = (TextView) contentView.findViewById(R.id.vtitle);
            holder.vdesc = (TextView) contentView.findViewById(R.id.vdesc);
            holder.add2like = (ImageView) contentView.findViewById(R.id.add2like);
            holder.vContentView = contentView;
            contentView.setTag(holder);
        } else {
            holder = (HolderView) convertView.getTag();
            contentView = convertView;
        }
        final HolderView finalHolder = holder;
        // Reset on every bind, because a recycled row from this shared layout may carry other
        // visibility states.
        finalHolder.vtitlelayout.setVisibility(View.VISIBLE);
        finalHolder.vdesclayout.setVisibility(View.VISIBLE);
        final LiveRadio liveRadio = liveRadioList.get(position);
        finalHolder.vtitle.setText(liveRadio.name);
        finalHolder.vdesc.setText(liveRadio.description);
        // liveRadio.id is compared against the StationID of the album on the current device.
        boolean bCurr = isCurrStation(liveRadio.id);
        if (bCurr) {
            finalHolder.vtitle.setTextColor(IHeartRadioUIConfig.TEXT_COLOR_HIGHLIGHTED);
        } else {
            finalHolder.vtitle.setTextColor(IHeartRadioUIConfig.TEXT_COLOR_NORMAL);
        }
        finalHolder.vdesc.setTextColor(IHeartRadioUIConfig.TEXT_COLOR_SUB);
        displayImage(fragment, finalHolder.vicon, liveRadio.logo);
        // Replaced on every bind, so a recycled row reports the position of the item it shows now.
        finalHolder.add2like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemMoreClickListener != null) {
                    onItemMoreClickListener.onItemcMoreClicked(position, liveRadioList);
                }
            }
        });
        // INVISIBLE keeps the icon's space, so rows keep the same layout in alarm mode.
        finalHolder.add2like.setVisibility(bAlarmMode ? View.INVISIBLE : View.VISIBLE);
        // Also replaced on every bind; the listener is checked for null only when the row is
        // tapped, so setting it later still takes effect.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClicked(position, liveRadioList);
                }
            }
        });
        return contentView;
    }
}
