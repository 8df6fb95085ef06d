/*
 * Merges a newly found rear wrapper into _rearsWrappers.
 */
package com.quavorio.product.list

import com.quavorio.discover.util.Tools
import com.quavorio.product.list.bean.OneDeviceRearsWrapper

/**发现后面出现的声棒，更新到 _rearsWrappers 中*/
internal suspend fun MyProductsViewModel.notifySpeakerRear(newWrapper: OneDeviceRearsWrapper) {
    // The match predicate compares each item with newWrapper by equals.
    Tools.upsertIfMatch(_rearsWrappers, newWrapper) { dataItem -> newWrapper == dataItem }
}
