/*
 * Turns the outcome of a per-device user-info lookup for several streaming services into
 * navigation: either the service's main content page or its login page is added to the
 * music_service_container view. Each listener method returns a callback object, and portalAsTidal2
 * instead opens a wait dialog and starts the Tidal lookup itself. Every callback branch launches
 * its UI work on DISPATCHER_FAST_MAIN in viewModelScope, so it is dropped once that scope is
 * cancelled. Inside that launch it closes the progress dialog, tells the base class which kind of
 * page is being entered, and then adds the page through safeAddFragment. Failure branches close
 * the dialog without adding a page, and some also show a toast.
 */
package com.quavorio.music.service

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.quavorio.bar.app.R
import com.quavorio.discover.bean.OneDevice
import com.quavorio.log.LogToastUtil
import com.quavorio.log.Logger
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.galsaza.utils.GsonUtil
import com.zentalia.app.LPMSConfig
import com.zentalia.baseui.FragmentTabUtils
import com.zentalia.lpmdpkit.callback.DeviceGetUserInfoCallback
import com.zentalia.lpmsamazonmusicui.page.FragAMIndex
import com.zentalia.lpmsamazonmusicui.page.FragAMLogin
import com.zentalia.lpmscalmradioui.page.FragCalmRadioIndex
import com.zentalia.lpmscalmradioui.page.FragCalmRadioLogin
import com.zentalia.lpmstidalui.page.FragTidalIndex
import com.zentalia.lpmstidalui.page.FragTidalLogin
import com.zentalia.lpmstuneinui.page.FragTuneInIndex
import com.zentalia.utils.LPMSCommonUtils
import com.galsaza.action.lpmslib.newtidal.LPMSTidalAction
import com.galsaza.action.lpmslib.qobuz.LPMSQobuzAction
import com.galsaza.action.newiheartradio.IHeartRadioSharedPreference
import com.galsaza.action.newiheartradio.NIHeartRadioLoginRequest
import com.galsaza.action.rhapsody.RhapsodyLoginRequest
import com.galsaza.action.rhapsody.RhapsodySharedPreference
import com.galsaza.model.DeviceItem
import com.galsaza.model.newiheartradio.NIHeartRadioGetUserInfoItem
import com.galsaza.model.rhapsody.RhapsodyGetUserInfoItem
import com.galsaza.view.pagesmsccontent.newiheartradio.NFragPrivateMainContent
import com.galsaza.view.pagesmsccontent.newiheartradio.NFragTabIndexPage
import com.galsaza.view.pagesmsccontent.newiheartradio.test_newiheartradio.IHeartRadioBase
import com.galsaza.view.pagesmsccontent.newiheartradio.utils.IHeartItemInfo
import com.galsaza.view.pagesmsccontent.qobuz.FragQobuzLogin
import com.galsaza.view.pagesmsccontent.qobuz.FragQobuzLoginWeb
import com.galsaza.view.pagesmsccontent.qobuz.FragQobuzMainContent
import com.galsaza.view.pagesmsccontent.rhapsody.FragRhapsodyBase
import com.galsaza.view.pagesmsccontent.rhapsody.FragRhapsodyLogin
import com.galsaza.view.pagesmsccontent.rhapsody.FragRhapsodyMainContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Implements the service-specific hooks of AbsServiceSDKHelper, passing TAG, the coroutine scope
 * and the device getter straight to the base class; these methods read TAG and viewModelScope from
 * there.
 */
class MusicServiceSDKHelper(
    TAG: String,
    viewModelScope: CoroutineScope,
    deviceGetter: () -> OneDevice
) : AbsServiceSDKHelper(TAG, viewModelScope, deviceGetter) {

    /**
     * Builds the Rhapsody user-info listener; deviceItem is only used for its uuid when saving a
     * logged-in user, and activity hosts both the dialog and the new page.
     */
    override fun listenerRhapsody(
        deviceItem: DeviceItem?,
        activity: FragmentActivity
    ) = object : RhapsodyLoginRequest.IGetUserInfoListener {
        // The result is classified by its msg text rather than by which callback fired, so a
        // successful call can still lead to the login page.
        override fun onSuccess(infoItem: RhapsodyGetUserInfoItem) {
            infoItem.apply {
                Logger.i(TAG, "portalNapster.onSuccess() >>> ${GsonUtil.parseBeanToJson(this)}")
                viewModelScope.launch(DISPATCHER_FAST_MAIN){
                    LPMSCommonUtils.closeProgDlg(activity)
                    // "Auto_Define" opens the main content page, while "action timeout" and "not
                    // login" both open the login page. Any other msg only closes the dialog,
                    // leaving the user on the current screen with no page added and no toast.
                    when (msg) {
                        "Auto_Define" -> {
                            notifyEnterMusicServiceMainContentPage()
                            // The user info is saved under the device uuid and the "Rhapsody" key
                            // before the main page is added; a null deviceItem passes a null uuid.
                            RhapsodySharedPreference.getInstance().saveUserInfo(
                                infoItem,
                                deviceItem?.uuid,
                                "Rhapsody"
                            )
                            val fragBase: FragRhapsodyBase = FragRhapsodyMainContent()
                            safeAddFragment(activity, fragBase, R.id.music_service_container, true, true)
                        }
                        "action timeout",
                        "not login" -> {
                            notifyEnterMusicServiceLoginPage()
                            val fragBase: FragRhapsodyBase = FragRhapsodyLogin()
                            safeAddFragment(activity, fragBase, R.id.music_service_container, true, true)
                        }
                        else -> {

                        }
                    }
                }
            }
        }

        // A transport failure, unlike an unrecognised msg, gets a napster_Fail toast after the
        // dialog closes; no page is added.
        override fun onFailure(e: Throwable) {
            Logger.i(TAG, "portalNapster.onFailure() >>> $e")
            viewModelScope.launch(DISPATCHER_FAST_MAIN){
                LPMSCommonUtils.closeProgDlg(activity)
                LogToastUtil.ToastLong(
                    activity,
                    com.galsaza.R.string.napster_Fail
                )
            }
        }
    }

    /**
     * Amazon reports its three outcomes through separate callbacks: onSuccess opens FragAMIndex
     * and gotoLogin opens FragAMLogin, so no message text is inspected.
     */
    override fun listenerAmazonPrime(
        deviceItem: DeviceItem?,
        activity: FragmentActivity
    ) = object : DeviceGetUserInfoCallback {
        override fun onSuccess(s: String) {
            Logger.i(TAG, "portalAmazonPrime.onSuccess() >>> $s")
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                LPMSCommonUtils.closeProgDlg(activity)
                notifyEnterMusicServiceMainContentPage()
                safeAddFragment(activity, FragAMIndex(), R.id.music_service_container, true, true)
            }
        }

        override fun gotoLogin(s: String) {
            Logger.i(TAG, "portalAmazonPrime.gotoLogin() >>> $s")
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                LPMSCommonUtils.closeProgDlg(activity)
                notifyEnterMusicServiceLoginPage()
                safeAddFragment(activity, FragAMLogin(), R.id.music_service_container, true, true)
            }
        }

        // Failure only closes the dialog; no toast is shown and no page is added.
        override fun onFailed(e: Exception) {
            Logger.e(TAG, "portalAmazonPrime.onFailed() >>> $e")
            viewModelScope.launch(DISPATCHER_FAST_MAIN){
                LPMSCommonUtils.closeProgDlg(activity)
            }
        }
    }

    /**
     * Unlike the listener builders, this method drives the whole Tidal flow: it clears
     * LPMSConfig.isAlarmMode, opens the wait dialog and then hands its own callback to
     * LPMSTidalAction.getUserInfo.
     */
    override fun portalAsTidal2(activity: FragmentActivity, deviceItem: DeviceItem?) {
        Logger.i(TAG, "portalAsTidal2() >>> portal as Tidal 2")
        LPMSConfig.isAlarmMode = false
        // The dialog timeout is 15 * 1000L = 15000 ms, computed as a Long.
        LPMSCommonUtils.showWaitDlg(activity, 15 * 1000L)
        LPMSTidalAction.getUserInfo(deviceItem, object : DeviceGetUserInfoCallback {
            // The token may be null and is only logged; reaching onSuccess alone selects
            // FragTidalIndex.
            override fun onSuccess(token: String?) {
                Logger.i(TAG, "portalAsTidal2.onSuccess() >>> $token")
                viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                    LPMSCommonUtils.closeProgDlg(activity)
                    notifyEnterMusicServiceMainContentPage()
                    safeAddFragment(activity, FragTidalIndex(), R.id.music_service_container, true, true)
                }
            }

            override fun gotoLogin(loginUrl: String) {
                Logger.i(TAG, "portalAsTidal2.gotoLogin() >>> $loginUrl")
                viewModelScope.launch(DISPATCHER_FAST_MAIN){
                    LPMSCommonUtils.closeProgDlg(activity)
                    notifyEnterMusicServiceLoginPage()
                    safeAddFragment(activity, FragTidalLogin(), R.id.music_service_container, true, true)
                }
            }

            // Failure closes the dialog and stays on the current screen without a toast.
            override fun onFailed(e: Exception) {
                Logger.e(TAG, "portalAsTidal2.onFailed() >>> $e")
                viewModelScope.launch(DISPATCHER_FAST_MAIN){
                    LPMSCommonUtils.closeProgDlg(activity)
                }
            }
        })
    }

    /**
     * Same msg-based branching as the Rhapsody listener, but the pages are IHeartRadioBase
     * fragments that need an IHeartItemInfo before they are added.
     */
    override fun listenerIHeart(
        deviceItem: DeviceItem?,
        activity: FragmentActivity
    ) = object : NIHeartRadioLoginRequest.IGetUserInfoListener {
        override fun onSuccess(item: NIHeartRadioGetUserInfoItem) {
            item.apply {
                Logger.i(TAG, "portalIHeart.onSuccess() >>> ${GsonUtil.parseBeanToJson(this)}")
                viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                    LPMSCommonUtils.closeProgDlg(activity)
                    // Built once, before the branch, so the main and login pages receive the same
                    // info (the activity, the vfrag id and 0); it is also built for an unmatched
                    // msg and then discarded.
                    val info = IHeartItemInfo(activity, com.galsaza.R.id.vfrag, 0)
                    when (msg) {
                        "Auto_Define" -> {
                            notifyEnterMusicServiceMainContentPage()
                            // Saves the user info under the device uuid before the main content
                            // page is shown; no service key is passed here, unlike the Rhapsody
                            // save.
                            IHeartRadioSharedPreference.getInstance()
                                .saveUserInfo(
                                    item,
                                    deviceItem?.uuid
                                )
                            val fragBase: IHeartRadioBase = NFragPrivateMainContent()
                            fragBase.setIHeartItem(info)
                            safeAddFragment(
                                activity,
                                fragBase,
                                R.id.music_service_container,
                                true,
                                true
                            )
                        }
                        "action timeout",
                        "not login" -> {
                            notifyEnterMusicServiceLoginPage()
                            // The login case opens NFragTabIndexPage rather than a dedicated login
                            // fragment.
                            val fragBase: IHeartRadioBase = NFragTabIndexPage()
                            fragBase.setIHeartItem(info)
                            safeAddFragment(
                                activity,
                                fragBase,
                                R.id.music_service_container,
                                true,
                                true
                            )
                        }
                        else -> {}
                    }
                }
            }
        }

        // Failure closes the dialog and shows an iheartradio_Fail toast; no page is added.
        override fun onFailure(e: Throwable) {
            Logger.e(TAG, "portalIHeart.onFailure() >>> $e")
            viewModelScope.launch(DISPATCHER_FAST_MAIN){
                LPMSCommonUtils.closeProgDlg(activity)
                LogToastUtil.ToastLong(
                    activity,
                    com.galsaza.R.string.iheartradio_Fail
                )
            }
        }
    }

    /**
     * Builds the TuneIn callback; it takes no deviceItem because none of its branches saves user
     * info.
     */
    override fun listenerTuneIn(activity: FragmentActivity) = object :
        DeviceGetUserInfoCallback {
        override fun onSuccess(s: String) {
            Logger.i(TAG, "portalTuneIn.onSuccess() >>> $s")
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                LPMSCommonUtils.closeProgDlg(activity)
                notifyEnterMusicServiceMainContentPage()
                // The page is opened through FragTuneInIndex.open, not safeAddFragment, so the
                // container check in safeAddFragment does not apply on this path.
                FragTuneInIndex.open(activity, R.id.music_service_container)
            }
        }

        // Needing a login only closes the dialog; neither notifyEnterMusicServiceLoginPage nor any
        // page follows.
        override fun gotoLogin(s: String) {
            Logger.i(TAG, "portalTuneIn.gotoLogin() >>> $s")
            viewModelScope.launch(DISPATCHER_FAST_MAIN){
                LPMSCommonUtils.closeProgDlg(activity)
            }
        }

        override fun onFailed(e: Exception) {
            Logger.e(TAG, "portalTuneIn.onFailed() >>> $e")
            viewModelScope.launch(DISPATCHER_FAST_MAIN){
                LPMSCommonUtils.closeProgDlg(activity)
            }
        }
    }

    /**
     * Builds the Qobuz callback; on login it picks between a web OAuth page and a native login
     * page.
     */
    override fun listenerQOBuz(activity: FragmentActivity) = object :
        DeviceGetUserInfoCallback {
        override fun onSuccess(s: String) {
            Logger.i(TAG, "portalQOBuz.onSuccess() >>> $s")
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                LPMSCommonUtils.closeProgDlg(activity)
                notifyEnterMusicServiceMainContentPage()
                safeAddFragment(activity, FragQobuzMainContent(), R.id.music_service_container, true, true)
            }
        }

        override fun gotoLogin(loginUrl: String) {
            // The OAuth support flag is read on the callback's thread, before the launch, so the
            // value at callback time decides which login page appears.
            val supportOAuth = LPMSQobuzAction.isSupportOAuthLogin()
            Logger.i(TAG, "portalQOBuz.gotoLogin() >>> $loginUrl OAuth support[$supportOAuth]")
            viewModelScope.launch(DISPATCHER_FAST_MAIN){
                LPMSCommonUtils.closeProgDlg(activity)
                notifyEnterMusicServiceLoginPage()
                // With OAuth support FragQobuzLoginWeb is added, otherwise FragQobuzLogin; both go
                // into the same container.
                if(supportOAuth) {
                    safeAddFragment(activity, FragQobuzLoginWeb(), R.id.music_service_container, true, true)
                } else {
                    safeAddFragment(activity, FragQobuzLogin(), R.id.music_service_container, true, true)
                }
            }
        }

        // Failure shows a content_Fail toast and then closes the dialog, the reverse of the order
        // used in the Rhapsody and iHeart failure paths.
        override fun onFailed(e: Exception) {
            Logger.e(TAG, "portalQOBuz.onFailed() >>> $e")
            viewModelScope.launch(DISPATCHER_FAST_MAIN){
                LogToastUtil.ToastLong(
                    activity,
                    com.galsaza.R.string.content_Fail
                )
                LPMSCommonUtils.closeProgDlg(activity)
            }
        }
    }

    /**
     * Builds the Calm Radio callback, following the Amazon pattern of separate success, login and
     * failure callbacks.
     */
    override fun listenerCalmRadio(activity: FragmentActivity) = object :
        DeviceGetUserInfoCallback {
        override fun onSuccess(s: String) {
            Logger.i(TAG, "portalCalmRadio.onSuccess() >>> $s")
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                LPMSCommonUtils.closeProgDlg(activity)
                notifyEnterMusicServiceMainContentPage()
                // The index page gets setShowSetting(true) before it is added, on this success
                // path only.
                safeAddFragment(
                    activity,
                    FragCalmRadioIndex().apply { setShowSetting(true) },
                    R.id.music_service_container,
                    true,
                    true
                )
            }
        }

        override fun gotoLogin(s: String) {
            Logger.i(TAG, "portalCalmRadio.gotoLogin() >>> $s")
            viewModelScope.launch(DISPATCHER_FAST_MAIN){
                LPMSCommonUtils.closeProgDlg(activity)
                notifyEnterMusicServiceLoginPage()
                safeAddFragment(activity, FragCalmRadioLogin(), R.id.music_service_container, true, true)
            }
        }

        // Failure closes the dialog without a toast and adds no page.
        override fun onFailed(e: Exception) {
            Logger.e(TAG, "portalCalmRadio.onFailed() >>> $e")
            viewModelScope.launch(DISPATCHER_FAST_MAIN){
                LPMSCommonUtils.closeProgDlg(activity)
            }
        }
    }

    /**
     * Every add made by this class except TuneIn's goes through here, each with needBack and
     * animation set to true. The check always looks for music_service_container, whatever fragId
     * is passed. If that view is absent from the activity, the method logs and returns, so
     * FragmentTabUtils.addFragment is never reached and no page appears.
     */
    fun safeAddFragment(activity: FragmentActivity, fragment: Fragment, fragId: Int, needBack: Boolean, animation: Boolean){
        if(activity.findViewById<View>(R.id.music_service_container) == null){
            Logger.e(TAG, "safeAddFragment() >>> cant find music_service_container")
            return
        }
        Logger.i(TAG, "safeAddFragment() >>> add fragment ${fragment.javaClass}")
        FragmentTabUtils.addFragment(activity, fragment, fragId, needBack, animation)
    }
}
