/*
 * Routes a tap on a Napster entry. onItemClick decodes the first item of the list, then either
 * starts playback or pushes a detail fragment chosen by the decoded model's class. addFrag is a
 * separate helper that adds a fragment to an activity's container with a slide animation and an
 * optional back-stack entry.
 */
package com.galsaza.action.lpmsdblib.bean.napster

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.zentalia.app.LPMSConfig
import com.zentalia.baseui.FragmentTabUtils
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.galsaza.R
import com.galsaza.model.rhapsody.Album
import com.galsaza.model.rhapsody.Artist
import com.galsaza.model.rhapsody.MemberData
import com.galsaza.model.rhapsody.Playlists
import com.galsaza.model.rhapsody.PopularTracks
import com.galsaza.model.rhapsody.Posts
import com.galsaza.model.rhapsody.Station
import com.galsaza.model.rhapsody.Tracks
import com.galsaza.view.pagesmsccontent.rhapsody.FragRhapsodyAlbumDetail
import com.galsaza.view.pagesmsccontent.rhapsody.FragRhapsodyArtistDetail
import com.galsaza.view.pagesmsccontent.rhapsody.FragRhapsodyMemberData
import com.galsaza.view.pagesmsccontent.rhapsody.FragRhapsodyPlaylistTracks
import com.galsaza.view.pagesmsccontent.rhapsody.FragRhapsodyPopular
import com.galsaza.view.pagesmsccontent.rhapsody.FragRhapsodyPostDetail

object NapsterSourceUtil {


    fun onItemClick(musicList: LPPlayMusicList, rootFragment: Fragment?) {

        // Only the first entry is examined; a null or empty list, or a first item that is not a
        // NapsterPlayItem, makes the click do nothing.
        musicList.list?.firstOrNull()?.apply {
            //取得当前item
            if(this is NapsterPlayItem){
                // Parses the stored JSON back into its model class; a null result matches none of
                // the branches below.
                val realItem = convertToRealItem()

                // Tracks and Station both start playback of the whole list from the first item's
                // track id, instead of opening a page.
                if(realItem is Tracks) {
                    LPMSConfig.sLPMSHelper.play(rootFragment?.activity , musicList,getTrackId())
                } else if (realItem is Album) {
                    // Album, Artist, Playlists and Posts each get a detail fragment fed the parsed
                    // object, which is then added through FragmentTabUtils.
                    var fragment = FragRhapsodyAlbumDetail()
                    fragment!!.setAlbum(realItem)
                    FragmentTabUtils.addFragment(rootFragment,fragment,true)
                } else if (realItem is Artist) {
                    var fragment = FragRhapsodyArtistDetail()
                    fragment!!.setArtist(realItem)
                    FragmentTabUtils.addFragment(rootFragment,fragment,true)

                } else if (realItem is Playlists) {
                    var fragment = FragRhapsodyPlaylistTracks()
                    fragment!!.setPlaylist(realItem)
                    FragmentTabUtils.addFragment(rootFragment,fragment,true)
                } else if (realItem is Station) {
                    LPMSConfig.sLPMSHelper.play(rootFragment?.activity , musicList,getTrackId())
                } else if (realItem is MemberData) {
                    // MemberData passes only its showType to the fragment, not the whole object.
                    var fragment = FragRhapsodyMemberData()
                    fragment!!.setShowType(realItem.showType)
                    FragmentTabUtils.addFragment(rootFragment,fragment,true)
                } else if (realItem is Posts) {
                    var fragment = FragRhapsodyPostDetail()
                    fragment!!.setPost(realItem)
                    FragmentTabUtils.addFragment(rootFragment,fragment,true)
                } else if(realItem is PopularTracks){
                    val fragment = FragRhapsodyPopular()
                    // Popular tracks are opened by tag, and the fragment is flagged as coming from
                    // favorites.
                    fragment!!.setTag(realItem.tag)
                    fragment!!.setFromFavorite(true)
                    FragmentTabUtils.addFragment(rootFragment,fragment,true)
                }
            }
        }
    }
    /*
     * 关于Fragment
     */
    fun addFrag(fragAct: FragmentActivity?, fragId: Int, vfrag: Fragment, needBack: Boolean) {
        // Returns without doing anything when there is no activity to host the fragment.
        if (fragAct == null)
            return
        val fm: FragmentManager = fragAct.supportFragmentManager
        val ft: FragmentTransaction = fm.beginTransaction()
        //定制默认的转场动画
        ft.setCustomAnimations(R.anim.frag_left_in,
                R.anim.frag_left_out)
        // The custom animations are set before this add so that they apply to it; fragId must be a
        // container view in the activity's layout.
        ft.add(fragId, vfrag)
        if (needBack) {
            // Uses a null back-stack name, so pressing back pops this add and removes the
            // fragment.
            ft.addToBackStack(null)
        }
        // Commits even after the activity's state has been saved, accepting that this transaction
        // may be lost on restore instead of throwing.
        ft.commitAllowingStateLoss()

    }


}
