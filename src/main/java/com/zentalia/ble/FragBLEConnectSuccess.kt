/*
 * Shows the screen that follows a speaker joining Wi-Fi over Bluetooth, then checks whether the
 * phone can reach that speaker. A one-shot animation plays on resume, and when it ends CHECK_READY
 * is posted to the main-thread handler. If the phone's SSID matches the chosen network, or the
 * device is already known by MAC, CHECK_OTA opens the update check and finishes the activity.
 * Otherwise CHANGE_WIFI reveals the button, and tapping it repeats the same test. setCurrAPItem
 * must be called before the view is built, because initView reads the item and the checks
 * dereference it with !!.
 */
package com.zentalia.ble

import android.animation.Animator
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Html
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.quavorio.bar.app.R
import com.quavorio.hkone.DeviceImageUtil
import com.raltator.ble.entity.HBBluetoothDevice
import com.raltator.ble.model.HBApItem
import com.zentalia.ota.view.DeviceUpgradeActivity
import com.zalsabex.SkinResourcesUtils
import com.zalsabex.font.FontUtils
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.app.WAApplication
import com.galsaza.service.WAUpnpDeviceManager
import com.galsaza.utils.MixTextImg
import com.galsaza.utils.ViewUtil
import com.galsaza.utils.WifiResultsUtil
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity

class FragBLEConnectSuccess : FragBLEBase() {
    /**
     * MAC used to look up the device in WAUpnpDeviceManager; it is also handed on to the
     * different-network page.
     */
    var checkDevMac: String? = null
    private val TAG = "FragBLEConnectSuccess"
    private var lt_anim_view: LottieAnimationView? = null
    private var tv_label: TextView? = null
    private var currApItem: HBApItem? = null
    private var btnConnect: Button? = null
    private var iv_ble_device: ImageView? = null

    private var cview: View? = null
    private var ip: String = ""
    private var uuid: String = ""

    private var iv_close: ImageView? = null
    /**
     * Message codes for uihd: CHECK_READY decides the route, and the other two carry out the
     * outcome.
     */
    private val CHECK_READY = 0
    private val CHECK_OTA = 1
    private val CHANGE_WIFI = 2
    /**
     * Bound to the main looper, so the view changes and startActivity calls below run on the UI
     * thread.
     */
    private val uihd: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == CHECK_READY) {
                val wiFiSSID = WifiResultsUtil.getWiFiSSID()
                // True when the SSIDs match (for example, both are "Home") or the device is found
                // by MAC. Either way, the next step is posted 1000 ms later.
                val result =
                    TextUtils.equals(wiFiSSID, currApItem!!.displaySSID)
                            || WAUpnpDeviceManager.me().getDeviceItemByMac(checkDevMac) != null
                if (result) {
                    this.sendEmptyMessageDelayed(CHECK_OTA, 1000)
                } else {
                    this.sendEmptyMessageDelayed(CHANGE_WIFI, 1000)
                }
            } else if (msg.what == CHANGE_WIFI) {
                // The animation is hidden and the button, until now invisible, appears labelled
                // with the skin's done string; a tap then runs the check in bindSlots.
                lt_anim_view!!.visibility = View.GONE
                btnConnect?.text = SkinResourcesUtils.getString("jbl_DONE")
                btnConnect?.visibility = View.VISIBLE
            } else if (msg.what == CHECK_OTA) {
                // A detached fragment has no activity, so no Intent can be built and the step is
                // dropped.
                if (activity == null) {
                    return
                }
                val intent = Intent(activity, DeviceUpgradeActivity::class.java)
                // Extras tell DeviceUpgradeActivity to open its update-check view as part of
                // setup.
                intent.putExtra("ZENTALIA_OTA_VIEW", "ZENTALIA_CHECK_FOR_UPDATE")
                intent.putExtra("ZENTALIA_OTA_FROM_SETUP", true)
                startActivity(intent)
                activity?.finish()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        LogsUtil.i("UI", "page=" + javaClass.simpleName + ":onCreate")
        cview = inflater.inflate(
            R.layout.ble_connect_success_view,
            null
        )
        // initView must run before bindSlots and initUtils, because both use the views it looks
        // up.
        initView()
        bindSlots()
        initUtils()
        return cview
    }

    override fun onResume() {
        super.onResume()

        lt_anim_view?.apply {
            // Looping is off, so onAnimationEnd fires once per play and starts the check once.
            this.setAnimation("connect_device_success.json")
            this.loop(false)
            this.playAnimation()
            // Each resume adds a listener, so the one from an earlier resume is dropped first.
            this.removeAllAnimatorListeners()
            this.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Only a normal end starts the check; a cancelled animation leaves the screen
                    // waiting.
                    uihd.sendEmptyMessage(CHECK_READY)
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        }
    }

    override fun initView() {
        super.initView()

        iv_ble_device = cview?.findViewById(R.id.ic_location)
        tv_label = cview?.findViewById(R.id.tv_label)
        btnConnect = cview?.findViewById(R.id.btn_connect)
        lt_anim_view = cview?.findViewById(R.id.lt_anim_view)
        iv_close = cview?.findViewById(R.id.iv_close)

        iv_close?.setOnClickListener { onClickNext() }

        val colorPrimary = MixTextImg.RGBA2TxtRGB(
            WAApplication.me.getColor(
                com.quavorio.bar.app.R.color.fg_primary
            )
        )
        // Read once when the view is built, so the label shows whichever AP item was set
        // beforehand.
        val ssid = currApItem?.displaySSID

        // The SSID is coloured with the primary foreground colour and bolded, then substituted
        // into the localized template; Html.fromHtml turns the markup into styled text.
        val sb: String? = "<font color='$colorPrimary'>${ssid}</font>"
        val humanBlueText = java.lang.String.format(
            SkinResourcesUtils.getString(
                "jbl_Your_speaker_is_connected_to_network________successfully_"
            ), "<b>${sb}</b>"
        )
        tv_label?.text = (Html.fromHtml(humanBlueText, Html.FROM_HTML_MODE_COMPACT))
        tv_label?.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_bold)

        val device = currBLEDevice
        device?.let {
            // The image address is chosen by the device's pid and colorID, and Glide loads it with
            // the application context.
            val newIconUrl = DeviceImageUtil.getSoundRenderImgNameByPid(
                it.pid,
                it.colorID
            )
            iv_ble_device?.let {
                Glide.with(WAApplication.me.applicationContext)
                    .load(newIconUrl)
                    .into(it)
            }
        }

        // INVISIBLE keeps the button's layout space, so revealing it in CHANGE_WIFI does not shift
        // the layout.
        btnConnect?.visibility = View.INVISIBLE

        lt_anim_view!!.visibility = View.VISIBLE
    }

    override fun bindSlots() {
        super.bindSlots()

        // Repeats the CHECK_READY test at tap time, so a user who switched networks meanwhile goes
        // straight to the update check.
        ViewUtil.setOnClickListener(btnConnect, {
            val wiFiSSID = WifiResultsUtil.getWiFiSSID()
            val result =
                TextUtils.equals(wiFiSSID, currApItem!!.displaySSID)
                        || WAUpnpDeviceManager.me().getDeviceItemByMac(checkDevMac) != null
            if (!result) {
                changePhoneNetwork()
            } else {
                val intent = Intent(activity, DeviceUpgradeActivity::class.java)
                intent.putExtra("ZENTALIA_OTA_VIEW", "ZENTALIA_CHECK_FOR_UPDATE")
                intent.putExtra("ZENTALIA_OTA_FROM_SETUP", true)
                startActivity(intent)
                activity?.finish()
            }
        })
    }

    /**
     * Copies the AP item, device, ip, uuid and MAC into the next page so it can redo the same
     * checks. The cast requires the host to be LinkDeviceAddActivity.
     */
    private fun changePhoneNetwork() {
        val diffNetwork = FragBLEConnectDiffNetwork()
        currApItem?.let {
            diffNetwork.setCurrAPItem(it)
        }
        currBLEDevice?.let {
            diffNetwork.currBLEDevice = it
        }
        diffNetwork.setConnectDeviceInfo(ip, uuid)
        diffNetwork.checkDevMac = checkDevMac

        (activity as LinkDeviceAddActivity).makeLinkWizardPageSwitch(diffNetwork, true)
    }

    override fun initUtils() {
        super.initUtils()

        updateTheme()

        updateFragmentBG(cview)
        updateContainerBG(cview)
    }

    private fun updateTheme() {
        tv_label?.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_bold)

        btnConnect?.let {
            it.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_bold)
            // getDimension returns pixels, so the size is applied in COMPLEX_UNIT_PX to avoid
            // scaling it twice.
            it.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                WAApplication.mResources.getDimension(R.dimen.font_14)
            )
        }
    }

    override fun onClickNext() {
        super.onClickNext()
        // Clears queued CHECK_OTA or CHANGE_WIFI messages so they cannot fire after the user
        // closes the page.
        uihd.removeCallbacksAndMessages(null)
    }

    /**
     * A null argument keeps the earlier value, so ip and uuid stay empty strings unless they are
     * set.
     */
    fun setConnectDeviceInfo(ip: String?, uuid: String?) {
        if (ip != null) {
            this.ip = ip
        }
        if (uuid != null) {
            this.uuid = uuid
        }
    }

    fun setCurrAPItem(apItem: HBApItem) {
        currApItem = apItem
    }
}
