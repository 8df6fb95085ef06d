/*
 * Bottom popup that invites the user to set up stereo for a given device, with a title naming the
 * device's default model. The dialog cannot be cancelled, so it closes only through its two
 * buttons. Each button reports to the optional listener and then dismisses.
 */
package com.quavorio.product.list

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quavorio.BottomPopUpDialog
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.DialogStereoGuideAutoPopupBinding
import com.quavorio.discover.bean.PartyBoxDevice
import com.ralteto.one.configuration.AppConfigurationUtils

/**
 * SG auto popup dialog
 */
class StereoGuideAutoPopupDialog(
    context: Context, private val device: PartyBoxDevice, private val listener: IStereoGuideAutoPopupListener? = null
) : BottomPopUpDialog(context, R.style.SlideDialogAnim) {

    private val _title = MutableLiveData<CharSequence>()
    val pid: String? get() = device.pid

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = DialogStereoGuideAutoPopupBinding.inflate(LayoutInflater.from(context))
        binding.dialog = this
        binding.lifecycleOwner = this
        setContentView(binding.root)

        setCancelable(false)
        // Formats the resource string with the model name looked up from the device pid; title
        // stays empty until onCreate runs.
        _title.value = context.resources?.getString(R.string.upgrade_listening_experience_with_stereo_effect)?.let {
            String.format(
                it, AppConfigurationUtils.getDefaultModelName(device.pid)
            )
        }
    }

    val title: LiveData<CharSequence> get() = _title

    fun onContinueClick() {
        listener?.onContinueClick(device)
        dismiss()
    }

    fun onNotNowClick() {
        listener?.onNotNowClick()
        dismiss()
    }

    /**
     * Both callbacks have empty default bodies, so implementers override only what they need.
     */
    interface IStereoGuideAutoPopupListener {
        fun onContinueClick(device: PartyBoxDevice){}
        fun onNotNowClick(){}
    }
}
