/*
 * Bottom dialog whose data-bound buttons either close it or send the user to the app's permission
 * settings page, closing it afterwards.
 */
package com.quavorio.permission

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater

import com.quavorio.BottomPopUpDialog
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.DialogPermissionRationaleBinding
import com.galsaza.utils.AppPermissionUtils

class PermissionRationaleDialog(private val activity: Activity) :
    BottomPopUpDialog(activity, R.style.SlideDialogAnim) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dialogLayoutBinding: DialogPermissionRationaleBinding =
            DialogPermissionRationaleBinding.inflate(LayoutInflater.from(context))
        dialogLayoutBinding.dialog = this
        dialogLayoutBinding.lifecycleOwner = this
        setContentView(dialogLayoutBinding.root)
    }

    fun onCloseClick() {
        dismiss()
    }

    fun onGoToSettingsClick() {
        // Settings open before the dismiss, so the dialog is already gone when the user returns;
        // no grant state is read here.
        AppPermissionUtils.openAppPermissionsPage(activity)
        dismiss()
    }
}
