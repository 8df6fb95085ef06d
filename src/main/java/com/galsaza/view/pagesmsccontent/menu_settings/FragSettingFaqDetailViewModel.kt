/*
 * Builds the setting rows for models that have a product-registration URL and match a device the
 * app knows about. The known devices are the store's visible devices, the locally cached offline
 * devices and the authorized offline devices. Each supported model is paired with the first known
 * device whose pid equals the model key. Pairs with no device, or with a blank registration URL,
 * are dropped.
 */
package com.galsaza.view.pagesmsccontent.menu_settings

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ViewModel
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.util.Tools.plus
import com.quavorio.filterVisibleDevice
import com.quavorio.hkone.deviceoffline.OfflineDeviceHandler
import com.quavorio.oobe.wifi.LocalCacheAdapter
import com.ralteto.one.configuration.AppConfigurationUtils
import java.lang.ref.WeakReference

class FragSettingFaqDetailViewModel(
    private val weakFragment: WeakReference<Fragment>
) : ViewModel(), DefaultLifecycleObserver {

    suspend fun faqList(): List<ContentSettingItem> {
        val cachedDevices = LocalCacheAdapter.getOfflineDevices()
        val offlineDevices = getOfflineDevices()

        // Because find returns the first match, a visible store device wins over a cached or
        // offline one with the same pid.
        val deviceList = DeviceStore.baseDevices
            .filterVisibleDevice()
            .plus(cachedDevices)
            .plus(offlineDevices)

        // A null support list or model map gives an empty list, not an error.
        return AppConfigurationUtils.getSupportModelList()?.modelList
            ?.entries
            ?.map { entry -> deviceList.find { it.pid == entry.key } to entry }
            ?.filter { (device, entry) ->
                AppConfigurationUtils.getModelConfig(entry.key)?.urls?.urlProductRegister?.isNotBlank() == true
                        && device != null

            }
            ?.map { (device, dataEntry) ->
                ContentSettingItem().apply {
                    title = dataEntry.value.getShorName()
                    model_name = dataEntry.value.modelName
                    // The subtitle holds the model key, which is the pid used for matching.
                    sub_desc = dataEntry.key
                    bvisibleMore = true
                    icon_name = AppConfigurationUtils.getModelRenderPath(dataEntry.key, device!!.cid)
                    icon_more_name = "icon_arrow_outward"
                    item_type = SETTING_ITEM_TYPE.OPTION_1
                }
            }
            ?: emptyList()
    }

    // Authorized offline devices: the known device from the store if present, else a placeholder built from its wifi info
    private fun getOfflineDevices(): List<BaseDevice<*, *, *, *, *, *>> {
        // A null auth list gives an empty list.
        return OfflineDeviceHandler.get().authDeviceList
            ?.map {
                DeviceStore.find(it.deviceCrc)
                    ?: OneDevice(wifiDevice = it.wifiDevice)
            }
            ?: emptyList()
    }

    companion object {
        private const val TAG = "FragSettingFaqDetailViewModel"
    }

}
