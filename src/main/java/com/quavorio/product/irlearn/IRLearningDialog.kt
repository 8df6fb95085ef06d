/*
 * Bottom pop-up dialog that walks the user into IR learning for a OneDevice. It opens on a guide
 * layout. The start click swaps the content to a start layout and then sends the IR learn command
 * for the device's bar port. Both bindings take the dialog as their click handler and lifecycle
 * owner.
 */
package com.quavorio.product.irlearn

import android.content.Context
import android.os.Bundle

import com.quavorio.BottomPopUpDialog
import com.quavorio.bar.app.databinding.DialogIrLearningGuideBinding
import com.quavorio.bar.app.databinding.DialogIrLearningStartBinding
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.util.Tools

class IRLearningDialog(
    private val device: OneDevice,
    context: Context
) : BottomPopUpDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showGuideViewStyle()
    }

    private fun showGuideViewStyle() {
        DialogIrLearningGuideBinding.inflate(layoutInflater).apply {
            this.dialog = this@IRLearningDialog
            // A lifecycle owner on the binding lets LiveData expressions in the layout update
            // while the dialog is shown.
            this.lifecycleOwner = this@IRLearningDialog
            setContentView(root)
        }
    }

    private fun showStartViewStyle() {
        DialogIrLearningStartBinding.inflate(layoutInflater).apply {
            this.dialog = this@IRLearningDialog
            this.lifecycleOwner = this@IRLearningDialog
            setContentView(root)
        }
    }

    fun onCloseBtnClick() {
        dismiss()
    }

    fun onStartIRLearningClick() {
        showStartViewStyle()
        device.setIRLearn(Tools.getBarPort(device))
    }
}
