/*
 * Bottom dialog asking the user to unpair a Bluetooth device, logging its UUID and display name
 * when built. The inflated layout gets the dialog as its binding variable, so its handlers can
 * reach onExit and onOpenUNPair. The dialog can't be cancelled by back or an outside tap.
 */
package com.quavorio.oobe

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import com.quavorio.BottomPopUpDialog
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.LayoutUnpairBtDialogBinding
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.displayDeviceName
import com.quavorio.log.Logger
import com.quavorio.thread.DISPATCHER_DEFAULT
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class UnpairBtDialog(val activity: FragmentActivity, val device: BaseDevice<*, *, *, *, *, *>) :
    BottomPopUpDialog(activity, R.style.SlideDialogAnim) {
    companion object {
        private const val TAG: String = "UnpairBtDialog"
    }

    private var binding: LayoutUnpairBtDialogBinding? = null

    init {
        Logger.i(TAG, "() >>> UUID[${device.uuid}] displayedName[${device.displayDeviceName()}]")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        binding = binding()
        setContentView(binding!!.root)
    }

    fun onExit() {
        Logger.d(TAG, "onUnpair() >>>")
        dismiss()
    }

    /**
     * Opens the system Bluetooth settings screen, then closes this dialog from a coroutine.
     */
    fun onOpenUNPair() {
        Logger.d(TAG, "onOpenUNPair() >>>")
        activity.startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))

        // The GlobalScope job is not tied to the dialog or activity lifecycle, so it still runs if
        // either goes away first.
        GlobalScope.launch(DISPATCHER_DEFAULT) {
            Logger.d(TAG, "onOpenUNPair() >>> dismiss")
            // Dismissal waits 150 ms after the settings activity is started.
            delay(150)
            dismiss()
        }
    }

    private fun binding(): LayoutUnpairBtDialogBinding {
        return LayoutUnpairBtDialogBinding.inflate(LayoutInflater.from(context))
            .apply {
                dialog = this@UnpairBtDialog
                lifecycleOwner = this@UnpairBtDialog
            }
    }
}
