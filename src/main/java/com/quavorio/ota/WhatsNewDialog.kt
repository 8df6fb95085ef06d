/*
 * Shows a bottom pop-up dialog with update notes, a product image and an optional new-version
 * label. onCreate sets the lazily inflated binding's root as content, then build wires the close
 * button to dismiss and fills each view from the constructor values.
 */
package com.quavorio.ota

import android.app.Activity
import android.os.Bundle
import com.bumptech.glide.Glide
import com.quavorio.BottomPopUpDialog
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.DialogWhatsNewBinding

class WhatsNewDialog(
    activity: Activity,
    val whatsNewContents: String?,
    private val productPicPath: String?,
    private val newVersionStr: String?
) : BottomPopUpDialog(activity, R.style.SlideDialogAnim) {

    private val binding: DialogWhatsNewBinding by lazy {
        DialogWhatsNewBinding.inflate(
            layoutInflater
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        build()
    }

    private fun build() {
        binding.ivClose.setOnClickListener { dismiss() }
        binding.tvContentsContent.text = whatsNewContents

        // Both loading and failed loads show the disabled-device drawable in the product image.
        Glide.with(context)
            .load(productPicPath)
            .placeholder(R.drawable.ic_device_fg_disable)
            .error(R.drawable.ic_device_fg_disable)
            .into(binding.ivProduct)

        // When newVersionStr is null, the label keeps its layout text.
        newVersionStr?.let { str ->
            binding.tvNewVersion.let {
                it.dispatchPressed(false)
                it.setText(str)
            }
        }
    }
}
