/*
 * Declares UI and state operations the helper must supply, all abstract, so an implementing class
 * must give each one a body. Most take an Activity, FragmentActivity or Context that may be null,
 * which leaves the null case to the implementation. Several pair a setter with a getter over state
 * the implementation keeps, such as the operate volume and the exit-grouping flag. The group UUID
 * getters may return null.
 */
package com.quavorio.support

import android.app.Activity
import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.galsaza.model.CusDialogProgItem
import com.galsaza.model.DeviceInfoExt
import com.galsaza.model.DeviceItem
import com.galsaza.model.MenuSlideItem
import com.galsaza.model.local_music.MainItem
import com.galsaza.utils.okhttp.IOkHttpRequestCallback
import com.galsaza.view.alarm.bean.ItemAlarmSource

interface IZentaLiaSDKHelperNonEvents {

    fun doGrouping(): Boolean

    fun exitGrouping(): Boolean

    /**
     * Also declared, with an empty default, in IZentaLiaSDKHelperEvents. A class implementing both
     * must supply one override.
     */
    fun setMusicServiceOpened(isOpened: Boolean)

    fun openHBSpotifyDlg(activity: FragmentActivity?, uuid: String)

    fun openMSLoginDlg(activity: FragmentActivity?, item: MenuSlideItem, callback: IOkHttpRequestCallback, uuid: String)

    fun changePlayView(activity: FragmentActivity?, deviceInfoExt: DeviceInfoExt?)

    fun setStationPlayStatus(activity: Activity?)

    fun showSlidingUpPanel(activity: FragmentActivity?, open: Boolean)

    fun showMusicContent(activity: Activity?, smoothScroll: Boolean)

    fun notificationReceiver(context: Context)

    fun isMusicContentPagersActivity(activity: Activity?): Boolean

    fun musicContentPagersActivityClearFragmentStack()

    fun musicContentPagersActivitySendMessage(activity: FragmentActivity?, arg1: Int)

    fun changeTabBackground(activity: Activity?)

    fun showTuneInPlayView(activity: FragmentActivity?)

    fun setLoadingVisibility(cusDialogProgItem: CusDialogProgItem?)

    fun openServiceManager(activity: FragmentActivity?)

    fun openSleepTimerDlg(activity: FragmentActivity?, uuid: String)

    /**
     * Returns String?, so callers must handle null, as with getMasterGroupUUID.
     */
    fun getSlaveGroupUUID(): String?

    fun setRemoveFromSlaveList(remove: Boolean)

    fun isSourceDisabled(source: String?, supportedSources: List<MainItem>?): Boolean

    fun getMasterGroupUUID(): String?

    fun openRTMenu(activity: Activity?, smoothScroll: Boolean)

    fun setFragMenuContentRTExitGrouping(exit: Boolean)

    /**
     * The parameter is named exit here too, and no matching getter is declared.
     */
    fun setFragMenuContentRTOnlineFromUPNP(exit: Boolean)

    fun getFragMenuContentRTExitGrouping(): Boolean

    fun getFragMenuContentRTSlaveGroupUUID(): String?

    fun saveServiceStatus(context: Context?, mainItems: List<MainItem>?)

    /**
     * Paired with setOperateVolume, and the interface sets no range on the Int.
     */
    fun getOperateVolume(): Int

    fun setOperateVolume(volume: Int)

    /**
     * Returns a non-null list even when context is null, so the implementation must produce a list
     * in that case.
     */
    fun getSupportedSources(context: Context?): List<MainItem>

    fun getVisibleSource(context: Context?): List<MenuSlideItem>

    /**
     * Returns a MutableList, so callers can add to or remove from the result.
     */
    fun getAlarmSources(context: Context?, deviceItem: DeviceItem?): MutableList<ItemAlarmSource>

    /**
     * The return type is nullable, so callers must handle null for any key.
     */
    fun keyToSourceType(key: Int): String?

    fun openMenu(activity: Activity?, smoothScroll: Boolean)

    fun openPlayview(activity: Activity?)
}
