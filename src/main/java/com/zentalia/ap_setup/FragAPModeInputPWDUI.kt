/*
 * Lets the user type the password for the Wi-Fi network chosen earlier in the AP-mode wizard, read
 * from the static LinkDeviceAddActivity.apScanItem. onCreateView runs initView, bindSlots and
 * initUtils in that order: views are found and the label and saved password filled first, then
 * listeners are attached to those views, then theming is applied. Pressing connect checks that the
 * phone is still on LinkDeviceAddActivity.STR_SSIDNAME, validates and stores the password through
 * LocalWifiPwd, records the device name and password on the hosting LinkDeviceAddActivity, and
 * moves the wizard to FragApModeConnectingWiFiUI. The change-network button moves to
 * FragApModeChangeNetworkUI instead, and both paths pass currBLEDevice along.
 */
package com.zentalia.ap_setup

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.Html
import android.text.InputType
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.ToggleButton
import com.quavorio.bar.app.R
import com.zalsabex.FontUtil
import com.zalsabex.SkinResourcesUtils
import com.zalsabex.font.FontUtils
import com.galsaza.app.WAApplication
import com.galsaza.db.LocalWifiPwd
import com.galsaza.model.ApScanItem
import com.galsaza.utils.ByteIntConverter
import com.galsaza.utils.MixTextImg
import com.galsaza.utils.ScreenUtil
import com.galsaza.utils.ViewUtil
import com.galsaza.utils.WiFiUtils
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity

class FragAPModeInputPWDUI : FragApModeBaseUI() {

    private val TAG: String = "FragAPModeInputPWDUI"

    private var cview: View? = null
    private var btnConnect: Button? = null
    private var btnChangeNetwork: Button? = null
    private var etPwd: EditText? = null
    private var tbShower: ToggleButton? = null
    /**
     * Created in initView before insertPass reads from it; passwords are stored and looked up by
     * the decoded SSID.
     */
    private var pwdProxy: LocalWifiPwd? = null
    private var tv_label: TextView? = null
    private var iv_lock: ImageView? = null
    /**
     * Set from the current device's uuid each time connectApFor2 runs.
     */
    private var strUUID = ""

    /**
     * Last password accepted by connectApFor2, which also hands it to the activity as apPwd.
     */
    private var inputPwd = "";


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pans the window instead of resizing it when the soft keyboard opens.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        cview = inflater.inflate(R.layout.frag_apmode_input_pwd_view, null)
        initView()
        bindSlots()
        initUtils()

        return cview
    }

    override fun initView() {
        super.initView()
        tbShower = cview?.findViewById<ToggleButton>(R.id.tb_shower)
        etPwd = cview?.findViewById<EditText>(R.id.et_pwd)

        tv_label = cview?.findViewById<TextView>(R.id.tv_label)
        iv_lock = cview?.findViewById<ImageView>(R.id.iv_lock)
        btnConnect = cview?.findViewById<Button>(R.id.btn_connect)
        btnChangeNetwork = cview?.findViewById<Button>(R.id.btn_change_network)
        //title
        setHeaderTitle(cview, SkinResourcesUtils.getString("jbl_Set_up_Wi_Fi"))
        //back，menu
        bindHeaderImageViewBtns(cview)
        var SSID = "";
        // Without a scanned item, the label is formatted with an empty SSID.
        if (LinkDeviceAddActivity.apScanItem != null) {
            // The scan item's SSID goes through convertHex2GBK before display or lookup, as it
            // does everywhere else in this file.
            SSID = ByteIntConverter.convertHex2GBK(LinkDeviceAddActivity.apScanItem.SSID)
        }
        val txtColor = WAApplication.me.getColor(R.color.fg_primary)
        val colorKey = MixTextImg.RGBA2TxtRGB(txtColor)
        val colorText = "<font color='$colorKey'>$SSID</font>"

        // 拼接上模板
        var templet =
            SkinResourcesUtils.getString("jbl_Enter_password_to_connect_your_speaker_to_network________")
        // 加粗
        templet = String.format(templet, "<b>$SSID</b>")
        // The template's placeholder receives the SSID wrapped in bold tags, e.g. SSID Home
        // becomes <b>Home</b>, and Html.fromHtml renders it bold inside the translated sentence.
        tv_label?.text = Html.fromHtml(templet)

        btnConnect?.apply {
            text = SkinResourcesUtils.getString("jbl_CONNECT")
        }

        btnChangeNetwork?.apply {
            text = SkinResourcesUtils.getString("jbl_CHANGE_NETWORK")
        }

        // Must exist before insertPass on the next line; if pwdProxy were null, insertPass would
        // leave the field empty.
        pwdProxy = LocalWifiPwd(activity)
        insertPass()
        //软键盘布局布局
        ScreenUtil.controlKeyboardLayout(cview, btnChangeNetwork);
    }

    override fun bindSlots() {
        super.bindSlots()
        ViewUtil.setOnClickListener(btnConnect) {
            clickConnect()
        }
        // Checked shows the password as plain text and unchecked masks it; the keyboard is hidden
        // first either way.
        tbShower?.setOnCheckedChangeListener { compoundButton, isCheck ->
            hideInputMethod(tbShower);
            if (isCheck) {
                etPwd!!.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                etPwd!!.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }
            // Refocuses the field and puts the cursor at the end, because changing the input type
            // can move the cursor.
            etPwd?.requestFocus();
            etPwd?.setSelection(
                etPwd?.text.toString().length
            );
        }
        btnChangeNetwork?.setOnClickListener {
            val frag = FragApModeChangeNetworkUI()
            // The next page needs the same BLE device reference.
            frag.currBLEDevice = currBLEDevice
            (activity as LinkDeviceAddActivity).makeLinkWizardPageSwitch(frag, false)
        }


    }

    private fun clickConnect() {

        var strSSID: String? = WiFiUtils.getSSID()
        // Stops with a toast if the phone's current SSID differs from STR_SSIDNAME; the message
        // names the network to reconnect to.
        if (LinkDeviceAddActivity.STR_SSIDNAME != strSSID) {
            var strPatten = SkinResourcesUtils.getString("adddevice_Please_reconnect")
            strPatten += " " + LinkDeviceAddActivity.STR_SSIDNAME + " "
            strPatten += SkinResourcesUtils.getString("adddevice_to_continue_configure_process")
            WAApplication.me.toastMessage(activity, true, strPatten)
            return
        }
        if (LinkDeviceAddActivity.apScanItem != null) {
            val pwdStr: String = etPwd?.text.toString()
            // Saves only for protected networks with at least 5 characters, the same limit
            // connectApFor2 enforces.
            if ("NONE" != LinkDeviceAddActivity.apScanItem.Encry && pwdStr.length >= 5) {
                pwdProxy?.writePwd(ByteIntConverter.convertHex2GBK(LinkDeviceAddActivity.apScanItem.SSID), pwdStr)
            }
            val act: Activity? = activity
            // Nothing happens if the fragment is detached and activity is null.
            act?.let {
                connectApFor2(LinkDeviceAddActivity.apScanItem, it)
            }

        }
    }

    /**
     * Prefills the field with the password saved for this SSID, or clears it for open networks or
     * when nothing is saved.
     */
    private fun insertPass() {

        if (LinkDeviceAddActivity.apScanItem == null) return;
        val isProtected = "NONE" != LinkDeviceAddActivity.apScanItem.Encry;
        if (isProtected) {
            val ssid = ByteIntConverter.convertHex2GBK(LinkDeviceAddActivity.apScanItem.SSID);
            var strPwd: String? = null;
            if (pwdProxy != null) {
                strPwd = pwdProxy?.readPwd(ssid);
            }
            if (strPwd == null) {
                strPwd = "";
            }
            FontUtil.setText(etPwd, strPwd, 0);
        } else {
            FontUtil.setText(etPwd, "", 0);
        }
    }

    private fun connectApFor2(apitem: ApScanItem, act: Activity) {
        // An Encry value of NONE marks an open network, which skips the password checks entirely.
        val isProtected: Boolean = "NONE" != apitem.Encry
        val deviceItem = WAApplication.me.deviceItem
        val uuid = deviceItem.uuid
        strUUID = uuid
        if (isProtected) {
            val SSID = ByteIntConverter.convertHex2GBK(apitem.SSID)
            pwdProxy!!.readPwd(SSID)
            val text = etPwd?.text ?: return
            inputPwd = text.toString()
            // Rejects anything shorter than 5 characters: 'abcd' shows the length toast and stays
            // on this page, while 'abcde' is saved and the flow continues.
            if (inputPwd.length == 0 || inputPwd.length < 5) {
                WAApplication.me.toastMessage(
                    act,
                    true,
                    SkinResourcesUtils.getString("adddevice_Password_length_needs_to_be_at_least_5_characters")
                )
                return
            } else {
                pwdProxy!!.writePwd(SSID, inputPwd)
            }
            // The device name comes from CurrentDevice when one is set, otherwise from deviceItem.
            if (WAApplication.me.CurrentDevice != null) {
                (activity as LinkDeviceAddActivity).curName =
                    WAApplication.me.CurrentDevice.Name
            } else {
                (activity as LinkDeviceAddActivity).curName = WAApplication.me.deviceItem.Name
            }
            (activity as LinkDeviceAddActivity).apPwd = inputPwd
        } else {
            if (WAApplication.me.CurrentDevice != null) {
                (activity as LinkDeviceAddActivity).curName =
                    WAApplication.me.CurrentDevice.Name
            } else {
                (activity as LinkDeviceAddActivity).curName = WAApplication.me.deviceItem.Name
            }
        }
        // Reached for open networks and for protected ones that passed the length check.
        toConnectingWiFiPage()
    }

    private fun toConnectingWiFiPage() {
        val frag = FragApModeConnectingWiFiUI()
        frag.currBLEDevice = currBLEDevice
        (activity as LinkDeviceAddActivity?)!!.makeLinkWizardPageSwitch(frag, false)
    }

    /**
     * Hides the keyboard using the window token of v, and only when the input method manager
     * reports itself active.
     */
    protected fun hideInputMethod(v: View?) {
        val imm = activity
            ?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (imm.isActive) {
            imm.hideSoftInputFromWindow(
                v?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS
            )
        }
    }

    /**
     * Theming runs after initView, so every button and image it styles has already been looked up.
     */
    override fun initUtils() {
        super.initUtils()
        updateTheme()
        updatePwdShowerTheme()
        updateConnectBtnTheme()
        updateFragmentBG(cview)
        updateContainerBG(cview)
    }


    private fun updateConnectBtnTheme() {
        btnConnect?.apply {
            typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_bold)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, WAApplication.mResources.getDimension(R.dimen.font_14))
        }
    }

    private fun updatePwdShowerTheme() {
        var drawable = SkinResourcesUtils.getDrawable(WAApplication.me, 0,"select_icon_pwd_shower_ggmm")
        drawable = SkinResourcesUtils.getWrapDrawable(drawable)
        // The same color for checked and unchecked, so the toggle's tint stays constant while its
        // drawable state changes.
        var tintList = SkinResourcesUtils.getCheckedColorStateList(WAApplication.me.getColor(R.color.bg_s3),WAApplication.me.getColor(R.color.bg_s3))
        val drawableTint = SkinResourcesUtils.getTintListDrawable(drawable,tintList)

        // The background is replaced only when both the toggle and the tinted drawable exist.
        if (tbShower!=null&&drawableTint!=null) {
            tbShower!!.background = drawableTint
        }
    }

    private fun updateTheme() {
        btnChangeNetwork?.apply {
            // Clears the default button background so this action shows as text only.
            setBackground(null)
            setTypeface(FontUtils.getInstance().getResFontTypeface(R.font.poppins_bold))
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                WAApplication.mResources.getDimension(R.dimen.font_14)
            )
        }
        iv_lock?.apply {
            // Lock icon tinted with fg_primary.
            setImageDrawable(
                SkinResourcesUtils.getSingleTintDrawable("jbl_icon_lock",WAApplication.me.getColor(R.color.fg_primary))
            )
        }
    }

    override fun onClickNext() {
        super.onClickNext()
    }
}
