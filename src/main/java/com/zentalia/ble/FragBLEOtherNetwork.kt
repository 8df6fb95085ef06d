package com.zentalia.ble

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ToggleButton
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quavorio.bar.app.R
import com.raltator.ble.model.HBApItem
import com.raltator.ble.utils.HexUtil
import com.zalsabex.SkinResourcesUtils
import com.zalsabex.font.FontUtils
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.app.WAApplication
import com.galsaza.model.APViewModel
import com.galsaza.model.ConnectConfigs
import com.galsaza.utils.ScreenUtil
import com.galsaza.view.pagesmsccontent.FragTabUtils
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity
import com.galsaza.view.pagesmsccontent.easylink.ble_link_3.model.APItemInfo

/**
 * Screen for joining a network that is typed in by hand. The user enters a name, picks a security
 * type through the activity-wide APViewModel and types a password. Connect then packs these into
 * an APItemInfo and moves the wizard to the connecting page.
 */
class FragBLEOtherNetwork : FragBLEBase() {
    private var cview: View? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Resets the shared security choice to WPA2 each time this fragment is created. initView
        // therefore shows WPA2 and a visible password row unless the value changes later.
        apModel.authLiveData.value = APViewModel.AuthKey.WPA2
        // Starts as the hex form of the phone's current SSID, matching the form used once the
        // user edits the name field.
        selectSSID = HexUtil.byte2HexStr(ConnectConfigs.currentSSID.toByteArray())
        activity?.run {
            // Pan mode shifts the window so the focused field stays visible when the keyboard
            // opens, rather than resizing the layout.
            this.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }
    }

    /**
     * The order matters. initView fills the view fields, bindSlots attaches listeners to them and
     * initUtils starts observing the security type. Each later step silently does nothing on views
     * that are still null.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        LogsUtil.i("UI", "page=" + this.javaClass.simpleName + ":onCreate")
        cview = inflater.inflate(R.layout.ble_other_network_view, null)
        initView()
        bindSlots()
        initUtils()
        return cview
    }


    private val TAG = "FragBLEOtherNetwork"
    private var btn_connect: Button? = null
    private var recycler_view: RecyclerView? = null
    private val apModel: APViewModel by activityViewModels()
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
    /**
     * Holds the SSID as the hex text of the typed name's bytes. This value, not the visible name,
     * becomes the item's ssid, and while it is empty getPwdValid returns false.
     */
    var selectSSID = ""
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
        this.setHeaderTitle(cview, SkinResourcesUtils.getString("other_network_2"))
        this.setHeaderRightBtnStatus(cview, true)
        this.bindHeaderImageViewBtns(cview)
        val etName: EditText? = et_wifi_name
        if (etName != null) {
            // The text is set before bindSlots adds the name watcher, so this does not recompute
            // selectSSID; the value from onCreate stays.
            etName.setText(ConnectConfigs.currentSSID)
            etName.hint = SkinResourcesUtils.getString("jbl_Network_Name")
            val connect: Button? = btn_connect
            if (connect != null) {
                // This first check only tests that an SSID exists. The password rules in
                // getPwdValid apply once the security observer or a text watcher runs.
                connect.isEnabled = !TextUtils.isEmpty(selectSSID)
            }
            // The alpha update is posted, so it reads isEnabled as set just above.
            updateBtnEnableStatus()
            etName.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular)
        }

        val pwd: EditText? = etPwd
        if (pwd != null) {
            pwd.hint = SkinResourcesUtils.getString("jbl_Password")
            pwd.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular)
        }

        var secText = apModel.authLiveData.value
        val secName: TextView? = tv_security_name
        if (secName != null) {
            secName.text = secText
        }
        val pwdLayout: RelativeLayout? = password_layout
        if (pwdLayout != null) {
            // The password row is hidden only for the open type.
            pwdLayout.visibility = if (secText == APViewModel.AuthKey.None) View.GONE else View.VISIBLE
        }

        val rcyclerView: RecyclerView? = recycler_view
        if (rcyclerView != null) {
            rcyclerView.layoutManager = LinearLayoutManager(activity)
        }
        ScreenUtil.controlKeyboardLayout(cview, btn_connect)
    }

    private var password = ""

    /**
     * The handler is bound to the looper of the thread building the fragment; the !! throws if
     * that thread has none. It is used only to defer opacity updates.
     */
    @SuppressLint("HandlerLeak")
    private var uihd: Handler? = object : Handler(Looper.myLooper()!!) {}

    /**
     * Because && binds tighter than ||, WEP needs at least one character, WPA, WPA2 and WPA3 need
     * eight or more, and None needs none. Any other type, or an empty selectSSID, gives false. For
     * example, WPA2 with "abcdefg" (7 chars) is false and with "abcdefgh" is true.
     */
    private fun getPwdValid(): Boolean {
        val secType = apModel.authLiveData.value
        val pwdValid = password.length
        return selectSSID.isNotEmpty() && (secType == APViewModel.AuthKey.None || secType == APViewModel.AuthKey.WEP && pwdValid > 0 || arrayOf(
            APViewModel.AuthKey.WPA,
            APViewModel.AuthKey.WPA2,
            APViewModel.AuthKey.WPA3
        ).contains(secType) && password.length >= 8)
    }

    /**
     * Runs on the handler's next turn and maps the button's current enabled state to full or half
     * opacity. It never changes isEnabled itself, so callers set that first.
     */
    private fun updateBtnEnableStatus() {
        uihd?.post {
            val connect: Button? = btn_connect
            if (connect != null) {
                connect.alpha = if (connect.isEnabled) 1.0f else 0.5f
            }
        }
    }

    override fun bindSlots() {
        super.bindSlots()
        // auth is looked up in authMap by the chosen security label. ssid carries the hex form,
        // while displaySSID carries the name as typed. The password is read from the field text,
        // not the cached password variable.
        btn_connect?.setOnClickListener {
            val apItem = HBApItem()
            val sec = apModel.authLiveData.value
            apItem.ssid = selectSSID
            apItem.encry = ""
            apItem.auth = APViewModel.AuthKey.authMap[sec]
            apItem.channel = -1
            apItem.displaySSID = et_wifi_name?.text.toString()
            val apItemInfo = APItemInfo(apItem, etPwd?.text.toString())
            apItemInfo.isOtherNetwork = true
            toConnectingWiFiPage(apItemInfo)
        }
        // Hides the keyboard, then switches inputType between masked and visible text. Focus and
        // the cursor move to the end so typing continues after the switch.
        tbShower?.setOnCheckedChangeListener { _, isChecked ->
            hideInputMethod(tbShower)
            if (isChecked) {
                etPwd!!.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or InputType.TYPE_CLASS_TEXT
            } else {
                etPwd!!.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
            }
            etPwd?.requestFocus()
            etPwd?.setSelection(etPwd?.text.toString().length)
        }

        et_wifi_name?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Recomputes the hex of the whole name on every edit. Typing "AB" stores the hex text
            // of bytes 0x41 and 0x42, and clearing the field leaves selectSSID empty, which
            // disables connect.
            override fun afterTextChanged(s: Editable?) {
                // 将输入的内容转换为十六进制字符串
                val text = s?.toString()
                val hexString = HexUtil.byte2HexStr(text?.toByteArray())
                selectSSID = hexString
                btn_connect?.isEnabled = getPwdValid()
            }
        })

        etPwd?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Keeps password in step with the field, turning a null Editable into an empty string,
            // then re-checks validity and opacity.
            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString()
                password = text ?: ""
                btn_connect?.isEnabled = getPwdValid()
                updateBtnEnableStatus()
            }
        })

        // Opens the security picker with the same device. Any change it makes to the shared
        // authLiveData reaches this screen through the observer in initUtils.
        security_layout?.setOnClickListener {
            val frag = FragBLESecurity()
            frag.currBLEDevice = currBLEDevice
            (activity as LinkDeviceAddActivity).makeLinkWizardPageSwitch(frag, true)
        }
    }

    /**
     * Copies the device only when one is set. The hex ssid and the password are passed on their
     * own as well as inside apItemInfo.
     */
    private fun toConnectingWiFiPage(apItemInfo: APItemInfo) {
        val fi = FragBLEConnectingWiFi()
        currBLEDevice?.run {
            fi.currBLEDevice = this
        }
        fi.setSSID(apItemInfo.apItem.ssid, apItemInfo.password)
        fi.setApItem(apItemInfo)
        (activity as LinkDeviceAddActivity).makeLinkWizardPageSwitch(fi, false)
    }

    /**
     * Hides the keyboard only while an input method is active. HIDE_NOT_ALWAYS leaves it open if
     * the user opened it explicitly.
     */
    private fun hideInputMethod(v: View?) {
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (imm.isActive)
            imm.hideSoftInputFromWindow(v?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    override fun initUtils() {
        super.initUtils()
        updateTheme()
        updateConnectBtnTheme();
        updateFragmentBG(cview)
        updateContainerBG(cview)
        // Also fires once with the current value when the view starts, which corrects the
        // SSID-only enable state set in initView. The row is hidden when the label equals the
        // first securityList entry, compared null-safely by TextUtils.equals.
        apModel.authLiveData.observe(viewLifecycleOwner) {
            password_layout?.visibility =
                if (TextUtils.equals(
                        apModel.securityList[0].value,
                        it
                    )
                ) View.GONE else View.VISIBLE
            tv_security_name?.text = it
            // Here the enable state follows getPwdValid for the chosen security type.
            btn_connect?.isEnabled = getPwdValid()
            updateBtnEnableStatus()
        }
    }

    /**
     * Both checked and unchecked tints use bg_s3, so the icon's color stays the same whichever
     * state the toggle is in.
     */
    private fun updatePwdShowerTheme() {
        val shower = SkinResourcesUtils.getDrawable(
            WAApplication.me,
            0,
            "select_icon_pwd_shower_ggmm"
        )
        val bg_color = WAApplication.me.getColor(R.color.bg_s3)
        val selectedColorStateList = SkinResourcesUtils.getCheckedColorStateList(bg_color, bg_color)
        val top = SkinResourcesUtils.getWrapDrawable(shower)
        val finalDrawable: Drawable = SkinResourcesUtils.getTintListDrawable(
            top,
            selectedColorStateList
        )
        tbShower?.run {
            background = finalDrawable
        }

    }

    /**
     * 更新返回键主题
     */
    private fun updateTheme() {
        WAApplication.me.getDrawable(R.drawable.svg_icon_rect_back)
        // The back icon comes from skin resources; if none is found, the header keeps its existing
        // icon.
        val drawableImg = SkinResourcesUtils.getDrawable("svg_icon_round_back")
        drawableImg?.run {
            this@FragBLEOtherNetwork.setHeaderLeftIVBtnTheme(cview, this)
        }
    }

    /**
     * Back pops the fragment stack through FragTabUtils instead of using the base behaviour.
     */
    public override fun onClickPrev() {
        FragTabUtils.popBack(activity)
    }

    public override fun onClickNext() {
        super.onClickNext()
    }

    /**
     * 修改连接按钮主题字体、大小和文字
     */
    private fun updateConnectBtnTheme() {
        btn_connect?.run {
            this.typeface =
                FontUtils.getInstance().getResFontTypeface(R.font.poppins_bold)
            // The size is given in pixels because getDimension already returns pixels, so it is
            // not scaled a second time.
            this.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                WAApplication.mResources.getDimension(R.dimen.font_14)
            )
            this.text = SkinResourcesUtils.getString("jbl_CONNECT")
        }
    }
}
