/*
 * Turns the answer from each music service's account check into navigation to
 * AlarmMusicSelectActivity, with the service's "MusicSourceType" and a "hasLogin" flag. Every
 * handler first logs the result, then does its UI work inside
 * viewModelScope.launch(DISPATCHER_FAST_MAIN), and closes the progress dialog there before
 * anything else except in the Qobuz failure path. Success and login-required paths start the
 * activity and then call onPagePortal. Failure paths never navigate or call onPagePortal; they
 * close the dialog and for some services show a toast. Only portalAsTidal2 starts a request and
 * shows the wait dialog itself; the other overrides just return callback objects.
 */
package com.quavorio.music.service

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.quavorio.discover.bean.OneDevice
import com.quavorio.log.LogToastUtil
import com.quavorio.log.Logger
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.galsaza.utils.GsonUtil
import com.zentalia.lpmdpkit.callback.DeviceGetUserInfoCallback
import com.zentalia.utils.LPMSCommonUtils
import com.galsaza.R
import com.galsaza.action.lpmslib.newtidal.LPMSTidalAction
import com.galsaza.action.lpmslib.qobuz.LPMSQobuzAction
import com.galsaza.action.newiheartradio.IHeartRadioSharedPreference
import com.galsaza.action.newiheartradio.NIHeartRadioLoginRequest
import com.galsaza.action.rhapsody.RhapsodyLoginRequest
import com.galsaza.action.rhapsody.RhapsodySharedPreference
import com.galsaza.model.DeviceItem
import com.galsaza.model.newiheartradio.NIHeartRadioGetUserInfoItem
import com.galsaza.model.rhapsody.RhapsodyGetUserInfoItem
import com.galsaza.view.alarm.AlarmMusicSelectActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * TAG, viewModelScope and deviceGetter go straight to AbsServiceSDKHelper; only onPagePortal is
 * kept here, and it runs once after each navigation this class starts, in every service's success
 * and login-required handlers.
 */
class MomentServiceSDKHelper(
    TAG: String,
    viewModelScope: CoroutineScope,
    deviceGetter: () -> OneDevice,
    private val onPagePortal: () -> Unit
) : AbsServiceSDKHelper(TAG, viewModelScope, deviceGetter) {

    /**
     * The result's msg decides the login state. Only "Auto_Define" saves the user info and opens
     * the screen with hasLogin true; any other msg, including null, opens it with hasLogin false
     * and saves nothing.
     */
    override fun listenerRhapsody(deviceItem: DeviceItem?, activity: FragmentActivity) =
        object : RhapsodyLoginRequest.IGetUserInfoListener {
            override fun onSuccess(infoItem: RhapsodyGetUserInfoItem) {
                // The whole info item is serialized to JSON for the log, so every field it holds
                // ends up in the log output.
                Logger.i(TAG, "portalNapster.onSuccess() >>> ${GsonUtil.parseBeanToJson(infoItem)}")
                viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                    LPMSCommonUtils.closeProgDlg(activity)
                    // Putting the literal on the left keeps the check false rather than failing
                    // when msg is null. Example: msg "Auto_Define" takes the save branch, while
                    // msg "error" or null takes the else branch.
                    if ("Auto_Define" == infoItem.msg) {
                        // The uuid is read with ?. so a null deviceItem passes a null uuid to
                        // saveUserInfo rather than stopping here; the service name "Rhapsody" is
                        // passed as a separate argument.
                        RhapsodySharedPreference.getInstance()
                            .saveUserInfo(
                                infoItem,
                                deviceItem?.uuid, "Rhapsody"
                            )
                        activity.startActivity(
                            Intent(activity, AlarmMusicSelectActivity::class.java)
                                .putExtra("MusicSourceType", "Rhapsody")
                                .putExtra("hasLogin", true)
                        )
                    } else
                        activity.startActivity(
                            Intent(activity, AlarmMusicSelectActivity::class.java)
                                .putExtra("MusicSourceType", "Rhapsody")
                                .putExtra("hasLogin", false)
                        )
                    // Sits after the if/else, so it runs on both branches once the chosen activity
                    // has been started.
                    onPagePortal()
                }
            }

            // The only feedback for a failed Rhapsody check is the napster_Fail toast; the user
            // stays on the current page.
            override fun onFailure(e: Throwable?) {
                Logger.i(TAG, "portalNapster.onFailure() >>> $e")
                viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                    LPMSCommonUtils.closeProgDlg(activity)
                    LogToastUtil.ToastLong(
                        activity,
                        R.string.napster_Fail
                    )
                }
            }
        }

    /**
     * Amazon Prime has no message check: onSuccess means hasLogin true, gotoLogin means hasLogin
     * false, and the string argument of either is only logged.
     */
    override fun listenerAmazonPrime(deviceItem: DeviceItem?, activity: FragmentActivity) =
        object : DeviceGetUserInfoCallback {
            override fun onSuccess(s: String?) {
                Logger.i(TAG, "portalAmazonPrime.onSuccess() >>> $s")
                viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                    LPMSCommonUtils.closeProgDlg(activity)
                    activity.startActivity(
                        Intent(activity, AlarmMusicSelectActivity::class.java)
                            .putExtra("MusicSourceType", "Prime")
                            .putExtra("hasLogin", true)
                    )
                    onPagePortal()
                }
            }

            override fun gotoLogin(s: String?) {
                Logger.i(TAG, "portalAmazonPrime.gotoLogin() >>> $s")
                viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                    LPMSCommonUtils.closeProgDlg(activity)
                    activity.startActivity(
                        Intent(activity, AlarmMusicSelectActivity::class.java)
                            .putExtra("MusicSourceType", "Prime")
                            .putExtra("hasLogin", false)
                    )
                    onPagePortal()
                }
            }

            // Closes the dialog and nothing else, so a failed Prime check leaves the user on the
            // current screen without a message.
            override fun onFailed(e: Exception?) {
                Logger.e(TAG, "portalAmazonPrime.onFailed() >>> $e")
                viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                    LPMSCommonUtils.closeProgDlg(activity)
                }
            }
        }

    /**
     * Unlike the listener overrides, this method runs the whole Tidal flow itself: it shows the
     * wait dialog, then asks LPMSTidalAction for the user info of deviceItem and handles the
     * answer in the inline callback.
     */
    override fun portalAsTidal2(
        activity: FragmentActivity,
        deviceItem: DeviceItem?
    ) {
        Logger.i(TAG, "portalAsTidal2() >>> portal as Tidal 2")
        // The dialog is shown before the request is sent, so each of the three callbacks below has
        // a dialog to close; 15000 is passed to showWaitDlg unchanged.
        LPMSCommonUtils.showWaitDlg(activity, 15000)
        LPMSTidalAction.getUserInfo(deviceItem, object : DeviceGetUserInfoCallback {
            override fun onSuccess(token: String?) {
                // The received token is never written to the log here, only the fact that it
                // arrived.
                Logger.i(TAG, "portalAsTidal2.onSuccess() >>> token received")
                viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                    LPMSCommonUtils.closeProgDlg(activity)
                    activity.startActivity(
                        Intent(activity, AlarmMusicSelectActivity::class.java)
                            .putExtra("MusicSourceType", "Tidal")
                            .putExtra("hasLogin", true)
                    )
                    onPagePortal()
                }
            }

            override fun gotoLogin(loginUrl: String) {
                Logger.i(TAG, "portalAsTidal2.gotoLogin() >>> $loginUrl")
                viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                    LPMSCommonUtils.closeProgDlg(activity)
                    // Tidal is the only service here that forwards the login URL to the next
                    // screen, as the "loginUrl" extra, next to hasLogin false.
                    activity.startActivity(
                        Intent(activity, AlarmMusicSelectActivity::class.java)
                            .putExtra("MusicSourceType", "Tidal")
                            .putExtra("hasLogin", false)
                            .putExtra("loginUrl", loginUrl),
                    )
                    onPagePortal()
                }
            }

            // Failure only closes the dialog; no toast is shown and onPagePortal is not called.
            override fun onFailed(e: Exception) {
                Logger.e(TAG, "portalAsTidal2.onFailed() >>> $e")
                viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                    LPMSCommonUtils.closeProgDlg(activity)
                }
            }
        });
    }

    /**
     * Follows the same rule as the Rhapsody listener: only msg "Auto_Define" saves the info and
     * sets hasLogin true. Here saveUserInfo takes just the item and the uuid, with no service
     * name.
     */
    override fun listenerIHeart(deviceItem: DeviceItem?, activity: FragmentActivity) =
        object : NIHeartRadioLoginRequest.IGetUserInfoListener {
            override fun onSuccess(item: NIHeartRadioGetUserInfoItem) {
                Logger.i(TAG, "portalIHeart.onSuccess() >>> ${GsonUtil.parseBeanToJson(item)}")
                viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                    LPMSCommonUtils.closeProgDlg(activity)
                    if ("Auto_Define" == item.msg) {
                        val mIHeartRadioSharedPreference =
                            IHeartRadioSharedPreference.getInstance()
                        // deviceItem?.uuid is null when deviceItem is null, and that null is
                        // passed on as it is.
                        mIHeartRadioSharedPreference.saveUserInfo(item, deviceItem?.uuid)
                        activity.startActivity(
                            Intent(activity, AlarmMusicSelectActivity::class.java)
                                .putExtra("MusicSourceType", "iHeartRadio")
                                .putExtra("hasLogin", true)
                        )
                    } else
                        activity.startActivity(
                            Intent(activity, AlarmMusicSelectActivity::class.java)
                                .putExtra("MusicSourceType", "iHeartRadio")
                                .putExtra("hasLogin", false)
                        )
                    onPagePortal()
                }
            }

            // On failure the iheartradio_Fail toast is the only feedback, and the user stays on
            // the current page.
            override fun onFailure(e: Throwable) {
                Logger.e(TAG, "portalIHeart.onFailure() >>> $e")
                viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                    LPMSCommonUtils.closeProgDlg(activity)
                    LogToastUtil.ToastLong(
                        activity,
                        R.string.iheartradio_Fail
                    )
                }
            }
        }

    /**
     * TuneIn takes no DeviceItem. Its source type string is "newTuneIn", and the screen must match
     * on that exact value.
     */
    override fun listenerTuneIn(activity: FragmentActivity) =
        object : DeviceGetUserInfoCallback {
            override fun onSuccess(s: String) {
                Logger.i(TAG, "portalTuneIn.onSuccess() >>> $s")
                viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                    LPMSCommonUtils.closeProgDlg(activity)
                    activity.startActivity(
                        Intent(activity, AlarmMusicSelectActivity::class.java)
                            .putExtra("MusicSourceType", "newTuneIn")
                            .putExtra("hasLogin", true)
                    )
                    onPagePortal()
                }
            }

            // The argument is only logged; the screen opens with hasLogin false.
            override fun gotoLogin(s: String) {
                Logger.i(TAG, "portalTuneIn.gotoLogin() >>> $s")
                viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                    LPMSCommonUtils.closeProgDlg(activity)
                    activity.startActivity(
                        Intent(activity, AlarmMusicSelectActivity::class.java)
                            .putExtra("MusicSourceType", "newTuneIn")
                            .putExtra("hasLogin", false)
                    )
                    onPagePortal()
                }
            }

            override fun onFailed(e: Exception) {
                Logger.e(TAG, "portalTuneIn.onFailed() >>> $e")
                viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                    LPMSCommonUtils.closeProgDlg(activity)
                }
            }
        }

    /**
     * Qobuz success opens the screen with hasLogin true, with no message check.
     */
    override fun listenerQOBuz(activity: FragmentActivity) =
        object : DeviceGetUserInfoCallback {
            override fun onSuccess(s: String) {
                Logger.i(TAG, "portalQOBuz.onSuccess() >>> $s")
                viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                    LPMSCommonUtils.closeProgDlg(activity)
                    activity.startActivity(
                        Intent(activity, AlarmMusicSelectActivity::class.java)
                            .putExtra("MusicSourceType", "Qobuz")
                            .putExtra("hasLogin", true)
                    )
                    onPagePortal()
                }
            }

            override fun gotoLogin(loginUrl: String) {
                // OAuth support is queried only so it shows in the log next to the login URL; the
                // intent below carries neither value.
                val gotoOAuthLogin = LPMSQobuzAction.isSupportOAuthLogin()
                Logger.i(TAG, "portalQOBuz.gotoLogin() >>> $loginUrl OAuth support[$gotoOAuthLogin]")
                viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                    LPMSCommonUtils.closeProgDlg(activity)
                    activity.startActivity(
                        Intent(activity, AlarmMusicSelectActivity::class.java)
                            .putExtra("MusicSourceType", "Qobuz")
                            .putExtra("hasLogin", false)
                    )
                    onPagePortal()
                }
            }

            // Qobuz failure shows the content_Fail toast first and closes the dialog after it, the
            // reverse of the order used by the other toast paths.
            override fun onFailed(e: Exception) {
                Logger.e(TAG, "portalQOBuz.onFailed() >>> $e")
                viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                    LogToastUtil.ToastLong(
                        activity,
                        R.string.content_Fail
                    )
                    LPMSCommonUtils.closeProgDlg(activity)
                }
            }
        }

    /**
     * Calm Radio follows the same pattern as TuneIn: the callback's string argument is only
     * logged, and the method chosen decides hasLogin.
     */
    override fun listenerCalmRadio(activity: FragmentActivity) =
        object : DeviceGetUserInfoCallback {
            override fun onSuccess(s: String) {
                Logger.i(TAG, "portalCalmRadio.onSuccess() >>> $s")
                viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                    LPMSCommonUtils.closeProgDlg(activity)
                    activity.startActivity(
                        Intent(activity, AlarmMusicSelectActivity::class.java)
                            .putExtra("MusicSourceType", "CalmRadio")
                            .putExtra("hasLogin", true)
                    )
                    onPagePortal()
                }
            }

            override fun gotoLogin(s: String) {
                Logger.i(TAG, "portalCalmRadio.gotoLogin() >>> $s")
                viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                    LPMSCommonUtils.closeProgDlg(activity)
                    activity.startActivity(
                        Intent(activity, AlarmMusicSelectActivity::class.java)
                            .putExtra("MusicSourceType", "CalmRadio")
                            .putExtra("hasLogin", false)
                    )
                    onPagePortal()
                }
            }

            // Calm Radio failure only closes the dialog, with no toast and no navigation.
            override fun onFailed(e: Exception) {
                Logger.e(TAG, "portalCalmRadio.onFailed() >>> $e")
                viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                    LPMSCommonUtils.closeProgDlg(activity)
                }
            }
        }

}
