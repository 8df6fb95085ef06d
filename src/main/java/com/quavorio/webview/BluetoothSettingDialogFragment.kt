/*
 * Builds a bottom dialog whose close icon and go-to-settings button both invoke the caller's
 * listener and then dismiss it, the button first launching the system Bluetooth settings screen.
 * The title comes from the constructor string, the button label from a skin string lookup, and an
 * optional drawable replaces the illustration.
 */
package com.quavorio.webview

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.provider.Settings

import com.quavorio.BottomPopUpDialog
import com.quavorio.bar.app.databinding.DialogFragmentBluetoothSettingBinding
import com.zalsabex.SkinResourcesUtils

/**
 * Bottom dialog that leads the user to the system Bluetooth settings.
 */
class BluetoothSettingDialogFragment(
    context: Context,
    val titleString: String,
    val descImage: Drawable? = null,
    val listener: () -> Unit
) : BottomPopUpDialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogFragmentBluetoothSettingBinding.inflate(layoutInflater)
        binding.lifecycleOwner = this
        binding.dialog = this
        binding.ivClose.setOnClickListener {
            listener.invoke()
            dismiss()
        }
        binding.btnGoToSettings.apply {
            // The label is read once by key here, so nothing in this dialog relabels the button if
            // the skin changes after onCreate.
            setText(SkinResourcesUtils.getString("jbl_GO_TO_SETTINGS"))
            setOnClickListener {
                val intent = Intent(Settings.ACTION_BLUETOOTH_SETTINGS)
                context.startActivity(intent)
                listener.invoke()
                dismiss()
            }
        }
        binding.tvTitle.text = titleString
        // When descImage is null the image view keeps whatever the layout defines.
        descImage?.let {
            binding.ivGoSetting.setImageDrawable(descImage)
        }
        setContentView(binding.root)
    }

    override fun onStart() {
        super.onStart()
    }

    companion object {
        const val TAG = "BluetoothSettingDialogFragment"
    }
}
