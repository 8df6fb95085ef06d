/*
 * Builds and shows the list of streaming-service rows for one device, and opens the Alexa status
 * page when that row is tapped. onCreateView inflates the layout. initView then fills currList
 * based on dataInfo's region and gives it to a new StreamServiceAdapter. Only after that does
 * bindSlots attach the click listener to that adapter, so dataInfo has to be set before the view
 * is created. The fragment registers as an observer of AlbumMetadataUpdater when its view is
 * created and removes itself in onDestroy.
 */
package com.galsaza.view.pagesmsccontent.menu_settings

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quavorio.bar.app.R
import com.quavorio.widget.CollapsingToolBar
import com.rxjava.rxlife.lifeOnMain
import com.zalsabex.SkinResourcesUtils
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.model.DataFragInfo
import com.galsaza.model.albuminfo.AlbumMetadataUpdater
import com.galsaza.model.albuminfo.MessageAlbumObject
import com.galsaza.model.albuminfo.MessageAlbumType
import com.galsaza.utils.NavigationBarColorHelper
import com.galsaza.utils.cloudRequest.rxhttp.ApiRequest
import com.galsaza.view.pagesmsccontent.ContainerActivity
import com.galsaza.view.pagesmsccontent.FragTabBackBase
import com.galsaza.view.pagesmsccontent.FragTabUtils
import com.galsaza.view.pagesmsccontent.menu_settings.jblone.AmazonAlexaLoginStatusUtil
import com.galsaza.view.pagesmsccontent.menu_settings.jblone.FragAmazonAlexaStatus
import java.util.Observable

class FragStreamingService : FragTabBackBase() {

    /**
     * Root of the inflated layout; it is null until onCreateView runs, and every findViewById in
     * initView goes through it.
     */
    var cview: View? = null
    var recyclerView: RecyclerView? = null
    var collapsingToolBar: CollapsingToolBar? = null
    var mAdapter: StreamServiceAdapter? = null
    /**
     * Rows shown by the list; initDatas rebuilds them each time initView runs.
     */
    var currList = ArrayList<ContentSettingItem>()
    /**
     * Device context supplied by the caller: its region decides which rows appear, and its frameId
     * is where the Alexa page is placed.
     */
    var dataInfo: DataFragInfo? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without a parent, so the root's XML layout params are not resolved against
        // container.
        cview = inflater.inflate(R.layout.frag_streaming_service, null)
        LogsUtil.i("UI", "page=" + javaClass.simpleName + ":onCreate")
        initView()
        // Must come after initView, because the listener goes onto mAdapter, which initView
        // creates; if called earlier, the safe call would silently skip it.
        bindSlots()

        initUtils()
        // Paired with deleteObserver in onDestroy, so the updater stops calling update on this
        // fragment once it is destroyed.
        AlbumMetadataUpdater.me().addObserver(this)
        return cview
    }

    override fun onResume() {
        super.onResume()
        activity?.let {
            // Reapplied on every resume, so the colour is set again whenever this page comes back
            // to the front.
            NavigationBarColorHelper.setNavigationBarColor(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        AlbumMetadataUpdater.me().deleteObserver(this)
    }

    override fun initView() {
        super.initView()

        collapsingToolBar = cview?.findViewById(R.id.collapsing_toolbar)
        collapsingToolBar?.setTitleText(SkinResourcesUtils.getString("jbl_3rd_Party_Service"))
        collapsingToolBar?.setNavigationListener(object : CollapsingToolBar.NavigationListener {
            override fun onBack() {
                onBackKeyDown()
            }

            override fun onNext() {
            }
        })

        recyclerView = cview?.findViewById(R.id.recycle_view)
        // The rows have to be built before the adapter is handed the list.
        initDatas()
        mAdapter = StreamServiceAdapter(activity)
        mAdapter?.setCurrList(currList)
        recyclerView?.adapter = mAdapter
    }

    private fun initDatas() {
        if (currList == null) {
            currList = ArrayList<ContentSettingItem>()
        } else {
            // Clearing first keeps rows from being added twice when the view is recreated and
            // initView runs again.
            currList.clear()
        }

        // Header row with type NONE and no icon; it is always first.
        var item = ContentSettingItem()
        item?.title = SkinResourcesUtils.getString("jbl_Manage_streaming_services")
        item?.item_type = SETTING_ITEM_TYPE.NONE
        currList.add(item)

        // The AirPlay row is added in every region, and its more-arrow is hidden while the region
        // rows below show theirs.
        item = ContentSettingItem()
        item?.title = SkinResourcesUtils.getString("jbl_AirPlay")
        item?.icon_name = "jbl_icon_airplay"
        item?.sub_desc = SkinResourcesUtils.getString("jbl_Available_for_iOS_devices")
        item?.bvisibleMore = false
        item?.icon_more_name = "component_svg_icon_arrow_forward_square"
        item?.item_type = SETTING_ITEM_TYPE.OPTION_1
        item?.strBGName = "2"
        currList.add(item)

        // The region is upper-cased, so cn and CN both match; a null region compares unequal and
        // shows the non-CN rows. Example: region us gives header, AirPlay, Chromecast, Alexa and
        // Spotify, five rows; region cn gives header, AirPlay and QQ, three rows.
        if (!TextUtils.equals(dataInfo?.deviceItem?.devStatus?.region?.uppercase(), "CN")) {
            item = ContentSettingItem()
            item?.title = SkinResourcesUtils.getString("jbl_Chromecast_Built_In")
            item?.icon_name = "jbl_icon_google_chromecast"
            item?.sub_desc = SkinResourcesUtils.getString("jbl_Available_from_supported_music_App")
            item?.bvisibleMore = true
            item?.icon_more_name = "component_svg_icon_arrow_forward_square"
            item?.item_type = SETTING_ITEM_TYPE.OPTION_2
            item?.strBGName = "2"
            currList.add(item)
        }

        if (!TextUtils.equals(dataInfo?.deviceItem?.devStatus?.region?.uppercase(), "CN")) {
            item = ContentSettingItem()
            item?.title = SkinResourcesUtils.getString("jbl_Amazon_Alexa")
            item?.icon_name = "component_svg_icon_alexa"
            item?.sub_desc = SkinResourcesUtils.getString("jbl_Available_from_Amazon_music_App")
            item?.bvisibleMore = true
            item?.icon_more_name = "component_svg_icon_arrow_forward_square"
            // Alexa is the only row given OPTION_4.
            item?.item_type = SETTING_ITEM_TYPE.OPTION_4
            item?.strBGName = "2"
            currList.add(item)
        }

        if (!TextUtils.equals(dataInfo?.deviceItem?.devStatus?.region?.uppercase(), "CN")) {
            item = ContentSettingItem()
            item?.title = SkinResourcesUtils.getString("jbl_Spotify_Connect")
            item?.icon_name = "component_svg_icon_spotify_connect"
            item?.sub_desc = SkinResourcesUtils.getString("jbl_Availale_from_Spotify_native_App")
            item?.bvisibleMore = true
            item?.icon_more_name = "component_svg_icon_arrow_forward_square"
            item?.item_type = SETTING_ITEM_TYPE.OPTION_3
            item?.strBGName = "2"
            currList.add(item)
        }

        // This check is the inverse of the three above, so the QQ row never appears together with
        // the Spotify row, even though both use OPTION_3.
        if (TextUtils.equals(dataInfo?.deviceItem?.devStatus?.region?.uppercase(), "CN")) {
            item = ContentSettingItem()
            item?.title = SkinResourcesUtils.getString("QQ 音乐")
            item?.icon_name = "jbl_icon_qqmusic"
            item?.sub_desc = SkinResourcesUtils.getString("从QQ音乐App向音箱投放音乐")
            item?.bvisibleMore = false
            item?.icon_more_name = "component_svg_icon_arrow_forward_square"
            item?.item_type = SETTING_ITEM_TYPE.OPTION_3
            item?.strBGName = "2"
            currList.add(item)
        }

    }

    private fun getAmazonMRMStatus() {
        val ip: String = dataInfo?.deviceItem?.IP?:return
         ApiRequest.getCBLStatus(ip).lifeOnMain(this)
            .subscribe({
                val state = it.state
                if (state != null && state == 2) {
                    updateAmazonMRMStatus(true)
                } else {
                    if (state != null && state == 3) {
                        updateAmazonMRMStatus(true)
                    } else {
                        updateAmazonMRMStatus(false)
                    }
                }
            }, {
                updateAmazonMRMStatus(false)
            })
    }

    private fun updateAmazonMRMStatus(login: Boolean) {
        currList.size.let { size ->
            for (i in 0 until size) {
                currList.get(i)?.let { item ->
                    if (item.item_type == SETTING_ITEM_TYPE.OPTION_4) {
                        if (login) {
                            item.sub_desc = SkinResourcesUtils.getString("jbl_Enabled")
                        } else {
                            item.sub_desc = SkinResourcesUtils.getString("jbl_Select_to_enable")
                        }
                        mAdapter?.notifyItemChanged(i)
                        return
                    }
                }
            }
        }
    }

    override fun bindSlots() {
        super.bindSlots()
        // Matches the tapped row by its localized title, not by position or type, so this string
        // key must match the one used for the Alexa row in initDatas.
        mAdapter?.setOnItemClickListener { position, item ->
            if (item?.title == SkinResourcesUtils.getString("jbl_Amazon_Alexa")) {
                // Cached Alexa login state is cleared before the status page opens.
                AmazonAlexaLoginStatusUtil.clearAll()
                val frag = FragAmazonAlexaStatus()
                frag.dataInfo = dataInfo
                frag.enterFrom = EnterFromType.TYPE_NONE
                // Without dataInfo there is no frame to place the page in, so nothing opens,
                // although clearAll has already run.
                dataInfo?.let {
                    FragTabUtils.replaceFrag(activity, it.frameId, frag, true)
                }
            }
        }
    }

    override fun initUtils() {
        super.initUtils()

    }

    override fun onBackKeyDown() {
        super.onBackKeyDown()
        activity?.let {
            // Inside a ContainerActivity, back closes the whole activity; anywhere else it only
            // pops this fragment.
            if (it is ContainerActivity) {
                // Removes every queued callback and message on the handler, so none of them runs
                // after finish.
                uihd?.removeCallbacksAndMessages(null)
                FragTabUtils.clearFragmentStack(it)
                it.finish()
            } else {
                FragTabUtils.popBack(it)
            }
        }
    }

    override fun update(observable: Observable?, data: Any?) {
        super.update(observable, data)
        if (data is MessageAlbumObject) {
            when (val msg: MessageAlbumObject = data) {
                else -> {
                    when (msg.type) {
                        MessageAlbumType.TYPE_ALARM_CONTEXT_CHANGED -> {
                            uihd.post {

                            }
                        }
                        else -> {
                        }
                    }
                }
            }
        }
    }
}
