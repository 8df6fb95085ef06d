/*
 * Central singleton of the Calm Radio module: init stores the application context, starts the
 * video manager and pre-fetches the channel catalogue, and that context backs the preferences used
 * by CalmRadioTokenManager. It turns stored user info into LPAccount objects and builds
 * single-item LPPlayMusicList objects whose header carries a quality string derived from the
 * stored quality. getHomeData starts three independent requests (last played, browse, videos) and
 * merges their results once all three have answered, using a token so that an older load cannot
 * complete a newer one. Favourite and channel requests go through CalmRadioHttpUtils, and the
 * parsed channel catalogue is cached in mChannels.
 */
package com.zentalia.lpmscalmradio;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.okhttp.HttpRequestUtils;
import com.zentalia.lpmdpkit.okhttp.OkHttpResponseItem;
import com.zentalia.lpmdpkit.utils.GsonCore;
import com.zentalia.lpmdpkit.utils.LPLogUtil;
import com.zentalia.lpmscalmradio.bean.CalmRadioChannelIds;
import com.zentalia.lpmscalmradio.bean.CalmRadioChannels;
import com.zentalia.lpmscalmradio.bean.CalmRadioHeader;
import com.zentalia.lpmscalmradio.bean.CalmRadioMetaData;
import com.zentalia.lpmscalmradio.bean.CalmRadioPlayItem;
import com.zentalia.lpmscalmradio.bean.CalmRadioUserInfo;
import com.zentalia.lpmscalmradio.bean.CalmRadioVideos;
import com.zentalia.lpmscalmradio.callback.CalmRadioFavoriteCallback;
import com.zentalia.lpmscalmradio.callback.CalmRadioRequestCallback;
import com.zentalia.lpmscalmradio.utils.CalmRadioHttpUtils;
import com.zentalia.lpmscalmradio.utils.CalmRadioVideoManager;

import java.util.ArrayList;
import java.util.List;

public class LPMSCalmRadioManager {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile LPMSCalmRadioManager mInstance;

    private static final String FILE_NAME = "Calm_Radio_Data";

    /**
     * Set by init. Until then getSharedPreferences returns null, and getResString with a null
     * context falls back to returning the resource name.
     */
    private Context mContext;

    /**
     * Together with mQualities, decides whether getQualityStr maps levels to bitrate strings or
     * returns the level number as text.
     */
    private boolean isSupportNewQualit;

    private List<String> mQualities;

    /**
     * Channel catalogue cache filled by getChannels. Once it is non-null, later getChannels calls
     * that pass a callback are answered from it without a request.
     */
    private CalmRadioChannels mChannels;

    /**
     * Number of home-data sub-requests answered for the current load; addCount fires the callback
     * when it reaches 3.
     */
    private int mHomeDataRequest;

    /**
     * Identity of the latest getHomeData call. Responses whose captured token differs are dropped,
     * so a reload discards answers to an earlier load.
     */
    private Object mHomeDataToken;

    /**
     * Per-section results of the current home load. Each stays null if that request failed or
     * returned an empty list.
     */
    private LPPlayMusicList mPlayedList;

    private LPPlayMusicList mBrowseList;

    private LPPlayMusicList mVideoList;

    private LPMSCalmRadioManager() {
    }

    public static LPMSCalmRadioManager getInstance() {
        if (mInstance == null) {
            synchronized (LPMSCalmRadioManager.class) {
                if (mInstance == null) {
                    mInstance = new LPMSCalmRadioManager();
                }
            }
        }
        return mInstance;
    }

    public void init(Context context) {
        // The context is kept for the singleton's whole life and is used for preferences and
        // resource lookups.
        this.mContext = context;
        // 视频播放器初始化
        CalmRadioVideoManager.getInstance().init(mContext);
        // No callback is passed, so this only fills the mChannels cache for later calls.
        getChannels(null, false, null);
    }

    /**
     * 获取缓存
     */
    public SharedPreferences getSharedPreferences() {
        // Returns null before init. Every CalmRadioTokenManager read and write goes through this
        // private-mode file.
        return mContext != null ? mContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE) : null;
    }

    /**
     * 设置当前的质量存下来
     */
    public void setCurrentQuality(int currentQuality) {
        CalmRadioTokenManager.saveCalmRadioLocalQuality(currentQuality);
    }

    /**
     * @return the stored quality, or 0 when none is saved
     */
    public int getCurrentQuality() {
        int calmRadioLocalQuality = CalmRadioTokenManager.getCalmRadioLocalQuality();
        LPLogUtil.d("LPMSCalmRadio", "getCurrentQuality = " + calmRadioLocalQuality);
        return calmRadioLocalQuality < 0 ? 0 : calmRadioLocalQuality;
    }

    public String getQualityStr() {
        int currentQuality = getCurrentQuality();
        // Without new-quality support, or with an empty quality list, the level itself is
        // returned, so level 3 gives "3". Otherwise 1 gives "128", 2 gives "192", 3 gives "320",
        // and any other level, including 0, gives "64".
        if (!isSupportNewQualit) {
            return String.valueOf(currentQuality);
        }
        if (mQualities == null || mQualities.isEmpty()) {
            return String.valueOf(currentQuality);
        } else {
            if (currentQuality == 1) {
                return "128";
            } else if (currentQuality == 2) {
                return "192";
            } else if (currentQuality == 3) {
                return "320";
            } else {
                return "64";
            }
        }
    }

    /**
     * 获取存入的账号信息
     */
    public LPAccount getCalmRadioAccount() {
        // Always returns an account with source CalmRadio. Token, id, name and password are filled
        // only when user info is stored, and the user name serves as both id and name.
        LPAccount account = new LPAccount();
        account.setSource("CalmRadio");
        CalmRadioUserInfo calmRadioUserInfo = CalmRadioTokenManager.getCalmRadioUserInfo();
        if (calmRadioUserInfo != null) {
            account.setToken(calmRadioUserInfo.getAccessToken());
            account.setUserId(calmRadioUserInfo.getUserName());
            account.setUserName(calmRadioUserInfo.getUserName());
            account.setUserPassword(calmRadioUserInfo.getPassword());
        }
        return account;
    }

    /**
     * Build LPPlayMusicList by play item
     */
    public LPPlayMusicList getPlayMusicList(CalmRadioPlayItem item) {
        // item must be non-null. The header identifies the channel by its trackId and carries the
        // current quality string, the list gets the account built from stored user info, and the
        // list holds just this one item.
        LPPlayMusicList list = new LPPlayMusicList();
        CalmRadioHeader header = new CalmRadioHeader();
        header.setHeadTitle(item.getTrackName());
        header.setSearchUrl("wiimu_search://" + item.getTrackId());
        header.setQuality(getQualityStr());
        header.setMediaSource("CalmRadio");
        header.setHeadId(item.getTrackId());
        header.setImageUrl(item.getTrackImage());
        header.setMediaType("RADIO-NETWORK");
        header.setHeadType(4);
        list.setAccount(getCalmRadioAccount());
        List playItems = new ArrayList<>();
        playItems.add(item);
        list.setHeader(header);
        list.setList(playItems);
        return list;
    }

    /**
     * get Calm Radio home data
     */
    public synchronized void getHomeData(Context context, CalmRadioRequestCallback callback) {
        // A fresh token per call. The three callbacks below capture it and compare it under the
        // manager lock, so only the newest load updates the fields or counts toward completion.
        final Object token = new Object();
        mHomeDataToken = token;
        // Resetting the count and results here means a load started while another is in flight
        // begins from zero; the token check then ignores the earlier load's pending answers.
        mHomeDataRequest = 0;
        mPlayedList = null;
        mBrowseList = null;
        mVideoList = null;
        // The three requests run independently and may answer in any order. Each success or error
        // calls addCount once for the current token.
        getPlayedData(context, new CalmRadioRequestCallback() {
            @Override
            public void onSuccess(List<LPPlayMusicList> musicLists) {
                synchronized (LPMSCalmRadioManager.this) {
                    if (token != mHomeDataToken) return;
                    mPlayedList = handleHomeData(musicLists);
                    addCount(callback);
                }
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                synchronized (LPMSCalmRadioManager.this) {
                    if (token != mHomeDataToken) return;
                    addCount(callback);
                }
            }
        });
        getBrowseData(context, new CalmRadioRequestCallback() {
            @Override
            public void onSuccess(List<LPPlayMusicList> musicLists) {
                synchronized (LPMSCalmRadioManager.this) {
                    if (token != mHomeDataToken) return;
                    mBrowseList = handleHomeData(musicLists);
                    addCount(callback);
                }
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                synchronized (LPMSCalmRadioManager.this) {
                    if (token != mHomeDataToken) return;
                    addCount(callback);
                }
            }
        });
        getVideosData(context, new CalmRadioRequestCallback() {
            @Override
            public void onSuccess(List<LPPlayMusicList> musicLists) {
                synchronized (LPMSCalmRadioManager.this) {
                    if (token != mHomeDataToken) return;
                    mVideoList = handleHomeData(musicLists);
                    addCount(callback);
                }
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                synchronized (LPMSCalmRadioManager.this) {
                    if (token != mHomeDataToken) return;
                    addCount(callback);
                }
            }
        });
    }

    private LPPlayMusicList handleHomeData(List<LPPlayMusicList> list) {
        // Keeps the first list only if it has at least one item, so an empty section is left out
        // of the home result rather than passed on blank.
        if (list != null && !list.isEmpty() && list.get(0) != null && list.get(0).getList() != null && !list.get(0).getList().isEmpty()) {
            return list.get(0);
        } else {
            return null;
        }
    }

    private synchronized void addCount(CalmRadioRequestCallback callback) {
        mHomeDataRequest++;
        // Fires only on the third answer for the current token. Results are added in the fixed
        // order played, browse, videos, whatever order they arrived in; for example, if browse
        // failed, the callback gets two lists, played then videos. The callback is called without
        // a null check, so getHomeData needs a non-null one.
        if (mHomeDataRequest == 3) {
            List<LPPlayMusicList> list = new ArrayList<>();
            if (mPlayedList != null) {
                list.add(mPlayedList);
            }
            if (mBrowseList != null) {
                list.add(mBrowseList);
            }
            if (mVideoList != null) {
                list.add(mVideoList);
            }
            callback.onSuccess(list);
        }
    }

    /**
     * get Calm radio last played data
     */
    public void getPlayedData(Context context, CalmRadioRequestCallback callback) {
        CalmRadioHttpUtils.getInstance().getWithHeaders(CalmRadioHttpUtils.getInstance().getPlayedUrl(), new HttpRequestUtils.ResultCallback() {
            @Override
            public void onSuccess(Object object) {
                // A null response is routed to onFailure so the caller gets onError instead of no
                // answer at all.
                if (object == null) {
                    onFailure(new Exception("getPlayedData null response"));
                    return;
                }
                OkHttpResponseItem response = (OkHttpResponseItem) object;
                CalmRadioChannelIds channelIds = GsonCore.fromJson(response.body, CalmRadioChannelIds.class);
                if (channelIds != null) {
                    // The last-played ids are wrapped in a titled play item and handed to
                    // getChannels with isPlayedChannels true, which resolves them against the
                    // channel catalogue. The caller's callback is answered from there, straight
                    // from the cache when mChannels is already loaded.
                    CalmRadioPlayItem playItem = new CalmRadioPlayItem();
                    playItem.setTrackName(getResString(context, "CalmRadio_You_last_played_channels"));
                    playItem.setChannels(channelIds.getChannels());
                    getChannels(playItem, true, callback);
                } else {
                    onFailure(new Exception("error = " + response.body));
                }
            }

            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
                // callback is used without a null check here, so it must be non-null.
                callback.onError(e);
            }
        });
    }

    private String getResString(Context context, String res) {
        // Looks up a string resource by name, using the given context or else the one from init.
        // Any failure, such as no matching resource or no context at all, returns the name itself.
        try {
            String s;
            if (context == null) {
                s = mContext.getString(mContext.getResources().getIdentifier(res, "string", mContext.getPackageName()));
            } else {
                s = context.getString(context.getResources().getIdentifier(res, "string", context.getPackageName()));
            }
            return s;
        } catch (Exception e) {
            return res;
        }
    }

    /**
     * get Calm Radio browse data
     */
    public void getBrowseData(Context context, CalmRadioRequestCallback callback) {
        CalmRadioHttpUtils.getInstance().getWithHeaders(CalmRadioHttpUtils.getInstance().getBrowseUrl(), new HttpRequestUtils.ResultCallback() {
            @Override
            public void onSuccess(Object object) {
                if (object == null) {
                    onFailure(new Exception("getBrowseData null response"));
                    return;
                }
                OkHttpResponseItem response = (OkHttpResponseItem) object;
                CalmRadioMetaData data = GsonCore.fromJson(response.body, CalmRadioMetaData.class);
                if (data != null) {
                    // The browse section title comes from a string resource looked up by name.
                    LPPlayMusicList lpPlayMusicList = data.getLPPlayMusicList(getResString(context, "CalmRadio_Browse"));
                    CalmRadioUserInfo calmRadioUserInfo = CalmRadioTokenManager.getCalmRadioUserInfo();
                    // Paying users (isFree false) get a Favorites entry inserted at the top of the
                    // browse list; free users, and users with no stored info, do not.
                    if (calmRadioUserInfo != null && !calmRadioUserInfo.isFree()) {
                        CalmRadioPlayItem playItem = new CalmRadioPlayItem();
                        playItem.setTrackName(getResString(context, "CalmRadio_Favorites"));
                        playItem.setFavoriteItem(true);
                        if (lpPlayMusicList != null && lpPlayMusicList.getList() != null) {
                            lpPlayMusicList.getList().add(0, playItem);
                        }
                    }
                    List<LPPlayMusicList> list = new ArrayList<>();
                    // The list may hold a null entry when the metadata gave no play list;
                    // handleHomeData treats that as an empty section in getHomeData.
                    list.add(lpPlayMusicList);
                    if (callback != null) {
                        callback.onSuccess(list);
                    }
                } else {
                    onFailure(new Exception("error code = " + response.code + " " + response.body));
                }
            }

            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
                LPLogUtil.d("LPMSCalmRadio", "getBrowseData error = " + e.getMessage());
                callback.onError(e);
            }
        });
    }

    /**
     * get Calm Radio videos data
     */
    public void getVideosData(Context context, CalmRadioRequestCallback callback) {
        CalmRadioHttpUtils.getInstance().getWithHeaders(CalmRadioHttpUtils.getInstance().getVideosUrl(), new HttpRequestUtils.ResultCallback() {
            @Override
            public void onSuccess(Object object) {
                if (object == null) {
                    onFailure(new Exception("getVideosData null response"));
                    return;
                }
                OkHttpResponseItem response = (OkHttpResponseItem) object;
                CalmRadioVideos videos = GsonCore.fromJson(response.body, CalmRadioVideos.class);
                if (videos != null) {
                    List<LPPlayMusicList> list = new ArrayList<>();
                    // The videos section is titled from the Videos string resource, and callback
                    // must be non-null.
                    list.add(videos.getLPPlayMusicList(getResString(context, "CalmRadio_Videos")));
                    callback.onSuccess(list);
                } else {
                    onFailure(new Exception("error code = " + response.code + " " + response.body));
                }
            }

            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
                LPLogUtil.d("LPMSCalmRadio", "getVideosData error = " + e.getMessage());
                callback.onError(e);
            }
        });
    }

    /**
     * get Calm Radio user favorites
     */
    public void getFavorites(CalmRadioFavoriteCallback callback) {
        CalmRadioHttpUtils.getInstance().getWithHeaders(CalmRadioHttpUtils.getInstance().getFavoritesUrl(), new HttpRequestUtils.ResultCallback() {
            @Override
            public void onSuccess(Object object) {
                if (object == null) {
                    onFailure(new Exception("getFavorites null response"));
                    return;
                }
                OkHttpResponseItem response = (OkHttpResponseItem) object;
                if (!TextUtils.isEmpty(response.body)) {
                    // Every double quote is stripped before parsing, so a body of quoted numbers
                    // such as ["12","34"] parses as the integers 12 and 34.
                    response.body = response.body.replace("\"", "");
                }
                List favorites = GsonCore.fromModelJson(response.body, new TypeToken<List<Integer>>() {
                });
                if (favorites != null) {
                    if (callback != null) {
                        callback.onSuccess(favorites);
                    }
                } else {
                    onFailure(new Exception(" error code = " + response.code + " " + response.body));
                }
            }

            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
                LPLogUtil.d("LPMSCalmRadio", "getFavorites error = " + e.getMessage());
                if (callback != null) {
                    callback.onError(e);
                }
            }
        });
    }

    /**
     * add Calm Radio user favorites
     */
    public void addFavorites(String channelId, CalmRadioFavoriteCallback callback) {
        // Sent as a GET to the add-favourite URL for channelId. Any non-null response is reported
        // as success without reading its body, and callback must be non-null.
        CalmRadioHttpUtils.getInstance().getWithHeaders(CalmRadioHttpUtils.getInstance().addFavoritesUrl(channelId), new HttpRequestUtils.ResultCallback() {
            @Override
            public void onSuccess(Object object) {
                if (object == null) {
                    onFailure(new Exception("getFavorites null response"));
                    return;
                }
                callback.onSuccess(null);
            }

            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
                LPLogUtil.d("LPMSCalmRadio", "addFavorites error = " + e.getMessage());
                callback.onError(e);
            }
        });
    }

    /**
     * remove Calm Radio user favorites
     */
    public void removeFavorites(String channelId, CalmRadioFavoriteCallback callback) {
        // Same pattern as addFavorites, using the remove URL for channelId.
        CalmRadioHttpUtils.getInstance().getWithHeaders(CalmRadioHttpUtils.getInstance().removeFavoritesUrl(channelId), new HttpRequestUtils.ResultCallback() {
            @Override
            public void onSuccess(Object object) {
                if (object == null) {
                    onFailure(new Exception("getFavorites null response"));
                    return;
                }
                callback.onSuccess(null);
            }

            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
                LPLogUtil.d("LPMSCalmRadio", "removeFavorites error = " + e.getMessage());
                callback.onError(e);
            }
        });
    }

    /**
     * get Channels data
     */
    public void getChannels(CalmRadioPlayItem categoryItem, boolean isPlayedChannels, CalmRadioRequestCallback callback) {
        // Served from the cache only when a callback is given. With a null callback, as from init,
        // the request always runs and refreshes mChannels.
        if (mChannels != null && callback != null) {
            callback.onSuccess(mChannels.getLPPlayMusicList(categoryItem, isPlayedChannels));
            return;
        }
        CalmRadioHttpUtils.getInstance().getWithHeaders(CalmRadioHttpUtils.getInstance().getChannelsUrl(), new HttpRequestUtils.ResultCallback() {
            @Override
            public void onSuccess(Object object) {
                if (object == null) {
                    onFailure(new Exception("getChannels null response"));
                    return;
                }
                OkHttpResponseItem response = (OkHttpResponseItem) object;
                // The cache is overwritten even when parsing fails, so a bad body leaves mChannels
                // null and the next call fetches again.
                mChannels = GsonCore.fromJson(response.body, CalmRadioChannels.class);
                if (mChannels != null) {
                    if (callback != null) {
                        List<LPPlayMusicList> lpPlayMusicList = mChannels.getLPPlayMusicList(categoryItem, isPlayedChannels);
                        callback.onSuccess(lpPlayMusicList);
                    }
                } else {
                    onFailure(new Exception("error code = " + response.code + " " + response.body));
                }
            }

            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
                LPLogUtil.d("LPMSCalmRadio", "getChannels error = " + e.getMessage());
                if (callback != null) {
                    callback.onError(e);
                }
            }
        });
    }

    public Context getContext() {
        return mContext;
    }

    public boolean isSupportNewQualit() {
        return isSupportNewQualit;
    }

    /**
     * getQualityStr only checks whether this list is null or empty; its entries are never read.
     */
    public void setQualities(List<String> qualities) {
        this.mQualities = qualities;
    }

    public void setSupportNewQualit(boolean supportNewQualit) {
        isSupportNewQualit = supportNewQualit;
    }
}
