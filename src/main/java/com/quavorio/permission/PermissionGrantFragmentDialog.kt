/*
 * Variant of the grant dialog whose allow button sends the permission request through a fragment
 * instead of the activity, so the request is tied to that fragment.
 */
package com.quavorio.permission

import android.app.Activity

import androidx.fragment.app.Fragment

import com.galsaza.utils.AppPermissionUtils

class PermissionGrantFragmentDialog(private val fragment: Fragment, activity: Activity) :
    PermissionGrantDialog(activity) {
    override fun onAllowClick() {
        if (!AppPermissionUtils.isAllPermissionGranted(activity.applicationContext)) {
            AppPermissionUtils.grantPermissions(
                fragment, AppPermissionUtils.permissions, AppPermissionUtils.REQUEST_PERMISSION_CODE
            )
        }
        dismiss()
    }
}
