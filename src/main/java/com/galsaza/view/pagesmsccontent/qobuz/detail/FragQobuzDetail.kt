/*
 * Shows the detail page for one album, artist or playlist: a header drawn from the item given
 * through setDetailItem, and a list of rows loaded through QobuzRequestAction. The opener sets the
 * item, the artist flag and the my-playlist flag before the view exists. After the entry animation
 * the list refreshes, getData picks a request by item type, and the shared callback hands the
 * result to onComplete, which fills the adapter on the main thread. Header buttons play, shuffle
 * or preset the loaded tracks. The more button looks up favourite or playlist status, then opens
 * an option sheet whose choices favourite, edit, delete or subscribe, and successful changes are
 * broadcast through QobuzObervableInstaller.
 */
package com.galsaza.view.pagesmsccontent.qobuz.detail

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.zentalia.app.LPMSConfig
import com.zentalia.baseui.FragmentTabUtils
import com.zentalia.lpmdpkit.utils.GsonCore
import com.zentalia.lpmdpkit.utils.LPMSUtil
import com.zentalia.lpmsrecyclerview.LPRecyclerView
import com.zentalia.lpmsrecyclerview.adapter.LPRecyclerViewAdapter
import com.zentalia.utils.LPMSCommonUtils
import com.zentalia.widget.CustomDetailView
import com.zalsabex.SkinResourcesUtils
import com.galsaza.R
import com.galsaza.action.lpmsdblib.LPSourceCacheManager
import com.galsaza.action.lpmsdblib.utils.LPMSCovertUtil
import com.galsaza.action.lpmslib.qobuz.LPMSQobuzAction
import com.galsaza.action.qobuz.DataUtils
import com.galsaza.action.qobuz.QobuzRequestAction
import com.galsaza.action.qobuz.QobuzSharedPreference
import com.galsaza.app.ZentaliaApplication
import com.galsaza.model.AlbumInfo
import com.galsaza.model.PresetModeItem
import com.galsaza.model.SongOptionItem
import com.galsaza.model.menuslide.MessageMenuObject
import com.galsaza.model.menuslide.MessageMenuType
import com.galsaza.model.qobuz.QobuzBaseItem
import com.galsaza.model.qobuz.QobuzGetUserInfoItem
import com.galsaza.model.qobuz.QobuzPlaylistItem
import com.galsaza.model.qobuz.newrelease.NewReleaseDetailTracks
import com.galsaza.model.qobuz.newrelease.QobuzNewReleasesItem
import com.galsaza.model.qobuz.observable.MessageItem
import com.galsaza.model.qobuz.observable.MessageType
import com.galsaza.model.qobuz.observable.QobuzObervableInstaller
import com.galsaza.model.qobuz.playlist.PlaylistDetailItem
import com.galsaza.service.MusicPushHelper
import com.galsaza.utils.ByteIntConverter
import com.galsaza.utils.StringUtils
import com.galsaza.utils.Time2StringFormat
import com.galsaza.view.dlg.DlgActionSheet
import com.galsaza.view.dlg.DlgInput
import com.galsaza.view.dlg.MessageDialog
import com.galsaza.view.pagesmsccontent.qobuz.BiographyActivity
import com.galsaza.view.pagesmsccontent.qobuz.FragQobuzBase
import com.galsaza.view.pagesmsccontent.qobuz.FragQobuzDescription
import com.galsaza.view.pagesmsccontent.qobuz.TabQobuzMgtActivity

import config.GlobalUIConfig

import java.util.Locale
import java.util.Observable
import java.util.Random

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase

/**
 * Fragment for one detail page, and its own touch listener, which onViewCreated attaches to the
 * root view. bShowDlg, bFavorites, moptionList, dlgSongOptions, doPresetAlbums and setAlarm are
 * inherited members, not declared in this class.
 */
class FragQobuzDetail : FragQobuzBase(), View.OnTouchListener {
    private var mRecyclerView: LPRecyclerView? = null
    private var mLPRecyclerViewAdapter: LPRecyclerViewAdapter? = null
    private var mBaseAdapter: QobuzDetailAdapter? = null
    /**
     * Decides how onComplete applies the next response: true appends the first section to the
     * list, false replaces the whole list. The refresh listener clears it and the load-more
     * listener sets it.
     */
    private var isLoadMore: Boolean = false
    /**
     * Zero-based page of playlist rows. getData turns it into an offset of mCurrentPage * 100, so
     * page 2 asks for rows starting at 200. Every refresh resets it to 0.
     */
    private var mCurrentPage = 0
    /**
     * The album, artist or playlist shown. Its runtime type picks the request in getData, the
     * header layout, the options and the playback URL, and an item of any other type loads
     * nothing. Set it through setDetailItem before onCreateView, because initView reads it once.
     */
    var mBaseItem: QobuzBaseItem? = null
    /**
     * Matters only for a QobuzNewReleasesItem. True shows the artist view (artist name, album
     * count, favourite and biography options) and loads artist data instead of album tracks.
     */
    private var isArtist = false
    /**
     * When true, a successful playlist delete or unsubscribe also broadcasts Type_Delete_Playlist
     * and closes this page. When false, those calls change nothing on screen.
     */
    private var isFromMyPlaylist = false
    /**
     * True when the first loaded row is a playable track type. It controls whether the play and
     * shuffle buttons appear.
     */
    private var hasPlayItem = false
    /**
     * Set once a non-empty cover has been shown for a new-release item, so later header refreshes
     * keep that first cover.
     */
    private var hasCover = false
    var mCustomView: CustomDetailView? = null

    /**
     * Main-thread handler. onComplete, showEmptyVisible and update post their view changes here,
     * so those changes run on the UI thread whatever thread delivered the data.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Shared by every request in getData. A success fills the list and redraws the header from
     * mBaseItem. A failure still calls onComplete with null, so the refresh ends and the empty
     * view can appear.
     */
    private val callback = object : QobuzRequestAction.QobuzDetailCallBack {
        override fun onSuccess(dataList: List<QobuzDetailAdapter.QobuzDetailData>?) {
            onComplete(dataList)
            updateDetailHeaderView()
        }

        override fun onFailed(
            e: Throwable?,
            errcode: Int
        ) {
            onComplete(null)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // cview is kept when the view is recreated, so inflating and the three init steps run only
        // the first time. Later calls return the same view with its adapter and listeners in
        // place.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_qobuz_detail, null)
            initView()
            bindSlots()
            initUtils()
        }
        return cview
    }

    /**
     * Returns the playlist id only when mBaseItem is a playlist whose owner_id equals the
     * account's userId. An album, an artist or another user's playlist gives an empty string.
     */
    fun getMyPlaylistId(): String {
        var playlistId = ""
        when (mBaseItem) {
            is QobuzPlaylistItem -> {
                val playlistItem = mBaseItem as QobuzPlaylistItem
                // This check uses the account's userId against owner_id only, unlike isSameUser,
                // which also accepts a matching username or login against owner_name.
                if (QobuzRequestAction.getAccount().userId == playlistItem.owner_id) {
                    playlistId = playlistItem.id
                }
            }
        }

        return playlistId
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // When LPMSConfig.isOldMuzo is false the root padding is cleared. initView makes the
        // matching change by pushing the toolbar down by the status bar height.
        if (!LPMSConfig.isOldMuzo) {
            view.setPadding(0, 0, 0, 0)
        }
        view.requestLayout()
        // Registering this fragment as the root's touch listener is what makes onTouch take
        // effect.
        view.setOnTouchListener(this)
    }

    override fun onFragAnimationEnd() {
        // Loading starts 100 ms after onFragAnimationEnd is called. initData then triggers the
        // refresh whose listener calls getData.
        mHandler.postDelayed({
            initData()
        }, 100)
    }

    override fun initView() {
        // The CustomDetailView supplies the toolbar, the header fields, the menu buttons, the
        // empty view and the recycler view used below.
        mCustomView = cview?.findViewById(R.id.qobuz_detail)
        mRecyclerView = mCustomView?.getRecyclerView()
        mBaseAdapter = QobuzDetailAdapter(this)
        // Playlists use the "Normal List" layout and every other item uses "Reveal". This is
        // decided once here, so mBaseItem must already be set.
        mBaseAdapter?.setLayoutType(if (mBaseItem is QobuzPlaylistItem) "Normal List" else "Reveal")
        mBaseAdapter?.setFtherItem(mBaseItem)
        mLPRecyclerViewAdapter = LPRecyclerViewAdapter(mBaseAdapter)
        mRecyclerView?.setLayoutManager(LinearLayoutManager(LPMSConfig.sContext))
        mRecyclerView?.setAdapter(mLPRecyclerViewAdapter)
        // Load-more starts on for playlists only. onComplete then switches it for each response.
        mRecyclerView?.setLoadMoreEnabled(mBaseItem is QobuzPlaylistItem)
        // Menu one is the preset button and is hidden here and again in onComplete. Menu two opens
        // the more-options sheet.
        mCustomView?.setMenuOneVisible(false)
        mCustomView?.setMenuOneImage(R.drawable.select_lpms_detail_header_preset)
        mCustomView?.setMenuTwoVisible(true)
        mCustomView?.setMenuTwoImage(R.drawable.select_lpms_detail_header_more)

        val activity = activity
        // The toolbar becomes the action bar only when the host is an AppCompatActivity.
        // setHasOptionsMenu routes the home arrow to onOptionsItemSelected.
        if (activity != null && activity is AppCompatActivity) {
            activity.setSupportActionBar(mCustomView?.getToolbar())
            setHasOptionsMenu(true)
            if (!LPMSConfig.isOldMuzo) {
                // Moves the toolbar below the status bar by the status bar height, but only when
                // its layout params support margins.
                val layoutParams = mCustomView?.getToolbar()?.layoutParams
                if (layoutParams is ViewGroup.MarginLayoutParams) {
                    (layoutParams as ViewGroup.MarginLayoutParams).setMargins(
                        0,
                        LPMSCommonUtils.getStatusBarHeight(),
                        0,
                        0
                    )
                    mCustomView?.getToolbar()?.requestLayout()
                }
            }

            if (null != activity.supportActionBar) {
                activity.supportActionBar!!.setHomeAsUpIndicator(
                    R.drawable.select_lpms_header_back
                )
            }
            if (null != activity.supportActionBar) {
                activity.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            }
        }
        // initPageView needs cview, which onCreateView has just inflated, so the non-null
        // assertion holds on this path.
        initPageView(cview!!)

        // Fills the header from whatever mBaseItem already holds, before any network data arrives.
        updateDetailHeaderView()
    }

    /**
     * Draws the header by item type. A playlist shows name, cover, track count, duration and
     * privacy. A new-release item shows either the artist (name and album count) or the album
     * (genre and year line, title, disc count, track count, duration). Runs from initView and
     * after each successful load.
     */
    fun updateDetailHeaderView() {
        mCustomView?.setSubTitleVisible(true)
        if (mBaseItem != null) {
            val item = mBaseItem!!
            if (item is QobuzPlaylistItem) {
                mCustomView?.setTitle(item.name ?: "")
                mCustomView?.setCover(item.image_large)
                var trackCount = 0
                // tracks_count is text and is used only when LPMSUtil.isNumber accepts it.
                // Otherwise the count shown is 0, so a null or non-numeric value gives "0" before
                // the tracks label.
                if (LPMSUtil.isNumber(item.tracks_count)) {
                    item.tracks_count?.let {
                        trackCount = it.toInt()
                    }
                }
                mCustomView?.setSubTitle(
                    (trackCount.toString() + " " + SkinResourcesUtils.getString("qobuz_Tracks")),
                    R.drawable.sourcemanage_qobuz_015_default
                )
                mCustomView?.setSubTitle1(
                    Time2StringFormat.ss2HhMMFormat(item.duration),
                    R.drawable.sourcemanage_qobuz_016_default
                )
                // Collaborative wins over public: a playlist with both flags true shows
                // Collaborative, and one with neither shows Private. updatePlaylistStatus uses the
                // same order.
                val status =
                    if (item.is_collaborative)
                        SkinResourcesUtils.getString("qobuz_Collaborative")
                    else if (item.is_public)
                        SkinResourcesUtils.getString("qobuz_Public")
                    else
                        SkinResourcesUtils.getString("qobuz_Private")
                mCustomView?.setSubTitle2(
                    status,
                    R.drawable.sourcemanage_qobue_017_default
                )
            } else if (item is QobuzNewReleasesItem) {
                // Sets the cover only the first time a non-empty image_large is seen. An empty or
                // null value leaves hasCover false, so a later refresh can still fill the cover.
                item.image_large?.let {
                    if (it.isNotEmpty() && !hasCover) {
                        mCustomView?.setCover(item.image_large)
                        hasCover = true
                    }
                }
                if (isArtist) {
                    mCustomView?.setTitle(item.artist_name ?: "")
                    // A count of 0 or 1 uses the singular "qobuz_album" string. A count of 2 or
                    // more uses "qobuz_Albums" lowercased, so 3 gives "3" followed by the
                    // lowercased plural.
                    val albumCount = item.artist_albums_count
                    mCustomView?.setSubTitle(
                        (albumCount.toString() + " " + if (albumCount <= 1)
                            SkinResourcesUtils.getString("qobuz_album")
                        else
                            SkinResourcesUtils.getString("qobuz_Albums").lowercase(Locale.ROOT)),
                        R.drawable.sourcemanage_qobuz_026_default
                    )
                } else {
                    val detail = StringBuilder()
                    detail.append(item.genre_name ?: "")
                    // split always returns at least one piece, so get(0) is the text before the
                    // first dash, or the whole string when there is no dash. A null date gives a
                    // null year and nothing is added.
                    val year = item.release_date_original?.split("-")?.get(0)
                    if (year?.isNotEmpty() == true) {
                        var flag = ""
                        // The separator goes in only when a genre is already present. Genre "Jazz"
                        // with year Y gives "Jazz · Y", while no genre gives just Y.
                        if (detail.isEmpty()) {
                            flag = year
                        } else {
                            flag = " \u00b7 $year"
                        }
                        detail.append(flag)
                    }
                    mCustomView?.setDetailInfoVisible(true)
                    mCustomView?.setDetailInfo(detail.toString())
                    mCustomView?.setTitle(item.title ?: "")
                    mCustomView?.setSubTitle(
                        (item.media_count.toString() + " " + SkinResourcesUtils.getString("qobuz_Disc")),
                        R.drawable.sourcemanage_qobuz_026_default
                    )
                    mCustomView?.setSubTitle1(
                        (item.tracks_count.toString() + " " + SkinResourcesUtils.getString("qobuz_Tracks")),
                        R.drawable.sourcemanage_qobuz_015_default
                    )
                    mCustomView?.setSubTitle2(
                        Time2StringFormat.ss2HhMMFormat(item.duration),
                        R.drawable.sourcemanage_qobuz_016_default
                    )

                }
            }
        }
    }

    /**
     * Only the toolbar's home arrow does anything: it pops this fragment off the tab stack. Every
     * item, handled or not, returns true.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        if (id == android.R.id.home) {
            FragmentTabUtils.popBack(this)
        }

        return true
    }

    override fun bindSlots() {
        // Pull-to-refresh, and initData through it, restarts from page 0 and replaces the whole
        // list.
        mRecyclerView?.setOnRefreshListener {
            isLoadMore = false
            mCurrentPage = 0
            getData()
        }

        // Each load-more advances the page counter before the request, then asks for the next 100
        // playlist rows and appends them.
        mRecyclerView?.setOnLoadMoreListener {
            isLoadMore = true
            mCurrentPage++
            getData()
        }

        mCustomView?.setOnMenuItemClickListener(object :
            CustomDetailView.OnMenuItemClickListener {
            override fun onMenuOneClick() {
                preset()
            }

            override fun onMenuTwoClick() {
                // Skips the click when isFastClick(1000) returns true, so a quick second tap does
                // not start another status lookup and progress dialog.
                if (LPMSCommonUtils.isFastClick(1000)) return
                doMoreInfo()
            }

            override fun onMenuThreeClick() {

            }

            override fun onMenuFourClick() {
            }

            override fun onMenuShuffleClick() {
                // Only the first section of the adapter data holds the tracks. A missing or empty
                // section leaves shuffle doing nothing.
                val size = mBaseAdapter?.getData()?.firstOrNull()?.data?.size ?: 0
                if (size > 0) {
                    changePlayMode(true)
                    // Random().nextInt(size) returns a value from 0 to size - 1, so with 12 tracks
                    // playback starts at one of positions 0 to 11.
                    val position = Random().nextInt(size)
                    playTracks(position)
                }
            }

            // Turns shuffle off through changePlayMode(false) before playing from the first track.
            override fun onMenuPlayClick() {
                changePlayMode(false)
                playTracks(0)
            }

            // Plays from the first track without changing the play mode. In alarm mode, playTracks
            // stores the item as an alarm instead of playing it.
            override fun onMenuSetMoment() {
                playTracks(0)
            }
        })
    }

    /**
     * Only triggers the list's refresh. The refresh listener from bindSlots does the actual load.
     */
    fun initData() {
        mRecyclerView?.refresh()
    }

    /**
     * Builds a SourceItemBase for the whole album or playlist. It then either saves it as an alarm
     * or pushes it to the device queue starting at pos. Returns with no effect when pos is outside
     * the loaded tracks.
     */
    fun playTracks(pos: Int) {
        val item = mBaseAdapter?.getData()?.firstOrNull()
            ?.data?.getOrNull(pos) ?: return
        with(SourceItemBase()) {
            var albumName: String? = ""
            // SearchUrl is the album track URL, or the playlist detail URL with the same arguments
            // preset uses. For any other item type it stays unset.
            if (mBaseItem is QobuzNewReleasesItem) {
                albumName = mBaseItem?.title
                SearchUrl = DataUtils.getAlbumTracksUrl(mBaseItem?.id)
            } else if (mBaseItem is QobuzPlaylistItem) {
                albumName = (mBaseItem as QobuzPlaylistItem).name
                SearchUrl = DataUtils.getPlaylistDetailUrl(
                    0, 500,
                    mBaseItem?.id, "tracks"
                )
            }
            PicUrl = mBaseItem?.getImageUrl()
            val alarmName = "$albumName-${item.title}"
            // A track that is not displayable shows a toast containing its title and stops here,
            // so nothing is queued or saved.
            if (!item.displayable()) {
                var info = String.format(SkinResourcesUtils.getString("qobuz_Playing_____n_The_rights_holders_have_not_made_the_streaming_of_this_track_possible_n_The_righ"), item.title)
                ZentaliaApplication.me.toastMessage(activity, true, info)
                return
            }
            Source = "Qobuz"
            this.Name = albumName
            // Streaming quality is the stored preference turned into text. requestQuality comes
            // separately from LPMSQobuzAction.
            Quality = QobuzSharedPreference.getInstance().getStreamingQuality()
                .toString() + ""
            requestQuality = LPMSQobuzAction.getRequestQuality()
            // isLogin stays 0 unless stored user info exists and its msg equals "Auto_Define".
            // userID is set to the stored username whenever user info exists.
            isLogin = 0
            val userInfo: QobuzGetUserInfoItem? = QobuzSharedPreference.getInstance().getUserInfo()
            if (userInfo != null) {
                userID = userInfo.username
                if ("Auto_Define" == userInfo.msg) {
                    isLogin = 1
                }
            }
            sourceVersion = "1.0"
            // LastPlayIndex is one-based text: pos 0 becomes "1" and pos 4 becomes "5".
            LastPlayIndex = (pos + 1).toString()
            // In alarm mode the name becomes the album name, a dash and the track title, so album
            // "A" with track "B" gives "A-B". The item then goes to setAlarm instead of playback.
            if (bAlarmMode) {
                this.Name = alarmName
                setAlarm(this)
            } else {
                // Adds one new AlbumInfo per loaded track, so the list passed with pos has the
                // same length as the track list.
                val albums: MutableList<AlbumInfo> = ArrayList()
                for (i in mBaseAdapter?.getData()?.firstOrNull()?.data!!.indices) {
                    albums.add(AlbumInfo())
                }
                // Records the album or playlist under "Recently played" before the queue is
                // pushed.
                LPSourceCacheManager.getInstance().addMusicWithDirectoryName(
                    "Recently played",
                    "favorite",
                    LPMSCovertUtil.qobuzCovert2LPPlayMusicList(mBaseItem, SearchUrl)
                )
                MusicPushHelper.playQueueWithSegment(this, albums, pos)
                withWaiting3sShowing()
            }
        }
    }

    /**
     * Converts the loaded tracks into AlbumInfo entries and passes them to doPresetAlbums,
     * together with the item's title, cover and search URL. Does nothing when no tracks are
     * loaded.
     */
    private fun preset() {
        val tracks = mBaseAdapter?.getData()?.firstOrNull()?.data
        if (tracks.isNullOrEmpty()) {
            return
        }
        val dataList: ArrayList<AlbumInfo> = ArrayList()
        tracks.forEach {
            when (it) {
                is NewReleaseDetailTracks -> {
                    // Album tracks get the album id, artist name and artist id only when mBaseItem
                    // is a new-release item. Otherwise those stay empty strings.
                    var albumId: String? = ""
                    var artistName: String? = ""
                    var artistId: String? = ""
                    if (null != mBaseItem) {
                        if (mBaseItem is QobuzNewReleasesItem) {
                            albumId = mBaseItem!!.id
                            artistName =
                                (mBaseItem as QobuzNewReleasesItem).artist_name
                            artistId = (mBaseItem as QobuzNewReleasesItem).artist_id
                        }
                    }
                    val albumInfo = it.convertAlbums(
                        it,
                        mBaseItem?.getImageUrl(),
                        mBaseItem?.title,
                        albumId,
                        artistName,
                        artistId
                    )
                    dataList.add(albumInfo)
                }
                is PlaylistDetailItem -> {
                    val albumInfo = it.convertAlbums(it)
                    // A playlist row whose convertAlbums returns null is skipped, so dataList can
                    // be shorter than the track list.
                    if (null != albumInfo) {
                        if (null != mBaseItem) {
                            if (mBaseItem is QobuzPlaylistItem) {
                                albumInfo.album = (mBaseItem as QobuzPlaylistItem).name
                                // The playlist id is copied into AlbumId only when
                                // ByteIntConverter.isNumDigits accepts it. Otherwise AlbumId keeps
                                // whatever convertAlbums set.
                                if (ByteIntConverter.isNumDigits((mBaseItem as QobuzPlaylistItem).id)) {
                                    albumInfo.AlbumId = (mBaseItem as QobuzPlaylistItem).id
                                }
                            }
                        }
                        dataList.add(albumInfo)
                    }
                }
            }
        }
        val psItem = PresetModeItem()
        psItem.activity = activity
        psItem.parent = cview
        // Search id, page and page count are zero and Url is empty. The source is carried in
        // searchUrl below.
        psItem.search_id = 0
        psItem.Url = ""
        psItem.search_page = 0
        psItem.page_count = 0
        psItem.albumlist = dataList
        psItem.sourceType = "Qobuz"
        psItem.Metadata = null
        psItem.isRadio = false
        if (null != mBaseItem) {
            if (mBaseItem is QobuzNewReleasesItem) {
                psItem.title = (mBaseItem as QobuzNewReleasesItem).title
                psItem.queueName = (mBaseItem as QobuzNewReleasesItem).title
                // searchUrl is what getRealSearchUrl returns for the application's current device
                // and the same album or playlist URL that playTracks uses.
                psItem.searchUrl = LPMSQobuzAction.getRealSearchUrl(
                    ZentaliaApplication.me.CurrentDevice,
                    DataUtils.getAlbumTracksUrl((mBaseItem as QobuzNewReleasesItem).id)
                )
            } else if (mBaseItem is QobuzPlaylistItem) {
                psItem.title = (mBaseItem as QobuzPlaylistItem).name
                psItem.queueName = (mBaseItem as QobuzPlaylistItem).name
                psItem.searchUrl = LPMSQobuzAction.getRealSearchUrl(
                    ZentaliaApplication.me.CurrentDevice,
                    DataUtils.getPlaylistDetailUrl(
                        0, 500,
                        (mBaseItem as QobuzPlaylistItem).id,
                        "tracks"
                    )
                )
            }
        }
        psItem.strImgUrl = mBaseItem?.getImageUrl()
        doPresetAlbums(psItem)
    }

    /**
     * Shows a progress dialog, then looks up whether the item is a favourite album or artist, or a
     * playlist in the user's list. The lookup's callback hides the progress and opens the options
     * sheet. bShowDlg is set first so a callback can tell whether the sheet is still wanted.
     */
    private fun doMoreInfo() {
        bShowDlg = true
        ZentaliaApplication.me.showProgDlg(
            activity,
            true,
            SkinResourcesUtils.getString("qobuz_Loading____")
        )
        if (null != mBaseItem) {
            if (mBaseItem is QobuzPlaylistItem) {
                getUserPlaylist()
            } else if (mBaseItem is QobuzNewReleasesItem) {
                if (isArtist) {
                    getUserFavorites(
                        "artist",
                        (mBaseItem as QobuzNewReleasesItem).artist_id
                    )
                } else {
                    getUserFavorites(
                        "album",
                        mBaseItem?.id
                    )
                }
            } else {
                // An item of neither type has nothing to look up, so only the progress dialog is
                // hidden.
                ZentaliaApplication.me.showProgDlg(activity, false, null)
            }
        }
    }

    /**
     * Fetches the user's playlists and sets bFavorites when this playlist's id is among them. A
     * failure opens the sheet with bFavorites false. Both callbacks switch to the UI thread first.
     */
    private fun getUserPlaylist() {
        QobuzRequestAction.getUserPlaylists(false,
            object : QobuzRequestAction.IRequestCallBack {
                override fun onSuccess(targetList: List<QobuzBaseItem>?) {
                    LPMSCommonUtils.runOnUiThread {
                        ZentaliaApplication.me.showProgDlg(activity, false, null)
                        // bShowDlg false means the sheet was cancelled or used in the meantime.
                        // The result is then dropped, after the progress dialog closes.
                        if (!bShowDlg) {
                            return@runOnUiThread
                        }
                        bFavorites = isInPlaylist(targetList)
                        showDlg(cview)
                    }
                }

                override fun onFailed(
                    e: Throwable?,
                    errcode: Int
                ) {
                    LPMSCommonUtils.runOnUiThread {
                        ZentaliaApplication.me.showProgDlg(activity, false, null)
                        if (!bShowDlg) {
                            return@runOnUiThread
                        }
                        bFavorites = false
                        showDlg(cview)
                    }
                }
            }
        )
    }

    /**
     * Returns true when any QobuzPlaylistItem in the list has the same id as mBaseItem. A null
     * list, an empty list or a list with no match gives false.
     */
    fun isInPlaylist(targetList: List<QobuzBaseItem>?): Boolean {
        targetList?.forEach {
            if (it is QobuzPlaylistItem) {
                if (it.id == mBaseItem?.id) {
                    return true
                }
            }
        }

        return false
    }

    /**
     * Asks for the favourite status of an album or artist id and opens the options sheet with the
     * answer. A failure opens it as not a favourite.
     */
    private fun getUserFavorites(
        type: String,
        id: String?
    ) {
        // A null or empty id skips the request and opens the sheet at once with bFavorites false.
        if (id.isNullOrEmpty()) {
            ZentaliaApplication.me.showProgDlg(activity, false, null)
            if (!bShowDlg) {
                return
            }
            bFavorites = false
            showDlg(cview)
            return
        }
        QobuzRequestAction.checkFavoriteStatus(type, id, object :
            QobuzRequestAction.LPQobuzCheckFavoriteStatusCallback {
            // Here the progress dialog is hidden before switching threads. Only setting bFavorites
            // and showing the sheet go through runOnUiThread.
            override fun onSuccess(status: Boolean) {
                ZentaliaApplication.me.showProgDlg(activity, false, null)
                if (!bShowDlg) {
                    return
                }
                LPMSCommonUtils.runOnUiThread {
                    bFavorites = status
                    showDlg(cview)
                }
            }

            override fun onFail(e: Exception?) {
                ZentaliaApplication.me.showProgDlg(activity, false, null)
                if (!bShowDlg) {
                    return
                }
                LPMSCommonUtils.runOnUiThread {
                    bFavorites = false
                    showDlg(cview)
                }
            }
        })
    }

    /**
     * Builds a one-entry AlbumInfo list that describes the item for the sheet's header, rebuilds
     * the options and shows the sheet at the bottom of parent. Does nothing when mBaseItem is
     * null.
     */
    public override fun showDlg(parent: View?) {
        if (mBaseItem != null) {
            val playList: ArrayList<AlbumInfo> = ArrayList<AlbumInfo>()
            var album = AlbumInfo()
            if (mBaseItem is QobuzNewReleasesItem) {
                if (isArtist) {
                    // The artist entry shows the artist name and image. An album entry also gets
                    // the artist name as its artist line.
                    album.title = (mBaseItem as QobuzNewReleasesItem).artist_name
                    album.albumArtURI = (mBaseItem as QobuzNewReleasesItem).image_large
                } else {
                    album.title = mBaseItem?.title
                    album.artist = (mBaseItem as QobuzNewReleasesItem).artist_name
                    album.albumArtURI = (mBaseItem as QobuzNewReleasesItem).image_large
                }
            } else if (mBaseItem is QobuzPlaylistItem) {
                album.title = (mBaseItem as QobuzPlaylistItem).name
                // A playlist shows its name, "By " plus the owner name, and the first entry of its
                // image_large.
                album.artist =
                    "By " + (mBaseItem as QobuzPlaylistItem).owner_name
                album.albumArtURI =
                    (mBaseItem as QobuzPlaylistItem).image_large?.get(0)
            }
            playList.add(album)
            setAlbumInfos(playList, 0)
            setWiiMFavorite(false)
            // The option list is rebuilt from the current bFavorites and isArtist each time the
            // sheet opens, then handed to the sheet.
            initOptionList()
            dlgSongOptions.refreshOptionList(moptionList)
            dlgSongOptions.showAtLocation(parent, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
            dlgSongOptions
                .setOnCancelItemClickListener {
                    // Cancelling clears bShowDlg, so any lookup still running drops its result.
                    bShowDlg = false
                    dlgSongOptions.dismiss()
                }
            dlgSongOptions
                .setOnItemClickListener { pos, optionList ->
                    bShowDlg = false
                    // A position past the end of the option list is ignored. The sheet closes
                    // either way, and bShowDlg is cleared before the option runs.
                    val listSize: Int = if (optionList != null) optionList.size else 0
                    if (listSize > pos) {
                        val item: SongOptionItem = optionList.get(pos)
                        doMoreOptions(pos, item)
                    }
                    dlgSongOptions.dismiss()
                }
        }
    }

    /**
     * Fills moptionList for the sheet, and option_Type tells doMoreOptions what was chosen. When
     * hasMoreDialog() is false it returns early and leaves the list as it was.
     */
    override fun initOptionList() {
        if (!hasMoreDialog()) {
            return
        }
        // The list is created on first use and cleared each time, so the sheet never shows options
        // from the previous opening.
        if (moptionList == null) {
            moptionList = ArrayList()
        }
        moptionList!!.clear()
        // Artist options, in order: add or delete favourite, then biography. doMoreOptions handles
        // this case by position 0 and 1, so the order here must stay the same.
        if (isArtist) {
            var item = SongOptionItem()
            item.bVisible = true
            item.bEnable = true
            item.option_Type = 3
            if (bFavorites) {
                item.icon_ID = R.drawable.icon_option0
                item.strTitle =
                    SkinResourcesUtils.getString("qobuz_Delete_from_Favorites")
            } else {
                item.icon_ID = R.drawable.icon_option1
                item.strTitle =
                    SkinResourcesUtils.getString("qobuz_Add_to_Favorites")
            }
            moptionList!!.add(item)
            item = SongOptionItem()
            item.bVisible = true
            item.bEnable = true
            item.option_Type = 4
            item.icon_ID = R.drawable.icon_option10
            item.strTitle = SkinResourcesUtils.getString("qobuz_Biography")
            moptionList!!.add(item)
        } else {
            // Album options use type 3 for the favourite toggle, 4 for add to playlists, 6 for see
            // artist and 7 for description. doMoreOptions matches them by option_Type, so their
            // order can change.
            when (mBaseItem) {
                is QobuzNewReleasesItem -> {
                    var item = SongOptionItem()
                    item.bVisible = true
                    item.bEnable = true
                    item.option_Type = 3
                    if (bFavorites) {
                        item.icon_ID = R.drawable.icon_option0
                        item.strTitle =
                            SkinResourcesUtils.getString("qobuz_Delete_from_Favorites")
                    } else {
                        item.icon_ID = R.drawable.icon_option1
                        item.strTitle =
                            SkinResourcesUtils.getString("qobuz_Add_to_Favorites")
                    }
                    moptionList!!.add(item)
                    item = SongOptionItem()
                    item.bVisible = true
                    item.bEnable = true
                    item.option_Type = 4
                    item.icon_ID = R.drawable.icon_option2
                    item.strTitle =
                        SkinResourcesUtils.getString("qobuz_Add_to_Playlists")
                    moptionList!!.add(item)
                    item = SongOptionItem()
                    item.bVisible = true
                    item.bEnable = true
                    item.option_Type = 6
                    item.icon_ID = R.drawable.icon_option4_an
                    item.strTitle = SkinResourcesUtils.getString("qobuz_See_Artist")
                    moptionList!!.add(item)
                    item = SongOptionItem()
                    item.bVisible = true
                    item.bEnable = true
                    item.option_Type = 7
                    item.icon_ID = R.drawable.intercome_intercomhome_006
                    item.strTitle = SkinResourcesUtils.getString("qobuz_Description")
                    moptionList!!.add(item)
                }
                is QobuzPlaylistItem -> {
                    // The owner gets rename (type 3), privacy (type 4) and delete (type 5).
                    if (isSameUser()) {
                        var item = SongOptionItem()
                        item.bVisible = true
                        item.bEnable = true
                        item.option_Type = 3
                        item.icon_ID = R.drawable.sourcemanage_qobue_031_selected
                        item.strTitle =
                            SkinResourcesUtils.getString("qobuz_Edit_name_of_playlist")
                        moptionList!!.add(item)
                        item = SongOptionItem()
                        item.bVisible = true
                        item.bEnable = true
                        item.option_Type = 4
                        item.icon_ID = R.drawable.sourcemanage_qobue_032_selected
                        item.strTitle =
                            SkinResourcesUtils.getString("qobuz_Edit_confidentiality")
                        moptionList!!.add(item)
                        item = SongOptionItem()
                        item.bVisible = true
                        item.bEnable = true
                        item.option_Type = 5
                        item.icon_ID = R.drawable.sourcemanage_qobue_033_selected
                        item.strTitle = SkinResourcesUtils.getString("qobuz_Delete")
                        moptionList!!.add(item)
                    } else {
                        // Any other user gets a single subscribe or unsubscribe entry, chosen by
                        // bFavorites, which getUserPlaylist set from the user's playlist list.
                        var item = SongOptionItem()
                        item.bVisible = true
                        item.bEnable = true
                        item.option_Type = 3
                        if (bFavorites) {
                            item.icon_ID = R.drawable.intercome_intercomhome_007a
                            item.strTitle = SkinResourcesUtils.getString("qobuz_Unsubscribe")
                        } else {
                            item.icon_ID = R.drawable.intercome_intercomhome_008a
                            item.strTitle = SkinResourcesUtils.getString("qobuz_Subscribe")
                        }
                        moptionList!!.add(item)
                    }
                }
            }
        }
    }

    // The playlist belongs to the logged-in user when its owner matches the user's name, login or id.
    private fun isSameUser(): Boolean {
        val meInfo = QobuzSharedPreference.getInstance().getUserInfo()
        if (meInfo != null && mBaseItem is QobuzPlaylistItem) {
            val playlistItem = mBaseItem as QobuzPlaylistItem
            // Owner name and id must match exactly, and a missing value never matches.
            if (((meInfo.username != null && meInfo.username == playlistItem.owner_name)
                        || (meInfo.login != null && meInfo.login == playlistItem.owner_name)
                        || (meInfo.id != null && meInfo.id == playlistItem.owner_id))
            ) {
                return true
            }
        }
        return false
    }


    /**
     * Runs the chosen option. The artist case goes by pos, while the album and owner cases go by
     * option_Type. For another user's playlist, the action depends only on bFavorites.
     */
    private fun doMoreOptions(
        pos: Int,
        item: SongOptionItem
    ) {
        if (mBaseItem != null) {
            if (mBaseItem is QobuzNewReleasesItem) {
                if (isArtist) {
                    // Position 1 opens BiographyActivity with the artist's biography_content under
                    // the key "BiographyActivity".
                    if (1 == pos) {
                        val intent = Intent(activity, BiographyActivity::class.java)
                        intent.putExtra(
                            "BiographyActivity",
                            (mBaseItem as QobuzNewReleasesItem).biography_content
                        )
                        startActivity(intent)
                    } else if (pos == 0) {
                        // Position 0 toggles the artist favourite using "artist_ids" and the
                        // artist id. The add call also passes the artist name for its toast.
                        if (bFavorites) {
                            deleteFavorites(
                                "artist_ids",
                                (mBaseItem as QobuzNewReleasesItem).artist_id,
                                MessageType.Type_Delete_Artist
                            )
                        } else {
                            createFavorites(
                                "artist_ids",
                                (mBaseItem as QobuzNewReleasesItem).artist_id,
                                (mBaseItem as QobuzNewReleasesItem).artist_name,
                                MessageType.Type_Add_Artist
                            )
                        }
                    }
                } else {
                    if (item.option_Type.toInt() == 3) {
                        if (bFavorites) {
                            deleteFavorites(
                                "album_ids",
                                mBaseItem!!.id,
                                MessageType.Type_Delete_Albums
                            )
                        } else {
                            createFavorites(
                                "album_ids", mBaseItem!!.id,
                                mBaseItem!!.title,
                                MessageType.Type_Add_Albums
                            )
                        }
                    } else if (item.option_Type.toInt() == 4) {
                        // Type 4 starts TabQobuzMgtActivity with the album as a Serializable
                        // extra, plus a copy of the loaded track rows when there are any.
                        val intent = Intent(activity, TabQobuzMgtActivity::class.java)
                        val dataItem = mBaseItem
                        intent.putExtra("TabQobuzMgtActivity_data_item", dataItem as java.io.Serializable)
                        val dataTracks = mBaseAdapter?.getData()?.firstOrNull()?.data
                        if (null != dataTracks) {
                            val tracks = ArrayList<QobuzBaseItem>()
                            tracks.addAll(dataTracks)
                            intent.putExtra("TabQobuzMgtActivity_tracks", tracks as java.io.Serializable)
                        }
                        startActivity(intent)
                    } else if (item.option_Type.toInt() == 6) {
                        // Type 6 opens a new detail page in artist mode for the same item. The
                        // item is copied through JSON so that clearing image_large leaves this
                        // page's item alone. With the cover cleared, the artist page shows no
                        // album art until a non-empty image arrives.
                        val fragQobuzDetail = FragQobuzDetail()
                        val gson = GsonCore.toJson(mBaseItem)
                        val gsonCore =
                            GsonCore.fromJson(gson, QobuzNewReleasesItem::class.java)
                        if (null != gsonCore) {
                            gsonCore.image_large = ""
                            fragQobuzDetail.setDetailItem(gsonCore)
                        }

                        fragQobuzDetail.setTypeArtist(true)
                        FragmentTabUtils.addFragment(this, fragQobuzDetail, true)
                    } else if (item.option_Type.toInt() == 7) {
                        // Type 7 opens FragQobuzDescription for the album.
                        var description = FragQobuzDescription()
                        description.setDataItem(mBaseItem as QobuzNewReleasesItem)
                        FragmentTabUtils.addFragment(this, description, true)
                    }
                }
            } else if (mBaseItem is QobuzPlaylistItem) {
                // For the owner, 3 renames, 4 changes privacy and 5 asks to delete. For anyone
                // else, a followed playlist goes to the same confirmation, which then
                // unsubscribes, and an unfollowed one is subscribed at once.
                if (isSameUser()) {
                    if (item.option_Type.toInt() == 3) {
                        showEditNameOption()
                    } else if (item.option_Type.toInt() == 4) {
                        setPlaylistAuthOption()
                    } else if (item.option_Type.toInt() == 5) {
                        showDeleteOptions()
                    }
                } else if (bFavorites) {
                    showDeleteOptions()
                } else {
                    subscribe()
                }
            }
        }
    }

    /**
     * Follows the playlist by id and, on success, shows a toast with its name on the UI thread. A
     * failure does nothing.
     */
    private fun subscribe() {
        QobuzRequestAction.Subscribe(
            mBaseItem?.id,
            object : QobuzRequestAction.IRequestCallBack {
                override fun onSuccess(targetList: List<QobuzBaseItem>?) {
                    LPMSCommonUtils.runOnUiThread {
                        ZentaliaApplication.me.toastMessage(
                            activity, true,
                            mBaseItem?.name + " " + SkinResourcesUtils.getString(
                                "qobuz_has_been_subscription"
                            )
                        )
                    }
                }

                override fun onFailed(
                    e: Throwable?,
                    errcode: Int
                ) {
                }
            }
        )
    }

    var messageDlg: MessageDialog? = null
    /**
     * Asks for confirmation before removing the playlist. Any confirmation dialog still showing is
     * dismissed first, so only one exists at a time.
     */
    private fun showDeleteOptions() {
        if (messageDlg != null && messageDlg!!.isShowing) {
            messageDlg?.dismiss()
            messageDlg = null
        }
        val textColor = GlobalUIConfig.color_hight
        messageDlg =
            MessageDialog(activity, R.style.CustomDialog)
        messageDlg?.show()
        messageDlg?.setTitle(SkinResourcesUtils.getString("qobuz_Please_note"))
        messageDlg?.setMessage(
            SkinResourcesUtils.getString("qobuz_Are_you_sure_want_to_delete_this_playlist_")
        )
        messageDlg?.setCancelText(SkinResourcesUtils.getString("qobuz_Cancel"), textColor)
        messageDlg?.setOptionText(SkinResourcesUtils.getString("qobuz_Delete"), textColor)
        messageDlg?.setDoubleVisible(true)
        messageDlg?.setCanceledOnTouchOutside(false)
        messageDlg?.setOnClickListener(object :
            MessageDialog.MessageDlgClickListener {
            override fun clickCancel() {
                messageDlg?.dismiss()
            }

            override fun clickOption() {
                messageDlg?.dismiss()
                // Ownership is checked again on confirm: the owner deletes the playlist, and
                // anyone else unsubscribes from it.
                if (isSameUser()) {
                    delPlaylist()
                } else {
                    unsubscribe()
                }
            }
        })
    }

    /**
     * Deletes the playlist by id. On success, and only for a page opened from the user's
     * playlists, it tells observers and leaves this page.
     */
    private fun delPlaylist() {
        QobuzRequestAction.delPlaylist(
            mBaseItem?.id,
            object : QobuzRequestAction.IRequestCallBack {
                override fun onSuccess(targetList: List<QobuzBaseItem>?) {
                    if (isFromMyPlaylist) {
                        val messItem = MessageItem(MessageType.Type_Delete_Playlist)
                        QobuzObervableInstaller.me().notifyQobuzStatus(messItem)
                        // this@FragQobuzDetail is needed because a plain this here would be the
                        // callback object.
                        FragmentTabUtils.popBack(this@FragQobuzDetail)
                    }
                }

                override fun onFailed(
                    e: Throwable?,
                    errcode: Int
                ) {
                }
            }
        )
    }

    /**
     * Same success handling as delPlaylist, but the request unsubscribes instead of deleting.
     */
    private fun unsubscribe() {
        QobuzRequestAction.Unsubscribe(
            mBaseItem?.id,
            object : QobuzRequestAction.IRequestCallBack {
                override fun onSuccess(targetList: List<QobuzBaseItem>?) {
                    if (isFromMyPlaylist) {
                        val messItem = MessageItem(MessageType.Type_Delete_Playlist)
                        QobuzObervableInstaller.me().notifyQobuzStatus(messItem)
                        FragmentTabUtils.popBack(this@FragQobuzDetail)
                    }
                }

                override fun onFailed(
                    e: Throwable?,
                    errcode: Int
                ) {
                }
            }
        )
    }

    /**
     * Offers the three privacy settings. Each keeps the current name and sends one combination of
     * flags.
     */
    private fun setPlaylistAuthOption() {
        val actionSheet = DlgActionSheet(activity)
            .build()
            .setCancelable(true)
            .setCancelTextColor(LPMSConfig.sResources.getColor(R.color.color_44a1dc))
            .setCanceledOnTouchOutside(true)
        actionSheet.setTitle("")
        actionSheet.setCancelText(SkinResourcesUtils.getString("qobuz_Cancel"))
        // Private sends public false and collaborative false, Public sends true and false, and
        // Collaborative sends false and true.
        actionSheet.addActionSheetItem(
            SkinResourcesUtils.getString("qobuz_Private"),
            LPMSConfig.sResources
                .getColor(R.color.color_44a1dc)
        ) { updatePlaylistStatus(mBaseItem?.name ?: "", false, false) }
        actionSheet.addActionSheetItem(
            SkinResourcesUtils.getString("qobuz_Public"),
            LPMSConfig.sResources
                .getColor(R.color.color_44a1dc)
        ) { updatePlaylistStatus(mBaseItem?.name ?: "", true, false) }
        actionSheet.addActionSheetItem(
            SkinResourcesUtils.getString("qobuz_Collaborative"),
            LPMSConfig.sResources
                .getColor(R.color.color_44a1dc)
        ) { updatePlaylistStatus(mBaseItem?.name ?: "", false, true) }
        actionSheet.show()
    }

    var dlg: DlgInput? = null
    /**
     * Asks for a new playlist name, starting from an empty field. An empty answer is ignored.
     * Otherwise the name goes out with the playlist's current public and collaborative flags, so
     * only the name changes.
     */
    private fun showEditNameOption() {
        dlg = DlgInput(activity, R.style.CustomDialog)
        dlg?.setTitle(SkinResourcesUtils.getString("qobuz_New_playlist"))
        dlg?.setMessage(
            SkinResourcesUtils.getString("qobuz_Enter_a_name_for_this_playlist")
        )
        dlg?.setEditText("")
        dlg?.setCancelTextColor(
            SkinResourcesUtils.getString("qobuz_Cancel"),
            GlobalUIConfig.color_hight
        )
        dlg?.setDoneTextColor(
            SkinResourcesUtils.getString("qobuz_Save"),
            GlobalUIConfig.color_hight
        )
        dlg?.setConfirmEnabled(true)
        dlg?.setPwdInputListener(object : DlgInput.DlgInputListener {
            override fun onCancel() {
                dlg?.dismiss()
            }

            override fun onConfirm(name: String) {
                dlg?.dismiss()
                if (StringUtils.isEmpty(name)) {
                    return
                }
                if (null != mBaseItem) {
                    if (mBaseItem is QobuzPlaylistItem) {
                        updatePlaylistStatus(
                            name,
                            (mBaseItem as QobuzPlaylistItem).is_public,
                            (mBaseItem as QobuzPlaylistItem).is_collaborative
                        )
                    }
                }
            }
        })
        dlg?.show()
    }

    /**
     * Sends the name and privacy together, for a playlist item only. On success the stored name,
     * page title and privacy subtitle follow the values sent, and observers get
     * Type_Edit_Playlist_Name for both a rename and a privacy change.
     */
    private fun updatePlaylistStatus(
        name: String,
        isPub: Boolean,
        isColl: Boolean
    ) {
        if (mBaseItem != null && mBaseItem is QobuzPlaylistItem) {
            QobuzRequestAction.updatePlaylistName(
                mBaseItem?.id, name, isPub, isColl,
                object : QobuzRequestAction.IRequestCallBack {
                    override fun onSuccess(targetList: List<QobuzBaseItem>?) {
                        LPMSCommonUtils.runOnUiThread {
                            mBaseItem?.name = (name)
                            mCustomView?.setTitle(name)
                            val messItem =
                                MessageItem(MessageType.Type_Edit_Playlist_Name)
                            QobuzObervableInstaller.me().notifyQobuzStatus(messItem)
                            // Same order as the header: isColl wins, then isPub, and otherwise
                            // Private.
                            mCustomView?.setSubTitle2(
                                if (isColl)
                                    SkinResourcesUtils.getString("qobuz_Collaborative")
                                else if (isPub)
                                    SkinResourcesUtils.getString("qobuz_Public")
                                else
                                    SkinResourcesUtils.getString("qobuz_Private"),
                                R.drawable.sourcemanage_qobue_017_default
                            )
                        }
                    }

                    override fun onFailed(
                        e: Throwable?,
                        errcode: Int
                    ) {
                    }
                }
            )
        }
    }

    /**
     * Removes an album or artist favourite. Success only notifies observers with msgType: there is
     * no toast and bFavorites is not changed here.
     */
    private fun deleteFavorites(
        type: String,
        id: String,
        msgType: MessageType
    ) {
        QobuzRequestAction.deleteFavorites(
            type, id,
            object : QobuzRequestAction.IRequestCallBack {
                override fun onSuccess(targetList: List<QobuzBaseItem>?) {
                    val messItem = MessageItem(msgType)
                    QobuzObervableInstaller.me().notifyQobuzStatus(messItem)
                }

                override fun onFailed(
                    e: Throwable?,
                    errcode: Int
                ) {
                }
            }
        )
    }

    /**
     * Adds an album or artist favourite. Success notifies observers and shows the name with the
     * lowercased confirmation text. Failure shows the name with the lowercased failure text.
     */
    private fun createFavorites(
        type: String,
        id: String,
        name: String,
        msgType: MessageType
    ) {
        QobuzRequestAction.createFavorites(type, id,
            object : QobuzRequestAction.IRequestCallBack {
                override fun onSuccess(targetList: List<QobuzBaseItem>?) {
                    LPMSCommonUtils.runOnUiThread {
                        val messItem = MessageItem(msgType)
                        QobuzObervableInstaller.me().notifyQobuzStatus(messItem)
                        ZentaliaApplication.me.toastMessage(
                            activity,
                            true,
                            name + " " + SkinResourcesUtils.getString("qobuz_added_to_favorites").lowercase(
                                Locale.ROOT))
                    }
                }

                override fun onFailed(
                    e: Throwable?,
                    errcode: Int
                ) {
                    LPMSCommonUtils.runOnUiThread {
                        ZentaliaApplication.me.toastMessage(
                            activity, true,
                            name + " " + SkinResourcesUtils.getString("qobuz_Added_failed").lowercase(
                                Locale.ROOT))
                    }
                }
            })
    }

    /**
     * Starts the load for the current item type through the shared callback. Albums and artists
     * load in one request, while playlists load page by page.
     */
    private fun getData() {
        if (null != mBaseItem) {
            if (mBaseItem is QobuzNewReleasesItem) {
                if (isArtist) {
                    QobuzRequestAction.getArtistDetailData(
                        mBaseItem as QobuzNewReleasesItem,
                        callback
                    )
                } else {
                    QobuzRequestAction.getAlbumDetailData(
                        mBaseItem as QobuzNewReleasesItem,
                        callback
                    )
                }
            } else if (mBaseItem is QobuzPlaylistItem) {
                // Playlist rows are requested in blocks of 100, with offset mCurrentPage * 100 and
                // limit 100. Page 0 covers rows 0 to 99 and page 1 covers rows 100 to 199.
                QobuzRequestAction.getPlaylistDetailData(
                    mBaseItem as QobuzPlaylistItem,
                    mCurrentPage * 100, 100,
                    callback
                )
            }
        }
    }

    /**
     * Removes one row from the adapter by position. The caller decides when to call it.
     */
    fun deleteMyPlaylistItem(pos: Int) {
        mBaseAdapter?.deleteItem(pos)
    }

    /**
     * Applies a response on the main thread. It ends the refresh or load-more, appends or replaces
     * the data, resets load-more, updates the play buttons and then the empty view. A null
     * dataList is passed to the adapter as null.
     */
    fun onComplete(dataList: List<QobuzDetailAdapter.QobuzDetailData>?) {
        mHandler.post(Runnable {
            // refreshComplete gets the item count from before this response is applied, because it
            // runs first.
            mRecyclerView?.refreshComplete(
                mBaseAdapter?.getItemCount() ?: 0
            )
            if (isLoadMore) {
                mBaseAdapter?.addData(dataList?.firstOrNull())
            } else {
                mBaseAdapter?.setData(dataList?.toMutableList())
            }
            // Load-more stays on only for a playlist whose last response held a full 100-row
            // page, matching the page size in getData; albums and artists come in one response.
            // A short page, an empty page or a failure switches it off until the next
            // pull-to-refresh.
            mRecyclerView?.setLoadMoreEnabled(mBaseItem is QobuzPlaylistItem && (dataList?.firstOrNull()?.data?.size ?: 0) >= 100)
            // Play and shuffle appear only when the first row of the first section is an album
            // track or a playlist track. An empty list hides them.
            hasPlayItem =
                mBaseAdapter?.getData()?.firstOrNull()?.data?.firstOrNull() is NewReleaseDetailTracks
                        || mBaseAdapter?.getData()?.firstOrNull()?.data?.firstOrNull() is PlaylistDetailItem
            mCustomView?.setMenuOneVisible(false)
            mCustomView?.setMenuPlayVisible(hasPlayItem)
            mCustomView?.setMenuShuffleVisible(hasPlayItem)
            mLPRecyclerViewAdapter?.notifyDataSetChanged()
            showEmptyVisible()
        })
    }

    /**
     * Posting again puts this check after the current runnable, so it reads the count onComplete
     * has just set. With no rows, the "No Results" text is shown.
     */
    private fun showEmptyVisible() {
        mHandler.post(Runnable {
            if ((mBaseAdapter?.itemCount ?: 0) > 0) {
                mCustomView?.getEmptyView()?.visibility =
                    View.GONE
            } else {
                mCustomView?.getEmptyView()?.text =
                    SkinResourcesUtils.getString("qobuz_No_Results")
                mCustomView?.getEmptyView()?.visibility =
                    View.VISIBLE
            }
        })
    }

    /**
     * Besides the base handling, a fragment-hide message redraws the list on the main thread.
     */
    override fun update(o: Observable?, arg: Any?) {
        super.update(o, arg)
        if (arg is MessageMenuObject) {
            val messageMenuObject = arg
            if (messageMenuObject.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                mHandler.post {
                    mLPRecyclerViewAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

    fun isTypeArtist(): Boolean {
        return isArtist
    }

    // Consumes every touch so it does not reach the views underneath this page.
    override fun onTouch(
        v: View?,
        event: MotionEvent?
    ): Boolean {
        return true
    }

    /**
     * Call it before the fragment's view is created. Setting it later does not change the adapter,
     * layout type or load-more setting chosen in initView.
     */
    fun setDetailItem(detailItem: QobuzBaseItem?) {
        mBaseItem = detailItem
    }

    /**
     * Also set before the view is created. It picks artist or album mode for a
     * QobuzNewReleasesItem.
     */
    fun setTypeArtist(isArtist: Boolean) {
        this.isArtist = isArtist
    }

    /**
     * Set by the opener when this page comes from the user's playlists. It turns on the broadcast
     * and the return to the previous page after a delete or unsubscribe.
     */
    fun setFromMyPlaylist(isFromMyPlaylist: Boolean) {
        this.isFromMyPlaylist = isFromMyPlaylist
    }
}
