/*
 * Shows a second-step confirmation bottom pop-up that slides in with the SlideDialogAnim style and
 * is closed through onDissmissPressed.
 */
package com.quavorio.product.info

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import com.quavorio.BottomPopUpDialog
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.DialogOnlineDiagnosisDoubleConfirmBinding

class OnlineDiagnosidDoubleConfirmDialog(context: Context) : BottomPopUpDialog(context, R.style.SlideDialogAnim) {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        var binding = DialogOnlineDiagnosisDoubleConfirmBinding.inflate(LayoutInflater.from(context))

        // The layout gets this dialog and uses it as lifecycle owner, both set before
        // setContentView.
        binding.dialog = this
        binding.lifecycleOwner = this
        setContentView(binding.root)
    }

    fun onDissmissPressed() {
        dismiss()
    }
}
