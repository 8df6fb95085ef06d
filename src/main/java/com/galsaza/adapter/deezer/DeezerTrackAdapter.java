/*
 * Shows a list of DeezerEntry tracks in deezer_tracks_item rows. Each row has a title, an "artist
 * - album" subtitle, a formatted duration, an image and a more button. setTrackList stores the
 * list and triggers a redraw, and getCount limits the visible rows by maxCount when one is set.
 * The title color encodes state: the inherited isCurrentTrack check wins, then tracks with streams
 * look normal and tracks without them are dimmed. Clicks on the row or the more button pass the
 * position and the whole track list to the listeners held by the base adapter.
 */
package com.galsaza.adapter.deezer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zentalia.app.LPMSConfig;
import com.galsaza.R;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.DlnaPlayerStatus;
import com.galsaza.model.deezer.DeezerEntry;

import java.util.List;

public class DeezerTrackAdapter extends DeezerBaseAdadpter {
    private List<DeezerEntry> trackList;
    private LayoutInflater inflater = null;
    private Fragment fragment = null;
    /**
     * -1 means uncapped. setMaxCount stores only non-negative values.
     */
    private int maxCount = -1;

    public DeezerTrackAdapter(Fragment fragment) {
        inflater = LayoutInflater.from(ZentaliaApplication.me);
        this.fragment = fragment;
    }

    public void setTrackList(List<DeezerEntry> tracks) {
        this.trackList = tracks;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list gives zero rows. With a cap, 20 tracks and maxCount 5 means only the first 5
        // rows are built.
        if (maxCount < 0)
            return trackList != null ? trackList.size() : 0;
        else
            return trackList == null ? 0 : (trackList.size() > maxCount ? maxCount : trackList.size());
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.deezer_tracks_item, null);
            holder = new ViewHolder();
            holder.vimg = (ImageView) convertView.findViewById(R.id.vimg);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.subtitle = (TextView) convertView.findViewById(R.id.subtitle);
            holder.duration = (TextView) convertView.findViewById(R.id.duration);
            holder.vmore = (ImageView) convertView.findViewById(R.id.item_more);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        DeezerEntry entry = trackList.get(position);
        // Artist and album titles are joined as "artist - album". A missing artist leaves a
        // leading " - ", and a missing album leaves just the artist. If both are missing the
        // subtitle is empty but stays visible, because this adapter never hides it.
        String sub = "";
        if (entry.artist != null)
            sub += entry.artist.title;
        if (entry.album != null)
            sub += " - " + entry.album.title;
        holder.title.setText(entry.title);
        // The current track takes precedence, then availability. Every branch sets a color, so
        // recycled rows never keep a stale one.
        if (isCurrentTrack(entry)) {
            holder.title.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_checked));
        } else {
            holder.title.setTextColor((isAvailable(entry) ? LPMSConfig.sResources.getColor(R.color.color_lpms_main_title) : LPMSConfig.sResources.getColor(R.color.color_lpms_subtitle)));
        }
        holder.subtitle.setText(sub);
        holder.subtitle.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_subtitle));
        // entry.duration is turned into display text by DlnaPlayerStatus.getTimeTotal.
        holder.duration.setText(DlnaPlayerStatus.getTimeTotal(entry.duration));
        holder.duration.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_subtitle));

        showImage(fragment, getImageUrl(entry.images), holder.vimg);
        // Listeners are rebuilt on each bind so the captured position belongs to the entry
        // currently shown.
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
     * A track counts as available only when it is non-null and its streams field is set. The
     * content of streams is not examined.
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
        ImageView vimg;
        TextView title;
        TextView subtitle;
        TextView duration;
        ImageView vmore;
    }

    /**
     * Negative counts are ignored and leave the previous cap unchanged.
     */
    public void setMaxCount(int count) {
        if (count < 0)
            return;
        maxCount = count;
    }
}
