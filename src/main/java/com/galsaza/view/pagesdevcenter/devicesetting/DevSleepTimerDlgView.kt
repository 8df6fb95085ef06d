/*
 * Shows a dialog for picking a device's auto-off (sleep) timer from a fixed list of durations. It
 * works in one of two modes, chosen by bSendSleepTime. In the first, it asks the device for its
 * current timer, preselects the matching row, and sends any clicked duration back through
 * DeviceSettingAction. In the second, it preselects defaultSelectTimer and hands the clicked row
 * to AlbumMetadataUpdater without contacting the device. The view and its adapter share one
 * currList, and lastIndex tracks the selected row. The dialog registers with EventBus on creation
 * and unregisters in close(), so device timer events can update the label while it is open.
 */
package com.galsaza.view.pagesdevcenter.devicesetting

import android.text.Html
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.quavorio.bar.app.R
import com.zentalia.app.LPMSConfig
import com.zalsabex.SkinResourcesUtils
import com.zalsabex.font.FontUtils
import com.galsaza.action.DeviceSettingAction
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.app.ZentaliaApplication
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
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DevSleepTimerDlgView(activity: FragmentActivity) : DevBaseDlgView(activity) {
    private var recyclerView: RecyclerView? = null
    private var mAdapter: DevSleepTimerAdapter? = null

    /**
     * 当前列表
     */
    private lateinit var currList: ArrayList<PlayMoreSleepTimerItem>
    /**
     * Index in currList of the row shown as selected. It starts at 0, the "Never" row. Every use
     * checks it against the list size before touching that row.
     */
    var lastIndex: Int = 0

    private var tv_label: TextView? = null
    private var tv_title: TextView? = null
    private var btnClose: ImageView? = null
    private var btnContinue: Button? = null

    /**
     * When true, the dialog reads and writes the device's timer. When false, the selection stays
     * local. It is read when updateLayoutUI and updateTheme run, so it must be set before then.
     */
    var bSendSleepTime: Boolean = true
    /**
     * Seconds value as text. It is parsed with toInt() in updateLayoutUI when bSendSleepTime is
     * false, so it must hold a whole number by then.
     */
    var defaultSelectTimer: String = ""

    init {
        // The list is created before initTimerItems fills it. The adapter later receives this same
        // instance, so isSelected changes made here or in the adapter are visible to both.
        currList = ArrayList()

        this.activity = activity
        init(R.layout.frag_device_sleep_timer)

        initTimerItems()

        LogsUtil.i("UI", "page=${javaClass.simpleName}:" + "onCreate")

        // The guard avoids registering the same subscriber twice. close() undoes this
        // registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun updateLayoutUI(cview: View?) {
        super.updateLayoutUI(cview)

        tv_label = cview?.findViewById(R.id.tv_label)
        recyclerView = cview?.findViewById(R.id.recycle_view)
        tv_title = cview?.findViewById(R.id.ble_title)
        btnClose = cview?.findViewById(R.id.iv_close)
        btnContinue = cview?.findViewById(R.id.btn_connect)

        btnClose?.run {
            this.setOnClickListener { close() }
        }

        tv_title?.run {
            this.text = SkinResourcesUtils.getString("jbl_Auto_Off")
            this.setTextColor(WAApplication.me.getColor(R.color.fg_primary))
            this.typeface = FontUtils.getInstance().getResFontTypeface("poppins_semibold")
        }

        tv_label?.run {
            this.text = SkinResourcesUtils.getString("jbl_Inactive")
            this.typeface = FontUtils.getInstance().getResFontTypeface("poppins_regular")
            this.setTextColor(WAApplication.me.getColor(R.color.fg_primary))
            this.alpha = 0.85f
            // In local mode no device status is shown, so the status label is hidden.
            this.visibility = if(bSendSleepTime) View.VISIBLE else View.GONE
        }

        mAdapter = activity?.let { DevSleepTimerAdapter(it) }
        // The adapter gets the list reference rather than a copy of its contents, so the
        // notifyItemChanged calls below refer to rows of this list.
        mAdapter?.currList = currList
        recyclerView?.adapter = mAdapter

        // In device mode the highlighted row changes only once the device replies. Until then
        // "Never" stays selected.
        if (bSendSleepTime) {
            getSleepTimer()
        } else {
            refreshTimerListDefaultSelect(defaultSelectTimer.toInt())
        }

        mAdapter?.run {
            this.setOnItemClickListener(object : DevSleepTimerAdapter.IOnItemClickListener {
                override fun onItemClicked(position: Int, item: PlayMoreSleepTimerItem) {
                    // A click clears the old row and marks the new one. Each change is sent with
                    // R.id.ic_more as the change payload.
                    val count = mAdapter!!.itemCount

                    // The bounds check stops an out-of-range lastIndex from throwing before the
                    // old row is cleared.
                    if (lastIndex >= 0 && lastIndex < count) {
                        val oldItem = mAdapter!!.currList[lastIndex]
                        oldItem.isSelected = false

                        mAdapter!!.notifyItemChanged(lastIndex, R.id.ic_more)
                    }

                    lastIndex = position

                    val newItem = mAdapter!!.currList[lastIndex]
                    newItem.isSelected = true

                    mAdapter!!.notifyItemChanged(position, R.id.ic_more)

                    // In this mode nothing goes to the device. The row is handed to
                    // AlbumMetadataUpdater, the dialog closes and the page is popped.
                    if (!bSendSleepTime) {
                        AlbumMetadataUpdater.me().notifyAlarmContextChanged(newItem)

                        close()

                        FragTabUtils.popBack(this@DevSleepTimerDlgView.activity)
                    } else {
                        // The row's seconds go to the device unchanged; for example, the 30-minute
                        // row sends 1800.
                        val duration = newItem.seconds
                        setTimer(duration)
                    }
                }
            })
        }
    }

    private fun logTimerEvent(timer: Int) {
        // Reports the chosen seconds together with dataInfo, before the shutdown command is sent.
        ZentaliaApplication.me.mSDKHelper.logTimerEvent(dataInfo, timer)
    }

    /**
     * Sends the shutdown time to the device. The dialog closes 200 ms later through back(),
     * whether the call succeeds or fails.
     */
    private fun setTimer(timer: Int) {
        logTimerEvent(timer)

        var mDataFragInfo: DataFragInfo? = dataInfo

        DeviceSettingAction.makeDeviceShutdownAt(
            mDataFragInfo?.deviceItem,
            timer,
            object : DeviceSettingAction.IDeviceShutdownCallback {
                override fun onSuccess(content: String?) {
                    // A sleepTimerItem is created only when none exists and the uuid is known, so
                    // the remain_time write below has an object to write to.
                    if (null == dataInfo?.deviceItem?.sleepTimerItem
                        && null != dataInfo?.deviceItem?.uuid
                    ) {
                        dataInfo?.deviceItem?.uuid?.let {
                            dataInfo?.deviceItem?.sleepTimerItem = DevSleepTimerItem(it)
                        }
                    }

                    dataInfo?.deviceItem?.sleepTimerItem?.remain_time = timer

                    LogsUtil.i("Device-Setting", "Set Sleep Timer Success: $content")

                    back()
                }

                override fun onFailure(e: Throwable?) {
                    LogsUtil.i("Device-Setting", "Set Sleep Timer Failed: ${e?.localizedMessage}")

                    back()
                }
            })
    }

    private fun close() {
        // Unregistering before dismissing stops further MessageDataItem events from reaching the
        // closed dialog.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        this.dismissDialog()
    }

    private fun back() {
        // The close is posted to uihd with a 200 ms delay, so it does not run inside the device
        // callback.
        uihd.postDelayed({
            close()
        }, 200);
    }

    override fun updateDlgContainerBG(cview: View?) {
        super.updateDlgContainerBG(cview)

        // Theme colours, fonts and the button background are reapplied every time the container
        // background updates.
        updateTheme()

        updateContainerBG(cview)
    }

    private fun updateTheme() {
        tv_label?.run {
            this.setTextColor(WAApplication.me.getColor(R.color.fg_primary))
        }
        btnContinue?.run {
            this.setTypeface(FontUtils.getInstance().getResFontTypeface("poppins_bold"))
            this.setTextSize(
                TypedValue.COMPLEX_UNIT_PX, ZentaliaApplication.mResources.getDimension(
                    R.dimen.font_14
                )
            )
            // The button reads START in device mode and SAVE in local mode.
            this.text =
                if (bSendSleepTime) SkinResourcesUtils.getString("jbl_START") else SkinResourcesUtils.getString(
                    "jbl_SAVE"
                )
            this.background = SkinResourcesUtils.getTintListDrawable(
                "btn_background_bg_s1",
                LPMSConfig.sResources.getColor(
                com.galsaza.R.color.browse_button_normal), LPMSConfig.sResources.getColor(
                com.galsaza.R.color.browse_button_pressed)
            )
            this.setTextColor(WAApplication.me.getColor(R.color.fg_primary));
        }
    }

    /**
     * Asks the device for its current timer and parses the JSON reply into DevSleepTimerItem. Its
     * sleep_timer value picks the highlighted row. A null reply, a null parse result or a failure
     * leaves the selection as it was; a failure is only logged.
     */
    private fun getSleepTimer() {
        var mDataFragInfo: DataFragInfo? = dataInfo

        DeviceSettingAction.makeDeviceShutdownTimeSearch(
            mDataFragInfo?.deviceItem,
            object : DeviceSettingAction.IDeviceShutdownCallback {
                override fun onSuccess(content: String?) {
                    LogsUtil.i("Device-Setting", "Get Sleep Timer Success: $content")

                    val timer = if (content == null) {
                        null
                    } else {
                        GsonParseUtil.getInstance().fromJson(content, DevSleepTimerItem::class.java)
                    }

                    if (timer != null) {
                        val currTimer = timer.sleep_timer

                        refreshTimerListDefaultSelect(currTimer)
                    }
                }

                override fun onFailure(e: Throwable?) {
                    LogsUtil.i("Device-Setting", "Get Sleep Timer Failed: ${e?.localizedMessage}")
                }
            })
    }

    /**
     * Clears the previous row, then scans currList for the first row whose seconds equal
     * defaultTimer, selects it and stops. For example, 1800 selects index 2 (Never, 15, 30). If no
     * row matches, such as with 600, no row ends up selected and lastIndex keeps its old value.
     */
    private fun refreshTimerListDefaultSelect(defaultTimer: Int) {
        if (currList == null || currList.size <= 0) {
            return
        }

        val count = currList.size

        // 上一条取消选择
        if (lastIndex >= 0 && lastIndex < count) {
            val lastItem = currList[lastIndex]
            lastItem.isSelected = false

            mAdapter?.notifyItemChanged(lastIndex, R.id.ic_more)
        }

        for (i in 0 until currList.size) {
            val item = currList[i]

            if (defaultTimer == item.seconds) {
                item.isSelected = true
                lastIndex = i;

                mAdapter?.notifyItemChanged(i, R.id.ic_more)

                return
            }
        }
    }

    private fun updateContainerBG(cview: View?) {
    }

    /**
     * Events are delivered on the main thread. Only those for this dialog's device are handled,
     * and their obj must be a JBLTimer or the cast throws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDevSleepTimerItemEvent(item: MessageDataItem) {
        if(LPDeviceManagerUtil.getInstance().isSameDevice(item.strDevUUID, dataInfo?.deviceItem?.uuid)) {
            val timer: JBLTimer = item.obj as JBLTimer
            val currTimer = timer.sleep_timer

            updateSleepTimer(currTimer)
        }
    }

    /**
     * Updates only the status label, not the list selection. A timer of zero or less shows the
     * dimmed "Inactive" text at 0.85 alpha.
     */
    private fun updateSleepTimer(timer: Int) {
        tv_label?.run {
            this.typeface = FontUtils.getInstance().getResFontTypeface("poppins_regular")

            val clrPrimary =
                LPMSConfig.sResources.getColor(com.galsaza.R.color.color_lpms_checked)
            // The checked colour is turned into a text colour value for the HTML font tag, so only
            // the remaining time is tinted.
            val strColor = MixTextImg.RGBA2TxtRGB(clrPrimary)

            if (timer <= 0) {
                this.text = SkinResourcesUtils.getString("jbl_Inactive")
                this.setTextColor(WAApplication.me.getColor(R.color.fg_primary))
                this.alpha = 0.85f

            } else {
                this.setTextColor(WAApplication.me.getColor(R.color.fg_primary));
                this.alpha = 1f

                // The localized "Sleep in" format receives the remaining time wrapped in a font
                // tag. Html.fromHtml then turns that markup into styled text.
                val strSleepIn = String.format(
                    SkinResourcesUtils.getString("jbl_Sleep_in___"),
                    "<font color=$strColor> " + DlnaPlayerStatus.toTimeString(timer.toLong()) + "</font>"
                )
                this.text = Html.fromHtml(strSleepIn)
            }
        }
    }

    // Only "Never", 15, 30, 45 and 60 minutes are added to the list
    private fun initTimerItems() {
        // Rows are stored in seconds, which is minutes times 60; for example, 45 minutes is 2700.
        // The "Never" row holds 0 and starts selected to match lastIndex = 0.
        var timerItem: PlayMoreSleepTimerItem? = null

        timerItem = PlayMoreSleepTimerItem()
        timerItem.title = SkinResourcesUtils.getString("jbl_Never")
        timerItem.seconds = 0
        timerItem.type = 0x01
        timerItem.isSelected = true
        currList.add(timerItem)
        lastIndex = 0

        timerItem = PlayMoreSleepTimerItem()
        timerItem.title = "5 " + SkinResourcesUtils.getString("jbl_Minutes")
        timerItem.seconds = 300
        timerItem.type = 0x01

        timerItem = PlayMoreSleepTimerItem()
        timerItem.title = "15 " + SkinResourcesUtils.getString("jbl_Minutes")
        timerItem.seconds = 900
        timerItem.type = 0x01
        currList.add(timerItem)

        timerItem = PlayMoreSleepTimerItem()
        timerItem.title = "30 " + SkinResourcesUtils.getString("jbl_Minutes")
        timerItem.seconds = 1800
        timerItem.type = 0x01
        currList.add(timerItem)

        timerItem = PlayMoreSleepTimerItem()
        timerItem.title = "45 " + SkinResourcesUtils.getString("jbl_Minutes")
        timerItem.seconds = 2700
        timerItem.type = 0x01
        currList.add(timerItem)

        timerItem = PlayMoreSleepTimerItem()
        timerItem.title = "60 " + SkinResourcesUtils.getString("jbl_Minutes")
        timerItem.seconds = 3600
        timerItem.type = 0x01
        currList.add(timerItem)


        timerItem = PlayMoreSleepTimerItem()
        timerItem.title = "75 " + SkinResourcesUtils.getString("jbl_Minutes")
        timerItem.seconds = 4500
        timerItem.type = 0x01

        timerItem = PlayMoreSleepTimerItem()
        timerItem.title = "90 " + SkinResourcesUtils.getString("jbl_Minutes")
        timerItem.seconds = 5400
        timerItem.type = 0x01

        timerItem = PlayMoreSleepTimerItem()
        timerItem.title = "105 " + SkinResourcesUtils.getString("jbl_Minutes")
        timerItem.seconds = 6300
        timerItem.type = 0x01

        timerItem = PlayMoreSleepTimerItem()
        timerItem.title = "120 " + SkinResourcesUtils.getString("jbl_Minutes")
        timerItem.seconds = 7200
        timerItem.type = 0x01
    }
}
