/*
 * Plays an iHeartRadio track on the current device, using only the first entry of the given list.
 * It builds a SourceItemBase from that entry and marks it logged in from the stored iHeartRadio
 * user info. It pushes the item as a single-segment play queue, then opens the player panel when
 * an SDK helper is present.
 */
package com.galsaza.action.lpmslib.iheartradio

import android.app.Activity

import androidx.fragment.app.FragmentActivity

import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.galsaza.action.lpmsdblib.bean.iheartradio.LPiHeartPlayItem
import com.galsaza.action.newiheartradio.IHeartRadioSharedPreference
import com.galsaza.app.ZentaliaApplication
import com.galsaza.model.AlbumInfo
import com.galsaza.service.MusicPushHelper

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase

object LPMSIHeartRadioAction {

    fun play(activity: Activity, musicList: LPPlayMusicList?) {
        // Nothing happens when the list is null or empty, or when its first entry is not an
        // LPiHeartPlayItem.
        if (musicList?.list?.firstOrNull() is LPiHeartPlayItem) {
            val item = musicList.list?.firstOrNull() as LPiHeartPlayItem
            SourceItemBase().apply {
                Name = item.trackName
                Source = "iHeartRadio"
                SearchUrl = item.trackUrl
                isRadio = item.isRadio
                Quality = "0"
                hasMedia = false

                val newUserInfo =
                    IHeartRadioSharedPreference.getInstance().userInfo
                // Only the stored message "Auto_Define" counts as logged in. Null user info takes
                // the else branch and sets isLogin to 0.
                if (newUserInfo?.msg == "Auto_Define") {
                    isLogin = 1
                    userID = newUserInfo?.name
                } else {
                    isLogin = 0
                }

                MusicPushHelper.playQueueWithSegment(
                    this,
                    listOf(AlbumInfo()),
                    0
                )

                if (ZentaliaApplication.me.mSDKHelper != null) {
                    // The cast fails with a ClassCastException unless the caller passes a
                    // FragmentActivity.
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
}
