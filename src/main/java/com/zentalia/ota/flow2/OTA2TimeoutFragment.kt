/*
 * Shows the screen for when the device cannot be reached during an OTA update, and offers to leave
 * the update flow or to open a help page. As on the failed screen, onCreateView runs initView,
 * bindSlots and initUtils in order, so the listeners attach to the views that initView found. The
 * device picture and the texts are set from skin resources. The help link comes from a project
 * config key that is read each time the button is clicked.
 */
package com.zentalia.ota.flow2

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.quavorio.bar.app.R
import com.quavorio.hkone.DeviceImageUtil
import com.zentalia.ota.view.BaseOTAFragment
import com.zentalia.ota.view.DeviceUpgradeActivity
import com.zalsabex.SkinResourcesUtils
import com.galsaza.app.IInitView
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceItem
import com.galsaza.utils.AssetsProjectConfigParse
import com.galsaza.utils.ViewUtil

class OTA2TimeoutFragment : BaseOTAFragment(), IInitView {

    /**
     * Starts at 120_000 and is replaced by setTimeout with the given value plus 30_000.
     */
    private var TIMEOUT: Int = 120_000

    private val INTERVAL: Int = 2_000

    var cview: View? = null

    /**
     * Exists only between onResume and onPause.
     */
    var mHandler: android.os.Handler? = null

    var deviceItem: DeviceItem? = null

    var imgFailed: ImageView? = null
    var tv_title: TextView? = null
    var tv_info1: TextView? = null

    var iv_device_warn: ImageView? = null

    var btnShoot: Button? = null

    var btn_get_help: TextView? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        cview = inflater.inflate(R.layout.fragment_ota_2_timeout, null)
        com.galsaza.action.log.print_log.LogsUtil.i("UI", "page=" + this.javaClass.simpleName + ":onCreate")
        initView()
        bindSlots()
        initUtils()
        return cview
    }

    override fun onResume() {
        super.onResume()
        com.galsaza.action.log.print_log.LogsUtil.i("FIRMWARE-UPDATE", "ota2 failed timeout onResume")
        // Made only when the host is a DeviceUpgradeActivity and no handler is held, so resuming
        // again keeps the same handler.
        if(activity != null && activity is DeviceUpgradeActivity && mHandler == null){
            mHandler = Handler(Looper.getMainLooper())
        }
    }

    override fun onPause() {
        super.onPause()
        // Pending callbacks and messages are removed before the handler is dropped, so none of
        // them run while the page is paused.
        mHandler?.removeCallbacksAndMessages(null)
        mHandler = null
    }

    override fun initView() {
        // Throws if no activity is attached. A missing device item makes the method return before
        // any lookup, which leaves all view fields null and the buttons without listeners.
        deviceItem = (activity as DeviceUpgradeActivity?)!!.deviceItem ?: return

        tv_info1 = cview?.findViewById<TextView>(R.id.tv_info1)
        imgFailed = cview?.findViewById(R.id.iv_device_logo)
        btnShoot = cview?.findViewById(R.id.btn_shoot)
        iv_device_warn = cview?.findViewById(R.id.iv_device_warn)
        btn_get_help = cview?.findViewById(R.id.btn_get_help)

        tv_info1?.let {
            it.text = SkinResourcesUtils.getString("jbl_Sorry__we_are_not_able_to_connect_to_your_product_at_the_moment__please_restart_")
            it.typeface = com.zalsabex.font.FontUtils.getInstance().getResFontTypeface(R.font.poppins_bold)
        }

        iv_device_warn?.setImageDrawable(SkinResourcesUtils.getDrawable("svg_icon_round_warn"))

        // The picture is replaced only when a drawable is found for the device's image name;
        // otherwise the layout's own image stays.
        imgFailed?.let { img ->
            SkinResourcesUtils.getMipMapDrawable(deviceItem?.let { DeviceImageUtil.getDeviceImgNameByDeviceItem(it) })?.let {
                img.setImageDrawable(it)
            }
        }

        // This button carries the update-later text and, through bindSlots, leaves the OTA flow.
        btnShoot?.let {
            ViewUtil.setViewAlphaClickListener(it)
            it.text = SkinResourcesUtils.getString("jbl_UPDATE_LATER")
            it.typeface = com.zalsabex.font.FontUtils.getInstance().getResFontTypeface(R.font.poppins_bold)
        }
        btn_get_help?.let {
            it.typeface = com.zalsabex.font.FontUtils.getInstance().getResFontTypeface(R.font.poppins_bold)
            // The size comes from a pixel dimension, so COMPLEX_UNIT_PX sets it without scaling it
            // a second time.
            it.setTextSize(TypedValue.COMPLEX_UNIT_PX, WAApplication.mResources.getDimension(R.dimen.font_14))
            it.text = SkinResourcesUtils.getString("jbl_GET_HELP")
            SkinResourcesUtils.getDrawable("jbl_one_icon_get_help")
        }
    }

    override fun bindSlots() {
        ViewUtil.setViewAlphaClickListener(btnShoot)
        btnShoot?.setOnClickListener {
            tryLater()
        }

        ViewUtil.setViewAlphaClickListener(btn_get_help)
        btn_get_help?.setOnClickListener {
            // Skipped when detached, since startActivity on a fragment needs an attached host.
            if (activity == null)
                return@setOnClickListener
            // Open the configured help page, if one is set
            val getHelpUrl = AssetsProjectConfigParse.getInstance().getValueByKey("raltator_get_help_2_url")
            // With no URL configured, the click does nothing.
            if (TextUtils.isEmpty(getHelpUrl))
                return@setOnClickListener
            // ACTION_VIEW with the parsed URL lets the system pick an app that can show the page.
            val intent: Intent = Intent().apply {
                action = Intent.ACTION_VIEW
                data = Uri.parse(getHelpUrl)
            }
            startActivity(intent)
        }
    }

    override fun initUtils() {
        updateContainerBG(cview)
    }

    private fun tryLater() {

        exitOTA()
    }

    private fun retry() {

        navigate(OTA2Fragment(),false)
    }

    /**
     * Adds 30_000 to the given value; for example, 60_000 becomes 90_000.
     */
    fun setTimeout(timeout: Int) {
        TIMEOUT = timeout + 30_000
    }

}
