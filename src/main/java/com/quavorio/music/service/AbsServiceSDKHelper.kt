/*
 * Starts the login or content flow for each streaming service on the current device. Each portal
 * method reads the device item afresh through deviceGetter, shows a wait dialog where it sends a
 * request, and passes the request a callback built by the matching abstract factory of the
 * subclass. Napster, Tidal and iHeart first check the device's stream capabilities and show a
 * firmware notice when the service is absent. A separate copy-on-write listener list lets other
 * code hear when a flow reaches the login page or the main content page.
 */
package com.quavorio.music.service

import androidx.fragment.app.FragmentActivity
import com.quavorio.discover.bean.OneDevice
import com.quavorio.log.LogToastUtil
import com.quavorio.log.Logger
import com.quavorio.webview.models.IMusicServiceEventListener
import com.zentalia.app.LPMSConfig
import com.zentalia.lpmdpkit.callback.DeviceGetUserInfoCallback
import com.zentalia.utils.LPMSCommonUtils
import com.galsaza.R
import com.galsaza.action.lpmslib.amazonmusic.LPMSAmazonMusicAction
import com.galsaza.action.lpmslib.calmradio.LPMSCalmRadioAction
import com.galsaza.action.lpmslib.newtidal.LPMSTidalAction
import com.galsaza.action.lpmslib.qobuz.LPMSQobuzAction
import com.galsaza.action.lpmslib.tunein.LPMSTuneInAction
import com.galsaza.action.newiheartradio.NIHeartRadioLoginRequest
import com.galsaza.action.rhapsody.RhapsodyConstants
import com.galsaza.action.rhapsody.RhapsodyLoginRequest
import com.galsaza.adapter.rhapsody.RhapsodyBaseAdadpter
import com.galsaza.model.DeviceItem
import com.galsaza.model.menubar.MenuBar
import com.galsaza.model.menubar.MenuBarConstantsImpl
import com.galsaza.view.pagesmsccontent.rhapsody.FragRhapsodyBase
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope

abstract class AbsServiceSDKHelper(
    protected val TAG: String,
    protected val viewModelScope: CoroutineScope,
    protected val deviceGetter: () -> OneDevice?
) {
    /**
     * Recomputed on each read, so different calls can see different devices; the portal methods
     * shadow it with a local DeviceItem, which is why their logs use this.device.
     */
    private val device: OneDevice?
        get() = deviceGetter()

    abstract fun listenerRhapsody(
        device: DeviceItem?,
        activity: FragmentActivity
    ): RhapsodyLoginRequest.IGetUserInfoListener

    abstract fun listenerIHeart(
        device: DeviceItem?,
        activity: FragmentActivity
    ): NIHeartRadioLoginRequest.IGetUserInfoListener

    abstract fun listenerTuneIn(activity: FragmentActivity): DeviceGetUserInfoCallback
    abstract fun listenerQOBuz(activity: FragmentActivity): DeviceGetUserInfoCallback
    abstract fun listenerAmazonPrime(
        device: DeviceItem?,
        activity: FragmentActivity
    ): DeviceGetUserInfoCallback

    abstract fun listenerCalmRadio(activity: FragmentActivity): DeviceGetUserInfoCallback
    abstract fun portalAsTidal2(activity: FragmentActivity, deviceItem: DeviceItem?)


    /**
     * Copy-on-write list: the notify loops iterate a snapshot, so a listener may unregister itself
     * inside its callback without disturbing the loop.
     */
    private val _musicServiceLoginListeners = CopyOnWriteArrayList<IMusicServiceEventListener>()

    internal fun registerLoginListener(listener: IMusicServiceEventListener) {
        // addIfAbsent keeps a listener from being registered twice, and so from being notified
        // twice.
        _musicServiceLoginListeners.addIfAbsent(listener)
    }

    internal fun unregisterLoginListener(listener: IMusicServiceEventListener) {
        _musicServiceLoginListeners.remove(listener)
    }

    internal fun notifyEnterMusicServiceMainContentPage() {
        _musicServiceLoginListeners.forEach {
            it.onEnterMusicServiceMainContentPage()
        }
    }

    internal fun notifyEnterMusicServiceLoginPage() {
        _musicServiceLoginListeners.forEach {
            it.onEnterMusicServiceLoginPage()
        }
    }

    /**
     * Napster
     */
    fun portalNapster(activity: FragmentActivity) {
        if (!ifSupportSource(EnumMusicServiceSource.NAPSTER.keyValue)) {
            Logger.w(
                TAG,
                "portalNapster() >>> don't support Napster on this device [${device?.uuid}]"
            )
            LogToastUtil.ToastLong(
                activity,
                R.string.content_Current_version_is_out_of_date__Please_upgrade_your_firmware_
            )
            return
        }
        val device = device?.wifiDevice?.deviceItem
        // With no device item nothing happens: no wait dialog, no request and no toast.
        device?.let {
            // These process-wide Rhapsody settings are switched to Napster mode before the request
            // so that the shared Rhapsody fragment and adapter run with them.
            RhapsodyConstants.SUFFIX = ""
            FragRhapsodyBase.setNaster(true)
            RhapsodyBaseAdadpter.setNaster(true)
            LPMSCommonUtils.showWaitDlg(activity, WAITING_DIALOG_MILLS)
            // The request is keyed by the device uuid, and its callback comes from the subclass's
            // listenerRhapsody.
            RhapsodyLoginRequest.getInstance()
                .getUserInfo(
                    it.uuid,
                    "Rhapsody",
                    listenerRhapsody(device, activity)
                )
        }
    }

    /**
     * tidal
     */
    fun portalTidal(activity: FragmentActivity) {
        val device = device?.wifiDevice?.deviceItem
        if (!ifSupportSource(EnumMusicServiceSource.TIDAL.keyValue)) {
            Logger.w(
                TAG,
                "portalTidal() >>> don't support Tidal on this device [${this.device?.uuid}]"
            )
            LogToastUtil.ToastLong(
                activity,
                R.string.content_Current_version_is_out_of_date__Please_upgrade_your_firmware_
            )
            return
        }
        // Only the Tidal 2 path does anything; when isTidal2 returns false the call ends with no
        // dialog or message.
        if (LPMSTidalAction.isTidal2(device, true)) {
            portalAsTidal2(activity, device)
        }
    }

    /**
     * iHeart
     */
    fun portalIHeart(activity: FragmentActivity) {
        val device = device?.wifiDevice?.deviceItem
        // The wait dialog is shown before the support check, so the unsupported branch has to
        // close it again before showing the toast.
        LPMSCommonUtils.showWaitDlg(activity, WAITING_DIALOG_MILLS)
        if (!ifSupportSource(EnumMusicServiceSource.IHEART.keyValue)) {
            Logger.w(
                TAG,
                "portalIHeart() >>> don't support iHeart on this device [${this.device?.uuid}]"
            )
            LPMSCommonUtils.closeProgDlg(activity)
            LogToastUtil.ToastLong(
                activity,
                R.string.content_Current_version_is_out_of_date__Please_upgrade_your_firmware_
            )
            return
        }
        Logger.i(TAG, "portalIHeart() >>> ")
        // Here the DeviceItem itself, possibly null, is passed rather than its uuid.
        NIHeartRadioLoginRequest.getInstance()
            .getUserInfo(
                device,
                "iHeartRadio",
                listenerIHeart(device, activity)
            )
    }

    /**
     * TuneIn
     */
    fun portalTuneIn(activity: FragmentActivity) {
        Logger.i(TAG, "portalTuneIn() >>> ")
        LPMSCommonUtils.showWaitDlg(activity, WAITING_DIALOG_MILLS)
        val device = device?.wifiDevice?.deviceItem
        // There is no support check and no null check: a missing device item goes straight to the
        // action, and this method does not close the wait dialog itself.
        LPMSTuneInAction.getUserInfo(device, listenerTuneIn(activity))
    }

    /**
     * check if device support streaming service
     */
    private fun ifSupportSource(source: Int): Boolean {
        // With no device item the source counts as supported, so callers go on to their request.
        val deviceItem = device?.wifiDevice?.deviceItem ?: return true
        val streams = deviceItem.devStatus.streams
        val plmSupport = deviceItem.devStatus.plm_support
        val capability = deviceItem.devStatus.capability
        val streamAll = deviceItem.devStatus.streamAll
        // A streamAll of -1 makes the check fall back to streams, building MenuBar(capability,
        // plmSupport, streams); any other value, including 0, is used as it is.
        return if (streamAll != -1) {
            MenuBarConstantsImpl.supportStream(
                MenuBar(capability, plmSupport, streamAll),
                source
            )
        } else {
            MenuBarConstantsImpl.supportStream(
                MenuBar(capability, plmSupport, streams),
                source
            )
        }
    }

    /**
     * QOBuz Source
     */
    fun portalQOBuz(activity: FragmentActivity) {
        LPMSCommonUtils.showWaitDlg(activity, WAITING_DIALOG_MILLS)
        val device = device?.wifiDevice?.deviceItem
        // As with TuneIn, there is no support check here, and the nullable device item is passed
        // on unchanged.
        LPMSQobuzAction.getUserInfo(device, listenerQOBuz(activity))
    }

    /**
     * Amazon Prime
     */
    fun portalAmazonPrime(activity: FragmentActivity) {
        // Resets the process-wide isAlarmMode flag before the Amazon request; Calm Radio does the
        // same.
        LPMSConfig.isAlarmMode = false
        LPMSCommonUtils.showWaitDlg(activity, WAITING_DIALOG_MILLS)
        Logger.i(TAG, "portalAmazonPrime() >>> ")
        val device = device?.wifiDevice?.deviceItem
        LPMSAmazonMusicAction.getUserInfo(
            device,
            listenerAmazonPrime(device, activity)
        )
    }

    /**
     * Calm Radio
     */
    fun portalCalmRadio(activity: FragmentActivity) {
        LPMSConfig.isAlarmMode = false
        LPMSCommonUtils.showWaitDlg(activity, WAITING_DIALOG_MILLS)
        Logger.i(TAG, "portalCalmRadio() >>> ")
        val device = device?.wifiDevice?.deviceItem
        // Passes the nullable device item and a fixed false flag along with the subclass's Calm
        // Radio callback.
        LPMSCalmRadioAction.getUserInfo(
            device,
            false,
            listenerCalmRadio(activity)
        )
    }

    companion object {
        /**
         * 15000 milliseconds is 15 seconds; every wait dialog opened in this class uses it.
         */
        const val WAITING_DIALOG_MILLS = 15000L
    }
}
