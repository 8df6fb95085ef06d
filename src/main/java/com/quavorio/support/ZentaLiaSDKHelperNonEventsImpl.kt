/*
 * Acts as a singleton bridge that carries SDK helper calls to the music-content activity, the
 * fragment-menu helper, device dialogs and the music service provider. Methods that take an
 * Activity act only when it is the expected activity type and otherwise do nothing. Grouping and
 * volume queries return fixed values (false, empty string, -1), and their setters ignore their
 * arguments. Two fields keep at most one login dialog and one Spotify dialog alive; each dialog's
 * listener clears its field on confirm or cancel, so the next open call builds a new dialog.
 */
package com.quavorio.support

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Message
import androidx.fragment.app.FragmentActivity
import com.quavorio.bar.app.R
import com.quavorio.music.service.EnumMusicServiceSource
import com.quavorio.music.service.MusicServiceProvider
import com.galsaza.app.ZentaliaApplication
import com.galsaza.app.Splash2Activity
import com.galsaza.model.CusDialogProgItem
import com.galsaza.model.DataFragInfo
import com.galsaza.model.DeviceInfoExt
import com.galsaza.model.DeviceItem
import com.galsaza.model.MenuSlideItem
import com.galsaza.model.local_music.MainItem
import com.galsaza.service.WAUpnpDeviceManager
import com.galsaza.utils.okhttp.IOkHttpRequestCallback
import com.galsaza.view.alarm.bean.ItemAlarmSource
import com.galsaza.view.dlg.MSLoginViewDlg
import com.galsaza.view.pagesdevcenter.AddMoreServicesActivity
import com.galsaza.view.pagesdevcenter.devicesetting.DevBaseDlgView
import com.galsaza.view.pagesdevcenter.devicesetting.DevSleepTimerDlgView
import com.galsaza.view.pagesmsccontent.AllPlayControlActivity
import com.galsaza.view.pagesmsccontent.FragMenuContentCT
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity
import com.galsaza.view.pagesmsccontent.RUDY_IndicatorFragmentActivity
import com.galsaza.view.pagesmsccontent.spotify.HMSpotifyViewDlg

object ZentaLiaSDKHelperNonEventsImpl : IZentaLiaSDKHelperNonEvents {
    /**
     * Holds the Spotify dialog while it is open; the listener set in openHBSpotifyDlg resets it to
     * null on confirm or cancel.
     */
    var spotifyViewDlg: HMSpotifyViewDlg? = null
    /**
     * Holds the login dialog; its listener resets it to null before the caller's callback runs, so
     * that callback can open a fresh dialog.
     */
    var msLoginViewDlg: MSLoginViewDlg? = null

    /**
     * A null context or any other activity type is ignored without error.
     */
    override fun showMusicContent(context: Activity?, isFromNotification: Boolean) {
        if (context is MusicContentPagersActivity) {
            context.showContent(isFromNotification)
        }
    }


    /**
     * Always reports false, as does exitGrouping below.
     */
    override fun doGrouping(): Boolean {
        return false
    }

    override fun exitGrouping(): Boolean {
        return false
    }


    override fun getFragMenuContentRTExitGrouping(): Boolean {
        return false
    }


    /**
     * An empty string is returned in place of any group UUID, here and in the two group getters
     * that follow.
     */
    override fun getFragMenuContentRTSlaveGroupUUID(): String {
        return ""
    }


    override fun getMasterGroupUUID(): String {
        return ""
    }


    /**
     * Always -1, because setOperateVolume stores nothing.
     */
    override fun getOperateVolume(): Int {
        return -1
    }

    override fun getSlaveGroupUUID(): String {
        return ""
    }

    override fun musicContentPagersActivityClearFragmentStack() {
        MusicContentPagersActivity.me?.clearFragmentStack()
    }

    /**
     * The message carries the index in arg1 and the activity in obj; if the static handler is
     * null, no message is sent.
     */
    override fun musicContentPagersActivitySendMessage(context: FragmentActivity?, index: Int) {
        val msg = Message()
        msg.arg1 = index
        msg.obj = context
        MusicContentPagersActivity.g_mHandler?.sendMessage(msg)
    }

    override fun openMenu(context: Activity?, isFromNotification: Boolean) {
        if (context is MusicContentPagersActivity) {
            context.openMenu(isFromNotification)
        }
    }

    /**
     * overridePendingTransition must follow startActivity to affect that transition; the new
     * screen slides in with dlg_bottom_in, and 0 gives the outgoing screen no animation.
     */
    override fun openPlayview(context: Activity?) {
        if (context is MusicContentPagersActivity) {
            context.run {
                this.startActivity(Intent(this, AllPlayControlActivity::class.java))
                overridePendingTransition(R.anim.dlg_bottom_in, 0)
            }
        }
    }

    override fun openRTMenu(context: Activity?, smoothScroll: Boolean) {
        if (context is MusicContentPagersActivity) {
            context.openRTMenu(smoothScroll)
        }
    }

    override fun setFragMenuContentRTExitGrouping(exit: Boolean)
    {}

    override fun setFragMenuContentRTOnlineFromUPNP(online: Boolean)
    {}

    override fun setLoadingVisibility(item: CusDialogProgItem?) {
        FragMenuContentCT.setLoadingVisibility(item)
    }

    override fun setMusicServiceOpened(isOpened: Boolean)
    {}

    override fun setOperateVolume(volume: Int)
    {}

    override fun setRemoveFromSlaveList(isremovefromsalaveList: Boolean)
    {}

    override fun setStationPlayStatus(context: Activity?) {
        if (context is MusicContentPagersActivity) {
            context.setStationPlayStatus()
        }
    }

    override fun showSlidingUpPanel(context: FragmentActivity?, b: Boolean) {
        FragMenuContentCT.showSlidingUpPanel(context, b)
    }

    override fun showTuneInPlayView(context: FragmentActivity?) {
        FragMenuContentCT.showTuneInPlayView(context)
    }

    override fun changePlayView(context: FragmentActivity?, item: DeviceInfoExt?) {
        FragMenuContentCT.changePlayView(context, item)
    }

    override fun isMusicContentPagersActivity(context: Activity?): Boolean {
        return context is MusicContentPagersActivity
    }

    override fun changeTabBackground(context: Activity?) {
        // The flag is set before changeTabBackground runs, so the redraw sees the music-service
        // browsing state.
        if (context is RUDY_IndicatorFragmentActivity) {
            context.isBrowseMusicService = true
            context.changeTabBackground();
        }

    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the splash screen; SINGLE_TOP
     * reuses the splash instance if it is already on top.
     */
    override fun notificationReceiver(context: Context) {
        context.startActivity(Intent(context, Splash2Activity::class.java).apply {
            this.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        })
    }

    override fun openSleepTimerDlg(context: FragmentActivity?, devUuid: String) {
        // With a null context, no dialog is built and nothing is shown.
        val dlg = if (context != null) DevSleepTimerDlgView(context) else null
        dlg?.run {
            // The device is looked up by UUID and may be null when the UUID is unknown.
            dataInfo = (DataFragInfo().apply {
                deviceItem = WAUpnpDeviceManager.me().getDeviceItemByuuid(devUuid)
            })
        }
        dlg?.show()
    }

    override fun openMSLoginDlg(
        context: FragmentActivity?,
        menuSlideItem: MenuSlideItem,
        callback: IOkHttpRequestCallback,
        devUuid: String
    ) {
        // With no dialog and a null context, the method returns without showing anything and
        // without calling the callback. If a dialog is already showing, the call returns and its
        // callback is never invoked. A dialog that exists but is hidden is reused and
        // reconfigured.
        if (msLoginViewDlg == null) {
            msLoginViewDlg = if (context != null) MSLoginViewDlg(context) else return
        } else if (msLoginViewDlg!!.isShowing()!!) {
            return
        }
        msLoginViewDlg?.run {
            dataInfo = (DataFragInfo().apply {
                deviceItem = WAUpnpDeviceManager.me().getDeviceItemByuuid(devUuid)
            })
        }
        msLoginViewDlg?.run {
            menuItem = menuSlideItem
        }
        // The listener is replaced on every call: confirm reports success with "login", and cancel
        // reports failure with a "not login" exception.
        msLoginViewDlg!!.setDlgClickListener(object : DevBaseDlgView.IOnDlgBtnClickListener {
            override fun onConfirm(any: Any?) {
                msLoginViewDlg = null
                callback.onSuccess("login")
            }

            override fun onCancel() {
                msLoginViewDlg = null
                callback.onFailure(Exception("not login"))
            }
        })
        msLoginViewDlg!!.show()
    }

    override fun openServiceManager(context: FragmentActivity?) {
        if (context != null) {
            context.startActivity(Intent(context, AddMoreServicesActivity::class.java))
        }
    }

    override fun openHBSpotifyDlg(context: FragmentActivity?, devUuid: String) {
        // With a null context the field stays null, so the safe calls below do nothing and no
        // dialog appears.
        if (spotifyViewDlg == null) {
            spotifyViewDlg = if (context != null) HMSpotifyViewDlg(context) else null
        } else if (spotifyViewDlg?.isShowing() == true) {
            return
        }
        // The device is looked up again on each open, so a reused hidden dialog gets the current
        // device for devUuid.
        spotifyViewDlg?.run {
            dataInfo = (DataFragInfo().apply {
                deviceItem = WAUpnpDeviceManager.me().getDeviceItemByuuid(devUuid)
            })
        }
        spotifyViewDlg?.run {
            setDlgClickListener(object : DevBaseDlgView.IOnDlgBtnClickListener {
                override fun onConfirm(any: Any?) {
                    spotifyViewDlg = null
                }

                override fun onCancel() {
                    spotifyViewDlg = null
                }
            })
        }
        spotifyViewDlg?.show()
    }

    /**
     * Whether a source is disabled is decided by MusicServiceProvider from the source key.
     */
    override fun isSourceDisabled(source: String?, supportedSources: List<MainItem>?): Boolean {
       return MusicServiceProvider.isSourceDisabled(source)
    }

    /**
     * The source list comes from the application's current device, not from the context passed in;
     * getSupportedSources works the same way.
     */
    override fun getVisibleSource(context: Context?): List<MenuSlideItem> {
      return MusicServiceProvider.getSupportSourceMenuSlideItems(ZentaliaApplication.me.CurrentDevice)
    }

    override fun getSupportedSources(context: Context?): List<MainItem> {
        return MusicServiceProvider.getSupportSourceMainItems(ZentaliaApplication.me.CurrentDevice)
    }

    /**
     * A key with no matching source name becomes an empty string.
     */
    override fun keyToSourceType(key: Int): String {
        return EnumMusicServiceSource.key2Str(key)?:""
    }

    /**
     * The alarm sources are those MusicServiceProvider returns for the given device.
     */
    override fun getAlarmSources(context: Context?, device: DeviceItem?): MutableList<ItemAlarmSource> {
        return MusicServiceProvider.getAlarmSource(device)
    }

    /**
     * Persisting the source status is left to MusicServiceProvider.
     */
    override fun saveServiceStatus(context: Context?, supportedSources: List<MainItem>?) {
        MusicServiceProvider.saveSourceStatus(supportedSources)
    }
}
