/*
 * Dialog that lists moment services for one device; tapping a row enables the source if it is off,
 * hands off to the matching login portal in MomentServiceSDKHelper, and closes the dialog. The
 * helper gets this dialog's lifecycle scope, a reference to its device property and onPagePortal,
 * so it can read the current device and close the dialog itself.
 */
package com.quavorio.music.service

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.quavorio.BaseAdapter
import com.quavorio.discover.bean.OneDevice
import com.quavorio.log.Logger
import com.galsaza.model.local_music.MainItem

class MomentServiceListDialog(
    activity: FragmentActivity,
    device: OneDevice,
    listener: IMusicServiceListListener? = null
) : AbsServiceListDialog(activity, device, listener) {

    companion object {
        private const val TAG = "MomentServiceListDialog"
    }

    private val loginHelper = MomentServiceSDKHelper(
        TAG, lifecycleScope, this::device, this::onPagePortal
    )

    override val listAdapter: BaseAdapter<*, *> =
        MomentServiceListAdapter(this, musicServiceListViewModel)

    override fun onItemClick(mainItem: MainItem?) {
        // A null item returns early without dismissing, so the dialog stays open.
        if (mainItem == null) return
        // Enable the source first if it was off, then open its login portal
        if (!mainItem.bOpen)
            musicServiceListViewModel.setSourceUsable(context, mainItem, true)
        // Keys with no portal branch are logged as errors; the dialog still closes below.
        when (EnumMusicServiceSource.key2Enum(mainItem.Key)) {
            EnumMusicServiceSource.TUNEIN_NEW -> loginHelper.portalTuneIn(activity)
            EnumMusicServiceSource.IHEART -> loginHelper.portalIHeart(activity)
            EnumMusicServiceSource.TIDAL -> loginHelper.portalTidal(activity)
            EnumMusicServiceSource.NAPSTER -> loginHelper.portalNapster(activity)
            EnumMusicServiceSource.QOBUZ -> loginHelper.portalQOBuz(activity)
            EnumMusicServiceSource.AMAZON_PRIME -> loginHelper.portalAmazonPrime(activity)
            EnumMusicServiceSource.CALM_RADIO -> loginHelper.portalCalmRadio(activity)
            else -> Logger.e(
                TAG, "onItemClick() >>> unsupported service source[${mainItem.Key}][${mainItem.Name}]"
            )
        }
        dismiss()
    }

    /**
     * Passed to the helper as a callback so a portal step can close this dialog.
     */
    private fun onPagePortal() {
        dismiss()
    }
}
