/*
 * Builds the Calm Radio endpoint URLs and sends GET and POST requests through the inherited
 * HttpRequestUtils helpers. The user-dependent URL builders read the current CalmRadioUserInfo
 * from CalmRadioTokenManager and return an empty string when there is none. getWithHeaders and
 * postWithHeaders turn an empty URL into an onFailure call instead of sending anything.
 * getRequestBody produces the multipart form that is posted, carrying the username and a token
 * derived from the stored access token. A single shared instance is created lazily by getInstance.
 */
package com.zentalia.lpmscalmradio.utils;

import android.text.TextUtils;

import com.zentalia.lpmdpkit.okhttp.HttpRequestUtils;
import com.zentalia.lpmdpkit.utils.LPMSUtil;
import com.zentalia.lpmscalmradio.CalmRadioTokenManager;
import com.zentalia.lpmscalmradio.LPMSCalmRadioManager;
import com.zentalia.lpmscalmradio.bean.CalmRadioUserInfo;

import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 描述：CalmRadio请求接口
 */
public class CalmRadioHttpUtils extends HttpRequestUtils {

    /**
     * Only the v2 endpoints use this base. Videos, check and favourites are given as full URLs.
     * The system property calmradio.base.url replaces it (the tests point it at this machine).
     */
    private final static String BASE_URL = System.getProperty("calmradio.base.url", "https://api.calmradio.com/v2/");
    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile CalmRadioHttpUtils mInstance;

    /**
     * Private, so getInstance is the only way to obtain the object.
     */
    private CalmRadioHttpUtils() {
    }

    public static CalmRadioHttpUtils getInstance() {
        if (mInstance == null) {
            synchronized (CalmRadioHttpUtils.class) {
                if (mInstance == null) {
                    mInstance = new CalmRadioHttpUtils();
                }
            }
        }
        return mInstance;
    }

    public String getBrowseUrl() {
        return BASE_URL + "metadata.json";
    }

    public String getChannelsUrl() {
        return BASE_URL + "channels.json";
    }

    /**
     * Both the username and the access token go into the query string. The result is "" when no
     * user is signed in.
     */
    public String getPlayedUrl() {
        CalmRadioUserInfo calmRadioUserInfo = CalmRadioTokenManager.getCalmRadioUserInfo();
        if (calmRadioUserInfo != null) {
            return BASE_URL + "last_channels?username=" + calmRadioUserInfo.getUserName() +
                    "&token=" + calmRadioUserInfo.getAccessToken();
        }
        return "";
    }

    /**
     * Favourites use a separate host and pass only the access token. The action parameter chooses
     * list, add or remove.
     */
    public String getFavoritesUrl() {
        CalmRadioUserInfo calmRadioUserInfo = CalmRadioTokenManager.getCalmRadioUserInfo();
        if (calmRadioUserInfo != null) {
            return "https://calmradio.com/player/favorites.php?login=auth1" +
                    "&token=" + calmRadioUserInfo.getAccessToken() +
                    "&action=list";
        }
        return "";
    }

    /**
     * The id is appended as given after action=add, so for id "7" the URL ends in
     * "&action=add&id=7".
     */
    public String addFavoritesUrl(String id) {
        CalmRadioUserInfo calmRadioUserInfo = CalmRadioTokenManager.getCalmRadioUserInfo();
        if (calmRadioUserInfo != null) {
            return "https://calmradio.com/player/favorites.php?login=auth1" +
                    "&token=" + calmRadioUserInfo.getAccessToken() +
                    "&action=add&id=" + id;
        }
        return "";
    }

    public String removeFavoritesUrl(String id) {
        CalmRadioUserInfo calmRadioUserInfo = CalmRadioTokenManager.getCalmRadioUserInfo();
        if (calmRadioUserInfo != null) {
            return "https://calmradio.com/player/favorites.php?login=auth1" +
                    "&token=" + calmRadioUserInfo.getAccessToken() +
                    "&action=remove&id=" + id;
        }
        return "";
    }

    public String getVideosUrl() {
        return "https://api.calmradio.com/v1/videos/background-videos-master-march-2020.json";
    }

    public String getCheckUrl() {
        return "https://api.calmradio.com/v2/check";
    }

    /**
     * Without user info, both form parts are sent as empty strings. Otherwise the token field
     * holds LPMSUtil.uuidDecrypt of the access token with the given uuid, not the raw access
     * token.
     */
    public RequestBody getRequestBody(CalmRadioUserInfo calmRadioUserInfo, String uuid){
        String name = "";
        String token = "";
        if (calmRadioUserInfo != null){
            name = calmRadioUserInfo.getUserName();
            String access_token = calmRadioUserInfo.getAccessToken();
            token = LPMSUtil.uuidDecrypt(uuid, access_token, LPMSCalmRadioManager.getInstance().getContext());
        }
        return new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("username",name)
                .addFormDataPart("token", token)
                .build();
    }

    public void getWithHeaders(String url, final ResultCallback callback){
        // TextUtils.isEmpty covers both null and "", so the empty string returned by the URL
        // builders ends here with a failure callback.
        if (TextUtils.isEmpty(url)){
            if (callback != null){
                callback.onFailure(new Exception("url is null"));
            }
            return;
        }
        getRequest(url, callback);
    }

    public void postWithHeaders(String url, RequestBody requestBody, final ResultCallback callback){
        if (TextUtils.isEmpty(url)){
            if (callback != null){
                callback.onFailure(new Exception("url is null"));
            }
            return;
        }
        Request request = buildPostRequest(url, requestBody);
        postRequest(request, callback);
    }

    public void deleteWithHeaders(String url, final ResultCallback callback){

    }

    /**
     * Attaches the body as a POST. No extra headers are set on this builder.
     */
    private Request buildPostRequest(String url, RequestBody body){
        return  new Request
                .Builder()
                .url(url)
                .post(body)
                .build();
    }
}
