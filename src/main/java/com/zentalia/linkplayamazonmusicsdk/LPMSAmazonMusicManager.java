/*
 * Connects a media-source host to a remote music service. It sets up the login WebView, turns
 * stored tokens into an account and a device command, browses and searches catalog nodes,
 * refreshes playable stream data, and reads or sends track ratings. Browse requests go through
 * getBrowseNodeData: it checks a per-user response cache, then calls the HTTP helper, stores
 * cacheable responses, parses the body with the parse model and reports through a result callback.
 * init must run before any browse, because the cache helper it creates is used without a null
 * check. Quality flags and UI options are plain state on the singleton.
 */
package com.zentalia.linkplayamazonmusicsdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.zentalia.linkplayamazonmusicsdk.auth.AMTokenManager;
import com.zentalia.linkplayamazonmusicsdk.auth.LoginWebViewClient;
import com.zentalia.linkplayamazonmusicsdk.callback.GetTrackArtistAndAlbumCallback;
import com.zentalia.linkplayamazonmusicsdk.callback.LPAMAuthCallback;
import com.zentalia.linkplayamazonmusicsdk.callback.LPAMFavoriteDataCallback;
import com.zentalia.linkplayamazonmusicsdk.callback.LPAMGetFastPlayDataCallback;
import com.zentalia.linkplayamazonmusicsdk.callback.LPAMGetNewPlayItemCallback;
import com.zentalia.linkplayamazonmusicsdk.callback.LPAMResultCallback;
import com.zentalia.linkplayamazonmusicsdk.callback.LPAMSearchMusicByGenreCallback;
import com.zentalia.linkplayamazonmusicsdk.callback.LPAmazonMusicAccessTokenCallback;
import com.zentalia.linkplayamazonmusicsdk.model.AMTokenInfo;
import com.zentalia.linkplayamazonmusicsdk.model.AMUserInfo;
import com.zentalia.linkplayamazonmusicsdk.model.AmazonMusicFavoriteResult;
import com.zentalia.linkplayamazonmusicsdk.model.AmazonMusicGenreSearchResult;
import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayHeader;
import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayItem;
import com.zentalia.linkplayamazonmusicsdk.model.PrimeMusicCacheItem;
import com.zentalia.linkplayamazonmusicsdk.model.TrackDefintionInfo;
import com.zentalia.linkplayamazonmusicsdk.model.TrackInstancesItem;
import com.zentalia.linkplayamazonmusicsdk.utils.AMHttpUtils;
import com.zentalia.linkplayamazonmusicsdk.utils.AMParseModel;
import com.zentalia.linkplayamazonmusicsdk.utils.AMToolUtils;
import com.zentalia.linkplayamazonmusicsdk.utils.AmazonMusicUrlUtils;
import com.zentalia.linkplayamazonmusicsdk.utils.DBHelper;
import com.zentalia.linkplayamazonmusicsdk.utils.PrimeMusicCacheHelper;
import com.zentalia.lpmdpkit.LPMediaSourceProtocol;
import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.okhttp.HttpRequestUtils;
import com.zentalia.lpmdpkit.okhttp.OkHttpResponseItem;
import com.zentalia.lpmdpkit.utils.GsonCore;
import com.zentalia.lpmdpkit.utils.LPLogUtil;
import com.zentalia.lpmdpkit.utils.LPMSUtil;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * One shared instance holds the state that every caller sees: the context, host protocol, cache
 * helper, quality options and the in-flight rating guard. None of these fields is final, so a
 * second init or any setter replaces the earlier value for all callers.
 */
public class LPMSAmazonMusicManager {
    public static String version = "1.0";//版本号
    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static LPMSAmazonMusicManager instance = null;
    private Context mContext;
    private LPMediaSourceProtocol mlpMediaSourceProtocol;
    private static final String TAG = "LPMSAmazonMusic";
    /**
     * Name of the private preferences file that getSharedPreferences opens.
     */
    private static final String FILE_NAME = "Amazon_Music_Data";
    private static final String ZENTALIA_AMAZON_MUSIC_CURRENT_UUID = "zentalia_amazon_music_current_uuid";
    /**
     * Null until init runs. clearCacheData tolerates null, but getBrowseNodeData dereferences it
     * directly.
     */
    private PrimeMusicCacheHelper mCacheHelper;
    /**
     * Public static handle that init fills from DBHelper.me, so it is reset each time init runs.
     */
    public static SQLiteDatabase dbHelper;
    /**
     * Non-empty while a rating POST is in flight. sendThumbStatus uses it to drop overlapping
     * requests.
     */
    private String mCurrentThumbUrl;
    private boolean isShowAddToQueue;
    private boolean isHidePlayNext;
    /**
     * Raw user switch. isOpenHD combines it with the supported-quality check, while getHDStatus
     * returns it unchanged.
     */
    private boolean isOpenHD;
    /**
     * Raw user switch. isOpenAtmos requires effective HD, 3D support and this flag together.
     */
    private boolean isOpenAtmos;
    /**
     * Quality tags set by the host. Only the exact strings "HD" and "3D" are recognised, and null
     * or empty means neither is supported.
     */
    private List<String> mQualities;
    private LPMSAmazonMusicManager() {
    }

    /**
     * Only the creation step is synchronized. Later reads and writes of instance fields are not
     * guarded by this lock.
     */
    public static synchronized LPMSAmazonMusicManager getInstance() {
        if (instance == null) {
            instance = new LPMSAmazonMusicManager();
        }
        return instance;
    }

    /**
     * Stores the context and protocol, opens the database handle and creates a fresh cache helper.
     * Calling it again drops the previous helper object but not any data it persisted.
     */
    public void init(Context context, LPMediaSourceProtocol lpMediaSourceProtocol) {
        mContext = context;
        dbHelper = DBHelper.me(context);
        mCacheHelper = new PrimeMusicCacheHelper();
        mlpMediaSourceProtocol = lpMediaSourceProtocol;
    }

    /**
     * Does nothing before init, because the helper is still null.
     */
    public void clearCacheData() {
        if (mCacheHelper != null) {
            mCacheHelper.removeAllCacheItem();
        }
    }

    /**
     * Returns null before init. Callers must check for this before reading preferences.
     */
    public SharedPreferences getSharedPreferences() {
        if (mContext != null) {
            return mContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        }
        return null;
    }

    /**
     * Effective HD is on only when the switch is on and "HD" is in the qualities. For example,
     * qualities ["HD"] with the switch on gives true, while ["3D"] with the switch on gives false.
     */
    public boolean isOpenHD() {
        if (isSupportHD() && isOpenHD) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Matching is exact and case-sensitive, so "hd" or " HD" is not recognised.
     */
    public boolean isSupportHD() {
        if (mQualities != null && !mQualities.isEmpty()) {
            for (String quality : mQualities) {
                if ("HD".equals(quality)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same exact, case-sensitive scan as isSupportHD, but for the tag "3D".
     */
    public boolean isSupportAtmos() {
        if (mQualities != null && !mQualities.isEmpty()) {
            for (String quality : mQualities) {
                if ("3D".equals(quality)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Atmos depends on effective HD. With qualities ["3D"] and both switches on, the result is
     * false because isSupportHD fails first.
     */
    public boolean isOpenAtmos() {
        if (isOpenHD() && isSupportAtmos() && isOpenAtmos) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Prepares the given WebView for the login page. JavaScript and DOM storage are enabled, and
     * zoom starts in overview mode. The auth result reaches the caller only through
     * LoginWebViewClient, which receives the callback. This method loads no page itself, so the
     * caller must load the login URL afterwards.
     */
    public void login(WebView mLoginWebView, final LPAMAuthCallback lpAMAuthCallback) {
        WebSettings webSettings = mLoginWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        mLoginWebView.requestFocus();
        mLoginWebView.requestFocusFromTouch();
        //缩放比例 参数为使用默认的webView大小显示
        webSettings.setLoadWithOverviewMode(true);
        //可以缩放
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);//设置内置的缩放控件。若为false，则该WebView不可缩放
        // Replaces any WebViewClient already set on this view, so other client hooks the caller
        // installed are lost.
        mLoginWebView.setWebViewClient(new LoginWebViewClient(lpAMAuthCallback));
    }

    /**
     * Builds a new account object on each call from whatever AMTokenManager has stored. If no
     * token is stored, the token, refresh token and expiry stay unset. The user id starts as a
     * generated fallback and is replaced by the stored user id when that id is non-empty.
     */
    public LPAccount getAMAccount() {
        LPAccount amazonMusicAccount = new LPAccount();
        //prime
        amazonMusicAccount.setSource("Prime");
        amazonMusicAccount.setUserId("amazon_music" + LPMSUtil.getRandom());
        AMTokenInfo amTokenInfo = AMTokenManager.getAMTokenInfo();
        if (amTokenInfo != null) {
            amazonMusicAccount.setToken(amTokenInfo.getAccess_token());
            amazonMusicAccount.setRefreshToken(amTokenInfo.getRefresh_token());
            amazonMusicAccount.setExpiredIn(amTokenInfo.getExpires_in());
        }
        AMUserInfo amUserInfo = AMTokenManager.getAMUserInfo();
        if (amUserInfo != null) {
            // An empty stored id keeps the generated fallback. The user name is copied even when
            // it is empty or null.
            if (!TextUtils.isEmpty(amUserInfo.getUser_id())) {
                amazonMusicAccount.setUserId(amUserInfo.getUser_id());
            }
            amazonMusicAccount.setUserName(amUserInfo.getName());
        }
        return amazonMusicAccount;
    }

    /**
     * Produces the device command
     * "setPrimeToken:username=<id>:token=<t>:refreshToken=<r>:expires_in=<e>". Each token is
     * encrypted with the device UUID through LPMSUtil.uuidEncrypt. The colon separators mean a
     * field containing ":" would shift the parts for whoever splits the string.
     */
    public String getAMLoginDeviceInfo(String deviceUUId) {
        LPAccount amazonMusicAccount = getAMAccount();
        //prime
        String primeToken = "setPrimeToken:" +
                "username=" + amazonMusicAccount.getUserId() + ":" +
                "token=" + LPMSUtil.uuidEncrypt(deviceUUId, amazonMusicAccount.getToken(),mContext) + ":" +
                "refreshToken=" + LPMSUtil.uuidEncrypt(deviceUUId, amazonMusicAccount.getRefreshToken(),mContext) + ":" +
                "expires_in=" +  amazonMusicAccount.getExpiredIn();
        // A literal "+" would be read as a space when the string is URL-decoded, so every "+" in
        // the whole command becomes "%2B". This includes the user name, not only the encrypted
        // tokens.
        return primeToken.replace("+", "%2B");
    }

    /**
     * Wraps one clicked item into a play list for the host. The header is rebuilt from the item so
     * it describes the node being played. The list always holds exactly one element, which is
     * either the clicked item or its father item, and the current account is always attached.
     */
    public LPPlayMusicList convertMusicList(AmazonPlayHeader amazonPlayHeader, AmazonPlayItem amazonPlayItem, boolean isItemClick) {
        LPPlayMusicList lpPlayMusicList = new LPPlayMusicList();
        // Copies the header through a JSON round trip, so the edits below do not change the
        // caller's header object.
        AmazonPlayHeader header = GsonCore.fromJson(GsonCore.toJson(amazonPlayHeader), AmazonPlayHeader.class);
        AmazonPlayItem item = amazonPlayItem;
        if (header != null && item != null) {
            // This is the search URL kept for type-5 items. Items of any other type overwrite it
            // with their own track URL just below.
            header.setSearchUrl(item.getCurrentSearchUrl());
            if (item.getItemType() != 5) {
                header.setHeadTitle(item.getTrackName());
                String originUrl = item.getTrackUrl();
                // Adds a trailing slash so URLs built from the header have a consistent form; for
                // example, "node/abc" becomes "node/abc/". An empty or null URL is left unchanged.
                if (!TextUtils.isEmpty(originUrl) && !originUrl.endsWith("/")) {
                    originUrl += "/";
                }
                header.setSearchUrl(originUrl);
                header.setImageUrl(item.getTrackImage());
                header.setHeadType(item.getItemType());
                // A leaf item that is playable has its header type forced to 4, overriding the
                // item's own type.
                if (!item.isHavChild() && item.isPlayNode()) {
                    header.setHeadType(4);
                }
            }
            //如果是直接点击的播放item，并且当前header是匹配不到类型的，需要特殊处理
            if (isItemClick && item.getItemType() == 5 && header.getHeadType() != 5) {
                // Reads the father item from the original header, not the copy. From here on, item
                // refers to that father item, so the list built below holds the father item, or
                // null when there is none.
                item = amazonPlayHeader.getFatherPlayItem();
                if (item != null) {
                    header.setHeadTitle(item.getTrackName());
                    header.setHeadType(item.getItemType());
                    header.setImageUrl(item.getTrackImage());
                }
            }
            lpPlayMusicList.setHeader(header);
            // The index comes from the clicked item's position even when item was swapped for the
            // father item above. This line is reached only when both header and item were
            // non-null.
            lpPlayMusicList.setIndex(amazonPlayItem.getCurrentPosition());
        }
        List<LPPlayItem> lpPlayMusicList1 = new ArrayList<>();
        // When header or item was null, no header or index was set above, but this single-element
        // list is still created and may contain null.
        lpPlayMusicList1.add(item);
        lpPlayMusicList.setList(lpPlayMusicList1);
        lpPlayMusicList.setAccount(getInstance().getAMAccount());
        return lpPlayMusicList;
    }

    /**
     * For a type-5 item, fills the header's fast-play list with the current item and, if it is
     * type 5, the next one. Stream data is refreshed over the network only when the current item
     * expires within 300000 ms (5 minutes) and has a track URL. Each path ends in a single
     * onComplete call with the same list object. The callback is used without a null check, so it
     * must not be null.
     */
    public void getFastPlayData(final LPPlayMusicList lpPlayMusicList, final AmazonPlayItem amazonPlayItem, final AmazonPlayItem next, final LPAMGetFastPlayDataCallback lpAMGetFastPlayDataCallback) {
        if (lpPlayMusicList != null && amazonPlayItem != null && amazonPlayItem.getItemType() == 5) {
            AmazonPlayHeader header = null;
            if (lpPlayMusicList.getHeader() instanceof AmazonPlayHeader) {
                header = (AmazonPlayHeader) lpPlayMusicList.getHeader();
            }
            if (header == null) {
                // A header of another class cannot hold fast-play items, so the list is returned
                // unchanged.
                lpAMGetFastPlayDataCallback.onComplete(lpPlayMusicList);
                return;
            }
            // Stays 0 when the expiry is null or cannot be parsed. In that case the item counts as
            // expiring and is refreshed whenever a track URL is present.
            long cache = 0;
            try {
                // The trailing "Z" is turned into " UTC" so the Z pattern letter can parse it as a
                // zone. An expiry without the three millisecond digits does not match this pattern
                // and leaves cache at 0.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z", Locale.US);
                Date date = simpleDateFormat.parse(amazonPlayItem.getExpires().replace("Z", " UTC"));
                long oldTime = date.getTime();
                long nowTime = System.currentTimeMillis();
                //剩余有效时长
                cache = oldTime - nowTime;
            } catch (Exception e) {
                e.printStackTrace();
            }

            final List<AmazonPlayItem> list = new ArrayList<AmazonPlayItem>();
            // The list is attached to the header before it is filled. Items added later from the
            // asynchronous callbacks are therefore visible through the header, always in the order
            // current first, then next.
            header.setFastPlayItems(list);

            // Fresh enough, or nothing to refresh from. Both items are used as they are, with no
            // network call.
            if (cache > 300000L || TextUtils.isEmpty(amazonPlayItem.getTrackUrl())) {
                list.add(amazonPlayItem);
                if (next != null && next.getItemType() == 5) {
                    list.add(next);
                }
                lpAMGetFastPlayDataCallback.onComplete(lpPlayMusicList);
                return;
            }

            // The refreshes run one after another: the next item is fetched only after the current
            // one succeeds. If the current fetch fails, the next item is also used unrefreshed,
            // without trying to refresh it.
            getNewPlayTrack(amazonPlayItem.getTrackUrl(), new LPAMGetNewPlayItemCallback() {
                @Override
                public void onSuccess(String result) {
                    // getPlayData updates the passed item in place and returns the same object, so
                    // now and amazonPlayItem are the same reference.
                    AmazonPlayItem now = getPlayData(result, amazonPlayItem);
                    list.add(now);
                    if (next != null && next.getItemType() == 5) {
                       getNewPlayTrack(next.getTrackUrl(), new LPAMGetNewPlayItemCallback() {
                            @Override
                            public void onSuccess(String result) {
                                AmazonPlayItem next1 = getPlayData(result, next);
                                list.add(next1);
                                lpAMGetFastPlayDataCallback.onComplete(lpPlayMusicList);
                            }

                            @Override
                            public void onError() {
                                // On failure the next item keeps its old stream data but still
                                // appears in the list.
                                list.add(next);
                                lpAMGetFastPlayDataCallback.onComplete(lpPlayMusicList);
                            }
                        });
                    } else {
                        lpAMGetFastPlayDataCallback.onComplete(lpPlayMusicList);
                    }
                }

                @Override
                public void onError() {
                    list.add(amazonPlayItem);
                    if (next != null && next.getItemType() == 5) {
                        list.add(next);
                    }
                    lpAMGetFastPlayDataCallback.onComplete(lpPlayMusicList);
                }
            });
            return;
        }
        lpAMGetFastPlayDataCallback.onComplete(lpPlayMusicList);
    }

    /**
     * Reads a track-instance response and copies the stream fields into the given item. "result"
     * names an instance id; for example, "#abc" becomes the key "abc" in trackInstances. That
     * instance's trackDefinition id is then looked up in trackDefinitions, and the audio expiry,
     * headers (re-serialized as JSON) and URI are copied. Any exception is printed, and the item
     * comes back as updated so far.
     */
    private AmazonPlayItem getPlayData(String result, AmazonPlayItem amazonPlayItem) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            String instanceId = "";
            if (!jsonObject.isNull("result")) {
                instanceId = jsonObject.getString("result");
                // Removes every '#', not only a leading one.
                instanceId = instanceId.replace("#", "");
            }
            if (!TextUtils.isEmpty(instanceId)) {
                JSONObject trackDefintions = null;
                JSONObject trackInstances = null;
                if (!jsonObject.isNull("trackDefinitions")) {
                    trackDefintions = jsonObject.getJSONObject("trackDefinitions");
                }
                if (!jsonObject.isNull("trackInstances")) {
                    trackInstances = jsonObject.getJSONObject("trackInstances");
                }
                if (trackInstances != null && !trackInstances.isNull(instanceId)) {
                    String trackResult = trackInstances.getJSONObject(instanceId).toString();
                    TrackInstancesItem trackInstancesItem = GsonCore.fromJson(trackResult, TrackInstancesItem.class);
                    if (trackInstancesItem != null) {
                        // Set before the definition lookup, so it is kept even if that lookup
                        // throws.
                        amazonPlayItem.setPlaybackEventCollector(trackInstancesItem.getPlaybackEventCollector());
                        String trackDefinitionsId = trackInstancesItem.getTrackDefinition();
                        trackDefinitionsId = trackDefinitionsId.replace("#", "");
                        // Throws when the response has no trackDefinitions object or lacks this
                        // id. The catch below then returns the item with only the event collector
                        // updated.
                        String trackDefinitionsString = trackDefintions.getJSONObject(trackDefinitionsId).toString();
                        TrackDefintionInfo trackDefintionInfo = GsonCore.fromJson(trackDefinitionsString, TrackDefintionInfo.class);
                        if (trackDefintionInfo != null && trackDefintionInfo.getAudio() != null) {
                            amazonPlayItem.setExpires(trackDefintionInfo.getAudio().getExpires());
                            // Headers are stored as a JSON string, not as a map, so readers must
                            // parse them again.
                            amazonPlayItem.setHeaders(GsonCore.toJson(trackDefintionInfo.getAudio().getHeaders()));
                            amazonPlayItem.setPlayUrl(trackDefintionInfo.getAudio().getUri());
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return amazonPlayItem;
    }

    //获取首页数据
    public void getHomeData(final LPAMResultCallback lpAMResultCallback) {
        // Loads the root node with a null parse label. On success, a settings entry is appended.
        // On an error code or a failure, the caller first gets the error and then a second
        // onSuccess carrying the settings-only list, so that path invokes the callback twice.
        // Need-buy is passed through with no fallback list.
        getBrowseNodeData(AmazonMusicUrlUtils.BASE_URL, null, new LPAMResultCallback() {

            @Override
            public void onNeedBuy(String result) {
                if (lpAMResultCallback != null) {
                    lpAMResultCallback.onNeedBuy(result);
                }
            }

            @Override
            public void onErrorMsg(int code) {
                if (lpAMResultCallback != null) {
                    lpAMResultCallback.onErrorMsg(code);
                    lpAMResultCallback.onSuccess(getHomeSettingMusicList());
                }
            }

            @Override
            public void onSuccess(LPPlayMusicList lpPlayMusicList) {
                if (lpAMResultCallback != null) {
                    if (lpPlayMusicList != null && lpPlayMusicList.getList() != null) {
                        // A settings placeholder is appended at the end of the parsed list. This
                        // happens only when both the result and its list are non-null; otherwise
                        // the result is passed on unchanged.
                        AmazonPlayItem lpPlayItem = new AmazonPlayItem();
                        lpPlayItem.setSettingItem(true);
                        lpPlayMusicList.getList().add(lpPlayItem);
                    }
                    lpAMResultCallback.onSuccess(lpPlayMusicList);
                }
            }

            @Override
            public void onFail(Exception ex) {
                if (lpAMResultCallback != null) {
                    lpAMResultCallback.onFail(ex);
                    lpAMResultCallback.onSuccess(getHomeSettingMusicList());
                }
            }
        });
    }

    /**
     * Fallback list used when the home page cannot be loaded: one settings item under a header
     * whose title and id are the same literal. singletonList is immutable, so callers cannot add
     * items to it.
     */
    private LPPlayMusicList getHomeSettingMusicList() {
        LPPlayMusicList lpPlayMusicList = new LPPlayMusicList();
        AmazonPlayHeader amazonPlayHeader = new AmazonPlayHeader();
        amazonPlayHeader.setHeadTitle("Amazon music Setting");
        amazonPlayHeader.setHeadId("Amazon music Setting");
        lpPlayMusicList.setAccount(getAMAccount());
        lpPlayMusicList.setHeader(amazonPlayHeader);
        AmazonPlayItem lpPlayItem = new AmazonPlayItem();
        lpPlayItem.setSettingItem(true);

        lpPlayMusicList.setList(Collections.singletonList((LPPlayItem) lpPlayItem));

        return lpPlayMusicList;
    }

    /**
     * Fetches the track-instance data behind a track URL. Only a 200 response reaches onSuccess
     * with the body. A null response, any other code or a transport error ends in onError, with no
     * token refresh and no retry. An exception thrown by the caller's onSuccess is caught here and
     * followed by onError, so both can run.
     */
    private void getNewPlayTrack(String url, final LPAMGetNewPlayItemCallback lpAMGetNewPlayUrlCallback) {
        AMHttpUtils.getInstance().getWithHeaders(url, new HttpRequestUtils.ResultCallback() {
            @Override
            public void onSuccess(Object object) {
                if (object == null) {
                    lpAMGetNewPlayUrlCallback.onError();
                } else {
                    OkHttpResponseItem okHttpResponseItem = (OkHttpResponseItem) object;
                    int code = okHttpResponseItem.code;
                    if (code == 200) {
                        try {
                            String result = okHttpResponseItem.body;
                            lpAMGetNewPlayUrlCallback.onSuccess(result);
                        } catch (Exception e) {
                            e.printStackTrace();
                            lpAMGetNewPlayUrlCallback.onError();
                        }
                    } else {
                        // Reuses this callback's own failure path, so a non-200 code is reported
                        // the same way as a transport error.
                        onFailure(new Exception());
                    }
                }
            }

            @Override
            public void onFailure(Exception ex) {
                ex.printStackTrace();
                lpAMGetNewPlayUrlCallback.onError();
            }
        });
    }

    /**
     * Cache key that puts the account's user id in front of the URL. For example, user "u1" and
     * URL "x/y/" give "u1x/y/", so cached responses are kept apart per account.
     */
    private String getUserUrl(String url) {
        return getAMAccount().getUserId() + url;
    }


    /**
     * Entry point for a first attempt. Passing retry as false allows one token refresh on 401 or
     * one repeat on a 5xx response.
     */
    public void getBrowseNodeData(String url, String parseLab, LPAMResultCallback lpAMResultCallback) {
        getBrowseNodeData(false, url, parseLab, lpAMResultCallback);
    }

    /**
     * 获取browseNodeId列表
     *
     * @param url
     * @param parseLab
     */
    public void getBrowseNodeData(final boolean retry, final String url, final String parseLab, final LPAMResultCallback lpAMResultCallback) {
        // The cache is checked first. A hit requires that the seconds elapsed since saving are
        // fewer than the stored max-age. For example, saved at 1000 s with "3600" stored, and now
        // 4000 s: 3000 < 3600, so the cached body is used. Any parse error while reading the cache
        // falls through to the network.
        LPLogUtil.i(TAG, "getBrowseNodeData = " + url + " lab = " + parseLab);
        if (mCacheHelper.hasHistoryItem(getUserUrl(url))) {
            try {
                PrimeMusicCacheItem cacheItem = mCacheHelper.searchCacheItem(getUserUrl(url));
                if (cacheItem != null) {
                    String timeStr = cacheItem.getSaveTime();
                    long time = Long.parseLong(timeStr);
                    if (System.currentTimeMillis() / 1000 - time < Long.parseLong(cacheItem.getCacheTime().replace(" ", ""))) {
                        String result = cacheItem.getLoaddata();
                        if (lpAMResultCallback != null) {
                            // Cached bodies are parsed with the request URL, while network bodies
                            // are parsed with the response URL.
                            LPPlayMusicList lpPlayMusicList = AMParseModel.getInstance().parseData(url, result, parseLab);
                            lpAMResultCallback.onSuccess(lpPlayMusicList);
                        }
                        return;
                    }
                }
            } catch (Exception e) {
                LPLogUtil.d("getPrimeBaseData", "e)=" + e);
                e.printStackTrace();
            }
        }
        // Response handling: 200 caches the body if allowed, then parses it. 401 on the first
        // attempt refreshes the token and repeats. 403, or a 401 on a retry, reports onErrorMsg.
        // 409 means need-buy or a parsable body. 5xx on the first attempt repeats once. Anything
        // else fails. Failure paths call the callback without a null check, so only success and
        // cache-hit paths tolerate a null callback.
        AMHttpUtils.getInstance().getWithHeaders(url, new HttpRequestUtils.ResultCallback() {
            @Override
            public void onSuccess(Object object) {
                if (object == null) {
                    lpAMResultCallback.onFail(new Exception("response is null"));
                } else {
                    OkHttpResponseItem okHttpResponseItem = (OkHttpResponseItem) object;
                    final String result = okHttpResponseItem.body;
                    final int code = okHttpResponseItem.code;
                    if (code == 200) {
                        try {
                            // Only responses whose Cache-Control carries max-age are stored. The
                            // entry is keyed by the response URL, while lookups use the request
                            // URL, so a hit needs the two to match.
                            String cacheData = okHttpResponseItem.headers.get("Cache-Control");
                            if (cacheData != null && cacheData.contains("max-age")) {
                                PrimeMusicCacheItem item = new PrimeMusicCacheItem();
                                item.setSaveTime(System.currentTimeMillis() / 1000 + "");
                                item.setLoadurl(getUserUrl(okHttpResponseItem.url));
                                item.setLoaddata("" + result);
                                // Stores the max-age value up to the next ",", so
                                // "max-age=3600, public" stores "3600". Spaces are removed only
                                // when it is read back.
                                String maxAge = cacheData.substring(cacheData.indexOf("max-age"));
                                maxAge = maxAge.substring(maxAge.indexOf("=") + 1);
                                if (maxAge.contains(",")) maxAge = maxAge.substring(0, maxAge.indexOf(","));
                                item.setCacheTime(maxAge);
                                // The entry is written before parsing. A body that then fails to
                                // parse stays cached and is parsed again on the next hit.
                                mCacheHelper.addCacheItem(item);
                            }
                            if (lpAMResultCallback != null) {
                                LPPlayMusicList lpPlayMusicList = AMParseModel.getInstance().parseData(okHttpResponseItem.url, result, parseLab);
                                lpAMResultCallback.onSuccess(lpPlayMusicList);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A parse exception is turned into onFail through the failure path
                            // below.
                            onFailure(e);
                        }
                    } else if (code == HttpURLConnection.HTTP_FORBIDDEN || code == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        LPLogUtil.d(TAG, "code = " + code + " result = " + result);
                        // The same retry flag covers 5xx repeats. For example, a first 503 leads
                        // to a retry, and if that retry gets 401, onErrorMsg(401) is reported with
                        // no refresh.
                        if (code == HttpURLConnection.HTTP_UNAUTHORIZED && !retry) {
                            AMTokenManager.refreshToken(new LPAmazonMusicAccessTokenCallback() {
                                @Override
                                public void onSuccess(String getAccessTokenResult) {
                                    // The repeat passes true, so a second 401 ends in onErrorMsg.
                                    // This limits the work to one refresh per call.
                                    getBrowseNodeData(true, url, parseLab, lpAMResultCallback);
                                }

                                @Override
                                public void onError(Exception e) {
                                    // A failed refresh reports the original HTTP code, not the
                                    // refresh error.
                                    lpAMResultCallback.onErrorMsg(code);
                                }
                            });
                        } else {
                            lpAMResultCallback.onErrorMsg(code);
                        }
                    } else if (code == 409) {
                        LPLogUtil.d(TAG, "code = " + code + " result = " + result);
                        // A 409 whose body mentions the upsell banner asks the caller to buy. Any
                        // other 409 body is parsed with an empty label and delivered as a success.
                        if (result.contains("upsell_banner")) {
                            lpAMResultCallback.onNeedBuy(result);
                        } else {
                            if (lpAMResultCallback != null) {
                                LPPlayMusicList lpPlayMusicList = AMParseModel.getInstance().parseData(url, result, "");
                                lpAMResultCallback.onSuccess(lpPlayMusicList);
                            }
                        }
                    } else if (code >= 500 && code < 600 && !retry) {
                        // Repeats at once, with no delay and no token refresh. A second 5xx falls
                        // into the final failure branch.
                        getBrowseNodeData(true, url, parseLab, lpAMResultCallback);
                    } else {
                        onFailure(new Exception("code = " + code + " result = " + result));
                    }
                }
            }

            @Override
            public void onFailure(Exception ex) {
                ex.printStackTrace();
                LPLogUtil.d(TAG, "getBrowseNodeData error = " + ex.getMessage());
                lpAMResultCallback.onFail(ex);
            }
        });
    }

    /**
     * Starts one browse per requested favorite constant, at the base URL plus the path that
     * AmazonMusicFavoriteResult.getPaths gives for it. Every outcome is passed to setResultByPath,
     * with null for any non-success, and that method decides when the callback sees the combined
     * result. Cache hits complete synchronously inside this loop and network ones complete later,
     * so results arrive in no fixed order. With no arguments, no request is made here.
     */
    public void getFavoriteData(final LPAMFavoriteDataCallback lpAMFavoriteDataCallback, int... favorites) {
        final AmazonMusicFavoriteResult amazonMusicFavoriteResult = new AmazonMusicFavoriteResult(favorites.length);
        for (final int favorite : favorites) {
            String path = amazonMusicFavoriteResult.getPaths(favorite);
            String url = AmazonMusicUrlUtils.BASE_URL + path;
            // Passes an empty parse label, not null as the home and search paths do.
            getBrowseNodeData(url, "", new LPAMResultCallback() {
                @Override
                public void onNeedBuy(String result) {
                    amazonMusicFavoriteResult.setResultByPath(favorite, null, lpAMFavoriteDataCallback);
                }

                @Override
                public void onErrorMsg(int code) {
                    amazonMusicFavoriteResult.setResultByPath(favorite, null, lpAMFavoriteDataCallback);
                }

                @Override
                public void onSuccess(LPPlayMusicList lpPlayMusicList) {
                    amazonMusicFavoriteResult.setResultByPath(favorite, lpPlayMusicList, lpAMFavoriteDataCallback);
                }

                @Override
                public void onFail(Exception ex) {
                    amazonMusicFavoriteResult.setResultByPath(favorite, null, lpAMFavoriteDataCallback);
                }
            });
        }
    }

    /**
     * Parses a body the caller already has, with no cache or network step. With a null callback
     * nothing is parsed.
     */
    public void getDataBylocal(String url, String parseLab, String result, LPAMResultCallback lpAMResultCallback) {
        if (lpAMResultCallback != null) {
            LPPlayMusicList lpPlayMusicList = AMParseModel.getInstance().parseData(url, result, parseLab);
            lpAMResultCallback.onSuccess(lpPlayMusicList);
        }
    }

    /**
     * Form-encodes the keywords as UTF-8, so "a b" becomes "a+b", then browses the search URL.
     * Results go through the same cache and retry rules as any node. If encoding fails, the raw
     * keywords are used.
     */
    public void search(String keyWords, final LPAMResultCallback lpAMResultCallback) {
        try {
            keyWords = URLEncoder.encode(keyWords, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String url = AmazonMusicUrlUtils.BASE_URL + "search/?keywords=" + keyWords;
        getBrowseNodeData(url, null, lpAMResultCallback);
    }

    //获取专辑信息和歌手信息
    public void getTrackArtistAndAlbum(String trackId, final GetTrackArtistAndAlbumCallback lpAMGetTrackArtistAndAlbumCallback) {
        // Two-step lookup. The track description is fetched first, and its first item's artist is
        // passed to onReturnArtist. If that returns true, or there is no callback, the artist page
        // is fetched and searched for an item named like the track's album. Failures before the
        // artist step report onReturnArtist(null), and failures after it report
        // onReturnAlbum(null).
        String trackDescriptionUrl = AmazonMusicUrlUtils.getTrackDescriptionUrl(trackId);
        getBrowseNodeData(trackDescriptionUrl, "", new LPAMResultCallback() {
            @Override
            public void onNeedBuy(String result) {
                if (lpAMGetTrackArtistAndAlbumCallback != null) {
                    lpAMGetTrackArtistAndAlbumCallback.onReturnArtist(null);
                }
            }

            @Override
            public void onErrorMsg(int code) {
                if (lpAMGetTrackArtistAndAlbumCallback != null) {
                    lpAMGetTrackArtistAndAlbumCallback.onReturnArtist(null);
                }
            }

            @Override
            public void onSuccess(LPPlayMusicList lpPlayMusicList) {
                if (lpPlayMusicList != null && lpPlayMusicList.getList() != null && !lpPlayMusicList.getList().isEmpty()) {
                    LPPlayItem lpPlayItem = lpPlayMusicList.getList().get(0);
                    if (lpPlayItem instanceof AmazonPlayItem) {
                        final AmazonPlayItem amazonPlayItem = (AmazonPlayItem) lpPlayItem;
                        // The boolean returned by onReturnArtist decides whether the album lookup
                        // runs. False stops here, and onReturnAlbum is not called.
                        if (lpAMGetTrackArtistAndAlbumCallback == null || lpAMGetTrackArtistAndAlbumCallback.onReturnArtist(amazonPlayItem.getArtist())) {

                            // The artist id comes from the first item of the track response and is
                            // followed by a slash to form the artist node URL.
                            String artistUrl = AmazonMusicUrlUtils.getArtistDescriptionUrl() + amazonPlayItem.getArtistId() + "/";
                            getBrowseNodeData(artistUrl, "", new LPAMResultCallback() {
                                @Override
                                public void onNeedBuy(String result) {
                                    if (lpAMGetTrackArtistAndAlbumCallback != null) {
                                        lpAMGetTrackArtistAndAlbumCallback.onReturnAlbum(null);
                                    }
                                }


                                @Override
                                public void onErrorMsg(int code) {
                                    if (lpAMGetTrackArtistAndAlbumCallback != null) {
                                        lpAMGetTrackArtistAndAlbumCallback.onReturnAlbum(null);
                                    }
                                }

                                @Override
                                public void onSuccess(LPPlayMusicList lpPlayMusicList) {
                                    if (lpPlayMusicList != null && lpPlayMusicList.getList() != null && !lpPlayMusicList.getList().isEmpty()) {
                                        for (LPPlayItem lpPlayItem : lpPlayMusicList.getList()) {
                                            // The first item whose track name exactly equals the
                                            // album name is chosen, using a case-sensitive,
                                            // null-aware comparison. A matching item of another
                                            // class is skipped, and the search goes on.
                                            if (lpPlayItem != null && TextUtils.equals(amazonPlayItem.getAlbumName(), lpPlayItem.getTrackName())) {
                                                if (lpPlayItem instanceof AmazonPlayItem) {
                                                    if (lpAMGetTrackArtistAndAlbumCallback != null) {
                                                        lpAMGetTrackArtistAndAlbumCallback.onReturnAlbum((AmazonPlayItem) lpPlayItem);
                                                    }
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                    // No match is routed through onFail, so the caller gets
                                    // onReturnAlbum(null).
                                    onFail(new Exception("get album error"));
                                }

                                @Override
                                public void onFail(Exception ex) {
                                    if (lpAMGetTrackArtistAndAlbumCallback != null) {
                                        lpAMGetTrackArtistAndAlbumCallback.onReturnAlbum(null);
                                    }
                                }
                            });

                        }
                    } else {
                        if (lpAMGetTrackArtistAndAlbumCallback != null) {
                            lpAMGetTrackArtistAndAlbumCallback.onReturnArtist(null);
                        }
                    }
                } else {
                    if (lpAMGetTrackArtistAndAlbumCallback != null) {
                        lpAMGetTrackArtistAndAlbumCallback.onReturnArtist(null);
                    }
                }
            }

            @Override
            public void onFail(Exception ex) {
                if (lpAMGetTrackArtistAndAlbumCallback != null) {
                    lpAMGetTrackArtistAndAlbumCallback.onReturnArtist(null);
                }
            }
        });
    }

    /**
     * Runs a keyword search and sorts the results into a genre result. Each top-level item carries
     * a raw nested body that is parsed again. One group title selects catalog sections and "My
     * Music" selects library sections. Inside a group, each sub-item's parse label picks the field
     * of searchResult that gets a third-level parse of that sub-item's body.
     */
    public void searchMusicByGenre(String keyWords, final LPAMSearchMusicByGenreCallback lpAMSearchMusicByGenreCallback) {
        search(keyWords, new LPAMResultCallback() {
            @Override
            public void onNeedBuy(String result) {
                if (lpAMSearchMusicByGenreCallback != null) {
                    // The need-buy body is used as the exception message.
                    lpAMSearchMusicByGenreCallback.onFail(new Exception(result));
                }
            }

            @Override
            public void onErrorMsg(int code) {
                if (lpAMSearchMusicByGenreCallback != null) {
                    // Every error code is reported as "need login", including 403 and a 401 that
                    // persisted after the refresh.
                    lpAMSearchMusicByGenreCallback.onFail(new Exception("need login"));
                }
            }

            @Override
            public void onSuccess(LPPlayMusicList lpPlayMusicList) {
                if (lpPlayMusicList != null && lpPlayMusicList.getList() != null && !lpPlayMusicList.getList().isEmpty()) {
                    final AmazonMusicGenreSearchResult searchResult = new AmazonMusicGenreSearchResult();
                    for (LPPlayItem lpPlayItem : lpPlayMusicList.getList()) {
                        if (lpPlayItem instanceof AmazonPlayItem) {
                            final AmazonPlayItem amazonPlayItem = (AmazonPlayItem) lpPlayItem;
                            if (!TextUtils.isEmpty(amazonPlayItem.getNowResult())) {

                                LPPlayMusicList musicList = AMParseModel.getInstance().parseData(amazonPlayItem.getCurrentSearchUrl(), amazonPlayItem.getNowResult(),
                                        amazonPlayItem.getParseLab());
                                // Groups whose nested body parses to nothing are skipped, so their
                                // fields keep their defaults.
                                if (musicList == null || musicList.getList() == null || musicList.getList().isEmpty()) {
                                    // 无结果，跳过
                                } else if ("Amazon Music".equalsIgnoreCase(amazonPlayItem.getTrackName())) {
                                    for (LPPlayItem lpPlayItem2 : musicList.getList()) {
                                        if (lpPlayItem2 instanceof AmazonPlayItem) {
                                            AmazonPlayItem amazonPlayItem1 = (AmazonPlayItem) lpPlayItem2;
                                            // Labels are compared ignoring case. If two sub-items
                                            // share a label, the later one overwrites the earlier
                                            // field.
                                            if ("catalog_albums_search_desc".equalsIgnoreCase(amazonPlayItem1.getParseLab())) {
                                                searchResult.album = AMParseModel.getInstance().parseData(amazonPlayItem1.getCurrentSearchUrl(), amazonPlayItem1.getNowResult(),
                                                        amazonPlayItem1.getParseLab());
                                            } else if ("catalog_stations_search_desc".equalsIgnoreCase(amazonPlayItem1.getParseLab())) {
                                                searchResult.station = AMParseModel.getInstance().parseData(amazonPlayItem1.getCurrentSearchUrl(), amazonPlayItem1.getNowResult(),
                                                        amazonPlayItem1.getParseLab());
                                            } else if ("catalog_artists_search_desc".equalsIgnoreCase(amazonPlayItem1.getParseLab())) {
                                                searchResult.artist = AMParseModel.getInstance().parseData(amazonPlayItem1.getCurrentSearchUrl(), amazonPlayItem1.getNowResult(),
                                                        amazonPlayItem1.getParseLab());
                                            } else if ("catalog_playlists_search_desc".equalsIgnoreCase(amazonPlayItem1.getParseLab())) {
                                                searchResult.playlist = AMParseModel.getInstance().parseData(amazonPlayItem1.getCurrentSearchUrl(), amazonPlayItem1.getNowResult(),
                                                        amazonPlayItem1.getParseLab());
                                            } else if ("catalog_tracks_search_desc".equalsIgnoreCase(amazonPlayItem1.getParseLab())) {
                                                searchResult.song = AMParseModel.getInstance().parseData(amazonPlayItem1.getCurrentSearchUrl(), amazonPlayItem1.getNowResult(),
                                                        amazonPlayItem1.getParseLab());
                                            }
                                        }

                                    }
                                } else if ("My Music".equalsIgnoreCase(amazonPlayItem.getTrackName())) {
                                    for (LPPlayItem lpPlayItem2 : musicList.getList()) {
                                        if (lpPlayItem2 instanceof AmazonPlayItem) {
                                            AmazonPlayItem amazonPlayItem1 = (AmazonPlayItem) lpPlayItem2;
                                            if ("library_albums_search_desc".equalsIgnoreCase(amazonPlayItem1.getParseLab())) {
                                                searchResult.myMusicAlbum = AMParseModel.getInstance().parseData(amazonPlayItem1.getCurrentSearchUrl(), amazonPlayItem1.getNowResult(),
                                                        amazonPlayItem1.getParseLab());
                                            } else if ("library_stations_search_desc".equalsIgnoreCase(amazonPlayItem1.getParseLab())) {
                                                searchResult.myMusicStation = AMParseModel.getInstance().parseData(amazonPlayItem1.getCurrentSearchUrl(), amazonPlayItem1.getNowResult(),
                                                        amazonPlayItem1.getParseLab());
                                            } else if ("library_artists_search_desc".equalsIgnoreCase(amazonPlayItem1.getParseLab())) {
                                                searchResult.myMusicArtist = AMParseModel.getInstance().parseData(amazonPlayItem1.getCurrentSearchUrl(), amazonPlayItem1.getNowResult(),
                                                        amazonPlayItem1.getParseLab());
                                            } else if ("library_playlists_search_desc".equalsIgnoreCase(amazonPlayItem1.getParseLab())) {
                                                searchResult.myMusicPlaylist = AMParseModel.getInstance().parseData(amazonPlayItem1.getCurrentSearchUrl(), amazonPlayItem1.getNowResult(),
                                                        amazonPlayItem1.getParseLab());
                                            } else if ("library_tracks_search_desc".equalsIgnoreCase(amazonPlayItem1.getParseLab())) {
                                                searchResult.myMusicSong = AMParseModel.getInstance().parseData(amazonPlayItem1.getCurrentSearchUrl(), amazonPlayItem1.getNowResult(),
                                                        amazonPlayItem1.getParseLab());
                                            }

                                        }

                                    }
                                }
                            }
                        }
                    }
                    // Called without a null check, unlike the other branches. Any section not
                    // found stays at its default in searchResult.
                    lpAMSearchMusicByGenreCallback.onSuccess(searchResult);
                } else {
                    if (lpAMSearchMusicByGenreCallback != null) {
                        // An empty or null top-level list is reported as a failure with the
                        // message "empty".
                        lpAMSearchMusicByGenreCallback.onFail(new Exception("empty"));
                    }
                }
            }

            @Override
            public void onFail(Exception ex) {
                if (lpAMSearchMusicByGenreCallback != null) {
                    lpAMSearchMusicByGenreCallback.onFail(ex);
                }
            }
        });

    }

    //查询点赞状态
    public void getThumbStatus(final String url, final boolean retry, final LPAMResultCallback lpAMResultCallback) {
        // Reads the rating state at a URL. A 200 response is parsed with an empty label. A 401
        // refreshes the token and calls again with retry false. Any other failure calls again once
        // with retry true, and a failure on that call reaches the caller.
        LPLogUtil.d(TAG, "getThumbStatus url = " + url);
        // This is a substring test, so any string containing "http" anywhere passes. Strings that
        // fail never reach the network and are reported with the URL in the message.
        if (!TextUtils.isEmpty(url) && (url.contains("http") || url.contains("https"))) {
            AMHttpUtils.getInstance().getWithHeaders(url, new HttpRequestUtils.ResultCallback() {
                @Override
                public void onSuccess(Object object) {
                    if (object == null) {
                        // A null response reports at once, with no plain retry, and the callback
                        // is not null-checked on this path.
                        lpAMResultCallback.onFail(new Exception("response is null"));
                    } else {
                        OkHttpResponseItem okHttpResponseItem = (OkHttpResponseItem) object;
                        final String result = okHttpResponseItem.body;
                        LPLogUtil.d(TAG, "getThumbStatus = " + result);
                        int code = okHttpResponseItem.code;
                        if (code == 200) {
                            if (lpAMResultCallback != null) {
                                LPPlayMusicList lpPlayMusicList = AMParseModel.getInstance().parseData(okHttpResponseItem.url, result, "");
                                lpAMResultCallback.onSuccess(lpPlayMusicList);
                            }
                        } else if (code == HttpURLConnection.HTTP_UNAUTHORIZED) {
                            AMTokenManager.refreshToken(new LPAmazonMusicAccessTokenCallback() {
                                @Override
                                public void onSuccess(String getAccessTokenResult) {
                                    // The repeat passes false, so a failure after the refresh
                                    // still gets its one plain retry.
                                    getThumbStatus(url, false, lpAMResultCallback);
                                }

                                @Override
                                public void onError(Exception e) {
                                    // A failed refresh goes through the failure path below, so it
                                    // also uses the retry flag.
                                    onFailure(e);
                                }
                            });
                        } else {
                            onFailure(new Exception("code = " + code + " result = " + result));
                        }
                    }

                }

                @Override
                public void onFailure(Exception ex) {
                    LPLogUtil.d(TAG, "getThumbStatus error = " + ex.getMessage());
                    // True means this call is already the repeat, so the error goes to the caller
                    // instead of starting another attempt.
                    if (retry) {
                        if (lpAMResultCallback != null) {
                            lpAMResultCallback.onFail(ex);
                        }

                    } else {
                        getThumbStatus(url, true, lpAMResultCallback);
                    }
                }
            });
        } else {
            if (lpAMResultCallback != null) {
                lpAMResultCallback.onFail(new Exception("error url = " + url));
            }
        }
    }

    //发送点赞状态
    public synchronized void sendThumbStatus(final String url, final String thumb, final String playTime, final LPAMResultCallback lpAMResultCallback) {
        // Posts a rating for the track at a URL. A 200 response reports onSuccess(null). A 401
        // refreshes the token and sends again. Any other outcome reports onFail. The URL test is
        // the same substring check used by getThumbStatus.
        LPLogUtil.d(TAG, "sendThumbStatus url = " + url);
        if (!TextUtils.isEmpty(url) && (url.contains("http") || url.contains("https"))) {
            // Only one thumb request may be in flight. While mCurrentThumbUrl is set, further
            // calls return at once and their callback is never called. The guard is cleared on
            // 200, in onFailure (also reached for an empty response), and just before the resend
            // after a token refresh.
            if (!TextUtils.isEmpty(mCurrentThumbUrl)) {
                return;
            }
            mCurrentThumbUrl = url;

            // thumb and the wall-clock time are inserted as quoted strings, and playTime goes in
            // unquoted as a number. For example, thumb "x" and playTime "30" give
            // "thumbRating":"x","trackPosition": 30. Values are not escaped, so thumb must not
            // contain quotes and playTime must be numeric text for the body to be valid JSON.
            String activityBodyText = "{\"thumbRating\":\"%s\",\"trackPosition\": %s,\"wallClockTime\": \"%s\"}";
            String activityText = String.format(activityBodyText, thumb, "" + playTime, AMToolUtils.getNowTime());
            AMHttpUtils.getInstance().postWithHeaders(url, activityText, new HttpRequestUtils.ResultCallback() {
                @Override
                public void onSuccess(Object object) {
                    if (object == null) {
                        onFailure(new Exception("response is null"));
                    } else {
                        OkHttpResponseItem okHttpResponseItem = (OkHttpResponseItem) object;
                        final String result = okHttpResponseItem.body;
                        LPLogUtil.d(TAG, "sendThumbStatus = " + result);
                        int code = okHttpResponseItem.code;
                        if (code == 200) {
                            if (lpAMResultCallback != null) {
                                lpAMResultCallback.onSuccess(null);
                            }
                            // Cleared after the callback runs, so a rating sent from inside
                            // onSuccess is still dropped by the guard.
                            mCurrentThumbUrl = null;
                        } else if (code == HttpURLConnection.HTTP_UNAUTHORIZED) {
                            AMTokenManager.refreshToken(new LPAmazonMusicAccessTokenCallback() {
                                @Override
                                public void onSuccess(String getAccessTokenResult) {
                                    // Must be cleared before the resend, or the nested call would
                                    // see the guard still set and return without sending anything.
                                    mCurrentThumbUrl = null;
                                    sendThumbStatus(url, thumb, playTime, lpAMResultCallback);
                                }

                                @Override
                                public void onError(Exception e) {
                                    // A failed refresh reports onFail and clears the guard through
                                    // the failure path.
                                    onFailure(e);
                                }
                            });
                        } else {
                            onFailure(new Exception("code = " + code + " result = " + result));
                        }
                    }

                }

                @Override
                public void onFailure(Exception ex) {
                    LPLogUtil.d(TAG, "sendThumbStatus error = " + ex.getMessage());
                    if (lpAMResultCallback != null) {
                        lpAMResultCallback.onFail(ex);
                    }
                    // Clearing the guard here lets the next rating be sent after any error,
                    // including a null response or a failed refresh.
                    mCurrentThumbUrl = null;
                }
            });
        } else {
            if (lpAMResultCallback != null) {
                lpAMResultCallback.onFail(new Exception("error url = " + url));
            }
        }
    }

    /**
     * Counts as logged in whenever token info is stored, whatever its expiry.
     */
    public boolean checkAMLoginState() {
        if (AMTokenManager.getAMTokenInfo() != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Only token and user data are cleared. Cached browse responses stay until clearCacheData is
     * called.
     */
    public void logout() {
        AMTokenManager.clearAllData();
    }

    /**
     * Returns the raw switch. Use isOpenAtmos for the value with support checks applied.
     */
    public boolean getAtmosStatus() {
        return isOpenAtmos;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Returns the raw switch. Use isOpenHD for the value with the "HD" support check applied.
     */
    public boolean getHDStatus() {
        return isOpenHD;
    }

    public LPMediaSourceProtocol getProtocol() {
        return mlpMediaSourceProtocol;
    }

    /**
     * Returns the stored list itself, so changes made by the caller affect isSupportHD and
     * isSupportAtmos.
     */
    public List<String> getQualities() {
        return mQualities;
    }

    public boolean isHidePlayNext() {
        return isHidePlayNext;
    }

    public boolean isShowAddToQueue() {
        return isShowAddToQueue;
    }

    public void setHidePlayNext(boolean hidePlayNext) {
        isHidePlayNext = hidePlayNext;
    }

    public void setOpenAtmos(boolean openAtmos) {
        isOpenAtmos = openAtmos;
    }

    public void setOpenHD(boolean openHD) {
        isOpenHD = openHD;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list change the support checks
     * without another call.
     */
    public void setQualities(List<String> qualities) {
        this.mQualities = qualities;
    }

    public void setShowAddToQueue(boolean showAddToQueue) {
        isShowAddToQueue = showAddToQueue;
    }
}
