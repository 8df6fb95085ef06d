/*
 * Binds playlist models to simple rows that show a square album montage image and the playlist
 * name. setPlaylistses swaps the list and redraws, and getPlaylistses returns the same list
 * object. getCount and getView both read that list, so index i in getView maps directly to the
 * i-th playlist. Rows are recycled through a holder kept in the view's tag.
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
import com.galsaza.model.rhapsody.Playlists;

import java.util.List;

public class RhapsodyPlaylistAdapter1 extends RhapsodyBaseAdadpter {
    /**
     * Returns the list last passed to setPlaylistses, or null before any call, which lets a caller
     * map a row position back to its playlist.
     */
    public List<Playlists> getPlaylistses() {
        return playlistses;
    }

    private List<Playlists> playlistses = null;
    private Fragment fragment;

    public RhapsodyPlaylistAdapter1(Fragment fragment) {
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

    private LayoutInflater m_inflate = LayoutInflater.from(ZentaliaApplication.me);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView holderView = null;

        if (null == convertView) {
            // Only a missing convertView triggers inflation and child lookup; recycled rows reuse
            // the cached holder.
            convertView = m_inflate.inflate(R.layout.rhapsody_search_item3, null);
            holderView = new HolderView();
            holderView.vimg = (ImageView) convertView.findViewById(R.id.vimg);
            holderView.vtxt1 = (TextView) convertView.findViewById(R.id.vtxt1);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }

        // The playlist id fills a fixed image-server path that asks for a 500x500 album image with
        // a 3x1 montage parameter.
        String url = String.format("https://api.napster.com/imageserver/v2/playlists/%s/albums/images/500x500.jpeg?montage=3x1", playlistses.get(position).id);
        showImage(fragment, url, holderView.vimg);
        // Text color is set on every bind, so recycled rows always follow the current skin's title
        // color.
        holderView.vtxt1.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
        holderView.vtxt1.setText(playlistses.get(position).name);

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

    private class HolderView {

        public ImageView vimg;
        public TextView vtxt1;
    }
}
