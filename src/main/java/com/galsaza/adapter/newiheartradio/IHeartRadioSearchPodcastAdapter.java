/*
 * Binds podcast search results to rows of the same search-result layout used by the other search
 * adapters. setPodcastList supplies the list that getCount and getView read. Each row shows a
 * title, a subtitle and artwork loaded through the inherited displayImage. A row tap goes to the
 * inherited onItemClickListener with the position and the whole list. Podcast rows never highlight
 * a current item and hide the overflow button, so the more-click hook is not wired here.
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
import com.galsaza.model.newiheartradio.model.SearchPodcastItem;

import config.ui_color_config.iheartradio.IHeartRadioUIConfig;

import java.util.List;

public class IHeartRadioSearchPodcastAdapter extends IHeartRadioBaseAdapter {
    private Fragment fragment;
    private List<SearchPodcastItem> podcastList = null;

    public IHeartRadioSearchPodcastAdapter(Fragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // An unset list reads as zero rows, so getView is not reached before setPodcastList.
        return podcastList == null ? 0 : podcastList.size();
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
            // Only a fresh row is inflated; it gets a HolderView in its tag so recycled rows reuse
            // the widgets already found.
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

        SearchPodcastItem podcast = podcastList.get(position);
        holder.title.setText(podcast.title);
        holder.subtitle.setText(podcast.subtitle);
        // Hidden on every bind, so no podcast row shows the overflow button and none reserves
        // space for it.
        holder.vmore.setVisibility(View.GONE);

        displayImage(fragment, holder.vimg, podcast.imagePath);
        // Always the normal color, because no current-item check is made for podcasts.
        holder.title.setTextColor(IHeartRadioUIConfig.TEXT_COLOR_NORMAL);

        holder.subtitle.setTextColor(IHeartRadioUIConfig.TEXT_COLOR_SUB);

        // Reset on each bind so the captured position follows the item that a recycled row now
        // shows.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClicked(position, podcastList);
                }

            }
        });

        return convertView;
    }

    /**
     * Keeps the reference only; no notifyDataSetChanged is called here.
     */
    public void setPodcastList(List<SearchPodcastItem> podcastList) {
        this.podcastList = podcastList;
    }

    class HolderView {
        ImageView vimg;
        TextView title, subtitle;
        Button vmore;
        View vContentView;
    }
}
