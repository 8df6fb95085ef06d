/*
 * Binds a list of playlist models to list-view rows. Each row shows a wide banner image, the
 * playlist name, a line of sample artist names and a line of hashtags. setPlaylistses replaces the
 * list and triggers a redraw, and getCount and getView both read that same list, so position i in
 * getView is the i-th playlist. Rows are recycled through a holder kept in the view's tag, so
 * every bind rewrites the image and all three text fields.
 */
package com.galsaza.adapter.rhapsody;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zentalia.app.LPMSConfig;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.rhapsody.Artist;
import com.galsaza.model.rhapsody.Playlists;

import java.util.List;

public class RhapsodyPlaylistAdapter extends RhapsodyBaseAdadpter {
    /**
     * Null until setPlaylistses is called; getCount treats null as zero rows, so getView is not
     * asked for any position before data arrives.
     */
    private List<Playlists> playlistses = null;
    private Fragment fragment = null;

    /**
     * The fragment is passed to showImage1 with each image request.
     */
    public RhapsodyPlaylistAdapter(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setPlaylistses(List<Playlists> playlistses) {
        this.playlistses = playlistses;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.playlistses == null ? 0 : playlistses.size();
    }

    /**
     * Created once per adapter from the application object, so inflated rows use the application's
     * context.
     */
    private LayoutInflater m_inflate = LayoutInflater.from(ZentaliaApplication.me);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView holderView = null;
        // A row is inflated only when the list view offers no recycled one. The holder caches the
        // child lookups, so later binds skip findViewById.
        if (null == convertView) {
            convertView = m_inflate.inflate(R.layout.rhapsody_playlist_item, null);
            holderView = new HolderView();
            holderView.vimg = (ImageView) convertView.findViewById(R.id.vimg);
            holderView.vtxt1 = (TextView) convertView.findViewById(R.id.tv_name);
            holderView.vtxt2 = (TextView) convertView.findViewById(R.id.tv_including);
            holderView.vtxt3 = (TextView) convertView.findViewById(R.id.tv_tags);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }

        // The playlist id is inserted into a fixed image-server path that requests a 1200x400
        // artist image.
        String url = String.format("https://api.napster.com/imageserver/v2/playlists/%s/artists/images/1200x400.jpg", playlistses.get(position).id);
        holderView.vimg.setScaleType(ImageView.ScaleType.FIT_XY);
        showImage1(fragment, url, holderView.vimg);
        holderView.vtxt1.setText(playlistses.get(position).name);
        holderView.vtxt1.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
        holderView.vtxt2.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_subtitle));
        holderView.vtxt3.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_subtitle));

        List<Artist> sampleArtists = playlistses.get(position).sampleArtists;
        // Example: artists A, B and C with an including label L produce "L A, B, C". No comma is
        // added after the last name.
        if (null != sampleArtists && playlistses.get(position).sampleArtists.size() > 0) {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(SkinResourcesUtils.getString("napster_Including") + " ");
            for (int i = 0; i < playlistses.get(position).sampleArtists.size(); i++) {
                stringBuffer.append(playlistses.get(position).sampleArtists.get(i).name);
                if (i != playlistses.get(position).sampleArtists.size() - 1) {
                    stringBuffer.append(", ");
                }
            }
            holderView.vtxt2.setText(stringBuffer.toString());
        } else {
            // Cleared explicitly because a recycled row would otherwise keep the previous
            // playlist's artist line.
            holderView.vtxt2.setText("");
        }
        if (playlistses.get(position).tags != null && playlistses.get(position).tags.size() > 0) {
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < playlistses.get(position).tags.size(); i++) {
                // Tags are joined with no separator, so tags rock and pop show as "#rock#pop".
                stringBuffer.append("#" + playlistses.get(position).tags.get(i).name);
            }
            holderView.vtxt3.setText(stringBuffer);

        } else {
            // Cleared for the same reason as the artist line, so a recycled row shows no stale
            // tags.
            holderView.vtxt3.setText("");
        }
        return convertView;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Holds the four child views found once per inflated row.
     */
    private class HolderView {

        public ImageView vimg;
        public TextView vtxt1;
        public TextView vtxt2;
        public TextView vtxt3;
    }
}
