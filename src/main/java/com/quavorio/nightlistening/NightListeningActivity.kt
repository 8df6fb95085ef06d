/*
 * Screen that shows a device's personal listening mode as an on/off switch, keeps it in step with
 * the device, and lets the user change it. The device comes from parseAsOneDevice, and without one
 * the activity closes at once. The known state lives in isPersonalListeningMode. A one-time query
 * in initData fills it first, then two device listener callbacks update it, and each redraws
 * through updatePersonalListeningModeUI. A per-device MMKV flag, set by the Continue button, picks
 * between the first-time intro layout and the edit layout. User taps on the switch animate the
 * layouts with fadeIn/fadeOut and send the new state to the device.
 */
package com.quavorio.nightlistening

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.Button
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.ActivityNightListeningBinding
import com.quavorio.bean.CommonEvent
import com.quavorio.command.one.bean.GroupDevicesChangeItem
import com.quavorio.command.one.bean.NotifyPersonalListeningMode
import com.quavorio.connect.isBarGen4
import com.quavorio.connect.listener.IOneDeviceListener
import com.quavorio.connect.syncGetPersonalListeningMode
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.util.Tools
import com.quavorio.hkone.ScreenUtil
import com.quavorio.log.Logger
import com.quavorio.parseAsOneDevice
import com.quavorio.partylight.util.fitSystemBar
import com.zalsabex.font.FontUtils
import com.tencent.mmkv.MMKV
import com.galsaza.app.WAApplication
import com.galsaza.model.DataFragInfo
import com.galsaza.view.pagesdevcenter.devicesetting.DevPersonalListeningModel
import com.galsaza.view.pagesdevcenter.devicesetting.DevPersonalListeningViewPager2Adapter
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NightListeningActivity : AppCompatActivity(), View.OnClickListener,
    CompoundButton.OnCheckedChangeListener {
    companion object {
        /**
         * Nullable because simpleName is nullable; it is passed as the log tag everywhere, and
         * initData replaces null with an empty tag for the device query.
         */
        val TAG: String? = NightListeningActivity::class.simpleName
    }

    private val binding: ActivityNightListeningBinding by lazy {
        ActivityNightListeningBinding.inflate(
            layoutInflater
        )
    }

    /**
     * Parsed lazily on first read, which is the null check in onCreate; later code that uses
     * mainDev!! relies on that check having finished the activity when it is null.
     */
    private val mainDev: OneDevice? by lazy { parseAsOneDevice() }

    var vback: Button? = null
    var vTitle: TextView? = null
    private var tvSubTitle: TextView? = null
    private var switchButton: Switch? = null
    private var layoutOOBE: ConstraintLayout? = null
    private var layoutEdit: ConstraintLayout? = null
    private var layoutDesc: ConstraintLayout? = null
    private var layoutViewPager: ConstraintLayout? = null
    private var viewPager2: ViewPager2? = null
    private var btnContinue: Button? = null
    var dataInfo: DataFragInfo? = null
    /**
     * Last known device state, false until the device answers; written by initData and both
     * listener callbacks, and read by the Continue button to pick which layout to fade in.
     */
    var isPersonalListeningMode = false
    private var personalListeningViewPager2Adapter: DevPersonalListeningViewPager2Adapter? = null
    /**
     * Holds the three pages built by initViewPager2DataList, the same list handed to the pager
     * adapter.
     */
    private var currList: List<DevPersonalListeningModel> = ArrayList()
    private var ivDot3: ImageView? = null
    private var tvTipsSub3: TextView? = null

    /**
     * Registered on the device at the end of onCreate and removed in onDestroy, so callbacks only
     * arrive while the activity is alive.
     */
    private val jblOneDeviceListener: IOneDeviceListener = object : IOneDeviceListener {

        override fun onUpnpNotifyGroupDevicesChange(
            uuid: String,
            result: GroupDevicesChangeItem?
        ) {
            Logger.d(
                TAG,
                "onUpnpNotifyGroupDevicesChange() >>> [${mainDev?.uuid}] [${uuid}] [${mainDev?.wifiDevice?.deviceItem?.uuid}] $result"
            )
            super.onUpnpNotifyGroupDevicesChange(uuid, result)
            // Group change notices for other devices are ignored; only the one whose device item
            // uuid matches this screen's device is handled.
            if (uuid == mainDev?.wifiDevice?.deviceItem?.uuid) {
                // lifecycleScope runs the block on the main thread and cancels it once the
                // activity is destroyed, so the view updates below touch views only on that
                // thread.
                lifecycleScope.launch {
                    // A null anywhere in the payload chain does nothing, and the UI is redrawn
                    // only when the reported state differs from the stored one.
                    result?.payload?.personalListeningMode?.isOn?.also {
                        if (isPersonalListeningMode != it) {
                            isPersonalListeningMode = it
                            updatePersonalListeningModeUI(isPersonalListeningMode)
                        }
                    }
                }
            }
        }

        override fun notifyPersonalListeningMode(response: NotifyPersonalListeningMode?) {
            super.notifyPersonalListeningMode(response)
            Logger.d(
                TAG,
                "notifyPersonalListeningMode() >>> [${mainDev?.uuid}] $response"
            )
            // Unlike the group change path, this redraws even when the state is unchanged; a null
            // response is ignored.
            lifecycleScope.launch {
                response?.also {
                    isPersonalListeningMode = it.isOn
                    updatePersonalListeningModeUI(isPersonalListeningMode)
                }
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Finishing before setContentView means no views, bus subscription or device listener are
        // set up for a screen with no device.
        if (mainDev == null) {
            finish()
            return
        }
        fitSystemBar()
        setContentView(binding.root)
        // Views must be looked up before the bus and device listener are registered, because their
        // callbacks redraw those views.
        initView()
        bindSlots()
        register()
        mainDev?.registerDeviceListener(jblOneDeviceListener)
    }

    private fun initView() {
        vback = findViewById(R.id.vback)
        vTitle = findViewById(R.id.vtitle)
        tvSubTitle = findViewById(R.id.tv_sub_title)
        switchButton = findViewById(R.id.switch_button)
        layoutOOBE = findViewById(R.id.layout_OOBE)
        layoutEdit = findViewById(R.id.layout_edit)
        layoutDesc = findViewById(R.id.layout_desc)
        layoutViewPager = findViewById(R.id.layout_view_pager)
        viewPager2 = findViewById(R.id.viewPager2)
        btnContinue = findViewById(R.id.btn_continue)
        ivDot3 = findViewById(R.id.iv_dot3)
        tvTipsSub3 = findViewById(R.id.tv_tips_sub3)

        // The switch reports through onCheckedChanged, which ignores changes that were not made by
        // a press.
        switchButton?.setOnCheckedChangeListener(this)
        btnContinue?.setOnClickListener(this)

        vback?.setBackgroundResource(R.drawable.select_icon_menu_back)
        vTitle?.apply {
            text = getString(R.string.night_listening)
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX, WAApplication.mResources.getDimension(R.dimen.font_16)
            )
            setTextColor(ContextCompat.getColor(this@NightListeningActivity, R.color.fg_primary))
            typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_bold)
        }

        // The third tip (dot and text) is shown only for devices where isBarGen4 is true and
        // hidden with GONE for all others.
        mainDev?.also {
            if (it.isBarGen4()) {
                ivDot3?.visibility = View.VISIBLE
                tvTipsSub3?.visibility = View.VISIBLE
            } else {
                ivDot3?.visibility = View.GONE
                tvTipsSub3?.visibility = View.GONE
            }
        }
        // initData runs last because its first step redraws views that the lines above have just
        // looked up.
        initViewPager2()
        initData()
    }

    private fun initViewPager2() {
        personalListeningViewPager2Adapter =
            DevPersonalListeningViewPager2Adapter(
                this,
                initViewPager2DataList()
            )
        viewPager2?.apply {
            // ViewPager2's first child is its internal RecyclerView. Horizontal padding with
            // clipToPadding off lets neighbouring pages show at the edges, and the same value is
            // used as the gap between pages.
            val recyclerView = getChildAt(0) as RecyclerView
            val padding = ScreenUtil.dip2px(this@NightListeningActivity, 24f)
            recyclerView.setPadding(padding, 0, padding, 0)
            recyclerView.clipToPadding = false
            recyclerView.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
            offscreenPageLimit = 3
            setPageTransformer(MarginPageTransformer(padding))
            adapter = personalListeningViewPager2Adapter
        }
    }

    private fun initViewPager2DataList(): List<DevPersonalListeningModel> {
        val list: MutableList<DevPersonalListeningModel> = arrayListOf()
        DevPersonalListeningModel().apply {
            title = getString(R.string.step_1)
            subTitle = getString(R.string.detach_detachable_speakers)
            image = R.drawable.image_personal_listening_mode_desc1
            list.add(this)
        }
        DevPersonalListeningModel().apply {
            title = getString(R.string.step_2)
            subTitle = getString(R.string.place_detachable_speakers_in_front_of_you)
            image = R.drawable.image_personal_listening_mode_desc2
            list.add(this)
        }
        // The third page has no title, only a subtitle and image, unlike the two step pages before
        // it.
        DevPersonalListeningModel().apply {
            subTitle = getString(R.string.enjoy_movies_at_night_without_disturbing_others)
            image = R.drawable.image_personal_listening_mode_desc3
            list.add(this)
        }
        currList = list
        return currList
    }

    private fun initData() {
        lifecycleScope.launch {

            // Draws the default off state at once, so the screen is laid out before the device
            // answers.
            updatePersonalListeningModeUI(isPersonalListeningMode)

            // A null answer counts as off, and the UI is redrawn only if the answer differs from
            // the stored state. Example: stored false and device says true, so the state becomes
            // true and the pager appears.
            val downLoad = mainDev!!.syncGetPersonalListeningMode(
                logTag = TAG ?: "", port = mainDev?.let { Tools.getBarPort(it) }
            ) ?: false
            if (downLoad != isPersonalListeningMode) {
                isPersonalListeningMode = downLoad
                updatePersonalListeningModeUI(isPersonalListeningMode)
            }
        }
    }

    /**
     * 根据传入的状态，更新界面显示
     * @param isOn true: On, false: Off
     */
    fun updatePersonalListeningModeUI(isOn: Boolean) {
        // With the flag unset, only the intro layout is visible and both desc and pager are
        // hidden. With it set, the edit layout shows, plus the pager when on or the desc when off.
        // Example: set and on gives edit and pager.
        mainDev?.also {
            val hasConfigured = MMKV.defaultMMKV().decodeBool(Tools.wlan0Mac(it), false)
            if (hasConfigured) {
                layoutOOBE?.visibility = View.GONE
                layoutEdit?.visibility = View.VISIBLE
            } else {
                layoutOOBE?.visibility = View.VISIBLE
                layoutEdit?.visibility = View.GONE
            }
            // Setting isChecked here fires onCheckedChanged, but since the switch is not pressed
            // that handler skips it, so a state that came from the device is not sent back.
            switchButton?.isChecked = isOn
            if (isOn) {
                if (hasConfigured) {
                    layoutDesc?.visibility = View.GONE
                    layoutViewPager?.visibility = View.VISIBLE
                } else {
                    layoutDesc?.visibility = View.GONE
                    layoutViewPager?.visibility = View.GONE
                }
                tvSubTitle?.setTextColor(
                    ContextCompat.getColor(
                        WAApplication.me, R.color.fg_activate
                    )
                )
            } else {
                tvSubTitle?.setTextColor(
                    ContextCompat.getColor(
                        WAApplication.me, R.color.fg_secondary
                    )
                )
                if (hasConfigured) {
                    layoutDesc?.visibility = View.VISIBLE
                    layoutViewPager?.visibility = View.GONE
                } else {
                    layoutDesc?.visibility = View.GONE
                    layoutViewPager?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * 绑定点击事件
     */
    private fun bindSlots() {
        vback?.setOnClickListener { finish() }
    }

    fun register() {
        // The guard avoids registering twice, which EventBus rejects; registration also needs a
        // @Subscribe method, which onCommonEvent supplies.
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
        Logger.d(TAG, "onResume()")
    }

    override fun onPause() {
        super.onPause()
        Logger.d(TAG, "onPause()")
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.d(TAG, "onDestroy()")
        // Unregistering here stops the bus and the device from calling back into a destroyed
        // activity.
        unregister()
        mainDev?.unregisterDeviceListener(jblOneDeviceListener)
    }

    /**
     * Delivered on the main thread; it only logs the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommonEvent(commonEvent: CommonEvent) {
        Logger.d(TAG, "onCommonEvent:$commonEvent")
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.switch_button -> {
            }
            // Marks this device as set up, so later redraws skip the intro, then fades from intro
            // to edit. It shows the pager or the desc to match the current mode, the same choice
            // updatePersonalListeningModeUI makes once the flag is set.
            R.id.btn_continue -> {
                mainDev?.also {
                    MMKV.defaultMMKV().encode(Tools.wlan0Mac(it), true)
                }
                layoutOOBE?.let { fadeOut(it) }
                layoutEdit?.let { fadeIn(it) }
                if (isPersonalListeningMode) {
                    layoutDesc?.let { fadeOut(it) }
                    layoutViewPager?.let { fadeIn(it) }
                } else {
                    layoutDesc?.let { fadeIn(it) }
                    layoutViewPager?.let { fadeOut(it) }
                }
            }
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // isPressed separates user taps from the programmatic isChecked set in
        // updatePersonalListeningModeUI. Only taps recolour the subtitle, swap desc and pager, and
        // write the new state to the device.
        if (buttonView.isPressed) {
            if (isChecked) {
                tvSubTitle?.setTextColor(
                    ContextCompat.getColor(
                        WAApplication.me, R.color.fg_activate
                    )
                )
                layoutDesc?.let { fadeOut(it) }
                layoutViewPager?.let { fadeIn(it) }
            } else {
                tvSubTitle?.setTextColor(
                    ContextCompat.getColor(
                        WAApplication.me, R.color.fg_secondary
                    )
                )
                layoutDesc?.let { fadeIn(it) }
                layoutViewPager?.let { fadeOut(it) }
            }

            // The write runs in lifecycleScope using the same port lookup as the read in initData;
            // isPersonalListeningMode itself is left for the device callbacks to update.
            lifecycleScope.launch {
                mainDev!!.setPersonalListeningMode(isChecked, mainDev?.let { Tools.getBarPort(it) })
            }
        }
    }

    /**
     * Enabled follows visibility, so a layout that has faded out is also disabled and a faded-in
     * one is enabled again, over the fixed 300 ms duration.
     */
    private fun fadeIn(view: View) {
        fadeIn(view, 0f, 1f, 300)
        view.isEnabled = true
    }

    private fun fadeOut(view: View) {
        fadeOut(view, 1f, 0f, 300)
        view.isEnabled = false
    }

    /**
     * 渐变显示[view], 同时设置其visibility为visible
     * @param view 执行渐变的View
     * @param alphaFrom 渐变开始值，[0f, 1f]
     * @param alphaTo 渐变结束值，[0f, 1f]
     * @param duration 渐变持续时间(milliseconds)
     */
    private fun fadeIn(view: View, alphaFrom: Float, alphaTo: Float, duration: Long) {
        // Returning early for an already-visible view keeps repeated calls, such as from a switch
        // tap followed by Continue, from restarting the animation.
        if (view.visibility == View.VISIBLE) {
            return
        }
        val animation: Animation = AlphaAnimation(alphaFrom, alphaTo)
        animation.duration = duration
        view.startAnimation(animation)
        view.visibility = View.VISIBLE
    }

    /**
     * 渐变隐藏[view], 同时设置其visibility为gone
     * @param view 执行渐变的View
     * @param alphaFrom 渐变开始值，[0f, 1f]
     * @param alphaTo 渐变结束值，[0f, 1f]
     * @param duration 渐变持续时间(milliseconds)
     */
    private fun fadeOut(view: View, alphaFrom: Float, alphaTo: Float, duration: Long) {
        // Returning early for a view that is already gone avoids playing the fade again on a
        // hidden layout.
        if (view.visibility == View.GONE) {
            return
        }
        val animation: Animation = AlphaAnimation(alphaFrom, alphaTo)
        animation.duration = duration
        view.startAnimation(animation)
        view.visibility = View.GONE
    }
}
