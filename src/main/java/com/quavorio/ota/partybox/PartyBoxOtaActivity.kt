/*
 * Runs the update screen for a PartyBox speaker or its wireless mics, started through
 * launchOtaPage with a device UUID, a RemoteUpdateModel and a mic-update flag. parseBundle
 * resolves the device and seeds the view model before any view exists, and the activity finishes
 * at once if that fails. The view model reports progress through onChange, which publishes
 * viewStyle, stops tasks on end states and leaves the screen on Terminated. The bound layout reads
 * this activity's LiveData for images, stereo layout, warning text and text overflow. A Bluetooth
 * state receiver, registered in onCreate and unregistered in onDestroy, stops the flow when the
 * phone's Bluetooth turns off.
 */
package com.quavorio.ota.partybox

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.BarUtils
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.ActivityPartyboxOtaBinding
import com.quavorio.deviceImgPath
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.info.EnumProductLine
import com.quavorio.discover.util.Tools
import com.quavorio.hkone.DeviceImageUtil
import com.quavorio.home.HomePagesActivity
import com.quavorio.log.Logger
import com.quavorio.ota.RemoteUpdateModel
import com.quavorio.ota.WhatsNewDialog
import com.quavorio.product.list.bean.PBStereoImageBean
import com.quavorio.safeAddNonNullSource
import com.quavorio.safeAddNonNullSources
import com.quavorio.task.DisconnectException
import com.quavorio.webview.BluetoothSettingDialogFragment
import com.quavorio.wirelessMicImgPath
import com.galsaza.action.lan.LocaleLanConfigUtil
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.utils.AppPermissionUtils
import kotlin.math.ceil

class PartyBoxOtaActivity : AppCompatActivity(), IViewStyleListener {

    /**
     * Scoped to this activity, so the instance survives configuration changes.
     */
    private val viewModel: PartyBoxOtaViewModel by viewModels()

    /**
     * Written only by onChange through postValue; it starts at Ready so back navigation works
     * before any callback arrives.
     */
    private val _viewStyle = MutableLiveData<ViewStyle>(ViewStyle.Ready)
    val viewStyle: LiveData<ViewStyle>
        get() = _viewStyle
    /**
     * Set by LayoutObserver after the what's-new text has been laid out.
     */
    private val _isContentOverflow = MutableLiveData(false)
    val isContentOverflow: LiveData<Boolean>
        get() = _isContentOverflow

    /**
     * Fed from device and otaType in dataBinding; it is only written in the non-stereo case, so
     * the stereo path leaves any earlier value in place.
     */
    private val _imgUrl = MediatorLiveData<String>()
    val imgUrl: LiveData<String>
        get() = _imgUrl
    private val _leftImgUrl = MutableLiveData<String>()
    val leftImgUrl: LiveData<String>
        get() = _leftImgUrl
    private val _rightImgUrl = MutableLiveData<String>()
    val rightImgUrl: LiveData<String>
        get() = _rightImgUrl
    private val _offset = MutableLiveData<Float>()
    val offset: LiveData<Float>
        get() = _offset
    private val _showStereoLayout = MutableLiveData(false)
    val showStereoLayout: LiveData<Boolean>
        get() = _showStereoLayout

    /**
     * Fed from otaType; a type other than DEVICE or WIRELESS_MIC sets it to null.
     */
    private val _notSatisfiedWarningTxt =
        MediatorLiveData<String>()
    val notSatisfiedWarningTxt: LiveData<String>
        get() = _notSatisfiedWarningTxt

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the binding is made, because the view model needs its device, model and
        // type; on failure nothing is inflated.
        if (!parseBundle(intent)) {
            finish()
            return
        }
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.transparent), true)
        val binding = genBinding()
        setContentView(binding.root)

        // The listener is attached before the lifecycle observer so state changes reach onChange.
        viewModel.let {
            it.viewStyleListener = this
            lifecycle.addObserver(it)
        }

        listenSysBroadcast()
        dataBinding(binding)
    }

    private fun dataBinding(binding: ActivityPartyboxOtaBinding) {
        viewModel.apply {
            // Each new contents value attaches a fresh one-shot layout listener, so overflow is
            // measured again after the text changes.
            whatsNewContents.observe(this@PartyBoxOtaActivity) {
                binding.layoutPartyboxOtaReady.tvContentsContent.apply {
                    viewTreeObserver.addOnGlobalLayoutListener(LayoutObserver(this))
                }
            }
        }

        // Recomputes on a change to either device or otaType. A stereo-connected device fills the
        // left and right URLs and the offset instead of the single image.
        _imgUrl.safeAddNonNullSources(viewModel.device, viewModel.otaType) { device, otaType ->
            if (device == null) return@safeAddNonNullSources
            if (Tools.isStereoConnectedState(device)) {
                // Set before the left and right URLs, so their observers pass the stereo check
                // when these values arrive.
                _showStereoLayout.value = true
                PBStereoImageBean(device).apply {
                    _leftImgUrl.value = this.getLeftImgUrl()
                    _rightImgUrl.value = this.getRightImgUrl()
                    _offset.value = this.offset
                }
            } else {
                // A wireless-mic update shows the mic image built from the mic info; every other
                // type shows the speaker image.
                _imgUrl.value = when (otaType) {
                    EnumOTAType.WIRELESS_MIC -> otaWirelessMicImgPath(device)
                    else -> device.deviceImgPath()
                }
                _showStereoLayout.value = false
            }
        }

        _notSatisfiedWarningTxt.safeAddNonNullSource(viewModel.otaType) { otaType ->
            _notSatisfiedWarningTxt.value = when (otaType) {
                EnumOTAType.DEVICE -> resources.getString(R.string.raltator_jbl_Plug_in_power_to_continue)
                EnumOTAType.WIRELESS_MIC -> resources.getString(R.string.the_mic_and_speaker_should_each_have_over_battery_life_or_plug_into_an_ac_power_outlet)
                else -> null
            }
        }

        // The offset is applied to both barriers, as the end margin on the left and the start
        // margin on the right. toInt truncates, so 12.7 becomes 12, and a null value becomes 0.
        offset.observe(this) { value ->
            val offsetInt = value?.toInt() ?: 0
            Logger.d(TAG, "dataBinding: offsetInt:${offsetInt}")
            binding.layoutStereoDevice.apply {
                updateMargin(barrierLeft) { params ->
                    params.marginEnd = offsetInt
                }
                updateMargin(barrierRight)  { params ->
                    params.marginStart = offsetInt
                }
            }
        }

        leftImgUrl.observe(this) { value ->
            Logger.d(TAG, "dataBinding: leftImgUrl:${value} _showStereoLayout[${_showStereoLayout.value}]_imgUrl[${_imgUrl.value}]")
            // URLs that arrive while the stereo layout is hidden are ignored.
            if (_showStereoLayout.value != true) return@observe
            binding.layoutStereoDevice.speakerLeft.let {
                DeviceImageUtil.loadAsBitmap(it, value, null, null, ImageView.ScaleType.CENTER_INSIDE)
            }
        }

        rightImgUrl.observe(this) { value ->
            Logger.d(TAG, "dataBinding: rightImgUrl:${value} _showStereoLayout[${_showStereoLayout.value}]_imgUrl[${_imgUrl.value}]")
            if (_showStereoLayout.value != true) return@observe
            binding.layoutStereoDevice.speakerRight.let {
                DeviceImageUtil.loadAsBitmap(it, value, null, null, ImageView.ScaleType.CENTER_INSIDE)
            }
        }
    }

    /**
     * A null view, or layout params that are not ConstraintLayout params, is logged and skipped.
     * Assigning the params back makes the view lay itself out again.
     */
    fun updateMargin(view: View?, marginSetter: (ConstraintLayout.LayoutParams) -> Unit) {
        if (view == null) {
            Logger.w(TAG, "Target view is null, skip margin update")
            return
        }
        val params = view.layoutParams as? ConstraintLayout.LayoutParams
        if (params == null) {
            Logger.e(TAG, "View layoutParams is not ConstraintLayout.LayoutParams")
            return
        }
        marginSetter.invoke(params)
        view.layoutParams = params
    }

    override fun onResume() {
        super.onResume()
        // The screen stays on only while this page is in the foreground; onPause clears the flag.
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onPause() {
        super.onPause()
        window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Setting lifecycleOwner lets the bound LiveData expressions update the views.
     */
    private fun genBinding() = ActivityPartyboxOtaBinding.inflate(layoutInflater).apply {
        viewModel = this@PartyBoxOtaActivity.viewModel
        activity = this@PartyBoxOtaActivity
        lifecycleOwner = this@PartyBoxOtaActivity
    }

    /**
     * Returns false if the intent is null, the UUID or the model is missing, or the store has no
     * PartyBoxDevice for that UUID in the party-box line.
     */
    private fun parseBundle(intent: Intent?): Boolean {
        if (intent == null) {
            return false
        }
        val uuid = intent.getStringExtra(BUNDLE_UUID) ?: run {
            Logger.e(TAG, "parseBundle() >>> missing UUID")
            return false
        }
        val updateModel =
            intent.getParcelableExtra<RemoteUpdateModel>(BUNDLE_UPDATE_MODEL) ?: run {
                Logger.e(TAG, "parseBundle() >>> missing RemoteUpdateModel")
                return false
            }
        val isMicOtaAvailable = intent.getBooleanExtra(BUNDLE_UPDATE_IS_MIC_OTA, false)
        Logger.e(TAG, "parseBundle() >>> isMicOtaAvailable[${isMicOtaAvailable}]")
        val device =
            DeviceStore.find(uuid, EnumProductLine.PARTY_BOX) as? PartyBoxDevice ?: run {
                Logger.w(TAG, "parseBundle() >>> can't find device based on UUID[${uuid}]")
                return false
            }

        viewModel.apply {
            updateModel(updateModel)
            // Mic update is chosen only when the speaker has no update and the mic flag is set.
            // With both available the speaker update wins, so otaType is DEVICE.
            val otaType = if (!updateModel.isUpdateAvailable() && isMicOtaAvailable) {
                EnumOTAType.WIRELESS_MIC
            } else {
                EnumOTAType.DEVICE
            }
            updateOtaType(otaType)
            updatePartyBoxDevice(device)
        }
        return true
    }

    /**
     * Only Bluetooth adapter on/off changes are of interest.
     */
    private val intentFilters = IntentFilter().apply {
        addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
    }

    private var isReceiverRegistered = false

    private fun listenSysBroadcast() {
        // From API 33 the receiver is registered as not exported; older versions use the
        // two-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mReceiver, intentFilters, RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(mReceiver, intentFilters)
        }
        isReceiverRegistered = true
    }

    /**
     * Back is ignored while an upgrade is running.
     */
    override fun onBackPressed() {
        if (viewStyle.notUpgrading()) {
            super.onBackPressed()
        }
    }

    /**
     * && binds tighter than ||, so the last two terms form "not Trans and not Install". The result
     * is true for every style except Trans and Install, including a null value and Terminated.
     */
    private fun LiveData<ViewStyle>.notUpgrading(): Boolean {
        return value == ViewStyle.Ready
                || value == ViewStyle.Success
                || value == ViewStyle.UpdateFail
                || value == ViewStyle.ReconnectError
                || value == ViewStyle.TransError
                || value != ViewStyle.Trans
                && value != ViewStyle.Install
    }

    /**
     * If classic Bluetooth audio is not connected, the guide dialog is shown instead of starting
     * the flow.
     */
    fun onUpdateBtnClick() {
        val shouldShowBTDialog = viewModel.isBTDeviceA2DPNotConnected()
        Logger.d(
            TAG,
            "onUpdateBtnClick >>> missing remoteUpdateModel shouldShowBTDialog:${shouldShowBTDialog}"
        )
        if (shouldShowBTDialog) {
            showBTConnectGuideDialog(this)
            return
        }
        viewModel.startFlow(this)
    }

    private var bluetoothSettingDialogFragment: BluetoothSettingDialogFragment? = null
    /**
     * The dialog is created once. Later calls reuse it, so its title and drawable come from the
     * first call, and any showing copy is dismissed before it is shown again.
     */
    private fun showBTConnectGuideDialog(activity: AppCompatActivity) {
        if (activity.isFinishing || activity.isDestroyed) {
            LogsUtil.d("UI", "PartyBoxOtaActivity showBTConnectGuideDialog on isFinishing or isDestroyed")
            return
        }
        bluetoothSettingDialogFragment?.dismiss()
        val btTitle = getString(R.string.connected_the_product_to_bluetooth_to_continue)
        val drawable = if (viewModel.isHorizonCategory())
            ContextCompat.getDrawable(this, R.drawable.ic_horizon3_bt_connect_guide)
        else ContextCompat.getDrawable(this, R.drawable.ic_premission_illus)

        if (bluetoothSettingDialogFragment == null) {
            bluetoothSettingDialogFragment = BluetoothSettingDialogFragment(activity, btTitle, drawable) {
                LogsUtil.d("UI", "PartyBoxOtaActivity showBTConnectGuideDialog on cancel")
            }
        }

        bluetoothSettingDialogFragment?.show()
    }

    /**
     * Reports success to the caller with the extra "Bundle_Ota_Result" set to true.
     */
    fun onUpdateDoneBtnClick() {
        viewModel.terminateTasks()
        val resultIntent = Intent().apply {
            putExtra("Bundle_Ota_Result", true)
        }
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    /**
     * Needs classic Bluetooth connected and the phone's Bluetooth on. Old tasks are ended before
     * startFlow so two flows do not run together.
     */
    fun onTryAgainBtnClick() {
        if (viewModel.isBTDeviceA2DPNotConnected()) {
            Logger.d(TAG, "onTryAgainBtnClick() >>> Classic BT not connected with device")
            showBTConnectGuideDialog(this)
            return
        }

        if (!AppPermissionUtils.isBluetoothEnabled()) {
            Logger.d(TAG, "onTryAgainBtnClick() >>> Phone's BT not enabled")
            showBTConnectGuideDialog(this)
            return
        }

        viewModel.let {
            it.terminateTasks()
            it.startFlow(this)
        }
    }

    fun onUpdateLaterBtnClick() {
        viewModel.terminateTasks()
        finish()
    }

    fun onGoBackToDashboardBtnClick() {
        viewModel.terminateTasks()
        finish()
    }

    private var whatsNewDialog: WhatsNewDialog? = null
    fun onLearnMoreClick() {
        // Nothing happens until the view model holds an update model.
        val updateModel = viewModel.updateModel.value ?: return
        val whatsNewResult = updateModel.findWhatsNewByLang(LocaleLanConfigUtil.getLocaleLanForWeb(), isMicOta = viewModel.otaType.value == EnumOTAType.WIRELESS_MIC)
        var content: String? = null
        if (whatsNewResult?.points != null) {
            val whatsNewsContentsScreenBuilder = StringBuilder()
            whatsNewResult.points?.let {
                // Numbers the points with a blank line between them; ["A", "B"] gives "1. A\n\n2.
                // B". Without points the content stays null.
                it.forEachIndexed { index, context ->
                    whatsNewsContentsScreenBuilder.append("${index + 1}. ").append(context)
                    if (index < it.size - 1)  whatsNewsContentsScreenBuilder.append("\n\n")
                }
            }
            content = whatsNewsContentsScreenBuilder.toString()
        }
        // The dialog is built on the first click only, so later clicks show the first content. The
        // !! throws if the view model has no device.
        if (whatsNewDialog == null) {
            val imgUrl = viewModel.device.value!!.deviceImgPath()
            // The speaker release version is used if set, otherwise the mic target version.
            val version = updateModel.releaseVersion ?: updateModel.wirelessMicTargetVersion
            whatsNewDialog = WhatsNewDialog(this, content, imgUrl, version)
        }
        whatsNewDialog?.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The flag keeps a second unregister from happening, since unregistering a receiver that
        // is not registered throws.
        if (isReceiverRegistered) {
            unregisterReceiver(mReceiver)
            isReceiverRegistered = false
        }
        whatsNewDialog?.dismiss()
        viewModel.let {
            lifecycle.removeObserver(it)
        }
    }

    /**
     * Terminated counts as a terminal error here, but onChange still handles it with its own
     * branch.
     */
    private fun ViewStyle.isTerminalError(): Boolean {
        return this == ViewStyle.TransError || this == ViewStyle.ReconnectError || this == ViewStyle.UpdateFail || this == ViewStyle.Terminated
    }

    private var latestViewStyle: ViewStyle = ViewStyle.Ready

    override fun onChange(viewStyle: ViewStyle) {
        Logger.d(TAG, "ViewStyle.onChange() >>> [$viewStyle]")
        // The lock keeps the check and the update of latestViewStyle together when callbacks
        // overlap. A terminal error that directly follows another is dropped: after TransError, a
        // following UpdateFail is neither posted nor terminates tasks again. Any non-terminal
        // style in between lets the next one through.
        synchronized(this) {
            if (latestViewStyle.isTerminalError() && viewStyle.isTerminalError()) {
                return
            }
            latestViewStyle = viewStyle
        }
        // postValue lets this callback come from any thread.
        _viewStyle.postValue(viewStyle)
        when (viewStyle) {
            ViewStyle.UpdateFail, ViewStyle.TransError, ViewStyle.ReconnectError -> {
                viewModel.terminateTasks()
            }
            ViewStyle.Success -> {
                viewModel.terminateTasks()
            }
            // Terminated ends the tasks, brings the dashboard back with its task cleared, and
            // closes this screen.
            ViewStyle.Terminated -> {
                viewModel.terminateTasks()
                HomePagesActivity.resumeDashboardAndClearTask(this)
                finish()
            }
            else -> {}
        }
    }

    private val mReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                BluetoothAdapter.ACTION_STATE_CHANGED -> checkBTState()
            }
        }
    }

    /**
     * Bluetooth off reports a DisconnectException to the view model and then stops tasks.
     * Bluetooth on closes the guide dialog, if one exists.
     */
    private fun checkBTState() {
        if (!AppPermissionUtils.isBluetoothEnabled()) {
            Logger.d(TAG, "checkBTState() >>> Phone's BT not enabled")
            viewModel.apply {
                syncIdleStatusWithException(DisconnectException)
                terminateTasks()
            }
        } else {
            Logger.d(TAG, "checkBTState() >>> Phone's BT enabled")
            bluetoothSettingDialogFragment?.dismiss()
        }
    }

    /**
     * Builds the image path from mic 2's color id and generation when mic1CanOTA is 0 and
     * mic2CanOTA isn't, from none when both are 0, and from mic 1's otherwise.
     * A missing color id falls back to "01".
     */
    private fun otaWirelessMicImgPath(device: PartyBoxDevice): String {
        // If wirelessMicInfo is null, the comparison with 0 is false, the mic-1 branch yields
        // null, and the color falls back to "01". Values are printed in base 16, so 10 becomes
        // "a".
        val colorIdStr= if (device.wirelessMicInfo?.mic1CanOTA == 0.toByte()) {
            if (device.wirelessMicInfo?.mic2CanOTA == 0.toByte()) {
                null
            } else {
                device.wirelessMicInfo?.mic2ColorId?.toString(16)
            }
        } else {
            device.wirelessMicInfo?.mic1ColorId?.toString(16)
        }
        // Follows the same choice as the color; when neither mic can update, a null version is
        // passed.
        val micVersion= if (device.wirelessMicInfo?.mic1CanOTA == 0.toByte()) {
            if (device.wirelessMicInfo?.mic2CanOTA == 0.toByte()) {
                null
            } else {
                device.wirelessMicInfo?.mic2GenVersion?.toString(16)
            }
        } else {
            device.wirelessMicInfo?.mic1GenVersion?.toString(16)
        }
        return device.wirelessMicImgPath(colorIdStr ?: "01",micVersion)
    }

    /**
     * A one-shot listener that judges whether the what's-new text is longer than four lines.
     */
    private inner class LayoutObserver(private val textView: TextView) :
        ViewTreeObserver.OnGlobalLayoutListener {
        private fun isEllipsized(target: TextView): Boolean {
            val textSize = target.paint.measureText(target.text.toString())
            // Estimates lines as the total single-line text width divided by the view width,
            // rounded up. 1000 px of text in a 240 px view gives ceil(4.17) = 5, which counts as
            // overflow; explicit line breaks are not counted.
            val lines = ceil(textSize / target.measuredWidth)
            return lines > 4
        }

        override fun onGlobalLayout() {
            // Removed first so the measurement runs once per attach.
            textView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            _isContentOverflow.value = isEllipsized(textView)
        }
    }

    companion object {
        private const val TAG = "PartyBoxOtaActivity"

        private const val BUNDLE_UUID = "Bundle_UUID"
        private const val BUNDLE_UPDATE_MODEL = "Bundle_Update_Model"
        private const val BUNDLE_UPDATE_IS_MIC_OTA = "Bundle_Update_Is_Mic_OTA"
        /**
         * With a launcher the result of this screen comes back to the caller; without one the
         * activity starts with no result.
         */
        fun launchOtaPage(
            activity: Activity,
            launcher: ActivityResultLauncher<Intent>?,
            device: BaseDevice<*, *,*, *, *, *>,
            model: RemoteUpdateModel,
            isMicOtaAvailable: Boolean
        ) {
            Logger.d(
                TAG, "launchOtaPage() >>> device[${device.UUID}]" +
                        "\nmodel[$model]" +
                        "\nisMicOtaAvailable[$isMicOtaAvailable]"
            )
            val intent = Intent(activity, PartyBoxOtaActivity::class.java).apply {
                putExtra(BUNDLE_UUID, device.UUID)
                putExtra(BUNDLE_UPDATE_MODEL, model)
                putExtra(BUNDLE_UPDATE_IS_MIC_OTA, isMicOtaAvailable)
            }
            // launch returns Unit, so the fallback runs only when launcher is null.
            launcher?.launch(intent) ?: activity.startActivity(intent)
        }
    }
}
