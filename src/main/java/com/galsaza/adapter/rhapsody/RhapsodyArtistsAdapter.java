/*
 * Binds a list of Artist models to numbered rows with an artist picture and name, reusing the
 * album row layout. setArtistList replaces the data and requests a redraw, getCount applies the
 * optional cap from setMaxShown, and getView fills each row and hides the layout's second text
 * line.
 */
package com.galsaza.adapter.rhapsody;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zentalia.app.LPMSConfig;
import com.galsaza.R;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.rhapsody.Artist;

import java.util.List;

public class RhapsodyArtistsAdapter extends RhapsodyBaseAdadpter {

    //Model
    private List<Artist> artistList = null;

    private LayoutInflater inflater = null;
    private Fragment fragment = null;

    /**
     * Zero or any negative value, including this default, means no cap.
     */
    private int maxShown = -1;

    public RhapsodyArtistsAdapter(Fragment fragment) {

        inflater = LayoutInflater.from(ZentaliaApplication.me);

        this.fragment = fragment;
    }

    public void setArtistList(List<Artist> list) {

        artistList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        // Example: maxShown 3 gives 3 rows for 7 artists and 1 row for a single artist.
        if (maxShown > 0) {

            int nCount = 0;

            if (artistList != null)
                nCount = artistList.size() <= maxShown ? artistList.size() : maxShown;

            return nCount;
        }

        return artistList != null ? artistList.size() : 0;
    }

    @Override
    public long getItemId(int i) {

        return super.getItemId(i);
    }

    @Override
    public Object getItem(int i) {

        return super.getItem(i);
    }

    @Override
    public View getView(final int position, View vi, ViewGroup viewGroup) {

        ViewHolder holder = null;

        // On first use a row is inflated and its children stored in a holder tag; recycled rows
        // read the holder back instead.
        if (vi == null) {

            vi = inflater.inflate(R.layout.rhapsody_album_item, null);
            holder = new ViewHolder();
            holder.vimg = (ImageView) vi.findViewById(R.id.vimg);
            holder.tvName = (TextView) vi.findViewById(R.id.tv_name);
            holder.tvArtistName = (TextView) vi.findViewById(R.id.tv_artist_name);
            vi.setTag(holder);
        } else {

            holder = (ViewHolder) vi.getTag();
        }

        Object[] objs = new Object[1];
        Artist artistInfo = artistList.get(position);
        objs[0] = artistInfo.id;
        // The artist id fills the %s slot of a fixed image-server URL for a 633x422 JPEG.
        String ths = String.format("https://api.napster.com/imageserver/v2/artists/%s/images/633x422.jpg", objs);
        showImage(fragment, ths, holder.vimg);

        holder.tvName.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
        holder.tvArtistName.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_subtitle));

        // Numbering is always on here: position 0 with the name Nova shows 1.Nova.
        holder.tvName.setText((position + 1) + "." + artistInfo.name);
        // Hidden on every bind, so the artist-name line never shows in this adapter.
        holder.tvArtistName.setVisibility(View.GONE);

        // The first two positions get extra top padding; all others reset to zero since a recycled
        // row may carry padding from position 0 or 1.
        if (position == 0 || position == 1)
            vi.setPadding(0, ZentaliaApplication.me.getResources().getDimensionPixelSize(R.dimen.width_10), 0, 0);
        else
            vi.setPadding(0, 0, 0, 0);

        return vi;
    }

    public void setMaxShown(int maxShown) {

        this.maxShown = maxShown;
    }

    private class ViewHolder {

        public ImageView vimg;
        public TextView tvName;
        public TextView tvArtistName;
    }
}
