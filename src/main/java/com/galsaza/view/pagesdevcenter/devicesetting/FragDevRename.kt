/*
 * Renames one device from a settings page. When the view is built, the edit field is filled with
 * the device's display name and shown disabled, and the device is asked whether its name can be
 * changed. A reply that allows it enables the field and hides the notice saying the name cannot be
 * changed. While the user types, a TextWatcher caps the text at a UTF-8 byte limit and sends a
 * handler message that refreshes the save button. Saving validates the text, sends the rename, and
 * on error_code "0" updates the cached offline names, posts the new name on EventBus and closes
 * the page. setAuthDevice must be called before the view is created, because initView and both
 * device requests read authDevice.
 */
package com.galsaza.view.pagesdevcenter.devicesetting

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.Selection
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat

import com.quavorio.WirelessConnector
import com.quavorio.bar.app.R
import com.quavorio.bean.AuthDevice
import com.quavorio.hkone.deviceoffline.OfflineDeviceHandler
import com.zalsabex.SkinResourcesUtils
import com.zalsabex.font.FontUtils
import com.galsaza.action.DeviceSettingActionCallback
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.app.WAApplication
import com.galsaza.model.DataFragInfo
import com.galsaza.model.rightfrag_obervable.MessageDataItem
import com.galsaza.utils.GsonParseUtil
import com.galsaza.utils.ScreenUtil
import com.galsaza.utils.StringUtils
import com.galsaza.view.pagesmsccontent.FragTabUtils

import config.GlobalUIConfig

import org.greenrobot.eventbus.EventBus

class FragDevRename : FragDevSettingBaseUI() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With ADJUST_PAN the window slides up when the keyboard opens, rather than resizing, so
        // the layout keeps its size.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }

    var et_rename: EditText? = null
    var btn_save : Button? = null
    var vTitle : TextView? = null
    var vback : Button? = null
    var dataInfo: DataFragInfo? = null
    /**
     * Only initView reads this, to pick the title text. A null value leaves the title text unset.
     */
    var isFromGroup: Boolean? = false
    var cannot_rename_group : Group? = null
    private var authDevice: AuthDevice? = null

    /**
     * Holds the name the page opened with. setDeviceName compares against it to skip a save that
     * changes nothing, and sets it to the new name after a successful rename.
     */
    private var oldDeviceName: String? = ""
    /**
     * The limit counts UTF-8 bytes, not characters. For example, 28 ASCII letters fit, but with
     * 3-byte characters nine fit (27 bytes) and a tenth (30 bytes) is rejected.
     */
    private val EDIT_TEXT_MAX_LENGTH = 28
    private val ET_TEXT_CHANGE = 1
    /**
     * Holds the last text that was within the byte limit. onTextChanged puts it back when an edit
     * goes over the limit.
     */
    private var preEditText: String? = ""

    @SuppressLint("HandlerLeak")
    private val mHandler = object :Handler(Looper.myLooper()!!){
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when(msg.what){
                // The watcher queues this message, so the button refresh runs after the current
                // text change finishes rather than inside it.
                ET_TEXT_CHANGE -> {updateBtnStatus()}
            }
        }
    }
    /**
     * Replaced by the parsed reply from getDeviceNameStatus. Null content sets it to null, and
     * updateRenameStatus then does nothing.
     */
    private var devNameInfo: JBLDeviceNameInfo? = JBLDeviceNameInfo()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        cview = inflater.inflate(R.layout.frag_device_rename, null)
        LogsUtil.i("UI", "page=" + javaClass.simpleName +  ":onCreate")
        // initView must find the views before bindSlots attaches listeners to them, and before
        // initUtils styles the save button.
        initView()
        bindSlots()
        initUtils()
        return cview
    }

    override fun onResume() {
        super.onResume()
        ScreenUtil.controlKeyboardLayout2(cview, btn_save)
    }

    override fun initView() {
        super.initView()
        btn_save = cview?.findViewById(R.id.btn_save)
        et_rename = cview?.findViewById(R.id.et_rename)
        vback = cview.findViewById(R.id.vback)
        vTitle = cview.findViewById(R.id.vtitle)
        cannot_rename_group = cview.findViewById(R.id.cannot_rename_group)

        vTitle?.run {
            isFromGroup?.let { this.text = if(it) { SkinResourcesUtils.getString("newStructure_Rename_This_Group") } else { SkinResourcesUtils.getString("jbl_Rename_My_Product") } }
            setTextSize(TypedValue.COMPLEX_UNIT_PX, WAApplication.mResources.getDimension(R.dimen.font_16))
            setTextColor(ContextCompat.getColor(WAApplication.me, R.color.fg_primary))
            typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_bold)
        }

        vback?.setBackgroundResource(R.drawable.select_icon_menu_back)
        // The next assignment replaces this value, so the name shown comes from authDevice alone.
        // A null authDevice gives a null name.
        oldDeviceName = (if (dataInfo?.deviceItem?.Name != null) { dataInfo?.deviceItem?.Name } else { dataInfo?.deviceItem?.ssidName })
        oldDeviceName = authDevice?.getDisplayName(false,false)
        // When oldDeviceName is null, toString() produces the text "null" here.
        preEditText = oldDeviceName.toString()
        et_rename?.run {
            setText(oldDeviceName)
            hint = oldDeviceName
            // The field stays disabled and grey until updateRenameStatus receives name_editable ==
            // true.
            isEnabled = false
            setTextColor(ContextCompat.getColor(WAApplication.me, R.color.fg_disabled))
        }
        // The name-status request completes asynchronously. updateBtnStatus runs right away, using
        // the prefilled text.
        getDeviceNameStatus()
        updateBtnStatus()
    }

    override fun bindSlots() {
        super.bindSlots()
        vback?.setOnClickListener { onBackKeyDown() }
        btn_save?.setOnClickListener {
            hideInputMethod(et_rename)
            setDeviceName()
        }

        ContextCompat.getDrawable(requireContext().applicationContext, R.drawable.cursor_line)
        et_rename?.run {
            // Gaining focus opens the keyboard and fades the save button in. fadeIn does nothing
            // if the button is already visible.
            onFocusChangeListener = View.OnFocusChangeListener { view, b ->
                if (b) {
                    if (activity != null) {
                        showInputMethod(view)
                        btn_save?.let { fadeIn(it) }
                    }
                } else {
                    hideInputMethod(et_rename)
                }

            }
        }

        et_rename?.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                val text = s.toString()
                // Byte length, not character count, is compared with EDIT_TEXT_MAX_LENGTH.
                val length = text.toByteArray().size
                if (length > EDIT_TEXT_MAX_LENGTH){
                    // setText calls onTextChanged again with preEditText. That text is within the
                    // limit, so the nested call records it again and the loop stops.
                    et_rename?.setText(preEditText)
                    // Moves the cursor to the end of the restored text; otherwise it would land at
                    // the start of the field.
                    et_rename?.text?.let { Selection.setSelection(it, it.length) }
                }else{
                    preEditText= text
                }

                // Sent for every change, including reverted ones, so the button state always
                // matches the text that remains.
                mHandler.sendEmptyMessage(ET_TEXT_CHANGE)
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
    }

    override fun initUtils() {
        super.initUtils()
        updateTheme()
    }

    private fun setDeviceName() {

        // The checks run in order: blank after trimming shows a toast; a name equal to
        // oldDeviceName only leaves the page; more than 32 bytes shows a toast. Only after these
        // is the rename sent.
        var devName = et_rename?.text.toString()
        if (StringUtils.isEmpty(devName.trim())){
            WAApplication.me.toastMessage(activity, true, SkinResourcesUtils.getString("jbl_The_name_of_device_is_empty_"))
            return
        }
        if (TextUtils.equals(devName, oldDeviceName)){
            onBackKeyDown()
            return
        }
        // The limit here is 28 + 4 = 32 bytes, so text that the watcher kept at 28 bytes or fewer
        // passes this check.
        val length = EDIT_TEXT_MAX_LENGTH + 4
        if (devName.toByteArray().size > length){
            WAApplication.me.toastMessage(activity, true, SkinResourcesUtils.getString("jbl_The_length_of_name_is_too_long"))
            return
        }
        WAApplication.me.showProgDlg(getActivity(),15000,SkinResourcesUtils.getString("setting_Please_wait"))

        WirelessConnector.rename(authDevice, devName,object : DeviceSettingActionCallback{
            override fun onSuccess(content: String?) {
                WAApplication.me.showProgDlg(getActivity(),false,null)

                // Null content gives a null ec. The equality test below then fails, and the
                // failure toast is shown.
                val ec = content?.let { GsonParseUtil.getInstance().fromJson(it, JBLErrorCode::class.java) }
                // Only error_code "0" updates the cached names, posts the event and closes the
                // page. Any other code, or null content, shows a failure message instead.
                if (TextUtils.equals(ec?.error_code,"0")) {
                    oldDeviceName = devName
                    // The cached group and device are both looked up by deviceCrc. A lookup that
                    // returns null skips its update.
                    OfflineDeviceHandler.get().getGroup(authDevice?.deviceCrc)?.group_info?.group?.setName(devName)
                    OfflineDeviceHandler.get().getDevice(authDevice?.deviceCrc)?.apply {
                        // BLE devices keep their name on bleDevice, and other devices on
                        // wifiDevice.Name.
                        if (isBLEDevice()) {
                            bleDevice.setName(devName)
                        } else {
                            wifiDevice?.Name = devName
                        }
                    }

                    val msgItem = MessageDataItem()
                    msgItem.strDevUUID = dataInfo?.deviceItem?.uuid
                    // This local devName shadows the outer one. It carries the new name, which is
                    // now in oldDeviceName, together with the device crc.
                    val devName = JBLDeviceNameInfo().apply {
                        this.device_name = oldDeviceName
                        this.device_crc = authDevice?.deviceCrc
                    }
                    msgItem.obj = devName
                    EventBus.getDefault().post(msgItem)
                    onBackKeyDown()
                } else {
                    WAApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString("jbl_Fail"))
                }
            }

            override fun onFailure(e: Throwable?) {
                // Any transport failure dismisses the progress dialog and shows the same
                // "jbl_Fail" toast as a non-zero error code.
                WAApplication.me.showProgDlg(getActivity(),false,null)
                WAApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString("jbl_Fail"))
            }
        })

    }

    private fun updateTheme() {
        btn_save?.run {
            text = SkinResourcesUtils.getString("jbl_SAVE")
            background = SkinResourcesUtils.getTintListDrawable(
                "btn_background_bg_s1",
                ContextCompat.getColor(requireContext(), R.color.bg_inverse),
                GlobalUIConfig.color_btn_press
            )
            setTextColor(ContextCompat.getColor(requireContext(), R.color.fg_inverse))
        }



    }


    fun hideInputMethod(view: View?) {
        if (activity != null) {
            val manager = activity?.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            // The hide request is sent only while the input method manager reports itself active.
            if (manager.isActive) {
                manager.hideSoftInputFromWindow(view?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
    }

    fun showInputMethod(view: View?) {
        if (activity != null) {
            val manager = activity?.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            // SHOW_IMPLICIT requests the keyboard as a non-explicit show.
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    private fun updateBtnStatus() {
        val editState = et_rename?.text.toString()
        btn_save?.run {
            setTextColor(ContextCompat.getColor(requireContext(), R.color.fg_inverse))
            // Only emptiness is checked, so whitespace-only text enables the button. setDeviceName
            // rejects that text when it is saved.
            if (editState.isEmpty()) {
                isEnabled = false
                alpha = 0.5f
            } else {
                isEnabled = true
                alpha = 1f
            }
        }
    }

    override fun onBackKeyDown() {
        super.onBackKeyDown()
        // The keyboard is hidden before the page is popped, so it does not stay open over the
        // previous page.
        hideInputMethod(et_rename)
        FragTabUtils.popBack(getActivity())
    }

    private fun fadeIn(view: View) {
        fadeIn(view, 0f, 1f, 500)
        // The view is enabled even when fadeIn returned early because the view was already
        // visible.
        view.isEnabled = true
    }

    private fun fadeIn(view: View, startAlpha: Float, endAlpha: Float, duration: Long) {
        if (view.visibility == View.VISIBLE) {
            return
        }
        val fadeInAnimation: Animation = AlphaAnimation(startAlpha, endAlpha)
        fadeInAnimation.duration = duration
        view.startAnimation(fadeInAnimation)
        view.visibility = View.VISIBLE
    }


    /**
     * The view is disabled before it fades and is left INVISIBLE, so it keeps its space in the
     * layout.
     */
    private fun fadeOut(view: View) {
        if (view.visibility != View.VISIBLE) {
            return
        }
        view.isEnabled = false
        val fadeOutAnimation: Animation = AlphaAnimation(1f, 0f)
        fadeOutAnimation.duration = 500
        view.startAnimation(fadeOutAnimation)
        view.visibility = View.INVISIBLE
    }


    /*==========================================Device rename function==========================================*/
    private fun getDeviceNameStatus(){
        // On failure the result is only logged, so the field stays disabled with the text it was
        // filled with.
        WirelessConnector.makeDeviceGetDeviceName(authDevice,object : DeviceSettingActionCallback{
            override fun onSuccess(content: String?) {
                LogsUtil.i("Device", "FragDevRename: getDeviceName: Success: $content")
                devNameInfo = content?.let { GsonParseUtil.getInstance().fromJson(it,JBLDeviceNameInfo::class.java) }
                updateRenameStatus()
            }

            override fun onFailure(e: Throwable?) {
                LogsUtil.i("Device", "FragDevRename: getDeviceName: Failed:${e?.localizedMessage}")

            }
        })
    }

    private fun updateRenameStatus(){
        this.devNameInfo?.run {
            val editable = name_editable
            // A missing name_editable leaves the field and the notice in their initial state.
            if(editable!=null) {
                et_rename?.setTextColor(ContextCompat.getColor(WAApplication.me, if(editable) { R.color.fg_primary } else { R.color.fg_disabled }))
                et_rename?.isEnabled = editable
                cannot_rename_group?.visibility = if(editable) { View.GONE } else { View.VISIBLE }
            }
        }
    }


    fun getAuthDevice(): AuthDevice? {
        return authDevice
    }

    /**
     * Must be set before onCreateView runs, because initView reads authDevice for the name and for
     * the device requests.
     */
    fun setAuthDevice(authDevice: AuthDevice?) {
        this.authDevice = authDevice
    }

}
