/*
 * Moves a play queue to another device after checking that, for each listed music service, the
 * device is signed in to the same account the app uses. playOnAnotherDevice starts one check per
 * service. Each check either passes or records its service in mLoginServices, and every outcome
 * calls reduceNum, which counts down mCheckAccountNum. At zero, loginDevice runs the recorded
 * services one by one through an account-change popup, and when none remain it stops the current
 * provider and plays queueXml on the target device.
 */
package com.galsaza.action.lpmsdblib.utils

import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.zentalia.app.LPMSConfig
import com.zentalia.callback.LPMSChangeLoginCallback
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.utils.GsonCore
import com.zentalia.lpmdpkit.utils.LPMSUtil
import com.zentalia.lpmstidal.LPMSTidalManager
import com.zentalia.lpmstidal.bean.TidalUserInfo
import com.zentalia.utils.LPMSCommonUtils
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.action.lpmsdblib.view.ChangeAccountPopupWindow
import com.galsaza.action.lpmslib.amazonmusic.bean.AmazonMusicUserInfoBean
import com.galsaza.action.lpmslib.qobuz.LPMSQobuzAction
import com.galsaza.action.newiheartradio.NIHeartRadioLoginRequest
import com.galsaza.action.rhapsody.RhapsodyLoginRequest
import com.galsaza.app.ZentaliaApplication
import com.galsaza.model.DeviceItem
import com.galsaza.model.newiheartradio.NIHeartRadioGetUserInfoItem
import com.galsaza.model.rhapsody.RhapsodyGetUserInfoItem
import com.galsaza.model.rightfrag_obervable.MenuRightFragInstaller
import com.galsaza.service.DlnaServiceProviderPool
import com.galsaza.service.dlna.IDlnaQueryListener

class PlayOnAnotherDeviceUtil(
    private val fragment: Fragment?,
    private val deviceItem: DeviceItem?,
    private val services: ArrayList<String>?,
    private val musicLists: ArrayList<LPPlayMusicList>?,
    private val queueName: String?,
    private val queueXml: String?,
    private val position: Int
) {

    /**
     * Services whose check failed, in the order the failures arrived. loginDevice always works on
     * element 0 and removes it only after a matching login.
     */
    private val mLoginServices = ArrayList<String>()
    /**
     * Counts the checks still outstanding. Every path in each check calls reduceNum exactly once,
     * so the hand-off fires after the last result. For ["Tidal", "Other"] the count starts at 2,
     * "Other" drops it to 1 at once, and the Tidal reply drops it to 0.
     */
    private var mCheckAccountNum: Int = services?.size ?: 0

    /**
     * Entry point. It only starts the checks, so the hand-off happens later in whichever callback
     * brings the count to zero.
     */
    fun playOnAnotherDevice() {
        // With a null list nothing happens at all. An empty list needs no checks, so reduceNum
        // is called once directly to start playback.
        if (services == null) return
        LPMSCommonUtils.showWaitDlg(fragment?.activity, 10000L)
        if (services.isEmpty()) {
            reduceNum()
            return
        }
        for (service in services) {
            // Names other than the five handled here need no account, so they count as passed
            // straight away.
            when (service) {
                "Prime" -> getAmazonMusicUserInfo()
                "Tidal" -> getTidalUserInfo()
                "Qobuz" -> getQobuzUserInfo()
                "iHeartRadio" -> getIHeartRadioUserInfo()
                "Rhapsody" -> getNapsterUserInfo()
                else -> reduceNum()
            }
        }
    }

    /**
     * Called once per finished check, or once for an empty list, where the count goes from 0 to -1
     * and still triggers.
     */
    private fun reduceNum() {
        // Keeps the decrement and the zero test together so that results arriving close together
        // see a consistent count.
        synchronized(this) {
            mCheckAccountNum--
            if (mCheckAccountNum <= 0) {
                LPMSCommonUtils.closeProgDlg(fragment?.activity)
                // The target becomes the app's device item and alarm mode is switched on before
                // any popup or playback. Every exit from loginDevice below turns alarm mode off
                // again.
                ZentaliaApplication.me.deviceItem = deviceItem
                LPMSConfig.isAlarmMode = true
                loginDevice()
            }
        }
    }

    /**
     * Recursive. Each successful popup login removes one pending service and calls back here,
     * until the list is empty and playback starts.
     */
    private fun loginDevice() {
        synchronized(mLoginServices) {
            if (mLoginServices.isEmpty()) {
                LPMSConfig.isAlarmMode = false
                val helper =
                    DlnaServiceProviderPool.me().getDlanHelper(deviceItem?.uuid)
                if (helper != null) {
                    // The LastPlayPos element carries dlnaTickTime from CurrentDevice, the device
                    // being left. replaceFirst puts it after only the first <ListInfo>. A queue
                    // without that tag is sent unchanged, and a null queueXml stays null.
                    val pos =
                        "<LastPlayPos>" + ZentaliaApplication.me.CurrentDevice.devInfoExt.dlnaTickTime + "</LastPlayPos>"
                    // The current provider, if any, is stopped before the target is told to play.
                    // If it is null, nothing is stopped.
                    val tem = ZentaliaApplication.me.currentServiceProvider
                    tem?.makeDlnaStop()
                    // Sends position plus one, so a position of 0 goes out as 1.
                    helper.makeDlnaPlaySegement(
                        queueXml?.replaceFirst("<ListInfo>", "<ListInfo>\n$pos", false),
                        "",
                        queueName,
                        position + 1
                    )
                    // Reached only when the target has a helper. Without one, alarm mode is
                    // already off, but nothing plays and no device change is announced.
                    MenuRightFragInstaller.getInstance().notifySet_Current_Device(deviceItem)
                }
            } else {
                // A fresh list whose only content is the account currently held for the first
                // pending service, passed to the popup.
                val musicList = LPPlayMusicList()
                musicList.account = LPMSCovertUtil.getSourceAccount(mLoginServices[0])
                val view = fragment?.view

                ChangeAccountPopupWindow.show(
                    view,
                    musicList,
                    null,
                    fragment?.activity,
                    LPMSConfig.sResources.getIdentifier(
                        "lpms_page_container",
                        "id",
                        LPMSConfig.sContext.packageName
                    ),
                    false,
                    object : LPMSChangeLoginCallback {
                        override fun onSuccess() {
                            // Compares the user id now held for the pending service with the one
                            // on musicList.account. With two pending services, two matching logins
                            // run the popup twice before playback.
                            if (LPMSCovertUtil.getSourceAccount(mLoginServices[0])
                                    .getUserId() == musicList.account?.getUserId()
                            ) {
                                if (mLoginServices.isNotEmpty())
                                    mLoginServices.removeAt(0)
                                loginDevice()
                            } else {
                                // A different account stops the chain. The remaining services stay
                                // pending, no playback starts, and listeners are pointed back at
                                // CurrentDevice.
                                LPMSUtil.showLongToast(
                                    LPMSConfig.sContext,
                                    "The account you just logged in is not same as " + musicList.account?.getUserName()
                                )
                                LPMSConfig.isAlarmMode = false
                                MenuRightFragInstaller.getInstance()
                                    .notifySet_Current_Device(ZentaliaApplication.me.CurrentDevice)
                            }
                        }

                        // A popup error ends the hand-off the same way as a mismatch, without a
                        // toast.
                        override fun onError(e: java.lang.Exception?) {
                            LPMSConfig.isAlarmMode = false
                            MenuRightFragInstaller.getInstance()
                                .notifySet_Current_Device(ZentaliaApplication.me.CurrentDevice)
                        }
                    })
            }
        }
    }


    private fun getAmazonMusicUserInfo() {
        val helper =
            DlnaServiceProviderPool.me().getDlanHelper(deviceItem?.uuid)
        // With no DLNA helper the device cannot be asked, so the service is treated as needing a
        // login.
        if (helper == null) {
            mLoginServices.add("Prime")
            reduceNum()
            return
        }

        helper.makeDlnaGetUserInfo("Prime", object : IDlnaQueryListener {
            override fun onSuccess(datamap: MutableMap<*, *>?) {
                val result = datamap?.get("Result")
                if (result != null) {
                    LogsUtil.d("LPMSAmazonMusic", "getUserInfo: result = $result")
                    val infoBean =
                        GsonCore.fromJson(result.toString(), AmazonMusicUserInfoBean::class.java)
                    // The device counts as signed in to Prime only when its reply parses and
                    // carries a non-empty token. No user id is compared here.
                    if (infoBean != null && !TextUtils.isEmpty(infoBean.getToken())) {
                        // 登录成功
                        reduceNum()
                    } else {
                        // Failures are routed through this listener's own onFailure, so recording
                        // the service and calling reduceNum stay in one place.
                        this.onFailure(Exception("null result"))
                    }
                } else {
                    this.onFailure(Exception("null result"))
                }
            }

            override fun onFailure(e: Throwable) {
                mLoginServices.add("Prime")
                reduceNum()
            }
        })
    }

    private fun getTidalUserInfo() {
        val helper =
            DlnaServiceProviderPool.me().getDlanHelper(deviceItem?.uuid)
        if (helper == null) {
            mLoginServices.add("Tidal")
            reduceNum()
            return
        }

        // The reply must carry a non-empty access token, and its user id must also match the app's
        // Tidal account.
        helper.makeDlnaGetUserInfo("Tidal", "2", object : IDlnaQueryListener {
            override fun onSuccess(datamap: MutableMap<*, *>?) {
                val result = datamap?.get("Result")
                if (result != null) {
                    LogsUtil.d("LPMSAmazonMusic", "getUserInfo: result = $result")
                    val infoBean =
                        GsonCore.fromJson(result.toString(), TidalUserInfo::class.java)
                    if (infoBean != null && !TextUtils.isEmpty(infoBean.access_token)) {
                        // 登录成功
                        val loginName =
                            LPMSTidalManager.getInstance().tidalAccount?.userId?.toString()
                        val deviceName = infoBean.user?.userId?.toString()
                        // Both ids are compared as strings, so a token for a different Tidal user
                        // still marks the service as needing login.
                        if (loginName != deviceName) {
                            this.onFailure(Exception("null result"))
                        } else {
                            reduceNum()
                        }
                    } else {
                        this.onFailure(Exception("null result"))
                    }
                } else {
                    this.onFailure(Exception("null result"))
                }
            }

            override fun onFailure(e: Throwable) {
                mLoginServices.add("Tidal")
                reduceNum()
            }
        })
    }

    private fun getQobuzUserInfo() {
        val helper =
            DlnaServiceProviderPool.me().getDlanHelper(deviceItem?.uuid)
        if (helper == null) {
            mLoginServices.add("Qobuz")
            reduceNum()
            return
        }

        helper.makeDlnaGetUserInfo("Qobuz", object : IDlnaQueryListener {
            override fun onSuccess(datamap: MutableMap<*, *>?) {
                val result = datamap?.get("Result")
                if (result != null) {
                    LogsUtil.d("MUZO-UI", "getQobuzUserInfo: result = $result")
                    val info = LPMSQobuzAction.handleQobuzGetUserInfoItem(
                        deviceItem?.devStatus?.uuid,
                        result.toString()
                    )
                    // Passing needs parsed info, a msg other than "not login", and an id equal to
                    // the app's Qobuz user id. Every other outcome falls through to the failure
                    // below.
                    if (info != null && "not login" != info.msg) {
                        if (LPMSCovertUtil.getSourceAccount("Qobuz")
                                .getUserId() == info.id
                        ) {
                            // 登录成功
                            reduceNum()
                            return
                        }
                    }
                    this.onFailure(Exception("null result"))
                } else {
                    this.onFailure(Exception("null result"))
                }
            }

            // Also reached directly when the device query itself fails. The message is logged
            // before the service is recorded.
            override fun onFailure(e: Throwable?) {
                LogsUtil.d("MUZO-UI", "getQobuzUserInfo  onFailure: " + e?.localizedMessage)
                mLoginServices.add("Qobuz")
                reduceNum()
            }
        })
    }

    /**
     * Asks the device for its iHeartRadio login through the request class instead of a DLNA
     * helper, so a missing helper is not checked here.
     */
    private fun getIHeartRadioUserInfo() {
        NIHeartRadioLoginRequest.getInstance()
            .getUserInfo(deviceItem, "iHeartRadio", object : NIHeartRadioLoginRequest.IGetUserInfoListener {
                override fun onSuccess(item: NIHeartRadioGetUserInfoItem?) {
                    // Only a msg of "Auto_Define" together with a name equal to the app's
                    // iHeartRadio user id passes. A null item fails.
                    if ("Auto_Define" == item?.msg) {
                        if (LPMSCovertUtil.getSourceAccount("iHeartRadio")
                                .getUserId() == item?.name
                        ) {
                            reduceNum()
                            return
                        }
                    }
                    this.onFailure(Exception("null result"))
                }

                override fun onFailure(e: Throwable) {
                    mLoginServices.add("iHeartRadio")
                    reduceNum()
                }
            })
    }

    /**
     * Same pattern as iHeartRadio, but the lookup is by device uuid and the comparison uses guid.
     */
    private fun getNapsterUserInfo() {
        RhapsodyLoginRequest.getInstance()
            .getUserInfo(deviceItem?.uuid, "Rhapsody", object : RhapsodyLoginRequest.IGetUserInfoListener {
                override fun onSuccess(infoItem: RhapsodyGetUserInfoItem?) {
                        // A null item or any other msg goes to the failure below, and so does a
                        // guid that differs from the app's Rhapsody user id.
                        if ("Auto_Define" == infoItem?.msg) {
                            if (LPMSCovertUtil.getSourceAccount("Rhapsody")
                                    .getUserId() == infoItem?.guid
                            ) {
                                reduceNum()
                                return
                            }
                        }
                    this.onFailure(Exception("null result"))
                }

                override fun onFailure(e: Throwable) {
                    mLoginServices.add("Rhapsody")
                    reduceNum()
                }
            })
    }

}
