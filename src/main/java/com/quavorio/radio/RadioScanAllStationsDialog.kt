/*
 * Bottom dialog asking whether to scan for all stations. Its Scan and Not Now actions go to the
 * optional listener given at construction; the dialog doesn't close itself, and without a listener
 * the actions do nothing.
 */
package com.quavorio.radio

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.quavorio.BottomPopUpDialog
import com.quavorio.bar.app.databinding.DialogRadioScanAllStationsBinding

class RadioScanAllStationsDialog(
    activity: FragmentActivity, private val eventListener: IEventListener? = null
) : BottomPopUpDialog(activity) {

    interface IEventListener {
        fun onScanClick()
        fun onNotNowClick()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(true)
        val binding = DialogRadioScanAllStationsBinding.inflate(layoutInflater)
        binding.lifecycleOwner = this
        binding.dialog = this
        setContentView(binding.root)
    }

    fun onNotNowClick() {
        eventListener?.onNotNowClick()
    }

    fun onScanClick() {
        eventListener?.onScanClick()
    }
}
