/*
 * Builds Deezer playback requests: play turns a music list's header into a SourceItemBase, pushes
 * it through MusicPushHelper and shows the player panels, while getAppendXml maps one LPPlayItem
 * to an AlbumInfo and renders queue XML for it.
 */
package com.galsaza.action.lpmslib.deezer

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.galsaza.action.deezer.DeezerSharedPreference
import com.galsaza.app.ZentaliaApplication
import com.galsaza.model.AlbumInfo
import com.galsaza.service.MusicPushHelper
import com.galsaza.utils.PlayQueueXmlCreator
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase

object LPMSDeezerAction {

    fun play(activity: Activity?, musicList: LPPlayMusicList?) {
        // Returns silently when the list or its header is null, so nothing is pushed.
        if (musicList == null) {
            return
        }
        val header = musicList.header ?: return
        val source = SourceItemBase().apply {
            Name = header.headTitle
            Source = "Deezer"
            SearchUrl = header.searchUrl
            DeezerSharedPreference.getInstance().userInfo?.let { userID = it.user_name }
            // Set to 1 only when the stored user info's msg equals "Auto_Define"; with no user
            // info it is 0.
            isLogin = if (DeezerSharedPreference.getInstance().userInfo?.msg == "Auto_Define") 1 else 0
            sourceVersion = "1.0"
        }
        // The index is sent plus one, so index 0 goes out as 1.
        MusicPushHelper.playDeezer(source, musicList.index + 1)
        if (ZentaliaApplication.me.mSDKHelper != null) {
            ZentaliaApplication.me.mSDKHelper.showSlidingUpPanel(activity as FragmentActivity?, true)
            ZentaliaApplication.me.mSDKHelper.showTuneInPlayView(activity as FragmentActivity?)
        }
    }

    fun getAppendXml(baseItem: SourceItemBase?, item: LPPlayItem): String {
        val albumInfo = AlbumInfo().apply {
            title = item.trackName
            album = item.albumName
            artist = item.trackArtist
            albumArtURI = item.trackImage
            creator = item.trackArtist
            duration = item.trackDuration
            sourceType = "Deezer"
            isVideo = false
            // If trackId is not numeric, toLong throws after playUri is already set; the error is
            // printed, song_id keeps its default and the XML is still built.
            try {
                playUri = "wiimu_search://${item.trackId}"
                song_id = item.trackId.toLong()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return PlayQueueXmlCreator.createXml4CreateDeezerQueue(baseItem, listOf(albumInfo))
    }
}
