/*
 * Keeps music directories in LPDBManager: a fixed set of favorite directories, one search-history
 * directory and any number of user-made "my playlist" directories. Each directory row carries a
 * JSON DirectoryDetailsBean as its description, and its tracks are stored as separate content rows
 * under the same name and type. Reads parse the description back and attach the tracks by querying
 * with the parsed name. init must run first so the favorite and search-history directories exist.
 * The favorite display order lives in mDirectoryNames, and some writes call
 * MenuFavoriteObserVable's notifyRefresh so menus reload.
 */
package com.galsaza.action.lpmsdblib;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.zentalia.app.LPMSConfig;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.utils.GsonCore;
import com.zentalia.lpmdpkit.utils.LPLogUtil;
import com.zentalia.lpmdpkit.utils.LPMSUtil;
import com.zentalia.lpmdpkit.utils.ThreadPoolUtil;
import com.zentalia.lpmsdbkit.LPDBManager;
import com.zentalia.lpmsdbkit.bean.ContentBean;
import com.zentalia.lpmsdbkit.bean.DirectoryBean;
import com.zentalia.utils.LPMSCommonUtils;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.action.lpmsdblib.bean.DirectoryDetailsBean;
import com.galsaza.action.lpmsdblib.bean.MyMusicContentBean;
import com.galsaza.view.pagesmsccontent.menu_favorite.MenuFavoriteObserVable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LPSourceCacheManager {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built instance
     * to another thread.
     */
    private static volatile LPSourceCacheManager instance;
    private static final String TAG = "LPSourceCacheManager";
    /**
     * Names of playlists whose creation is still running; every read and write synchronizes on
     * this set itself.
     */
    private final Set<String> mPendingPlaylistNames = new HashSet<>();
    private Context mContext;
    /**
     * Display order of the favorite directories; position i becomes the stored index and is paired
     * with mDirectoryDes[i] when the directory is first created.
     */
    private String[] mDirectoryNames = {
            LPSourceCacheManager.DirectoryName.LP_DIRECTORY_NAME_RECENTLY_PLAYED,
            LPSourceCacheManager.DirectoryName.LP_DIRECTORY_NAME_LIKED_SONGS,
            LPSourceCacheManager.DirectoryName.LP_DIRECTORY_NAME_PLAYLISTS,
            LPSourceCacheManager.DirectoryName.LP_DIRECTORY_NAME_STATION,
    };

    /**
     * Description text for each favorite directory, matched to mDirectoryNames by position, stored
     * in the details bean's other field.
     */
    private String[] mDirectoryDes = new String[]{
            "这是我最近播放的记录，可能有专辑、列表、单曲、电台等",
            "所有单曲都收藏在这里",
            "playlist都添加到这里",
            "radio、station都添加到这里",
    };

    /**
     * Type strings that, together with a name, identify a directory in LPDBManager; the same name
     * under two types is two directories.
     */
    public class DirectoryType {
        /** 我喜欢的目录 */
        public static final String LP_DIRECTORY_TYPE_FAVORITE = "favorite";
        /** 搜索历史目录 */
        public static final String LP_DIRECTORY_TYPE_SEARCH = "search history";
        /** myPlaylist列表 */
        public static final String LP_DIRECTORY_TYPE_MYPLAYLIST = "my playlist";
    }

    /**
     * Display names of the built-in directories; the favorite ones are listed in mDirectoryNames.
     */
    public class DirectoryName {
        /** 搜索历史列表名 */
        public static final String LP_DIRECTORY_NAME_SEARCH_HISTORY = "Search History";
        /** 最近播放列表名 */
        public static final String LP_DIRECTORY_NAME_RECENTLY_PLAYED = "Recently played";
        /** 喜欢的歌曲列表名 */
        public static final String LP_DIRECTORY_NAME_LIKED_SONGS = "Liked songs";
        /** 电台列表名 */
        public static final String LP_DIRECTORY_NAME_STATION = "Station";
        /** 播单列表名 */
        public static final String LP_DIRECTORY_NAME_PLAYLISTS = "Playlists";
        /** 艺术家列表名 */
        public static final String LP_DIRECTORY_NAME_ARTISTS = "Artists";
        /** 专辑列表名 */
        public static final String LP_DIRECTORY_NAME_ALBUMS = "Albums";
    }

    private LPSourceCacheManager() {
    }

    /**
     * Double-checked locking: the unsynchronized null test skips the lock once the instance
     * exists, and the second test stops two threads that both saw null from each creating one.
     */
    public static LPSourceCacheManager getInstance() {
        if (instance == null) {
            synchronized (LPSourceCacheManager.class) {
                if (instance == null) {
                    instance = new LPSourceCacheManager();
                }
            }
        }
        return instance;
    }

    /**
     * Safe to call again, because both helpers create a directory only when its lookup finds
     * nothing.
     */
    public void init(Context context) {
        mContext = context;
        createFavoritesAllDirectory();
        createSearchHistoryDirectory();
    }

    /**
     * Creates the search-history directory only when a lookup by name and search type returns null
     * or an empty list, with index 0 in its details JSON.
     */
    private void createSearchHistoryDirectory() {
        List<DirectoryBean> beans = LPDBManager.getInstance().getDirectoryWithName(LPSourceCacheManager.DirectoryName.LP_DIRECTORY_NAME_SEARCH_HISTORY, LPSourceCacheManager.DirectoryType.LP_DIRECTORY_TYPE_SEARCH);
        if(beans == null || beans.isEmpty()) {
            DirectoryDetailsBean detailsBean = new DirectoryDetailsBean();
            detailsBean.setIndex(0);
            detailsBean.setName(LPSourceCacheManager.DirectoryName.LP_DIRECTORY_NAME_SEARCH_HISTORY);
            detailsBean.setOther("这是搜索历史文件夹");
            LPDBManager.getInstance().createDirectoryWithName(LPSourceCacheManager.DirectoryName.LP_DIRECTORY_NAME_SEARCH_HISTORY, LPSourceCacheManager.DirectoryType.LP_DIRECTORY_TYPE_SEARCH, GsonCore.toJson(detailsBean));
        }
    }

    /**
     * For each favorite name with no existing row, stores a details bean whose index is its array
     * position, e.g. Playlists at position 2 gets index 2.
     */
    private void createFavoritesAllDirectory() {
        for(int i = 0; i < mDirectoryNames.length; i++){
            String directoryName = mDirectoryNames[i];
            List<DirectoryBean> beans = LPDBManager.getInstance().getDirectoryWithName(directoryName, LPSourceCacheManager.DirectoryType.LP_DIRECTORY_TYPE_FAVORITE);
            if(beans == null || beans.isEmpty()) {
                DirectoryDetailsBean detailsBean = new DirectoryDetailsBean();
                detailsBean.setIndex(i);
                detailsBean.setName(directoryName);
                detailsBean.setOther(mDirectoryDes[i]);
                LPDBManager.getInstance().createDirectoryWithName(directoryName, LPSourceCacheManager.DirectoryType.LP_DIRECTORY_TYPE_FAVORITE, GsonCore.toJson(detailsBean));
            }
        }
    }

    /**
     * Returns the first parsed match with its tracks attached, or null when no row exists or no
     * row's description parses.
     */
    public DirectoryDetailsBean selectFavoritesDirectory(String ListName) {
        List<DirectoryBean> beans = LPDBManager.getInstance().getDirectoryWithName(ListName, LPSourceCacheManager.DirectoryType.LP_DIRECTORY_TYPE_FAVORITE);
        List<DirectoryDetailsBean> detailsBeans = handleCurrentDirectory(beans, LPSourceCacheManager.DirectoryType.LP_DIRECTORY_TYPE_FAVORITE);
        if(!detailsBeans.isEmpty()){
            return detailsBeans.get(0);
        }
        return null;
    }

    public DirectoryDetailsBean selectSearchHistoryDirectory() {
        List<DirectoryBean> beans = LPDBManager.getInstance().getDirectoryWithName(LPSourceCacheManager.DirectoryName.LP_DIRECTORY_NAME_SEARCH_HISTORY, LPSourceCacheManager.DirectoryType.LP_DIRECTORY_TYPE_SEARCH);
        List<DirectoryDetailsBean> detailsBeans = handleCurrentDirectory(beans, LPSourceCacheManager.DirectoryType.LP_DIRECTORY_TYPE_SEARCH);
        if(!detailsBeans.isEmpty()){
            return detailsBeans.get(0);
        }
        return null;
    }

    public void addToSearchHistory(LPPlayMusicList bean) {
        LPDBManager.getInstance().saveMusicToDirectoryWithName(LPSourceCacheManager.DirectoryName.LP_DIRECTORY_NAME_SEARCH_HISTORY, LPSourceCacheManager.DirectoryType.LP_DIRECTORY_TYPE_SEARCH, bean);
    }

    public void clearSearchHistory() {
        LPDBManager.getInstance().clearDirectory(LPSourceCacheManager.DirectoryName.LP_DIRECTORY_NAME_SEARCH_HISTORY, LPSourceCacheManager.DirectoryType.LP_DIRECTORY_TYPE_SEARCH);
    }

    public void removeFromSearchHistory(LPPlayMusicList bean) {
        LPDBManager.getInstance().deleteMusicWithDirectoryName(LPSourceCacheManager.DirectoryName.LP_DIRECTORY_NAME_SEARCH_HISTORY, LPSourceCacheManager.DirectoryType.LP_DIRECTORY_TYPE_SEARCH, bean);
    }

    /**
     * Turns directory rows into details beans: null rows and descriptions that parse to null are
     * skipped, and each kept bean gets its tracks from one extra query keyed by the parsed name,
     * not the row's own name.
     */
    private List<DirectoryDetailsBean> handleCurrentDirectory(List<DirectoryBean> directoryBeans, String type) {
        List<DirectoryDetailsBean> beans = new ArrayList<>();
        if(directoryBeans == null || directoryBeans.isEmpty()) {
            return beans;
        }
        for(DirectoryBean bean : directoryBeans) {
            if(bean == null) {
                continue;
            }
            DirectoryDetailsBean detailsBean = GsonCore.fromJson(bean.getListDescription(), DirectoryDetailsBean.class);
            LPLogUtil.d(TAG, "handleCurrentDirectory : " + bean.getListDescription());
            if(detailsBean != null) {
                List<ContentBean> items = selectMusicWithDirectoryName(detailsBean.getName(), type);
                detailsBean.setItems(items);
                beans.add(detailsBean);
            }
        }
        return beans;
    }

    public void removeFavoritesDirectory(String listName) {
        boolean b = LPDBManager.getInstance().deleteDirectoryWithName(listName, LPSourceCacheManager.DirectoryType.LP_DIRECTORY_TYPE_FAVORITE);
        Log.e(TAG, "removeFavoritesDirectory result = " + b);
    }

    /**
     * Builds one entry per name in mDirectoryNames, in that order; an entry is null when
     * selectFavoritesDirectory finds nothing, since both branches add the result without a check.
     */
    public List<DirectoryDetailsBean> selectFavoritesAllDirectory() {
        List<DirectoryDetailsBean> beans = new ArrayList<>();
        for (String favoriteListName : mDirectoryNames) {
            if(LPSourceCacheManager.DirectoryName.LP_DIRECTORY_NAME_PLAYLISTS.equalsIgnoreCase(favoriteListName)){
                DirectoryDetailsBean directoryDetailsBean = selectFavoritesDirectory(favoriteListName);
                // The under-10 test is made before appending, so the total can pass 10: 8 items
                // plus 3 playlists gives 11.
                if(directoryDetailsBean != null && directoryDetailsBean.getItems() != null && directoryDetailsBean.getItems().size() < 10) {
                    List<DirectoryDetailsBean> myPlaylists = selectMyPlaylists();
                    if(myPlaylists != null) {
                        for(DirectoryDetailsBean detailsBean : myPlaylists) {
                            // Each my playlist becomes one item holding its name and tracks, so
                            // the Playlists directory lists both saved items and user playlists.
                            MyMusicContentBean contentBean = new MyMusicContentBean();
                            contentBean.setTrackName(detailsBean.getName());
                            contentBean.setContentBeans(detailsBean.getItems());
                            if(detailsBean.getItems() != null && !detailsBean.getItems().isEmpty()) {
                                List<String> strings = new ArrayList<>();
                                // Cover images: more than 3 tracks gives the first four track
                                // images, 1 to 3 tracks gives only the first, and no tracks leaves
                                // images unset.
                                if(detailsBean.getItems().size() > 3) {
                                    for(int i = 0;i < 4;i++) {
                                        strings.add(detailsBean.getItems().get(i).getTrackImage());
                                    }
                                }else {
                                    strings.add(detailsBean.getItems().get(0).getTrackImage());
                                }
                                contentBean.setImages(strings);
                            }
                            // Adds to the in-memory item list of the returned bean only; nothing
                            // is written to the database here.
                            directoryDetailsBean.getItems().add(contentBean);
                        }
                    }
                }
                beans.add(directoryDetailsBean);
            }else {
                beans.add(selectFavoritesDirectory(favoriteListName));
            }
        }
        return beans;
    }

    /**
     * Replaces the in-memory order with the given array, then rewrites each favorite directory's
     * description so its stored index matches its new position; the same name is passed as both
     * old and new name.
     */
    public void editFavoritesDirectoryListOrder(String[] list) {
        mDirectoryNames = list;
        for(int i = 0; i < mDirectoryNames.length; i++){
            String directoryName = mDirectoryNames[i];
            List<DirectoryBean> beans = LPDBManager.getInstance().getDirectoryWithName(directoryName, LPSourceCacheManager.DirectoryType.LP_DIRECTORY_TYPE_FAVORITE);
            DirectoryDetailsBean detailsBean = null;
            if(beans != null && !beans.isEmpty()){
                DirectoryBean directoryBean = beans.get(0);
                if(directoryBean != null) {
                    // Only the first matching row is read; its parsed bean keeps its other fields
                    // and gets only a new index.
                    detailsBean = GsonCore.fromJson(directoryBean.getListDescription(), DirectoryDetailsBean.class);
                }
            }
            if(detailsBean != null) {
                detailsBean.setIndex(i);
            }
            LPDBManager.getInstance().editDirectoryWithName(directoryName, LPSourceCacheManager.DirectoryType.LP_DIRECTORY_TYPE_FAVORITE, directoryName, GsonCore.toJson(detailsBean));
        }
    }

    public List<ContentBean> selectMusicWithDirectoryName(String listName, String listType) {
        return LPDBManager.getInstance().getMusicWithDirectoryName(listName, listType);
    }

    /**
     * Saves first, then notifies, so listeners that reload see the new track.
     */
    public void addMusicWithDirectoryName(String listName, String listType, LPPlayMusicList musicBean) {
        LPDBManager.getInstance().saveMusicToDirectoryWithName(listName, listType, musicBean);
        MenuFavoriteObserVable.me().notifyRefresh();

    }

    /**
     * True when the directory with this name and type already holds the given music entry, as
     * LPDBManager reports it.
     */
    public boolean selectMusicIsCachePlayMusicList(LPPlayMusicList playMusicList, String listName, String listType) {
        return LPDBManager.getInstance().isHaveMusicWithDirectoryName(listName, listType, playMusicList);
    }

    public void removeMusicWithItemId(String itemId, String listName, String listType) {

    }

    /**
     * Deletes first, then notifies, so a reload no longer shows the removed entry.
     */
    public void removeMusicWithPlayMusicList(LPPlayMusicList playMusicList, String listName, String listType) {
        LPDBManager.getInstance().deleteMusicWithDirectoryName(listName, listType, playMusicList);
        MenuFavoriteObserVable.me().notifyRefresh();
    }

    public void clearMusicWithDirectoryName(String listName, String listType) {

    }

    /**
     * Searches one directory by keyword, passing a fixed 5 to LPDBManager, and rebuilds each hit's
     * stored music JSON into an LPPlayMusicList; null rows are skipped and no hits gives an empty
     * list.
     */
    public List<LPPlayMusicList> searchMusicWithDirectoryName(String listName, String listType, String keyword) {
        List<ContentBean> beans = LPDBManager.getInstance().searchMusicWithDirectoryName(listName, listType, 5, keyword);
        List<LPPlayMusicList> musicLists = new ArrayList<>();
        if(beans == null || beans.isEmpty()) {
            return musicLists;
        }
        for(ContentBean bean : beans) {
            if(bean == null) {
                continue;
            }
            LPPlayMusicList musicList = GsonCore.fromJson(bean.getMusicItemData(), LPPlayMusicList.class);
            musicLists.add(musicList);
        }
        return musicLists;
    }

    /**
     * The existence check and the pending-set add run under one lock, so two calls with the same
     * name cannot both pass; the slow work then runs on a cached pool thread.
     */
    public void favoriteMyPlayList(Activity mActivity,String PlaylistsName, List<LPPlayMusicList> lpPlayMusicLists) {
        // A name already used by a myPlaylist, or still being created, shows a toast, and nothing
        // is created or saved.
        synchronized (mPendingPlaylistNames) {
            if(checkMyPlaylistsIsExistWithName(PlaylistsName) || !mPendingPlaylistNames.add(PlaylistsName)){
                LPMSUtil.showToast(LPMSConfig.sContext , SkinResourcesUtils.getString("mymusic_List_name_already_exists"));
                return;
            }
        }
        ThreadPoolUtil.getCachedThread().execute(() -> {
            // Shows a wait dialog with a timeout of 10 * 1000, that is 10,000 ms, closed again
            // after all tracks are saved.
            LPMSCommonUtils.showWaitDlg(mActivity,10 * 1000);
            try {
                createMyPlaylistsWithName(PlaylistsName);
            } finally {
                // The name leaves the pending set once its directory exists, even if creation
                // throws; from then on checkMyPlaylistsIsExistWithName catches duplicates.
                synchronized (mPendingPlaylistNames) {
                    mPendingPlaylistNames.remove(PlaylistsName);
                }
            }

            // Reverses the caller's list in place, so tracks are saved last to first and the
            // caller sees the reversed order afterwards.
            Collections.reverse(lpPlayMusicLists);
            for (LPPlayMusicList lpPlayMusicList : lpPlayMusicLists) {
                addTracksToMyPlaylistsWithName(PlaylistsName,lpPlayMusicList);
            }
            LPMSCommonUtils.closeProgDlg(mActivity);
            MenuFavoriteObserVable.me().notifyRefresh();
        });
    }
    /** 创建myPlaylist列表名 */
    public void createMyPlaylistsWithName(String listName) {
        DirectoryDetailsBean detailsBean = new DirectoryDetailsBean();
        // The new index is the count of existing my playlists, e.g. 2 existing gives index 2; each
        // selectMyPlaylists call loads every playlist and its tracks.
        detailsBean.setIndex(selectMyPlaylists() == null ? 0 : selectMyPlaylists().size()); // 填写下标
        detailsBean.setName(listName); // 填写播放列表名称
        LPDBManager.getInstance().createDirectoryWithName(listName, LPSourceCacheManager.DirectoryType.LP_DIRECTORY_TYPE_MYPLAYLIST, GsonCore.toJson(detailsBean));
    }

    /**
     * True when any row exists for this name under the my-playlist type; null or empty lookups
     * count as absent.
     */
    public boolean checkMyPlaylistsIsExistWithName(String listName) {
        List<DirectoryBean> beans = LPDBManager.getInstance().getDirectoryWithName(listName, LPSourceCacheManager.DirectoryType.LP_DIRECTORY_TYPE_MYPLAYLIST);
        if(beans == null || beans.isEmpty()) {
            return false;
        }
        return true;
    }

    /** 查询myPlaylist列表 */
    public List<DirectoryDetailsBean> selectMyPlaylists() {
        // Loads every my-playlist directory by type and attaches each one's tracks through
        // handleCurrentDirectory.
        List<DirectoryBean> directoryBeans = LPDBManager.getInstance().getDirectoryWithType(LPSourceCacheManager.DirectoryType.LP_DIRECTORY_TYPE_MYPLAYLIST);
        return handleCurrentDirectory(directoryBeans, LPSourceCacheManager.DirectoryType.LP_DIRECTORY_TYPE_MYPLAYLIST);
    }

    /** 删除myPlaylist列表名 */
    public void removeMyPlaylistsWithName(String listName) {
        // Removes only the directory row lookup by name and my-playlist type; the result of the
        // delete is ignored.
        LPDBManager.getInstance().deleteDirectoryWithName(listName, LPSourceCacheManager.DirectoryType.LP_DIRECTORY_TYPE_MYPLAYLIST);
    }
    /** 添加myPlaylist歌曲 */
    public void addTracksToMyPlaylistsWithName(String toPlaylistName, LPPlayMusicList musicBean) {
        // Saves one track into the named my playlist; favoriteMyPlayList calls this once per track
        // after creating the directory.
        LPDBManager.getInstance().saveMusicToDirectoryWithName(toPlaylistName, LPSourceCacheManager.DirectoryType.LP_DIRECTORY_TYPE_MYPLAYLIST, musicBean);
    }

    public void removeTracksFromMyPlaylistsWithName(String fromPlaylistName, LPPlayMusicList musicBean) {
        LPDBManager.getInstance().deleteMusicWithDirectoryName(fromPlaylistName, LPSourceCacheManager.DirectoryType.LP_DIRECTORY_TYPE_MYPLAYLIST, musicBean);
    }

    public void editTracksOrderFromMyPlaylistsWithName(String listName, List<LPPlayMusicList> list) {
        // Hands the whole reordered list to LPDBManager, which stores the new track order for that
        // my playlist.
        LPDBManager.getInstance().editeMusicOrderWithDirectoryName(listName, LPSourceCacheManager.DirectoryType.LP_DIRECTORY_TYPE_MYPLAYLIST, list);
    }
}
