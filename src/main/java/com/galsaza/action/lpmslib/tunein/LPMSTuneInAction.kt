/*
 * Connects the app's speaker layer to a TuneIn SDK. Account data and tokens are fetched from a
 * speaker over DLNA or HTTP, decrypted with the device uuid and stored in the SDK's token manager.
 * The first TuneInPlayItem of a list is turned into a SourceItemBase, which is then used to start
 * playback, to build queue XML or to set alarm content. Most methods send their requests to the
 * alarm device when LPMSConfig.isAlarmMode is set and to the current device otherwise. getUserInfo
 * supplies the client config that later token use relies on. Logout goes through a confirmation
 * dialog and a one-second guard flag.
 */
package com.galsaza.action.lpmslib.tunein

import android.app.Activity
import android.text.TextUtils
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.g00fy2.versioncompare.Version
import com.zentalia.app.LPMSConfig
import com.zentalia.callback.LPMSDeviceLoginCallback
import com.zentalia.linkplaytuneinsdk.LPMSTuneInManager
import com.zentalia.linkplaytuneinsdk.auth.LPTuneInTokenManager
import com.zentalia.linkplaytuneinsdk.bean.LPTuneInUserInfo
import com.zentalia.linkplaytuneinsdk.bean.TuneInGenreSearchResult
import com.zentalia.linkplaytuneinsdk.bean.TuneInPlayItem
import com.zentalia.linkplaytuneinsdk.callback.LPTuneInSearchByGenreCallback
import com.zentalia.linkplaytuneinsdk.utils.LocationUtils
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.callback.DeviceGetUserInfoCallback
import com.zentalia.lpmdpkit.utils.GsonCore
import com.zentalia.lpmdpkit.utils.LPLogUtil
import com.zentalia.lpmdpkit.utils.LPMSUtil
import com.zentalia.lpmstuneinui.page.FragTuneInIndex
import com.zentalia.utils.LPMSCommonUtils
import com.zalsabex.SkinResourcesUtils
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.action.lpmslib.LPMSBaseAction
import com.galsaza.action.lpmslib.bean.BaseUserInfoBean
import com.galsaza.action.lpmslib.callback.DeviceLogoutCallback
import com.galsaza.action.lpmslib.tunein.callback.GenreWithKeywordsCallback
import com.galsaza.action.prime.PrimeRequestAction
import com.galsaza.action.tuneIn.TuneInRequestAction
import com.galsaza.app.ZentaliaApplication
import com.galsaza.model.AlbumInfo
import com.galsaza.model.DeviceItem
import com.galsaza.model.alarm.AlarmContextItem
import com.galsaza.presenter.autotrack.AutoTrackKit
import com.galsaza.service.DlnaServiceProviderPool
import com.galsaza.service.MusicPushHelper
import com.galsaza.service.dlna.IDlnaQueryListener
import com.galsaza.utils.PlayQueueXmlCreator
import com.galsaza.utils.okhttp.HttpRequestUtils
import com.galsaza.utils.okhttp.IOkHttpRequestCallback
import com.galsaza.utils.okhttp.OkHttpResponseItem
import com.galsaza.view.alarm.AlarmMusicSelectActivity
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase

object LPMSTuneInAction {

    /**
     * Set by onLogout and cleared again one second later on the UI thread. While it is set,
     * further onLogout calls return at once, so two quick logout events reset the state only once.
     */
    private var isUserLogout = false

    /**
     * Asks the given device's DLNA helper for its "newTuneIn" user info, then configures the SDK
     * and saves any tokens. onSuccess("") is reported whenever the DLNA query succeeds, even if
     * "Result" is missing or does not parse.
     */
    fun getUserInfo(deviceItem: DeviceItem?, callback: DeviceGetUserInfoCallback?) {
        LPMSTuneInManager.getInstance().setOpenWithChrome(true)
        val mDlnaService = DlnaServiceProviderPool.me().getDlanHelper(deviceItem?.uuid)
        // A null device or an unknown uuid leaves no provider. The callback then fails before the
        // location is sent or the serial is changed.
        mDlnaService ?: let {
            callback?.onFailed(Exception("null service provider"))
            return
        }
        // Reports the location of the alarm or current device, not of the deviceItem passed in.
        sendLocation()

        // When the device has no status uuid, the serial falls back to a string built from the
        // current time in milliseconds, so it differs on every call.
        LPMSTuneInManager.getInstance().currentSerial = deviceItem?.devStatus?.uuid?:"zentalia${System.currentTimeMillis()}TuneIn"
        mDlnaService.makeDlnaGetUserInfo("newTuneIn", object : IDlnaQueryListener {
            override fun onSuccess(datamap: MutableMap<*, *>?) {
                // Clears stored tokens before parsing. If the reply carries no token, the user
                // ends up logged out instead of keeping the previous session.
                LPTuneInTokenManager.clearAllData()
                datamap?.apply {
                    this["Result"]?.let { resultObj ->
                        val result: String = resultObj.toString()
                        LogsUtil.d("LPMSTuneInUI", "getUserInfo: result = $result")
                        val baseUserInfoBean = GsonCore.fromJson(result, BaseUserInfoBean::class.java)
                        baseUserInfoBean?.let {
                            // Only the secret is decrypted with the device uuid; clientId and
                            // redirectUrl are passed on unchanged.
                            LPMSTuneInManager.getInstance().setConfig(it.clientId, LPMSUtil.uuidDecrypt(deviceItem?.devStatus?.uuid, it.secret, LPMSConfig.sContext), it.redirectUrl)
                            // Tokens are saved only when the bean has a non-empty token; otherwise
                            // the store stays empty after the clear above.
                            if (!TextUtils.isEmpty(it.token)) {
                                saveDecryptUserInfo(deviceItem?.devStatus?.uuid, it.username, it.token, it.refresh_token, it.expires_in)
                            }
                        }
                    }
                }
                callback?.onSuccess("")
            }

            override fun onFailure(e: Throwable?) {
                LogsUtil.d("LPMSTuneInUI", "getUserInfo  onFailure: ${e?.localizedMessage}")
                callback?.onFailed(Exception(e?.localizedMessage))
            }

        })
    }

    /**
     * Decrypts the access and refresh tokens with the device uuid and stores them together with
     * the username and expiry, which are kept exactly as given.
     */
    fun saveDecryptUserInfo(uuid: String?, name: String?, accessToken: String?, refreshToken: String?, expiresIn: Long) {
        LPTuneInTokenManager.saveUserInfo(LPTuneInUserInfo().apply {
            username = name
            access_token = LPMSUtil.uuidDecrypt(uuid, accessToken, LPMSConfig.sContext)
            refresh_token = LPMSUtil.uuidDecrypt(uuid, refreshToken, LPMSConfig.sContext)
            expires = expiresIn
        })
    }

    /**
     * Sends the phone's latitude and longitude to the speaker as a colon-separated command; the
     * outcome is only logged.
     */
    private fun sendLocation() {
        val deviceItem = if (LPMSConfig.isAlarmMode) ZentaliaApplication.me.deviceItem else ZentaliaApplication.me.CurrentDevice
        val latitude = LocationUtils.getInstance().latitude
        val longitude = LocationUtils.getInstance().longitude
        // Skips the request only when both values are empty. If just one is missing, the request
        // is still sent with that value empty or null in the URL.
        if (latitude.isNullOrEmpty() && longitude.isNullOrEmpty()) {
            LogsUtil.i("LPMSTuneInUI", "获取经纬度失败")
            return
        }
        val url = "${HttpRequestUtils.getRequestPrefix(deviceItem)}setTuneinLocation:latitude=$latitude:longitude=$longitude:serial=${deviceItem?.devStatus?.uuid}"  //如：setTuneinLocation:latitude=50.0:longitude=50.0:serial=111111
        if (TextUtils.isEmpty(url)) return
        HttpRequestUtils.getRequestUtils(deviceItem).get(url, object : IOkHttpRequestCallback() {
            override fun onSuccess(response: Any?) {
                Log.d("LPMSTuneInUI", "sendLocation result  e=${GsonCore.toJson(response)}")
            }

            override fun onFailure(e: Exception?) {
                LogsUtil.d("LPMSTuneInUI", "sendLocation result  e=$e")
            }
        })
    }


    /**
     * Sends the SDK's device-login command for the chosen device's uuid and reports the login
     * result and its duration to AutoTrackKit.
     */
    fun deviceLogin(callback: LPMSDeviceLoginCallback?) {
        val deviceItem = if (LPMSConfig.isAlarmMode) ZentaliaApplication.me.deviceItem else ZentaliaApplication.me.CurrentDevice

        HttpRequestUtils.getRequestUtils(deviceItem)
            .get("${HttpRequestUtils.getRequestPrefix(deviceItem)}${LPMSTuneInManager.getInstance().getTuneInLoginDeviceInfo(deviceItem.devStatus?.uuid)}", object : IOkHttpRequestCallback() {
                // Captured when the callback object is created, just before the request is issued,
                // so the reported time covers the whole round trip.
                val requestTime = System.currentTimeMillis()
                override fun onSuccess(response: Any?) {
                    LPLogUtil.d("LPMSTuneInUI", "deviceLogin : ${GsonCore.toJson(response)}")
                    // Success is reported as "OK" without looking at the response body.
                    callback?.onSuccess("OK", "")
                    AutoTrackKit.geInstance().userLogin("TuneIn", "0", System.currentTimeMillis() - requestTime, "")
                }

                override fun onFailure(e: Exception?) {
                    LogsUtil.d("LPMSTuneInUI", "amazonMusicDeviceLogin result  e=$e")
                    callback?.onError(e)
                    // 增加登陆失败的上报
                    val errorCode = if (!TextUtils.isEmpty(e?.message)) {
                        e?.message?.let {
                            if (it.contains("#errorCode")) {
                                it.split("#errorCode").firstOrNull().let { item -> if (TextUtils.isEmpty(item)) "500" else item }
                            } else "500"
                        } ?: "500"
                    } else "500"
                    AutoTrackKit.geInstance().userLogin("TuneIn", "-1", System.currentTimeMillis() - requestTime, errorCode)
                }
            })
    }


    /**
     * Reads the token from the device and stores it decrypted. It counts as success only when the
     * response is an OkHttpResponseItem whose body parses to a bean with a non-empty token.
     */
    fun deviceRefreshToken(callback: LPMSDeviceLoginCallback?) {
        val deviceItem = if (LPMSConfig.isAlarmMode) ZentaliaApplication.me.deviceItem else ZentaliaApplication.me.CurrentDevice
        TuneInRequestAction.getTokenFromDevice(deviceItem, object : IOkHttpRequestCallback() {
            override fun onSuccess(response: Any?) {
                var failed = true
                if (response is OkHttpResponseItem) {
                    LogsUtil.d("LPMSTuneInUI", "getTokenFromDevice code=${response.body}")
                    val baseUserInfoBean = GsonCore.fromJson(response.body, BaseUserInfoBean::class.java)
                    if (baseUserInfoBean != null) {
                        if (!TextUtils.isEmpty(baseUserInfoBean.token)) {
                            failed = false
                            saveDecryptUserInfo(deviceItem?.devStatus?.uuid, baseUserInfoBean.username, baseUserInfoBean.token, baseUserInfoBean.refresh_token, baseUserInfoBean.expires_in)
                            callback?.onSuccess("", "")
                        }
                    }
                }
                // Every other outcome goes through onFailure, so the stored tokens are cleared and
                // the caller gets an exception with an empty message.
                if (failed) onFailure(Exception(""))
            }

            override fun onFailure(e: Exception?) {
                LPTuneInTokenManager.clearAllData()
                LogsUtil.d("LPMSTuneInUI", "getTokenFromDevice获取token失败 e=$e")
                callback?.onError(e)
            }
        })
    }


    /**
     * Starts playback of the list's first item, and only when that item is a TuneInPlayItem; all
     * other items are ignored.
     */
    fun play(activity: Activity?, musicList: LPPlayMusicList?) {
        musicList?.list?.firstOrNull()?.apply {
            if (this is TuneInPlayItem) {
                val sourceItemBase = SourceItemBase().apply {
                    // A random name is used when the track has no name.
                    Name = if (TextUtils.isEmpty(trackName)) LPMSUtil.getRandom() else trackName
                    Source = "newTuneIn"
                    SearchUrl = trackUrl
                    // isLogin is 1 only when the list's account holds a non-empty token.
                    isLogin = if (TextUtils.isEmpty(musicList?.account?.token)) 0 else 1
                    PicUrl = trackImage
                    userID = musicList?.account?.userId?:""
                    sourceVersion = "1.0"
                }
                // The second argument is true when the item has no trackId.
                MusicPushHelper.playTuneIn(sourceItemBase, TextUtils.isEmpty(trackId))
                // The sliding panel and TuneIn play view are shown only when an SDK helper exists.
                if (ZentaliaApplication.me.mSDKHelper != null) {
                    ZentaliaApplication.me.mSDKHelper.showSlidingUpPanel(activity as FragmentActivity?, true)
                    ZentaliaApplication.me.mSDKHelper.showTuneInPlayView(activity as FragmentActivity?)
                }
            }
        }
    }


    /**
     * Searches the SDK by genre keywords and turns the first episode into queue XML, with the
     * keywords as its name.
     */
    fun searchByGenreWithIndex(keywords: String, callback: GenreWithKeywordsCallback?) {
        LPMSTuneInManager.getInstance().searchByGenre(keywords, object : LPTuneInSearchByGenreCallback {
            override fun onSuccess(result: TuneInGenreSearchResult?) {
                result?.episode?.list?.firstOrNull()?.apply {
                    val key = keywords
                    if (this is TuneInPlayItem) {
                        val sourceItemBase = SourceItemBase().apply {
                            Name = key
                            Source = "newTuneIn"
                            SearchUrl = trackUrl
                            isLogin = if (TextUtils.isEmpty(result.episode.account?.token)) 0 else 1
                            PicUrl = trackImage
                            userID = result.episode.account?.userId?:""
                            sourceVersion = "1.0"
                        }
                        callback?.onSuccess(PlayQueueXmlCreator.createXml4TuneIn(sourceItemBase))
                        return
                    }
                }
                // Reached when the result or episode list is empty or the first item is not a
                // TuneInPlayItem; the return after a successful callback skips it.
                onFail(Exception("Search error"))
            }

            override fun onFail(e: Exception?) {
                callback?.onError(e)
            }
        })
    }

    /**
     * Returns true when the device reports no "newTuneIn" stream version or a version below 1.2.
     * For example, "1.1" fails isAtLeast and returns true, while "1.2" returns false.
     */
    fun isSupportA31Play(): Boolean {
        val deviceItem = if (LPMSConfig.isAlarmMode) ZentaliaApplication.me.deviceItem else ZentaliaApplication.me.CurrentDevice
        return deviceItem?.servicesCapability?.getStreamServiceVersion("newTuneIn")?.let { Version(it).isAtLeast("1.2") } != true
    }

    /**
     * Builds an alarm source from the first TuneInPlayItem and hands it to the host activity.
     * Nothing happens when that activity is not an AlarmMusicSelectActivity.
     */
    fun setAlarm(fragment: Fragment?, alarm: LPPlayMusicList?) {
        alarm?.list?.firstOrNull()?.apply {
            if (this is TuneInPlayItem) {
                var searchUrl = trackUrl
                val addToMyList = ArrayList<AlbumInfo>()
                // For custom URLs, the search URL becomes a fixed placeholder and the real
                // trackUrl goes into a single AlbumInfo as playUri. For all other items the list
                // stays empty and trackUrl is the search URL.
                if (isCustomUrl) {
                    // 自定义的内容
                    searchUrl = "http://nosearchurl.com"
                    addToMyList.add(AlbumInfo().apply {
                        album = ""
                        albumArtURI = trackImage
                        duration = 0
                        playUri = trackUrl
                        title = trackName
                        artist = trackArtist
                        creator = trackArtist
                        sourceType = "newTuneIn"
                    })
                }
                val sourceItemBase: SourceItemBase = SourceItemBase().apply {
                    Name = trackName
                    Source = "newTuneIn"
                    SearchUrl = searchUrl
                    isRadio = false
                }
                AlarmContextItem(sourceItemBase.Source, addToMyList).apply {
                    name = sourceItemBase.Name
                    album_Cover = trackImage
                    this.searchUrl = sourceItemBase.SearchUrl
                }.let {
                    (fragment?.activity as? AlarmMusicSelectActivity)?.setAlarContextItem(it)
                }
            }
        }
    }

    /**
     * Appends the given command to the device's request prefix and sends it; both outcomes are
     * only logged.
     */
    fun sendFavoriteState(url: String) {
        val deviceItem = if (LPMSConfig.isAlarmMode) ZentaliaApplication.me.deviceItem else ZentaliaApplication.me.CurrentDevice
        HttpRequestUtils.getRequestUtils(deviceItem).get(HttpRequestUtils.getRequestPrefix(deviceItem) + url, object : IOkHttpRequestCallback() {
            override fun onSuccess(response: Any?) {
                LPLogUtil.d("LPMSTuneInUI", "sendFavoriteState : ${GsonCore.toJson(response)}")
            }

            override fun onFailure(e: Exception?) {
                LogsUtil.d("LPMSTuneInUI", "sendFavoriteState error = ${e?.message}")
            }
        })
    }

    /**
     * Asks the user to confirm. On confirm, it shows a wait dialog for up to 10 000 ms and asks
     * the device to log out of "newTuneIn". Either outcome closes the dialog; only success runs
     * onLogout, while an error shows a toast.
     */
    fun logout(fragment: Fragment?) {
        val title = SkinResourcesUtils.getString("newtuneIn_logout")
        val msg = SkinResourcesUtils.getString("newtuneIn_Would_you_like_to_log_out_")
        val cancel = SkinResourcesUtils.getString("newtuneIn_Cancel")
        val logout = SkinResourcesUtils.getString("newtuneIn_logout")
        PrimeRequestAction.showmessageDialog(fragment?.activity, title, msg, cancel,
            logout, object : PrimeRequestAction.OnPrimeMessagClickListener {
                override fun onOption() {
                    val deviceItem = if (LPMSConfig.isAlarmMode) ZentaliaApplication.me.deviceItem else ZentaliaApplication.me.CurrentDevice
                    LPMSCommonUtils.showWaitDlg(fragment?.activity, 10_000)
                    LPMSBaseAction.deviceLogout(deviceItem, "newTuneIn", object : DeviceLogoutCallback {
                        override fun onSuccess() {
                            LPMSCommonUtils.closeProgDlg(fragment?.activity)
                            onLogout(fragment)
                        }

                        override fun onError(e: Exception?) {
                            LPMSUtil.showToast(LPMSConfig.sContext, SkinResourcesUtils.getString("newtuneIn_Logout_Fail"))
                            LPMSCommonUtils.closeProgDlg(fragment?.activity)
                        }

                    })
                }

                override fun onCancle() {
                }
            })
    }


    fun onLogout(fragment: Fragment?) {
        // Locks on the singleton so the check and set of isUserLogout happen together when threads
        // race.
        synchronized(this) {
            if (isUserLogout) {
                return
            }
            isUserLogout = true
            // Resets the guard on the UI thread after 1000 ms, which opens the window for the next
            // logout.
            LPMSCommonUtils.runOnUiThreadDelayed({
                isUserLogout = false
            }, 1000)
            // Stored tokens are always cleared. The login view is refreshed only when the fragment
            // is a FragTuneInIndex.
            LPTuneInTokenManager.clearAllData()
            if (fragment is FragTuneInIndex) {
                fragment.initLoginState()
            }
        }

    }


    /**
     * Shows the message with a single OK button; both click handlers are empty.
     */
    private fun showAlert(activity: FragmentActivity?, msg: String?) {
        PrimeRequestAction.showmessageDialog(activity, null, msg, null,
            SkinResourcesUtils.getString("newtuneIn_OK"), object : PrimeRequestAction.OnPrimeMessagClickListener {
                override fun onCancle() {
                }

                override fun onOption() {
                }

            })
    }

}
