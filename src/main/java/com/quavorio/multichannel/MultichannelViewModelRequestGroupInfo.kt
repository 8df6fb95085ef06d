/*
 * Requests the device's group info with a 15000 ms timeout and returns whatever that call returns.
 */
package com.quavorio.multichannel

import com.quavorio.connect.syncGetGroupInfoWithTimeout
import com.quavorio.discover.bean.OneDevice

internal suspend fun requestGroupInfo(item: OneDevice) =
    item.syncGetGroupInfoWithTimeout("MultichannelViewModel", 0, 15000L)
