/*
 * Logs the currently selected player device into individual music sources (Qobuz, Napster through
 * the Rhapsody request, Calm Radio, iHeartRadio) with a given name and password. In alarm mode the
 * target is the application's deviceItem; otherwise it is CurrentDevice. Each sync call sends a
 * device login, then checks or fetches the account data, saves it in that source's shared
 * preferences, and tells the favorite menu observable to refresh. Results reach the caller only
 * through the listener or callback that was passed in. A login callback checks that the account
 * just logged in matches the one a play list was saved with. isCurrentAccount makes the same
 * account comparison for a content entry.
 */
package com.galsaza.action.lpmsdblib.utils

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.zentalia.app.LPMSConfig
import com.zentalia.baseui.RootFragment
import com.zentalia.callback.LPMSChangeLoginCallback
import com.zentalia.callback.LPMSDeviceLoginCallback
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.utils.GsonCore
import com.zentalia.lpmdpkit.utils.LPMSUtil
import com.zentalia.lpmscalmradio.CalmRadioTokenManager
import com.zentalia.lpmscalmradio.bean.CalmRadioUserInfo
import com.zentalia.lpmscalmradio.callback.CalmRadioRequestCallback
import com.zentalia.lpmsdbkit.bean.ContentBean
import com.zentalia.lpmstidal.LPMSTidalManager
import com.zentalia.utils.LPMSCommonUtils
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.action.newiheartradio.IHeartRadioSharedPreference
import com.galsaza.action.newiheartradio.NIHeartRadioLoginRequest
import com.galsaza.action.qobuz.QobuzRequestAction
import com.galsaza.action.qobuz.QobuzSharedPreference
import com.galsaza.action.rhapsody.RhapsodyLoginRequest
import com.galsaza.action.rhapsody.RhapsodySharedPreference
import com.galsaza.app.ZentaliaApplication
import com.galsaza.model.DeviceItem
import com.galsaza.model.newiheartradio.NIHeartLoginItem
import com.galsaza.model.newiheartradio.NIHeartRadioGetUserInfoItem
import com.galsaza.model.newiheartradio.NIHeartRadioLoginBaseItem
import com.galsaza.model.qobuz.QobuzGetUserInfoItem
import com.galsaza.model.rhapsody.RhapsodyGetUserInfoItem
import com.galsaza.model.rhapsody.RhapsodyLoginBaseItem
import com.galsaza.service.DlnaServiceProvider
import com.galsaza.service.DlnaServiceProviderPool
import com.galsaza.service.dlna.IDlnaQueryListener
import com.galsaza.view.pagesmsccontent.menu_favorite.MenuFavoriteObserVable
import com.galsaza.view.pagesmsccontent.newiheartradio.NFragTabIndexPage

/**
 * 切换当前app账号时，相应拉起各个source的登录。
 */
object LPMSChangeAccountUtil {

    /**
     * After a successful login, compares the userId stored on the play list's account with the
     * account now held for that list's source. A mismatch triggers a long toast that names the
     * list's expected user.
     */
    class LPMSChangeLoginCallbackImpl(private val musicList: LPPlayMusicList?): LPMSChangeLoginCallback {
        override fun onSuccess() {
            // Kotlin's != compares nullable values here. A null userId on one side and a non-null
            // one on the other counts as a mismatch and shows the toast. Both being null counts as
            // a match.
            if(musicList?.account?.userId != LPMSCovertUtil.getSourceAccount(musicList?.account?.source).userId) {
                LPMSUtil.showLongToast(LPMSConfig.sContext,"The account you just logged in is not same as ${musicList?.account?.userName}")
            }
        }
        override fun onError(e: Exception?) {
        }
    }

    fun changeTidalAccount(rootFragment: RootFragment?, activity: FragmentActivity?, musicList: LPPlayMusicList?, layoutId: Int, callback: LPMSChangeLoginCallback?) {
    }

    fun changeCalmRadioAccount(rootFragment: RootFragment?, activity: FragmentActivity?, musicList: LPPlayMusicList?, layoutId: Int, callback: LPMSChangeLoginCallback?) {
    }

    // Logs the selected device out of Tidal; succeeds at once when no Tidal account is known
    private fun deviceLogoutTidal(listener: IDlnaQueryListener) {
        // TextUtils.isEmpty is true for both null and "". If no Tidal user id is known, there is
        // nothing to log out, so the listener succeeds with a null map and no device request is
        // made.
        if(TextUtils.isEmpty(LPMSTidalManager.getInstance().tidalAccount.userId)) {
            listener.onSuccess(null)
            return
        }
        val curPlayerDevice: DeviceItem?
        if (LPMSConfig.isAlarmMode) {
            curPlayerDevice = ZentaliaApplication.me.deviceItem
        } else {
            curPlayerDevice = ZentaliaApplication.me.CurrentDevice
        }
        // Fails with a null Throwable in two cases: when there is no selected device, and when the
        // pool holds no DLNA helper for that device's uuid. Otherwise the helper sends the logout
        // for the "Tidal" source to the same listener.
        curPlayerDevice?.let {device->
            DlnaServiceProviderPool.me().getDlanHelper(device.uuid)?.run{
                makeDlnaUserLogout("Tidal", listener)
            }?: run{
                listener.onFailure(null)
            }
        }?: run{
            listener.onFailure(null)
        }
    }

    /***
     * log the device in to qobuz with the given account and store the user info
     * @param listener for callback
     */
    fun syncQobuzAccount(name: String, pwd: String, listener: QobuzRequestAction.IGetUserInfoListener?) {
        var curPlayerDevice = ZentaliaApplication.me.CurrentDevice
        if (LPMSConfig.isAlarmMode) {
            curPlayerDevice = ZentaliaApplication.me.deviceItem
        }
        val dlnaServiceProvider: DlnaServiceProvider? =
            DlnaServiceProviderPool.me().getDlanHelper(curPlayerDevice?.uuid)
        // Without a DLNA helper for the device, the caller gets an exception, and the method
        // returns before any Qobuz request is sent.
        if (dlnaServiceProvider == null) {
            if (listener != null) {
                listener.onFailure(java.lang.Exception("dlna service is null"))
            }
            return
        }
        // The device-side login takes the source name "Qobuz", the given credentials, and an empty
        // string for the last text argument.
        QobuzRequestAction.getUserLogin(
            dlnaServiceProvider,
            "Qobuz",
            name,
            pwd,
            "",
            object : QobuzRequestAction.IGetUserInfoListener {
                override fun onSuccess(item: QobuzGetUserInfoItem) {
                    // Before saving, the returned item is stamped with the device's UUID and with
                    // the exact name and password used for this login. The stored record therefore
                    // reflects this login rather than what the server echoed back.
                    item.guid = curPlayerDevice.devInfoExt.deviceUUID
                    item.password = pwd
                    item.username = name
                    QobuzSharedPreference.getInstance().saveUserInfo(item)
                    // The refresh is sent only after the info is saved, so favorite menu observers
                    // reload with the new account already in place.
                    MenuFavoriteObserVable.me().notifyRefresh()
                    if (listener != null) {
                        listener.onSuccess(item)
                    }
                }

                override fun onFailure(e: Throwable) {
                    if (listener != null) {
                        listener.onFailure(e)
                    }
                }
            })
    }

    /***
     * log the device in to napster with the given account and store the user info
     * @param listener for callback
     */
    fun syncNapsterAccount(name: String, pwd: String, listener: RhapsodyLoginRequest.IGetUserLoginListener?) {
        var curPlayerDevice = ZentaliaApplication.me.CurrentDevice
        if (LPMSConfig.isAlarmMode) {
            curPlayerDevice = ZentaliaApplication.me.deviceItem
        }
        // Napster is a two-step flow: a successful login starts a getUserInfo request for the same
        // uuid, and the account is stored only if that second step succeeds. The uuid is passed on
        // even when the device is null.
        RhapsodyLoginRequest.getInstance().getUserLogin(
            curPlayerDevice?.uuid,
            "Rhapsody",
            name,
            pwd,
            "",
            object : RhapsodyLoginRequest.IGetUserLoginListener {
                override fun onSuccess(item: RhapsodyLoginBaseItem?) {
                    //login successfully
                    RhapsodyLoginRequest.getInstance().getUserInfo(
                        curPlayerDevice?.uuid,
                        "Rhapsody",
                        object : RhapsodyLoginRequest.IGetUserInfoListener {
                            override fun onSuccess(item_: RhapsodyGetUserInfoItem) {
                                // Only a user info message equal to "Auto_Define" counts as
                                // success. Any other value is turned into an exception and routed
                                // through this listener's own onFailure.
                                if (item_.msg == "Auto_Define") {
                                    RhapsodySharedPreference.getInstance().saveUserInfo(
                                        item_,
                                        "",
                                        "Rhapsody"
                                    )
                                    MenuFavoriteObserVable.me().notifyRefresh()
                                    // The caller receives the outer login item from the first
                                    // step, not the user info item that was just saved.
                                    listener?.onSuccess(item)
                                } else {
                                    // Calls this anonymous listener's onFailure, which forwards
                                    // the exception to the caller's listener.
                                    onFailure(java.lang.Exception("get user info error"))
                                }
                            }

                            override fun onFailure(e: Throwable) {
                                listener?.onFailure(e)
                            }
                        })
                }

                override fun onFailure(e: Throwable?) {
                    listener?.onFailure(e)
                }
            })
    }

    /***
     * CALM-RADIO
     * log the device in to calm radio with the given account and check the license
     * @param callback for callback
     */
    fun syncCalmRadioAccount(name: String, pwd: String, callback: LPMSDeviceLoginCallback?) {
        var curPlayerDevice: DeviceItem? = ZentaliaApplication.me.CurrentDevice
        if (LPMSConfig.isAlarmMode) {
            curPlayerDevice = ZentaliaApplication.me.deviceItem
        }

        val dlnaHelper = DlnaServiceProviderPool.me().getDlanHelper(curPlayerDevice?.uuid)
        // Only the password is encrypted, with LPMSUtil.uuidEncrypt keyed on the device status
        // uuid; the name is sent as given. Note that this uuid comes from devStatus, not from the
        // DeviceItem's own uuid used to look up the helper.
        dlnaHelper.makeDlnaUserLogin("CalmRadio", name, LPMSUtil.uuidEncrypt(curPlayerDevice?.devStatus?.uuid, pwd, LPMSConfig.sContext), "", object : IDlnaQueryListener{
            override fun onFailure(e: Throwable) {
                LogsUtil.d("LPMSCalmRadioUI", "calmRadioDeviceLogin  onFailure: ${e.localizedMessage}")
                callback?.onError(Exception(e.localizedMessage))
            }

            override fun onSuccess(datamap: MutableMap<*, *>?) {
                // The "Result" entry is turned to a string and parsed as JSON into
                // CalmRadioUserInfo. It is accepted only if parsing gives a non-null object with a
                // non-empty access token.
                datamap?.get("Result")?.let {
                    LogsUtil.d("LPMSCalmRadioUI", "calmRadioDeviceLogin: result = $it")
                    val info: CalmRadioUserInfo? = GsonCore.fromJson(it.toString(), CalmRadioUserInfo::class.java)
                    if(info != null && !TextUtils.isEmpty(info.accessToken)) {
                        // Calm Radio is not considered logged in until the licence check passes.
                        // On that success the favorite menu is refreshed, and the callback
                        // receives the raw result string together with the device status uuid.
                        CalmRadioTokenManager.checkLicense(info,
                            curPlayerDevice?.devStatus?.uuid,object : CalmRadioRequestCallback{
                            override fun onSuccess(musicLists: MutableList<LPPlayMusicList>?) {
                                MenuFavoriteObserVable.me().notifyRefresh()
                                callback?.onSuccess(it.toString(), curPlayerDevice?.devStatus?.uuid)
                            }
                            override fun onError(e: Exception?) {
                            }
                        })
                        // Returning here skips the failure report below, because the outcome now
                        // rests with the licence check.
                        return
                    }
                }
                // Reached in any of these cases: the map is null, it has no "Result" entry,
                // parsing gives null, or the token is empty. The shared onFailure logs the message
                // and passes it to callback.onError.
                onFailure(Exception("calmRadioDeviceLogin error null result..."))
            }
        })
    }

    /***
     * log the device in to iheartradio with the given account and store the user info
     * @param listener for callback
     */
    fun syncIHeartRadioAccount(name: String, pwd: String, listener: NIHeartRadioLoginRequest.IGetUserInfoListener) {
        var curPlayerDevice = ZentaliaApplication.me.CurrentDevice
        if (LPMSConfig.isAlarmMode) {
            curPlayerDevice = ZentaliaApplication.me.deviceItem
        }
        // Unlike the Qobuz and Napster calls, this request takes the DeviceItem itself rather than
        // a uuid or a DLNA helper.
        NIHeartRadioLoginRequest.getInstance().getUserLogin(
            curPlayerDevice,
            "iHeartRadio",
            name,
            pwd,
            "",
            object : NIHeartRadioLoginRequest.IUserLoginListener {
                override fun onSuccess(item: NIHeartRadioLoginBaseItem?) {
                    //login successfully
                    if (item is NIHeartLoginItem) {
                        // The session id check applies only when the item is an NIHeartLoginItem.
                        // An empty id or the literal text "null" fails the login. Other item
                        // types, or a null item, go straight on to the user info request.
                        if (TextUtils.isEmpty(item.sessionId) || "null" == item.sessionId) {
                            listener.onFailure(java.lang.Exception("error sessionId"))
                            return
                        }
                    }

                    NIHeartRadioLoginRequest.getInstance().getUserInfo(
                        ZentaliaApplication.me.CurrentDevice,
                        "iHeartRadio",
                        object : NIHeartRadioLoginRequest.IGetUserInfoListener {
                            override fun onSuccess(item: NIHeartRadioGetUserInfoItem?) {
                                // As with Napster, only the message "Auto_Define" is a success. On
                                // failure the exception carries the item's msg, which is null when
                                // the item itself is null.
                                if (item != null && item.msg == "Auto_Define") {
                                    IHeartRadioSharedPreference.getInstance().saveUserInfo(item, "")
                                    MenuFavoriteObserVable.me().notifyRefresh()
                                    // Here the caller receives the user info item that was just
                                    // saved, not the login item.
                                    listener.onSuccess(item)
                                } else {
                                    listener.onFailure(java.lang.Exception(item?.msg))
                                }
                            }

                            override fun onFailure(e: Throwable?) {
                                listener.onFailure(e)
                            }
                        })
                }

                override fun onFailure(e: Throwable?) {
                    listener.onFailure(e)
                }
            })
    }

    fun changeLPSpotifyAccount(rootFragment: RootFragment?, activity: FragmentActivity?, musicList: LPPlayMusicList?, layoutId: Int, callback: LPMSChangeLoginCallback?) {
        LPMSCommonUtils.showWaitDlg(activity, 10000L)
    }

    fun changeSoundMachineAccount(rootFragment: RootFragment?, activity: FragmentActivity?, musicList: LPPlayMusicList?, layoutId: Int, callback: LPMSChangeLoginCallback?) {
    }

    fun changeAmazonMusicAccount(rootFragment: RootFragment?, activity: FragmentActivity?, musicList: LPPlayMusicList?, layoutId: Int, callback: LPMSChangeLoginCallback?) {
    }

    fun changeIHeartRadioAccount(rootFragment: RootFragment?, activity: FragmentActivity?, musicList: LPPlayMusicList?, layoutId: Int, callback: LPMSChangeLoginCallback?) {
        NFragTabIndexPage()
    }

    fun changeQobuzAccount(rootFragment: RootFragment?, activity: FragmentActivity?, musicList: LPPlayMusicList?, layoutId: Int, callback: LPMSChangeLoginCallback?) {
    }

    fun changeNapsterAccount(rootFragment: RootFragment?, activity: FragmentActivity?, musicList: LPPlayMusicList?, layoutId: Int, callback: LPMSChangeLoginCallback?) {
    }

    fun isCurrentAccount(contentBean: ContentBean?): Boolean {
        // TuneIn entries always count as the current account
        if(contentBean?.source == "newTuneIn"){
            return true
        }
        // If the stored account for the entry's source has no userId, the entry is never treated
        // as current. For example, a stored id "u1" matches an entry with userId "u1" and does not
        // match one with "u2".
        val userId = LPMSCovertUtil.getSourceAccount(contentBean?.source).userId ?: return false
        return userId == contentBean?.userId
    }
}
