/*
 * Shows a bottom pop-up with one tip text and one button label, both defaulting to string
 * resources read from the given context, and builds its layout through data binding in onCreate.
 */
package com.quavorio.product.deep.sleep

import android.content.Context
import android.os.Bundle
import com.quavorio.BottomPopUpDialog
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.DialogDeepSleepTipsBinding

class SingleButtonTipsDialog(
    context: Context,
    val singleButtonText: String? = context.getString(R.string.raltator_jbl_GOT_IT),
    val tip: String? = context.getString(R.string.deep_sleep_mode_tips),
) :
    BottomPopUpDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        showGuideViewStyle()
    }

    private fun showGuideViewStyle() {

        var binding = DialogDeepSleepTipsBinding.inflate(
            layoutInflater
        )
        binding.dialog = this
        binding.lifecycleOwner = this
        binding.apply {
            // An explicit null for the tip or the label overrides the default and reaches these
            // setters unchanged.
            tvLabel1.text = tip
            btnCancel.setBtnText(singleButtonText)
        }
        setContentView(binding.root)
    }

    fun onCloseBtnClick() {
        this.dismiss()
    }
}
