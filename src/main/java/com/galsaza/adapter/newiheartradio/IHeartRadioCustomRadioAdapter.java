/*
 * Shows a list of CustomRadio entries, one row each, inflated from
 * iheartradio_n_item_radiodetails. Rows are recycled through a tagged HolderView. Binding fills in
 * the label, subLabel and image, and colours the title as highlighted when the entry's contentId
 * is the station now playing on the current device. A row tap and an add2like tap both go to the
 * base class listeners, passing the position and customRadioList. setCustomRadioList replaces the
 * data and triggers a redraw.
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
import com.galsaza.model.newiheartradio.model.CustomRadio;

import config.ui_color_config.iheartradio.IHeartRadioUIConfig;

import java.util.List;

public class IHeartRadioCustomRadioAdapter extends IHeartRadioBaseAdapter {

    private Fragment fragment;
    /**
     * Null until setCustomRadioList is called; getCount treats null as an empty list.
     */
    private List<CustomRadio> customRadioList = null;

    public IHeartRadioCustomRadioAdapter(Fragment fragment) {
        super();
        this.fragment = fragment;
    }

    /**
     * Keeps the caller's list reference; later edits to that list show only after another
     * notifyDataSetChanged.
     */
    public void setCustomRadioList(List<CustomRadio> customRadioList) {
        this.customRadioList = customRadioList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return customRadioList == null ? 0 : customRadioList.size();
    }

    @Override
    public Object getItem(int arg0) {
        // Returns the CustomRadio at that position; getItemId uses the position itself as the id.
        return customRadioList.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    /**
     * Caches a row's child views, so findViewById runs once per inflated row instead of on every
     * bind.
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
        // Set again on every bind, so the captured position always matches the item now shown in
        // this recycled row.
        holder.add2like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemMoreClickListener !=null){
                    onItemMoreClickListener.onItemcMoreClicked(position,customRadioList);
                }

            }
        });
        // INVISIBLE rather than GONE, so the icon keeps its space and the row layout does not
        // shift in alarm mode.
        holder.add2like.setVisibility(bAlarmMode ? View.INVISIBLE : View.VISIBLE);
        final HolderView finalHolder = holder;
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener !=null){
                    onItemClickListener.onItemClicked(position,customRadioList);
                }
            }
        });
        // Reset on every bind, because this layout is shared and a recycled row may carry other
        // visibility states.
        finalHolder.vtitlelayout.setVisibility(View.VISIBLE);
        finalHolder.vdesclayout.setVisibility(View.VISIBLE);
        CustomRadio custom = customRadioList.get(position);

        finalHolder.vtitle.setText(custom.label);
        finalHolder.vdesc.setText(custom.subLabel);
        displayImage(fragment, finalHolder.vicon, custom.imagePath);

        // The entry's contentId is compared as a station id against the album on the current
        // device.
        boolean bCurr = isCurrStation(custom.contentId);
        if (bCurr) {
            finalHolder.vtitle.setTextColor(IHeartRadioUIConfig.TEXT_COLOR_HIGHLIGHTED);
        } else {
            finalHolder.vtitle.setTextColor(IHeartRadioUIConfig.TEXT_COLOR_NORMAL);
        }
        finalHolder.vdesc.setTextColor(IHeartRadioUIConfig.TEXT_COLOR_SUB);
        return contentView;
    }
}
