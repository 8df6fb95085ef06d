/*
 * Declares the abstract contract through which shared code reaches app-specific behaviour. It
 * covers: music source lists and their availability, playback and service-status events,
 * navigation and UI hooks on activities, grouping state, operate volume, sleep timers, and
 * music-service login. The class holds no state and implements nothing itself; every member is
 * abstract, so a concrete subclass must supply them all. Most list and identifier results are
 * nullable, so callers must handle a missing value.
 */
package com.galsaza.app

import android.app.Activity
import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.galsaza.model.CusDialogProgItem
import com.galsaza.model.DataFragInfo
import com.galsaza.model.DeviceInfoExt
import com.galsaza.model.DeviceItem
import com.galsaza.model.MenuSlideItem
import com.galsaza.model.local_music.MainItem
import com.galsaza.utils.okhttp.IOkHttpRequestCallback
import com.galsaza.view.alarm.bean.ItemAlarmSource

abstract class ZentaliaSDKHelper {
    abstract fun getSupportedSources(context: Context?): List<MainItem>?
    abstract fun setLoadingVisibility(progItem: CusDialogProgItem?)
    /**
     * The supported list is passed in rather than looked up, so a caller can hand over the result
     * of getSupportedSources; null handling for either argument is left to the implementation.
     */
    abstract fun isSourceDisabled(source: String?, supportedSources: List<MainItem>?): Boolean
    abstract fun getVisibleSource(context: Context?): List<MenuSlideItem>?
    abstract fun getAlarmSources(context: Context?, deviceInfo: DeviceItem?): List<ItemAlarmSource>?
    abstract fun saveServiceStatus(context: Context?, supportedSources: List<MainItem>?)

    abstract fun playbackActionEvent(action: String)
    abstract fun serviceStatusEvent(isMusicServiceOpened: Boolean)
    /**
     * Unlike the other context-taking members, this one requires a non-null Context.
     */
    abstract fun notificationReceiver(context: Context)

    abstract fun musicContentPagersActivityClearFragmentStack()
    abstract fun musicContentPagersActivitySendMessage(activity: FragmentActivity?, arg1: Int)
    abstract fun setStationPlayStatus(activity: Activity?)
    abstract fun logTimerEvent(data: DataFragInfo?, TotalSeconds: Int)
    abstract fun keyToSourceType(key: Int): String?
    abstract fun changeTabBackground(activity: Activity?)
    abstract fun showTuneInPlayView(activity: FragmentActivity?)
    abstract fun openRTMenu(activity: Activity?, fromLeft: Boolean)
    abstract fun openMenu(activity: Activity?, fromLeft: Boolean)
    abstract fun showSlidingUpPanel(activity: FragmentActivity?, visibility: Boolean)
    abstract fun changePlayView(activity: FragmentActivity?, data: DeviceInfoExt?)
    abstract fun isMusicContentPagersActivity(activity: Activity?): Boolean
    abstract fun openPlayview(activity: Activity?)
    abstract fun showMusicContent(activity: Activity?, b: Boolean)

    abstract fun openHBSpotifyDlg(baseActivity: FragmentActivity?, deviceId: String)
    abstract fun setFragMenuContentRTExitGrouping(exitGrouping: Boolean)
    abstract fun updateSleepTimerEvent(remainSeconds: Int, deviceID: String?)
    abstract fun getSlaveGroupUUID(): String?
    abstract fun setOperateVolume(volume: Int)
    abstract fun getOperateVolume(): Int
    abstract fun getFragMenuContentRTExitGrouping(): Boolean
    abstract fun getFragMenuContentRTSlaveGroupUUID(): String?
    abstract fun getMasterGroupUUID(): String?
    abstract fun doGrouping(): Boolean
    abstract fun exitGrouping(): Boolean
    abstract fun openSleepTimerDlg(baseActivity: FragmentActivity?, deviceID: String)
    abstract fun getMusicServiceUrl(): String?
    abstract fun updateRemoteControlInfo(content: String, uuid: String)
    abstract fun openServiceManager(baseActivity: FragmentActivity?)
    /**
     * The service item, callback and device id are all non-null here, unlike the nullable activity
     * parameters used by most UI hooks.
     */
    abstract fun openMSLoginDlg(baseActivity: FragmentActivity?, landingMusicSerice: MenuSlideItem, landingHandler: IOkHttpRequestCallback, deviceID: String)
    abstract fun receivedUPNPNotify(body: String, uuid: String)
    abstract fun setRemoveFromSlaveList(removeFromSlaveList: Boolean)
    abstract fun setFragMenuContentRTOnlineFromUPNP(fragMenuContentRTOnlineFromUPNP: Boolean)
    abstract fun setMusicServiceOpened(isMusicServiceOpened: Boolean)
}
