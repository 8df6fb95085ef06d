/*
 * Sets the deep sleep state to ON or OFF from a group change item's product settings. If the item,
 * its payload or its settings is null, the current value stays as it is.
 */
package com.quavorio.product.setting

import com.quavorio.command.one.bean.EnumDeepSleepConfig
import com.quavorio.command.one.bean.GroupDevicesChangeItem

fun ProductSettingViewModel.updateDeepSleepConfig(item: GroupDevicesChangeItem?) {
    item?.payload?.prodSetting?.let { prodSetting ->
        _deepSleepConfig.value =
            if (prodSetting.isDeepSleepOn()) EnumDeepSleepConfig.ON else EnumDeepSleepConfig.OFF
    }
}
