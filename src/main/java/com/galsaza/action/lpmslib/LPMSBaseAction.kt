/*
 * Tracks music-source login state on a networked playback device and reacts to that device's
 * play-queue events. checkMSLoginStatus answers some sources directly and hands the rest to
 * getUserInfo. getUserInfo sends a get-user-info query through the device's DLNA helper, and
 * GetUserInfoCallback turns the reply into an MSLoginCheckResult. deviceLogout and autoLogin send
 * logout and stored-credential login requests. handlePlayQueueSubscription reads one map of
 * changed values, updates the device's play index and mode, and handles login, logout and
 * account-change payloads: it clears local token stores and notifies the UI observers and the
 * account observers. The code shares global state: the selected and current device on
 * ZentaliaApplication.me, the per-source token managers and the isMeLogout flags.
 */
package com.galsaza.action.lpmslib

import android.text.TextUtils

import com.zentalia.amazonmusic_library.utils.PrimeObervableInstaller
import com.zentalia.app.LPMSConfig
import com.zentalia.callback.LPMSDeviceLoginCallback
import com.zentalia.linkplayamazonmusicsdk.LPMSAmazonMusicManager
import com.zentalia.linkplayamazonmusicsdk.auth.AMTokenManager
import com.zentalia.linkplaytuneinsdk.LPMSTuneInManager
import com.zentalia.linkplaytuneinsdk.auth.LPTuneInTokenManager
import com.zentalia.linkplaytuneinsdk.bean.LPTuneInUserInfo
import com.zentalia.linkplaytuneinsdk.callback.TuneInLogoutCallback
import com.zentalia.lpmdpkit.bean.LPAccount
import com.zentalia.lpmdpkit.observer.LPDeviceObserverManager
import com.zentalia.lpmdpkit.observer.LPNotification
import com.zentalia.lpmdpkit.observer.LPNotificationType
import com.zentalia.lpmdpkit.utils.GsonCore
import com.zentalia.lpmdpkit.utils.LPMSUtil
import com.zentalia.lpmscalmradio.CalmRadioTokenManager
import com.zentalia.lpmscalmradio.LPMSCalmRadioManager
import com.zentalia.lpmscalmradio.bean.CalmRadioUserInfo
import com.zentalia.lpmstidal.LPMSTidalManager
import com.zentalia.lpmstidal.auth.TidalTokenManager
import com.zentalia.lpmstidal.bean.TidalUserInfo
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.action.lpmsdblib.utils.LPMSChangeAccountUtil
import com.galsaza.action.lpmsdblib.utils.LPMSCovertUtil
import com.galsaza.action.lpmslib.amazonmusic.bean.AmazonMusicUserInfoBean
import com.galsaza.action.lpmslib.bean.LPMSNotifyBase
import com.galsaza.action.lpmslib.bean.MSLoginCheckInfo
import com.galsaza.action.lpmslib.bean.MSLoginCheckResult
import com.galsaza.action.lpmslib.bean.PlayQueueExceptionBean
import com.galsaza.action.lpmslib.bean.PlayQueueNotifyBean
import com.galsaza.action.lpmslib.callback.CheckMSLoginStatusCallback
import com.galsaza.action.lpmslib.callback.DeviceLogoutCallback
import com.galsaza.action.lpmslib.newtidal.LPMSTidalAction
import com.galsaza.action.lpmslib.newtidal.bean.NewTidalPlayErrorInfo
import com.galsaza.action.lpmslib.qobuz.LPMSQobuzAction
import com.galsaza.action.lpmslib.qobuz.bean.QobuzNewUserInfo
import com.galsaza.action.newiheartradio.IHeartRadioSharedPreference
import com.galsaza.action.newiheartradio.NIHeartRadioLoginRequest
import com.galsaza.action.newiheartradio.newiheartradio_test.IHeartRadioRequestAction
import com.galsaza.action.qobuz.QobuzRequestAction
import com.galsaza.action.qobuz.QobuzSharedPreference
import com.galsaza.action.rhapsody.RhapsodyLoginRequest
import com.galsaza.action.rhapsody.RhapsodySharedPreference
import com.galsaza.action.tuneIn.bean.DeviceTokenInfo
import com.galsaza.app.ZentaliaApplication
import com.galsaza.model.DeviceItem
import com.galsaza.model.PlayQueueMessage
import com.galsaza.model.menuslide.MenuSlideInstaller
import com.galsaza.model.newiheartradio.NIHeartRadioGetUserInfoItem
import com.galsaza.model.playviewmore.PlayMoreOption
import com.galsaza.model.qobuz.QobuzGetUserInfoItem
import com.galsaza.model.qobuz.observable.QobuzObervableInstaller
import com.galsaza.model.rhapsody.RhapsodyLoginBaseItem
import com.galsaza.model.tidal.obervable.DataItem
import com.galsaza.model.tidal.obervable.MessageItem
import com.galsaza.model.tidal.obervable.MessageType
import com.galsaza.model.tidal.obervable.TidalObserInstaller
import com.galsaza.service.DlnaServiceProviderPool
import com.galsaza.service.dlna.IDlnaQueryListener
import com.galsaza.view.pagesmsccenter.more.PlayMoreUtils
import com.galsaza.view.pagesmsccontent.qobuz.FragQobuzBase
import com.galsaza.view.pagesmsccontent.qobuz.FragQobuzMainContent

import org.teleal.cling.support.playqueue.callback.xml.XmlUtilPlayQueue

/**
 * A stateless singleton: every method works on its arguments, the per-source managers and the
 * application-wide device state, so callers need no instance and nothing here must be initialised
 * first.
 */
object LPMSBaseAction {

    /**
     * The DLNA reply listener for getUserInfo. It keeps the device, the source name and the
     * caller's callback, so that one listener type can read the "Result" entry of any source's
     * reply. When the helper reports to it, it calls callback.onComplete once, whether from
     * onSuccess or from onFailure.
     */
    class GetUserInfoCallback(
        private val deviceItem: DeviceItem?,
        private val source: String,
        private val callback: CheckMSLoginStatusCallback?
    ) : IDlnaQueryListener {
        override fun onSuccess(datamap: MutableMap<*, *>?) {
            // A null map or a missing "Result" entry goes to onFailure, so the caller still gets a
            // result instead of waiting forever.
            if (datamap != null && datamap["Result"] != null) {
                val result = datamap["Result"]
                val msLoginCheckResult = MSLoginCheckResult()
                // A source with no branch here, such as "SoundMachine" from getUserInfo, leaves
                // the result as it was built but still completes the callback.
                when (source) {
                    "Qobuz" -> {
                        // Qobuz replies come in two formats. Devices that support OAuth login send
                        // QobuzNewUserInfo JSON, which is converted to the older item using the
                        // device uuid. Other devices are parsed by QobuzRequestAction, so both
                        // paths end in an object with a msg field.
                        val qobuzNewUserInfo = if (LPMSQobuzAction.isSupportOAuthLogin(deviceItem)) {
                            val qobuzNewUserInfo = GsonCore.fromJson(
                                result.toString(),
                                QobuzNewUserInfo::class.java
                            )
                            qobuzNewUserInfo?.covert2QobuzGetUserInfoItem(deviceItem?.devStatus?.uuid)
                        } else {
                            QobuzRequestAction.parseGetUserInfoResult(result.toString())
                        }
                        // A reply that fails to parse, or the message "not login", leaves the
                        // Qobuz user logged out.
                        if (qobuzNewUserInfo != null && qobuzNewUserInfo.msg != "not login") {
                            msLoginCheckResult.isLogged = true
                        }
                    }
                    "Tidal" -> {
                        var isLogin = false
                        // A reply that Gson cannot parse gives null, so the let block is skipped
                        // and the result keeps its initial state.
                        val info = GsonCore.fromJson(result.toString(), TidalUserInfo::class.java)
                        info?.let {
                            // The user counts as logged in only when the token is non-empty. A
                            // missing token and an empty one both give length 0. For example,
                            // access_token "" gives 0 > 0, which is false.
                            isLogin = (info.access_token?.length ?: 0) > 0
                            msLoginCheckResult.isLogged = isLogin
                        }
                    }
                    "Prime" -> {
                        var isLogin = false
                        val userInfoBean = GsonCore.fromJson(
                            result.toString(),
                            AmazonMusicUserInfoBean::class.java
                        )
                        userInfoBean?.let {
                            // The same rule as for Tidal, applied to the token field of the parsed
                            // user-info bean.
                            isLogin = (userInfoBean.token?.length ?: 0) > 0
                            msLoginCheckResult.isLogged = isLogin
                        }
                    }
                    "CalmRadio" -> {
                        var isLogin = false
                        val calmRadioInfoItem = GsonCore.fromJson(
                            result.toString(),
                            CalmRadioUserInfo::class.java
                        )
                        calmRadioInfoItem?.let {
                            // The same rule again, applied to accessToken of the parsed user info.
                            isLogin = (calmRadioInfoItem.accessToken?.length ?: 0) > 0
                            msLoginCheckResult.isLogged = isLogin
                        }
                    }
                    "Rhapsody" -> {
                        val item = RhapsodyLoginRequest.getInstance()
                            .parseGetUserInfoResult(result.toString())
                        // Only the exact msg "Auto_Define" marks the user as logged in; any other
                        // message leaves the result unset.
                        if (item.msg == "Auto_Define") {
                            msLoginCheckResult.isLogged = true
                        }
                    }
                }
                callback?.onComplete(msLoginCheckResult)
            } else {
                onFailure(Exception("null result"))
            }
        }

        /**
         * A failed query, or an empty reply sent here from onSuccess, still completes the
         * callback, with a freshly built result that has no field set.
         */
        override fun onFailure(e: Throwable?) {
            val msLoginCheckResult = MSLoginCheckResult()
            callback?.onComplete(msLoginCheckResult)
        }
    }

    /**
     * Falls back to 1 when there is no current device or when its extended info or index is null.
     */
    fun getCurrentPlayIndex(): Int {
        return ZentaliaApplication.me.CurrentDevice?.devInfoExt?.dlnaCurrentPlayIndex ?: 1
    }

    /**
     * Every path in this method reports through callback.onComplete. Some answer at once, and the
     * rest answer after the device replies. The result object is created up front so that each
     * branch can fill it in and hand it over.
     */
    fun checkMSLoginStatus(info: MSLoginCheckInfo?, callback: CheckMSLoginStatusCallback?) {
        val msLoginCheckResult = MSLoginCheckResult()
        // Without a device nothing can be queried, so the caller gets the untouched result
        // straight away.
        if (info?.deviceItem == null) {
            callback?.onComplete(msLoginCheckResult)
            return
        }
        when (info.source) {
            "iHeartRadio" -> {
                // iHeartRadio is checked through its own login request instead of the generic
                // get-user-info query. "Auto_Define" is again the only message that counts as
                // logged in.
                NIHeartRadioLoginRequest.getInstance().getUserInfo(
                    info.deviceItem,
                    info.source,
                    object : NIHeartRadioLoginRequest.IGetUserInfoListener {
                        override fun onSuccess(item: NIHeartRadioGetUserInfoItem) {
                            if (item.msg == "Auto_Define") {
                                msLoginCheckResult.isLogged = true
                            }
                            callback?.onComplete(msLoginCheckResult)
                        }
                        override fun onFailure(e: Throwable) {
                            callback?.onComplete(msLoginCheckResult)
                        }
                    })
            }
            "SPOTIFY" -> {
                // "SPOTIFY", "newTuneIn" and "Roon" are always reported as logged out, without any
                // device query.
                msLoginCheckResult.isLogged = false
                callback?.onComplete(msLoginCheckResult)
            }
            "newTuneIn" -> {
                msLoginCheckResult.isLogged = false
                callback?.onComplete(msLoginCheckResult)
            }
            "Roon" -> {
                msLoginCheckResult.isLogged = false
                callback?.onComplete(msLoginCheckResult)
            }
            else -> {
                // Every other source goes through the DLNA get-user-info query.
                getUserInfo(info.deviceItem, info.source, callback)
            }
        }
    }

    /**
     * Picks the makeDlnaGetUserInfo overload by source: "Tidal" passes the string "2.0",
     * "SoundMachine" passes false, and every other source uses the plain form. If no helper exists
     * for the device uuid, an empty result is delivered at once, so the callback is never left
     * pending.
     */
    fun getUserInfo(
        deviceItem: DeviceItem?,
        source: String,
        callback: CheckMSLoginStatusCallback?
    ) {
        val helper = DlnaServiceProviderPool.me().getDlanHelper(deviceItem?.uuid)
        helper?.let {
            if (source == "Tidal") {
                it.makeDlnaGetUserInfo(source, "2.0", GetUserInfoCallback(deviceItem, source, callback))
            } else if (source == "SoundMachine") {
                it.makeDlnaGetUserInfo(source, false, GetUserInfoCallback(deviceItem, source, callback))
            } else {
                it.makeDlnaGetUserInfo(source, GetUserInfoCallback(deviceItem, source, callback))
            }
        } ?: let {
            val msLoginCheckResult = MSLoginCheckResult()
            callback?.onComplete(msLoginCheckResult)
        }
    }

    fun deviceLogout(deviceItem: DeviceItem?, source: String, callback: DeviceLogoutCallback?) {
        // newTuneIn runs in two stages. The local TuneIn logout must succeed before the device is
        // told to log out, and a failure at either stage reports "Logout error" or the wrapped
        // exception. The return below keeps the generic path from running a second time.
        if ("newTuneIn".equals(source, ignoreCase = false)) {
            LPMSTuneInManager.getInstance().logout(object : TuneInLogoutCallback {
                override fun onSuccess() {
                    val helper = DlnaServiceProviderPool.me().getDlanHelper(deviceItem?.uuid)
                    helper?.let {
                        val sourceSend = "newTuneIn"
                        it.makeDlnaUserLogout(sourceSend, object : IDlnaQueryListener {
                            override fun onSuccess(datamap: MutableMap<*, *>?) {
                                callback?.onSuccess()
                            }

                            override fun onFailure(e: Throwable?) {
                                callback?.onError(Exception(e))
                            }
                        })
                    } ?: let {
                        callback?.onError(Exception("Logout error"))
                    }
                }

                override fun onFail() {
                    callback?.onError(Exception("Logout error"))
                }
            })
            return
        } else if ("Qobuz".equals(source, ignoreCase = false)) {
            // Sets the Qobuz flag before the device logout request is sent.
            FragQobuzBase.isMeLogout = true
        }
        // Every source except newTuneIn takes this generic path. Without a DLNA helper for the
        // device it fails with "Logout error".
        val helper = DlnaServiceProviderPool.me().getDlanHelper(deviceItem?.uuid)
        helper?.let {
            it.makeDlnaUserLogout(source, object : IDlnaQueryListener {
                override fun onSuccess(datamap: MutableMap<*, *>?) {
                    // Local tokens are cleared only after the device confirms. If the request
                    // fails, the stored CalmRadio, Tidal or Prime data stays as it was.
                    if ("CalmRadio".equals(source, ignoreCase = false)) {
                        CalmRadioTokenManager.clearCalmRadioUserInfo()
                    } else if ("Tidal".equals(source, ignoreCase = false)) {
                        TidalTokenManager.clearTidalUserInfo()
                    }else if ("Prime".equals(source,ignoreCase = false)){
                        AMTokenManager.clearAllData()
                    }
                    callback?.onSuccess()
                }

                override fun onFailure(e: Throwable?) {
                    callback?.onError(Exception(e))
                }
            })
        } ?: let {
            callback?.onError(Exception("Logout error"))
        }
    }

    /**
     * 判断是否支持自动登录：UserName & UserPassword 都不为空
     */
    fun isSupportAutoLogin(sourceType: String): Boolean {
        // The result comes from LPMSCovertUtil.getSourceLoginAccount. It is true only when both
        // the user name and the password are non-null and non-empty; a null or empty value in
        // either field gives false.
        val sourceLoginAccount = LPMSCovertUtil.getSourceLoginAccount(sourceType)
        return sourceLoginAccount.userName.isNullOrEmpty().not() &&
                sourceLoginAccount.userPassword.isNullOrEmpty().not()
    }

    /**
     * Checks the stored credentials the same way isSupportAutoLogin does, then syncs the account
     * for the source. Only "Qobuz", "Rhapsody" and "CalmRadio" are handled. Another source with
     * stored credentials gets no callback at all, while missing credentials always give onError.
     */
    fun autoLogin(sourceType: String, callback: LPMSDeviceLoginCallback?) {
        val sourceLoginAccount = LPMSCovertUtil.getSourceLoginAccount(sourceType)
        if (sourceLoginAccount.userName.isNullOrEmpty().not() &&
            sourceLoginAccount.userPassword.isNullOrEmpty().not()
        ) {
            when (sourceType) {
                "Qobuz" -> {
                    // The ?: "" fallbacks only satisfy the non-null parameter types. The check
                    // above has already made sure neither value is null. On success the caller's
                    // callback receives two empty strings.
                    LPMSChangeAccountUtil.syncQobuzAccount(
                        sourceLoginAccount.userName ?: "",
                        sourceLoginAccount.userPassword ?: "",
                        object : QobuzRequestAction.IGetUserInfoListener {
                            override fun onSuccess(item: QobuzGetUserInfoItem) {
                                callback?.onSuccess("", "")
                            }

                            override fun onFailure(e: Throwable) {
                                callback?.onError(Exception(e))
                            }
                        })
                }
                "Rhapsody" -> {
                    LPMSChangeAccountUtil.syncNapsterAccount(
                        sourceLoginAccount.userName ?: "",
                        sourceLoginAccount.userPassword ?: "",
                        object : RhapsodyLoginRequest.IGetUserLoginListener {
                            override fun onSuccess(item: RhapsodyLoginBaseItem?) {
                                callback?.onSuccess("", "")
                            }

                            override fun onFailure(e: Throwable) {
                                callback?.onError(Exception(e))
                            }
                        })
                }
                "CalmRadio" -> {
                    // CalmRadio hands the caller's callback straight to the sync utility, so
                    // success and error reporting depend on that utility.
                    LPMSChangeAccountUtil.syncCalmRadioAccount(
                        sourceLoginAccount.userName ?: "",
                        sourceLoginAccount.userPassword ?: "",
                        callback
                    )
                }

            }
        } else {
            callback?.onError(Exception("userName | password is null"))
        }
    }

    /**
     * Handles one play-queue change map in four parts, in this order: playlist name and index,
     * loop mode, the encoded "info" event, and the "online"/"userinfo" pair. An early return in
     * the "info" part also skips the "online" part, so the order matters when one map carries
     * both.
     */
    fun handlePlayQueueSubscription(deviceItem: DeviceItem, lastChanges: MutableMap<String, String>) {
        var message: PlayQueueMessage? = null
        val uuid = deviceItem.uuid
        // Every message and notification below is keyed by uuid, so a device without one is
        // ignored entirely.
        if (uuid == null) {
            return
        }
        // The key is read exactly as it is spelled here. A matching entry produces a play-queue
        // message and records the playing station before the selected-device check.
        var value = lastChanges["CurretPlayListName"]
        if (value != null) {
            message = PlayQueueMessage(
                uuid,
                PlayQueueMessage.PlayQueueMessageType.CurretPlayListName,
                value
            )
            //记录电台
            LPMSConfig.setPlayingStation(value)
            // Cached queue data is compared only for the selected device. If the name matches the
            // cached listname, the index is updated, and the change is announced only when it
            // differs from lastPlayIndex. For example, with cached listname "A" and lastPlayIndex
            // "3", an event with name "A" and CurrentIndex "5" stores "5" and calls
            // notifyCurrentQueueIndexChanged("5"). A different name announces a whole-queue change
            // instead.
            if (uuid == ZentaliaApplication.me.selectedUUID) {
                val moreCurrentQueue = PlayMoreUtils.getInstance().getData(uuid)
                if (moreCurrentQueue != null) {
                    if (value == moreCurrentQueue.listname) {
                        value = lastChanges["CurrentIndex"]
                        if (value != null) {
                            deviceItem.devInfoExt.setDlnaCurrentPlayIndex(value)
                            if (!TextUtils.equals(moreCurrentQueue.lastPlayIndex, value)) {
                                PlayMoreOption.getInstance().notifyCurrentQueueIndexChanged(value)
                            }
                        }
                    } else {
                        LogsUtil.i(
                            "MUZO-UI",
                            "PlayMoreCurrentQueue  CurretPlayListName=" + value + " 缓存currentQueue=" + moreCurrentQueue.listname
                        )
                        PlayMoreOption.getInstance().notifyCurrentQueueChanged()
                    }
                }
            }
        }
        // Both "LoopMpde" and "LoopMode" are read. When both are present, the later "LoopMode"
        // value wins. A value that is not an integer throws NumberFormatException, which is
        // swallowed, so the play mode stays unchanged.
        value = lastChanges["LoopMpde"]
        if (value != null) {
            try {
                deviceItem.devInfoExt.setDlnaPlayMode(value.toInt())
            } catch (e: Exception) {
            }
        }
        value = lastChanges["LoopMode"]
        if (value != null) {
            try {
                deviceItem.devInfoExt.setDlnaPlayMode(value.toInt())
            } catch (e: Exception) {
            }
        }
        // A CurrentIndex entry replaces any list-name message built above, so at most one
        // play-queue message is sent per event, and that message carries the index whenever one is
        // present.
        value = lastChanges["CurrentIndex"]
        if (value != null) {
            deviceItem.devInfoExt.setDlnaCurrentPlayIndex(value)
            message =
                PlayQueueMessage(uuid, PlayQueueMessage.PlayQueueMessageType.CurrentIndex, value)
        }
        if (message != null) {
            MenuSlideInstaller.me().notifyPlayQueueChanged(message)
        }

        // The "info" value is decoded from its XML-escaped form, then parsed as
        // PlayQueueNotifyBean JSON. If parsing yields null, the whole event block is skipped.
        val oriInfoValue = lastChanges["info"]
        val infoValue = XmlUtilPlayQueue.Decode(oriInfoValue)
        val playQueueBean = GsonCore.fromJson(infoValue, PlayQueueNotifyBean::class.java)
        if (playQueueBean != null) {
            // Events for devices other than the current one stop here. This return ends the whole
            // method, so the online/userinfo handling below never runs for them.
            if (uuid != ZentaliaApplication.me.CurrentDevice?.uuid) {
                return
            }
            var messageItem: MessageItem? = null
            var lpAccount: LPAccount? = null
            var notificationType: LPNotificationType? = null
            // eventType is compared case-insensitively. "logout" starts as an account-logout
            // notification. Branches that leave lpAccount set send that notification at the end.
            // Branches that set both values to null report through their own observers instead.
            if ("logout".equals(playQueueBean.eventType, ignoreCase = true)) {
                notificationType = LPNotificationType.MUSIC_SOURCE_ACCOUNT_LOGOUT
                when (playQueueBean.source) {
                    "Tidal" -> {
                        // Tidal, newTuneIn and CalmRadio all follow the same pattern: clear the
                        // stored tokens, then hand the manager's account to the account-status
                        // notification sent after the when block.
                        TidalTokenManager.clearTidalUserInfo()
                        notificationType = LPNotificationType.MUSIC_SOURCE_ACCOUNT_LOGOUT
                        lpAccount = LPMSTidalManager.getInstance().tidalAccount
                    }
                    "newTuneIn" -> {
                        LPTuneInTokenManager.clearAllData()
                        notificationType = LPNotificationType.MUSIC_SOURCE_ACCOUNT_LOGOUT
                        lpAccount = LPMSTuneInManager.getInstance().account
                    }
                    "CalmRadio" -> {
                        CalmRadioTokenManager.clearCalmRadioUserInfo()
                        notificationType = LPNotificationType.MUSIC_SOURCE_ACCOUNT_LOGOUT
                        lpAccount = LPMSCalmRadioManager.getInstance().calmRadioAccount
                    }
                    "iHeartRadio" -> {
                        // iHeartRadio clears its stored user info and sends a login-status message
                        // with bLogin false. The message goes out after the when block through
                        // TidalObserInstaller, which also carries the iHeartRadio, Napster and
                        // AldiLife types.
                        IHeartRadioSharedPreference.getInstance().saveUserInfo(null, "")
                        messageItem = MessageItem(MessageType.Type_iHeartRadio_Login_Status)
                        val data = com.galsaza.model.tidal.obervable.DataItem()
                        data.bLogin = false
                        messageItem.setMessage(data)
                        notificationType=null
                        lpAccount=null
                    }
                    "Prime" ->{
                        // Prime asks the device to refresh its Prime info, notifies the Prime
                        // observers with "PRIMEMUSIC_LOGOUT", and only then clears the local
                        // Amazon Music data.
                        val helper = DlnaServiceProviderPool.me().getDlanHelper(uuid)
                        helper?.primeGetInfoEx()
                        val item = "PRIMEMUSIC_LOGOUT"
                        PrimeObervableInstaller.me().notifyPrimeStatus(item)
                        AMTokenManager.clearAllData()
                        notificationType = LPNotificationType.MUSIC_SOURCE_ACCOUNT_LOGOUT
                        lpAccount = LPMSAmazonMusicManager.getInstance().amAccount
                    }
                    "Qobuz" -> {
                        // Stored Qobuz info is cleared first in every case. If isMeLogout is set,
                        // the flag is reset and the method returns, so no logged-out status is
                        // sent and the online/userinfo part does not run.
                        QobuzSharedPreference.getInstance().saveUserInfo(null)
                        if (FragQobuzMainContent.isMeLogout) {
                            FragQobuzMainContent.isMeLogout = false
                            return
                        }
                        var item: com.galsaza.model.qobuz.observable.MessageItem? = null
                        item =
                            com.galsaza.model.qobuz.observable.MessageItem(com.galsaza.model.qobuz.observable.MessageType.Type_Login_Status)
                        val data = com.galsaza.model.qobuz.observable.DataItem()
                        data.bLogin = false
                        item.setMessage(data)
                        QobuzObervableInstaller.me().notifyQobuzStatus(item)
                        notificationType=null
                        lpAccount=null
                    }
                    "Rhapsody" -> {
                        RhapsodySharedPreference.getInstance()
                            .saveUserInfo(null, "", "Rhapsody")
                        messageItem = MessageItem(MessageType.Type_Napster_Login_Status)
                        val data = com.galsaza.model.tidal.obervable.DataItem()
                        data.bLogin = false
                        messageItem.setMessage(data)
                        notificationType=null
                        lpAccount=null
                    }
                    "AldiLife" -> {
                        // AldiLife clears the same "Rhapsody" user-info store as the Rhapsody
                        // branch. Only the message type differs.
                        RhapsodySharedPreference.getInstance()
                            .saveUserInfo(null, "", "Rhapsody")
                        messageItem = MessageItem(MessageType.Type_AldiLife_Login_Status)
                        val data = com.galsaza.model.tidal.obervable.DataItem()
                        data.bLogin = false
                        messageItem.setMessage(data)
                        notificationType=null
                        lpAccount=null
                    }
                }
            } else if ("accountChange".equals(playQueueBean.eventType, ignoreCase = true)) {
                // For Tidal, newTuneIn and CalmRadio, an account change is reported only when
                // three things hold: the new payload has a token, the local account has a userId,
                // and the two ids differ. The locally held account object is what gets sent. For
                // example, local userId "42" and payload user.userId 7 give "7" ≠ "42", so a
                // notification is sent. A matching id, or an empty id on either side, gives null
                // and no notification.
                notificationType = LPNotificationType.MUSIC_SOURCE_ACCOUNT_CHANGE
                when (playQueueBean.source) {
                    "Tidal" -> {
                        val tidalUserInfo =
                            playQueueBean.getRealPayload(TidalUserInfo::class.java)
                        lpAccount =
                            if (tidalUserInfo?.access_token.isNullOrEmpty().not() &&
                                LPMSTidalManager.getInstance().tidalAccount.userId.isNullOrEmpty()
                                    .not()
                            ) {
                                if (!TextUtils.equals(
                                        tidalUserInfo?.user?.userId?.toString(),
                                        LPMSTidalManager.getInstance().tidalAccount.userId
                                    )
                                ) {
                                    LPMSTidalManager.getInstance().tidalAccount
                                } else null

                            } else null
                        notificationType = LPNotificationType.MUSIC_SOURCE_ACCOUNT_CHANGE
                    }
                    "newTuneIn" -> {
                        val userInfo =
                            playQueueBean.getRealPayload(DeviceTokenInfo::class.java)
                        lpAccount =
                            if (!userInfo?.username.isNullOrEmpty() &&
                                !LPMSTuneInManager.getInstance().account.userId.isNullOrEmpty()
                            ) {
                                if (!TextUtils.equals(
                                        userInfo?.username,
                                        LPMSTuneInManager.getInstance().account.userId
                                    )
                                ) {
                                    LPMSTuneInManager.getInstance().account
                                } else null
                            } else null

                        notificationType = LPNotificationType.MUSIC_SOURCE_ACCOUNT_CHANGE
                    }
                    "CalmRadio" -> {
                        val userInfo =
                            playQueueBean.getRealPayload(CalmRadioUserInfo::class.java)
                        lpAccount =
                            if (!userInfo?.accessToken.isNullOrEmpty() &&
                                !LPMSCalmRadioManager.getInstance().calmRadioAccount.userId.isNullOrEmpty()
                            ) {
                                if (!TextUtils.equals(
                                        userInfo?.userName,
                                        LPMSCalmRadioManager.getInstance().calmRadioAccount.userId
                                    )
                                ) {
                                    LPMSCalmRadioManager.getInstance().calmRadioAccount
                                } else null
                            } else null
                        notificationType = LPNotificationType.MUSIC_SOURCE_ACCOUNT_CHANGE
                    }
                    "iHeartRadio" -> {
                        // Returns when the payload has a session and either no local user is
                        // stored or the stored user matches by name. Otherwise the UI gets a
                        // logged-in status message. A payload that cannot be parsed gives neither.
                        val userInfo =
                            NIHeartRadioLoginRequest.parseGetUserInfoResult(playQueueBean.payload)
                        if (userInfo != null) {
                            // same logged-in user: nothing left to handle
                            if (!TextUtils.isEmpty(userInfo.sessionId) && (TextUtils.isEmpty(
                                    IHeartRadioRequestAction.getAccount().userId
                                ) || TextUtils.equals(
                                    userInfo.name,
                                    IHeartRadioRequestAction.getAccount().userId
                                ))
                            ) {
                                return
                            }
                            messageItem = MessageItem(MessageType.Type_iHeartRadio_Login_Status)
                            val data = com.galsaza.model.tidal.obervable.DataItem()
                            data.bLogin = true
                            messageItem.setMessage(data)
                        }
                    }
                    "Qobuz" -> {
                        // Parsed with the device's uuid, as in the getUserInfo Qobuz path. The
                        // same-user test uses auth_token and id. Both values are then nulled,
                        // because Qobuz reports only through its own observer.
                        val userInfo = LPMSQobuzAction.handleQobuzGetUserInfoItem(
                            deviceItem.devStatus?.uuid,
                            playQueueBean.payload
                        )
                        if (userInfo != null) {
                            // same logged-in user: nothing left to handle
                            if (!TextUtils.isEmpty(userInfo.auth_token) && (TextUtils.isEmpty(
                                    QobuzRequestAction.getAccount().userId
                                ) || TextUtils.equals(
                                    userInfo.id,
                                    QobuzRequestAction.getAccount().userId
                                ))
                            ) {
                                return
                            }
                            var item: com.galsaza.model.qobuz.observable.MessageItem? = null
                            item = com.galsaza.model.qobuz.observable.MessageItem(com.galsaza.model.qobuz.observable.MessageType.Type_Login_Status)
                            val data = com.galsaza.model.qobuz.observable.DataItem()
                            data.bLogin = true
                            item.setMessage(data)
                            QobuzObervableInstaller.me().notifyQobuzStatus(item)
                        }
                        notificationType=null
                        lpAccount=null
                    }
                }
            } else if ("exception".equals(playQueueBean.eventType, ignoreCase = true)) {
                // Only Tidal exceptions reach the user, as a toast built from the exception
                // fields. A missing exceptionInfo gives subStatus 0 and a null userMessage.
                val exceptionBean = playQueueBean.getRealPayload(PlayQueueExceptionBean::class.java)
                if (exceptionBean != null) {
                    if (exceptionBean.source == "Tidal") {
                        val tidalInfo =  NewTidalPlayErrorInfo()
                        tidalInfo.errorType = exceptionBean.exceptionType

                        val playloadBean =  NewTidalPlayErrorInfo.PlayLoadBean()
                        playloadBean.status = exceptionBean.errorCode

                        playloadBean.subStatus = exceptionBean.exceptionInfo?.subErrorCode?:0
                        playloadBean.userMessage = exceptionBean.exceptionInfo?.errorDescription

                        tidalInfo.playLoad = playloadBean
                        LPMSTidalAction.showToast(tidalInfo)
                    }
                }

            }
            // The UI message goes out first, then the account notification, which uses whichever
            // type the matching branch set.
            messageItem?.let {
                TidalObserInstaller.me().notifyTidalLoginStatus(it)
            }
            lpAccount?.let {
                LPDeviceObserverManager.getInstance().notifyAccountStatusObserver(
                    LPNotification.NotifiyBuilder()
                        .setType(notificationType)
                        .setPayload(GsonCore.toJson(lpAccount))
                        .setUuid(deviceItem.devStatus.uuid)
                        .build()
                )
            }
        }

        // "online" names the source, "userinfo" carries its login payload
        val onlineStatusValue = lastChanges["online"]
        // Both keys must be present and "userinfo" must decode to a value. As in the "info" part,
        // the handling runs only for the current device.
        if (onlineStatusValue != null) {
            val userInfoValue = XmlUtilPlayQueue.Decode(lastChanges["userinfo"])
            if (userInfoValue != null) {
                if (uuid != ZentaliaApplication.me.CurrentDevice?.uuid) {
                    return
                }
                // The type starts as logout, and branches change it to account change as needed. A
                // notification is sent only when a branch stores an account in lpAccount.
                var notificationType = LPNotificationType.MUSIC_SOURCE_ACCOUNT_LOGOUT
                var lpAccount: LPAccount? = null
                // Sources are matched by substring of the online value, and the first match wins
                // in this order. tidal is tested before everything else, and any value containing
                // "ZentaliaSpotify" is ignored.
                if (onlineStatusValue.contains("tidal")) {
                    val messageItem = MessageItem(MessageType.Type_Tidal_Login_Status)
                    val data = DataItem()
                    // Here "logout" is tested by substring. The full decoded text is attached to
                    // the message whatever its content.
                    data.bLogin = !userInfoValue.contains("logout")
                    data.userinfo = userInfoValue
                    messageItem.setMessage(data)
                    TidalObserInstaller.me().notifyTidalLoginStatus(messageItem)
                    if (userInfoValue.contains("logout")) {
                        TidalTokenManager.clearTidalUserInfo()
                        notificationType = LPNotificationType.MUSIC_SOURCE_ACCOUNT_LOGOUT
                        lpAccount = LPMSTidalManager.getInstance().tidalAccount
                    } else {
                        val tidalUserInfo = GsonCore.fromJson(userInfoValue, TidalUserInfo::class.java)
                        // The same account-change rule as in the accountChange event: the payload
                        // has a token, the local userId is non-empty, and the two ids differ.
                        if (tidalUserInfo != null &&
                            !tidalUserInfo.access_token.isNullOrEmpty() &&
                            !LPMSTidalManager.getInstance().tidalAccount.userId.isNullOrEmpty() &&
                            !TextUtils.equals(
                                tidalUserInfo.user?.userId?.toString(),
                                LPMSTidalManager.getInstance().tidalAccount.userId
                            )
                        ) {
                            notificationType = LPNotificationType.MUSIC_SOURCE_ACCOUNT_CHANGE
                            lpAccount = LPMSTidalManager.getInstance().tidalAccount
                        }
                    }
                    // A tidal payload that produced neither a logout nor an account change is
                    // tried as a play-error JSON and shown as a toast when it parses.
                    if (lpAccount == null) {
                        val errorInfo = GsonCore.fromJson(userInfoValue, NewTidalPlayErrorInfo::class.java)
                        if (errorInfo != null) {
                            LPMSTidalAction.showToast(errorInfo)
                        }
                    }
                } else if (!onlineStatusValue.contains("ZentaliaSpotify")) {
                    when {
                        onlineStatusValue.contains("calmradio") -> {
                            if (userInfoValue.contains("logout")) {
                                CalmRadioTokenManager.clearCalmRadioUserInfo()
                                notificationType = LPNotificationType.MUSIC_SOURCE_ACCOUNT_LOGOUT
                                lpAccount = LPMSCalmRadioManager.getInstance().calmRadioAccount
                            } else {
                                // A CalmRadio payload that is not a logout or an account change is
                                // forwarded as a pass-through message with source "CalmRadio" and
                                // the raw text as payload.
                                val userInfo = GsonCore.fromJson(userInfoValue, CalmRadioUserInfo::class.java)
                                if (userInfo != null &&
                                    !userInfo.accessToken.isNullOrEmpty() &&
                                    !LPMSCalmRadioManager.getInstance().calmRadioAccount.userId.isNullOrEmpty() &&
                                    !TextUtils.equals(
                                        userInfo.userName,
                                        LPMSCalmRadioManager.getInstance().calmRadioAccount.userId
                                    )
                                ) {
                                    notificationType = LPNotificationType.MUSIC_SOURCE_ACCOUNT_CHANGE
                                    lpAccount = LPMSCalmRadioManager.getInstance().calmRadioAccount
                                }
                                if (lpAccount == null) {
                                    val notifyBase = LPMSNotifyBase()
                                    notifyBase.setSource("CalmRadio")
                                    notifyBase.setPayload(userInfoValue)
                                    LPDeviceObserverManager.getInstance().notifyDataObserver(
                                        LPNotification.NotifiyBuilder()
                                            .setType(LPNotificationType.PASSTHROUGH_MESSAGE_CHANGED)
                                            .setPayload(GsonCore.toJson(notifyBase))
                                            .build()
                                    )
                                }
                            }
                        }
                        onlineStatusValue.contains("iheartradio") -> {
                            val messageItem = MessageItem(MessageType.Type_iHeartRadio_Login_Status)
                            val data = DataItem()
                            // From here on most branches test for the exact string "logout",
                            // unlike the substring tests used for tidal and calmradio. For
                            // iHeartRadio, a parsed payload for the same user returns without
                            // notifying. An unparseable payload still counts as logged in.
                            if ("logout" == userInfoValue) {
                                IHeartRadioSharedPreference.getInstance().saveUserInfo(null, "")
                                data.bLogin = false
                            } else {
                                val userInfo = NIHeartRadioLoginRequest.parseGetUserInfoResult(userInfoValue)
                                if (userInfo != null) {
                                    if (!TextUtils.isEmpty(userInfo.sessionId) && (TextUtils.isEmpty(
                                            IHeartRadioRequestAction.getAccount().userId
                                        ) || TextUtils.equals(
                                            userInfo.name,
                                            IHeartRadioRequestAction.getAccount().userId
                                        ))
                                    ) {
                                        return
                                    }
                                }
                                data.bLogin = true
                            }
                            messageItem.setMessage(data)
                            TidalObserInstaller.me().notifyTidalLoginStatus(messageItem)
                        }
                        onlineStatusValue.contains("rhapsody") -> {
                            // Only the exact values "logout" and the in-use message are acted on.
                            // Any other rhapsody payload is ignored.
                            if ("logout" == userInfoValue) {
                                RhapsodySharedPreference.getInstance()
                                    .saveUserInfo(null, "", "Rhapsody")
                                val messageItem = MessageItem(MessageType.Type_Napster_Login_Status)
                                val data = DataItem()
                                data.bLogin = false
                                messageItem.setMessage(data)
                                TidalObserInstaller.me().notifyTidalLoginStatus(messageItem)
                            } else if ("account is in use in another location." == userInfoValue) {
                                LogsUtil.i("MUZO-UI", "Rhapsody account is in use in another location.")
                                val messageItem =
                                    MessageItem(MessageType.Type_Napster_Account_Is_In_Use_In_Another_Location)
                                TidalObserInstaller.me().notifyTidalLoginStatus(messageItem)
                            }
                        }
                        onlineStatusValue.contains("aldilife") -> {
                            val messageItem = MessageItem(MessageType.Type_AldiLife_Login_Status)
                            val data = DataItem()
                            // Every value other than exactly "logout" counts as logged in, without
                            // parsing.
                            data.bLogin = userInfoValue != "logout"
                            messageItem.setMessage(data)
                            TidalObserInstaller.me().notifyTidalLoginStatus(messageItem)
                        }
                        onlineStatusValue.contains("qobuz") -> {
                            val item =
                                com.galsaza.model.qobuz.observable.MessageItem(com.galsaza.model.qobuz.observable.MessageType.Type_Login_Status)
                            val data = com.galsaza.model.qobuz.observable.DataItem()
                            // A payload that parses to null still sends a status message, but with
                            // bLogin left at the DataItem's initial value. A logout that this app
                            // started is swallowed through isMeLogout, as in the "info" part.
                            if ("logout" == userInfoValue) {
                                QobuzSharedPreference.getInstance().saveUserInfo(null)
                                if (FragQobuzMainContent.isMeLogout) {
                                    FragQobuzMainContent.isMeLogout = false
                                    return
                                }
                                data.bLogin = false
                            } else {
                                val userInfo = LPMSQobuzAction.handleQobuzGetUserInfoItem(uuid, userInfoValue)
                                if (userInfo != null) {
                                    if (!TextUtils.isEmpty(userInfo.auth_token) && (TextUtils.isEmpty(
                                            QobuzRequestAction.getAccount().userId
                                        ) || TextUtils.equals(
                                            userInfo.id,
                                            QobuzRequestAction.getAccount().userId
                                        ))
                                    ) {
                                        return
                                    }
                                    data.bLogin = true
                                }
                            }
                            item.setMessage(data)
                            QobuzObervableInstaller.me().notifyQobuzStatus(item)
                        }
                        onlineStatusValue.contains("primemusic") -> {
                            if ("logout" == userInfoValue) {
                                val helper = DlnaServiceProviderPool.me().getDlanHelper(uuid)
                                helper?.primeGetInfoEx()
                                PrimeObervableInstaller.me().notifyPrimeStatus("PRIMEMUSIC_LOGOUT")
                                AMTokenManager.clearAllData()
                                notificationType = LPNotificationType.MUSIC_SOURCE_ACCOUNT_LOGOUT
                                lpAccount = LPMSAmazonMusicManager.getInstance().amAccount
                            } else {
                                // A non-logout value is forwarded with a prefix. For example, the
                                // payload "{...}" becomes "PRIMEMUSIC{...}".
                                PrimeObervableInstaller.me().notifyPrimeStatus("PRIMEMUSIC" + userInfoValue)
                            }
                        }
                        onlineStatusValue.contains("tunein") -> {
                            // Only the exact value "207" is forwarded as a pass-through message
                            // with source "newTuneIn".
                            if ("207" == userInfoValue) {
                                val notifyBase = LPMSNotifyBase()
                                notifyBase.setSource("newTuneIn")
                                notifyBase.setPayload(userInfoValue)
                                LPDeviceObserverManager.getInstance().notifyDataObserver(
                                    LPNotification.NotifiyBuilder()
                                        .setType(LPNotificationType.PASSTHROUGH_MESSAGE_CHANGED)
                                        .setPayload(GsonCore.toJson(notifyBase))
                                        .build()
                                )
                            }
                            // These tests are separate ifs, not else-ifs, so one tunein payload
                            // can trigger more than one of them.
                            if (userInfoValue.contains("logout")) {
                                LPTuneInTokenManager.clearAllData()
                                notificationType = LPNotificationType.MUSIC_SOURCE_ACCOUNT_LOGOUT
                                lpAccount = LPMSTuneInManager.getInstance().account
                            }
                            // the device refreshed its tokens: store them decrypted locally
                            if (userInfoValue.contains("refresh_token")) {
                                val tokenInfo = GsonCore.fromJson(userInfoValue, DeviceTokenInfo::class.java)
                                if (tokenInfo != null) {
                                    // Reuses the stored TuneIn user info when there is one, so
                                    // only the two tokens and the expiry are replaced. Both tokens
                                    // are decrypted with the device uuid and the app context
                                    // before they are saved.
                                    val userInfo = LPTuneInTokenManager.getUserInfo() ?: LPTuneInUserInfo()
                                    userInfo.setAccess_token(
                                        LPMSUtil.uuidDecrypt(uuid, tokenInfo.token, LPMSConfig.sContext)
                                    )
                                    userInfo.setRefresh_token(
                                        LPMSUtil.uuidDecrypt(uuid, tokenInfo.refresh_token, LPMSConfig.sContext)
                                    )
                                    userInfo.setExpires(tokenInfo.expires_in)
                                    LPTuneInTokenManager.saveUserInfo(userInfo)
                                }
                            }
                        }
                    }
                }
                // Only the tidal, calmradio, primemusic and tunein logout paths and the
                // account-change paths set lpAccount, so these are the only cases that reach the
                // account observers.
                lpAccount?.let {
                    LPDeviceObserverManager.getInstance().notifyAccountStatusObserver(
                        LPNotification.NotifiyBuilder()
                            .setType(notificationType)
                            .setPayload(GsonCore.toJson(lpAccount))
                            .setUuid(deviceItem.devStatus.uuid)
                            .build()
                    )
                }
            }
        }
    }

    /**
     * 判断是否支持设置音质
     */
    fun isSupportRequestQuality(account: LPAccount?): Boolean {
        // Returns false for a null account or an empty source. For "Tidal", quality can be set
        // when LPMSUtil.isNumber rejects the manager's qualityStr. For "Qobuz", it can be set when
        // the request quality is non-empty. Every other source gives false.
        val source = account?.source ?: ""
        if (source.isNullOrEmpty()) {
            return false
        }
        return when (source) {
            "Tidal" -> {
                !LPMSUtil.isNumber(LPMSTidalManager.getInstance().qualityStr)
            }
            "Qobuz" -> {
                LPMSQobuzAction.getRequestQuality().isNotEmpty()
            }
            else -> {
                false
            }
        }
    }

    /**
     * Returns false for every version string.
     */
    fun isAtLeastServiceVersion(version: String): Boolean {
        return false
    }
}
