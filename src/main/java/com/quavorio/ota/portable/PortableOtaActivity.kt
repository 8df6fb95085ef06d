/*
 * Runs an OTA update screen for one portable device. onCreate resolves the device UUID and
 * RemoteUpdateModel from the launching intent, passes both to PortableOtaViewModel, and then
 * inflates a data-bound layout that uses this activity as its handler. The layout's click methods
 * start, retry or end the view-model flow, and onViewStyleChanged receives status callbacks and
 * mirrors them into viewStyle, which canGoBack reads. A Bluetooth state receiver idles the flow
 * and stops tasks when the phone's adapter turns off. The screen stays awake only while the
 * activity is resumed.
 */
package com.quavorio.ota.portable

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.BarUtils
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.bean.DiscoverDevice
import com.quavorio.discover.info.EnumProductLine
import com.quavorio.displayName
import com.quavorio.log.Logger
import com.quavorio.ota.RemoteUpdateModel
import com.quavorio.ota.WhatsNewDialog
import com.quavorio.task.DisconnectException
import com.quavorio.webview.GuideDialog
import com.galsaza.action.lan.LocaleLanConfigUtil
import com.galsaza.utils.BluetoothUtil
import com.quavorio.bar.app.databinding.ActivityPortableOtaBinding
import com.quavorio.bar.app.R.color as ColorRes
import com.quavorio.bar.app.R.string as StringRes
import com.quavorio.log.Logger as EventLogger

class PortableOtaActivity : AppCompatActivity(), OtaStateListener {

    private val viewModel: PortableOtaViewModel by viewModels()

    private val titleState = MutableLiveData<String>()
    val title: LiveData<String> = titleState

    private val progressState = MutableLiveData<Float>()
    val progress: LiveData<Float> = progressState

    private val subtitleState = MutableLiveData<String>()
    val subtitle: LiveData<String> = subtitleState

    private val showUpdateButtonState = MutableLiveData(false)
    val showUpdateButton: LiveData<Boolean> = showUpdateButtonState

    /**
     * Starts at Idle and is written only in onViewStyleChanged; canGoBack reads it to decide
     * whether the back key is honoured.
     */
    private val viewStyleState = MutableLiveData<OtaStatus>(OtaStatus.Idle)
    val viewStyle: LiveData<OtaStatus> = viewStyleState

    /**
     * Written by TextLayoutListener with whether the introduction text needs more than four lines;
     * it starts false.
     */
    private val btEnabledState = MutableLiveData(false)
    val btEnabled: LiveData<Boolean> = btEnabledState

    /**
     * Built on first use in showBtConnectGuide and reused afterwards; checkBluetoothState
     * dismisses it once the adapter is on again.
     */
    private var btGuideDialog: GuideDialog? = null
    /**
     * Created on the first showWhatsNew call and re-shown on later calls; onDestroy dismisses it.
     */
    private var resultDialog: WhatsNewDialog? = null

    private val bluetoothFilter = IntentFilter().apply {
        addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
    }

    /**
     * Registered in onCreate for adapter state changes only; it ignores the intent extras and
     * re-reads the adapter state through checkBluetoothState.
     */
    private val bluetoothReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                BluetoothAdapter.ACTION_STATE_CHANGED -> {
                    checkBluetoothState()
                }
            }
        }
    }

    companion object {
        /**
         * Stores the UUID and model under the keys parseIntent reads. With a launcher, the caller
         * can receive the RESULT_OK and Bundle_Ota_Result extra that finishWithResult sets.
         */
        fun start(
            activity: Activity,
            launcher: ActivityResultLauncher<Intent>?,
            device: DiscoverDevice,
            model: RemoteUpdateModel
        ) {
            val intent = Intent(activity, PortableOtaActivity::class.java).apply {
                putExtra("Bundle_UUID", device.uuid)
                putExtra("Bundle_Update_Model", model)
            }
            if (launcher != null) {
                launcher.launch(intent)
            } else {
                activity.startActivity(intent)
            }
        }
    }

    /**
     * When Bluetooth is off, the view model first moves to idle with a DisconnectException and
     * then stops its tasks. When Bluetooth is on, only the guide dialog is closed.
     */
    private fun checkBluetoothState() {
        if (!BluetoothUtil.isBluetoothEnabled()) {
            Logger.d("PortableOtaActivity", "checkBTState() >>> Phone's BT not enabled")
            viewModel.syncIdleStatusWithException(DisconnectException)
            viewModel.terminateTasks()
        } else {
            Logger.d("PortableOtaActivity", "checkBTState() >>> Phone's BT enabled")
            btGuideDialog?.dismiss()
        }
    }

    private fun observeViewModel(binding: ActivityPortableOtaBinding) {
        // Each whatsNewLive emission runs bindContents again, which attaches a fresh one-shot
        // layout listener to the contents text.
        viewModel.whatsNewLive.observe(this) { shortContent ->
            binding.bindContents(this, shortContent)
        }
    }

    private fun ActivityPortableOtaBinding.bindContents(
        activity: PortableOtaActivity,
        shortContent: String?
    ) {
        layoutIntroduction.tvContentsContent.let {
            it.viewTreeObserver.addOnGlobalLayoutListener(
                com.quavorio.ota.portable.TextLayoutListener(it)
            )
        }
    }

    private fun inflateBinding(): ActivityPortableOtaBinding {
        // Setting lifecycleOwner lets LiveData-backed binding expressions refresh while the
        // activity is active; handler is the target for the layout's click methods.
        return ActivityPortableOtaBinding.inflate(layoutInflater).apply {
            viewModel = this@PortableOtaActivity.viewModel
            handler = this@PortableOtaActivity
            lifecycleOwner = this@PortableOtaActivity
        }
    }

    private fun registerBluetoothReceiver() {
        // From API 33 the flag overload registers the receiver as not exported; system broadcasts
        // such as the adapter state change still reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(
                bluetoothReceiver,
                bluetoothFilter,
                Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            registerReceiver(bluetoothReceiver, bluetoothFilter)
        }
    }

    /**
     * Returns false at the first missing piece: a null intent, no UUID, no model, or no PORTABLE
     * device of type DiscoverDevice for that UUID. Only when every check passes are the model and
     * device pushed to the view model and the update button hidden.
     */
    private fun parseIntent(intent: Intent?): Boolean {
        if (intent == null) return false

        val uuid = intent.getStringExtra("Bundle_UUID") ?: run {
            Logger.e("PortableOtaActivity", "parseBundle() >>> missing UUID")
            return false
        }

        val remoteUpdateModel = intent.getParcelableExtra<RemoteUpdateModel>("Bundle_Update_Model")
            ?: run {
                Logger.e("PortableOtaActivity", "parseBundle() >>> missing RemoteUpdateModel")
                return false
            }

        val device = DeviceStore.findDevice(uuid, EnumProductLine.PORTABLE) as? DiscoverDevice
            ?: run {
                Logger.w("PortableOtaActivity", "parseBundle() >>> can't find device based on UUID[$uuid]")
                return false
            }

        viewModel.updateModel(remoteUpdateModel)
        viewModel.updatePortableDevice(device)
        showUpdateButtonState.postValue(false)
        return true
    }

    /**
     * Does nothing if the activity is finishing or destroyed. Otherwise it dismisses any shown
     * dialog, builds the dialog once with the message and the cancel callback, and shows that same
     * instance on later calls.
     */
    private fun showBtConnectGuide(activity: AppCompatActivity) {
        if (activity.isFinishing || activity.isDestroyed) {
            EventLogger.log(
                "UI",
                "PortableOtaActivity showBTConnectGuideDialog on isFinishing or isDestroyed"
            )
            return
        }
        btGuideDialog?.dismiss()
        val message = getString(StringRes.btConnectGuide)

        if(btGuideDialog == null) {
            btGuideDialog = GuideDialog(activity, message) {
                onBtGuideCancel()
            }
        }
        // Show dialog immediately
        btGuideDialog?.show()
    }

    private fun onBtGuideCancel() {
        EventLogger.log(
            "UI",
            "PortableOtaActivity showBTConnectGuideDialog on cancel"
        )
    }

    /**
     * Stops tasks and finishes without setting a result, so a launcher receives the default
     * RESULT_CANCELED.
     */
    fun finishWithDisconnect() {
        viewModel.terminateTasks()
        finish()
    }

    /**
     * Returns without showing anything if no model is loaded. Notes are numbered and separated by
     * blank lines, so ["Fix A", "Fix B"] becomes "1. Fix A\n\n2. Fix B"; when there are no notes
     * for the locale, null is passed. deviceLive must hold a value, because the !! throws
     * otherwise.
     */
    fun showWhatsNew() {
        val model = viewModel.remoteUpdateLive.value ?: return
        val wn = model.findWhatsNewByLang(LocaleLanConfigUtil.getLocaleLan(), isMicOta = false)
        val whatsNew = wn?.notes()?.let { pages ->
            pages.mapIndexed { index, text -> "${index + 1}. $text" }
                .joinToString(separator = "\n\n")
        }

        if (resultDialog == null) {
            resultDialog = WhatsNewDialog(
                this,
                whatsNew,
                viewModel.deviceLive.value!!.displayName(),
                model.releaseVersion
            )
        }
        resultDialog?.show()
    }

    fun onTryAgainClick() {
        // Device readiness is checked before the phone's Bluetooth state, and both failures show
        // the same guide. Only when both checks pass does the method stop running tasks and
        // restart the flow.
        if (!viewModel.isDeviceReady) {
            Logger.d(
                "PortableOtaActivity",
                "onTryAgainBtnClick() >>> Classic BT not connected with device"
            )
            showBtConnectGuide(this)
        }
        else if (!BluetoothUtil.isBluetoothEnabled()) {
            Logger.d("PortableOtaActivity", "onTryAgainBtnClick() >>> Phone's BT not enabled")
            showBtConnectGuide(this)
        } else {
            viewModel.terminateTasks()
            viewModel.startFlow(this)
        }

    }

    fun onUpdateClick() {
        // Unlike onTryAgainClick, this checks only device readiness, not the phone's adapter, and
        // it starts the flow without terminating tasks first.
        val shouldShowBTDialog = !viewModel.isDeviceReady
        Logger.d(
            "PortableOtaActivity",
            "onUpdateBtnClick >>> missing remoteUpdateModel shouldShowBTDialog:$shouldShowBTDialog"
        )

        if (shouldShowBTDialog) {
            showBtConnectGuide(this)
        } else {
            viewModel.startFlow(this)
        }
    }

    /**
     * Stops tasks and returns RESULT_OK with Bundle_Ota_Result set to true to the caller.
     */
    fun finishWithResult() {
        viewModel.terminateTasks()
        val intent = Intent().apply {
            putExtra("Bundle_Ota_Result", true)
        }
        setResult(RESULT_OK, intent)
        finish()
    }

    fun finishActivity() {
        viewModel.terminateTasks()
        finish()
    }

    /**
     * Uses setValue, so it must run on the main thread. Completed and each of the three failure
     * statuses stop the view-model tasks; any other status is only recorded.
     */
    override fun onViewStyleChanged(viewStyle: OtaStatus) {
        Logger.d("PortableOtaActivity", "ViewStyle.onChange() >>> [$viewStyle]")
        viewStyleState.value = viewStyle
        when(viewStyle) {
            OtaStatus.Completed -> viewModel.terminateTasks()
            OtaStatus.InstallFailed, OtaStatus.CheckFailed, OtaStatus.DownloadFailed -> {
                viewModel.terminateTasks()
            }
            else -> return
        }
    }

    override fun onBackPressed() {
        // When canGoBack is false the key press is consumed and nothing happens.
        if (canGoBack(viewStyle)) {
            super.onBackPressed()
        }
    }

    /**
     * Going back is blocked only while downloading or installing.
     */
    private fun canGoBack(status: LiveData<OtaStatus>) = when(status.value) {
        OtaStatus.Idle,
        OtaStatus.Completed,
        OtaStatus.CheckFailed,
        OtaStatus.DownloadFailed,
        OtaStatus.InstallFailed -> true
        // Only these two statuses block back; a null value or any unlisted status reaches else and
        // allows it.
        OtaStatus.Installing,
        OtaStatus.Downloading -> false
        else -> true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Returning here on a bad intent skips the layout, the listener and the receiver
        // registration.
        if (!parseIntent(intent)) {
            finish()
            return
        }

        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, ColorRes.statusBar), true)

        val binding = inflateBinding()
        setContentView(binding.root)

        // The listener is set before the view model becomes a lifecycle observer, because
        // addObserver immediately replays the lifecycle events up to the current state.
        viewModel.setOtaListener(this)
        lifecycle.addObserver(viewModel)
        registerBluetoothReceiver()
        observeViewModel(binding)
    }

    override fun onDestroy() {
        super.onDestroy()
        resultDialog?.dismiss()
        lifecycle.removeObserver(viewModel)
    }

    /**
     * Clearing the flag here and adding it in onResume keeps the screen awake only while the
     * activity is in the foreground.
     */
    override fun onPause() {
        super.onPause()
        window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onResume() {
        super.onResume()
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * An inner class, so it writes its result into the outer activity's btEnabledState.
     */
    inner class TextLayoutListener(private val textView: TextView) :
        ViewTreeObserver.OnGlobalLayoutListener {

        // True when the text needs more than four lines at the measured width.
        private fun isTextTruncated(tv: TextView): Boolean {
            // Estimates the line count as the single-line text width divided by the view width.
            // For example, 1000 px of text in a 240 px view gives 4.17, which rounds up to 5 and
            // returns true. A zero measured width gives Infinity, which is true, or NaN for empty
            // text, which is false.
            val textPaint = tv.paint
            val textWidth = textPaint.measureText(tv.text.toString())
            val availableWidth = tv.measuredWidth
            val lines = Math.ceil((textWidth / availableWidth).toDouble())
            return lines > 4
        }

        override fun onGlobalLayout() {
            // Removing itself first makes each listener fire once, on the first layout pass after
            // it is added.
            textView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            // postValue delivers the result on the main thread, whichever thread calls it.
            btEnabledState.postValue(isTextTruncated(textView))
        }

    }
}
