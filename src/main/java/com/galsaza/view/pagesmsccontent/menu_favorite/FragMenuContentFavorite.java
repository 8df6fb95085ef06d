/*
 * Builds the favorites screen from cached favorite directories, showing up to four horizontal
 * sections: recently played, liked songs, playlists and stations. onCreateView inflates or reuses
 * the root view, registers with the shared MenuFavoriteObserVable, then runs initView, bindSlots
 * and initUtils in that order, because listeners and data need the adapters that initView creates.
 * setData reads LPSourceCacheManager, fills each adapter and toggles section and empty-message
 * visibility. Later refreshes arrive through update(), and item or "see all" taps push detail
 * fragments into R.id.vmenu_favorite_container.
 */
package com.galsaza.view.pagesmsccontent.menu_favorite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentalia.lpmsdbkit.bean.ContentBean;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.action.lpmsdblib.LPSourceCacheManager;
import com.galsaza.action.lpmsdblib.bean.DirectoryDetailsBean;
import com.galsaza.adapter.menuFavorite.MenuFavoriteAdapter;
import com.galsaza.app.IInitView;
import com.galsaza.model.albuminfo.MessageAlbumObject;
import com.galsaza.model.albuminfo.MessageAlbumType;
import com.galsaza.utils.statusbar.StatusBarUtils;
import com.galsaza.view.pagesmsccontent.FragTabUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Registered as an observer of the singleton MenuFavoriteObserVable from onCreateView until
 * onDestroy.
 */
public class FragMenuContentFavorite extends FragFavoriteBase implements Observer, IInitView{
    private final String TAG = "FragFavorite";
    /**
     * Root view kept across onCreateView calls so the fragment can reuse the inflated layout when
     * its view is recreated.
     */
    private View cview;

    private LinearLayout ll_recenty_content;
    private LinearLayout ll_like_song_content;
    private LinearLayout ll_playlist_content;
    private LinearLayout ll_station_content;

    private RecyclerView recycler_likesong;
    private RecyclerView recycler_recentplay;
    private RecyclerView recycler_playlist;
    private RecyclerView recycler_station;

    private TextView recently_title_tv;
    private TextView likesongs_title_tv;
    private TextView playlist_tv;
    private TextView station_tv;

    /**
     * Kept as a field because setData changes its span count to match the number of liked songs.
     */
    private GridLayoutManager gridLayoutManager;
    private MenuFavoriteAdapter linksongs_adapter;
    private MenuFavoriteAdapter recently_adapter;
    private MenuFavoriteAdapter playlist_adapter;
    private MenuFavoriteAdapter station_adapter;

    private TextView see_all_likesong;
    private TextView see_all_playlist;
    private TextView see_all_station;
    private RelativeLayout menu_content_fav_nomsg;
    /**
     * Reset to true at the start of every setData and cleared by any recognised section that has
     * items.
     */
    private boolean isnodata = true;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_menu_content_favorite, null);
        } else {
            // A reused view may still be attached to its previous container, and adding a view
            // that already has a parent throws, so it is detached first.
            if (cview.getParent() != null) {
                ((ViewGroup) cview.getParent()).removeView(cview);
            }
        }
        // Called on every onCreateView, but java.util.Observable ignores an observer that is
        // already registered, so this does not cause duplicate refreshes.
        MenuFavoriteObserVable.me().addObserver(this);
        // Runs again even when cview is reused, so fresh adapters and layout managers replace the
        // old ones each time.
        initView();
        bindSlots();
        initUtils();
        return cview;
    }

    @Override
    public void initView() {
        ll_recenty_content = cview.findViewById(R.id.ll_recenty_content);
        recently_title_tv = cview.findViewById(R.id.recently_title_tv);
        recently_title_tv.setText(SkinResourcesUtils.getString("adddevice_Recently_Played"));
        recycler_recentplay = cview.findViewById(R.id.recycler_recentplay);

        ll_like_song_content = cview.findViewById(R.id.ll_like_song_content);
        likesongs_title_tv = cview.findViewById(R.id.likesongs_title_tv);
        likesongs_title_tv.setText(SkinResourcesUtils.getString("Songs"));
        recycler_likesong = cview.findViewById(R.id.recycler_likesong);

        ll_playlist_content = cview.findViewById(R.id.ll_playlist_content);
        playlist_tv = cview.findViewById(R.id.playlist_tv);
        playlist_tv.setText(SkinResourcesUtils.getString("Playlists"));
        recycler_playlist = cview.findViewById(R.id.recycler_playlist);

        ll_station_content = cview.findViewById(R.id.ll_station_content);
        station_tv = cview.findViewById(R.id.station_tv);
        station_tv.setText(SkinResourcesUtils.getString("Station"));
        recycler_station = cview.findViewById(R.id.recycler_station);

        see_all_likesong = cview.findViewById(R.id.see_all_likesong);
        see_all_playlist = cview.findViewById(R.id.see_all_playlist);
        see_all_station = cview.findViewById(R.id.see_all_station);
        menu_content_fav_nomsg = cview.findViewById(R.id.menu_content_fav_nomsg);

        // Horizontal grid, so the span count is the number of rows and extra songs scroll sideways
        // in columns.
        gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        gridLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
        recycler_likesong.setLayoutManager(gridLayoutManager);
        linksongs_adapter = new MenuFavoriteAdapter(getActivity(), 1);
        recycler_likesong.setAdapter(linksongs_adapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        recycler_recentplay.setLayoutManager(linearLayoutManager);
        recently_adapter = new MenuFavoriteAdapter(getActivity(), 2);
        recycler_recentplay.setAdapter(recently_adapter);

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        recycler_playlist.setLayoutManager(linearLayoutManager1);
        playlist_adapter = new MenuFavoriteAdapter(getActivity(), 3);
        recycler_playlist.setAdapter(playlist_adapter);

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        recycler_station.setLayoutManager(linearLayoutManager2);
        // The station list uses the same adapter mode (2) as recently played.
        station_adapter = new MenuFavoriteAdapter(getActivity(), 2);
        recycler_station.setAdapter(station_adapter);
    }

    @Override
    public void bindSlots() {
        see_all_likesong.setOnClickListener(view -> clickSeeAll("Liked songs"));
        see_all_playlist.setOnClickListener(view -> clickSeeAll("Playlists"));
        see_all_station.setOnClickListener(view -> clickSeeAll("Station"));

        // Each adapter uses only one of the two callbacks: the single-item callback for recent,
        // playlist and station, and the list-plus-position callback for liked songs.
        recently_adapter.setOnItemClickListener(new MenuFavoriteAdapter.OnItemClickListener() {
            @Override
            public void onitemClick(ContentBean contentBean) {
                clickFavoriteItem(contentBean);
            }

            @Override
            public void onClick(List<ContentBean> contentBeans, int pos) {

            }
        });

        linksongs_adapter.setOnItemClickListener(new MenuFavoriteAdapter.OnItemClickListener() {
            @Override
            public void onClick(List<ContentBean> contentBeans, int pos) {
                clickSongFavoriteItem(contentBeans, pos, "Favorite Songs");
            }

            @Override
            public void onitemClick(ContentBean contentBean) {

            }
        });

        playlist_adapter.setOnItemClickListener(new MenuFavoriteAdapter.OnItemClickListener() {
            @Override
            public void onitemClick(ContentBean contentBean) {
                FragFavoritePlaylistDetails fragFavoritePlaylistDetails = new FragFavoritePlaylistDetails();
                fragFavoritePlaylistDetails.setContentBean(contentBean);
                // Pushes the playlist detail fragment; the final true is passed the same way as in
                // every other addFrag call in this class.
                FragTabUtils.addFrag(FragMenuContentFavorite.this.getActivity(), R.id.vmenu_favorite_container, fragFavoritePlaylistDetails, true);
            }

            @Override
            public void onClick(List<ContentBean> contentBeans, int pos) {

            }
        });

        station_adapter.setOnItemClickListener(new MenuFavoriteAdapter.OnItemClickListener() {
            @Override
            public void onitemClick(ContentBean contentBean) {
                clickFavoriteItem(contentBean);
            }

            @Override
            public void onClick(List<ContentBean> contentBeans, int pos) {

            }
        });
    }

    @Override
    public void initUtils() {
        StatusBarUtils.setPageStatusBarPaddingTop(cview, true);
        // The first fill happens here, after initView has created the adapters that setData writes
        // into.
        setData();
    }

    @Override
    public void update(Observable observable, Object o) {
        // The "refresh" string comes from MenuFavoriteObserVable.notifyRefresh, which already
        // delivers it on the UI thread, so setData is called directly.
        if ((o instanceof String) && o.toString().equals("refresh")) {
            setData();
        }
        if (o instanceof MessageAlbumObject
                && ((MessageAlbumObject) o).getType().equals(MessageAlbumType.TYPE_UPDATE_PLAYSTATUS)) {
            // Play-status messages may arrive off the main thread, so the adapter redraw is posted
            // to the UI thread. Playlist rows are not redrawn here.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    linksongs_adapter.notifyDataSetChanged();
                    recently_adapter.notifyDataSetChanged();
                    station_adapter.notifyDataSetChanged();
                }
            });
        }
    }

    private void clickSeeAll(String type) {
        // Playlists get their own fragment; any other type string is passed to FragFavoriteSeeAll,
        // which must recognise "Liked songs" and "Station".
        if (type.equals("Playlists")) {
            FragFavoriteAllPlayList fragFavoriteAllPlayList = new FragFavoriteAllPlayList();
            FragTabUtils.addFrag(getActivity(), R.id.vmenu_favorite_container, fragFavoriteAllPlayList, true);
        } else {
            FragFavoriteSeeAll fragFavoriteSeeAll = new FragFavoriteSeeAll();
            fragFavoriteSeeAll.setType(type);
            FragTabUtils.addFrag(getActivity(), R.id.vmenu_favorite_container, fragFavoriteSeeAll, true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The observable is a process-wide singleton, so without this it would keep a reference to
        // the destroyed fragment and keep calling setData on it.
        MenuFavoriteObserVable.me().deleteObserver(this);
    }

    /**
     * Holds the full, untrimmed playlist list from the last setData, or an empty list if no
     * non-empty "Playlists" directory was found.
     */
    private List<ContentBean> contentBeans_playlist;

    /**
     * Only directories whose names exactly match the four case labels are used, and others are
     * ignored. A section whose directory is missing from the cache result keeps its previous
     * visibility and data, because only a matching directory can show or hide it.
     */
    private void setData() {
        isnodata = true;
        contentBeans_playlist = null;
        contentBeans_playlist = new ArrayList<>();
        List<DirectoryDetailsBean> directoryDetailsList = LPSourceCacheManager.getInstance().selectFavoritesAllDirectory();
        for (int i = 0; i < directoryDetailsList.size(); i++) {
            DirectoryDetailsBean directoryDetailsBean = directoryDetailsList.get(i);
            if (directoryDetailsBean == null) continue;
            if (directoryDetailsBean.getName() == null) continue;
            switch (directoryDetailsBean.getName()) {
                case "Recently played":
                    // Assumes getItems() never returns null; an empty list hides the section
                    // instead.
                    if (!directoryDetailsBean.getItems().isEmpty()) {
                        ll_recenty_content.setVisibility(View.VISIBLE);
                        isnodata = false;
                        List<ContentBean> contentBeanList = directoryDetailsBean.getItems();
                        // Recently played is capped at 30 entries and the other sections at 9.
                        // subList returns a view backed by the cached list, not a copy.
                        if (contentBeanList.size() > 30) {
                            contentBeanList = contentBeanList.subList(0, 30);
                        }
                        recently_adapter.setData(contentBeanList);
                        recently_adapter.notifyDataSetChanged();
                    } else {
                        ll_recenty_content.setVisibility(View.GONE);
                    }
                    break;
                case "Liked songs":
                    if (!directoryDetailsBean.getItems().isEmpty()) {
                        ll_like_song_content.setVisibility(View.VISIBLE);
                        isnodata = false;
                        List<ContentBean> contentBeanList = directoryDetailsBean.getItems();
                        // Fewer than three songs use one row per song; otherwise three rows
                        if (contentBeanList.size() > 9) {
                            contentBeanList = contentBeanList.subList(0, 9);
                            gridLayoutManager.setSpanCount(3);
                        } else if (contentBeanList.size() < 3) {
                            gridLayoutManager.setSpanCount(directoryDetailsBean.getItems().size());
                        } else {
                            gridLayoutManager.setSpanCount(3);
                        }
                        linksongs_adapter.setData(contentBeanList);
                        linksongs_adapter.notifyDataSetChanged();
                    } else {
                        ll_like_song_content.setVisibility(View.GONE);
                    }
                    break;
                case "Playlists":
                    if (!directoryDetailsBean.getItems().isEmpty()) {
                        ll_playlist_content.setVisibility(View.VISIBLE);
                        isnodata = false;
                        List<ContentBean> contentBeanList = directoryDetailsBean.getItems();
                        // Assigned before trimming, so this field keeps every playlist even when
                        // the adapter shows only 9.
                        contentBeans_playlist = contentBeanList;
                        if (contentBeanList.size() > 9) {
                            contentBeanList = contentBeanList.subList(0, 9);
                        }
                        playlist_adapter.setData(contentBeanList);
                        playlist_adapter.notifyDataSetChanged();
                    } else {
                        ll_playlist_content.setVisibility(View.GONE);
                    }
                    break;
                case "Station":
                    if (!directoryDetailsBean.getItems().isEmpty()) {
                        ll_station_content.setVisibility(View.VISIBLE);
                        isnodata = false;
                        List<ContentBean> contentBeanList = directoryDetailsBean.getItems();
                        if (contentBeanList.size() > 9) {
                            contentBeanList = contentBeanList.subList(0, 9);
                        }
                        station_adapter.setData(contentBeanList);
                        station_adapter.notifyDataSetChanged();
                    } else {
                        ll_station_content.setVisibility(View.GONE);
                    }
                    break;
            }
        }
        // The empty message shows only when no recognised directory had any items during this
        // pass.
        if (isnodata) {
            menu_content_fav_nomsg.setVisibility(View.VISIBLE);
        } else {
            menu_content_fav_nomsg.setVisibility(View.GONE);
        }
    }


}
