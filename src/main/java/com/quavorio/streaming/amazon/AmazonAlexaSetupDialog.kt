/*
 * Bottom pop-up that walks the user through Alexa setup for one device and reports the choice to
 * the activity's listener. Back and outside taps are disabled, so the dialog closes only through
 * its buttons. The style starts at MRM_LOGIN when deviceSupportAlexaVA() is true and at
 * ROW_SUPPORT otherwise. Continue moves to MRM_LOGIN, while sign-in and close notify the listener
 * and then dismiss.
 */
package com.quavorio.streaming.amazon

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quavorio.BottomPopUpDialog
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.DialogAmazonAlexaSetupBinding
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.bean.deviceSupportAlexaVA

class AmazonAlexaSetupDialog(
    private val activity: FragmentActivity,
    private val device: OneDevice,
    private val listener: IAmazonAlexaSetupDialogListener
) : BottomPopUpDialog(activity, R.style.SlideDialogAnim) {

    /**
     * The getter reads _style on each access, so declaring it before the backing field works.
     */
    val style: LiveData<Style> get() = _style
    private val _style = MutableLiveData<Style>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        val binding = DialogAmazonAlexaSetupBinding.inflate(layoutInflater)
        binding.lifecycleOwner = this
        binding.dialog = this
        setContentView(binding.root)

        _style.value = if (device.deviceSupportAlexaVA()) Style.MRM_LOGIN else Style.ROW_SUPPORT
    }

    fun onCloseBtnClick() {
        listener.onCloseBtnClick(device)
        dismiss()
    }

    fun onContinueBtnClick() {
        _style.value = Style.MRM_LOGIN
    }

    /**
     * The listener runs before dismiss, so the login fragment is added while the dialog is still
     * showing.
     */
    fun onSignInBtnClick() {
        listener.onContinueBtnClick(device)
        dismiss()
    }

    enum class Style {
        MRM_LOGIN,
        ROW_SUPPORT,
    }
}
