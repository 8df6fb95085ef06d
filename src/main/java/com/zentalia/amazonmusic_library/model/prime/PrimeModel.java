/*
 * Fetches Prime music browse pages, search results and track playback data over Retrofit, and
 * refreshes the stored OAuth token. getPrimeNodeData first checks a URL-keyed cache whose entries
 * carry a save time in epoch seconds and a max-age taken from the Cache-Control header, and goes
 * to the network only when no fresh entry exists. Browse and search results reach a listener: 200
 * yields the body text, 409 yields a purchase prompt or a server message, and other codes or
 * transport failures yield an error. Playback lookups resolve to a NodeInfo or null, and token
 * refresh writes the new token, or null on failure, to local storage before notifying.
 */
package com.zentalia.amazonmusic_library.model.prime;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.zentalia.amazonmusic_library.R;
import com.zentalia.amazonmusic_library.bean.AMTokenBean;
import com.zentalia.amazonmusic_library.bean.NodeInfo;
import com.zentalia.linkplayamazonmusicsdk.model.PrimeMusicCacheItem;
import com.zentalia.amazonmusic_library.bean.TrackDefintionInfo;
import com.zentalia.amazonmusic_library.bean.TrackInstances;
import com.zentalia.amazonmusic_library.model.BaseModel;
import com.zentalia.amazonmusic_library.model.OnGetDataListener;
import com.zentalia.amazonmusic_library.model.OnGetPlayDataListener;
import com.zentalia.amazonmusic_library.model.OnGetResultListener;
import com.zentalia.amazonmusic_library.model.account.AMTokenModel;
import com.zentalia.amazonmusic_library.model.prime.IModel.IPrimeModel;
import com.zentalia.amazonmusic_library.utils.Constants;
import com.zentalia.lpmdpkit.utils.GsonCore;
import com.zentalia.linkplayamazonmusicsdk.utils.PrimeMusicCacheHelper;
import com.zentalia.amazonmusic_library.utils.RetrofitServiceManager;
import com.zentalia.amazonmusic_library.utils.ToolUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Response;

public class PrimeModel extends BaseModel {

    private Context mContext;
    /**
     * Overwritten with a new service proxy at the start of getPrimeNodeData and
     * getNodeDataBySearch; getPrimePlayData builds its own local proxy instead.
     */
    private IPrimeModel iPrimeModel;
    /**
     * Created once per PrimeModel in the constructor; only getPrimeNodeData reads or writes it, so
     * search and playback requests are never cached.
     */
    private PrimeMusicCacheHelper primeMusicCacheHelper;
    public PrimeModel(Context context) {
        super(context);
        this.mContext=context;
        primeMusicCacheHelper=new PrimeMusicCacheHelper();
    }

    /**
     * Delivers the page at currenturl to the listener, from the cache while the stored max-age has
     * not elapsed, otherwise from the network; a 200 response that has a max-age directive is
     * cached before it is delivered.
     */
    public void getPrimeNodeData(final String currenturl, final OnGetResultListener onGetDataListener){
        iPrimeModel = RetrofitServiceManager.getInstance(mContext).create(IPrimeModel.class);
        if(primeMusicCacheHelper.hasHistoryItem(currenturl)){
            try{
                PrimeMusicCacheItem cacheItem =primeMusicCacheHelper.searchCacheItem(currenturl);
                if (cacheItem!=null) {
                    // Both times are in seconds: an entry saved at 1000 with max-age "300" is
                    // served for a read at 1299 (299 < 300), but at 1300 it is stale and the
                    // request goes out. Spaces are removed from the cache time so a value like "
                    // 300" still parses.
                    long savetime = Long.parseLong(cacheItem.getSaveTime());
                    long nowtime = System.currentTimeMillis() / 1000;
                    long cachetime = Long.parseLong(cacheItem.getCacheTime().replace(" ", ""));
                    if (nowtime - savetime < cachetime) {
                        onGetDataListener.onSuccess(cacheItem.getLoaddata());
                        return;
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        observe(iPrimeModel.getPrimeNodeData(currenturl)).subscribe(new DisposableObserver<Response<ResponseBody>>() {
            @Override
            public void onNext(Response<ResponseBody> response) {
                int code=response.code();
                Log.d("getPrimeBaseData","code="+code);
                if(code==200){
                    try {
                        String Cache_Control=response.headers().get("Cache-Control");
                        // The body is read once into result, which then serves as both the cached
                        // payload and the value passed to the listener.
                        String result=response.body().string();
                        // Responses without a max-age directive are delivered but never cached.
                        if(Cache_Control!=null&&Cache_Control.contains("max-age")){
                            PrimeMusicCacheItem cacheItem =new PrimeMusicCacheItem();
                            long timestamp = System.currentTimeMillis() / 1000;
                            String nowseconds = "" + timestamp;
                            cacheItem.setSaveTime(nowseconds);
                            cacheItem.setLoadurl(""+currenturl);
                            cacheItem.setLoaddata(""+result);
                            // Takes the max-age value up to the next ",", so "max-age=300, public"
                            // stores "300".
                            // This value must parse as a long on read, or the entry is never
                            // served.
                            String maxAge=Cache_Control.substring(Cache_Control.indexOf("max-age"));
                            maxAge=maxAge.substring(maxAge.indexOf("=")+1);
                            if(maxAge.contains(",")) maxAge=maxAge.substring(0,maxAge.indexOf(","));
                            cacheItem.setCacheTime(""+maxAge);
                            primeMusicCacheHelper.addCacheItem(cacheItem);
                        }
                        Log.d("getPrimeBaseDataCACHE","cache="+Cache_Control);
                        onGetDataListener.onSuccess(result);

                    } catch (IOException e) {
                        // A failure while reading the body is reported with code 500, not the 200
                        // that was received.
                        onGetDataListener.onError(new Exception(getResString(R.string
                                .primemusic_primemusic_Unexpected_error)), 500);
                        e.printStackTrace();
                    }
                }else if(code==409){
                    try {
                        String result=response.errorBody().string();
                        Log.d("getPrimeBaseData","result="+result);
                        // A 409 whose error body mentions upsell_banner means the content must be
                        // bought; the raw body is passed to onNeedBuy.
                        if(result.contains("upsell_banner")){
                            //需要购买
                            onGetDataListener.onNeedBuy(result);
                        }else{
                            JSONObject jsonObject=new JSONObject(result);
                            // Otherwise "result", with "#" removed, is the key of the message in
                            // generalErrorReports: for result "#E1" the text of
                            // generalErrorReports.E1 is passed to onShowMsg.
                            String result_code=jsonObject.getString("result").replace("#","");
                            String generalErrorReports=jsonObject.getJSONObject("generalErrorReports").getString(result_code);
                            onGetDataListener.onShowMsg(generalErrorReports);
                            Log.d("getPrimeBaseData","errorcontent="+generalErrorReports);
                        }
                        Log.d("getPrimeBaseData","result="+result);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.d("getPrimeBaseData","e="+e);
                        onGetDataListener.onError(new Exception(getResString(R.string
                                .primemusic_primemusic_Unexpected_error)), code);
                    }
                }else{

                    try {
                        // The error body is read only for logging; the listener gets the generic
                        // message together with the real status code.
                        Log.d("getPrimeBaseData","response.body()="+response.errorBody().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    onGetDataListener.onError(new Exception(getResString(R.string
                            .primemusic_primemusic_Unexpected_error)), code);
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Transport failures have no HTTP status, so they are reported with code 500.
                onGetDataListener.onError(new Exception(e), 500);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Resolves the playable URL of a node; the request path is the node's current URL with its
     * playable suffix appended. Every failure (non-200 status, body read error, transport error)
     * arrives as onSuccess(null), so the listener must treat null as failure.
     */
    public void getPrimePlayData(NodeInfo nodeInfo, final OnGetPlayDataListener onGetPlayDataListener) {
        IPrimeModel iPrimeModel = RetrofitServiceManager.getInstance(mContext).create(IPrimeModel.class);
        String path_url=nodeInfo.getCurrentUrl()+nodeInfo.getPlayableself();
        observe(iPrimeModel.getPrimeNodeData(path_url)).subscribe(new DisposableObserver<Response<ResponseBody>>() {
            @Override
            public void onNext(Response<ResponseBody> response) {
                int code=response.code();
                Log.d("getPrimeBaseData","code="+code);
                if(code==200){
                    try {
                        String result=response.body().string();
                        onGetPlayDataListener.onSuccess(getPlayData(result));
                    } catch (IOException e) {
                        onGetPlayDataListener.onSuccess(null);
                        e.printStackTrace();
                    }
                }else{

                    onGetPlayDataListener.onSuccess(null);
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                onGetPlayDataListener.onSuccess(null);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Follows two "#"-prefixed references through the JSON: "result" names an entry in
     * trackInstances, and that entry's trackDefinition names an entry in trackDefinitions, whose
     * audio part supplies expiry and stream URI. For result "#t1" it reads trackInstances.t1, and
     * if that holds trackDefinition "#d1" it reads trackDefinitions.d1.
     */
    private NodeInfo getPlayData(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            String result_code = "";
            if (!jsonObject.isNull("result")) {
                result_code = jsonObject.getString("result").replace("#", "");
            }
            // With no result reference there is nothing to resolve, so null is returned.
            if (!TextUtils.isEmpty(result_code)) {
                JSONObject trackDefinitions=jsonObject.isNull("trackDefinitions") ? null:jsonObject.getJSONObject("trackDefinitions");
                JSONObject trackInstances=jsonObject.isNull("trackInstances") ? null:jsonObject.getJSONObject("trackInstances");
                if(trackInstances!=null&&!trackInstances.isNull(result_code)) {
                    TrackInstances trackInstancesInfo = GsonCore.fromJson(trackInstances.getJSONObject(result_code).toString(), TrackInstances.class);
                    if (trackInstancesInfo != null) {
                        NodeInfo info_a = new NodeInfo();
                        info_a.setPlaybackEventCollector(trackInstancesInfo.playbackEventCollector);
                        // A missing trackDefinitions object or entry throws here, and the catch
                        // below turns that into a null result.
                        TrackDefintionInfo trackdefinition = GsonCore.fromJson(trackDefinitions.getJSONObject(trackInstancesInfo.trackDefinition.replace("#", "")).toString(), TrackDefintionInfo.class);
                        if (trackdefinition != null) {
                            // A definition without audio yields null even though a NodeInfo was
                            // already started.
                            if (trackdefinition.getAudio() != null) {
                                info_a.setExpires(trackdefinition.getAudio().getExpires());
                                info_a.setPlayUrl(trackdefinition.getAudio().getUri());
                                return info_a;
                            }

                        }
                    }
                }

            }
        }catch (Exception e){
            // Any JSON or mapping exception is logged and becomes null, which getPrimePlayData
            // hands to the listener unchanged.
            e.printStackTrace();
        }
        return null;
    }

    /*
   * 通过关键字搜索 查询结果
   * */
    public void getNodeDataBySearch(String searchUrl, final OnGetResultListener onGetDataListener) {
        // Same status handling as getPrimeNodeData but with no caching, and every 409 goes to
        // onNeedBuy without checking the body for upsell_banner.
        iPrimeModel = RetrofitServiceManager.getInstance(mContext).create(IPrimeModel.class);
        observe(iPrimeModel.getDataBySearch(searchUrl)).subscribe(new DisposableObserver<Response<ResponseBody>>() {
            @Override
            public void onNext(Response<ResponseBody> response) {
                int code=response.code();
                Log.d("getNodeDataBySearch","code="+code);
                if(code==200){
                    try {
                        String result=response.body().string();
                        onGetDataListener.onSuccess(result);
                    } catch (IOException e) {
                        onGetDataListener.onError(new Exception(getResString(R.string
                                .primemusic_primemusic_Unexpected_error)), 500);
                        e.printStackTrace();
                    }
                }else if(code==409){
                    Log.d("getPrimeBaseData","response.body()="+response.errorBody());
                    String result= null;
                    try {
                        result = response.errorBody().string();
                        Log.d("getPrimeBaseData","result="+result);
                        onGetDataListener.onNeedBuy(result);
                    } catch (Exception e) {
                        e.printStackTrace();
                        onGetDataListener.onError(new Exception(getResString(R.string.primemusic_primemusic_Unexpected_error)), code);
                    }


                }else{
                    onGetDataListener.onError(new Exception(getResString(R.string
                            .primemusic_primemusic_Unexpected_error)), code);
                }

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                onGetDataListener.onError(new Exception(e), 500);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /*刷新Token*/
    public void refreshToken(final OnGetDataListener onGetDataListener) {
        // These two entries are passed with the token endpoint URL to RetrofitServiceManager to
        // build the token service; the request fields themselves come from params below.
        Map<String,String> map=new HashMap<>();
        map.put("Host", "api.amazon.com");
        map.put("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
        AMTokenModel amTokenModel= RetrofitServiceManager.getInstance(map,"https://api.amazon.com/auth/o2/token/").create(AMTokenModel.class);
        AMTokenBean amTokenBean= ToolUtils.ReadTokenInfoFromLocal(mContext);
        Log.d("REFRESH_TOKEN", "amTokenBean=" + amTokenBean);
        // With no stored token there is no refresh token to send, so storage is cleared and the
        // listener gets an error without any request being made.
        if(amTokenBean==null){
            ToolUtils.SaveTokenInfo2Local(mContext,null);
            onGetDataListener.onError(new Exception("刷新失败了"));
            return;
        }
        String refresh_token=amTokenBean.getRefresh_token();
        String client_id= Constants.AMAZON_MUSIC_CLIENT_ID;
        String client_secret=Constants.AMAZON_MUSIC_SECRET;
        Map<String, String> params = new HashMap<>();
        // OAuth 2.0 refresh-token grant: the stored refresh token plus the app's client id and
        // secret, sent as form fields by refreshAmazonToken.
        params.put("grant_type", "refresh_token");
        params.put("refresh_token", refresh_token);
        params.put("client_id",client_id);
        params.put("client_secret",client_secret);
        Log.d("REFRESH_TOKEN","client_id="+client_id);
        // Threading is set here directly rather than through observe: the request runs on the IO
        // scheduler and the callbacks run on the Android main thread.
        amTokenModel.refreshAmazonToken(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<AMTokenBean>() {
            @Override
            public void onNext(AMTokenBean amTokenBean) {
                //保存更新信息
                ToolUtils.SaveTokenInfo2Local(mContext,amTokenBean);
                onGetDataListener.onSuccess(amTokenBean);
            }
            @Override
            public void onError(Throwable e) {
                Log.d("REFRESH_TOKEN","" +e);
                // Any refresh failure, including an HTTP error status, clears the stored token
                // before the error is reported.
                ToolUtils.SaveTokenInfo2Local(mContext,null);
                onGetDataListener.onError(new Exception("刷新失败了"));
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
