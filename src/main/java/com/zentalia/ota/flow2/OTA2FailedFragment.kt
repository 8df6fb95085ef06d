/*
 * Shows the screen for a failed OTA update and lets the user either leave the update flow or ask
 * the device to start the update again. onCreateView inflates the layout and then runs initView,
 * bindSlots and initUtils in that order, because bindSlots attaches listeners to the buttons that
 * initView looks up. The device comes from the hosting DeviceUpgradeActivity. A retry sends the
 * OTA request to that device's IP and moves on to OTA2Fragment only when the reply carries error
 * code "0".
 */
package com.zentalia.ota.flow2

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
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
import com.zalsabex.SkinResourcesID
import com.zalsabex.SkinResourcesUtils
import com.galsaza.action.DeviceCustomerSettingAction
import com.galsaza.action.DeviceSettingActionCallback
import com.galsaza.app.IInitView
import com.galsaza.model.DeviceItem
import com.galsaza.utils.GsonParseUtil
import com.galsaza.utils.ViewUtil
import com.galsaza.view.pagesdevcenter.devicesetting.JBLErrorCode

class OTA2FailedFragment : BaseOTAFragment(), IInitView {
    /**
     * Starts at 120_000 and is replaced by setTimeout.
     */
    private var TIMEOUT: Int = 120_000

    private val INTERVAL: Int = 2_000

    var cview: View? = null

    /**
     * Created in onResume and cleared in onPause, so it exists only while the page is resumed.
     */
    var mHandler: android.os.Handler? = null

    var deviceItem: DeviceItem? = null

    var imgFailed: ImageView? = null
    var tv_title: TextView? = null
    var tv_info1: TextView? = null

    var iv_device_warn: ImageView? = null

    var btnTryAgain: Button? = null
    var btnTryLater: Button? = null

    companion object {
        val TAG = OTA2FailedFragment::class.java.simpleName
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with no parent and kept in cview, so the other setup methods can look up
        // children from it.
        cview = inflater.inflate(R.layout.fragment_ota_2_failed, null)
        com.galsaza.action.log.print_log.LogsUtil.i("UI", "page=" + this.javaClass.simpleName + ":onCreate")
        initView()
        bindSlots()
        initUtils()
        return cview
    }

    override fun onResume() {
        super.onResume()
        com.galsaza.action.log.print_log.LogsUtil.i("FIRMWARE-UPDATE", "$TAG ota2 failed onResume")
        // A handler is made only when the host is a DeviceUpgradeActivity and none exists yet, so
        // repeated resumes reuse the same one.
        if(activity != null && activity is DeviceUpgradeActivity && mHandler == null){
            mHandler = Handler(Looper.getMainLooper())
        }
    }

    override fun onPause() {
        super.onPause()
        // Drops every pending callback and message before the handler is released, so nothing
        // queued runs after the page pauses.
        mHandler?.removeCallbacksAndMessages(null)
        mHandler = null
    }

    override fun initView() {
        // Throws if the fragment has no activity. If the activity holds no device item, the method
        // returns before any view is looked up, so every view field stays null and bindSlots
        // attaches no listeners.
        deviceItem = (activity as DeviceUpgradeActivity?)!!.deviceItem ?: return

        tv_info1 = cview?.findViewById<TextView>(R.id.tv_info1)
        imgFailed = cview?.findViewById(R.id.iv_device_logo)
        btnTryAgain = cview?.findViewById(R.id.btn_try)
        btnTryLater = cview?.findViewById(R.id.btn_later)
        iv_device_warn = cview?.findViewById(R.id.iv_device_warn)

        tv_info1?.let {
            it.text = SkinResourcesUtils.getString("jbl_Sorry__there_was_a_problem_updating_your_product__No_changes_were_made_")
            it.typeface = com.zalsabex.font.FontUtils.getInstance().getResFontTypeface(R.font.poppins_bold)
        }

        iv_device_warn?.setImageDrawable(SkinResourcesUtils.getDrawable("svg_icon_round_warn"))

        // The device picture is chosen by the image name derived from the device item.
        imgFailed?.setImageResource(SkinResourcesID.getMipmapId(deviceItem?.let { DeviceImageUtil.getDeviceImgNameByDeviceItem(it) }))

        btnTryAgain?.let {
            it.text = SkinResourcesUtils.getString("jbl_TRY_AGAIN")
            it.typeface = com.zalsabex.font.FontUtils.getInstance().getResFontTypeface(R.font.poppins_bold)
        }
        btnTryLater?.let {
            it.text = SkinResourcesUtils.getString("jbl_UPDATE_LATER")
            it.typeface = com.zalsabex.font.FontUtils.getInstance().getResFontTypeface(R.font.poppins_bold)
        }
    }

    override fun bindSlots() {
        ViewUtil.setViewAlphaClickListener(btnTryLater)
        btnTryLater?.setOnClickListener {
            tryLater()
        }

        ViewUtil.setViewAlphaClickListener(btnTryAgain)
        btnTryAgain?.setOnClickListener {
            retry()
        }
    }

    override fun initUtils() {
        updateContainerBG(cview)
    }

    private fun tryLater() {

        exitOTA()
    }

    fun retry() {
        // The request goes to the IP of the device item taken in initView.
        DeviceCustomerSettingAction.makeDeviceRequestDeviceOta(deviceItem?.IP, object : DeviceSettingActionCallback {
            override fun onSuccess(content: String?) {

                // A null reply gives a null error code, which does not equal "0". For example, a
                // reply parsed with error_code "0" opens OTA2Fragment, while "1" or a null reply
                // leaves this page shown.
                val mErrorCode = content?.let { GsonParseUtil.getInstance().fromJson(it, JBLErrorCode::class.java) }
                if (TextUtils.equals(mErrorCode?.error_code, "0")) {
                    if (activity == null) {
                        navigate(OTA2Fragment(), false)
                        return
                    }
                    navigate(OTA2Fragment(), false)
                }

            }

            override fun onFailure(error: Throwable) {
            }
        })
    }

    /**
     * Adds 30_000 to the given value; for example, 60_000 gives a TIMEOUT of 90_000.
     */
    fun setTimeout(timeout: Int) {
        TIMEOUT = timeout + 30_000
    }

}
