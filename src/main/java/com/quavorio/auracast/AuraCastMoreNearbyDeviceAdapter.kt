/*
 * Lists further nearby devices for the AuraCast more-speakers dialog, starting from the activity's
 * current list. All rows share one layout and view type. List updates are diffed by device
 * identity and by image and name.
 */
package com.quavorio.auracast

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import com.quavorio.BaseMultiAdapter
import com.quavorio.auracast.fragment.AuraCastMoreSpeakersDialog
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.LayoutMoreNearbyDeviceItemBinding
import com.quavorio.deviceImgPath
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.util.Tools

class AuraCastMoreNearbyDeviceAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val activity: AuraCastActivity,
    private val dialog: AuraCastMoreSpeakersDialog
) : BaseMultiAdapter<BaseDevice<*, *, *, *, *, *>>(
    activity.moreNearbyDevices.value
) {
    override fun layoutId(viewType: Int): Int {
        return R.layout.layout_more_nearby_device_item
    }

    override fun bind(binding: ViewDataBinding, position: Int) {
        // Any other binding type is left unbound.
        if (binding !is LayoutMoreNearbyDeviceItemBinding) {
            return
        }
        binding.device = getOrNull(position)
        binding.dialog = dialog
        binding.lifecycleOwner = lifecycleOwner
    }

    override fun viewType(position: Int): Int {
        return 0
    }

    override fun isSameItem(
        old: BaseDevice<*, *, *, *, *, *>,
        device: BaseDevice<*, *, *, *, *, *>
    ): Boolean {
        return Tools.sameDevice(old, device)
    }

    override fun isSameContent(
        old: BaseDevice<*, *, *, *, *, *>,
        device: BaseDevice<*, *, *, *, *, *>
    ): Boolean {
        // Only the image path and the name count as content, so changes in other device fields do
        // not mark an item as changed.
        return old.deviceImgPath() == device.deviceImgPath()
                && old.deviceName == device.deviceName
    }
}
