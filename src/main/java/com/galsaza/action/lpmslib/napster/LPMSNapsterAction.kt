/*
 * Handles Napster playback through the Rhapsody classes. getUserInfo asks the device for the
 * account and stores the reply in RhapsodySharedPreference under "Rhapsody". play later reads that
 * store, keyed by the header's media source, to fill the login fields of a NapsterSourceItem, then
 * pushes it with a start index. isSupportNewApi checks the device's Rhapsody stream service
 * version. getAppendXml turns one Napster track into play-queue XML.
 */
package com.galsaza.action.lpmslib.napster

import android.app.Activity

import androidx.fragment.app.FragmentActivity

import com.g00fy2.versioncompare.Version
import com.zentalia.app.LPMSConfig
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.callback.DeviceGetUserInfoCallback
import com.galsaza.action.lpmsdblib.bean.napster.NapsterPlayItem
import com.galsaza.action.qobuz.QobuzSharedPreference
import com.galsaza.action.rhapsody.RhapsodyConstants
import com.galsaza.action.rhapsody.RhapsodyLoginRequest
import com.galsaza.action.rhapsody.RhapsodySharedPreference
import com.galsaza.adapter.rhapsody.RhapsodyBaseAdadpter
import com.galsaza.app.ZentaliaApplication
import com.galsaza.model.AlbumInfo
import com.galsaza.model.DeviceItem
import com.galsaza.model.rhapsody.NapsterSourceItem
import com.galsaza.model.rhapsody.RhapsodyAlbumInfo
import com.galsaza.model.rhapsody.RhapsodyGetUserInfoItem
import com.galsaza.model.rhapsody.Tracks
import com.galsaza.service.DlnaServiceProviderPool
import com.galsaza.service.MusicPushHelper
import com.galsaza.utils.PlayQueueXmlCreator
import com.galsaza.view.pagesmsccontent.menu_favorite.MenuFavoriteObserVable
import com.galsaza.view.pagesmsccontent.rhapsody.FragRhapsodyBase

import com.galsaza.action.log.print_log.LogsUtil

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase

object LPMSNapsterAction {
    fun getUserInfo(
        deviceItem: DeviceItem?,
        callback: DeviceGetUserInfoCallback?
    ) {
        val provider = DlnaServiceProviderPool.me()
        // A missing DLNA helper for the device's uuid is the only case reported through the
        // callback. On the success path the callback is not called, and the result shows up only
        // in the stored user info and the favorite refresh.
        if (provider.getDlanHelper(deviceItem?.uuid) == null) {
            if (callback != null) {
                callback.onFailed(Exception("null service provider"))
            }
            return
        }

        // These static settings are applied before the request, so they stay in place even if the
        // request later fails.
        RhapsodyConstants.SUFFIX = ""
        FragRhapsodyBase.setNaster(true)
        RhapsodyBaseAdadpter.setNaster(true)

        RhapsodyLoginRequest.getInstance()
            .getUserInfo(
                deviceItem?.uuid, "Rhapsody", object :
                    RhapsodyLoginRequest.IGetUserInfoListener {
                    override fun onSuccess(item: RhapsodyGetUserInfoItem?) {
                        // Any reply other than "Auto_Define" saves null, which clears the stored
                        // account, so play then leaves the source logged out.
                        if (item?.msg == "Auto_Define") {
                            RhapsodySharedPreference.getInstance()
                                .saveUserInfo(item, "", "Rhapsody")
                        } else {
                            RhapsodySharedPreference.getInstance()
                                .saveUserInfo(null, "", "Rhapsody")
                        }
                        MenuFavoriteObserVable.me().notifyRefresh()
                    }

                    // On failure the call only logs, and previously stored user info is left
                    // unchanged.
                    override fun onFailure(error: Throwable) {
                        LogsUtil.i("MUZO-UI", "RHAPSODY 从盒子获取用户信息失败！！！")
                    }
                })
    }

    fun play(activity: Activity, musicList: LPPlayMusicList?) {
        // Nothing is played when the list or its header is null.
        musicList?.let { list ->
            list.header?.let { header ->
                val source = NapsterSourceItem().apply {
                    Source = header.mediaSource
                }

                val userInfo =
                    RhapsodySharedPreference.getInstance().getUserInfo("", header.mediaSource)
                // Without stored user info, the login fields keep the NapsterSourceItem defaults.
                userInfo?.let {
                    source.loginUserName = it.username
                    source.userID = it.username
                    source.isLogin = 1
                }
                val index =
                    if (header.headType == 4 && header.headTitle != "napster top tracks") {
                        list.list.firstOrNull()?.let {
                            source.Name = "${it.trackName} Station"
                            source.SearchUrl = String.format(
                                RhapsodyConstants.getPLAY_TRACK_RADIO_URL(),
                                it.trackId
                            )
                        }
                        1
                    } else {
                        source.Name = header.headTitle
                        source.SearchUrl = header.searchUrl
                        list.index + 1
                    }

                // Quality is taken from the Qobuz streaming-quality preference and turned into a
                // string.
                source.Quality = "${QobuzSharedPreference.getInstance().streamingQuality}"

                MusicPushHelper.playNapster(source, index)
                if (ZentaliaApplication.me.mSDKHelper != null) {
                    ZentaliaApplication.me.mSDKHelper.showSlidingUpPanel(
                        activity as FragmentActivity,
                        true
                    )
                    ZentaliaApplication.me.mSDKHelper
                        .showTuneInPlayView(activity)
                }
            }
        }
    }

    fun isSupportNewApi(): Boolean {
        // In alarm mode, deviceItem is checked instead of CurrentDevice.
        val device = if (LPMSConfig.isAlarmMode) {
            ZentaliaApplication.me.deviceItem
        } else {
            ZentaliaApplication.me.CurrentDevice
        }
        device?.let { dev ->
            dev.servicesCapability?.getStreamServiceVersion("Rhapsody")?.let {
                val curVersion = Version(it)
                val targetVersion = "1.1"
                // For example, a version of "1.0" returns false, while "1.1" or "1.2" returns
                // true. A missing device, capability or version also returns false.
                if (curVersion.isAtLeast(targetVersion)) {
                    return true
                }
            }
        }

        return false
    }

    fun getAppendXml(baseItem: SourceItemBase?, item: LPPlayItem): String {
        // XML is returned only for a NapsterPlayItem whose converted item is a Tracks. That track
        // is wrapped as a one-element list of Rhapsody album info. All other input gives an empty
        // string.
        if (item is NapsterPlayItem) {
            item.convertToRealItem()?.let {
                if (it is Tracks) {
                    return PlayQueueXmlCreator
                        .createXml4CreateRhapsodyQueue(
                            baseItem, arrayListOf<AlbumInfo>(
                                RhapsodyAlbumInfo.convert(
                                    it, "Rhapsody"
                                )
                            )
                        )
                }
            }
        }
        return ""
    }
}
