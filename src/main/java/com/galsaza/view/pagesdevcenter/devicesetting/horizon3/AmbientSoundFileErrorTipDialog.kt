/*
 * Builds its content from a data-binding layout in onCreate and exposes itself to that layout, so
 * binding expressions can reach onCloseBtnClick, which dismisses the dialog.
 */
package com.galsaza.view.pagesdevcenter.devicesetting.horizon3

import android.content.Context
import android.os.Bundle
import com.quavorio.BottomPopUpDialog
import com.quavorio.bar.app.databinding.DialogAmbientSoundFileErrorTipBinding

class AmbientSoundFileErrorTipDialog(context: Context) : BottomPopUpDialog(context)
{
	override fun onCreate(savedInstanceState: Bundle?)
	{
		super.onCreate(savedInstanceState)

		val binding = DialogAmbientSoundFileErrorTipBinding.inflate(layoutInflater)
		// Gives the binding this dialog's lifecycle, so LiveData in the layout updates only while
		// the dialog is active.
		binding.lifecycleOwner = this
		binding.dialog = this
		val view = binding.root
		setContentView(view)
	}

	fun onCloseBtnClick()
	{
		dismiss()
	}
}
