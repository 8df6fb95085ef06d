/*
 * Builds and shows a full-screen bottom action sheet for the first track of a Qobuz play list,
 * then runs the action the user taps. The constructor does all the work, in this order: it
 * inflates the layout, sets up the window, calls initView, bindSlots and initData, and finally
 * shows the popup. Nothing happens if the fragment is null or not added. initData fills in the
 * fields that onClick later reads (mPlayItem, mPlaylistId, mPlaylistTrackId, isLiked,
 * isDBFavorite) and chooses which rows are visible. Every handled click ends in uiThreadDismiss,
 * either at once or from a request callback. The companion show() sets the header quality before
 * the popup is built.
 */
package com.galsaza.action.lpmsdblib.view.qobuz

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
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.utils.LPMSUtil
import com.zentalia.utils.LPMSCommonUtils
import com.zalsabex.SkinResourcesUtils
import com.galsaza.R
import com.galsaza.action.lpmsdblib.bean.qobuz.QobuzPlayItem
import com.galsaza.action.lpmslib.LPMSHelperImpl
import com.galsaza.action.lpmslib.qobuz.LPMSQobuzAction
import com.galsaza.action.qobuz.QobuzRequestAction
import com.galsaza.action.qobuz.QobuzRequestAction.IRequestCallBack
import com.galsaza.action.qobuz.QobuzSharedPreference
import com.galsaza.model.qobuz.QobuzBaseItem
import com.galsaza.model.qobuz.newrelease.NewReleaseDetailTracks
import com.galsaza.model.qobuz.newrelease.QobuzNewReleasesItem
import com.galsaza.view.pagesmsccontent.qobuz.detail.FragQobuzDetail
import com.galsaza.view.pagesmsccontent.qobuz.playlist.FragAddPlaylist
import java.lang.ref.WeakReference
import java.util.Locale

class QobuzMorePopupWindow(musicList: LPPlayMusicList?, fragment: Fragment?) : PopupWindow(
    LPMSConfig.sContext
), View.OnClickListener {
    private var mRootView: View? = null
    private var mCover: ImageView? = null
    private var mTitle: TextView? = null
    private var mSubtitle: TextView? = null
    private var mLPMSWrapper: View? = null
    private var mDBFavorite: TextView? = null
    private var mDelete: TextView? = null
    private var mLike: TextView? = null
    private var mAddPlaylist: TextView? = null
    private var mSplitDevice: View? = null
    private var mNextToPlay: TextView? = null
    private var mAddToQueue: TextView? = null
    private var mGoToAlbum: TextView? = null
    private var mGoToArtist: TextView? = null
    private var mClose: TextView? = null
    /**
     * Main-thread handler, so that request callbacks and clicks can change views and dismiss the
     * window on the UI thread.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    private val musicList: LPPlayMusicList?
    private var mPlayItem: LPPlayItem? = null
    private val fragment: Fragment?
    private var mPlaylistId: String? = null
    /**
     * Taken from QobuzPlayItem in initData and sent with mPlaylistId when a track is deleted from
     * a playlist.
     */
    private var mPlaylistTrackId: String? = null
    /**
     * Result of the remote favorite check; stays false if the check fails, so the Like row then
     * offers to add.
     */
    private var isLiked = false
    /**
     * Written only inside setDBFavoriteState, and read by onClick to decide between removing and
     * adding.
     */
    private var isDBFavorite = false
    /**
     * Looks up every row in mRootView and sets its label; each lookup and label is skipped safely
     * through the null checks when the view is absent from the layout.
     */
    private fun initView() {
        mCover = mRootView?.findViewById<ImageView?>(R.id.qobuz_more_cover)
        mTitle = mRootView?.findViewById<TextView?>(R.id.qobuz_more_title)
        mSubtitle = mRootView?.findViewById<TextView?>(R.id.qobuz_more_subtitle)
        mLPMSWrapper = mRootView?.findViewById<View?>(R.id.lpms_qobuz_wrapper)
        mDBFavorite = mRootView?.findViewById<TextView?>(R.id.qobuz_more_add_to_project_favorite)
        mDelete = mRootView?.findViewById<TextView?>(R.id.qobuz_more_delete)
        mLike = mRootView?.findViewById<TextView?>(R.id.qobuz_more_like)
        mAddPlaylist = mRootView?.findViewById<TextView?>(R.id.qobuz_more_add_playlist)
        mGoToArtist = mRootView?.findViewById<TextView?>(R.id.qobuz_more_go_to_artist)
        mGoToAlbum = mRootView?.findViewById<TextView?>(R.id.qobuz_more_go_to_album)
        mSplitDevice = mRootView?.findViewById<View?>(R.id.qobuz_split_device)
        mNextToPlay = mRootView?.findViewById<TextView?>(R.id.qobuz_more_next_to_play)
        mAddToQueue = mRootView?.findViewById<TextView?>(R.id.qobuz_more_add_to_queue)
        mClose = mRootView?.findViewById<TextView?>(R.id.qobuz_more_close)
        if (mDelete != null) mDelete?.setText(SkinResourcesUtils.getString("qobuz_Delete"))
        if (mLike != null) mLike?.setText(LPMSConfig.getSafeString(R.string.lpms_add_to_favorites))
        if (mAddPlaylist != null) mAddPlaylist?.setText(LPMSConfig.getSafeString(R.string.lpms_add_to_playlist))
        if (mGoToArtist != null) mGoToArtist?.setText(LPMSConfig.getSafeString(R.string.lpms_view_artist))
        if (mGoToAlbum != null) mGoToAlbum?.setText(LPMSConfig.getSafeString(R.string.lpms_view_album))
        if (mNextToPlay != null) mNextToPlay?.setText(LPMSConfig.getSafeString(R.string.lpms_play_next))
        if (mAddToQueue != null) mAddToQueue?.setText(LPMSConfig.getSafeString(R.string.lpms_play_last))
        if (mClose != null) mClose?.setText(SkinResourcesUtils.getString("playview_Cancel"))
    }

    private fun initData() {
        // Only the first item is used, so a multi-item list is shown and handled as its first
        // track.
        mPlayItem = if (musicList != null && musicList.getList() != null) musicList.getList()
            .firstOrNull() else null
        // The project favorite row shows only when the global helper says so; a null helper hides
        // it.
        mLPMSWrapper?.visibility =
            if (LPMSConfig.sLPMSHelper?.showLPMSDBView() == true) View.VISIBLE else View.GONE
        setDBFavoriteState()

        // Delete appears only inside a detail page that reports one of the user's own playlists,
        // e.g. id "123" shows it, while null or "" leaves it hidden.
        if (fragment is FragQobuzDetail) {
            mPlaylistId = (fragment as FragQobuzDetail).getMyPlaylistId()
            if (mPlaylistId != null && mPlaylistId!!.length > 0) mDelete?.visibility = View.VISIBLE
        }
        if (musicList?.header != null && musicList.header.headType == 4) {
            //隐藏“添加至歌单”、“查看歌手”、“查看专辑”
            if (mAddPlaylist != null) mAddPlaylist?.visibility = View.GONE
            if (mGoToArtist != null) mGoToArtist?.visibility = View.GONE
            if (mGoToAlbum != null) mGoToAlbum?.visibility = View.GONE
        } else {
            // Queue actions need both: not in alarm mode, and add-to-queue enabled for Qobuz. Each
            // supported action then reveals the divider and its own row, e.g. if only play-next is
            // supported, the divider and Play next show and Add to queue keeps the visibility the
            // layout gives it.
            if (!LPMSConfig.isAlarmMode && LPMSHelperImpl.getInstance()
                    .isAddToQueueEnable("Qobuz")
            ) {
                if (LPMSQobuzAction.isSupportPlayNext()) {
                    if (mSplitDevice != null) mSplitDevice?.visibility = View.VISIBLE
                    if (mNextToPlay != null) mNextToPlay?.visibility = View.VISIBLE
                }
                if (LPMSQobuzAction.isSupportAddToQueue()) {
                    if (mSplitDevice != null) mSplitDevice?.visibility = View.VISIBLE
                    if (mAddToQueue != null) mAddToQueue?.visibility = View.VISIBLE
                }
            }
        }
        if (mPlayItem != null) {
            if (mPlayItem is QobuzPlayItem) {
                mPlaylistTrackId = (mPlayItem as QobuzPlayItem?)?.playlistTrackId

                // 判断是不是musicList的transcat是不是新发布，如果是就不显示查看专辑
                if ("NewReleaseDetailTracks" == (mPlayItem as QobuzPlayItem?)?.itemRealName) {
                    if (mGoToAlbum != null) mGoToAlbum?.visibility = View.GONE
                }
            }
            mPlayItem?.let {
                if (mTitle != null) mTitle?.text = it.trackName
                // An empty or null artist hides the subtitle row instead of showing a blank line.
                if (TextUtils.isEmpty(it.trackArtist)) {
                    if (mSubtitle != null) mSubtitle!!.visibility = View.GONE
                } else {
                    if (mSubtitle != null) mSubtitle!!.text = it.trackArtist
                }
                XGlide.loadImage(mCover, it.trackImage, R.mipmap.play_cover)
                // Blocks the screen for up to 10 * 1000 = 10000 ms while the favorite status is
                // fetched; both callbacks close it.
                LPMSCommonUtils.showWaitDlg(
                    fragment?.activity,
                    (10 * 1000).toLong()
                )
                // Both outcomes call setTrackFavoriteState, so the Like row becomes visible even
                // on failure, with isLiked still false.
                QobuzRequestAction.checkFavoriteStatus(
                    "track",
                    mPlayItem?.trackId,
                    object : QobuzRequestAction.LPQobuzCheckFavoriteStatusCallback {
                        override fun onSuccess(isFavorite: Boolean) {
                            LPMSCommonUtils.closeProgDlg(fragment?.activity)
                            isLiked = isFavorite
                            setTrackFavoriteState()
                        }

                        override fun onFail(e: Exception?) {
                            LPMSCommonUtils.closeProgDlg(fragment?.activity)
                            setTrackFavoriteState()
                        }
                    })
            }
        }
    }

    /**
     * Posted to the main handler because it runs from the favorite-check callback. It always shows
     * mLike, but swaps in the liked icon and the remove label only when isLiked is true.
     */
    private fun setTrackFavoriteState() {
        mHandler.post(Runnable {
            mLike?.setVisibility(View.VISIBLE)
            if (isLiked) {
                mLike?.setCompoundDrawablesWithIntrinsicBounds(
                    LPMSConfig.sResources.getDrawable(
                        R.drawable.lpms_icon_liked
                    ), null, null, null
                )
                mLike?.setText(LPMSConfig.getSafeString(R.string.lpms_remove_from_favorites))
            }
        })
    }

    /**
     * Runs the helper's favorite lookup for the whole musicList on the UI thread and switches the
     * row to its unfavorite icon and label when it is already saved; with no helper, isDBFavorite
     * stays false.
     */
    private fun setDBFavoriteState() {
        if (LPMSConfig.sLPMSHelper != null) {
            LPMSCommonUtils.runOnUiThread(Runnable {
                isDBFavorite = LPMSConfig.sLPMSHelper.isFavorited(
                    musicList
                )
                if (isDBFavorite) {
                    mDBFavorite?.setCompoundDrawablesWithIntrinsicBounds(
                        LPMSConfig.sResources.getDrawable(
                            R.drawable.lpms_icon_liked
                        ), null, null, null
                    )
                    mDBFavorite?.setText(LPMSConfig.getSafeString(R.string.lpms_more_project_unfavorite))
                }
            })
        }
    }

    /**
     * One listener (this) serves every row; onClick tells them apart by view id. The divider gets
     * no listener.
     */
    private fun bindSlots() {
        if (mDelete != null) mDelete?.setOnClickListener(this)
        if (mDBFavorite != null) mDBFavorite?.setOnClickListener(this)
        if (mLike != null) mLike?.setOnClickListener(this)
        if (mAddPlaylist != null) mAddPlaylist?.setOnClickListener(this)
        if (mNextToPlay != null) mNextToPlay?.setOnClickListener(this)
        if (mAddToQueue != null) mAddToQueue?.setOnClickListener(this)
        if (mGoToArtist != null) mGoToArtist?.setOnClickListener(this)
        if (mGoToAlbum != null) mGoToAlbum?.setOnClickListener(this)
        if (mClose != null) mClose?.setOnClickListener(this)
    }

    /**
     * Dispatches on the clicked view's id. Every handled id ends in uiThreadDismiss; for network
     * actions this happens in both the success and failure callbacks, so the sheet stays open
     * until the request answers. An unknown id leaves it open.
     */
    override fun onClick(v: View?) {
        val id = v?.getId()
        if (id == R.id.qobuz_more_add_to_project_favorite) {
            //项目内部收藏
            if (isDBFavorite) {
                // Toggles in the project's own store based on the state read at setup, not on a
                // fresh lookup.
                LPMSConfig.sLPMSHelper.removeFromFavorite(musicList)
            } else {
                LPMSConfig.sLPMSHelper.addToFavorite(musicList)
            }
            uiThreadDismiss()
        } else if (id == R.id.qobuz_more_delete) {
            // Delete allows a longer wait, 15 * 1000 = 15000 ms, than the 10 s used for favorites.
            LPMSCommonUtils.showWaitDlg(
                if (fragment != null) fragment.getActivity() else null,
                (15 * 1000).toLong()
            )
            QobuzRequestAction.deleteTracksFromPlaylist(
                mPlaylistId,
                mPlaylistTrackId,
                object : IRequestCallBack {
                    override fun onSuccess(items: List<QobuzBaseItem?>?) {
                        LPMSCommonUtils.closeProgDlg(fragment?.activity)
                        if (mPlayItem != null) {
                            // The item's trackSize is passed as the position to
                            // deleteMyPlaylistItem, so the detail page can drop that row locally
                            // after the server delete succeeds.
                            val position = mPlayItem?.trackSize
                            if (fragment is FragQobuzDetail) {
                                (fragment as FragQobuzDetail).deleteMyPlaylistItem(position!!)
                            }
                        }
                        uiThreadDismiss()
                    }

                    override fun onFailed(throwable: Throwable?, errorCode: Int) {
                        LPMSCommonUtils.closeProgDlg(fragment?.activity)
                        uiThreadDismiss()
                    }
                })
        } else if (id == R.id.qobuz_more_like) {
            LPMSCommonUtils.showWaitDlg(fragment?.activity, (10 * 1000).toLong())
            // isLiked picks the request: delete when already a favorite, create otherwise. Both
            // send the track id under the "track_ids" key.
            if (isLiked) {
                QobuzRequestAction.deleteFavorites(
                    "track_ids",
                    if (mPlayItem != null) mPlayItem?.trackId else null,
                    object : IRequestCallBack {
                        override fun onSuccess(qobuzItems: List<QobuzBaseItem?>?) {
                            LPMSCommonUtils.closeProgDlg(fragment?.activity)
                            uiThreadDismiss()
                        }

                        override fun onFailed(throwable: Throwable?, errorCode: Int) {
                            LPMSCommonUtils.closeProgDlg(fragment?.activity)
                            uiThreadDismiss()
                        }
                    }
                )
            } else {
                QobuzRequestAction.createFavorites(
                    "track_ids",
                    if (mPlayItem != null) mPlayItem?.trackId else null, object : IRequestCallBack {
                        override fun onSuccess(items: List<QobuzBaseItem?>?) {
                            // The toast joins the track name and a localized message with a space;
                            // a null trackName would appear as the text "null".
                            LPMSUtil.showToast(
                                LPMSConfig.sContext,
                                mPlayItem?.trackName + " " + SkinResourcesUtils.getString("qobuz_added_to_favorites")
                            )
                            LPMSCommonUtils.closeProgDlg(fragment?.activity)
                            uiThreadDismiss()
                        }

                        override fun onFailed(throwable: Throwable?, errorCode: Int) {
                            LPMSUtil.showToast(
                                LPMSConfig.sContext,
                                mPlayItem?.trackName + " " + SkinResourcesUtils.getString("qobuz_Added_failed").lowercase(
                                    Locale.getDefault()
                                )
                            )
                            LPMSCommonUtils.closeProgDlg(fragment?.activity)
                            uiThreadDismiss()
                        }
                    }
                )
            }
        } else if (id == R.id.qobuz_more_add_playlist) {
            // Wraps the single track both as an item and as a one-element track list for the
            // add-to-playlist page, marked with origin 2.
            val item = QobuzNewReleasesItem()
            item.artist_name = if (mPlayItem != null) mPlayItem?.trackArtist else null
            item.title = if (mPlayItem != null) mPlayItem?.trackName else null
            item.id = if (mPlayItem != null) mPlayItem?.trackId else null

            val tracks = NewReleaseDetailTracks()
            tracks.id = if (mPlayItem != null) mPlayItem?.trackId else null
            tracks.title = if (mPlayItem != null) mPlayItem?.trackName else null

            val playlist = FragAddPlaylist()
            playlist.setItemData(item)
            playlist.setOrigin(2)
            playlist.setmTracksList(listOf(tracks))
            // The local val playlist still holds a strong reference, so wrf.get() returns the same
            // fragment here.
            val wrf = WeakReference(playlist)
            FragmentTabUtils.addFragment(fragment, wrf.get(), true)
            uiThreadDismiss()
        } else if (id == R.id.qobuz_more_go_to_artist) {
            // This local val shadows the fragment property, which is why the host is passed below
            // as this.fragment.
            val fragment = FragQobuzDetail()
            fragment.setTypeArtist(true)
            val item = QobuzNewReleasesItem()
            item.artist_name = if (mPlayItem != null) mPlayItem?.trackArtist else null
            item.artist_id = if (mPlayItem != null) mPlayItem?.artistId else null
            fragment.setDetailItem(item)
            FragmentTabUtils.addFragment(this.fragment, fragment, true)
            uiThreadDismiss()
        } else if (id == R.id.qobuz_more_go_to_album) {
            // Builds an album detail request from the track's album fields, using the track image
            // as the large image.
            val fragment = FragQobuzDetail()
            val item = QobuzNewReleasesItem()
            item.title = if (mPlayItem != null) mPlayItem?.albumName else null
            item.artist_name = if (mPlayItem != null) mPlayItem?.trackArtist else null
            item.artist_id = if (mPlayItem != null) mPlayItem?.artistId else null
            item.id = if (mPlayItem != null) mPlayItem?.albumId else null
            item.image_large = if (mPlayItem != null) mPlayItem?.trackImage else null
            item.itemType = 2
            fragment.setDetailItem(item)

            FragmentTabUtils.addFragment(this.fragment, fragment, true)
            uiThreadDismiss()
        } else if (id == R.id.qobuz_more_next_to_play) {
            // Passes the whole musicList to the helper, which is skipped entirely when it is null;
            // the sheet still dismisses.
            if (LPMSConfig.sLPMSHelper != null) LPMSConfig.sLPMSHelper.playNext(
                if (fragment != null) fragment.getActivity() else null,
                musicList
            )
            uiThreadDismiss()
        } else if (id == R.id.qobuz_more_add_to_queue) {
            if (LPMSConfig.sLPMSHelper != null) LPMSConfig.sLPMSHelper.addToQueue(
                if (fragment != null) fragment.getActivity() else null,
                musicList
            )
            uiThreadDismiss()
        } else if (id == R.id.qobuz_more_close) {
            uiThreadDismiss()
        }
    }

    /**
     * Dismiss is always posted to the main looper, so it is safe to call from request callbacks on
     * any thread.
     */
    private fun uiThreadDismiss() {
        mHandler.post(Runnable {
            this@QobuzMorePopupWindow.dismiss()
        })
    }

    /**
     * Construction is also display: without an added fragment, no view is inflated, no listeners
     * are bound and the popup is never shown.
     */
    init {
        this.musicList = musicList
        this.fragment = fragment
        if (fragment != null && fragment.isAdded) {
            mRootView = LayoutInflater.from(LPMSConfig.sContext)
                .inflate(R.layout.pop_qobuz_more, null)
            // Adds bottom padding equal to the width_24 dimension when the activity has a
            // navigation bar, so the bottom rows stay clear of it.
            if (LPMSCommonUtils.hasNavigationBar((fragment.getActivity()))) {
                mRootView?.setPadding(
                    0, 0, 0, LPMSConfig.sResources.getDimensionPixelSize(
                        R.dimen.width_24
                    )
                )
            }
            contentView = mRootView
            // A null background, full-screen size and disabled clipping let the layout draw its
            // own backdrop across the whole window. Focusable with outside touch off keeps input
            // in the sheet.
            setBackgroundDrawable(null)
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
            isClippingEnabled = false
            isOutsideTouchable = false
            isFocusable = true
            animationStyle = R.style.dlg_favorite_anim_style
            // The order matters: bindSlots and initData use the views found by initView, and
            // onClick relies on the state initData sets.
            initView()
            bindSlots()
            initData()
            // Anchored to the host fragment's root view and placed at the bottom with no offset.
            showAtLocation(fragment.getView(), Gravity.BOTTOM, 0, 0)
        }
    }

    companion object {
        @JvmStatic
        fun show(musicList: LPPlayMusicList?, fragment: Fragment?) {
            musicList?.header?.let { header ->
                header.quality = LPMSQobuzAction.getRequestQuality()
                if (TextUtils.isEmpty(header.quality)) {
                    header.quality = QobuzSharedPreference.getInstance()
                        .getStreamingQuality().toString()
                }
            }
            QobuzMorePopupWindow(musicList, fragment)
        }
    }
}
