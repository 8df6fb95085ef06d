/*
 * A password-entry screen in a Bluetooth Wi-Fi setup wizard, where the user types the password of
 * the network the speaker should join. Each time it resumes, refreshSSID picks the network, either
 * an item set from outside or the phone's current Wi-Fi stored as hex. It then fills the password
 * field from saved AP info and shows the readable name. Connect pairs currAPItem with the typed
 * password and switches the wizard to FragBLEConnectingWiFi, and the change-Wi-Fi icon switches it
 * to FragBLEChangeNetwork. The "set up later" link and the close icon both call onClickNext, and
 * the host activity must be a LinkDeviceAddActivity.
 */
package com.zentalia.ble

import android.app.Activity
import android.os.Bundle
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import android.widget.ToggleButton

import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.NetworkUtils
import com.quavorio.bar.app.R
import com.quavorio.widget.CustomTypefaceSpan
import com.raltator.ble.model.HBApItem
import com.zalsabex.SkinResourcesUtils
import com.zalsabex.font.FontUtils
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.app.ZentaliaApplication
import com.galsaza.app.WAApplication
import com.galsaza.utils.MixTextImg
import com.galsaza.utils.Util
import com.galsaza.utils.ViewUtil
import com.galsaza.utils.WifiResultsUtil
import com.galsaza.utils.device.APInfoUtil
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity
import com.galsaza.view.pagesmsccontent.easylink.ble_link_3.model.APItemInfo

import org.teleal.cling.support.playqueue.callback.xml.XmlUtilPlayQueue

class FragBLEInputPWD : FragBLEBase() {

    private val TAG = "FragBLEInputPWD"

    /**
     * The network being configured: ssid holds the hex of the name's UTF-8 bytes and displaySSID
     * holds the readable name. It is set by setCurrApItem or rebuilt in refreshSSID, and Connect
     * does nothing while it is null.
     */
    private var currAPItem: HBApItem? = null
    private var tbShower: ToggleButton? = null
    private var etPwd: EditText? = null
    private var tv_label: TextView? = null
    private var iv_lock: ImageView? = null
    private var btnConnect: Button? = null
    private var btnChangeNetwork: Button? = null

    private var mContainer: View? = null
    private var tvWifiName: TextView? = null
    private var ivChangeWifi: ImageView? = null
    private var tvSetupWifiTips: TextView? = null
    private var cview: View? = null
    private var root_layout: ScrollView? = null // 用于调整键盘引起的布局跳动问题
    private var iv_close: ImageView? = null
    /**
     * When true, refreshSSID keeps the externally supplied currAPItem instead of reading the
     * phone's Wi-Fi; it is only ever compared with == true, so null behaves like false.
     */
    private var isChanged: Boolean? = false

    /**
     * @Description:Fragment 内部切换网络
     */
    fun setIsNetWorkChanged(isChanged: Boolean = false) {
        // refreshSSID reads this in onResume, so it must be set, together with setCurrApItem,
        // before the fragment resumes.
        this.isChanged = isChanged
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pan mode keeps the window from being resized by the keyboard, and the insets listener in
        // initView does its own shifting of root_layout.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        LogsUtil.i("UI", "page=" + javaClass.simpleName + ":onCreate")
        cview = inflater.inflate(R.layout.ble_input_pwd_view, null)
        // initView must run first: bindSlots and initUtils work on the view fields it looks up,
        // and each skips a view that is still null.
        initView()

        bindSlots()

        initUtils()

        return cview
    }

    override fun onResume() {
        super.onResume()
        refreshSSID()
    }


    override fun initView() {
        super.initView()

        tbShower = cview?.findViewById(R.id.tb_shower)
        etPwd = cview?.findViewById(R.id.et_pwd)
        tv_label = cview?.findViewById(R.id.tv_label)

        iv_lock = cview?.findViewById(R.id.iv_lock)
        btnConnect = cview?.findViewById(R.id.btn_connect)
        btnChangeNetwork = cview?.findViewById(R.id.btn_change_network)
        mContainer = cview?.findViewById(R.id.container)
        tvWifiName = cview?.findViewById(R.id.tv_wifi_name)
        ivChangeWifi = cview?.findViewById(R.id.iv_change_wifi_icon)
        tvSetupWifiTips = cview?.findViewById(R.id.tv_setup_wifi_tips)
        root_layout = cview?.findViewById(R.id.root_layout)
        iv_close = cview?.findViewById(R.id.iv_close)

        // The close icon starts hidden, but its listener is still attached, so showing it later is
        // enough to make it work.
        iv_close?.visibility = View.GONE
        iv_close?.setOnClickListener {
            onClickNext()
        }

        root_layout?.let {
            ViewCompat.setOnApplyWindowInsetsListener(it) { v, insets ->
                var imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                // Because height minus bottom equals minus top, bar is imeBottom plus top. For
                // example, a 840 px keyboard with top 0 gives translationY -840, and a closed
                // keyboard with top 0 animates back to 0.
                val bar = imeBottom - (it.height - it.bottom)
                val to = if (bar > 0) -bar.toFloat() else 0f
                LogsUtil.d("BLE-SETUP",  "$TAG OnApplyWindowInsetsListener imeBottom:$imeBottom")
                LogsUtil.d("BLE-SETUP",  "$TAG OnApplyWindowInsetsListener height:${it.height}, bottom:${it.bottom}")
                LogsUtil.d("BLE-SETUP",  "$TAG OnApplyWindowInsetsListener to:$to")
                it.animate().setDuration(300).translationY(to)
                // The insets are returned unconsumed, so child views still receive them.
                insets
            }
        }


        etPwd?.apply {
            hint = SkinResourcesUtils.getString("jbl_Password")
            typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular)
        }

        btnConnect?.apply {
            text = SkinResourcesUtils.getString("jbl_CONNECT")
        }

        btnChangeNetwork?.apply {
            text = SkinResourcesUtils.getString("jbl_CHANGE_NETWORK")
        }

        tvSetupWifiTips?.apply {
            val setUpLater = getString(R.string.set_up_later)
            val fullText = String.format(
                getString(R.string.cannot_setup_wifi_now_set_up_later),
                setUpLater
            )
            val ss = SpannableStringBuilder(fullText)
            // The link text is located inside the formatted sentence. If a translation does not
            // contain it, start is -1 and the sentence is shown without any styling or click
            // target. For example, "Set up later" at index 18 gives end 30.
            val start = fullText.indexOf(setUpLater)
            if (start != -1) {
                val end = start + setUpLater.length
                val clickableSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        onClickNext()
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        // The underline is suppressed, so the link is marked only by the colour
                        // and bold spans.
                        ds.isUnderlineText = false
                    }
                }
                val primaryTintColor: Int =
                    requireContext().getColor(R.color.fg_activate)
                //====字体颜色设置
                ss.setSpan(
                    ForegroundColorSpan(primaryTintColor),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                //====点击事件
                ss.setSpan(
                    clickableSpan,
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                //=====字体设置
                val bold = ResourcesCompat.getFont(requireContext(), R.font.poppins_bold)
                // bold!! throws if the bold font resource cannot be loaded.
                ss.setSpan(
                    CustomTypefaceSpan(requireContext(), bold!!),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            text = ss
            // Without LinkMovementMethod, the TextView would not pass taps to the ClickableSpan.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Runs on every onResume, so returning from another page re-reads the network and overwrites
     * the password field.
     */
    private fun refreshSSID() {
        LogsUtil.d("BLE-SETUP", "$TAG wiFiSSID:Unknown SSID issue: gps is on ? :${Util.isGpsEnabled(WAApplication.me.applicationContext)}")
        var wiFiSSID = if (isChanged == true) {
            currAPItem?.displaySSID.toString()
        } else {
            // The also block only has side effects and still yields the SSID. It wraps the phone's
            // current name in a new item whose ssid is hex, so "Home" becomes "486F6D65", while an
            // empty name gives an empty ssid.
            WifiResultsUtil.getWiFiSSID(). also {
                wiFiSSID -> LogsUtil.d("BLE-SETUP",  "$TAG wiFiSSID:1:$wiFiSSID currAPItem:$currAPItem")
                val ssidHex = if (wiFiSSID.isEmpty()) {
                    ""
                } else {
                    val byteStream = wiFiSSID.toByteArray()
                    ConvertUtils.bytes2HexString(byteStream)
                }
                currAPItem = HBApItem().apply {
                    ssid = ssidHex
                }
                currAPItem?.displaySSID = wiFiSSID
            }
        }
        LogsUtil.d("BLE-SETUP",  "$TAG wiFiSSID:2:$wiFiSSID")
        // This fallback changes the displayed name and the saved-password lookup, and, when the
        // item was built from the current Wi-Fi, rebuilds currAPItem from the fallback name.
        if (TextUtils.isEmpty(wiFiSSID)) {
            // Wi-Fi名称为空时,再获取一次
            wiFiSSID = ZentaliaApplication.makeSSIDNoneQuoted(NetworkUtils.getSSID())
            // When isChanged is true, the supplied item is kept, and only the displayed name and
            // the password lookup use the fallback.
            if (isChanged != true && !TextUtils.isEmpty(wiFiSSID)) {
                currAPItem = HBApItem().apply {
                    ssid = ConvertUtils.bytes2HexString(wiFiSSID.toByteArray())
                }
                currAPItem?.displaySSID = wiFiSSID
            }
        }
        LogsUtil.d("BLE-SETUP",  "$TAG wiFiSSID:3:$wiFiSSID")
        var connectWifi = String.format(
            SkinResourcesUtils.getString("jbl_Enter_password_to_connect_your_speaker_to_network________"),
            "<b>" + "<font color='" + MixTextImg.RGBA2TxtRGB(
                WAApplication.me.getColor(R.color.fg_primary)
            ) + "'>" + XmlUtilPlayQueue.Encode(wiFiSSID) + "</font>" + "</b>"
        )


        try {
            // The saved password is looked up by the readable name. A missing entry or an empty
            // password clears the field, and an exception from the lookup is printed and leaves
            // the field unchanged.
            val apInfo = APInfoUtil.getAPInfo(wiFiSSID)
            if (null == apInfo || etPwd == null || TextUtils.isEmpty(apInfo.password)) {
                if (etPwd != null) {
                    etPwd!!.setText("")
                }
            } else {
                if (etPwd != null) {
                    etPwd!!.setText(apInfo.password)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        tv_label?.text = SkinResourcesUtils.getString("connect_speaker_to_wifi")
        // The label shows the readable name, never the hex ssid.
        tvWifiName?.text = wiFiSSID
    }


    override fun bindSlots() {
        super.bindSlots()

        tbShower?.let {
            // Checked shows the password in plain text and unchecked masks it. Focus and the
            // cursor are then moved to the end of the text, so typing continues after the last
            // character.
            it.setOnCheckedChangeListener { compoundButton, b ->
                hideInputMethod(tbShower)
                if (b) {
                    etPwd!!.inputType =
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                } else {
                    etPwd!!.inputType =
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                }
                if (etPwd != null) {
                    etPwd!!.requestFocus()
                }
                if (etPwd != null) {
                    etPwd!!.setSelection(
                        etPwd!!.text.toString().length
                    )
                }
            }
        }

        ViewUtil.setOnClickListener(btnConnect) {
            this.hideInputMethod(btnConnect)

            // The password is taken as typed, with no length or empty check, and an empty field is
            // passed on as an empty string.
            currAPItem?.let{
                val apItemInfo = APItemInfo(it, etPwd?.text.toString())
                toConnectingWiFiPage(apItemInfo)
            }

        }

        ViewUtil.setOnClickListener(ivChangeWifi) { view ->
            this.hideInputMethod(tbShower)
            // The hex ssid, not the display name, is handed to the network picker, and the BLE
            // device is carried over when present.
            val frag = FragBLEChangeNetwork()
            frag.setCurrSSID(currAPItem?.ssid)
            if (currBLEDevice != null) frag.currBLEDevice = currBLEDevice!!
            // The cast throws if the host activity is not a LinkDeviceAddActivity.
            val act = activity as LinkDeviceAddActivity
            act.makeLinkWizardPageSwitch(frag, false) // 切换到配网页面
        }
    }

    private fun toConnectingWiFiPage(apItemInfo: APItemInfo) {
        val fi = FragBLEConnectingWiFi()
        if (currBLEDevice != null) fi.currBLEDevice = currBLEDevice!!
        // The next page gets the hex ssid and password directly, and also gets the whole
        // APItemInfo.
        fi.setSSID(apItemInfo.apItem.ssid, apItemInfo.password)
        fi.setApItem(apItemInfo)
        val act = activity as LinkDeviceAddActivity
        act.makeLinkWizardPageSwitch(fi, false) // 切换到配网页面
    }

    /**
     * Hides the keyboard using the given view's window token, so a null view passes a null token.
     * The activity must be attached, because a null activity makes the cast to InputMethodManager
     * throw.
     */
    private fun hideInputMethod(view: View?) {
        val imm = activity?.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        val activate = imm.isActive
        if (activate) {
            imm.hideSoftInputFromWindow(
                view?.windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
        }
    }


    /**
     * Fonts and sizes are applied after initView has set the texts, and then the fragment and
     * container backgrounds are applied to the inflated view.
     */
    override fun initUtils() {
        super.initUtils()
        updateTheme()
        updateConnectBtnTheme()
        updateFragmentBG(cview)
        updateContainerBG(cview)
    }

    private fun updateConnectBtnTheme() {
        btnConnect?.apply {
            typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_bold)
            // COMPLEX_UNIT_PX is used because getDimension already returns the size converted to
            // pixels.
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                WAApplication.mResources.getDimension(R.dimen.font_14)
            )
        }
    }

    private fun updatePwdShowerTheme() {
        val drawable = SkinResourcesUtils.getTintListDrawable(
            SkinResourcesUtils.getWrapDrawable(
                SkinResourcesUtils.getDrawable(
                    WAApplication.me, 0,
                    "select_icon_pwd_shower_ggmm"
                )
            ),
            SkinResourcesUtils.getCheckedColorStateList(
                WAApplication.me.getColor(R.color.bg_s3),
                WAApplication.me.getColor(R.color.bg_s3)
            )
        )
        tbShower?.apply {
            if (drawable != null) {
                background = drawable
            }
        }
    }

    private fun updateTheme() {
        btnChangeNetwork?.apply {
            // Clearing the background turns the change-network button into plain text.
            background = null
            typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_bold)
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                WAApplication.mResources.getDimension(R.dimen.font_14)
            )
        }
    }

    /**
     * Also reached through the close icon and the "set up later" link, so both leave this page the
     * same way the base class does.
     */
    override fun onClickNext() {
        super.onClickNext()
    }

    /**
     * Sets the network without refreshing the screen, and it takes effect on the next refreshSSID
     * only when isChanged is true.
     */
    fun setCurrApItem(apItem: HBApItem?) {
        this.currAPItem = apItem
    }
}
