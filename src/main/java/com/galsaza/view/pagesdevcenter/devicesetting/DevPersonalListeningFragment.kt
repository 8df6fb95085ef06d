/*
 * Shows and changes a device's personal listening mode using a switch, an onboarding panel and a
 * pager of three step cards. On creation it draws the layout from the local flag, then reads the
 * mode from the device through WirelessConnector and redraws through uihd if the reported state
 * differs. A per-device MMKV boolean, keyed by the device's wlanMac and set when Continue is
 * tapped, chooses between the onboarding and edit layouts. The mode then chooses between the
 * description block and the pager. Switch taps animate the panels, send the new state to the
 * device and post the outcome over EventBus.
 */
package com.galsaza.view.pagesdevcenter.devicesetting

import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.Button
import android.widget.CompoundButton
import android.widget.Switch
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2

import com.quavorio.WirelessConnector
import com.quavorio.bar.app.R
import com.quavorio.bean.AuthDevice
import com.quavorio.bean.CommonEvent
import com.quavorio.hkone.ScreenUtil
import com.zalsabex.SkinResourcesUtils
import com.zalsabex.font.FontUtils
import com.tencent.mmkv.MMKV
import com.galsaza.action.DeviceSettingActionCallback
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.app.WAApplication
import com.galsaza.model.DataFragInfo
import com.galsaza.model.rightfrag_obervable.MessageDataItem
import com.galsaza.view.pagesmsccontent.FragTabUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class DevPersonalListeningFragment : FragDevSettingBaseUI(), View.OnClickListener,
    CompoundButton.OnCheckedChangeListener {
    /**
     * Every device read and write targets this device. When it is null, initData and
     * updatePersonalListeningModeUI do nothing and the inflated layout stays as it is. It must be
     * set before onCreateView, because initView already calls initData.
     */
    var authDevice: AuthDevice? = null
    var dataInfo: DataFragInfo? = null

    /**
     * Local copy of the device state. It starts false and changes only in initData's success
     * callback. Switch taps do not update it, and the Continue button reads it.
     */
    var isPersonalListeningMode = false

    var vback: Button? = null
    var vTitle: TextView? = null

    private var switchButton: Switch? = null
    private var layoutDesc: ConstraintLayout? = null
    private var layoutOOBE: ConstraintLayout? = null
    private var layoutEdit: ConstraintLayout? = null
    private var layoutViewPager: ConstraintLayout? = null
    private var viewPager2: ViewPager2? = null
    private var btnContinue: Button? = null
    private var tvSubTitle: TextView? = null
    private var personalListeningViewPager2Adapter: DevPersonalListeningViewPager2Adapter? = null
    /**
     * Holds the same list that initViewPager2DataList hands to the pager adapter.
     */
    private var currList: List<DevPersonalListeningModel> = ArrayList()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With a null parent, the root view's layout_* attributes are not resolved against the
        // container.
        val view: View = inflater.inflate(R.layout.fragment_personal_listening_mode, null)
        // Assigned before initView runs, because every view lookup goes through cview.
        cview = view
        // initView also starts the device read through initData, so the request is in flight
        // before bindSlots and register run.
        initView()
        bindSlots()
        initUtils()
        register()
        return cview
    }

    override fun initView() {
        super.initView()
        vback = cview.findViewById(R.id.vback)
        vTitle = cview.findViewById(R.id.vtitle)
        tvSubTitle = cview.findViewById<TextView>(R.id.tv_sub_title)
        switchButton = cview.findViewById<Switch>(R.id.switch_button)
        layoutOOBE = cview.findViewById<ConstraintLayout>(R.id.layout_OOBE)
        layoutEdit = cview.findViewById<ConstraintLayout>(R.id.layout_edit)
        layoutDesc = cview.findViewById<ConstraintLayout>(R.id.layout_desc)
        layoutViewPager = cview.findViewById<ConstraintLayout>(R.id.layout_view_pager)
        viewPager2 = cview.findViewById<ViewPager2>(R.id.viewPager2)
        btnContinue = cview.findViewById<Button>(R.id.btn_continue)

        switchButton?.setOnCheckedChangeListener(this)
        btnContinue?.setOnClickListener(this)


        vback?.setBackgroundResource(R.drawable.select_icon_menu_back)
        vTitle?.text = SkinResourcesUtils.getString("Personal_Listening_Mode")
        vTitle?.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            WAApplication.mResources.getDimension(R.dimen.font_16)
        )
        vTitle?.setTextColor(ContextCompat.getColor(requireContext(), R.color.fg_primary))
        vTitle?.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_bold)
        initViewPager2()
        // Called only after all views are looked up, because both the first draw and the async
        // callback write to them.
        initData()
    }

    private fun initViewPager2() {
        personalListeningViewPager2Adapter =
            DevPersonalListeningViewPager2Adapter(requireContext(), initViewPager2DataList())
        viewPager2?.let {
            // ViewPager2's first child is its internal RecyclerView. Padding it lets neighbouring
            // cards show at both sides of the current one.
            val recyclerView = it.getChildAt(0) as RecyclerView
            // This single value serves as the side padding and as the page gap given to
            // MarginPageTransformer below.
            val padding: Int = ScreenUtil.dip2px(requireContext(), 24f)
            //设置RecyclerView 内边距
            recyclerView.setPadding(padding, 0, padding, 0)
            //设置 RecyclerView 属性，不设置则没有效果
            recyclerView.clipToPadding = false
            recyclerView.overScrollMode = View.OVER_SCROLL_NEVER



            //设置缓存的页面数量
            it.offscreenPageLimit = 3

            // Turning off clipping on the pager itself is also required so the peeking pages drawn
            // inside the padding stay visible.
            it.clipChildren = false
            it.clipToPadding = false
            it.setPageTransformer(MarginPageTransformer(padding))

            it.adapter = personalListeningViewPager2Adapter
            it.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                }
            })
        }
    }

    /**
     * Builds three cards in display order. The third has no step title, so its title stays null.
     * No card sets label.
     */
    private fun initViewPager2DataList(): List<DevPersonalListeningModel> {
        val items: MutableList<DevPersonalListeningModel> = ArrayList()

        val item1 = DevPersonalListeningModel()
        item1.title = SkinResourcesUtils.getString("step_1")
        item1.subTitle = SkinResourcesUtils.getString("Detach_rear_speakers")
        item1.image = R.drawable.image_personal_listening_mode_desc1
        items.add(item1)

        val item2 = DevPersonalListeningModel()
        item2.title = SkinResourcesUtils.getString("step_2")
        item2.subTitle = SkinResourcesUtils.getString("Put_rear_speakers_in_front_of_you")
        item2.image = R.drawable.image_personal_listening_mode_desc2
        items.add(item2)

        val item3 = DevPersonalListeningModel()
        item3.subTitle = SkinResourcesUtils.getString("Enjoy_the_immersive_performance_around_you")
        item3.image = R.drawable.image_personal_listening_mode_desc3
        items.add(item3)
        currList = items
        return items
    }

    /**
     * Only a response with error_code "0" is used. A status of "on" means enabled, and any other
     * status means disabled. The redraw happens only when the value changed and goes through uihd.
     */
    private fun initData() {
        authDevice?.let {
            updatePersonalListeningModeUI(isPersonalListeningMode)
            WirelessConnector.getPersonalListeningMode(it, object : DeviceSettingActionCallback {
                override fun onSuccess(content: String?) {
                    LogsUtil.d(
                        "Device",
                        "$TAG getPersonalListeningMode onSuccess:$content"
                    )
                    // A null or malformed body throws inside JSONObject and lands in the catch,
                    // leaving the flag and UI unchanged.
                    try {
                        val jsonObject = JSONObject(content)
                        val error_code = jsonObject.optString("error_code")
                        if (TextUtils.equals("0", error_code)) {
                            val status = jsonObject.optString("status")
                            val isPersonalListeningModeTemp = TextUtils.equals("on", status)
                            if (isPersonalListeningModeTemp != isPersonalListeningMode) {
                                isPersonalListeningMode = isPersonalListeningModeTemp
                                uihd.post { updatePersonalListeningModeUI(isPersonalListeningMode) }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        LogsUtil.e("Device", "$TAG getPersonalListeningMode onFailure:$e")
                    }
                }

                override fun onFailure(error: Throwable?) {
                    LogsUtil.e("Device", "$TAG getPersonalListeningMode onFailure:$error")
                }
            })
        }
    }

    /**
     * Draws the layout from the given mode and the stored flag. If the flag is false, the
     * onboarding layout shows and both desc and pager stay hidden in either mode. If it is true,
     * the edit layout shows with the pager when on or the description when off. The parameter
     * shadows the field of the same name.
     */
    private fun updatePersonalListeningModeUI(isPersonalListeningMode: Boolean) {
        authDevice?.let {
            //DONE not first change Personal listening mode
            val isFirstMAC =
                MMKV.defaultMMKV().decodeBool(it.wlanMac, false)

            if (isFirstMAC) {
                layoutOOBE?.visibility = View.GONE
                layoutEdit?.visibility = View.VISIBLE
            } else {
                layoutOOBE?.visibility = View.VISIBLE
                layoutEdit?.visibility = View.GONE
            }

            // This programmatic change still fires onCheckedChanged, but that listener returns
            // early because the button is not pressed, so nothing is sent to the device.
            switchButton?.isChecked = isPersonalListeningMode
            if (isPersonalListeningMode) {
                if (isFirstMAC) {
                    layoutDesc?.visibility = View.GONE
                    layoutViewPager?.visibility = View.VISIBLE
                } else {
                    layoutDesc?.visibility = View.GONE
                    layoutViewPager?.visibility = View.GONE
                }
                tvSubTitle?.text =
                    SkinResourcesUtils.getString("Soundbar_and_subwoofer_have_been_muted")
                tvSubTitle?.setTextColor(
                    ContextCompat.getColor(
                        WAApplication.me,
                        R.color.fg_activate
                    )
                )
            } else {
                tvSubTitle?.text =
                    SkinResourcesUtils.getString("Open_this_mode_to_create_a_more")
                tvSubTitle?.setTextColor(
                    ContextCompat.getColor(
                        WAApplication.me,
                        R.color.fg_secondary
                    )
                )
                if (isFirstMAC) {
                    layoutDesc?.visibility = View.VISIBLE
                    layoutViewPager?.visibility = View.GONE
                } else {
                    layoutDesc?.visibility = View.GONE
                    layoutViewPager?.visibility = View.GONE
                }
            }
        }
    }

    override fun bindSlots() {
        super.bindSlots()
        // The back button leads to onBackKeyDown, which pops this fragment through FragTabUtils.
        vback?.setOnClickListener { onBackKeyDown() }
    }

    override fun initUtils() {
        super.initUtils()
    }

    fun register() {
        // The isRegistered check stops a repeat call from registering twice, which EventBus
        // rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    fun unregister() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onResume() {
        super.onResume()
        LogsUtil.d("Device", "$TAG onResume()")
    }

    override fun onPause() {
        super.onPause()
        LogsUtil.d("Device", "$TAG onPause()")
    }

    override fun onDestroy() {
        super.onDestroy()
        LogsUtil.d("Device", "$TAG onDestroy()")
        // Matches the register call made in onCreateView.
        unregister()
    }

    override fun onBackKeyDown() {
        super.onBackKeyDown()
        FragTabUtils.popBack(activity)
    }

    /**
     * Needed so this object has a subscriber method and can register with EventBus. It only logs
     * the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommonEvent(commonEvent: CommonEvent) {
        LogsUtil.d("Device", "$TAG onCommonEvent:$commonEvent")
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.switch_button -> {
            }
            // Continue stores true for this device, so later draws skip onboarding. It then swaps
            // the onboarding layout for the edit layout and fades in the pager or the description
            // depending on the isPersonalListeningMode field.
            R.id.btn_continue -> {
                //DONE save first change Personal listening mode
                authDevice?.let {
                    MMKV.defaultMMKV().encode(it.wlanMac, true)
                }
                layoutOOBE?.let {
                    fadeOut(it)
                }
                layoutEdit?.let {
                    fadeIn(it)
                }
                if (this.isPersonalListeningMode) {
                    layoutDesc?.let {
                        fadeOut(it)
                    }
                    layoutViewPager?.let {
                        fadeIn(it)
                    }
                } else {
                    layoutDesc?.let {
                        fadeIn(it)
                    }
                    layoutViewPager?.let {
                        fadeOut(it)
                    }
                }
            }
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Only user touches get past this check. Changes made through isChecked in
        // updatePersonalListeningModeUI are ignored here.
        if (buttonView.isPressed) {
            // The UI is switched right away, before the device answers. Example: turning it on
            // shows the muted text and fades the description out and the pager in.
            if (isChecked) {
                tvSubTitle?.text =
                    SkinResourcesUtils.getString("Soundbar_and_subwoofer_have_been_muted")
                tvSubTitle?.setTextColor(
                    ContextCompat.getColor(
                        WAApplication.me,
                        R.color.fg_activate
                    )
                )
                layoutDesc?.let {
                    fadeOut(it)
                }
                layoutViewPager?.let {
                    fadeIn(it)
                }
            } else {
                tvSubTitle?.text =
                    SkinResourcesUtils.getString("Open_this_mode_to_create_a_more")
                tvSubTitle?.setTextColor(
                    ContextCompat.getColor(
                        WAApplication.me,
                        R.color.fg_secondary
                    )
                )
                layoutDesc?.let {
                    fadeIn(it)
                }
                layoutViewPager?.let {
                    fadeOut(it)
                }
            }
            // Captured so both callbacks know the requested state. The isPersonalListeningMode
            // field is not changed here.
            val personalListeningModeStatus = isChecked
            // authDevice is passed even if it is null. How WirelessConnector handles that is up to
            // WirelessConnector.
            WirelessConnector.setPersonalListeningMode(
                authDevice,
                isChecked,
                object : DeviceSettingActionCallback {
                    override fun onSuccess(content: String?) {
                        val messageDataItem = MessageDataItem()
                        messageDataItem.obj = personalListeningModeStatus
                        // The requested state is posted on success; on failure the previous
                        // state is posted and the switch is set back.
                        EventBus.getDefault().post(messageDataItem)
                        LogsUtil.d(
                            "Device",
                            "$TAG setPersonalListeningMode onSuccess:$content"
                        )
                    }

                    override fun onFailure(error: Throwable?) {
                        // Redraws for the previous state, which restores the switch without a new
                        // write because the button is not pressed. The onboarding or edit choice
                        // still follows the stored per-device flag.
                        uihd.post { updatePersonalListeningModeUI(!personalListeningModeStatus) }
                        val messageDataItem = MessageDataItem()
                        messageDataItem.obj = !personalListeningModeStatus
                        EventBus.getDefault().post(messageDataItem)
                        LogsUtil.e(
                            "Device",
                            "$TAG setPersonalListeningMode onSuccess:$error"
                        )
                    }
                })
        }
    }

    /**
     * Also enables the view, so its children can take input again after a fade-out.
     */
    private fun fadeIn(view: View) {
        fadeIn(view, 0f, 1f, 300)
        view.isEnabled = true
    }

    private fun fadeOut(view: View) {
        fadeOut(view, 1f, 0f, 300)
        // Disabling the view keeps it from reacting while it is hidden.
        view.isEnabled = false
    }

    private fun fadeIn(view: View, start: Float, end: Float, duration: Long) {
        // The early return keeps a view that is already visible from replaying the 0→1 fade, for
        // example when Continue runs in the state already shown.
        if (view.visibility == View.VISIBLE) {
            return
        }
        val alphaAnimation = AlphaAnimation(start, end)
        alphaAnimation.duration = duration
        view.startAnimation(alphaAnimation)
        // Visibility is set right after the animation starts, so the view is shown and fades from
        // alpha 0 to 1 over 300 ms.
        view.visibility = View.VISIBLE
    }

    private fun fadeOut(view: View, start: Float, end: Float, duration: Long) {
        // A view that is already GONE is left alone, so hiding it again plays no animation.
        if (view.visibility == View.GONE) {
            return
        }
        val alphaAnimation = AlphaAnimation(start, end)
        alphaAnimation.duration = duration
        view.startAnimation(alphaAnimation)
        // Set to GONE right after the 1→0 animation starts, so the layout drops the view
        // immediately.
        view.visibility = View.GONE
    }

    companion object {
        /**
         * Log lines are prefixed with the class's simple name.
         */
        val TAG = DevPersonalListeningFragment::class.simpleName
    }
}
