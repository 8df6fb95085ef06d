/*
 * Sends broadcastingInfo only when a product-setting response carries the FlexListening key. The
 * response is mapped with BeanMap's toFlexListeningFeature, logged, and serialized to JSON for
 * notificationInvoker.
 */
package com.quavorio.webview.models

import com.quavorio.command.one.bean.ProdSetting
import com.quavorio.command.one.bean.ProdSettingResponse
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.webview.BeanMap

fun OneHybridViewModel.notifyProdSettingBroadcasting(response: ProdSettingResponse?) {
    // A null response makes the comparison null rather than true, so nothing is sent.
    if (response?.containsKey(ProdSetting.FlexListening.value) == true) {
        notifyBroadcastingByUpnp(response)
    }
}

private fun OneHybridViewModel.notifyBroadcastingByUpnp(response: ProdSettingResponse) {
    val broadcastingInfo = with(BeanMap) { response.toFlexListeningFeature() }
    Logger.d("OneHybridViewModel", "notifyBroadcastingByUpnp: ${broadcastingInfo}")
    notificationInvoker?.notifyObj("broadcastingInfo", Tools.toJSONObj(broadcastingInfo))
}
