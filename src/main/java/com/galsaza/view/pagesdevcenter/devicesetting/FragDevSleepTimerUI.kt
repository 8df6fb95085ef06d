/*
 * Shows a list of sleep-timer durations for one device and either sends the picked duration to the
 * device or hands the picked item back to the app. When bSendSleepTime is true, initView asks the
 * device for its current timer through DeviceSettingAction and marks the matching row. A click
 * then sends that row's seconds through setTimer, records them on the device item and closes the
 * page after a short delay. When bSendSleepTime is false, defaultSelectTimer preselects a row, and
 * a click passes the item to AlbumMetadataUpdater and pops the page. currList and lastIndex are
 * shared by the click handler, refreshTimerListDefaultSelect and the adapter so that at most one
 * row is marked selected, and while resumed the page listens on EventBus to update its status
 * label.
 */
package com.galsaza.view.pagesdevcenter.devicesetting

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Html
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.quavorio.bar.app.R
import com.zalsabex.SkinResourcesUtils
import com.zalsabex.font.FontUtils
import com.galsaza.action.DeviceSettingAction
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.app.WAApplication
import com.galsaza.model.DataFragInfo
import com.galsaza.model.DevSleepTimerItem
import com.galsaza.model.DlnaPlayerStatus
import com.galsaza.model.albuminfo.AlbumMetadataUpdater
import com.galsaza.model.playviewmore.PlayMoreSleepTimerItem
import com.galsaza.model.rightfrag_obervable.MessageDataItem
import com.galsaza.utils.GsonParseUtil
import com.galsaza.utils.MixTextImg
import com.galsaza.utils.devmanager.LPDeviceManagerUtil
import com.galsaza.view.pagesmsccontent.FragTabUtils

import config.GlobalUIConfig

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FragDevSleepTimerUI : FragDevSettingBaseUI() {

    /**
     * Supplies the deviceItem used by both device requests and by the event filter; getSleepTimer
     * reads it from initView, so it should be assigned before the view is created.
     */
    var dataInfo: DataFragInfo? = null

    private var tv_label: TextView? = null
    private var tv_title: TextView? = null
    private var recyclerView: RecyclerView? = null
    private var btnClose: ImageView? = null
    private var btnContinue: Button? = null

    /**
     * The adapter is given this same list reference, so isSelected changes made here are what the
     * adapter draws after notifyItemChanged.
     */
    private var currList: ArrayList<PlayMoreSleepTimerItem> = ArrayList()
    /**
     * Index of the currently selected row; it starts at 0 to match the first item, which
     * initTimerItems creates already selected.
     */
    var lastIndex = 0
    private var mAdapter: DevSleepTimerAdapter? = null

    /**
     * Chooses the mode: true sends the choice to the device, false returns it to the caller. It is
     * read in initView, so it must be set before the view is built.
     */
    var bSendSleepTime = true
    /**
     * Seconds as text, parsed with toInt only when bSendSleepTime is false, so in that mode it
     * must hold a whole number or initView throws.
     */
    var defaultSelectTimer: String = ""

    var blurBitmap: Bitmap? = null

    /**
     * The order matters: bindSlots attaches listeners to mAdapter and btnClose created in
     * initView, and initUtils styles btnContinue and the container found there.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        cview = inflater.inflate(R.layout.frag_device_sleep_timer, null)
        LogsUtil.i("UI", "page=" + javaClass.simpleName + ":onCreate")
        initView()
        bindSlots()
        initUtils()
        return cview
    }

    override fun onResume() {
        super.onResume();
        // Registering in onResume and unregistering in onPause keeps the pair balanced, so timer
        // events reach this page only while it is in the foreground.
        EventBus.getDefault().register(this);
    }

    override fun onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    override fun initView() {
        super.initView()
        tv_label = cview?.findViewById(R.id.tv_label)
        recyclerView = cview?.findViewById(R.id.recycle_view)

        tv_title = cview.findViewById(R.id.ble_title)
        btnClose = cview.findViewById(R.id.iv_close)
        btnContinue = cview.findViewById(R.id.btn_connect)

        // ui
        tv_title?.apply {
            text = SkinResourcesUtils.getString("jbl_Auto_Off")
            typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_semibold);
        }
        tv_label?.apply {
            text = SkinResourcesUtils.getString("jbl_Inactive")
            // The status label only makes sense in device mode, so it is hidden when the result
            // goes back to the caller.
            visibility = if (bSendSleepTime) View.VISIBLE else View.GONE
            typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular);
        }

        initTimerItems()
        // The adapter is only created while attached to an activity; if it is null, bindSlots
        // attaches no click listener and the list stays empty.
        mAdapter = activity?.let { DevSleepTimerAdapter(it) }
        mAdapter?.apply {
            currList = this@FragDevSleepTimerUI.currList
        }
        recyclerView?.adapter = mAdapter

        // Device mode asks the device for its live value; the other mode preselects from
        // defaultSelectTimer, e.g. "900" marks the 15-minute row.
        if (bSendSleepTime) {
            getSleepTimer() // refresh current sleep timer
        } else {
            refreshTimerListDefaultSelect(defaultSelectTimer.toInt())
        }
    }

    override fun bindSlots() {
        super.bindSlots()

        btnClose?.setOnClickListener { onBackKeyDown() }

        mAdapter?.setOnItemClickListener(object : DevSleepTimerAdapter.IOnItemClickListener {
            override fun onItemClicked(position: Int, item: PlayMoreSleepTimerItem) {
                // 前一个取消选中
                if (mAdapter!!.itemCount > lastIndex && lastIndex in 0 until mAdapter!!.itemCount) {
                    val lastItem = mAdapter!!.currList[lastIndex]
                    lastItem.isSelected = false
                    mAdapter?.notifyItemChanged(lastIndex, R.id.ic_more)
                }
                // 本次选中
                lastIndex = position
                val currItem = mAdapter!!.currList[lastIndex]
                currItem.isSelected = true
                mAdapter?.notifyItemChanged(lastIndex, R.id.ic_more)

                // The mode decides where the choice goes: back to the caller through
                // AlbumMetadataUpdater, or to the device as seconds.
                if (!bSendSleepTime) {
                    AlbumMetadataUpdater.me().notifyAlarmContextChanged(currItem)
                    FragTabUtils.popBack(activity)
                } else {
                    // The row's seconds are sent as-is; picking the 30-minute row sends 1800, and
                    // the first row sends 0.
                    var timer = currItem.seconds
                    setTimer(timer)
                }
            }

        })
    }

    private fun setTimer(timer: Int) {
        DeviceSettingAction.makeDeviceShutdownAt(dataInfo?.deviceItem, timer, object : DeviceSettingAction.IDeviceShutdownCallback {
            override fun onSuccess(content: String?) {
                var item = dataInfo?.deviceItem?.sleepTimerItem
                // A sleep timer record is created on first use, keyed by the device uuid; if the
                // uuid is null none is made and the remain_time update below is skipped.
                if (item == null) {
                    dataInfo?.deviceItem?.sleepTimerItem = dataInfo?.deviceItem?.uuid?.let { DevSleepTimerItem(it) }
                }
                dataInfo?.deviceItem?.sleepTimerItem?.apply {
                    remain_time = timer
                }

                LogsUtil.i("Device-Setting", "Set Sleep Timer Success: $content")
                // Success and failure both close the page after the delay in back(), so the user
                // is never left on this page waiting for a result.
                back()
            }

            override fun onFailure(e: Throwable?) {
                LogsUtil.i("Device-Setting", "Set Sleep Timer Failed: ${e?.localizedMessage}")
                back()
            }
        })
    }

    override fun initUtils() {
        super.initUtils()
        updateTheme()
        updateBlurBG()
        updateContainerBG(cview)
    }

    override fun updateContainerBG(cview: View?) {
        val l_container = cview?.findViewById<RelativeLayout>(R.id.container)

        // The casts here and below require the layout's container to have a GradientDrawable
        // background and margin layout params; any other type throws.
        val mShapeDrawable = (l_container?.background as GradientDrawable)
        // Three identical colors give a flat fill in the card color.
        mShapeDrawable.setColors(intArrayOf(
            WAApplication.mResources.getColor(R.color.bg_card),
            WAApplication.mResources.getColor(R.color.bg_card),
            WAApplication.mResources.getColor(R.color.bg_card)
        ))

        val dimen = WAApplication.mResources.getDimension(R.dimen.width_15)
        // Eight values are the x and y radius of each of the four corners, so every corner is
        // rounded equally.
        mShapeDrawable.cornerRadii = floatArrayOf(dimen, dimen, dimen, dimen, dimen, dimen, dimen, dimen)


        val mLayoutParams = l_container?.layoutParams as ViewGroup.MarginLayoutParams

        var margin = WAApplication.mResources.getDimension(R.dimen.width_10).toInt()
        mLayoutParams.rightMargin = margin
        mLayoutParams.leftMargin = margin

        l_container?.layoutParams = mLayoutParams
        l_container?.background = mShapeDrawable
    }

    private fun updateBlurBG() {
        // semi-transparent black backdrop
        cview.background = ColorDrawable(Color.parseColor("#7f000000"))
    }


    /**
     * Clears the old selection, then selects the first row whose seconds equal defaultTimer. With
     * rows 0, 900, 1800, 2700 and 3600 seconds, 1800 selects index 2; a value matching no row
     * leaves nothing selected while lastIndex keeps its old index.
     */
    private fun refreshTimerListDefaultSelect(defaultTimer: Int) {
        if (currList.size > 0) {
            if (currList.size > 0 && lastIndex in 0 until currList.size) {
                val lastItem = currList[lastIndex]
                lastItem.isSelected = false
                mAdapter?.notifyItemChanged(lastIndex, R.id.ic_more)
            }
            for (i in 0 until currList.size) {
                val item = currList[i]
                if (defaultTimer == item.seconds) {
                    item.isSelected = true
                    lastIndex = i
                    mAdapter?.notifyItemChanged(lastIndex, R.id.ic_more)
                    break
                }
            }
        }
    }

    private fun initTimerItems() {
        // Only blocks that call currList.add reach the list, which therefore holds 0, 15, 30, 45
        // and 60 minutes in that order; the 0-second row starts selected.
        PlayMoreSleepTimerItem().apply {
            title = SkinResourcesUtils.getString("jbl_Never")
            seconds = 0
            type = 1
            isSelected = true
            currList.add(this)
        }
        lastIndex = 0
        PlayMoreSleepTimerItem().apply {
            title = "5 " + SkinResourcesUtils.getString("jbl_Minutes")
            seconds = 5 * 60
            type = 1
        }
        PlayMoreSleepTimerItem().apply {
            title = "15 " + SkinResourcesUtils.getString("jbl_Minutes")
            seconds = 15 * 60
            type = 1
            currList.add(this)
        }
        PlayMoreSleepTimerItem().apply {
            title = "30 " + SkinResourcesUtils.getString("jbl_Minutes")
            seconds = 30 * 60
            type = 1
            currList.add(this)
        }
        PlayMoreSleepTimerItem().apply {
            title = "45 " + SkinResourcesUtils.getString("jbl_Minutes")
            seconds = 45 * 60
            type = 1
            currList.add(this)
        }
        PlayMoreSleepTimerItem().apply {
            title = "60 " + SkinResourcesUtils.getString("jbl_Minutes")
            seconds = 60 * 60
            type = 1
            currList.add(this)
        }
        PlayMoreSleepTimerItem().apply {
            title = "75 " + SkinResourcesUtils.getString("jbl_Minutes")
            seconds = 75 * 60
            type = 1
        }
        PlayMoreSleepTimerItem().apply {
            title = "90 " + SkinResourcesUtils.getString("jbl_Minutes")
            seconds = 90 * 60
            type = 1
        }
        PlayMoreSleepTimerItem().apply {
            title = "105 " + SkinResourcesUtils.getString("jbl_Minutes")
            seconds = 105 * 60
            type = 1
        }
        PlayMoreSleepTimerItem().apply {
            title = "120 " + SkinResourcesUtils.getString("jbl_Minutes")
            seconds = 120 * 60
            type = 1
        }
    }

    private fun updateTheme() {
        btnContinue?.apply {
            typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_bold);
            setTextSize(TypedValue.COMPLEX_UNIT_PX, WAApplication.mResources.getDimension(R.dimen.font_14))
            // The button caption follows the mode: a start caption in device mode, a save caption
            // when returning the choice.
            text = if (bSendSleepTime) SkinResourcesUtils.getString("jbl_START") else SkinResourcesUtils.getString("jbl_SAVE")
            background = SkinResourcesUtils.getTintListDrawable("btn_background_bg_s1",
                GlobalUIConfig.color_btn_normal, GlobalUIConfig.color_btn_press
            )
        }
    }

    private fun back() {
        // The 200 ms delay lets the selection change show before the page is closed.
        uihd.postDelayed({
            onBackKeyDown()
        }, 200)
    }

    /**
     * In device mode the current timer is queried again before the page is popped.
     */
    override fun onBackKeyDown() {
        super.onBackKeyDown()
        if (bSendSleepTime) {
            getSleepTimer() // refresh current timer
        }
        FragTabUtils.popBack(activity)
    }

    private fun getSleepTimer() {
        DeviceSettingAction.makeDeviceShutdownTimeSearch(dataInfo?.deviceItem, object : DeviceSettingAction.IDeviceShutdownCallback {
            override fun onSuccess(content: String?) {
                LogsUtil.i("Device-Setting", "Get Sleep Timer Success: $content")
                // The reply is parsed as JSON into DevSleepTimerItem; null content or a null parse
                // result skips the refresh, otherwise its sleep_timer seconds choose the marked
                // row.
                val item = if (content != null) GsonParseUtil.getInstance().fromJson(content, DevSleepTimerItem::class.java) else null
                item?.apply {
                    refreshTimerListDefaultSelect(sleep_timer)
                }
            }

            override fun onFailure(e: Throwable?) {
                LogsUtil.i("Device-Setting", "Get Sleep Timer Failed: ${e?.localizedMessage}")
            }
        })
    }

    /**
     * Zero or negative means no timer: the inactive text is shown at 0.85 alpha. A positive value
     * is formatted into the localized template and wrapped in a font tag with the theme color,
     * then rendered through Html.fromHtml.
     */
    private fun updateSleepTimer(timer: Int) {
        tv_label?.apply {
            var strClr = MixTextImg.RGBA2TxtRGB(GlobalUIConfig.color_app_theme)
            if (timer <= 0) {
                text = SkinResourcesUtils.getString("jbl_Inactive")
                setTextColor(WAApplication.mResources.getColor(R.color.fg_primary))
                setAlpha(0.85f)
            } else {
                setTextColor(WAApplication.mResources.getColor(R.color.fg_primary))
                setAlpha(1.0f)
                var strResult = String.format(
                    SkinResourcesUtils.getString("jbl_Sleep_in___"),
                    "<font color=$strClr> " + DlnaPlayerStatus.toTimeString(timer.toLong()) + "</font>"
                )
                text = Html.fromHtml(strResult)
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDevSleepTimerItemEvent(item: MessageDataItem) {
        // Messages for other devices are ignored; the cast on the next line throws if a matching
        // message carries any other payload type.
        if (LPDeviceManagerUtil.getInstance().isSameDevice(item.strDevUUID, dataInfo?.deviceItem?.uuid)) {
            val obj = item.obj
            obj as JBLTimer
            updateSleepTimer(obj.sleep_timer)
        }
    }
}
