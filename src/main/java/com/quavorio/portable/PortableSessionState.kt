package com.quavorio.portable

import android.content.Context
import android.os.Bundle
import android.widget.Button
import com.quavorio.bar.app.R

/**
 * Firmware update prompt of the portable dashboard: the main button starts the update, the other
 * one leaves it for later.
 */
class PortableSessionState(
    context: Context,
    private val listener: Listener,
) : PortableDialog(context, R.string.portable_ota_tips) {

    interface Listener {
        fun startFunction()
        fun startInternetUpgrade()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<Button>(R.id.btn_portable_tips_ok).setText(R.string.portable_ota_update)
        showCancel {
            dismiss()
            listener.startFunction()
        }
    }

    override fun onOkClick() {
        dismiss()
        listener.startInternetUpgrade()
    }
}
