/*
 * Bottom pop-up that asks whether to remove a music service from a device; it binds the device and
 * itself into the layout, and each button reports to the optional listener before the dialog
 * closes.
 */
package com.quavorio.music.service

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import com.quavorio.BottomPopUpDialog
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.DialogMusicServiceDoubleConfirmBinding
import com.quavorio.discover.bean.OneDevice

class MusicServiceDoubleConfirmDialog(
    private val device: OneDevice,
    private val clickListener: IDoubleConfirmListener? = null,
    context: Context
) : BottomPopUpDialog(context, R.style.SlideDialogAnim) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogMusicServiceDoubleConfirmBinding.inflate(LayoutInflater.from(context))
        binding.dialog = this
        binding.device = device
        // With the dialog as lifecycle owner, observable data bound in the layout follows this
        // dialog's lifecycle.
        binding.lifecycleOwner = this
        setContentView(binding.root)
    }

    fun onRemoveBtnClick() {
        // Without a listener, both buttons only close the dialog.
        clickListener?.onRemove()
        dismiss()
    }

    fun onCancelBtnClick() {
        clickListener?.onCancel()
        dismiss()
    }
}
