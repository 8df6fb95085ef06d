/*
 * Caches a group parameter response under the device's uuid through the shared CacheRepository
 * instance.
 */
package com.quavorio.product.list

import com.quavorio.command.one.bean.GetGroupParameterRsp
import com.quavorio.multichannel.repository.CacheRepository

internal suspend fun MyProductsViewModel.DelegateOneDeviceListener.saveAuraCastGroupParameter(
    rsp: GetGroupParameterRsp
) {
    CacheRepository.getInstance().saveGroupParameter(device.uuid, rsp)
}
