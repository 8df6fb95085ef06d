/*
 * Routes taps on favorite entries to the handling code of each music service. onItemClick picks
 * the service from the account's source string, while onItemMoreClick picks it from the header's
 * mediaSource. A string that matches no branch does nothing in either method. Several branches
 * also require the service's own item and header subclasses and silently ignore any other type.
 * Before changing their header type, the Prime and Tidal branches make a JSON round-trip copy of
 * the header, so the caller's header object keeps its values.
 */
package com.galsaza.view.pagesmsccontent.menu_favorite.lpmusic.util

import androidx.fragment.app.Fragment
import com.zentalia.baseui.FragmentTabUtils
import com.zentalia.linkplayamazonmusicsdk.LPMSAmazonMusicManager
import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayHeader
import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayItem
import com.zentalia.linkplaytuneinsdk.bean.TuneInHeader
import com.zentalia.linkplaytuneinsdk.bean.TuneInPlayItem
import com.zentalia.lpmdpkit.bean.LPAccount
import com.zentalia.lpmdpkit.bean.LPPlayHeader
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.utils.GsonCore
import com.zentalia.lpmsamazonmusicui.utils.AmazonMusicToolUtils
import com.zentalia.lpmsamazonmusicui.view.AmazonMusicMorePopupWindow
import com.zentalia.lpmstidal.bean.TidalHeader
import com.zentalia.lpmstidal.bean.TidalPlayItem
import com.zentalia.lpmstidalui.utils.TidalSourceUtil
import com.zentalia.lpmstidalui.view.TidalMorePopupWindow
import com.zentalia.lpmstuneinui.utils.LPTuneInToolsUtil
import com.zentalia.lpmstuneinui.utils.TuneInSourceUtil
import com.zentalia.lpmstuneinui.view.LPTuneInMorePopupWindow
import com.galsaza.action.lpmsdblib.bean.iheartradio.LPiHeartPlayItem
import com.galsaza.action.lpmsdblib.bean.qobuz.QobuzPlayItem
import com.galsaza.action.lpmsdblib.utils.LPMSCovertUtil
import com.galsaza.action.lpmsdblib.view.napster.NapsterMorePopupWindow
import com.galsaza.action.lpmsdblib.view.qobuz.QobuzMorePopupWindow
import com.galsaza.action.lpmusiclibrary.source.iheartradio.IHeartRadioFavoriteManager
import com.galsaza.action.lpmusiclibrary.source.napster.NapsterFavoriteManager
import com.galsaza.action.lpmusiclibrary.source.qobuz.QobuzFavoriteManager
import com.galsaza.action.qobuz.QobuzRequestAction
import com.galsaza.view.pagesmsccontent.newiheartradio.test_newiheartradio.FragIHeartRadioTemp

object FavoriteSourceUtil {

    /**
     * Runs the play or browse action for a tapped favorite. The index is forwarded only to the
     * Qobuz and Rhapsody managers.
     */
    fun onItemClick(
        header: LPPlayHeader,
        playItem: LPPlayItem,
        account: LPAccount,
        index: Int,
        fragment: Fragment?
    ) {
        // activity is null when fragment is null or not attached, and it is used only by the
        // iHeartRadio branch.
        val activity = fragment?.activity
        when (account.source) {
            "newTuneIn" -> {
                if (playItem is TuneInPlayItem && header is TuneInHeader) {
                    TuneInSourceUtil.onItemClick(playItem, header, fragment)
                }
            }
            "iHeartRadio" -> {
                IHeartRadioFavoriteManager.getInstance().onItemClick(activity, header, account, playItem)
            }
            "Prime" -> {
                if (playItem is AmazonPlayItem){
                    if (header is AmazonPlayHeader){
                        // Serializing and parsing the header yields a separate AmazonPlayHeader,
                        // so the headType rewrite below leaves the header held by the list
                        // untouched.
                        val headerTmp = GsonCore.fromJson(GsonCore.toJson(header), AmazonPlayHeader::class.java)
                        // A headType of 5 becomes 0 before the click is handled, and any other
                        // value passes through unchanged.
                        if (headerTmp.headType == 5){
                            headerTmp.headType = 0
                        }
                        AmazonMusicToolUtils.onItemClick(playItem,null, headerTmp, fragment)
                    }
                }
            }
            "Qobuz" -> {
                QobuzFavoriteManager.getInstance().onItemClick(header, account, playItem, index, fragment)
            }
            "Tidal" -> {
                if (playItem is TidalPlayItem && header is TidalHeader) {
                    val headerTmp = GsonCore.fromJson(GsonCore.toJson(header), TidalHeader::class.java)
                    // Same rewrite as the Prime branch, and the parent item's itemType is also
                    // reset to 0 when a parent item exists.
                    if (headerTmp.headType == 5){
                        headerTmp.headType = 0
                        headerTmp.fatherPlayItem?.itemType = 0
                    }
                    TidalSourceUtil.onItemClick(playItem, headerTmp, fragment)
                }
            }
            "Rhapsody" -> {
                NapsterFavoriteManager.getInstance().onItemClick(header, playItem, account, fragment, index)
            }
        }
    }


    /**
     * Opens the per-item "more" popup or page. Unlike onItemClick, the service is chosen from
     * header.mediaSource, so no account is needed.
     */
    fun onItemMoreClick(header: LPPlayHeader, playItem: LPPlayItem, index: Int, fragment: Fragment?) {
        when (header.mediaSource) {
            "newTuneIn" -> {
                if (playItem is TuneInPlayItem && header is TuneInHeader) {
                    LPTuneInMorePopupWindow.show(
                        fragment,
                        LPTuneInToolsUtil.getPlayMusicList(playItem.subTitle, playItem, header)
                    )
                }
            }
            "iHeartRadio" -> {
                if (playItem is LPiHeartPlayItem){
                    // iHeartRadio opens a new fragment carrying the tapped item instead of showing
                    // a popup.
                    val tmp = FragIHeartRadioTemp()
                    tmp.playItem = playItem
                    FragmentTabUtils.addFragment(fragment,tmp, true)
                }
            }
            "Prime" -> {
                if (playItem is AmazonPlayItem && header is AmazonPlayHeader){
                    AmazonMusicMorePopupWindow.show(
                        fragment,
                        LPMSAmazonMusicManager.getInstance().convertMusicList(header, playItem as AmazonPlayItem,false)
                    )
                }
            }
            "Qobuz" -> {
                if (playItem is QobuzPlayItem) {
                    // Wraps the tapped track in a one-item list. The list gets the Qobuz account
                    // and a new header whose title is the track name, with source "Qobuz" and
                    // headType 5.
                    val musicList = LPPlayMusicList()
                    musicList.account = QobuzRequestAction.getAccount()
                    // This local header shadows the parameter, so the caller's header is not
                    // passed on for Qobuz.
                    val header = LPPlayHeader()
                    header.headTitle = playItem.trackName
                    header.mediaSource = "Qobuz"
                    header.headType = 5
                    musicList.header = header
                    val list = ArrayList<LPPlayItem>()
                    list.add(playItem)
                    musicList.list = list
                    QobuzMorePopupWindow.show(musicList, fragment)
                }
            }
            "Tidal" -> {
                if (playItem is TidalPlayItem && header is TidalHeader){
                    TidalMorePopupWindow.show(fragment, header, playItem, index)
                }
            }
            "Rhapsody" -> {
                // Rhapsody has no type check, so any LPPlayItem is accepted here.
                val musicList = LPPlayMusicList()
                // The account is looked up by the source name, and the caller's header and index
                // are passed on with the one-item list.
                musicList.account = LPMSCovertUtil.getSourceAccount("Rhapsody")
                musicList.header = header
                musicList.list = arrayListOf(playItem)
                musicList.index = index
                NapsterMorePopupWindow.show(musicList, fragment)
            }
        }
    }
}
