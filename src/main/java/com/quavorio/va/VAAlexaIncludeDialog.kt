/*
 * Shows a non-cancelable dialog for one device whose layout gets the dialog as a binding variable,
 * letting it either open that device's voice-assistant settings or simply close.
 */
package com.quavorio.va

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import com.quavorio.BaseDialog
import com.quavorio.EventUtils.Dimension.EnumCoulsonEntry
import com.quavorio.discover.bean.OneDevice
import com.quavorio.va.refactor.VaSettingsNavigator
import com.quavorio.bar.app.databinding.DialogVaAlexaIncludeBinding
import kotlinx.coroutines.launch

class VAAlexaIncludeDialog(context: Context, private val device: OneDevice) :
    BaseDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogVaAlexaIncludeBinding.inflate(LayoutInflater.from(context))
        // The dialog is the binding's lifecycle owner, so bound observables follow the dialog's
        // lifecycle.
        binding.setLifecycleOwner(this)
        binding.setDialog(this)
        // Back press and outside taps are disabled, so only these methods close it.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setContentView(binding.root)
    }

    fun onSetupBtnClick(){
        // Dismissal waits until the navigator call returns, keeping the dialog visible during
        // navigation.
        lifecycleScope.launch {
            VaSettingsNavigator.launch(context, device, EnumCoulsonEntry.POST_OOBE_DEVICE_SETTING)
            dismiss()
        }
    }

    fun dismissDialog(){
        dismiss()
    }

    companion object {
    }//end companion
}
