/*
 * Bottom pop-up dialog that tells the user how to leave the feature. It binds its layout to itself
 * and the given view model, then sets the description and button text from string resources before
 * it sets the content view.
 */
package com.quavorio.auracast.fragment

import android.os.Bundle
import com.quavorio.BottomPopUpDialog
import com.quavorio.auracast.AuraCastActivity
import com.quavorio.auracast.AuraCastViewModel
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.DialogHowToExitAuracastBinding

class HowToExitAuraCastDialog internal constructor(private val activity: AuraCastActivity, private val viewModel: AuraCastViewModel) : BottomPopUpDialog(activity, R.style.SlideDialogAnim) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogHowToExitAuracastBinding.inflate(layoutInflater)
        binding.dialog = this
        // The dialog itself serves as the lifecycle owner for bound LiveData.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        binding.tvDesc.text = activity.getString(com.quavorio.bar.app.R.string.press_the_shown_button_on_the_product_to_quit)
        binding.btnGotIt.setBtnText(activity.getString(com.quavorio.bar.app.R.string.raltator_jbl_GOT_IT))
        setContentView(binding.root)
    }
}
