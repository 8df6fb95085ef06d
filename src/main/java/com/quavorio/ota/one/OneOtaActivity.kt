/*
 * Shows the firmware-update screen for one device and returns the outcome to whoever launched it.
 * The companion decides whether an update is offered and builds the launch intent with the device
 * uuid, the check response and, if present, the target version. onCreate reads those extras back,
 * looks the device up in DeviceStore and hands everything to OneOtaViewModel before inflating the
 * data-bound layout. The view model then drives the screen through the IViewStyleListener callback
 * and LiveData, while layout-bound click handlers start the update, poll its status, show dialogs
 * and finish with a result.
 */
package com.quavorio.ota.one

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.BarUtils
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.ActivityOneOtaBinding
import com.quavorio.command.one.bean.Member
import com.quavorio.deviceImgPath
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.oobe.wifi.GroupDevicesOtaTipsDialog
import com.quavorio.ota.FailConnectToServerDialog
import com.quavorio.ota.IFailToConnectToServerListener
import com.quavorio.ota.WhatsNewDialog
import com.quavorio.thread.DISPATCHER_DEFAULT
import com.galsaza.app.debug.DebugConfigKey
import com.galsaza.utils.AssetsProjectConfigParse
import com.galsaza.utils.cloudRequest.model.CheckFWResp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.ceil

class OneOtaActivity : AppCompatActivity(), IViewStyleListener {

    companion object {
        private const val TAG = "OneOtaActivity"

        private const val BUNDLE_UUID = "Bundle_UUID"
        private const val BUNDLE_TARGET_VERSION = "Bundle_Check_Target_Version"
        private const val BUNDLE_UPDATE_MODEL = "Bundle_Update_model"

        /**
         * Returns true if we launch an OTA activity,
         * otherwise we don't launch any OTA activity in case no available firmware version.
         */
        fun launchOtaPage(
            activity: Activity,
            launcher: ActivityResultLauncher<Intent>?,
            device: OneDevice,
            checkFwRsp: CheckFWResp
        ): Boolean {
            // Read before the availability check but attached only when non-null, so parseBundle
            // may see a null target version.
            val targetVersion = checkFwRsp.result?.getOrNull(0)?.version
            // Nothing is launched when no update applies, and the caller gets false.
            if (!isOtaAvailable(device, checkFwRsp)) {
                return false
            }

            val intent = Intent(activity, OneOtaActivity::class.java)
            intent.putExtra(BUNDLE_UUID, device.uuid)
            // parseBundle reads this back with getSerializableExtra and finishes the page if that
            // yields no CheckFWResp.
            intent.putExtra(BUNDLE_UPDATE_MODEL, checkFwRsp)

            if (targetVersion != null) {
                intent.putExtra(BUNDLE_TARGET_VERSION, targetVersion)
            }

            // With a launcher the caller receives the Bundle_Ota_Result set on success; with plain
            // startActivity that result is not delivered anywhere.
            if (launcher != null) {
                launcher.launch(intent)
            } else {
                activity.startActivity(intent)
            }

            return true
        }

        /**
         * Returns true if OTA is available, else false.
         */
        fun isOtaAvailable(device: OneDevice, checkFwRsp: CheckFWResp): Boolean {
            val currentFmVer = device.getFirmware()
            val targetFmVer = checkFwRsp.result?.getOrNull(0)?.version
            val noNewOtaCurFm=checkFwRsp.noNewOTA()
            Logger.i(TAG, "isOtaAvailable() >>> " +
                    "UUID[${device.uuid}] " +
                    "pid[${device.pid}] " +
                    "target[$targetFmVer] " +
                    "actual[$currentFmVer] " +
                    "circleUpgrade[${DebugConfigKey.circleUpgrade}]"+
                    ",noNewOTA:$noNewOtaCurFm")
            // && binds tighter than ||. Example: target "1.2.0", current "1.1.0", newOta not "no"
            // gives true through the first branch. With the debug circleUpgrade flag on, any
            // differing version passes through the second branch, and newOta is not consulted
            // there.
            return Tools.isGreaterThan(targetFmVer, currentFmVer)&&!noNewOtaCurFm
                    || DebugConfigKey.circleUpgrade && Tools.isDifferent(targetFmVer, currentFmVer)
        }

        /**
         * A missing result, empty list or null newOta yields null, and Kotlin's null-safe equals
         * then returns false; the match ignores case, so "NO" counts.
         */
        fun CheckFWResp.noNewOTA():Boolean{
            val value=result?.getOrNull(0)?.newOta
            return value.equals("no",true)
        }
        /**
         * Returns true if the current version is at least the target version.
         */
        fun isUpToDate(currentVersion: String?, targetVersion: String?): Boolean {
            // A null or blank version on either side is never treated as up to date.
            if (targetVersion.isNullOrBlank()) {
                return false
            }

            if (currentVersion.isNullOrBlank()) {
                return false
            }

            return Tools.isGreaterOrEqual(currentVersion, targetVersion)
        }
    }

    /**
     * Held so a new group dialog can replace the previous one and onDestroy can dismiss whichever
     * is showing.
     */
    private var sGroupDevicesOtaTipsDialog: GroupDevicesOtaTipsDialog? = null
    /**
     * Built with the contents, image and version read at the first Learn more click, then reused
     * on later clicks.
     */
    private var whatsNewDialog:WhatsNewDialog?=null
    /**
     * Lazy so parseBundle can fill it in onCreate before the layout is inflated.
     */
    private  val viewModel: OneOtaViewModel by lazy {
        ViewModelProvider(this,OneOtaViewModelFactory(this))
            .get(OneOtaViewModel::class.java)
    }

    private val _viewStyle = MutableLiveData<ViewStyle>(ViewStyle.Ready)
    /**
     * Each read of this getter wraps _viewStyle in a new LiveData that drops repeated ViewStyle
     * values for its observers.
     */
    val viewStyle: LiveData<ViewStyle>
        get() = _viewStyle.distinctUntilChanged()

    /**
     * Set by LayoutObserver: true when the what's-new text is estimated to need more than four
     * lines.
     */
    private val _isContentOverflow = MutableLiveData(false)
    val isContentOverflow: LiveData<Boolean>
        get() = _isContentOverflow

    /**
     * Lazy evaluation matters: failToConnectToServerListener is declared below, and an eager
     * initializer would run before that field is assigned.
     */
    private val failConnectToServerDialog: FailConnectToServerDialog by lazy {
        FailConnectToServerDialog(this, failToConnectToServerListener)
    }

    /**
     * Resets the view model's failure flag when the dialog reports back, so the observer below
     * stops seeing true.
     */
    private val failToConnectToServerListener = IFailToConnectToServerListener {
        viewModel.clearFailToConnectToServer()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Any missing extra or unknown device ends the page before any layout is set.
        if (!parseBundle(intent)) {
            finish()
            return
        }

        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.transparent), true)
        val binding = genBinding()
        setContentView(binding.root)
        bindViewModel(binding)
    }

    override fun onResume() {
        super.onResume()
        // The screen stays on only while the page is in the foreground; onPause clears the flag.
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onPause() {
        super.onPause()
        window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    private fun bindViewModel(binding: ActivityOneOtaBinding) {
        // Lets the view model react to lifecycle events; onDestroy removes it again.
        lifecycle.addObserver(viewModel)
        viewModel.viewStyleListener = this

        // The dialog is shown every time the flag becomes true.
        viewModel.failToConnectToServer.observe(this) { fail ->
            if (fail) {
                failConnectToServerDialog.show()
            }
        }

        //Use this to check whatsNewContents is overflow or underflow
        viewModel.whatsNewContents.observe(this) {
            //make sure all the views are already initialized. and use global layout listener.
            val tvWhatsNewContents = binding.layoutOneOtaReady.tvContentsContent
            // A fresh one-shot listener is added for each new contents value, so the measurement
            // happens after the text has been laid out.
            tvWhatsNewContents.viewTreeObserver
                .addOnGlobalLayoutListener(LayoutObserver(tvWhatsNewContents))
        }
    }

    private inner class LayoutObserver(private val textView: TextView)
        : ViewTreeObserver.OnGlobalLayoutListener {

        override fun onGlobalLayout() {
            // Removed first so each listener measures exactly once.
            textView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            _isContentOverflow.value = textView.isEllipsized()
        }

        // Estimates the line count from the text width and treats more than 4 lines as overflow
        private fun TextView.isEllipsized(): Boolean {
            val textWidth = paint.measureText(text.toString())
            // Float division: text width 1000 px over measuredWidth 240 gives 4.17, ceil 5, so
            // overflow. Zero width with non-empty text gives Infinity (overflow); empty text at
            // zero width gives NaN, which compares false.
            val lines = ceil(textWidth / measuredWidth)
            return lines > 4
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here keeps dialogs from outliving the window; touching
        // failConnectToServerDialog creates it if it was never shown.
        lifecycle.removeObserver(viewModel)
        sGroupDevicesOtaTipsDialog?.dismiss()
       whatsNewDialog?.dismiss()
        failConnectToServerDialog.dismiss()
    }

    /**
     * The view model is updated only after every check passes, so a partial bundle leaves it
     * untouched.
     */
    private fun parseBundle(intent: Intent?): Boolean {
        if (intent == null) return false
        val uuid = intent.getStringExtra(BUNDLE_UUID)
        if (uuid == null) {
            Logger.e(TAG, "parseBundle() >>> missing UUID")
            return false
        }

        val checkTargetFirmwareVersion = intent.getStringExtra(BUNDLE_TARGET_VERSION)

        val device = DeviceStore.findOne(uuid)
        if (device == null) {
            Logger.w(TAG, "parseBundle() >>> can't find device based on UUID[$uuid]")
            return false
        }

        val checkFwRsp = intent.getSerializableExtra(BUNDLE_UPDATE_MODEL) as? CheckFWResp
        if (checkFwRsp == null) {
            Logger.e(TAG, "parseBundle() >>> missing CheckFWResp")
            return false
        }

        // Target version, check response and device are pushed in this order.
        viewModel.updateTargetFirmwareVersion(checkTargetFirmwareVersion)
        viewModel.updateCheckFwResp(checkFwRsp)
        viewModel.updateDevice(device)

        return true
    }

    private fun genBinding(): ActivityOneOtaBinding {
        return ActivityOneOtaBinding.inflate(layoutInflater).also {
            it.viewModel = viewModel
            // Exposes this activity to the layout so its buttons call the click handlers below.
            it.activity = this
            it.lifecycleOwner = this
        }
    }

    /**
     * Called by the view model; setting value requires the main thread.
     */
    override fun onChange(viewStyle: ViewStyle) {
        this._viewStyle.value = viewStyle
    }

    fun onLearnMoreClick() {
        val whatsNewContents = viewModel.whatsNewContents.value
        val targetFirmwareVersion = viewModel.targetFirmwareVersion.value
        val device = viewModel.device.value
        val deviceImagePath = device?.deviceImgPath()
        val dialog =whatsNewDialog?: WhatsNewDialog(this, whatsNewContents, deviceImagePath, targetFirmwareVersion).also { whatsNewDialog=it }
        dialog.show()
    }

    fun onUpdateBtnClick() {
        // The status loop starts one second after the request, in viewModelScope, so it is
        // cancelled when the view model is cleared.
        viewModel.requestDeviceOta()
        viewModel.viewModelScope.launch(DISPATCHER_DEFAULT) {
            delay(1000)
            viewModel.startLoopGetOtaStatus()
        }
    }

    fun onUpdateDoneBtnClick() {
        // No group member means a single device: finish at once with RESULT_OK. Otherwise the
        // group dialog finishes the page from its callback.
        val gcMember = viewModel.targetGCMember.value
        if (gcMember == null) {
            Logger.i(TAG, "onUpdateDoneBtnClick() >>> set result with update success")
            val result = Intent()
            result.putExtra("Bundle_Ota_Result", true)
            setResult(Activity.RESULT_OK, result)
            finish()
        } else {
            handleGroupOtaStatus(gcMember)
        }
    }

    fun handleGroupOtaStatus(gcMember: Member?) {
        gcMember?.let { member ->
            sGroupDevicesOtaTipsDialog?.dismiss()
            val dialog = GroupDevicesOtaTipsDialog(
                this,
                member.deviceName,
                member.friendlyName,
                member.getColorIdHex()
            ) {
                Logger.i(TAG, "onUpdateDoneBtnClick() >>> set result with update success")
                val result = Intent()
                result.putExtra("Bundle_Ota_Result", true)
                setResult(Activity.RESULT_OK, result)
                finish()
            }

            dialog.show()

            Logger.i(TAG, "handleGroupOtaStatus() >>> pop[${member.crc}]")
            sGroupDevicesOtaTipsDialog = dialog
        }
    }

    /**
     * Retries with the same request-then-poll sequence as onUpdateBtnClick.
     */
    fun onTryAgainBtnClick() {
        viewModel.requestDeviceOta()
        viewModel.viewModelScope.launch(DISPATCHER_DEFAULT) {
            delay(1000)
            viewModel.startLoopGetOtaStatus()
        }
    }

    /**
     * No setResult here, so a launcher caller receives RESULT_CANCELED.
     */
    fun onUpdateLaterBtnClick() {
        finish()
    }

    fun onGoBackToDashboardBtnClick() {
        finish()
    }

    fun onFAQClick() {
        val url = AssetsProjectConfigParse.getInstance().getValueByKey("raltator_get_help_2_url")
        // A missing or blank config entry makes the click do nothing.
        if (url.isNullOrBlank()) return
        Intent().let {
            it.action = Intent.ACTION_VIEW
            it.data = Uri.parse(url)
            startActivity(it)
        }
    }
}
