/*
 * Shows search results for one category at a time inside a single row. showType picks stations,
 * artists, songs or podcasts, and getCount is 1 once that category's list is non-null, otherwise
 * 0. The row's ExpendListView gets an inner adapter for the category, reused when it already
 * matches and replaced otherwise. That adapter receives the current list and the alarm mode
 * (podcasts excepted), and, if it is an IHeartRadioBaseAdapter, any non-null click listeners. The
 * list setters only store and notify; the category must be chosen with setShowType before results
 * appear.
 */
package com.galsaza.adapter.newiheartradio;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import androidx.fragment.app.Fragment;

import com.galsaza.R;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.newiheartradio.model.SearchArtistItem;
import com.galsaza.model.newiheartradio.model.SearchPodcastItem;
import com.galsaza.model.newiheartradio.model.SearchSongItem;
import com.galsaza.model.newiheartradio.model.SearchStationItem;
import com.galsaza.view.custom_view.ExpendListView;

import java.util.List;

public class IHeartRadioSearchAdapter extends IHeartRadioBaseAdapter {

    /**
     * Category codes for showType. With SHOW_ORIGINALS both counts are 0 and getView installs no
     * inner adapter, since no branch handles it.
     */
    public static final int NONE = 0;
    public static final int SHOW_STATIONS = 1;
    public static final int SHOW_ARTISTS = 2;
    public static final int SHOW_SONGS = 3;
    public static final int SHOW_PODCASTS = 4;
    public static final int SHOW_ORIGINALS = 5;
    private int showType; // 0 Nothing
    private List<SearchStationItem> stationList = null;
    private List<SearchArtistItem> artistList = null;
    private List<SearchSongItem> songList = null;
    private List<SearchPodcastItem> podcastList = null;
    private Fragment fragment;

    public IHeartRadioSearchAdapter(Fragment fragment) {
        showType = NONE;
        this.fragment = fragment;
    }


    public void setStationList(List<SearchStationItem> data) {
        stationList = data;
        notifyDataSetChanged();
    }

    public void setArtistList(List<SearchArtistItem> data) {
        artistList = data;
        notifyDataSetChanged();
    }

    public void setSongList(List<SearchSongItem> data) {
        songList = data;
        notifyDataSetChanged();
    }

    public void setPodcastList(List<SearchPodcastItem> data) {
        podcastList = data;
        notifyDataSetChanged();
    }

    /**
     * Counts the results in the selected category, whereas getCount counts the single host row.
     * With SHOW_SONGS and an empty but non-null songList, getCount is 1 and this returns 0.
     */
    public int getListCount() {
        if (showType == SHOW_STATIONS) {
            return stationList != null ? stationList.size() : 0;
        } else if (showType == SHOW_ARTISTS) {
            return artistList != null ? artistList.size() : 0;
        } else if (showType == SHOW_SONGS) {
            return songList != null ? songList.size() : 0;
        } else if (showType == SHOW_PODCASTS) {
            return podcastList != null ? podcastList.size() : 0;
        }
        return 0;
    }

    /**
     * A non-null list, even an empty one, yields the one host row; a null list or showType NONE
     * yields no rows.
     */
    public int getCount() {
        if (showType == SHOW_STATIONS) {
            return stationList != null ? 1 : 0;
        } else if (showType == SHOW_ARTISTS) {
            return artistList != null ? 1 : 0;
        } else if (showType == SHOW_SONGS) {
            return songList != null ? 1 : 0;
        } else if (showType == SHOW_PODCASTS) {
            return podcastList != null ? 1 : 0;
        }
        return 0;
    }

    /**
     * Rows carry no data object: the item is the position itself, boxed to an Integer.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        HolderView holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(ZentaliaApplication.me).inflate(R.layout.iheartradio_search_result, null);
            holder = new HolderView();
            holder.vlist = (ExpendListView) convertView.findViewById(R.id.vlist);
            convertView.setTag(holder);
        } else {
            holder = (HolderView) convertView.getTag();
        }

        // The inner adapter left on this list view by a previous bind decides whether it can be
        // reused.
        ListAdapter listAdapter = holder.vlist.getAdapter();
        if (showType == SHOW_STATIONS) {
            // The instanceof check keeps the existing adapter only when it already shows this
            // category. Switching from songs to stations, for example, installs a new station
            // adapter.
            if (listAdapter != null && listAdapter instanceof IHeartRadioSearchStationAdapter) {
                IHeartRadioSearchStationAdapter adapter = (IHeartRadioSearchStationAdapter) listAdapter;
                adapter.setAlarmMode(bAlarmMode);
                adapter.setStationList(stationList);
                adapter.notifyDataSetChanged();
            } else {
                IHeartRadioSearchStationAdapter adapter = new IHeartRadioSearchStationAdapter(fragment);
                adapter.setAlarmMode(bAlarmMode);
                adapter.setStationList(stationList);
                holder.vlist.setAdapter(adapter);
            }
        } else if (showType == SHOW_ARTISTS) {
            if (listAdapter != null && listAdapter instanceof IHeartRadioSearchAritstAdapter) {
                IHeartRadioSearchAritstAdapter adapter = (IHeartRadioSearchAritstAdapter) listAdapter;
                adapter.setAlarmMode(bAlarmMode);
                adapter.setArtistList(artistList);
                adapter.notifyDataSetChanged();
            } else {
                IHeartRadioSearchAritstAdapter adapter = new IHeartRadioSearchAritstAdapter(fragment);
                adapter.setAlarmMode(bAlarmMode);
                adapter.setArtistList(artistList);
                holder.vlist.setAdapter(adapter);
            }
        } else if (showType == SHOW_SONGS) {
            if (listAdapter != null && listAdapter instanceof IHeartRadioSearchSongAdapter) {
                IHeartRadioSearchSongAdapter adapter = (IHeartRadioSearchSongAdapter) listAdapter;
                adapter.setAlarmMode(bAlarmMode);
                adapter.setSongList(songList);
                adapter.notifyDataSetChanged();
            } else {
                IHeartRadioSearchSongAdapter adapter = new IHeartRadioSearchSongAdapter(fragment);
                adapter.setAlarmMode(bAlarmMode);
                adapter.setSongList(songList);
                holder.vlist.setAdapter(adapter);
            }
        } else if (showType == SHOW_PODCASTS) {
            // Unlike the other three branches, the podcast adapter is not given the alarm mode.
            if (listAdapter != null && listAdapter instanceof IHeartRadioSearchPodcastAdapter) {
                IHeartRadioSearchPodcastAdapter adapter = (IHeartRadioSearchPodcastAdapter) listAdapter;
                adapter.setPodcastList(podcastList);
                adapter.notifyDataSetChanged();
            } else {
                IHeartRadioSearchPodcastAdapter adapter = new IHeartRadioSearchPodcastAdapter(fragment);
                adapter.setPodcastList(podcastList);
                holder.vlist.setAdapter(adapter);
            }
        }

        // Read again because the branch above may have installed a new adapter. With showType NONE
        // no branch runs, and an adapter left from an earlier bind still gets the listeners.
        listAdapter = holder.vlist.getAdapter();
        if (listAdapter != null && listAdapter instanceof IHeartRadioBaseAdapter) {
            IHeartRadioBaseAdapter adapter = (IHeartRadioBaseAdapter) listAdapter;
            // Only non-null listeners are pushed down, so a null listener here does not clear one
            // an inner adapter already holds.
            if (onItemClickListener != null) {
                adapter.setOnItemClickListener(onItemClickListener);
            }

            if (onItemMoreClickListener != null) {
                adapter.setOnItemMoreClickListener(onItemMoreClickListener);
            }
        }


        return convertView;
    }

    class HolderView {
        ExpendListView vlist;
    }

    /**
     * NONE is ignored, so once a category is chosen showType can only move to another category and
     * never back to NONE. Changing it does not notify; the new category shows after the next
     * notify, such as one from a list setter.
     */
    public void setShowType(int type) {
        if (type != NONE) {
            showType = type;
        }
    }

}
