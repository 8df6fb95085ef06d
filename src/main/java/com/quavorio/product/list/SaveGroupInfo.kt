/*
 * Stores a group info response in the repository, keyed by uuid.
 */
package com.quavorio.product.list

import com.quavorio.command.one.bean.GetGroupInfo
import com.quavorio.command.one.bean.GetGroupInfoRsp
import com.quavorio.multichannel.repository.CacheRepository

/**当获取到组信息，保存到本地缓存*/
internal suspend fun MyProductsViewModel.DelegateOneDeviceListener.saveGroupInfo(rsp: GetGroupInfoRsp) {
    // rsp must be a GetGroupInfo, or the cast throws.
    CacheRepository.getInstance().saveGroupInfo(device.uuid, rsp as GetGroupInfo)
}
