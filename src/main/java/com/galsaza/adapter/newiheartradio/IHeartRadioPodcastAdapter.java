/*
 * Shows one row per PodcastRadio with its title, subtitle and image in the shared radio-details
 * layout, and hides the add2like icon on every bind. setPodcastRadioList replaces the list and
 * notifies. getView reuses rows through a HolderView kept in the view's tag. When an item listener
 * is set, tapping a row reports that row's position together with the whole list.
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
import com.galsaza.model.newiheartradio.model.PodcastRadio;

import config.ui_color_config.iheartradio.IHeartRadioUIConfig;

import java.util.List;

public class IHeartRadioPodcastAdapter extends IHeartRadioBaseAdapter {
    private List<PodcastRadio> podcastRadioList;
    private Fragment fragment;

    public IHeartRadioPodcastAdapter(Fragment fragment) {
        this.fragment = fragment;
    }


    /**
     * Stored by reference; the click handler reads this field when tapped, so it sees whichever
     * list is current at that moment.
     */
    public void setPodcastRadioList(List<PodcastRadio> podcastRadioList) {
        this.podcastRadioList = podcastRadioList;
        notifyDataSetChanged();
    }

    public int getCount() {
        return podcastRadioList == null ? 0 : podcastRadioList.size();
    }

    public Object getItem(int position) {
        return podcastRadioList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        HolderView holder = null;
        if (convertView == null) {
            holder = new HolderView();
            convertView = LayoutInflater.from(ZentaliaApplication.me).inflate(R.layout.iheartradio_n_item_radiodetails, null);
            holder.vtitlelayout = (RelativeLayout) convertView.findViewById(R.id.vtitlelayout);
            holder.vdesclayout = (RelativeLayout) convertView.findViewById(R.id.vdesclayout);
            holder.vicon = (ImageView) convertView.findViewById(R.id.vicon);
            holder.vtitle = (TextView) convertView.findViewById(R.id.vtitle);
            holder.vdesc = (TextView) convertView.findViewById(R.id.vdesc);
            holder.add2like = convertView.findViewById(R.id.add2like);
            holder.vContentView = convertView;

            convertView.setTag(holder);
        } else {
            holder = (HolderView) convertView.getTag();
        }
        // Both blocks are forced visible on every bind rather than left to the layout's defaults.
        holder.vdesclayout.setVisibility(View.VISIBLE);
        holder.vtitlelayout.setVisibility(View.VISIBLE);

        PodcastRadio podcast = podcastRadioList.get(position);
        holder.vtitle.setText(podcast.title);
        holder.vdesc.setText(podcast.subtitle);
        // The listener is checked at bind time, so a row bound while it is null gets no handler
        // from this call. The handler captures position as final but reads podcastRadioList when
        // tapped; tapping row 2 passes 2 together with the list current at that moment.
        if (onItemClickListener != null) {
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onItemClicked(position, podcastRadioList);
                }
            });
        }


        holder.vtitle.setTextColor(IHeartRadioUIConfig.TEXT_COLOR_NORMAL);
        holder.vdesc.setTextColor(IHeartRadioUIConfig.TEXT_COLOR_SUB);
        displayImage(fragment, holder.vicon, podcast.imagePath);
        holder.add2like.setVisibility(View.GONE);
        return convertView;
    }

    public static class HolderView {
        public View vContentView;
        private RelativeLayout vtitlelayout = null;
        private RelativeLayout vdesclayout = null;
        private TextView vtitle;
        private TextView vdesc;
        private ImageView vicon;
        public ImageView add2like;
    }

}
