/*
 * Connects the Amazon Music account flow to the playback device. It sends encrypted Amazon tokens
 * to a device in an HTTP GET, clears the local login state on logout, and turns Prime messages
 * into dialogs or screens. sendTokenToDevice fetches the user profile, builds a token string and
 * passes it to primeLogin, which builds the URL with setLoginUrl. showPrimeMsg and showErrorMsg
 * parse JSON into beans and show a dialog through PrimeRequestAction. The confirm option then
 * opens a purchase screen or link, or calls rePlay, which posts to the service and then tells the
 * device to play. Several paths read the shared ZentaliaApplication.me.CurrentDevice, so they act
 * on whichever device is current when they run.
 */
package com.galsaza.action.prime;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.zentalia.amazonmusic_library.bean.AMTokenBean;
import com.zentalia.linkplayamazonmusicsdk.model.ErrorReportData;
import com.zentalia.amazonmusic_library.bean.UserProFileBean;
import com.zentalia.amazonmusic_library.model.OnGetCheckListener;
import com.zentalia.amazonmusic_library.model.OnGetDataListener;
import com.zentalia.amazonmusic_library.presenter.account.AMAccessTokenPresenter;
import com.zentalia.amazonmusic_library.utils.AMConfig;
import com.zentalia.amazonmusic_library.utils.ToolUtils;
import com.zentalia.amazonmusic_library.view.account.AMVipBuy;
import com.zentalia.amazonmusic_library.view.adapter.NodeItemAdapter;
import com.zentalia.linkplayamazonmusicsdk.LPMSAmazonMusicManager;
import com.zentalia.lpmdpkit.utils.GsonCore;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.action.prime.bean.PrimeEventBean;
import com.galsaza.action.prime.bean.PrimeOtherDeviceBean;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.utils.okhttp.HttpRequestUtils;
import com.galsaza.utils.okhttp.IOkHttpRequestCallback;
import com.galsaza.utils.okhttp.OkHttpResponseItem;
import com.galsaza.utils.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class PrimePlayHelper {
    /**
     * Set to true by deviceLogout; nothing in this class reads it or sets it back to false.
     */
    public static boolean isDeviceLogout;

    public PrimePlayHelper() {
    }

    /**
     * Sends the login URL as a GET through the request helper picked for this device, and passes
     * its outcome straight to the result callback.
     */
    public static void primeLogin(DeviceItem deviceItem, String tokeninfo, IOkHttpRequestCallback result) {
        HttpRequestUtils requestUtils = HttpRequestUtils.getRequestUtils(deviceItem);
        String url = setLoginUrl(deviceItem, tokeninfo);
        // the url carries the tokens, so only the prefix is logged
        Log.d("PrimePlayHelper","url="+HttpRequestUtils.getRequestPrefix(deviceItem)+"setPrimeToken:***");
        requestUtils.get(url, result);
    }

    /**
     * Appends tokeninfo unchanged after the device prefix and the setPrimeToken: command, so
     * callers must escape it first; sendTokenToDevice does this for plus signs. For example,
     * tokeninfo "username=a:token=b" gives the prefix followed by
     * "setPrimeToken:username=a:token=b".
     */
    public static String setLoginUrl(DeviceItem deviceItem, String tokeninfo) {
        String baseurl = HttpRequestUtils.getRequestPrefix(deviceItem);
        return baseurl + "setPrimeToken:" + tokeninfo;
    }

    public void showDialog(FragmentActivity activity, String title, String msg, String cancel_txt, String option_txt, int explicit, OnGetCheckListener onGetCheckListener) {
    }


    public void showCloseExplicit() {
    }

    /**
     * Starts the service-side logout first, then wipes local state and shows the login screen. If
     * any local step throws, the later steps are skipped, including the jump to login, and the
     * exception is only printed.
     */
    public static void onLogout(FragmentActivity ctx,int framid) {
        PrimeRequestAction.getUserLogout("Prime", null);

        try{
            ToolUtils.ClearListCacheData();
            ToolUtils.SaveTokenInfo2Local(ctx,null);
            ToolUtils.saveLoginUserName(ctx,"");
            ToolUtils.saveLoginUserEmail(ctx,"");

            // Runs last, after the cached lists, token, name and email have been cleared.
            ToolUtils.gotoLogin(ctx);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Returns the current instant in UTC as year-month-day, a literal T, hour:minute:second and a
     * literal Z, with no milliseconds. A new formatter is built on each call, so no
     * SimpleDateFormat instance is shared between threads. Locale.ENGLISH keeps the digits ASCII
     * whatever the device locale is.
     */
    public static String getNowTime() {
        //时间格式化的格式
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH);
        // Without this the device's own time zone would be used, while the pattern still ends in
        // Z.
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        //sdf.format(new Date())是获取当前的时间,将其格式为定义好的sdf这种格式
        return sdf.format(new Date(System.currentTimeMillis()));
    }

    /**
     * Removes every PRIMEMUSIC marker and then dispatches on the remaining text. Text containing
     * BuyAccount opens the purchase screen, text containing otherDevice offers to move playback,
     * and anything else is ignored. s must not be null, because replace is called on it before any
     * try block.
     */
    public static void showPrimeMsg(FragmentActivity fragmentActivity, String s) {

        Log.d("Prime",fragmentActivity+"   fragmentActivity");
        String primejson = s.replace("PRIMEMUSIC", "");
        Log.d("Prime",primejson+"   222");
        if(primejson.contains("BuyAccount"))
        {
            //注册
            PrimeEventBean primbean = null;
            try {
                 // Any missing piece ends the method silently. options needs at least two entries:
                 // get(1) on a one-item list throws, the catch below only prints it, and no screen
                 // opens.
                 primbean = GsonCore.fromJson(primejson, PrimeEventBean.class);
                if(primbean==null)
                {
                    return;
                }else if(primbean.getResult() == null){
                    return;
                }
                PrimeEventBean.ResultBean.ErrorReport0Bean err_rep_0 = primbean.getResult().getError_report_0();
                if(err_rep_0 == null)
                {
                    return;
                }else if(err_rep_0.getOptions().get(0) == null){
                    return;
                }else if(err_rep_0.getOptions().get(1) == null){
                    return;
                }
                // Only the first option's uri is used; it is passed to the AMVipBuy screen under
                // the buyUrl extra.
                String shopUri = err_rep_0.getOptions().get(0).getUri();
                Intent intent = new Intent(fragmentActivity, AMVipBuy.class);
                intent.putExtra("buyUrl", shopUri);
                fragmentActivity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }else if(primejson.contains("otherDevice")){
            //点其他设备播放命令
            try {
                PrimeOtherDeviceBean primbean2 = GsonCore.fromJson(primejson, PrimeOtherDeviceBean.class);
                if(primbean2 == null)
                {
                    return;
                }
                else if(primbean2.getResult() == null){
                    return;
                }
                if(primbean2.getResult().getGeneralErrorReports() == null){
                    return;
                }
                // The report sits two levels deep, under generalErrorReports inside
                // generalErrorReports.
                PrimeOtherDeviceBean.ResultBean.GeneralErrorReportsBeanX.GeneralErrorReportsBean
                        errorReport0Bean = primbean2.getResult().getGeneralErrorReports().getGeneralErrorReports();
                if(errorReport0Bean == null)
                {
                    return;
                }

                // JSON start event for a user-chosen track at position 0; %s receives the UTC
                // timestamp from getNowTime.
                String rebody = "{\"event\": \"start\", \"isDirectedPlay\": true, \"reason\": \"userSelectTrack\", \"trackPosition\": 0, \"wallClockTime\": \"%s\"}";

                // The timestamp is fixed when the message is handled, not when the user taps the
                // option, so a late tap still sends the earlier time.
                String resultbodys = String.format(rebody, getNowTime());
                if(errorReport0Bean.getOptions() == null)
                {
                    return;
                }else if(errorReport0Bean.getOptions().get(0) == null){
                    return;
                }else if(errorReport0Bean.getOptions().get(1) == null){
                    return;
                }

                // Option 1's label goes on the cancel side and option 0's on the confirm side;
                // cancel does nothing.
                PrimeRequestAction.showmessageDialog(fragmentActivity, errorReport0Bean.getBrief(), errorReport0Bean.getExplanation(), errorReport0Bean.getOptions().get(1).getLabel(), errorReport0Bean.getOptions().get(0).getLabel(), new PrimeRequestAction.OnPrimeMessagClickListener() {
                    @Override
                    public void onCancle() {


                    }
                    @Override
                    public void onOption() {

                        try {
                            if(primbean2.getRequestURL() == null)
                            {
                                return;
                            }

                            // The target is requestURL followed directly by option 0's uri, with
                            // no separator added; base "A" plus uri "B" gives "AB". If either part
                            // is null, nothing is sent.
                            String url = primbean2.getRequestURL();
                            if(errorReport0Bean.getOptions().get(0).getUri() == null){
                                return;
                            }
                            url += errorReport0Bean.getOptions().get(0).getUri();
                            rePlay(fragmentActivity,url, resultbodys);


                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts the start event body to url with a Bearer header built from the Amazon Music account
     * token. A missing account throws here and is only printed. Only a non-null response triggers
     * the follow-up request that hands playback to the current device.
     */
    private static void rePlay(FragmentActivity fragmentActivity, String url, String resultbodys) {
        try {
            HttpRequestUtils  requestUtils = OkHttpUtils.getInstance();
            List<HttpRequestUtils.Param> list = new ArrayList();
            String token = LPMSAmazonMusicManager.getInstance().getAMAccount().getToken();
            Log.d("Prime"," otherDevice  Authorization set");
            list.add(new HttpRequestUtils.Param("Authorization", "Bearer "+token));

            requestUtils.post(url, new HttpRequestUtils.ResultCallback() {
                @Override
                public void onSuccess(Object responseItem) {
                    OkHttpResponseItem responseI = (OkHttpResponseItem) responseItem;
                    if(responseI == null)
                    {
                        return;
                    }

                    String result = responseI.body;
                    // The follow-up targets ZentaliaApplication.me.CurrentDevice as it is when the
                    // response arrives, and makeDlnaPlay runs only if this second request
                    // succeeds.
                    PrimeRequestAction.setSendMoreDeviceUrl(ZentaliaApplication.me.CurrentDevice, new IOkHttpRequestCallback() {
                        @Override
                        public void onSuccess(Object o) {
                            super.onSuccess(o);
                            Log.d("Prime"," setSendMoreDeviceUrl  result="+"发送成功");
                            ZentaliaApplication.me.GetCurrentServerProvider().makeDlnaPlay();
                        }

                        @Override
                        public void onFailure(Exception e) {
                            super.onFailure(e);
                            Log.d("Prime"," setSendMoreDeviceUrl  result="+"发送失败");
                        }
                    });
                    // Logged after the follow-up request has been started; the response body is
                    // only logged, never parsed.
                    Log.d("Prime"," otherDevice  result="+result);

                }

                @Override
                public void onFailure(Exception e) {
                    Log.d("Prime"," otherDevice  e="+e);
                }
            }, list,resultbodys);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the explicit setting to the current device and stores it locally on success.
     */
    public static void setExplicitCommand(Context ctx, int explicit, NodeItemAdapter adapter) {

        // On success the list is refreshed when an adapter was passed, and the value is then
        // stored locally. On failure the stored value stays as it was.
        PrimeRequestAction.setMusicExplicit(ZentaliaApplication.me.CurrentDevice, explicit, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(Object o) {
                Log.d("Prime"," setExplicit=设置成功  explicit="+explicit);

                if(adapter!=null)
                {
                    adapter.notifyDataSetChanged();
                }
                ToolUtils.setLocalExplicit(ctx,explicit);
            }

            @Override
            public void onFailure(Exception e) {

                Log.d("Prime"," otherDevice=设置失败  e="+e.getMessage());
            }
        });
    }

    public static void indexBack(FragmentActivity fragmentActivity) {
        // Hands back to the SDK helper on the application object, which opens its menu for this
        // activity.
        ZentaliaApplication.me.mSDKHelper.openMenu(fragmentActivity,true);
    }

    /**
     * The device expects both tokens encrypted with the first 16 characters of its uuid. A null
     * device, or a uuid that is null or shorter than 16, fails the callback without any network
     * call. The profile lookup only decides the username: the profile's user_id on success, a
     * random name on error. In both cases primeLogin sends the same token string, and its result
     * goes to callback unchanged.
     */
    public static void sendTokenToDevice(FragmentActivity fragmentActivity, AMTokenBean lpmsAmazonMusicTokenBean, IOkHttpRequestCallback callback) {
        AMAccessTokenPresenter amAccessTokenPresenter = new AMAccessTokenPresenter();
        String access_token = lpmsAmazonMusicTokenBean.getAccess_token();
        String refresh_token = lpmsAmazonMusicTokenBean.getRefresh_token();

        DeviceItem deviceItem = ZentaliaApplication.me.CurrentDevice;
        if(deviceItem != null){
            String uuid = deviceItem.devStatus.uuid;
            if(uuid!=null && uuid.length() >= 16)
            {
                // For example, a 32-character uuid is cut to its first 16 characters, and both
                // tokens are encrypted with that same key.
                uuid = uuid.substring(0,16);
                final String secrect_token = ToolUtils.encrypt(access_token,uuid,fragmentActivity);
                final String secrect_refresh_token = ToolUtils.encrypt(refresh_token,uuid,fragmentActivity);

                // The profile lookup uses the plain access token, not the encrypted one.
                amAccessTokenPresenter.getUserProfile(access_token, new OnGetDataListener() {
                    @Override
                    public void onSuccess(Object object) {

                        // The value saved as user name and sent as username is the profile's
                        // user_id; the value saved as email is the profile's email.
                        UserProFileBean amUserProFileBean = new Gson().fromJson(object.toString(),UserProFileBean.class);
                        String email = amUserProFileBean.getUser_id();
                        String username = amUserProFileBean.getEmail();
                        ToolUtils.saveLoginUserName(fragmentActivity,email);
                        ToolUtils.saveLoginUserEmail(fragmentActivity,username);
                        // Colon-separated pairs, for example
                        // username=u:token=t:refreshToken=r:expires_in=3600.
                        String values = "username="+email+":"+"token="+secrect_token+":refreshToken="+secrect_refresh_token+":"+"expires_in="+lpmsAmazonMusicTokenBean.getExpires_in();
                        Log.d("PrimePlayHelper","gotoLogin deviceItem="+deviceItem);
                        // Each + becomes %2B so it is not read as a space when the URL is decoded;
                        // other characters are left as they are.
                        String tokeninfo = values.replace("+", "%2B");
                        primeLogin(deviceItem, tokeninfo, new IOkHttpRequestCallback() {
                            @Override
                            public void onSuccess(Object o) {
                                callback.onSuccess(o);
                            }

                            @Override
                            public void onFailure(Exception e) {
                                callback.onFailure(e);
                            }
                        });
                    }

                    @Override
                    public void onError(Exception e) {

                        // Math.random() returns a value in [0,1), so randomValue runs from 1 to
                        // 65535; 255, for example, gives amazon_musicff. Only the name is saved on
                        // this path, and the stored email is left unchanged.
                        int randomValue = (int)(Math.random() * 65535 + 1);
                        String name = "amazon_music"+Integer.toHexString(randomValue);
                        ToolUtils.saveLoginUserName(fragmentActivity,name);

                        String values = "username="+name+":"+"token="+secrect_token+":refreshToken="+secrect_refresh_token+":"+"expires_in="+lpmsAmazonMusicTokenBean.getExpires_in();
                        Log.d("PrimePlayHelper","gotoLogin deviceItem="+deviceItem);
                        String tokeninfo = values.replace("+", "%2B");
                        primeLogin(deviceItem, tokeninfo, new IOkHttpRequestCallback() {
                            @Override
                            public void onSuccess(Object o) {
                                callback.onSuccess(o);
                            }

                            @Override
                            public void onFailure(Exception e) {
                                callback.onFailure(e);
                            }
                        });
                    }
                });

            }else{
                callback.onFailure(new Exception("获取uuid失败"));
            }
        }
        else{
            callback.onFailure(new Exception("无法获取当前设备"));
        }
    }


    /**
     * Null or empty text is ignored. A report with no options becomes a centered toast of its
     * explanation. Otherwise a dialog is shown, and its confirm option opens option 0's uri
     * through ACTION_VIEW. An empty options list throws at get(0); that exception, like every
     * parse failure, is caught and logged.
     */
    public static void showErrorMsg(FragmentActivity fragmentActivity, String s) {

        LogsUtil.i("showErrorReports","s="+s);
        if(s!=null && !s.equals(""))
        {
            try {
                ErrorReportData errorReportData = GsonCore.fromJson(s,ErrorReportData.class);
                LogsUtil.i("showErrorReports","errorReportData="+errorReportData);

                if(errorReportData == null)
                {
                    return;
                }
                LogsUtil.i("showErrorReports","getOptions="+errorReportData.getOptions());
                if(errorReportData.getOptions() == null)
                {
                    ZentaliaApplication.me.toastMessage(fragmentActivity, true, errorReportData.getExplanation(), Gravity.CENTER);
                    return;
                }

                LogsUtil.i("showErrorReports","getOptions0="+errorReportData.getOptions().get(0));
                if(errorReportData.getOptions().get(0) == null)
                {
                    return;
                }

                // Stays null when there is only one option or option 1 is null, and the dialog
                // then receives null for that label.
                String leftText = null;
                if(errorReportData.getOptions().size() > 1)
                {
                    if(errorReportData.getOptions().get(1) == null) {

                    } else {
                        leftText = errorReportData.getOptions().get(1).getLabel();
                    }
                }
                String explanation = errorReportData.getExplanation();
                if(!TextUtils.isEmpty(explanation)){
                    // Turns the HTML entity for a slash back into /, so a&#x2F;b becomes a/b. The
                    // pattern contains no regex metacharacters, so replaceAll matches it
                    // literally.
                    explanation = explanation.replaceAll("&#x2F;","/");
                }
                PrimeRequestAction.showmessageDialog(fragmentActivity, errorReportData.getBrief(), explanation, leftText, errorReportData.getOptions().get(0).getLabel(), new PrimeRequestAction.OnPrimeMessagClickListener() {
                    @Override
                    public void onCancle() {

                    }
                    @Override
                    public void onOption() {

                        try {
                            if(errorReportData.getOptions().get(0).getUri() == null)
                            {
                                return;
                            }
                            // The subscription listener is notified before the link opens, and
                            // only when option 0 has a uri.
                            if (AMConfig.mOnPrimeMusicListener != null){
                                AMConfig.mOnPrimeMusicListener.amazonMusicSubscription();
                            }
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            Uri content_url = Uri.parse(errorReportData.getOptions().get(0).getUri()+"");
                            intent.setData(content_url);
                            fragmentActivity.startActivity(intent);
                        } catch (Exception e) {
                            LogsUtil.i("showErrorReports","e="+e);
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
                LogsUtil.i("showErrorReports","e="+e);
                e.printStackTrace();
            }
        }

    }


    /**
     * Only raises isDeviceLogout; it sends no request and clears no stored data.
     */
    public static void deviceLogout() {
        isDeviceLogout = true;
    }
}
