/*
 * Binds a list of Artist models to compact rows holding only a picture and the artist name.
 * setArtistList replaces the data and requests a redraw, getCount applies the optional cap from
 * setMaxShown, and getView fills each row; getArtistList returns the list reference being drawn.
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

public class RhapsodyArtistsAdapter1 extends RhapsodyBaseAdadpter {

    private List<Artist> artistList = null;
    private LayoutInflater inflater = null;
    private Fragment fragment = null;

    /**
     * Zero or below, including this default, means all artists are counted.
     */
    private int maxShown = -1;

    public RhapsodyArtistsAdapter1(Fragment fragment) {

        inflater = LayoutInflater.from(ZentaliaApplication.me);

        this.fragment = fragment;
    }

    public void setArtistList(List<Artist> list) {

        artistList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        // Example: maxShown 6 over 9 artists gives 6 rows; over 4 artists it gives 4.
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

        // This layout needs only two children, so the holder keeps just the image and one text
        // view.
        if (vi == null) {

            vi = inflater.inflate(R.layout.rhapsody_search_item1, null);
            holder = new ViewHolder();

            holder.vimg = (ImageView) vi.findViewById(R.id.vimg);
            holder.tvName = (TextView) vi.findViewById(R.id.vtxt1);
            vi.setTag(holder);

        } else {

            holder = (ViewHolder) vi.getTag();
        }

        Object[] objs = new Object[1];
        // The list is read directly, so it must cover every position getCount reported.
        Artist artistInfo = artistList.get(position);
        objs[0] = artistInfo.id;
        // The artist id fills the %s slot of a fixed image-server URL for a 633x422 JPEG.
        String ths = String.format("https://api.napster.com/imageserver/v2/artists/%s/images/633x422.jpg", objs);
        showImage(fragment, ths, holder.vimg);

        holder.tvName.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));

        // The name is shown as is, with no position number in front.
        holder.tvName.setText(artistInfo.name);

        return vi;
    }

    public List<Artist> getArtistList() {
        return artistList;
    }

    public void setMaxShown(int maxShown) {
        this.maxShown = maxShown;
    }

    private class ViewHolder {

        public ImageView vimg;
        public TextView tvName;

    }

}
