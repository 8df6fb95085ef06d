/*
 * Shows a slide-up bottom dialog for a failed sound tuning whose layout is bound to the dialog
 * itself. The layout's buttons call onCloseBtnClick and onContinueBtnClick, which pass the tap to
 * the listener's onCloseBtnClick and onOKBtnClick. With a null listener, both taps do nothing.
 */
package com.quavorio.multichannel

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import com.quavorio.BottomPopUpDialog
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.DialogSoundTuningFailTipBinding

class SoundTuningFailTipDialog(context: Context, private val listener: IDialogEvent?) :
    BottomPopUpDialog(context, R.style.SlideDialogAnim) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflates from the dialog's own context, the one given to BottomPopUpDialog.
        val layoutInflater = LayoutInflater.from(context)
        val binding = DialogSoundTuningFailTipBinding.inflate(layoutInflater)
        binding.dialog = this
        binding.lifecycleOwner = this

        val contentView = binding.root
        setContentView(contentView)
    }

    fun onCloseBtnClick() {
        listener?.onCloseBtnClick()
    }

    /**
     * Continue maps to the listener's OK callback.
     */
    fun onContinueBtnClick() {
        listener?.onOKBtnClick()
    }
}
