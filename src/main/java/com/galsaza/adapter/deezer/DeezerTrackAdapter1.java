/*
 * Renders a numbered track list. Each deezer_tracks_item1 row shows a two-digit index, a title, a
 * formatted duration and a more button, with no image or subtitle. setTrackList stores the list
 * and redraws, getCount applies the optional maxCount cap, and getView colors titles by
 * current-track state and stream availability. Row and more-button clicks pass the position and
 * the whole list to listeners held by the base adapter. Unlike DeezerTrackAdapter, it holds no
 * Fragment and loads no images.
 */
package com.galsaza.adapter.deezer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentalia.app.LPMSConfig;
import com.galsaza.R;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.DlnaPlayerStatus;
import com.galsaza.model.deezer.DeezerEntry;

import java.util.List;

public class DeezerTrackAdapter1 extends DeezerBaseAdadpter {
    private List<DeezerEntry> trackList;
    private LayoutInflater inflater = null;
    /**
     * -1 means uncapped. setMaxCount stores only non-negative values.
     */
    private int maxCount = -1;

    public DeezerTrackAdapter1() {
        inflater = LayoutInflater.from(ZentaliaApplication.me);
    }

    public void setTrackList(List<DeezerEntry> tracks) {
        this.trackList = tracks;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list gives zero rows. A cap of 3 on 8 tracks yields 3 rows.
        if (maxCount < 0)
            return trackList != null ? trackList.size() : 0;
        else
            return trackList == null ? 0 : (trackList.size() > maxCount ? maxCount : trackList.size());
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.deezer_tracks_item1, null);
            holder = new ViewHolder();
            holder.vnum = (TextView) convertView.findViewById(R.id.vnum);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.duration = (TextView) convertView.findViewById(R.id.duration);
            holder.vmore = (ImageView) convertView.findViewById(R.id.item_more);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        DeezerEntry entry = trackList.get(position);
        // Numbers are one-based and zero-padded below ten. Position 0 shows "01", position 8 shows
        // "09", position 9 shows "10" and position 99 shows "100".
        holder.vnum.setText(position + 1 < 10 ? "0" + (position + 1) : (position + 1) + "");
        holder.vnum.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));

        holder.title.setText(entry.title);
        // The current track takes the checked color. Otherwise, tracks with streams use the main
        // title color and the rest are dimmed to the subtitle color.
        if (isCurrentTrack(entry)) {
            holder.title.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_checked));
        } else {
            holder.title.setTextColor((isAvailable(entry) ? LPMSConfig.sResources.getColor(R.color.color_lpms_main_title) : LPMSConfig.sResources.getColor(R.color.color_lpms_subtitle)));
        }

        // The duration is formatted by DlnaPlayerStatus.getTimeTotal and always shown in the
        // subtitle color.
        holder.duration.setText(DlnaPlayerStatus.getTimeTotal(entry.duration));
        holder.duration.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_subtitle));
        // New listeners on each bind keep the captured position in step with the entry a recycled
        // row now shows.
        holder.vmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemMoreClickListener != null) {
                    onItemMoreClickListener.onItemcMoreClicked(position, trackList);
                }
            }
        });
        convertView.setBackgroundResource(R.drawable.select_playing_item_bg);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClicked(position, trackList);
                }
            }
        });
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public Object getItem(int position) {
        return super.getItem(position);
    }

    /**
     * Available means non-null with a non-null streams field. Nothing inside streams is checked.
     */
    private boolean isAvailable(DeezerEntry track) {
        if (track == null)
            return false;
        if (track.streams != null) {
            return true;
        }
        return false;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        super.setOnItemClickListener(onItemClickListener);
    }

    @Override
    public void setOnItemMoreClickListener(OnItemMoreClickListener onItemClickListener) {
        super.setOnItemMoreClickListener(onItemClickListener);
    }

    public List<DeezerEntry> getTrackList() {
        return trackList;
    }

    private class ViewHolder {
        TextView vnum;
        TextView title;
        TextView duration;
        ImageView vmore;
    }

    /**
     * Negative counts are ignored.
     */
    public void setMaxCount(int count) {
        if (count < 0)
            return;
        maxCount = count;
    }
}
