/*
 * Binds song search results to rows of the shared search-result layout, with the song title as the
 * first line and the artist as the second. setSongList supplies the list read by getCount and
 * getView. The track id goes to the inherited isCurrStation check, which picks the highlighted
 * title color. displayImage loads the artwork, and taps on the row or its overflow button go to
 * the inherited listeners with the position and the whole song list. Widget lookups happen once
 * per inflated row and are kept in a HolderView tag.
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
import com.galsaza.model.newiheartradio.model.SearchSongItem;

import config.ui_color_config.iheartradio.IHeartRadioUIConfig;

import java.util.List;

/**
 * IHeartRadioSearchSongAdapter
 *
 * search song adapter; display search item; song
 */
public class IHeartRadioSearchSongAdapter extends IHeartRadioBaseAdapter {

    private Fragment fragment;
    private List<SearchSongItem> songList = null;

    public IHeartRadioSearchSongAdapter(Fragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // An unset list reads as zero rows, so getView is not reached before setSongList.
        return songList == null ? 0 : songList.size();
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
            // Only a fresh row is inflated and tagged; recycled rows take their holder from the
            // tag.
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

        SearchSongItem song = songList.get(position);
        holder.title.setText(song.title);
        holder.subtitle.setText(song.artist);

        // The track id is what gets matched against the current item. Both branches set a color so
        // a recycled row does not keep an old highlight.
        if (isCurrStation(song.trackId)) {
            holder.title.setTextColor(IHeartRadioUIConfig.TEXT_COLOR_HIGHLIGHTED);
        } else
            holder.title.setTextColor(IHeartRadioUIConfig.TEXT_COLOR_NORMAL);

        displayImage(fragment, holder.vimg, song.image);
        holder.subtitle.setTextColor(IHeartRadioUIConfig.TEXT_COLOR_SUB);
        // Reattached on each bind so the captured position is the row's current one, not the one a
        // recycled view held before.
        holder.vmore.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onItemMoreClickListener != null) {
                    onItemMoreClickListener.onItemcMoreClicked(position, songList);
                }

            }
        });

        // INVISIBLE rather than GONE keeps the button's space in alarm mode, so rows keep the same
        // layout.
        holder.vmore.setVisibility( bAlarmMode ? View.INVISIBLE : View.VISIBLE);
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClicked(position, songList);
                }

            }
        });

        return convertView;
    }

    /**
     * Stores the reference only; no notifyDataSetChanged is called, so the caller refreshes the
     * list.
     */
    public void setSongList(List<SearchSongItem> songList) {
        this.songList = songList;
    }

    class HolderView {
        ImageView vimg;
        TextView title, subtitle;
        Button vmore;
        View vContentView;
    }
}
