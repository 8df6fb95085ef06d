/*
 * Bottom dialog that shows whether location and nearby-device (Bluetooth) permissions are granted
 * and offers to request them through the hosting tab fragment. The layout is data-bound to this
 * dialog, reading the two LiveData flags and calling its click handlers. Granting happens outside
 * the dialog, so an observer on the activity's lifecycle re-reads both permissions each time the
 * activity resumes. That observer is registered in onCreate and removed in dismiss.
 */
package com.quavorio.permission

import android.os.Bundle
import android.view.LayoutInflater

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.quavorio.BottomPopUpDialog
import com.quavorio.MainTabBaseFragment
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.DialogPermissionAboveSBinding
import com.quavorio.log.Logger
import com.galsaza.utils.AppPermissionUtils

class PermissionAboveSDialog(private val activity: FragmentActivity, private val fragment: MainTabBaseFragment) :
    BottomPopUpDialog(activity, R.style.SlideDialogAnim) {

    companion object {
        private const val TAG = "PermissionAboveSDialog"
    }

    enum class Permission {
        LOCATION, NEARBY
    }

    /**
     * Seeded with the current grant state so the first bind shows the right values before any
     * resume.
     */
    private val _locationAllowed = MutableLiveData(AppPermissionUtils.isLocationPermissionGranted(activity))
    val locationAllowed: LiveData<Boolean> get() = _locationAllowed
    private val _nearbyAllowed = MutableLiveData(AppPermissionUtils.isBluetoothPermissionGranted(activity))
    val nearbyAllowed: LiveData<Boolean> get() = _nearbyAllowed
    private val lifeCycleObserver: DefaultLifecycleObserver = object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            refreshPermissionsGrantStatus()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dialogLayoutBinding: DialogPermissionAboveSBinding =
            DialogPermissionAboveSBinding.inflate(LayoutInflater.from(context))
        dialogLayoutBinding.dialog = this
        // The dialog is the lifecycle owner, so the bound LiveData updates the views while it is
        // shown.
        dialogLayoutBinding.lifecycleOwner = this
        setContentView(dialogLayoutBinding.root)

        activity.lifecycle.addObserver(lifeCycleObserver)
    }

    override fun dismiss() {
        activity.lifecycle.removeObserver(lifeCycleObserver)
        super.dismiss()
    }

    fun refreshPermissionsGrantStatus() {
        _locationAllowed.value = AppPermissionUtils.isLocationPermissionGranted(activity)
        _nearbyAllowed.value = AppPermissionUtils.isBluetoothPermissionGranted(activity)
    }

    fun onCloseClick() {
        dismiss()
    }

    fun onAllowPermissionClick(p: Permission) {
        Logger.d(TAG, "onAllowPermissionClick() >>> [$p]")
        when (p) {
            // Both choices go to the same fragment call; the enum value only shows up in the log.
            Permission.LOCATION -> fragment.showPermissionGrantOrRationaleDialog()

            Permission.NEARBY -> fragment.showPermissionGrantOrRationaleDialog()
        }
    }
}
