/*
 * Shows a bottom pop-up that the user cannot dismiss by back press or outside tap; onGotItBtnClick
 * notifies the optional listener first and then dismisses the dialog.
 */
package com.quavorio.ota

import android.app.Activity
import android.os.Bundle
import com.quavorio.BottomPopUpDialog
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.DialogFailConnectToServerBinding

class FailConnectToServerDialog(
    activity: Activity,
    private val listener : IFailToConnectToServerListener?
) : BottomPopUpDialog(activity, R.style.SlideDialogAnim)
{
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // The binding gets this dialog both as lifecycle owner and as its dialog variable, which
        // makes this instance available to the layout's data-binding expressions.
        val viewDataBinding = DialogFailConnectToServerBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@FailConnectToServerDialog
            dialog = this@FailConnectToServerDialog
        }
        setContentView(viewDataBinding.root)
    }

    fun onGotItBtnClick(){
        listener?.onGotItBtnClick()
        this@FailConnectToServerDialog.dismiss()
    }
}
