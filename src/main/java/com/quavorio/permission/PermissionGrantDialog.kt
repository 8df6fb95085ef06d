/*
 * Bottom dialog with data-bound close and allow handlers. Allow asks the activity for every
 * permission in AppPermissionUtils.permissions when any of them is missing. The handler is open so
 * subclasses can send the request elsewhere.
 */
package com.quavorio.permission

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater

import com.quavorio.BottomPopUpDialog
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.DialogGrantPermissionsBinding
import com.galsaza.utils.AppPermissionUtils

/**
 * This is a BottomSheet Dialog for granting app permissions
 */
open class PermissionGrantDialog(protected val activity: Activity) :
    BottomPopUpDialog(activity, R.style.SlideDialogAnim) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dialogLayoutBinding: DialogGrantPermissionsBinding =
            DialogGrantPermissionsBinding.inflate(LayoutInflater.from(context))
        // Gives the layout this dialog so its click bindings can call onCloseClick and
        // onAllowClick.
        dialogLayoutBinding.dialog = this
        dialogLayoutBinding.lifecycleOwner = this
        setContentView(dialogLayoutBinding.root)
    }

    fun onCloseClick() {
        dismiss()
    }

    open fun onAllowClick() {
        // The request is skipped when everything is already granted, but the dialog closes in both
        // cases.
        if (!AppPermissionUtils.isAllPermissionGranted(activity.applicationContext)) {
            AppPermissionUtils.grantPermissions(
                activity,
                AppPermissionUtils.permissions,
                AppPermissionUtils.REQUEST_PERMISSION_CODE
            )
        }
        dismiss()
    }
}
