/*
 * Links the app to the Qobuz service on a networked speaker. It reads the device's reported Qobuz
 * service version to pick the reply format, the supported features and the quality codes.
 * getUserInfo and deviceLogin send DLNA queries through the device's service provider and store
 * the parsed account in QobuzSharedPreference, which play, getRequestQuality and
 * covert2SearchPlayList read later. Version checks use the current device, or the alarm's device
 * in alarm mode. init must run before login, or the browser sign-in has no protocol to hand its
 * result to.
 */
package com.galsaza.action.lpmslib.qobuz

import android.app.Activity
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.g00fy2.versioncompare.Version
import com.zentalia.app.LPMSConfig
import com.zentalia.callback.LPMSDeviceLoginCallback
import com.zentalia.lpmdpkit.bean.LPPlayHeader
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.callback.DeviceGetUserInfoCallback
import com.zentalia.lpmdpkit.utils.GsonCore
import com.zentalia.lpmdpkit.utils.LPCustomTabsUtil
import com.zentalia.lpmdpkit.utils.LPMSUtil
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.action.lpmslib.LPMSBaseAction
import com.galsaza.action.lpmslib.qobuz.bean.QobuzNewUserInfo
import com.galsaza.action.qobuz.LPQobuzCustomTabsCallbackProtocol
import com.galsaza.action.qobuz.QobuzRequestAction
import com.galsaza.action.qobuz.QobuzSharedPreference
import com.galsaza.action.qobuz.QobuzWebViewClient
import com.galsaza.app.ZentaliaApplication
import com.galsaza.model.DeviceItem
import com.galsaza.model.qobuz.QobuzGetUserInfoItem
import com.galsaza.service.DlnaServiceProviderPool
import com.galsaza.service.MusicPushHelper
import com.galsaza.service.dlna.IDlnaQueryListener
import com.galsaza.view.pagesmsccontent.menu_favorite.MenuFavoriteObserVable
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase

object LPMSQobuzAction {

    /**
     * Set only by init. Until then it is null, so login still opens the page but the auth callback
     * is never registered.
     */
    private var mCallbackProtocol: LPQobuzCustomTabsCallbackProtocol? = null

    fun init() {
        mCallbackProtocol = LPQobuzCustomTabsCallbackProtocol()
        LPCustomTabsUtil.addStreamServiceProtocol(mCallbackProtocol)
    }

    /**
     * Starts false, so handleQobuzGetUserInfoItem uses the older parser until some getUserInfo
     * call has run.
     */
    var isSupportOAuthLogin = false

    /**
     * 获取Qobuz账号信息
     */
    fun getUserInfo(item: DeviceItem?, callback: DeviceGetUserInfoCallback?) {
        // This shared flag is set here, before the query. The reply below is parsed with the value
        // taken for this device, which a later call for another device does not change.
        val supportOAuth = isSupportOAuthLogin(item)
        isSupportOAuthLogin = supportOAuth
        // A null item or a device without a provider fails at once with "null service provider",
        // and the stored user info stays as it was.
        val serviceProvider = DlnaServiceProviderPool.me().getDlanHelper(item?.uuid)
        if (null != serviceProvider) {
            serviceProvider.makeDlnaGetUserInfo("Qobuz", object : IDlnaQueryListener {
                override fun onSuccess(datamap: MutableMap<*, *>?) {
                    datamap?.let { param ->
                        param["Result"]?.let { result ->
                            LogsUtil.d("MUZO-UI", "getQobuzUserInfo: result = $result")
                            // A missing datamap, a missing "Result" entry or a null parse all
                            // reach the onFailure call below with "null result".
                            parseUserInfo(item?.devStatus?.uuid, result.toString(), supportOAuth)?.let { userInfoItem ->
                                if ("not login" == userInfoItem.msg) {
                                    QobuzSharedPreference.getInstance().saveUserInfo(null)
                                    callback?.gotoLogin("")
                                } else {
                                    QobuzSharedPreference.getInstance().saveUserInfo(userInfoItem)
                                    callback?.onSuccess("")
                                }
                                MenuFavoriteObserVable.me().notifyRefresh()
                                // Returns so that the failure call after the let blocks runs only
                                // when parsing produced nothing.
                                return
                            }
                        }
                    }
                    onFailure(Exception("null result"))
                }

                override fun onFailure(error: Throwable?) {
                    LogsUtil.d("MUZO-UI", "getQobuzUserInfo  onFailure: ${error?.localizedMessage}")
                    // If the error or its message is null, the caller gets an Exception with a
                    // null message.
                    callback?.onFailed(Exception(error?.localizedMessage ?: null))
                }

            })
        } else {
            callback?.onFailed(Exception("null service provider"))
        }
    }

    /**
     * 处理LPMS返回的Qobuz用户信息
     */
    fun handleQobuzGetUserInfoItem(uuid: String?, getUserInfoStr: String): QobuzGetUserInfoItem? {
        // The parser follows the flag left by the most recent getUserInfo call, not the given
        // uuid.
        return parseUserInfo(uuid, getUserInfoStr, isSupportOAuthLogin)
    }

    private fun parseUserInfo(uuid: String?, getUserInfoStr: String, supportOAuth: Boolean): QobuzGetUserInfoItem? {
        // Devices at Qobuz 1.4 or newer return the newer JSON format.
        return if (supportOAuth) {
            // If GsonCore returns null, the whole parse yields null and getUserInfo treats it as a
            // failure.
            val userInfo = GsonCore.fromJson(getUserInfoStr, QobuzNewUserInfo::class.java)
            userInfo?.covert2QobuzGetUserInfoItem(uuid)
        } else {
            QobuzRequestAction.parseGetUserInfoResult(getUserInfoStr)
        }
    }

    /**
     * Sends the sign-in code to the device, encrypted together with the device uuid. A missing
     * device and a missing provider both report "null service provider".
     */
    fun deviceLogin(code: String?, callback: LPMSDeviceLoginCallback?) {
        (if (LPMSConfig.isAlarmMode) ZentaliaApplication.me.deviceItem else ZentaliaApplication.me.CurrentDevice)?.let { deviceItem ->
            ZentaliaApplication.me.getServiceProvider(deviceItem)?.makeDlnaUserLogin("Qobuz", "", LPMSUtil.uuidEncrypt(deviceItem.devStatus?.uuid, code, LPMSConfig.sContext), object :
                IDlnaQueryListener {
                override fun onSuccess(result: MutableMap<*, *>?) {
                    result?.get("Result")?.let { resultStr ->
                        LogsUtil.d("MUZO-UI", "Qobuz deviceLogin: result = $resultStr")
                        val userInfo = GsonCore.fromJson(resultStr.toString(), QobuzNewUserInfo::class.java)
                        // A reply counts as a login only if it has a non-empty user id. Otherwise
                        // no account is saved and the caller gets onError.
                        if (userInfo != null && !TextUtils.isEmpty(userInfo.getUserId())) {
                            QobuzSharedPreference.getInstance().saveUserInfo(userInfo.covert2QobuzGetUserInfoItem(deviceItem.devStatus?.uuid))
                            callback?.onSuccess("", "")
                        } else {
                            onFailure(Exception("null result"))
                        }
                    } ?: onFailure(Exception("null result"))
                }

                override fun onFailure(error: Throwable?) {
                    LogsUtil.d("MUZO-UI", "Qobuz deviceLogin  onFailure: ${error?.localizedMessage}")
                    callback?.onError(Exception(error?.localizedMessage ?: null))
                }
            }) ?: callback?.onError(Exception("null service provider"))
        } ?: callback?.onError(Exception("null service provider"))
    }

    fun play(activity: Activity?, musicList: LPPlayMusicList?) {
        // Nothing is played when the list or its header is null.
        musicList?.header?.let { header ->
            val item = SourceItemBase().apply {
                Source = "Qobuz"
                Name = header.headTitle
                // Quality holds the raw stored level. requestQuality holds the mapped code, which
                // is empty on devices below Qobuz 1.4.
                Quality = QobuzSharedPreference.getInstance().streamingQuality.toString()
                requestQuality = getRequestQuality()
                // The URL is checked against CurrentDevice even in alarm mode.
                SearchUrl = getRealSearchUrl(ZentaliaApplication.me.CurrentDevice, header.searchUrl)
                if (QobuzSharedPreference.getInstance().userInfo != null) {
                    userID = QobuzSharedPreference.getInstance().userInfo.username
                    // isLogin is 1 only when the stored account's msg is "Auto_Define". With no
                    // stored account it is 0.
                    isLogin = if ("Auto_Define" == QobuzSharedPreference.getInstance().userInfo.msg) 1 else 0
                } else {
                    isLogin = 0
                }
                sourceVersion = "1.0"
            }
            // The list index is passed plus one, so index 0 is sent as 1.
            MusicPushHelper.playQobuz(item, musicList.index + 1)
            if (ZentaliaApplication.me.mSDKHelper != null) {
                ZentaliaApplication.me.mSDKHelper.showSlidingUpPanel(activity as FragmentActivity?, true)
                ZentaliaApplication.me.mSDKHelper.showTuneInPlayView(activity as FragmentActivity?)
            }
        }
    }

    /**
     * Without an item it asks about the device being played to (the alarm's device in alarm mode).
     * Java's isSupportOAuthLogin() is the getter of the flag above, so this stays without JVM overloads.
     */
    fun isSupportOAuthLogin(item: DeviceItem? = if (LPMSConfig.isAlarmMode) ZentaliaApplication.me.deviceItem else ZentaliaApplication.me.CurrentDevice): Boolean {
        // A device, capability or version that is missing gives false. A version of "1.3" gives
        // false, and "1.4" gives true.
        item?.servicesCapability?.getStreamServiceVersion("Qobuz")?.let { version ->
            return Version(version).isAtLeast("1.4")
        }
        return false
    }

    fun isSupportPlayNext(): Boolean {
        ZentaliaApplication.me.CurrentDevice?.servicesCapability?.getStreamServiceVersion("Qobuz")?.let { version ->
            return Version(version).isAtLeast("1.5")
        }
        return false
    }

    fun isSupportAddToQueue(): Boolean {
        ZentaliaApplication.me.CurrentDevice?.servicesCapability?.getStreamServiceVersion("Qobuz")?.let { version ->
            return Version(version).isAtLeast("1.6") && LPMSBaseAction.isAtLeastServiceVersion("1.2")
        }
        return false
    }

    fun getRequestQuality(): String {
        // Stored levels 1 to 4 map to "5", "6", "7" and "27". For example, level 3 gives "7". Any
        // other level, or a device below Qobuz 1.4, gives an empty string.
        return if (isSupportOAuthLogin(if (LPMSConfig.isAlarmMode) ZentaliaApplication.me.deviceItem else ZentaliaApplication.me.CurrentDevice)) {
            when (QobuzSharedPreference.getInstance().streamingQuality) {
                1 -> {
                    "5"
                }
                2 -> {
                    "6"
                }
                3 -> {
                    "7"
                }
                4 -> {
                    "27"
                }
                else -> {
                    ""
                }
            }
        } else {
            ""
        }
    }

    fun getRealSearchUrl(item: DeviceItem?, searchUrl: String?): String? {
        item?.servicesCapability?.getStreamServiceVersion("Qobuz")?.let { version ->
            return if (!Version(version).isAtLeast("1.2")) {
                searchUrl?.replace("https", "http")
            } else {
                searchUrl
            }
        }
        return searchUrl
    }

    /**
     * Wraps a single item in a one-entry search play list. A null item gives null.
     */
    fun covert2SearchPlayList(item: LPPlayItem?): LPPlayMusicList? {
        item ?: return null
        val musicList = LPPlayMusicList()
        musicList.account = QobuzRequestAction.getAccount()
        val header = LPPlayHeader()
        header.headTitle = "Qobuz Search"
        header.mediaSource = "Qobuz"
        header.headType = 5
        header.quality = getRequestQuality()
        // If getRequestQuality is empty (older device or unmapped level), the raw stored level is
        // used as text, for example "3".
        if (header.quality.isNullOrEmpty()) {
            header.quality = QobuzSharedPreference.getInstance().streamingQuality.toString()
        }
        // Marks the header as a search, matching headType 5 and the "Qobuz Search" title.
        header.setSearchType(true)
        musicList.header = header
        musicList.list = arrayListOf(item)
        return musicList
    }

    fun login(activity: Activity?, url: String?, callback: QobuzWebViewClient.LPQobuzAuthCallback?) {
        // The callback is registered before the page opens, so the result of the browser sign-in
        // can reach it.
        mCallbackProtocol?.setCallback(callback)
        LPCustomTabsUtil.openWebPage(activity, url)
    }
}
