/*
 * Posts the current getGroupInfos() value to _groupInfos; no group is built here.
 */
package com.quavorio.product.list

/**upnp方式创建组*/
internal suspend fun MyProductsViewModel.upnpSetCastGroup() {
    _groupInfos.postValue(getGroupInfos().value)
}
