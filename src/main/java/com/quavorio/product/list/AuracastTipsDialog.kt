/*
 * Dismissable bottom tip dialog whose title comes from a string resource ID the caller passes in;
 * its Got it button closes it.
 */
package com.quavorio.product.list

import android.os.Bundle
import android.view.LayoutInflater

import androidx.fragment.app.FragmentActivity

import com.quavorio.BottomPopUpDialog
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.DialogAuracastTipsBinding

class AuracastTipsDialog(activity: FragmentActivity, val titleTextID: Int) : BottomPopUpDialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets back press dismiss the dialog as well as the button.
        super.setCancelable(true)
        val dialogBinding = DialogAuracastTipsBinding.inflate(LayoutInflater.from(context)).apply {
            lifecycleOwner = this@AuracastTipsDialog
            dialog = this@AuracastTipsDialog
        }
        setContentView(dialogBinding.root)
        // titleTextID must name a valid string resource, or getString throws
        // Resources.NotFoundException.
        dialogBinding.tvTitle.text = context.getString(titleTextID)
        dialogBinding.btnGotIt.text = context.getString(R.string.raltator_jbl_GOT_IT)
    }

    fun onGotItBtnClick() {
        dismiss()
    }

}
