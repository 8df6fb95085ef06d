/*
 * View model that passes the device and optional port unchanged to ProductSettingViewModel and
 * adds no behaviour of its own.
 */
package com.quavorio.product.setting

import com.quavorio.discover.bean.BaseDevice

class OneCommanderGroupProductSettingViewModel(
    device: BaseDevice<*, *, *, *, *, *>,
    port: String?
) : ProductSettingViewModel(device, port) {
    companion object {
        private const val TAG = "ProductSettingViewModel"
    }
}
