/*
 * Presents a bottom pop-up that lists further nearby devices and hands the picked one to the
 * shared AuraCastViewModel. The layout is bound to the dialog, the activity, the view model and an
 * adapter that receives this dialog. The dialog also observes the activity's moreNearbyDevices and
 * closes itself once that list turns null or empty.
 */
package com.quavorio.auracast.fragment

import android.os.Bundle
import android.view.WindowManager
import com.quavorio.BottomPopUpDialog
import com.quavorio.auracast.AuraCastActivity
import com.quavorio.auracast.AuraCastMoreNearbyDeviceAdapter
import com.quavorio.auracast.AuraCastViewModel
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.DialogMoreNearbyDevicePopupBinding
import com.quavorio.discover.bean.BaseDevice

class AuraCastMoreSpeakersDialog internal constructor(
    private val activity: AuraCastActivity,
    private val viewModel: AuraCastViewModel,
) : BottomPopUpDialog(activity, R.style.SlideDialogAnim) {

    /**
     * The adapter is created lazily, on its first read during onCreate's binding setup.
     */
    private val adapter by lazy {
        AuraCastMoreNearbyDeviceAdapter(this, this.activity, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Removing the dim keeps the screen behind fully visible.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

        DialogMoreNearbyDevicePopupBinding.inflate(layoutInflater).apply {
            dialog = this@AuraCastMoreSpeakersDialog
            activity = this@AuraCastMoreSpeakersDialog.activity
            viewModel = this@AuraCastMoreSpeakersDialog.viewModel
            lifecycleOwner = this@AuraCastMoreSpeakersDialog
            adapter = this@AuraCastMoreSpeakersDialog.adapter
            setContentView(root)
        }

        activity.moreNearbyDevices.observe(this) {
            if (it.isNullOrEmpty()) {
                dismiss()
            }
        }
    }

    fun onCloseBtnClick() {
        dismiss()
    }

    fun onDeviceSelected(device: BaseDevice<*, *, *, *, *, *>?) {
        // A null pick is ignored and leaves the dialog open.
        device ?: return
        viewModel.onSelectedDevice(device)
        dismiss()
    }
}
