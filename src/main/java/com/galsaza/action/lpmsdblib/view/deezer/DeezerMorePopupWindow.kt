/*
 * Builds and shows a full-screen, bottom-anchored action sheet for the first track of a play list:
 * local favorite toggle, remote like or unlike, add to playlist, open artist or album, play next
 * and cancel. Construction does all the work: it inflates the layout, finds the views, wires
 * clicks, prepares image loading, fills data, then shows itself, so callers only construct it.
 * Remote requests come from URL templates formatted with a stored host and the item's ids. The
 * like state is fetched when the sheet opens and decides which template a like click uses.
 * Callback UI updates and every dismissal are posted to a main-looper handler.
 */
package com.galsaza.action.lpmsdblib.view.deezer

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
import com.zentalia.baseui.FragmentTabUtils
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.utils.LPMSUtil
import com.utils.glide.GlideMgtUtil
import com.utils.glide.ImageLoadConfig
import com.zentalia.utils.LPMSCommonUtils
import com.zalsabex.SkinResourcesUtils
import com.galsaza.R
import com.galsaza.action.deezer.DeezerRequestAction
import com.galsaza.action.deezer.DeezerSharedPreference
import com.galsaza.action.lpmsdblib.bean.deezer.DeezerPlayItem
import com.galsaza.model.deezer.DeezerEntry
import com.galsaza.view.pagesmsccontent.deezer.FragDeezerAddToPlaylist
import com.galsaza.view.pagesmsccontent.deezer.FragDeezerAlbumDetail
import com.galsaza.view.pagesmsccontent.deezer.FragDeezerArtistDetail
import kotlin.jvm.JvmStatic

class DeezerMorePopupWindow(
    private val musicList: LPPlayMusicList?,
    private val fragment: Fragment?
) :
    PopupWindow(LPMSConfig.sContext), View.OnClickListener {

    private var mRootView: View? = null

    private var mCover: ImageView? = null

    private var mTitle: TextView? = null

    private var mSubtitle: TextView? = null

    private var mLPMSWrapper: View? = null

    private var mDBFavorite: TextView? = null

    private var mLike: TextView? = null

    private var mAddPlaylist: TextView? = null

    private var mGoToArtist: TextView? = null

    private var mGoToAlbum: TextView? = null

    private var mSplitDevice: View? = null

    private var mAddQueue: TextView? = null

    private var mClose: TextView? = null

    private var mImageLoadConfig: ImageLoadConfig? = null

    /**
     * Filled in initData from the stored user info's list_url, falling back to an empty string
     * when there is none; every template below puts it in the first placeholder.
     */
    private var mHost: String = ""

    /**
     * Lookup template: host, then item id; initData swaps it for the program form before the
     * lookup uses it.
     */
    private var isFav = "%s/../id/deezer/track/%s"

    /**
     * Takes three arguments: host, the id in the action path, and the same id again in the r=
     * part; onClick passes trackId for both ids.
     */
    private var mAddFav = "%s/../actions/deezer/track/%s/favorites/insert?r=/id/deezer/track/%s"

    private var mRefFav = "%s/../actions/deezer/track/%s/favorites/remove?r=/id/deezer/track/%s"

    private val mArtist = "%s/../id/deezer/artist/%s"
    private val mAlbum = "%s/../id/deezer/album/%s"
    /**
     * Only two placeholders, host and track id; there is no program form, and the playlist button
     * is hidden for program lists.
     */
    private val mPlaylist = "%s/../actions/deezer/track/%s/playlist/choose/insert"

    /**
     * Set by setDBFavoriteState from the helper and read by the local favorite click to choose
     * remove or add.
     */
    private var isDBFavorite = false

    /**
     * Stays false unless the lookup returns an action containing favorite.remove; it selects
     * mRefFav or mAddFav on the like click.
     */
    private var isLiked = false

    private var mPlayItem: DeezerPlayItem? = null
    private val mHandler = Handler(Looper.getMainLooper())

    init {
        mRootView = LayoutInflater.from(LPMSConfig.sContext).inflate(R.layout.pop_deezer_more, null)
        // Adds bottom padding so the sheet's content is not covered by a navigation bar.
        if (LPMSCommonUtils.hasNavigationBar(fragment?.activity)) {
            mRootView?.setPadding(0, 0, 0, LPMSConfig.sResources.getDimensionPixelSize(R.dimen.width_24))
        }
        contentView = mRootView
        setBackgroundDrawable(null)
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        isClippingEnabled = false
        isOutsideTouchable = false
        isFocusable = true
        animationStyle = R.style.dlg_favorite_anim_style
        // The order matters: initView must find the views before bindSlots and initData use them,
        // initGlideConfig must build the config before initData loads the cover, and showing comes
        // last, once the content is filled.
        initView()
        bindSlots()
        initGlideConfig()
        initData()
        this.showAtLocation(fragment?.view, Gravity.BOTTOM, 0, 0)
    }

    private fun initView() {
        mCover = mRootView?.findViewById(R.id.deezer_more_cover)
        mTitle = mRootView?.findViewById(R.id.deezer_more_title)
        mSubtitle = mRootView?.findViewById(R.id.deezer_more_subtitle)
        mLPMSWrapper = mRootView?.findViewById(R.id.lpms_deezer_wrapper)
        mDBFavorite = mRootView?.findViewById(R.id.deezer_more_add_to_project_favorite)
        mLike = mRootView?.findViewById(R.id.deezer_more_like)
        mAddPlaylist = mRootView?.findViewById(R.id.deezer_more_add_playlist)
        mGoToArtist = mRootView?.findViewById(R.id.deezer_more_go_to_artist)
        mGoToAlbum = mRootView?.findViewById(R.id.deezer_more_go_to_album)
        mSplitDevice = mRootView?.findViewById(R.id.deezer_split_device)
        mAddQueue = mRootView?.findViewById(R.id.deezer_more_add_queue)
        mClose = mRootView?.findViewById(R.id.deezer_more_close)
        mLike?.text = SkinResourcesUtils.getString("deezer_Add_to_Favorites")
        mAddPlaylist?.text = SkinResourcesUtils.getString("deezer_Add_to_Playlist")
        mGoToArtist?.text = SkinResourcesUtils.getString("deezer_Artist")
        mGoToAlbum?.text = SkinResourcesUtils.getString("deezer_Album")
        mAddQueue?.text = SkinResourcesUtils.getString("deezer_Next_To_Play")
        mClose?.text = SkinResourcesUtils.getString("playview_Cancel")
    }

    private fun initGlideConfig() {
        mImageLoadConfig = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
            .setSkipMemoryCache(false)
            .setAsBitmap(true)
            .setPlaceHolderResId(R.mipmap.play_cover)
            .setErrorResId(R.mipmap.play_cover)
            .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
            .build()
    }

    private fun initData() {
        // Only the first entry is used; the result is null when the list is null or empty, and
        // then no title, cover or lookup is set.
        mPlayItem = musicList?.list?.firstOrNull() as DeezerPlayItem?
        mLPMSWrapper?.visibility =
            if (LPMSConfig.sLPMSHelper?.showLPMSDBView() == true) View.VISIBLE else View.GONE
        setDBFavoriteState()
        // Program lists have no playlist, artist or album actions and use program URLs
        if (musicList?.header?.headType == 4) {
            mAddPlaylist?.visibility = View.GONE
            mGoToArtist?.visibility = View.GONE
            mGoToAlbum?.visibility = View.GONE
            // These swaps must come before the lookup URL is formatted below, so program lists
            // query and toggle the program endpoints.
            isFav = "%s/../id/deezer/program/%s"
            mAddFav = "%s/../actions/deezer/program/%s/favorites/insert?r=/id/deezer/program/%s"
            mRefFav = "%s/../actions/deezer/program/%s/favorites/remove?r=/id/deezer/program/%s"
        } else if (LPMSConfig.sLPMSHelper?.isPlayNextEnable() == true) {
            mSplitDevice?.visibility = View.VISIBLE
            mAddQueue?.visibility = View.VISIBLE
        }

        mHost = DeezerSharedPreference.getInstance().getUserInfo("")?.list_url ?: ""
        val item = mPlayItem
        if (item != null) {
            mTitle?.text = item.trackName
            // An empty artist hides the subtitle row rather than leaving a blank line.
            if (TextUtils.isEmpty(item.trackArtist)) {
                mSubtitle?.visibility = View.GONE
            } else {
                mSubtitle?.text = item.trackArtist
            }
            GlideMgtUtil.loadStringRes(
                LPMSConfig.sContext,
                mCover,
                item.trackImage,
                mImageLoadConfig,
                null
            )
            // The wait dialog has a 10 * 1000 ms limit and is closed in both callbacks below.
            LPMSCommonUtils.showWaitDlg(fragment?.activity, 10 * 1000L)
            // For example, host "h" and trackId 42 give "h/../id/deezer/track/42".
            val url = String.format(isFav, mHost, item.trackId)
            DeezerRequestAction.getEntry(url, object : DeezerRequestAction.DeezerListener1<DeezerEntry> {
                override fun onSuccess(entry: DeezerEntry?) {
                    LPMSCommonUtils.closeProgDlg(fragment?.activity)
                    // The first action whose lowercased id contains either marker decides: an
                    // insert action means the track is not liked yet, a remove action means it is.
                    // With neither, or with no actions, isLiked keeps its value.
                    if (entry?.actions != null) {
                        for (action in entry.actions!!) {
                            if (action?.id?.lowercase()?.contains("favorite.insert") == true) {
                                isLiked = false
                                break
                            } else if (action?.id?.lowercase()
                                    ?.contains("favorite.remove") == true) {
                                isLiked = true
                                break
                            }
                        }
                    }
                    // Runs after both success and failure, so the like button is revealed either
                    // way.
                    setTrackFavoriteState()
                }

                override fun onFailure(t: Throwable?) {
                    LPMSCommonUtils.closeProgDlg(fragment?.activity)
                    setTrackFavoriteState()
                }
            })
        }
    }

    /**
     * Posted to the main looper because the request callback's thread is not fixed here. The like
     * button becomes visible only once the lookup has finished. It changes icon and text only when
     * liked; otherwise the Add to Favorites text from initView stays.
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
                mLike?.text = SkinResourcesUtils.getString("deezer_Remove_from_Favorites")
            }
        }
    }

    /**
     * When the helper is null nothing runs, isDBFavorite stays false and a tap on this button adds
     * the item.
     */
    private fun setDBFavoriteState() {
        if (LPMSConfig.sLPMSHelper != null) {
            LPMSCommonUtils.runOnUiThread(Runnable {
                isDBFavorite = LPMSConfig.sLPMSHelper.isFavorited(musicList)
                if (isDBFavorite) {
                    mDBFavorite?.setCompoundDrawablesWithIntrinsicBounds(
                        LPMSConfig.sResources.getDrawable(R.drawable.lpms_icon_liked), null, null, null
                    )
                    mDBFavorite?.text =
                        LPMSConfig.getSafeString(R.string.lpms_more_project_unfavorite)
                }
            })
        }
    }

    private fun bindSlots() {
        mDBFavorite?.setOnClickListener(this)
        mLike?.setOnClickListener(this)
        mAddPlaylist?.setOnClickListener(this)
        mAddQueue?.setOnClickListener(this)
        mGoToArtist?.setOnClickListener(this)
        mGoToAlbum?.setOnClickListener(this)
        mClose?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        val id = v?.id
        // Toggles the local favorite according to the state read when the sheet opened, then
        // closes without waiting for a result.
        if (id == R.id.deezer_more_add_to_project_favorite) {
            if (isDBFavorite) {
                LPMSConfig.sLPMSHelper.removeFromFavorite(musicList)
            } else {
                LPMSConfig.sLPMSHelper.addToFavorite(musicList)
            }
            uiThreadDismiss()
        } else if (id == R.id.deezer_more_like) {
            LPMSCommonUtils.showWaitDlg(fragment?.activity, 10 * 1000L)
            // For example, with isLiked true, host "h" and trackId 42, this gives
            // "h/../actions/deezer/track/42/favorites/remove?r=/id/deezer/track/42".
            val url = String.format(
                if (isLiked) mRefFav else mAddFav, mHost, mPlayItem?.trackId,
                mPlayItem?.trackId
            )
            DeezerRequestAction.getEntry(url, object : DeezerRequestAction.DeezerListener1<DeezerEntry> {
                override fun onSuccess(entry: DeezerEntry?) {
                    // Shows the response description as the toast; failure shows the throwable
                    // message instead. The sheet closes either way.
                    LPMSUtil.showToast(
                        LPMSConfig.sContext,
                        entry?.description
                    )
                    LPMSCommonUtils.closeProgDlg(fragment?.activity)
                    uiThreadDismiss()
                }

                override fun onFailure(t: Throwable?) {
                    LPMSUtil.showToast(LPMSConfig.sContext, t?.message)
                    LPMSCommonUtils.closeProgDlg(fragment?.activity)
                    uiThreadDismiss()
                }
            })
        } else if (id == R.id.deezer_more_add_playlist) {
            // The playlist screen gets an entry whose url is the insert action, not a playlist
            // itself.
            val url = String.format(mPlaylist, mHost, mPlayItem?.trackId)
            val payload = DeezerEntry()
            payload.url = url
            val addVC = FragDeezerAddToPlaylist()
            addVC.setInsertAction(payload)
            addVC.setOrign(0)
            FragmentTabUtils.addFragment(fragment, addVC, true)
            uiThreadDismiss()
        } else if (id == R.id.deezer_more_go_to_artist) {
            val artistEntry = DeezerEntry()
            // Uses the item's artistId, not trackId; the album branch below uses albumId the same
            // way.
            artistEntry.url = String.format(mArtist, mHost, mPlayItem?.artistId)
            val item = FragDeezerArtistDetail()
            item.setArtistEntry(artistEntry)
            item.setOrign(0)
            FragmentTabUtils.addFragment(fragment, item, true)
            uiThreadDismiss()
        } else if (id == R.id.deezer_more_go_to_album) {
            val albumEntry = DeezerEntry()
            albumEntry.url = String.format(mAlbum, mHost, mPlayItem?.albumId)
            val item = FragDeezerAlbumDetail()
            item.setAlbumEntry(albumEntry)
            item.setOrign(0)
            FragmentTabUtils.addFragment(fragment, item, true)
            uiThreadDismiss()
        } else if (id == R.id.deezer_more_add_queue) {
            // Hands the whole list, not just mPlayItem, to the helper's play-next call.
            LPMSConfig.sLPMSHelper?.playNext(fragment?.activity, musicList)
            uiThreadDismiss()
        } else if (id == R.id.deezer_more_close) {
            uiThreadDismiss()
        }
    }

    /**
     * Every action closes the sheet through this method, so dismiss runs on the main looper even
     * when it is called from a network callback.
     */
    private fun uiThreadDismiss() {
        mHandler.post {
            dismiss()
        }
    }

    companion object {
        @JvmStatic
        fun show(musicList: LPPlayMusicList?, fragment: Fragment?) {
            DeezerMorePopupWindow(musicList, fragment)
        }
    }
}
