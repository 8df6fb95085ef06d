/*
 * Dialog listing music services for a device, where a tap toggles the service: an enabled one
 * opens a remove confirmation, and a disabled one is enabled while the web UI is sent to that
 * service's page. The confirmation dialog is tracked so that only one is open at a time and it
 * closes when this dialog stops.
 */
package com.quavorio.music.service

import androidx.fragment.app.FragmentActivity
import com.quavorio.BaseAdapter
import com.quavorio.discover.bean.OneDevice
import com.quavorio.webview.HybridOneUiController
import com.quavorio.webview.models.OHVMEvent
import com.galsaza.model.local_music.MainItem

class MusicServiceListDialog(
    activity: FragmentActivity,
    device: OneDevice,
    listener: IMusicServiceListListener? = null,
    private val uiController: HybridOneUiController
) : AbsServiceListDialog(activity, device, listener) {

    private var doubleConfirmDialog: MusicServiceDoubleConfirmDialog? = null

    override val listAdapter: BaseAdapter<*, *> =
        MusicServiceListAdapter(this, musicServiceListViewModel)

    override fun onItemClick(mainItem: MainItem?) {
        if (mainItem == null) return
        if (mainItem.bOpen) {
            // Already enabled: ask for confirmation before removing it
            doubleConfirmDialog?.dismiss()
            doubleConfirmDialog = MusicServiceDoubleConfirmDialog(
                device,
                object : IDoubleConfirmListener {
                    override fun onRemove() {
                        // Only onRemove is overridden here, and it disables the source.
                        musicServiceListViewModel.setSourceUsable(context, mainItem, false)
                    }
                },
                context
            ).also {
                it.show()
            }
        } else {
            musicServiceListViewModel.setSourceUsable(context, mainItem, true)
            uiController.portalMusicServicePage(OHVMEvent.PopMusicServiceDialog(
                EnumMusicServiceSource.key2Enum(mainItem.Key)
            ))
            dismiss()
        }
    }

    override fun onStop() {
        super.onStop()
        // Closes a confirmation that is still showing so it does not outlive this dialog.
        doubleConfirmDialog?.dismiss()
    }
}
