/*
 * Shows a screen for renaming one device, opened through portal with the device UUID in the intent
 * extras. onCreate looks the device up in DeviceStore, builds RenameDeviceViewModel through its
 * factory, binds the layout with this activity as its data source, and starts two name reads that
 * both end in updateDeviceNameState. The text watcher keeps the edited name within the view
 * model's UTF-8 byte limit, falling back to earlier text when it is exceeded, and decides whether
 * the save button shows. The keyboard listener keeps the save button above the soft keyboard, and
 * onSaveBtnClick passes the name to the view model and closes the screen.
 */
package com.quavorio.product.rename

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.quavorio.IKeyboardVisibilityListener
import com.quavorio.KeyboardVisibilityHelper
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.ActivityRenameDeviceBinding
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.partylight.util.fitSystemBar
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.quavorio.utils.Utils
import kotlinx.coroutines.launch

class RenameDeviceActivity : AppCompatActivity() {

    companion object {
        private const val TAG = "RenameDeviceActivity"
        private const val BUNDLE_UUID = "UUID"

        /**
         * 入口
         *
         * @param device 需要重命名的bar
         */
        fun portal(context: Context?, device: BaseDevice<*, *, *, *, *, *>): Boolean {
            // Returns false without starting anything when the context is null or the device has
            // no UUID, so the caller can tell whether the screen was opened.
            if (null == context) {
                Logger.e(TAG, "portal() >>> missing context")
                return false
            }
            val uuid = device.UUID
            if (uuid.isNullOrBlank()) {
                Logger.e(TAG, "portal() >>> missing uuid")
                return false
            }
            // Only the UUID travels in the intent; onCreate looks the device up again in
            // DeviceStore, so it must still be there when the activity starts.
            val intent = Intent(context, RenameDeviceActivity::class.java).apply {
                putExtra(BUNDLE_UUID, uuid)
            }
            context.startActivity(intent)

            return true
        }
    }

    /**
     * Both stay null if onCreate stops early, which is why later code reaches them only through
     * safe calls.
     */
    private var viewBinding: ActivityRenameDeviceBinding? = null
    private var viewModel: RenameDeviceViewModel? = null

    // 耗材名称
    val deviceName = MutableLiveData<String>()

    // 原耗材名称
    private var origDeviceName : String? =null

    // 耗材名称是否可以被编辑
    private val _editable = MutableLiveData<Boolean>()
    /**
     * Read-only views of the private MutableLiveData fields for the layout binding; only this
     * activity writes them.
     */
    val editable: LiveData<Boolean> get() = _editable

    // 是否展示无法编辑的tips
    private val _showCantRenameTips = MutableLiveData<Boolean>()
    val showCantRenameTips: LiveData<Boolean> get() = _showCantRenameTips

    // 是否展示保存按钮
    private val _showSaveBtn = MutableLiveData<Boolean>()
    val showSaveBtn: LiveData<Boolean> get() = _showSaveBtn

    /**
     * Bottom margin for the save button in pixels, written only by keyboardListener.
     */
    private val _saveBtnBottomMargin = MutableLiveData<Int>()
    val saveBtnBottomMargin: LiveData<Int> get() = _saveBtnBottomMargin

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Logger.i(TAG, "page=${this::class.java.simpleName}:onCreate")

        Utils.decorateHarmanWindow(this)

        // 解析入参
        val device = parseDevice()
        // Without a resolvable device the screen closes at once and nothing else is set up, so the
        // lifecycle callbacks then find null fields and do nothing.
        if (null == device) {
            finish()
            return
        }

        // 初始化vm
        val viewModel = ViewModelProvider(this, RenameDeviceViewModelFactory(device)).get(RenameDeviceViewModel::class.java)
        // Registered as a lifecycle observer, so the view model gets this activity's lifecycle
        // events.
        lifecycle.addObserver(viewModel)
        this.viewModel = viewModel

        // 初始化绑定
        val viewBinding = ActivityRenameDeviceBinding.inflate(layoutInflater).apply {
            // lifecycleOwner lets bound LiveData refresh the views; activity gives the layout
            // access to this class's LiveData, textWatcher and click handlers.
            lifecycleOwner = this@RenameDeviceActivity
            activity = this@RenameDeviceActivity
        }
        fitSystemBar()
        setContentView(viewBinding.root)
        this.viewBinding = viewBinding

        // 初始化软件盘
        keyboardUtils = KeyboardVisibilityHelper(viewBinding.root, keyboardListener)

        // 从耗材拿耗材名称
        lifecycleScope.launch(DISPATCHER_FAST_MAIN) {
            viewModel.getDeviceNameFromDevice()
        }

        // 初始化耗材名称展示状态
        initDeviceNameState(device, viewModel)
    }

    override fun onResume() {
        super.onResume()
        // editable.value is null until the first name read finishes, so focus and the keyboard are
        // only handled once the name is known to be editable.
        if (true == editable.value) { // 可编辑
            viewBinding?.etDeviceName?.let {
                it.requestFocus()
                Tools.showSoftKeyboard(it)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        if (true == editable.value) { // 可编辑
            viewBinding?.etDeviceName?.let {
                it.clearFocus()
                Tools.hideSoftKeyboard(it)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // 移除软件盘状态监听
        keyboardUtils?.detach()
    }

    /**
     * 初始化耗材名称展示状态
     */
    private fun initDeviceNameState(
        device: BaseDevice<*, *, *, *, *, *>, // 耗材
        viewModel: RenameDeviceViewModel
    ) {
        // 从vm拿
        viewModel.deviceNameRspUnion.observe(this) { deviceNameRspUnion ->
            Logger.d(TAG, "deviceNameRspUnion observe >>> :$deviceNameRspUnion")

            // A null union gives a null name and a non-editable state, which shows the
            // can't-rename tip.
            updateDeviceNameState(
                deviceNameRspUnion?.name,
                deviceNameRspUnion?.editable ?: false
            )
        }

        // 从设备直接读
        lifecycleScope.launch(DISPATCHER_FAST_MAIN) {
            // This read and the observer above both call updateDeviceNameState, so whichever
            // arrives last sets the shown name and the original used for comparison.
            viewModel.getDeviceName().let {
                updateDeviceNameState(it.name, it.editable)
            }
        }
    }

    /**
     * 更新耗材名称展示状态
     */
    private fun updateDeviceNameState(deviceName: String?, editable: Boolean) {
        // origDeviceName is replaced on every update, so the save-button check and the over-limit
        // fallback always use the latest read name.
        this.deviceName.value = deviceName
        origDeviceName = deviceName
        _editable.value = editable
        _showCantRenameTips.value = false == editable
    }

    /**
     * 返回按钮的点击事件
     */
    fun onBackBtnClick() {
        finish()
    }

    /**
     * 保存按钮的点击事件
     */
    fun onSaveBtnClick() {
        // A null name is sent as an empty string, and the screen closes right away without waiting
        // for the write.
        viewModel?.setDeviceName(deviceName.value ?: "")
        finish()
    }

    /**
     * 解析入参的设备
     */
    private fun parseDevice(): BaseDevice<*, *, *, *, *, *>? {
        // 拿uuid
        val targetUUID = intent?.getStringExtra(BUNDLE_UUID)
        // A blank UUID counts as missing, matching the check in portal.
        if (targetUUID.isNullOrBlank()) {
            Logger.e(TAG, "parseDevice() >>> fail to parse uuid")
            return null
        }

        // 根据uuid拿设备
        return DeviceStore.find(targetUUID) ?: run {
            Logger.e(TAG, "parseDevice() >>> can't find target device based on uuid[${targetUUID}]")
            return null
        }
    }

    /**
     * 字符串是否超出最大长度
     */
    private fun overThreshold(str: CharSequence?): Boolean {
        val s = str?.toString() ?: ""
        // Length is counted in UTF-8 bytes, not characters: "é" counts 2, a Chinese character 3.
        val length = s.toByteArray(Charsets.UTF_8).size
        Logger.d(TAG, "overThreshold() >>> str:${s}, byteLength:${length}")
        return length > maxLength()
    }

    /**
     * Returns the longest prefix whose bytes fit in maxByteLength, stopping at the first character
     * that would overflow; e.g. "ab中" with a limit of 4 gives "ab", since 1+1+3 = 5 > 4. A null
     * input gives "".
     */
    private fun safeSubstringByByte(srcString: String?, maxByteLength: Int): String {
        val str = srcString ?: ""
        var length = 0
        var realMaxLength = 0
        for (i in 0 until str.length) {
            val element = str[i].toString()
            val byteLength = element.toByteArray().size
            length += byteLength
            if (length > maxByteLength) {
                break
            }

            // Counts characters, so it can serve directly as the substring end index.
            realMaxLength += 1
        }

        return str.substring(0, realMaxLength)
    }

    /**
     * 最大长度
     */
    private fun maxLength(): Int {
        // With no view model there is no limit, and overThreshold then never reports an overflow.
        return viewModel?.maxNameByteLength() ?: Int.MAX_VALUE
    }

    /**
     * 名称编辑事件监听
     */
    val textWatcher = object : TextWatcher {
        // Last text that passed the byte check, or the fallback chosen when an edit did not.
        private var lastName: String? = null

        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) { }

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) { }

        // After each edit, over-limit text is replaced and any other text becomes lastName; the
        // save button then shows only for a non-blank lastName that differs from origDeviceName,
        // so typing the original name back hides it.
        override fun afterTextChanged(s: Editable?) {
            viewBinding?.etDeviceName?.let {
                // This compares UTF-8 bytes against maxLength().
                if (overThreshold(s)) {
                    Logger.d(TAG, "afterTextChanged() >>> ${lastName}, ${origDeviceName}")
                    // When over the limit, fall back to the last accepted text. If there is none
                    // yet, use the original name, cut to maxLength() UTF-8 bytes.
                    lastName = if (lastName.isNullOrBlank()) {
                        // Example: with a limit of 4, an original "ab中d" (6 bytes) and no accepted
                        // text yet, the fallback is "ab".
                        if (overThreshold(origDeviceName)) origDeviceName?.let { name -> safeSubstringByByte(name, maxLength()) } else origDeviceName
                    } else {
                        lastName
                    }

                    // setText triggers afterTextChanged again; the restored text normally fits, so
                    // that nested call only stores it as lastName, and the cursor is then moved to
                    // the end.
                    it.setText(lastName ?: "")
                    it.setSelection(lastName?.length ?: 0)
                } else {
                    lastName = s.toString()
                }

                // 展示保存按钮
                _showSaveBtn.value =
                    null != lastName && lastName != origDeviceName && false == lastName.isNullOrBlank()
            }
        }
    }

    // 软键盘状态监听
    private var keyboardUtils: KeyboardVisibilityHelper? = null
    /**
     * Attached to the root view in onCreate and detached in onDestroy. It reads editable, so it
     * does nothing before the first name arrives.
     */
    private val keyboardListener = object : IKeyboardVisibilityListener { override fun onChanged(isOpen: Boolean, keyboardHeight: Int) {
        if (true == editable.value) { // 可编辑
            // The save button sits 24dp above the keyboard. This is only updated while editing is
            // allowed, and only when it moves: the margin's own relayout calls back here.
            val margin = keyboardHeight + (resources.getDimension(R.dimen.dimen_24dp).toInt())
            if (_saveBtnBottomMargin.value != margin) _saveBtnBottomMargin.value = margin
        }
    } }
}
