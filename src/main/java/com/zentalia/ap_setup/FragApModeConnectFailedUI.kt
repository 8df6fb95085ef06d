/*
 * Shows the failure page of the AP-mode setup wizard with a no-Wi-Fi icon, a retry button and an
 * FAQ button. onCreateView logs the page name, inflates the layout and runs initView, bindSlots
 * and initUtils in that order, so views are looked up before listeners and theming touch them.
 * Retry hands the same currBLEDevice to a new password page, and FAQ opens a help URL taken from
 * the project config in an external viewer.
 */
package com.zentalia.ap_setup

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.quavorio.bar.app.R
import com.zalsabex.SkinResourcesUtils
import com.zalsabex.font.FontUtils
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.app.WAApplication
import com.galsaza.utils.AssetsProjectConfigParse
import com.galsaza.utils.ViewUtil
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity

class FragApModeConnectFailedUI : FragApModeBaseUI() {
    private var cview: View? = null
    private val TAG = "FragApModeConnectFailedUI"

    //////////////////////////////UI obj define. ////////////////////////////////////////////////
    private var iv_ble_device: ImageView? = null
    private var tv_label: TextView? = null
    private var btnConnect: Button? = null
    private var btnFAQ: Button? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // javaClass.simpleName gives the runtime class name, so the log line names whichever page
        // class is actually shown.
        LogsUtil.i("UI", "page=" + javaClass.simpleName + ":onCreate")
        cview = inflater.inflate(R.layout.frag_apmode_connect_failed_view, null)
        initView()
        bindSlots()
        initUtils()
        return cview
    }

    /////////////////////////UI layout begin.///////////////////////////////////////////////////////////////
    override fun initView() {
        super.initView()
        iv_ble_device = cview?.findViewById(R.id.ic_location)
        tv_label = cview?.findViewById(R.id.tv_label)
        btnConnect = cview?.findViewById(R.id.btn_connect)
        btnFAQ = cview?.findViewById(R.id.btn_faq)
        setHeaderTitle(cview, SkinResourcesUtils.getString("jbl_Connect_Failed"))
        bindHeaderImageViewBtns(cview)
        val strLabel = SkinResourcesUtils.getString("jbl_Sorry__we_are_unable_to_connect_your_speaker_to_Wi_Fi_")
        tv_label?.let {
            it.text = strLabel
        }

        btnFAQ?.let {
            // The FAQ button is made visible here whatever visibility the layout gives it.
            it.visibility = View.VISIBLE
            it.text = SkinResourcesUtils.getString("jbl_FAQ")
            it.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_bold)
        }

        iv_ble_device?.let {
            // The drawable is looked up by name through SkinResourcesUtils, so the icon follows
            // the active skin.
            it.setImageDrawable(SkinResourcesUtils.getDrawable("svg_icon_no_wifi"))
        }
        btnConnect?.let {
            it.text = SkinResourcesUtils.getString("jbl_try_again")
        }
    }

    override fun bindSlots() {
        super.bindSlots()
        ViewUtil.setOnClickListener(btnConnect) {
            // Retry builds a fresh FragAPModeInputPWDUI and copies currBLEDevice into it, so the
            // next attempt targets the same device; the cast below requires the host to be
            // LinkDeviceAddActivity.
            val input = FragAPModeInputPWDUI()
            input.currBLEDevice = currBLEDevice
            (activity as LinkDeviceAddActivity).makeLinkWizardPageSwitch(input, false)
        }
        btnFAQ?.let {
            btnFAQ?.setOnClickListener { v ->
                val url = AssetsProjectConfigParse.getInstance().getValueByKey("raltator_get_help_1_url")
                // A missing or empty config value turns the click into a no-op instead of
                // launching a VIEW intent with an empty URI.
                if (TextUtils.isEmpty(url)) {
                    return@setOnClickListener
                }
                // ACTION_VIEW with the parsed URI lets the system choose the handling app;
                // startActivity throws ActivityNotFoundException if no installed app accepts it.
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                intent.data = Uri.parse(url)
                startActivity(intent)
            }
        }
    }

    override fun initUtils() {
        super.initUtils()
        updateTheme()
        updateFragmentBG(cview)
        updateContainerBG(cview)
    }

    /**
     * Gives the label the regular font and both buttons the bold font at the font_14 size, applied
     * in pixels because getDimension already returns density-scaled pixels.
     */
    private fun updateTheme() {
        tv_label?.let {
            it.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular)

        }
        btnConnect?.let {
            it.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_bold)
            it.setTextSize(TypedValue.COMPLEX_UNIT_PX, WAApplication.mResources.getDimension(R.dimen.font_14))

        }

        btnFAQ?.let {
            // Removing the FAQ background makes it show as bold text only, next to the retry
            // button.
            it.background = null
            it.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_bold)
            it.setTextSize(TypedValue.COMPLEX_UNIT_PX, WAApplication.mResources.getDimension(R.dimen.font_14))
        }
    }
    /////////////////////////UI layout end.///////////////////////////////////////////////////////////////

    override fun onClickNext() {
        super.onClickNext()
    }
}
