/*
 * Holds one shared TuneIn client for an Android media source: it keeps the app context, client
 * credentials, redirect URL and device serial, builds request URLs, fetches JSON through HttpUtils
 * and turns each response into LPPlayMusicList sections. init must run before anything that needs
 * the context, shared preferences or the custom-tabs callback. Search, favorites and sleep-radio
 * methods all go through getData or getDataByUrl, which parse a TuneInResult and report either a
 * list or an exception, and then regroup the sections by header type or title. Login and purchase
 * open either a WebView inside a given layout or custom tabs, and account and favorite state are
 * also exported as colon-separated command strings.
 */
package com.zentalia.linkplaytuneinsdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Message;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.google.gson.reflect.TypeToken;
import com.zentalia.linkplaytuneinsdk.auth.LPTuneInCustomTabsCallbackProtocol;
import com.zentalia.linkplaytuneinsdk.auth.LPTuneInTokenManager;
import com.zentalia.linkplaytuneinsdk.auth.WebViewCClient;
import com.zentalia.linkplaytuneinsdk.bean.LPTuneInUserInfo;
import com.zentalia.linkplaytuneinsdk.bean.RefreshTokenUpload;
import com.zentalia.linkplaytuneinsdk.bean.SleepRadioPlayMusicList;
import com.zentalia.linkplaytuneinsdk.bean.SleepRadioResult;
import com.zentalia.linkplaytuneinsdk.bean.TuneInFavoriteResult;
import com.zentalia.linkplaytuneinsdk.bean.TuneInGenreSearchResult;
import com.zentalia.linkplaytuneinsdk.bean.TuneInHeader;
import com.zentalia.linkplaytuneinsdk.bean.TuneInItemBean;
import com.zentalia.linkplaytuneinsdk.bean.TuneInPlayItem;
import com.zentalia.linkplaytuneinsdk.bean.TuneInResult;
import com.zentalia.linkplaytuneinsdk.callback.LPTuneInFavoriteDataCallback;
import com.zentalia.linkplaytuneinsdk.callback.LPTuneInMusicListCallback;
import com.zentalia.linkplaytuneinsdk.callback.LPTuneInSearchByGenreCallback;
import com.zentalia.linkplaytuneinsdk.callback.TuneInAddOrDeleteFavoritesCallback;
import com.zentalia.linkplaytuneinsdk.callback.TuneInLogoutCallback;
import com.zentalia.linkplaytuneinsdk.callback.TuneInWebCallback;
import com.zentalia.linkplaytuneinsdk.utils.HttpUtils;
import com.zentalia.linkplaytuneinsdk.utils.LocationUtils;
import com.zentalia.linkplaytuneinsdk.utils.TuneInUrlUtils;
import com.zentalia.lpmdpkit.LPMediaSourceProtocol;
import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.okhttp.HttpRequestUtils;
import com.zentalia.lpmdpkit.okhttp.OkHttpResponseItem;
import com.zentalia.lpmdpkit.utils.GsonCore;
import com.zentalia.lpmdpkit.utils.LPCustomTabsUtil;
import com.zentalia.lpmdpkit.utils.LPLogUtil;
import com.zentalia.lpmdpkit.utils.LPMSUtil;
import com.zentalia.lpmdpkit.utils.SharedPreferencesUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Lazily created singleton with a private constructor, so every caller of getInstance shares the
 * state set by init and the setters.
 */
public class LPMSTuneInManager {
    /**
     * Used until setConfig supplies a non-empty redirect; getRedirectUrl and isChromeSupported
     * compare against it to tell whether a custom redirect is in effect.
     */
    private static final String TUNEIN_DEFAULT_REDIRECT_URL = "https://a000.zentalia.com/alexa.php";
    /**
     * Device serial set by setCurrentSerial and sent in the login URL and the logout body; it is
     * read through getCurrentSerial, which turns null into "".
     */
    private String mCurrentSerial;
    /**
     * mContext comes from init; mLanguageContext is optional, and getLanguageContext falls back to
     * mContext when it is unset.
     */
    private Context mContext, mLanguageContext;
    private String mRedirectUrl = TUNEIN_DEFAULT_REDIRECT_URL;
    private LPMediaSourceProtocol mProtocol;
    /**
     * Set by setOpenWithChrome; it is only one of the three conditions checked in
     * isChromeSupported.
     */
    private boolean isOpenWithChrome;
    /**
     * Created and registered in init; the Activity overload of login hands its callback to it, so
     * that login needs init to have run first.
     */
    private LPTuneInCustomTabsCallbackProtocol mCallbackProtocol;

    private static LPMSTuneInManager instance;

    private LPMSTuneInManager() {

    }

    /**
     * The outer null check skips locking once the instance exists; the inner check stops two
     * threads that both saw null from each creating an instance.
     */
    public static LPMSTuneInManager getInstance() {
        if (instance == null) {
            synchronized (LPMSTuneInManager.class) {
                if (instance == null) {
                    instance = new LPMSTuneInManager();
                }
            }
        }
        return instance;
    }

    /**
     * Sets the context used for preferences, redirect building and WebViews, creates and registers
     * a custom-tabs callback protocol, and starts LocationUtils, whose coordinates go into the
     * logout body. Calling it again creates a new protocol object and passes another one to
     * addStreamServiceProtocol.
     */
    public void init(Context context, LPMediaSourceProtocol protocol) {
        this.mContext = context;
        this.mProtocol = protocol;
        mCallbackProtocol = new LPTuneInCustomTabsCallbackProtocol();
        LPCustomTabsUtil.addStreamServiceProtocol(mCallbackProtocol);
        LocationUtils.getInstance().init(context);
    }

    //本地保存数据列表
    private static final String FILE_NAME = "LP_TuneIn_Data";
    /**
     * Preference keys for the two cached sleep-radio lists, each stored as JSON in the FILE_NAME
     * preferences file.
     */
    private static final String LOCAL_TUNEIN_SLEEP_RADIO = "local_tunein_sleep_radio";
    private static final String LOCAL_TUNEIN_SLEEP_RADIO_IHEART_RADIO = "local_tunein_sleep_radio_iheart_radio";

    /**
     * Returns null before init, because there is no context yet to open the private preferences
     * file.
     */
    public SharedPreferences getSharedPreferences() {
        if (mContext != null) {
            return mContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        }
        return null;
    }

    /**
     * Turns an unset or empty serial into "" so the URL and JSON builders never receive null.
     */
    public String getCurrentSerial() {
        if (TextUtils.isEmpty(mCurrentSerial)) return "";
        return mCurrentSerial;
    }

    /**
     * Passes the credentials to LPTuneInTokenManager. A null or empty redirect keeps the current
     * one, so setConfig(c, s, null) leaves the default in place.
     */
    public void setConfig(String client, String secret, String redirectUrl) {
        LPTuneInTokenManager.init(client, secret);
        if (!TextUtils.isEmpty(redirectUrl)) mRedirectUrl = redirectUrl;
    }

    /**
     * Only a custom redirect is extended. With redirect R, deep-link scheme resource S and app
     * name N, the result is R/S/N, or R/S when the app name is empty, or plain R before init. The
     * default redirect is returned unchanged.
     */
    public String getRedirectUrl() {
        if (!TUNEIN_DEFAULT_REDIRECT_URL.equals(mRedirectUrl)) {
            StringBuilder sb = new StringBuilder();
            sb.append(mRedirectUrl);
            if (mContext != null) {
                sb.append("/").append(mContext.getString(R.string.lp_custom_tabs_deep_link_scheme));
                String name = LPMSUtil.getAppName(mContext);
                if (!TextUtils.isEmpty(name)) sb.append("/").append(name);
            }
            return sb.toString();
        }
        return mRedirectUrl;
    }

    /**
     * True only when the app asked for custom tabs, LPCustomTabsUtil reports support for the
     * context, and a custom redirect is set. Only a custom redirect gets the app's deep-link
     * scheme appended in getRedirectUrl.
     */
    public boolean isChromeSupported() {
        return isOpenWithChrome
                && LPCustomTabsUtil.isChromeSupported(getContext())
                && !TUNEIN_DEFAULT_REDIRECT_URL.equals(mRedirectUrl);
    }

    /**
     * Always returns an account with source "newTuneIn". The user id starts as "tunein" plus the
     * token manager state, used as a guest id, and is replaced by the username when one is stored.
     * Expiry and tokens are copied only when user info exists; otherwise they keep LPAccount's
     * defaults.
     */
    public LPAccount getAccount() {
        LPAccount lpAccount = new LPAccount();
        lpAccount.setSource("newTuneIn");
        lpAccount.setUserId("tunein" + LPTuneInTokenManager.getState());//先放访客 id
        LPTuneInUserInfo userInfo = LPTuneInTokenManager.getUserInfo();
        if (userInfo != null) {
            String userName = userInfo.getUsername();
            if (!TextUtils.isEmpty(userName)) lpAccount.setUserId(userName);
            lpAccount.setExpiredIn(userInfo.getExpires());
            lpAccount.setRefreshToken(userInfo.getRefresh_token());
            lpAccount.setToken(userInfo.getAccess_token());
        }
        return lpAccount;
    }

    /**
     * Builds a colon-separated command holding the username, the access and refresh tokens each
     * passed through LPMSUtil.uuidEncrypt keyed on deviceID, and the expiry. Every "+" in the
     * finished string, including any in the username, becomes "%2B", so an encrypted value "Ab+c"
     * is sent as "Ab%2Bc".
     */
    public String getTuneInLoginDeviceInfo(String deviceID) {
        LPAccount lpAccount = getAccount();
        String tuneinUserName = lpAccount.getUserId();
        String accessToken = lpAccount.getToken();
        String refreshToken = lpAccount.getRefreshToken();
        String expiresIn = String.valueOf(lpAccount.getExpiredIn());
        String encrypt_accessToken = LPMSUtil.uuidEncrypt(deviceID, accessToken, mContext);
        String encrypt_refreshToken = LPMSUtil.uuidEncrypt(deviceID, refreshToken, mContext);
        return ("setTuneinToken:" +
                "username=" + tuneinUserName + ":" +
                "token=" + encrypt_accessToken + ":" +
                "refreshToken=" + encrypt_refreshToken + ":" +
                "expires_in=" + expiresIn).replace("+", "%2B");
    }

    public void search(String keyWord, final LPTuneInMusicListCallback callback) {
        // The keyword is URL-encoded as UTF-8, so "jazz fm" becomes "jazz+fm"; if the encoding is
        // rejected, the raw keyword is used.
        try {
            keyWord = URLEncoder.encode(keyWord, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String url_s = "https://api.radiotime.com/profiles?fulltextsearch=%s&query=%s&";
        // Sets fulltextsearch=true and query to the encoded keyword, followed by the shared
        // parameters from getCommonUrl(true). Results come back through getDataByUrl.
        String url = String.format(url_s, "true", keyWord) + TuneInUrlUtils.getCommonUrl(true);
        getDataByUrl(url, callback);
    }

    /**
     * Runs search and sorts its sections into one TuneInGenreSearchResult. A null or empty list is
     * routed to onError, which reaches callback.onFail.
     */
    public void searchByGenre(String keyWord, final LPTuneInSearchByGenreCallback callback) {
        search(keyWord, new LPTuneInMusicListCallback() {
            @Override
            public void onSuccess(List<LPPlayMusicList> list) {
                if (list == null || list.isEmpty()) {
                    onError(new Exception("no result"));
                    return;
                }
                // All four slots start as empty lists, so the caller gets non-null lists for
                // categories that were not found.
                TuneInGenreSearchResult result = new TuneInGenreSearchResult();
                result.artist = new LPPlayMusicList();
                result.show = new LPPlayMusicList();
                result.episode = new LPPlayMusicList();
                result.station = new LPPlayMusicList();
                for (LPPlayMusicList item : list) {
                    if (item != null && item.getHeader() != null) {
                        if (item.getHeader() instanceof TuneInHeader) {
                            TuneInHeader header = (TuneInHeader) item.getHeader();
                            // For a section whose header does not hide "more", a synthetic Browse
                            // item is appended to that section's own list. It is titled with the
                            // header's navigation title and points at its navigation URL, so the
                            // lists returned by search are changed in place.
                            if (!header.isHideMore() && item.getList() != null) {
                                TuneInPlayItem seeMoreItem = new TuneInPlayItem();
                                seeMoreItem.setSeeMoreItem(true);
                                seeMoreItem.setActionName("Browse");
                                seeMoreItem.setTrackName(header.getContainerNavigationTitle());
                                TuneInItemBean.ActionsBean actionsBean = new TuneInItemBean.ActionsBean();
                                TuneInItemBean.ActionsBean.BrowseBean browseBean = new TuneInItemBean.ActionsBean.BrowseBean();
                                browseBean.setUrl(header.getContainerNavigationUrl());
                                actionsBean.setBrowse(browseBean);
                                seeMoreItem.setActions(actionsBean);
                                item.getList().add(seeMoreItem);
                            }
                            // Head type 3 fills artist and 4 fills station; other sections go to
                            // show or episode by header flags. A later section of the same kind
                            // overwrites an earlier one, and sections matching none of these are
                            // dropped.
                            if (header.getHeadType() == 3) {
                                result.artist = item;
                            } else if (header.getHeadType() == 4) {
                                result.station = item;
                            } else if (header.isShows()) {
                                result.show = item;
                            } else if (header.isEpisodes()) {
                                result.episode = item;
                            }
                        }
                    }
                }
                // Reported even when no section matched; in that case all four lists are the empty
                // ones created above.
                callback.onSuccess(result);
            }

            @Override
            public void onError(Exception e) {
                if (callback != null) callback.onFail(e);
            }
        });
    }

    /**
     * Fetches the favorites and regroups the sections into artists, episodes, stations and shows.
     * Sections without a TuneInHeader, or with an empty head title, are skipped. A null or empty
     * response becomes onError and reaches callback.onFail.
     */
    public void getFavoriteData(final LPTuneInFavoriteDataCallback callback) {
        String url = TuneInUrlUtils.getFavoritesUrl();
        getDataByUrl(url, new LPTuneInMusicListCallback() {
            @Override
            public void onSuccess(List<LPPlayMusicList> list) {
                if (list != null && !list.isEmpty()) {
                    TuneInFavoriteResult result = new TuneInFavoriteResult();
                    for (LPPlayMusicList item : list) {
                        if (item != null && (item.getHeader() instanceof TuneInHeader)) {
                            TuneInHeader header = (TuneInHeader) item.getHeader();//判断相应的类型
                            if (!TextUtils.isEmpty(header.getHeadTitle())) {
                                // Type 3 sections are used as artists unchanged. An episode
                                // section gets the header returned by cloneHeader, with its type
                                // set to 8, in place of its own header.
                                if (header.getHeadType() == 3) {
                                    result.artists = item;
                                } else if (header.isEpisodes()) {
                                    TuneInHeader tuneInHeader = header.cloneHeader();
                                    tuneInHeader.setHeadType(8);
                                    item.setHeader(tuneInHeader);
                                    result.episodes = item;
                                } else if (item.getList() != null && !item.getList().isEmpty()) {
                                    //需要根据里面item的类型来区分是station，还是show
                                    List<LPPlayItem> stations = new ArrayList<>();
                                    List<LPPlayItem> shows = new ArrayList<>();
                                    // A mixed section is split by each item's action: "Play" items
                                    // go to stations and any other action goes to shows. Items
                                    // that are not TuneInPlayItem are dropped. For example, items
                                    // with actions Play, Browse, Play give two stations and one
                                    // show.
                                    for (LPPlayItem playItem : item.getList()) {
                                        if (playItem instanceof TuneInPlayItem) {
                                            TuneInPlayItem tmp = (TuneInPlayItem) playItem;
                                            if ("Play".equals(tmp.getActionName())) {
                                                stations.add(tmp);
                                            } else {
                                                shows.add(tmp);
                                            }
                                        }
                                    }
                                    // Each non-empty group becomes a new section that keeps the
                                    // original account and gets a header from cloneHeader, typed 4
                                    // for stations and 7 for shows. An empty group leaves its slot
                                    // unset, and if several sections reach this branch, the last
                                    // one sets each slot.
                                    if (!stations.isEmpty()) { //station
                                        LPPlayMusicList stationItem = new LPPlayMusicList();
                                        stationItem.setAccount(item.getAccount());
                                        TuneInHeader tuneInHeader = header.cloneHeader();
                                        tuneInHeader.setHeadType(4);
                                        stationItem.setHeader(tuneInHeader);
                                        stationItem.setList(stations);
                                        result.stations = stationItem;
                                    }

                                    if (!shows.isEmpty()) { //show
                                        LPPlayMusicList showItem = new LPPlayMusicList();
                                        showItem.setAccount(item.getAccount());
                                        TuneInHeader tuneInHeader = header.cloneHeader();
                                        tuneInHeader.setHeadType(7);
                                        showItem.setHeader(tuneInHeader);
                                        showItem.setList(shows);
                                        result.shows = showItem;
                                    }
                                }
                            }
                        }
                    }
                    // Reported once the loop ends, even when no section matched any branch.
                    if (callback != null) callback.onSuccess(result);
                } else {
                    onError(new Exception("null result"));
                }
            }

            @Override
            public void onError(Exception e) {
                if (callback != null) callback.onFail(e);
            }
        });
    }

    /**
     * Null or empty data is ignored, so an earlier cache is kept rather than cleared.
     */
    public void saveLocalSleepRadio(List<LPPlayMusicList> data) {
        if (data != null && !data.isEmpty()) {
            SharedPreferencesUtils.setParamJson(getSharedPreferences(), LOCAL_TUNEIN_SLEEP_RADIO, data);
        }
    }

    /**
     * Returns null when nothing was cached. Otherwise it parses the JSON as
     * SleepRadioPlayMusicList entries and converts each back with getLPPlayMusicList, returning an
     * empty list if the parse yields null.
     */
    public List<LPPlayMusicList> getLocalSleepRadio() {
        String json = SharedPreferencesUtils.getParam(getSharedPreferences(), LOCAL_TUNEIN_SLEEP_RADIO);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        List<SleepRadioPlayMusicList> list = GsonCore.fromModelJson(json, new TypeToken<List<SleepRadioPlayMusicList>>() {
        });
        List<LPPlayMusicList> playMusicLists = new ArrayList<>();
        if (list != null) {
            for (SleepRadioPlayMusicList item : list) {
                playMusicLists.add(item.getLPPlayMusicList());
            }
        }
        return playMusicLists;
    }

    /**
     * Written only by getIHeartRadioStations, and follows the same rule of keeping the old cache
     * on empty input as saveLocalSleepRadio.
     */
    private void saveLocalSleepRadioIHeartRadio(List<LPPlayMusicList> data) {
        if (data != null && !data.isEmpty()) {
            SharedPreferencesUtils.setParamJson(getSharedPreferences(), LOCAL_TUNEIN_SLEEP_RADIO_IHEART_RADIO, data);
        }
    }

    /**
     * Reads the second cache the same way as getLocalSleepRadio: null when absent, otherwise the
     * converted list.
     */
    public List<LPPlayMusicList> getLocalSleepRadioIHeartRadio() {
        String json = SharedPreferencesUtils.getParam(getSharedPreferences(), LOCAL_TUNEIN_SLEEP_RADIO_IHEART_RADIO);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        List<SleepRadioPlayMusicList> list = GsonCore.fromModelJson(json, new TypeToken<List<SleepRadioPlayMusicList>>() {
        });
        List<LPPlayMusicList> playMusicLists = new ArrayList<>();
        if (list != null) {
            for (SleepRadioPlayMusicList item : list) {
                playMusicLists.add(item.getLPPlayMusicList());
            }
        }
        return playMusicLists;
    }

    /**
     * Starts two independent requests that fill one shared SleepRadioResult. Index 0 comes from
     * the home feed, and indexes 1 and 2 come from the music category reached through the browse
     * feed. Each failure branch here stores null for its indexes, so the shared object receives a
     * value for every index; when callback is answered is decided inside
     * SleepRadioResult.setResult.
     */
    public void getSleepRadio(final LPTuneInMusicListCallback callback) {
        final SleepRadioResult result = new SleepRadioResult();
        getData(TuneInUrlUtils.getHomeUrl(), new LPTuneInMusicListCallback() {
            @Override
            public void onSuccess(List<LPPlayMusicList> list) {
                if (list == null || list.isEmpty()) {
                    onError(new Exception("null result"));
                    return;
                }
                for (LPPlayMusicList item : list) {
                    if (item != null) {
                        LPPlayHeader header = item.getHeader();
                        if (header instanceof TuneInHeader) {
                            TuneInHeader tuneInHeader = (TuneInHeader) header;
                            // The first section whose navigation URL points at the local category
                            // is used for index 0. Its navigation URL is cleared before it is
                            // handed over, and the method returns so that later matches are
                            // ignored.
                            if (!TextUtils.isEmpty(tuneInHeader.getContainerNavigationUrl())
                                    && tuneInHeader.getContainerNavigationUrl().contains("categories/local?")) {
                                tuneInHeader.setContainerNavigationUrl("");
                                result.setResult(0, item, callback);
                                return;
                            }
                        }
                    }
                }
                // Finding no matching section is treated as a failure, which stores null at index
                // 0.
                onError(new Exception("null result"));
            }

            @Override
            public void onError(Exception e) {
                result.setResult(0, null, callback);
            }
        });

        getData(TuneInUrlUtils.getBrowseUrl(), new LPTuneInMusicListCallback() {
            @Override
            public void onSuccess(List<LPPlayMusicList> list) {
                if (list == null || list.isEmpty()) {
                    onError(new Exception("null result"));
                    return;
                }
                // Only the first section of the browse feed is searched for the music category
                // link.
                LPPlayMusicList music = list.get(0);
                if (music == null || music.getList() == null || music.getList().isEmpty()) {
                    onError(new Exception("null result"));
                    return;
                }
                // url holds the candidate link across iterations. The labelled break leaves the
                // loop with it kept, and any non-matching item resets it to "". An item with
                // missing actions or browse data throws inside the try; the error is logged and
                // url stays at the "" left by the previous reset.
                String url = "";
                exit:
                for (LPPlayItem item : music.getList()) {
                    if (item instanceof TuneInPlayItem) {
                        TuneInPlayItem tmp = (TuneInPlayItem) item;
                        try {
                            url = tmp.getActions().getBrowse().getUrl();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (!TextUtils.isEmpty(url) && url.contains("categories/music?")) {
                            //找到category/music链接，退出循环
                            break exit;
                        }
                        // not the music category, forget this link
                        url = "";
                    }
                }
                // Fetches the music category. The sections whose head titles equal the two literal
                // titles below go to indexes 1 and 2; either is null when absent.
                if (!TextUtils.isEmpty(url)) {
                    getData(url, new LPTuneInMusicListCallback() {
                        @Override
                        public void onSuccess(List<LPPlayMusicList> list) {
                            LPPlayMusicList mostPopularStations = null;
                            LPPlayMusicList IHeartRadioStations = null;
                            if (list != null && !list.isEmpty()) {
                                for (LPPlayMusicList item : list) {
                                    if (item != null && item.getHeader() != null) {
                                        String title = item.getHeader().getHeadTitle();
                                        if ("Most Popular Stations".equals(title)) {
                                            mostPopularStations = item;
                                        } else if ("Top iHeartRadio Stations".equals(title)) {
                                            IHeartRadioStations = item;
                                        }
                                    }
                                }

                            }
                            // Both indexes are set even when the list was null or empty, with null
                            // for any missing section.
                            result.setResult(1, mostPopularStations, callback);
                            result.setResult(2, IHeartRadioStations, callback);
                        }

                        @Override
                        public void onError(Exception e) {
                            result.setResult(1, null, callback);
                            result.setResult(2, null, callback);
                        }
                    });
                } else {
                    // With no music category link, onError sets indexes 1 and 2 to null.
                    onError(new Exception("music is null"));
                }
            }

            @Override
            public void onError(Exception e) {
                result.setResult(1, null, callback);
                result.setResult(2, null, callback);
            }
        });
    }

    /**
     * Needs a header with a navigation URL; otherwise callback.onError is called at once and no
     * request is made.
     */
    public void getIHeartRadioStations(TuneInHeader header, final LPTuneInMusicListCallback callback) {
        if (header == null || TextUtils.isEmpty(header.getContainerNavigationUrl())) {
            if (callback != null) callback.onError(new Exception("error request"));
            return;
        }
        getData(header.getContainerNavigationUrl(), new LPTuneInMusicListCallback() {
            @Override
            public void onSuccess(List<LPPlayMusicList> list) {
                List<LPPlayMusicList> result = new ArrayList<>();
                // Keeps sections whose first item is a TuneInPlayItem with the "Play" action, and
                // stops at the first section whose first TuneInPlayItem has another action.
                // Sections that are null, empty or start with another item type are skipped
                // without stopping. For example, sections starting Play, Play, Browse, Play keep
                // only the first two.
                if (list != null && !list.isEmpty()) {
                    for (LPPlayMusicList item : list) {
                        if (item != null && item.getList() != null && !item.getList().isEmpty()) {
                            LPPlayItem lpPlayItem = item.getList().get(0);
                            if (lpPlayItem instanceof TuneInPlayItem) {
                                if ("Play".equals(((TuneInPlayItem) lpPlayItem).getActionName())) {
                                    result.add(item);
                                } else {
                                    break;
                                }
                            }
                        }
                    }
                }
                // The result is cached only if non-empty, then reported to the caller even when
                // empty.
                saveLocalSleepRadioIHeartRadio(result);
                if (callback != null) callback.onSuccess(result);
            }

            @Override
            public void onError(Exception e) {
                if (callback != null) callback.onError(e);
            }
        });
    }

    /**
     * Same flow as getDataByUrl but requests through getWithHeadersUS; getSleepRadio and
     * getIHeartRadioStations use it.
     */
    private void getData(final String url, final LPTuneInMusicListCallback callback) {
        LPLogUtil.d("LPMSTuneIn", "url = " + url);
        // Rejects empty URLs and any URL without "http". callback must be non-null, because it is
        // called without a check.
        if (TextUtils.isEmpty(url) || !url.contains("http")) {
            callback.onError(new Exception("url error = " + url));
            return;
        }
        HttpUtils.getInstance().getWithHeadersUS(url, new HttpRequestUtils.ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                if (result != null) {
                    OkHttpResponseItem item = (OkHttpResponseItem) result;
                    // Only status 200 is parsed; other codes, a null response and parse errors all
                    // end in onFailure, with the code and body in the message. Because
                    // callback.onSuccess runs inside the try, an exception thrown by the caller's
                    // own onSuccess is also caught and reported through callback.onError.
                    if (item.code == 200) {
                        try {
                            TuneInResult resultData = GsonCore.fromJson(item.body, TuneInResult.class);
                            List<LPPlayMusicList> list = resultData.getLPMusicLists();
                            callback.onSuccess(list);
                        } catch (Exception e) {
                            e.printStackTrace();
                            onFailure(new Exception("code = " + item.code + " result = " + item.body));
                        }
                    } else {
                        onFailure(new Exception("code = " + item.code + " result = " + item.body));
                    }
                } else {
                    onFailure(new Exception("null response"));
                }
            }

            @Override
            public void onFailure(Exception e) {
                LPLogUtil.d("LPMSTuneIn", "getDataByUrl error = " + e.getMessage());
                callback.onError(e);
            }
        });
    }

    /**
     * Requests the signed-in profile and parses it with the same TuneInResult mapping used for
     * every list request.
     */
    public void getUserInfo(LPTuneInMusicListCallback callback) {
        getDataByUrl("https://api.radiotime.com/profiles/me", callback);
    }

    /**
     * Public entry point for list requests: it checks the URL, calls getWithHeaders and converts a
     * 200 body into LPPlayMusicList sections via TuneInResult.getLPMusicLists.
     */
    public void getDataByUrl(final String url, final LPTuneInMusicListCallback callback) {
        LPLogUtil.d("LPMSTuneIn", "url = " + url);
        if (TextUtils.isEmpty(url) || !url.contains("http")) {
            callback.onError(new Exception("url error = " + url));
            return;
        }
        HttpUtils.getInstance().getWithHeaders(url, new HttpRequestUtils.ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                if (result != null) {
                    OkHttpResponseItem item = (OkHttpResponseItem) result;
                    // Non-200 codes, null responses and parse failures all become onFailure. An
                    // exception from callback.onSuccess is caught here too and leads to
                    // callback.onError after the success call.
                    if (item.code == 200) {
                        try {
                            TuneInResult resultData = GsonCore.fromJson(item.body, TuneInResult.class);
                            List<LPPlayMusicList> list = resultData.getLPMusicLists();
                            callback.onSuccess(list);
                        } catch (Exception e) {
                            e.printStackTrace();
                            onFailure(new Exception("code = " + item.code + " result = " + item.body));
                        }
                    } else {
                        onFailure(new Exception("code = " + item.code + " result = " + item.body));
                    }
                } else {
                    onFailure(new Exception("null response"));
                }
            }

            @Override
            public void onFailure(Exception e) {
                LPLogUtil.d("LPMSTuneIn", "getDataByUrl error = " + e.getMessage());
                callback.onError(e);
            }
        });
    }

    /**
     * Builds a command string for a device. For example, songId "s1" and statu "1" give
     * "setTuneinFavoriteState:songId=s1:statu:1"; the value after statu follows a colon, not "=".
     */
    public String getFavoriteStateUrl(String songId, String statu) {
        return "setTuneinFavoriteState:songId="+songId+":statu:"+statu;
    }

    /**
     * Posts with no body to the favorites URL for the given id plus the common parameters. Only
     * status 200 counts as success; every other outcome calls callback.onError, and callback is
     * used without a null check.
     */
    public void addFavorite(String gudeID, final TuneInAddOrDeleteFavoritesCallback callback) {
        String url = String.format("https://api.radiotime.com/favorites/%s?", gudeID) + TuneInUrlUtils.getCommonUrl(true);
        HttpUtils.getInstance().postWithHeaders(url, null, new HttpRequestUtils.ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                if (result != null) {
                    OkHttpResponseItem item = (OkHttpResponseItem) result;
                    if (item.code == 200) {
                        callback.onSuccess();
                    } else {
                        onFailure(new Exception("code = " + item.code + " result = " + item.body));
                    }
                } else {
                    onFailure(new Exception("null response"));
                }
            }

            @Override
            public void onFailure(Exception e) {
                LPLogUtil.d("LPMSTuneIn", "addFavorite error = " + e.getMessage());
                callback.onError();
            }
        });
    }

    /**
     * Works like addFavorite but sends a DELETE to the same URL, with the same rule that only
     * status 200 is a success.
     */
    public void delFavorite(String gudeID, final TuneInAddOrDeleteFavoritesCallback callback) {
        String url = String.format("https://api.radiotime.com/favorites/%s?", gudeID) + TuneInUrlUtils.getCommonUrl(true);
        HttpUtils.getInstance().deleteWithHeaders(url, new HttpRequestUtils.ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                if (result != null) {
                    OkHttpResponseItem item = (OkHttpResponseItem) result;
                    if (item.code == 200) {
                        callback.onSuccess();
                    } else {
                        onFailure(new Exception("code = " + item.code + " result = " + item.body));
                    }
                } else {
                    onFailure(new Exception("null response"));
                }
            }

            @Override
            public void onFailure(Exception e) {
                LPLogUtil.d("LPMSTuneIn", "delFavorite error = " + e.getMessage());
                callback.onError();
            }
        });
    }

    /**
     * With no stored access token, logout succeeds at once and no request is made. Otherwise it
     * posts a JSON body holding the client id (partner id, current serial and version "2.0"), the
     * LocationUtils coordinates and the refresh token, with the secret sent as the x-api-key
     * header.
     */
    public void logout(final TuneInLogoutCallback callback) {
        LPTuneInUserInfo info = LPTuneInTokenManager.getUserInfo();
        if (info == null || TextUtils.isEmpty(info.getAccess_token())) {
            callback.onSuccess();
        } else {
            List<HttpRequestUtils.Param> headers = new ArrayList<>();
            HttpRequestUtils.Param li_key = new HttpRequestUtils.Param("x-api-key", LPTuneInTokenManager.getSecret());
            HttpRequestUtils.Param _content_type = new HttpRequestUtils.Param("Content-Type", "application/json");
            headers.add(li_key);
            headers.add(_content_type);
            RefreshTokenUpload refreshTokenUpload = new RefreshTokenUpload();
            RefreshTokenUpload.ClientIdBean clientIdBean = new RefreshTokenUpload.ClientIdBean();
            clientIdBean.setPartner_id(LPTuneInTokenManager.getClientId());
            clientIdBean.setSerial(getCurrentSerial());
            clientIdBean.setVersion("2.0");
            refreshTokenUpload.setClient_id(clientIdBean);

            RefreshTokenUpload.LocationBean location = new RefreshTokenUpload.LocationBean();
            location.setLatitude(LocationUtils.getInstance().getLatitude());
            location.setLongitude(LocationUtils.getInstance().getLongitude());
            refreshTokenUpload.setLocation(location);

            refreshTokenUpload.setRefresh_token(info.getRefresh_token());
            // Only status 200 calls onSuccess; other codes, null responses and transport errors
            // call onFail. Nothing here changes the token state held by LPTuneInTokenManager.
            HttpUtils.getInstance().post("https://account.core-api.tunein.com/account/logout", new HttpRequestUtils.ResultCallback() {
                @Override
                public void onSuccess(Object result) {
                    if (result != null) {
                        OkHttpResponseItem item = (OkHttpResponseItem) result;
                        if (item.code == 200) {
                            callback.onSuccess();
                        } else {
                            onFailure(new Exception("code = " + item.code + " result = " + item.body));
                        }
                    } else {
                        onFailure(new Exception("null response"));
                    }
                }

                @Override
                public void onFailure(Exception e) {
                    LPLogUtil.d("LPMSTuneIn", "TuneIn Logout error = " + e.getMessage());
                    callback.onFail();
                }
            }, headers, GsonCore.toJson(refreshTokenUpload));

        }
    }


    /**
     * Loads the purchase page into a WebView added to rl; results reach callback through
     * WebViewCClient.
     */
    public void buy(final RelativeLayout rl, final TuneInWebCallback callback) {
        openWeb(rl, TuneInUrlUtils.BUY_URL, callback);
    }

    /**
     * In-layout login: loads the login URL built from the current serial and the token manager
     * state.
     */
    public void login(final RelativeLayout rl, final TuneInWebCallback callback) {
        openWeb(rl, TuneInUrlUtils.getLoadUrl(getCurrentSerial(), LPTuneInTokenManager.getState()), callback);
    }

    /**
     * Custom-tabs login: stores callback on the protocol created in init, then opens the same
     * login URL through LPCustomTabsUtil, so init must have run before this call.
     */
    public void login(Activity activity, final TuneInWebCallback callback) {
        mCallbackProtocol.setCallback(callback);
        LPCustomTabsUtil.openWebPage(activity, TuneInUrlUtils.getLoadUrl(getCurrentSerial(), LPTuneInTokenManager.getState()));
    }

    /**
     * Adds a full-size WebView to rl and loads url with JavaScript, DOM storage, cookies
     * (third-party included) and pop-up windows enabled. The WebViews are created from the
     * singleton's context, so init must have run. Nothing here removes the main WebView from rl.
     */
    private static void openWeb(final RelativeLayout rl, String url, final TuneInWebCallback callback) {
        LPLogUtil.d("LPMSTuneIn", "open web url = " + url);
        final CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        final WebView webView = new WebView(LPMSTuneInManager.getInstance().getContext());
        // A one-element array, so the anonymous callbacks can swap in a new pop-up WebView; it
        // holds the single pop-up slot.
        final WebView[] cache_webView = new WebView[1];
        cache_webView[0] = new WebView(LPMSTuneInManager.getInstance().getContext());
        webView.setLayoutParams(lp);
        rl.addView(webView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportMultipleWindows(true);
        // Fixed user-agent string; the same string is set again on each pop-up view.
        String ua = "Mozilla/5.0 (Linux; U; Android 9;en-us) AppleWebKit/537.36 (KHTML, like Gecko)"
                + "Version/4.0 Chrome/57.0.2987.132 MQQBrowser/8.1 Mobile Safari/537.36";
        webSettings.setUserAgentString(ua);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        cookieManager.setAcceptThirdPartyCookies(webView, true);
        webView.setWebChromeClient(new WebChromeClient() {

            // Handles a page opening a new window. An attached pop-up is removed and destroyed and
            // a fresh WebView takes its slot, so at most one pop-up is shown. The pop-up gets the
            // same settings plus mixed content, its own WebViewCClient with the same callback, and
            // is returned through WebViewTransport; sendToTarget lets the new window load into it.
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog,
                                          boolean isUserGesture, Message resultMsg) {
                if (cache_webView[0].getParent() != null) {
                    rl.removeView(cache_webView[0]);
                    cache_webView[0].destroy();
                    cache_webView[0] = new WebView(LPMSTuneInManager.getInstance().getContext());
                }

                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                );
                cache_webView[0].setLayoutParams(lp);
                WebSettings webSettings = cache_webView[0].getSettings();
                webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
                webSettings.setAllowFileAccess(true);
                webSettings.setSupportMultipleWindows(true);
                String ua = "Mozilla/5.0 (Linux; U; Android 9;en-us) AppleWebKit/537.36 (KHTML, like Gecko)"
                        + "Version/4.0 Chrome/57.0.2987.132 MQQBrowser/8.1 Mobile Safari/537.36";
                webSettings.setUserAgentString(ua);
                webSettings.setDomStorageEnabled(true);
                webSettings.setJavaScriptEnabled(true);
                cookieManager.setAcceptThirdPartyCookies(cache_webView[0], true);
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

                rl.addView(cache_webView[0]);
                cache_webView[0].setWebViewClient(new WebViewCClient(callback));
                cache_webView[0].setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        super.onProgressChanged(view, newProgress);
                    }

                    // Closing the pop-up only removes it from rl; it is destroyed the next time
                    // onCreateWindow replaces it.
                    @Override
                    public void onCloseWindow(WebView window) {
                        rl.removeView(cache_webView[0]);
                    }
                });
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                //返回的webview可以响应JS跳转
                transport.setWebView(cache_webView[0]);
                resultMsg.sendToTarget();
                return true;
            }

            // A close request from the main page removes the current pop-up, not the main WebView.
            @Override
            public void onCloseWindow(WebView window) {
                rl.removeView(cache_webView[0]);
            }
        });
        // callback reaches the caller only through the WebViewCClient instances on the main view
        // and the pop-ups.
        webView.setWebViewClient(new WebViewCClient(callback));
        webView.loadUrl(url);
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Falls back to mContext when no language context was set, so it is null only while neither
     * has been set.
     */
    public Context getLanguageContext() {
        if (mLanguageContext == null) return mContext;
        return mLanguageContext;
    }

    public LPMediaSourceProtocol getProtocol() {
        return mProtocol;
    }

    /**
     * Read when building the login URL and the logout body, so set it before calling either.
     */
    public void setCurrentSerial(String currentSerial) {
        mCurrentSerial = currentSerial;
    }

    public void setLanguageContext(Context languageContext) {
        mLanguageContext = languageContext;
    }

    /**
     * Takes effect only through isChromeSupported, which also requires custom-tabs support and a
     * custom redirect.
     */
    public void setOpenWithChrome(boolean openWithChrome) {
        isOpenWithChrome = openWithChrome;
    }
}
