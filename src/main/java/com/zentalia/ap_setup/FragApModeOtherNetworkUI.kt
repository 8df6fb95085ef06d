/*
 * Lets the user type a network name and a password by hand, while the security type lives in an
 * APViewModel shared across the activity. onCreate resets that type to WPA2 and seeds selectSSID,
 * and onCreateView then runs initView, bindSlots and initUtils. Watchers on the name and password
 * fields keep selectSSID and password current and re-check pwdValid to enable Connect. Connect
 * first checks the phone's current Wi-Fi, then stores an ApScanItem and the password on
 * LinkDeviceAddActivity and opens the connecting page. The security row opens FragApModeSecurityUI
 * instead.
 */
package com.zentalia.ap_setup

import android.os.Bundle
import android.os.IBinder
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ToggleButton
import android.content.Context
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quavorio.bar.app.R
import com.raltator.ble.utils.HexUtil
import com.zalsabex.SkinResourcesUtils
import com.zalsabex.font.FontUtils
import com.galsaza.app.WAApplication
import com.galsaza.model.APViewModel
import com.galsaza.model.ApScanItem
import com.galsaza.model.ConnectConfigs
import com.galsaza.utils.ScreenUtil
import com.galsaza.utils.ViewUtil
import com.galsaza.utils.WiFiUtils
import com.galsaza.view.pagesmsccontent.FragTabUtils
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity

class FragApModeOtherNetworkUI : FragApModeBaseUI() {
    private val TAG = this::class.java.simpleName
    private var cview: View? = null

    /**
     * activityViewModels returns one APViewModel per activity, so every fragment of that activity
     * reads and writes the same authLiveData.
     */
    private val apModel : APViewModel by activityViewModels()

    private var btn_connect: Button? = null
    /**
     * password mirrors the password field through its watcher and starts empty, so under WPA2
     * Connect stays disabled until 8 characters are typed.
     */
    private var password: String = ""
    private var recycler_view: RecyclerView? = null
    private var network_layout: RelativeLayout? = null
    private var et_wifi_name: EditText? = null
    private var iv_wifi_icon: ImageView? = null
    private var security_layout: RelativeLayout? = null
    private var iv_security_icon: ImageView? = null
    private var tv_security_name: TextView? = null
    private var iv_security_more: ImageView? = null
    private var password_layout: RelativeLayout? = null
    private var iv_lock: ImageView? = null
    private var tbShower: ToggleButton? = null
    private var etPwd: EditText? = null
    // 选中的网络名称
    var selectSSID = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every time this fragment is created, the security type is reset to WPA2 and the name is
        // prefilled with the current SSID; selectSSID holds its hex form, as after an edit.
        apModel.authLiveData.value = APViewModel.AuthKey.WPA2
        selectSSID = HexUtil.byte2HexStr(ConnectConfigs.currentSSID.toByteArray())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        cview = inflater.inflate(R.layout.frag_apmode_other_network_view, null)
        initView()
        bindSlots()
        initUtils()
        return cview
    }

    override fun initView() {
        super.initView()
        btn_connect = cview?.findViewById(R.id.btn_connect)
        recycler_view = cview?.findViewById(R.id.recycle_view)
        network_layout = cview?.findViewById(R.id.network_layout)
        et_wifi_name = cview?.findViewById(R.id.et_wifi_name)
        iv_wifi_icon = cview?.findViewById(R.id.iv_wifi_icon)
        security_layout = cview?.findViewById(R.id.security_layout)
        iv_security_icon = cview?.findViewById(R.id.iv_security_icon)
        tv_security_name = cview?.findViewById(R.id.tv_security_name)
        iv_security_more = cview?.findViewById(R.id.iv_security_more)
        password_layout = cview?.findViewById(R.id.password_layout)
        iv_lock = cview?.findViewById(R.id.iv_lock)
        tbShower = cview?.findViewById(R.id.tb_shower)
        etPwd = cview?.findViewById(R.id.et_pwd)

        setHeaderTitle(cview, SkinResourcesUtils.getString("other_network_2"))
        setHeaderRightBtnStatus(cview, false)
        bindHeaderImageViewBtns(cview)

        et_wifi_name?.run {
            setText(ConnectConfigs.currentSSID)
            hint = SkinResourcesUtils.getString("jbl_Network_Name")
            // Connect starts enabled only when the name and password pass pwdValid.
            btn_connect?.run {
                isEnabled = pwdValid
            }
            // This changes only alpha, and only when the button is currently enabled; a disabled
            // button keeps whatever alpha it already has.
            updateBtnEnableStatus()
            typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular)
        }

        etPwd?.run {
            hint = SkinResourcesUtils.getString("jbl_Password")
            typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular)
        }

        // The type is read once here: the label shows it, and None hides the whole password row.
        val auth  = apModel.authLiveData.value
        tv_security_name?.run {
            text = auth
        }
        password_layout?.visibility =
            if (auth == APViewModel.AuthKey.None) View.GONE else View.VISIBLE

        recycler_view?.run {
            layoutManager = LinearLayoutManager(activity)
        }

        ScreenUtil.controlKeyboardLayout(cview, btn_connect)


    }

    private fun updateBtnEnableStatus(){
        btn_connect?.run {
            if (isEnabled){
                alpha = 1f
            }
        }
    }

    /**
     * Worked cases: None passes with any password, WEP needs at least 1 character, and WPA or WPA2
     * need 8, so "abcdefg" (7) fails and "abcdefgh" (8) passes. A null or any other type fails,
     * and so does an empty selectSSID whatever the type.
     */
    val pwdValid get(): Boolean {
        val auth  = apModel.authLiveData.value
        val l = password.length
        return selectSSID.isNotEmpty() &&
                (auth == APViewModel.AuthKey.None ||
                        auth == APViewModel.AuthKey.WEP && l > 0  ||
                        (auth == APViewModel.AuthKey.WPA || auth == APViewModel.AuthKey.WPA2) && l >= 8)
    }

    override fun bindSlots() {
        super.bindSlots()
        ViewUtil.setOnClickListener(btn_connect) {
            val linkDeviceModel  = activity as LinkDeviceAddActivity
            // When WiFiUtils.getSSID() differs from STR_SSIDNAME, a toast naming STR_SSIDNAME
            // between two strings is shown, and the click ends without storing anything.
            if (LinkDeviceAddActivity.STR_SSIDNAME != WiFiUtils.getSSID()) {
                val strTemp: String = SkinResourcesUtils.getString("adddevice_Please_reconnect") + " " +
                        LinkDeviceAddActivity.STR_SSIDNAME + " "
                val str: String = strTemp + SkinResourcesUtils.getString("adddevice_to_continue_configure_process")
                WAApplication.me.toastMessage(linkDeviceModel, true, str)
                return@setOnClickListener
            }
            val auth  = apModel.authLiveData.value
            // The chosen network is passed on through the static apScanItem: SSID gets the hex
            // name, and Auth is looked up in authMap for the current type.
            LinkDeviceAddActivity.apScanItem = ApScanItem().apply {
                SSID = selectSSID
                Encry = ""
                Auth = APViewModel.AuthKey.authMap[auth]
                Channel = -1
            }
            // The password is stored exactly as typed, not hex-encoded like the name.
            linkDeviceModel.apPwd = password

            toConnectingWiFiPage()
        }
        tbShower?.run {
            setOnCheckedChangeListener { buttonView, isChecked ->
                hideInputMethod(tbShower)
                if (isChecked) {
                    // Checked shows the password as plain visible text, and unchecked masks it
                    // again.
                    etPwd!!.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                } else {
                    etPwd!!.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                }

                // Focus returns to the password field, and the cursor is placed after its last
                // character.
                etPwd?.requestFocus()
                etPwd?.run {
                    setSelection(text.toString().length)
                }
            }
        }
        et_wifi_name?.run {
            // This watcher is added after initView fills in the name. selectSSID therefore keeps
            // the hex of the current SSID until the first edit.
            addTextChangedListener(object : TextWatcher {

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // the typed network name is kept hex-encoded
                    selectSSID = HexUtil.byte2HexStr(s?.toString()?.toByteArray())
                    btn_connect?.run {
                        // Connect is re-evaluated against the new name, but unlike the password
                        // watcher this one does not call updateBtnEnableStatus.
                        isEnabled = pwdValid
                    }
                }

            })
        }
        etPwd?.run {
            addTextChangedListener(object : TextWatcher {

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // A null Editable counts as an empty password.
                    password = s?.toString() ?: ""
                    btn_connect?.run {
                        isEnabled = pwdValid
                    }
                    updateBtnEnableStatus()
                }

            })
        }
        security_layout?.run {
            setOnClickListener {
                val linkDeviceModel  = FragApModeSecurityUI()
                // pwdValid and initView read the security type from the shared authLiveData, not
                // from any state kept on this page.
                linkDeviceModel.currBLEDevice = currBLEDevice
                (activity as LinkDeviceAddActivity).makeLinkWizardPageSwitch(linkDeviceModel, true)
            }
        }

    }

    private fun toConnectingWiFiPage(){
        val con = FragApModeConnectingWiFiUI()
        con.currBLEDevice = currBLEDevice;
        (activity as LinkDeviceAddActivity).makeLinkWizardPageSwitch(con, false)
    }

    protected fun hideInputMethod(view: View?) {
        // activity!! requires the fragment to still be attached when the toggle fires.
        val imm = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hiding is tried only while the input method reports itself active; a null view passes a
        // null token.
        if (imm.isActive) {
            val binder: IBinder? = view?.windowToken

            imm.hideSoftInputFromWindow(binder, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    override fun initUtils() {
        super.initUtils()
        updateTheme()
        updateConnectBtnTheme()
        updateFragmentBG(cview)
        updateContainerBG(cview)
    }

    private fun updatePwdShowerTheme(){
        val drawable = SkinResourcesUtils.getWrapDrawable(SkinResourcesUtils.getDrawable(WAApplication.me, 0, "select_icon_pwd_shower_ggmm"))
        // The same color is used for both the checked and unchecked states, so the toggle's tint
        // does not change with its state.
        val tintListDrawable = SkinResourcesUtils.getTintListDrawable(drawable, SkinResourcesUtils.getCheckedColorStateList(
                WAApplication.me.getColor(R.color.bg_s3),
                WAApplication.me.getColor(R.color.bg_s3)))
        tbShower?.background = tintListDrawable
    }
    private fun updateTheme(){
        // When the drawable resource returns null, the left header button keeps its current look.
        WAApplication.me.getDrawable(R.drawable.svg_icon_rect_back)?.run {
            setHeaderLeftIVBtnTheme(cview, this)
        }

    }

    private fun updateConnectBtnTheme(){
        btn_connect?.run {
            typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_bold)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, WAApplication.mResources.getDimension(R.dimen.font_14))
        }
    }

    override fun onClickPrev() {
        // Back pops the fragment stack through FragTabUtils and does not call the base
        // onClickPrev.
        FragTabUtils.popBack(activity);
    }

    override fun onClickNext() {
        super.onClickNext()

    }
}
