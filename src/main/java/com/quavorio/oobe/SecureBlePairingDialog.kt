/*
 * Bottom dialog shown during secure BLE pairing of a device, logging its UUID and display name
 * when built. It only inflates its layout and hands itself to the binding, so any buttons or state
 * in the layout come through that binding.
 */
package com.quavorio.oobe

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import com.quavorio.BottomPopUpDialog
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.LayoutSecureBlePairingBinding
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.displayDeviceName
import com.quavorio.log.Logger

class SecureBlePairingDialog(activity: Context, val device: BaseDevice<*, *, *, *, *, *>) :
    BottomPopUpDialog(activity, R.style.SlideDialogAnim) {

    companion object {
        private const val TAG: String = "SecureBlePairingDialog"
    }

    private var binding: LayoutSecureBlePairingBinding? = null

    init {
        Logger.i(TAG, "() >>> UUID[${device.uuid}] displayedName[${device.displayDeviceName()}]")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The user can't close it with back or by tapping outside; code must call dismiss.
        setCancelable(false)
        binding = binding()
        setContentView(binding!!.root)
    }

    private fun binding(): LayoutSecureBlePairingBinding {
        return LayoutSecureBlePairingBinding.inflate(LayoutInflater.from(context))
            .apply {
                // Passing the dialog as lifecycleOwner lets LiveData bound in the layout update
                // only while the dialog is started.
                dialog = this@SecureBlePairingDialog
                lifecycleOwner = this@SecureBlePairingDialog
            }
    }
}
