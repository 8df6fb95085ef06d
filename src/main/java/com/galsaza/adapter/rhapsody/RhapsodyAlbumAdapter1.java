/*
 * Binds a list of Album models to search-style rows with cover art, album name, artist name and an
 * optional trailing icon. setAlbumList replaces the data and requests a redraw, getCount applies
 * the optional cap from setMaxShown, and getView fills each row. getAlbumList hands back the list
 * reference the adapter is currently drawing from.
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
import com.galsaza.model.rhapsody.Album;

import java.util.List;

public class RhapsodyAlbumAdapter1 extends RhapsodyBaseAdadpter {

    private Fragment fragment = null;

    private List<Album> albumList = null;

    private LayoutInflater inflater = null;

    /**
     * Values of zero or below, including this default, leave the row count uncapped.
     */
    private int maxShown = -1;
    /**
     * Read on each getView call; setNeedArrow does not request a redraw itself.
     */
    private boolean needArrow = false;

    public RhapsodyAlbumAdapter1(Fragment fragment) {

        inflater = LayoutInflater.from(ZentaliaApplication.me);
        this.fragment = fragment;
    }

    public void setAlbumList(List<Album> list) {

        albumList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        // Example: maxShown 4 over 10 albums yields 4 rows, and over 2 albums yields 2.
        if (maxShown > 0) {

            int nCount = 0;

            if (albumList != null)
                nCount = albumList.size() <= maxShown ? albumList.size() : maxShown;

            return nCount;
        }

        return albumList != null ? albumList.size() : 0;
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

        // Children are looked up once per inflated row and kept in the tag, so recycled rows skip
        // the lookups.
        if (vi == null) {

            vi = inflater.inflate(R.layout.rhapsody_search_item2, null);
            holder = new ViewHolder();
            holder.vimg = (ImageView) vi.findViewById(R.id.vimg);
            holder.tvName = (TextView) vi.findViewById(R.id.vtxt1);
            holder.tvArtistName = (TextView) vi.findViewById(R.id.vtxt2);
            holder.vimg1 = (ImageView) vi.findViewById(R.id.item_more);
            vi.setTag(holder);
        } else {

            holder = (ViewHolder) vi.getTag();
        }

        // Both branches set visibility explicitly, because a recycled row may have been drawn
        // under the other setting.
        if(needArrow) {

            holder.vimg1.setVisibility(View.VISIBLE);
        }
        else {

            holder.vimg1.setVisibility(View.GONE);
        }

        Object[] objs = new Object[1];
        // The list is read directly and must cover every position counted by getCount.
        Album albumInfo = albumList.get(position);
        objs[0] = albumInfo.id;
        // The album id fills the %s slot of a fixed image-server URL for a 500x500 PNG cover.
        String ths = String.format("https://api.napster.com/imageserver/v2/albums/%s/images/500x500.png?montage=1x1", objs);
        showImage(fragment, ths, holder.vimg);

        holder.tvName.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
        holder.tvArtistName.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_subtitle));
        holder.tvName.setText(albumInfo.name);
        holder.tvArtistName.setText(albumInfo.artist.name);

        return vi;
    }

    public List<Album> getAlbumList() {

        return albumList;
    }

    public void setMaxShown(int maxShown) {

        this.maxShown = maxShown;
    }

    public void setNeedArrow(boolean needArrow) {

        this.needArrow = needArrow;
    }

    private class ViewHolder {

        public ImageView vimg;
        public TextView tvName;
        public TextView tvArtistName;
        public ImageView vimg1;
    }
}
