/*
 * Binds a list of DeezerEntry playlists to rows built from the deezer_album_item layout. Each row
 * shows the entry's title and image, and optionally its track count. setPlaylistList stores the
 * list and triggers a redraw. setMaxCount and setTracksNum do not refresh the list themselves, so
 * call them before the data arrives or follow them with a refresh. Row images go through the
 * inherited showImage helper, using the hosting Fragment.
 */
package com.galsaza.adapter.deezer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zentalia.app.LPMSConfig;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.deezer.DeezerEntry;

import java.util.List;

public class DeezerPlaylistAdapter extends DeezerBaseAdadpter {
    private List<DeezerEntry> playlistList;
    private LayoutInflater inflater = null;
    private Fragment fragment = null;
    private boolean showTracksNum = false;
    /**
     * -1 means no cap. setMaxCount only ever stores non-negative values, so once a cap is set it
     * cannot be switched back off.
     */
    private int maxCount = -1;

    public DeezerPlaylistAdapter(Fragment fragment) {
        inflater = LayoutInflater.from(ZentaliaApplication.me);
        this.fragment = fragment;
    }

    public void setPlaylistList(List<DeezerEntry> plylists) {
        this.playlistList = plylists;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows. With a cap, the count is the smaller of size and cap:
        // 10 entries with maxCount 4 gives 4, and maxCount 0 hides every row.
        if (maxCount < 0)
            return playlistList != null ? playlistList.size() : 0;
        else
            return playlistList == null ? 0 : (playlistList.size() > maxCount ? maxCount : playlistList.size());
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only fresh rows are inflated. Recycled rows reuse the ViewHolder kept in the tag, so
        // every property below must be reassigned on each bind.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.deezer_album_item, null);
            holder = new ViewHolder();
            holder.vimg = (ImageView) convertView.findViewById(R.id.vimg);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.subtitle = (TextView) convertView.findViewById(R.id.subtitle);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        DeezerEntry entry = playlistList.get(position);
        holder.title.setText(entry.title);
        holder.title.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
        holder.subtitle.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_subtitle));
        // The label is the entry's tracks value followed by the lowercased "deezer_Tracks" skin
        // string. When showTracksNum is off, the subtitle is hidden instead.
        if (showTracksNum) {
            holder.subtitle.setVisibility(View.VISIBLE);
            holder.subtitle.setText(entry.tracks + " " + SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_Tracks").toLowerCase());
        } else {
            holder.subtitle.setVisibility(View.GONE);
        }

        showImage(fragment, getImageUrl(entry.images), holder.vimg);
        // Only positions 0 and 1 get a top padding of width_3. Every other row is reset to zero
        // because a recycled view may still carry that padding.
        if (position == 0 || position == 1) {
            int top = ZentaliaApplication.me.getResources().getDimensionPixelSize(R.dimen.width_3);
            convertView.setPadding(0, top, 0, 0);
        } else {
            convertView.setPadding(0, 0, 0, 0);
        }
        // The image height is forced to the inherited item_height. The cast requires vimg to have
        // RelativeLayout params in this layout.
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) holder.vimg.getLayoutParams();
        linearParams.height = item_height;
        holder.vimg.setLayoutParams(linearParams);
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

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        super.setOnItemClickListener(onItemClickListener);
    }

    public List<DeezerEntry> getPlaylistList() {
        return playlistList;
    }

    private class ViewHolder {
        ImageView vimg;
        TextView title;
        TextView subtitle;
    }

    /**
     * Negative counts are ignored, which leaves the previous cap in place.
     */
    public void setMaxCount(int count) {
        if (count < 0)
            return;
        maxCount = count;
    }

    public void setTracksNum(boolean show) {
        showTracksNum = show;
    }
}
