/*
 * Shows a grid of remote-control icon buttons for a soundbar and sends the matching key command to
 * the device when one is tapped. onCreateView inflates the layout, then initView fills currList
 * with icon entries, picks a grid layout and creates the adapter. bindSlots then wires the
 * adapter's callbacks, and every tap goes through setKeyPressed, which waits 400 ms before sending
 * the command to the device's IP. bOperateControl records that a key was sent, so that
 * onBackKeyDown can post a MessageDataItem on EventBus after popping the page.
 */
package com.galsaza.view.pagesdevcenter.devicesetting

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.quavorio.bar.app.R
import com.quavorio.hkone.DeviceImageUtil
import com.galsaza.action.DeviceCustomerSettingAction
import com.galsaza.action.DeviceSettingActionCallback
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.app.WAApplication
import com.galsaza.model.DataFragInfo
import com.galsaza.model.rightfrag_obervable.MessageDataItem
import com.galsaza.utils.DeviceProjectParseUtil
import com.galsaza.view.pagesmsccontent.FragTabUtils
import config.GlobalUIConfig
import org.greenrobot.eventbus.EventBus

class FragFeatureSupportUI : FragDevSettingBaseUI() {

    companion object {
        val TAG = FragFeatureSupportUI::class.java.simpleName
    }

    var vback: ImageView? = null
    var recyclerView: RecyclerView? = null
    var mAdapter: DevFeatureSupportUIAdapter? = null
    var vTitle: TextView? = null
    /**
     * Source of the device project, IP and uuid; every read goes through safe calls, so while this
     * is null each of those comes out null.
     */
    var dataInfo: DataFragInfo? = null
    /**
     * Rebuilt by the two initRemoteControlList methods and handed to the adapter; entry order
     * matters because the HK span lookup sizes cells by position.
     */
    var currList: ArrayList<DevOptionItem> = arrayListOf()
    var vibrator: Vibrator? = null
    /**
     * Set on every key send and cleared in initView and after the EventBus post, so the post
     * happens only if a key was sent since the page was built or last left.
     */
    var bOperateControl = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        cview = inflater.inflate(R.layout.frag_device_feature_support, null)
        LogsUtil.i("UI", "page=${javaClass.simpleName}:onCreate")
        // initView must run before bindSlots, because bindSlots sets the click listener on
        // mAdapter through a safe call and would quietly skip it while mAdapter is still null.
        initView()
        bindSlots()
        initUtils()
        return cview
    }

    override fun initView() {
        super.initView()
        recyclerView = cview.findViewById(R.id.recycle_view)
        vback = cview.findViewById(R.id.vback)
        vback?.setBackgroundResource(R.drawable.select_icon_menu_back)
        // The safe cast leaves vibrator null when the fragment has no activity, and
        // onVibratorEvent then does nothing.
        vibrator = activity?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
        bOperateControl = false
        // Market check: HK One layout unless the market is JBL One
        if ("hkone".equals("jblone", true)) {
            initRemoteControlListForJBLOne()
            recyclerView?.layoutManager = getJBLBarLayoutManager()
            // getDimension returns the dimension already converted to pixels, as a float that
            // SpacesItemDecoration truncates.
            recyclerView?.addItemDecoration(SpacesItemDecoration(WAApplication.mResources.getDimension(R.dimen.width_12)))
        } else {
            initRemoteControlListForHKOne()
            recyclerView?.layoutManager = getHKBarLayoutManager()
            recyclerView?.addItemDecoration(SpacesItemDecoration(WAApplication.mResources.getDimension(R.dimen.width_16)))
        }
        // Null when the fragment is not attached, in which case the list, the listener and the
        // RecyclerView adapter are all left unset.
        mAdapter = activity?.let { DevFeatureSupportUIAdapter(it) }
        mAdapter?.setCurrList(currList)
        recyclerView?.apply {
            adapter = mAdapter
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
        }
    }

    private fun getHKBarLayoutManager(): GridLayoutManager {
        // Six spans per row: for the 12 HK entries this gives onoff full width, tv, bt and hdmi at
        // 2 spans each, volume_bg and mute each full width, then bass|moment, atmos|surround and
        // calibr|pause at 3 spans each.
        val manager = GridLayoutManager(activity, 6)
        val spanSizeLook = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when(position) {
                    0 -> manager.spanCount
                    1,2,3 -> 2
                    4,5 -> manager.spanCount
                    else -> 3
                }
            }
        }
        manager.spanSizeLookup = spanSizeLook
        return manager
    }

    private fun getJBLBarLayoutManager(): StaggeredGridLayoutManager {
        // Two vertical columns in which each item keeps its own height, so no span lookup is
        // needed here.
        val manager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        manager.reverseLayout = false
        return manager
    }

    private fun initRemoteControlListForJBLOne() {
        // Eleven names; the atmos entry uses its 700 variant when the project matches isJBL700,
        // and the click handler maps both variants.
        val controlList: Array<String> = arrayOf<String>().plus("jbl_icon_remote_control_onoff")
            .plus("jbl_icon_remote_control_mute").plus("jbl_icon_remote_control_tv")
            .plus("jbl_icon_remote_control_volume_bg").plus("jbl_icon_remote_control_bt")
            .plus("jbl_icon_remote_control_hdmi").plus("jbl_icon_remote_control_pause")
            .plus(if(DeviceImageUtil.isJBL700(dataInfo?.deviceItem?.devStatus?.project)) "jbl_icon_remote_control_atmos_700" else "jbl_icon_remote_control_atmos")
            .plus("jbl_icon_remote_control_favorite")
            .plus("jbl_icon_remote_control_bass")
            .plus("jbl_icon_remote_control_calibr")
        // Clearing first keeps a rebuild from appending a second copy of every button.
        currList.clear()
        controlList.forEach {
            val itemInfor = DevOptionItem()
            itemInfor.title = ""
            // Every entry shares ID_NONE and an empty title, so the click handler can tell buttons
            // apart only by icon_Name.
            itemInfor.id = IDS.ID_NONE
            itemInfor.hasIcon = true
            itemInfor.icon_Name = it
            itemInfor.bClickItem = true
            currList.add(itemInfor)
        }
        val project = dataInfo?.deviceItem?.devStatus?.project
        // Only these four project checks add the rear button, making 12 entries; its tap sends
        // keyRear.
        if (DeviceImageUtil.isJBL700(project) || DeviceProjectParseUtil.JBLOneProject.isJBL800(project)
            || DeviceProjectParseUtil.JBLOneProject.isJBL1000(project) || DeviceProjectParseUtil.JBLOneProject.isJBL1300(project)) {
            val rearInfo = DevOptionItem()
            rearInfo.title = ""
            rearInfo.id = IDS.ID_NONE
            rearInfo.hasIcon = true
            rearInfo.icon_Name = "jbl_icon_remote_control_rear"
            rearInfo.bClickItem = true
            currList.add(rearInfo)
        }
    }

    private fun initRemoteControlListForHKOne() {
        val controlList: Array<String> = arrayOf<String>().plus("hk_icon_remote_control_onoff")
            .plus("hk_icon_remote_control_tv").plus("hk_icon_remote_control_bt")
            .plus("hk_icon_remote_control_hdmi").plus("hk_icon_remote_control_volume_bg")
            .plus("hk_icon_remote_control_mute").plus("hk_icon_remote_control_bass")
            .plus("hk_icon_remote_control_moment").plus("hk_icon_remote_control_atmos")
            .plus("hk_icon_remote_control_surround").plus("hk_icon_remote_control_calibr")
            .plus("hk_icon_remote_control_pause")
        // Same clearing as the JBL list, so calling this again yields exactly these 12 entries.
        currList.clear()
        controlList.forEach {
            val itemInfor = DevOptionItem()
            itemInfor.title = ""
            itemInfor.id = IDS.ID_NONE
            itemInfor.hasIcon = true
            itemInfor.icon_Name = it
            itemInfor.bClickItem = true
            currList.add(itemInfor)
        }
    }

    override fun bindSlots() {
        super.bindSlots()
        vback?.setOnClickListener {
            onBackKeyDown()
        }
        mAdapter?.setOnItemClickListener(object : DevFeatureSupportUIAdapter.IOnItemClickListener{
            override fun onItemClicked(pos: Int, item: DevOptionItem?) {
                // Matches on icon_Name only; volume_bg has no branch, so tapping it sends nothing
                // and only vibrates.
                when(item?.icon_Name) {
                    "hk_icon_remote_control_onoff","jbl_icon_remote_control_onoff" -> setKeyPressed("power")
                    "hk_icon_remote_control_pause","jbl_icon_remote_control_pause" -> setKeyPressed("musicPlayPause")
                    "hk_icon_remote_control_bt","jbl_icon_remote_control_bt" -> setKeyPressed("bluetooth")
                    "hk_icon_remote_control_tv","jbl_icon_remote_control_tv" -> setKeyPressed("source-tv")
                    "hk_icon_remote_control_surround" -> setKeyPressed("surround")
                    "hk_icon_remote_control_calibr","jbl_icon_remote_control_calibr" -> setKeyPressed("calibration")
                    "hk_icon_remote_control_bass","jbl_icon_remote_control_bass" -> setKeyPressed("bassboost")
                    "hk_icon_remote_control_mute","jbl_icon_remote_control_mute" -> setKeyPressed("mute")
                    "hk_icon_remote_control_moment","jbl_icon_remote_control_favorite" -> setKeyPressed("smart_triger")
                    "jbl_icon_remote_control_rear" -> setKeyPressed("keyRear")
                    "hk_icon_remote_control_hdmi","jbl_icon_remote_control_hdmi" -> {
                        val project = dataInfo?.deviceItem?.devStatus?.project
                        // The same four projects that get the rear button are sent
                        // source-hdmi-switch; every other project, including a null one, is sent
                        // source-hdmi.
                        setKeyPressed(if (DeviceImageUtil.isJBL700(project) || DeviceProjectParseUtil.JBLOneProject.isJBL800(project)
                                    || DeviceProjectParseUtil.JBLOneProject.isJBL1000(project) || DeviceProjectParseUtil.JBLOneProject.isJBL1300(project)) {
                            "source-hdmi-switch"
                        } else "source-hdmi")
                    }
                    "hk_icon_remote_control_atmos","jbl_icon_remote_control_atmos","jbl_icon_remote_control_atmos_700" -> {
                        val project = dataInfo?.deviceItem?.devStatus?.project
                        // For example, a project that matches isHKC710 is sent keyAtmosLevel,
                        // while one matching only isJBL700 falls through to atmos.
                        setKeyPressed(if (DeviceProjectParseUtil.JBLOneProject.isJBL800(project) || DeviceProjectParseUtil.JBLOneProject.isJBL1000(project)
                                    || DeviceProjectParseUtil.JBLOneProject.isJBL1300(project) || DeviceImageUtil.isHKC710(project)
                                    || DeviceImageUtil.isHKC1110(project) || DeviceImageUtil.isHKEnchantBar(project)
                                    || DeviceImageUtil.isHKEnchantBarPro(project)) {
                            "keyAtmosLevel"
                        } else "atmos")
                    }
                }
                // Runs after the when, so every tap vibrates whether or not a command was queued.
                onVibratorEvent()
            }

            override fun onVolumeDown() {
                // The vibration comes before the command is queued; since the send itself is
                // delayed, the order only affects when feedback starts.
                onVibratorEvent()
                setKeyPressed("volumeDown")
            }

            override fun onVolumeUp() {
                onVibratorEvent()
                setKeyPressed("volumeUp")
            }
        })
    }

    /**
     * Debounced send: each call drops what is pending and queues its own send. For example, taps
     * at 0 ms and 300 ms send only the second key, at about 700 ms.
     */
    private fun setKeyPressed(value: String) {
        // Set at tap time, even if this send is later dropped by a newer tap or fails.
        bOperateControl = true
        // Passing null removes every callback and message pending on uihd, not only earlier key
        // sends.
        uihd.removeCallbacksAndMessages(null)
        uihd.postDelayed({
            LogsUtil.i("Device-Setting", "$TAG setKeyPressed:$value")
            DeviceCustomerSettingAction.makeDeviceSendAppController(dataInfo?.deviceItem?.IP
                , value, object  : DeviceSettingActionCallback {
                    override fun onSuccess(content: String?) {
                        LogsUtil.i("Device-Setting", "$TAG setKeyPressed:Success:$content")
                    }

                    override fun onFailure(throwable: Throwable?) {
                        LogsUtil.i("Device-Setting", "$TAG setKeyPressed:Failed:${throwable?.localizedMessage}")
                    }

                })

        }, 400)

    }

    /**
     * A 200 ms one-shot buzz at amplitude 10 on the 1–255 scale; VibrationEffect needs API 26 or
     * later.
     */
    private fun onVibratorEvent() {
        val duration: Long = 200
        val amplifier = 10
        val vibe = VibrationEffect.createOneShot(duration, amplifier)
        // Cancelling first restarts the buzz on rapid taps instead of stacking requests.
        vibrator?.cancel()
        vibrator?.vibrate(vibe)
    }

    override fun initUtils() {
        super.initUtils()
    }

    private fun updateTheme() {
        cview.background = ColorDrawable(WAApplication.mResources.getColor(R.color.color_3E4355))
        vTitle?.setTextColor(GlobalUIConfig.color_navigationbar_title)
    }

    override fun onBackKeyDown() {
        super.onBackKeyDown()
        // The page is popped before the event is posted, and the post is still made after the pop.
        FragTabUtils.popBack(activity)
        if (bOperateControl) {
            val messageDataItem = MessageDataItem()
            messageDataItem.strDevUUID = dataInfo?.deviceItem?.uuid
            // Carries the device uuid together with a JBLRemoteControlItem, so a subscriber can
            // tell which device had keys sent.
            messageDataItem.obj = JBLRemoteControlItem()
            EventBus.getDefault().post(messageDataItem)
            bOperateControl = false
        }

    }

    /**
     * Adds space above and below each item and none at the sides, so the gap between two
     * neighbouring rows is twice the space.
     */
    class SpacesItemDecoration(space: Float) : RecyclerView.ItemDecoration() {
        private var space = 0

        init {
            // toInt truncates, so 12.7 px becomes 12.
            this.space = space.toInt()
        }

        override fun getItemOffsets(
            outRect: Rect, view: View,
            parent: RecyclerView, state: RecyclerView.State
        ) {
            outRect.left = 0
            outRect.right = 0
            outRect.bottom = space
            outRect.top = space
        }
    }

}
