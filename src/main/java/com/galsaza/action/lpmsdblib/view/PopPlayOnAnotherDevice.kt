/*
 * Shows a full-screen popup from a fragment that lets the user move the current playback to
 * another speaker. The constructor builds the views, attaches listeners and loads data, then shows
 * the popup at the bottom of the fragment's view. Loading lists the other master devices, fills in
 * the current album details, and asks the device for its current queue without waiting for the
 * answer. Each queue track becomes its own one-track LPPlayMusicList, and the distinct source
 * names are collected as it goes. Tapping a device passes everything collected so far to
 * PlayOnAnotherDeviceUtil, then dismisses the popup on the main thread.
 */
package com.galsaza.action.lpmsdblib.view

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentalia.app.LPMSConfig
import com.zentalia.app.glide.XGlide
import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayHeader
import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayItem
import com.zentalia.linkplaytuneinsdk.bean.TuneInPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayHeader
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmstidal.bean.TidalHeader
import com.zentalia.lpmstidal.bean.TidalPlayItem
import com.zentalia.utils.LPMSCommonUtils
import com.zalsabex.SkinResourcesUtils
import com.galsaza.R
import com.galsaza.action.lpmsdblib.bean.iheartradio.LPiHeartPlayItem
import com.galsaza.action.lpmsdblib.bean.qobuz.QobuzPlayItem
import com.galsaza.action.lpmsdblib.utils.LPMSCovertUtil
import com.galsaza.action.lpmsdblib.utils.PlayOnAnotherDeviceUtil
import com.galsaza.adapter.DlgPlayOnAnotherDeviceAdapter
import com.galsaza.app.ZentaliaApplication
import com.galsaza.model.AlbumInfo
import com.galsaza.model.DeviceItem
import com.galsaza.service.DlnaServiceProvider
import com.galsaza.service.MusicPushHelper
import com.galsaza.service.WAUpnpDeviceManager
import com.galsaza.utils.source.SourceCurrentQueueItem
import kotlin.jvm.JvmStatic

/**
 * The fragment supplies the view the popup is shown on and the activity for the progress dialog,
 * and it is passed on to PlayOnAnotherDeviceUtil.
 */
class PopPlayOnAnotherDevice(private val fragment: Fragment?): PopupWindow(LPMSConfig.sContext) {

    /**
     * Inflated without a parent, so the MATCH_PARENT width and height set in init decide the
     * popup's size.
     */
    private var mRootView: View = LayoutInflater.from(LPMSConfig.sContext).inflate(R.layout.pop_play_on_another_device,null)
    private var mRecyclerView: RecyclerView? = null
    private var mCover: ImageView? = null
    private var mTitle: TextView? = null
    private var mSubTitle: TextView? = null
    private var mHint: TextView? = null
    private var mCancel: TextView? = null
    private var mTips: TextView? = null

    /**
     * The same list is given to the adapter, so a tapped row index maps straight to an entry here.
     */
    private var mDeviceItems = arrayListOf<DeviceItem?>()

    private var mCurrentPlaying: AlbumInfo? = null
    /**
     * Holds one entry per queue track, in queue order. It stays empty until the queue query
     * succeeds.
     */
    private val mMusicLists = arrayListOf<LPPlayMusicList>()
    /**
     * Holds distinct source names in the order they are first seen.
     */
    private val mServices = arrayListOf<String>()
    private var mQueueName = ""
    private var mQueueXml: String? = ""
    /**
     * Index of the queue track whose song id matches the current song. It stays 0 if none matches;
     * if several match, the last one wins.
     */
    private var mCurrentPos = 0

    private var mDeviceAdapter: DlgPlayOnAnotherDeviceAdapter? = null

    /**
     * Bound to the main looper, so dismiss always runs on the UI thread whatever thread the click
     * callback comes from.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    init {
        contentView = mRootView
        setBackgroundDrawable(null)
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        isOutsideTouchable = false
        isFocusable = true
        animationStyle = R.style.dlg_favorite_anim_style

        // The order matters: initView creates the adapter and views that bindSlots and initData
        // use through safe calls. If this ran later, those calls would silently do nothing.
        initView()
        bindSlots()
        initData()

        try{
            // Runs only after the views and data are set up; any exception from showing is caught
            // and ignored.
            showAtLocation(fragment?.view, Gravity.BOTTOM, 0, 0)
        }catch (e: java.lang.Exception){}
    }

    private fun initView(){
        mCover = mRootView.findViewById(R.id.play_on_another_device_cover)
        mTitle = mRootView.findViewById(R.id.play_on_another_device_title)
        mSubTitle = mRootView.findViewById(R.id.play_on_another_device_subtitle)
        mHint = mRootView.findViewById(R.id.play_on_another_device_hint)
        mTips = mRootView.findViewById(R.id.play_on_another_device_tips)
        mCancel = mRootView.findViewById(R.id.play_on_another_device_close)

        mRecyclerView =  mRootView.findViewById(R.id.play_on_another_device_rv)
        mRecyclerView?.layoutManager = LinearLayoutManager(LPMSConfig.sContext)

        mDeviceAdapter = DlgPlayOnAnotherDeviceAdapter()
        mRecyclerView?.adapter = mDeviceAdapter
    }

    private fun initData(){
        mHint?.text = SkinResourcesUtils.getString("NewPlayView_Swap_audio_to_a_selected_room")
        mCancel?.text = SkinResourcesUtils.getString("playview_Cancel")

        val devices = WAUpnpDeviceManager.me().upnpDeviceMasterList
        devices?.forEach {
            // Drops the device that is currently selected. If there is no current device, the left
            // side is null, so every device with a non-null uuid is kept.
            if(ZentaliaApplication.me.CurrentDevice?.uuid != it.uuid){//设备过滤
                mDeviceItems.add(it)
            }
        }

        // With no other device, the adapter gets no data and only the tip text is shown.
        if(mDeviceItems.isEmpty()){
            mTips?.visibility = View.VISIBLE
            mTips?.text = SkinResourcesUtils.getString("NewPlayView_At_least_two_speakers_are_required_to_use_swapping_audio__you_can_swap_the_currently_playing_content")
        }else{
            mTips?.visibility = View.GONE
            mDeviceAdapter?.setData(mDeviceItems)
            mDeviceAdapter?.notifyDataSetChanged()
        }

        mCurrentPlaying = ZentaliaApplication.me.CurrentDevice?.devInfoExt?.albumInfo
        XGlide.loadImage(mCover, mCurrentPlaying?.albumArtURI, R.mipmap.lpms_normal_img)
        mTitle?.text = mCurrentPlaying?.title
        // The subtitle is set only when the artist is non-empty. For example, album "Abbey Road "
        // and artist "X" give "Abbey Road, X", since only the album is trimmed. Otherwise the
        // subtitle keeps whatever the layout gives it.
        if(mCurrentPlaying != null && mCurrentPlaying?.artist?.isNotEmpty() == true){
            if(mCurrentPlaying?.album?.isNotEmpty() == true){
                mSubTitle?.text = "${mCurrentPlaying?.album?.trim()}, ${mCurrentPlaying?.artist}"
            }else{
                mSubTitle?.text = "${mCurrentPlaying?.artist}"
            }
        }

        // The dialog is closed in both onSuccess and onFailure; the 10000 ms value is passed along
        // with it.
        LPMSCommonUtils.showProgDlg(fragment?.activity, true,10000L,SkinResourcesUtils.getString("playview_Loading____"))
        MusicPushHelper.queryCurrentQueueAndReplaceLocalQueue(false, object : DlnaServiceProvider.IQueryCurrentQueue{
            override fun onSuccess(currentQueueItem: SourceCurrentQueueItem?) {
                LPMSCommonUtils.closeProgDlg(fragment?.activity)
                mQueueName = currentQueueItem?.Name ?: ""
                // Escape &apos; entities in the queue XML
                mQueueXml = currentQueueItem?.xml?.replace("&apos;","&amp;apos;")

                currentQueueItem?.tracksList?.let {
                    for (i in 0 until  it.size){
                        val item = it[i]
                        // Only the queue side is trimmed before it is compared with the current
                        // album's song id.
                        if(item?.realSongId?.trim() == ZentaliaApplication.me?.CurrentDevice?.devInfoExt?.albumInfo?.realSongId){
                            mCurrentPos = i
                        }

                        // A new header, track list and track are made for each queue entry, so
                        // every entry becomes its own one-track list.
                        val list = LPPlayMusicList()
                        var header = LPPlayHeader()
                        val trackList =  arrayListOf<LPPlayItem>()
                        var trackItem = LPPlayItem()
                        val service = item?.source?.trim() ?: ""
                        addService(service)
                        // For an unrecognised source, the base LPPlayHeader and LPPlayItem are
                        // kept. "Prime" and "Tidal" replace the header as well as the track.
                        when(service){
                            "newTuneIn" -> {
                                trackItem = TuneInPlayItem()
                            }
                            "iHeartRadio" -> {
                                trackItem = LPiHeartPlayItem()
                            }
                            "Prime" -> {
                                header = AmazonPlayHeader()
                                trackItem = AmazonPlayItem()
                            }
                            "Qobuz" -> {
                                trackItem = QobuzPlayItem()
                            }
                            "Tidal" -> {
                                header = TidalHeader()
                                trackItem = TidalPlayItem()
                            }
                        }
                        // Every header gets the queue's name and search URL, with fixed media type
                        // and headType 5.
                        header.mediaType = "CURBOX.controller.mediaInfo.mediaType"
                        header.headTitle = currentQueueItem.Name
                        header.headId = currentQueueItem.Name
                        header.searchUrl = currentQueueItem.SearchUrl
                        header.headType = 5
                        trackItem.trackName = item?.title
                        trackItem.trackId = item?.realSongId
                        trackItem.albumName = item?.album
                        trackItem.trackArtist = item?.artist
                        trackItem.trackImage = item?.albumArtURI
                        // Duration falls back to 0 when it is missing. trackUrl is the queue's
                        // search URL, not a per-track value, and stepType is fixed at 2.
                        trackItem.trackDuration = item?.duration ?: 0L
                        trackItem.artistId = item?.ArtistId
                        trackItem.albumId = item?.AlbumId
                        trackItem.stepType = 2
                        trackItem.trackUrl = currentQueueItem.SearchUrl
                        trackList.add(trackItem)

                        // The account is looked up by source name, so entries from the same
                        // service share one account lookup.
                        list.account = LPMSCovertUtil.getSourceAccount(service)
                        list.header = header
                        list.list = trackList
                        mMusicLists.add(list)
                    }
                }
            }

            // On failure only the dialog closes, so a later tap passes empty lists, the empty
            // queue name and position 0.
            override fun onFailure(e: Throwable?) {
                LPMSCommonUtils.closeProgDlg(fragment?.activity)
            }
        })
    }

    /**
     * Deduplicates by linear scan: sources Tidal, Qobuz, Tidal give [Tidal, Qobuz].
     */
    private fun addService(service: String){
        for (item in mServices){
            if(item == service) return
        }
        mServices.add(service)
    }

    private fun bindSlots(){
        mCancel?.setOnClickListener { uiThreadDismiss() }

        // The callback gets the tapped row index, which is used directly as an index into
        // mDeviceItems.
        mDeviceAdapter?.setPlayOtherDeviceClickListener { _pos ->
            if(mDeviceItems.size >= _pos){
                //需要传递当前的播放内容，播放目标设备，音频服务，播放列表
                val playOnAnotherDevice = PlayOnAnotherDeviceUtil(fragment, mDeviceItems[_pos], mServices, mMusicLists, mQueueName, mQueueXml, mCurrentPos)
                // The handover starts before the popup is dismissed.
                playOnAnotherDevice.playOnAnotherDevice()
                uiThreadDismiss()
            }
        }
    }

    private fun uiThreadDismiss(){
        mHandler.post {
            dismiss()
        }
    }

    /**
     * Building the object is enough to show it, since the constructor calls showAtLocation and no
     * reference is kept.
     */
    companion object{
        @JvmStatic
        fun show(fragment: Fragment){
            PopPlayOnAnotherDevice(fragment)
        }
    }

}
