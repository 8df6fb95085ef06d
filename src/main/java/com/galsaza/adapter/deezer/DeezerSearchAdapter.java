/*
 * Binds search results, a list of DeezerEntry items, to track-style rows from deezer_tracks_item.
 * Each row shows a title, an artist/album subtitle, an image, a more button and a separator line.
 * setResultList stores the list and triggers a redraw, and getCount caps it by maxCount when one
 * was set. Each bind attaches fresh click listeners that pass the row position and the full result
 * list to the inherited onItemClickListener or onItemMoreClickListener, so the receiver indexes
 * the same list the adapter shows.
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
import com.galsaza.model.deezer.DeezerEntry;
import com.galsaza.utils.StringUtils;

import java.util.List;

public class DeezerSearchAdapter extends DeezerBaseAdadpter {
    private List<DeezerEntry> resultList;
    private LayoutInflater inflater = null;
    private Fragment fragment = null;
    /**
     * -1 means uncapped. setMaxCount rejects negatives, so once a cap is set it stays
     * non-negative.
     */
    private int maxCount = -1;

    public DeezerSearchAdapter(Fragment fragment) {
        inflater = LayoutInflater.from(ZentaliaApplication.me);
        this.fragment = fragment;
    }

    public void setResultList(List<DeezerEntry> plylists) {
        this.resultList = plylists;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list gives zero rows. Otherwise a cap takes the smaller of size and maxCount: 3
        // results with maxCount 5 gives 3, and 9 results with maxCount 5 gives 5.
        if (maxCount < 0)
            return resultList != null ? resultList.size() : 0;
        else
            return resultList == null ? 0 : (resultList.size() > maxCount ? maxCount : resultList.size());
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
            holder.line = convertView.findViewById(R.id.vline);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        DeezerEntry entry = resultList.get(position);

        holder.title.setText(entry.title);
        // An entry that passes the inherited isCurrentTrack check gets the checked color; others
        // get the main title color. The else branch is needed because a recycled row may still
        // hold the checked color.
        if (isCurrentTrack(entry)) {
            holder.title.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_checked));
        } else {
            holder.title.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
        }
        holder.subtitle.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_subtitle));

        // The subtitle reads "artist - album". With only an album it starts with " - ", with only
        // an artist it is just the artist's title, and with neither it stays empty and goes to the
        // emptiness check below.
        String sub = "";
        if (entry.artist != null)
            sub += entry.artist.title;
        if (entry.album != null)
            sub += " - " + entry.album.title;

        if (StringUtils.isEmpty(sub)) {
            holder.subtitle.setVisibility(View.GONE);
        } else {
            holder.subtitle.setVisibility(View.VISIBLE);
            holder.subtitle.setText(sub);
        }

        // Duration is hidden on every row, whatever the entry holds.
        holder.duration.setVisibility(View.GONE);
        showImage(fragment, getImageUrl(entry.images), holder.vimg);

        // Listeners are replaced on every bind so the captured position matches the entry now
        // shown, not the one the recycled view held before.
        holder.vmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemMoreClickListener != null) {
                    onItemMoreClickListener.onItemcMoreClicked(position, resultList);
                }
            }
        });
        convertView.setBackgroundResource(R.drawable.select_playing_item_bg);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClicked(position, resultList);
                }
            }
        });
        // The separator color comes from the application's own resources rather than from
        // LPMSConfig.sResources, which supplies the text colors.
        holder.line.setBackgroundColor(ZentaliaApplication.me.getResources().getColor(R.color.vlist_sperator_gray));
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

    public List<DeezerEntry> getResultList() {
        return resultList;
    }

    private class ViewHolder {
        ImageView vimg;
        TextView title;
        TextView subtitle;
        TextView duration;
        ImageView vmore;
        View line;
    }

    public void setMaxCount(int count) {
        if (count < 0)
            return;
        maxCount = count;
    }
}
