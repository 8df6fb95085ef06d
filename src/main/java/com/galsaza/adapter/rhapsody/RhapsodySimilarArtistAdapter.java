/*
 * Shows related-artist results as a list of groups: one row per non-empty category, each with a
 * title and a two-column grid of artists. The constructor copies the non-empty categories of a
 * SimilarArtist into two structures. groupList fixes the row order, and similarArtistsMap lets
 * getView look up each group's artists by name. Each bind builds a fresh RhapsodyArtistsAdapter
 * for the row's grid. It also installs a click handler that forwards the tapped artist to the
 * listener set through setOnAdapterItemClickListener.
 */
package com.galsaza.adapter.rhapsody;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zentalia.app.LPMSConfig;
import com.galsaza.R;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.rhapsody.Artist;
import com.galsaza.model.rhapsody.SimilarArtist;
import com.galsaza.view.custom_view.ExpendGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RhapsodySimilarArtistAdapter extends BaseAdapter {
    private LayoutInflater inflater = null;
    /**
     * Keyed by the category constants below, and always holds the same keys as groupList.
     */
    private HashMap<String, List<Artist>> similarArtistsMap;
    /**
     * Row order: position i shows the category stored at groupList index i.
     */
    private List<String> groupList = null;
    /**
     * Category keys. These strings are also shown unchanged as the group titles in getView.
     */
    public static final String related = "related";
    public static final String influencers = "influencers";
    public static final String followers = "followers";
    public static final String contemporaries = "contemporaries";
    private Resources mResource;


    private Fragment fragment;

    public RhapsodySimilarArtistAdapter(Fragment fragment,SimilarArtist similarArtist) {
        this.inflater = LayoutInflater.from(ZentaliaApplication.me);
        this.mResource=ZentaliaApplication.me.getResources();
        this.fragment = fragment;
        // The groups are fixed here; the adapter keeps no reference to the SimilarArtist object
        // itself.
        getGroupCount(similarArtist);
    }


    // Builds one group per non-empty artist category
    private void getGroupCount(SimilarArtist similarArtist) {
        // Categories are checked in a fixed order. For example, with only followers and related
        // non-empty, row 0 is followers and row 1 is related. Null or empty lists are skipped and
        // get no row.
        similarArtistsMap = new HashMap<String, List<Artist>>();
        groupList = new ArrayList<String>();
        if (null != similarArtist.contemporaries && similarArtist.contemporaries.size() > 0) {
            groupList.add(contemporaries);
            similarArtistsMap.put(contemporaries, similarArtist.contemporaries);
        }

        if (null != similarArtist.followers && similarArtist.followers.size() > 0) {
            groupList.add(followers);
            similarArtistsMap.put(followers, similarArtist.followers);
        }

        if (null != similarArtist.influencers && similarArtist.influencers.size() > 0) {
            groupList.add(influencers);
            similarArtistsMap.put(influencers, similarArtist.influencers);
        }

        if (null != similarArtist.related && similarArtist.related.size() > 0) {
            groupList.add(related);
            similarArtistsMap.put(related, similarArtist.related);
        }

    }

    @Override
    public int getCount() {
        // The map size equals the groupList size because each key is added at most once, so every
        // counted position has a name in groupList.
        return similarArtistsMap.size();

    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final HolderView holderView;
        if (null == view) {
            view = inflater.inflate(R.layout.rhapsody_similar_artist_item, null);
            holderView = new HolderView();
            holderView.tvGroupName = (TextView) view.findViewById(R.id.vtxt_groupname);
            holderView.vgrid = (ExpendGridView) view.findViewById(R.id.vgrid);
            view.setTag(holderView);
        } else {
            holderView = (HolderView) view.getTag();
        }
        final String groupName = groupList.get(i);
        final List<Artist> artistList = similarArtistsMap.get(groupName);

        holderView.tvGroupName.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
        holderView.tvGroupName.setText(groupName);
        // The grid layout is reapplied on each bind. Horizontal spacing and side padding use the
        // width_20 dimension converted to pixels.
        holderView.vgrid.setNumColumns(2);
        holderView.vgrid.setHorizontalSpacing(mResource.getDimensionPixelSize(R.dimen.width_20));
        holderView.vgrid.setVerticalSpacing(0);
        holderView.vgrid.setPadding(mResource.getDimensionPixelSize(R.dimen.width_20), 0, mResource.getDimensionPixelSize(R.dimen.width_20), 0);

        // A new child adapter is built on each bind because a recycled row may now show a
        // different category.
        RhapsodyArtistsAdapter rhapsodyArtistsAdapter = new RhapsodyArtistsAdapter(fragment);
        rhapsodyArtistsAdapter.setArtistList(artistList);
        holderView.vgrid.setAdapter(rhapsodyArtistsAdapter);
        // The grid listener is replaced on every bind, so a click indexes this row's artistList
        // with the grid position. The outer listener field is read at click time, so it may be set
        // after rows are drawn.
        holderView.vgrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (onAdapterItemClickListener != null) {
                    onAdapterItemClickListener.onAritstItemClicked(artistList.get(i));
                }
            }
        });

        return view;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    private OnAdapterItemClickListener onAdapterItemClickListener;

    public void setOnAdapterItemClickListener(OnAdapterItemClickListener onAdapterItemClickListener) {
        this.onAdapterItemClickListener = onAdapterItemClickListener;
    }

    /**
     * Receives the artist behind a tapped grid cell.
     */
    public interface OnAdapterItemClickListener {
        public void onAritstItemClicked(Artist artist);

    }


    /**
     * Caches the title view and the grid of one inflated row.
     */
    private class HolderView {
        public TextView tvGroupName;
        public ExpendGridView vgrid;
    }
}
