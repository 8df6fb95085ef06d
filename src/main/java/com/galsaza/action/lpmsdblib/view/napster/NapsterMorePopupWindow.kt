/*
 * Shows a full-screen action sheet, anchored to the bottom, for the first entry of a play list.
 * Construction does all the work: it inflates and configures the window, wires the clicks, fills
 * in the cover, title and labels, starts the status lookups and then shows itself. Stations (head
 * type 4) lose the playlist, like, album and play rows, while tracks keep them all. The async
 * lookups set isLiked and isInMyMusic and relabel their rows through the main-thread handler. Each
 * click acts on those flags and then dismisses the sheet the same way.
 */
package com.galsaza.action.lpmsdblib.view.napster

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.zentalia.app.LPMSConfig
import com.zentalia.app.glide.XGlide
import com.zentalia.baseui.FragmentTabUtils
import com.zentalia.lpmdpkit.bean.LPPlayHeader
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.utils.GsonCore
import com.zentalia.lpmdpkit.utils.LPMSUtil
import com.zentalia.utils.LPMSCommonUtils
import com.zalsabex.SkinResourcesUtils
import com.galsaza.R
import com.galsaza.action.lpmsdblib.bean.napster.NapsterPlayItem
import com.galsaza.action.rhapsody.RhapsodyRequestAction
import com.galsaza.action.rhapsody.RhapsodyRequestListener
import com.galsaza.model.rhapsody.Station
import com.galsaza.model.rhapsody.Tracks
import com.galsaza.utils.okhttp.IOkHttpRequestCallback
import com.galsaza.view.pagesmsccontent.rhapsody.FragRhapsodyAlbumDetail
import com.galsaza.view.pagesmsccontent.rhapsody.FragRhapsodyMyPlaylists
import com.galsaza.view.pagesmsccontent.rhapsody.newapi.callback.NapsterCheckFavoriteCallback
import com.galsaza.view.pagesmsccontent.search.utils.SearchSourceUtil

/**
 * Both arguments may be null. A null fragment leaves the sheet with no activity for dialogs and a
 * null anchor view for showAtLocation.
 */
class NapsterMorePopupWindow(private val musicList: LPPlayMusicList?, private val fragment: Fragment?) :
    PopupWindow(LPMSConfig.sContext), View.OnClickListener {
    companion object {
        @JvmStatic
        fun show(musicList: LPPlayMusicList?, fragment: Fragment?) {
            // The instance shows itself from init, so the caller needs no reference and the new
            // object is simply discarded.
            NapsterMorePopupWindow(musicList, fragment)
        }
    }

    private var mRootView: View? = null
    private var mCover: ImageView? = null
    private var mTitle: TextView? = null
    private var mSubtitle: TextView? = null
    private var mLPMSWrapper: View? = null
    private var mDBFavorite: TextView? = null
    private var mLike: TextView? = null
    private var mAddPlaylist: TextView? = null
    private var mAddToMyMusic: TextView? = null
    private var mGoToAlbum: TextView? = null
    private var mSplitDevice: View? = null
    private var mPlay: TextView? = null
    private var mAddQueue: TextView? = null
    private var mClose: TextView? = null

    /**
     * State filled in by initData and its callbacks and read by onClick. Each flag stays false
     * until a lookup proves otherwise, so a failed lookup leaves the add or like action in place.
     */
    private var mPlayItem: NapsterPlayItem? = null
    private var isLiked = false
    private var isInMyMusic = false
    private var isDBFavorite = false

    /**
     * Id sent with every remote request. It is copied from the first item's trackId, or left empty
     * when that is null.
     */
    private var mItemId = ""

    /**
     * Bound to the main looper, so posts from the state setters and uiThreadDismiss touch views on
     * the UI thread whatever thread the request callbacks run on.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    init {
        mRootView = LayoutInflater.from(LPMSConfig.sContext).inflate(R.layout.pop_napster_more, null)
        // With a navigation bar present, the content is padded at the bottom by width_24 so the
        // last row is not hidden behind it.
        if (LPMSCommonUtils.hasNavigationBar(fragment?.activity)) {
            mRootView?.setPadding(0, 0, 0,
                LPMSConfig.sResources.getDimensionPixelSize(R.dimen.width_24))
        }
        contentView = mRootView
        setBackgroundDrawable(null)
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        // With clipping off, the MATCH_PARENT window may extend past the screen bounds, so it can
        // cover the whole display.
        isClippingEnabled = false
        isOutsideTouchable = false
        // A focusable popup takes key and touch input itself, and outside touches are ignored, so
        // only the close row or an action closes it.
        isFocusable = true
        animationStyle = R.style.dlg_favorite_anim_style

        // The views must be looked up before listeners are bound and before initData writes to
        // them, and the window is shown only after its content is filled.
        initView()
        bindSlots()
        initData()

        showAtLocation(fragment?.view, Gravity.BOTTOM, 0, 0)
    }

    private fun initView() {
        mCover = mRootView?.findViewById(R.id.napster_more_cover)
        mTitle = mRootView?.findViewById(R.id.napster_more_title)
        mSubtitle = mRootView?.findViewById(R.id.napster_more_subtitle)
        mLPMSWrapper = mRootView?.findViewById(R.id.lpms_napster_wrapper)
        mDBFavorite = mRootView?.findViewById(R.id.napster_more_add_to_project_favorite)
        mLike = mRootView?.findViewById(R.id.napster_more_like)
        mAddPlaylist = mRootView?.findViewById(R.id.napster_more_add_playlist)
        mAddToMyMusic = mRootView?.findViewById(R.id.napster_more_add_to_my_music)
        mGoToAlbum = mRootView?.findViewById(R.id.napster_more_go_to_album)
        mSplitDevice = mRootView?.findViewById(R.id.napster_split_device)
        mPlay = mRootView?.findViewById(R.id.napster_more_play)
        mAddQueue = mRootView?.findViewById(R.id.napster_more_add_queue)
        mClose = mRootView?.findViewById(R.id.napster_more_close)
    }

    private fun getDefaultIcon(): Int {
        // The icon is looked up by the list's head type, with the generic song icon used when the
        // type or header is missing or not in the map.
        return SearchSourceUtil.defaultTypeIconMap[musicList?.header?.headType]
            ?: R.mipmap.lpms_song_default
    }

    // head type 4 marks a station
    private fun isStation() = musicList?.header?.headType == 4

    private fun initData() {
        // The first list entry must be a NapsterPlayItem or absent, because any other type makes
        // this cast throw.
        mPlayItem = musicList?.list?.firstOrNull() as NapsterPlayItem?
        mLPMSWrapper?.visibility =
            if (LPMSConfig.sLPMSHelper?.showLPMSDBView() == true) View.VISIBLE else View.GONE
        // The local favorite row is set before the station or track branch, since it applies to
        // both.
        setDBFavoriteState()
        //首先区分Track跟Station再分别做处理，上层收藏、加入播放列表等不区分
        if (isStation()) {  //Station只有MyMusic的操作
            mAddPlaylist?.visibility = View.GONE
            mLike?.visibility = View.GONE
            mGoToAlbum?.visibility = View.GONE
            mSplitDevice?.visibility = View.GONE
            mPlay?.visibility = View.GONE
            // 加入我的音乐
            mAddToMyMusic?.text = SkinResourcesUtils.getString("napster_Add_to_My_Stations")
        } else { //Track只有需要对接Napster的操作
            mAddPlaylist?.text = SkinResourcesUtils.getString("napster_Add_to_Playlist")
            // 收藏到音乐(Like)(区分收藏和取消收藏)
            mLike?.text = SkinResourcesUtils.getString("napster_Add_to_Favorites")
            mGoToAlbum?.text = SkinResourcesUtils.getString("napster_View_Album")
            mAddQueue?.text = SkinResourcesUtils.getString("napster_Next_To_Play")
            mPlay?.text = SkinResourcesUtils.getString("napster_Play_Track_Radio")
            // 加入我的音乐（区分添加和移除）
            mAddToMyMusic?.text = SkinResourcesUtils.getString("napster_Add_to_My_Music")
            // The next-to-play row is made visible only for tracks, and only when the helper
            // exists and allows play-next; otherwise it keeps its layout visibility.
            if (LPMSConfig.sLPMSHelper != null && LPMSConfig.sLPMSHelper.isPlayNextEnable()) {
                mAddQueue?.visibility = View.VISIBLE
            }
        }
        mClose?.text = SkinResourcesUtils.getString("playview_Cancel")
        //获取PlayItem
        mPlayItem?.let {
            mItemId = it.trackId ?: ""
            mTitle?.text = it.trackName
            // A null or empty artist hides the subtitle row instead of showing a blank line.
            if (TextUtils.isEmpty(it.trackArtist)) {
                mSubtitle?.visibility = View.GONE
            } else {
                mSubtitle?.text = it.trackArtist
            }
            XGlide.loadImage(mCover, it.trackImage, getDefaultIcon())
            // The wait dialog stays up until a callback closes it. Every success and failure path
            // below calls closeProgDlg.
            LPMSCommonUtils.showWaitDlg(fragment?.activity, 10 * 1000L)
            if (isStation()) {
                // For a station, the library's station list is fetched and searched for this
                // item's id.
                RhapsodyRequestAction.getAllProgrammedStationsInLibrary("",
                    object :
                        RhapsodyRequestListener.RhapsodyListRequestListener<Station> {
                        override fun onSuccess(list: MutableList<Station?>?) {
                            LPMSCommonUtils.closeProgDlg(fragment?.activity)
                            // A successful reply that lacks the id goes through onFailure, so the
                            // row still appears, with its add label. For example, a reply holding
                            // ids a and b with mItemId c leaves isInMyMusic false.
                            if (list?.any { ml -> ml?.id == mItemId } == true) {
                                isInMyMusic = true
                                setMyMusicTrackState()
                            } else {
                                onFailure(Exception("error"))
                            }
                        }

                        override fun onFailure(t: Throwable?) {
                            LPMSCommonUtils.closeProgDlg(fragment?.activity)
                            setMyMusicTrackState()
                        }
                    }, false)
            } else {
                // For a track, the favorite check runs asynchronously. onError leaves isLiked
                // false, so the row is shown with the add label.
                RhapsodyRequestAction.checkIfTrackIsFavorite("", mItemId,
                    object :
                        NapsterCheckFavoriteCallback() {
                        override fun onSuccess(state: Boolean) {
                            LPMSCommonUtils.closeProgDlg(fragment?.activity)
                            isLiked = state
                            setTrackFavoriteState()
                        }

                        override fun onError(e: Exception?) {
                            LPMSCommonUtils.closeProgDlg(fragment?.activity)
                            setTrackFavoriteState()
                        }
                    })
                //所在的库是不是我的音乐中
                isInMyMusic = RhapsodyRequestAction.isMyMusicTrack(mItemId)
                // The track's library membership is checked synchronously, so the My Music row is
                // updated without waiting for the favorite request.
                setMyMusicTrackState()
            }
        }
    }

    /**
     * Makes the like row visible and switches it to the liked icon and remove label only when
     * isLiked is true. Otherwise the add label set in initData stays.
     */
    private fun setTrackFavoriteState() {
        mHandler.post {
            mLike?.visibility = View.VISIBLE
            if (isLiked) {
                mLike?.setCompoundDrawablesWithIntrinsicBounds(
                    LPMSConfig.sResources.getDrawable(R.drawable.lpms_icon_liked),
                    null,
                    null,
                    null
                )
                mLike?.text = SkinResourcesUtils.getString("napster_Remove_from_Favorites")
            }
        }
    }

    /**
     * Makes the My Music row visible. When the item is in the library it gets the liked icon and a
     * remove label, and isStation picks between the station and music wording.
     */
    private fun setMyMusicTrackState() {
        mHandler.post {
            mAddToMyMusic?.visibility = View.VISIBLE
            if (isInMyMusic) {
                mAddToMyMusic?.setCompoundDrawablesWithIntrinsicBounds(
                    LPMSConfig.sResources.getDrawable(R.drawable.lpms_icon_liked),
                    null,
                    null,
                    null
                )
                val text = if (isStation()) {
                    SkinResourcesUtils.getString("napster_Remove_from_My_Stations")
                } else {
                    SkinResourcesUtils.getString("napster_Remove_from_My_Music")
                }
                mAddToMyMusic?.text = text
            }
        }
    }

    /**
     * Does nothing without the helper, so isDBFavorite stays false. Otherwise the favorite state
     * is read and applied on the UI thread, and onClick later toggles based on that value.
     */
    private fun setDBFavoriteState() {
        if (LPMSConfig.sLPMSHelper != null) {
            LPMSCommonUtils.runOnUiThread {
                isDBFavorite = LPMSConfig.sLPMSHelper.isFavorited(musicList)
                if (isDBFavorite) {
                    mDBFavorite?.setCompoundDrawablesWithIntrinsicBounds(
                        LPMSConfig.sResources.getDrawable(R.drawable.lpms_icon_liked),
                        null,
                        null,
                        null
                    )
                    mDBFavorite?.text =
                        LPMSConfig.getSafeString(R.string.lpms_more_project_unfavorite)
                }
            }
        }
    }

    /**
     * Returns null unless the first item is a NapsterPlayItem whose converted form is a Tracks.
     * Callers pass that null on unchanged.
     */
    private fun getTrack(): Tracks? {
        val item = musicList?.list?.firstOrNull()
        return if (item is NapsterPlayItem) {
            val realItem = item.convertToRealItem()
            if (realItem is Tracks) {
                realItem
            } else {
                null
            }
        } else {
            null
        }
    }

    /**
     * All eight rows share this one listener, and onClick dispatches on the view id.
     */
    private fun bindSlots() {
        mDBFavorite?.setOnClickListener(this)
        mLike?.setOnClickListener(this)
        mAddPlaylist?.setOnClickListener(this)
        mAddToMyMusic?.setOnClickListener(this)
        mPlay?.setOnClickListener(this)
        mAddQueue?.setOnClickListener(this)
        mGoToAlbum?.setOnClickListener(this)
        mClose?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.napster_more_add_to_project_favorite -> {
                // The action depends on the state read when the sheet opened, so a change made
                // elsewhere while the sheet is open is not seen here.
                if (isDBFavorite) {
                    LPMSConfig.sLPMSHelper.removeFromFavorite(musicList)
                } else {
                    LPMSConfig.sLPMSHelper.addToFavorite(musicList)
                }
                uiThreadDismiss()
            }
            R.id.napster_more_like -> {
                // Both branches keep the wait dialog up until the request ends, then dismiss the
                // sheet whether it succeeded or not. Only success calls getAllTracksInLibrary.
                LPMSCommonUtils.showWaitDlg(fragment?.activity, 10 * 1000L)
                if (isLiked) {
                    RhapsodyRequestAction.removeTrackFromFavorites("", mItemId,
                        object : IOkHttpRequestCallback() {
                            override fun onSuccess(response: Any) {
                                LPMSCommonUtils.closeProgDlg(fragment?.activity)
                                RhapsodyRequestAction.getAllTracksInLibrary("", 999, 0, null, false)
                                uiThreadDismiss()
                            }

                            override fun onFailure(e: Exception) {
                                LPMSCommonUtils.closeProgDlg(fragment?.activity)
                                uiThreadDismiss()
                            }
                        })
                } else {
                    RhapsodyRequestAction.addTrackToFavorites("", LPMSConfig.sContext, mItemId,
                        object : IOkHttpRequestCallback() {
                            override fun onSuccess(response: Any) {
                                super.onSuccess(response)
                                RhapsodyRequestAction.getAllTracksInLibrary("", 999, 0, null, false)
                                LPMSCommonUtils.closeProgDlg(fragment?.activity)
                                uiThreadDismiss()
                            }

                            override fun onFailure(e: Exception) {
                                super.onFailure(e)
                                LPMSCommonUtils.closeProgDlg(fragment?.activity)
                                uiThreadDismiss()
                            }
                        })
                }
            }
            R.id.napster_more_add_playlist -> {
                val myPlaylists = FragRhapsodyMyPlaylists()
                // The playlist fragment receives the converted track, which is null when getTrack
                // cannot produce one.
                myPlaylists.setOptionType(1, getTrack(), null)
                FragmentTabUtils.addFragment(fragment, myPlaylists, true)
                uiThreadDismiss()
            }
            R.id.napster_more_add_to_my_music -> {
                LPMSCommonUtils.showWaitDlg(fragment?.activity, 10 * 1000L)
                // Four cases are chosen by station versus track and by the isInMyMusic flag. Each
                // closes the wait dialog and dismisses the sheet on both success and failure.
                if (isStation()) {
                    if (isInMyMusic) { //移除
                        RhapsodyRequestAction.removeProgrammedStationToLibrary("", mItemId,
                            object : IOkHttpRequestCallback() {
                                override fun onSuccess(response: Any) {
                                    LPMSCommonUtils.closeProgDlg(fragment?.activity)
                                    uiThreadDismiss()
                                }

                                override fun onFailure(e: Exception) {
                                    LPMSCommonUtils.closeProgDlg(fragment?.activity)
                                    uiThreadDismiss()
                                }
                            })
                    } else { //添加
                        RhapsodyRequestAction.addProgrammedStationToLibrary("", mItemId,
                            object : IOkHttpRequestCallback() {
                                override fun onSuccess(response: Any) {
                                    LPMSCommonUtils.closeProgDlg(fragment?.activity)
                                    uiThreadDismiss()
                                }

                                override fun onFailure(e: Exception) {
                                    LPMSCommonUtils.closeProgDlg(fragment?.activity)
                                    uiThreadDismiss()
                                }
                            })
                    }
                } else {
                    if (isInMyMusic) {
                        RhapsodyRequestAction.removeTrackFromLibrary("", mItemId, object : IOkHttpRequestCallback() {
                            override fun onSuccess(response: Any) {
                                LPMSCommonUtils.closeProgDlg(fragment?.activity)
                                uiThreadDismiss()
                            }

                            override fun onFailure(e: Exception) {
                                LPMSCommonUtils.closeProgDlg(fragment?.activity)
                                uiThreadDismiss()
                            }
                        })
                    } else {
                        RhapsodyRequestAction.addTrackToLibrary("", mItemId, object : IOkHttpRequestCallback() {
                            override fun onSuccess(response: Any) {
                                // Only a successful track add shows a toast. It joins the first
                                // item's trackName and the added-to-library string.
                                LPMSUtil.showToast(LPMSConfig.sContext, "${musicList?.list?.firstOrNull()?.trackName} ${SkinResourcesUtils.getString("napster_added_to_library")}")
                                LPMSCommonUtils.closeProgDlg(fragment?.activity)
                                uiThreadDismiss()
                            }

                            override fun onFailure(e: Exception) {
                                LPMSCommonUtils.closeProgDlg(fragment?.activity)
                                uiThreadDismiss()
                            }
                        })
                    }
                }
            }
            R.id.napster_more_go_to_album -> {
                val napsterAlbumDetail = FragRhapsodyAlbumDetail()
                // The album is null whenever getTrack returns null.
                napsterAlbumDetail.setAlbum(getTrack()?.album)
                FragmentTabUtils.addFragment(fragment, napsterAlbumDetail, true)
                uiThreadDismiss()
            }
            R.id.napster_more_play -> {
                musicList?.let {
                    musicList.header?.let { header ->
                        //将Track的类型转换成Radio
                        val newHeader = GsonCore.fromJson(GsonCore.toJson(header), LPPlayHeader::class.java) ?: header
                        newHeader.setHeadType(4)
                        it.setHeader(newHeader)
                        // Playback starts from the current item's id within the retyped list.
                        LPMSConfig.sLPMSHelper.play(fragment?.activity, it, mItemId)
                    }
                }
                // The sheet is dismissed even when the list or its header is null and nothing was
                // played.
                uiThreadDismiss()
            }
            R.id.napster_more_add_queue -> {
                // This safe call skips play-next silently when the helper is absent.
                LPMSConfig.sLPMSHelper?.playNext(fragment?.activity, musicList)
                uiThreadDismiss()
            }
            R.id.napster_more_close -> uiThreadDismiss()
        }
    }

    /**
     * Posting dismiss to the main looper makes it safe to call from the request callbacks as well
     * as from click handling.
     */
    private fun uiThreadDismiss() {
        mHandler.post {
            dismiss()
        }
    }
}
