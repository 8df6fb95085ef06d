/*
 * Caches a group info response under the device's uuid.
 */
package com.quavorio.product.list

import com.quavorio.command.one.bean.GetGroupInfo
import com.quavorio.command.one.bean.GetGroupInfoRsp
import com.quavorio.multichannel.repository.CacheRepository

/**当获取到AuraCast组信息，保存到本地缓存*/
suspend fun MyProductsViewModel.DelegateOneDeviceListener.saveAuraCastGroupInfo(rsp: GetGroupInfoRsp) {
    // The cast throws ClassCastException unless rsp is a GetGroupInfo, so callers must pass that
    // subtype.
    CacheRepository.getInstance().saveGroupInfo(device.uuid, rsp as GetGroupInfo)
}
