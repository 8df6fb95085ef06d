/*
 * Runs the flow that groups the entry device with other devices into a multichannel system. The
 * entry device is read from the intent and stored on the view model. Only after that does the view
 * model load the candidate devices. Whether the entry device is online over Wi‑Fi picks the first
 * screen and title. The binding is given this activity and lifecycle owner, so the layout can read
 * topFragment and listTitle. Status changes from the view model then switch to the calibration or
 * rename screens, or open failure dialogs.
 */
package com.quavorio.multichannel

import android.content.Context
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.ActivityMultichannel2Binding
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.OneDevice
import com.quavorio.home.HomePagesActivity
import com.quavorio.log.Logger
import com.quavorio.oobe.SecureBlePairingDialog
import com.quavorio.parseAsOneDevice
import com.quavorio.partylight.util.fitSystemBar
import com.quavorio.utils.Utils
import com.quavorio.webview.DeviceControlHybridActivity
import com.galsaza.action.lan.LocaleLanConfigUtil
import com.galsaza.app.WAApplication
import com.galsaza.view.pagesmsccontent.FragTabUtils

class MultichannelActivity : AppCompatActivity() {

    companion object {
        private const val TAG = "MultichannelActivity"
    }

    private val viewModel by viewModels<MultichannelViewModel>()

    // 弹窗
    private var groupFailTipDialog: GroupFailTipDialog? = null
    private var groupCalibrationFailTipDialog: GroupCalibrationFailTipDialog? = null
    private var groupCalibrationNegativeTipDialog: GroupCalibrationNegativeTipDialog? = null

    /**
     * 配对弹窗
     */
    private var sSecureBlePairingDialog: SecureBlePairingDialog? = null

    /**
     * The getter builds a new distinctUntilChanged wrapper on every access. Setting the same
     * Fragment instance again (equality is identity) is not re-delivered to an observer of that
     * wrapper.
     */
    private val _topFragment = MediatorLiveData<Fragment>()
    val topFragment: LiveData<Fragment>
        get() = _topFragment.distinctUntilChanged()

    /**
     * 多声道设备列表 title
     */
    private val _listTitle = MutableLiveData<String>()
    val listTitle: LiveData<String> = _listTitle

    private val fragmentHelper = MultichannelFragmentHelper()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utils.decorateHarmanWindow(this)
        // 入口信息
        val entryPoint = this.parseAsOneDevice()
        // Without a parsable device the activity finishes before any layout is inflated, so
        // nothing below runs.
        if (entryPoint == null) {
            finish()
            return
        }
        viewModel.entryPoint = entryPoint
        // 查找当前产品类型下的可多声道组合设备列表
        viewModel.initMultichannelDeviceList()

        val binding = ActivityMultichannel2Binding.inflate(layoutInflater)
        // A lifecycle owner is required for LiveData-backed binding expressions to update.
        binding.lifecycleOwner = this
        binding.activity = this
        this.fitSystemBar()
        setContentView(binding.root)

        // 设备已联网，进入联网创建系统
        if (entryPoint.isWiFiOnline()) {
            _listTitle.value = getString(R.string.Create_a_System)
            _topFragment.value = fragmentHelper.multichannelTypeListFragment
        } else {
            _listTitle.value = getString(R.string.Create_a_Stereo_Pair)
            // 未联网时只支持创建立体声
            val combinationItem = HarmancastManager.getInstance().combinationItemList.firstOrNull {
                it.isStereo() && it.containPid(entryPoint.pid)
            } ?: run {
                finish()
                return
            }
            viewModel.combinationItem = combinationItem
            // This is derived from the combinationItem assigned on the line above, so these two
            // assignments must keep this order.
            viewModel.placementCombinationItem = viewModel.getPlacementCombinationItem(viewModel.combinationItem)
            _topFragment.value = fragmentHelper.multichannelSelectBLEFragment
        }

        viewModel.multichannelStatus.observe(this) {
            Logger.d(TAG, "group result item = $it")
            // Only the calibration states switch screens here. GROUPING and GROUP_SUCCESS leave
            // the current fragment in place, and the failure states overlay a dialog on it.
            when (it) {
                EnumMultichannelStatus.GROUPING, EnumMultichannelStatus.GROUP_SUCCESS -> {

                }
                EnumMultichannelStatus.GROUP_FAIL -> {
                    showGroupFailTipDialog()
                }
                EnumMultichannelStatus.CALIBRATING -> {
                    setTopFragment(fragmentHelper.multichannelCalibratingFragment)
                }
                EnumMultichannelStatus.CALIBRATION_SUCCESS -> {
                    setTopFragment(fragmentHelper.multichannelRenameFragment)
                }
                EnumMultichannelStatus.CALIBRATION_FAIL -> {
                    showGroupCalibrationFailTipDialog()
                }
                EnumMultichannelStatus.CALIBRATION_NEGATIVE -> {
                    showGroupCalibrationNegativeTipDialog()
                }
            }
        }

        // 配对检测观察
        viewModel.secureBlePairingDialogShow.observe(this) {
            if (it != null) {
                sSecureBlePairingDialog?.dismiss()
                sSecureBlePairingDialog = SecureBlePairingDialog(this, it)
                sSecureBlePairingDialog?.show()
            }
        }
    }

    /**
     * The context is wrapped with the app language before the activity uses it, and the same
     * context is stored on the application. A null base is passed through unchanged.
     */
    override fun attachBaseContext(newBase: Context?) {
        if (newBase == null) {
            super.attachBaseContext(newBase)
        } else {
            val context = LocaleLanConfigUtil.changeAppLan(newBase)
            WAApplication.me.mAppLanguageContext = context
            super.attachBaseContext(context)
        }
    }

    private fun showGroupFailTipDialog() {
        groupFailTipDialog?.dismiss()
        groupFailTipDialog = GroupFailTipDialog(this, GroupFailTipDialogEvent())
        groupFailTipDialog?.show()
    }

    private inner class GroupFailTipDialogEvent : IDialogEvent {
        override fun onCloseBtnClick() {
            groupFailTipDialog?.dismiss()
        }

        /**
         * Confirming a group failure closes the dialog and returns to the dashboard.
         */
        override fun onOKBtnClick() {
            groupFailTipDialog?.dismiss()
            gotoSystemControl(viewModel.findGO())
        }
    }

    private fun showGroupCalibrationFailTipDialog() {
        groupCalibrationFailTipDialog?.dismiss()
        groupCalibrationFailTipDialog =
                GroupCalibrationFailTipDialog(this, GroupCalibrationFailTipDialogEvent(this))
        groupCalibrationFailTipDialog?.show()
    }

    private inner class GroupCalibrationFailTipDialogEvent(private val context: Context) : IDialogEvent {
        override fun onCloseBtnClick() {
            groupCalibrationFailTipDialog?.dismiss()
        }

        /**
         * A calibration failure takes the same exit as a group failure: close the dialog and go
         * back to the dashboard.
         */
        override fun onOKBtnClick() {
            groupCalibrationFailTipDialog?.dismiss()
            gotoSystemControl(viewModel.findGO())
        }
    }

    private fun showGroupCalibrationNegativeTipDialog() {
        groupCalibrationNegativeTipDialog?.dismiss()
        groupCalibrationNegativeTipDialog =
                GroupCalibrationNegativeTipDialog(this, GroupCalibrationNegativeTipDialogEvent(this))
        groupCalibrationNegativeTipDialog?.show()
    }

    private inner class GroupCalibrationNegativeTipDialogEvent(private val context: Context) : IDialogEvent {
        override fun onCloseBtnClick() {
            groupCalibrationNegativeTipDialog?.dismiss()
        }

        /**
         * Unlike the failure dialogs, confirming here starts calibration again instead of leaving
         * the flow.
         */
        override fun onOKBtnClick() {
            groupCalibrationNegativeTipDialog?.dismiss()
            viewModel.calibrating()
        }
    }

    /**
     * A null device only logs an error. Otherwise the demo fragment is added to fragment_container
     * on top of the current screen.
     */
    fun onFeelThePowerBtnClick(device: OneDevice?) {
        if (device != null) {
            val fragment = MultichannelDemoFragment(device, this)
            FragTabUtils.addFrag(this, R.id.fragment_container, fragment, false)
        } else {
            Logger.e(TAG, "onFeelThePowerBtnClick() >>> device is null")
        }
    }

    /**
     * The existing dashboard is brought back through HomePagesActivity without being recreated.
     */
    fun gotoSystemControl(device: OneDevice?) {
        HomePagesActivity.resumeDashboardWithoutRecreate(this)
    }
    private fun enterDeviceControl(dev: BaseDevice<*, *, *, *, *, *>) {
        // The !! operators throw a NullPointerException if the device has no pid or uuid, before
        // any navigation happens.
        val pid = dev.pid!!
        val uuid = dev.uuid!!
        DeviceControlHybridActivity.portalAsOnline(this, pid, uuid)
        finishAfterTransition()
    }
    /**
     * This is public so hosted fragments can advance the flow; it assigns the value directly on
     * the current thread.
     */
    fun setTopFragment(fragment: Fragment) {
        _topFragment.value = fragment
    }

    /**
     * Back closes the whole flow at once, whatever screen is on top.
     */
    fun onBackBtnClick() {
        finish()
    }
}
