/*
 * Binds a list of Album models to rows showing cover art, the album name and the artist name.
 * setAlbumList swaps the data and requests a redraw, getCount decides how many rows exist, and
 * getView fills each row from the list at that position. The setters for the cap, numbering and
 * tag flags do not request a redraw, so their changes take effect on the next one.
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

public class RhapsodyAlbumAdapter extends RhapsodyBaseAdadpter {

    //Model
    private List<Album> albumList = null;

    private LayoutInflater inflater = null;
    private Fragment fragment = null;

    /**
     * Zero or any negative value, including this default, means every item is shown.
     */
    private int maxShown = -1;
    private boolean needNum = false;
    private boolean needTag = false;

    public RhapsodyAlbumAdapter(Fragment fragment) {

        inflater = LayoutInflater.from(ZentaliaApplication.me);
        this.fragment = fragment;
    }

    public void setAlbumList(List<Album> list) {

        albumList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        // Example: maxShown 5 gives 5 rows for 8 albums and 3 rows for 3 albums; a null list gives
        // 0 either way.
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

        // A null view means there is nothing to recycle, so a row is inflated and its children are
        // looked up once and kept in the tag for reuse.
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
        // The list is indexed directly, so it must still hold every position getCount reported.
        Album albumInfo = albumList.get(position);
        objs[0] = albumInfo.id;
        String ths = String.format("https://api.napster.com/imageserver/v2/albums/%s/images/500x500.png?montage=1x1", objs);
        showImage(fragment, ths, holder.vimg);

        holder.tvName.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
        holder.tvArtistName.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_subtitle));

        // Example: position 2 with the name Blue shows 3.Blue.
        if (needNum)
            holder.tvName.setText((position + 1) + "." + albumInfo.name);
        else
            holder.tvName.setText(albumInfo.name);

        // Only the first tag is appended after the text set above, e.g. Blue(Jazz); a null or
        // empty tag list adds nothing.
        if (needTag && albumInfo.tags != null && albumInfo.tags.tags != null
                && albumInfo.tags.tags.size() > 0)
            holder.tvName.append("(" + albumInfo.tags.tags.get(0) + ")");

        holder.tvArtistName.setText(albumInfo.artist.name);

        // The first two positions get a top padding of the width_10 dimension; the else branch
        // resets it because a recycled row may still carry that padding from position 0 or 1.
        if (position == 0 || position == 1)
            vi.setPadding(0, ZentaliaApplication.me.getResources().getDimensionPixelSize(R.dimen.width_10), 0, 0);
        else
            vi.setPadding(0, 0, 0, 0);

        return vi;
    }

    public void setMaxShown(int maxShown) {

        this.maxShown = maxShown;
    }

    public void setNeedNum(boolean needNum) {

        this.needNum = needNum;
    }

    private class ViewHolder {

        public ImageView vimg;
        public TextView tvName;
        public TextView tvArtistName;
    }

    public void setNeedTag(boolean needTag) {

        this.needTag = needTag;
    }
}
