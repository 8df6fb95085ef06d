/*
 * Shows a slide-animated bottom pop-up whose layout is inflated through data binding. The binding
 * holds this dialog, so the layout can bind its clicks to onDissmissPressed to close it.
 */
package com.quavorio.webview

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import com.quavorio.BottomPopUpDialog
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.DialogRoonReadyLaterTipsBinding

class RoonReadyLaterTipsDialog(
    context: Context,
) : BottomPopUpDialog(context, R.style.SlideDialogAnim){

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val dataBinding = DialogRoonReadyLaterTipsBinding
            .inflate(LayoutInflater.from(getContext()))
        dataBinding.dialog = this
        // The lifecycle owner must be set for LiveData values in the layout to update.
        dataBinding.lifecycleOwner = this
        setContentView(dataBinding.root)
    }

    fun onDissmissPressed() {
        dismiss()
    }
}
