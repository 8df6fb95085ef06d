/*
 * Implements the music library's callbacks on the app side, turning library events into device
 * commands and UI actions. Playing and setting an alarm share one flow: while
 * PrimePlayHelper.isDeviceLogout is set, the stored token is first sent to the device and the same
 * method is re-entered on success, or the login page opens on failure. Otherwise a SourceItemBase
 * describing the queue is built from the NodeInfo and either pushed to the device or wrapped into
 * an alarm context. Other callbacks log the device in and report timing, confirm logout and
 * explicit-content changes through message dialogs, parse purchase prompts, and toggle the
 * progress dialog.
 */
package com.galsaza.action.prime;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.zentalia.amazonmusic_library.bean.AMTokenBean;
import com.zentalia.amazonmusic_library.bean.NodeInfo;
import com.zentalia.amazonmusic_library.bean.PrimeNeedBuyInfo;
import com.zentalia.amazonmusic_library.model.OnGetCheckListener;
import com.zentalia.amazonmusic_library.utils.ApiConfig;
import com.zentalia.amazonmusic_library.utils.Constants;
import com.galsaza.view.pagesmsccontent.FragTabUtils;
import com.zentalia.amazonmusic_library.utils.NodeType;
import com.zentalia.amazonmusic_library.utils.OnPrimeMusicListener;
import com.zentalia.amazonmusic_library.utils.ToolUtils;
import com.zentalia.amazonmusic_library.view.account.AMVipBuy;
import com.zentalia.amazonmusic_library.view.adapter.NodeItemAdapter;
import com.zentalia.amazonmusic_library.view.index.PrimeIndex;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.AlarmInstance;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.presenter.autotrack.AutoTrackKit;
import com.galsaza.service.MusicPushHelper;
import com.galsaza.utils.GsonUtil;
import com.galsaza.utils.okhttp.IOkHttpRequestCallback;
import com.galsaza.utils.okhttp.OkHttpResponseItem;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class PrimeListenerImpl implements OnPrimeMusicListener {
    /**
     * Activity from the most recent gotoPlay call; the other callbacks use the activity passed to
     * them instead.
     */
    FragmentActivity fragmentActivity;

    public PrimeListenerImpl() {
    }


    /**
     * nextPlayInfo 可为空；playtype 为 1 时队列循环模式设为 2，为 0 时设为 0
     */
    @Override
    public void gotoPlay(final FragmentActivity fragmentActivity, final NodeInfo nodeInfo, final NodeInfo nextPlayInfo, final int playtype, final int currentpage, String totlepage, final int pos, final String playlistName) {

        this.fragmentActivity = fragmentActivity;
        // The flag is cleared in both outcomes before anything else, so the re-entered gotoPlay
        // takes the else branch rather than sending the token again.
        if (PrimePlayHelper.isDeviceLogout) {
            AMTokenBean tokenBean = ToolUtils.ReadTokenInfoFromLocal(fragmentActivity);
            // With no stored token there is nothing to send, so the play request is dropped with
            // no message.
            if (tokenBean == null) {
                return;
            }

            PrimePlayHelper.sendTokenToDevice(fragmentActivity, tokenBean, new IOkHttpRequestCallback() {
                @Override
                public void onSuccess(Object response) {
                    PrimePlayHelper.isDeviceLogout = false;
                    gotoPlay(fragmentActivity, nodeInfo, nextPlayInfo, playtype, currentpage, totlepage, pos, playlistName);
                }

                @Override
                public void onFailure(Exception e) {
                    //重新打开授权页面
                    PrimePlayHelper.isDeviceLogout = false;
                    ToolUtils.gotoLogin(fragmentActivity);
                }
            });

        } else {

            final SourceItemBase baseItem = new SourceItemBase();

            // A playlist named exactly "Songs" becomes "Songsother"; any other name is used as is.
            // playlistName must be non-null here.
            if (playlistName.equals("Songs")) {

                baseItem.Name = playlistName + "other";
            }else{
                baseItem.Name = playlistName;
            }
            baseItem.Source = "Prime";


            Log.d("PrimePlayHelper", " amPlay self=" + nodeInfo.getPlayableself());
            Log.d("PrimePlayHelper", " keywords=" + nodeInfo.getKeyWords());
            String playuri = nodeInfo.getPlayableself();

            // param comes from the playable URI and is only spliced into SearchUrl by the final
            // else branch below.
            String param = ToolUtils.GetUrlByDesc(playuri);
            // Search nodes get PressType "0" for catalog and "1" for library. If the current URL
            // lacks the type filter, keywords, the type and count=50 are all appended; if it has
            // the type but no keywords, only keywords are appended; otherwise the URL is used
            // unchanged.
            if (nodeInfo.getNodeType() == NodeType.catalog_tracks_search) {
                baseItem.PressType = "0";
                if (!nodeInfo.getCurrentUrl().contains("&type=catalog_track")) {

                    baseItem.SearchUrl = ApiConfig.BASE_URL + nodeInfo.getCurrentUrl() + Constants.KEYWORDS + "&type=catalog_track&count=50";
                } else if (!nodeInfo.getCurrentUrl().contains("keywords")) {
                    baseItem.SearchUrl = ApiConfig.BASE_URL + nodeInfo.getCurrentUrl() + Constants.KEYWORDS;
                } else {

                    baseItem.SearchUrl = ApiConfig.BASE_URL + nodeInfo.getCurrentUrl();
                }

            } else if (nodeInfo.getNodeType() == NodeType.library_tracks_search) {
                baseItem.PressType = "1";
                if (!nodeInfo.getCurrentUrl().contains("type=library_track")) {
                    baseItem.SearchUrl = ApiConfig.BASE_URL + nodeInfo.getCurrentUrl() + Constants.KEYWORDS + "&type=library_track&count=50";
                } else if (!nodeInfo.getCurrentUrl().contains("keywords")) {

                    baseItem.SearchUrl = ApiConfig.BASE_URL + nodeInfo.getCurrentUrl() + Constants.KEYWORDS;
                } else {

                    baseItem.SearchUrl = ApiConfig.BASE_URL + nodeInfo.getCurrentUrl();
                }


            } else if (nodeInfo.getNodeType() == NodeType.tracks_see_more || nodeInfo.getNodeType()==NodeType.SongList || nodeInfo.getNodeType() == NodeType.stations_seemore) {
                baseItem.SearchUrl = ApiConfig.BASE_URL + nodeInfo.getCurrentUrl();
            } else {
                // Other nodes get param inserted just before the first '?' when there is one, else
                // appended. For example, current URL "/x?a=1" with param "P" gives BASE_URL +
                // "/xP?a=1".
                if (nodeInfo.getCurrentUrl().contains("?")) {

                    StringBuffer stringBuffer = new StringBuffer(ApiConfig.BASE_URL + nodeInfo.getCurrentUrl());
                    int position = stringBuffer.indexOf("?");
                    stringBuffer.insert(position, param);
                    baseItem.SearchUrl = new String(stringBuffer);
                } else {

                    baseItem.SearchUrl = ApiConfig.BASE_URL + nodeInfo.getCurrentUrl()+param;
                }


            }

            Log.d("PrimePlayHelper", " amPlay SearchUrl=" + baseItem.SearchUrl);
            Log.d("PrimePlayHelper", " currentpage=" + currentpage);
            //确定第几首
            int num = pos % 100 + 1;
            Log.d("PrimePlayHelper", " pos=" + num);
            baseItem.isRadio = false;
            baseItem.SrcParent = "";
            baseItem.CurrentPage = currentpage;
            try {
                // A null or non-numeric total page count falls back to 1.
                baseItem.TotalPages = Integer.parseInt(totlepage);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                baseItem.TotalPages = 1;
            }
            baseItem.Source = "Prime";
            baseItem.sourceVersion = "1.0";
            baseItem.userID = ToolUtils.getLoginUserName(fragmentActivity);
            baseItem.isLogin = 1;


            // The queue sent to the device is the chosen node, followed by nextPlayInfo only when
            // it is non-null.
            List<NodeInfo> playlist = new ArrayList<>();
            playlist.add(nodeInfo);
            if (nextPlayInfo != null) {
                playlist.add(nextPlayInfo);
            }
            MusicPushHelper.playPrimeMusic(baseItem, num, playlist, nodeInfo.isStation());

            // The sliding player panel is shown only when the SDK helper exists; playback is
            // pushed either way.
            if (ZentaliaApplication.me.mSDKHelper != null) {
                ZentaliaApplication.me.mSDKHelper.showSlidingUpPanel(fragmentActivity, true);
            }


            Log.d("PrimePlayHelper", " playtype=" + playtype);
            Log.d("PrimePlayHelper", "  baseItem.Name=" + baseItem.Name);
            // Any playtype other than 0 or 1 leaves the device's loop mode as it was.
            if (playtype == 1) {
                ZentaliaApplication.me.GetCurrentServerProvider().makeDlnaSetQueueLoopMode(2);
            } else if (playtype == 0) {
                ZentaliaApplication.me.GetCurrentServerProvider().makeDlnaSetQueueLoopMode(0);
            }
        }


    }

    /**
     * Builds the same SourceItemBase as gotoPlay but saves it as an alarm source instead of
     * playing it, with the same logout and token retry first.
     */
    @Override
    public void setAlarm(final FragmentActivity fragmentActivity, final NodeInfo nodeInfo, final int currentPage, final String totalPage, final int pos, final String playlistName) {

        if (PrimePlayHelper.isDeviceLogout) {
            AMTokenBean tokenBean = ToolUtils.ReadTokenInfoFromLocal(fragmentActivity);
            if (tokenBean == null) {
                return;
            }

            PrimePlayHelper.sendTokenToDevice(fragmentActivity, tokenBean, new IOkHttpRequestCallback() {
                @Override
                public void onSuccess(Object response) {
                    PrimePlayHelper.isDeviceLogout = false;
                    setAlarm(fragmentActivity, nodeInfo, currentPage, totalPage, pos, playlistName);
                }

                @Override
                public void onFailure(Exception e) {
                    //重新打开授权页面
                    PrimePlayHelper.isDeviceLogout = false;
                    ToolUtils.gotoLogin(fragmentActivity);
                }
            });

        } else {

            final SourceItemBase baseItem = new SourceItemBase();

            if (playlistName.equals("Songs")) {

                baseItem.Name = playlistName + "other";
            }else{
                baseItem.Name = playlistName;
            }

            // Unlike gotoPlay, the name also carries the track title, e.g. "Songsother-Title".
            baseItem.Name = baseItem.Name + "-" + nodeInfo.getTitle();
            baseItem.Source = "Prime";
            String playuri = nodeInfo.getPlayableself();
            String param = ToolUtils.GetUrlByDesc(playuri);
            if (nodeInfo.getNodeType() == NodeType.catalog_tracks_search) {
                baseItem.PressType = "0";
                if (!nodeInfo.getCurrentUrl().contains("&type=catalog_track")) {

                    baseItem.SearchUrl = ApiConfig.BASE_URL + nodeInfo.getCurrentUrl() + Constants.KEYWORDS + "&type=catalog_track&count=50";
                } else if (!nodeInfo.getCurrentUrl().contains("keywords")) {
                    baseItem.SearchUrl = ApiConfig.BASE_URL + nodeInfo.getCurrentUrl() + Constants.KEYWORDS;
                } else {

                    baseItem.SearchUrl = ApiConfig.BASE_URL + nodeInfo.getCurrentUrl();
                }

            } else if (nodeInfo.getNodeType() == NodeType.library_tracks_search) {
                baseItem.PressType = "1";
                if (!nodeInfo.getCurrentUrl().contains("type=library_track")) {

                    baseItem.SearchUrl = ApiConfig.BASE_URL + nodeInfo.getCurrentUrl() + Constants.KEYWORDS + "&type=library_track&count=50";
                } else if (!nodeInfo.getCurrentUrl().contains("keywords")) {

                    baseItem.SearchUrl = ApiConfig.BASE_URL + nodeInfo.getCurrentUrl() +Constants.KEYWORDS;
                } else {

                    baseItem.SearchUrl = ApiConfig.BASE_URL + nodeInfo.getCurrentUrl();
                }

            } else if (nodeInfo.getNodeType() == NodeType.tracks_see_more || nodeInfo.getNodeType()== NodeType.SongList || nodeInfo.getNodeType() == NodeType.stations_seemore) {

                baseItem.SearchUrl = ApiConfig.BASE_URL + nodeInfo.getCurrentUrl();
            } else {
                if (nodeInfo.getCurrentUrl().contains("?")) {

                    StringBuffer stringBuffer = new StringBuffer(ApiConfig.BASE_URL + nodeInfo.getCurrentUrl());
                    int position = stringBuffer.indexOf("?");
                    stringBuffer.insert(position, param);
                    baseItem.SearchUrl = new String(stringBuffer);
                } else {

                    baseItem.SearchUrl = ApiConfig.BASE_URL + nodeInfo.getCurrentUrl()+param;
                }
            }

            baseItem.isRadio = false;
            baseItem.SrcParent = "";
            baseItem.CurrentPage = currentPage;
            try {
                baseItem.TotalPages = Integer.parseInt(totalPage);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                baseItem.TotalPages = 1;
            }
            baseItem.Source = "Prime";
            baseItem.sourceVersion = "1.0";
            // Uses the login email here, where gotoPlay uses the login user name.
            baseItem.userID = ToolUtils.getLoginUserEmail(fragmentActivity);
            baseItem.isLogin = 1;
            // The start track is stored as a string in the same 1-based, modulo-100 form gotoPlay
            // computes; pos 5 gives "6".
            baseItem.LastPlayIndex = String.valueOf(pos % 100 + 1);

            // The alarm wraps the source with a single empty AlbumInfo.
            AlarmInstance alarmInstance = new AlarmInstance(baseItem, Collections.singletonList(new AlbumInfo()));

            AlarmContextItem myAlarmContextItem = new AlarmContextItem("Prime", alarmInstance);
            myAlarmContextItem.setName(baseItem.Name);
            // The item is delivered only when the host activity is the alarm music picker; from
            // any other activity it is built and then dropped.
            if (fragmentActivity instanceof AlarmMusicSelectActivity) {
                ((AlarmMusicSelectActivity) fragmentActivity).setAlarContextItem(myAlarmContextItem);
            }

        }


    }


    @Override
    public void gotoDeviceLogin(FragmentActivity activity, int framid, String tokeninfo, final String uuid) {

        final FragmentActivity fragmentActivity = activity;
        final int framId = framid;
        Log.d("PrimePlayHelper", "gotoLogin result=" + "000");
        final DeviceItem deviceItem = ZentaliaApplication.me.CurrentDevice;
        Log.d("PrimePlayHelper", "gotoLogin deviceItem=" + deviceItem);
        // Without a current device there is nothing to log in, so no request and no tracking event
        // follow.
        if (deviceItem == null) {
            return;
        }

        Log.d("PrimePlayHelper", "gotoLogin tokeninfo=" + tokeninfo);
        // A literal '+' in the token is percent-encoded as %2B, since an unencoded '+' in a query
        // string is read as a space.
        String t = tokeninfo.replace("+", "%2B");
        tokeninfo = t;
        Log.d("PrimePlayHelper", "gotoLogin tokeninfo trim=" + tokeninfo);

        // Start time used to report how long the login took, on both success and failure.
        final long startTime = System.currentTimeMillis();
        PrimePlayHelper.primeLogin(deviceItem, tokeninfo, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(Object response) {
                OkHttpResponseItem responseItem = (OkHttpResponseItem) response;
                // A null response ends the flow with no page change and no tracking event.
                if (responseItem == null) {

                    return;
                }
                Log.d("PrimePlayHelper", "gotoLogin onSuccess: " + responseItem.body);

                PrimeIndex index = new PrimeIndex();

                index.setFramid(framId);
                index.setDeviceuuid(uuid);
                // On success the library home page replaces whatever is in the given container,
                // bound to the container id and device uuid.
                FragTabUtils.replaceFrag(fragmentActivity, framId, index, false);
                long currentTime = System.currentTimeMillis();
                long delayTime = currentTime - startTime;
                // Success is tracked with status "0", the elapsed milliseconds and an empty error
                // code.
                AutoTrackKit.geInstance().userLogin("Prime", "0", delayTime, "");

            }

            @Override
            public void onFailure(Exception e) {
                Log.d("PrimePlayHelper", "gotoLogin result  e=" + e);
                // The error code defaults to "500". When the message contains "#errorCode",
                // non-empty text before the first marker becomes the code, so "401#errorCode bad
                // token" reports "401".
                String errorCode = "500";
                if (e != null && !TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("#errorCode")) {
                    String[] code = e.getMessage().split("#errorCode");
                    if (!TextUtils.isEmpty(code[0])) {
                        errorCode = code[0];
                    }
                }
                //埋点数据
                long currentTime = System.currentTimeMillis();
                long delayTime = currentTime - startTime;
                AutoTrackKit.geInstance().userLogin("Prime", "-1", delayTime, errorCode);
            }
        });


    }

    @Override
    public void gotoLogout(final FragmentActivity activity, final int framid) {
        // Logout runs only after the user confirms in the dialog; cancel does nothing.
        PrimeRequestAction.showmessageDialog(activity, SkinResourcesUtils.getString("primemusic_logout"), SkinResourcesUtils.getString("primemusic_Are_you_sure_you_want_to_quit_"), SkinResourcesUtils.getString("primemusic_Cancel"), SkinResourcesUtils.getString("primemusic_logout"), new PrimeRequestAction.OnPrimeMessagClickListener() {
            @Override
            public void onOption() {
                PrimePlayHelper.onLogout(activity, framid);
            }

            @Override
            public void onCancle() {
            }
        });

    }


    @Override
    public void setExplicit(Context context, int explicit) {
        PrimePlayHelper.setExplicitCommand(context, explicit, null);

    }

    @Override
    public void showCloseExplicit(FragmentActivity context, NodeItemAdapter adapter) {
        // Shows a notice that explicit songs are blocked, with null as the cancel label and empty
        // handlers for both buttons.
        PrimeRequestAction.showmessageDialog(context, SkinResourcesUtils.getString("primemusic_Explicit_Songs"), SkinResourcesUtils.getString("primemusic_Songs_with_explicit_language_are_blocked_on_this_device_"), null, SkinResourcesUtils.getString("primemusic_OK"), new PrimeRequestAction.OnPrimeMessagClickListener() {
            @Override
            public void onCancle() {

            }

            @Override
            public void onOption() {

            }
        });

    }

    @Override
    public void indexBack(FragmentActivity fragmentActivity) {
        PrimePlayHelper.indexBack(fragmentActivity);
    }

    @Override
    public void amazonMusicRegistration() {

    }

    @Override
    public void amazonMusicSubscription() {

    }

    /**
     * On confirm the explicit setting is sent to the device before the caller's listener is told;
     * onGetCheckListener must be non-null, since both buttons call it.
     */
    @Override
    public void showDialog(FragmentActivity activity, String title, String msg, String cancletxt, String optiontxt, final int explicit, final OnGetCheckListener onGetCheckListener) {
        final FragmentActivity fragmentActivity = activity;

        PrimeRequestAction.showmessageDialog(activity, title, msg, cancletxt, optiontxt, new PrimeRequestAction.OnPrimeMessagClickListener() {
            @Override
            public void onCancle() {
                onGetCheckListener.onCancle();
            }

            @Override
            public void onOption() {
                PrimePlayHelper.setExplicitCommand(fragmentActivity, explicit, null);
                onGetCheckListener.onOption();
            }
        });

    }

    @Override
    public void GotoBuy(FragmentActivity fragmentActivity, String obj) {
        // Text without '{' is shown as a plain toast; anything else is parsed as purchase-prompt
        // JSON, and a parse result of null ends here.
        if (!obj.contains("{")) {

            ZentaliaApplication.me.toastMessage(fragmentActivity, true, obj);
        } else {
            PrimeNeedBuyInfo primeEventBean = GsonUtil.parseJsonToBean(obj, PrimeNeedBuyInfo.class);
            Log.d("Primebuy", "primeEventBean=" + primeEventBean);
            if (primeEventBean == null) {
                return;
            }
            PrimeNeedBuyInfo.GeneralErrorReportsBean generalErrorReports = primeEventBean.getGeneralErrorReports();
            Log.d("Primebuy", "generalErrorReports=" + generalErrorReports);
            if (generalErrorReports == null) {

                return;
            }
            // The report is taken from the first of _obj0, the upsell banner and the error report
            // that is non-null; if all are null nothing is shown.
            PrimeNeedBuyInfo.GeneralErrorReportsBean.Obj0Bean errorReport0Bean = generalErrorReports.get_obj0();
            Log.d("Primebuy", "errorReport0Bean=" + errorReport0Bean);
            if (errorReport0Bean == null) {
                errorReport0Bean = generalErrorReports.getUpsell_banner();
            }
            if (errorReport0Bean == null) {

                errorReport0Bean = generalErrorReports.getError_report();
            }
            if (errorReport0Bean == null) {

                return;
            }
            // With no options, only the explanation is toasted, and only when it is present.
            if (errorReport0Bean.getOptions() == null || errorReport0Bean.getOptions().size() < 1) {

                if (errorReport0Bean.getExplanation() != null) {

                    ZentaliaApplication.me.toastMessage(fragmentActivity, true, errorReport0Bean.getExplanation());
                }
                return;
            }


            if (errorReport0Bean.getOptions().size() > 1) {

                String canceltxt = errorReport0Bean.getOptions().get(1).getLabel();
                String buytxt = errorReport0Bean.getOptions().get(0).getLabel();

            }


            // The first option's URI is opened in AMVipBuy, then the current fragment is popped
            // off the back stack.
            String buyUrl = errorReport0Bean.getOptions().get(0).getUri();
            Intent intent = new Intent(fragmentActivity, AMVipBuy.class);
            intent.putExtra("buyUrl", buyUrl);
            fragmentActivity.startActivity(intent);
            fragmentActivity.getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void showLoading(FragmentActivity fragmentActivity) {
        // Both loading methods ignore a null activity and toggle the same app-wide progress dialog
        // on or off.
        if (fragmentActivity != null) {
            ZentaliaApplication.me.showProgDlg(fragmentActivity, true, null);
        }
    }

    @Override
    public void hideLoading(FragmentActivity fragmentActivity) {
        if (fragmentActivity != null) {
            ZentaliaApplication.me.showProgDlg(fragmentActivity, false, null);
        }
    }

    @Override
    public void hideMiniBar(boolean ishide) {


    }

    @Override
    public void showErrorReports(FragmentActivity fragmentActivity, String errormsg) {
        // Error text display is delegated entirely to PrimePlayHelper.
        PrimePlayHelper.showErrorMsg(fragmentActivity, errormsg);
    }


}
