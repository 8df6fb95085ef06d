/*
 * Shows Episode entries in rows inflated from iheartradio_episode_item, with the title, show name
 * and formatted duration. Rows are recycled through a tagged HolderView. isCurrEpisode compares
 * each episode with the album on the current device, and a match highlights the title. A row tap
 * passes the position and episodeList to the base class onItemClickListener. setEpisodeList
 * replaces the data and triggers a redraw.
 */
package com.galsaza.adapter.newiheartradio;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galsaza.R;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.newiheartradio.model.Episode;
import com.galsaza.model.newiheartradio.model.IHeartRadioAlbumInfo;

import config.ui_color_config.iheartradio.IHeartRadioUIConfig;

import java.util.List;

import org.teleal.cling.model.ModelUtil;
import org.teleal.cling.support.playqueue.callback.xml.IPlayQueueTypeImpl;

public class IHeartRadioEpisodeAdapter extends IHeartRadioBaseAdapter {

    /**
     * Null until setEpisodeList is called; getCount treats null as an empty list.
     */
    private List<Episode> episodeList;

    /**
     * Caches the three text views of a row, so lookups happen only when the row is first inflated.
     */
    class HolderView {
        TextView title;
        TextView subtitle;
        TextView duration;

        View vContentView;
    }

    public void setEpisodeList(List<Episode> episodeList) {
        this.episodeList = episodeList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return episodeList == null ? 0 : episodeList.size();
    }

    @Override
    public Object getItem(int arg0) {
        // Returns the position itself, boxed as an Integer, not the Episode.
        return arg0;
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HolderView holder;
        View contentView;
        if (convertView == null) {
            holder = new HolderView();
            contentView = LayoutInflater.from(ZentaliaApplication.me).inflate(R.layout.iheartradio_episode_item, null);

            holder.title = (TextView) contentView.findViewById(R.id.title);
            holder.subtitle = (TextView) contentView.findViewById(R.id.subtitle);
            holder.duration = (TextView) contentView.findViewById(R.id.duration);

            holder.vContentView = contentView;
            contentView.setTag(holder);
        } else {
            holder = (HolderView) convertView.getTag();
            contentView = convertView;
        }

        final Episode episode = episodeList.get(position);

        holder.title.setText(episode.title);
        holder.subtitle.setText(episode.showName);
        // The raw episode.duration is turned into display text by ModelUtil.toTimeString.
        holder.duration.setText(ModelUtil.toTimeString(episode.duration));
        if (isCurrEpisode(episode)) {
            holder.title.setTextColor(IHeartRadioUIConfig.TEXT_COLOR_HIGHLIGHTED);
        } else {
            holder.title.setTextColor(IHeartRadioUIConfig.TEXT_COLOR_NORMAL);
        }
        holder.subtitle.setTextColor(IHeartRadioUIConfig.TEXT_COLOR_SUB);

        // The listener is attached only if it is set at bind time, so rows bound before
        // setOnItemClickListener get it only when they are bound again.
        if (onItemClickListener != null) {
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onItemClicked(position, episodeList);
                }
            });
        }
        return contentView;
    }

    /**
     * Every one of four checks must pass: showId equals StationID, episodeId equals song_id turned
     * into a string, title equals title, and showName equals artist. For example, song_id 42
     * becomes "42" and matches episodeId "42". A mismatch in any single field gives false.
     */
    protected boolean isCurrEpisode(Episode episode) {
        DeviceItem currDevice = ZentaliaApplication.me.CurrentDevice;
        if (currDevice == null) {
            return false;
        }
        DeviceInfoExt me = currDevice.devInfoExt;
        if (IPlayQueueTypeImpl.isExtIHeartRadio(me.getDlnaTrackSource())) {
            IHeartRadioAlbumInfo album = null;
            if (me.albumInfo instanceof IHeartRadioAlbumInfo) {
                album = (IHeartRadioAlbumInfo) me.albumInfo;
            }

            if (album != null) {
                if (episode.showId.equals(album.StationID) &&
                        episode.episodeId.equals(album.song_id + "") &&
                        episode.title.equals(album.title) &&
                        episode.showName.equals(album.artist)) {
                    return true;
                }
            }
        }
        return false;
    }
}
