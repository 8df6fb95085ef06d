/*
 * Shows each IHeartRadioPlaylist as a labelled row that contains a two-column ExpendGridView of
 * its stations. Every getView call builds a fresh IHeartRadioStationAdapter for the grid and
 * copies the inherited alarm mode and any non-null click listeners into it. It also sets grid
 * padding and spacing from the width_20 dimension. setPlaylists replaces the list and notifies.
 */
package com.galsaza.adapter.newiheartradio;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galsaza.R;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.newiheartradio.model.IHeartRadioPlaylist;
import com.galsaza.view.custom_view.ExpendGridView;

import config.ui_color_config.iheartradio.IHeartRadioUIConfig;

import java.util.List;

public class IHeartRadioPlaylistAdapter extends IHeartRadioBaseAdapter {
    private List<IHeartRadioPlaylist> playlists = null;
    private Fragment fragment;

    public IHeartRadioPlaylistAdapter(Fragment fragment) {
        this.fragment = fragment;
    }


    /**
     * Kept by reference; the row count follows this list once notified.
     */
    public void setPlaylists(List<IHeartRadioPlaylist> data) {
        playlists = data;
        notifyDataSetChanged();
    }

    public int getCount() {
        return playlists == null ? 0 : playlists.size();
    }

    public Object getItem(int position) {
        return playlists.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        HolderView holder = null;
        if (convertView == null) {
            holder = new HolderView();
            convertView = LayoutInflater.from(ZentaliaApplication.me).inflate(R.layout.iheartradio_playlist_item, null);
            holder.vLabel = convertView.findViewById(R.id.label);
            holder.vGrid = convertView.findViewById(R.id.vgrid);
            holder.vContentView = convertView;

            convertView.setTag(holder);
        } else {
            holder = (HolderView) convertView.getTag();
        }

        IHeartRadioPlaylist playlist = playlists.get(position);
        holder.vLabel.setText(playlist.name);

        // A new station adapter is built on each bind, so a recycled row never keeps the previous
        // playlist's stations; alarm mode is set before the stations are supplied.
        IHeartRadioStationAdapter stationAdapter = new IHeartRadioStationAdapter(fragment);
        stationAdapter.setAlarmMode(bAlarmMode);
        stationAdapter.setStations(playlist.stations);


        holder.vGrid.setAdapter(stationAdapter);
        // Two columns, with horizontal gap and side padding both width_20 and no vertical gap
        // between grid rows.
        holder.vGrid.setNumColumns(2);
        holder.vGrid.setPadding(ZentaliaApplication.me.getResources().getDimensionPixelSize(R.dimen.width_20), 0, ZentaliaApplication.me.getResources().getDimensionPixelSize(R.dimen.width_20), 0);
        holder.vGrid.setVerticalSpacing(0);
        holder.vGrid.setHorizontalSpacing(ZentaliaApplication.me.getResources().getDimensionPixelSize(R.dimen.width_20));

        // Only non-null listeners are copied, so while this adapter has none, the fresh station
        // adapter gets none from here.
        if (onItemClickListener != null) {
            stationAdapter.setOnItemClickListener(onItemClickListener);
        }
        if (onItemMoreClickListener != null) {
            stationAdapter.setOnItemMoreClickListener(onItemMoreClickListener);
        }


        holder.vLabel.setTextColor(IHeartRadioUIConfig.TEXT_COLOR_NORMAL);
        holder.vLabel.setBackgroundColor(IHeartRadioUIConfig.TEXT_BACKGROUD);
        return convertView;
    }

    class HolderView {
        View vContentView;
        TextView vLabel;
        ExpendGridView vGrid;
    }
}
