/*
 * Shows and edits the settings a speaker applies when its Moment button is pressed: an auto-off
 * timer, a volume level and an Atmos setting. Adapter callbacks and the sleep-timer sub-page write
 * pending edits into localSmartConfigItem. Each edit also raises a flag for its section. Save
 * copies only the flagged sections into smartConfigItem, marks that item as custom, notifies
 * AlbumMetadataUpdater observers and pops the page. The fragment itself observes
 * AlbumMetadataUpdater from onCreateView until onDestroy, which is how the timer sub-page's result
 * gets back.
 */
package com.galsaza.view.pagesdevcenter.devicesetting

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.quavorio.bar.app.R
import com.quavorio.hkone.DeviceImageUtil
import com.zalsabex.SkinResourcesUtils
import com.zalsabex.font.FontUtils
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.app.WAApplication
import com.galsaza.model.DataFragInfo
import com.galsaza.model.albuminfo.AlbumMetadataUpdater
import com.galsaza.model.albuminfo.MessageAlbumObject
import com.galsaza.model.albuminfo.MessageAlbumType
import com.galsaza.model.playviewmore.PlayMoreSleepTimerItem
import com.galsaza.utils.DeviceProjectParseUtil
import com.galsaza.utils.ScreenUtil
import com.galsaza.view.pagesmsccontent.FragTabUtils

import config.GlobalUIConfig

import java.util.Observable

class FragDevActionsUI : FragDevSettingBaseUI() {

    var vback: Button? = null
    var vTitle: TextView? = null
    var btn_ok: Button? = null
    var tv_label_1: TextView? = null
    var tv_label_2: TextView? = null
    var recyclerView: RecyclerView? = null
    var mAdapter: DevActionsUIAdapter? = null
    var currList: ArrayList<DevOptionItem> = ArrayList()
    /**
     * smartConfigItem is the committed config: list subtitles are built from it and Save writes
     * into it. Both items start as fresh default instances.
     */
    var smartConfigItem: DevSmartBtnConfigItem? = DevSmartBtnConfigItem()
    /**
     * Pending edits collect here and reach smartConfigItem only on Save. Backing out without
     * saving leaves smartConfigItem untouched.
     */
    var localSmartConfigItem: DevSmartBtnConfigItem? = DevSmartBtnConfigItem()

    /**
     * dataInfo
     * 处理自定义参数，包含设备音箱对象等
     * Custom parameters, including the device item and the frame id
     */
    var dataInfo: DataFragInfo? = null
    /**
     * Save copies a section only when its flag is true, so sections the user never touched keep
     * their committed values.
     */
    private var bOperateItemVolume = false
    private var bOperateItemAtmos = false
    private var bOperateItemTimer = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        cview = inflater.inflate(R.layout.frag_device_actions, null)
        LogsUtil.i("UI", "page=" + javaClass.simpleName + ":onCreate")
        // initView must run before bindSlots because it creates mAdapter. If bindSlots ran first,
        // mAdapter would still be null, and the ?. call would silently skip attaching the item
        // listener.
        initView()
        bindSlots()
        initUtils()
        // Registration lets update() receive the sleep-timer result. It is undone in onDestroy,
        // not when the view is destroyed.
        AlbumMetadataUpdater.me().addObserver(this)
        return cview
    }

    override fun onDestroy() {
        super.onDestroy()
        AlbumMetadataUpdater.me().deleteObserver(this)
    }


    override fun initView() {
        super.initView()
        recyclerView = cview!!.findViewById(R.id.recycle_view)
        tv_label_1 = cview!!.findViewById(R.id.tv_label_1)
        tv_label_2 = cview!!.findViewById(R.id.tv_label_2)

        vback = cview!!.findViewById(R.id.vback)
        vTitle = cview!!.findViewById(R.id.vtitle)
        btn_ok = cview!!.findViewById(R.id.btn_ok)

        // 当前主题色 Current theme color
        tv_label_1?.run {
            text = SkinResourcesUtils.getString("jbl_Speaker_actions")
            setTextColor(GlobalUIConfig.color_info_normal)
            typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_extrabold)
        }
        tv_label_2?.run {
            text = SkinResourcesUtils.getString("jbl_Below_settings_would_be_triggered_while_you_press_the_Moment_button_on_your_speaker_")
            setTextColor(GlobalUIConfig.color_info_normal)
            alpha = 0.45f
            typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular)
        }

        // The list is filled before the adapter is created, and the adapter is handed this same
        // ArrayList instance. In-place edits such as updateTimer's therefore show up once the
        // adapter is notified.
        initCurrListData()
        mAdapter = DevActionsUIAdapter().apply {
            currList = this@FragDevActionsUI.currList
        }
        smartConfigItem?.let {
            mAdapter?.setSmartConfigItem(it)
        }

        recyclerView?.adapter = mAdapter



    }

    override fun bindSlots() {
        super.bindSlots()

        /**
         *  返回按钮
         *  Back button
         */
        vback?.setOnClickListener {
            onBackKeyDown()
        }

        /**
         *  保存按钮
         *  Save button: copies the changed local settings and notifies observers
         */
        btn_ok?.setOnClickListener {
            // The !! throws if localSmartConfigItem or its smart_config is null. Whole section
            // objects are assigned, not single fields, so every field of the edited section is
            // taken from the local item.
            if(bOperateItemVolume){
                smartConfigItem?.bCustomSmartConfig = true
                smartConfigItem?.smart_config?.volume = localSmartConfigItem?.smart_config?.volume!!
            }
            if(bOperateItemAtmos){
                smartConfigItem?.bCustomSmartConfig = true
                smartConfigItem?.smart_config?.atmos = localSmartConfigItem?.smart_config?.atmos!!
            }
            if(bOperateItemTimer){
                smartConfigItem?.bCustomSmartConfig = true
                smartConfigItem?.smart_config?.timer = localSmartConfigItem?.smart_config?.timer!!
            }
            // Observers are notified even when no flag is set; in that case smartConfigItem is
            // passed unchanged.
            AlbumMetadataUpdater.me().notifyAlarmContextChanged(smartConfigItem)
            FragTabUtils.popBack(activity)
        }

        mAdapter?.setOnItemClickListener(object : DevActionsUIAdapter.IOnItemClickListener {
            override fun onItemClick(position: Int, item: DevOptionItem) {
                when (item.id) {
                    // Only the auto-off row opens another page. Volume and Atmos edits arrive
                    // through the adapter callbacks below.
                    IDS.ID_1 -> {
                        val ui = FragDevSleepTimerUI().also {
                            // The sub-page gets a screenshot of the current screen and has
                            // sleep-time sending turned off. Its chosen value comes back through
                            // update() instead.
                            it.blurBitmap = ScreenUtil.captureScreen(activity)
                            it.bSendSleepTime = false
                            it.dataInfo = dataInfo
                        }
                        // The page is only added when dataInfo exists, because its frameId picks
                        // the container.
                        if (null != dataInfo) {
                            FragTabUtils.addFrag(activity, dataInfo!!.frameId, ui, true)
                        }
                    }
                    else -> {
                    }
                }
            }

            override fun onSetVolumeLevel(volume :Int){
                bOperateItemVolume = true
                localSmartConfigItem?.smart_config?.volume?.volume_level = volume
            }

            override fun onSetAtmosLevel(level :String){
                bOperateItemAtmos = true
                localSmartConfigItem?.smart_config?.atmos?.atmos_level = level
            }

            override fun onSetAtmosStatus(status :Boolean){
                bOperateItemAtmos = true
                // The boolean switch state is stored as the string "on" or "off".
                localSmartConfigItem?.smart_config?.atmos?.status = if(status) "on" else "off"
            }
        })

    }

    override
    fun initUtils() {
        super.initUtils()

        // 字体设置 Font Settings
        btn_ok?.run {
            typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_bold)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, WAApplication.mResources.getDimension(R.dimen.font_14))
            val drawable: Drawable = SkinResourcesUtils.getTintDrawable("btn_background_bg_s1", GlobalUIConfig.color_btn_normal, "btn_background_bg_s1", GlobalUIConfig.color_btn_press)
            text = SkinResourcesUtils.getString("jbl_SAVE")
            background = drawable
            setTextColor(GlobalUIConfig.color_solid_btn_font_color)
        }
    }

    /**
     * Builds three rows in a fixed order: ID_1 auto-off, ID_2 volume and ID_3 Atmos. Subtitles
     * come from the committed smartConfigItem. A null section turns into the text "null", because
     * Kotlin's toString on a null value returns "null".
     */
    private fun initCurrListData() {
        if (currList == null) {
            currList = ArrayList()
        }
        currList.clear()
        var item = DevOptionItem()
        item.hasIcon = false
        item.title = SkinResourcesUtils.getString("jbl_Auto_Off")
        item.id = IDS.ID_1
        item.hasMore = true
        // Only rows with hasMore set show this forward-arrow icon.
        item.more_Name ="component_svg_icon_arrow_forward_square"
        item.subTitle = smartConfigItem?.smart_config?.timer?.sleep_timer.toString()+""
        currList.add(item)

        item = DevOptionItem()
        item.hasIcon = false
        item.id = IDS.ID_2
        item.title = SkinResourcesUtils.getString("jbl_Volume_Level")
        item.subTitle = smartConfigItem?.smart_config?.volume?.volume_level.toString() + ""
        item.hasMore = false
        currList.add(item)

        item = DevOptionItem()
        item.hasIcon = false
        // Projects that match any of these checks get the "Level" title and a forward arrow. Every
        // other project gets the plain Atmos title without one.
        if(DeviceImageUtil.isJBL700(dataInfo?.deviceItem?.devStatus?.project) || DeviceProjectParseUtil.JBLOneProject.isJBL800(dataInfo?.deviceItem?.devStatus?.project)||DeviceProjectParseUtil.JBLOneProject.isJBL1000(dataInfo?.deviceItem?.devStatus?.project)){
            item.title = SkinResourcesUtils.getString("jbl_Dolby_Atmos_Level")
            item.hasMore = true
        }else if(DeviceProjectParseUtil.JBLOneProject.isJBL1300(dataInfo?.deviceItem?.devStatus?.project)){
            item.title = SkinResourcesUtils.getString("jbl_Dolby_Atmos_Level")
            item.hasMore = true
        }else{
            item.title = SkinResourcesUtils.getString("jbl_Dolby_Atmos")
            item.hasMore = false
        }

        item.id = IDS.ID_3
        currList.add(item)
    }

    override fun onBackKeyDown() {
        super.onBackKeyDown()
        FragTabUtils.popBack(activity)
    }

    /**
     * Finds the first ID_1 row and sets its subtitle from the pending local timer value, not the
     * committed one. It then redraws just that row; for example, a match at index 0 calls
     * notifyItemChanged(0). An empty list gives the range 0..-1, so nothing happens.
     */
    private fun updateTimer(){
        currList?:return
        var count = currList.size
        for(i in 0..(count -1)){
            val item = currList[i]
            if(item.id == IDS.ID_1){
                item.subTitle = localSmartConfigItem?.smart_config?.timer?.sleep_timer.toString()+""
                mAdapter?.notifyItemChanged(i)
                break
            }
        }
    }

    /**
     * Reacts only to TYPE_ALARM_CONTEXT_CHANGED messages whose payload is a
     * PlayMoreSleepTimerItem. Any other message is ignored.
     */
    override fun update(observable: Observable?, data: Any?) {
        super.update(observable, data)
        if (data is MessageAlbumObject) {
            val albumObject = data
            if(albumObject?.type == MessageAlbumType.TYPE_ALARM_CONTEXT_CHANGED){
                val `object` = albumObject.message
                if(`object` is PlayMoreSleepTimerItem) {
                    // Marks the timer as edited so that Save will copy it.
                    bOperateItemTimer = true
                    localSmartConfigItem?.smart_config?.timer?.sleep_timer = `object`.getSeconds()
                    // The row refresh is posted to uihd, so the adapter is touched on that
                    // handler's thread rather than the thread that called update.
                    uihd?.post(Runnable { updateTimer() })
                }
            }
        }
    }
}
