/*
 * A setup-wizard page shown when the speaker failed to join Wi-Fi, with its message chosen by an
 * error code that the caller sets beforehand. Error code 4 shows an invalid-password message
 * naming the network in bold and hides the help area. Any other code shows a generic failure
 * message with a get-help link. Try again calls popBack and then switches the host activity to a
 * fresh password-entry page. The help area opens a URL read from the project config.
 */
package com.zentalia.ble

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quavorio.bar.app.R
import com.raltator.ble.model.HBApItem
import com.zalsabex.SkinResourcesUtils
import com.zalsabex.font.FontUtils
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.app.WAApplication
import com.galsaza.utils.AssetsProjectConfigParse
import com.galsaza.utils.FragmentHelper
import com.galsaza.utils.MixTextImg
import com.galsaza.utils.ViewUtil
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity

/**
 * Shown when the speaker could not be connected to Wi-Fi
 */
class FragBLEConnectFailed : FragBLEBase() {
    private var cview: View? = null
    private var currAPItem: HBApItem? = null
    /**
     * Read once in initView, so setErrorCode has to come before onCreateView; the default 0
     * selects the generic-failure branch.
     */
    private var errorCode = 0

    private var btnConnect: Button? = null
    private var btnFAQ: TextView? = null
    private var iv_ble_device: ImageView? = null
    private var iv_close: ImageView? = null
    private var tv_label: TextView? = null
    /**
     * The whole help area takes the click, not only the btnFAQ text inside it.
     */
    private var layoutFAQ: ConstraintLayout? = null
    private val TAG = "FragBLEConnectFailed"

    private var errorMsg:String = ""

    fun setErrorMsg(msg:String?) {
        errorMsg = msg!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        cview = inflater.inflate(R.layout.ble_connect_failed_view, null)
        // Logs the error code and network the page was created with, which shows which message
        // branch initView will take.
        LogsUtil.i("UI", "page=" + this.javaClass.simpleName + ":onCreateView errorCode = ${errorCode} , currAPItem = ${currAPItem}")
        initView()
        bindSlots()
        initUtils()
        return cview
    }

    override fun initView() {
        super.initView()

        iv_ble_device = cview?.findViewById(R.id.ic_location)
        tv_label = cview?.findViewById(R.id.tv_label)
        btnConnect = cview?.findViewById(R.id.btn_connect)
        btnFAQ = cview?.findViewById(R.id.btn_faq)
        layoutFAQ = cview?.findViewById(R.id.layout_faq)
        iv_close = cview?.findViewById(R.id.iv_close)
        iv_close?.let {
            iv_close?.setOnClickListener {
                onClickNext()
            }
        }
        val color_content = MixTextImg.RGBA2TxtRGB(WAApplication.me.getColor(R.color.fg_primary))
        // If no network was set, the string template renders the word null in place of the SSID.
        var wifiName = currAPItem?.displaySSID
        val str = "<font color='${color_content}'>$wifiName</font>"
        // 4: the Wi-Fi password was rejected
        if (4 == errorCode) {
            val tips: String = SkinResourcesUtils.getString("jbl_Invalid_password_for_____please_retry_")
            // The coloured SSID is wrapped in bold, substituted into the localized template and
            // parsed as HTML so the tags render; for a network named Home the argument is <b><font
            // color='…'>Home</font></b>.
            val content = String.format(tips, "<b>" + str + "</b>")
            tv_label?.text = Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT)
            layoutFAQ?.visibility = View.GONE
        }
        else{
            val tips: String = SkinResourcesUtils.getString("jbl_Sorry__we_are_unable_to_connect_your_speaker_to_Wi_Fi_")
            tv_label?.text = tips
            // Only the generic branch exposes the help link, with its label set here.
            layoutFAQ?.visibility = View.VISIBLE
            btnFAQ?.text = SkinResourcesUtils.getString("jbl_GET_HELP")
        }
        // Both branches use the same no-Wi-Fi icon and retry label.
        iv_ble_device?.setImageDrawable(SkinResourcesUtils.getDrawable("svg_icon_no_wifi"))
        btnConnect?.text = SkinResourcesUtils.getString("jbl_try_again")
    }

    override fun bindSlots() {
        super.bindSlots()
        ViewUtil.setOnClickListener(btnConnect) {
            // Calls popBack before switching to a new password page. Only the current BLE device
            // is carried over; the network and error code are not passed.
            FragmentHelper.popBack(activity)

            val frag = FragBLEInputPWD()
            currBLEDevice?.let {
                frag.currBLEDevice = it
            }
            (activity as LinkDeviceAddActivity).makeLinkWizardPageSwitch(frag, false)
        }

        layoutFAQ?.setOnClickListener {
            val url = AssetsProjectConfigParse.getInstance().getValueByKey("raltator_get_help_1_url")
            // A missing or empty config value makes the click do nothing.
            if (TextUtils.isEmpty(url)) {
                return@setOnClickListener
            }
            val intent = Intent()
            // ACTION_VIEW with the parsed URI lets the system pick an app, such as a browser, to
            // open the help page.
            intent.action = Intent.ACTION_VIEW
            val content_url = Uri.parse(url)
            intent.data = content_url
            startActivity(intent)
        }
    }

    override fun initUtils() {
        super.initUtils()
        updateTheme()
        updateFragmentBG(cview)
        updateContainerBG(cview)
    }

    /**
     * Only typefaces and sizes; the label is bold in both message branches.
     */
    private fun updateTheme() {
        tv_label?.let {
            it.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_bold)
        }
        btnConnect?.let {
            it.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_bold)
            it.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                WAApplication.mResources.getDimension(R.dimen.font_14)
            )
        }
        btnFAQ?.let {
            it.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_bold)
            it.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                WAApplication.mResources.getDimension(R.dimen.font_14)
            )
        }
    }

    override fun onClickNext() {
        super.onClickNext()
    }

    fun setCurrAPItem(apItem: HBApItem) {
        currAPItem = apItem
    }

    /**
     * Must be set before the view is created, since initView picks the message from it only once.
     */
    fun setErrorCode(errorCode: Int) {
        this.errorCode = errorCode
    }
}
