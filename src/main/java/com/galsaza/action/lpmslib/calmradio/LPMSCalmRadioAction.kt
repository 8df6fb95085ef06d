/*
 * Connects the app's CalmRadio screens to a playback device: account queries and logins go to the
 * device through the dlanHelper that DlnaServiceProviderPool returns for the device uuid, and the
 * JSON in the reply's "Result" entry is parsed into CalmRadioUserInfo. A parsed account goes on to
 * CalmRadioTokenManager.checkLicense, and only when that succeeds are favorites refreshed and the
 * caller told. Playback and alarm selection turn a CalmRadioHeader into a SourceItemBase. Logout
 * asks for confirmation, logs the device out and then puts the login page in place. The only state
 * kept here is the flag that debounces onLogout.
 */
package com.galsaza.action.lpmslib.calmradio

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.g00fy2.versioncompare.Version
import com.zentalia.app.LPMSConfig
import com.zentalia.baseui.FragmentTabUtils
import com.zentalia.callback.LPMSDeviceLoginCallback
import com.zentalia.lpmdpkit.bean.LPAccount
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.callback.DeviceGetUserInfoCallback
import com.zentalia.lpmdpkit.utils.GsonCore
import com.zentalia.lpmdpkit.utils.LPMSUtil
import com.zentalia.lpmscalmradio.CalmRadioTokenManager
import com.zentalia.lpmscalmradio.LPMSCalmRadioManager
import com.zentalia.lpmscalmradio.bean.CalmRadioHeader
import com.zentalia.lpmscalmradio.bean.CalmRadioUserInfo
import com.zentalia.lpmscalmradio.callback.CalmRadioRequestCallback
import com.zentalia.lpmscalmradioui.page.FragCalmRadioLogin
import com.zentalia.utils.LPMSCommonUtils
import com.galsaza.R
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.action.lpmslib.LPMSBaseAction
import com.galsaza.action.lpmslib.callback.DeviceLogoutCallback
import com.galsaza.action.prime.PrimeRequestAction
import com.galsaza.app.ZentaliaApplication
import com.galsaza.model.AlarmInstance
import com.galsaza.model.AlbumInfo
import com.galsaza.model.DeviceItem
import com.galsaza.model.alarm.AlarmContextItem
import com.galsaza.service.DlnaServiceProviderPool
import com.galsaza.service.MusicPushHelper
import com.galsaza.service.dlna.IDlnaQueryListener
import com.galsaza.view.alarm.AlarmMusicSelectActivity
import com.galsaza.view.pagesmsccontent.menu_favorite.MenuFavoriteObserVable
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase
import java.util.Collections

object LPMSCalmRadioAction {

    /**
     * Set inside the synchronized block of onLogout and cleared by a task posted to run one second
     * later.
     */
    private var isUserLogout: Boolean = false

    /**
     * Asks the device for its current CalmRadio account and reports through callback: gotoLogin
     * when the device says "not login", onSuccess after checkLicense succeeds, and onFailed when
     * there is no helper, when the result is missing or parses to null, or when the device query
     * fails. A null callback keeps every outcome silent.
     */
    fun getUserInfo(deviceItem: DeviceItem?, isRefreshToken: Boolean, callback: DeviceGetUserInfoCallback?) {
        // Qualities and the new-quality flag go into the shared LPMSCalmRadioManager before the
        // query, so they follow the device queried last; a null device pushes null qualities and
        // false.
        val qualities = deviceItem?.servicesCapability?.getQuality("CalmRadio")
        LPMSCalmRadioManager.getInstance().setQualities(qualities)
        LPMSCalmRadioManager.getInstance().setSupportNewQualit(isSupportNewQuality(deviceItem))
        val dlanHelper = DlnaServiceProviderPool.me().getDlanHelper(deviceItem?.uuid)
        if (dlanHelper != null) {
            dlanHelper.makeDlnaGetUserInfo("CalmRadio", isRefreshToken, object : IDlnaQueryListener {
                override fun onSuccess(datamap: MutableMap<*, *>?) {
                    val rst = datamap?.get("Result")
                    if (rst != null) {
                        LogsUtil.d("LPMSCalmRadioUI", "getUserInfo: result received")
                        val info = GsonCore.fromJson(rst.toString(), CalmRadioUserInfo::class.java)
                        if (info != null) {
                            // The message must match exactly, including case. The stored account
                            // is cleared and favorites are refreshed before the caller is sent to
                            // login.
                            if ("not login".equals(info.msg, false)) {
                                CalmRadioTokenManager.clearCalmRadioUserInfo()
                                MenuFavoriteObserVable.me().notifyRefresh()
                                if (callback != null) {
                                    callback.gotoLogin("")
                                }
                                return
                            } else {
                                val uuid = deviceItem?.devStatus?.uuid
                                CalmRadioTokenManager.checkLicense(info, uuid, object : CalmRadioRequestCallback {
                                    override fun onSuccess(list: MutableList<LPPlayMusicList>?) {
                                        MenuFavoriteObserVable.me().notifyRefresh()
                                        if (callback != null) {
                                            callback.onSuccess("")
                                        }
                                    }
                                    override fun onError(e: Exception?) {

                                    }
                                })
                            }
                            // Returning here keeps a parsed reply off the failure path below, so
                            // the outcome now depends only on checkLicense.
                            return
                        }
                    }
                    // Reached when the reply has no "Result" or it parses to null, and sent
                    // through this listener's own onFailure so the caller gets onFailed.
                    onFailure(Exception("null result"))
                }

                override fun onFailure(e: Throwable?) {
                    LogsUtil.d("LPMSCalmRadioUI", "getUserInfo  onFailure: ${e?.localizedMessage}")
                    if (callback != null) {
                        // Only the message is passed on; the original throwable is dropped.
                        callback.onFailed(Exception(e?.localizedMessage))
                    }
                }
            })
        } else if (callback != null) {
            callback.onFailed(Exception("null service provider"))
        }
    }

    /**
     * Logs the chosen device into CalmRadio. In alarm mode this is the alarm device, otherwise the
     * current device. Once checkLicense succeeds, callback.onSuccess receives the raw result JSON
     * and the device uuid.
     */
    fun calmRadioDeviceLogin(account: LPAccount, callback: LPMSDeviceLoginCallback?) {
        val deviceItem: DeviceItem? = if (LPMSConfig.isAlarmMode) ZentaliaApplication.me.deviceItem else ZentaliaApplication.me.CurrentDevice
        val dlanHelper = DlnaServiceProviderPool.me().getDlanHelper(deviceItem?.uuid)
        if (dlanHelper != null) {
            val userName = account.userName
            // The password goes through LPMSUtil.uuidEncrypt with the device's status uuid before
            // it is sent, and the trailing text argument is sent empty.
            dlanHelper.makeDlnaUserLogin("CalmRadio", userName, LPMSUtil.uuidEncrypt(deviceItem?.devStatus?.uuid, account.userPassword, LPMSConfig.sContext), "", object : IDlnaQueryListener {
                override fun onSuccess(datamap: MutableMap<*, *>?) {
                    val rst = datamap?.get("Result")
                    if (rst != null) {
                        LogsUtil.d("LPMSCalmRadioUI", "calmRadioDeviceLogin: result received")
                        val info = GsonCore.fromJson<CalmRadioUserInfo>(rst.toString(), CalmRadioUserInfo::class.java)
                        // A login counts only when the reply has a non-empty accessToken; a reply
                        // without one ends up on the same failure path as a missing result.
                        if (info?.accessToken != null && info.accessToken.isNotEmpty()) {
                            val uuid = deviceItem?.devStatus?.uuid
                            CalmRadioTokenManager.checkLicense(info, uuid, object : CalmRadioRequestCallback {
                                override fun onSuccess(list: MutableList<LPPlayMusicList>?) {
                                    MenuFavoriteObserVable.me().notifyRefresh()
                                    if (callback != null) {
                                        callback.onSuccess(rst.toString(), deviceItem?.devStatus?.uuid)
                                    }
                                }
                                override fun onError(e: Exception?) {

                                }
                            })
                            return
                        }
                    }
                    onFailure(Exception("calmRadioDeviceLogin error null result..."))
                }

                override fun onFailure(e: Throwable?) {
                    LogsUtil.d("LPMSCalmRadioUI", "calmRadioDeviceLogin  onFailure: ${e?.localizedMessage}")
                    if (callback != null) {
                        // Unlike getUserInfo, this keeps the throwable as the cause of the new
                        // Exception.
                        callback.onError(Exception(e))
                    }
                }
            })
        } else if (callback != null) {
            callback.onError(Exception("null service provider"))
        }
    }

    /**
     * True only when the device reports a CalmRadio stream service version of at least 1.1. For
     * example, "1.1" or "1.2" gives true, "1.0" gives false, and a missing capability or version
     * gives false.
     */
    fun isSupportNewQuality(deviceItem: DeviceItem?): Boolean {
        val servicesCapability = deviceItem?.getServicesCapability()
        if (servicesCapability != null) {
            val streamServiceVersion = servicesCapability.getStreamServiceVersion("CalmRadio")
            if (streamServiceVersion != null) {
                return Version(streamServiceVersion).isAtLeast("1.1")
            }
        }
        return false
    }

    /**
     * Starts CalmRadio playback for the list and ignores lists without a CalmRadioHeader. The
     * quality always goes into Quality here, whatever the device version, and the sliding panel
     * opens only when mSDKHelper exists.
     */
    fun play(activity: Activity?, musicList: LPPlayMusicList?) {
        if (musicList != null) {
            val header = musicList.header
            if (header != null && header is CalmRadioHeader) {
                val item = SourceItemBase()
                item.Name = header.headTitle
                item.Source = "CalmRadio"
                item.SearchUrl = header.searchUrl
                item.Quality = header.quality
                item.userID = musicList.account?.userId
                MusicPushHelper.playCalmRadio(item)
                if (ZentaliaApplication.me.mSDKHelper != null) {
                    ZentaliaApplication.me.mSDKHelper.showSlidingUpPanel(activity as FragmentActivity?, true)
                }
            }
        }
    }

    /**
     * Builds an alarm source from the list and passes it to the hosting AlarmMusicSelectActivity.
     * With any other host, or with no CalmRadioHeader, nothing is stored.
     */
    fun setAlarm(fragment: Fragment?, alarm: LPPlayMusicList?) {
        if (alarm != null) {
            val header = alarm.header
            if (header != null && header is CalmRadioHeader) {
                val item = SourceItemBase()
                item.Name = header.headTitle
                item.Source = "CalmRadio"
                item.SearchUrl = header.searchUrl
                item.isLogin = 1
                item.PicUrl = header.imageUrl
                // This checks ZentaliaApplication.me.deviceItem whatever the mode. At version 1.1
                // or newer the quality goes into requestQuality, otherwise into Quality.
                if (isSupportNewQuality(ZentaliaApplication.me.deviceItem)) {
                    item.requestQuality = header.quality
                } else {
                    item.Quality = header.quality
                }
                // The list index is stored as text, so index 3 becomes "3".
                item.LastPlayIndex = alarm.index.toString()
                // The alarm holds a single empty AlbumInfo next to the source item.
                val alarmInstance = AlarmInstance(item, Collections.singletonList(AlbumInfo()))
                val ctx1: AlarmContextItem = AlarmContextItem("CalmRadio", alarmInstance)
                ctx1.name = item.Name
                if (fragment != null) {
                    val activity = fragment.activity
                    if (activity != null && activity is AlarmMusicSelectActivity) {
                        activity.setAlarContextItem(ctx1)
                    }
                }
            }
        }
    }

    /**
     * Shows a confirmation dialog, and its option button logs the device out of CalmRadio. Success
     * leads to onLogout and failure to a toast; the progress dialog closes in both cases.
     */
    fun logout(fragment: Fragment?) {
        val message: String = LPMSConfig.getSafeString(R.string.CalmRadio_Would_you_like_to_log_out_)
        val positive: String? = LPMSConfig.getSafeString(R.string.CalmRadio_Cancel)
        val negative: String? = LPMSConfig.getSafeString(R.string.CalmRadio_Logout)
        PrimeRequestAction.showmessageDialog(fragment?.activity, null, message, positive, negative, object : PrimeRequestAction.OnPrimeMessagClickListener {
            override fun onOption() {
                // The device is chosen when the option is pressed, not when the dialog opens, by
                // the same alarm-mode rule as calmRadioDeviceLogin.
                val deviceItem = if (LPMSConfig.isAlarmMode) ZentaliaApplication.me.deviceItem else ZentaliaApplication.me.CurrentDevice
                LPMSCommonUtils.showWaitDlg(fragment?.activity, 10000)
                LPMSBaseAction.deviceLogout(deviceItem, "CalmRadio", object : DeviceLogoutCallback {
                    override fun onSuccess() {
                        LPMSCommonUtils.closeProgDlg(fragment?.activity)
                        onLogout(fragment)
                    }

                    override fun onError(error: Exception?) {
                        LPMSUtil.showToast(LPMSConfig.sContext, LPMSConfig.getSafeString(R.string.CalmRadio_Log_out_failed))
                        LPMSCommonUtils.closeProgDlg(fragment?.activity)
                    }
                })
            }

            override fun onCancle() {
            }
        })
    }

    /**
     * Clears the page stack and shows the CalmRadio login page. It may be called from any thread,
     * because the fragment change is posted to the UI thread.
     */
    fun onLogout(fragment: Fragment?) {
        // The lock makes checking and setting isUserLogout a single step, so two concurrent calls
        // cannot both get through.
        synchronized(this) {
            // Ignore repeated logouts within one second
            if (isUserLogout) return
            isUserLogout = true
            // Clears the flag after one second. For example, calls at 0 ms and 500 ms give one
            // navigation, and a further call at 1200 ms gives a second one.
            LPMSCommonUtils.runOnUiThreadDelayed({ isUserLogout = false }, 1000)
            LPMSCommonUtils.runOnUiThread { FragmentTabUtils.addFragmentWithClearStack(fragment, FragCalmRadioLogin(), true) }
        }
    }
}
