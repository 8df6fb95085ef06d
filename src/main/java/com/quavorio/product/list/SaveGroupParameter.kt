/*
 * Saves the group parameter response as is to the CacheRepository singleton, keyed by the device's
 * uuid.
 */
package com.quavorio.product.list

import com.quavorio.command.one.bean.GetGroupParameterRsp
import com.quavorio.multichannel.repository.CacheRepository

internal suspend fun MyProductsViewModel.DelegateOneDeviceListener.saveGroupParameter(rsp: GetGroupParameterRsp) {
    CacheRepository.getInstance().saveGroupParameter(device.uuid, rsp)
}
