/*
 * Runs an ambient-sound transfer for one party box device as a screen the user cannot back out of.
 * portal packs the device uuid and sound name into an intent. onCreate resolves the device through
 * DeviceStore and hands both to the view model, finishing at once if any lookup fails. After that,
 * the view model's viewStyle LiveData drives the screen: a not-connected style shows a Bluetooth
 * guide dialog, a transferring style starts the transfer, and any other style ends the activity
 * with a boolean result.
 */
package com.galsaza.view.pagesdevcenter.devicesetting.horizon3

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.ActivityAmbientSoundTransferBinding
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.log.Logger
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.quavorio.webview.BluetoothSettingDialogFragment
import com.quavorio.widget.AppCompatBaseActivity
import com.galsaza.view.pagesdevcenter.devicesetting.horizon3.bean.ViewStyle
import com.galsaza.view.pagesdevcenter.devicesetting.horizon3.viewmodel.AmbientSoundTransferViewModel
import kotlinx.coroutines.launch

class AmbientSoundTransferActivity : AppCompatBaseActivity() {

    private var bluetoothSettingDialogFragment: BluetoothSettingDialogFragment? = null
    private val viewModel: AmbientSoundTransferViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // parseBundle runs before the layout is inflated and before the view model is observed, so
        // the view model already holds the device and sound name when those attach; on failure
        // nothing is inflated.
        if (!parseBundle()) {
            Logger.e(TAG, "onCreate() >>> fail to find device by uuid")
            finish()
            return
        }
        setContentView(genBinding().root)
        lifecycle.addObserver(viewModel)
        observerUI()
    }

    private fun observerUI() {
        viewModel.viewStyle.observe(this) { viewStyle ->
            Logger.d(TAG, "observerUI:viewStyle:$viewStyle")
            when (viewStyle) {
                ViewStyle.BTNotConnected -> showBTConnectGuideDialog()
                ViewStyle.Transferring -> viewModel.startAmbientTransfer(this)
                else -> {
                    // Every remaining style ends the screen, and only Success maps to true, so any
                    // other terminal style reports false. The result code is the custom 1928, not
                    // RESULT_OK, so callers must compare against
                    // AMBIENT_SOUND_TRANSFER_RESULT_CODE.
                    lifecycleScope.launch(DISPATCHER_FAST_MAIN) {
                        val intent = Intent()
                        val transferResult = viewStyle == ViewStyle.Success
                        Logger.d(TAG, "observerUI transfer result:$transferResult")
                        intent.putExtra(BUNDLE_TRANSFER_RESULT, transferResult)
                        setResult(AMBIENT_SOUND_TRANSFER_RESULT_CODE, intent)
                        finish()
                    }
                }
            }
        }
    }

    private fun showBTConnectGuideDialog() {
        // A dialog cannot be shown on an activity that is finishing or destroyed, so the request
        // is dropped.
        if (isFinishing || isDestroyed) {
            Logger.d(TAG, "showBTConnectGuideDialog>>>>  on isFinishing or isDestroyed")
            return
        }
        // Any earlier dialog is dismissed first, so repeated not-connected emissions replace the
        // dialog rather than stacking new ones.
        bluetoothSettingDialogFragment?.apply {
            dismiss()
            bluetoothSettingDialogFragment = null
        }
        val tips = getString(R.string.the_change_of_ambient_sound_tip)
        val anim = ContextCompat.getDrawable(this, R.drawable.ic_horizon3_bt_connect_guide)
        if (bluetoothSettingDialogFragment == null) {
            bluetoothSettingDialogFragment = BluetoothSettingDialogFragment(
                this, tips, anim
            ) {
                Logger.d(TAG, "showBTConnectGuideDialog>>>> on cancel")
                finish()
            }
        }
        bluetoothSettingDialogFragment?.show()
    }

    override fun onResume() {
        super.onResume()
        // The screen is kept on only while the activity is in the foreground, and the flag is
        // cleared again in onPause.
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onPause() {
        super.onPause()
        window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here keeps the dialog from outliving the activity it was created with.
        bluetoothSettingDialogFragment?.apply {
            dismiss()
            bluetoothSettingDialogFragment = null
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back key-down events are consumed, which leaves a terminal view style or the dialog's
        // cancel as the ways out.
        if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_DOWN) {
            Logger.e(TAG, "onKeyDown() >>> block back action")
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun genBinding(): ActivityAmbientSoundTransferBinding {
        return ActivityAmbientSoundTransferBinding.inflate(layoutInflater).also {
            it.viewModel = viewModel
            it.activity = this
            // Setting the lifecycle owner lets LiveData expressions in the layout refresh while
            // the activity is active.
            it.lifecycleOwner = this
        }
    }

    private fun parseBundle(): Boolean {
        // Three checks run in order, each returning false: a blank uuid, a null sound name (an
        // empty name passes), and a uuid that finds no device or a device that is not a
        // PartyBoxDevice.
        val uuid = intent.getStringExtra(BUNDLE_UUID)
        if (uuid.isNullOrBlank()) {
            Logger.e(TAG, "parseBundle() >>> missing uuid")
            return false
        }
        val ambientSoundName = intent.getStringExtra(BUNDLE_AMBIENT_SOUND)
        if (ambientSoundName == null) {
            Logger.e(TAG, "parseBundle() >>> ambientSoundName uuid")
            return false
        }
        val device = (DeviceStore.findPartyBox(uuid) as? PartyBoxDevice)
        if (device == null) {
            Logger.w(TAG, "parseBundle() >>> can't find device based on UUID[$uuid]")
            return false
        }
        viewModel.updateBundle(device, ambientSoundName)
        Logger.d(TAG, "parseBundle() >>> init with device[${device.uuid}]")
        return true
    }

    companion object {
        const val TAG = "AmbientSoundTransferActivity"
        const val BUNDLE_UUID = "UUID"
        const val BUNDLE_AMBIENT_SOUND = "ambient_sound"
        const val BUNDLE_TRANSFER_RESULT = "ambient_sound_transfer_result"
        const val AMBIENT_SOUND_TRANSFER_RESULT_CODE = 1928
        fun portal(
            activity: Activity,
            launcher: ActivityResultLauncher<Intent>?,
            device: PartyBoxDevice,
            ambientSound: String?
        ) {
            val intent = Intent(activity, AmbientSoundTransferActivity::class.java)
            intent.putExtra(BUNDLE_UUID, device.uuid)
            intent.putExtra(BUNDLE_AMBIENT_SOUND, ambientSound)
            Logger.d(TAG, "startActivity")
            // With a launcher, the result reaches the launcher's callback. Without one,
            // startActivity is used and the transfer result is lost. A null ambientSound is still
            // sent, but parseBundle then rejects it.
            if (launcher != null) {
                launcher.launch(intent)
            } else {
                activity.startActivity(intent)
            }
        }
    }
}
