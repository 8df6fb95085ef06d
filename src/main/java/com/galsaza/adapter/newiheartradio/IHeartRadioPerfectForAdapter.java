/*
 * Fills a list or grid with one row per IHeartRadioActivity that shows only its name and image.
 * The description block and add2like icon of the shared radio-details layout are hidden on every
 * bind. setActivities replaces the list and notifies, and getView reuses row views through a
 * HolderView stored in the view's tag.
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
import com.galsaza.model.newiheartradio.model.IHeartRadioActivity;

import config.ui_color_config.iheartradio.IHeartRadioUIConfig;

import java.util.List;

public class IHeartRadioPerfectForAdapter extends IHeartRadioBaseAdapter {
    private List<IHeartRadioActivity> activities = null;
    Fragment fragment;

    public IHeartRadioPerfectForAdapter(Fragment fragment) {
        this.fragment = fragment;
    }


    /**
     * Keeps the caller's list by reference; later changes to that list show only after another
     * notify.
     */
    public void setActivities(List<IHeartRadioActivity> data) {
        activities = data;
        notifyDataSetChanged();
    }

    public int getCount() {
        return activities == null ? 0 : activities.size();
    }

    /**
     * No null check here; while no list is set getCount is 0, so no positions exist to ask for.
     */
    public Object getItem(int position) {
        return activities.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        HolderView holder = null;
        // A new row inflates the layout and caches its child views in a HolderView stored as the
        // tag; a recycled convertView gets its holder back from that tag.
        if (convertView == null) {
            holder = new HolderView();
            convertView = LayoutInflater.from(ZentaliaApplication.me).inflate(R.layout.iheartradio_n_item_radiodetails, null);
            holder.vdesclayout = (RelativeLayout) convertView.findViewById(R.id.vdesclayout);
            holder.vicon = (ImageView) convertView.findViewById(R.id.vicon);
            holder.vtitle = (TextView) convertView.findViewById(R.id.vtitle);
            holder.add2like = convertView.findViewById(R.id.add2like);
            holder.vContentView = convertView;

            convertView.setTag(holder);
        } else {
            holder = (HolderView) convertView.getTag();
        }

        IHeartRadioActivity activity = activities.get(position);
        // Hidden and recoloured on each bind so a recycled row looks the same whatever it showed
        // before.
        holder.vdesclayout.setVisibility(View.GONE);
        holder.add2like.setVisibility(View.GONE);
        holder.vtitle.setText(activity.activity_name);
        holder.vtitle.setTextColor(IHeartRadioUIConfig.TEXT_COLOR_NORMAL);
        displayImage(fragment, holder.vicon, activity.image_url);
        return convertView;
    }


    public static class HolderView {
        private View vContentView;
        private RelativeLayout vdesclayout = null;
        private TextView vtitle;
        private ImageView vicon;
        public ImageView add2like;
    }
}
