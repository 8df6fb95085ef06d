/*
 * Acts as the single entry point the app uses to reach the Tidal web API. It holds the app context
 * and feature settings, starts browser-based login, works out the streaming quality, and turns
 * JSON replies into LPPlayMusicList pages for search, favorites, album, artist and category
 * screens. Every network call goes through getData, post or delete. Each of these first gets an
 * access token from TidalTokenManager, then runs a blocking OkHttp call on a cached thread pool
 * and reports through LPTidalRequestCallback. Detail screens start several requests at once and
 * feed each reply, or null on failure, into an aggregator keyed by a section type code. init must
 * run before login or any cache use, because it sets the context and the custom-tab callback.
 */
package com.zentalia.lpmstidal;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.zentalia.lpmdpkit.LPMediaSourceProtocol;
import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.utils.GsonCore;
import com.zentalia.lpmdpkit.utils.LPCustomTabsUtil;
import com.zentalia.lpmdpkit.utils.LPLogUtil;
import com.zentalia.lpmdpkit.utils.LPMSUtil;
import com.zentalia.lpmdpkit.utils.SharedPreferencesUtils;
import com.zentalia.lpmdpkit.utils.ThreadPoolUtil;
import com.zentalia.lpmstidal.auth.LPTidalCustomTabsCallbackProtocol;
import com.zentalia.lpmstidal.auth.TidalTokenManager;
import com.zentalia.lpmstidal.bean.TidalAlbumDetailResult;
import com.zentalia.lpmstidal.bean.TidalArtistBio;
import com.zentalia.lpmstidal.bean.TidalArtistDetailResult;
import com.zentalia.lpmstidal.bean.TidalFavoriteLocalData;
import com.zentalia.lpmstidal.bean.TidalFavoriteResult;
import com.zentalia.lpmstidal.bean.TidalHeader;
import com.zentalia.lpmstidal.bean.TidalMultipleData;
import com.zentalia.lpmstidal.bean.TidalPlayItem;
import com.zentalia.lpmstidal.bean.TidalPlayList;
import com.zentalia.lpmstidal.bean.TidalSearchResult;
import com.zentalia.lpmstidal.bean.TidalUserInfo;
import com.zentalia.lpmstidal.callback.LPTidalAccessTokenCallback;
import com.zentalia.lpmstidal.callback.LPTidalAuthCallback;
import com.zentalia.lpmstidal.callback.LPTidalFavoriteDataCallback;
import com.zentalia.lpmstidal.callback.LPTidalRequestCallback;
import com.zentalia.lpmstidal.callback.LPTidalResultsCallback;
import com.zentalia.lpmstidal.callback.LPTidalUnifiedSearchCallback;
import com.zentalia.lpmstidal.utils.ClientUtil;
import com.zentalia.lpmstidal.utils.TidalOrderUtil;
import com.zentalia.lpmstidal.utils.TidalUrlUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Lazily created singleton. All state lives in instance fields set by init and the setters, so
 * every caller shares one configuration and one login callback.
 */
public class LPMSTidalManager {

    /**
     * Default redirect target that setConfig and getRedirectUrl fall back to when no non-empty
     * redirect URI is supplied. It is public and non-final, so other code can reassign it before
     * setConfig reads it.
     */
    public static String REDIRECT_URL = "https://auth.example/alexa.php";

    /**
     * Created in init and registered with LPCustomTabsUtil; login stores the auth callback on it
     * so the custom-tab result reaches the caller. It stays null until init has run.
     */
    private LPTidalCustomTabsCallbackProtocol mCallbackProtocol;

    private LPMSTidalManager() {

    }

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile LPMSTidalManager mInstance = null;

    /**
     * The first null check skips the lock once the instance exists. The second check, inside the
     * lock, stops two threads that both saw null from each creating an instance.
     */
    public static LPMSTidalManager getInstance() {
        if (mInstance == null) {
            synchronized (LPMSTidalManager.class) {
                if (mInstance == null) {
                    mInstance = new LPMSTidalManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Name of the private SharedPreferences file that caches playlist pages, keyed by user id plus
     * request URL.
     */
    private static final String FILE_NAME = "Tidal_Data";

    private Context mContext;
    private LPMediaSourceProtocol mProtocol;

    /**
     * Keeps the context for resources and preferences and the host protocol. Each call creates a
     * new custom-tabs callback object and registers it with LPCustomTabsUtil.
     */
    public void init(Context context, LPMediaSourceProtocol protocol) {
        this.mContext = context;
        this.mProtocol = protocol;
        mCallbackProtocol = new LPTidalCustomTabsCallbackProtocol();
        LPCustomTabsUtil.addStreamServiceProtocol(mCallbackProtocol);
    }

    /**
     * Returns null until init has supplied a context. getLocalData and getRemoteData pass this
     * result straight to SharedPreferencesUtils.
     */
    public SharedPreferences getSharedPreferences() {
        if (mContext != null) {
            return mContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        }
        return null;
    }

    /**
     * @param uuid          tidalAccessToken uuid
     * @param tidalUserInfo userInfo
     */
    public void setConfig(String uuid, TidalUserInfo tidalUserInfo) {
        // Resets to the default first, so a previous user's custom redirect does not survive a
        // call with null user info or an empty redirect URI.
        this.mRedirectUrl = REDIRECT_URL;
        if (tidalUserInfo != null) {
            // The uuid is decrypted using the user info's client id, and the result seeds
            // TidalTokenManager. The redirect is overridden only when the user info carries a
            // non-empty URI.
            String result = LPMSUtil.uuidDecrypt(uuid, tidalUserInfo.getClientId(), mContext);
            TidalTokenManager.init(result, null);
            if (!TextUtils.isEmpty(tidalUserInfo.getRedirectURI())) {
                mRedirectUrl = tidalUserInfo.getRedirectURI();
            }
        }

    }

    /**
     * Redirect used for login. It is null until setConfig runs, and getRedirectUrl fills in the
     * default lazily in that case.
     */
    private String mRedirectUrl;

    public String getRedirectUrl() {
        if (TextUtils.isEmpty(mRedirectUrl)) {
            mRedirectUrl = REDIRECT_URL;
        }
        return mRedirectUrl;
    }

    /**
     * Caller's preference only. isChromeSupported also requires device support and a redirect
     * other than the default file.
     */
    private boolean isOpenWithChrome;

    public void setOpenWithChrome(boolean openWithChrome) {
        this.isOpenWithChrome = openWithChrome;
    }

    /**
     * @return 是否支持使用 Chrome
     */
    public boolean isChromeSupported() {
        // All three conditions must hold: the flag is on, LPCustomTabsUtil reports support for the
        // stored context, and the redirect does not end with the same file name as the default
        // redirect. The default redirect therefore always yields false.
        return isOpenWithChrome && LPCustomTabsUtil.isChromeSupported(mContext) && !getRedirectUrl().endsWith("alexa.php");
    }

    /**
     * login
     */
    public void login(Activity activity, LPTidalAuthCallback callback) {
        // The callback is stored before the page opens, so the custom-tab result, which arrives
        // later through the registered protocol, has somewhere to go. mCallbackProtocol is set
        // only by init, so init must come first.
        mCallbackProtocol.setCallback(callback);
        LPCustomTabsUtil.openWebPage(activity, TidalUrlUtil.getLoginUrl());
    }


    //*************************** quality ***********************************//

    /**
     * @param qualityStr 1 high,2 lossless,3 Master
     */
    public void setCurrentQuality(int qualityStr) {
        // Stored as an int index (1 high, 2 lossless, 3 top tier). getCurrentQuality may lower a
        // stored 3 to 2 when reading it back.
        TidalTokenManager.saveTidalLocalQuality(qualityStr);
    }

    /**
     * Quality names reported by the device. isDeviceSupportMaster looks for HI_RES in this list,
     * and getQualityStr maps indexes to names only when the list is non-empty.
     */
    private List<String> mQualities;

    public void setQualities(List<String> qualities) {
        this.mQualities = qualities;
        // Seeds a default only when nothing is stored yet (-1): 3 if HI_RES is in the new list,
        // otherwise 2. A choice that is already stored is left untouched here.
        int currentQuality = TidalTokenManager.getTidalLocalQuality();
        if (currentQuality == -1) {
            if (isDeviceSupportMaster()) {
                TidalTokenManager.saveTidalLocalQuality(3);
            } else {
                TidalTokenManager.saveTidalLocalQuality(2);
            }
        }
    }

    /**
     * Case-insensitive scan for HI_RES; a null or empty list gives false.
     */
    public boolean isDeviceSupportMaster() {
        if (mQualities != null && !mQualities.isEmpty()) {
            for (String s : mQualities) {
                if ("HI_RES".equalsIgnoreCase(s)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Surround formats reported by the device; isDeviceSupportATMOS matches ATMOS ignoring case,
     * with null or empty meaning false.
     */
    private List<String> mAudioSurround;

    public void setAudioSurround(List<String> audioSurround) {
        this.mAudioSurround = audioSurround;
    }

    public boolean isDeviceSupportATMOS() {
        if (mAudioSurround != null && !mAudioSurround.isEmpty()) {
            for (String s : mAudioSurround) {
                if ("ATMOS".equalsIgnoreCase(s)) {
                    return true;
                }
            }
        }
        return false;
    }

    public int getCurrentQuality() {
        // Example: nothing stored gives -1, which becomes 3; on a device whose list lacks HI_RES,
        // that 3 is then lowered to 2. Only the returned value changes; the stored value is not
        // rewritten.
        int currentQualityIndex = TidalTokenManager.getTidalLocalQuality();
        LPLogUtil.d(TAG, "getCurrentQuality = " + currentQualityIndex);
        if (currentQualityIndex < 0) {
            currentQualityIndex = 3;
        }
        // reset Master -> Lossless for non-Master device
        if (currentQualityIndex >= 3 && !isDeviceSupportMaster()) {
            currentQualityIndex = 2;
        }
        return currentQualityIndex;
    }

    /**
     * Maps the index to the API's quality name only when the device quality list is known.
     * Otherwise the bare number comes back as text, for example "2". Indexes outside 1 to 3, such
     * as 0, map to LOW.
     */
    public String getQualityStr() {
        int currentQuality = getCurrentQuality();
        if (mQualities != null && !mQualities.isEmpty()) {
            if (currentQuality == 1) {
                return "HIGH";
            } else if (currentQuality == 2) {
                return "LOSSLESS";
            } else if (currentQuality == 3) {
                return "HI_RES";
            } else {
                return "LOW";
            }
        }

        return String.valueOf(currentQuality);
    }

    /**
     * Feature flags pushed in by the host app through the setters below. isHideNoStreamingItem
     * drives filtering in convertLPPlayMusicList.
     */
    private boolean isFree;
    private boolean isHideNoStreamingItem;
    private boolean isHidePlayNext;
    private boolean isShowAddToQueue;

    private boolean isShowAutoplay;

    public void setShowAutoplay(boolean showAutoplay) {
        this.isShowAutoplay = showAutoplay;
    }

    public void setFree(boolean free) {
        isFree = free;
    }

    public void setHideNoStreamingItem(boolean hideNoStreamingItem) {
        isHideNoStreamingItem = hideNoStreamingItem;
    }

    public void setHidePlayNext(boolean hidePlayNext) {
        this.isHidePlayNext = hidePlayNext;
    }

    public void setShowAddToQueue(boolean showAddToQueue) {
        this.isShowAddToQueue = showAddToQueue;
    }

    public boolean isShowAutoplay() {
        return false;
    }

    public boolean isHideNoStreamingItem() {
        return isHideNoStreamingItem;
    }

    public boolean isHidePlayNext() {
        return isHidePlayNext;
    }

    public boolean isShowAddToQueue() {
        return isShowAddToQueue;
    }

    public Context getContext() {
        return mContext;
    }

    public LPMediaSourceProtocol getProtocol() {
        return mProtocol;
    }

    /**
     * used to cross check authentication
     *
     * @param authCode tidal auth code
     * @param uuid     uuid
     * @return url request param
     */
    public String getTidalAuthInfo(String authCode, String uuid) {
        // Encrypts the auth code together with the uuid using the stored context; the result is
        // meant to go out as a URL request parameter.
        return LPMSUtil.uuidEncrypt(uuid, authCode, mContext);
    }

    /**
     * @return is free
     */
    public boolean isFree() {
        LPLogUtil.i(TAG, "isFree = " + isFree);
        return isFree;
    }

    /**
     * getTidalAccount
     */
    public LPAccount getTidalAccount() {
        // Always returns a non-null account with source Tidal. Token fields are filled only when
        // stored user info exists, and name and id only when that info has a user object.
        TidalUserInfo tidalUserInfo = TidalTokenManager.getTidalUserInfo();
        LPAccount lpAccount = new LPAccount();
        lpAccount.setSource("Tidal");
        if (tidalUserInfo != null) {
            lpAccount.setToken(tidalUserInfo.getAccess_token());
            lpAccount.setRefreshToken(tidalUserInfo.getRefresh_token());
            lpAccount.setExpiredIn(tidalUserInfo.getExpires_in());
            if (tidalUserInfo.getUser() != null) {
                lpAccount.setUserName(tidalUserInfo.getUser().getUsername());
                // The numeric user id is turned into text. getFavoriteData later uses it as the
                // prefix of every cache key.
                lpAccount.setUserId(String.valueOf(tidalUserInfo.getUser().getUserId()));
            }
        }
        return lpAccount;
    }

    /**
     * Builds the list handed to playback: a single father item plus a copy of the header that says
     * what to start with.
     */
    public LPPlayMusicList getPlayMusicList(TidalHeader header, TidalPlayItem playItem, TidalPlayItem item) {
        LPPlayMusicList playMusicList = new LPPlayMusicList();

        // Without a father item there is nothing to play, so an empty list with no header or
        // account is returned.
        if (header.getFatherPlayItem() == null) {
            return playMusicList;
        }
        // A clone is changed instead of the caller's header, so the search URL, fast-play items
        // and quality set below do not leak back into the displayed list.
        TidalHeader tempHeader = header.clone();

        List<TidalPlayItem> fastPlayItems = new ArrayList<>();
        // The tapped item starts playback: its position becomes the list index, and its track URL
        // becomes the header's search URL.
        if (playItem != null) {
            fastPlayItems.add(playItem);
            playMusicList.setIndex(playItem.getPosition());
            tempHeader.setSearchUrl(playItem.getTrackUrl());
        }
        // A second item is queued for fast play only when its type is 5, the code the search
        // methods give to track lists.
        if (item != null && item.getItemType() == 5) {
            fastPlayItems.add(item);
        }
        tempHeader.setFastPlayItems(fastPlayItems);
        tempHeader.setQuality(getQualityStr());
        playMusicList.setHeader(tempHeader);

        playMusicList.setAccount(getTidalAccount());
        // The list itself holds just the father item; the tracks are reached through the header.
        List listBeans = new ArrayList<>();
        listBeans.add(header.getFatherPlayItem());
        playMusicList.setList(listBeans);
        return playMusicList;
    }


    public void getHomeData(LPTidalRequestCallback tidalRequestCallback) {
        // Home loading starts with the premium state check in TidalTokenManager, which receives
        // the caller's callback directly.
        TidalTokenManager.getPremiumState(tidalRequestCallback);
    }

    public void unifiedSearch(String keywords, int type, int offset, int limit, LPTidalUnifiedSearchCallback tidalUnifiedSearchCallback) {
        // Type codes: 1 playlists, 2 albums, 3 artists, 5 tracks. Any other code calls onFail at
        // once without making a request.
        String types = "";
        if (type == 1) {
            types = "PLAYLISTS";
        } else if (type == 2) {
            types = "ALBUMS";
        } else if (type == 3) {
            types = "ARTISTS";
        } else if (type == 5) {
            types = "TRACKS";
        } else {
            tidalUnifiedSearchCallback.onFail(new Exception("error type"));
            return;
        }
        String url = TidalUrlUtil.getSearchUrl(keywords, types, offset, limit);
        int finalType = type;
        getData(url, new LPTidalRequestCallback() {

            @Override
            public void onSuccess(String result, String etag) {
                // Only the section matching the requested type becomes a list. If that section is
                // missing or parsing fails, onSuccess receives null rather than an error.
                TidalSearchResult tidalSearchResult = GsonCore.fromJson(result, TidalSearchResult.class);
                LPPlayMusicList playMusicList = null;
                if (tidalSearchResult != null) {
                    TidalPlayItem playItem = new TidalPlayItem();
                    if (finalType == 5) {
                        if (tidalSearchResult.tracks != null) {
                            // The tracks header stores a URL built from UTF-8 encoded keywords,
                            // for example "rock & roll" becomes rock+%26+roll. If encoding throws,
                            // the request URL is kept.
                            String tempUrl = url;
                            try {
                                tempUrl = TidalUrlUtil.getSearchUrl(URLEncoder.encode(keywords, "utf-8"), "TRACKS", offset, limit);
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            playItem.setTrackName("TIDAL SEARCH");
                            playItem.setTrackId("TIDAL SEARCH Tracks");
                            playItem.setLayoutType("intact");
                            // Item type 5 marks this as a track list; the other search sections
                            // use 0.
                            playItem.setItemType(5);
                            playItem.setTrackUrl(tempUrl);
                            playItem.setPath("Tracks");
                            playMusicList = tidalSearchResult.tracks.getLPPlayMusicList(playItem, "intact", tempUrl);
                        }
                    }
                    if (finalType == 2) {
                        if (tidalSearchResult.albums != null) {
                            playItem.setTrackName("Albums");
                            playItem.setTrackId("TIDAL SEARCH Albums");
                            playItem.setLayoutType("intact");
                            playItem.setItemType(0);
                            playItem.setTrackUrl(url);
                            playItem.setPath("Albums");
                            playMusicList = tidalSearchResult.albums.getLPPlayMusicList(playItem, "intact", url);
                        }
                    }
                    if (finalType == 3) {
                        if (tidalSearchResult.artists != null) {
                            playItem.setTrackName("Artists");
                            playItem.setTrackId("TIDAL SEARCH Artists");
                            playItem.setLayoutType("intact");
                            playItem.setItemType(0);
                            playItem.setTrackUrl(url);
                            playItem.setPath("Artists");
                            playMusicList = tidalSearchResult.artists.getLPPlayMusicList(playItem, "intact", url);
                        }
                    }
                    if (finalType == 1) {
                        if (tidalSearchResult.playlists != null) {
                            playItem.setTrackName("Playlists");
                            playItem.setTrackId("TIDAL SEARCH Playlists");
                            playItem.setLayoutType("intact");
                            playItem.setItemType(0);
                            playItem.setTrackUrl(url);
                            playItem.setPath("Playlists");
                            playMusicList = tidalSearchResult.playlists.getLPPlayMusicList(playItem, "intact", url);
                        }
                    }

                }
                // Flags the header as a search result. A null list skips this step and is still
                // delivered.
                if (playMusicList != null && playMusicList.getHeader() != null) {
                    playMusicList.getHeader().setSearchType(true);
                }
                if (tidalUnifiedSearchCallback != null) {
                    tidalUnifiedSearchCallback.onSuccess(playMusicList);
                }
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                if (tidalUnifiedSearchCallback != null) {
                    tidalUnifiedSearchCallback.onFail(e);
                }
            }
        });
    }

    /**
     * Takes the type as an API name (top, artists, albums, playlists or tracks). It always
     * delivers a list, which holds at most one element and is empty when nothing matched or
     * parsing failed.
     */
    public void search(String keywords, String type, int offset, int limit, LPTidalResultsCallback tidalSearchCallback) {

        String url = TidalUrlUtil.getSearchUrl(keywords, type, offset, limit);
        getData(url, new LPTidalRequestCallback() {

            @Override
            public void onSuccess(String result, String etag) {
                TidalSearchResult tidalSearchResult = GsonCore.fromJson(result, TidalSearchResult.class);
                LPPlayMusicList playMusicList = null;
                List<LPPlayMusicList> playMusicLists = new ArrayList<>();
                if (tidalSearchResult != null) {
                    TidalPlayItem playItem = new TidalPlayItem();
                    // Top results mix several kinds, so the header is built here by hand instead
                    // of by a section's getLPPlayMusicList.
                    if ("top".equalsIgnoreCase(type)) {
                        playItem.setTrackName("Top");
                        playItem.setTrackId("TIDAL SEARCH Top");
                        playItem.setLayoutType("intact");
                        playItem.setItemType(0);
                        playItem.setTrackUrl(url);
                        playItem.setPath("Top");
                        playMusicList = new LPPlayMusicList();

                        TidalHeader header = new TidalHeader();
                        header.setMediaSource("Tidal");
                        header.setMediaType("SONGLIST-NETWORK");
                        header.setPerPage(limit);
                        header.setHeadLessTitle("headLessTitle");

                        header.setHeadId(playItem.getTrackId());
                        header.setHeadTitle(playItem.getTrackName());
                        // The header's total is fixed at "0" and its page size is the requested
                        // limit; neither value is read from the reply.
                        header.setTotalTracks("0");
                        header.setSearchUrl(url);

                        header.setLayoutType("intact");
                        header.setHeadType(playItem.getItemType());
                        header.setPath("Top");
                        header.setFatherPlayItem(playItem);
                        playMusicList.setAccount(getTidalAccount());
                        List listBeans = new ArrayList<>();
                        // Each top hit that has a value becomes one item. All of them are built
                        // with 0 as the first argument and the request URL.
                        if (tidalSearchResult.topHits != null && !tidalSearchResult.topHits.isEmpty()) {
                            for (TidalPlayList topHit : tidalSearchResult.topHits) {
                                if (topHit != null && topHit.getValue() != null) {
                                    listBeans.add(topHit.getValue().getTidalPlayItem(0, url));
                                }
                            }
                        }
                        playMusicList.setHeader(header);
                        playMusicList.setList(listBeans);
                    } else if ("artists".equalsIgnoreCase(type)) {
                        playItem.setTrackName("Artists");
                        playItem.setTrackId("TIDAL SEARCH Artists");
                        playItem.setLayoutType("intact");
                        playItem.setItemType(0);
                        playItem.setTrackUrl(url);
                        playItem.setPath("Artists");
                        playMusicList = tidalSearchResult.artists.getLPPlayMusicList(playItem, "intact", url);
                    } else if ("albums".equalsIgnoreCase(type)) {
                        playItem.setTrackName("Albums");
                        playItem.setTrackId("TIDAL SEARCH Albums");
                        playItem.setLayoutType("intact");
                        playItem.setItemType(0);
                        playItem.setTrackUrl(url);
                        playItem.setPath("Albums");
                        playMusicList = tidalSearchResult.albums.getLPPlayMusicList(playItem, "intact", url);
                    } else if ("playlists".equalsIgnoreCase(type)) {
                        playItem.setTrackName("Playlists");
                        playItem.setTrackId("TIDAL SEARCH Playlists");
                        playItem.setLayoutType("intact");
                        playItem.setItemType(0);
                        playItem.setTrackUrl(url);
                        playItem.setPath("Playlists");
                        playMusicList = tidalSearchResult.playlists.getLPPlayMusicList(playItem, "intact", url);
                    } else if ("tracks".equalsIgnoreCase(type)) {
                        String tempUrl = url;
                        try {
                            // Same keyword encoding as in unifiedSearch: the header keeps the
                            // encoded URL and falls back to the raw one if encoding throws.
                            tempUrl = TidalUrlUtil.getSearchUrl(URLEncoder.encode(keywords, "utf-8"), type, offset, limit);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        playItem.setTrackName("TIDAL SEARCH");
                        playItem.setTrackId("TIDAL SEARCH Tracks");
                        playItem.setLayoutType("intact");
                        playItem.setItemType(5);
                        playItem.setTrackUrl(tempUrl);
                        playItem.setPath("Tracks");
                        playMusicList = tidalSearchResult.tracks.getLPPlayMusicList(playItem, "intact", tempUrl);
                    }

                }
                if (playMusicList != null && playMusicList.getHeader() != null) {
                    playMusicList.getHeader().setSearchType(true);
                }
                if (playMusicList != null) {
                    playMusicLists.add(playMusicList);
                }

                if (tidalSearchCallback != null) {
                    tidalSearchCallback.onSuccess(playMusicLists);
                }
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                LPLogUtil.e(TAG, "search error = " + e.getMessage());
                if (tidalSearchCallback != null) {
                    tidalSearchCallback.onError(e);
                }
            }
        });
    }

    private static final String TAG = "LPMSTidal";

    /**
     * Adds a favorite by posting a form body to the type's favorites URL. An empty URL from
     * TidalUrlUtil is reported through the callback with no request made.
     */
    public void favorites(String type, String id, LPTidalRequestCallback tidalRequestCallback) {
        String favoritesUrl = TidalUrlUtil.getFavoritesUrl(type);
        if (TextUtils.isEmpty(favoritesUrl)) {
            if (tidalRequestCallback != null) {
                tidalRequestCallback.onError(new Exception("get favorites url error"));
            }
            return;
        }
        try {
            StringBuilder sb = new StringBuilder();
            // The body starts with "&" and names the id field by type. For example, albums with id
            // 42 gives "&albumIds=42", and playlists use uuids.
            sb.append("&");
            if ("tracks".equalsIgnoreCase(type)) {
                sb.append("trackIds");
            } else if ("albums".equalsIgnoreCase(type)) {
                sb.append("albumIds");
            } else if ("artists".equalsIgnoreCase(type)) {
                sb.append("artistIds");
            } else if ("playlists".equalsIgnoreCase(type)) {
                sb.append("uuids");
            }
            sb.append("=").append(URLEncoder.encode(id, "utf-8"));
            // Sent without an eTag and without a session header.
            post(favoritesUrl, sb.toString(), "", false, tidalRequestCallback);

        } catch (Exception e) {
            // Reached when encoding throws, including when id is null, since URLEncoder.encode
            // rejects null. The failure goes to the callback instead of propagating.
            e.printStackTrace();
            LPLogUtil.e(TAG, "favorites error = " + e.getMessage());
            if (tidalRequestCallback != null) {
                tidalRequestCallback.onError(e);
            }
        }
    }

    /**
     * The id is carried in the delete URL, so no body is needed; the request goes out without a
     * session header or eTag.
     */
    public void deleteFavorites(String type, String id, LPTidalRequestCallback tidalRequestCallback) {
        String favoritesUrl = TidalUrlUtil.getDeleteFavoritesUrl(type, id);
        if (TextUtils.isEmpty(favoritesUrl)) {
            if (tidalRequestCallback != null) {
                tidalRequestCallback.onError(new Exception("get deleteFavorites url error"));
            }
            return;
        }
        delete(favoritesUrl, "", false, tidalRequestCallback);
    }

    /**
     * Removes the entry at a playlist position. The playlist's eTag is sent as If-None-Match, and
     * a session id is required, so the call fails early when TidalTokenManager has none.
     */
    public void deleteItems(String playlistsId, int position, String eTag, LPTidalRequestCallback tidalRequestCallback) {
        String deleteItemsUrl = TidalUrlUtil.getDeleteItemsUrl(playlistsId, position);
        if (TextUtils.isEmpty(deleteItemsUrl)) {
            if (tidalRequestCallback != null) {
                tidalRequestCallback.onError(new Exception("get deleteFavorites url error"));
            }
            return;
        }

        delete(deleteItemsUrl, eTag, true, tidalRequestCallback);
    }

    public void createNewPlaylists(String name, LPTidalRequestCallback tidalRequestCallback) {
        String createPlaylistsUrl = TidalUrlUtil.getCreatePlaylistsUrl();
        if (TextUtils.isEmpty(createPlaylistsUrl)) {
            if (tidalRequestCallback != null) {
                tidalRequestCallback.onError(new Exception("get favorites url error"));
            }
            return;
        }
        try {
            // Form body "&title=" followed by the UTF-8 encoded name, for example "My Mix" becomes
            // My+Mix.
            post(createPlaylistsUrl, "&title=" + URLEncoder.encode(name, "utf-8"), "", false, tidalRequestCallback);
        } catch (Exception e) {
            e.printStackTrace();
            if (tidalRequestCallback != null) {
                tidalRequestCallback.onError(e);
            }
        }
    }

    public void deleteMyPlaylists(String uuid, LPTidalRequestCallback tidalRequestCallback) {
        String deleteMyPlaylistsUrl = TidalUrlUtil.deleteMyPlaylistsUrl(uuid);
        if (TextUtils.isEmpty(deleteMyPlaylistsUrl)) {
            if (tidalRequestCallback != null) {
                tidalRequestCallback.onError(new Exception("get favorites url error"));
            }
            return;
        }
        // Needs a session id but sends no eTag.
        delete(deleteMyPlaylistsUrl, "", true, tidalRequestCallback);
    }

    /**
     * @param type header types to load: 1 playlists, 2 albums, 3 artists, 5 tracks
     */
    public void getFavoriteData(int offset, int limit, Context context ,
                                final LPTidalFavoriteDataCallback favoriteDataCallback, final int... type) {
        // The aggregator is sized by the number of requested types. Each request below reports to
        // it once, with null on failure, so it gets one report per type.
        final TidalFavoriteResult tidalFavoriteResult = new TidalFavoriteResult(type.length);
        for (final int favoriteType : type) {
            // Defaults describe the playlists section with the intact layout. The branches switch
            // path and title for the other types, and only albums switch to Gallery.
            String path = TidalUrlUtil.getUserPath("playlists");
            String headLessTitle = getResString(context,"new_tidal_Playlists");
            String layoutType = "intact";
            if (favoriteType == 2) {
                path = TidalUrlUtil.getUserPath("albums");
                headLessTitle = getResString(context,"new_tidal_Albums");
                layoutType = "Gallery";
            } else if (favoriteType == 5) {
                path = TidalUrlUtil.getUserPath("tracks");
                headLessTitle = getResString(context,"new_tidal_Tracks");
            } else if (favoriteType == 3) {
                path = TidalUrlUtil.getUserPath("artists");
                headLessTitle = getResString(context,"new_tidal_Artists");
            }
            // Built from the API base, the user path, DATE ordering and the paging values.
            // Playlists then replace it with the all-playlists URL.
            String url = TidalUrlUtil.getMyMusicSourcesUrl(ACTIVITY_API_URL + path, "DATE", offset, limit);
            if (favoriteType == 1) {
                url = TidalUrlUtil.getAllPlaylistsUrl(offset, limit);
            }
            // Father item for the section header. Its type is stored both as item type and as
            // my-music type, so getRequestUrl can later pick the order setting.
            final TidalPlayItem playItem = new TidalPlayItem();
            playItem.setTrackName(headLessTitle);
            playItem.setPath(path);
            playItem.setItemType(favoriteType);
            playItem.setLayoutType(layoutType);
            playItem.setMyMusicType(favoriteType);
            final String finalLayoutType = layoutType;
            final String finalUrl1 = url;
            getData(finalUrl1, new LPTidalRequestCallback() {
                @Override
                public void onSuccess(String result, String etag) {
                    TidalPlayList tidalPlayList = GsonCore.fromJson(result, TidalPlayList.class);
                    if (tidalPlayList != null) {
                        tidalFavoriteResult.setResultByType(favoriteType, tidalPlayList.getLPPlayMusicList(playItem, finalLayoutType, finalUrl1), favoriteDataCallback);
                    } else {
                        // A reply that does not parse is routed through onError, so the section is
                        // still reported, as null.
                        onError(new Exception("error = " + result));
                    }
                }

                @Override
                public void onError(Exception e) {
                    tidalFavoriteResult.setResultByType(favoriteType, null, favoriteDataCallback);
                }
            });
        }
    }

    /**
     * getAlbumData
     */

    public void getAlbumData(TidalPlayItem item,Context context,  LPTidalResultsCallback tidalResultCallback) {
        // Collects three sections filled by parallel requests: 1 for the album's tracks, 2 for
        // more albums by the artist, and 3 for similar albums.
        final TidalAlbumDetailResult tidalAlbumDetailResult = new TidalAlbumDetailResult();
        // 1: album tracks
        getAlbumsTracks(item, null, new LPTidalResultsCallback() {
            @Override
            public void onSuccess(List<LPPlayMusicList> playMusicLists) {
                if (playMusicLists != null && !playMusicLists.isEmpty()) {
                    // Only the first list is used. getAlbumsTracks delivers a single list that
                    // holds every page it fetched.
                    tidalAlbumDetailResult.setResultByType(1, playMusicLists.get(0), tidalResultCallback);
                } else {
                    onError(new Exception("null result"));
                }
            }

            @Override
            public void onError(Exception e) {
                tidalAlbumDetailResult.setResultByType(1, null, tidalResultCallback);
            }
        });

        String path = "artists/" + item.getArtistId() + "/albums";
        // Asks for four albums, the preview size used for gallery sections.
        String url = TidalUrlUtil.spliceUrl(ACTIVITY_API_URL + path, 0, 4);
        final String finalPath = path;
        getData(url, new LPTidalRequestCallback() {

            @Override
            public void onSuccess(String result, String etag) {
                TidalPlayList tidalPlayList = GsonCore.fromJson(result, TidalPlayList.class);
                if (tidalPlayList != null) {
                    String allAlbumPath = finalPath;
                    // The header's father is the album's artist item, so opening this section
                    // lists that artist's albums.
                    tidalAlbumDetailResult.setResultByType(2, tidalPlayList.getLPPlayMusicList(item.getArtistItem(), "Gallery", getResString(context,"new_tidal_Other_Albums"),
                            allAlbumPath, TidalUrlUtil.getAllAlbumByArtistsUrl(item.getArtistId(), 0, 4)), tidalResultCallback);
                } else {
                    onError(new Exception("getAllAlbumsByArtists error = " + result));
                }
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                tidalAlbumDetailResult.setResultByType(2, null, tidalResultCallback);
            }
        });

        String path3 = "albums/" + item.getTrackId() + "/similar";
        // Similar albums, also limited to four.
        String url3 = TidalUrlUtil.spliceUrl(ACTIVITY_API_URL + path3, 0, 4);

        getData(url3, new LPTidalRequestCallback() {
            @Override
            public void onSuccess(String result, String etag) {
                TidalPlayList tidalPlayList = GsonCore.fromJson(result, TidalPlayList.class);
                if (tidalPlayList != null) {
                    String artistPath = path3;
                    tidalAlbumDetailResult.setResultByType(3, tidalPlayList.getLPPlayMusicList(item, "Gallery", getResString(context,"new_tidal_SIMILAR") + " " +getResString(context,"new_tidal_Albums"),
                            artistPath, TidalUrlUtil.getSimilarAlbumsUrl(item.getTrackId(), 0, 4)), tidalResultCallback);
                } else {
                    onError(new Exception("getAllAlbumsByArtists error = " + result));
                }
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                tidalAlbumDetailResult.setResultByType(3, null, tidalResultCallback);
            }
        });
    }

    /**
     * @param albumItem        album item
     * @param lpPlayMusicList list
     */
    private void getAlbumsTracks(TidalPlayItem albumItem, LPPlayMusicList lpPlayMusicList, LPTidalResultsCallback tidalResultCallback) {
        // Starts at offset 0. When a list is passed in, the offset becomes its size, and the
        // method ends once that size reaches the header's total. On the first call the list is
        // null, so the lookup throws, the exception is caught, and the offset stays 0.
        int offset = 0;
        try {
            offset = lpPlayMusicList.getList().size();
            // Example: with a total of 120 and pages of 50, requests go out at offsets 0, 50 and
            // 100. After the third page the size is 120, so the whole list is delivered.
            if (Integer.parseInt(lpPlayMusicList.getHeader().getTotalTracks()) <= lpPlayMusicList.getList().size()) {
                if (tidalResultCallback != null) {
                    tidalResultCallback.onSuccess(Collections.singletonList(lpPlayMusicList));
                }
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        final String url = TidalUrlUtil.getTracksOnAlbumUrl(albumItem.getTrackId(), offset, 50);
        getData(url, new LPTidalRequestCallback() {

            @Override
            public void onSuccess(String result, String etag) {
                TidalPlayList tidalPlayList = GsonCore.fromJson(result, TidalPlayList.class);

                if (tidalPlayList != null) {
                    LPPlayMusicList temPlayMusicList = tidalPlayList.getLPPlayMusicList(albumItem, "intact", url);
                    // An empty page stops paging through onError, which still delivers whatever
                    // was collected.
                    if (temPlayMusicList.getList() != null && !temPlayMusicList.getList().isEmpty()) {
                        if (lpPlayMusicList == null) {
                            // The first page becomes the accumulator passed to the next calls.
                            getAlbumsTracks(albumItem, temPlayMusicList, tidalResultCallback);
                        } else {
                            if (lpPlayMusicList.getList() != null) {
                                // Later pages are appended in place, so every recursive call holds
                                // the same list object.
                                lpPlayMusicList.getList().addAll(temPlayMusicList.getList());
                                getAlbumsTracks(albumItem, lpPlayMusicList, tidalResultCallback);
                            } else {
                                onError(new Exception(" error = " + result));
                            }
                        }
                        return;
                    }
                }
                onError(new Exception(" error = " + result));
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                if (tidalResultCallback != null) {
                    // A failure after at least one page reports the tracks gathered so far as
                    // success. Only a failure on the first page reaches onError.
                    if (lpPlayMusicList != null) {
                        tidalResultCallback.onSuccess(Collections.singletonList(lpPlayMusicList));
                    } else {
                        tidalResultCallback.onError(e);
                    }
                }
            }
        });
    }

    /**
     * getArtistData
     */
    public void getArtistData(TidalPlayItem item, Context context, LPTidalResultsCallback tidalResultCallback) {
        // Five parallel requests fill sections keyed 5 (top tracks), 2 (albums), 8 (EPs and
        // singles), 0 (biography) and 3 (related artists).
        final TidalArtistDetailResult tidalArtistDetailResult = new TidalArtistDetailResult();
        String path = "artists/" + item.getTrackId() + "/toptracks";
        // Top tracks take up to 50 items; the other list sections preview four.
        String url = TidalUrlUtil.spliceUrl(ACTIVITY_API_URL + path, 0, 50);
        final String finalPath = path;
        getData(url, new LPTidalRequestCallback() {

            @Override
            public void onSuccess(String result, String etag) {
                TidalPlayList tidalPlayList = GsonCore.fromJson(result, TidalPlayList.class);
                if (tidalPlayList != null) {
                    String allAlbumPath = finalPath;
                    tidalArtistDetailResult.setResultByType(5, tidalPlayList.getLPPlayMusicList(item, "intact", getResString(context,"new_tidal_Tracks"),
                            allAlbumPath, TidalUrlUtil.spliceUrl(ACTIVITY_API_URL + allAlbumPath, 0, 50)), tidalResultCallback);
                } else {
                    onError(new Exception(" error = " + result));
                }
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                tidalArtistDetailResult.setResultByType(5, null, tidalResultCallback);
            }
        });
        String path1 = "artists/" + item.getTrackId() + "/albums";
        url = TidalUrlUtil.spliceUrl(ACTIVITY_API_URL + path1, 0, 4);
        final String finalPath1 = path1;
        getData(url, new LPTidalRequestCallback() {

            @Override
            public void onSuccess(String result, String etag) {
                TidalPlayList tidalPlayList = GsonCore.fromJson(result, TidalPlayList.class);
                if (tidalPlayList != null) {
                    String artistPath = finalPath1;
                    tidalArtistDetailResult.setResultByType(2, tidalPlayList.getLPPlayMusicList(item, "Gallery", getResString(context,"new_tidal_Albums"),
                            artistPath, TidalUrlUtil.getAllAlbumByArtistsUrl(item.getTrackId(), 0, 4)), tidalResultCallback);
                } else {
                    onError(new Exception("getAllAlbumsByArtists error = " + result));
                }
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                tidalArtistDetailResult.setResultByType(2, null, tidalResultCallback);
            }
        });
        // The filter sits in the path itself, and spliceUrl then adds paging to it.
        String path2 = "artists/" + item.getTrackId() + "/albums?filter=EPSANDSINGLES";
        url = TidalUrlUtil.spliceUrl(ACTIVITY_API_URL + path2, 0, 4);

        getData(url, new LPTidalRequestCallback() {

            @Override
            public void onSuccess(String result, String etag) {
                TidalPlayList tidalPlayList = GsonCore.fromJson(result, TidalPlayList.class);
                if (tidalPlayList != null) {
                    String artistPath = path2;
                    tidalArtistDetailResult.setResultByType(8, tidalPlayList.getLPPlayMusicList(item, "Gallery", getResString(context,"new_tidal_Singles"),
                            artistPath, TidalUrlUtil.getArtistSinglesUrl(item.getTrackId(), 0, 4)), tidalResultCallback);
                } else {
                    onError(new Exception("getArtistSingles error = " + result));
                }
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                tidalArtistDetailResult.setResultByType(8, null, tidalResultCallback);
            }
        });

        getData(TidalUrlUtil.getArtistBioUrl(item.getTrackId()), new LPTidalRequestCallback() {
            @Override
            public void onSuccess(String result, String etag) {
                TidalArtistBio tidalArtistBio = GsonCore.fromJson(result, TidalArtistBio.class);
                if (tidalArtistBio != null && !TextUtils.isEmpty(tidalArtistBio.getText())) {
                    // The biography is not a list of items: a header alone carries the artist
                    // name, a localized title and the text.
                    LPPlayMusicList listBean = new LPPlayMusicList();
                    TidalHeader tidalHeader = new TidalHeader();
                    tidalHeader.setHeadTitle(item.getTrackName());
                    tidalHeader.setHeadLessTitle(getResString(context,"new_tidal_Biography"));
                    tidalHeader.setArtistBio(tidalArtistBio.getText());
                    listBean.setHeader(tidalHeader);
                    tidalArtistDetailResult.setResultByType(0, listBean, tidalResultCallback);
                }
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                tidalArtistDetailResult.setResultByType(0, null, tidalResultCallback);
            }
        });
        String path3 = "artists/" + item.getTrackId() + "/related";
        String url3 = TidalUrlUtil.spliceUrl(ACTIVITY_API_URL + path3, 0, 4);
        getData(url3, new LPTidalRequestCallback() {
            @Override
            public void onSuccess(String result, String etag) {
                TidalPlayList tidalPlayList = GsonCore.fromJson(result, TidalPlayList.class);
                if (tidalPlayList != null) {
                    String artistPath = path3;
                    tidalArtistDetailResult.setResultByType(3, tidalPlayList.getLPPlayMusicList(item, "Gallery", getResString(context,"new_tidal_SIMILAR") ,
                            artistPath, TidalUrlUtil.getSimilarArtistsUrl(item.getTrackId(), 0, 4)), tidalResultCallback);
                } else {
                    onError(new Exception("getSimilarArtists error = " + result));
                }
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                tidalArtistDetailResult.setResultByType(3, null, tidalResultCallback);
            }
        });

    }

    // myMusic url

    private String getRequestUrl(final TidalPlayItem playItem, int offset, boolean isAddToPlaylist) {
        // Builds the page URL for a my-music section from its type, an offset and a page size of
        // 50. A null item gives an empty string, which callers treat as failure.
        String url = "";
        if (playItem != null) {
            String paramName = "";
            int filterLocalParam = 1;
            // Playlists can use a stored filter: 1 means user-created playlists and 0 means all
            // playlists. Adding to a playlist always uses 1. Any other stored value falls through
            // to the ordered URL.
            if (playItem.getMyMusicType() == 1) {
                if (isAddToPlaylist) {
                    //使用用户创建的接口
                    filterLocalParam = 1;
                } else {
                    filterLocalParam = TidalOrderUtil.getLocalParam("tidal_my_music_playlist_filter");
                }
                if (filterLocalParam == 1) {
                    return TidalUrlUtil.getUserPlaylistsUrl(offset, 50);
                } else if (filterLocalParam == 0) {
                    return TidalUrlUtil.getAllPlaylistsUrl(offset, 50);
                }
                paramName = "tidal_my_music_playlist_order";
            } else if (playItem.getMyMusicType() == 2) {
                paramName = "tidal_my_music_albums_order";
            } else if (playItem.getMyMusicType() == 3) {
                paramName = "tidal_my_music_artists_order";
            } else if (playItem.getMyMusicType() == 5) {
                paramName = "tidal_my_music_tracks_order";
            }
            // The order setting name depends on the type. A type outside 1, 2, 3 and 5 leaves it
            // empty before it is passed to getOrderStr.
            url = TidalUrlUtil.getMyMusicSourcesUrl(playItem.getBaseUrl(),TidalOrderUtil.getOrderStr(paramName), offset, 50);
        }
        return url;
    }

    //*****************
    //add song to another playlist
    public void getFavoriteData(final TidalPlayItem playItem, final String trackIds, LPTidalResultsCallback tidalResultCallback) {
        // The user id prefixes every cache key, so cached pages are kept per account. Both passes
        // start at once: the local pass reports cached pages if it finds any, and the remote pass
        // refreshes from the network, so the callback can be called twice.
        String userId = getTidalAccount().getUserId();

        getLocalData(playItem, trackIds, userId, null, 0, tidalResultCallback);
        getRemoteData(playItem, trackIds, userId, null, 0, tidalResultCallback);
    }

    /**
     * Walks cached pages only, with no network access, following the same paging rules as
     * getRemoteData.
     */
    private void getLocalData(final TidalPlayItem playItem, final String trackIds, final String userId,
                              final LPPlayMusicList preLPPlayMusicList, int offset, LPTidalResultsCallback tidalResultCallback) {

        // Runs on a pool thread because it reads SharedPreferences and parses JSON.
        ThreadPoolUtil.getCachedThread().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Stops when the offset reaches the total of the accumulated list. On the
                    // first call that list is null, so the exception is caught and reading goes
                    // on.
                    if (Integer.parseInt(preLPPlayMusicList.getHeader().getTotalTracks()) <= offset) {
                        if (tidalResultCallback != null) {
                            tidalResultCallback.onSuccess(Collections.singletonList(preLPPlayMusicList));
                        }
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                //get local url
                String actionUrl = getRequestUrl(playItem, offset, !TextUtils.isEmpty(trackIds));

                if (!TextUtils.isEmpty(actionUrl)) {

                    // The cache key is the user id followed by the page URL. The stored value
                    // holds an eTag and the raw JSON.
                    String localString = SharedPreferencesUtils.getParam(getSharedPreferences(), userId + actionUrl);
                    TidalFavoriteLocalData tidalFavoriteLocalData = GsonCore.fromJson(localString, TidalFavoriteLocalData.class);

                    if (tidalFavoriteLocalData != null) {

                        TidalPlayList tidalPlayList = GsonCore.fromJson(tidalFavoriteLocalData.getData(), TidalPlayList.class);
                        if (tidalPlayList != null) {
                            TidalHeader tidalHeader = null;
                            int currentOffset = 0;
                            LPPlayMusicList temPlayMusicList = tidalPlayList.getLPPlayMusicList(playItem, playItem.getLayoutType(), actionUrl);
                            if (temPlayMusicList != null) {
                                if (temPlayMusicList.getHeader() instanceof TidalHeader) {
                                    tidalHeader = (TidalHeader) temPlayMusicList.getHeader();
                                    // The next offset comes from the parsed header, not from the
                                    // size of the list.
                                    currentOffset = tidalHeader.getNextPageOffset();
                                }
                                if (preLPPlayMusicList == null) {

                                    if (tidalHeader != null) {
                                        // The track ids to add are carried on the first page's
                                        // header, which becomes the accumulator.
                                        tidalHeader.setAddToPlaylistTrackIds(trackIds);
                                    }
                                    getLocalData(playItem, trackIds, userId, temPlayMusicList, currentOffset, tidalResultCallback);
                                    return;
                                } else {
                                    if (temPlayMusicList.getList() != null && !temPlayMusicList.getList().isEmpty()) {
                                        if (preLPPlayMusicList.getList() != null) {
                                            preLPPlayMusicList.getList().addAll(temPlayMusicList.getList());
                                            getLocalData(playItem, trackIds, userId, preLPPlayMusicList, currentOffset, tidalResultCallback);
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached when a page is missing from the cache or empty. Whatever was gathered is
                // reported; with nothing gathered the callback is not called here, and the remote
                // pass answers instead.
                if (tidalResultCallback != null) {
                    if (preLPPlayMusicList != null) {
                        tidalResultCallback.onSuccess(Collections.singletonList(preLPPlayMusicList));
                    }
                }
            }
        });
    }

    /**
     * Fetches pages from the network, caching each one under user id plus URL and using its stored
     * eTag for conditional requests. Pages are appended to one list until the header total is
     * reached.
     */
    private void getRemoteData(final TidalPlayItem playItem, final String trackIds, final String userId,
                               final LPPlayMusicList preLPPlayMusicList, int offset,
                               final LPTidalResultsCallback tidalResultCallback) {
        try {
            // Same end check as the local pass; the null list on the first call is caught the same
            // way.
            if (Integer.parseInt(preLPPlayMusicList.getHeader().getTotalTracks()) <= offset) {
                if (tidalResultCallback != null) {
                    tidalResultCallback.onSuccess(Collections.singletonList(preLPPlayMusicList));
                }
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String actionUrl = getRequestUrl(playItem, offset, !TextUtils.isEmpty(trackIds));
        // An empty URL fails straight away, without a request.
        if (TextUtils.isEmpty(actionUrl)) {
            if (tidalResultCallback != null) {
                tidalResultCallback.onError(new Exception("null url"));
            }
            return;
        }

        String localString = SharedPreferencesUtils.getParam(getSharedPreferences(), userId + actionUrl);

        String eTag = "";
        String localJson = "";
        // The cached eTag goes out with the request, so the server can answer 304 with no body.
        TidalFavoriteLocalData tidalFavoriteLocalData = GsonCore.fromJson(localString, TidalFavoriteLocalData.class);
        if (tidalFavoriteLocalData != null) {
            eTag = tidalFavoriteLocalData.getETag();
            localJson = tidalFavoriteLocalData.getData();
        }

        final String finalLocalJson = localJson;
        getData(actionUrl, eTag, new LPTidalRequestCallback() {
            @Override
            public void onSuccess(String result, String etag) {
                // A non-empty body replaces the cache entry along with its new eTag. An empty
                // body, as with a 304, falls back to the cached JSON.
                if (!TextUtils.isEmpty(result)) {
                    SharedPreferencesUtils.setParamJson(getSharedPreferences(), userId + actionUrl, new TidalFavoriteLocalData(etag, result));
                } else {
                    result = finalLocalJson;
                }

                TidalPlayList tidalPlayList = GsonCore.fromJson(result, TidalPlayList.class);
                if (tidalPlayList != null) {
                    TidalHeader tidalHeader = null;
                    int currentOffset = 0;
                    LPPlayMusicList temPlayMusicList = tidalPlayList.getLPPlayMusicList(playItem, playItem.getLayoutType(), actionUrl);
                    if (temPlayMusicList != null) {
                        if (temPlayMusicList.getHeader() instanceof TidalHeader) {
                            tidalHeader = (TidalHeader) temPlayMusicList.getHeader();
                            currentOffset = tidalHeader.getNextPageOffset();
                        }
                        if (preLPPlayMusicList == null) {

                            if (tidalHeader != null) {
                                tidalHeader.setAddToPlaylistTrackIds(trackIds);
                            }
                            // The first page becomes the accumulator, and paging continues from
                            // the header's next offset.
                            getRemoteData(playItem, trackIds, userId, temPlayMusicList, currentOffset, tidalResultCallback);
                            return;
                        } else {
                            if (temPlayMusicList.getList() != null && !temPlayMusicList.getList().isEmpty()) {
                                if (preLPPlayMusicList.getList() != null) {
                                    // Later pages are appended in place to the same list.
                                    preLPPlayMusicList.getList().addAll(temPlayMusicList.getList());
                                    getRemoteData(playItem, trackIds, userId, preLPPlayMusicList, currentOffset, tidalResultCallback);
                                    return;
                                }
                            }
                        }
                    }
                }
                // Parse failures and empty pages go to onError, which turns into success when
                // earlier pages were gathered.
                onError(new Exception("request error = " + result));
            }

            @Override
            public void onError(Exception e) {
                if (tidalResultCallback != null) {
                    if (preLPPlayMusicList != null) {
                        tidalResultCallback.onSuccess(Collections.singletonList(preLPPlayMusicList));
                    } else {
                        tidalResultCallback.onError(e);
                    }
                }
            }
        });
    }
    //*****************


    //*************************** use OKHTTP ***********************************//

    private static final String ACTIVITY_API_URL = "https://api.tidal.com/v1/";

    public void getData(final String actionUrl, final LPTidalRequestCallback tidalRequestCallback) {
        // Public entry for a plain GET with an empty eTag.
        getData(actionUrl, "", tidalRequestCallback);
    }

    private void getData(final String actionUrl, final String eTag, final LPTidalRequestCallback tidalRequestCallback) {
        LPLogUtil.d(TAG, "getData url = " + actionUrl);
        // The token is fetched first, then the HTTP call runs on a pool thread, so the callback
        // runs on that thread rather than the caller's.
        TidalTokenManager.getTidalAccessToken(new LPTidalAccessTokenCallback() {
            @Override
            public void onSuccess(final String tidalAccessToken) {
                ThreadPoolUtil.getCachedThread().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.isEmpty(tidalAccessToken)) {
                            if (tidalRequestCallback != null) {
                                tidalRequestCallback.onError(new Exception("token is null..."));
                            }
                            return;
                        }

                        String result = "";
                        String errorMessage;
                        try {
                            // If-None-Match is always added here, with an empty value when no eTag
                            // is known.
                            Request request = new Request.Builder().url(actionUrl).get().
                                    addHeader("Authorization", "Bearer " + tidalAccessToken).
                                    addHeader("If-None-Match", eTag).build();
                            OkHttpClient okHttpClient = ClientUtil.getInstance().getHttp1_1Client();
                            // A new client is derived from the shared HTTP/1.1 client for each
                            // request.
                            Call call = okHttpClient.newBuilder().build().newCall(request);

                            Response response = call.execute();
                            ResponseBody responseBody = response.body();
                            if (responseBody != null) {
                                result = responseBody.string();
                                // The body is read fully into a string and closed before the
                                // status is checked, so error bodies end up in the error message.
                                responseBody.close();
                            }
                            // A 304 Not Modified counts as success. Its body is normally empty,
                            // and getRemoteData answers that with cached JSON.
                            if (response.isSuccessful() || response.code() == 304) {
                                if (tidalRequestCallback != null) {
                                    Headers headers = response.headers();
                                    Log.e(TAG, "headers = " + headers);
                                    // Passes on the ETag header, which is null when the response
                                    // has none.
                                    tidalRequestCallback.onSuccess(result, headers.get("ETag"));
                                }
                                return;
                            }
                            errorMessage = "error code = " + response.code() + " result = " + result;

                        } catch (Exception e) {
                            e.printStackTrace();
                            errorMessage = result + e.getMessage();
                        }
                        Exception exception = new Exception(errorMessage);
                        // This resolves to the token callback's onError below, which logs the
                        // message and reports a fixed text to the request callback.
                        onError(exception);
                    }
                });
            }

            @Override
            public void onError(Exception e) {
                LPLogUtil.e(TAG, "getData error = " + e.getMessage());
                if (tidalRequestCallback != null) {
                    tidalRequestCallback.onError(new Exception("get favorites url error"));
                }
            }
        });
    }

    public LPPlayMusicList convertLPPlayMusicList(TidalPlayItem fatherPlayItem, String actionUrl, String result) {
        // Accepts two JSON shapes. An object with an items array is parsed as TidalPlayList; a
        // bare array of items is parsed here by hand. Anything else returns null.
        TidalPlayList tidalPlayList = GsonCore.fromJson(result, TidalPlayList.class);
        if (tidalPlayList != null && tidalPlayList.getItems() != null) {
            return tidalPlayList.getLPPlayMusicList(fatherPlayItem, fatherPlayItem.getLayoutType(), actionUrl);
        } else {
            List<TidalPlayList.ItemsBean> itemsBeans = GsonCore.fromModelJson(result, new TypeToken<List<TidalPlayList.ItemsBean>>() {
            });
            if (itemsBeans != null && !itemsBeans.isEmpty()) {
                //container
                LPPlayMusicList lpPlayMusicList = new LPPlayMusicList();
                // header
                TidalHeader tidalHeader = new TidalHeader();
                tidalHeader.setMediaSource("Tidal");
                tidalHeader.setMediaType("SONGLIST-NETWORK");
                tidalHeader.setHeadId(fatherPlayItem.getTrackId());
                tidalHeader.setHeadTitle(fatherPlayItem.getTrackName());
                tidalHeader.setSearchUrl(actionUrl);
                tidalHeader.setLayoutType(fatherPlayItem.getLayoutType());
                tidalHeader.setHeadType(fatherPlayItem.getItemType());
                lpPlayMusicList.setHeader(tidalHeader);
                //account
                lpPlayMusicList.setAccount(getTidalAccount());

                //item
                List listBeans = new ArrayList<>();
                // count is the position among kept items, while realPos keeps the index in the
                // reply. Example: with hiding on, a reply of [unstreamable track, track B] gives B
                // position 0 and realPos 1.
                int count = 0;
                currentCycle:
                for (int i = 0; i < itemsBeans.size(); i++) {
                    TidalPlayList.ItemsBean itemsBean = itemsBeans.get(i);
                    if (itemsBean != null) {

                        // Wrapped entries are unwrapped to their inner item or playlist. A wrapped
                        // video is relabeled Music Video before unwrapping.
                        if (itemsBean.getItem() != null) {
                            if ("video".equals(itemsBean.getType())) {
                                itemsBean.getItem().setType("Music Video");
                            }
                            itemsBean = itemsBean.getItem();
                        } else if (itemsBean.getPlaylist() != null) {
                            itemsBean = itemsBean.getPlaylist();
                        }
                        // Tracks that cannot be streamed are skipped only when the host has asked
                        // to hide them.
                        if (itemsBean.isTrackItem() && !itemsBean.isAllowStreaming() && isHideNoStreamingItem()) {
                            continue currentCycle;
                        }
                        TidalPlayItem item = itemsBean.getTidalPlayItem(count, actionUrl);
                        item.setRealPos(i);
                        // Child paths extend the father path. Under moods, /playlists is appended
                        // and the child's playlists flag is cleared.
                        if ("moods".equalsIgnoreCase(fatherPlayItem.getPath())) {
                            item.setPath(fatherPlayItem.getPath() + "/" + item.getPath() + "/playlists");
                            item.setHasPlaylists(false);
                        } else {
                            item.setPath(fatherPlayItem.getPath() + "/" + item.getPath());
                        }


                        // Under genres, the child uses the Reveal layout and every content flag is
                        // cleared.
                        if ("genres".equalsIgnoreCase(fatherPlayItem.getPath())) {
                            item.setLayoutType("Reveal");
                            item.setHasPlaylists(false);
                            item.setHasTracks(false);
                            item.setHasArtists(false);
                            item.setHasAlbums(false);
                        }

                        listBeans.add(item);
                        count++;
                    }
                }

                lpPlayMusicList.setList(listBeans);
                return lpPlayMusicList;
            }
        }
        return null;
    }

    /**
     * Loads a category page with several sections. One request finds which content kinds exist,
     * then one request per kind fills a TidalMultipleData.
     */
    public void getMultipleData(final TidalPlayItem fatherPlayItem, Context context, final LPTidalResultsCallback tidalRequestCallback) {
        final String allAlbumPath = fatherPlayItem.getPath();
        // A zero page size is requested, because this call only needs to learn which content kinds
        // the category has.
        final String url = TidalUrlUtil.spliceUrl(fatherPlayItem.getBaseUrl(), 0, 0);

        getData(url, new LPTidalRequestCallback() {
            @Override
            public void onSuccess(String result, String etag) {

                // The reply may be an array or a single object; a single object is wrapped in a
                // one-item list.
                List<TidalPlayList.ItemsBean> itemsBeans = GsonCore.fromModelJson(result, new TypeToken<List<TidalPlayList.ItemsBean>>() {
                });
                if (itemsBeans == null) {
                    TidalPlayList.ItemsBean itemsBean = GsonCore.fromJson(result, TidalPlayList.ItemsBean.class);
                    if (itemsBean != null) {
                        itemsBeans = new ArrayList<>();
                        itemsBeans.add(itemsBean);
                    }
                }

                final List<String> list = new ArrayList<>();
                if (itemsBeans != null && !itemsBeans.isEmpty()) {
                    // Only the first item's flags are read. Each set flag adds one section, in the
                    // order playlists, artists, albums, tracks.
                    if (itemsBeans.get(0).isHasPlaylists()) {
                        list.add("playlists");
                    }
                    if (itemsBeans.get(0).isHasArtists()) {
                        list.add("artists");
                    }
                    if (itemsBeans.get(0).isHasAlbums()) {
                        list.add("albums");
                    }
                    if (itemsBeans.get(0).isHasTracks()) {
                        list.add("tracks");
                    }
                    String path = allAlbumPath;
                    // The first item's path is appended unless the father path already contains it
                    // as a substring. For example, father genres with item path pop gives
                    // genres/pop.
                    if (!path.contains(itemsBeans.get(0).getPath())) {
                        path += "/" + itemsBeans.get(0).getPath();
                    }
                    // Sized to the number of sections; each sub-request reports once, with null on
                    // failure.
                    final TidalMultipleData tidalMultipleData = new TidalMultipleData(list.size());
                    for (String itemType : list) {

                        // Playlists and albums preview four items, while artists and tracks take
                        // up to 50.
                        int maxPerPage = 50;
                        if ("playlists".equalsIgnoreCase(itemType) || "albums".equalsIgnoreCase(itemType)) {
                            maxPerPage = 4;
                        }
                        final String realPath = path + "/" + itemType;
                        final String url = TidalUrlUtil.spliceUrl(ACTIVITY_API_URL + realPath, 0, maxPerPage);
                        // Only tracks use the intact layout; the other kinds use Gallery.
                        final String layoutType = "tracks".equals(itemType) ? "intact" : "Gallery";

                        String headLessTitle = "";
                        // Type codes match the rest of the class: 1 playlists, 3 artists, 2
                        // albums, 5 tracks.
                        int type = 0;
                        if ("playlists".equalsIgnoreCase(itemType)) {
                            headLessTitle = getResString(context,"new_tidal_PLAYLISTS");
                            type = 1;
                        } else if ("artists".equalsIgnoreCase(itemType)) {
                            headLessTitle = getResString(context,"new_tidal_ARTISTS");
                            type = 3;
                        } else if ("albums".equalsIgnoreCase(itemType)) {
                            headLessTitle = getResString(context,"new_tidal_ALBUMS");
                            type = 2;
                        } else if ("tracks".equalsIgnoreCase(itemType)) {
                            headLessTitle = getResString(context,"new_tidal_TRACKS");
                            type = 5;
                        }
                        final String finalHeadLessTitle = headLessTitle;
                        final int finalType = type;

                        getData(url, new LPTidalRequestCallback() {
                            @Override
                            public void onSuccess(String result, String etag) {
                                TidalPlayList tidalPlayList = GsonCore.fromJson(result, TidalPlayList.class);
                                if (tidalPlayList != null) {
                                    tidalMultipleData.setResultByType(finalType, tidalPlayList.getLPPlayMusicList(fatherPlayItem,
                                            layoutType, finalHeadLessTitle, realPath, url), tidalRequestCallback);
                                } else {
                                    onError(new Exception("getSimilarArtists error = " + result));
                                }
                            }

                            @Override
                            public void onError(Exception e) {
                                e.printStackTrace();
                                tidalMultipleData.setResultByType(finalType, null, tidalRequestCallback);
                            }
                        });
                    }
                } else {
                    // A reply with no items is treated as a failure of the whole call.
                    onError(new Exception("TidalHeader is null"));
                }
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                LPLogUtil.e(TAG, "getMultipleData  error = " + e.getMessage());
                if (tidalRequestCallback != null) {
                    tidalRequestCallback.onError(e);
                }
            }
        });
    }

    /**
     * Looks up a string resource by name in the given context, or in the init context when that is
     * null. If lookup throws, as getString does for an unknown id of 0, the name itself is
     * returned, for example new_tidal_Tracks.
     */
    private String getResString(Context context, String resName) {
        try {
            if (context == null) {
                context = mContext;
            }
            return context.getString(context.getResources().getIdentifier(resName, "string", context.getPackageName()));

        } catch (Exception ignored) {
        }
        return resName;
    }

    /**
     * @param newPlaylistsId       new  playlists id
     * @param addToPlaylistTrackId addToPlaylist track id
     * @param tidalRequestCallback callback
     */
    public void addItemToPlaylists(String newPlaylistsId, String addToPlaylistTrackId, String eTag, LPTidalRequestCallback tidalRequestCallback) {
        // Fails early through the callback when TidalUrlUtil gives no URL.
        String url = TidalUrlUtil.getAddItemToPlaylistsUrl(newPlaylistsId);
        if (TextUtils.isEmpty(url)) {
            if (tidalRequestCallback != null) {
                tidalRequestCallback.onError(new Exception("get favorites url error"));
            }
            return;
        }
        try {
            StringBuilder sb = new StringBuilder();
            // The body asks for the item at index 0. For example, id 7 gives
            // "itemIds=7&toIndex=0".
            sb.append("itemIds").append("=")
                    .append(URLEncoder.encode(addToPlaylistTrackId, "utf-8"))
                    .append("&toIndex=0");

            // Both the playlist eTag and a session id go with this request.
            post(url, sb.toString(), eTag, true, tidalRequestCallback);
        } catch (Exception e) {
            e.printStackTrace();
            LPLogUtil.e(TAG, "addItemToPlaylists  error = " + e.getMessage());
            if (tidalRequestCallback != null) {
                tidalRequestCallback.onError(e);
            }
        }
    }

    /**
     * Form-encoded POST shared by favorites, playlist creation and adding items. It checks the
     * token, optionally requires a session id, and treats only a 2xx response as success.
     */
    private void post(final String actionUrl, final String content, final String eTag, boolean hasSessionId,
                      final LPTidalRequestCallback tidalRequestCallback) {
        LPLogUtil.d(TAG, "post url = " + actionUrl);
        TidalTokenManager.getTidalAccessToken(new LPTidalAccessTokenCallback() {
            @Override
            public void onSuccess(final String tidalAccessToken) {
                ThreadPoolUtil.getCachedThread().execute(new Runnable() {
                    @Override
                    public void run() {
                        String result = "";
                        if (TextUtils.isEmpty(tidalAccessToken)) {
                            if (tidalRequestCallback != null) {
                                tidalRequestCallback.onError(new Exception("token is null..."));
                            }
                            return;
                        }
                        try {
                            String seesionId = "";
                            // When a session id is needed but TidalTokenManager returns none, the
                            // call fails with an empty message before any request is sent.
                            if (hasSessionId) {
                                TidalUserInfo tidalUserInfo = TidalTokenManager.getTidalUserInfo();
                                seesionId = TidalTokenManager.getSession(tidalUserInfo);
                                if (TextUtils.isEmpty(seesionId)) {
                                    if (tidalRequestCallback != null) {
                                        tidalRequestCallback.onError(new Exception(""));
                                    }
                                    return;
                                }
                            }

                            Request.Builder body = new Request.Builder().url(actionUrl).addHeader("Authorization", "Bearer " + tidalAccessToken);
                            if (hasSessionId) {
                                body.addHeader("X-Tidal-SessionId", seesionId);
                            }
                            // If-None-Match is added only for a non-empty eTag, unlike in getData.
                            if (!TextUtils.isEmpty(eTag)) {
                                body.addHeader("If-None-Match", eTag);
                            }
                            Request request = body.
                                    post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=UTF-8"), content)).build();

                            OkHttpClient okHttpClient = ClientUtil.getInstance().getHttp1_1Client();

                            Call call = okHttpClient.newBuilder().build().newCall(request);

                            Response response = call.execute();
                            ResponseBody responseBody = response.body();
                            if (responseBody != null) {
                                result = responseBody.string();
                                responseBody.close();
                            }
                            LPLogUtil.d(TAG, "post = " + result);
                            if (response.isSuccessful()) {
                                if (tidalRequestCallback != null) {
                                    Headers headers = response.headers();
                                    tidalRequestCallback.onSuccess(result, headers.get("ETag"));
                                }
                                return;
                            }
                            // The error message is the response body followed by the status code.
                            result += " error code = " + response.code();
                        } catch (Exception e) {
                            e.printStackTrace();
                            result += e.getMessage();
                        }
                        // Reached on a non-2xx status or an exception.
                        if (tidalRequestCallback != null) {
                            tidalRequestCallback.onError(new Exception(result));
                        }
                    }
                });

            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                LPLogUtil.e(TAG, "post  error = " + e.getMessage());
                if (tidalRequestCallback != null) {
                    tidalRequestCallback.onError(e);
                }
            }
        });
    }

    /**
     * DELETE counterpart of post, with the same token, session and eTag handling but no request
     * body.
     */
    private void delete(final String actionUrl, final String eTag, boolean hasSessionId, final LPTidalRequestCallback tidalRequestCallback) {
        LPLogUtil.d(TAG, "delete url = " + actionUrl);
        TidalTokenManager.getTidalAccessToken(new LPTidalAccessTokenCallback() {
            @Override
            public void onSuccess(final String tidalAccessToken) {
                ThreadPoolUtil.getCachedThread().execute(new Runnable() {
                    @Override
                    public void run() {
                        String result = "";
                        if (TextUtils.isEmpty(tidalAccessToken)) {
                            if (tidalRequestCallback != null) {
                                tidalRequestCallback.onError(new Exception("token is null..."));
                            }
                            return;
                        }
                        try {
                            String seesionId = "";
                            if (hasSessionId) {
                                TidalUserInfo tidalUserInfo = TidalTokenManager.getTidalUserInfo();
                                seesionId = TidalTokenManager.getSession(tidalUserInfo);
                                Log.e(TAG, "session id empty = " + TextUtils.isEmpty(seesionId));
                                if (TextUtils.isEmpty(seesionId)) {
                                    if (tidalRequestCallback != null) {
                                        tidalRequestCallback.onError(new Exception(""));
                                    }
                                    return;
                                }
                            }
                            Request.Builder body = new Request.Builder().url(actionUrl).delete().addHeader("Authorization", "Bearer " + tidalAccessToken);
                            if (hasSessionId) {
                                body.addHeader("X-Tidal-SessionId", seesionId);
                            }
                            if (!TextUtils.isEmpty(eTag)) {
                                body.addHeader("If-None-Match", eTag);
                            }

                            Request request = body.
                                    build();
                            OkHttpClient okHttpClient = ClientUtil.getInstance().getHttp1_1Client();

                            Call call = okHttpClient.newBuilder().build().newCall(request);

                            Response response = call.execute();
                            ResponseBody responseBody = response.body();
                            if (responseBody != null) {
                                result = responseBody.string();
                                responseBody.close();
                            }

                            LPLogUtil.d(TAG, "delete = " + result);
                            if (response.isSuccessful()) {
                                if (tidalRequestCallback != null) {
                                    Headers headers = response.headers();
                                    tidalRequestCallback.onSuccess(result, headers.get("ETag"));
                                }
                                return;
                            }
                            // As in post, the error text is the body plus the status code.
                            result += " error code = " + response.code();

                        } catch (Exception e) {
                            e.printStackTrace();
                            result += e.getMessage();
                        }
                        if (tidalRequestCallback != null) {
                            tidalRequestCallback.onError(new Exception(result));
                        }
                    }
                });

            }

            @Override
            public void onError(Exception e) {
                // Token failures pass the original exception on, unlike getData, which replaces it
                // with a fixed message.
                LPLogUtil.e(TAG, "delete  error = " + e.getMessage());
                e.printStackTrace();
                if (tidalRequestCallback != null) {
                    tidalRequestCallback.onError(e);
                }
            }
        });
    }

}
