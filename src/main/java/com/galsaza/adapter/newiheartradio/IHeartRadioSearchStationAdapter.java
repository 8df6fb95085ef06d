/*
 * Binds station search results to rows of the shared search-result layout, showing the station
 * name, its description and its logo. setStationList provides the list that getCount and getView
 * index. The station id is passed to the inherited isCurrStation to decide whether the name is
 * highlighted. Taps on the row and on the overflow button go to the inherited listeners with the
 * position and the full station list, and the overflow button is hidden in alarm mode.
 */
package com.galsaza.adapter.newiheartradio;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galsaza.R;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.newiheartradio.model.SearchStationItem;

import config.ui_color_config.iheartradio.IHeartRadioUIConfig;

import java.util.List;

public class IHeartRadioSearchStationAdapter extends IHeartRadioBaseAdapter {
    private Fragment fragment;
    private List<SearchStationItem> stationList = null;

    public IHeartRadioSearchStationAdapter(Fragment fragment) {
        super();

        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no row is requested before setStationList.
        return stationList == null ? 0 : stationList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HolderView holder = null;
        if (convertView == null) {
            // Inflated only for a new row; its holder goes into the tag so recycled rows skip the
            // lookups.
            convertView = LayoutInflater.from(ZentaliaApplication.me).inflate(R.layout.iheartradio_search_result_item, null);
            holder = new HolderView();

            holder.vimg = (ImageView) convertView.findViewById(R.id.vimg);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.subtitle = (TextView) convertView.findViewById(R.id.subtitle);
            holder.vmore = (Button) convertView.findViewById(R.id.vmore);
            holder.vContentView = convertView;

            convertView.setTag(holder);
        } else {
            holder = (HolderView) convertView.getTag();
        }

        // The position indexes the current list directly; getCount keeps it within range.
        SearchStationItem radio = stationList.get(position);
        holder.title.setText(radio.name);
        holder.subtitle.setText(radio.description);

        // Both branches set the color because a recycled row still carries the one from its
        // previous station.
        if (isCurrStation(radio.id)) {
            holder.title.setTextColor(IHeartRadioUIConfig.TEXT_COLOR_HIGHLIGHTED);
        } else
            holder.title.setTextColor(IHeartRadioUIConfig.TEXT_COLOR_NORMAL);

        holder.subtitle.setTextColor(IHeartRadioUIConfig.TEXT_COLOR_SUB);
        // The newlogo field is the image source used for station rows.
        displayImage(fragment, holder.vimg, radio.newlogo);

        // Listeners are replaced on each bind so a recycled row reports its present position.
        holder.vmore.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onItemMoreClickListener != null) {
                    onItemMoreClickListener.onItemcMoreClicked(position, stationList);
                }

            }
        });

        // INVISIBLE keeps the button's space in alarm mode, so row layout does not shift.
        holder.vmore.setVisibility( bAlarmMode ? View.INVISIBLE : View.VISIBLE);
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClicked(position, stationList);
                }

            }
        });

        return convertView;
    }

    public void setStationList(List<SearchStationItem> stationList) {
        this.stationList = stationList;
    }

    class HolderView {
        ImageView vimg;
        TextView title, subtitle;
        Button vmore;
        View vContentView;
    }
}
